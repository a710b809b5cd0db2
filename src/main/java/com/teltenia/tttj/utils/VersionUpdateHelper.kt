/*
 * Delegates version checking to the app-wide configViewModel.
 */
package com.teltenia.tttj.utils

import com.teltenia.tttj.MyApp

object VersionUpdateHelper {

    fun checkUpdate() {
        MyApp.instance.configViewModel.checkVersion()
    }

}
