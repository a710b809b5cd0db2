/*
 * Holds the state of one effect entry: its path, name and selection, whether it exists locally or
 * is downloading, a preview URL and an icon resource id.
 */
package com.teltenia.tttj.bean

data class EffectIfoBean(
    var path: String = "",
    var name: String = "",
    var check: Boolean = false,
    var isLocalExist: Boolean = false, // 本地是否已存在
    var previewUrl: String = "",
    var isDownloading: Boolean = false, // 是否正在下载
    var iconRes: Int = 0,
) {
    val drawable: Int get() = iconRes
    /**
     * These alias setters get explicit JVM names because their default names would clash with the
     * setters already generated for check and isLocalExist.
     */
    var isCheck: Boolean get() = check; @JvmName("setIsCheck") set(value) { check = value }
    var localExist: Boolean get() = isLocalExist; @JvmName("setLocalExistValue") set(value) { isLocalExist = value }
}
