/*
 * Callback that reports an operation's outcome by method name, success flag, message, result
 * object and the tag the caller supplied.
 */
package com.brarirex.callback;

public interface ResultCallback
{
	void onResult(String method, boolean success, String message, Object object,
			int requestTag);
}
