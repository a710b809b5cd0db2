// Stand-in for the Huawei video editor's position value.
package com.huawei.hms.videoeditor.sdk.bean;

public class HVEPosition2D {
    public final float xPos;
    public final float yPos;

    public HVEPosition2D(float xPos, float yPos) {
        this.xPos = xPos;
        this.yPos = yPos;
    }
}
