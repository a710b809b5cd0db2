/*
 * Downloads a url once into the app's files directory, naming the file by the url's MD5 (plus .mp4
 * for videos), and reports start, progress, the saved path or an error to a listener. A target
 * that already exists is reported as done without any request. Otherwise OkHttp fetches it
 * asynchronously and the body streams into a .part file, which becomes the target only through a
 * successful rename. Callbacks after the request is queued run on OkHttp's thread, not the
 * caller's.
 */
package com.teltenia.tttj.utils

import com.blankj.utilcode.util.EncryptUtils
import com.teltenia.tttj.MyApp
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads into the app's files dir, each file named by the MD5 of its url, so a url already
 * downloaded is reported at once.
 */
object MultiDownloadUtil {

    interface SingleDownloadListener {
        fun onTaskStart()
        fun onProgress(progress: Int)
        fun onSuccess(filePath: String)
        fun onFailed(errorMsg: String)
    }

    private val client by lazy { OkHttpClient() }

    private val materialPath get() = "${MyApp.instance.filesDir.absolutePath}/xx/material"

    private val videoPath get() = "${MyApp.instance.filesDir.absolutePath}/xx/video"

    /**
     * Only the material directory is made here; the video directory is created when the first
     * .part file is written.
     */
    fun initCzxMaterialPath() {
        File(materialPath).mkdirs()
    }

    /**
     * Null is hashed as empty text, but download rejects null and empty urls before any name is
     * used.
     */
    fun getMD5(text: String?): String = EncryptUtils.encryptMD5ToString(text ?: "")

    fun downloadSingleFile(url: String?, listener: SingleDownloadListener) {
        download(url, File(materialPath, getMD5(url)), listener)
    }

    fun downloadSingleMp4File(url: String?, listener: SingleDownloadListener) {
        download(url, File(videoPath, "${getMD5(url)}.mp4"), listener)
    }

    private fun download(url: String?, file: File, listener: SingleDownloadListener) {
        if (url.isNullOrEmpty()) return listener.onFailed("下载地址为空")
        if (file.exists()) return listener.onSuccess(file.absolutePath)
        listener.onTaskStart()
        // A malformed url makes the builder throw, and that is reported as a failure instead of
        // crashing the caller.
        val request = runCatching { Request.Builder().url(url).build() }
            .getOrElse { return listener.onFailed(it.message ?: url) }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = listener.onFailed(e.message ?: "下载失败")

            override fun onResponse(call: Call, response: Response) {
                runCatching {
                    response.use {
                        if (!it.isSuccessful) throw IOException("${it.code} ${it.message}")
                        val body = it.body!!
                        val total = body.contentLength()
                        // Written beside the target first, so a broken download never counts as done.
                        val part = File(file.parentFile, "${file.name}.part").apply { parentFile?.mkdirs() }
                        part.outputStream().use { out ->
                            val input = body.byteStream()
                            val buffer = ByteArray(8192)
                            var done = 0L
                            var lastProgress = -1
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                done += n
                                // Percent of the declared length: 4096 of 8192 bytes gives 50. An
                                // unknown length (-1) keeps it at 0.
                                val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                // Only changes are reported, so values arrive without repeats
                                // rather than once per buffer.
                                if (progress != lastProgress) listener.onProgress(progress).also { lastProgress = progress }
                            }
                        }
                        // A failed rename reports failure, so the target never exists half
                        // written.
                        if (!part.renameTo(file)) throw IOException("保存失败")
                    }
                }.onSuccess { listener.onSuccess(file.absolutePath) }
                    .onFailure { listener.onFailed(it.message ?: "下载失败") }
            }
        })
    }
}
