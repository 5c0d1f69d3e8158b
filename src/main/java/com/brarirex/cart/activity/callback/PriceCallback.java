package com.brarirex.cart.activity.callback;

/**
 * Reports a child item's selection and its price together; see the method's own description.
 */
public interface PriceCallback {
    /**
     * 子项被选中时、价格变动时，回调。
     *
     * @param isSelled  子项是不是被选中了
     * @param position  子项的位置
     * @param singlePrice 子项的价格
     */
    void onCheckedPriceChanged(boolean isSelled, int position, double singlePrice);
}
