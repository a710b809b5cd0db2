/*
 * Implements all four ARouter navigation callbacks as empty bodies, so subclasses override only
 * the events they need.
 */
package com.teltenia.tttj.utils

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

open class SimpleNavigationCallback : NavigationCallback {
    override fun onFound(postcard: Postcard?) {}

    override fun onLost(postcard: Postcard?) {}

    override fun onArrival(postcard: Postcard?) {}

    override fun onInterrupt(postcard: Postcard?) {}
}
