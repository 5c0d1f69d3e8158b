/*
 * Base renderer for share messages that draws one of three layouts in the same row: a normal
 * product share, an order share or a service share. bindView reads a numeric type from the share
 * URL's query text and parses the content's extend field as JSON. It then fills the matching views
 * and attaches the matching tap listener: ShareClickListener, OrderClickListener or
 * ServiceClickListener. Each bind first resets visibility to the normal layout, so a recycled row
 * does not keep another layout's shown or hidden views. A long-press delete listener goes on the
 * row frame for every type.
 */
package com.brarirex.im.sns.chat.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarirex.R;
import com.brarirex.im.sns.chat.adapter.ChatMessageRenderer;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.im.sns.util.cache.ImageCacheLoader;
import com.galnovex.sns.im.entity.YYMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShareItem extends ChatMessageRenderer {
    
    private  ImageCacheLoader imageLoader;
    /**
     * Kept as a field because OrderClickListener and ServiceClickListener read it directly, and
     * the order and service branches use it for drawables and strings.
     */
    Context context;
    
    public ShareItem(Context context) {
        super(context);
        this.context = context;
        imageLoader = new ImageCacheLoader(getContext(), true, 0, 40);
        imageLoader.createCacheWork();
    }

    @Override
    public View bindView(View contentView, YYMessage yyMessage) {
        Object holderObject = contentView.getTag();
        if(holderObject instanceof ShareViewHolder) {
            final ShareViewHolder holder = (ShareViewHolder) holderObject;
            // Stays 0 unless a type part parses. A value of 0, or any value outside 1 to 3,
            // reaches the default branch, which shows the normal views but sets no text, image or
            // tap listener.
            int type = 0;
            
            //取出getShareUrl中的 type 值，用于分享不同的页面
            String shareUrl = yyMessage.getChatContent().getShareUrl();
            // Splits on "&" and reads the first part starting with "type"; for "id=7&type=2" the
            // type is 2. A null URL leaves type at 0.
            String[] split = shareUrl == null ? new String[0] : shareUrl.split("&");
            for (String string : split) {
                if (string.startsWith("type")) {
                    // Takes the text after the first "=", so "type=3" gives "3". A part with no
                    // "=" gives indexOf -1, so the whole part is taken and parsing fails. Only the
                    // prefix is checked, so a part like "types=5" also matches.
                    CharSequence subSequence = string.subSequence(string.indexOf("=") + 1, string.length());
                    try {
                        // A non-numeric value is caught and leaves type at 0.
                        type = Integer.parseInt(subSequence.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stops at the first part that starts with "type", even when its value failed
                    // to parse.
                    break;
                }
            }
            // 显示正常分享视图，并且赋值
            holder.shareView.setVisibility(View.VISIBLE);
            holder.shareTitle.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.extendText.setVisibility(View.VISIBLE);
            holder.shareDesc.setVisibility(View.VISIBLE);
            holder.shareIcon.setVisibility(View.VISIBLE);
            //隐藏订单分享视图
            holder.orderOrServiceNo.setVisibility(View.GONE);
            // Cases 2 and 3 reverse these settings, while case 1 and the default branch keep them.
            holder.shareIconOrderService.setVisibility(View.GONE);
            
            
            String extend = yyMessage.getChatContent().getExtend();
            AppLog.logInfo(getClass(), "扩展字段json:" + extend);
            JSONObject j = null;
            try {
                // On bad JSON j is left as an empty object, so every branch finds no keys.
                j = new JSONObject(extend);
            } catch (JSONException e) {
                e.printStackTrace();
                j = new JSONObject();
            }
            // 1: 正常分享， 2:分享订单   3：分享服务
            switch (type) {
                // Type 1 is the normal share: an image, a title, parameter lines, a price and the
                // 成交 line, with ShareClickListener on tap.
                case 1:
                    //显示图片
                    imageLoader.load(yyMessage.getChatContent().getShareImageUrl(), holder.shareIcon);
                    holder.shareTitle.setText(yyMessage.getChatContent().getShareTitle());
                    
                    JSONArray coreParam = null;
                    try {
                        coreParam = j.getJSONArray("coreParam");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Joins every non-empty string element of coreParam, each followed by a
                    // newline: ["A", 5, "", "B"] gives "A\nB\n".
                    StringBuffer sb = new StringBuffer();
                    // Adds no lines if coreParam was missing, since the array is then null.
                    for(int i=0;coreParam != null && i<coreParam.length();i++){
                        String str = null;
                        try {
                            // Non-string elements, such as numbers or nested objects, become null
                            // and are skipped.
                            str = coreParam.get(i) instanceof String ? (String) coreParam.get(i) : null;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(!TextUtils.isEmpty(str)){
                            sb.append(str +"\n");
                        }
                    }
                    
                    holder.shareDesc.setText(sb.toString());
                    
                    String maxPriceRange = null;
                    try {
                        // A missing key throws and leaves the value null, which the isEmpty checks
                        // below then skip.
                        maxPriceRange = j.getString("maxPriceRange");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String priceRange = null;
                    try {
                        priceRange = j.getString("priceRange");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Builds "￥" + maxPriceRange + "~" + priceRange from whichever parts exist.
                    // Max "199" and price "99" give "￥199~99", only price "99" gives "￥99", and
                    // neither gives just "￥".
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("￥");
                    if (!TextUtils.isEmpty(maxPriceRange)) {
                        stringBuffer.append(maxPriceRange);
                        stringBuffer.append("~");
                    }
                    if (!TextUtils.isEmpty(priceRange)) {
                        stringBuffer.append(priceRange);
                    }
                        
                    holder.priceText.setText(stringBuffer.toString());
                    // The label 成交 (deals) is put before the share description text.
                    holder.extendText.setText("成交 : " + yyMessage.getChatContent().getShareDesc());
                    
                    //添加点击监听
                    holder.shareView.setOnClickListener(new ShareClickListener(this, yyMessage));
                    break;
                case 2:
                    //隐藏正常分享视图
                    holder.shareTitle.setVisibility(View.GONE);
                    holder.priceText.setVisibility(View.GONE);
                    holder.extendText.setVisibility(View.GONE);
                    holder.shareDesc.setVisibility(View.GONE);
                    holder.shareIcon.setVisibility(View.GONE);
                 // 显示 订单分享视图，并且赋值
                    holder.orderOrServiceNo.setVisibility(View.VISIBLE);
                    holder.shareIconOrderService.setVisibility(View.VISIBLE);
                    holder.shareIconOrderService.setImageDrawable(context.getResources().getDrawable(R.drawable.order_icon_share));
                    
                    String orderNo = null;
                    // j is never null here, because a parse failure replaced it with an empty
                    // object, so this check always passes.
                    if (null != j) {
                        try {
                            orderNo = j.getString("order_no");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A missing order_no leaves orderNo null, and string concatenation then shows
                    // "null" after the label.
                    holder.orderOrServiceNo.setText(context.getString(R.string.order_number) + " : " + orderNo);
                  //添加点击监听
                    holder.shareView.setOnClickListener(new OrderClickListener(this, yyMessage));
                    break;
                case 3:
                    //隐藏正常分享视图
                    holder.shareTitle.setVisibility(View.GONE);
                    holder.priceText.setVisibility(View.GONE);
                    holder.extendText.setVisibility(View.GONE);
                    holder.shareDesc.setVisibility(View.GONE);
                    holder.shareIcon.setVisibility(View.GONE);
                 // 显示 服务分享视图，并且赋值
                    holder.orderOrServiceNo.setVisibility(View.VISIBLE);
                    holder.shareIconOrderService.setVisibility(View.VISIBLE);
                    holder.shareIconOrderService.setImageDrawable(context.getResources().getDrawable(R.drawable.service_icon_share));
                    
                    String seviceNo = null;
                    // This checks the raw extend text, so the key name appearing anywhere in it,
                    // even inside a value, lets the lookup run. getString still needs the real key
                    // to be present.
                    if (extend.contains("service_no")) {
                        if (null != j) {
                            try {
                                seviceNo = j.getString("service_no");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Without a readable service_no, the label is followed by "null".
                    holder.orderOrServiceNo.setText(context.getString(R.string.service_number) + " : " + seviceNo);
                    //添加点击监听
                    holder.shareView.setOnClickListener(new ServiceClickListener(this, yyMessage));

                    break;
                // Unknown types leave the normal views showing with whatever text a recycled row
                // already had.
                default:
                    break;
            }
            // Set for every type, including the default branch, on the holder's frame view.
            holder.frame.setOnLongClickListener(new ShareLongClickListener(this, yyMessage));
        }
        return contentView;
    }

}
