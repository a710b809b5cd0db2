/*
 * Applies the style picker's result: the ratio goes to the label and selection, subtitle placement
 * and size go to the option, and the chosen caption and font are stored.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.CaptionBean
import com.teltenia.tttj.bean.FontBean

class InitEventStyleCallback(val activity: MakeVideoQuickActivity) :
    ((String, String, CaptionBean, FontBean, String) -> Unit) {

    override fun invoke(
            ratio: String,
            location: String,
            style: CaptionBean,
            font: FontBean,
            size: String
    ) {
        activity.mBinding.videoRatioValueTv.text = ratio
        activity.selectRatio = ratio
        // With a null option, placement and size are dropped while the ratio, caption and font
        // still update.
        activity.taskBean.option?.captionPlace = location
        activity.taskBean.option?.captionSize = (size)
        activity.selectCaption = style
        activity.selectFontBean = font
        activity.mBinding.subtitleValueTv.text = style.name
    }
}
