package com.brarirex.shop.activity.fragment;

/**
 * The shop's goods in 销量 order (the "type" argument), filtered by the shop's own categories.
 */
public class SaleFragment extends EvaluateFragment {

	public void filterByClass(String classId, int pageIndex) {
		filterByCategory(classId, pageIndex);
	}
}
