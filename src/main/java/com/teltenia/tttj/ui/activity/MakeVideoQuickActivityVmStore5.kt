/*
 * Store producer for ViewModel lookup that reads the activity's viewModelStore at each call.
 */
package com.teltenia.tttj.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MakeVideoQuickActivityVmStore5(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
