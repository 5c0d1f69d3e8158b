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
     * Cancels the dialog first, then asks the server to rescind the picture source.
     */
    public void onClick(View view)
    {
        activity.rescindDialog.cancel();
        activity.rescindPicSource();
    }
}
