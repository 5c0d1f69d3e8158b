/* Stand-in for the outside image-loading library (com.yy.imageloader): loads images by uri into ImageViews on background
 * threads, with memory and disk caches and the options' placeholder, empty-uri and failure images. */
package com.yy.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.assist.QueueProcessingType;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
	private static final String TAG = "ImageLoader";
	private static ImageLoader instance;

	private ImageLoaderConfiguration config;
	private ExecutorService executor;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The uri each view is waiting for, so a recycled view does not get an older image. */
	private final Map<ImageView, String> viewUris = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** Only the first configuration is used. */
	public synchronized void init(ImageLoaderConfiguration configuration) {
		if (config != null) {
			return;
		}
		config = configuration;
		final int priority = configuration.threadPriority;
		BlockingQueue<Runnable> queue = configuration.processingType == QueueProcessingType.LIFO
				? new LinkedBlockingDeque<Runnable>() {
					@Override
					public boolean offer(Runnable task) {
						return offerFirst(task);
					}
				} : new LinkedBlockingDeque<Runnable>();
		executor = new ThreadPoolExecutor(configuration.threadPoolSize, configuration.threadPoolSize, 0L,
				TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, "image-loader");
						t.setDaemon(true);
						t.setPriority(priority);
						return t;
					}
				});
	}

	/** A load still running for the view no longer sets its image. */
	public void cancelDisplayTask(ImageView imageView) {
		viewUris.remove(imageView);
	}

	public void displayImage(String uri, ImageView imageView) {
		displayImage(uri, imageView, null, null);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		displayImage(uri, imageView, options, null);
	}

	public void displayImage(final String uri, final ImageView imageView, DisplayImageOptions options,
			ImageLoadingListener loadingListener) {
		if (config == null) {
			throw new IllegalStateException("ImageLoader must be init with configuration before using");
		}
		final DisplayImageOptions opts = options != null ? options : config.defaultOptions;
		final ImageLoadingListener listener = loadingListener != null ? loadingListener
				: new SimpleImageLoadingListener();
		listener.onLoadingStarted(uri, imageView);
		if (TextUtils.isEmpty(uri)) {
			viewUris.remove(imageView);
			setImage(imageView, opts.imageForEmptyUri);
			listener.onLoadingComplete(uri, imageView, null);
			return;
		}
		viewUris.put(imageView, uri);
		Bitmap cached = opts.cacheInMemory ? config.memoryCache.get(uri) : null;
		if (cached != null) {
			opts.displayer.display(cached, imageView);
			listener.onLoadingComplete(uri, imageView, cached);
			return;
		}
		if (opts.imageOnLoading != 0) {
			imageView.setImageResource(opts.imageOnLoading);
		}
		final int[] size = targetSize(imageView);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = load(uri, opts, size[0], size[1]);
				} catch (Exception e) {
					Log.w(TAG, "cannot load " + uri + ": " + e);
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(viewUris.get(imageView))) {
							return;
						}
						viewUris.remove(imageView);
						if (loaded == null) {
							if (opts.imageOnFail != 0) {
								imageView.setImageResource(opts.imageOnFail);
							}
							listener.onLoadingFailed(uri, imageView);
						} else {
							opts.displayer.display(loaded, imageView);
							listener.onLoadingComplete(uri, imageView, loaded);
						}
					}
				});
			}
		});
	}

	private static void setImage(ImageView view, int res) {
		if (res != 0) {
			view.setImageResource(res);
		} else {
			view.setImageDrawable(null);
		}
	}

	/** The view's size, else its layout size, else the screen size. */
	private int[] targetSize(ImageView view) {
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = view.getWidth() > 0 ? view.getWidth() : lp != null && lp.width > 0 ? lp.width : dm.widthPixels;
		int h = view.getHeight() > 0 ? view.getHeight() : lp != null && lp.height > 0 ? lp.height : dm.heightPixels;
		return new int[] { Math.max(w, 1), Math.max(h, 1) };
	}

	private Bitmap load(String uri, DisplayImageOptions opts, int width, int height) throws IOException {
		File file = null;
		byte[] data = null;
		boolean remote = uri.startsWith("http://") || uri.startsWith("https://");
		if (remote && opts.cacheOnDisk) {
			file = config.diskCache.get(uri);
			if (!file.exists()) {
				InputStream in = config.downloader.getStream(uri);
				try {
					config.diskCache.save(uri, in);
				} finally {
					in.close();
				}
				debug("saved to disk cache: " + uri);
			}
		} else {
			data = readAll(config.downloader.getStream(uri));
		}
		BitmapFactory.Options decode = new BitmapFactory.Options();
		decode.inPreferredConfig = opts.bitmapConfig;
		if (opts.imageScaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2) {
			decode.inJustDecodeBounds = true;
			decode(file, data, decode);
			decode.inJustDecodeBounds = false;
			int sample = 1;
			while (decode.outWidth / (sample * 2) >= width && decode.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			decode.inSampleSize = sample;
		}
		Bitmap bitmap = decode(file, data, decode);
		if (bitmap != null && opts.considerExifParams && uri.startsWith("file://")) {
			bitmap = rotateByExif(bitmap, uri.substring("file://".length()));
		}
		if (bitmap != null && opts.cacheInMemory) {
			config.memoryCache.put(uri, bitmap);
		}
		debug((bitmap != null ? "loaded " : "cannot decode ") + uri);
		return bitmap;
	}

	private static Bitmap decode(File file, byte[] data, BitmapFactory.Options decode) throws IOException {
		if (data != null) {
			return BitmapFactory.decodeByteArray(data, 0, data.length, decode);
		}
		InputStream in = new FileInputStream(file);
		try {
			return BitmapFactory.decodeStream(in, null, decode);
		} finally {
			in.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Bitmap rotateByExif(Bitmap bitmap, String path) throws IOException {
		int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
		int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
				: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
						: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private void debug(String message) {
		if (config.debugLogs) {
			Log.d(TAG, message);
		}
	}
}
