/*
 * Runs on the decode thread's looper. For each DECODE message it passes the frame bytes, the width
 * in arg1 and the height in arg2 to the owner's decode. Other message kinds are ignored.
 */
package com.brarirex.scan.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Decodes the preview frames on the decode thread.
 */
class DecodeHandler extends Handler {
	final CaptureActivityHandler owner;

	DecodeHandler(CaptureActivityHandler owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureActivityHandler.DECODE) {
			owner.decode((byte[]) message.obj, message.arg1, message.arg2);
		}
	}
}
