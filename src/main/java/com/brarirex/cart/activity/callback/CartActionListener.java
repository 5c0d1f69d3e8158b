/*
 * Callbacks for cart-wide changes: the all-checked state, a quotation's price and per-shop
 * selection.
 */
package com.brarirex.cart.activity.callback;

public interface CartActionListener {
    void onAllCheckedChanged(boolean keepEditStatus);

    void onPriceChanged(int quotationBillId, double price);

    void onSelectionChanged(boolean isSelect, String shopId);
}
