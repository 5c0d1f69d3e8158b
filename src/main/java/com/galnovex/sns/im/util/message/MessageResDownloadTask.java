/*
 * Downloads a message attachment, or a file by id, into a cache directory chosen by media type,
 * using a blocking HTTP GET. The outcome goes to an optional listener and is also kept in the
 * isSuccess and localPath fields. syncDownLoad reads the token from preferences, while downLoad
 * first asks the session manager for one and then runs the same doDownLoad inside that callback.
 * Each doDownLoad builds the cache file name from id, extension and download mark, and requires
 * the file to stay inside the cache directory. It then sends the sender and token as URL
 * parameters and routes every result through an anonymous FileCallBack.
 */
package com.galnovex.sns.im.util.message;

import android.content.ContentValues;
import android.content.Context;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.JUMPManager;
import com.galnovex.sns.im.core.YYIMChatDBUtil;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.entity.YYFile;
import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.exception.YYIMMessageException;
import com.galnovex.sns.im.http.Request;
import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.http.utils.builder.BaseBuilder;
import com.galnovex.sns.im.http.utils.callback.FileCallBack;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.FileUtils;
import com.galnovex.sns.im.util.common.YMStorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息资源下载工具类
 */
public class MessageResDownloadTask {
    /**
     * 下载标记 压缩文件
     */
    public static final int DOWNLOAD_COMPRESS = 0;
    /**
     * 下载标记 原文件
     */
    public static final int DOWNLOAD_ORIGINAL = 1;
    /**
     * 下载标记 缩略图
     */
    public static final int DOWNLOAD_THRUMB = 2;
    static final String TAG = MessageResDownloadTask.class.getSimpleName();
    /**
     * Listener shared by every call on this instance; downLoad replaces it, and syncDownLoad
     * reports to whichever one was set last, or to none when it is null.
     */
    ResHttpCallBack.ResDownloadCallBack callBack;
    /**
     * Written only by the FileCallBack handlers and not reset before a call; the request runs
     * inline, so the value is settled by the time syncDownLoad returns.
     */
    boolean isSuccess;
    /**
     * Absolute path of the last file that reached onSuccess; a failed download leaves it
     * unchanged.
     */
    String localPath;

    /**
     * 设置回调监听
     *
     * @param callBack
     */
    public void setCallBack(ResHttpCallBack.ResDownloadCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 同步下载资源文件
     *
     * @param context   Context
     * @param fileId    下载文件的唯一ID
     * @param fileExt   下载文件类型的扩展
     * @param mediaType 下载文件类型
     * @param downMark  下载标记
     * @return boolean 是否下载成功
     */
    public boolean syncDownLoad(Context context, String fileId, String fileExt, int mediaType, int downMark) {
        // The token is read from preferences under the key "TOKEN" instead of being fetched, and
        // the result comes from isSuccess, which the inline callbacks set before doDownLoad
        // returns.
        doDownLoad(context, fileId, fileExt, mediaType, downMark, YYIMPreferenceConfig.getInstance().getString("TOKEN", ""));
        return isSuccess;
    }

    /**
     * 同步下载消息的资源文件，compress 为 false 时下载原图
     */
    public boolean syncDownLoad(Context context, YYMessage message, boolean compress) {
        // true maps to DOWNLOAD_COMPRESS (0) and false to DOWNLOAD_ORIGINAL (1); this overload
        // cannot ask for a thumbnail.
        return syncDownLoad(context, message, compress ? DOWNLOAD_COMPRESS : DOWNLOAD_ORIGINAL);
    }

    final void doDownLoad(Context context, final String fileId, String fileExt, int mediaType, final int downMark, String token) {
        YYIMLogger.v(MessageResDownloadTask.class.getName(), "MessageResDownloadTask syncDownLoad");
        // The cache folder depends on mediaType, so the same fileId under two media types ends up
        // in two folders.
        File cachePath = YMStorageUtil.getCachePath(context, mediaType);
        String fileName = fileId + "." + fileExt;
        // The mark picks a suffix so compressed, original and thumbnail copies of one id get
        // separate files; DOWNLOAD_COMPRESS and any unknown mark keep the plain fileId.fileExt
        // name.
        if (downMark == DOWNLOAD_ORIGINAL) {
            fileName = FileUtils.appendFileName(fileName, "_original");
        } else if (downMark == DOWNLOAD_THRUMB) {
            fileName = FileUtils.appendFileName(fileName, "_thrumb");
        }
        File file = new File(cachePath, fileName);
        // A leftover partial file sets the start offset: a 2048-byte file gives the header value
        // bytes=2048-, and a missing file gives bytes=0-.
        long startSize = 0;
        if (file.exists()) {
            startSize = file.length();
        }
        FileCallBack fileCallBack = new FileCallBack(file) {

            @Override
            public void onProgress(int progresses, int total) {
                if (callBack != null) {
                    callBack.onProgress(progresses, total);
                }
            }

            @Override
            public void onError(Request request, Throwable e) {
                // isSuccess is written before the listener runs, so a listener calling isSuccess()
                // sees this outcome.
                isSuccess = false;
                YYIMLogger.d("下载失败！" + request);
                if (callBack != null) {
                    callBack.onFailure(request, e);
                }
            }

            @Override
            public void onSuccess(File file) {
                isSuccess = true;
                localPath = file.getAbsolutePath();
                if (callBack != null) {
                    callBack.onSuccess(file.getAbsolutePath());
                }
            }
        };
        // No request is sent unless checkDirPath accepts the cache directory and the resolved file
        // lies inside it; otherwise the failure path runs with a generic exception.
        if (YMStorageUtil.checkDirPath(cachePath) && isInsideDir(cachePath, file)) {
            Map<String, String> params = new HashMap<String, String>();
            // fromUser is the connection's user for anonymous sessions and the full account
            // otherwise.
            params.put("fromUser", YYIMSessionManager.getInstance().isAnonymous() ? JUMPManager.getInstance().getConnection().getUser() : YYIMSessionManager.getInstance().getFullAccount());
            // DOWNLOAD_COMPRESS sends no mediaType, ORIGINAL sends 1 and THRUMB sends 2; any other
            // mark also sends none.
            switch (downMark) {
                case DOWNLOAD_COMPRESS:
                    break;
                case DOWNLOAD_ORIGINAL:
                    params.put("mediaType", "1");
                    break;
                case DOWNLOAD_THRUMB:
                    params.put("mediaType", "2");
                    break;
            }
            params.put("token", token);
            String url = JUMPHelper.getFullFilePath(fileId);
            url = UrlUtils.plusExtendUrlParam(url, params);
            // The offset taken from the existing file goes out in a Content-Range request header.
            BaseBuilder builder = YYHttpClient.get().url(url).addHeader("Content-Range", "bytes=" + startSize + "-");
            try {
                // The request blocks this thread. The File returned by parseNetworkResponse goes
                // to onSuccess, and any exception, including one thrown by the listener inside
                // onSuccess, ends in onError with a null request.
                fileCallBack.onSuccess(fileCallBack.parseNetworkResponse(builder.build().execute()));
            } catch (Exception e) {
                fileCallBack.onError(null, e);
            }
        } else {
            fileCallBack.onError(null, new Exception("file can not create"));
        }
    }

    /**
     * Same flow as the id-based doDownLoad, but id and extension come from the message's chat
     * content and the cache folder from the message type. Each outcome is also written to the
     * message's database row.
     */
    final void doDownLoad(Context context, final YYMessage message, final int downMark, String token) {
        // For message type 4 only, res_status becomes 3 and the full row is saved before the
        // download starts.
        if (message.getType() == 4) {
            message.setRes_status(3);
            YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(message.get_id()), message.toContentValues());
        }
        // attachId is both the remote id turned into the full URL here and the base of the local
        // file name below.
        String url = message.getChatContent().getAttachId();
        url = JUMPHelper.getFullFilePath(url);
        File cachePath = YMStorageUtil.getCachePath(context, message.getType());
        String fileName = message.getChatContent().getAttachId() + "." + message.getChatContent().getFileExtension();
        if (downMark == DOWNLOAD_ORIGINAL) {
            fileName = FileUtils.appendFileName(fileName, "_original");
        } else if (downMark == DOWNLOAD_THRUMB) {
            fileName = FileUtils.appendFileName(fileName, "_thrumb");
        }
        File file = new File(cachePath, fileName);
        long startSize = 0;
        if (file.exists()) {
            startSize = file.length();
        }
        FileCallBack fileCallBack = new FileCallBack(file) {

            @Override
            public void onProgress(int progresses, int total) {
                if (callBack != null) {
                    callBack.onProgress(progresses, total);
                }
            }

            @Override
            public void onError(Request request, Throwable e) {
                isSuccess = false;
                YYIMLogger.d(TAG, e);
                // res_status 2 marks failure, and the row is rewritten from
                // message.toContentValues().
                message.setRes_status(2);
                YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(message.get_id()), message.toContentValues());
                if (callBack != null) {
                    callBack.onFailure(request, e);
                }
            }

            @Override
            public void onSuccess(File file) {
                isSuccess = true;
                localPath = file.getAbsolutePath();
                YYIMLogger.d("下载成功！");
                ContentValues values = new ContentValues();
                // The column follows the mark: COMPRESS fills res_local, THRUMB fills
                // res_thumb_local, and ORIGINAL or any other mark fills res_original_local.
                // res_status 1 marks success in the same update.
                if (downMark == DOWNLOAD_COMPRESS) {
                    values.put("res_local", localPath);
                } else if (downMark == DOWNLOAD_THRUMB) {
                    values.put("res_thumb_local", localPath);
                } else {
                    values.put("res_original_local", localPath);
                }
                values.put("res_status", 1);
                YYIMChatDBUtil.updateMessage(MessageDBTable.getContentURI(message.get_id()), values);
                // The in-memory res_local is set for every mark, even when the database stored the
                // path in the thumb or original column. That message then builds the YYFile record
                // inserted next.
                message.setRes_local(localPath);
                YYIMChatDBUtil.insertFile(new YYFile(message));
                if (callBack != null) {
                    callBack.onSuccess(file.getAbsolutePath());
                }
            }
        };
        if (YMStorageUtil.checkDirPath(cachePath) && isInsideDir(cachePath, file)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("fromUser", YYIMSessionManager.getInstance().isAnonymous() ? JUMPManager.getInstance().getConnection().getUser() : YYIMSessionManager.getInstance().getFullAccount());
            switch (downMark) {
                case DOWNLOAD_COMPRESS:
                    break;
                case DOWNLOAD_ORIGINAL:
                    params.put("mediaType", "1");
                    break;
                case DOWNLOAD_THRUMB:
                    params.put("mediaType", "2");
                    break;
            }
            params.put("token", token);
            url = UrlUtils.plusExtendUrlParam(url, params);
            BaseBuilder builder = YYHttpClient.get().url(url).addHeader("Content-Range", "bytes=" + startSize + "-");
            try {
                // Exceptions from the request, the parse, or the database work in onSuccess all
                // end in onError, which then writes res_status 2.
                fileCallBack.onSuccess(fileCallBack.parseNetworkResponse(builder.build().execute()));
            } catch (Exception e) {
                fileCallBack.onError(null, e);
            }
        } else {
            fileCallBack.onError(null, new Exception("file can not create"));
        }
    }

    /**
     * 同步下载资源文件
     *
     * @param context  Context
     * @param message  下载文件消息实体
     * @param downMark 下载标记
     * @return boolean 是否下载成功
     */
    public boolean syncDownLoad(Context context, YYMessage message, int downMark) {
        // The token comes from preferences under "TOKEN", and the return value is the isSuccess
        // field set during the inline download.
        doDownLoad(context, message, downMark, YYIMPreferenceConfig.getInstance().getString("TOKEN", ""));
        return isSuccess;
    }

    /**
     * 异步下载资源文件
     *
     * @param context   Context
     * @param fileId    下载文件的唯一ID
     * @param fileExt   下载文件类型的扩展
     * @param mediaType 下载文件类型
     * @param downMark  下载标记
     * @param back      回调监听
     */
    public void downLoad(final Context context, final String fileId, final String fileExt, final int mediaType, final int downMark, ResHttpCallBack.ResDownloadCallBack back) {
        // The listener is stored before the token request, so token failures also reach it. The
        // download runs inside the token callback, on whatever thread that callback uses.
        setCallBack(back);
        YYIMSessionManager.getInstance().getToken(false, new YYIMCallBack() {
            @Override
            public void onSuccess(Object object) {
                String token = (String) object;
                doDownLoad(context, fileId, fileExt, mediaType, downMark, token);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (callBack != null) {
                    // Token failures reach only the listener; isSuccess and localPath stay as they
                    // were.
                    callBack.onFailure(null, new YYIMMessageException(errorMsg));
                }
            }

            @Override
            public void onProgress(int progress, String currentInfo) {
            }
        });
    }

    /**
     * 异步下载资源文件
     *
     * @param context  Context
     * @param message  下载文件消息实体
     * @param downMark 下载标记
     * @param back     回调监听
     */
    public void downLoad(final Context context, final YYMessage message, final int downMark, ResHttpCallBack.ResDownloadCallBack back) {
        // Same as the id-based downLoad, except that the message variant of doDownLoad runs once a
        // token arrives.
        setCallBack(back);
        YYIMSessionManager.getInstance().getToken(false, new YYIMCallBack() {
            @Override
            public void onSuccess(Object object) {
                String token = (String) object;
                doDownLoad(context, message, downMark, token);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (callBack != null) {
                    callBack.onFailure(null, new YYIMMessageException(errorMsg));
                }
            }

            @Override
            public void onProgress(int progress, String currentInfo) {
            }
        });
    }

    /**
     * Both paths are made canonical, and the file's path must start with the directory path plus a
     * trailing separator. A name like ../x that resolves above the cache folder therefore fails,
     * and the separator stops a sibling such as cache2 from matching cache. A null dir falls back
     * to the working directory, and an IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            File base = dir != null ? dir : new File("").getAbsoluteFile();
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取同步下载是否成功结果
     *
     * @return boolean 同步下载结果
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * 获取下载文件的本地路径
     *
     * @return String 下载文件的本地路径
     */
    public String getFilePath() {
        return localPath;
    }
}
