/*
 * Lists the suppliers handed over by the calling screen. The title bar is set up with a left
 * control, and the "datas" extra is read as a serializable List of SupplierBean and shown through
 * SupplierAdapter.
 */
package com.brarirex.bussiness.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.SupplierBean;
import com.brarirex.bussiness.adapter.SupplierAdapter;
import com.brarirex.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 让采购商查看可选的供应商列表
 * 
 */
public class ShowSupplierListActivity extends BaseActivity {

	private TitleBar titleBar;

	/* 供应商列表 */
	private ListView listView;
	/* 供应商适配器 */
	private SupplierAdapter supplierAdapter;
	/* 传过来的供应商数据 */
	private List<SupplierBean> suppliers = new ArrayList<SupplierBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_show_supplier_list);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("选择供应商");
	}

	@Override
	public void initData() {
		listView = (ListView) findViewById(R.id.list);
		// This replaces the empty default list; if the extra is absent, suppliers becomes null
		// when it reaches the adapter.
		suppliers = (List<SupplierBean>) getIntent().getSerializableExtra(
				"datas");
		supplierAdapter = new SupplierAdapter(this, suppliers);
		listView.setAdapter(supplierAdapter);
	}

	@Override
	public void initListeners() {
		
	}
}
