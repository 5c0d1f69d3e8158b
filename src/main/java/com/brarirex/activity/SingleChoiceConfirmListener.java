/*
 * Returns the current selectedIndex to the caller as the select extra on the activity's own
 * intent, with RESULT_OK, and finishes SingleChoiceActivity.
 */
package com.brarirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SingleChoiceConfirmListener implements View.OnClickListener {
    final SingleChoiceActivity activity;

    SingleChoiceConfirmListener(SingleChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getIntent();
        intent.putExtra("select", activity.selectedIndex);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
