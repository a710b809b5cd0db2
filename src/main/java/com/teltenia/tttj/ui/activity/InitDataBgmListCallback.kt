/*
 * Chooses the background music whose id equals the task option's bgmId, else the first entry,
 * shows its name, and makes the music row open a picker that writes back the selection, label and
 * volume.
 */
package com.teltenia.tttj.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.bean.BgmBean
import com.teltenia.tttj.ui.dialog.ConfigBgMusicDialog
import com.teltenia.tttj.utils.setOnSafeClickListener

class InitDataBgmListCallback(val activity: MakeVideoQuickActivity) : ((List<BgmBean>) -> Unit) {

    override fun invoke(bgmList: List<BgmBean>) {
        activity.selectBgmBean = bgmList.firstOrNull {
            // Throws if taskBean.option is null.
            it.id == activity.taskBean.option!!.bgmId
        } ?: bgmList.firstOrNull()
        activity.mBinding.rlMusic.setOnSafeClickListener {
            if (activity.taskBean.isPlace) {
                ToastUtils.showShort("请选择短剧")
                return@setOnSafeClickListener
            }

            // An empty list leaves no selection, so the click returns without opening the dialog.
            ConfigBgMusicDialog.show(activity.taskBean, bgmList, activity.selectBgmBean ?: return@setOnSafeClickListener, { selectBgm, f ->
                activity.selectBgmBean = selectBgm
                activity.mBinding.bgMusicValueTv.text = activity.selectBgmBean?.name
                activity.taskBean.option!!.bgmVolume = f
            })
        }
        activity.mBinding.bgMusicValueTv.text = activity.selectBgmBean?.name
    }
}
