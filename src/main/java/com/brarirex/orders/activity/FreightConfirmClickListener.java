/*
 * Confirms a freight edit for one order line. The trimmed text must be non-empty, parse as a
 * double and be zero or more, and each failure shows its own toast and leaves the field editable.
 * On success it returns the field to display mode and stores the freight on the line. It then
 * rebuilds the freight and amount totals from every line in the shared items list and derives the
 * discount total from them.
 */
package com.brarirex.orders.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.util.CommonUtils;

class FreightConfirmClickListener implements View.OnClickListener {
    final ModifyOrderActivity.PriceEditState holder;
    final EditText freightEdit;
    final ImageView imageView;
    final Button button;
    final TextView textView;
    final int position;

    FreightConfirmClickListener(ModifyOrderActivity.PriceEditState holder, EditText edit, ImageView image, Button confirmButton, TextView text, int index) {
        this.holder = holder;
        this.freightEdit = edit;
        this.imageView = image;
        this.button = confirmButton;
        this.textView = text;
        this.position = index;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        if(TextUtils.isEmpty(this.freightEdit.getText().toString().trim())) {
            Toast.makeText(holder.activity, "金额不能为空", Toast.LENGTH_SHORT).show();
        } else if(!isNumber(this.freightEdit.getText().toString().trim())) {
            Toast.makeText(holder.activity, "运费格式不正确", Toast.LENGTH_SHORT).show();
        } else if(Double.parseDouble(this.freightEdit.getText().toString().trim()) < 0.0D) {
            Toast.makeText(holder.activity, "运费不能小于0", Toast.LENGTH_SHORT).show();
        } else {
            // Turning off focusability and clearing the background puts the field back in
            // read-only display, with the image and text views shown and the confirm button
            // hidden.
            this.freightEdit.setFocusable(false);
            this.freightEdit.setFocusableInTouchMode(false);
            this.freightEdit.setBackgroundColor(holder.activity.getResources().getColor(R.color.transparent));
            this.imageView.setVisibility(View.VISIBLE);
            this.button.setVisibility(View.GONE);
            this.textView.setVisibility(View.VISIBLE);
            holder.items.get(this.position).setSubFreight(Double.parseDouble(this.freightEdit.getText().toString().trim()));
            holder.activity.freightTotal = 0.0D;
            holder.activity.amountTotal = 0.0D;

            // Totals are rebuilt from every line: freightTotal sums subFreight, and amountTotal
            // sums subAmountAr plus subFreight for each line.
            for(int i = 0; i < holder.items.size(); ++i) {
                holder.activity.freightTotal = CommonUtils.add2(holder.items.get(i).getSubFreight(), holder.activity.freightTotal);
                holder.activity.amountTotal = CommonUtils.add2(CommonUtils.add2(holder.items.get(i).getSubAmountAr(), holder.items.get(i).getSubFreight()), holder.activity.amountTotal);
            }

            holder.activity.transPriceEdit.setText(CommonUtils.formatTwoDecimals("" + holder.activity.freightTotal));
            holder.activity.totalPriceView.setText(CommonUtils.formatTwoDecimals("" + holder.activity.amountTotal));
            // finalAmount = amountTotal − freightTotal − goodsTotal, for example 130.00 − 10.00 −
            // 125.00 = −5.00.
            holder.activity.finalAmount = CommonUtils.subtract2(CommonUtils.subtract2(holder.activity.amountTotal, holder.activity.freightTotal), holder.activity.goodsTotal);
            holder.activity.discountView.setText(CommonUtils.formatTwoDecimals("" + holder.activity.finalAmount));
        }

    }

    /**
     * Accepts any text Double.parseDouble accepts, such as "1e3", but commas are not stripped, so
     * "1,000" gets the format toast.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }
}
