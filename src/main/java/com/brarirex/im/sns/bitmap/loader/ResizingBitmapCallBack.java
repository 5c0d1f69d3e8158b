/*
 * Decodes raw bytes into a full-size bitmap and passes it to ImageUtils.adjustOrientation with 0
 * as the second argument; no resizing happens here.
 */
package com.brarirex.im.sns.bitmap.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarirex.im.sns.log.ImageUtils;
import com.galnovex.sns.im.cache.bitmap.BitmapCallBackHanlder;

public class ResizingBitmapCallBack extends BitmapCallBackHanlder {

    @Override
    protected Bitmap createBitmapFromByte(byte[] raw) {
        Bitmap origin = BitmapFactory.decodeByteArray(raw, 0, raw.length);
        return ImageUtils.adjustOrientation(origin, 0);
    }
}
