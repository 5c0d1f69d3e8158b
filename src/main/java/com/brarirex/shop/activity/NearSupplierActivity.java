package com.brarirex.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brarirex.shop.activity.fragment.NearSupplierFragment;

/**
 * Hosts the nearby-supplier page (NearSupplierFragment). Its distance list picks a city from the
 * host (request code 1); the chosen city is handed to the page.
 */
public class NearSupplierActivity extends FragmentActivity {
	NearSupplierFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = (NearSupplierFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
		if (fragment == null) {
			fragment = new NearSupplierFragment();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			fragment.setCity(data.getStringExtra("city"), data.getStringExtra("cityCode"));
		}
	}
}
