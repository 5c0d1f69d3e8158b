package com.brarirex.bussiness.activity;

import android.view.View;

class SourcingDetailCancelClickListener implements View.OnClickListener
{
    final SourcingDetailActivity activity;

    SourcingDetailCancelClickListener(SourcingDetailActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Cancels the dialog first, then refreshes the district display from the activity's current
     * state.
     */
    public void onClick(View view)
    {
        activity.rescindDialog.cancel();
        activity.updateDistrict();
    }
}
