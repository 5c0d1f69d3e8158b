/*
 * Shows invoices as checkbox rows titled by each invoice's title, each row with a button that
 * opens invoice details. The adapter owns the list, context, preferences and callbacks, and its
 * listener classes read these fields directly. PlainInvoiceCheckListener keeps exactly one invoice
 * checked and reports it through InvoiceCallback. InvoiceActionListener opens the details dialog.
 * showOptionsDialog wires the delete, edit and cancel listeners into an AlertDialog.
 */
package com.brarirex.cart.activity.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brarirex.R;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.brarirex.cart.activity.callback.InvoiceCallback;
import com.brarirex.im.sns.log.AppLog;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PlainInvoiceAdapter extends BaseAdapter {
    Context context;
    InvoiceCallback callback;
    /**
     * Set only when the callback also implements DataCallback. Otherwise it stays null and is
     * passed on as null to the details dialog.
     */
    DataCallback extCallback = null;
    /**
     * Starts as an empty list so getCount works before setInvoices is called. setInvoices must be
     * given a non-null list, since getCount calls size on it.
     */
    List<InvoiceBean.RetDatas> invoices = new ArrayList<>();
    private LayoutInflater inflater;
    MSharedPreferences prefs;

    class ViewHolder {
        CheckBox checkBox;
        ImageView punctuationButton;

        ViewHolder() {
        }
    }

    public PlainInvoiceAdapter(Context context, InvoiceCallback callback) {
        this.context = context;
        this.callback = callback;
        if (callback instanceof DataCallback) {
            this.extCallback = (DataCallback) callback;
        }
        this.inflater = LayoutInflater.from(context);
        this.prefs = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
    }

    public void setInvoices(List<InvoiceBean.RetDatas> invoices) {
        // The list is kept by reference, not copied. The check flags that the listeners change are
        // therefore on the caller's beans too.
        this.invoices = invoices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.invoices.size();
    }

    @Override
    public Object getItem(int position) {
        return this.invoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.plain_invoice_list_item, null);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.newinvoice_list_item_check);
            holder.punctuationButton = (ImageView) convertView.findViewById(R.id.punctuation_mark_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are rebuilt on every bind because rows are recycled. Keeping the old ones
        // would act on whichever invoice last used the view.
        InvoiceBean.RetDatas invoice = (InvoiceBean.RetDatas) getItem(position);
        holder.checkBox.setChecked(invoice.isIschecked());
        holder.checkBox.setText(invoice.getTitle());
        holder.checkBox.setOnClickListener(new PlainInvoiceCheckListener(this, invoice));
        holder.punctuationButton.setOnClickListener(new InvoiceActionListener(this, invoice));
        return convertView;
    }

    /**
     * Clears the check flag on every bean in the given list and logs each bean's hash code. A null
     * list does nothing.
     */
    public void uncheckAll(List<InvoiceBean.RetDatas> invoices) {
        if (invoices != null) {
            for (InvoiceBean.RetDatas retData : invoices) {
                AppLog.logInfo(getClass(), "retData:" + retData.hashCode());
                retData.setIschecked(false);
            }
        }
    }

    /**
     * Builds a three-button dialog: positive is delete, neutral opens the edit screen with this
     * invoice, and negative cancels.
     */
    public void showOptionsDialog(Context context, InvoiceBean.RetDatas invoice) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("提示");
        builder.setMessage("请选择你要进行的操作");
        builder.setPositiveButton("删除", new InvoiceDeleteOptionListener(this));
        builder.setNeutralButton("编辑", new InvoiceEditOptionListener(this, context, invoice));
        builder.setNegativeButton("取消", new InvoiceCancelListener(this));
        builder.create().show();
    }
}
