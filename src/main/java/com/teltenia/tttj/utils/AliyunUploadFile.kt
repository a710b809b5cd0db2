/*
 * Reads the whole file from a content Uri into memory, builds the object URL, signs a PUT with
 * HMAC-SHA1 over the request fields, and sends it with OkHttp. Results come back through the
 * AliyunUploadView callbacks, which run on OkHttp's background thread rather than the main thread.
 */
package com.teltenia.tttj.utils

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Patterns
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Puts one file into an OSS bucket with STS credentials (OSS header signature) and reports its URL.
 */
class AliyunUploadFile(private val view: AliyunUploadView) {

    interface AliyunUploadView {
        fun UploadSuccess(url: String)
        fun Uploaddefeated(error: String?)
    }

    fun UploadFileUri(
        context: Context, accessKeyId: String, accessKeySecret: String, securityToken: String,
        endpoint: String, bucket: String, objectKey: String, uri: Uri
    ) {
        // A null stream or a read error ends the call through Uploaddefeated with the exception
        // message, and no request is sent.
        val bytes = runCatching { context.contentResolver.openInputStream(uri)!!.use { it.readBytes() } }
            .getOrElse { return view.Uploaddefeated(it.message) }
        val base = endpoint.toHttpUrl()
        // Buckets are addressed by host name; an IP or localhost endpoint takes the bucket in the path.
        val url = if (base.host == "localhost" || Patterns.IP_ADDRESS.matcher(base.host).matches()) {
            base.newBuilder().addPathSegment(bucket).addPathSegments(objectKey).build()
        } else {
            base.newBuilder().host("$bucket.${base.host}").addPathSegments(objectKey).build()
        }
        val contentType = "application/octet-stream"
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
        // Fields are joined by newlines in a fixed order: method, empty MD5, content type, date,
        // token header, then /bucket/key. The request must carry the same content type and date,
        // or the signature will not match.
        val toSign = "PUT\n\n$contentType\n$date\nx-oss-security-token:$securityToken\n/$bucket/$objectKey"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(accessKeySecret.toByteArray(), "HmacSHA1")) }
        val signature = Base64.encodeToString(mac.doFinal(toSign.toByteArray()), Base64.NO_WRAP)
        val request = Request.Builder().url(url)
            .header("Date", date)
            .header("x-oss-security-token", securityToken)
            .header("Authorization", "OSS $accessKeyId:$signature")
            .put(bytes.toRequestBody(contentType.toMediaTypeOrNull()))
            .build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = view.Uploaddefeated(e.message)

            override fun onResponse(call: Call, response: Response) = response.use {
                // Any non-2xx status reaches Uploaddefeated as its code and message; on success,
                // the reported URL is the one built above.
                if (it.isSuccessful) view.UploadSuccess(url.toString()) else view.Uploaddefeated("${it.code} ${it.message}")
            }
        })
    }
}
