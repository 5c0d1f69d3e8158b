/*
 * Moves the brand list to the first entry for the letter the side bar reports, using the brand
 * adapter's section lookup.
 */
package com.brarirex.search.activity;

import com.brarirex.view.SideBar;

class BrandSideBarListener implements SideBar.SideBarListener {

	final GoodsBrandsActivity activity;

	BrandSideBarListener(GoodsBrandsActivity activity) {

		this.activity = activity;

	}

	@Override
	public void scrollToSection(String s) {
		int position = activity.brandAdapter.getPositionForSection(s.charAt(0));
		// The lookup gives -1 when no entry matches that first character, and the list then stays
		// where it is.
		if (position != -1)
			activity.countryListView.setSelection(position);

	}

}
