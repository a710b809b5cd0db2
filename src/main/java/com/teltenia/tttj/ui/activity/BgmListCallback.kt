/*
 * Picks the task's saved background track, or else the first one, and wires the music row to open
 * the music dialog with this list. The dialog's result goes to BgmSelectedCallback.
 */
package com.teltenia.tttj.ui.activity

import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.bean.BgmBean
import com.teltenia.tttj.ui.dialog.ConfigBgMusicDialog
import com.teltenia.tttj.utils.setOnSafeClickListener

class BgmListCallback(private val activity: MakeVideoActivity) :
    ((List<BgmBean>) -> Unit) {
    override fun invoke(bgmList: List<BgmBean>) {
        // If bgmId matches no entry, the first track is used; an empty list leaves the selection
        // null.
        activity.selectBgmBean =
            bgmList.firstOrNull { it.id == activity.taskBean.option!!.bgmId }
                ?: bgmList.firstOrNull()
        activity.mBinding.rlMusic.setOnSafeClickListener {
            // A task flagged isPlace gets a toast instead of the dialog.
            if (activity.taskBean.isPlace) {
                ToastUtils.showShort("请选择短剧")
                return@setOnSafeClickListener
            }
            ConfigBgMusicDialog.show(
                activity.taskBean,
                bgmList,
                activity.selectBgmBean ?: return@setOnSafeClickListener,
                BgmSelectedCallback(activity)
            )
        }
        activity.mBinding.bgMusicValueTv.text = activity.selectBgmBean?.name
    }
}
