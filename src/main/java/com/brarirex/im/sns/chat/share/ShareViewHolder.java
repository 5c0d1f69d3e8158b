/*
 * Caches the views of a share row in two groups. One group holds the icon, title, description,
 * extend and price views of the normal share layout; the other holds the number text and icon used
 * by order and service shares. ShareItem shows one group and hides the other on each bind.
 * shareView is the tappable area that receives the type-specific listener.
 */
package com.brarirex.im.sns.chat.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatItemHolder;

public class ShareViewHolder extends ChatItemHolder {

    View shareView;
    ImageView shareIcon;
    TextView shareTitle;
    TextView shareDesc;
    TextView extendText;

    TextView priceText;
    TextView orderOrServiceNo;
    ImageView shareIconOrderService;

    public ShareViewHolder(View view) {
        super(view);
        shareView = view.findViewById(R.id.chat_item_share);
        shareIcon = (ImageView) view.findViewById(R.id.share_icon);
        shareTitle = (TextView) view.findViewById(R.id.share_title);
        shareDesc = (TextView) view.findViewById(R.id.share_desc);
        extendText = (TextView) view.findViewById(R.id.extend);
        
        // The price and order or service views are also looked up here, so every field is set
        // before ShareItem toggles them.
        priceText = (TextView) view.findViewById(R.id.price);
        orderOrServiceNo = (TextView) view.findViewById(R.id.order_or_service_no);
        shareIconOrderService = (ImageView) view.findViewById(R.id.share_icon_order_service);
    }

}
