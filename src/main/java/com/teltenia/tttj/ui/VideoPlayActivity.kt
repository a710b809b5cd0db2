/*
 * Plays one video in a loop inside a VideoView while the activity is resumed, using a path passed
 * in the launching intent.
 */
package com.teltenia.tttj.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityVideoBinding

class VideoPlayActivity : BaseActivity<ActivityVideoBinding>() {
    companion object {
        private const val VIDEO_PATH_KEY = "VIDEO_PATH_KEY"
        fun launch(context: Context, videoPath: String) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra(VIDEO_PATH_KEY, videoPath)
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first access; stays null when the extra is absent.
     */
    private val videoPath by lazy { intent?.getStringExtra(VIDEO_PATH_KEY) }

    override fun prepareData(bundle: Bundle?) {
    }

    override fun initView() {
    }

    override fun initData() {
    }

    /**
     * Runs on every resume, so returning to the screen sets the URI again and restarts playback.
     */
    override fun onResume() {
        super.onResume()
        val uri = Uri.parse(videoPath)
        mBinding.video.setVideoURI(uri)
        // Loop playback from the start once the video finishes
        mBinding.video.setOnCompletionListener {
            mBinding.video.seekTo(0)
            mBinding.video.start()
        }
        mBinding.video.start()
        // Returning true marks every error as handled, so the VideoView shows no default error
        // dialog.
        mBinding.video.setOnErrorListener { mp, what, extra ->
            return@setOnErrorListener true
        }
    }


    override fun initEvent() {
    }

}
