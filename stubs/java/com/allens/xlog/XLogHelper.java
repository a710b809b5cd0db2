// Stand-in for the xlog helper: nothing sets a log folder, so lines go to plain android Log.
package com.allens.xlog;

import android.util.Log;

public class XLogHelper {
    public static void i(String format, Object... args) {
        Log.i("XLogHelper", String.format(format, args));
    }

    public static void flush(boolean isSync) {
    }
}
