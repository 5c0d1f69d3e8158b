/*
 * Android service that keeps the IM stack alive. It holds a partial wake lock while the screen is
 * off and drops it when the screen turns on. It re-initialises chat when started with a
 * boot-completed extra, and hands bound clients a LocalBinder that returns the service instance.
 */
package com.galnovex.sns.im.core;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import com.galnovex.sns.im.log.YYIMLogger;

/**
 * <p/>
 * 服务类
 */
public class YYIMService extends Service {

    private static final String TAG = "YYIMService";

    public static final String EXTRA_START_ACTION = "EXTRA_START_ACTION";

    private PowerManager.WakeLock wakeLock = null;

    /**
     * Registered in onCreate and unregistered in onDestroy; it drives the wake lock from screen-on
     * and screen-off broadcasts.
     */
    private powerReceiver receiver = new powerReceiver();

    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        YYIMLogger.i(TAG, "galnovex im service created");
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The boot case is recognised by the string extra, not by the intent's own action, so the
        // starter must put Intent.ACTION_BOOT_COMPLETED into EXTRA_START_ACTION.
        if (intent != null && Intent.ACTION_BOOT_COMPLETED.equals(intent.getStringExtra(EXTRA_START_ACTION))) {
            YYIMChat.getInstance().init(getApplicationContext());
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void acquireWakeLock() {
        // The null check means repeated screen-off events acquire at most one lock, because the
        // field is cleared only on release.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            if (null != wakeLock) {
                YYIMLogger.i(TAG, "call acquireWakeLock");
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        // Releasing only a held lock and then clearing the field lets the next screen-off create a
        // fresh lock.
        if (null != wakeLock && wakeLock.isHeld()) {
            YYIMLogger.i(TAG, "call releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        YYIMLogger.d(TAG, "service onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks Android to call onRebind when clients bind again after all of them
        // have unbound.
        return true;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        // The wake lock is released here too, so destroying the service while the screen is off
        // does not leave the device held awake.
        releaseWakeLock();
        super.onDestroy();
    }


    public class LocalBinder extends Binder {

        YYIMService getService() {
            return YYIMService.this;
        }
    }


    private class powerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                releaseWakeLock();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                acquireWakeLock();
            }
        }
    }

}
