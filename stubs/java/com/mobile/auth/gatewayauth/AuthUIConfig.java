// Stand-in for Aliyun one-key login's AuthUIConfig: the builder only holds the values it is given.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

/**
 * Setters only record their values in a map, keyed by the setter name without "set", and nothing
 * reads them back, whereas the real SDK styles its auth page from these settings.
 */
public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object... value) {
            values.put(key, value.length == 1 ? value[0] : value);
            return this;
        }

        public Builder setNavHidden(boolean v) { return put("NavHidden", v); }
        public Builder setNumberTypeface(Typeface v) { return put("NumberTypeface", v); }
        public Builder setNumberSizeDp(int v) { return put("NumberSizeDp", v); }
        public Builder setNumberColor(int v) { return put("NumberColor", v); }
        public Builder setNumFieldOffsetY(int v) { return put("NumFieldOffsetY", v); }
        public Builder setAppPrivacyOne(String a, String b) { return put("AppPrivacyOne", a, b); }
        public Builder setAppPrivacyTwo(String a, String b) { return put("AppPrivacyTwo", a, b); }
        public Builder setAppPrivacyColor(int a, int b) { return put("AppPrivacyColor", a, b); }
        public Builder setPrivacyTextSizeDp(int v) { return put("PrivacyTextSizeDp", v); }
        public Builder setLogBtnOffsetY(int v) { return put("LogBtnOffsetY", v); }
        public Builder setLogBtnText(String v) { return put("LogBtnText", v); }
        public Builder setLogBtnHeight(int v) { return put("LogBtnHeight", v); }
        public Builder setLogBtnTextSizeDp(int v) { return put("LogBtnTextSizeDp", v); }
        public Builder setLogBtnBackgroundPath(String v) { return put("LogBtnBackgroundPath", v); }
        public Builder setLogBtnTextColor(int v) { return put("LogBtnTextColor", v); }
        public Builder setSwitchAccHidden(boolean v) { return put("SwitchAccHidden", v); }
        public Builder setSwitchAccText(String v) { return put("SwitchAccText", v); }
        public Builder setSloganTextColor(int v) { return put("SloganTextColor", v); }
        public Builder setSloganTextSizeDp(int v) { return put("SloganTextSizeDp", v); }
        public Builder setSloganOffsetY(int v) { return put("SloganOffsetY", v); }
        public Builder setCheckedImgDrawable(Drawable v) { return put("CheckedImgDrawable", v); }
        public Builder setUncheckedImgDrawable(Drawable v) { return put("UncheckedImgDrawable", v); }
        public Builder setLogBtnToastHidden(boolean v) { return put("LogBtnToastHidden", v); }
        public Builder setPrivacyAlertIsNeedShow(boolean v) { return put("PrivacyAlertIsNeedShow", v); }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v) { return put("PrivacyAlertIsNeedAutoLogin", v); }
        public Builder setPrivacyAlertMaskIsNeedShow(boolean v) { return put("PrivacyAlertMaskIsNeedShow", v); }
        public Builder setPrivacyAlertWidth(int v) { return put("PrivacyAlertWidth", v); }
        public Builder setPrivacyAlertHeight(int v) { return put("PrivacyAlertHeight", v); }
        public Builder setPrivacyAlertContentColor(int v) { return put("PrivacyAlertContentColor", v); }
        public Builder setPrivacyAlertCornerRadiusArray(int[] v) { return put("PrivacyAlertCornerRadiusArray", v); }
        public Builder setPrivacyAlertContentHorizontalMargin(int v) { return put("PrivacyAlertContentHorizontalMargin", v); }
        public Builder setPrivacyAlertContentVerticalMargin(int v) { return put("PrivacyAlertContentVerticalMargin", v); }
        public Builder setPrivacyAlertCloseBtnShow(boolean v) { return put("PrivacyAlertCloseBtnShow", v); }
        public Builder setPrivacyAlertBtnTextColor(int v) { return put("PrivacyAlertBtnTextColor", v); }
        public Builder setPrivacyAlertContentBaseColor(int v) { return put("PrivacyAlertContentBaseColor", v); }
        public Builder setPrivacyAlertAlignment(int v) { return put("PrivacyAlertAlignment", v); }
        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable v) { return put("PrivacyAlertBtnBackgroundImgDrawable", v); }
        public Builder setPrivacyAlertContentTextSize(int v) { return put("PrivacyAlertContentTextSize", v); }
        public Builder setPrivacyAlertTitleTextSize(int v) { return put("PrivacyAlertTitleTextSize", v); }
        public Builder setPrivacyAlertBtnHeigth(int v) { return put("PrivacyAlertBtnHeigth", v); }
        public Builder setPrivacyOffsetY_B(int v) { return put("PrivacyOffsetY_B", v); }
        public Builder setAuthPageActIn(String a, String b) { return put("AuthPageActIn", a, b); }
        public Builder setAuthPageActOut(String a, String b) { return put("AuthPageActOut", a, b); }
        public Builder setVendorPrivacyPrefix(String v) { return put("VendorPrivacyPrefix", v); }
        public Builder setVendorPrivacySuffix(String v) { return put("VendorPrivacySuffix", v); }
        public Builder setStatusBarColor(int v) { return put("StatusBarColor", v); }
        public Builder setDialogWidth(int v) { return put("DialogWidth", v); }
        public Builder setDialogHeight(int v) { return put("DialogHeight", v); }
        public Builder setDialogBottom(boolean v) { return put("DialogBottom", v); }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
