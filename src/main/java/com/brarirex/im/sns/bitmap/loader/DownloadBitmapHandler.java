/*
 * Loads bitmaps for URL keys through a disk LRU cache, downloading on a miss and decoding the
 * cached file scaled to the requested size by the parent class. The cache lives in an http
 * subfolder of the cache directory and is opened in the constructor. A lock plus the initializing
 * flag make loadFile wait while an open, clear or reopen is in progress. processBitmap is the
 * entry point: it keys the URL by its MD5 hash, fills a missing entry through downloadToStream and
 * writeResponse, and decodes from the snapshot's file descriptor outside the lock.
 */
package com.brarirex.im.sns.bitmap.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnovex.sns.im.cache.DiskLruCache;
import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.http.Response;
import com.galnovex.sns.im.http.YYHttpClient;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.common.MD5Util;
import com.galnovex.sns.im.util.common.YMStorageUtil;
import com.galnovex.sns.im.util.message.UrlUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class DownloadBitmapHandler extends ScaledBitmapHandler {
    private static final String TAG = "DownloadBitmapHandler";

    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes, used both as the cache size limit and as the free space
     * the directory needs before the cache is opened.
     */
    private static final int MAX_CACHE_SIZE = 1024 * 1024 * 10;

    /**
     * The cache is opened with one value per entry, so index 0 is each entry's only stream.
     */
    private static final int DEFAULT_INDEX = 0;

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Stays null when free space is too low or opening fails, and loadFile then returns null for
     * every request.
     */
    private DiskLruCache diskCache;

    private File cacheDir;

    /**
     * Starts true so loads wait for the first open; it is set again while a clear reopens the
     * cache.
     */
    private boolean initializing = true;

    /**
     * Guards diskCache and initializing, and is the monitor that loadFile waits on.
     */
    private final Object lock = new Object();


    public DownloadBitmapHandler(Context mContext, int reqWidth, int reqHeight) {
        super(mContext, reqWidth, reqHeight);
        initCacheDir(mContext);
    }

    public DownloadBitmapHandler(Context mContext, int size) {
        super(mContext, size);
        initCacheDir(mContext);
    }

    /**
     * The cache is opened right away, on the constructing thread.
     */
    private void initCacheDir(Context mContext) {
        cacheDir = YMStorageUtil.getCacheDir(mContext, "/http/");
        initDiskCacheInternal();
    }

    @Override
    public void initDiskCacheInternal() {
        openDiskCache();
    }

    private void openDiskCache() {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        synchronized (lock) {
            // With 10 MiB or less of usable space the cache stays null, but initializing is still
            // cleared below so waiting loads do not block forever.
            if (YMStorageUtil.getUsableSpace(cacheDir) > MAX_CACHE_SIZE) {
                try {
                    diskCache = DiskLruCache.open(cacheDir, 1, 1, MAX_CACHE_SIZE);
                } catch (final IOException e) {
                    diskCache = null;
                }
            }
            initializing = false;
            // Wakes every thread blocked in loadFile.
            lock.notifyAll();
        }
    }

    @Override
    public void clearCacheInternal() {
        synchronized (lock) {
            // Only an open cache is cleared; a null or closed one is left as it is and not
            // reopened.
            if (diskCache != null && !diskCache.isClosed()) {
                try {
                    diskCache.delete();
                } catch (final IOException e) {
                    YYIMLogger.d(TAG, "clearCacheInternal", e);
                }
                diskCache = null;
                // The reopen runs while this thread still holds the lock, because synchronized is
                // reentrant, so no load can run between the delete and the reopen.
                initializing = true;
                openDiskCache();
            }
        }
    }

    @Override
    public void flushCacheInternal() {
        synchronized (lock) {
            if (diskCache != null) {
                try {
                    diskCache.flush();
                } catch (final IOException e) {
                    YYIMLogger.d(TAG, "flush", e);
                }
            }
        }
    }

    @Override
    public void closeCacheInternal() {
        synchronized (lock) {
            if (diskCache != null) {
                try {
                    // After closing, the field is set to null, so loads return null until
                    // initDiskCacheInternal opens the cache again.
                    if (!diskCache.isClosed()) {
                        diskCache.close();
                        diskCache = null;
                    }
                } catch (final IOException e) {
                    YYIMLogger.d(TAG, "closeCacheInternal", e);
                }
            }
        }
    }

    /**
     * Returns the decoded bitmap for a URL, or null on any cache, download or decode failure; the
     * MD5 of the URL is the key, so each URL maps to one entry.
     */
    private Bitmap loadFile(final String data) {
        String key = MD5Util.encodeByMD5(data);
        DiskLruCache.Snapshot snapshot = null;
        FileInputStream fileInputStream = null;
        FileDescriptor fileDescriptor = null;
        Bitmap bitmap = null;
        synchronized (lock) {
            // Loops to recheck the flag after each wake; an interrupt is swallowed and the wait
            // resumes.
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (diskCache != null) {
                try {
                    // Try to get snapshot from disk cache
                    snapshot = diskCache.get(key);
                    // On a miss the download runs while the lock is held, so other loads and cache
                    // operations wait for it.
                    if (snapshot == null) {
                        // Not found in disk cache, get it from source url
                        final DiskLruCache.Editor editor = diskCache.edit(key);
                        // A null editor skips the download and falls through to the second get.
                        if (editor != null) {
                            if (downloadToStream(data, editor.newOutputStream(DEFAULT_INDEX))) {
                                // commit publishes the entry so the get below can find it, and
                                // abort discards the partial file.
                                editor.commit();
                            } else {
                                YYIMLogger.d(TAG, "" + data + "   下载失败!");
                                editor.abort();
                            }
                        }
                        // Try to get snapshot again
                        snapshot = diskCache.get(key);
                    }
                    if (snapshot != null) {
                        // The cast expects the snapshot stream to be a FileInputStream, which
                        // supplies the descriptor used for decoding.
                        fileInputStream = (FileInputStream) snapshot.getInputStream(DEFAULT_INDEX);
                        fileDescriptor = fileInputStream.getFD();
                    }
                } catch (final IOException e) {
                    YYIMLogger.d(TAG, "processBitmap", e);
                } catch (final IllegalStateException e) {
                    YYIMLogger.d(TAG, "processBitmap", e);
                } finally {
                    // Without a descriptor the stream is closed here; otherwise it stays open so
                    // decoding can run after the lock is released.
                    if (fileDescriptor == null && fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        if (fileDescriptor != null) {
            // Decoding runs outside the lock so other loads are not held up, using the parent's
            // sampled decoder at reqWidth by reqHeight.
            bitmap = decodeSampledDescriptor(fileDescriptor, reqWidth, reqHeight);
        }
        // The stream is closed only after decoding, because the descriptor stays valid only while
        // it is open.
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        // Null data returns null; any other object is converted to its string form.
        if (data == null) {
            return null;
        }
        return loadFile(String.valueOf(data));
    }

    /**
     * The download implementation.
     *
     * @param urlString The URL to fetch
     * @return true if successful downloaded, false otherwise
     */
    public boolean downloadToStream(String urlString, OutputStream outputStream) {
        try {
            // Only URLs that start with either configured file server get the downloader account
            // and token added as parameters; other URLs are fetched as given.
            if (urlString != null && (urlString.startsWith(YYIMChatManager.getInstance().getYmSettings().getDownloadFileServer())
                    || urlString.startsWith(YYIMChatManager.getInstance().getYmSettings().getFileServer()))) {
                Map<String, String> param = new HashMap<String, String>();
                param.put("downloader", YYIMSessionManager.getInstance().getFullAccount());
                // A missing token is sent as an empty string.
                param.put("token", YYIMPreferenceConfig.getInstance().getString("TOKEN", ""));
                urlString = UrlUtils.plusExtendUrlParam(urlString, param);
            }
            // The body is copied out before the status is checked, even for an error response.
            Response response = YYHttpClient.get().url(urlString).build().execute();
            writeResponse(response, outputStream);
            // An HTTP error status returns false, so the caller aborts the edit and the error body
            // is not cached as the image.
            return response.isSuccessful();
        } catch (final Exception e) {
            // Any exception, including one from building the URL, is logged and reported as false,
            // so the caller aborts the edit.
            YYIMLogger.d(TAG, "Error in downloadBitmap", e);
        }
        return false;
    }

    /**
     * Returns true whenever it finishes; failures surface as an IOException instead.
     */
    private boolean writeResponse(Response response, OutputStream out) throws IOException {
        BufferedOutputStream bufferedOutputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(response.body().byteStream(), BUFFER_SIZE);
            bufferedOutputStream = new BufferedOutputStream(out, BUFFER_SIZE);
            int b;
            // Reads one byte per call, with both sides buffered in 8 KiB chunks.
            while ((b = inputStream.read()) != -1) {
                bufferedOutputStream.write(b);
            }
            bufferedOutputStream.flush();
            return true;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (final IOException e) {
            }
            try {
                if (bufferedOutputStream != null) {
                    // Closing the buffered stream also closes the editor's output stream passed
                    // in, before the caller commits or aborts.
                    bufferedOutputStream.close();
                }
            } catch (final IOException e) {
            }
        }
    }

}
