/*
 * Keeps the login session in YYIMPreferenceConfig under fixed string keys: account, user id, token
 * with its expiration, and the anonymous flag. Token lookups try a cached value checked by
 * valiteToken, then the token provider synchronously, then the provider's asynchronous call. Each
 * login starts a worker thread that enters syncLogin, which is synchronized on the singleton so
 * concurrent logins run one after another. syncLogin releases the JUMP connection when the account
 * changes, reuses an authenticated session for the same account, and otherwise initialises, stores
 * the account and connects. clearSession removes every key this class writes, plus
 * IS_EVER_LOGIN_SUCCESS.
 */
package com.galnovex.sns.im.core;

import android.text.TextUtils;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.entity.YYToken;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;

import java.util.Locale;

import org.jump.util.StringUtils;

/**
 * 用户单例，实现登录登出与更新session的操作
 */
public class YYIMSessionManager {

    private static final String TAG = "YYIMSessionManager";

    /**
     * Created lazily inside the synchronized getInstance, so only one instance exists even when
     * the first calls are concurrent.
     */
    private static YYIMSessionManager instance;

    private YYIMSessionManager() {
    }

    public synchronized static YYIMSessionManager getInstance() {
        if (null == instance) {
            instance = new YYIMSessionManager();
        }
        return instance;
    }

    /**
     * 获取当前登录用户账号
     *
     * @return
     */
    public String getAccount() {
        // Returns the empty string, never null, when no account is stored; setAccount stores it
        // lowercased.
        return YYIMPreferenceConfig.getInstance().getString("ACCOUNT", "");
    }

    /**
     * 获取当前登录账号的全jid
     *
     * @return
     */
    public String getFullAccount() {
        return JUMPHelper.getFullId(getAccount());
    }

    public String getUserId() {

        // When no user id is stored, the bare name of the live connection's user is taken and
        // cached, so later calls skip the connection. The result is always lowercased, and empty
        // when neither source has one.
        String userId = YYIMPreferenceConfig.getInstance().getString("USER_ID", "");
        if (TextUtils.isEmpty(userId) && JUMPManager.getInstance().getConnection() != null) {

            userId = StringUtils.parseBareName(JUMPManager.getInstance().getConnection().getUser());

            setUserId(userId);
        }
        return TextUtils.isEmpty(userId) ? "" : userId.toLowerCase(Locale.getDefault());
    }

    public void setUserId(String userId) {
        // Null or empty ids are ignored, so an earlier stored id is not wiped.
        if (TextUtils.isEmpty(userId))
            return;
        YYIMPreferenceConfig.getInstance().setString("USER_ID", userId.toLowerCase(Locale.getDefault()));
    }

    /**
     * token 是否有效
     */
    private boolean valiteToken() {
        // A missing expiration defaults to "0" so it still parses; the token counts as valid only
        // when getTimeFromNowInHour of the stored expiration is below 11 and a token is stored.
        String expiration = YYIMPreferenceConfig.getInstance().getString("EXPIRATION", "0");
        String token = YYIMPreferenceConfig.getInstance().getString("TOKEN", "");
        return JUMPHelper.getTimeFromNowInHour(Long.parseLong(expiration)) < 11 && !TextUtils.isEmpty(token) ? true : false;
    }

    /**
     * 获取 token
     *
     * @return
     */
    public String getToken() {

        try {
            String token = YYIMPreferenceConfig.getInstance().getString("TOKEN", "");
            String expiration = YYIMPreferenceConfig.getInstance().getString("EXPIRATION", "");

            // The returned token comes from the provider, not from preferences. Preferences are
            // overwritten only with non-empty values, but the provider's token is returned even
            // when empty, and any exception yields null.
            token = YYIMProviderHandler.getInstance().getTokenProvider().getToken();
            if (!TextUtils.isEmpty(token)) {
                YYIMPreferenceConfig.getInstance().setString("TOKEN", token);
            }

            expiration = YYIMProviderHandler.getInstance().getTokenProvider().getExpiration();
            if (!TextUtils.isEmpty(expiration)) {
                YYIMPreferenceConfig.getInstance().setString("EXPIRATION", expiration);
            }

            return token;
        } catch (Exception e) {
            YYIMLogger.e(TAG, e);
        }

        return null;
    }

    /**
     * 获取 token
     *
     * @param callBack
     */
    private void getToken(final YYIMCallBack callBack) {

        // Tries the synchronous provider call first; only a null or empty result falls back to the
        // provider's asynchronous request.
        final String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            if (callBack != null)
                callBack.onSuccess(token);
        } else {

            YYIMProviderHandler.getInstance().getTokenProvider().getToken(new YYIMCallBack() {
                @Override
                public void onSuccess(final Object obj) {

                    String token = null;
                    String expiration = null;

                    // The provider may answer with a bare String or a YYToken; only the YYToken
                    // form carries an expiration, so a String answer stores a null expiration.
                    if (obj instanceof String) {
                        token = (String) obj;
                    } else if (obj instanceof YYToken) {
                        YYToken yyToken = (YYToken) obj;
                        token = yyToken.getToken();
                        expiration = yyToken.getExpiration();
                    }

                    if (!TextUtils.isEmpty(token)) {
                        YYIMPreferenceConfig.getInstance().setString("TOKEN", token);
                        YYIMPreferenceConfig.getInstance().setString("EXPIRATION", expiration);

                        if (callBack != null) {
                            final String result = token;
                            // Success is delivered on a new thread, while errors and progress are
                            // passed on from the provider's own callback thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onSuccess(result);
                                }
                            }).start();
                        }

                    } else {
                        if (callBack != null) {
                            callBack.onError(4003, "获取token为空");
                        }
                    }

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (callBack != null) {
                        callBack.onError(errorCode, errorMsg);
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    if (callBack != null) {
                        callBack.onProgress(progress, status);
                    }
                }
            });
        }
    }


    /**
     * 获取 token
     *
     * @param forceRefresh 强制刷新
     * @param callBack
     */
    public void getToken(boolean forceRefresh, YYIMCallBack callBack) {

        // forceRefresh skips the cache check entirely. Without it, a cached token that passes
        // valiteToken is returned from preferences on the caller's thread; otherwise both paths
        // use the private refresh.
        if (forceRefresh) {

            getToken(callBack);

        } else if (valiteToken()) {

            if (callBack != null) {
                callBack.onSuccess(YYIMPreferenceConfig.getInstance().getString("TOKEN", ""));
            }
        } else {

            getToken(callBack);
        }
    }


    /**
     * 是否匿名登录
     *
     * @return
     */
    public boolean isAnonymous() {
        return YYIMPreferenceConfig.getInstance().getBoolean("IS_ANONYMOUS_LOGIN", false);
    }

    /**
     * 设置匿名登录
     */
    void setAnonymous(boolean anonymous) {
        YYIMPreferenceConfig.getInstance().setBoolean("IS_ANONYMOUS_LOGIN", anonymous);
    }

    /**
     * 设置当前登录账号
     */
    void setAccount(String account) {
        // account must be non-null here; syncLogin calls this only after its own null check.
        YYIMPreferenceConfig.getInstance().setString("ACCOUNT", account.toLowerCase(Locale.getDefault()));
    }

    /**
     * 注销时删除云信登録数据
     */
    public void clearSession() {
        // Only preferences are cleared; the connection is left as it is, and logout releases it
        // separately.
        YYIMPreferenceConfig.getInstance().remove("ACCOUNT");
        YYIMPreferenceConfig.getInstance().remove("USER_ID");
        YYIMPreferenceConfig.getInstance().remove("TOKEN");
        YYIMPreferenceConfig.getInstance().remove("EXPIRATION");
        YYIMPreferenceConfig.getInstance().remove("IS_ANONYMOUS_LOGIN");
        YYIMPreferenceConfig.getInstance().remove("IS_EVER_LOGIN_SUCCESS");
    }


    /**
     * 登录
     *
     * @param account
     * @param force     是否强制登录
     * @param callBack
     */
    synchronized void login(final String account, final boolean force, final YYIMCallBack callBack) {

        YYIMLogger.d(TAG, "session manager login!" + Thread.currentThread().getId());

        // The synchronized modifier covers only starting the thread; the login itself is
        // serialised by syncLogin, which waits for any login already running.
        new Thread() {

            @Override
            public void run() {

                YYIMLogger.d(TAG, "session manager login! in run" + Thread.currentThread().getId());

                syncLogin(account, force, callBack);
            }
        }.start();
    }


    /**
     * 匿名登录
     *
     * @param force
     * @param callBack
     */
    synchronized void loginAnonymously(final boolean force, final YYIMCallBack callBack) {

        YYIMLogger.d(TAG, "session manager login!" + Thread.currentThread().getId());

        new Thread() {

            @Override
            public void run() {

                YYIMLogger.d(TAG, "session manager login! in run" + Thread.currentThread().getId());

                // A null account marks an anonymous login; syncLogin treats it as a different
                // account, so the current connection is always released first.
                syncLogin(null, force, callBack);
            }
        }.start();

    }


    final synchronized void syncLogin(final String account, final boolean force, final YYIMCallBack callBack) {

        YYIMLogger.d(TAG, "session sync login!" + Thread.currentThread().getId());

        // The stored account is lowercase, so this case-insensitive check keeps the connection
        // when only letter case differs. Example: with "alice" stored and "Alice" passed, nothing
        // is released here, but the case-sensitive equals below fails, so the session is
        // initialised and connected again.
        if (!getAccount().equalsIgnoreCase(account)) {
            JUMPManager.getInstance().release();
        }

        if (getAccount().equals(account) && isAuthenticated()) {

            YYIMLogger.d(TAG, "this account is authenticated!success!");

            if (callBack != null) {
                callBack.onSuccess(null);
            }

        } else {

            // A null account (anonymous login) skips storing the user id and account below.
            JUMPManager.getInstance().init(JUMPHelper.getBareId(account));

            // The order is: init the JUMP layer for the bare id, start the service, store the
            // lowercased account, then connect.
            YYIMChatManager.getInstance().doStartService();

            if (account != null) {
                setUserId(account.toLowerCase(Locale.getDefault()));

                setAccount(account.toLowerCase(Locale.getDefault()));
            }

            // connectSync runs while this method still holds the monitor, so a second login waits
            // until the first connection attempt returns; results reach the caller through
            // callBack.
            JUMPManager.getInstance().connectSync(force, callBack);
        }

    }


    /**
     * 注销
     */
    void logout() {
        // The release runs on its own thread and leaves the stored session untouched; clearSession
        // removes that.
        new Thread() {
            @Override
            public void run() {
                super.run();

                JUMPManager.getInstance().release();
            }
        }.start();
    }


    private boolean isAuthenticated() {
        return JUMPManager.getInstance().isAuthenticated();
    }
}
