/*
 * Uploads image files to a server on a background thread and passes the returned upload records to
 * the refund activity. One multipart POST carries an OPType field plus a compressed copy of each
 * local path. The JSON reply is checked for execSuccess and then parsed with Gson. On success the
 * records are appended to the activity's uploads before submitRefund is called, both on this
 * worker thread. Only an IOException reaches the UI thread, to hide the wait dialog.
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

class ResourceUploadTask extends Thread {
	final String url;
    /**
     * Raw list whose elements are cast to String; any other element throws ClassCastException out
     * of run.
     */
    final List files;
    final OffLineRefundActivity activity;
	
	ResourceUploadTask(OffLineRefundActivity activity, String url, List files){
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
			MultipartEntity mpe = new MultipartEntity();
			mpe.addPart("OPType", new StringBody("1", Charset.forName("UTF-8")));
			// 本地文件才上传，网络地址跳过
			for (int i = 0; i < files.size(); i++) {
				if (!((String)files.get(i)).startsWith("http")) {
					// Every file uses the same part name "files", so the server gets repeated
					// values; if all entries start with "http", only OPType is sent.
					mpe.addPart("files", new FileBody(new File(ImageCompressor.getCompressedFilePath(activity, (String)files.get(i)))));
				}
			}
			post.setEntity(mpe);

			HttpResponse response = httpClient.execute(post);
			// 验证响应码
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				System.out.println("服务器正常响应.....");
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					String data = EntityUtils.toString(entity, "UTF-8");
					try {
						JSONObject json = new JSONObject(data);
						// A missing execSuccess key throws JSONException, which is printed and
						// ignored.
						if (json.getBoolean("execSuccess")) {
							List<SearchResourceUpload> list = 
									new com.google.gson.Gson().fromJson(data, SearchResourceUploadResult.class).getRetData();
                            activity.uploads.addAll(list);
                            activity.submitRefund();
						}
					} catch (JSONException e) {
						e.printStackTrace();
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
					activity.waitDialog.cancel();
				}
			});
		} finally {
			try {
				// Runs on every outcome; a failure while shutting down is dropped.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception ignore) {

			}
		}
	}
}
