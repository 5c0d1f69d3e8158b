/*
 * Keeps a per-install device identifier: the MD5 of serial number, device id, MAC address and
 * build info. getUdid reads it from a file in the app's internal files directory, creates that
 * file from a fresh hash on first use, and caches the string in a static field so later calls skip
 * the disk. Other helpers write a copy to external storage, read that copy, and get or set a
 * boolean flag in the SET_STAT preferences.
 */
package com.brarirex.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.yy.utils.MSharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

/**
 * 包含UDID的读写以及缓存
 *
 */
public class UdidManager {
    /**
     * Null until getUdid first succeeds. It is guarded by the class lock, since getUdid is static
     * synchronized, and no other method touches it.
     */
    private static String cachedUdid;

    /**
     * 获取UDID，文件不存在时先生成
     */
    public synchronized static String getUdid(Context context) {
        // Once set, the value is never reloaded, so a later change to the file is not seen in the
        // same process.
        if (cachedUdid == null) {
            File udidFile = new File(context.getFilesDir(), AppConstants.UDID_FILE);
            try {
                if (!udidFile.exists()) {
                    // The file is written only when absent, so the id stays fixed even if the
                    // hashed device values change later.
                    writeUdidFile(context, udidFile);
                }
                cachedUdid = readUdidFile(udidFile);
            } catch (Exception e) {
                // Any I/O failure becomes an unchecked exception and leaves cachedUdid null, so
                // the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return cachedUdid;
    }

    private static String readUdidFile(File udidFile) throws IOException {
        RandomAccessFile f = new RandomAccessFile(udidFile, "r");
        // The whole file is read at once and decoded with the default charset; the stored value is
        // ASCII hex.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeUdidFile(Context context, File udidFile) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(udidFile);
        String id = buildUdidSource(context);
        fileOutputStream.write(id.getBytes());
        fileOutputStream.close();
    }

    /**
     * 存放UDID文件至SDcard
     *
     * @throws IOException
     */
    public static void writeUdidToExternalStorage(Context context) throws IOException {
        File externalStorageDir = Environment.getExternalStorageDirectory();
        Log.i("Installation", externalStorageDir.getAbsolutePath());

        // The mkdirs result is ignored. If the folder cannot be made, the FileOutputStream below
        // throws FileNotFoundException to the caller.
        File udidDir = new File(externalStorageDir, AppConstants.DATA_DIR);
        udidDir.mkdirs();

        File udidFile = new File(udidDir, AppConstants.UDID_FILE);

        FileOutputStream os = new FileOutputStream(udidFile);
        OutputStreamWriter out = new OutputStreamWriter(os);

        try {
            // A newly built hash is written, not the cached internal one. The two match only while
            // the device values hash the same.
            out.write(buildUdidSource(context));
        } finally {
            out.close();
        }
    }

    /**
     * 从SDcard读取UDID文件
     *
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void readExternalUdidFile() throws FileNotFoundException, IOException {
        StringBuilder builder = new StringBuilder();

        BufferedReader reader = null;
        try {
            File externalStorageDir = Environment.getExternalStorageDirectory();
            File confFile = new File(externalStorageDir, AppConstants.DATA_DIR + AppConstants.UDID_FILE);

            // A missing file is caught below and the method returns normally; other I/O errors
            // reach the caller.
            FileInputStream fis = new FileInputStream(confFile);
            reader = new BufferedReader(new InputStreamReader(fis));

            String line = new String();
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

        } catch (FileNotFoundException e) {
            // 文件不存在时直接返回
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * 读取set_flag标志位
     *
     * @return set_flag标志位，未设置时为false
     */
    public static boolean isSetFlagStored(Context context) {
        MSharedPreferences pref = new MSharedPreferences(context, AppConstants.SET_STAT_PREF, Context.MODE_PRIVATE);
        // Returns false when the key has never been written.
        return pref.getBoolean(AppConstants.SET_FLAG_KEY, false);
    }

    /**
     * 设置set_flag标志位
     */
    public static void markSetFlagStored(Context context) {
        MSharedPreferences pref = new MSharedPreferences(context, AppConstants.SET_STAT_PREF, Context.MODE_PRIVATE);
        pref.put(AppConstants.SET_FLAG_KEY, true);

    }

    /**
     * Build UDID
     */
    public static String buildUdidSource(Context context) {
        String newUDID = "";

        StringBuffer tSB = new StringBuffer();
        tSB.append(AppInfoUtils.getSerialNumber());
        tSB.append(AppInfoUtils.getDeviceId(context));
        tSB.append(AppInfoUtils.getMacAddress(context));
        tSB.append(AppInfoUtils.getBuildInfo());
        // The parts are joined without separators, so their order decides the hash. The result is
        // 32 uppercase hex characters.
        newUDID = Md5Utils.md5Upper(tSB.toString());//generate UDID
        return newUDID;
    }
}
