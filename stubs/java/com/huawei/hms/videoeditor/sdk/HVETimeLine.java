// Stand-in for the Huawei video editor's timeline: its video, effect and sticker lanes, the canvas
// ratio and the playhead (a saved project keeps all but the playhead).
package com.huawei.hms.videoeditor.sdk;

import com.huawei.hms.videoeditor.sdk.bean.HVERational;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.lane.HVEStickerLane;
import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane;
import java.util.ArrayList;
import java.util.List;

public class HVETimeLine {
    private final List<HVEVideoLane> videoLanes = new ArrayList<>();
    private final List<HVEEffectLane> effectLanes = new ArrayList<>();
    private final List<HVEStickerLane> stickerLanes = new ArrayList<>();
    long currentTime;
    HVERational canvasRational;

    HVETimeLine copy() {
        HVETimeLine timeLine = new HVETimeLine();
        for (HVEVideoLane lane : videoLanes) timeLine.videoLanes.add(lane.copy());
        for (HVEEffectLane lane : effectLanes) timeLine.effectLanes.add(lane.copy());
        for (HVEStickerLane lane : stickerLanes) timeLine.stickerLanes.add(lane.copy());
        timeLine.canvasRational = canvasRational;
        return timeLine;
    }

    public List<HVEVideoLane> getAllVideoLane() {
        return new ArrayList<>(videoLanes);
    }

    public List<HVEEffectLane> getAllEffectLane() {
        return new ArrayList<>(effectLanes);
    }

    public List<HVEStickerLane> getAllStickerLane() {
        return new ArrayList<>(stickerLanes);
    }

    public HVEVideoLane appendVideoLane() {
        HVEVideoLane lane = new HVEVideoLane(videoLanes.size());
        videoLanes.add(lane);
        return lane;
    }

    public HVEEffectLane appendEffectLane() {
        HVEEffectLane lane = new HVEEffectLane(effectLanes.size());
        effectLanes.add(lane);
        return lane;
    }

    public HVEStickerLane appendStickerLane() {
        HVEStickerLane lane = new HVEStickerLane(stickerLanes.size());
        stickerLanes.add(lane);
        return lane;
    }

    public HVEVideoLane getVideoLane(int index) {
        return index >= 0 && index < videoLanes.size() ? videoLanes.get(index) : null;
    }

    public HVEEffectLane getEffectLane(int index) {
        return index >= 0 && index < effectLanes.size() ? effectLanes.get(index) : null;
    }

    public HVEStickerLane getStickerLane(int index) {
        return index >= 0 && index < stickerLanes.size() ? stickerLanes.get(index) : null;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getEndTime() {
        long end = 0;
        List<HVELane> lanes = new ArrayList<>(videoLanes);
        lanes.addAll(stickerLanes);
        for (HVELane lane : lanes) end = Math.max(end, lane.getDuration());
        return end;
    }

    public long getDuration() {
        return getEndTime();
    }
}
