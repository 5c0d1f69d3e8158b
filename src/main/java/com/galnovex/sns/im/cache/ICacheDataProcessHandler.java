package com.galnovex.sns.im.cache;

public interface ICacheDataProcessHandler {
}
