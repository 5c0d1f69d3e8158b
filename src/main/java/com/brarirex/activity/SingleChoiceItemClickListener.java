/*
 * Records the tapped position as SingleChoiceActivity's selectedIndex and passes it to the
 * adapter. While the adapter is null, taps are ignored and selectedIndex keeps its value.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.AdapterView;

class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final SingleChoiceActivity activity;

    SingleChoiceItemClickListener(SingleChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.adapter != null) {
            activity.selectedIndex = position;
            activity.adapter.setSelectedIndex(position);
        }
    }
}
