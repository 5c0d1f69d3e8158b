/* Stand-in for the outside sharing service SDK (umeng): the platforms a share can go to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Unlike umeng's enum, which lists more platforms, such as QQ.
	 */
	SINA, WEIXIN, WEIXIN_CIRCLE
}
