package com.teltenia.tttj.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.teltenia.tttj.MyApp

/**
 * View models kept in MyApp's store, so every screen shares one instance (MyApp.configViewModel
 * is the app's ConfigViewModel).
 */
inline fun <reified VM : ViewModel> LifecycleOwner.applicationViewModels(): Lazy<VM> = lazy {
    ViewModelProvider(MyApp.instance, ViewModelProvider.AndroidViewModelFactory.getInstance(MyApp.instance))[VM::class.java]
}
