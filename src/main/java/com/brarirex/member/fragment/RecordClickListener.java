/*
 * Click handler that stores "ClassificationFragment" under the fragment's "goFragment" preference
 * key and then finishes its host activity.
 */
package com.brarirex.member.fragment;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final DrawMoneyRecordFragment fragment;

    RecordClickListener(DrawMoneyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.sharedPreferences.put("goFragment", "ClassificationFragment");
        this.fragment.getActivity().finish();
    }
}
