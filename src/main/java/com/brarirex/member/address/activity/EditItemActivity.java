/*
 * Single-field editor opened for a result. initViews reads the title, hint, initial text,
 * input-type flag and validation flags from the extras, and initData applies them to the
 * emoji-aware field. Save validates the text as a phone number, a username or plain non-empty
 * text, then returns it under "editTextString" with RESULT_OK and finishes. A touch outside the
 * focused EditText hides the soft keyboard.
 */
package com.brarirex.member.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.ContainsEmojiEditText;
import com.brarirex.view.TitleBar;

/**
 * 修改信息页面
 */
public class EditItemActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView rightButton;
	ContainsEmojiEditText contentEdit;
	private String hintText, initialContent; // 提示文字
	private boolean isNumeric, allowNull; // true表示输入为数字
	int maxCount;
	ImageView clearButton;
	private boolean isUserName = false;
	private int requestCode;
	/**
	 * -1 when the "flag" extra is absent, which leaves the input type set by the layout.
	 */
	int inputFlag = -1;
	int digitCount = 2;// 默认2位小数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is in place for the findViewById calls in
		// initData.
		setContentView(R.layout.activity_edit_item);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showRightText();
		titleBar.setRightText("保存");
		rightButton = titleBar.getRightText();

		Intent intent = getIntent(); // 获取参数
		requestCode = intent.getIntExtra("requestCode", 0);
		String titleName = intent.getStringExtra("titleName");
		hintText = intent.getStringExtra("hintText");
		initialContent = intent.getStringExtra("inputContent");
		isNumeric = intent.getBooleanExtra("isNum", false);
		// When false, an empty Save shows a toast instead of returning "".
		allowNull = intent.getBooleanExtra("isNull", false);
		maxCount = intent.getIntExtra("count", 0);
		inputFlag = intent.getIntExtra("flag", -1);
		digitCount = intent.getIntExtra("digit", 2);
		titleBar.setTitle(titleName);

		// Username rules apply only when the title equals this exact string.
		if ("设置用户名".equals(titleName)) {
			isUserName = true;
		}

	}

	@Override
	public void initData() {
		contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_edit_item);
		contentEdit.setHint(hintText);
		clearButton = (ImageView) findViewById(R.id.iv_edit_item_delete);
		contentEdit.setText(initialContent);
		// The clear icon starts visible only when there is initial text.
		if (!TextUtils.isEmpty(initialContent))
			clearButton.setVisibility(View.VISIBLE);
		// 输入框输入内容类型设置；0表示整数；1表示小数；2表示文本
		switch (inputFlag) {
			case 0:
				contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
			case 2:
				contentEdit
						.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
			case 1:
				contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				break;
			default:
				break;
		}
	}

	@Override
	public void initListeners() {
		rightButton.setOnClickListener(this);
		clearButton.setOnClickListener(this); // 清除按钮
		contentEdit.setmTextWatcherOther(new DecimalInputListener(this));
		contentEdit.addTextChangedListener(new DecimalTextWatcher(this));
	}

	@Override
	public void onClick(View view) {
		// Save branch: empty input returns "" only if allowNull; numeric input must pass
		// isValidPhone; text input titled as a username must be 5 to 20 bytes by
		// AppUtils.getByteLength.
		if (view.equals(rightButton)) { // 保存
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				if (allowNull) {
					returnResult("");
				} else {
					CommonUtils
							.showToast(getApplicationContext(), "输入的内容不能为空！");
				}
			} else {
				final String mobileString = contentEdit.getText().toString();
				if (isNumeric) {
					if (isValidPhone(mobileString)) {
						returnResult(mobileString);
					} else {
						Toast.makeText(EditItemActivity.this, "号码格式不正确",
								Toast.LENGTH_SHORT).show();
					}
				} else if (contentEdit.getText().toString().length() < 1) {
					Toast.makeText(EditItemActivity.this,
							"输入至少1个字符", Toast.LENGTH_SHORT).show();
				} else {
					if (isUserName) {
						int length = AppUtils.getByteLength(contentEdit
								.getText().toString());
						if (length < 5 || length > 20) {
							CommonUtils.showSingleToast(EditItemActivity.this,
									"用户名长度应在5-20位字符");
							return;
						}
					}
					returnResult(mobileString);
				}
			}
		}
		// This switch also runs after the save branch; the clear icon empties the field in place.
		switch (view.getId()) {
			case R.id.iv_edit_item_delete:
				contentEdit.getText().clear();
				break;
			case R.id.tv_login_forget_password:
				Intent intent1 = new Intent();
				intent1.putExtra("userName", "张三");
				setResult(100, intent1);
				finish();
				break;
			default:
				break;
		}

	}

	// 返回设置的结果
	private void returnResult(String result) {
		// finish() right after setResult delivers the text to the caller's onActivityResult under
		// RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("editTextString", result);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	// 判断号码是否正常
	private boolean isValidPhone(String string) {
		if (TextUtils.isEmpty(string))
			return false;
		// Accepts 11-digit mobiles starting 13, 15 or 18, such as "13812345678", and landlines
		// such as "010-12345678" or "0571-1234567-12", where the area dash is optional and a 1 to
		// 4 digit extension follows a dash.
		String rgex = "((^(13|15|18)[0-9]{9}$)|(^0[1,2]{1}\\d{1}-?\\d{8}$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))";
		return string.matches(rgex);
	}

	// 点击虚拟键盘外的区域，隐藏虚拟键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The keyboard check runs only on ACTION_DOWN; other actions go to the window first, then
		// to onTouchEvent if the window does not consume them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// The focused view may be null, but isTouchOutside returns false for null or
			// non-EditText views, so getWindowToken is only called on an EditText.
			if (isTouchOutside(v, ev)) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(
							v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@Override
	public boolean isTouchOutside(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			// The bounds come from the view's position in the window, and the comparisons are
			// strict, so a touch exactly on an edge, for example x equal to left, counts as
			// outside.
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			}
			return true;
		}
		return false;
	}

}
