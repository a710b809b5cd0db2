/*
 * Stores the track and volume chosen in the music dialog and refreshes the shown name;
 * taskBean.option must be non-null.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.BgmBean

class BgmSelectedCallback(private val activity: MakeVideoActivity) :
    ((BgmBean, Float) -> Unit) {
    override fun invoke(bgm: BgmBean, volume: Float) {
        activity.selectBgmBean = bgm
        activity.mBinding.bgMusicValueTv.text = activity.selectBgmBean?.name
        activity.taskBean.option!!.bgmVolume = volume
    }
}
