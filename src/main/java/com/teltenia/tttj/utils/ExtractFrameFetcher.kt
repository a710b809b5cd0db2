/*
 * Lets Coil load a video frame as an image. fetch asks FFmpegUtils.extractFrame for a PNG of the
 * frame at the bean's start time, then serves that file from disk.
 */
package com.teltenia.tttj.utils

import android.webkit.MimeTypeMap
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import com.teltenia.tttj.bean.VideoFrameBean
import java.io.File
import okio.Path.Companion.toOkioPath

class ExtractFrameFetcher(private val data: VideoFrameBean) : Fetcher {
  override suspend fun fetch(): FetchResult? {
    log("load:${data.timeLineBean.start}")
    // A null path from extraction makes fetch return null instead of a result.
    val frame = FFmpegUtils.extractFrame(
      data.videoPath,
      data.timeLineBean.start
    ) ?: return null
    val file = File(frame)
    // The MIME type comes from the file's extension, so a png file gives image/png.
    return SourceResult(
      ImageSource(file.toOkioPath()),
      MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension),
      DataSource.DISK
    )
  }
}
