/*
 * Receives push SDK callbacks and records each one in the log, with no other app logic. Every
 * override first calls the base JPushMessageReceiver implementation, so whatever handling it
 * provides still runs, and then logs the callback's name. Only onRegister adds its argument to the
 * log text; every other message, notification or operation result is dropped after logging.
 */
package com.teltenia.tttj.service

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.teltenia.tttj.utils.log

class CustomJPushReceiver : JPushMessageReceiver() {
    override fun onGeofenceReceived(ctx: android.content.Context?, geofenceID: kotlin.String?) {
        super.onGeofenceReceived(ctx, geofenceID)
        log("onGeofenceReceived")
    }

    override fun onMessage(ctx: android.content.Context?, customMessage: CustomMessage?) {
        super.onMessage(ctx, customMessage)
        log("onMessage")
    }

    /**
     * Alias, tag, property and mobile-number operation results are logged by name only, so nothing
     * carried in jPushMessage is recorded.
     */
    override fun onAliasOperatorResult(ctx: android.content.Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(ctx, jPushMessage)
        log("onAliasOperatorResult")
    }

    override fun onCheckTagOperatorResult(
        ctx: android.content.Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onCheckTagOperatorResult(ctx, jPushMessage)
        log("onCheckTagOperatorResult")
    }

    override fun onCommandResult(ctx: android.content.Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(ctx, cmdMessage)
        log("onCommandResult")
    }

    /**
     * The connection flag b is passed to the base method but left out of the log, so a connect and
     * a disconnect produce the same line.
     */
    override fun onConnected(ctx: android.content.Context?, b: Boolean) {
        super.onConnected(ctx, b)
        log("onConnected")
    }

    /**
     * In-app message shows and clicks are only logged; the NotificationMessage content is not
     * inspected.
     */
    override fun onInAppMessageClick(ctx: android.content.Context?, message: NotificationMessage?) {
        super.onInAppMessageClick(ctx, message)
        log("onInAppMessageClick")
    }

    override fun onInAppMessageShow(ctx: android.content.Context?, message: NotificationMessage?) {
        super.onInAppMessageShow(ctx, message)
        log("onInAppMessageShow")
    }

    override fun onMobileNumberOperatorResult(
        ctx: android.content.Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onMobileNumberOperatorResult(ctx, jPushMessage)
        log("onMobileNumberOperatorResult")
    }

    override fun onMultiActionClicked(ctx: android.content.Context?, intent: Intent?) {
        super.onMultiActionClicked(ctx, intent)
        log("onMultiActionClicked")
    }

    /**
     * Notification arrival, dismissal, opening and unshown events each log their own name, so the
     * log tells these states apart without any payload details.
     */
    override fun onNotifyMessageArrived(
        ctx: android.content.Context?,
        notificationMessage: NotificationMessage?
    ) {
        super.onNotifyMessageArrived(ctx, notificationMessage)
        log("onNotifyMessageArrived")
    }

    override fun onNotifyMessageDismiss(
        ctx: android.content.Context?,
        notificationMessage: NotificationMessage?
    ) {
        super.onNotifyMessageDismiss(ctx, notificationMessage)
        log("onNotifyMessageDismiss")
    }

    override fun onNotifyMessageOpened(
        ctx: android.content.Context?,
        notificationMessage: NotificationMessage?
    ) {
        super.onNotifyMessageOpened(ctx, notificationMessage)
        log("onNotifyMessageOpened")
    }

    override fun onNotifyMessageUnShow(
        ctx: android.content.Context?,
        message: NotificationMessage?
    ) {
        super.onNotifyMessageUnShow(ctx, message)
        log("onNotifyMessageUnShow")
    }

    override fun onPropertyOperatorResult(
        ctx: android.content.Context?,
        jPushMessage: JPushMessage?
    ) {
        super.onPropertyOperatorResult(ctx, jPushMessage)
        log("onPropertyOperatorResult")
    }

    /**
     * Logs the string the SDK passes on registration; when it is null, string templating writes
     * the text null.
     */
    override fun onRegister(ctx: android.content.Context?, s: kotlin.String?) {
        super.onRegister(ctx, s)
        log("onRegister:$s")
    }

    override fun onTagOperatorResult(ctx: android.content.Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(ctx, jPushMessage)
        log("onTagOperatorResult")
    }

    /**
     * The parameters keep the names p0 to p3; the two Double values are forwarded to the base
     * method without being read here.
     */
    override fun onGeofenceRegion(
        p0: android.content.Context?,
        p1: String?,
        p2: Double,
        p3: Double
    ) {
        super.onGeofenceRegion(p0, p1, p2, p3)
        log("onGeofenceRegion")
    }

    /**
     * Neither result nor resultCode reaches the log, so a failed settings check logs the same line
     * as a successful one.
     */
    override fun onNotificationSettingsCheck(ctx: Context?, result: Boolean, resultCode: Int) {
        super.onNotificationSettingsCheck(ctx, result, resultCode)
        log("onNotificationSettingsCheck")
    }

}
