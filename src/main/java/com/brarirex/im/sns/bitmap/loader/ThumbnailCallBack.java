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
        // Bytes that do not decode into an image yield no bitmap.
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (decoded == null) {
            return null;
        }
        Bitmap bitmap = ImageUtils.scaleBitmap(decoded, 1);
        // Corner radius is a tenth of the shorter side, e.g. 10 for a 100x160 image.
        return ImageUtils.roundCorner(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10);
    }
}
