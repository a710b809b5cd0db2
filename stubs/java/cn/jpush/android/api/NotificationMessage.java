// Stand-in for JPush's NotificationMessage (no push service here, so none is ever delivered).
package cn.jpush.android.api;

public class NotificationMessage {
}
