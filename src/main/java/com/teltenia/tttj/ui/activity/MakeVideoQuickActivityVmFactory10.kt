/*
 * Returns the activity's defaultViewModelProviderFactory at each call, for use as the factory
 * producer in ViewModel lookup.
 */
package com.teltenia.tttj.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MakeVideoQuickActivityVmFactory10(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
