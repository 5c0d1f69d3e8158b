/*
 * Base renderer for location messages, bound to rows whose tag is a LocationViewHolder set by the
 * left or right subclass. bindView loads an image for the message through this renderer's own
 * ImageCacheLoader and shows the address from the message content. It attaches new tap and
 * long-press listeners on every bind, so a recycled row acts on its current message.
 */
package com.brarirex.im.sns.chat.location;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatMessageRenderer;
import com.brarirex.im.sns.util.cache.ImageCacheLoader;
import com.galnovex.sns.im.entity.YYMessage;

public abstract class LocationItem extends ChatMessageRenderer {
    
    private  ImageCacheLoader imageLoader;

    public LocationItem(Context context) {
        super(context);
        imageLoader = new ImageCacheLoader(context, false, 0, 120);
        imageLoader.setLoadingImageRes(R.drawable.icon_default_image);
        imageLoader.createCacheWork();
    }

    @Override
    public View bindView(View contentView, YYMessage yyMessage) {
        Object holderObject = contentView.getTag();
        // Rows without a LocationViewHolder tag are returned unchanged.
        if(holderObject instanceof LocationViewHolder) {
            final LocationViewHolder holder = (LocationViewHolder) holderObject;
            //显示
            holder.imageView.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats null and "" alike. A message with thumbnail path "" and
            // local path "/a.jpg" therefore loads the full local file instead.
            imageLoader.load(!TextUtils.isEmpty(yyMessage.getRes_thumb_local()) ? yyMessage.getRes_thumb_local() : yyMessage.getRes_local(), holder.imageView);
            //添加点击监听
            holder.imageView.setOnClickListener(new LocationClickListener(this));
            holder.imageView.setOnLongClickListener(new LocationLongClickListener(this, yyMessage));

            //显示地址文本
            holder.locationText.setText(yyMessage.getChatContent().getAddress());
            holder.locationText.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

}
