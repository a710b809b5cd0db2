// Stand-in for JPush's CmdMessage (no push service here, so none is ever delivered).
package cn.jpush.android.api;

public class CmdMessage {
}
