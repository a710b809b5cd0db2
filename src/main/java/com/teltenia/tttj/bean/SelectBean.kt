/*
 * Carries a selectable item between Android components as a Parcelable and exposes it to download
 * code through IDownloadInterface.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectBean(
    var path: String? = null,
    var isSelect: Boolean = false,
    override var localPath: String? = null,
    override var downloadProgress: Int? = null,
    var id: Int = 0,
    var imgRes:Int ?=null,
    var name: String? = null
) : Parcelable, IDownloadInterface {
    /**
     * Computed from path on every read and never stored, so changing path changes the download
     * source.
     */
    override val downUrl: String? get() {
        return path
    }
}
