/*
 * Stores the tone, volume and speed chosen in the dub dialog and refreshes the shown name; volume
 * and speed go into taskBean.option, which must be non-null.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.ToneBean

class ToneSelectedCallback(private val activity: MakeVideoActivity) :
    ((ToneBean, Float, Float) -> Unit) {
    override fun invoke(
        selectTone: ToneBean,
        volume: Float,
        speed: Float
    ) {
        activity.selectToneBean = selectTone
        activity.mBinding.dubValueTv.text = activity.selectToneBean?.name
        activity.taskBean.option!!.anchorVolume = volume
        activity.taskBean.option!!.anchorSpeed = speed
    }
}
