/*
 * Fills NewsInformationActivity's tab pager from the column list the server returns. The reply
 * arrives already parsed as InformationType, because requestInfoTypes names that class as the
 * response type. The success and error paths both cancel the progress dialog that requestInfoTypes
 * opened. Pages are built only when the success flag is exactly "true".
 */
package com.brarirex.homepager.activity;

import android.view.View;

import com.brarirex.bean.InformationType;
import com.brarirex.homepager.fragment.MessageFragment;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class InfoTypeListener implements RequestJsonListener {
	final NewsInformationActivity activity;

	InfoTypeListener(NewsInformationActivity newsInformationActivity) {
		super();
		this.activity = newsInformationActivity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.yy.http.core.RequestJsonListener#requestSuccess(java.lang.Object)
	 */
	@Override
	public void requestSuccess(Object result) {
		InformationType informationType = (InformationType) result;

		handleInfoTypes(informationType);
	}

	public void handleInfoTypes(InformationType food) {
		activity.progressDialog.cancel();
		if ("true".equals(food.getSuccess())) {

			// Fragments are appended in retDatas order, so adapter position n gets both the nth
			// fragment and the nth column's title; a reply with no columns leaves the pager with
			// zero pages.
			for (InformationType.InfoType type : food.getRetDatas()) {
				activity.fragments.add(MessageFragment.newInstance(type.getColumnCode()));
			}
			NewsInformationActivity.InfoPagerAdapter adapter = activity.new InfoPagerAdapter(
					activity.getSupportFragmentManager(), activity.fragments, food.getRetDatas());
			activity.viewPager.setAdapter(adapter);
			activity.tabIndicator.setViewPager(activity.viewPager);
			activity.tabIndicator.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.yy.http.core.RequestJsonListener#requestError(com.android.volley
	 * .VolleyError)
	 */
	@Override
	public void requestError(VolleyError error) {
		activity.progressDialog.cancel();
	}

}
