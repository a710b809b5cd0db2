/*
 * Shows a seek bar for choosing a volume and passes each new value to a callback. newInstance puts
 * the starting volume in the arguments and keeps the callback on the instance. initView reads the
 * volume back and sets up the bar, whose listener copies the value into a text view and forwards
 * changes.
 */
package com.teltenia.tttj.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.SeekBar
import com.teltenia.tttj.Constants
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.databinding.FragmentReeditVolumeBinding
import com.teltenia.tttj.utils.SimpleOnSeekBarChangeListener

class ReeditVolumeFragment : BaseFragment<FragmentReeditVolumeBinding>() {

  //返回音量数值
  private var changeHandler: ((volumeValue: Int) -> Unit)? = null
  /**
   * Holds the last value reported, so the callback fires only when progress really changes.
   */
  private var newVolume: Int? = null

  override fun initView() {
    // Falls back to 50 only when there are no arguments; a bundle without the key gives 0 from
    // getInt.
    newVolume = arguments?.getInt(CURRENT_VOLUME_KEY) ?: 50

    setupSeekBar()
  }

  @SuppressLint("SetTextI18n")
  private fun setupSeekBar() {
    mBinding.volumeSeekBar.min = Constants.VOLUME_RANGE.first
    mBinding.volumeSeekBar.max = Constants.VOLUME_RANGE.last
    mBinding.volumeSeekBar.setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        mBinding.volumeValueTv.text = progress.toString()

        if (newVolume != progress) {
          newVolume = progress
          changeHandler?.invoke(newVolume ?: 50)
        }
      }
    })

    mBinding.volumeValueTv.text = newVolume.toString()
    // Min, max and the listener are set first, so this value is not clamped, and because it
    // already equals newVolume the listener updates the text without invoking the callback.
    mBinding.volumeSeekBar.progress = newVolume ?: 50
  }

  override fun initData() {}

  override fun initEvent() {}

  override fun prepareData(bundle: Bundle?) {}

  companion object {
    private const val CURRENT_VOLUME_KEY = "CURRENT_VOLUME_KEY"

    fun newInstance(currentVolume: Int, changeHandler: ((volumeValue: Int) -> Unit)): ReeditVolumeFragment {
      val fragment = ReeditVolumeFragment()
      val bundle = Bundle()
      bundle.putInt(CURRENT_VOLUME_KEY, currentVolume)
      fragment.arguments = bundle
      fragment.changeHandler = changeHandler
      return fragment
    }
  }
}
