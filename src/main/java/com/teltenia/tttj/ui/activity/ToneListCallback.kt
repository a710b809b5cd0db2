/*
 * Selects the tone matching the task's anchorId and wires the voice row to open the dub dialog
 * with this list. The dialog's result goes to ToneSelectedCallback.
 */
package com.teltenia.tttj.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.bean.ToneBean
import com.teltenia.tttj.ui.dialog.ConfigDubDialog
import com.teltenia.tttj.utils.setOnSafeClickListener

class ToneListCallback(private val activity: MakeVideoActivity) : ((List<ToneBean>) -> Unit) {
    override fun invoke(toneList: List<ToneBean>) {
        // There is no first-entry fallback here, so an unmatched anchorId leaves the selection
        // null and the label without a name.
        activity.selectToneBean =
            toneList.firstOrNull { it.id == activity.taskBean.option!!.anchorId }
        activity.mBinding.rlVoice.setOnSafeClickListener {
            // A task flagged isPlace gets a toast instead of the dialog.
            if (activity.taskBean.isPlace) {
                ToastUtils.showShort("请选择短剧")
                return@setOnSafeClickListener
            }
            ConfigDubDialog.show(
                activity.taskBean,
                toneList,
                activity.selectToneBean ?: toneList.firstOrNull() ?: return@setOnSafeClickListener,
                ToneSelectedCallback(activity)
            )
        }
        activity.mBinding.dubValueTv.text = activity.selectToneBean?.name
    }
}
