/*
 * Text-entry screen that opens with a title, a hint and initial text taken from the launching
 * Intent's extras. Tapping the title bar's save text returns the edited text to the caller.
 */
package com.brarirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.ContainsEmojiEditText;
import com.brarirex.view.TitleBar;

/**
 * 功能描述：寻源说明
 */
public class SourceExplainActivity extends BaseActivity {


	private TitleBar titleBar;
	private TextView saveButton;
	ContainsEmojiEditText editText;
	private String inputContent;
	private String hintText;
	int maxCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_source_explain);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showRightText();
		titleBar.setRightText("保存");
		saveButton = titleBar.getRightText();
		// All four values come from one extras Bundle; "count" becomes 0 when absent.
		Bundle bundle = getIntent().getExtras();
		inputContent = bundle.getString("inputContent");
		maxCount = bundle.getInt("count");
		String titleName = bundle.getString("titleName");
		hintText = bundle.getString("hintText");
		titleBar.setTitle(titleName);
	}

	@Override
	public void initData() {
		editText = (ContainsEmojiEditText) findViewById(R.id.et_source_explain);
		editText.setHint(hintText);
		editText.setText(inputContent);
	}

	@Override
	public void initListeners() {
		saveButton.setOnClickListener(this);
		editText.setmTextWatcherOther(
				new SourceExplainTextWatcher(this));
	}

	/**
	 * The two checks are independent, and a view that matches neither does nothing.
	 */
	@Override
	public void onClick(View view) {

		if (view.equals(saveButton)) {
			// Empty input shows a toast and keeps the screen open. Otherwise the text goes back as
			// "editTextString" with RESULT_OK.
			if (TextUtils.isEmpty(editText.getText().toString())) {
				CommonUtils.showToast(getApplicationContext(), "寻源说明不能为空！");

			} else {
				Intent intent = new Intent();
				intent.putExtra("editTextString", editText.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		// Finishes with result code 100 and a fixed userName extra instead of RESULT_OK.
		if (view.getId() == R.id.tv_login_forget_password) {
			Intent intent = new Intent();
			intent.putExtra("userName", "张三");
			setResult(100, intent);
			finish();
		}
	}
}
