// Stand-in for HMS LogUtil: plain android Log.
package com.huawei.hms.base.ui;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
