package com.brarirex.scan.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

import device.PreviewCamera;

/**
 * Owns the one camera of the scan screen: opens and closes it, runs the preview, switches the
 * light and hands single preview frames to a decode handler.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private PreviewCamera camera;
	private boolean previewing;
	private Rect framingRect;

	private CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is kept; later calls do nothing. get() returns null until init
	 * has run.
	 */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			// Opened once. A second openDriver while open keeps the existing camera and its first
			// display holder.
			camera = PreviewCamera.open();
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Releasing ends any preview, so the flag is reset for the next open.
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	/** Sends the next preview frame to handler as message what, obj the bytes, arg1/arg2 its size. */
	public void requestPreviewFrame(Handler handler, int what) {
		// The request is dropped unless previewing, and then no message reaches the handler.
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new PreviewFrameCallback(camera, handler, what));
		}
	}

	public void openLight() {
		if (camera != null) {
			camera.setTorch(true);
		}
	}

	public void offLight() {
		if (camera != null) {
			camera.setTorch(false);
		}
	}

	/** The square in the middle of the screen where the code is to be held. */
	public Rect getFramingRect() {
		// Computed once from the display size at the first call. A later size change keeps the old
		// square.
		if (framingRect == null) {
			int width = context.getResources().getDisplayMetrics().widthPixels;
			int height = context.getResources().getDisplayMetrics().heightPixels;
			// On 1080x1920 the side is 648, left 216 and top 424, so the square spans 216 to 864
			// by 424 to 1072 and sits above center.
			int side = Math.min(width, height) * 3 / 5;
			int left = (width - side) / 2;
			int top = (height - side) / 3;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}
}
