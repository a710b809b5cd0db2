// Stand-in for the Huawei video editor's lane: an ordered list of assets.
package com.huawei.hms.videoeditor.sdk.lane;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import java.util.ArrayList;
import java.util.List;

public abstract class HVELane {
    public enum HVETrimType { TRIM_IN, TRIM_OUT }

    private final int index;
    protected final List<HVEAsset> assets = new ArrayList<>();

    protected HVELane(int index) {
        this.index = index;
    }

    public abstract HVELane copy();

    protected <T extends HVELane> T copyInto(T lane) {
        for (HVEAsset asset : assets) lane.assets.add(asset.copy(lane));
        return lane;
    }

    public int getIndex() {
        return index;
    }

    public List<HVEAsset> getAssets() {
        return new ArrayList<>(assets);
    }

    public long getDuration() {
        long end = 0;
        for (HVEAsset asset : assets) end = Math.max(end, asset.getEndTime());
        return end;
    }

    public void removeAllAssets() {
        assets.clear();
    }

    public boolean removeAsset(int index) {
        if (index < 0 || index >= assets.size()) return false;
        assets.remove(index);
        return true;
    }
}
