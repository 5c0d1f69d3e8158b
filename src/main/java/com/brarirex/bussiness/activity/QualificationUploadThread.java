/*
 * Uploads qualification images for CommitQuoteActivity as one multipart POST on a background
 * thread and reports the outcome through the activity's handler. Each path in filePaths goes
 * through ImageCompressor, and the resulting file is added as a "files" part next to an OPType
 * text field. On HTTP 200 with execSuccess true, the first returned upload's icon id and file URL
 * are written onto the qualification at activity.qualificationIndex and message 1 is sent. Every
 * other outcome, exceptions included, sends message 2, the two codes QuoteUploadHandler handles.
 */
package com.brarirex.bussiness.activity;

import android.widget.Toast;

import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SearchResourceUploadResult;
import com.brarirex.bean.qualificationBean;
import com.brarirex.util.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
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

class QualificationUploadThread extends Thread {
	final CommitQuoteActivity activity;
	final String url;
	/**
	 * Raw List of image paths; each element is cast to String when read, so a non-String element
	 * throws and is reported as message 2.
	 */
	final List filePaths;

	QualificationUploadThread(CommitQuoteActivity activity, String url, List filePaths) {
		super();
		this.activity = activity;
		this.url = url;
		this.filePaths = filePaths;
	}

	public void run() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// as on Android, the client follows the system's proxy settings
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
		HttpPost httpPost;
		HttpResponse httpResponse;
		int returnCode;

		try {
			httpPost = new HttpPost(url);
			httpPost.setHeader("Accept", "application/json");
			MultipartEntity entity = new MultipartEntity();
			StringBody strBody = null; // 文本内容
			strBody = new StringBody("1", Charset.forName("UTF-8"));
			entity.addPart("OPType", strBody);

			for (int i = 0; i < filePaths.size(); i++) {
				// result is not used
				ImageCompressor.getCompressedFilePath(activity,
						activity.imagePaths.get(i));

				// The compressed copy is the file that gets uploaded, not the original path.
				File file = new File(ImageCompressor.getCompressedFilePath(
						activity, (String) filePaths.get(i)));
				FileBody fileBody = new FileBody(file);
				
				// Every file uses the same part name "files", so the server receives them as one
				// repeated field; an empty filePaths sends only OPType.
				entity.addPart("files", fileBody);
			}

			httpPost.setEntity(entity);

			// execute blocks until the server answers, which is why this work runs in a separate
			// Thread rather than on the UI thread.
			httpResponse = httpClient.execute(httpPost);
			returnCode = httpResponse.getStatusLine().getStatusCode();

			if (HttpURLConnection.HTTP_OK == returnCode) {
				System.out.println("服务器正常响应.....");
				HttpEntity resEntity = httpResponse.getEntity();
				if (resEntity != null) {
					String resultStr = EntityUtils.toString(resEntity, "UTF-8");
					try {
						JSONObject jsonObject = new JSONObject(resultStr);
						boolean success = jsonObject
								.getBoolean("execSuccess");
						if (success) {
							com.google.gson.Gson gson = new com.google.gson.Gson();
							SearchResourceUploadResult resourceUploadResult = gson
									.fromJson(resultStr,
											SearchResourceUploadResult.class);
							// Only element 0 of retData is used; an empty list throws
							// IndexOutOfBoundsException, which the outer catch reports as message
							// 2.
							List<SearchResourceUpload> resourceUploads = resourceUploadResult
									.getRetData();
							// qualificationIndex is read only after the response arrives, so the
							// item updated is whichever index the activity holds at that moment.
							activity.qualifications
									.get(activity.qualificationIndex)
									.setPicId(
											resourceUploads.get(0).getIconId());
							activity.qualifications
									.get(activity.qualificationIndex)
									.setUrl(
											resourceUploads.get(0)
													.getFileUrl());
							activity.handler.sendEmptyMessage(1);

						} else {
							activity.handler.sendEmptyMessage(2);
						}
					} catch (JSONException e) {
						activity.handler.sendEmptyMessage(2);
						e.printStackTrace();
					}
				} else {
					activity.handler.sendEmptyMessage(2);
				}
			} else if (413 == returnCode) {
				activity.handler.sendEmptyMessage(2);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, "图片过大，不能超过2M!", Toast.LENGTH_SHORT)
								.show();
					}
				});
			} else {
				activity.handler.sendEmptyMessage(2);
			}

		} catch (ParseException e1) {
			activity.handler.sendEmptyMessage(2);
			e1.printStackTrace();
		} catch (IOException e2) {
			activity.handler.sendEmptyMessage(2);
			e2.printStackTrace();
		} catch (Exception e) {
			// Any other runtime failure, such as a null entity field from Gson or an empty retData
			// list, also ends as message 2.
			activity.handler.sendEmptyMessage(2);
			e.printStackTrace();
		} finally {
			// close the connection
			try {
				// Runs whether the request succeeded or threw, releasing the client's connections;
				// errors during shutdown are ignored.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception ignore) {
			}
		}
	}
}
