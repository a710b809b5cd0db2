/*
 * Applies a style dialog's result in one step: ratio, caption placement and size, caption, and
 * font, and shows the caption's name.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.CaptionBean
import com.teltenia.tttj.bean.FontBean

class StyleSelectedCallback(private val activity: MakeVideoActivity) :
    ((String, String, CaptionBean, FontBean, String) -> Unit) {
    override fun invoke(
        ratio: String,
        position: String,
        selectCaptionBean: CaptionBean,
        selectFontBean: FontBean,
        fontSize: String,
    ) {
        activity.mBinding.videoRatioValueTv.text = ratio
        activity.selectRatio = ratio
        // With a null option, ?. skips the place and size, while the ratio, caption and font still
        // update.
        activity.taskBean.option?.captionPlace = position
        activity.taskBean.option?.captionSize = fontSize
        activity.selectCaption = selectCaptionBean
        activity.selectFontBean = selectFontBean
        activity.mBinding.subtitleValueTv.text = selectCaptionBean.name
    }
}
