/*
 * Recomputes the offer total in CommitOfferActivity from its unit price and quantity fields and
 * writes it, formatted by CommonUtils.formatTwoDecimals, into the total text.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.util.CommonUtils;

import java.math.BigDecimal;

class OfferTotalClickListener implements View.OnClickListener {
	final CommitOfferActivity activity;

    OfferTotalClickListener(CommitOfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        try
        {
            // An empty price or quantity returns early and leaves the shown total as it was.
            if(activity.unitPriceEdit.getText().toString() == null || activity.unitPriceEdit.getText().toString().length() <= 0)
                return;
            float price = Float.parseFloat(activity.unitPriceEdit.getText().toString());
            if(activity.quantityEdit.getText().toString() == null || activity.quantityEdit.getText().toString().length() <= 0)
                return;
            // Quantity must be a whole number: an input of 2.5 throws NumberFormatException, which
            // the catch below turns into a toast.
            int quantity = Integer.parseInt(activity.quantityEdit.getText().toString());
            // new BigDecimal(price) keeps the float's binary error, for example 0.1f times 3 is about
            // 0.30000000447, so the rounding below does the final cleanup.
            BigDecimal total = (new BigDecimal(price)).multiply(new BigDecimal(quantity));
            // For example, price 12.5 and quantity 3 give 37.5, which is passed on as the string
            // "37.5".
            double amount = total.doubleValue();
            activity.totalText.setText(CommonUtils.formatTwoDecimals((new StringBuilder()).append("").append(amount).toString()));
            return;
        }
        catch(Exception e)
        {
            // Any parse failure, such as letters in the price, lands here and shows a toast
            // instead of updating the total.
            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u6570\u5b57\uff01", Toast.LENGTH_SHORT).show();
        }
    }
}
