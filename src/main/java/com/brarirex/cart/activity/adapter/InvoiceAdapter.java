/*
 * Lists invoice titles, each with a checkbox and optional edit and delete buttons, and lets one
 * invoice be chosen. setData must run before the list is drawn, since it also supplies the
 * inflater, and it does not notify the list itself. A tap on a checkbox goes to
 * InvoiceCheckListener, which flags the chosen entry, reports it through selectCallback and
 * redraws the list.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.callback2.ValueCallback;

import java.util.List;

public class InvoiceAdapter extends BaseAdapter {

	private Context context;

	LayoutInflater inflater;

	/**
	 * Null until setData is called. getCount treats null or empty as zero rows, so getItem and
	 * getView are only reached once it is set.
	 */
	List<InvoiceBean.RetDatas> invoices;

	/**
	 * Receives the invoice the user ticks. It is set at construction and read by
	 * InvoiceCheckListener.
	 */
	ValueCallback<InvoiceBean.RetDatas> selectCallback;

	public InvoiceAdapter(ValueCallback<InvoiceBean.RetDatas> selectCallback) {
		super();
		this.selectCallback = selectCallback;
	}

	/**
	 * Stores the caller's list as is. Callers must call notifyDataSetChanged themselves if a list
	 * already on screen should refresh.
	 */
	public void setData(Context context, List<InvoiceBean.RetDatas> invoices) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.invoices = invoices;
	}

	@Override
	public int getCount() {
		if (invoices != null && invoices.size() > 0) {
			return invoices.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return invoices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		InvoiceViewHolder invoiceVH;

		if (convertView == null) {
			view = inflater.inflate(R.layout.view_invoice, null);
			// The holder is set as the tag before its fields are filled. Because the tag refers to
			// the same object, the fields assigned afterwards are still seen through it.
			view.setTag(invoiceVH = new InvoiceViewHolder());
			invoiceVH.checkBox = (CheckBox) view.findViewById(R.id.invoice_bt);
			invoiceVH.nameText = (TextView) view.findViewById(R.id.invoice_name);
			invoiceVH.typeText = (TextView) view.findViewById(R.id.invoice_Type);
			invoiceVH.editButton = (Button) view.findViewById(R.id.invoice_edit);
			invoiceVH.deleteButton = (Button) view.findViewById(R.id.invoice_delete);
		} else {
			view = convertView;
			invoiceVH = (InvoiceViewHolder) view.getTag();
		}

		InvoiceBean.RetDatas invoice = invoices.get(position);

		if ("1".equals(invoice.getType())) {
		} else if ("2".equals(invoice.getType())) {
		}
		invoiceVH.nameText.setText(invoice.getTitle());
		// The edit and delete buttons show only when their flag is exactly the string "1"; null or
		// any other value hides them.
		if ("1".equals(invoice.getIsModify())) {
			invoiceVH.editButton.setVisibility(View.VISIBLE);
		} else {
			invoiceVH.editButton.setVisibility(View.GONE);
		}
		if ("1".equals(invoice.getIsDelete())) {
			invoiceVH.deleteButton.setVisibility(View.VISIBLE);
		} else {
			invoiceVH.deleteButton.setVisibility(View.GONE);
		}
		// The checked state is taken from the item's flag on every bind, so a recycled row never
		// keeps a tick from another invoice.
		invoiceVH.checkBox.setChecked(invoices.get(position).isRetDatas());
		// New listeners are made on each bind, so a recycled row always acts on the position it
		// now shows.
		invoiceVH.checkBox.setOnClickListener(new InvoiceCheckListener(this,
				position));

		invoiceVH.deleteButton.setOnClickListener(new InvoiceDeleteListener(
				this));

		invoiceVH.editButton.setOnClickListener(new InvoiceEditListener(this));

		return view;
	}

	/**
	 * Filled once per inflated row and reused while the row is recycled.
	 */
	class InvoiceViewHolder {
		public Button deleteButton;
		public Button editButton;
		public CheckBox checkBox;
		public TextView typeText;
		public TextView nameText;
	}

	protected void onInvoiceChange(InvoiceBean invoice, int isCheck) {

	}
}
