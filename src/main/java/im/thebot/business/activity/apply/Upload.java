/*
 * Uploads one image file as the multipart field "file" to upload/image.json and keeps the
 * answered addresses of the full image (img) and its small copy (smallimg).
 */
package im.thebot.business.activity.apply;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import im.thebot.business.base.Constants;
import im.thebot.business.util.network.response.UploadResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Upload {

    public String img;
    public String smallimg;

    /**
     * Blocks until the reply arrives, so it must run off the main thread. Returns the uploaded
     * image's address (also kept in img), or null when the upload fails.
     */
    public String uploadImage(String path) {
        String boundary = "----upload" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            File file = new File(path);
            conn = (HttpURLConnection) new URL(Constants.urlNologin() + "upload/image.json").openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.writeBytes("--" + boundary + "\r\n");
            out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n").getBytes("UTF-8"));
            out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.writeBytes("\r\n--" + boundary + "--\r\n");
            out.close();

            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream reply = conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            while ((n = reply.read(buffer)) != -1) {
                text.write(buffer, 0, n);
            }
            reply.close();

            UploadResponse response = new Gson().fromJson(text.toString("UTF-8"), UploadResponse.class);
            if (response.getData().getReturncode() != 0) {
                return null;
            }
            // The upload field is itself JSON text holding both addresses.
            JsonObject upload = new JsonParser().parse(response.getData().getUpload()).getAsJsonObject();
            img = upload.get("img").getAsString();
            smallimg = upload.get("smallimg").getAsString();
            return img;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
