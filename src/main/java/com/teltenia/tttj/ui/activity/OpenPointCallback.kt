/*
 * Wraps launching PointActivity from the given activity as a callback.
 */
package com.teltenia.tttj.ui.activity

class OpenPointCallback(private val activity: MakeVideoActivity) : Function0<Unit> {
    override fun invoke() = PointActivity.launch(activity)
}
