/*
 * Mutable item holding font or caption data, with an optional editor asset, that also fills the
 * IDownloadInterface download fields.
 */
package com.teltenia.tttj.bean

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset

data class EditFontBean(
    var name: String? = null,
    var time: String? = null,
    var id: Long? = null,
    var fontUrl: String? = null,
    var isAdd: Boolean = false,
    var isEdit: Boolean = false,
    var mAssets: HVEAsset? = null,
    var mCaptionBean: CaptionTxBean? = null,
    var isCaption: Boolean = false,
    override var localPath: String? = null,
    override var downloadProgress: Int? = null
) : IDownloadInterface {
    /**
     * Read-only, and always mirrors fontUrl, so changing fontUrl changes it.
     */
    override val downUrl: String?
        get() = fontUrl
}
