package com.galnovex.sns.im.cache.bitmap;

public abstract class BitmapCallBackHanlder {
}
