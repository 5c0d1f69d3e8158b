/*
 * Looks up the five views a file row binds, once per inflated row, so FileItemBase and its
 * listeners reach them through package-private fields. The ids must exist in both file layouts,
 * since a missing id leaves its field null.
 */
package com.brarirex.im.sns.chat.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatItemHolder;

public class FileViewHolder extends ChatItemHolder {

    TextView stateText;
    TextView sizeText;
    ImageView iconView;
    TextView nameText;
    View fileLayout;

    public FileViewHolder(View parent) {
        super(parent);

        stateText = (TextView)parent.findViewById(R.id.chat_item_file_state);
        sizeText = (TextView)parent.findViewById(R.id.chat_item_file_size);
        iconView = (ImageView)parent.findViewById(R.id.chat_item_file_icon);
        nameText = (TextView)parent.findViewById(R.id.chat_item_file_name);
        fileLayout = parent.findViewById(R.id.chat_item_file);
    }
}
