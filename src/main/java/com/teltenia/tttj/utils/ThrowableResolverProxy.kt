package com.teltenia.tttj.utils

import com.teltenia.tttj.bean.BaseResp
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.coroutines.Continuation

/**
 * Wraps a Retrofit service's handler: suspend calls returning BaseResp resume with the resolver's
 * BaseResp instead of throwing.
 */
class ThrowableResolverProxy(
    private val handler: InvocationHandler,
    private val showToastOnError: Boolean
) : InvocationHandler {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        // A suspend function's last parameter is Continuation<? super R>, so the wildcard's lower
        // bound is R.
        val returnType = method.takeIf { it.isSuspendMethod }?.suspendReturnType

        // only calls returning BaseResp get the error-resolving continuation
        returnType?.takeIf { getRawType(it) == BaseResp::class.java }
            ?: return handler.invoke(proxy, method, args)

        // With no registered resolver, calls go to the original handler unchanged.
        val resolver = FactoryRegistry.throwableResolver ?: return handler.invoke(proxy, method, args)

        // args is non-null here because a suspend method always has its continuation as the last
        // argument.
        val index = args!!.lastIndex

        args.updateAt(
            index,
            FakeSuccessContinuationWrapper(
                args.last() as Continuation<Any>,
                resolver,
                showToastOnError
            )
        )

        return handler.invoke(proxy, method, args)
    }
}
