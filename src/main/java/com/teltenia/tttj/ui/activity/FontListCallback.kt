/*
 * Keeps the loaded font list and selects the task's saved font, or else the first one; the screen
 * is not updated here.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.FontBean

class FontListCallback(private val activity: MakeVideoActivity) : ((List<FontBean>) -> Unit) {
    override fun invoke(fontList: List<FontBean>) {
        activity.fontList = fontList

        activity.selectFontBean = fontList.firstOrNull { it.id == activity.taskBean.option!!.fontId }
            ?: fontList.firstOrNull()
    }
}
