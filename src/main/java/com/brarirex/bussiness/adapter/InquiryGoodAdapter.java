/*
 * Shows one numbered ListView row per inquiry good, with product name, description, quantity, unit
 * and a picture loaded through ImageLoader. The goods list comes from the constructor or from
 * setGoods, which swaps it and triggers a redraw. Rows are recycled through a ViewHolder kept in
 * the view tag, so getView rewrites every shown field on each bind.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.QuotePriceSellBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InquiryGoodAdapter extends BaseAdapter {
    private Context context;
    private List<QuotePriceSellBean.InquiryGood> goods = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public InquiryGoodAdapter(Context context, List<QuotePriceSellBean.InquiryGood> goods) {
        this.context = context;
        this.goods = goods;
        // The default image is shown while loading, on failure and for an empty URI. Images are
        // cached in memory and on disk and decoded as RGB_565, which takes two bytes per pixel
        // instead of the four of ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default).showImageOnFail(R.drawable.no_image_default)
                .showImageForEmptyUri(R.drawable.no_image_default)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_seek_price_detail_good, null);
                viewHolder.label = (TextView) convertView.findViewById(R.id.label);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.content = (TextView) convertView.findViewById(R.id.content);
                viewHolder.count = (TextView) convertView.findViewById(R.id.count);
                viewHolder.unit = (TextView) convertView.findViewById(R.id.unit);
                viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
                viewHolder.quoteButton = (TextView) convertView.findViewById(R.id.btn_quote);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The quote button is hidden on every bind, so no row in this list ever shows it,
            // including recycled rows.
            viewHolder.quoteButton.setVisibility(View.GONE);
            // The label is the 1-based row number. Because + is evaluated left to right, position
            // 0 gives 0 + 1 = 1, which then becomes "1".
            viewHolder.label.setText(position + 1 + "");
            viewHolder.title.setText(goods.get(position).getProdName());
            viewHolder.content.setText(goods.get(position).getProdDesc());
            viewHolder.count.setText(goods.get(position).getNum() + "");
            viewHolder.unit.setText(goods.get(position).getUnit());
            // Passes the picture URL, the head view and the options built in the constructor to
            // the loader, so the default image covers loading, failure and empty URLs.
            imageLoader.displayImage(goods.get(position).getPicUrl(), viewHolder.head, displayOptions);
        return convertView;
    }

    /**
     * Swaps in the new list by reference and redraws the rows.
     */
    public void setGoods(List<QuotePriceSellBean.InquiryGood>  list) {
        goods = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView label;
        private TextView title;
        private TextView content;
        private TextView count;
        private TextView unit;
        private ImageView head;
        private ImageView icon;
        private TextView quoteButton;
    }
}
