// Stand-in for the Huawei video editor's material download listener.
package com.huawei.hms.videoeditor.materials;

public interface HVEDownloadMaterialListener {
    void onProgress(int progress);

    void onSuccess(String filePath);

    void onFailed(Exception exception);

    void onAlreadyDownload(String filePath);
}
