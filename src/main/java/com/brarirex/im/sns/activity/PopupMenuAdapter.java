/*
 * Supplies the rows of the chat popup menu from a String array, inflating
 * chat_layout_popupwindow_bg_adapter for each new row and reusing recycled rows.
 */
package com.brarirex.im.sns.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarirex.R;

class PopupMenuAdapter extends ArrayAdapter<String> {

    final ChatActivity activity;

    PopupMenuAdapter(ChatActivity activity, Context context, int resource,
            String[] objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        // A recycled row keeps its earlier state, so every property below is set on both branches
        // rather than only when inflating.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_layout_popupwindow_bg_adapter, null);
        }

        // The char_line view is hidden for the first row and shown for every other row, so with
        // three items only rows 1 and 2 show it.
        if (position == 0) {
            convertView.findViewById(R.id.char_line).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.char_line).setVisibility(View.VISIBLE);
        }

        TextView textView = ((TextView) convertView.findViewById(R.id.chat_text));
        textView.setText(item);

        return convertView;
    }
}
