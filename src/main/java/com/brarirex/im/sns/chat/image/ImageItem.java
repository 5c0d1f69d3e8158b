/*
 * Base renderer for image chat messages. The left and right subclasses inflate the row and tag it
 * with an ImageViewHolder, and bindView fills that holder from a message. Each renderer owns one
 * ImageCacheLoader, set up in the constructor, which loads the message's local thumbnail path.
 * Every bind also attaches new tap and long-press listeners that carry the current message, so a
 * recycled row acts on the message it now shows.
 */
package com.brarirex.im.sns.chat.image;

import android.content.Context;
import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatMessageRenderer;
import com.brarirex.im.sns.util.cache.ImageCacheLoader;
import com.galnovex.sns.im.entity.YYMessage;

public abstract class ImageItem extends ChatMessageRenderer {
    
    private  ImageCacheLoader imageLoader;
    
    public ImageItem(Context context) {
        super(context);
        imageLoader = new ImageCacheLoader(context, false, 0, 120);
        imageLoader.setLoadingImageRes(R.drawable.icon_default_image);
        imageLoader.createCacheWork();
    }
    
    @Override
    public View bindView(View contentView, YYMessage yyMessage) {
        Object holderObject = contentView.getTag();
        // A view whose tag is not an ImageViewHolder is returned untouched, so createView must
        // have set the tag first.
        if(holderObject instanceof ImageViewHolder) {
            final ImageViewHolder holder = (ImageViewHolder) holderObject;
            imageLoader.load(yyMessage.getRes_thumb_local(), holder.imageView);
            //显示
            holder.imageView.setVisibility(View.VISIBLE);
            // 图片点击
            holder.imageView.setOnClickListener(new ImageClickListener(this, yyMessage));
            holder.imageView.setOnLongClickListener(new ImageLongClickListener(this, yyMessage));
        }
        return contentView;
    }

}
