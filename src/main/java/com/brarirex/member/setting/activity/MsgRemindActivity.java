/*
 * Reads three message-alert switches from the "config" preferences, each false by default, and
 * shows them on toggle buttons. The content layout is shown only while the main switch is on.
 * Changes are handled by separate listener classes, each built with this activity.
 */
package com.brarirex.member.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.view.TitleBar;
import com.yy.utils.MSharedPreferences;

/**
 * 消息提醒
 * 
 */
public class MsgRemindActivity extends BaseActivity {

	MSharedPreferences configPreferences;
	
	private ToggleButton promptToggle;
	private ToggleButton bellsToggle;
	private ToggleButton shockToggle;
	
	LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_msg_remind);
		
		// Created before super.onCreate; initData reads from it, so it must exist before initData
		// runs.
		configPreferences = new MSharedPreferences(this, "config", Context.MODE_PRIVATE);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("消息提醒设置");
	}

	@Override
	public void initData() {
		promptToggle = (ToggleButton) findViewById(R.id.tb_msg_prompt);
		bellsToggle = (ToggleButton) findViewById(R.id.tb_bells);
		shockToggle = (ToggleButton) findViewById(R.id.tb_shock);
		contentLayout = (LinearLayout) findViewById(R.id.ll_msg_content);
		
		// Both branches set the toggle to the stored value; only the content layout's visibility
		// differs.
		boolean msgState = configPreferences.getBoolean("msgState", false);
		if (msgState) {
			contentLayout.setVisibility(View.VISIBLE);
			promptToggle.setChecked(msgState);
		} else {
			contentLayout.setVisibility(View.GONE);
			promptToggle.setChecked(msgState);
		}
		boolean bellsState = configPreferences.getBoolean("bellsState", false);
		bellsToggle.setChecked(bellsState);
		boolean shockState = configPreferences.getBoolean("shockState", false);
		shockToggle.setChecked(shockState);
	}

	@Override
	public void initListeners() {
		promptToggle.setOnCheckedChangeListener(new MsgStateListener(this));
		bellsToggle.setOnCheckedChangeListener(new BellsStateListener(this));
		shockToggle.setOnCheckedChangeListener(new ShockStateListener(this));
	}
	
}
