/*
 * Callback for sending a voice message from ChatActivity; success and progress are ignored, and
 * only errors get a response.
 */
package com.brarirex.im.sns.activity;

import com.brarirex.R;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.util.common.ToastUtil;

class AudioSendCallBack implements YYIMCallBack {

    final ChatActivity activity;

    AudioSendCallBack(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object arg) {
    }

    @Override
    public void onError(int code, String msg) {
        // Only error code 1002 shows a message, the chat_audio_too_short string as a long toast;
        // every other error passes silently.
        if (code == 1002) {
            ToastUtil.showLong(activity, R.string.chat_audio_too_short);
        }
    }

    @Override
    public void onProgress(int code, String msg) {

    }
}
