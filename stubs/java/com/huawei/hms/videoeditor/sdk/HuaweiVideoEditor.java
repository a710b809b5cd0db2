// Stand-in for the Huawei video editor: holds a timeline per project (saved ones are kept for the
// process), and plays by moving the playhead on a clock with progress callbacks; nothing renders.
package com.huawei.hms.videoeditor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import com.huawei.hms.videoeditor.sdk.bean.HVERational;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HuaweiVideoEditor {
    public interface PlayCallback {
        void onPlayProgress(long timeStamp);

        void onPlayStopped();

        void onPlayFinished();

        void onPlayFailed();
    }

    public interface SeekCallback {
        void onSeekFinished();
    }

    private static final Map<String, HVETimeLine> PROJECTS = new HashMap<>();

    private final String projectId;
    private final HVETimeLine timeLine;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private PlayCallback playCallback;
    private boolean ready;
    private boolean playing;
    private long playFrom;
    private long playEnd;
    private long clockFrom;

    private HuaweiVideoEditor(String projectId, HVETimeLine timeLine) {
        this.projectId = projectId;
        this.timeLine = timeLine;
    }

    public static HuaweiVideoEditor create(Context context) {
        return create(context, null);
    }

    public static HuaweiVideoEditor create(Context context, String projectId) {
        HVETimeLine saved;
        synchronized (PROJECTS) {
            saved = projectId == null ? null : PROJECTS.get(projectId);
        }
        return new HuaweiVideoEditor(projectId == null ? UUID.randomUUID().toString() : projectId,
                saved == null ? new HVETimeLine() : saved.copy());
    }

    /**
     * Does nothing here, while the SDK's call sets up its editing engine.
     */
    public void initEnvironment() {
    }

    public HVETimeLine getTimeLine() {
        return timeLine;
    }

    public String getProjectId() {
        return projectId;
    }

    public void saveProject() {
        synchronized (PROJECTS) {
            PROJECTS.put(projectId, timeLine.copy());
        }
    }

    public HVERational getCanvasRational() {
        return timeLine.canvasRational;
    }

    public void setCanvasRational(HVERational canvasRational) {
        timeLine.canvasRational = canvasRational;
    }

    /**
     * The view is ignored and only marks the editor ready to play, while the SDK shows its preview
     * in this view group.
     */
    public void setDisplay(ViewGroup display) {
        ready = true;
    }

    public boolean isReadyPlay() {
        return ready;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void playTimeLine(long start, long end) {
        handler.removeCallbacks(tick);
        playing = false;
        if (!ready || end <= start) {
            if (playCallback != null) playCallback.onPlayFailed();
            return;
        }
        playing = true;
        playEnd = end;
        startClock(start);
    }

    private void startClock(long from) {
        timeLine.currentTime = from;
        playFrom = from;
        clockFrom = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void tick() {
        long time = playFrom + SystemClock.uptimeMillis() - clockFrom;
        if (time >= playEnd) {
            timeLine.currentTime = playEnd;
            playing = false;
            if (playCallback != null) playCallback.onPlayFinished();
            return;
        }
        timeLine.currentTime = time;
        if (playCallback != null) playCallback.onPlayProgress(time);
        handler.postDelayed(tick, 40);
    }

    public void pauseTimeLine() {
        if (!playing) return;
        handler.removeCallbacks(tick);
        playing = false;
        if (playCallback != null) playCallback.onPlayStopped();
    }

    public void seekTimeLine(long time) {
        seekTimeLine(time, null);
    }

    public void seekTimeLine(long time, SeekCallback callback) {
        long to = Math.max(0, Math.min(time, timeLine.getEndTime()));
        if (playing) startClock(to); else timeLine.currentTime = to;
        if (callback != null) handler.post(callback::onSeekFinished);
    }

    /**
     * Only stops the clock and clears readiness, while the SDK's stopEditor also releases the
     * editor's engine.
     */
    public void stopEditor() {
        handler.removeCallbacks(tick);
        playing = false;
        ready = false;
    }
}
