/*
 * Lets the user edit a list of qualification entries and returns only the filled ones. initData
 * takes the list from the "data" extra and adds a blank entry when there is none, so the adapter
 * always has a row to fill. Tapping the title bar's right-hand text (保存) keeps the entries whose
 * picName is non-blank, marks them saved and returns them as "data" with RESULT_OK.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.qualificationBean;
import com.brarirex.bussiness.adapter.QualificationAdapter;
import com.brarirex.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业资质要求列表
 * 
 *
 */
public class QualificationListActivity extends BaseActivity {

	private ListView listView;
	private List<qualificationBean> qualifications;
	private List<qualificationBean> savedQualifications = new ArrayList<qualificationBean>();
	private QualificationAdapter qualificationAdapter;
	private TextView tvRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets the layout before calling super.onCreate, so it is already in place during the base
		// class's onCreate.
		setContentLayout();
		super.onCreate(savedInstanceState);
	}

	public void setContentLayout() {
		setContentView(R.layout.activity_qualification_list);
	}

	public void findViews() {
		listView = (ListView) findViewById(R.id.list);
		tvRight=(TextView) findViewById(R.id.tv_title_activity_right_text);
	}

	private TitleBar titleBar;

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(QualificationListActivity.this);
		titleBar.showRightText();
		titleBar.setTitle("资质要求");
		titleBar.setRightText("保存");
		findViews();
		
	}

	@Override
	public void initData() {
		// Unchecked cast of the serializable extra. An absent or empty list becomes a single blank
		// entry, e.g. null becomes a list holding one new qualificationBean.
		qualifications = (List<qualificationBean>) getIntent()
				.getSerializableExtra("data");
		if (qualifications == null || qualifications.size() == 0) {
			if (qualifications == null) {
				qualifications = new ArrayList<qualificationBean>();
			}
			qualificationBean qualificationBean = new qualificationBean();
			qualifications.add(qualificationBean);
		}
		qualificationAdapter = new QualificationAdapter(this, qualifications);
		listView.setAdapter(qualificationAdapter);
	}

	@Override
	public void initListeners() {
		// Only the right-hand title text gets this listener.
		tvRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_activity_left_image:
			break;
		case R.id.tv_title_activity_right_text:
			// Filters in place: e.g. three entries, one with a blank picName, leave two.
			// qualifications is then refilled with those two, so the list given to the adapter
			// matches what is returned.
			int size = qualifications.size();
			savedQualifications.clear();
			for(int i=0;i<size;i++){
				qualificationBean qualificationBean = qualifications.get(i);
				// getPicName may be null, so it is tested before it is trimmed.
				String picName = qualificationBean.getPicName();
				if (picName != null && picName.trim().length() > 0) {
					qualificationBean.setSave(true);
					savedQualifications.add(qualificationBean);
				}
			}
			qualifications.clear();
			for(int i = 0 ; i < savedQualifications.size() ; i++){
				qualifications.add(savedQualifications.get(i));
			}
			// The result reuses the launching intent, so its other extras go back too, with "data"
			// replaced by the saved entries.
			Intent intent = getIntent();
			intent.putExtra("data", (Serializable) savedQualifications);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

}
