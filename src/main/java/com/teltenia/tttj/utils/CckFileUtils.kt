/*
 * Copies a file into a screenShortImgs folder under the app's filesDir, keeping its name. It
 * returns the copy's absolute path, or null if the folder cannot be created or the copy fails.
 */
package com.teltenia.tttj.utils

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object CckFileUtils {


    fun copyImageScreenToFolder(context: Context, sourcePath: String): String? {
        var sourceFile = File(sourcePath)
        val destinationPath =
            context.filesDir.absolutePath + File.separator + "screenShortImgs"
        val destinationDir = File(destinationPath)
        val mkdirs: Boolean
        if (!destinationDir.exists()) {
            mkdirs = destinationDir.mkdirs()
            if (!mkdirs) {
                println("Failed to create the destination directory: $destinationPath")
                return null
            }
        }

        // An existing file with the same name in the folder is overwritten.
        val destinationFile = File(destinationDir, sourceFile.name)
        try {
            // Open the source file for input
            FileInputStream(sourceFile).use { inputStream ->
            // Open the destination file for output
            FileOutputStream(destinationFile).use { outputStream ->

            // Read from the input stream and write to the output stream
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of file, which ends the loop; bytes are copied in chunks of
            // up to 1024.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }

            // Close the streams
            inputStream.close()
            outputStream.close()

            println("Image copied to ${destinationFile.absolutePath}")
            return destinationFile.absolutePath
            }
            }
        } catch (e: IOException) {
            // A missing source file also lands here as FileNotFoundException, and the method then
            // returns null.
            e.printStackTrace()
        }
        return null
    }
}
