package com.brarirex.im.sns.bitmap.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarirex.im.sns.log.ImageUtils;
import com.galnovex.sns.im.cache.bitmap.BitmapCallBackHanlder;

/**
 * @ClassName: ThumbnailCallBack
 * @Description: 由字节数据生成图片的回调
 */
public class ThumbnailCallBack extends BitmapCallBackHanlder {

    @Override
    protected Bitmap createBitmapFromByte(byte[] data) {
        // Assumes the bytes decode; a null bitmap from undecodable data would fail when the corner
        // radius is computed.
        Bitmap bitmap = ImageUtils.scaleBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), 1);
        // Corner radius is a tenth of the shorter side, e.g. 10 for a 100x160 image.
        return ImageUtils.roundCorner(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10);
    }
}
