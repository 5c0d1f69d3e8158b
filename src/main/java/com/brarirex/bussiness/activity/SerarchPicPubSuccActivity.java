/*
 * Confirmation screen after a publish step. The "flag" extra picks between image sourcing ("0")
 * and price inquiry ("1"), and that choice sets both the title and the prompt text; the phone text
 * gets a click listener.
 */
package com.brarirex.bussiness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.view.TitleBar;

public class SerarchPicPubSuccActivity extends BaseActivity {
	private TextView phoneText;
	private TextView contentText;
	/*
	 * 根据flag判断显示减信息，0代表图片寻源，1代表询价
	 */
	private String sourceFlag;

	@Override
	public void initViews() {
		// A missing extra makes the equals calls below throw. Any value other than "0" or "1"
		// leaves the title unchanged.
		sourceFlag = this.getIntent().getStringExtra("flag");
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showRightText();
		if (sourceFlag.equals("0")) {
			TitleBar.getInstance().setTitle("图片寻源");
		} else if (sourceFlag.equals("1")) {
			TitleBar.getInstance().setTitle("询价发布");
		}
		TitleBar.getInstance().getRightText().setVisibility(View.INVISIBLE);
	}

	@Override
	public void initData() {
		phoneText = (TextView) findViewById(R.id.tv_phone);
		contentText = (TextView) findViewById(R.id.tv_content);
		// The prompt_info string is a format pattern whose argument is filled with the word that
		// matches the flag.
		String hint = getResources().getString(R.string.prompt_info);
		// Depends on initViews having set sourceFlag first.
		if (sourceFlag.equals("0")) {
			contentText.setText(String.format(hint, "寻源"));
		} else if (sourceFlag.equals("1")) {
			contentText.setText(String.format(hint, "询价"));
		}

	}

	@Override
	public void initListeners() {
		phoneText.setOnClickListener(new SearchPicPhoneClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views already exist during the base
		// class's own onCreate work.
		setContentView(R.layout.activity_searchpic_pubsucc);
		super.onCreate(savedInstanceState);
	}

}
