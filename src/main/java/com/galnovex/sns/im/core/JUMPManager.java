/*
 * Keeps one process-wide connection to the IM server and drives its whole lifecycle. init records
 * the working account, connectSync fetches a token and then connects and logs in, and release
 * tears everything down. createConnection builds the connection lazily from YYIMSettings and wires
 * in the ping heartbeat, the network-state handler and the connection listeners. Ping results move
 * the heartbeat interval between a lower and an upper bound. Repeated ping failures, closed
 * connections and network recovery all lead to startReconnectionThread, which starts a new
 * ReconnectionThread only when none is alive and only while inited after a successful login.
 */
package com.galnovex.sns.im.core;

import android.content.Intent;
import android.text.TextUtils;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.exception.YYIMAuthenException;
import com.galnovex.sns.im.exception.YYIMConnectException;
import com.galnovex.sns.im.exception.YYIMException;
import com.galnovex.sns.im.exception.YYIMIllegalAppStateException;
import com.galnovex.sns.im.exception.YYIMTokenException;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.CommonConstants;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.net.INetworkChangeHandler;
import com.galnovex.sns.im.util.net.YMNetworkStateReceiver;
import com.galnovex.sns.im.util.net.YMNetworkUtil;

import org.apache.harmony.javax.security.sasl.SaslException;
import org.jump.ConnectionConfiguration;
import org.jump.ConnectionListener;
import org.jump.JUMPConfiguration;
import org.jump.JUMPConnection;
import org.jump.JUMPException;
import org.jump.PingFailedListener;
import org.jump.PingManager;
import org.jump.proxy.ProxyInfo;
import org.jump.tcp.JUMPTCPConnection;

/**
 * 单例对象 JUMPManager
 */
public class JUMPManager {
    static final String TAG = JUMPManager.class.getSimpleName();

    /**
     * Moved up or down by DEFAULT_MODEFIY_PING_INTERVAL in the ping listener and clamped to
     * minPingInterval..maxPingInterval before it is handed to PingManager.
     */
    public int pingInterval = DEFAULT_MAX_PING_INTERVAL;//当前ping间隔时间
    /**
     * The bounds track recent results. A failure burst sets the upper bound to the interval before
     * shrinking, and a success run sets the lower bound to the interval before growing, so the
     * window narrows around a working value. reSetBasePing restores the defaults.
     */
    public int maxPingInterval = DEFAULT_MAX_PING_INTERVAL;//最大Ping间隔时间
    public int minPingInterval = DEFAULT_MIN_PING_INTERVAL;//最小Ping间隔时间
    /**
     * Mutable counter of consecutive ping failures. It is cleared by any success and after each
     * reconnect trigger.
     */
    public static int DEFAULT_PING_FAILED_COUNT;//ping 失败次数
    /**
     * Mutable counter of consecutive ping successes, cleared by any failure.
     */
    public static int CONTINUOUS_PING_SUCCESS_COUNT;//ping 成功次数

    public static final int DEFAULT_PING_INTERVAL = 75;//默认Ping间隔时间
    public static final int DEFAULT_MAX_PING_INTERVAL = 120;//默认最大Ping间隔时间
    public static final int DEFAULT_MIN_PING_INTERVAL = 30;//默认最小Ping间隔时间
    public static final int DEFAULT_MODEFIY_PING_INTERVAL = 5;//默认Ping调整时间
    public static final int DEFAULT_PING_FAILED_INTERVAL = 5;//连续ping 失败次数

    /**
     * Installed by initConnectionConfig as JUMPConfiguration's default packet reply timeout.
     */
    public final static int PACKET_TIMEOUT = 30000;

    JUMPConnection connection;

    private ConnectionConfiguration connectionConfig;

    /**
     * Created eagerly, and the constructor is private, so getInstance is the only way to reach the
     * manager.
     */
    private static JUMPManager instance = new JUMPManager();
    ConnectionListener chatConnectionListener = null;
    private JumpConnectionListener connectionListener;//连接服务器的监听
    private JumpNetworkChangeHandler networkChangeHandler;//断网重连


    /**
     * Static, like account, so it describes the whole process rather than one instance.
     * startReconnectionThread, reSetBasePing and ReconnectionThread all check it to stop work
     * after release.
     */
    private static boolean isInited;

    private static String account;

    private JUMPManager() {

    }


    public static JUMPManager getInstance() {
        return instance;
    }

    public static boolean isInited() {
        return isInited;
    }


    private static String getWorkingAccount() {
        return account;
    }


    private static void setWorkingAccount(String account) {
        JUMPManager.account = account;
    }


    /**
     * 确认是否是当前正在工作的用户，默认账号登录
     * @param account 评估的账号
     * @return 结果，是否是当前正在工作的用户
     */
    public static boolean isAccountWorking(String account) {
        // A null or empty account never matches, even when no working account is set.
        if(!TextUtils.isEmpty(account) && account.equals(getWorkingAccount())){
            return true;
        }
        return false;
    }

    public void setIfEverLoginSuccess(boolean login) {
        // Persisted flag read by startReconnectionThread. Reconnection only runs once a login has
        // succeeded, and release clears the flag so the next user does not inherit it.
        YYIMPreferenceConfig.getInstance().setBoolean("IS_EVER_LOGIN_SUCCESS", login);
    }

    public boolean ifEverLoginSuccess() {
        return YYIMPreferenceConfig.getInstance().getBoolean("IS_EVER_LOGIN_SUCCESS", false);
    }

    public void init(String account) {
        // A repeated call with the same account is a no-op, and a different account throws until
        // release runs. init only binds the account; connectSync does the connecting.
        if (isInited() && !isAccountWorking(account)) {//避免用不同账号
            throw new YYIMIllegalAppStateException("XMPPManager has inited!");
        }
        if (isInited()) {//防止重复初始化
            return;
        }

        setWorkingAccount(account);



        isInited = true;
    }

    public void release() {
        if (!isInited()) {
            return;
        }

        try {
            YYIMLogger.d(TAG, "im release");
            // Cleared first so that ping, network and reconnection callbacks arriving during
            // teardown see the manager as released and return.
            isInited = false;
            setIfEverLoginSuccess(false);  //第二个用户登录时，发现已经异常退出了第一个用户的时候，不会startReconnectionThre()
            // 防止下个用户进行上一个用户的重连逻辑
            PingManager.getInstanceFor(connection).setPingInterval(-1);
            YMNetworkStateReceiver.unRegisterNetworkStateReceiver(YYIMChat.getInstance().getAppContext());
            YMNetworkStateReceiver.unregisterHandler(networkChangeHandler);
            // Listeners are detached before disconnect, so the close event reaches neither
            // JumpConnectionListener nor the external listener.
            if (connection != null) {
                connection.removeConnectionListener(connectionListener);
                connection.removeConnectionListener(chatConnectionListener);
            }
            if (reconnectionThread != null) {
                reconnectionThread.interrupt();
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Nulling the config makes the next createConnection reread YYIMSettings.
            connectionConfig = null;
            connection = null;
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }

    }


    /**
     * 初始化XMPP连接配置
     */
    private void initConnectionConfig() {
        // Built once and reused until release. A non-numeric port makes Integer.valueOf throw,
        // createConnection swallows it, connection stays null, and connect then reports a connect
        // failure.
        if (connectionConfig == null) {
            YYIMSettings ymSettings = YYIMChatManager.getInstance().getYmSettings();
            String imServer = ymSettings.getImServer();
            String imServerPort = ymSettings.getImServerPort();
            String imServerName = ymSettings.getImServerName();
            if (ymSettings.isSLLConnect()) {
                connectionConfig = new ConnectionConfiguration(imServer, Integer.valueOf(imServerPort), imServerName, ProxyInfo.forSSLProxy());
            } else {
                connectionConfig = new ConnectionConfiguration(imServer, Integer.valueOf(imServerPort), imServerName);
            }
            connectionConfig.setSendPresence(true);
            JUMPConfiguration.setDefaultPacketReplyTimeout(PACKET_TIMEOUT);
        }
    }

    /**
     * 网络状态恢复时，将ping调为基准值
     *
     * @param netType 网络类型
     */
    private void reSetBasePing(YMNetworkUtil.NetType netType) {
        if (!isInited() || connection == null) {
            return;
        }
        // Restores the default bounds and picks a base by network type: 60 on WIFI, otherwise 90.
        // Both lie inside 30..120.
        minPingInterval = DEFAULT_MIN_PING_INTERVAL;
        maxPingInterval = DEFAULT_MAX_PING_INTERVAL;
        if (YMNetworkUtil.NetType.WIFI.equals(netType)) {
            pingInterval = 60;
        } else {
            pingInterval = 90;
        }
        PingManager.getInstanceFor(connection).setPingInterval(pingInterval);
    }


    /**
     * 初始化心跳
     */
    private void initPingManager() {
        // Runs once per new connection from initConnectListener, so each connection gets exactly
        // one failure/success listener.
        PingManager.getInstanceFor(connection).setPingInterval(pingInterval);
        PingManager.getInstanceFor(connection).
                registerPingFailedListener(new PingFailedListener() {

                    @Override
                    public void pingFailed() {
                        try {
                            CONTINUOUS_PING_SUCCESS_COUNT = 0;
                            // The counter is checked before it is incremented. Failures one to
                            // three raise it to 3 and retry after 5, and the fourth consecutive
                            // failure triggers a reconnection. Example: an interval of 75 becomes
                            // 70 with a max of 75. At 30 with a min of 30, it stays 30.
                            if (DEFAULT_PING_FAILED_COUNT >= 3) {//连续3次ping失败
                                YYIMLogger.d(TAG, "ping failed,startReconnectionThread");
                                int temp = pingInterval;
                                pingInterval -= DEFAULT_MODEFIY_PING_INTERVAL;
                                if (pingInterval < minPingInterval) {
                                    pingInterval = minPingInterval;
                                }
                                maxPingInterval = temp;

                                DEFAULT_PING_FAILED_COUNT = 0;
                                startReconnectionThread();

                            } else {
                                if (pingInterval != -1) {//未停止ping时，缩短ping间隔重试
                                    DEFAULT_PING_FAILED_COUNT += 1;
                                    // The short retry interval stays in force until the next
                                    // success re-applies pingInterval.
                                    PingManager.getInstanceFor(connection).setPingInterval(5);
                                }
                            }
                        } catch (Exception e) {
                            YYIMLogger.d(TAG, "connect when ping faild,faild!", e);
                        }
                    }

                    @Override
                    public void pingSuccess() {
                        DEFAULT_PING_FAILED_COUNT = 0;
                        YYIMLogger.d(TAG, "ping Success");
                        // The counter is incremented after this check, so the first growth comes
                        // on the sixth consecutive success and then on every fifth. Example: 75
                        // becomes 80 with a min of 75, capped at maxPingInterval.
                        if (CONTINUOUS_PING_SUCCESS_COUNT >= 5) {
                            int temp = pingInterval;
                            pingInterval += DEFAULT_MODEFIY_PING_INTERVAL;
                            if (pingInterval > maxPingInterval) {
                                pingInterval = maxPingInterval;
                            }
                            minPingInterval = temp;
                            CONTINUOUS_PING_SUCCESS_COUNT = 0;
                        }
                        // Re-applied on every success, which also undoes the 5 that pingFailed set
                        // for quick retries.
                        PingManager.getInstanceFor(connection).setPingInterval(pingInterval);
                        CONTINUOUS_PING_SUCCESS_COUNT++;

                    }
                });
    }

    /**
     * 进行注册／登录，且同步连接指定的服务器
     * @param registFlag 是否注册
     * @param back       回调，执行结果
     */
    public void connectSync(boolean registFlag, final YYIMCallBack back) {
        YYIMLogger.d(TAG, "connection connect sync!" + Thread.currentThread().getId());
        // Already authenticated: reports success with no token fetch and no broadcast. Otherwise
        // connect and login run only inside the token callback.
        if (isConnected() && isAuthenticated()) {
            YYIMLogger.d(TAG, "connection is already authenticated!");
            if(back != null){
                back.onSuccess(null);
            }
            return;
        }
        YYIMChat.getInstance().getAppContext().sendBroadcast(new Intent(CommonConstants.JUMP_WILL_CONNECT));

        YYIMSessionManager.getInstance().getToken(registFlag,new YYIMCallBack(){

            @Override
            public void onSuccess(Object object) {
                try{
                    connect();
                    if (isConnected()) {
                        if (YYIMSessionManager.getInstance().isAnonymous()) {
                            loginAnonymously();
                        } else {
                            login();
                        }
                    } else {
                        YYIMLogger.d(TAG, "connection is not connected as expected");
                        throw new YYIMConnectException("connection is not connected as expected");
                    }
                    // Reached only when connect and login returned without throwing. From then on,
                    // startReconnectionThread is allowed to run.
                    setIfEverLoginSuccess(true);  //连接服务器且登录成功时， 设置为true
                    if(back != null){
                        back.onSuccess(null);
                    }
                }catch(YYIMException e){
                    YYIMLogger.e(TAG, "connectSync faild!", e);
                    //没有认证错误,且是自动重连的情况下，才重连。
                    if (!registFlag && !((e) instanceof YYIMAuthenException)) {
                        reConnect();
                    }
                    // Error codes: 4004 for connect failures, 4003 for a missing token, and 4001
                    // for everything else, including auth errors.
                    if(e instanceof YYIMConnectException){
                        if(back != null){
                            back.onError(4004, e.getMessage());
                        }
                    }
                    else if(e instanceof YYIMTokenException){
                        if(back != null){
                            back.onError(4003, e.getMessage());
                        }
                    }
                    else{
                        if(back != null){
                            back.onError(4001, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(int errno, String errmsg) {
                if(back != null){
                    back.onError(errno, errmsg);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if(back != null){
                    back.onProgress(progress, status);
                }
            }

        });
    }

    /**
     * 检查连接是否可用，如不可用则新建连接。连接成功后，需进行login
     * @throws YYIMException
     */
    synchronized final void connect() throws YYIMConnectException {
        YYIMLogger.d(TAG, "connection connect!" + Thread.currentThread().getId() + " " + this.hashCode());

        if (connection == null) {
            createConnection();
        }
        // The second check catches a createConnection failure, which createConnection swallows and
        // leaves connection null.
        if (connection == null) {
            YYIMLogger.d(TAG, "create connection failure");
            throw new YYIMConnectException("连接服务器失败");
        }
        if (isConnected()) {
            YYIMLogger.d(TAG, "connection connect success!");
            return;
        }
        try {
            connection.connect();
        } catch (Exception e) {
            YYIMLogger.e(TAG, "connection connect failure!", e);
            // Reports the no-network case with its own message. Otherwise it uses the library's
            // message, or a generic one if that is empty.
            if (!YMNetworkUtil.isNetworkAvailable(YYIMChat.getInstance().getAppContext())) {
                throw new YYIMConnectException("网络不通，请检查您的设置");
            }
            throw new YYIMConnectException(TextUtils.isEmpty(e.getMessage()) ? "连接服务器失败" : e.getMessage());
        }

    }

    /**
     * 设置外部的监听，用于全局的连接回调
     * @param chatConnectionListener
     */
    public void setChatConnectionListener(ConnectionListener chatConnectionListener) {
        // The listener is kept so that initConnectListener attaches it to any connection created
        // later.
        this.chatConnectionListener = chatConnectionListener;
        // If no connection has been created yet, the listener is attached in initConnectListener
        // when a connection is created later.
        if (connection != null) {
            connection.addConnectionListener(this.chatConnectionListener);
        }

    }


    /**
     * 登录方法
     * @throws YYIMException
     */
    synchronized final void loginAnonymously() throws YYIMException {
        YYIMLogger.d(TAG, "XMPPManager login!" + Thread.currentThread().getId() + " " + this.hashCode());

        if (connection == null) {
            createConnection();
        }

        // An early return skips afterLogin, so afterLogin runs only after a fresh login.
        if (isAuthenticated()) {
            YYIMLogger.d(TAG, "connection is authenticated!");
            return;
        }

        if (!isConnected()) {
            YYIMLogger.d(TAG, "connection is not connected as expected!");
            throw new YYIMConnectException("connection is not connected as expected!");
        }
        try {

            connection.loginAnonymously();


            YYIMLogger.d(TAG, "login success!" + Thread.currentThread().getId() + "  " + this.hashCode());


        } catch (Exception e) {
            throw new YYIMException(e);

        }
        YYIMChatManager.getInstance().afterLogin();
    }


    /**
     * 登录方法
     * @throws YYIMException
     */
    synchronized final void login() throws YYIMException {
        YYIMLogger.d(TAG, "XMPPManager login!" + Thread.currentThread().getId() + " " + this.hashCode());
        if (connection == null) {
            createConnection();
        }
        if (isAuthenticated()) {
            YYIMLogger.d(TAG, "connection is authenticated!");
            return;
        }

        //如果 token存储不成功，则报错
        String token = YYIMPreferenceConfig.getInstance().getString("TOKEN", "");
        if (TextUtils.isEmpty(token)) {
            throw new YYIMTokenException("token 保存失败");
        }

        if (!isConnected()) {
            YYIMLogger.d(TAG, "connection is not connected as expected!");
            throw new YYIMConnectException("连接失败");
        }
        try {
            String account = JUMPManager.account;
            account = JUMPHelper.getFullId(account);
            YYIMLogger.d(TAG, "account : " + account);

            // Logs in with the account passed through JUMPHelper.getFullId, the stored token and a
            // fixed resource string.
            connection.login(account, token, "android-v2.3");

            YYIMLogger.d(TAG, "login success!" + Thread.currentThread().getId() + "  " + this.hashCode());

        } catch (JUMPException.AlreadyLoggedInException e) {
            YYIMLogger.d(TAG, "already login!", e);

        } catch (Exception e) {
            YYIMLogger.e(TAG, "login failed!", e);

            String msg = e.getMessage();
            // A message containing "4010", or a SaslException, gets a fixed credentials message.
            // Both branches throw YYIMAuthenException, which stops connectSync from reconnecting.
            if ((msg != null && msg.contains("4010")) || e instanceof SaslException) {
                YYIMLogger.d(TAG, "expiration:" + YYIMPreferenceConfig.getInstance().getString("EXPIRATION", "0"));
                throw new YYIMAuthenException("用户名或密码错误");

            } else {
                throw new YYIMAuthenException(TextUtils.isEmpty(e.getMessage()) ? "认证错误" : e.getMessage());

            }
        }
        YYIMChatManager.getInstance().afterLogin();
    }

    /**
     * 初始化连接监听等相关内容
     */
    private void createConnection() {
        // Any failure is swallowed. Callers detect it by connection still being null.
        try {
            initConnectionConfig();
            if (connection == null) {
                connection = new JUMPTCPConnection(connectionConfig);
                YYIMLogger.v(TAG, "current connection is " + connection.hashCode());
                //增加相关的监听
                initConnectListener();
            }
        } catch (Exception e) {
            try {
                connection.disconnect();
            } catch (Exception ce) {

            }
        }
    }

    /**
     * 注册重连处理参数，监听receiver等
     */
    private void initConnectListener() {
        YYIMLogger.d(TAG, "init connect Listener");
        // Registers the network receiver and stores the new handler, so release unregisters this
        // same instance. It then initialises the chat and roster managers and attaches the
        // internal listener and the external one, which may still be null here.
        initPingManager();
        YMNetworkStateReceiver.registerNetworkStateReceiver(YYIMChat.getInstance().getAppContext());
        // Creates the handler for this connection before registering it, so release unregisters
        // the same instance.
        networkChangeHandler = new JumpNetworkChangeHandler();
        YMNetworkStateReceiver.registerHandler(networkChangeHandler);
        YYIMChatManager.getInstance().init();
        YYIMRosterManager.getInstance().init();

        connectionListener = new JumpConnectionListener();
        connection.addConnectionListener(connectionListener);

        //如果外部实现了connect listener 则将其接入
        connection.addConnectionListener(chatConnectionListener);

    }

    /**
     * Turns connection events into broadcasts. Every close, normal or on error, leads to
     * reconnection, except a conflict.
     */
    private class JumpConnectionListener implements ConnectionListener {
        @Override
        public void connected(JUMPConnection connection) {
            YYIMChat.getInstance().getAppContext().sendBroadcast(new Intent(CommonConstants.JUMP_CONNECTED));
        }

        @Override
        public void authenticated(JUMPConnection connection) {
            YYIMChat.getInstance().getAppContext().sendBroadcast(new Intent(CommonConstants.JUMP_AUTHED));
        }

        @Override
        public void connectionClosed() {
            YYIMLogger.d(TAG, "connection closed!");
            YYIMChat.getInstance().getAppContext().sendBroadcast(new Intent(CommonConstants.JUMP_DISCONNECT));
            startReconnectionThread();
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            YYIMLogger.v(TAG, "current connection is" + connection.hashCode());
            YYIMLogger.d(TAG, "connection closed on error!", e);
            Intent intent = new Intent(CommonConstants.JUMP_DISCONNECT);
            YYIMChat.getInstance().getAppContext().sendBroadcast(intent);
            // 如果为账号其他地方登录.则退出，否则则进行重连，
            if (e instanceof JUMPException && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("conflict")) {
                YYIMChatManager.getInstance().simpleLogout();
                YYIMChat.getInstance().getAppContext().sendBroadcast(new Intent(CommonConstants.CONNECTION_CONFLICT));
            } else {
                startReconnectionThread();
            }
        }

        @Override
        public void reconnectingIn(int seconds) {

        }

        @Override
        public void reconnectionSuccessful() {

        }

        @Override
        public void reconnectionFailed(Exception e) {
            YYIMLogger.d(TAG, "reconnection failed!", e);
        }
    }

    /**
     * Reacts to device network changes. Regaining network resets the heartbeat base and starts
     * reconnection; losing it stops pinging with -1 and drops the live connection.
     */
    private class JumpNetworkChangeHandler implements INetworkChangeHandler {

        @Override
        public void onConnect(YMNetworkUtil.NetType type) {
            YYIMChat.getInstance().getAppContext().sendBroadcast(new Intent(CommonConstants.NET_WORK_AVAILABLE));
            JUMPManager.this.reSetBasePing(type);
            YYIMLogger.d(TAG, "net work change to connect,startReconnectionThread");
            startReconnectionThread();
        }

        @Override
        public void onDisConnect() {
            YYIMLogger.d(TAG, "net work disconnect!");
            try {

                //断网的时候，需要取消ping心跳
                YYIMChat.getInstance().getAppContext().sendBroadcast(new Intent(CommonConstants.NET_WORK_UNAVAILABLE));
                if (connection != null) {
                    PingManager.getInstanceFor(connection).setPingInterval(-1);
                }
                if (isConnected()) {
                    connection.disconnect();
                }

            } catch (Exception e) {
                YYIMLogger.v(e);
            }
        }
    }

    public JUMPConnection getConnection() {
        return connection;
    }

    public boolean isAuthenticated() {
        return connection != null && connection.isAuthenticated();
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    /**
     * Holds the single reconnection thread and how many delays it has drawn since the last reset.
     */
    private Thread reconnectionThread = null;
    private int attempts = 0;


    /**
     * 断开当前连接，并启动重连线程
     */
    final synchronized void reConnect() {
        YYIMLogger.d(TAG, "enter reConnect");
        try {
            // Disconnect errors are logged and ignored so that the reconnection thread still
            // starts.
            connection.disconnect();
        } catch (Exception e) {
            YYIMLogger.d(TAG, e);
        }
        startReconnectionThread();
    }


    /**
     * 重连接处理方法，同步方法
     * @param back 连接状态回调
     * @throws YYIMException
     */
    final void reconnectSync(YYIMCallBack back) throws YYIMException {
        YYIMLogger.d(TAG, "try to reconnectSync");
        //重连接服务器，并登录。
        connectSync(false,back);
    }

    /**
     * @return 重连延迟时间
     */
    final int timeDelay() {
        // Increments first, so calls one to nine return 10 and the tenth call onward returns 30.
        // ReconnectionThread counts these down one second per step.
        attempts++;
        if (attempts > 9) {
            return 30;
        } else {
            return 10;
        }
    }

    /**
     * 重连 线程控制参数
     */
    private void resetAttempts() {
        attempts = 0;
    }

    final synchronized void startReconnectionThread() {
        // Gated on init and on a past successful login, so a fresh install that has never logged
        // in does not start reconnect loops.
        if (!isInited() || !ifEverLoginSuccess()) {
            return;
        }

        // Synchronized so concurrent triggers cannot both create a thread. A live thread just has
        // its delay schedule reset back to 10.
        if (reconnectionThread != null && reconnectionThread.isAlive()) {
            resetAttempts();
            return;
        }

        YYIMLogger.d(TAG, "start reconnectionThread()");
        resetAttempts();
        reconnectionThread = new ReconnectionThread(this);
        // Daemon so the thread does not keep the JVM alive.
        reconnectionThread.setDaemon(true);
        reconnectionThread.start();
    }
}
