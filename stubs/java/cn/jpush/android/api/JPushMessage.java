// Stand-in for JPush's JPushMessage (no push service here, so none is ever delivered).
package cn.jpush.android.api;

public class JPushMessage {
}
