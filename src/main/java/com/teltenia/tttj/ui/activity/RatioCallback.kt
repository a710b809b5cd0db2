/*
 * Shows the chosen ratio string and stores it as the activity's selected ratio.
 */
package com.teltenia.tttj.ui.activity

class RatioCallback(private val activity: MakeVideoActivity) : (String) -> Unit {
    override fun invoke(ratio: String) {
        activity.mBinding.videoRatioValueTv.text = ratio
        activity.selectRatio = ratio
    }
}
