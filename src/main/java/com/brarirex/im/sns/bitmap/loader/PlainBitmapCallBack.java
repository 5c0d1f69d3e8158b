/*
 * Decodes a raw byte array into a full-size bitmap with BitmapFactory, without scaling or
 * rotation, and returns null if the bytes cannot be decoded.
 */
package com.brarirex.im.sns.bitmap.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnovex.sns.im.cache.bitmap.BitmapCallBackHanlder;

public class PlainBitmapCallBack extends BitmapCallBackHanlder {

    @Override
    protected Bitmap createBitmapFromByte(byte[] raw) {
        return BitmapFactory.decodeByteArray(raw, 0, raw.length);
    }
}
