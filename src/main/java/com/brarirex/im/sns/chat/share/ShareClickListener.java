/*
 * Opens the product details screen when a normal share row is tapped. CommonUtils parses the share
 * URL's query into a map, and its pk_info value becomes the "goodId" extra. The activity starts
 * only when that value is non-empty.
 */
package com.brarirex.im.sns.chat.share;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.goods.activity.ProductDetailsActivity;
import com.brarirex.util.CommonUtils;
import com.galnovex.sns.im.entity.YYMessage;

import java.util.Map;

class ShareClickListener implements View.OnClickListener {

    final YYMessage message;
    final ShareItem item;
    ShareClickListener(ShareItem item, YYMessage yyMessage) {
        this.item = item;
        this.message = yyMessage;
    }

    @Override
    public void onClick(View v) {
        String shareUrl = message.getChatContent().getShareUrl();
        String pk_info = null;
        Map<String, Object> map = null;
        // A null or empty URL skips parsing, so the map stays null and no screen opens.
        if (!TextUtils.isEmpty(shareUrl)) {
            map = CommonUtils.parseQuery(shareUrl);
        }
        // A null or empty map leaves pk_info null, which the check below treats as empty.
        if(null != map && !map.isEmpty()){
            pk_info = (String) map.get("pk_info");
        }
        if(!TextUtils.isEmpty(pk_info)){
            Intent showProduct = new Intent(item.getContext(), ProductDetailsActivity.class);
            showProduct.putExtra("goodId", pk_info);
            item.getContext().startActivity(showProduct);
        }
    }

}
