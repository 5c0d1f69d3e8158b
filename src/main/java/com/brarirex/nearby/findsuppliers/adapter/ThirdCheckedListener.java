/*
 * Mirrors one checkbox into its second-level bean's selected-index set: checking adds the index
 * and unchecking removes it. The set is created on first use.
 */
package com.brarirex.nearby.findsuppliers.adapter;

import android.widget.CompoundButton;

import com.brarirex.bean.CategorySecondBean;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the index of a checked third-level category in its second-level category's selectedList.
 */
class ThirdCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CategorySecondBean second;
	final int index;

	ThirdCheckedListener(CategorySecondBean second, int index) {
		this.second = second;
		this.index = index;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Set<Integer> set = second.getSelectedList();
		// The new set is stored on the bean, so the other listeners for the same bean find and
		// share it.
		if (set == null) {
			set = new HashSet<Integer>();
			second.setSelectedList(set);
		}
		if (isChecked) {
			set.add(index);
		} else {
			// The index is boxed to an Integer. Removing an index that is not in the set does
			// nothing.
			set.remove(index);
		}
	}
}
