/*
 * Selects the voice matching the option's anchorId, shows its name, and makes the voice row open a
 * dubbing dialog that writes back the voice, label, volume and speed.
 */
package com.teltenia.tttj.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.bean.ToneBean
import com.teltenia.tttj.ui.dialog.ConfigDubDialog
import com.teltenia.tttj.utils.setOnSafeClickListener

class InitDataToneListCallback(val activity: MakeVideoQuickActivity) : ((List<ToneBean>) -> Unit) {

    override fun invoke(toneList: List<ToneBean>) {
        // There is no first-entry fallback here, so with no match the label stays blank.
        activity.selectToneBean = toneList.firstOrNull {
            it.id == activity.taskBean.option!!.anchorId
        }
        activity.mBinding.rlVoice.setOnSafeClickListener {
            if (activity.taskBean.isPlace) {
                ToastUtils.showShort("请选择短剧")
                return@setOnSafeClickListener
            }

            // The dialog starts on the first voice when none matched; an empty list returns
            // without opening it.
            ConfigDubDialog.show(activity.taskBean, toneList, activity.selectToneBean ?: toneList.firstOrNull() ?: return@setOnSafeClickListener, { selectTone, f, f1 ->
                activity.selectToneBean = selectTone
                activity.mBinding.dubValueTv.text = activity.selectToneBean?.name
                activity.taskBean.option!!.anchorVolume = f
                activity.taskBean.option!!.anchorSpeed = f1
            })
        }
        activity.mBinding.dubValueTv.text = activity.selectToneBean?.name
    }
}
