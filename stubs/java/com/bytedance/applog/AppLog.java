// Stand-in for ByteDance AppLog (analytics): nothing is reported and no device id is issued.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void init(Context context, InitConfig config) {
    }

    public static String getDid() {
        return "";
    }
}
