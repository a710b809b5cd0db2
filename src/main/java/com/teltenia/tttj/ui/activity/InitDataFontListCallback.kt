/*
 * Stores the font list and selects the font matching the option's fontId, falling back to the
 * first font; no label changes.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.FontBean

class InitDataFontListCallback(val activity: MakeVideoQuickActivity) : ((List<FontBean>) -> Unit) {

    override fun invoke(it: List<FontBean>) {
        activity.fontList = it
        activity.selectFontBean = it.firstOrNull {
            it.id == activity.taskBean.option!!.fontId
        } ?: it.firstOrNull()
    }
}
