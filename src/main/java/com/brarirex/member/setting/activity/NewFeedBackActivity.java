/*
 * Sends feedback: the content must be non-empty and at most 400 bytes. A wait dialog is shown
 * while AccountRequests.submitFeedback runs with the user id, the optional phone text and the
 * content. onResult always closes the dialog, finishes on success for request code 10006 and shows
 * the server message by toast on failure.
 */
package com.brarirex.member.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.member.setting.activity.feedback.ResultCallback;
import com.brarirex.member.setting.activity.request.AccountRequests;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;

/**
 * 意见反馈
 * 
 */
public class NewFeedBackActivity extends BaseActivity implements
		ResultCallback {

	/**
	 * Counts encoded bytes, not characters. Under Android's default UTF-8 a Chinese character
	 * takes 3 bytes, so 133 of them (399 bytes) pass and 134 (402) are rejected.
	 */
	public static final int MAX_CONTENT_BYTES = 400;

	private EditText contentEdit;
	private EditText mobileEdit;
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.feedback_layout);
		// Created before super.onCreate so it exists before any send.
		progressDialog = new WaitProgressDialog(this, R.string.wait_string);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle(getString(R.string.feedback));
		contentEdit = (EditText) findViewById(R.id.content_edit);
		mobileEdit = (EditText) findViewById(R.id.mobile_edit);
		sendButton = (Button) findViewById(R.id.send_edit);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.send_edit:
			String contentStr = contentEdit.getText().toString();
			if (TextUtils.isEmpty(contentStr)) {
				CommonUtils.showSingleToast(this, "意见反馈不能为空");
				return;
			}
			// getBytes uses the platform default charset; see MAX_CONTENT_BYTES.
			if (contentStr.getBytes().length > MAX_CONTENT_BYTES) {
				CommonUtils.showSingleToast(this,
						getString(R.string.can_enter_up_to_500_characters));
				return;
			}
			// The phone number is sent as typed, even when empty.
			String phoneStr = mobileEdit.getText().toString();
			// 显示等待对话框
			progressDialog.show();
			AccountRequests.submitFeedback(this, getLoginUserId(),
					phoneStr, contentStr, this);
			break;
		}
	}

	/** 等待进度条 */
	private WaitProgressDialog progressDialog;

	@Override
	public void onResult(String path, boolean isSuccess, String mess,
			Object result, int requestCode) {
		// The dialog is closed before the result is checked, so it goes away on both success and
		// failure.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		if (isSuccess) {
			switch (requestCode) {
			// A successful result with any other request code leaves the screen open.
			case 10006:
				finish();
				break;
			}
		} else {
			CommonUtils.showSingleToast(this, mess);
		}
	}
}
