/*
 * Makes the tapped invoice the only chosen one. The entry at the stored position is flagged and
 * passed to the adapter's selectCallback, every other entry is cleared, and the list is redrawn.
 * Tapping the invoice that is already chosen reports it again, and it stays checked after the
 * redraw.
 */
package com.brarirex.cart.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

class InvoiceCheckListener implements View.OnClickListener {
    final InvoiceAdapter adapter;
    final int position;

    InvoiceCheckListener(InvoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        ((CheckBox) v).isChecked();
        for (int i = 0; i < this.adapter.invoices.size(); i++) {
            if (i == this.position) {
                // The callback fires inside the loop, once, when the loop reaches the chosen
                // index.
                this.adapter.invoices.get(this.position).setRetDatas(true);
                this.adapter.selectCallback.setValue(this.adapter.invoices.get(this.position));
            } else {
                this.adapter.invoices.get(i).setRetDatas(false);
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
