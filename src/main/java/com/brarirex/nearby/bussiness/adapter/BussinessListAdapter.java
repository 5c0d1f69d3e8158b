/*
 * Binds a list of purchase-order beans to rows of item_bussiness_nearby, using a ViewHolder kept
 * in each row's tag so recycled rows skip the findViewById calls. getView fills the title,
 * remaining days, quote count, shop name and categories, and picks the quote-count style,
 * order-type badge and buyer-level image from the bean. setBeans swaps the backing list and tells
 * the list view to redraw.
 */
package com.brarirex.nearby.bussiness.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SearchBussinessBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

public class BussinessListAdapter extends BaseAdapter {
    /**
     * Must not be null, since getCount and getView call it directly.
     */
    private List<SearchBussinessBean> beans;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    private Context context;

    public BussinessListAdapter(Context context, List<SearchBussinessBean> beans) {
        this.context = context;
        this.beans = beans;
        // Shows the same placeholder while an image loads and when it fails, caches in memory and
        // on disk, and decodes as RGB_565, which takes 2 bytes per pixel instead of the 4 of
        // ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
                R.drawable.no_image_default).showImageOnFail(R.drawable.no_image_default)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout params in the XML are not applied
            // to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bussiness_nearby, null);
            holder.goodsCountView = (TextView) convertView.findViewById(R.id.goods_count);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.lineView = convertView.findViewById(R.id.line);
            holder.centerLayout = (RelativeLayout) convertView.findViewById(R.id.center_layout);
            holder.reasonView = (TextView) convertView.findViewById(R.id.reason);
            holder.quotedCountView = (TextView) convertView.findViewById(R.id.quoted_count);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
            holder.quoteTitleView = (TextView) convertView.findViewById(R.id.quote_title);
            holder.categoryView = (TextView) convertView.findViewById(R.id.category);
            holder.levelView = (ImageView) convertView.findViewById(R.id.level);
            holder.topView = convertView.findViewById(R.id.top_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so the top spacer must be set both ways: visible only on the first
        // row, and hidden again on a recycled view moved elsewhere.
        if (position == 0) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }

        holder.titleView.setText(beans.get(position).getOpsTitle());
        // Wraps the remaining time, e.g. a rest time of 5 shows as "剩余5天".
        holder.dateView.setText("剩余" + beans.get(position).getRestTime() + "天");
        holder.quotedCountView.setText(beans.get(position).getOffCount() + "条报价");

        // getOffCount is compared as a string and must not be null; exactly "0" gives grey text on
        // a grey shape, and any other value, such as "3", gives white text on a green shape.
        if (beans.get(position).getOffCount().equals("0")) {
            holder.quotedCountView.setTextColor(context.getResources().getColor(R.color.cm_tet_grey_9));
            holder.quotedCountView.setBackground(context.getResources().getDrawable(
                    R.drawable.shape_corner_greybg_trasparentline));
        } else {
            holder.quotedCountView.setTextColor(context.getResources().getColor(R.color.white));
            holder.quotedCountView.setBackground(context.getResources().getDrawable(
                    R.drawable.shape_corner_greenbg_trasparentline));
        }

        holder.quotedCountView.setText(beans.get(position).getOffCount() + "条报价");
        holder.quoteTitleView.setText(beans.get(position).getShopName());
        holder.categoryView.setText("采购类目:" + beans.get(position).getCateNames());

        // Type 1 shows the category count, e.g. 4 as "4种", on a light blue circle, and type 2
        // shows only the search_source image. Any other type sets neither, so a recycled row keeps
        // the text and background it had before.
        switch (beans.get(position).getOpsType()) {
            case 1: {
                holder.goodsCountView.setText(beans.get(position).getBuyCateCount() + "种");
                holder.goodsCountView.setBackground(context.getResources().getDrawable(R.drawable.round_light_blue));
                break;
            }
            case 2: {
                holder.goodsCountView.setText("");
                holder.goodsCountView.setBackground(context.getResources().getDrawable(R.drawable.search_source));
                break;
            }
        }
        String buyerLevel = beans.get(position).getBuyerLevel();
        // "1" to "15" select gy_v1 to gy_v15, and a null or empty level falls back to gy_v1. Any
        // other non-empty value, e.g. "16", sets nothing, so a recycled row keeps its last image.
        if (buyerLevel != null && buyerLevel.length() > 0) {
            if (buyerLevel.equals("1")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v1));
            } else if (buyerLevel.equals("2")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v2));
            } else if (buyerLevel.equals("3")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v3));
            } else if (buyerLevel.equals("4")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v4));
            } else if (buyerLevel.equals("5")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v5));
            } else if (buyerLevel.equals("6")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v6));
            } else if (buyerLevel.equals("7")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v7));
            } else if (buyerLevel.equals("8")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v8));
            } else if (buyerLevel.equals("9")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v9));
            } else if (buyerLevel.equals("10")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v10));
            } else if (buyerLevel.equals("11")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v11));
            } else if (buyerLevel.equals("12")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v12));
            } else if (buyerLevel.equals("13")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v13));
            } else if (buyerLevel.equals("14")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v14));
            } else if (buyerLevel.equals("15")) {
                holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v15));
            }
        } else {
            holder.levelView.setBackground(context.getResources().getDrawable(R.drawable.gy_v1));
        }

        // A new listener holding this adapter is created on each bind, replacing the one the
        // recycled row had.
        holder.bottomLayout.setOnClickListener(new ItemClickListener(this));
        return convertView;
    }

    class ViewHolder {
        TextView goodsCountView;
        TextView titleView;
        TextView reasonView;
        TextView quotedCountView;
        TextView statusView;
        View lineView;
        View topView;
        RelativeLayout centerLayout;
        LinearLayout bottomLayout;
        TextView quoteTitleView;
        TextView categoryView;
        TextView dateView;
        ImageView levelView;
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<SearchBussinessBean> getBeans() {
        return beans;
    }

    public void setBeans(List<SearchBussinessBean> beans) {
        // notifyDataSetChanged makes the list view call getCount and getView again with the new
        // list.
        this.beans = beans;
        notifyDataSetChanged();
    }
}
