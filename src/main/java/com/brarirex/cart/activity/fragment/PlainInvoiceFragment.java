/*
 * Lets the user pick a plain invoice: each onStart queries the user's invoices through InvoiceApi
 * and lists only those of type "1", pre-checking the one passed in as "invoiceBean". Picks arrive
 * from the adapter through onInvoiceSelected. The choice, or an empty RetDatas from the no-invoice
 * button, goes back to the calling activity under "invoiceMode" with result code 1111. A Boolean
 * data result, as after a delete, triggers a reload.
 */
package com.brarirex.cart.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brarirex.R;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.cart.activity.adapter.PlainInvoiceAdapter;
import com.brarirex.cart.activity.callback.DataCallback;
import com.brarirex.cart.activity.callback.InvoiceCallback;
import com.brarirex.cart.activity.helper.InvoiceApi;
import com.brarirex.im.sns.log.AppLog;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PlainInvoiceFragment extends Fragment implements
	View.OnClickListener,InvoiceCallback,DataCallback {
	private MSharedPreferences preferences;
	public static final int LOAD_INVOICES_REQUEST = 100001;
	public static final int SELECT_INVOICE_REQUEST = 100002;
	private ListView invoiceListView;
	private PlainInvoiceAdapter adapter;
	private ProgressBar progressBar;
	private Button noInvoiceButton;
	private InvoiceBean.RetDatas selectedInvoice;
	private List<InvoiceBean.RetDatas> invoices = new ArrayList<InvoiceBean.RetDatas>();
	/**
	 * Scans every listed invoice; true if any is checked, false for an empty list.
	 */
	public boolean hasCheckedInvoice(){
		boolean hasChecked = false;
		for(InvoiceBean.RetDatas invoiceBean : invoices){
			if(invoiceBean.isIschecked()){
				hasChecked = true;
			}
		}
		return hasChecked;
	}
	/**
	 * Returns whatever onInvoiceSelected or the arguments last set, which can be null if neither
	 * gave a value. The code 1111 matches the no-invoice button, so callers tell them apart by the
	 * extra.
	 */
	public void returnSelectedInvoice(){

		Intent intent = new Intent();

		intent.putExtra("invoiceMode", selectedInvoice);
		getActivity().setResult(1111, intent);
		getActivity().finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An absent "invoiceBean" leaves this null, so nothing is pre-checked.
		selectedInvoice = (InvoiceBean.RetDatas) getArguments().getSerializable("invoiceBean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created here rather than in onCreate, but still before onStart calls loadInvoices.
		preferences = new MSharedPreferences(getActivity(), "userInit", Context.MODE_PRIVATE);
		View view = inflater.inflate(R.layout.plaininvoice_layout, container, false);
		invoiceListView = (ListView) view.findViewById(R.id.browse_userinfo_layout_listview);
		adapter = new PlainInvoiceAdapter(getActivity(),this);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		invoiceListView.setAdapter(adapter);
		
	
		noInvoiceButton = (Button) view.findViewById(R.id.no_invoice_btn);
		noInvoiceButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onStart() {
		AppLog.logInfo(getClass(), "onStart");
		// Reloads on every start, so returning from another screen shows the current invoice list.
		loadInvoices();
		super.onStart();
	}

	public void loadInvoices() {
		progressBar.setVisibility(View.VISIBLE);
		// A missing userId is passed on as null.
		String uid = preferences.getString("userId", null);
		InvoiceApi.queryInvoiceList(getActivity(), uid, this);
	}

	@Override
	public void onResume() {
		AppLog.logInfo(getClass(), "onResume");
		super.onResume();
	}

	@Override
	public void onPause() {
		AppLog.logInfo(getClass(), "onPause");
		super.onPause();
	}

	@Override
	public void onStop() {
		AppLog.logInfo(getClass(), "onStop");
		super.onStop();
	}

	@Override
	public void onDataLoaded(Object obj) {
		progressBar.setVisibility(View.GONE);
		if (obj instanceof InvoiceBean) {
			InvoiceBean bean = (InvoiceBean) obj;
			if (bean != null) {
					List<InvoiceBean.RetDatas> invoiceList = bean.getRetDatas();
					// The list is cleared before filtering, and the adapter is given it even when
					// the server returns no type "1" invoice, so deleted ones leave the screen.
					invoices.clear();
					
					if (invoiceList != null && !invoiceList.isEmpty()) {
						for (InvoiceBean.RetDatas invoiceBean : invoiceList) {
							if ("1".equals(invoiceBean.getType())) {
								if(selectedInvoice!=null){
									if(invoiceBean.getId().equals(selectedInvoice.getId())){
										
										invoiceBean.setIschecked(true);
									}
								}
								invoices.add(invoiceBean);
							}
						}
					}
					adapter.setInvoices(invoices);
					
				
			}
		}else if(obj instanceof Boolean ){
			// Any Boolean result, true or false, leads to a fresh query, which hides the progress
			// bar again when it answers.
			boolean isDeleteSuccess = (Boolean) obj;
			loadInvoices();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.no_invoice_btn:
			Intent intent = new Intent();
			
			// An empty RetDatas is what signals "no invoice" to the caller.
			intent.putExtra("invoiceMode", new InvoiceBean.RetDatas());
			getActivity().setResult(1111, intent);
			getActivity().finish();
			break;
		}
	}
	@Override
	public void onInvoiceSelected(InvoiceBean.RetDatas invoiceBean) {
		selectedInvoice = invoiceBean;
	}
}
