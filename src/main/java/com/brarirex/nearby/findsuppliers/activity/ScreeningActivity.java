/*
 * Lets the user pick one distance range from two parallel string arrays: the names are shown and
 * the codes are returned. The incoming screeningBack code preselects its row. A tap returns
 * RESULT_OK with the chosen code, plus brandId, brandName and brandSelect copied unchanged from
 * the opening intent, so the caller keeps its brand filter.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarirex.R;

/**
 * 附近供应商筛选：选择距离范围（"99" 表示全市），品牌条件原样带回
 */
public class ScreeningActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * The codes are indexed by list position and must line up index for index with
	 * screening_distance_names.
	 */
	private String[] distanceCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearsupplier_screening);
		distanceCodes = getResources().getStringArray(R.array.screening_distance_codes);
		ListView listView = (ListView) findViewById(R.id.lv_distance);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
				getResources().getStringArray(R.array.screening_distance_names)));
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		String current = getIntent().getStringExtra("screeningBack");
		// A code that matches no entry, or a null extra, leaves no row checked, since equals(null)
		// is false.
		for (int i = 0; i < distanceCodes.length; i++) {
			if (distanceCodes[i].equals(current)) {
				listView.setItemChecked(i, true);
			}
		}
		listView.setOnItemClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(new ScreeningBackClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent in = getIntent();
		Intent data = new Intent();
		data.putExtra("screeningBack", distanceCodes[position]);
		data.putExtra("brandId", in.getStringExtra("brandId"));
		data.putExtra("brandName", in.getStringExtra("brandName"));
		// The value is -1 when the caller passed no brandSelect.
		data.putExtra("brandSelect", in.getIntExtra("brandSelect", -1));
		setResult(RESULT_OK, data);
		finish();
	}
}
