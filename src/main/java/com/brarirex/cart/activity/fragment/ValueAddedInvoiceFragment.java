/*
 * Edits a VAT invoice: on view creation it queries the stored invoice for the saved userId, fills
 * the form, lets the user pick a bank in BankDepositActivity, then validates and either adds or
 * updates the invoice. Every server reply comes back through onDataLoaded, where a
 * ValueAddedInvoiceBean fills the form and a Boolean reports the add or update outcome, on success
 * returning the invoice to the host activity with result code 1111. The invoice field is shared
 * state: it is replaced by the loaded record, created lazily when a bank is chosen or saving
 * starts, and its id decides add versus update.
 */
package com.brarirex.cart.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.BankofDepositBean.BankofDeposit;
import com.brarirex.bean.ValueAddedInvoiceBean;
import com.brarirex.bean.ValueAddedInvoiceBean.ValueAddedInvoice;
import com.brarirex.cart.activity.BankDepositActivity;
import com.brarirex.cart.activity.callback.DataCallback;
import com.brarirex.cart.activity.helper.InvoiceApi;
import com.brarirex.im.sns.log.AppLog;
import com.yy.utils.MSharedPreferences;

public class ValueAddedInvoiceFragment extends Fragment implements View.OnClickListener, DataCallback {
	/**
	 * Request code for BankDepositActivity; onActivityResult only acts on a reply carrying both
	 * this and RESULT_BANK_SELECTED.
	 */
	public static final int REQUEST_BANK = 10001;
	public static final int RESULT_BANK_SELECTED = 10002;

	private TextView bankTextView;
	private EditText unitNameEdit, taxNoEdit, addressEdit, bankAccountEdit;
	private EditText bankBranchEdit;
	private Button cancelButton, saveButton;
	/**
	 * Invoice being edited; null until a record loads, a bank is picked or saving begins.
	 */
	private ValueAddedInvoiceBean.ValueAddedInvoice invoice;
	/**
	 * Bank handed to BankDepositActivity as its starting selection and replaced by the one it
	 * returns.
	 */
	private BankofDeposit bankOfDeposit;
	private ProgressBar progressBar;
	private MSharedPreferences preferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The userId from these preferences is passed to every InvoiceApi call in this fragment.
		preferences = new MSharedPreferences(getActivity(), "userInit", android.content.Context.MODE_PRIVATE);
		View root = inflater.inflate(R.layout.valueaddedinvoice_layout, container, false);
		// This area opens the bank picker exactly like the bank text view does.
		root.findViewById(R.id.black_0f_layout).setOnClickListener(this);
		bankTextView = (TextView) root.findViewById(R.id.choose_bank_tv);
		unitNameEdit = (EditText) root.findViewById(R.id.unit_name_et);
		taxNoEdit = (EditText) root.findViewById(R.id.taxpayer_identification_cod_et);
		addressEdit = (EditText) root.findViewById(R.id.company_addresss_et);
		bankAccountEdit = (EditText) root.findViewById(R.id.bank_account_et);
		bankBranchEdit = (EditText) root.findViewById(R.id.bank_branch_et);
		cancelButton = (Button) root.findViewById(R.id.cancel_btn);
		saveButton = (Button) root.findViewById(R.id.save_btn);
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		progressBar = (ProgressBar) root.findViewById(R.id.progressbar);
		bankTextView.setOnClickListener(this);

		String id = preferences.getString("userId", null);
		// The progress bar stays visible until onDataLoaded hides it.
		progressBar.setVisibility(View.VISIBLE);
		InvoiceApi.queryVatInvoice(getActivity(), id, this);
		return root;
	}

	public void onBankSelected(BankofDeposit bank) {
		if (bank != null) {
			String bankName = bank.getOpenBankName();
			AppLog.logInfo(getClass(), "OpenBankName:" + bankName);
			bankTextView.setText(bankName);
		}
	}

	/**
	 * Copies a loaded invoice into the form and rebuilds bankOfDeposit from its bank code and
	 * name, so the picker opens on that bank; an empty branch leaves the branch field as it is,
	 * and null does nothing.
	 */
	public void fillInvoice(ValueAddedInvoice invoice) {
		if (invoice != null) {
			bankOfDeposit = new BankofDeposit(invoice.getOpenBankEnumCode(), invoice.getOpenBankName());
			bankTextView.setText(invoice.getOpenBankName());
			unitNameEdit.setText(invoice.getTitle());
			taxNoEdit.setText(invoice.getTaxpayerNo());
			addressEdit.setText(invoice.getRegAddress());
			bankAccountEdit.setText(invoice.getBankAccount());
			if (!TextUtils.isEmpty(invoice.getBankBranch())) {
				bankBranchEdit.setText(invoice.getBankBranch());
			}
		}
	}

	/**
	 * Checks fields in order and stops at the first failure with a toast: unit name, taxpayer
	 * number present and 15, 17, 18 or 20 characters, address, a bank set on the invoice, and an
	 * account number of 16 to 19 characters. For example a 16-character taxpayer number is
	 * rejected while a 19-character account passes.
	 */
	public void saveInvoice() {
		// Created here so the bank check can read it even when nothing was loaded; a fresh invoice
		// has no bank, so validation then stops at the bank step.
		if (this.invoice == null) {
			invoice = new ValueAddedInvoice();
		}

		String taxNoStr = taxNoEdit.getText().toString().trim();
		String bankAccount = bankAccountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(unitNameEdit.getText().toString().trim())) {
			Toast.makeText(getActivity(), getString(R.string.prompt_01), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(taxNoStr)) {
			Toast.makeText(getActivity(), getString(R.string.prompt_02), Toast.LENGTH_SHORT).show();
		} else if (taxNoStr.length() != 15 && taxNoStr.length() != 17 && taxNoStr.length() != 18
				&& taxNoStr.length() != 20) {
			Toast.makeText(getActivity(), "纳税人识别码应该为：15位、17位、18或者20位", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
			Toast.makeText(getActivity(), getString(R.string.prompt_03), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(invoice.getOpenBankEnumCode()) || TextUtils.isEmpty(invoice.getOpenBankName())) {
			Toast.makeText(getActivity(), getString(R.string.prompt_04), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(bankAccount)) {
			Toast.makeText(getActivity(), getString(R.string.prompt_05), Toast.LENGTH_SHORT).show();
		} else if (bankAccount.length() < 16 || bankAccount.length() > 19) {
			Toast.makeText(getActivity(), "银行账号应为：16-19位", Toast.LENGTH_SHORT).show();
		} else {
			// Only after every check passes are the trimmed form values written into invoice.
			invoice.setTitle(unitNameEdit.getText().toString().trim());
			invoice.setBankAccount(bankAccountEdit.getText().toString().trim());
			invoice.setRegAddress(addressEdit.getText().toString().trim());
			invoice.setTaxpayerNo(taxNoEdit.getText().toString().trim());
			String id = preferences.getString("userId", null);
			invoice.setBankBranch(bankBranchEdit.getText().toString().trim());
			progressBar.setVisibility(View.VISIBLE);

			// An invoice with no id has not been stored yet, so it is added; otherwise the
			// existing record is updated.
			if (TextUtils.isEmpty(invoice.getId())) {
				InvoiceApi.addVatInvoice(getActivity(), id, invoice, this);
			} else {
				InvoiceApi.updateVatInvoice(getActivity(), id, invoice, this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_bank_tv:
		case R.id.black_0f_layout:
			Intent intent = new Intent(getActivity(), BankDepositActivity.class);
			if (bankOfDeposit == null) {
				bankOfDeposit = new BankofDeposit();
			}
			// The extra always carries a bank: an empty BankofDeposit is created when none is
			// known.
			intent.putExtra("BankofDeposit", bankOfDeposit);
			startActivityForResult(intent, REQUEST_BANK);
			break;
		case R.id.save_btn:
			saveInvoice();
			break;
		case R.id.cancel_btn:
			// Cancel returns a new empty ValueAddedInvoice under invoiceMode with the same result
			// code 1111 as a successful save, so the code alone does not tell cancel from save.
			Intent intentResult = new Intent();
			intentResult.putExtra("invoiceMode", new ValueAddedInvoice());
			getActivity().setResult(1111, intentResult);
			getActivity().finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onDataLoaded(Object result) {
		// The progress bar is hidden for any reply, including null or other types, which are
		// otherwise ignored.
		progressBar.setVisibility(View.GONE);
		if (result != null && result instanceof ValueAddedInvoiceBean) {
			ValueAddedInvoiceBean bean = (ValueAddedInvoiceBean) result;
			// A loaded bean replaces invoice, so its id later selects update over add.
			invoice = bean.getRetDatas();
			fillInvoice(invoice);
		} else if (result != null && result instanceof Boolean) {
			// True means the add or update succeeded; the edited invoice goes back to the host
			// activity, which is then finished.
			if ((Boolean) result) {
				Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
				Intent intentResult = new Intent();
				intentResult.putExtra("invoiceMode", invoice);
				getActivity().setResult(1111, intentResult);
				getActivity().finish();
			} else {
				Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logInfo(getClass(), "requestCode:" + requestCode + "\nresultCode:" + resultCode + "\n" + data);
		// Only a bank-selection reply is handled: the chosen bank is copied into invoice, creating
		// it if needed, so saveInvoice's bank check passes, and is then shown in the text view.
		if (requestCode == REQUEST_BANK && resultCode == RESULT_BANK_SELECTED) {
			bankOfDeposit = (BankofDeposit) data.getSerializableExtra("BankofDeposit");
			if (invoice == null) {
				invoice = new ValueAddedInvoice();
			}
			invoice.setOpenBankEnumCode(bankOfDeposit.getOpenBankEnumCode());
			invoice.setOpenBankName(bankOfDeposit.getOpenBankName());
			AppLog.logInfo(getClass(),
					"OpenBankEnumCode:" + invoice.getOpenBankEnumCode() + "\n" + invoice.getOpenBankName());
			onBankSelected(bankOfDeposit);
		}
	}

}
