// Stand-in for Aliyun one-key auth's custom auth-page view delegate; the page is never shown here,
// so onViewCreated is never called and no view is found.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View rootView);

    public View findViewById(int id) {
        return null;
    }
}
