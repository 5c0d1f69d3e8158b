/*
 * Screen for editing a remark name. It reads the id and the current name from intent extras and
 * prefills the edit box with that name. It then turns the shared title bar into a cancel/save bar
 * whose two listeners both receive this activity.
 */
package com.brarirex.im.sns.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.view.CalculatCharacterCountEditText;

/**
 * 此类描述的是： 修改备注名
 *
 */
public class ChangeRemarkInformationActivity extends BaseActivity {
	CalculatCharacterCountEditText remarkEdit;
	String imId = null;
	private String chatName = null;
	private TextView titleView;
	public static final String EXTRA_IM_CHAT_NAME = "im_chat_name";
	public static final String EXTRA_IM_ID = "im_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseActivity.setContentView calls onContentViewSet, so all view setup happens in that
		// hook rather than here.
		setContentView(R.layout.change_remark_information_layout);
	}

	@Override
	protected void onContentViewSet() {
		super.onContentViewSet();
		imId = this.getIntent().getStringExtra(EXTRA_IM_ID);
		chatName = this.getIntent().getStringExtra(EXTRA_IM_CHAT_NAME);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(R.string.notes_information);
		findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		findViewById(R.id.iv_title_im).setVisibility(View.GONE);
		findViewById(R.id.tv_newmsg).setVisibility(View.GONE);
		findViewById(R.id.iv_finish).setOnClickListener(new ChangeRemarkCancelListener(this));
		remarkEdit = (CalculatCharacterCountEditText) findViewById(R.id.change_remark_information_edit);
		// A missing name extra gives null, which TextView shows as empty text, so the selection
		// below becomes 0.
		remarkEdit.setText(chatName);
		// Puts the cursor after the prefilled name, e.g. at 4 for a four-character name, so typing
		// appends.
		remarkEdit.setSelection(remarkEdit.getText().toString().length());
		// The title bar's tv_title_im view is reused as the save button: it is made visible,
		// relabelled and given the save listener.
		TextView saveView = (TextView) findViewById(R.id.tv_title_im);
		saveView.setVisibility(View.VISIBLE);
		saveView.setText(R.string.save);
		saveView.setOnClickListener(new ChangeRemarkSaveListener(this));
	}
}
