/*
 * Keeps the two invoice-type radio buttons and the add view in step with the view pager.
 * InvoiceTabClickListener moves the pager when a radio is clicked, and this listener reflects
 * pager changes back onto the radios, so the two stay synchronized in both directions.
 */
package com.brarirex.cart.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.log.AppLog;

class InvoicePageChangeListener implements ViewPager.OnPageChangeListener{
    final NewInvoiceActivity activity;

    InvoicePageChangeListener(NewInvoiceActivity newInvoiceActivity) {
        activity=newInvoiceActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {

        AppLog.logInfo(getClass(), "arg0:" + position);

        // Positions other than 0 and 1 match no case and change nothing.
        switch (position) {
            case 0:
                // Page 0 checks the plain radio in white text, paints the value-added radio red
                // and shows the add view.
                activity.plainRadio.setChecked(true);
                activity.plainRadio.setTextColor(activity.getResources().getColor(R.color.cm_bg_white));
                activity.valueAddedRadio.setTextColor(activity.getResources().getColor(R.color.cm_text_red));
                activity.addView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Page 1 swaps the colours, checks the value-added radio and removes the add view
                // from the layout.
                activity.valueAddedRadio.setChecked(true);
                activity.plainRadio.setTextColor(activity.getResources().getColor(R.color.cm_text_red));
                activity.valueAddedRadio.setTextColor(activity.getResources().getColor(R.color.cm_bg_white));
                activity.addView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
