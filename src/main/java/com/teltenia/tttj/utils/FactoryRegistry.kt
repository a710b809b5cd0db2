/*
 * Holds one lazily created ThrowableResolver that turns any failure into a response object. On
 * HTTP 401 it signs the user out and prompts phone login; for other errors it can show a toast.
 */
package com.teltenia.tttj.utils

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.teltenia.tttj.bean.event.LoginStatusEvent
import com.teltenia.tttj.ui.dialog.PhoneLoginDialog
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class FactoryRegistry {
  companion object {
    val throwableResolver by lazy {
      object : ThrowableResolver<Any> {
        override fun resolve(throwable: Throwable, showToastOnError: Boolean): Any {
          // Only a Retrofit HttpException supplies a status; any other throwable, such as a failed
          // connection, gets -1.
          val code = (throwable as? HttpException)?.code() ?: -1
          val exception = com.teltenia.tttj.bean.HttpException(code, throwable.message)
          Log.e("code", code.toString())
          if (code == 401) {
            UserManager.signOut()
            EventBus.getDefault().post(LoginStatusEvent())
            // runOnUiThread puts the dialog on the main thread, whatever thread resolve runs on.
            ThreadUtils.runOnUiThread {
              PhoneLoginDialog().showNow()
            }
          }
          // A 401 shows the dialog and never a toast; a 500 with toasts on shows the exception
          // message.
          if (showToastOnError && code != 401 && code != -1) {
            toast(exception.message)
          }
          if (showToastOnError && code == -1) {
            toast("网络异常")
          }
          return createBaseResponseFromThrow<Any>(exception)
        }
      }
    }
  }
}
