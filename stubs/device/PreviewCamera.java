package device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Stand-in for the device's camera hardware (the preview part of android.hardware.Camera): what
 * the lens sees is the picture file named by the system property "camera.picture". Each requested
 * preview frame is that picture in the camera's NV21 layout (luminance plane, then neutral
 * chroma). Opening fails, as on a device without a camera, when the setting or file is missing.
 */
public class PreviewCamera {

	/** Time between two preview frames (about 20 a second). */
	private static final long FRAME_INTERVAL_MS = 50L;

	private final int width;
	private final int height;
	private final byte[] frame;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean previewing;

	private PreviewCamera(Bitmap picture) {
		width = picture.getWidth();
		height = picture.getHeight();
		int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		frame = new byte[width * height * 3 / 2];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			frame[i] = (byte) (((p >> 16 & 0xff) * 299 + (p >> 8 & 0xff) * 587 + (p & 0xff) * 114) / 1000);
		}
		for (int i = pixels.length; i < frame.length; i++) {
			frame[i] = (byte) 128;
		}
	}

	public static PreviewCamera open() {
		String source = System.getProperty("camera.picture");
		Bitmap picture = source == null || !new File(source).isFile() ? null : BitmapFactory.decodeFile(source);
		if (picture == null) {
			throw new RuntimeException("Fail to connect to camera service");
		}
		return new PreviewCamera(picture);
	}

	/**
	 * Ignores the holder; android.hardware.Camera draws the live preview there.
	 */
	public void setPreviewDisplay(SurfaceHolder holder) {
	}

	public int getPreviewWidth() {
		return width;
	}

	public int getPreviewHeight() {
		return height;
	}

	public void startPreview() {
		previewing = true;
	}

	public void stopPreview() {
		previewing = false;
	}

	/** Hands the next frame to callback on the main thread, once, while still previewing then. */
	public void setOneShotPreviewCallback(final Camera.PreviewCallback callback) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (previewing) {
					// Passes null as the camera; android.hardware.Camera passes itself.
					callback.onPreviewFrame(frame.clone(), null);
				}
			}
		}, FRAME_INTERVAL_MS);
	}

	/** The flash light; the stand-in has none to switch. */
	public void setTorch(boolean on) {
	}

	public void release() {
		previewing = false;
	}
}
