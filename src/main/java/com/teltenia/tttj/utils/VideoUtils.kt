/*
 * Copies a video file into the shared DCIM gallery, and reads a video's first frame as a
 * thumbnail.
 */
package com.teltenia.tttj.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object VideoUtils {

    /**
     * Copies the video into the gallery: through MediaStore from Android Q on, else into DCIM and
     * then scanned.
     */
    fun videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(context: Context, file: File) {
        // From Android Q on, a MediaStore row under DCIM is inserted and the file is streamed into
        // it. A null insert or output stream ends silently, without copying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        } else {
            @Suppress("DEPRECATION")
            val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.name)
            // Before Q, an existing file of that name in DCIM is overwritten, and the scan makes
            // the gallery list it.
            file.copyTo(target, true)
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf("video/mp4"), null)
        }
    }

    /** The video's first frame, or null when it cannot be read. */
    fun getVideoThumb(path: String?): Bitmap? = runCatching {
        MediaMetadataRetriever().run {
            try {
                // Any failure to read the source is caught by runCatching and returns null, and
                // release runs either way.
                setDataSource(path)
                getFrameAtTime(0)
            } finally {
                release()
            }
        }
    }.getOrNull()
}
