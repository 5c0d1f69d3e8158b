package com.brarirex.bussiness.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Starts a supplier search from the keyboard, using the trimmed keyword text.
 */
class PictureSupplierSearchListener implements TextView.OnEditorActionListener {

    final SearchPictureActivity activity;

    PictureSupplierSearchListener(SearchPictureActivity searchpictureactivity) {
        super();
        activity = searchpictureactivity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // Triggers on the IME search action or on key code 66, the Enter key; keyevent can be null
        // for IME actions.
        if (i == EditorInfo.IME_ACTION_SEARCH
                || (keyevent != null && keyevent.getKeyCode() == 66)) {
            activity.loadSuppliers(activity.userId, activity.shopId,
                    activity.keywordEdit.getText().toString().trim());
            // Returning true consumes the action; any other action is left to the default
            // handling.
            return true;
        } else {
            return false;
        }
    }
}
