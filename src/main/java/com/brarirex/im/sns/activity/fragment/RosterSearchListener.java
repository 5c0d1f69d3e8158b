/*
 * Handles the keyboard's search action in the roster search field: it schedules the search reset
 * and opens the roster search screen with the trimmed query.
 */
package com.brarirex.im.sns.activity.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brarirex.im.sns.activity.SearchRosterActivity;

class RosterSearchListener implements TextView.OnEditorActionListener {

    final RosterFragment fragment;

    RosterSearchListener(RosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.scheduleSearchReset();
            SearchRosterActivity.launch(fragment.getActivity(), fragment.searchEdit.getText().toString().trim());
            // Returning true consumes the search action, while any other action returns false so
            // default handling runs.
            return true;
        }
        return false;
    }

}
