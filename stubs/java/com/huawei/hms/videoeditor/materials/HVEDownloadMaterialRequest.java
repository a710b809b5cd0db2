// Stand-in for the Huawei video editor's material download request: holds the material id.
package com.huawei.hms.videoeditor.materials;

public class HVEDownloadMaterialRequest {
    private final String materialId;

    public HVEDownloadMaterialRequest(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialId() {
        return materialId;
    }
}
