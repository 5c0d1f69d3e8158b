/*
 * Runs the reconnection loop for one JUMPManager. While the manager is not connected and the
 * thread is not interrupted, it calls reconnectSync when the network is available. It then waits
 * timeDelay seconds, one second at a time, reporting the remaining seconds to the external
 * listener's reconnectingIn. It ends once the connection reports connected, the manager is
 * released, or the thread is interrupted while sleeping.
 */
package com.galnovex.sns.im.core;

import com.galnovex.sns.im.exception.YYIMException;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.net.YMNetworkUtil;

/**
 * 重连线程：未连接时循环尝试重连，每次失败后等待10s（超过9次后为30s）
 */
class ReconnectionThread extends Thread {

    final JUMPManager manager;

    ReconnectionThread(JUMPManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        YYIMLogger.d(JUMPManager.TAG, "isConnected :" + manager.isConnected());
        YYIMLogger.d(JUMPManager.TAG, "interrupted :" + interrupted());
        while (!manager.isConnected() && !interrupted()) {
            YYIMLogger.d(JUMPManager.TAG, "reconnectionThread() work");
            if (!JUMPManager.isInited()) {
                return;
            }

            try {

                // Without network, no attempt is made, but the delay below still runs and still
                // advances attempts.
                if (YMNetworkUtil.isNetworkAvailable(YYIMChat.getInstance().getAppContext())) {
                    manager.reconnectSync(new YYIMCallBack() {

                        @Override
                        public void onSuccess(Object object) {

                        }

                        @Override
                        public void onError(int errno, String errmsg) {

                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                } else {
                    YYIMLogger.d(JUMPManager.TAG, "no data connection!");
                }

            } catch (YYIMException e) {
                YYIMLogger.d(JUMPManager.TAG, e);
            }

            int time = manager.timeDelay();

            // Waiting in one-second steps lets the thread stop within about a second of a
            // connection or a release.
            while (!manager.isConnected() && time > 0) {
                try {
                    if (!JUMPManager.isInited()) {//防止结束后还处于运行中
                        return;
                    }
                    sleep(1000);
                    time--;
                    if (manager.chatConnectionListener != null) {
                        manager.chatConnectionListener.reconnectingIn(time);
                    }
                } catch (InterruptedException e) {
                    YYIMLogger.d(JUMPManager.TAG, e);
                    return;
                }
            }
        }

    }
}
