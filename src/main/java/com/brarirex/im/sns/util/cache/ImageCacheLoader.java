/*
 * Configures a bitmap cache pipeline for loading images into views. Size, rounding and callback
 * mode are set first, then createCacheWork builds the BitmapCacheWork that load, loadSync and
 * clearCache use. Those three dereference cacheWork, so createCacheWork must run before them, and
 * size changes made afterwards do not reach a pipeline that is already built. The rounded flag
 * picks the processing handler, the mode picks the callback handler, and the width and height form
 * a cache key prefix so that copies of different sizes are stored apart.
 */
package com.brarirex.im.sns.util.cache;

import android.content.Context;

import com.brarirex.R;
import com.brarirex.im.sns.bitmap.loader.DownloadBitmapHandler;
import com.brarirex.im.sns.bitmap.loader.PlainBitmapCallBack;
import com.brarirex.im.sns.bitmap.loader.ResizingBitmapCallBack;
import com.brarirex.im.sns.bitmap.loader.ScaledBitmapHandler;
import com.brarirex.im.sns.bitmap.loader.ThumbnailCallBack;
import com.galnovex.sns.im.cache.ICacheCallBackHandler;
import com.galnovex.sns.im.cache.bitmap.BitmapCacheWork;
import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.util.common.DensityUtils;
import com.galnovex.sns.im.util.common.LocalBigImageUtil;

public class ImageCacheLoader {
    /**
     * Sizes are in dip; SIZE_SMALL is the fallback when no width or height was set.
     */
    public final static int SIZE_SMALL = 40;
    public final static int SIZE_MEDIUM = 80;
    public final static int SIZE_LARGE = 120;
    /**
     * Mode values select the callback handler in createCacheWork; unknown values behave like
     * MODE_DEFAULT.
     */
    public final static int MODE_DEFAULT = 0;
    public final static int MODE_ALT = 1;
    public final static int MODE_THIRD = 2;

    private Context context;
    private int width;
    private int height;
    private boolean rounded;
    private BitmapCacheWork cacheWork;
    private int loadingImageRes = R.drawable.icon_default_user;
    private int mode;

    public ImageCacheLoader(Context context) {
        // Defaults to rounded images and the plain callback mode.
        this(context, true, MODE_DEFAULT);
    }

    public ImageCacheLoader(Context context, boolean rounded) {
        this(context, rounded, MODE_DEFAULT);
    }

    public ImageCacheLoader(Context context, boolean rounded, int mode) {
        this.context = context;
        this.rounded = rounded;
        this.mode = mode;
    }

    /**
     * Applies one dip size to both sides, giving a square target.
     */
    public ImageCacheLoader(Context context, boolean rounded, int mode, int dipSize) {
        this(context, rounded, mode);
        setWidthDip(dipSize);
        setHeightDip(dipSize);
    }

    public void setWidthDip(float widthDip) {
        this.width = DensityUtils.dipTopx(context, widthDip);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    protected int getWidth() {
        // When the width is unset or non-positive, falls back to 40 dip converted to pixels for
        // the current density, and the getter stores the result.
        if (width <= 0) {
            setWidthDip(SIZE_SMALL);
        }
        return width;
    }

    public void setHeightDip(float heightDip) {
        this.height = DensityUtils.dipTopx(context, heightDip);
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public int getHeight() {
        if (height <= 0) {
            setHeightDip(SIZE_SMALL);
        }
        return height;
    }

    public void setLoadingImageRes(int loadingImageRes) {
        this.loadingImageRes = loadingImageRes;
    }


    public void load(Object key, Object containerView) {
        cacheWork.loadFormCache(key, containerView);
    }

    public byte[] loadSync(Object key) {
        return cacheWork.syncLoadFormCache(key, null);
    }

    public BitmapCacheWork createCacheWork() {
        ScaledBitmapHandler processDataHandler = null;
        // The rounded handler is assigned to a ScaledBitmapHandler variable, so its type is a
        // subclass of ScaledBitmapHandler.
        if (rounded) {
            processDataHandler = new DownloadBitmapHandler(context, getWidth(), getHeight());
        } else {
            processDataHandler = new ScaledBitmapHandler(context, getWidth(), getHeight());
        }
        ICacheCallBackHandler callBackHandler = null;
        switch (mode) {
            case MODE_DEFAULT:
                callBackHandler = new PlainBitmapCallBack();
                break;
            case MODE_ALT:
                callBackHandler = new ResizingBitmapCallBack();
                break;
            case MODE_THIRD:
                callBackHandler = new ThumbnailCallBack();
                break;
            default:
                callBackHandler = new PlainBitmapCallBack();
        }
        // The placeholder image is decoded at the same pixel size as the target.
        callBackHandler.setLoadingImage(LocalBigImageUtil.getBitmapFromResource(context.getResources(), loadingImageRes,
                getWidth(), getHeight()));
        cacheWork = new BitmapCacheWork(context);
        cacheWork.setProcessDataHandler(processDataHandler);
        cacheWork.setCallBackHandler(callBackHandler);
        cacheWork.setFileCache(YYIMChat.getInstance().getFileCache());
        cacheWork.setPrefix(buildPrefix());
        return cacheWork;
    }

    private String buildPrefix() {
        // For example, 80 by 80 pixels gives the prefix 80_80|.
        return getWidth() + "_" + getHeight() + "|";
    }

    public void clearCache() {
        cacheWork.clearCache();
    }
}
