/*
 * Loads the task list into the change list with a trailing placeholder, makes the first entry
 * current and gives it the default config.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.bean.TaskEmptyBean
import com.zl.recyclerviewext.refreshData

class InitDataTaskListCallback(val activity: MakeVideoQuickActivity) : ((List<TaskBean>) -> Unit) {

    override fun invoke(it: List<TaskBean>) {
        // 在末尾增加一个占位对象
        val taskBeans = mutableListOf<Any>()
        taskBeans.addAll(it)
        taskBeans.add(TaskEmptyBean())
        activity.taskBean = taskBeans.first() as TaskBean
        // The option is set before refreshUI, which receives this task.
        activity.taskBean.option = activity.defaultConfigBean
        activity.refreshUI(activity.taskBean)
        activity.mBinding.rcyChange.refreshData(taskBeans) // 从这里开始taskBean就一定有值了

    }
}
