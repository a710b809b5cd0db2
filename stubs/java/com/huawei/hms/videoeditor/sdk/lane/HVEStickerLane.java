// Stand-in for the Huawei video editor's sticker lane.
package com.huawei.hms.videoeditor.sdk.lane;

import com.huawei.hms.videoeditor.sdk.asset.HVEStickerAsset;

public class HVEStickerLane extends HVELane {
    public HVEStickerLane(int index) {
        super(index);
    }

    @Override
    public HVEStickerLane copy() {
        return copyInto(new HVEStickerLane(getIndex()));
    }

    public HVEStickerAsset appendStickerAsset(String path, long startTime, long duration) {
        HVEStickerAsset asset = new HVEStickerAsset(this, path, startTime, duration);
        assets.add(asset);
        return asset;
    }
}
