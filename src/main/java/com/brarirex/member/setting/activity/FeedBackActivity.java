/*
 * Collects feedback: the type row opens PurchaseGoodsActivity for a result and shows the text it
 * sends back, and the commit button only closes the screen. A FeedbackTextWatcher built with this
 * activity watches the content field.
 */
package com.brarirex.member.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.PurchaseGoodsActivity;
import com.brarirex.view.TitleBar;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout typeLayout;
	private TextView typeText;
	/**
	 * Package-visible, like leftCountView and maxLength, so helpers in this package such as the
	 * text watcher can reach them.
	 */
	EditText contentEdit;//反馈内容
	private EditText phoneEdit;
	private Button commitButton;
	TextView leftCountView;//剩余
	
	private final int REQUEST_CODE = 0;
	
	int maxLength = 200;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feed_back);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initViews() {
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle("意见反馈");
	}
	
	@Override
	public void initData() {
		// Views are looked up here, not in initViews; initListeners uses them, so initData must
		// run first.
		typeLayout = (RelativeLayout) findViewById(R.id.rl_type);
		typeText = (TextView) findViewById(R.id.tv_type);
		contentEdit = (EditText) findViewById(R.id.et_content);
		leftCountView = (TextView) findViewById(R.id.left_count);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		commitButton = (Button) findViewById(R.id.bt_commit);
	}

	@Override
	public void initListeners() {
		typeLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		
		contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_type:// 类型选择
			Intent intent = new Intent(this, PurchaseGoodsActivity.class);
			Bundle extras = new Bundle();
			// The "type" marker and request code tell PurchaseGoodsActivity which caller it is
			// serving.
			extras.putInt("requestCode", REQUEST_CODE);
			extras.putString("type", "FeedBackActivity");
			intent.putExtras(extras);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.bt_commit:// 提交
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
		    // A RESULT_OK reply must carry extras; a missing key gives an empty label.
		    String editTextString = data.getExtras().getString("editTextString","");
		    typeText.setText(editTextString);
		}
	}
}
