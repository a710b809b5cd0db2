// Stand-in for the Huawei video editor's canvas ratio: holds numerator and denominator.
package com.huawei.hms.videoeditor.sdk.bean;

public class HVERational {
    public final int num;
    public final int den;

    public HVERational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
