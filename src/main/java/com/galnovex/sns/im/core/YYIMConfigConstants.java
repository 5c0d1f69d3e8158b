package com.galnovex.sns.im.core;

/**
 * IM 设置的默认值
 */
class YYIMConfigConstants {

	/**
	 * 默认不向服务端同步消息（拉取历史时不忽略已消费的消息）
	 */
	static final boolean GALNOVEX_IM_DEFAULT_ENABLE_MESSAGE_SYNC = false;
}
