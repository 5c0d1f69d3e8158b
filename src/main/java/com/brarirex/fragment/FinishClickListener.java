/*
 * Finishes the activity hosting the ChatFragment when the attached view is clicked.
 */
package com.brarirex.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    FinishClickListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
