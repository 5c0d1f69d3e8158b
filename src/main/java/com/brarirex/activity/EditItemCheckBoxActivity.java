/*
 * Lets the user pick one company size or company property from a list fetched from the server, and
 * returns that pick to the caller. initViews reads the title and flag, and turns the flag into the
 * adapter type; initData posts the query, with that type passed to EditItemRequestListener. Each
 * CompanyTypeAdapter refills the shared checkStates with one 0 per row, and row clicks go to
 * EditItemCheckClickListener. Save returns selectedName and selectedCode, but only after
 * defaultSelected has been set.
 */
package com.brarirex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CompanyTypeNumListBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.TitleBar;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单选信息页面: company size (flag "2") or company property (flag "3") from the server's lists.
 * The chosen row goes back to the caller as "editTextString" and "code" with RESULT_OK.
 */
public class EditItemCheckBoxActivity extends BaseActivity {
	/** Adapter type that lists company sizes; any other type lists company properties. */
	static final int TYPE_NUM = 4;
	/**
	 * The title bar's right text, which is the save control; onClick matches it by identity, not
	 * by id.
	 */
	private TextView rightButton;
	private String titleName;
	/**
	 * Holds TYPE_NUM when the flag is "2" and 3 otherwise; it picks which list the adapter reads.
	 */
	private int type;
	ListView listView;
	CompanyTypeAdapter adapter;
	CompanyTypeNumListBean.CompanyTypeNumLists numLists;
	/** 0 unchecked, 1 checked, one entry per row. */
	List<Integer> checkStates = new ArrayList<Integer>();
	/**
	 * No code in this class sets it. While it is false, save only shows a toast and the screen
	 * stays open.
	 */
	boolean defaultSelected;
	/**
	 * These become the "editTextString" and "code" extras of the result.
	 */
	String selectedName, selectedCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_item_check_box);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showRightText();
		titleBar.setRightText("保存");
		rightButton = titleBar.getRightText();
		titleName = getIntent().getStringExtra("titleName");
		titleBar.setTitle(titleName);
		// A missing or other flag, such as null or "3", gives 3, so the property list is shown.
		type = "2".equals(getIntent().getStringExtra("flag")) ? TYPE_NUM : 3;
	}

	@Override
	public void initData() {
		listView = (ListView) findViewById(R.id.lv_edit_item_check);
		JSONObject json = new JSONObject();
		// put with a non-null key and a string value does not throw, so this catch is not reached
		// with these literals.
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryCorpPorpNum");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		// The whole JSON object travels as one form field, "AR-WI".
		params.put("AR-WI", json.toString());
		YYRequest.post(this, AJAX_URL, params, new EditItemRequestListener(this, type));
	}

	@Override
	public void initListeners() {
		// Only the save text uses the Activity as its listener; rows get their own listeners in
		// getView.
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == rightButton) {
			if (!defaultSelected) {
				CommonUtils.showSingleToast(this, "请选择" + titleName);
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("editTextString", selectedName);
			intent.putExtra("code", selectedCode);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Holds both lists and reads one of them, chosen by type, for count, item and row text.
	 */
	class CompanyTypeAdapter extends BaseAdapter {
		/**
		 * Exposes the outer Activity so the row click listener can reach its state.
		 */
		final EditItemCheckBoxActivity owner = EditItemCheckBoxActivity.this;
		final Context context;
		final int type;
		List<CompanyTypeNumListBean.CompanyNum> numList;
		List<CompanyTypeNumListBean.CompanyProperty> propertyList;

		CompanyTypeAdapter(Context context, int type, CompanyTypeNumListBean.CompanyTypeNumLists lists) {
			this.context = context;
			this.type = type;
			// A missing bean or list becomes an empty list, so getCount returns 0 instead of
			// throwing.
			numList = lists == null || lists.getNumList() == null
					? new ArrayList<CompanyTypeNumListBean.CompanyNum>() : lists.getNumList();
			propertyList = lists == null || lists.getPropertyList() == null
					? new ArrayList<CompanyTypeNumListBean.CompanyProperty>() : lists.getPropertyList();
			// This must run after both lists are assigned, because getCount reads them. With 5
			// sizes and type 4, checkStates becomes five 0s.
			checkStates.clear();
			for (int i = 0; i < getCount(); i++) {
				checkStates.add(0);
			}
		}

		@Override
		public int getCount() {
			return type == TYPE_NUM ? numList.size() : propertyList.size();
		}

		@Override
		public Object getItem(int position) {
			return type == TYPE_NUM ? numList.get(position) : propertyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A new row is inflated only when there is no recycled view to reuse.
				convertView = View.inflate(context, R.layout.item_edit_item_check_box, null);
			}
			TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_name);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_check);
			nameView.setText(type == TYPE_NUM ? numList.get(position).getCorpNumName()
					: propertyList.get(position).getCorpPropertyName());
			// The check mark comes from checkStates and not from the view, so a recycled row does
			// not keep the state of its old position.
			checkBox.setChecked(checkStates.get(position) == 1);
			// A fresh listener on every bind ties a recycled row to its current position.
			convertView.setOnClickListener(new EditItemCheckClickListener(this, position));
			return convertView;
		}
	}
}
