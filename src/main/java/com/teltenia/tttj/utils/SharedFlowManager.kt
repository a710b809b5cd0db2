/*
 * Publishes id lists only to collectors subscribed at that moment. There is no replay or buffer,
 * so emit waits for slow subscribers and a list sent with none subscribed is lost.
 */
package com.teltenia.tttj.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object SharedFlowManager {
    private val _idListFlow = MutableSharedFlow<List<Int>>()
    val idListFlow: SharedFlow<List<Int>> = _idListFlow.asSharedFlow()

    suspend fun sendIdList(idList: List<Int>) {
        _idListFlow.emit(idList)
    }
}
