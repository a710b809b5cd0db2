// Stand-in for JPush's JPushMessageReceiver: no push service here, so no event reaches it.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * This body is empty, so none of the callbacks below is ever called; in JPush, onReceive
     * passes each push broadcast on to them.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public void onMessage(Context context, CustomMessage message) {}
    public void onAliasOperatorResult(Context context, JPushMessage message) {}
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {}
    public void onTagOperatorResult(Context context, JPushMessage message) {}
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {}
    public void onPropertyOperatorResult(Context context, JPushMessage message) {}
    public void onCommandResult(Context context, CmdMessage message) {}
    public void onConnected(Context context, boolean connected) {}
    public void onRegister(Context context, String registrationId) {}
    public void onInAppMessageClick(Context context, NotificationMessage message) {}
    public void onInAppMessageShow(Context context, NotificationMessage message) {}
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {}
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}
    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {}
    public void onMultiActionClicked(Context context, Intent intent) {}
    public void onGeofenceReceived(Context context, String geofenceId) {}
    public void onGeofenceRegion(Context context, String geofenceId, double longitude, double latitude) {}
    public void onNotificationSettingsCheck(Context context, boolean enabled, int source) {}
}
