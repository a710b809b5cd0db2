// Stand-in for the Huawei video editor's video asset: size, duration and whether it has sound come
// from ffprobe; it holds its trims, volume and mirror state. Assets on a video lane follow one another.
package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.bean.HVESize;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import java.io.IOException;

public class HVEVideoAsset extends HVEVisibleAsset {
    private long fileDuration;
    private long trimIn;
    private long trimOut;
    private int width;
    private int height;
    private float volume = 1f;
    private boolean mirror;
    private boolean hasAudio;

    public HVEVideoAsset(HVELane lane, String path) {
        super(lane, path);
        probe();
        size = new HVESize(width, height);
    }

    private HVEVideoAsset(HVELane lane, HVEVideoAsset source) {
        super(lane, source.path);
        fileDuration = source.fileDuration;
        trimIn = source.trimIn;
        trimOut = source.trimOut;
        width = source.width;
        height = source.height;
        volume = source.volume;
        mirror = source.mirror;
        hasAudio = source.hasAudio;
    }

    /**
     * Where ffprobe is missing or fails, the asset silently keeps a 0×0 size, zero duration and no
     * sound, while the SDK reads these from the file itself.
     */
    private void probe() {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error",
                    "-show_entries", "stream=codec_type,width,height:format=duration", "-of", "default=nw=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            for (String line : new String(process.getInputStream().readAllBytes()).split("\n")) {
                String[] pair = line.trim().split("=", 2);
                if (pair.length < 2 || pair[1].equals("N/A")) continue;
                switch (pair[0]) {
                    case "codec_type": hasAudio |= pair[1].equals("audio"); break;
                    case "width": width = Integer.parseInt(pair[1]); break;
                    case "height": height = Integer.parseInt(pair[1]); break;
                    case "duration": fileDuration = Math.round(Double.parseDouble(pair[1]) * 1000); break;
                }
            }
            process.waitFor();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    @Override
    public HVEVideoAsset copy(HVELane lane) {
        return copyInto(new HVEVideoAsset(lane, this));
    }

    @Override
    public long getStartTime() {
        long start = 0;
        for (HVEAsset asset : lane.getAssets()) {
            if (asset == this) break;
            start += asset.getDuration();
        }
        return start;
    }

    @Override
    public long getDuration() {
        return Math.max(0, fileDuration - trimIn - trimOut);
    }

    public boolean trim(HVELane.HVETrimType type, long delta) {
        if (delta < 0 || delta > getDuration()) return false;
        if (type == HVELane.HVETrimType.TRIM_IN) trimIn += delta; else trimOut += delta;
        return true;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setHorizontalMirrorState(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean getHorizontalMirrorState() {
        return mirror;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public boolean hasAudio() {
        return hasAudio;
    }
}
