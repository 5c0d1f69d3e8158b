/*
 * Supplies the login token from the preference store under the keys ID, TOKEN and EXPIRATION,
 * logging the values with the token masked. getToken rereads the preferences on every call and
 * caches token and expiration in fields. getExpiration therefore returns what the last getToken
 * read, and null before any call.
 */
package com.brarirex.im.sns.token;

import android.text.TextUtils;

import com.brarirex.im.sns.log.AppLog;
import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.provider.ITokenProvider;

/**
 * @ClassName: SharedPrefTokenProvider
 * @Description: 从偏好设置中提供token和过期时间。
 */
public class SharedPrefTokenProvider extends ITokenProvider {

    private String token;
    private String expiration;

    @Override
    public String getToken() {
        String id = YYIMPreferenceConfig.getInstance().getString("ID", "");
        String tkl = YYIMPreferenceConfig.getInstance().getString("TOKEN", "");
        String exp = YYIMPreferenceConfig.getInstance().getString("EXPIRATION", "");
        // 日志中不输出token明文
        String maskedToken = TextUtils.isEmpty(tkl) ? "" : "***";
        // Only the token's presence is logged: an empty token shows as empty and any other as ***.
        AppLog.logError(getClass(), "1取出的ID：" + id + "\nTOKEN：" + maskedToken + "\nEXPIRATION：" + exp);
        token = tkl;
        expiration = exp;
        AppLog.logInfo(getClass(), "token:" + maskedToken + "\nexpiration:" + expiration);
        return token;
    }

    @Override
    public String getExpiration() {
        return expiration;
    }

    @Override
    public void getToken(YYIMCallBack callBack) {
        // The callback runs synchronously on the caller's thread with the freshly read token,
        // which may be empty; onSuccess is the only outcome.
        callBack.onSuccess(getToken());
    }
}
