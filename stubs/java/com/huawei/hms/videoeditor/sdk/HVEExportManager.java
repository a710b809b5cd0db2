// Stand-in for the Huawei video editor's exporter: the editing engine does not run here, so an
// export reports that it failed.
package com.huawei.hms.videoeditor.sdk;

import android.net.Uri;
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty;

public class HVEExportManager {
    public interface HVEExportVideoCallback {
        void onCompileProgress(long time, long progress);

        void onCompileFinished(String outPath, Uri localUrl);

        void onCompileFailed(int code, String errorMsg);
    }

    public void exportVideo(HuaweiVideoEditor editor, HVEExportVideoCallback callback, HVEVideoProperty property,
                            String outputPath) {
        callback.onCompileFailed(-1, "video export is not available: the editing engine does not run here");
    }
}
