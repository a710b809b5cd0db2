/*
 * Plays one audio source at a time through a single shared MediaPlayer, which is created lazily
 * and created again after release. play and playNoCycle reset the player, set the URL and prepare
 * it asynchronously. The prepared callback then starts playback and begins a main-thread loop that
 * reports position and duration to playbackListener every 100 ms. At completion the player either
 * seeks back to the last seekTo position and restarts, when isCycle is true, or stops. Errors stop
 * the player and notify the listener, and release also frees the MediaPlayer.
 */
package com.teltenia.tttj.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.IOException

class AudioPlayer private constructor(context: Context) {
    companion object {
        private var instance: AudioPlayer? = null

        fun getInstance(context: Context): AudioPlayer {
            if (instance == null) {
                // Only the application context is handed to the constructor.
                instance = AudioPlayer(context.applicationContext)
            }
            return instance!!
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    private val handler = Handler(Looper.getMainLooper())
    var playbackListener: PlaybackListener? = null
    /**
     * play leaves this flag as it is, so once playNoCycle sets it false, later play calls also
     * stop at the end unless it is set true again.
     */
    var isCycle: Boolean = true

    /**
     * Loop restart point in milliseconds; it stays 0 until seekTo, so after seekTo(5000) each
     * completed cycle resumes at 5000 ms.
     */
    private var startTime = 0

    private val playbackRunnable: Runnable = object : Runnable {
        override fun run() {
            playbackListener?.onProgress(mediaPlayer?.currentPosition ?: 0, mediaPlayer?.duration ?: 0)
            // Reposts itself until stop removes it; with no player it reports 0 and 0.
            handler.postDelayed(this, 100) // Report progress every 100ms
        }
    }

    init {
        getMediaPlayer()
    }

    private fun onPrepared() {
        playbackListener?.onPrepared()
        if (mediaPlayer?.isPlaying != true) {
            mediaPlayer?.start()
            // Removing before posting keeps a single progress loop queued, so reports stay at one
            // per 100 ms.
            handler.removeCallbacks(playbackRunnable)
            handler.post(playbackRunnable)
        }
    }

    private fun onCompletion() {
        if (isCycle) {
            seekTo(startTime)
            mediaPlayer?.start()
            handler.removeCallbacks(playbackRunnable)
            handler.post(playbackRunnable)
            playbackListener?.onCompletion()
        } else {
            stop()
            playbackListener?.onCompletion()
        }
    }

    private fun onError() {
        stop()
        playbackListener?.onError()
    }


    fun setPlaybackListener1(listener: PlaybackListener?) {
        playbackListener = listener
    }

    fun play(url: String) {
        try {
            getMediaPlayer().reset()
            getMediaPlayer().setDataSource(url)
            getMediaPlayer().prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            onError()
        }
    }

    fun playNoCycle(url: String, volume: Float = 1f, speed: Float = 1f) {
        try {
            isCycle = false
            getMediaPlayer().reset()
            getMediaPlayer().setDataSource(url)
            setPlaySpeed(speed)
            getMediaPlayer().prepareAsync()
            getMediaPlayer().setVolume(volume, volume)
        } catch (e: IOException) {
            e.printStackTrace()
            onError()
        }
    }

    fun changeVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)
    }


    fun seekTo(time: Int) {
        startTime = time;
        mediaPlayer?.seekTo(time)
    }

    fun stop() {
        // runCatching swallows the exceptions MediaPlayer throws in an invalid state, so callers
        // of stop never see them.
        kotlin.runCatching {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.reset()
            handler.removeCallbacks(playbackRunnable)
        }
    }

    fun release() {
        kotlin.runCatching {
            stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun getMediaPlayer(): MediaPlayer {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            );
            mediaPlayer?.setOnPreparedListener { onPrepared() }
            mediaPlayer?.setOnCompletionListener { onCompletion() }
            mediaPlayer?.setOnErrorListener { mp, what, extra ->
                onError()
                // Returning true keeps MediaPlayer from also calling the completion listener after
                // an error.
                true
            } // Return true if the error is handled
        }
        return mediaPlayer!!
    }

    fun setPlaySpeed(speed: Float) {
        log("setPlaySpeed:" + speed)
        // Any exception from reading or applying the speed is logged and then dropped.
        kotlin.runCatching {
            getMediaPlayer().playbackParams.also {
                it.speed = speed
                mediaPlayer!!.playbackParams = it
            }
        }.onFailure {
            log("error:" + it.stackTraceToString())
        }


    }

    interface PlaybackListener {
        fun onPrepared()
        fun onProgress(currentPosition: Int, duration: Int)
        fun onCompletion()
        fun onError()
    }
}
