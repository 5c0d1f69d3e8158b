package com.galnovex.sns.im.cache;

public class CacheEntity {
}
