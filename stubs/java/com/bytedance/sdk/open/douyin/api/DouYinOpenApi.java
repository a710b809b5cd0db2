// Stand-in for the Douyin open SDK's API: reports whether Douyin is installed; sharing is not
// available here, so share() sends nothing and returns false.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.aweme.utils.AppUtil;

public class DouYinOpenApi {
    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean isAppInstalled() {
        return AppUtil.isAppInstalled(activity, "com.ss.android.ugc.aweme");
    }

    public boolean share(Share.Request request) {
        return false;
    }
}
