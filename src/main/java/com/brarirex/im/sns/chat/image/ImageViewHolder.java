/*
 * Holds the image view, looked up once per inflated image row, so that binding does no repeated
 * view searches.
 */
package com.brarirex.im.sns.chat.image;

import android.view.View;
import android.widget.ImageView;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatItemHolder;

public class ImageViewHolder extends ChatItemHolder {

    ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.chat_item_image);
    }

}
