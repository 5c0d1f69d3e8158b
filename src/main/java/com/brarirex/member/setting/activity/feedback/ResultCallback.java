/*
 * Callback through which request listeners report each request's outcome to screens.
 */
package com.brarirex.member.setting.activity.feedback;

public interface ResultCallback {
	public void onResult(String errorCode, boolean success, String message,Object extra,int requestType);
}
