/*
 * Makes a smaller JPEG copy of a picture. decodeSampledBitmap first reads only the dimensions,
 * picks a sample factor from them and decodes at that factor. saveCompressedBitmap then encodes
 * JPEG at falling quality until the result is at most 2 MB or the quality steps run out, and
 * writes it to a timestamp-named file under the app's external cache "image" folder. Callers get
 * either the path alone or a map with path and byte size; an empty input path gives null.
 */
package com.brarirex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片文件的压缩
 */
public class ImageCompressor {

    /**
     * The 2097152-byte limit applies to the encoded JPEG; the width and height constants only
     * steer the sample factor and do not set an exact output size.
     */
    public static final int MAX_IMAGE_BYTES = 2 * 1024 * 1024;// 图片长宽最大为800*480;大小为2M
    // 最大格式为2M
    public static final int MAX_SAMPLE_WIDTH = 480;
    public static final int MAX_SAMPLE_HEIGHT = 800;

    public static final String KEY_FILE_PATH = "key_filepath";
    public static final String KEY_FILE_SIZE = "key_filesize";

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // A picture within 480 x 800 on both sides decodes at full size, with factor 1.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // The smaller ratio is taken. For a 3000 x 4000 photo, heightRatio is round(5.0) = 5
            // and widthRatio is round(6.25) = 6, so the factor is 5.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 返回一个压缩后的图片地址
     * @param filePath
     */
    public static String getCompressedFilePath(Context context, String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap compressedBitmap = decodeSampledBitmap(filePath);
            Map<String, Object> resultMap = saveCompressedBitmap(context, compressedBitmap);
            // The loop only looks for KEY_FILE_PATH. An empty map from a failed save falls through
            // to returning the original path.
            for (String s : resultMap.keySet()) {
                if (s.equals(KEY_FILE_PATH)) {
                    return (String) resultMap.get(s);
                }
            }
            // No compressed copy could be saved: the original picture is used instead.
            return filePath;
        }
        return null;
    }

    /**
     * 返回一个包含有压缩后的图片文件地址和大小信息的Map
     * @param filePath
     */
    public static Map<String, Object> compressToMap(Context context, String filePath) {
        // Unlike getCompressedFilePath, a failed save here returns an empty map, so callers must
        // check for KEY_FILE_PATH themselves.
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap compressedBitmap = decodeSampledBitmap(filePath);
            return saveCompressedBitmap(context, compressedBitmap);
        }
        return null;
    }

    /**
     * 用设置了inSampleSize的Options来降采样压缩图片
     * @param filePath
     */
    private static Bitmap decodeSampledBitmap(String filePath) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight. Its return
        // value is ignored.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        int reqWidth = MAX_SAMPLE_WIDTH;
        int reqHeight = MAX_SAMPLE_HEIGHT;
        options.inSampleSize = ImageCompressor.calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 以JPEG格式压缩图片
     * @param context
     */
    private static Map<String, Object> saveCompressedBitmap(Context context, Bitmap compressedBitmap) {
        FileOutputStream fileOutStream = null;
        String dirPath = null;
        if (TextUtils.isEmpty(dirPath)) {
            //获取sd卡上此应用程序的存储目录
            dirPath = context.getExternalCacheDir().getPath();
        }
        Map<String, Object> resultMap = new HashMap<String, Object>();
        File dir = new File(dirPath + "/image/");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        String filePath = dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int i = 100;
        // Quality steps run 100, 70, 40 and 10; then i drops to -20 and the loop ends. The first
        // pass repeats quality 100, and output still above 2 MB after quality 10 is kept as is.
        while (baos.toByteArray().length > MAX_IMAGE_BYTES && i > 0) {
            baos.reset();
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, i, baos);
            i = i - 30;
        }
        File picFile = new File(filePath);
        if (!picFile.exists()) {
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            fileOutStream = new FileOutputStream(picFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // When a write step fails, the created file is deleted and an empty map is returned,
            // which callers treat as no copy.
            picFile.delete();
            return resultMap;
        }
        try {
            fileOutStream.write(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fileOutStream.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            picFile.delete();
            return resultMap;
        }
        try {
            fileOutStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        resultMap.put(KEY_FILE_PATH, filePath);
        // The recorded size is the encoded byte count. Reading baos after close() works because
        // closing a ByteArrayOutputStream has no effect.
        resultMap.put(KEY_FILE_SIZE, baos.toByteArray().length);
        return resultMap;
    }

}
