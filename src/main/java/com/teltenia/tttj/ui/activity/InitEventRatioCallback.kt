/*
 * Shows the chosen ratio string in its label and stores it as selected.
 */
package com.teltenia.tttj.ui.activity

class InitEventRatioCallback(val activity: MakeVideoQuickActivity) : ((String) -> Unit) {

    override fun invoke(it: String) {
        activity.mBinding.videoRatioValueTv.text = it
        activity.selectRatio = it
    }
}
