/*
 * Fills a list with three fixed goods rows taken from parallel arrays: icon, title, price and
 * rating text. A flag decides whether each row shows a delete icon. Rows are recycled through a
 * GoodsViewHolder kept in the view's tag.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;

/**
 * @Description: 应用上货品列表适配器
 */
public class GoodsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * icons, titles, prices and comments are read at the same position, so each must hold at least
     * as many entries as getCount returns.
     */
    private int[] icons = {R.drawable.fragment_template_list_icon, R.drawable.fragment_template_list_icon, R.drawable.fragment_template_list_icon};
    private String[] titles = {"飞机牌/斯米克 纯镍铁焊条 Z308 3.2mm 直条 (ENi-C)",
            "飞机牌/斯米克 纯镍铁焊条 Z308 3.2mm 直条 (ENi-C)",
            "飞机牌/斯米克 纯镍铁焊条 Z308 3.2mm 直条 (ENi-C)"};
    private String[] prices = {"\u00a5189.00", "\u00a5205.00", "\u00a520.00"};
    private String[] comments = {"90%好评(345人)", "80%好评(345人)", "暂无评论"};
    private boolean showDelete = false;

    /**
     * Only stores the flag; rows already on screen change only after the list rebinds them, for
     * example after notifyDataSetChanged.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must not exceed the length of the data arrays, or getView fails with an index out of
        // bounds.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new GoodsViewHolder();
            convertView = View.inflate(context, R.layout.item__template_goods_list, null);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }

        // Both branches set visibility, because a recycled row keeps whatever visibility its
        // previous position had.
        if (showDelete) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }

        // The icon is set as the background, not as the image content.
        viewHolder.iconView.setBackgroundResource(icons[position]);
        viewHolder.titleView.setText(titles[position]);
        viewHolder.priceView.setText(prices[position]);
        viewHolder.commentView.setText(comments[position]);

        return convertView;
    }

    private class GoodsViewHolder {
        private ImageView deleteView;
        private ImageView iconView;
        private TextView titleView;
        private TextView priceView;
        private TextView commentView;
    }
}
