package com.galnovex.sns.im.cache;

/**
 * 缓存未命中时产生数据的处理者
 */
public interface ICacheDataProcessHandler {

	/**
	 * @return 由 dataKey 产生的数据，失败为 null
	 */
	byte[] processData(Object dataKey);

	/**
	 * @return 处理失败时的替代数据，没有为 null
	 */
	byte[] processError(Object dataKey);
}
