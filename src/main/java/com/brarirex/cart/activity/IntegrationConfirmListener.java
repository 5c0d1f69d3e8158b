/*
 * Confirm button of the integrator screen. It checks that the integrator text and the delivery
 * point text are both filled, then returns selectedIntegration to the caller with RESULT_OK and
 * closes.
 */
package com.brarirex.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.util.CommonUtils;

class IntegrationConfirmListener  implements View.OnClickListener{
    final IntegrationActivity activity;

    IntegrationConfirmListener(IntegrationActivity integrationActivity) {
        activity=integrationActivity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, and the first empty field stops the click with its own toast.
        // Trimming makes whitespace-only text count as empty.
        if (TextUtils.isEmpty(activity.integrationText.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "请选择集成商");
            return;
        }
        if (TextUtils.isEmpty(activity.pointText.getText().toString().trim())) {
            CommonUtils.showSingleToast(activity, "请选择配送点");
            return;
        }
        Intent data = new Intent();
        // Only the selected integrator goes back, under "IntegrationBean"; the point text is
        // validated but not returned.
        data.putExtra("IntegrationBean", activity.selectedIntegration);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();

    }
}
