/*
 * Failure handler for task submission: it logs the code and message, and for two specific codes
 * offers either a recharge or points.
 */
package com.teltenia.tttj.ui.activity

import com.blankj.utilcode.util.LogUtils
import com.teltenia.tttj.ui.dialog.PointNotEnoughDialog
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.utils.UserManager

// Parameter: activity: MakeVideoQuickActivity
class MakeVideoQuickActivityTaskSubmitFailed(private val activity: MakeVideoQuickActivity) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        LogUtils.e("taskSubmit failed $code $message")
        // Only codes 10006 and 10009 open a dialog, and any other code is only logged. Non-VIP
        // users get RechargeDialog with a no-op action. VIP users get PointNotEnoughDialog with
        // expendPoint and an action that opens PointActivity.
        if (code == 10006 || code == 10009) {
            if (!UserManager.isVip()) RechargeDialog.showNow(MakeVideoQuickActivityTaskSubmitEmpty)
            else PointNotEnoughDialog.show(
                activity,
                activity.expendPoint,
                MakeVideoQuickActivityTaskSubmitPoint(activity)
            )
        }
    }
}
