/*
 * Shows the bank list for choosing a bank of deposit and highlights the bank passed in by the
 * caller. initData reads the stored user id and starts InvoiceApi.queryOpenBanks with this
 * activity as its DataCallback. onDataLoaded appends the returned banks to deposits, hands them to
 * the adapter, then scrolls to the entry whose code matches the incoming selection. The finish
 * icon closes the screen.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.BankofDepositBean;
import com.brarirex.bean.BankofDepositBean.BankofDeposit;
import com.brarirex.cart.activity.adapter.BankDepositAdapter;
import com.brarirex.cart.activity.callback.DataCallback;
import com.brarirex.cart.activity.helper.InvoiceApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity class for choosing the bank of deposit.
 * 
 *
 */
public class BankDepositActivity extends BaseActivity implements View.OnClickListener, DataCallback {

	public static final String BANK_OF_DEPOSIT_EXTRA = "BankofDeposit";
	private TextView titleView;
	private ImageView finishButton;
	private BankDepositAdapter bankAdapter;
	private ListView bankListView;
	private ProgressBar progressBar;
	BankofDeposit selectedDeposit;
	List<BankofDeposit> deposits = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bankdeposit_layout);
		super.onCreate(savedInstanceState);
		// The caller's current choice arrives as a serializable extra under BANK_OF_DEPOSIT_EXTRA,
		// and its code is what selectCurrentBank looks for.
		selectedDeposit = (BankofDeposit) getIntent().getSerializableExtra(BANK_OF_DEPOSIT_EXTRA);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_finish) {
			this.finish();
		}

	}

	public void selectCurrentBank(List<BankofDeposit> deposits, String target) {
		// Scans every entry and calls setSelection on each match, so the last match wins: for
		// codes A, B, A and target A the list ends at position 2. With no match the position is
		// left as it was.
		for (int i = 0; i < deposits.size(); i++) {
			if (deposits.get(i).getOpenBankEnumCode().equals(target)) {
				bankListView.setSelection(i);
			}
		}
	}

	@Override
	public void initViews() {

		findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		findViewById(R.id.iv_title_im).setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.choose_bankofdeposite));
		finishButton = (ImageView) findViewById(R.id.iv_finish);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		finishButton.setOnClickListener(this);
		bankListView = (ListView) findViewById(R.id.bankedposit_listview);
		bankListView.setOnItemClickListener(new BankDepositItemClickListener(this));
		bankAdapter = new BankDepositAdapter(this);
		bankListView.setAdapter(bankAdapter);

	}

	@Override
	public void initData() {
		String userId = prefs.getString("userId", null);
		progressBar.setVisibility(View.VISIBLE);
		InvoiceApi.queryOpenBanks(this, userId, this);
	}

	@Override
	public void onDataLoaded(Object data) {
		// Hidden first so the spinner goes away on every response, including null, other types and
		// empty results.
		progressBar.setVisibility(View.GONE);
		if (data != null && data instanceof BankofDepositBean) {
			BankofDepositBean bankData = (BankofDepositBean) data;
			List<BankofDeposit> results = bankData.getRetDatas();
			if (results == null || results.isEmpty()) {
				return;
			}
			// Appends rather than replaces, so a second response would add its banks after the
			// ones already held.
			deposits.addAll(results);
			bankAdapter.setData(deposits);
			selectCurrentBank(deposits, selectedDeposit.getOpenBankEnumCode());
		}
	}

}
