/*
 * Full-screen single-choice list. It reads a title, a list of strings and a preselected index from
 * the launching Intent and shows them through SingleChoiceAdapter. Row clicks and taps on the
 * title bar's left image are handed to the two listener classes.
 */
package com.brarirex.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.adapter.SingleChoiceAdapter;
import com.brarirex.view.TitleBar;

import java.util.List;

/**
 * 单选列表
 */
public class SingleChoiceActivity extends BaseActivity {

	int selectedIndex;

	private ListView listView;

	private ImageView leftImage;

	private List<String> dataList;

	SingleChoiceAdapter adapter;

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		 setContentView(R.layout.activity_single_choice);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		String title = getIntent().getStringExtra("title");
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle(title);
	}

	@Override
	public void initData() {
		listView = (ListView) findViewById(R.id.list);
		leftImage = (ImageView) findViewById(R.id.iv_title_activity_left_image);
		dataList = getIntent().getStringArrayListExtra("data");
		// Falls back to the first row (index 0) when no "select" extra is given.
		selectedIndex = getIntent().getIntExtra("select", 0);

		adapter = new SingleChoiceAdapter(this,  dataList, selectedIndex);
		listView.setAdapter(adapter);
	}

	@Override
	public void initListeners() {
		// Uses leftImage and listView, which are looked up in initData, so initData must run
		// before this.
		leftImage.setOnClickListener(new SingleChoiceConfirmListener(this));
		listView.setOnItemClickListener(new SingleChoiceItemClickListener(this));
	}
}
