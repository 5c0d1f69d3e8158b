/*
 * Opens the QR capture screen, clearing anything above it on the task stack and passing flag
 * 10000.
 */
package com.brarirex.homepager.fragment;

import android.content.Intent;
import android.view.View;

import com.brarirex.orders.activity.MipcaActivityCapture;

class QrScanClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

    QrScanClickListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                MipcaActivityCapture.class);
        // With CLEAR_TOP, an existing capture activity in the task is brought forward and the
        // activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("flag", 10000);
        fragment.startActivity(intent);
    }
}
