/*
 * Application subclass that sets up the app's libraries once per process and keeps the app-wide
 * shared state. Before onCreate runs, attachBaseContext installs MultiDex. onCreate then
 * configures analytics and share keys, the image loader, the map SDK, the crash handler, the HTTP
 * helper and the IM client with its notification listener. Two static references exist: instance
 * is set in onCreate, and fallbackInstance is set by the constructor. CrashHandler reaches the
 * activity list through getOrCreateInstance().finishAllActivities() when it restarts the app after
 * a crash.
 */
package com.brarirex.applicationmanager;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.brarirex.im.sns.token.SharedPrefTokenProvider;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.galnovex.sns.im.core.YYIMChat;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMProviderHandler;
import com.galnovex.sns.im.core.YYIMSettings;
import com.galnovex.sns.im.log.YYIMLogger;
import com.yy.http.YYRequest;
import com.yy.imageloader.cache.disc.impl.UnlimitedDiskCache;
import com.yy.imageloader.cache.disc.naming.Md5FileNameGenerator;
import com.yy.imageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.ImageLoaderConfiguration;
import com.yy.imageloader.core.assist.QueueProcessingType;
import com.yy.imageloader.core.download.BaseImageDownloader;
import com.yy.imageloader.utils.StorageUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * 全局应用管理类
 */
public class ApplicationEx extends LitePalApplication {

	public static boolean active = true;
	public static boolean enabled;

	/**
	 * Plain flag that only setReady changes; it starts false for each new object.
	 */
	private boolean ready;

	public boolean getReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Stays null until the framework calls onCreate, so getInstance returns null before then.
	 */
	private static ApplicationEx instance;

	public static ApplicationEx getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned before any SDK setup, so anything called later in this method sees a non-null
		// getInstance().
		instance = this;

		UMConfigure.init(this, "YOUR_UMENG_APPKEY", "umeng", 1, "");

		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY",
				"YOUR_SINA_APP_SECRET",
				"http://sns.whalecloud.com");


		// Uses the application context so the image loader holds no reference to a short-lived
		// context.
		initImageLoader(getApplicationContext());


		SDKInitializer.initialize(this);

		Log.i("365ME", "application onCreate");
		Log.i("365ME", "application onCreate");
		Log.i("365ME", "application onCreate");
		/**
		 * 捕捉错误
		 */
			
		CrashHandler crashHandler = CrashHandler.getInstance();
		if (crashHandler == null) {
			Log.i("365ME", "ExceptionEx.getInstance == null");
		} else {
			try {
				if (this.getApplicationContext() == null) {
					Log.i("365ME", "getApplicationContext == null");
				} else {
					// Makes the crash handler the default handler for uncaught exceptions. Any
					// exception thrown here is only logged, so the rest of startup still runs.
					crashHandler.init(this);
				}
			} catch (Exception err) {
				Log.i("365ME", "ApplicationEx onCreate error " + err.toString());
			}
		}

		
		// 初始化YYRequest
		YYRequest.init(this);
		// YYIM
		YYIMChat.getInstance().init(this);
		YYIMChat.getInstance().configLogger(Log.VERBOSE, true, true, false);

		YYIMLogger.setLevel(Log.VERBOSE);

		// The token provider and auto-accept of roster invites are set after YYIMChat.init,
		// because they reach the chat manager the init call sets up.
		YYIMProviderHandler.getInstance().registerTokenProvider(
				new SharedPrefTokenProvider());
		YYIMChatManager.getInstance().getYmSettings()
				.setAutoAcceptRosterInvite(true);

		// 配置新消息通知
		YYIMSettings settings = YYIMChatManager.getInstance().getYmSettings();
		// The listener supplies the notification text and the intent used when a notification is
		// tapped, for each new IM message.
		settings.setMessageNotifyListener(new ChatNotifyListener(this));

		settings.setAppIdentify("");
		settings.setAppkeyTemp("");
		settings.setCustomAppkey("YOUR_YYIM_APPKEY");
		settings.setCustomEtpkey("YOUR_YYIM_ETPKEY");
	}

	/**
	 * Static so any context can call it, but it must run before ImageLoader is used. Settings: 3
	 * loader threads at lowered priority, LIFO so the newest request loads first, a 2 MB (2 * 1024
	 * * 1024 = 2,097,152 bytes) memory cache, a 50 MB disk cap of at most 100 files with MD5 file
	 * names, and download timeouts of 5000 ms to connect and 30000 ms to read.
	 */
	public static void initImageLoader(Context context) {
		
		File cacheDir = StorageUtils
				.getOwnCacheDirectory(context, "imageloader/Cache");
		
		String mCachePathUbuntu = cacheDir.getAbsolutePath();
		
		System.out.println("=========>"+mCachePathUbuntu);
				
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPoolSize(3)// 线程池内线程的数量
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.writeDebugLogs().build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Each constructor call overwrites this. An instance created by getOrCreateInstance has not
	 * been through onCreate.
	 */
	private static ApplicationEx fallbackInstance;

	public ApplicationEx() {
		fallbackInstance = this;
	}

	/*
	 * Returns the instance set by the constructor, creating one if none exists.
	 */
	public static ApplicationEx getOrCreateInstance() {
		if (fallbackInstance == null) {
			fallbackInstance = new ApplicationEx();
		}
		return fallbackInstance;
	}

	/**
	 * Plain LinkedList with no locking; it is filled only through addActivity and drained only
	 * through removeActivity.
	 */
	private List<Activity> activities = new LinkedList<Activity>();

	public void addActivity(Activity activity) {
		if (activities != null) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		if (activities != null) {
			activities.remove(activity);
		}
	}

	/**
	 * Calls finish on every tracked activity, but the entries stay in the list afterwards.
	 */
	public void finishAllActivities() {
		if (activities != null) {
			Log.i("365ME", "activity 个数："
					+ activities.size());
			for (Activity activity : activities) {
				Log.i("365ME", "close activity ："
						+ activity.toString());
				activity.finish();
			}
		}
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs in attachBaseContext so classes in secondary dex files can be loaded before
		// onCreate references them.
		MultiDex.install(this);
	}

}
