/*
 * Returns CreationExtras for ViewModel creation: the optional producer's result, or the activity's
 * defaultViewModelCreationExtras when the producer is null.
 */
package com.teltenia.tttj.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MakeVideoQuickActivityVmExtras3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
