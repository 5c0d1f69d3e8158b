/*
 * Dialog-style single-choice list. onCreate looks up the views, reads the option strings from the
 * "data" extra and binds commit and cancel. ChoiceAdapter renders one radio button per option from
 * the 0/1 flags in checkedStates, and each button gets a SingleChoiceListItemClickListener for its
 * position. Commit returns selectedIndex plus one as the "select" extra with RESULT_OK; cancel
 * finishes without setting a result.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarirex.R;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceListDialogActivity extends Activity implements View.OnClickListener {

	private TextView titleView;

	private TextView commitButton;

	private TextView cancelButton;

	private ListView listView;
	private ChoiceAdapter adapter;

	/**
	 * Holds one entry per option, 1 for checked and 0 for unchecked, filled by the ChoiceAdapter
	 * constructor.
	 */
	List<Integer> checkedStates = new ArrayList<Integer>();

	private int defaultIndex=0;

	private List<String> options=new ArrayList<>();

	int selectedIndex=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_category);
		findViews();
		initData();
		bindListeners();
	}

	public void findViews() {
		titleView=(TextView) findViewById(R.id.title);
		commitButton = (TextView) findViewById(R.id.commit);
		cancelButton = (TextView) findViewById(R.id.cancle);
		listView = (ListView) findViewById(R.id.list);
	}

	public void initData() {

		// options must be assigned before the adapter is created, because the adapter's
		// constructor sizes checkedStates from it.
		options = getIntent().getStringArrayListExtra("data");
		adapter = new ChoiceAdapter();
		listView.setAdapter(adapter);
	}

	public void bindListeners() {
		cancelButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancle:
			finish();
			break;
		case R.id.commit:


	        Intent intent = new Intent();
            // The result is one-based: with the first option selected (index 0), the caller
            // receives 1.
            intent.putExtra("select", selectedIndex+1);
            setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	class ChoiceAdapter extends BaseAdapter {
		final SingleChoiceListDialogActivity activity = SingleChoiceListDialogActivity.this;

        public ChoiceAdapter() {


			// Only the row equal to selectedIndex starts checked. For example, 3 options with
			// selectedIndex 0 give [1, 0, 0].
			for (int i = 0; i < options.size(); i++) {

				if(i==selectedIndex){
					checkedStates.add(1);
				}else {
					checkedStates.add(0);
				}
			}
		}

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so the checked state and the text are set on every call rather than
			// only when a row is inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(SingleChoiceListDialogActivity.this)
						.inflate(R.layout.item_feedback, null);
			}
			RadioButton radioBtn = (RadioButton) convertView.findViewById(R.id.radio_btn);
			// 据position从checkedStates集合中获取状态并动态地更新按钮状态
			if (checkedStates.get(position)==1) {
				radioBtn.setChecked(true);
			} else if (checkedStates.get(position)==0) {
				radioBtn.setChecked(false);
			}
			radioBtn.setText(options.get(position));
			// A new listener is attached on every bind, so a recycled row reports its current
			// position.
			radioBtn.setOnClickListener(new SingleChoiceListItemClickListener(this, position));
			return convertView;
		}

	}

}
