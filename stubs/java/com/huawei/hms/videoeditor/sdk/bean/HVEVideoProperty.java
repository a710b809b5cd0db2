// Stand-in for the Huawei video editor's export settings: holds the values only.
package com.huawei.hms.videoeditor.sdk.bean;

public class HVEVideoProperty {
    public enum EncodeType { ENCODE_H_264 }

    private final int width;
    private final int height;
    private final int frameRate;
    private final EncodeType encodeType;
    private boolean encodeColorMode;

    public HVEVideoProperty(int width, int height, int frameRate, EncodeType encodeType) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.encodeType = encodeType;
    }

    public void setEncodeColorMode(boolean encodeColorMode) {
        this.encodeColorMode = encodeColorMode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }
}
