/*
 * Tracks connectivity for the whole process through one receiver instance registered on the
 * application context for CONNECTIVITY_ACTION. Each broadcast updates the static availability flag
 * and network type, then starts a separate thread per registered handler to report the new state.
 * Because the state is static, isNetworkAvailable returns the value from the last broadcast
 * received, and false before any broadcast has arrived.
 */
package com.galnovex.sns.im.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.galnovex.sns.im.log.YYIMLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化监控接收器
 */
public class YMNetworkStateReceiver extends BroadcastReceiver
{

    private static final String TAG = "NetworkStateReceiver";

    /** 是否有网络　*/
    private static Boolean NETWORK_AVAILABLE = false;

    /** 当前的网络连接类型 */
    static YMNetworkUtil.NetType NET_TYPE = YMNetworkUtil.NetType.NONE;

    /** 网络变化处理队列 */
    private static List<INetworkChangeHandler> handlerList = new ArrayList<INetworkChangeHandler>();

    /**
     * The single instance lets register and unregister act on the same receiver object.
     */
    private static BroadcastReceiver instance = new YMNetworkStateReceiver();

    private YMNetworkStateReceiver()
    {

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // 如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
        	YYIMLogger.i(TAG, "network state change!");
            if (!YMNetworkUtil.isNetworkAvailable(context))
            {
            	YYIMLogger.i(TAG, "network unavailable!");
                // NET_TYPE is deliberately left as it was; handlers receive false together with
                // the previous type.
                NETWORK_AVAILABLE = false;
            }
            else
            {
                NET_TYPE = YMNetworkUtil.getAPNType(context);
                YYIMLogger.i(TAG, "network type:" + NET_TYPE.name());
                NETWORK_AVAILABLE = true;
            }
            notifyObserver();
        }
    }

    /**
     * 注册网络监控广播
     */
    public static void registerNetworkStateReceiver(Context context)
    {
        IntentFilter netStateFilter = new IntentFilter();
        netStateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering on the application context ties the receiver to the process rather than to
        // the Context passed in.
        context.getApplicationContext().registerReceiver(instance, netStateFilter);
    }

    /**
     * 网络状态监控关闭
     */
    public static void unRegisterNetworkStateReceiver(Context context)
    {
        if (instance != null)
        {
            try
            {
                // Android throws IllegalArgumentException when the receiver is not registered; it
                // is swallowed here, so repeated unregister calls are harmless.
                context.getApplicationContext().unregisterReceiver(instance);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * 获取网络是否可用
     */
    public static Boolean isNetworkAvailable()
    {
        return NETWORK_AVAILABLE;
    }

    /**
     * 通知网络状态处理
     */
    private void notifyObserver()
    {
        for (int i = 0; i < handlerList.size(); i++)
        {
            final INetworkChangeHandler handler = handlerList.get(i);
            if (handler != null)
            {
                // Each handler runs on its own new thread, and the static fields are read when
                // that thread runs, not when it is started, so a quick second broadcast can change
                // what an earlier thread reports.
                new Thread()
                {
                    public void run()
                    {
                        // 更新网络服务器状态
                        handler.onNetworkConnect(NET_TYPE, NETWORK_AVAILABLE);
                    }
                }.start();

            }

        }
    }

    /**
     * 队列添加网络变化处理
     */
    public static void registerHandler(INetworkChangeHandler handler)
    {
        // contains uses equals, so registering the same handler twice keeps a single entry and it
        // is notified once per change.
        if (!handlerList.contains(handler))
        {
            handlerList.add(handler);
        }
    }

    /**
     * 队列清除网络变化处理
     */
    public static void unregisterHandler(INetworkChangeHandler handler)
    {
        // Removing a handler that was never registered leaves the list unchanged.
        handlerList.remove(handler);
    }
}
