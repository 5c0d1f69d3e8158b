/*
 * Loads headline items into the fragment, caps them at ten and shows the first one. Category
 * loading is chained after this request on both a "true" success and a network error.
 */
package com.brarirex.homepager.fragment;

import com.brarirex.bean.InformationBeanSY;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class InformationResponseListener implements RequestJsonListener {
    final HomepageFragment fragment;

    InformationResponseListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(Object obj) {
        InformationBeanSY informationBean = (InformationBeanSY) obj;
        handleResponse(informationBean);
    }

    public void handleResponse(InformationBeanSY informationBean) {
        if ("true".equals(informationBean.getSuccess())) {
            fragment.headlines = informationBean.getRetDatas();
            if (fragment.headlines != null && fragment.headlines.size() > 0) {
                // For example, fifteen headlines become a subList view of the first ten.
                if (fragment.headlines.size() > 10) {
                    fragment.headlines = fragment.headlines.subList(0, 10);
                    fragment.updateHeadline(0);
                } else {
                    fragment.updateHeadline(0);
                }
            }
            // A response whose success is not "true" skips this call, so categories are not loaded
            // on that path.
            fragment.loadCategoryData();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
        // A failed headline request still starts category loading.
        fragment.loadCategoryData();
    }
}
