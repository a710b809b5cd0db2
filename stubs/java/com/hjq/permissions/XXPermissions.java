// Stand-in for XXPermissions: a permission request through the activity; permissions Android
// already reports granted go straight to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static IPermissionInterceptor interceptor = new IPermissionInterceptor() {};

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setInterceptor(IPermissionInterceptor interceptor) {
        XXPermissions.interceptor = interceptor;
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Context c = context;
        while (!(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        Activity activity = (Activity) c;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                interceptor.requestPermissions(activity, new ArrayList<>(permissions), callback);
                return;
            }
        }
        interceptor.grantedPermissions(activity, new ArrayList<>(permissions), new ArrayList<>(permissions), true, callback);
    }
}
