package com.brarirex.shop.activity.fragment;

/**
 * The shop's goods in 新品 order (the "type" argument), filtered by the shop's own categories.
 */
public class NewproductFragment extends EvaluateFragment {

	public void filterByClass(String classId, int pageIndex) {
		filterByCategory(classId, pageIndex);
	}
}
