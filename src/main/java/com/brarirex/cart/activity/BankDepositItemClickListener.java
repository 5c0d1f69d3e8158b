package com.brarirex.cart.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.cart.activity.fragment.ValueAddedInvoiceFragment;

/**
 * Tapping a row stores that deposit, returns it with result code RESULT_BANK_SELECTED (10002) and
 * closes the page.
 */
class BankDepositItemClickListener implements AdapterView.OnItemClickListener
{
	final BankDepositActivity activity;

	BankDepositItemClickListener(BankDepositActivity activit) {
		activity = activit;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedDeposit = activity.deposits.get(position);
		Intent intent = new Intent();
		intent.putExtra("BankofDeposit", activity.selectedDeposit);
		activity.setResult(ValueAddedInvoiceFragment.RESULT_BANK_SELECTED, intent);
		activity.finish();
	}
}
