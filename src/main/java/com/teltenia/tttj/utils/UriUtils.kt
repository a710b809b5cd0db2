/*
 * Turns file paths into Uris and shrinks images into one cached JPEG shared through FileProvider.
 * The FileProvider authority is packageName + ".fileProvider", and a declared provider must match
 * it.
 */
package com.teltenia.tttj.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Uri相关工具类
 */
object UriUtils {
    /**
     * @param filePath 文件路径
     *
     * @return 文件路径对应的Uri
     */
    fun getFileUri(context: Context, filePath: String): Uri {
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Before Android 10 the Uri below is never null, so FileProvider is used only on
            // Android 10 and later, when no MediaStore row matches the path.
            uri = getFileUriForQ(context, filePath)
        } else {
            uri = Uri.fromFile(File(filePath))
        }
        return uri
            ?: FileProvider.getUriForFile(
                context, context.packageName + ".fileProvider", File(filePath)
            )
    }

    @Throws(IOException::class)
    fun compressImage(context: Context, imageUri: Uri?): Uri {
        val originalBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
        val maxDimension = 1000
        // The longest side always becomes 1000 pixels, so smaller images are enlarged too.
        val scaledBitmap = scaleBitmap(originalBitmap, maxDimension)

        // The file name is fixed, so each call overwrites the file behind any Uri returned
        // earlier.
        val file = File(context.cacheDir, "compressed_image.jpg")
        val outputStream: OutputStream = FileOutputStream(file)
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        outputStream.close()

        return FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
    }

    /**
     * Fits the longer side to maxDimension and keeps the ratio. 4000x3000 has ratio 1.333 and
     * becomes 1000x750, 3000x4000 becomes 750x1000, and a square takes the else branch to
     * 1000x1000.
     */
    private fun scaleBitmap(bitmap: Bitmap, maxDimension: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val aspectRatio = width.toFloat() / height.toFloat()
        val maxWidth: Int
        val maxHeight: Int

        if (width > height) {
            maxWidth = maxDimension
            maxHeight = (maxDimension / aspectRatio).toInt()
        } else {
            maxHeight = maxDimension
            maxWidth = (maxDimension * aspectRatio).toInt()
        }

        return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true)
    }

    /**
     * Appends the _ID of the first external-files row whose DATA column equals the exact path, so
     * id 42 gives .../file/42. Returns null if the query gives no cursor or no row.
     */
    private fun getFileUriForQ(context: Context, filePath: String): Uri? {
        val resolver = context.contentResolver
        var uri: Uri? = null

        var projection = arrayOf(
            MediaStore.Files.FileColumns._ID
        )
        var selection = MediaStore.Files.FileColumns.DATA + " = ?"
        var selectionArgs = arrayOf<String>(filePath)
        var sortOrder: String? = null
        val queryUri: Uri = MediaStore.Files.getContentUri("external")

        var cursor = resolver.query(queryUri, projection, selection, selectionArgs, sortOrder)
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    var position: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    var id = cursor.getLong(position)
                    uri = Uri.withAppendedPath(queryUri, id.toString() + "")
                }
            }finally {
                cursor.close()
            }
        }

        return uri
    }
}
