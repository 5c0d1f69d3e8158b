/*
 * Shows one numbered ListView row per quoted good, with name, quantity, unit, a price after the
 * yen sign, up to three SKU texts and a picture loaded through ImageLoader. The goods list comes
 * from the constructor or from setGoods, which swaps it and triggers a redraw. Rows are recycled
 * through a ViewHolder in the view tag, so each bind rewrites every view, including clearing the
 * SKU slots.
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

public class QuoteGoodAdapter extends BaseAdapter {
    private Context context;
    private List<QuotePriceSellBean.QuoteGood> goods = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public QuoteGoodAdapter(Context context, List<QuotePriceSellBean.QuoteGood> goods) {
        this.context = context;
        this.goods = goods;
        // The default image covers loading, failure and empty URIs. Bitmaps are cached in memory
        // and on disk and decoded as RGB_565, which uses half the memory per pixel of ARGB_8888.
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
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a fresh row; a recycled row already carries
        // its holder as its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quote_price_detail_good, null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.label);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.count = (TextView) convertView.findViewById(R.id.count);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.unit = (TextView) convertView.findViewById(R.id.unit);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
            viewHolder.firstSku= (TextView) convertView.findViewById(R.id.first);
            viewHolder.secondSku= (TextView) convertView.findViewById(R.id.second);
            viewHolder.thirdSku = (TextView) convertView.findViewById(R.id.third);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The row number is 1-based: position 2 computes 2 + 1 = 3 before joining the empty
        // string, so it shows "3".
        viewHolder.label.setText(position + 1 + "");
        viewHolder.title.setText(goods.get(position).getGoodsName());
        viewHolder.count.setText(goods.get(position).getNum() + "");
        viewHolder.unit.setText(goods.get(position).getUnit());
        // The price is appended to the yen sign in its string form.
        viewHolder.price.setText("¥" + goods.get(position).getPrice());
        // The SKU list may be null; the check below treats null like an empty list.
        List<String> sku = goods.get(position).getSku();
        // All SKU views are cleared, then set for the entries present. A null or empty list leaves
        // them blank, and a longer-than-three list shows its first three entries.
        viewHolder.firstSku.setText("");
        viewHolder.secondSku.setText("");
        viewHolder.thirdSku.setText("");
        if(sku != null && sku.size() > 0) {
            if(sku.size() == 1) {
                viewHolder.firstSku.setText(sku.get(0));
            }else if(sku.size() == 2){
                viewHolder.firstSku.setText(sku.get(0));
                viewHolder.secondSku.setText(sku.get(1));
            }else if(sku.size() >= 3) {
                viewHolder.firstSku.setText(sku.get(0));
                viewHolder.secondSku.setText(sku.get(1));
                viewHolder.thirdSku.setText(sku.get(2));
            }
        }
        // Hands the goods picture URL and the head view to the loader with the constructor's
        // options.
        imageLoader.displayImage(goods.get(position).getGoodsPic(),viewHolder.head,displayOptions);
        return convertView;
    }

    /**
     * Replaces the goods list by reference and asks the list view to rebind every row.
     */
    public void setGoods(List<QuotePriceSellBean.QuoteGood> quoteGoods)
    {
        goods = quoteGoods;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views; its three SKU slots mean at most three SKU entries are shown.
     */
    class ViewHolder {
        private TextView label;
        private TextView title;
        private TextView count;
        private TextView unit;
        private TextView price;
        private ImageView head;
        private TextView firstSku;
        private TextView secondSku;
        private TextView thirdSku;
    }
}
