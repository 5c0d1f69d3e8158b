/*
 * Marks the application as ready, then opens SearchingNewActivity with flag 1 and
 * isSearchBusinessCircle set to true. Those two extras are what separate this entry point from the
 * plain search click, which sends only flag 1.
 */
package com.brarirex.homepager.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.search.activity.SearchingNewActivity;

class HomepageBusinessSearchClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

    HomepageBusinessSearchClickListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //设置为准备好
        ((ApplicationEx) fragment.getActivity().getApplicationContext()).setReady(true);
        // The intent is built from the fragment's activity, so the fragment must be attached when
        // clicked.
        Intent intent = new Intent(fragment.getActivity(), SearchingNewActivity.class);
        intent.putExtra("flag", 1);
        //参数为是否进入商圈搜索
        intent.putExtra("isSearchBusinessCircle",true);
        fragment.startActivity(intent);
    }
}
