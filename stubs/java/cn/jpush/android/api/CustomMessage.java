// Stand-in for JPush's CustomMessage (no push service here, so none is ever delivered).
package cn.jpush.android.api;

public class CustomMessage {
}
