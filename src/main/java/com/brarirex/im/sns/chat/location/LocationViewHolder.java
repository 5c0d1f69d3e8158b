/*
 * Looks up the location image and address text views once per inflated row. LocationItem reads
 * both fields on every bind.
 */
package com.brarirex.im.sns.chat.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatItemHolder;

public class LocationViewHolder extends ChatItemHolder {

    ImageView imageView;
    TextView locationText;

    public LocationViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.chat_item_location);
        locationText = (TextView) view.findViewById(R.id.chat_item_location_text);
    }

}
