/*
 * Opens SearchingNewActivity with flag 1 only. Unlike the business-circle search listener, it
 * neither marks the application ready nor sets isSearchBusinessCircle.
 */
package com.brarirex.homepager.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.search.activity.SearchingNewActivity;

class SearchClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

    SearchClickListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                SearchingNewActivity.class);
        intent.putExtra("flag", 1);
        fragment.startActivity(intent);
    }
}
