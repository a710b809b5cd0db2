// Stand-in for Aliyun one-key phone auth: no carrier gateway here, so the environment check and
// token requests report failure through the listener and the app's own sign-in fallback runs.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    private static final String UNAVAILABLE = "{\"code\":\"600011\",\"msg\":\"one-key login is not available\"}";
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIControlClickListener uiClickListener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void closeAuthPageReturnBack(boolean returnBack) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
    }

    /**
     * Always sends the same unavailable result to onTokenFailed of the listener last passed to
     * getInstance, and does nothing if that listener is null, whereas the real SDK checks the
     * carrier network first.
     */
    public void checkEnvAvailable(int type) {
        if (listener != null) listener.onTokenFailed(UNAVAILABLE);
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) listener.onTokenFailed(UNAVAILABLE);
    }

    /**
     * Always false here, since no auth page or privacy checkbox is ever shown.
     */
    public boolean queryCheckBoxIsChecked() {
        return false;
    }

    public void quitLoginPage() {
    }
}
