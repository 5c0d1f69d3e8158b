/*
 * On pull-to-refresh, reloads home and focus data and starts a new RefreshTask.
 */
package com.brarirex.homepager.fragment;

import com.brarirex.view.GridViewHeader;
import com.yy.andui.pulltorefresh.PullToRefreshBase;

class HomepageRefreshListener implements PullToRefreshBase.OnRefreshListener<GridViewHeader> {
    final HomepageFragment fragment;

    HomepageRefreshListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridViewHeader> refreshView) {
        fragment.loadHomeData();
        // Any pending switchTask post is dropped from the handler, so a rotation scheduled before
        // the refresh does not run.
        fragment.handler.removeCallbacks(fragment.switchTask);
        fragment.loadFocusData();
        // RefreshTask is an inner class, so it is created through the fragment instance.
        fragment.new RefreshTask().execute();

    }
}
