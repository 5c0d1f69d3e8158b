/*
 * Turns a button into a seconds countdown. The constructor builds the timer, and start() disables
 * the button and switches it to the counting background before the timer starts. The timer later
 * restores the button and calls the optional finish listener.
 */
package com.brarirex.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.brarirex.R;

/**
 * 读秒按钮帮助类，隐藏CountDownTimer的细节
 * 
 */
public class CountDownButtonHelper {

	private CountDownTimer timer;

	private Button button;
    /**
     * Package-private so ButtonCountDownTimer can read it; when it is null, finishing notifies
     * nobody.
     */
    CountDownFinishListener finishListener;

	public CountDownButtonHelper(Button button, String finishTxt, int second,
			int interval) {
		this.button = button;
		// For example, second = 60 and interval = 1 give a 60000 ms timer that ticks every 990 ms.
		timer = new ButtonCountDownTimer(this, second * 1000,
				interval * 1000 - 10, button, finishTxt);
	}

	/**
	 * 读秒启动
	 */
	public void start() {
		button.setEnabled(false);
		button.setBackgroundResource(R.drawable.change_pwd_two_layout_getcode_btn_enabled_bg);
		timer.start();
	}

	/**
	 * 读秒结束监听
	 */
	public interface CountDownFinishListener {
		public void onCountdownFinished();
	}

	public void setFinishListener(CountDownFinishListener finishListener) {
		this.finishListener = finishListener;
	}
	
}
