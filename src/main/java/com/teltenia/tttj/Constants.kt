package com.teltenia.tttj

object Constants {
    /** The system property tttj.baseUrl points the app at another server (a local stand-in). */
    val baseUrl: String = System.getProperty("tttj.baseUrl") ?: ServerEnv.currentEnv.baseUrl

    val VOLUME_RANGE = 0..100

    val SPEED_RANGE = 0.5f..2.0f
}
