/*
 * Lets a logged-in VIP user paste a video link, has DouyinViewModel parse it, downloads the
 * returned url to a local path and previews that file in a VideoView built at runtime, after which
 * the start button saves the file to the gallery. Playback state is shared through isPlaying,
 * videoDuration, mediaPlay, handler and progressRunnable. The prepared listener sets duration and
 * mediaPlay and starts a once-per-second progress loop, while pausing, completion, seeking and
 * lifecycle callbacks remove that loop.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.VideoView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.thread.PictureThreadUtils
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityVideoDownloadBinding
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.ui.view.PreviewPlayControlView2
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.VideoUtils
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.isSuccess
import com.teltenia.tttj.utils.launchPlusLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.viewmodel.DouyinViewModel
import java.io.File

class VideoDownloadActivity : BaseActivity<ActivityVideoDownloadBinding>(){
    internal val douyinViewModel: DouyinViewModel by viewModels()
    private var videoView: VideoView? = null
    private var isPlaying = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Length in milliseconds from MediaPlayer.duration; it stays 0 until the prepared listener
     * runs, which is what the seek callback checks before touching mediaPlay.
     */
    private var videoDuration = 0
    /**
     * Remembers whether playback should resume when a seek-bar drag ends.
     */
    private var wasPlayingBeforeSeek = false
    /**
     * Assigned only in the prepared listener, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaPlay:MediaPlayer
    companion object{
        /**
         * A user who is not logged in is sent to login instead, and the activity is not started.
         */
        fun launch(context: Context){
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
                return
            }
            context.startActivity(Intent(context,VideoDownloadActivity::class.java))
        }
    }

    override fun prepareData(bundle: Bundle?) {

    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initEvent() {
        mBinding.startTv.setOnClickListener {
            // Non-VIP users get the recharge dialog with an empty callback, and nothing is parsed.
            if (!UserManager.isVip()){
                RechargeDialog.showNow {

                }
                return@setOnClickListener
            }
            val content = mBinding.contentEt.text.toString()
            if (content.isEmpty()){
                ToastUtils.showShort("请输入视频链接")
                return@setOnClickListener
            }
            launchPlusLoading {
                // A failed parse shows a toast and logs the code; only a non-null successful
                // response reaches the download.
                val resp = douyinViewModel.parseDouyinUrl(content).onFailed { code, msg ->
                    ToastUtils.showShort("网络状况不佳")
                    Log.e("result code",code.toString())
                }
                if (resp != null && resp.isSuccess()) {
                    downloadAndPreview(resp.data.url)
                }
            }
        }

        mBinding.clearTv.setOnClickListener {
            mBinding.contentEt.setText("")
        }

        mBinding.pasteTv.setOnClickListener {
            val text = ClipboardUtils.getText()
            mBinding.contentEt.setText(text)
        }
    }

    /**
     * Switches the screen from link input to preview mode and replaces the start button's
     * listener, so the parse handler is gone and the same button now saves the file at path.
     */
    private suspend fun downloadAndPreview(url: String) {
        val path = download(url)
        playVideo(path)
        mBinding.videoPreviewLayout.visibility = View.VISIBLE
        mBinding.frame.visibility = View.VISIBLE
        mBinding.topPlayControlView.visibility = View.VISIBLE
        mBinding.contentUrlLayout.visibility = View.GONE
        mBinding.startTv.text = "保存视频"
        mBinding.titleView.setTitle("视频预览")
        mBinding.startTv.setOnClickListener {
            VideoUtils.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(this, File(path))
            ToastUtils.showShort("保存成功")
        }
    }

    private fun playVideo(path:String){
        // Each call builds a new VideoView and adds it to videoPreviewLayout.
        videoView = VideoView(this)
        mBinding.videoPreviewLayout.addView(videoView)
        videoView?.setVideoURI(Uri.parse(path))
        mBinding.topPlayControlView.setOnPlayControlListener(object: PreviewPlayControlView2.OnPlayControlClickListener{
            override fun onFullScreenClick() {
            }

            override fun onVoiceStateChange(isMute: Boolean) {
            }

            override fun onPlayStateChange(isPlay: Boolean) {
                Log.e(TAG, "onPlayStateChange: $isPlay", )
                changeVideoPlay(isPlay)
            }
        })
        mBinding.topPlayControlView.setOnSeekBarChangeListener(object:PreviewPlayControlView2.OnSeekBarChangeListener{
            // Progress is passed straight to seekTo as milliseconds, matching the seek bar length
            // set from videoDuration; for example, with a 30000 ms video, dragging to progress
            // 15000 seeks to the frame closest to 15 s.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser){
                    if (videoDuration > 0) {
                        Log.e("target",progress.toString())
                        mediaPlay.seekTo(progress.toLong(),MediaPlayer.SEEK_CLOSEST)
                    }
                }
            }

            // The progress loop is removed first so its periodic setVideoSeekBar calls cannot
            // overwrite the position being dragged.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Log.e("seek_debug", "Start tracking touch")
                handler.removeCallbacks(progressRunnable)
                wasPlayingBeforeSeek = isPlaying
                videoView?.pause()
                isPlaying = false
                mBinding.topPlayControlView.setVideoPlaying2(false)
            }

            // If the video was paused before the drag, it stays paused at the new position.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.e("seek_debug", "Stop tracking touch, wasPlaying: $wasPlayingBeforeSeek")
                if (wasPlayingBeforeSeek) {
                    videoView?.start()
                    isPlaying = true
                    mBinding.topPlayControlView.setVideoPlaying2(true)
                    handler.post(progressRunnable)
                }
            }
        })
        mBinding.topPlayControlView.hidePauseButton()
        // Starts playback automatically as soon as the file is prepared.
        videoView?.setOnPreparedListener { mediaPlayer ->
            videoDuration = mediaPlayer.duration
            mediaPlay = mediaPlayer
            mBinding.topPlayControlView.setVideoSeekBarLength(videoDuration)
            mBinding.topPlayControlView.setTotalTime(videoDuration)
            videoView?.start()
            isPlaying = true
            mBinding.topPlayControlView.setVideoPlaying2(true)
            mBinding.activityPlayStatusImg.visibility = View.GONE
            handler.post(progressRunnable)
        }
        // On completion the bar is reset to 0 and the view is rewound, so the next play starts
        // from the beginning.
        videoView?.setOnCompletionListener{
            isPlaying = false
            mBinding.topPlayControlView.setVideoPlaying2(false)
            mBinding.activityPlayStatusImg.visibility = View.VISIBLE

            handler.removeCallbacks(progressRunnable)

            mBinding.topPlayControlView.setVideoSeekBar(0L)
            // 重置到开头
            PictureThreadUtils.runOnUiThread {
                videoView?.seekTo(0)
            }
        }
        mBinding.videoPreviewLayout.setOnClickListener {
            val toPlay = !isPlaying
            changeVideoPlay(toPlay)
        }
    }
    /**
     * Called only from listeners that playVideo registers after videoView is assigned, so the
     * non-null assertions hold there.
     */
    private fun changeVideoPlay(isPlay:Boolean){
        if (isPlay){
            val curr = videoView!!.currentPosition
            // For example, with videoDuration 30000 and currentPosition 30000, the video is
            // rewound to 0 before start.
            if (curr>=videoDuration){
                videoView?.seekTo(0)
            }
            videoView!!.start()
            mBinding.topPlayControlView.setVideoPlaying2(true)
            mBinding.activityPlayStatusImg.visibility = View.GONE
            handler.post(progressRunnable)
        } else {
            videoView?.pause()  // 更改 VideoView 的状态，并更新 handler
            handler?.removeCallbacks(progressRunnable)
            mBinding.topPlayControlView.setVideoPlaying2(false)
            mBinding.activityPlayStatusImg.visibility = View.VISIBLE
        }
        // The flag is written last, so both branches and later taps on the preview read the new
        // state.
        isPlaying = isPlay
    }
    private fun updateProgress() {
        // Checks both the flag and VideoView's own state, so the bar is not moved while the player
        // is paused.
        if (isPlaying && videoView != null && videoView?.isPlaying == true) {
            val currentPos = videoView?.currentPosition ?: 0
            mBinding.topPlayControlView.setVideoSeekBar(currentPos)
        }
    }

    /**
     * Reposts itself every 1000 ms until removeCallbacks is called with it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            handler.postDelayed(this, 1000) // 每秒更新
        }
    }

    /**
     * Leaving the screen pauses the video and stops the loop; isPlaying is cleared, so a tap on
     * the preview plays it again.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(progressRunnable) // 暂停时移除回调
        videoView?.pause()
        isPlaying = false
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops the loop so it no longer runs after destruction, and stops playback.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressRunnable) // 移除回调
        videoView?.stopPlayback()
    }
}
