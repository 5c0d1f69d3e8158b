package com.galnovex.sns.im.cache;

public interface ICacheCallBackHandler {
}
