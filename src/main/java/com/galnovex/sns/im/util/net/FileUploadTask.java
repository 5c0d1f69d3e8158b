/*
 * Uploads one file synchronously and records the server's answer in fields that the getters read
 * afterwards. upload collects creator, token, URL-encoded name, size, the extras and an optional
 * muc flag into a map. UrlUtils.plusExtendUrlParam turns that map into query parameters on a URL
 * built from the upload server, app key and enterprise key. The request runs on the caller's
 * thread, and its outcome goes through a StringCallback that sets isSuccess and, on success,
 * downLoadPath from the response's attachId.
 */
package com.galnovex.sns.im.util.net;

import android.util.Log;

import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.utils.builder.BaseBuilder;
import com.galnovex.sns.im.http.utils.callback.StringCallback;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.message.UrlUtils;
import com.galnovex.sns.im.wallspace.WallSpaceManager;
import com.galnovex.sns.im.wallspace.wsconfig.WSConfigUtil;
import com.galnovex.sns.im.wallspace.wsconfig.WSSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import com.galnovex.sns.im.http.Request;

/**
 * 上传文件的任务
 * 
 */
public class FileUploadTask
{
    boolean isSuccess;
    
    String downLoadPath;
    
    String thumbPath;
    
    private int code = -1;

    
    /**
     * Same as the full overload with muc false, so no "muc" parameter is added.
     */
    public boolean upload(final File file, final String fileName, final String creator, final Map<String, Object> extras)
    {
        return this.upload(file,fileName,creator,extras,false);
    }
    
    /**
     * 上传文件的执行函数
     */
    public boolean upload(final File file, final String fileName, final String creator, final Map<String, Object> extras, boolean muc)
    {
    	Map<String, String> headers = new HashMap<String, String>();
        try
        {
            headers.put("creator", creator);
        }
        catch (Exception e)
        {
        	YYIMLogger.d(e);
            return false;
        }
        
        // Only whether a token is present is logged, never the token itself; the query parameter
        // re-fetches it with the same argument.
        String cachedToken = WallSpaceManager.getInstance().getToken(true);
        Log.i("upload", "cached token is : " + (cachedToken == null ? "null" : "present"));
        headers.put("token", WallSpaceManager.getInstance().getToken(true));
        try
        {
            // The name is UTF-8 URL-encoded because it becomes a query value; if the charset
            // lookup fails, the "name" parameter is left out and the upload still proceeds.
            headers.put("name", URLEncoder.encode(fileName, "utf-8"));
        }
        catch (UnsupportedEncodingException e)
        {
         	Log.e(getClass().getName(), "not support: " + e);
        }        	
        headers.put("uploaded", "0");
        headers.put("size", Long.toString(file.length()));
        
        if (extras != null)
        {
            for (Map.Entry<String, Object> entry : extras.entrySet())
            {
                // Extras are put after the fixed keys, so an extra with the same key, such as
                // "size", replaces the computed value.
                headers.put(entry.getKey(), entry.getValue().toString());
            }
        }
        if(muc){
        	 headers.put("muc", String.valueOf(1));
        }
        String etpKey = WSSettings.getInstance().getEtpKey();
        String appKey = WSSettings.getInstance().getAppKey();
        // Yields server + "/" + appKey + "/" + etpKey + "/upload?creator=...&token=...", with
        // parameter order following HashMap iteration.
        String host =
            UrlUtils.plusExtendUrlParam(WSConfigUtil.getFileUploadServer() + "/" + appKey
                + "/" + etpKey + "/upload",
                headers);

		BaseBuilder postFormBuilder = YYHttpClient.post().addFile(file.getName(), file.getName(), file).url(host);
		// The Authorization header uses getToken(false), while the query's token parameter above
		// uses getToken(true).
		postFormBuilder.addHeader("Authorization", WallSpaceManager.getInstance().getToken(false));
		StringCallback callback = new StringCallback() {
			@Override
			public void onError(Request request, Throwable e) {
				isSuccess = false;
				Log.e("upload", "文件上传失败", e);
			}

			@Override
			public void onSuccess(String result) {
				try {
					// The resource server answers {"attachId":"..."}; that id is the uploaded file's download path.
					downLoadPath = new JSONObject(result).optString("attachId");
					isSuccess = true;
				} catch (JSONException e) {
					// A response that is not valid JSON is routed to onError, so isSuccess ends up
					// false.
					onError(null, e);
				}
			}
		};
		try {
			// execute is synchronous and the callback methods are called directly, so isSuccess
			// and downLoadPath are set before the return below.
			callback.onSuccess(callback.parseNetworkResponse(postFormBuilder.build().execute()));
		} catch (Exception e) {
			// Any failure while building, sending or parsing, including a non-success response
			// raised by parseNetworkResponse, ends as isSuccess false.
			callback.onError(null, e);
		}
		return isSuccess;
    }
    /**
     * Holds the attachId from the last successful upload; read it only after upload returned true.
     */
    public String getDownLoadPath(){
    	return downLoadPath;
    }
    public String getThumbPath(){
    	return thumbPath;
    }
    

    /**
     * 获取状态码
     */
	public int getCode() {
		return code;
	}
    
    
}
