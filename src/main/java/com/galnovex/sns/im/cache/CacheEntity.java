/*
 * Pairs the object that asked for data, such as a view, with the AsyncEntity for its current load;
 * the load can be replaced while the object stays fixed.
 */
package com.galnovex.sns.im.cache;

/**
 * 引起缓存动作的对象及其当前关联的加载任务
 */
public class CacheEntity {

	private final Object responseObject;

	private AsyncEntity asyncEntity;

	public CacheEntity(Object responseObject) {
		this.responseObject = responseObject;
	}

	public Object getResponseObject() {
		return responseObject;
	}

	public AsyncEntity getAsyncEntity() {
		return asyncEntity;
	}

	public void setAsyncEntity(AsyncEntity asyncEntity) {
		this.asyncEntity = asyncEntity;
	}
}
