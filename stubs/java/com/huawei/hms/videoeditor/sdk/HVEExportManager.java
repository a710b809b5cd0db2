// Stand-in for the Huawei video editor's exporter: its renderer is not rebuilt; the timeline is handed
// on to Debian's ffmpeg, as the FFmpegKit stand-in does. Each asset of video lane 0, in order, with
// its trims, volume and mirror, is scaled and padded to the export size at the property's frame rate
// and joined to the next (H.264/AAC, silence where an asset has none); the stickers of sticker lane 0
// (the frame) are laid over the whole picture for their time span. Effects, filters and masks are not
// drawn. The export size is the property's, its long side turned as the canvas ratio (else the first
// asset) is, rounded down to even sides for H.264.
package com.huawei.hms.videoeditor.sdk;

import android.net.Uri;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEVideoAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVERational;
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty;
import com.huawei.hms.videoeditor.sdk.lane.HVEStickerLane;
import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HVEExportManager {
    public interface HVEExportVideoCallback {
        void onCompileProgress(long time, long progress);

        void onCompileFinished(String outPath, Uri localUrl);

        void onCompileFailed(int code, String errorMsg);
    }

    /**
     * Unlike the SDK, which renders the timeline itself, this needs an ffmpeg binary the process
     * can start; if it cannot start, onCompileFailed gets -1 and the exception's message.
     */
    public void exportVideo(HuaweiVideoEditor editor, HVEExportVideoCallback callback, HVEVideoProperty property,
                            String outputPath) {
        HVETimeLine timeLine = editor.getTimeLine();
        HVEVideoLane lane = timeLine.getVideoLane(0);
        List<HVEAsset> assets = lane == null ? new ArrayList<>() : lane.getAssets();
        if (assets.isEmpty()) {
            callback.onCompileFailed(-1, "the timeline has no video to export");
            return;
        }
        HVEVideoAsset first = (HVEVideoAsset) assets.get(0);
        HVERational ratio = editor.getCanvasRational();
        boolean portrait = ratio != null ? ratio.num < ratio.den : first.getHeight() > first.getWidth();
        int longSide = Math.max(property.getWidth(), property.getHeight()) / 2 * 2;
        int shortSide = Math.min(property.getWidth(), property.getHeight()) / 2 * 2;
        int width = portrait ? shortSide : longSide;
        int height = portrait ? longSide : shortSide;
        String fit = String.format(Locale.ROOT, "scale=%d:%d:force_original_aspect_ratio=decrease,pad=%1$d:%2$d:(ow-iw)/2:(oh-ih)/2,"
                + "setsar=1,fps=%d,format=yuv420p", width, height, property.getFrameRate());

        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-v", "error", "-progress", "pipe:1", "-nostats"));
        StringBuilder graph = new StringBuilder();
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < assets.size(); i++) {
            HVEVideoAsset asset = (HVEVideoAsset) assets.get(i);
            String seconds = seconds(asset.getDuration());
            command.addAll(Arrays.asList("-ss", seconds(asset.getTrimIn()), "-t", seconds, "-i", asset.getPath()));
            graph.append(String.format(Locale.ROOT, "[%d:v:0]%s%s[v%d];", i, asset.getHorizontalMirrorState() ? "hflip," : "", fit, i));
            graph.append(asset.hasAudio()
                    ? String.format(Locale.ROOT, "[%d:a:0]volume=%s,aformat=sample_rates=44100:channel_layouts=stereo,apad=whole_dur=%s[a%d];",
                    i, asset.getVolume(), seconds, i)
                    : String.format(Locale.ROOT, "anullsrc=r=44100:cl=stereo,atrim=duration=%s[a%d];", seconds, i));
            joined.append(String.format(Locale.ROOT, "[v%d][a%d]", i, i));
        }
        graph.append(joined).append("concat=n=").append(assets.size()).append(":v=1:a=1[cat][a]");
        HVEStickerLane stickers = timeLine.getStickerLane(0);
        int input = assets.size();
        String video = "cat";
        for (HVEAsset sticker : stickers == null ? new ArrayList<HVEAsset>() : stickers.getAssets()) {
            command.addAll(Arrays.asList("-i", sticker.getPath()));
            graph.append(String.format(Locale.ROOT, ";[%d:v]scale=%d:%d[s%1$d];[%s][s%1$d]overlay=0:0:enable='between(t,%s,%s)'[o%1$d]",
                    input, width, height, video, seconds(sticker.getStartTime()), seconds(sticker.getEndTime())));
            video = "o" + input++;
        }
        command.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[" + video + "]", "-map", "[a]",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-r", String.valueOf(property.getFrameRate()),
                "-c:a", "aac", "-movflags", "+faststart", outputPath));
        long duration = timeLine.getDuration();
        new Thread(() -> run(command, duration, callback, outputPath), "hve-export").start();
    }

    private static String seconds(long millis) {
        return String.format(Locale.ROOT, "%.3f", millis / 1000.0);
    }

    private static void run(List<String> command, long duration, HVEExportVideoCallback callback, String outputPath) {
        File out = new File(outputPath);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        File log = new File(out.getPath() + ".log");
        try {
            Process process = new ProcessBuilder(command).redirectError(log).start();
            try (BufferedReader progress = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = progress.readLine()) != null; ) {
                    if (!line.startsWith("out_time_us=") || line.endsWith("N/A")) continue;
                    long time = Long.parseLong(line.substring(12)) / 1000;
                    callback.onCompileProgress(time, duration == 0 ? 0 : Math.min(100, time * 100 / duration));
                }
            }
            int code = process.waitFor();
            String message = new String(Files.readAllBytes(log.toPath())).trim();
            log.delete();
            if (code == 0) {
                callback.onCompileFinished(outputPath, Uri.fromFile(out));
            } else {
                callback.onCompileFailed(code, message.isEmpty() ? "ffmpeg exited with " + code : message);
            }
        } catch (IOException e) {
            callback.onCompileFailed(-1, String.valueOf(e.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            callback.onCompileFailed(-1, "export interrupted");
        }
    }
}
