package com.brarirex.bussiness.activity;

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

/**
 * Uploads the compressed pictures as one multipart POST on a background thread.
 */
class SourcingImageUploadThread
  extends Thread
{
  final PublishSourcing sourcing;
  final String url;
  final List files;
  
  SourcingImageUploadThread(PublishSourcing paramPublishSourcing, String paramString, List paramList)
  {
    this.sourcing = paramPublishSourcing;
    this.url = paramString;
    this.files = paramList;
  }
  
  public void run()
  {
    DefaultHttpClient localHttpClient = new DefaultHttpClient();
    // as on Android, the client follows the system's proxy settings
    localHttpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
    try
    {
      HttpPost localHttpPost = new HttpPost(this.url);
      localHttpPost.setHeader("Accept", "application/json");
      MultipartEntity localMultipartEntity = new MultipartEntity();
      // OPType 1 is sent as the first form part, before the files.
      localMultipartEntity.addPart("OPType", new StringBody("1", Charset.forName("UTF-8")));
      for (int i = 0; i < this.files.size(); i++)
      {
        // The result of this call is discarded and it indexes pendingUploads, so that list must be
        // at least as long as files.
        ImageCompressor.getCompressedFilePath(this.sourcing, (String)this.sourcing.pendingUploads.get(i));
        // Each file goes under the same part name "files", in list order.
        localMultipartEntity.addPart("files", new FileBody(new File(ImageCompressor.getCompressedFilePath(this.sourcing, (String)this.files.get(i)))));
      }
      localHttpPost.setEntity(localMultipartEntity);
      HttpResponse localHttpResponse = localHttpClient.execute(localHttpPost);
      int j = localHttpResponse.getStatusLine().getStatusCode();
      if (j == 200)
      {
        System.out.println("服务器正常响应.....");
        HttpEntity localHttpEntity = localHttpResponse.getEntity();
        if (localHttpEntity != null)
        {
          // The charset name "UTF-8" is passed as given to EntityUtils.
          String str = EntityUtils.toString(localHttpEntity, "UTF-8");
          try
          {
            JSONObject localJSONObject = new JSONObject(str);
            boolean bool = localJSONObject.getBoolean("execSuccess");
            if (bool)
            {
              List<SearchResourceUpload> localList = new Gson().fromJson(str, SearchResourceUploadResult.class).getRetData();
              // Added from the worker thread; the update calls after it run on this thread as
              // well.
              this.sourcing.uploadResources.addAll(localList);
              if ("0".equals(this.sourcing.flag)) {
                this.sourcing.updateCity();
              } else if ("1".equals(this.sourcing.flag)) {
                this.sourcing.updateDistrict();
              } else {
                this.sourcing.updateDistrict();
              }
            }
            else
            {
              showUploadFailed();
            }
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
            showUploadFailed();
          }
        }
      }
      else if (j == 413)
      {
        // views and toasts may only be touched on the main thread
        this.sourcing.runOnUiThread(new Runnable()
        {
          public void run()
          {
            SourcingImageUploadThread.this.sourcing.loadingLayout.setVisibility(8);
            Toast.makeText(SourcingImageUploadThread.this.sourcing, "图片过大，不能超过2M!", 0).show();
          }
        });
      }
    }
    catch (ParseException localParseException)
    {
      localParseException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      showUploadFailed();
    }
    finally
    {
      try
      {
        // The connection manager is always shut down, and any failure while doing so is ignored.
        localHttpClient.getConnectionManager().shutdown();
      }
      catch (Exception localException) {}
    }
  }
  
  private void showUploadFailed()
  {
    this.sourcing.runOnUiThread(new Runnable()
    {
      public void run()
      {
        SourcingImageUploadThread.this.sourcing.loadingLayout.setVisibility(8);
        Toast.makeText(SourcingImageUploadThread.this.sourcing, "图片上传失败!", 0).show();
      }
    });
  }
}
