// Stand-in for the Huawei video editor's material service, which can't be had here: asks the material
// library that the system property tttj.materialsUrl names (the stand-in server) for the material's
// kind and file, and downloads the file to where the editor keeps its materials, the app's
// files/content/<kind>/<material id>. Without the setting every download fails.
package com.huawei.hms.videoeditor.materials;

import android.app.ActivityThread;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.json.JSONException;
import org.json.JSONObject;

public class HVEMaterialsManager {
    public static void downloadMaterialById(HVEDownloadMaterialRequest request, HVEDownloadMaterialListener listener) {
        File content = new File(ActivityThread.currentApplication().getFilesDir(), "content");
        new Thread(() -> download(content, request.getMaterialId(), listener), "hve-materials").start();
    }

    private static void download(File content, String id, HVEDownloadMaterialListener listener) {
        String library = System.getProperty("tttj.materialsUrl");
        try {
            if (library == null) throw new IOException("Huawei material service is not available");
            JSONObject material = new JSONObject(new String(read(library + URLEncoder.encode(id, "UTF-8")), StandardCharsets.UTF_8))
                    .getJSONObject("data");
            File file = new File(new File(content, material.getString("kind")), id);
            if (file.exists()) {
                listener.onAlreadyDownload(file.getPath());
                return;
            }
            File part = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            Files.write(part.toPath(), read(material.getString("url")));
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            listener.onProgress(100);
            listener.onSuccess(file.getPath());
        } catch (IOException | JSONException e) {
            listener.onFailed(e);
        }
    }

    private static byte[] read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) throw new IOException(url + ": " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }
}
