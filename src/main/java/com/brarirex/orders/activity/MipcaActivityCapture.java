/*
 * Scans QR codes either from the live camera preview or from an image the user picks, then routes
 * the decoded text. On the camera path, onResume opens the camera through initCamera, either at
 * once or after surfaceCreated, and the CaptureActivityHandler built there delivers hits to
 * handleDecode. On the image path, the picked image's file path is decoded on a background thread,
 * and messageHandler receives the text on the main thread. Both paths end in handleResult. There,
 * sourceFlag chooses between returning the text to the caller and acting on it as a URL. onPause
 * stops the handler and closes the camera, and the next resume rebuilds them.
 */
package com.brarirex.orders.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.orders.translate.UrlTranslator;
import com.brarirex.scan.zxing.camera.CameraManager;
import com.brarirex.scan.zxing.decoding.CaptureActivityHandler;
import com.brarirex.scan.zxing.decoding.InactivityTimer;
import com.brarirex.scan.zxing.decoding.RGBLuminanceSource;
import com.brarirex.scan.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yy.andui.dialoge.WaitProgressDialog;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Opens the camera and scans QR codes, either from the camera preview or
 * from an image picked by the user.
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Tag for the log lines written in handleResult.
	 */
	private static final String TAG = "MipcaActivityCapture";

	/**
	 * Built in initCamera only after the camera driver opens, and set back to null in onPause, so
	 * null means preview decoding is not running.
	 */
	private CaptureActivityHandler handler;

	private ViewfinderView viewfinderView;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to decide whether
	 * to open the camera now or wait for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume and passed unchanged, together with characterSet, to the
	 * CaptureActivityHandler constructor.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;

	/**
	 * Notified of activity on each camera decode and shut down in onDestroy.
	 */
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed in each onResume; it is false whenever the ringer mode is anything other than
	 * normal.
	 */
	private boolean playBeep;
	private static final float BEEP_VOLUME = 0.10f;

	private boolean vibrate;
	/**
	 * Read from the launching intent's "flag" extra, defaulting to 0; 0 hands the result back
	 * through setResult, any other value makes handleResult act on the text as a URL.
	 */
	private int sourceFlag = 0;
	/**
	 * 获取图库的requestcode
	 */
	private static final int REQUEST_PICK_IMAGE = 100;
	/**
	 * 获取二维码结果requestcode
	 */
	private static final int REQUEST_CODE_SCAN = 300;

	/**
	 * Used as Message.what for the picked-image decode result sent to messageHandler, not as a
	 * startActivityForResult request code.
	 */
	private static final int REQUEST_CODE_OTHER = 303;
	/**
	 * A new dialog is created for each picked image and dismissed by messageHandler once the
	 * decode result arrives.
	 */
	ProgressDialog progressDialog;

	/**
	 * 二维码的图片
	 */
	Bitmap scanBitmap;

	/**
	 * 图片的路径
	 */
	String photoPath;

	/**
	 * Shown just before a matching URL is passed to UrlTranslator.
	 */
	WaitProgressDialog waitDialog;



	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// CameraManager is initialised here, ahead of the CameraManager.get() calls made later in
		// onClick, initCamera and onPause.
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		ImageButton backButton = (ImageButton) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		ImageButton light = (ImageButton) findViewById(R.id.button_light);
		light.setOnClickListener(this);

		ImageButton manual = (ImageButton) findViewById(R.id.button_function);
		manual.setOnClickListener(this);

		Intent intent = getIntent();

		sourceFlag =intent.getIntExtra("flag", 0);

		waitDialog = new WaitProgressDialog(this, "加载中...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_back:
				finish();
			  break;
			case R.id.button_function:
				// The chooser wraps a GET_CONTENT request limited to image types; the choice comes
				// back in onActivityResult under REQUEST_PICK_IMAGE.
				Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
				innerIntent.setType("image/*");
				Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
				this.startActivityForResult(wrapperIntent, REQUEST_PICK_IMAGE);
				break;
			case R.id.button_light:
				// This button only turns the light on; onPause is what switches it off again.
				CameraManager.get().openLight();
				break;
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从图库选择的二维码图片回传
		if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
			// The returned content URI is queried for the MediaStore DATA column, because
			// decodeImage reads the image by file path rather than through a stream.
			Uri uri = data.getData();
			ContentResolver contentResolver = getContentResolver();
			Cursor cursor = contentResolver.query(uri, null, null, null, null);
			int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (cursor.moveToFirst() && dataColumn >= 0) {
				// If the cursor has no row or no path column, photoPath keeps its earlier value. On
				// the first pick that is null, which decodeImage treats as failure.
				photoPath = cursor.getString(dataColumn);
			}
			// The cursor is closed before decoding starts; only the path string is kept.
			cursor.close();

			// The dialog cannot be cancelled, so it stays up until messageHandler dismisses it
			// after the background decode.
			progressDialog = new ProgressDialog(MipcaActivityCapture.this);
			progressDialog.setMessage("正在扫描...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			// Decoding the file and running the QR reader happen off the main thread; the outcome
			// is posted to messageHandler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Result result = decodeImage(photoPath);
					// On failure the url is an empty string; messageHandler looks only at the url,
					// so it shows the failure toast.
					if (result == null) {
						Bundle bundle = new Bundle();
						bundle.putInt("result", R.string.scanning_failure);
						bundle.putString("url", "");
						Message message = new Message();
						message.what = REQUEST_CODE_OTHER;
						message.setData(bundle);
						messageHandler.sendMessage(message);
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("result", 0);
						bundle.putString("url", result.getText());
						Message message = new Message();
						message.what = REQUEST_CODE_OTHER;
						message.setData(bundle);
						messageHandler.sendMessage(message);

					}
				}
			}).start();
		}
	}


	/**
	 * Created with the no-argument constructor while the activity is constructed, so it is bound
	 * to the main looper and may touch the dialog and views.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			Bundle bundle = message.getData();
			switch (message.what) {
				case REQUEST_CODE_OTHER:
					String url = bundle.getString("url");
					// The dialog is dismissed before either branch, so it closes on failure as
					// well as on success.
					progressDialog.dismiss();
					if (TextUtils.isEmpty(url)) {
						Toast.makeText(MipcaActivityCapture.this, "解析失败!", Toast.LENGTH_SHORT).show();
						return;
					}
					// No barcode bitmap exists for a picked image, so null is passed on to the
					// result.
					handleResult(url, null);
			}
		}
	};

	/**
	 * Returns null for an empty or null path, when the image cannot be decoded, and when the QR
	 * reader finds no code or hits a checksum or format error.
	 */
	public Result decodeImage(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}

		// 解码的参数
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		// 设置解析配置参数
		hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

		// 开始对图像资源解码
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the first decode fills only outWidth and outHeight and
		// returns no pixels, so the size can be checked before memory is used.
		options.inJustDecodeBounds = true;
		scanBitmap = BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false; //设为 false
		//计算缩放比
		int scale = (int)(options.outHeight / (float)200);
		// The sample size targets a height of about 200 px. For outHeight 1000 the value is
		// 1000/200 = 5, and the decoder uses the power of two below it, 4. Heights under 200 give
		// 0, which is raised to 1 for a full-size decode.
		if(scale <= 0) {
			scale = 1;
		}
		options.inSampleSize = scale;
		// The second decode loads the sampled pixels; it returns null when the file is not a
		// decodable image.
		scanBitmap = BitmapFactory.decodeFile(path, options);
		if (scanBitmap == null) {
			return null;
		}

		RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);

		// The bitmap's luminance is binarised with HybridBinarizer before the QR reader searches
		// it.
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		Result result = null;
		// Each of the three caught reader exceptions is only printed, leaving result null.
		try {
			result = reader.decode(binaryBitmap, hints);
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Sets the preview surface type to push buffers before the surface is created.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes both turn the beep off.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The decode handler is stopped and dropped before the camera driver closes; clearing the
		// field lets initCamera build a fresh one on the next resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().offLight();
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		// The inactivity timer is shut down before the superclass teardown.
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Handler scan result
	 * 
	 * @param result 结果
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Camera hits count as activity for the timer and trigger feedback; the decoded text and
		// barcode bitmap then go to handleResult.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		handleResult(result.getText(), barcode);
	}

	private void handleResult(String resultString, Bitmap bitmap) {
		// Empty text shows a toast and leaves the activity open.
		if (TextUtils.isEmpty(resultString)) {
			Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.d(TAG, "onResultHandler: resultString = " + resultString);
		if (sourceFlag != 0) {
			if(!TextUtils.isEmpty(resultString) && (resultString.startsWith("http://") || resultString.startsWith("https://"))) {
				Log.e(TAG, "onResultHandler: " + resultString + "---" + resultString.contains("mall.example"));
				// The host check is a plain substring test on the whole string, so a match
				// anywhere, including in a path or query, sends the URL to UrlTranslator, and the
				// activity is not finished here.
				if(resultString.contains("mall.example") || resultString.contains("store.example")) {
					waitDialog.show();
					UrlTranslator.translateUrl(this, resultString, new UrlResolveCallback(this));
					return;
				} else {
					// Other web URLs are handed to whatever app handles ACTION_VIEW, and the
					// scanner then finishes.
					Intent it = new Intent();
					it.setAction(Intent.ACTION_VIEW);
					it.setData(Uri.parse(resultString));
					startActivity(it);
					finish();
					return;
				}
			}
			finish();
			Toast.makeText(this, "未知", Toast.LENGTH_SHORT).show();
		} else {
			// With sourceFlag 0 the text and bitmap go back to the caller under the keys "result"
			// and "bitmap" with RESULT_OK; for picked images the bitmap is null.
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			bundle.putParcelable("bitmap", bitmap);
			it.putExtras(bundle);
			setResult(RESULT_OK, it);
			finish();
		}
	}



	private void initCamera(SurfaceHolder surfaceHolder) {
		// If the driver fails to open, both IOException and RuntimeException return quietly,
		// leaving handler null, so no decoding happens and no message is shown.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept rather than replaced.
		if (handler == null) {
			handler = new CaptureActivityHandler(MipcaActivityCapture.this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a repeated surfaceCreated from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume register the surface callback again instead of
		// opening the camera directly.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Delegates to the viewfinder overlay's own redraw.
	 */
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * The vibration lasts VIBRATE_DURATION, 200 ms; the beep also needs mediaPlayer to be
	 * non-null.
	 */
	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinding to the start lets the next start() replay the beep from the beginning.
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Vibration length in milliseconds, used by playBeepAndVibrate.
	 */
	private static final long VIBRATE_DURATION = 200L;
}
