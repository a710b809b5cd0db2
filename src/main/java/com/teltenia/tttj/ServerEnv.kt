package com.teltenia.tttj

/**
 * The backend each build talks to.
 */
enum class ServerEnv(val baseUrl: String) {
    PRD("https://api.app.example/"),
    TEST("https://test-api.app.example/");

    companion object {
        val currentEnv = PRD
    }
}
