package com.galnovex.sns.im.cache.bitmap;

public class BitmapCacheWork {
}
