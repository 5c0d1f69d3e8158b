/*
 * Uploads the review photos on a worker thread, then submits the review. It builds one multipart
 * POST with an OPType field and one files part per compressed image, and reads the JSON reply.
 * Gson parses retDatas into PicBean items, which are appended to the activity's picBeans before
 * submitEval is called with the current rating, text and pictures. A 413 reply shows a size toast
 * on the UI thread. Other statuses, parse failures and IO errors are only logged, so the review is
 * not submitted.
 */
package com.brarirex.orders.activity;

import android.widget.Toast;

import com.brarirex.bean.PicBean;
import com.brarirex.util.ImageCompressor;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

class ImageUploadThread extends Thread {
    final CommentGoodActivity activity;
    final String url;
    /**
     * Raw list of local image paths; each element is cast to String when it is read.
     */
    final List files;

    ImageUploadThread(CommentGoodActivity activity, String url, List files) {
        this.activity = activity;
        this.url = url;
        this.files = files;
    }

    @Override
    public void run() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // as on Android, the client follows the system's proxy settings
        httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
        try {
            HttpPost post = new HttpPost(url);
            post.setHeader("Accept", "application/json");

            HttpResponse response;
            MultipartEntity entity = new MultipartEntity();
            entity.addPart("OPType", new StringBody("1", Charset.forName("UTF-8")));
            for (int i = 0; i < this.files.size(); i++) {
                // Each path goes through ImageCompressor, and the file at the returned path is the
                // one uploaded. Every file uses the same part name, files.
                File file = new File(ImageCompressor.getCompressedFilePath(activity, (String) files.get(i)));
                entity.addPart("files", new FileBody(file));

            }

            post.setEntity(entity);

            // 发送请求
            response = httpClient.execute(post);
            // 获取服务器返回码
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                System.out.println("服务器正常响应.....");
                HttpEntity resEntity = response.getEntity();
                if (resEntity != null) {
                    String content = EntityUtils.toString(resEntity, "UTF-8");
                    try {
                        JSONObject jeJsonObject = new JSONObject(content);
                        boolean execSuccess = jeJsonObject
                                .getBoolean("execSuccess");
                        if (execSuccess) {
                            Type type = new PicListTypeToken(this).getType();
                            Gson gsonParser = new Gson();
                            List<PicBean> list = gsonParser.fromJson(jeJsonObject.getString("retDatas"), type);
                            // A missing or empty picture list skips submitEval, so the review is
                            // posted only after at least one picture is stored.
                            if (list != null && list.size() > 0) {
                                activity.picBeans.addAll(list);
                                // submitEval runs on this worker thread and reads the rating bar
                                // and the text field directly.
                                activity.submitEval(activity.goodsId, activity.userId, activity.scoreBar.getRating(), activity.contentEdit.getText().toString(), activity.picBeans);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (statusCode == 413) {
                // Toasts have to be shown on the main thread
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "图片不能超过2M", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Shutting down the connection manager in finally releases the connection whatever the
            // outcome; errors from the shutdown itself are ignored.
            try {
                // 关闭连接
                httpClient.getConnectionManager().shutdown();
            } catch (Exception ignore) {
            }
        }
    }

}
