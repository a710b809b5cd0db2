package com.teltenia.tttj

object Constants {
    /** The system property tttj.baseUrl points the app at another server (a local stand-in). */
    val baseUrl: String = System.getProperty("tttj.baseUrl") ?: ServerEnv.currentEnv.baseUrl

    /** The host of the frames and stickers; the system property tttj.cdnUrl points it at a local stand-in. */
    val cdnUrl: String = System.getProperty("tttj.cdnUrl") ?: "https://cdn.example"

    val VOLUME_RANGE = 0..100

    val SPEED_RANGE = 0.5f..2.0f
}
