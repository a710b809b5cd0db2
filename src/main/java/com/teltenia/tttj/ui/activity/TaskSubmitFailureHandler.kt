/*
 * Handles a failed task submission by logging the code and message. For codes 10006 or 10009 it
 * shows a recharge dialog to non-VIP users and a point-shortage dialog, which links to
 * PointActivity, to VIP users.
 */
package com.teltenia.tttj.ui.activity

import com.blankj.utilcode.util.LogUtils
import com.teltenia.tttj.ui.dialog.PointNotEnoughDialog
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.utils.UserManager

class TaskSubmitFailureHandler(private val activity: MakeVideoActivity) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        LogUtils.e("taskSubmit failed $code $message")
        // Any other code is only logged.
        if (code == 10006 || code == 10009) {
            if (!UserManager.isVip())
                RechargeDialog.showNow(RechargeNoOpCallback)
            else
                PointNotEnoughDialog.show(activity, activity.expendPoint, OpenPointCallback(activity))
        }
    }
}
