package com.teltenia.tttj.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * State of the edit preview shared by the editing panels.
 */
class EditPreviewViewModel(app: Application) : AndroidViewModel(app) {

    /** Length of the edited video in ms; posted, so it may be set from any thread. */
    val videoDuration = MutableLiveData<Long>()

    fun setVideoDuration(duration: Long) {
        videoDuration.postValue(duration)
    }
}
