/*
 * Uploads the chosen pictures for a sourcing request as one multipart POST on a background thread.
 * Each path is compressed through ImageCompressor and attached as a files part, next to an OPType
 * field of "1". A successful JSON reply appends the returned resources to
 * sourcing.uploadResources, then calls changePicSource or releasePicSource depending on
 * sourcing.flag. Failures and 413 replies hide the loading layout and show a toast on the UI
 * thread.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SearchResourceUploadResult;
import com.google.gson.Gson;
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

class SourcingImageUploadThread
  extends Thread
{
  final PublishSourcing sourcing;
  final String url;
  /**
   * Image paths to send; run casts each entry to String.
   */
  final List files;
  
  SourcingImageUploadThread(PublishSourcing sourcing, String url, List files)
  {
    this.sourcing = sourcing;
    this.url = url;
    this.files = files;
  }
  
  public void run()
  {
    DefaultHttpClient httpClient = new DefaultHttpClient();
    // as on Android, the client follows the system's proxy settings
    httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
    try
    {
      HttpPost httpPost = new HttpPost(this.url);
      httpPost.setHeader("Accept", "application/json");
      MultipartEntity entity = new MultipartEntity();
      entity.addPart("OPType", new StringBody("1", Charset.forName("UTF-8")));
      for (int i = 0; i < this.files.size(); i++)
      {
        // Reads pendingUploads at the same index as files, so pendingUploads must hold at least as
        // many entries or get(i) throws. Only the path computed for files.get(i) is attached.
        ImageCompressor.getCompressedFilePath(this.sourcing, this.sourcing.pendingUploads.get(i));
        entity.addPart("files", new FileBody(new File(ImageCompressor.getCompressedFilePath(this.sourcing, (String)this.files.get(i)))));
      }
      httpPost.setEntity(entity);
      HttpResponse httpResponse = httpClient.execute(httpPost);
      int statusCode = httpResponse.getStatusLine().getStatusCode();
      // Status codes other than 200 and 413 leave the loading layout showing and show no message;
      // a 200 reply with no entity does the same.
      if (statusCode == 200)
      {
        System.out.println("服务器正常响应.....");
        HttpEntity httpEntity = httpResponse.getEntity();
        if (httpEntity != null)
        {
          // The charset name "UTF-8" is passed as given to EntityUtils.
          String result = EntityUtils.toString(httpEntity, "UTF-8");
          try
          {
            JSONObject json = new JSONObject(result);
            boolean success = json.getBoolean("execSuccess");
            if (success)
            {
              List<SearchResourceUpload> uploads = new Gson().fromJson(result, SearchResourceUploadResult.class).getRetData();
              this.sourcing.uploadResources.addAll(uploads);
              // These calls run on this worker thread, not the UI thread. A flag of "0" calls
              // changePicSource, and any other value calls releasePicSource.
              if ("0".equals(this.sourcing.flag)) {
                this.sourcing.changePicSource();
              } else if ("1".equals(this.sourcing.flag)) {
                this.sourcing.releasePicSource();
              } else {
                this.sourcing.releasePicSource();
              }
            }
            else
            {
              showUploadFailed();
            }
          }
          catch (JSONException e)
          {
            e.printStackTrace();
            showUploadFailed();
          }
        }
      }
      else if (statusCode == 413)
      {
        // views and toasts may only be touched on the main thread
        this.sourcing.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SourcingImageUploadThread.this.sourcing.loadingLayout.setVisibility(View.GONE);
            Toast.makeText(SourcingImageUploadThread.this.sourcing, "图片过大，不能超过2M!", Toast.LENGTH_SHORT).show();
          }
        });
      }
    }
    catch (ParseException e)
    {
      // A ParseException is only logged and shows no failure toast, unlike an IOException.
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      showUploadFailed();
    }
    finally
    {
      try
      {
        // The connection manager is shut down after both success and failure, and any error while
        // closing is ignored.
        httpClient.getConnectionManager().shutdown();
      }
      catch (Exception ignore) {}
    }
  }
  
  private void showUploadFailed()
  {
    this.sourcing.runOnUiThread(new Runnable()
    {
      public void run()
      {
        SourcingImageUploadThread.this.sourcing.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(SourcingImageUploadThread.this.sourcing, "图片上传失败!", Toast.LENGTH_SHORT).show();
      }
    });
  }
}
