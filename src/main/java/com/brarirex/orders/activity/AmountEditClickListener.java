/*
 * Switches an amount field from display mode into edit mode when it is tapped. It first reformats
 * the current numeric text through CommonUtils.formatMoney. It then shows the confirm button,
 * makes the field editable with an input background, and hides the image and text views used for
 * the read-only display.
 */
package com.brarirex.orders.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.util.CommonUtils;

class AmountEditClickListener implements View.OnClickListener {
   final ModifyOrderActivity.PriceEditState holder;
   final EditText amountEdit;
   final Button button;
   final ImageView imageView;
   final TextView textView;

   AmountEditClickListener(ModifyOrderActivity.PriceEditState holder, EditText edit, Button confirmButton, ImageView image, TextView text) {
      this.holder = holder;
      this.amountEdit = edit;
      this.button = confirmButton;
      this.imageView = image;
      this.textView = text;
   }

   @Override
   public void onClick(View v) {
      // Commas are removed before parsing; an empty or non-numeric field is left unformatted.
      String amountStr = this.amountEdit.getText().toString().trim().replace(",", "");
      try {
         // For example, "1,234.5" parses as 1234.5, and formatMoney then rewrites it in money
         // format.
         this.amountEdit.setText(CommonUtils.formatMoney(Double.parseDouble(amountStr)));
      } catch (NumberFormatException e) {
         // keep the current text as entered
      }
      this.button.setVisibility(View.VISIBLE);
      this.amountEdit.setFocusable(true);
      this.amountEdit.setPadding(5, 5, 5, 5);
      this.amountEdit.setBackgroundDrawable(holder.activity.getResources().getDrawable(R.drawable.input_bg));
      // setFocusable alone does not let a touch focus the field, so focusable-in-touch-mode and
      // requestFocus together let typing start at once.
      this.amountEdit.setFocusableInTouchMode(true);
      this.amountEdit.requestFocus();
      this.imageView.setVisibility(View.GONE);
      this.textView.setVisibility(View.GONE);
   }
}
