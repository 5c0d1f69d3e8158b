package com.galnovex.sns.im.cache;

public abstract class BaseFileCache {
}
