/*
 * Coordinates barcode decoding between this handler's thread and a dedicated decode thread. The
 * constructor configures the reader, starts the thread and the preview, and asks CameraManager for
 * one frame addressed to DecodeHandler. That handler calls decode on the decode thread, which
 * posts success or failure back here. A failure requests another single frame, so frames are
 * decoded one at a time. A success clears running and hands the result to the activity, and
 * quitSynchronously ends the loop from outside.
 */
package com.brarirex.scan.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.brarirex.orders.activity.MipcaActivityCapture;
import com.brarirex.scan.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the preview decoding of the scan screen: preview frames are decoded on a decode thread;
 * a found code goes to the activity, a frame without one asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

	/**
	 * This constant is package-visible because DecodeHandler matches frame messages against it.
	 */
	static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private final MipcaActivityCapture activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	/**
	 * Cleared on success or quit. After that every reply is ignored, so no further frame is
	 * requested.
	 */
	private boolean running = true;

	public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		// With no formats given, the reader is limited to QR code, Data Matrix, EAN-13 and Code
		// 128.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.add(BarcodeFormat.QR_CODE);
			decodeFormats.add(BarcodeFormat.DATA_MATRIX);
			decodeFormats.add(BarcodeFormat.EAN_13);
			decodeFormats.add(BarcodeFormat.CODE_128);
		}
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		// Without a CHARACTER_SET hint, the reader chooses the text encoding itself.
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new DecodeHandler(this, decodeThread.getLooper());
		// The preview has to be running first, because CameraManager.requestPreviewFrame does
		// nothing while it is not.
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	void decode(byte[] data, int width, int height) {
		// Decodes the whole frame, with left 0, top 0 and full width and height, rather than just
		// the framing rectangle. false means the frame is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			// The thumbnail is a reduced-size greyscale image rendered from the same source, shown
			// alongside the result.
			int[] thumbnail = source.renderThumbnail();
			Bitmap barcode = Bitmap.createBitmap(thumbnail, source.getThumbnailWidth(), source.getThumbnailHeight(),
					Bitmap.Config.ARGB_8888);
			obtainMessage(DECODE_SUCCEEDED, new Object[] { result, barcode }).sendToTarget();
		} catch (ReaderException e) {
			// This frame held no readable code; handleMessage will request the next one.
			obtainMessage(DECODE_FAILED).sendToTarget();
		} finally {
			// Runs on both paths, so state kept by decodeWithState does not carry over into the
			// next frame.
			reader.reset();
		}
	}

	@Override
	public void handleMessage(Message message) {
		// Replies that arrive after a success or a quit are dropped here.
		if (!running) {
			return;
		}
		switch (message.what) {
		case DECODE_SUCCEEDED:
			running = false;
			Object[] found = (Object[]) message.obj;
			activity.handleDecode((Result) found[0], (Bitmap) found[1]);
			break;
		case DECODE_FAILED:
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			break;
		}
	}

	/**
	 * Stops the loop in order: running is cleared first so late replies are ignored, then the
	 * preview is stopped, then the decode thread is told to quit and waited on for up to 500 ms.
	 */
	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		// Discards replies that were already queued but not yet handled.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	/**
	 * Requests the first frame and has the activity redraw its viewfinder.
	 */
	private void restartPreviewAndDecode() {
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}
}
