package com.teltenia.tttj.utils

import com.teltenia.tttj.bean.BaseResp
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Callers resume with a value unless cancelled; other failures are swapped for the resolver's replacement.
 */
class FakeSuccessContinuationWrapper<T>(
  private val original: Continuation<in T>,
  private val throwableResolver: ThrowableResolver<T>,
  private val showToastOnError: Boolean
) : Continuation<T> {
  override val context: CoroutineContext = original.context

  override fun resumeWith(result: Result<T>) {
    if (result.isSuccess) {
      result.getOrNull()?.let {
        if (it is BaseResp<*>) {
          // A failed BaseResp still resumes as success; only its message is toasted.
          if (!it.isSuccess && showToastOnError) {
            toast(it.message)
          }
        }
      }
      original.resumeWith(result)
    }
    result.exceptionOrNull()?.let {
      // Cancellation is passed on to original without calling the resolver.
      if (it is CancellationException) {
        original.resumeWith(result)
        return
      }
      val replacement = throwableResolver.resolve(it, showToastOnError)
      original.resumeWith(Result.success(replacement))
    }
  }
}
