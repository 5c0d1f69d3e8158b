/*
 * A single-choice list whose contents depend on the "type" extra: purchase categories for
 * "SearchPictureActivity", departments for "EditUserInfoActivity", and feedback types for any
 * other or missing type. The "index" extra preselects a row; it is clamped to 0 when it is
 * negative or past the end. Both adapters build their rows through row(), which reads checkStates,
 * and attach a fresh radio click listener on each bind. Commit returns the name, the index and a
 * category id.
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
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.util.AppUtils;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single choice list. For "SearchPictureActivity" it lists the purchase categories; for the other
 * callers ("EditUserInfoActivity", "FeedBackActivity") fixed options. Returns "editTextString",
 * "index" and, for categories, "mkClassId".
 */
public class PurchaseGoodsActivity extends Activity implements View.OnClickListener {
	/**
	 * Options for the department mode, shown in this order; the returned index points into it.
	 */
	static final String[] DEPARTMENTS = {"采购部", "销售部", "技术部", "财务部", "行政部", "其他"};
	/**
	 * Options for every type except the two named ones.
	 */
	static final String[] FEEDBACK_TYPES = {"功能建议", "问题反馈", "其他"};

	/**
	 * Filled only in category mode, either from the cache or by PurchaseGoodsCallback.
	 */
	List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();
	List<String> options = new ArrayList<String>();
	List<Integer> checkStates = new ArrayList<Integer>();
	CategoryListAdapter categoryAdapter;
	ListView goodsTypeList;
	/**
	 * The selected row in category mode; in option mode commit reads checkStates instead.
	 */
	int selectedIndex;
	String selectedName = "";
	/**
	 * Stays "" outside category mode, so "mkClassId" is then empty.
	 */
	String classId = "";
	boolean manual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_category);
		findViewById(R.id.cancle).setOnClickListener(this);
		findViewById(R.id.commit).setOnClickListener(this);
		goodsTypeList = (ListView) findViewById(R.id.list);
		Bundle extras = getIntent().getExtras();
		// With no extras, type is "" and the screen shows the feedback types.
		String type = extras == null ? "" : extras.getString("type", "");
		// A negative index such as -2 becomes 0; too large an index is handled later, once the
		// list size is known.
		selectedIndex = Math.max(0, extras == null ? 0 : extras.getInt("index", 0));
		TextView titleView = (TextView) findViewById(R.id.title);
		if ("SearchPictureActivity".equals(type)) {
			titleView.setText("采购类目");
			String cached = AppUtils.readFile(this, "category.txt");
			if (cached != null && cached.length() > 0) {
				categories = new com.google.gson.Gson().fromJson(cached, new PurchaseGoodsCategoryTypeToken(this).getType());
				showCategories();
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
				// Until the callback answers, categoryAdapter is null and the list has no adapter.
				YYRequest.post(this, BaseActivity.AJAX_URL, params, new PurchaseGoodsCallback(this));
			}
		} else {
			boolean department = "EditUserInfoActivity".equals(type);
			titleView.setText(department ? "公司部门" : "反馈类型");
			options = Arrays.asList(department ? DEPARTMENTS : FEEDBACK_TYPES);
			// For example, index 7 with six departments falls back to 0.
			if (selectedIndex >= options.size()) {
				selectedIndex = 0;
			}
			for (int i = 0; i < options.size(); i++) {
				checkStates.add(i == selectedIndex ? 1 : 0);
			}
			// selectedName is set up front, so committing without a click returns the preselected
			// option.
			selectedName = options.get(selectedIndex);
			goodsTypeList.setAdapter(new OptionListAdapter());
		}
	}

	private void showCategories() {
		// An empty category list also gives index 0, and then name and classId stay "".
		if (selectedIndex >= categories.size()) {
			selectedIndex = 0;
		}
		if (!categories.isEmpty()) {
			classId = categories.get(selectedIndex).getMktCatId();
			selectedName = categories.get(selectedIndex).getMktCatName();
		}
		// The constructor rebuilds checkStates from selectedIndex, so the index has to be clamped
		// first, as it is above.
		categoryAdapter = new CategoryListAdapter(this, categories);
		goodsTypeList.setAdapter(categoryAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.commit) {
			Intent intent = new Intent();
			intent.putExtra("editTextString", selectedName);
			// In option mode, or in category mode before the response (when checkStates is empty),
			// this is the first ticked row. That is -1 when no row is ticked.
			intent.putExtra("index", categoryAdapter != null ? selectedIndex : checkStates.indexOf(1));
			intent.putExtra("mkClassId", classId);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * Both adapters share this binding. The radio state comes from checkStates, so a recycled row
	 * shows its current position.
	 */
	View row(View convertView, String text, int position) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(R.layout.item_feedback, null);
		}
		RadioButton radioBtn = (RadioButton) convertView.findViewById(R.id.radio_btn);
		radioBtn.setText(text);
		radioBtn.setChecked(checkStates.get(position) == 1);
		return convertView;
	}

	class CategoryListAdapter extends BaseAdapter {
		final PurchaseGoodsActivity activity;
		final List<CategoryFirstBean> items;

		CategoryListAdapter(PurchaseGoodsActivity activity, List<CategoryFirstBean> items) {
			this.activity = activity;
			this.items = items;
			// checkStates is shared with the Activity, so building this adapter discards any
			// earlier ticks.
			checkStates.clear();
			for (int i = 0; i < items.size(); i++) {
				checkStates.add(i == selectedIndex ? 1 : 0);
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = row(convertView, items.get(position).getMktCatName(), position);
			RadioButton radioBtn = (RadioButton) view.findViewById(R.id.radio_btn);
			// The listener gets the button itself along with the position, and a new one is
			// created on each bind.
			radioBtn.setOnClickListener(new PurchaseGoodsCategoryClickListener(this, position, radioBtn));
			return view;
		}
	}

	class OptionListAdapter extends BaseAdapter {
		final PurchaseGoodsActivity activity = PurchaseGoodsActivity.this;

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int position) {
			return options.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = row(convertView, options.get(position), position);
			RadioButton radioBtn = (RadioButton) view.findViewById(R.id.radio_btn);
			// Same pattern as the category rows, but with the listener for the fixed options.
			radioBtn.setOnClickListener(new PurchaseGoodsRadioClickListener(this, position, radioBtn));
			return view;
		}
	}
}
