/*
 * Screen where the user types a reply; a non-blank reply is returned as the "answer" extra.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brarirex.R;

/**
 * Answer to a consultation: the text typed is returned as "answer".
 */
public class AnswerActivity extends Activity implements View.OnClickListener {
	private EditText answerEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		answerEdit = (EditText) findViewById(R.id.et_answer);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.bt_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other click, such as back, skips this block and finishes with no result set.
		if (v.getId() == R.id.bt_commit) {
			String answer = answerEdit.getText().toString().trim();
			// If the text is blank after trimming, a toast is shown and the screen stays open for
			// another try.
			if (answer.length() == 0) {
				Toast.makeText(this, "请输入回复内容", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("answer", answer);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
}
