/*
 * Confirm button of the "leave anyway" dialog. It closes the dialog its owner stored, then
 * finishes the activity without setting a result.
 */
package com.brarirex.cart.activity;

import android.view.View;

class PointSelfExitConfirmListener  implements View.OnClickListener{
    final PointSelfBackListener owner;

    PointSelfExitConfirmListener(PointSelfBackListener pointSelfBackListener) {
        owner=pointSelfBackListener;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
        owner.activity.finish();
    }
}
