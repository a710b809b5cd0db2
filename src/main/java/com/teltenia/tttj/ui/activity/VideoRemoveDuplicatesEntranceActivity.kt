/*
 * Entry screen for video de-duplication that plays a bundled demo clip on a loop and offers two
 * ways to pick a video: URL import and gallery selection. Both routes require VIP status and pass
 * the chosen video to ReeditVideoActivity.launchRemoveDuplication. Playback is tied to the
 * lifecycle: onPause saves the position, onResume seeks back to it and restarts, and onDestroy
 * stops playback.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.core.view.updateLayoutParams

import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityVideoRemoveDuplicatesEntranceBinding
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.ui.dialog.UrlImportDialog
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.selectVideo

class VideoRemoveDuplicatesEntranceActivity : BaseActivity<ActivityVideoRemoveDuplicatesEntranceBinding>() {

    companion object {
        /**
         * Users who are not logged in are sent to login instead, and this activity is not started.
         */
        fun launch(context: Context) {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
                return
            }
            context.startActivity(Intent(context, VideoRemoveDuplicatesEntranceActivity::class.java))
        }
    }

    /**
     * Playback offset in milliseconds. It starts at 0, so the first onResume plays from the
     * beginning.
     */
    private var currentPosition: Int = 0

    override fun prepareData(bundle: Bundle?) {
    }

    override fun includeTopBar(): Boolean {
        return false
    }
    override fun initView() {
        startVideo()
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding.urlImportTv.setOnClickListener {
            // Non-VIP users only see the recharge dialog, and no import happens.
            if (!UserManager.isVip()) {
                RechargeDialog.showNow {}
                return@setOnClickListener
            }
            UrlImportDialog.show(true) {
                ReeditVideoActivity.launchRemoveDuplication(this@VideoRemoveDuplicatesEntranceActivity, it)
            }
        }
        mBinding.photoImportTv.setOnClickListener {
            if (!UserManager.isVip()) {
                RechargeDialog.showNow {}
                return@setOnClickListener
            }
            selectVideo(this) {
                ReeditVideoActivity.launchRemoveDuplication(this@VideoRemoveDuplicatesEntranceActivity, it)
            }
        }
    }

    /**
     * Sets the source and a hidden controller but never calls start; playback begins in onResume.
     */
    private fun startVideo() {
        val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.dup)
        mBinding.videoView.setVideoURI(uri)
        val mediaController = MediaController(this)
        mediaController.setAnchorView(mBinding.videoView)
        mBinding.videoView.setMediaController(mediaController)
        mediaController.visibility = View.GONE
        // Loop the demo video
        mBinding.videoView.setOnCompletionListener {
            mBinding.videoView.seekTo(0)
            mBinding.videoView.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // The position is saved only while playing; otherwise the last saved value is kept.
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
            currentPosition = mBinding.videoView.currentPosition
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.seekTo(currentPosition)
        mBinding.videoView.start()
    }

    override fun onSetupTopBar(top: Int) {
        super.onSetupTopBar(top)
        // Applies the top inset as titleView's top margin, keeping the other margins unchanged.
        mBinding.titleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(leftMargin, top, rightMargin, bottomMargin)
        }
    }

    override fun statusLight(): Boolean {
        return true
    }
}
