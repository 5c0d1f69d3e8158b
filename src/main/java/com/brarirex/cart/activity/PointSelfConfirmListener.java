/*
 * Confirm button of the self-pickup screen. It requires a pickup time and a pickup point, then
 * rejects a time that sorts before AppUtils.getDateAfterDays(1). Finally it returns selectedPickup
 * and the time text with RESULT_OK.
 */
package com.brarirex.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;

class PointSelfConfirmListener  implements View.OnClickListener{
    final PointSelflActivity activity;

    PointSelfConfirmListener(PointSelflActivity pointSelflActivity) {
        activity=pointSelflActivity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.timeView.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "请选择自提时间");
            return;
        }
        if (TextUtils.isEmpty(activity.pointView.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "请选择自提点");
            return;
        }


        // String.compareTo orders character by character, so this acts as a date check only when
        // both strings share one fixed-width format. An equal string passes.
        if (activity.timeView.getText().toString().trim().compareTo(AppUtils.getDateAfterDays(1)) < 0) {
            CommonUtils.showSingleToast(activity, "自提时间必须大于当前时间");
            return;
        }

        Intent data = new Intent();
        data.putExtra("SelfPickupBean", activity.selectedPickup);
        // The time is returned as the trimmed text the user sees, not as a parsed date.
        data.putExtra("time", activity.timeView.getText().toString().trim());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
