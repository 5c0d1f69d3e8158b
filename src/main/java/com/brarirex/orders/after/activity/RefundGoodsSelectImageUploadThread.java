/*
 * RefundGoodsSelectActivity supplies the endpoint and its picture paths, and this thread posts
 * them as one multipart request with an OPType field of "1". Each path that does not start with
 * "http" adds a "files" part holding the copy made by ImageCompressor.getCompressedFilePath. A 200
 * reply is parsed twice: first with org.json to read execSuccess, then with Gson into
 * SearchResourceUploadResult, whose entries join activity.uploadList. Only an IOException closes
 * waitDialog here, and it does so through runOnUiThread.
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

/**
 * Background thread that uploads the compressed local return images and then calls
 * updateReturnLogistics on the activity.
 */
class RefundGoodsSelectImageUploadThread extends Thread{
	
	final List filePaths;
	final String url;
	final RefundGoodsSelectActivity activity;
	
	RefundGoodsSelectImageUploadThread(RefundGoodsSelectActivity activity, String url, List filePaths){
		this.activity=activity;
		this.url=url;
		this.filePaths=filePaths;
	}
	
	@Override
	public void run() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// as on Android, the client follows the system's proxy settings
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Accept", "application/json");
            MultipartEntity entity = new MultipartEntity();
            entity.addPart("OPType", new StringBody("1", Charset.forName("UTF-8")));
			// With no local paths the request is still sent, carrying only the OPType field.
			for(int i=0; i<filePaths.size(); i++) {
				if(!((String)filePaths.get(i)).startsWith("http")){
		            entity.addPart("files", new FileBody(new File(ImageCompressor.getCompressedFilePath(activity, (String)(filePaths.get(i))))));
				}
			}
            httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                System.out.println("服务器正常响应.....");
                HttpEntity resEntity = response.getEntity();
                if (resEntity != null) {
                    // UTF-8 is used only when the response does not declare a charset of its own.
                    String result = EntityUtils.toString(resEntity, "UTF-8");
					try {
						JSONObject object=new JSONObject(result);
						boolean execSuccess=object.getBoolean("execSuccess");
						// On a non-200 status or execSuccess false, nothing is added and the
						// return logistics are not submitted.
						if(execSuccess){
							SearchResourceUploadResult uploadResult=new com.google.gson.Gson().fromJson(result, SearchResourceUploadResult.class);
							List<SearchResourceUpload> uploadList = uploadResult.getRetData();
							// uploadList is extended before updateReturnLogistics runs, and that
							// method is called on this worker thread rather than the UI thread.
							activity.uploadList.addAll(uploadList);
							activity.updateReturnLogistics();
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
				// Shutdown releases this per-thread client's connections, and errors from it are
				// swallowed so they cannot replace the outcome above.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception ignore) {
			}
		}
	}
}
