/*
 * Applies one page of information items to MessageFragment. It cancels the wait dialog, and on
 * success stops the list's refresh and load-more indicators. A refresh clears the list before new
 * items are appended, and pageIndex advances only when a page is actually added.
 */
package com.brarirex.homepager.fragment;

import android.widget.Toast;

import com.brarirex.bean.InformationBeanSY;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestJsonListener;

class InformationListRequestListener implements RequestJsonListener {
    final MessageFragment fragment;

    InformationListRequestListener(MessageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(Object obj) {
        InformationBeanSY informationBean = (InformationBeanSY) obj;
        handleResponse(informationBean);
    }

    public void handleResponse(InformationBeanSY informationBean) {
        fragment.waitDialog.cancel();
        // On any value other than "true", the dialog closes but the list keeps its spinners and
        // data unchanged.
        if ("true".equals(informationBean.getSuccess())) {
            fragment.isLoading = false;
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            fragment.listView.setRefreshTime("刚刚");
            // isRefreshing is true after onRefresh and on first load, and false after onLoadMore.
            // Clearing first makes a refresh replace the list instead of extending it.
            if (fragment.isRefreshing) {
                fragment.informationItems.clear();
            }
            if (informationBean.getRetDatas() != null
                    && informationBean.getRetDatas().size() > 0) {

                // With totalCount 25 and 20 items held, the page is appended. If 25 items are
                // already held, the toast reports no more data and the page is not advanced.
                if (informationBean.getTotalCount() == fragment.informationItems
                        .size())
                    Toast.makeText(fragment.getActivity(),
                            "没有更多数据了!", Toast.LENGTH_SHORT)
                            .show();
                else {
                    fragment.informationItems
                            .addAll(informationBean.getRetDatas());
                    fragment.adapter.setData(fragment.informationItems);
                    // Advancing only here means the next load-more asks for the page after the one
                    // just added.
                    fragment.pageIndex++;
                }
            } else {
                Toast.makeText(fragment.getActivity(),
                        "没有更多数据了!", Toast.LENGTH_SHORT).show();
            }
            // This notify runs on every success branch, including the "no more" toasts.
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        fragment.waitDialog.cancel();
    }
}
