/*
 * Background thread that uploads the selected images to url as one multipart POST. When the server
 * accepts them, it appends the returned upload records to the activity's uploadList. It then
 * continues with changePicSource or releasePicSource, depending on sourceFlag. Each image is
 * passed through ImageCompressor before it is attached under the part name "files". An HTTP 413 or
 * a network failure closes the wait dialog and shows a toast on the UI thread, while a JSON or
 * parse failure is only logged. The client's connections are shut down in finally, whatever the
 * outcome.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SearchResourceUploadResult;
import com.brarirex.util.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片
 */
class SearchImageUploadThread extends Thread {
    final SearchPictureActivity activity;
    /**
     * Target address of the multipart upload, passed in by the activity.
     */
    final String url;
    /**
     * Local image paths; each entry becomes one file part, in list order.
     */
    final List imagePaths;

    SearchImageUploadThread(SearchPictureActivity activity,
            String s, List list) {
        super();
        this.activity = activity;
        url = s;
        imagePaths = list;
    }

    public void run() {
        HttpClient httpclient;
        httpclient = new DefaultHttpClient();
        // as on Android, the client follows the system's proxy settings
        ((DefaultHttpClient) httpclient).setRoutePlanner(new SystemDefaultRoutePlanner(null));
        try {
            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Accept", "application/json");

            MultipartEntity reqEntity = new MultipartEntity();
            // OPType is sent as the UTF-8 text "1", ahead of all the file parts.
            reqEntity.addPart("OPType", new StringBody("1", Charset.forName("UTF-8")));

            String path = "";
            for (int i = 0; i < imagePaths.size(); i++) {
                path = activity.newUrls.get(i);
                ImageCompressor.getCompressedFilePath(activity, path);
                // Every file uses the same part name, so the images arrive as a repeated files
                // field in the order of imagePaths.
                reqEntity.addPart(
                        "files",
                        new FileBody(new File(ImageCompressor
                                .getCompressedFilePath(activity, (String) imagePaths.get(i)))));
            }

            httppost.setEntity(reqEntity);

            // execute blocks until the response arrives, which is why the upload runs on its own
            // thread and not on the UI thread.
            HttpResponse response = httpclient.execute(httppost);

            int stateCode = response.getStatusLine().getStatusCode();

            // Only status 200 and 413 get handling; any other status ends the method without a
            // toast.
            if (stateCode == HttpStatus.SC_OK) {
                System.out.println("服务器正常响应.....");
                HttpEntity resEntity = response.getEntity();
                if (resEntity != null) {
                    String responseBody = EntityUtils.toString(resEntity,
                            "UTF-8");
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(responseBody);
                        if (jsonObject.getBoolean("execSuccess")) {
                            SearchResourceUploadResult result = new com.google.gson.Gson()
                                    .fromJson(responseBody,
                                            SearchResourceUploadResult.class);
                            List<SearchResourceUpload> list = result
                                    .getRetData();
                            // Returned records are appended, keeping entries already in
                            // uploadList, before the follow-up request is chosen.
                            activity.uploadList.addAll(list);
                            // sourceFlag "0" goes to changePicSource; "1" and every other value,
                            // including null, go to releasePicSource.
                            if ("0".equals(activity.sourceFlag)) {
                                activity.changePicSource();
                            } else if ("1".equals(activity.sourceFlag)) {
                                activity.releasePicSource();
                            } else {
                                activity.releasePicSource();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (stateCode == HttpStatus.SC_REQUEST_TOO_LONG) {
                activity.waitDialog.cancel();
                // Toast 只能在主线程显示
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "图片过大，不能超过2M!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.waitDialog.cancel();
                    Toast.makeText(activity, "图片上传失败，请检查网络!",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            // Shutting down the connection manager releases the client's connections. Any
            // exception there is swallowed so it cannot replace the upload's own outcome.
            try {
                httpclient.getConnectionManager().shutdown();
            } catch (Exception ex) {
            }
        }
    }
}
