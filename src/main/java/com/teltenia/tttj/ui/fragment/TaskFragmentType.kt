/*
 * Enumerates two modes that a task-related screen can take.
 */
package com.teltenia.tttj.ui.fragment

enum class TaskFragmentType {
    TASK, // 任务页
    SELECT_PLAYLET // 选择短剧
}
