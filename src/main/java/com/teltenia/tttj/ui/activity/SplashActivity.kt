/*
 * Plays a timed scale-and-fade intro on the splash images, then leaves the screen. initData starts
 * config loading and builds the animation. When the last phase ends, a stored flag decides between
 * the privacy route and MainActivity, and the activity then finishes. splashAnimator is shared by
 * the end listener and onDestroy so that a destroyed activity does not navigate.
 */
package com.teltenia.tttj.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivitySplashBinding
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.applicationViewModels
import com.teltenia.tttj.viewmodel.ConfigViewModel

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

  /**
   * initConfig is called without waiting for its result; when to navigate depends only on the
   * animation.
   */
  private val configViewModel by applicationViewModels<ConfigViewModel>()

  /**
   * Non-null only while this activity's intro runs; the end listener checks it to tell whether the
   * activity was destroyed.
   */
  private var splashAnimator: AnimatorSet? = null

  override fun includeTopBar(): Boolean = false

  override fun prepareData(savedInstanceState: Bundle?) {
  }

  override fun initView() {
  }

  override fun initData() {
    configViewModel.initConfig()
    initAnimator()
  }

  override fun initEvent() {
  }

  override fun onDestroy() {
    // Cleared before cancel because cancelling can deliver onAnimationEnd to running animators;
    // with the field already null, the guard in the listener skips navigation and finish.
    val animatorSet = splashAnimator
    splashAnimator = null
    animatorSet?.cancel()
    super.onDestroy()
  }

  fun initAnimator() {
    // 背景图片进场 动画
    val animatorImgBgIn0 =
      ObjectAnimator.ofFloat(mBinding.ivPureBg, "scaleX", 0.1f, 1.5f).apply {
        duration = 2500L / 4
      }
    val animatorImgBgIn1 =
      ObjectAnimator.ofFloat(mBinding.ivPureBg, "scaleY", 0.1f, 1.5f).apply {
        duration = 2500L / 4
      }
    // 背景图片进场后动画
    val animatorImgBgScale0 =
      ObjectAnimator.ofFloat(mBinding.ivPureBg, "scaleX", 1.5f, 1.3f).apply {
        duration = 300
      }
    val animatorImgBgScale1 =
      ObjectAnimator.ofFloat(mBinding.ivPureBg, "scaleY", 1.5f, 1.3f).apply {
        duration = 300
      }
    // 背景图片停留
    val animatorImgBgSleep0 =
      ObjectAnimator.ofFloat(mBinding.ivPureBg, "scaleX", 1.3f, 1.3f).apply {
        duration = 300
      }
    val animatorImgBgSleep1 =
      ObjectAnimator.ofFloat(mBinding.ivPureBg, "scaleY", 1.3f, 1.3f).apply {
        duration = 300
      }
    // 背景图片退出
    val animatorImgBgOut0 =
      ObjectAnimator.ofFloat(mBinding.ivPureBg, "scaleX", 1.3f, 0.5f).apply {
        duration = 2500L / 4
      }
    val animatorImgBgOut1 =
      ObjectAnimator.ofFloat(mBinding.ivPureBg, "scaleY", 1.3f, 0.5f).apply {
        duration = 2500L / 4
      }
    // 渐变图层动画
    val animatorImgAlphaBgOut =
      ObjectAnimator.ofFloat(mBinding.ivPureAlpha, "alpha", 1f, 0f).apply {
        duration = 2500L / 4
      }
    // Logo 缩放动画
    val animatorImgPureScale0 =
      ObjectAnimator.ofFloat(mBinding.ivPure, "scaleX", 1f, 30f).apply {
        duration = 2500L / 5
      }
    val animatorImgPureScale1 =
      ObjectAnimator.ofFloat(mBinding.ivPure, "scaleY", 1f, 30f).apply {
        duration = 2500L / 5
      }
    // Logo 渐变动画
    val animatorImgPureAlpha =
      ObjectAnimator.ofFloat(mBinding.ivPure, "alpha", 1f, 0f).apply {
        duration = 2500L / 5
      }

    // Timeline in ms: the background grows 0–625, settles 625–925, holds 925–1225, then shrinks
    // with the fade layer 1225–1850. After that, ivPure scales and fades 1850–2350. Each play/with
    // group is chained by after on one member only, so its partners need the same duration to stay
    // in step.
    val mAnimatorSet = AnimatorSet()
    mAnimatorSet.play(animatorImgBgIn0)
      .with(animatorImgBgIn1)
    mAnimatorSet.play(animatorImgBgScale0)
      .with(animatorImgBgScale1)
      .after(animatorImgBgIn0)
    mAnimatorSet.play(animatorImgBgSleep0)
      .with(animatorImgBgSleep1)
      .after(animatorImgBgScale0)
    mAnimatorSet.play(animatorImgBgOut0)
      .with(animatorImgBgOut1)
      .after(animatorImgBgSleep0)
    // Anchored to animatorImgBgOut0, so the fade starts at 1225 ms alongside the background exit.
    mAnimatorSet.play(animatorImgAlphaBgOut)
      .with(animatorImgBgOut0)
    mAnimatorSet.play(animatorImgPureScale0)
      .with(animatorImgPureScale1)
      .with(animatorImgPureAlpha)
      .after(animatorImgAlphaBgOut)
    // Only the final phase carries the navigation listener; it ends together with its Y and alpha
    // partners at 2350 ms.
    animatorImgPureScale0.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        if (splashAnimator == null) return
        // While the stored privacy flag is false, the policy route opens; otherwise the app is
        // initialised before MainActivity starts.
        if (!MMKVUtil.privatePolicy) {
          ARouter.getInstance().build("/app/PrivateXy").navigation()
        } else {
          MyApp.getInstance().init(this@SplashActivity)
          MainActivity.launch(this@SplashActivity)
        }
        // Finish is deferred 500 ms after navigation is requested.
        mBinding.root.postDelayed({
          runOnUiThread { finish() }
        }, 500)
      }
    })
    // Out1 runs with Out0 from 1225 to 1850 ms; ivPure is shown when the exit begins and the
    // background is removed from layout once it ends.
    animatorImgBgOut1.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        mBinding.ivPureBg.visibility = View.GONE
      }

      override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        super.onAnimationStart(animation, isReverse)
        mBinding.ivPure.visibility = View.VISIBLE
      }
    })
    splashAnimator = mAnimatorSet
    mAnimatorSet.start()
  }
}
