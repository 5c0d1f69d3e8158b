package com.brarirex.util;

public interface ResultCallback {
	void onResult(boolean success, String msg, int requestCode);
}
