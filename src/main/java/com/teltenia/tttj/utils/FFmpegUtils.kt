/*
 * Runs FFmpegKit jobs that write into subfolders of the app cache directory. extractFrame saves
 * one PNG per video and time, and reuses that PNG when it already exists. cutVideo re-encodes a
 * time range into a new MP4. Both create their folder first and run FFmpeg on the IO dispatcher.
 * Each returns the output path, or null when FFmpeg reports failure or throws.
 */
package com.teltenia.tttj.utils

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.bean.TimeLineBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FFmpegUtils {
  suspend fun extractFrame(videoPath: String, time: String): String? {
    var dir =
      "${MyApp.instance.cacheDir.absolutePath}/frame"
    val file = File(dir)
    if (!file.exists()) {
      file.mkdirs()
    }
    // The path with slashes, dots and colons removed, the hash of the full path, plus the time, names the frame file.
    val replace = videoPath.replace("/", "").replace(".", "").replace(":", "") + "_" + videoPath.hashCode().toUInt()
    dir += "/${replace + time}.png"
    val imgFile = File(dir)
    // A frame already on disk is returned without running FFmpeg, so reloading the same time is
    // cheap.
    if (imgFile.exists()) {
      return dir
    }
    // This string is only logged; the argument array below is what actually runs.
    val execute = "-ss $time -i $videoPath -vframes 1 $dir"
    log(execute)
    return withContext(Dispatchers.IO) {
      // arguments are passed separately so paths with spaces stay intact
      runCatching {
        if (!ReturnCode.isSuccess(
            FFmpegKit.executeWithArguments(
              arrayOf("-ss", time, "-i", videoPath, "-vframes", "1", dir)
            ).returnCode
          )
        ) {
          return@withContext null
        }
      }.onFailure { return@withContext null }
      return@withContext dir
    }
  }

  suspend fun cutVideo(videoPath: String, timeLineBean: TimeLineBean): String? {
    var dir =
      "${MyApp.instance.cacheDir.absolutePath}/cut"
    val file = File(dir)
    if (!file.exists()) {
      file.mkdirs()
    }
    // The file name is a millisecond timestamp, so each call writes a new file and no earlier cut
    // is reused.
    dir += "/${System.currentTimeMillis()}.mp4"
    val execute =
      "-ss ${timeLineBean.start} -to ${timeLineBean.end} -i $videoPath -c:v libx264 -c:a aac $dir"
    log(execute)
    return withContext(Dispatchers.IO) {
      // arguments are passed separately so paths with spaces stay intact
      runCatching {
        if (!ReturnCode.isSuccess(
            FFmpegKit.executeWithArguments(
              arrayOf(
                "-ss", timeLineBean.start, "-to", timeLineBean.end, "-i", videoPath,
                "-c:v", "libx264", "-c:a", "aac", dir
              )
            ).returnCode
          )
        ) {
          return@withContext null
        }
      }.onFailure { return@withContext null }
      return@withContext dir
    }
  }
}
