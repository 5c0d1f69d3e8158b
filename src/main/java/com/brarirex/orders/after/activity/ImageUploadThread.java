/*
 * Uploads proof pictures for RefuseReceiveGoodsActivity on its own thread. It posts a multipart
 * request with an OPType part and one files part per path not starting with "http". When the
 * server reports execSuccess, it appends the returned upload records to the activity's
 * selectedPictures and then calls the submit method chosen by returnType. Calling run directly
 * instead of start would do this blocking request on the caller's thread.
 */
package com.brarirex.orders.after.activity;

import com.google.gson.Gson;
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

class ImageUploadThread extends Thread {

	/**
	 * A raw list whose elements are cast to String when they are read, so a non-String element
	 * throws ClassCastException inside run.
	 */
	final List files;
	final String url;
	final RefuseReceiveGoodsActivity activity;

	ImageUploadThread(RefuseReceiveGoodsActivity activity, String url,
			List files) {
		this.activity = activity;
		this.url = url;
		this.files = files;
	}

	@Override
	public void run() {
		// 获取一个Httpclient的实例
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// as on Android, the client follows the system's proxy settings
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Accept", "application/json");
			MultipartEntity reqEntity = new MultipartEntity();
			// OPType is sent as the string "1" in UTF-8, ahead of all file parts.
			reqEntity.addPart("OPType",
					new StringBody("1", Charset.forName("UTF-8")));
			// 网络地址的图片不再上传
			for (int i = 0; i < files.size(); i++) {
				// Each local path is replaced by ImageCompressor's compressed copy before it is
				// attached, and every file goes under the same part name, "files". If every entry
				// is remote, the request carries only OPType.
				if (!((String) files.get(i)).startsWith("http")) {
					reqEntity.addPart("files", new FileBody(new File(
							ImageCompressor.getCompressedFilePath(activity,
									(String) files.get(i)))));
				}
			}
			httpPost.setEntity(reqEntity);
			// 发送请求
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// 判断状态码是否为200
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				System.out.println("服务器正常响应.....");
				HttpEntity resEntity = httpResponse.getEntity();
				if (resEntity != null) {
					// The body is decoded as UTF-8 text. A read failure throws IOException, which
					// the outer catch handles.
					String json = EntityUtils.toString(resEntity, "UTF-8");
					try {
						JSONObject jO = new JSONObject(json);
						// A missing or non-boolean execSuccess throws JSONException here, before
						// anything is added or submitted.
						if (jO.getBoolean("execSuccess")) {

							Gson parser = new Gson();
							SearchResourceUploadResult result = parser
									.fromJson(json, SearchResourceUploadResult.class);
							List<SearchResourceUpload> retDatas = result
									.getRetData();
							// The records are added before the submit call below, so
							// selectedPictures already holds them when submitRefuseReturn or
							// submitRefuseReceipt runs.
							activity.selectedPictures.addAll(retDatas);
						}

						// returnType 1 calls submitRefuseReturn and 2 submits the refusal; any other value
						// stops here. This is skipped when execSuccess is false.
						if (!jO.getBoolean("execSuccess")) {
							return;
						}
						if (activity.returnType == 1) {
							activity.submitRefuseReturn();
						} else if (activity.returnType == 2) {
							activity.submitRefuseReceipt();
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
			// 关闭连接,释放资源
			try {
				// The finally shuts down the client's connection manager on every path, including
				// the early return above, and ignores any error from the shutdown.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception ignore) {
			}
		}

	}

}
