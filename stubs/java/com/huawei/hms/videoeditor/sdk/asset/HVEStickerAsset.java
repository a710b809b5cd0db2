// Stand-in for the Huawei video editor's sticker asset: an image placed over a time span; its size
// is the image's own once the file can be read.
package com.huawei.hms.videoeditor.sdk.asset;

import android.graphics.BitmapFactory;
import com.huawei.hms.videoeditor.sdk.bean.HVEPosition2D;
import com.huawei.hms.videoeditor.sdk.bean.HVESize;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

public class HVEStickerAsset extends HVEVisibleAsset {
    private final long startTime;
    private final long duration;
    private HVEPosition2D position;

    public HVEStickerAsset(HVELane lane, String path, long startTime, long duration) {
        super(lane, path);
        this.startTime = startTime;
        this.duration = duration;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            size = new HVESize(bounds.outWidth, bounds.outHeight);
            position = new HVEPosition2D(0f, 0f);
        }
    }

    @Override
    public HVEStickerAsset copy(HVELane lane) {
        HVEStickerAsset asset = copyInto(new HVEStickerAsset(lane, path, startTime, duration));
        asset.position = position;
        return asset;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public HVEPosition2D getPosition() {
        return position;
    }
}
