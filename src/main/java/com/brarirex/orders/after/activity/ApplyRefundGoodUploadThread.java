/*
 * Uploads the voucher photos of a return request as one multipart POST on a background thread,
 * then hands over to ApplyRefundGoodActivity to submit or update the return. Local paths are sent
 * as files, while entries starting with "http" are left out. On a successful reply, the server's
 * upload records are appended to activity.uploadedIcons before changeMode chooses between
 * updateReturn and submitReturn, so the records are in place before either method runs. The thread
 * reads and writes activity fields directly; only the dialog cancel is posted back to the UI
 * thread.
 */
package com.brarirex.orders.after.activity;

import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SearchResourceUploadResult;
import com.brarirex.util.ImageCompressor;

import java.io.File;
import java.io.IOException;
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

class ApplyRefundGoodUploadThread extends Thread {
    final ApplyRefundGoodActivity activity;
    final String url;
    /**
     * Raw list whose entries are each cast to String: either a local file path or an address
     * starting with "http".
     */
    final List files;

    ApplyRefundGoodUploadThread(ApplyRefundGoodActivity activity, String url, List files) {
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
            HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader("Accept", "application/json");
            MultipartEntity httpEntity = new MultipartEntity();
            // A text part OPType with the value "1" is sent alongside the files.
            httpEntity.addPart("OPType",new StringBody("1", Charset.forName("UTF-8")));

            for (int i = 0; i < files.size(); i++) {
                // Entries starting with "http" are skipped. For a list holding one such address
                // and one local path, only the local file is attached.
                if (!((String) files.get(i)).startsWith("http")) {
                    // The file sent is the one at the path ImageCompressor.getCompressedFilePath
                    // returns for the entry, and every file shares the part name "files".
                    FileBody fileBody = new FileBody(new File(ImageCompressor.getCompressedFilePath(activity, ((String) files.get(i)))));
                    httpEntity.addPart("files", fileBody);
                }
            }

            httpPost.setEntity(httpEntity);

            // This is a blocking call; it has to stay on this worker thread because Android
            // rejects network calls on the main thread.
            HttpResponse server = httpClient.execute(httpPost);

            // A status other than 200, or a response without a body, ends the thread without
            // submitting.
            if (server.getStatusLine().getStatusCode() == 200) {
                System.out.println("服务器正常响应.....");

                HttpEntity responseEntity = server.getEntity();

                if (responseEntity != null) {
                    String result = EntityUtils.toString(responseEntity, "UTF-8");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("execSuccess")) {
                            // The full reply is parsed again with Gson into
                            // SearchResourceUploadResult to read its list of upload records.
                            SearchResourceUploadResult searchResourceUploadResult = new com.google.gson.Gson().fromJson(result, SearchResourceUploadResult.class);
                            List<SearchResourceUpload> searchResourceUploads = searchResourceUploadResult.getRetData();
                            activity.uploadedIcons.addAll(searchResourceUploads);
                        }
                        // Submission is skipped when execSuccess is false, so a failed upload
                        // does not submit without its icons.
                        if (!jsonObject.getBoolean("execSuccess")) {
                            return;
                        }
                        // changeMode decides whether the existing return is updated or a new one
                        // is submitted.
                        if (activity.changeMode) {
                            activity.updateReturn();
                        } else {
                            activity.submitReturn();
                        }
                    } catch (JSONException e) {
                        // If the reply is not valid JSON or lacks execSuccess, the submit or
                        // update still runs, with uploadedIcons unchanged, because addAll is
                        // reached only after execSuccess reads true.
                        e.printStackTrace();
                        if (activity.changeMode) {
                            activity.updateReturn();
                        } else {
                            activity.submitReturn();
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // the wait dialog is hidden on the UI thread, as a failed request hides it
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.progressDialog.cancel();
                }
            });
        } finally {
            try {
                // This runs on every exit, including the early return above, and releases the
                // client's connections; any error it raises is ignored.
                httpClient.getConnectionManager().shutdown();
            } catch (Exception ignore) {
            }
        }
    }
}
