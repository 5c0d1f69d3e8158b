/*
 * Drives a button's countdown label. Each tick rewrites the text with the seconds left. On finish
 * the button is re-enabled, its normal background and finish text come back, and the listener held
 * by the owning CountDownButtonHelper is notified.
 */
package com.brarirex.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.brarirex.R;

import org.litepal.util.LogUtil;

class ButtonCountDownTimer extends CountDownTimer {

    final String finishText;
    final Button button;
    final CountDownButtonHelper helper;

    ButtonCountDownTimer(CountDownButtonHelper helper, long millisInFuture, long countDownInterval, Button button, String finishText) {
        super(millisInFuture, countDownInterval);
        this.helper = helper;
        this.button = button;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 15 ms before the integer division lets a slightly early tick round up, e.g. 59990
        // ms becomes 60005 / 1000 = 60 rather than 59.
        long text = ((millisUntilFinished+15) / 1000);
        button.setText("倒计" + (text) + "秒");
        LogUtil.d("CountDownButtonHelper", "time = " + millisUntilFinished + " text = " + text);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.change_pwd_two_layout_getcode_btn_bg);
        // 倒计时结束后按钮显示文字设置
        button.setText(finishText);
        // The listener is read from the helper when the countdown finishes, so a listener set
        // after start() is still called.
        if (helper.finishListener != null) {
            helper.finishListener.onCountdownFinished();
        }
    }

}
