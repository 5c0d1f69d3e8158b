/*
 * Handles a tap on one row of a FindPriceFragment category popup. It marks that row as the only
 * selected one, shows its check icon and blue label, copies its name into the fragment's matching
 * header text, then closes the popup.
 */
package com.brarirex.bussiness.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

class FindPriceClickListener implements View.OnClickListener {
    final FindPriceFragment.CategoryAdapter adapter;
    final int position;
    final ImageView checkIcon;
    final TextView label;

    FindPriceClickListener(FindPriceFragment.CategoryAdapter categoryAdapter, int index, ImageView icon, TextView textView) {
        adapter = categoryAdapter;
        position = index;
        checkIcon = icon;
        label = textView;
    }

    @Override
    public void onClick(View view) {
        adapter.selected.set(position, true);
        checkIcon.setVisibility(View.VISIBLE);
        label.setTextColor(adapter.fragment.activity.getResources().getColor(R.color.cm_text_blue));

        // When type is 0 the name goes into typeText, and when it is 1 into distanceText. Any
        // other type changes no header text.
        if (adapter.type == 0) {
            adapter.fragment.typeText.setText(adapter.names.get(position));
        } else if (adapter.type == 1) {
            adapter.fragment.distanceText.setText(adapter.names.get(position));
        }
        // Clearing every other flag leaves exactly this row selected; the adapter is then told to
        // redraw.
        for (int i = 0; i < adapter.names.size(); i++) {
            if (i != position) {
                adapter.selected.set(i, false);
            }
            adapter.notifyDataSetChanged();
        }
        adapter.fragment.popupWindow.dismiss();
    }
}
