package com.brarirex.scan.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

import device.PreviewCamera;

/**
 * Sends one preview frame to handler as message what, obj the bytes, arg1/arg2 its size.
 */
class PreviewFrameCallback implements Camera.PreviewCallback {
	final PreviewCamera camera;
	final Handler handler;
	final int what;

	PreviewFrameCallback(PreviewCamera camera, Handler handler, int what) {
		this.camera = camera;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera c) {
		// Width and height come from the held PreviewCamera, not from c. The callback is one-shot,
		// so each further frame needs another requestPreviewFrame.
		handler.obtainMessage(what, camera.getPreviewWidth(), camera.getPreviewHeight(), data).sendToTarget();
	}
}
