/*
 * Moves the invoice view pager when a type radio is clicked: plain goes to page 0, value-added to
 * page 1. Any other view does nothing. InvoicePageChangeListener then updates the radios.
 */
package com.brarirex.cart.activity;

import android.view.View;

class InvoiceTabClickListener implements View.OnClickListener {
    final NewInvoiceActivity activity;

    InvoiceTabClickListener(NewInvoiceActivity newInvoiceActivity) {
        activity=newInvoiceActivity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.plainRadio) {
            activity.viewPager.setCurrentItem(0);
        } else if (v == activity.valueAddedRadio) {
            activity.viewPager.setCurrentItem(1);
        }
    }

}
