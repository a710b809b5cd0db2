/*
 * An action that launches PointActivity from the making activity.
 */
package com.teltenia.tttj.ui.activity

/**
 * 打开积分界面
 */
class OpenPointAction(private val activity: MakeVideoActivity) : () -> Unit {
    override fun invoke() {
        PointActivity.launch(activity)
    }
}
