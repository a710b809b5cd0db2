/*
 * Answers MediaStore's media queries from one folder's jpg, jpeg, png and mp4 files, sorted by
 * name, followed by the files the app inserted. An item's id is its 1-based place in that combined
 * list, so query, openFile and getType all turn a uri's last numeric segment back into the same
 * list. Widths, heights and durations come from running ffprobe on a file once and caching the
 * map. Files with any other extension are never listed.
 */
package com.teltenia.tttj

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.shadows.ShadowBitmapFactory
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The phone's gallery for the start and the tests: MediaStore's "media" provider, holding the images
 * and videos of one folder (the system property "gallery", else src/test/resources/gallery) and what
 * the app saves to it (kept in the phone's DCIM folder). Sizes and durations come from Debian's ffprobe.
 */
class Gallery : ContentProvider() {

    companion object {
        /**
         * The property is read on each access, so a test that sets it before the start, as
         * ReeditMergeTest does, changes the folder.
         */
        val folder: File get() = File(System.getProperty("gallery", "src/test/resources/gallery")).absoluteFile
    }

    /** What the app saved, in the order it saved it. */
    val saved = ArrayList<File>()

    /**
     * A missing folder gives an empty list. Sorting fixes the folder files' ids, and saved files
     * follow them: with a.jpg and b.mp4 present, the first save gets id 3.
     */
    private fun files(): List<File> = folder.listFiles().orEmpty().filter { mime(it) != null }.sortedBy { it.name } + saved

    /**
     * Any other extension gives null, which drops the file from files() and leaves getType null.
     */
    private fun mime(file: File) = when (file.extension.lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "mp4" -> "video/mp4"
        else -> null
    }

    /**
     * Shared by query and openFile, keyed by file, so one file is probed once.
     */
    private val probed = ConcurrentHashMap<File, Map<String, String>>()

    /**
     * With default=nw=1 each output line reads key=value, such as width=320, so splitting at the
     * first '=' gives the map. ProcessBuilder.start throws if ffprobe cannot be run.
     */
    private fun probe(file: File): Map<String, String> = probed.getOrPut(file) {
        val process = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
            "stream=width,height:format=duration", "-of", "default=nw=1", file.path).start()
        process.inputStream.bufferedReader().readLines().associate { it.substringBefore('=') to it.substringAfter('=') }
    }

    /**
     * Example: a uri ending in /2 names the second item. A collection uri, with no numeric last
     * segment, or an id past the list gives null.
     */
    private fun file(uri: Uri): File? = uri.lastPathSegment?.toIntOrNull()?.let { files().getOrNull(it - 1) }

    /**
     * The SQL-style overload packs its arguments into a bundle and goes through the bundle
     * overload.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null)

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val selection = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)
        val selectionArgs = queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)
        // "<limit> offset <offset>", as MediaStore takes it
        val page = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.split(" offset ")
        // With no limit every match is returned, and a missing offset part means 0. For example,
        // "10 offset 20" skips 20 matches and keeps at most 10.
        val limit = page?.get(0)?.trim()?.toInt() ?: Int.MAX_VALUE
        val offset = page?.getOrNull(1)?.trim()?.toInt() ?: 0
        // A null projection gets these five columns.
        val columns = projection ?: arrayOf("_id", "_data", "mime_type", "bucket_id", "date_added")
        val cursor = MatrixCursor(columns)
        // When the uri names one item, only that file can give a row.
        val one = file(uri)
        var matched = 0
        // The _id is the place in the unfiltered list, so ids stay the same whatever the selection
        // or paging.
        files().forEachIndexed { index, file ->
            val video = mime(file)!!.startsWith("video")
            // The values 1 and 3 are MediaStore's media types for images and videos.
            val type = if (video) "3" else "1"
            // A selection that mentions media_type matches only when its arguments contain this
            // file's type; the selection text is not otherwise read. Files dropped here do not
            // count toward the offset.
            if (one != null && one != file || selection?.contains("media_type") == true && selectionArgs?.contains(type) != true) return@forEachIndexed
            // The matched count skips the offset among filtered files. Once limit rows are in, the
            // rest are passed over without running ffprobe.
            if (matched++ < offset || cursor.count >= limit) return@forEachIndexed
            val info = probe(file)
            // The values follow the requested columns, and unknown columns get null. bucket_id is
            // the folder path's hash, so every item, saved ones included, shares one bucket.
            cursor.addRow(columns.map { column ->
                when (column) {
                    "_id" -> index + 1L
                    "_data" -> file.path
                    "mime_type" -> mime(file)
                    "media_type" -> type.toInt()
                    "_display_name", "title" -> file.name
                    "bucket_id" -> folder.path.hashCode().toLong()
                    "bucket_display_name" -> folder.name
                    "_size" -> file.length()
                    "width", "height" -> info[column]?.toIntOrNull() ?: 0
                    "duration" -> if (video) ((info["duration"]?.toDoubleOrNull() ?: 0.0) * 1000).toLong() else 0L
                    "date_added", "date_modified", "datetaken" -> file.lastModified() / 1000
                    "orientation" -> 0
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // An unknown uri is reported as FileNotFoundException.
        val file = file(uri) ?: throw java.io.FileNotFoundException(uri.toString())
        val opened = ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        // Robolectric's plain (non-native) graphics can't read an image's size from a descriptor: the gallery tells it.
        if (mode == "r" && file.exists()) probe(file).let { ShadowBitmapFactory.provideWidthAndHeightHints(opened.fileDescriptor, it["width"]!!.toInt(), it["height"]!!.toInt()) }
        return opened
    }

    override fun getType(uri: Uri): String? = file(uri)?.let { mime(it) }

    override fun onCreate() = true
    /**
     * Only records the name under the phone's DCIM folder, which is created if missing; the file
     * itself is not written here. Without DISPLAY_NAME the name is saved-<count before adding>.
     * The returned id is the new list size, which is the saved item's place.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        @Suppress("DEPRECATION")
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).apply { mkdirs() }
        saved += File(dcim, values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "saved-${saved.size}")
        return ContentUris.withAppendedId(uri, files().size.toLong())
    }

    /**
     * Both report zero affected rows and change nothing.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
