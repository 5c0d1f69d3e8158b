/*
 * Closes the search screen when its cancel button is tapped.
 */
package com.brarirex.im.sns.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
    final SearchRosterActivity activity;
    CloseClickListener(SearchRosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
