/*
 * Handles a tap on one option in an ImageSourceFragment filter popup. The tapped row is marked
 * checked and shown with its image and blue text. Its name is copied into the type text when the
 * adapter's type is 0, or into the distance text when it is 1. Every other row is then unchecked,
 * the adapter redraws, and the popup is dismissed.
 */
package com.brarirex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

class ImageSourceItemClickListener implements View.OnClickListener {
    final ImageSourceFragment.FilterAdapter adapter;
    final int position;
    final ImageView image;
    final TextView textView;

    ImageSourceItemClickListener(ImageSourceFragment.FilterAdapter filterAdapter, int i, ImageView imageView, TextView textView) {
        adapter = filterAdapter;
        position = i;
        image = imageView;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        adapter.checked.set(position, true);
        image.setVisibility(View.VISIBLE);
        textView.setTextColor(adapter.fragment.activity.getResources().getColor(R.color.cm_text_blue));

        if(adapter.type == 0){
            adapter.fragment.typeText.setText(adapter.names.get(position));
        }else if(adapter.type == 1){
            adapter.fragment.distanceText.setText(adapter.names.get(position));
        }
        // Unchecking every other index keeps a single choice. For example, tapping index 2 of 4
        // leaves checked as false, false, true, false.
        for (int i = 0; i < adapter.names.size(); i++) {
            if (i != position) {
                adapter.checked.set(i, false);
            }
            adapter.notifyDataSetChanged();
        }

        adapter.fragment.popupWindow.dismiss();
    }
}
