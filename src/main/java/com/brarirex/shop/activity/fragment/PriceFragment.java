package com.brarirex.shop.activity.fragment;

/**
 * The shop's goods in 价格 order (the "type" argument), filtered by the shop's own categories.
 */
public class PriceFragment extends EvaluateFragment {

	public void filterByClass(String classId, int pageIndex) {
		filterByCategory(classId, pageIndex);
	}

	/** "5" ascending, "6" descending price; reloads from the first page. */
	public void setOrderCode(String orderCode) {
		orderType = orderCode;
		filterByCategory(classId, 1);
	}
}
