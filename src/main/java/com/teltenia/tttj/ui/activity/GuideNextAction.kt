/*
 * Wraps the activity's second guide step as a no-argument callback.
 */
package com.teltenia.tttj.ui.activity

class GuideNextAction(private val activity: MakeVideoActivity) : Function0<Unit> {
    override fun invoke(): Unit = activity.showGuide2()
}
