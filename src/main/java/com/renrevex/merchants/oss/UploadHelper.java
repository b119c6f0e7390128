/*
 * Posts a local picture to the API's oss/upload endpoint through the shared OkHttp client. The
 * picture goes Base64-encoded with a freshly generated key, and the call does not wait for the
 * reply.
 */
package com.renrevex.merchants.oss;

import android.util.Base64;
import android.util.Log;

import com.renrevex.baselib.net.HttpManager;
import com.renrevex.baselib.net.constant.ApiConstant;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads pictures to the file store behind the API.
 */
public class UploadHelper {

    /**
     * Gives at once the key the picture will be stored under; the upload itself runs in the
     * background.
     */
    public static String uploadImage(String path) {
        // A random UUID makes each key unique; the .jpg suffix is fixed whatever the file's real
        // format.
        String key = "image/" + UUID.randomUUID() + ".jpg";
        String content;
        try {
            // The whole file is read into memory; NO_WRAP keeps the Base64 text on one line for
            // the form field.
            content = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            Log.e("upload", "cannot read " + path, e);
            // If the file cannot be read, no request is sent, but the key is still returned.
            return key;
        }
        Request request = new Request.Builder()
                .url(ApiConstant.BASE_URL + "oss/upload")
                .post(new FormBody.Builder().add("key", key).add("file", content).build())
                .build();
        HttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("upload", "upload failed: " + key, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Neither the status nor the body is read; closing the response frees its
                // connection.
                response.close();
            }
        });
        return key;
    }
}
