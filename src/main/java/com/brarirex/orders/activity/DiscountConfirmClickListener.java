/*
 * Confirms a discount edit for one order line on the modify-order screen. It reads the discounted
 * unit price and the discount and checks both ranges. It then recomputes the line's subtotal and
 * discount amount, and rebuilds the order-wide amount and discount totals from every line in the
 * shared PriceEditState items. Finally it rewrites the fields in money format and swaps the edit
 * layout for the text layout.
 */
package com.brarirex.orders.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.util.CommonUtils;

class DiscountConfirmClickListener implements View.OnClickListener {
   final ModifyOrderActivity.PriceEditState holder;
   final EditText priceEdit;
   final EditText discountEdit;
   final MyOrderDetailsBean.MyOrderDetails details;
   final TextView unitPriceText;
   final int position;
   final RelativeLayout editLayout;
   final RelativeLayout textLayout;

   DiscountConfirmClickListener(ModifyOrderActivity.PriceEditState holder, EditText price, EditText discount, MyOrderDetailsBean.MyOrderDetails orderDetails, TextView unitPrice, int index, RelativeLayout edit, RelativeLayout text) {
      this.holder = holder;
      this.priceEdit = price;
      this.discountEdit = discount;
      this.details = orderDetails;
      this.unitPriceText = unitPrice;
      this.position = index;
      this.editLayout = edit;
      this.textLayout = text;
   }

   private static double parseOrZero(String s) {
      try {
         return Double.parseDouble(s.replace(",", ""));
      } catch (NumberFormatException e) {
         return 0.0D;
      }
   }

   @Override
   @SuppressLint("NewApi")
   public void onClick(View v) {
      String priceStr = this.priceEdit.getText().toString().trim();
      String discountStr = this.discountEdit.getText().toString().trim();
      // Commas are stripped so formatted money parses; an empty or non-numeric field reads as 0
      // and fails the range check below.
      double price = parseOrZero(priceStr);
      double discount = parseOrZero(discountStr);
      // The discount is checked first, so when both values are out of range only the discount
      // toast is shown and nothing is changed.
      if(discount < 0.01D || discount > 99.99D) {
         Toast.makeText(holder.activity, "折扣输入区间0.01-99.99", Toast.LENGTH_SHORT).show();
      } else if(price < 0.01D || price > 9999998.99D) {
         Toast.makeText(holder.activity, "折后单价区间0.01-9999998.99", Toast.LENGTH_SHORT).show();
      } else {
         // The subtotal is the unit price times the quantity, for example 8.50 × "3" = 25.50;
         // getNumber() is parsed with no fallback, so it must hold a number.
         details.setSubAmountAr(CommonUtils.multiply2(price, Double.parseDouble(details.getNumber())));
         // The line discount is the subtotal minus the sku total, for example 25.50 − 30.00 =
         // −4.50, so a price cut gives a negative value.
         double discountAmount = CommonUtils.subtract2(details.getSubAmountAr(), details.getSkuTotal());
         details.setDiscount(discountAmount);
         // Both totals are zeroed and summed again over every line rather than adjusted by a
         // difference, so edits made earlier on other lines stay included.
         holder.activity.amountTotal = 0.0D;
         holder.activity.finalAmount = 0.0D;

         for(int i = 0; i < holder.items.size(); ++i) {
            // amountTotal adds each line's subtotal plus its freight, and finalAmount adds each
            // line's discount.
            holder.activity.amountTotal = CommonUtils.add2(holder.activity.amountTotal, CommonUtils.add2(holder.items.get(i).getSubAmountAr(), holder.items.get(i).getSubFreight()));
            holder.activity.finalAmount = CommonUtils.add2(holder.items.get(i).getDiscount(), holder.activity.finalAmount);
         }

         this.unitPriceText.setText("折后单价：￥" + CommonUtils.formatMoney(price));
         this.priceEdit.setText(CommonUtils.formatMoney(price));
         // The discount field is redisplayed as price / skuPrice × 10, for example 7.20 on a 9.00
         // sku gives 0.8 × 10 = 8.00.
         this.discountEdit.setText(CommonUtils.formatMoney(CommonUtils.multiply2(CommonUtils.divide2(price, holder.items.get(this.position).getSkuPrice()), 10.0D)));
         holder.activity.totalPriceView.setText(CommonUtils.formatMoney(holder.activity.amountTotal));
         holder.activity.discountView.setText(CommonUtils.formatMoney(holder.activity.finalAmount));
         this.editLayout.setVisibility(View.GONE);
         this.textLayout.setVisibility(View.VISIBLE);
      }

   }
}
