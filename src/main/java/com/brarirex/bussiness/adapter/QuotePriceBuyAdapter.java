/*
 * Binds the skus of a quote to numbered rows from item_quote_price_detail_good showing name,
 * count, unit, price, picture, up to three name:value descriptions and a status line. Child views
 * are looked up once per inflated row and kept in a holder in the view tag. Each bind therefore
 * rewrites every field it uses, clearing the description lines and hiding the status line before
 * filling them. setSkus swaps the whole list and rebinds.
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
import com.brarirex.bean.QuotePriceBuyBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuotePriceBuyAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list, so the caller must pass a non-null list; with
     * null, skus.size() in getCount throws NullPointerException.
     */
    private List<QuotePriceBuyBean.Sku> skus = new ArrayList<QuotePriceBuyBean.Sku>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private DisplayImageOptions displayOptions;

    public QuotePriceBuyAdapter(Context context, List<QuotePriceBuyBean.Sku> skus) {
        this.context = context;
        this.skus = skus;

        // Besides the loading and failure cases, showImageForEmptyUri also shows the default
        // drawable for an empty picture URL.
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default)
                .showImageForEmptyUri(R.drawable.no_image_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return skus.size();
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
        QuotePriceHolder holder;
        if (convertView == null) {
            holder = new QuotePriceHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quote_price_detail_good, null);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.unit = (TextView) convertView.findViewById(R.id.unit);
            holder.image = (ImageView) convertView.findViewById(R.id.head);
            holder.first = (TextView) convertView.findViewById(R.id.first);
            holder.second = (TextView) convertView.findViewById(R.id.second);
            holder.third = (TextView) convertView.findViewById(R.id.third);
            holder.lowStocks = (TextView) convertView.findViewById(R.id.low_stocks);
            holder.underCarriage = (TextView) convertView.findViewById(R.id.underCarriage);
            holder.disableView = (TextView) convertView.findViewById(R.id.isDisable);

            convertView.setTag(holder);
        } else {
            holder = (QuotePriceHolder) convertView.getTag();
        }

        // The label is the 1-based row number: position 0 shows "1".
        holder.label.setText((position + 1) + "");
        holder.title.setText(skus.get(position).getSkuName());
        holder.count.setText(skus.get(position).getSkuNum());
        holder.unit.setText(skus.get(position).getSkuUnit());
        // The price gets a yuan sign in front, so 12.5 shows as "¥12.5".
        holder.price.setText("¥" + skus.get(position).getPrice());

        // Up to three descriptions are written; lines are cleared first so a recycled row shows
        // nothing it last held.
        holder.first.setText("");
        holder.second.setText("");
        holder.third.setText("");
        // Each description becomes "name:value" with an ASCII colon. One entry fills first, two
        // fill first and second, and three or more also fill third. Entries after index 2 are not
        // shown, so five entries give three lines.
        if (skus.get(position).getSkuDescList() != null && skus.get(position).getSkuDescList().size() > 0) {

            if (skus.get(position).getSkuDescList().size() == 1) {
                holder.first.setText(skus.get(position).getSkuDescList().get(0).getName()
                        + ":" + skus.get(position).getSkuDescList().get(0).getValue());
            } else if (skus.get(position).getSkuDescList().size() >= 2) {
                holder.first.setText(skus.get(position).getSkuDescList().get(0).getName()
                        + ":" + skus.get(position).getSkuDescList().get(0).getValue());
                holder.second.setText(skus.get(position).getSkuDescList().get(1).getName()
                        + ":" + skus.get(position).getSkuDescList().get(1).getValue());
                if (skus.get(position).getSkuDescList().size() > 2) {
                    holder.third.setText(skus.get(position).getSkuDescList().get(2).getName()
                            + ":" + skus.get(position).getSkuDescList().get(2).getValue());
                }
            }
        }

        imageLoader.displayImage(skus.get(position).getPicUrl(), holder.image, displayOptions);

        // The status line is hidden first. The inventory check runs after the status check, so a
        // sku that is both off the shelf and short of stock ends with the "库存不足" text.
        holder.disableView.setVisibility(View.GONE);
        if (skus.get(position).isGoodsStatus()) {
            holder.disableView.setText("已下架");
            holder.disableView.setVisibility(View.VISIBLE);
        }
        if (!skus.get(position).isInventory()) {
            holder.disableView.setText("库存不足");
            holder.disableView.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Replaces the list reference and rebinds; getCount then reads the new list.
     */
    public void setSkus(List<QuotePriceBuyBean.Sku> skus) {
        this.skus = skus;
        notifyDataSetChanged();
    }

    class QuotePriceHolder {
        private ImageView image;
        private TextView label;
        private TextView title;
        private TextView count;
        private TextView unit;
        private TextView price;
        private TextView first;
        private TextView second;
        private TextView third;
        private TextView lowStocks;
        private TextView underCarriage;
        private TextView disableView;

    }
}
