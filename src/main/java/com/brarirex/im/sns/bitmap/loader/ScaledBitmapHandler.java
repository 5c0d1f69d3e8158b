/*
 * Decodes image resources and file paths into bitmaps downsampled toward a requested width and
 * height, as a ProcessBitmapHandler whose disk-cache hooks do nothing. processBitmap sends an
 * Integer to a resource decode and any other non-null value to a file decode. Both decodes use the
 * size held in reqWidth and reqHeight, so a setSize call affects only loads that start after it.
 * Each static decode helper makes two passes: a bounds-only pass fills the options with the image
 * size, calculateInSampleSize picks a divisor from it, and a second pass decodes the pixels at
 * that divisor.
 */
package com.brarirex.im.sns.bitmap.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarirex.im.sns.log.ImageUtils;
import com.galnovex.sns.im.cache.bitmap.ProcessBitmapHandler;
import com.galnovex.sns.im.core.YYIMChat;

import java.io.FileDescriptor;

/**
 * @ClassName: ScaledBitmapHandler
 * @Description: 缩放图片到指定大小
 */
public class ScaledBitmapHandler extends ProcessBitmapHandler {

    /**
     * Target width in pixels for every sampled decode; it and reqHeight are set only through
     * setSize.
     */
    protected int reqWidth;
    protected int reqHeight;

    /**
     * Taken from the constructor's context and used by loadResource for every resource decode.
     */
    protected Resources resources;

    public ScaledBitmapHandler(Context context, int reqWidth, int reqHeight) {
        super();
        this.resources = context.getResources();
        setSize(reqWidth, reqHeight);
    }

    /**
     * Square bound: both requested dimensions become longest.
     */
    public ScaledBitmapHandler(Context context, int longest) {
        super();
        this.resources = context.getResources();
        setSize(longest);
    }

    /**
     * The four cache hooks are empty, so this handler keeps no disk cache, and clear, flush and
     * close have nothing to act on.
     */
    @Override
    public void initDiskCacheInternal() {

    }

    @Override
    public void clearCacheInternal() {

    }

    @Override
    public void flushCacheInternal() {

    }

    @Override
    public void closeCacheInternal() {

    }

    public void setSize(int reqWidth, int reqHeight) {
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    public void setSize(int longest) {
        setSize(longest, longest);
    }

    private Bitmap loadResource(Integer resId) {
        return decodeSampledResource(resources, resId, reqWidth, reqHeight);
    }

    private Bitmap loadFile(String data) {
        return decodeSampledFile(data, reqWidth, reqHeight);
    }

    /**
     * Null yields null, and an Integer is treated as a drawable resource id. Any other object is
     * turned into its string form and decoded as a file path.
     */
    @Override
    protected Bitmap processBitmap(Object data) {
        if (data instanceof Integer) {
            return loadResource((Integer) data);
        } else if (data != null) {
            // 加载其他类型（文件路径等）
            return loadFile(String.valueOf(data));
        }
        return null;
    }

    /**
     * Fallback decode without sampling. Integer data is decoded as a full-size resource through
     * the application context, a Bitmap is returned as is, and a String goes to
     * ImageUtils.createBitmap. Any other data, null included, falls through to the same checks on
     * the inherited target field. That path ends with createBitmap on the field's string form, or
     * on an empty path when it is null.
     */
    @Override
    protected Bitmap onError(Object data) {
        if (data instanceof Integer) {
            return BitmapFactory.decodeResource(YYIMChat.getInstance().getAppContext().getResources(), (Integer) data);
        } else if (data instanceof Bitmap) {
            return (Bitmap) data;
        } else if (data instanceof String) {
            String path = data == null ? "" : String.valueOf(data);
            return ImageUtils.createBitmap(path);
        }
        if (target instanceof Integer) {
            return BitmapFactory.decodeResource(YYIMChat.getInstance().getAppContext().getResources(), (Integer) target);
        } else if (target instanceof Bitmap) {
            return (Bitmap) target;
        }
        String path = target == null ? "" : String.valueOf(target);
        return ImageUtils.createBitmap(path);
    }


    /**
     * The first pass, with inJustDecodeBounds set, only fills outWidth and outHeight. The flag
     * must be cleared before the second pass, or that decode would return no pixels.
     */
    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 仅加载图片尺寸
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Same two-pass scheme as decodeSampledResource, for a path. If the file cannot be decoded,
     * the bounds stay unknown, the sample size stays 1 and the second decode returns null.
     */
    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {

        // 仅加载图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 在加载图片之前计算inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Performs exactly the steps of decodeSampledFile on the given path.
     */
    public static Bitmap decodeSampledPath(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Same two passes over a file descriptor; null is passed because no padding rectangle is
     * wanted.
     */
    public static Bitmap decodeSampledDescriptor(FileDescriptor fd, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    // 计算缩放比例
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When the bounds pass fails, outWidth and outHeight are -1, this check is false and 1 is
        // returned; otherwise downsampling starts only when a side exceeds its request.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight;
            final int halfWidth;
            float totalPixels;
            float totalReqPixelsCap;
            // 按短边计算初始缩放比例
            if (width > height) {
                // Start from the ratio of the shorter side to its request, rounded to nearest: a
                // 2000x500 image with a 100x100 request gives round(500/100) = 5.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
            halfHeight = height;
            halfWidth = width;
            // The image's pixel count is compared against twice the requested count; in the
            // example that is 1,000,000 pixels against a cap of 20,000.
            totalPixels = halfWidth * halfHeight;
            totalReqPixelsCap = reqWidth * reqHeight * 2;
            // 像素总数不超过请求像素数的两倍
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                // The divisor grows by one until the sampled pixel count fits. In the example
                // 1,000,000/25 = 40,000, /36 ≈ 27,778 and /49 ≈ 20,408 all exceed 20,000, while
                // /64 = 15,625 fits, so 8 is returned.
                inSampleSize++;
            }
        }

        return inSampleSize;
    }
}
