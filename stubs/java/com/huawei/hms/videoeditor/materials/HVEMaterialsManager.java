// Stand-in for the Huawei video editor's material service: not reachable here, so every download
// reports failure.
package com.huawei.hms.videoeditor.materials;

public class HVEMaterialsManager {
    public static void downloadMaterialById(HVEDownloadMaterialRequest request, HVEDownloadMaterialListener listener) {
        listener.onFailed(new Exception("Huawei material service is not available"));
    }
}
