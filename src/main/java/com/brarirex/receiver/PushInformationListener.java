/*
 * Callback the push receiver calls to refresh the currently shown screen.
 */
package com.brarirex.receiver;

/**
 * 推送消息到达时刷新当前页面的回调接口
 *
 */

public interface PushInformationListener {

	public void refresh();

}
