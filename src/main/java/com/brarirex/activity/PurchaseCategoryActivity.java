/*
 * Lets the user tick purchase categories and returns the ticks with the chosen beans. The "flag"
 * and "data" extras seed checkStates and dataList. The categories come from the cached
 * "category.txt" through Gson, or else from a server request handled by
 * PurchaseCategoryRequestListener. Checkbox clicks go to PurchaseCategoryClickListener, and commit
 * returns copies of both lists.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购类目: picks up to 3 purchase categories. Takes and returns "flag" (one check state per
 * category) and "data" (the chosen categories).
 */
public class PurchaseCategoryActivity extends Activity implements View.OnClickListener {
	/**
	 * Replaced as a whole when the cache is parsed, so the adapter reads the field and not a list
	 * it holds.
	 */
	List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();
	/**
	 * Parallel to categories by index, with 1 for ticked; it starts as the caller's "flag" list.
	 */
	List<Integer> checkStates = new ArrayList<Integer>();
	/**
	 * The chosen category beans; they start as the caller's "data".
	 */
	List<CategoryFirstBean> dataList = new ArrayList<CategoryFirstBean>();
	/**
	 * The number of chosen categories. It starts as the size of dataList and goes back to 0 when
	 * the selections are reset.
	 */
	int total;
	CategoryAdapter adapter;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_category);
		((TextView) findViewById(R.id.title)).setText("采购类目");
		findViewById(R.id.cancle).setOnClickListener(this);
		findViewById(R.id.commit).setOnClickListener(this);
		List<Integer> flags = getIntent().getIntegerArrayListExtra("flag");
		if (flags != null) {
			checkStates.addAll(flags);
		}
		List<CategoryFirstBean> data = (List<CategoryFirstBean>) getIntent().getSerializableExtra("data");
		if (data != null) {
			dataList.addAll(data);
		}
		total = dataList.size();
		adapter = new CategoryAdapter();
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		String cached = AppUtils.readFile(this, "category.txt");
		if (cached != null && cached.length() > 0) {
			categories = new com.google.gson.Gson().fromJson(cached, new CategoryFirstListTypeToken(this).getType());
			// Passed flags that do not fit the cached list are dropped. For example, 5 flags
			// against 8 cached categories clear everything and leave eight 0s; 8 flags against 8
			// keep the caller's ticks.
			if (checkStates.size() != categories.size()) {
				checkStates.clear();
				dataList.clear();
				total = 0;
				for (int i = 0; i < categories.size(); i++) {
					checkStates.add(0);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			JSONObject object = new JSONObject();
			try {
				object.put("AR-S", "MAS-S-GS-MktCate");
				object.put("AR-S-M", "queryMktCateAll");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			params.put("AR-WI", object.toString());
			// With no cache the list stays empty, and the adapter shows no rows, until the
			// listener handles the response.
			YYRequest.post(this, BaseActivity.AJAX_URL, params, new PurchaseCategoryRequestListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.commit) {
			Intent intent = new Intent();
			// putIntegerArrayListExtra needs an ArrayList, so the state is copied into a new one.
			intent.putIntegerArrayListExtra("flag", new ArrayList<Integer>(checkStates));
			intent.putExtra("data", (Serializable) new ArrayList<CategoryFirstBean>(dataList));
			setResult(RESULT_OK, intent);
		}
		// Cancel also ends here, without setResult, so the caller gets the default
		// RESULT_CANCELED.
		finish();
	}

	class CategoryAdapter extends BaseAdapter {
		final PurchaseCategoryActivity owner = PurchaseCategoryActivity.this;

		@Override
		public int getCount() {
			// Returning 0 while the sizes differ keeps getView from indexing past checkStates. For
			// example, while the request is pending, categories is empty but checkStates may still
			// hold the caller's flags.
			return checkStates.size() == categories.size() ? categories.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The row is inflated with no parent, so the layout's own root layout parameters
				// are not applied.
				convertView = LayoutInflater.from(owner).inflate(R.layout.item_purchase_category, null);
			}
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_category);
			checkBox.setText(categories.get(position).getMktCatName());
			checkBox.setChecked(checkStates.get(position) == 1);
			// A new listener on every bind ties the checkbox to the position now shown.
			checkBox.setOnClickListener(new PurchaseCategoryClickListener(this, position));
			return convertView;
		}
	}
}
