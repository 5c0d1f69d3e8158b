/*
 * Hosts the purchase screen by placing NewPurchaseFragment.newInstance(false) into the
 * fragment_layout container under the tag "HomepageFragment".
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.brarirex.R;
import com.brarirex.cart.activity.fragment.NewPurchaseFragment;

/**
 * 承载采购Fragment的Activity
 */

public class PurchaseOtherActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPurchaseFragment();
	}

	public void showPurchaseFragment() {
		setContentView(R.layout.purchaseother_layout);
		FragmentTransaction mFragmentTransaction = this.getSupportFragmentManager()
				.beginTransaction();
		// The container check stops a second copy being added when the fragment manager has
		// already restored one after recreation; commit then runs an empty transaction.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_layout) == null) {
			mFragmentTransaction.add(R.id.fragment_layout,
					NewPurchaseFragment.newInstance(false), "HomepageFragment");
		}
		mFragmentTransaction.commit();

	}

}
