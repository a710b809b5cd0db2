// Stand-in for the Huawei video editor's video lane: video assets one after another.
package com.huawei.hms.videoeditor.sdk.lane;

import com.huawei.hms.videoeditor.sdk.asset.HVEVideoAsset;

public class HVEVideoLane extends HVELane {
    public HVEVideoLane(int index) {
        super(index);
    }

    @Override
    public HVEVideoLane copy() {
        return copyInto(new HVEVideoLane(getIndex()));
    }

    public HVEVideoAsset appendVideoAsset(String path) {
        HVEVideoAsset asset = new HVEVideoAsset(this, path);
        assets.add(asset);
        return asset;
    }

    public boolean cutAsset(int index, long delta, HVETrimType type) {
        return index >= 0 && index < assets.size() && ((HVEVideoAsset) assets.get(index)).trim(type, delta);
    }
}
