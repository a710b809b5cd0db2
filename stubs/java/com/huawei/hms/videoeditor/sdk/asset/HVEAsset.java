// Stand-in for the Huawei video editor's asset: a file placed on a lane.
package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.lane.HVELane;

public abstract class HVEAsset {
    protected final HVELane lane;
    protected final String path;

    protected HVEAsset(HVELane lane, String path) {
        this.lane = lane;
        this.path = path;
    }

    public abstract HVEAsset copy(HVELane lane);

    public abstract long getStartTime();

    public abstract long getDuration();

    public long getEndTime() {
        return getStartTime() + getDuration();
    }

    public String getPath() {
        return path;
    }

    public int getLaneIndex() {
        return lane.getIndex();
    }

    public int getIndex() {
        return lane.getAssets().indexOf(this);
    }
}
