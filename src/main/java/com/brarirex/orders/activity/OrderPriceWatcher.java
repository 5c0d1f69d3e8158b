/*
 * Keeps an amount field in step with a discount field as the user types. After each change, while
 * the shared selectedFlag is off, it parses the discount with commas removed and writes the
 * derived amount into the amount field. It clears the amount when the discount is emptied.
 */
package com.brarirex.orders.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brarirex.util.CommonUtils;

class OrderPriceWatcher implements TextWatcher {
   final ModifyOrderActivity.PriceEditState holder;
   final EditText amountEdit;
   final int position;

   OrderPriceWatcher(ModifyOrderActivity.PriceEditState holder, EditText edit, int index) {
      this.holder = holder;
      this.amountEdit = edit;
      this.position = index;
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      // While selectedFlag is set, edits to this field leave the amount field untouched.
      if(!holder.selectedFlag) {
         String text = s.toString().replace(",", "");
         if(TextUtils.isEmpty(text)) {
            // Clearing empties the other field (amountEdit), whose watcher does nothing while the
            // flag is off, so nothing fires back here.
            amountEdit.setText("");
         } else {
            double discount;
            try {
               discount = Double.parseDouble(text);
            } catch (NumberFormatException e) {
               // A partial entry such as "." does not parse, so the amount keeps its last value
               // until the text becomes numeric.
               return;
            }
            // sku price * discount / 10, rounded to two decimals
            double mAmount = CommonUtils.divide2(Math.round(CommonUtils.multiply2(CommonUtils.divide2(CommonUtils.multiply2(holder.items.get(this.position).getSkuPrice(), discount), 10.0D), 100.0D)), 100.0D);
            // For example, sku price 12.00 and discount 8.5 give 12 × 8.5 / 10 = 10.2; ×100 =
            // 1020, rounded is 1020, and /100 = 10.20.
            amountEdit.setText(CommonUtils.formatMoney(mAmount));
         }
      }
   }
}
