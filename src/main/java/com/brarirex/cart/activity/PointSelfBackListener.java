/*
 * Back handler of the self-pickup screen. If the time or the pickup point text is still blank, it
 * shows a red-text dialog asking whether to leave. Otherwise it finishes at once without setting a
 * result.
 */
package com.brarirex.cart.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.R;
import com.brarirex.view.DialogFactory;

class PointSelfBackListener  implements View.OnClickListener{
    final PointSelflActivity activity;
    /**
     * Held so PointSelfExitConfirmListener can close this dialog from its own click.
     */
    Dialog dialog;

    PointSelfBackListener(PointSelflActivity pointSelflActivity) {
        activity=pointSelflActivity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.timeView.getText().toString().trim()) || TextUtils.isEmpty(activity.pointView.getText().toString().trim()) || TextUtils.isEmpty(activity.timeView.getText().toString().trim())) {
            dialog = DialogFactory.showColoredMessageDialog(activity, "选择未完成，你要退出么？", activity.getResources().getColor(R.color.cm_text_red), new PointSelfExitConfirmListener(this));
        } else {
            activity.finish();
        }
    }

}
