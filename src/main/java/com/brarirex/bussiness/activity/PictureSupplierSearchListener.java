package com.brarirex.bussiness.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Starts a supplier search from the keyboard, using the trimmed keyword text.
 */
class PictureSupplierSearchListener implements TextView.OnEditorActionListener {

    final SearchPictureActivity activity;

    PictureSupplierSearchListener(SearchPictureActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Triggers on the IME search action or on the Enter key; event can be null for IME
        // actions.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Spaces-only input searches with an empty keyword. The user and shop ids are taken
            // from the activity as they stand.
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
