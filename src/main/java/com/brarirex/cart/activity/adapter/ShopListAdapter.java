/*
 * Lists the shops of a confirm-order page. Each row shows the shop name, a message field and a
 * non-scrolling nested list of that shop's goods fed by ConfirmOrderGoodsAdapter. A tap on the
 * shop name opens a chat through ShopChatClickListener, and the message text is written back to
 * the shop bean when the field loses focus. The delivery time and delivery mode given to the
 * constructor are handed unchanged to every goods adapter.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.view.NoScrollListview;
import com.yy.utils.MSharedPreferences;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {

    Context context;
    List<PurchaseShopBean.ShopListBean> shopList;
    LayoutInflater inflater;
    /**
     * Holds only the goods adapter built for the most recently bound row.
     */
    private ConfirmOrderGoodsAdapter goodsAdapter;
    private String deliveryTime;
    private DeliveryModeBean deliveryMode;
    /**
     * Read by ShopChatClickListener for the sub flag and the function codes.
     */
    MSharedPreferences preferences;

    public ShopListAdapter(Context context, List<PurchaseShopBean.ShopListBean> goodsAndShop, String deliveryTime, DeliveryModeBean deliveryMode) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.shopList = goodsAndShop;
        this.deliveryTime = deliveryTime;
        this.deliveryMode = deliveryMode;
        this.preferences = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return shopList == null ? 0 : shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder = null;
        if (convertView == null) {
            holder = new ShopViewHolder();
            convertView = inflater.inflate(R.layout.item_confirm_order, null);
            holder.goodsListView = (NoScrollListview) convertView.findViewById(R.id.expandableListView);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.confirm_shop_name);
            holder.messageEdit = (EditText) convertView.findViewById(R.id.et_message);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        // A fresh goods adapter is built on every bind, so a recycled row always shows the goods
        // of the shop now at this position.
        goodsAdapter = new ConfirmOrderGoodsAdapter(context, deliveryTime, deliveryMode, shopList.get(position).getGoodsList());
        holder.goodsListView.setAdapter(goodsAdapter);
        holder.shopNameText.setText(shopList.get(position).getShopName());
        holder.shopNameText.setOnClickListener(new ShopChatClickListener(this, position));


        // The listener captures the position, so the text is saved into whichever shop this row
        // shows when focus leaves the field.
        holder.messageEdit.setOnFocusChangeListener(new ShopListMessageFocusListener(this, position));

        return convertView;
    }

    class ShopViewHolder {
        NoScrollListview goodsListView;
        TextView shopNameText;
        EditText messageEdit;
    }
}
