/*
 * Checks how FactoryRegistry's throwable resolver turns a failed request into the BaseResp the
 * screens read. An IOException, where no answer came, becomes code -1 with a network-error toast.
 * An HttpException keeps its HTTP status and message, and its message is toasted only when the
 * toast flag is true. The resolve helper idles the main looper after each call, so any toast the
 * resolver posted exists before AppDriver().toast() reads it.
 */
package com.teltenia.tttj

import android.os.Looper
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.utils.FactoryRegistry
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

/** How a failed request becomes an answer the screens read (FactoryRegistry's resolver). */
@RunWith(RobolectricTestRunner::class)
class ThrowableResolverTest {

    private fun resolve(error: Throwable, toast: Boolean): BaseResp<*> =
        (FactoryRegistry.throwableResolver.resolve(error, toast) as BaseResp<*>).also {
            // Without this idle, a toast posted to the main thread would not exist yet and the
            // toast checks would read null.
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun aRequestWithNoAnswerIsANetworkError() {
        assertEquals(-1, resolve(IOException("timeout"), true).code)
        assertEquals("网络异常", AppDriver().toast())
    }

    @Test
    fun anHttpErrorKeepsItsCodeAndToastsOnlyWhenAsked() {
        // A 500 response with an empty body; the expected message is taken from the exception
        // itself rather than written out.
        val error = HttpException(Response.error<Any>(500, "".toResponseBody()))
        assertEquals(500, resolve(error, false).code)
        // Null here shows that the toast=false call raised no toast, while the code above still
        // came through.
        assertNull(AppDriver().toast())
        assertEquals(error.message, resolve(error, true).message)
        assertEquals(error.message, AppDriver().toast())
    }
}
