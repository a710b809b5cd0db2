/*
 * Carries version-check flags and a Version object, mapped from JSON by Gson; each field is
 * nullable.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class VersionCheckBean (

    @SerializedName("force_upgradable")
    val forceUpgradable: Boolean? = null,
    val review: Boolean? = null,
    val upgradable: Boolean? = null,
    val version: Version? = null

)
