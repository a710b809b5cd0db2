// Stand-in for the Douyin open SDK's AppUtil: asks the package manager whether an app is installed.
package com.bytedance.sdk.open.aweme.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
