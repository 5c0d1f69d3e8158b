/*
 * Toggles the single checked row in the dialog activity's checkedStates list, then redraws the
 * adapter.
 */
package com.brarirex.activity;

import android.view.View;

class SingleChoiceListItemClickListener implements View.OnClickListener {
    final SingleChoiceListDialogActivity.ChoiceAdapter adapter;
    final int position;

    SingleChoiceListItemClickListener(SingleChoiceListDialogActivity.ChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping an unchecked row makes it the only 1 and sets selectedIndex. Tapping a checked
        // row sets it to 0 but leaves selectedIndex unchanged; for example, [0,1,0] becomes
        // [0,0,0] while the index stays 1.
        if (adapter.activity.checkedStates.get(position) == 0) {
            for (int i = 0; i < adapter.activity.checkedStates.size(); i++) {
                if (i == position) {
                    adapter.activity.checkedStates.set(i, 1);
                    adapter.activity.selectedIndex = i;
                }else
                    adapter.activity.checkedStates.set(i, 0);
            }
        } else if (adapter.activity.checkedStates.get(position) == 1) {
            adapter.activity.checkedStates.set(position, 0);
        }
        adapter.notifyDataSetChanged();
    }
}
