/*
 * Uploads a file to the configured upload server as a blocking multipart POST, with optional
 * resume tracked in a local file-HTTP table keyed by uuid. Both upload entries lead into doUpload:
 * the async one after fetching a token, the sync one with a token read from preferences. doUpload
 * rejects oversized files and builds the query string. When a stored record has a matching MD5, it
 * either reports instant success or asks getFileUploadedSize how much the server already holds.
 * Results go to the listener and to the attachId field, which the sync upload and getDownLoadPath
 * read.
 */
package com.galnovex.sns.im.util.message;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYFileHttpEntity;
import com.galnovex.sns.im.exception.YYIMException;
import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.utils.builder.BaseBuilder;
import com.galnovex.sns.im.http.utils.callback.StringCallback;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.FileUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息资源上传工具类
 */
public class MessageResUploadTask {
    static final String TAG = MessageResUploadTask.class.getSimpleName();
    /**
     * Listener shared by all calls on this instance; upload with a listener replaces it.
     */
    ResHttpCallBack.ResUploadCallBack uploadCallBack;
    /**
     * 1024 × 1024 × 100 = 104,857,600 bytes; doUpload uses a strict greater-than test, so a file
     * of exactly this size is accepted.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 100;
    /**
     * Set only from the server's JSON in the success handler; the sync upload treats a non-empty
     * value as success.
     */
    String attachId;
    /**
     * Holds the last parsed server offset; if a later query errors or fails to parse,
     * getFileUploadedSize returns this earlier value.
     */
    long uploadedFileSize = 0;

    /**
     * 设置上传回调监听
     *
     * @param uploadCallBack
     */
    public void setUploadCallBack(ResHttpCallBack.ResUploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }

    final void doUpload(final File file, String chatGroupJid, final String uuid, boolean flag_generate_thumb, boolean isImage, boolean isGroup, String token) {
        // Oversized files fail at once through the listener, before any database access or
        // request.
        if (file.length() > MAX_FILE_SIZE) {
            YYIMLogger.d(file.getName() + " : 文件超过了" + MAX_FILE_SIZE + " bytes大小限制");
            if (uploadCallBack != null) {
                uploadCallBack.onFailure(null, new YYIMException(file.getName() + " : 文件超过了" + MAX_FILE_SIZE + " bytes大小限制"));
            }
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        try {
            // The name is URL-encoded here and then handed to plusExtendUrlParam; UTF-8 is a
            // charset every Java platform must support, so the empty catch is not reached in
            // practice.
            params.put("name", URLEncoder.encode(file.getName(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
        }
        // original is 0 when a thumbnail is to be generated and 1 otherwise; mediaType is 1 for
        // images and 2 for everything else. breakpoint and uploaded are always 0, because the
        // resume offset travels in the Content-Range header instead.
        params.put("original", flag_generate_thumb ? "0" : "1");
        params.put("mediaType", isImage ? "1" : "2");
        params.put("breakpoint", "0");
        params.put("uploaded", String.valueOf(0));
        params.put("size", Long.toString(file.length()));
        params.put("creator", YYIMSessionManager.getInstance().getFullAccount());
        // For groups the receiver is a group JID built from chatGroupJid; otherwise it is a
        // processed user id.
        params.put("receiver", isGroup ? JUMPHelper.produceGroupJidFromCustomer(chatGroupJid) : JUMPHelper.processUserId(chatGroupJid));
        String etpKey = YYIMChatManager.getInstance().getYmSettings().getEtpKey();
        String appKey = YYIMChatManager.getInstance().getYmSettings().getAppKey();
        // Endpoint is <uploadFileServer>/<etpKey>/<appKey>/upload, with all parameters appended to
        // the query string.
        String url = YYIMChatManager.getInstance().getYmSettings().getUploadFileServer() + "/" + etpKey + "/" + appKey + "/upload";
        url = UrlUtils.plusExtendUrlParam(url, params);
        BaseBuilder baseBuilder = YYHttpClient.post().addFile(file.getName(), file.getName(), file).url(url);
        // Resume handling runs only for a non-empty uuid that has a stored record; without one, no
        // Content-Range header is added.
        if (!TextUtils.isEmpty(uuid)) {
            YYFileHttpEntity fileEntity = YYIMChatDBUtil.queryFileHttp(uuid);
            if (fileEntity != null) {
                // A matching MD5 means the record describes this very content and may be resumed;
                // a mismatch restarts from offset 0.
                String md5 = FileUtils.getFileMD5(file);
                if (md5.equals(fileEntity.getMd5())) {
                    // State 3 or higher counts as done, and the listener gets success with an
                    // empty attachId, so the synchronous upload then returns false.
                    if (fileEntity.getState() >= 3) {
                        if (uploadCallBack != null) {
                            uploadCallBack.onSuccess("");
                        }
                        return;
                    }
                    // STATE 2 marks the record as in progress before the server is asked for its
                    // offset; the handlers below write 1 on failure and 3 on success.
                    ContentValues values = new ContentValues();
                    values.put("STATE", 2);
                    values.put("ID", uuid);
                    YYIMChatDBUtil.updateFileHttp(values);
                    // The header carries a bare byte count with no bytes= prefix, e.g. 5120 when
                    // the server reports 5120 bytes received.
                    long uploadedSize = getFileUploadedSize(uuid, token);
                    baseBuilder.addHeader("Content-Range", String.valueOf(uploadedSize));
                } else {
                    baseBuilder.addHeader("Content-Range", String.valueOf(0));
                }
            }

        }
        // Both handlers run inline after the blocking request below and touch the stored record
        // only when uuid is non-empty.
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Request request, Throwable e) {
                if (!TextUtils.isEmpty(uuid)) {
                    ContentValues values = new ContentValues();
                    values.put("STATE", 1);
                    values.put("ID", uuid);
                    YYIMChatDBUtil.updateFileHttp(values);
                }
                if (uploadCallBack != null) {
                    uploadCallBack.onFailure(request, e);
                }
            }

            @Override
            public void onSuccess(String response) {
                YYIMLogger.d(response);
                try {
                    JSONObject resObj = new JSONObject(response);
                    // optString yields an empty string when the key is absent, so such a reply
                    // still reaches the listener's onSuccess but makes the sync upload return
                    // false.
                    attachId = resObj.optString("attachId");
                    if (!TextUtils.isEmpty(uuid)) {
                        ContentValues values = new ContentValues();
                        values.put("STATE", 3);
                        values.put("ID", uuid);
                        YYIMChatDBUtil.updateFileHttp(values);
                    }
                    if (uploadCallBack != null) {
                        uploadCallBack.onSuccess(attachId);
                    }
                } catch (Exception e) {
                    YYIMLogger.d(e);
                    if (!TextUtils.isEmpty(uuid)) {
                        ContentValues values = new ContentValues();
                        values.put("STATE", 1);
                        values.put("ID", uuid);
                        YYIMChatDBUtil.updateFileHttp(values);
                    }
                    if (uploadCallBack != null) {
                        uploadCallBack.onFailure(null, e);
                    }
                }
            }
        };
        try {
            // Any exception from the request or the parse goes to onError with a null request.
            stringCallback.onSuccess(stringCallback.parseNetworkResponse(baseBuilder.build().execute()));
        } catch (Exception e) {
            stringCallback.onError(null, e);
        }
    }

    /**
     * 异步上传资源文件
     *
     * @param file               需要上传的文件
     * @param flag_generate_thumb 是否生成缩略图
     * @param uuid               生成随机数动态ID
     * @param uploadCallBack     上传回调监听
     */
    public void upload(final File file, final String chatGroupJid, final String uuid, final boolean flag_generate_thumb, final boolean isImage, final boolean isGroup, ResHttpCallBack.ResUploadCallBack uploadCallBack) {
        // The listener is saved first so token failures reach it; the upload runs inside the token
        // callback, on whatever thread that callback uses.
        setUploadCallBack(uploadCallBack);
        YYIMSessionManager.getInstance().getToken(false, new YYIMCallBack() {
            @Override
            public void onSuccess(Object object) {
                String token = (String) object;
                doUpload(file, chatGroupJid, uuid, flag_generate_thumb, isImage, isGroup, token);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (uploadCallBack != null) {
                    uploadCallBack.onFailure(null, new YYIMException(errorMsg));
                }
            }

            @Override
            public void onProgress(int progress, String currentInfo) {

            }
        });
    }

    /**
     * 同步上传资源文件
     *
     * @param file               需要上传的文件
     * @param flag_generate_thumb 是否生成缩略图
     * @return boolean 上传是否成功
     */
    public boolean upload(final File file, final String chatGroupJid, final String uuid, final boolean flag_generate_thumb, final boolean isImage, final boolean isGroup) {
        // Success means attachId is non-empty after doUpload; the oversize and already-uploaded
        // paths return without setting attachId.
        doUpload(file, chatGroupJid, uuid, flag_generate_thumb, isImage, isGroup, YYIMPreferenceConfig.getInstance().getString("TOKEN", ""));
        return !TextUtils.isEmpty(attachId);
    }

    /**
     * Asks <server>/<etpKey>/<appKey>/uploaded how many bytes of the upload with this uuid the
     * server holds. The reply is expected as text like "uploaded bytes: 5120", and stripping the
     * prefix leaves 5120 for Long.parseLong. Request errors are dropped and parse errors only
     * logged, and the method then returns the uploadedFileSize field as it stands.
     */
    private long getFileUploadedSize(final String uuid, String token) {
        String etpKey = YYIMChatManager.getInstance().getYmSettings().getEtpKey();
        String appKey = YYIMChatManager.getInstance().getYmSettings().getAppKey();
        String url = YYIMChatManager.getInstance().getYmSettings().getUploadFileServer() + "/" + etpKey + "/" + appKey + "/uploaded";
        BaseBuilder baseBuilder = YYHttpClient.get().url(url);
        baseBuilder.addParams("randomId", uuid).addParams("token", token);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Request request, Throwable e) {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    String val = response.replace("uploaded bytes: ", "");
                    uploadedFileSize = Long.parseLong(val);
                } catch (Exception e) {
                    YYIMLogger.d(e);
                }
            }
        };
        try {
            stringCallback.onSuccess(stringCallback.parseNetworkResponse(baseBuilder.build().execute()));
        } catch (Exception e) {
            stringCallback.onError(null, e);
        }
        return uploadedFileSize;
    }

    /**
     * 获取上传后的附件ID
     *
     * @return String 附件ID
     */
    public String getDownLoadPath() {
        return attachId;
    }
}
