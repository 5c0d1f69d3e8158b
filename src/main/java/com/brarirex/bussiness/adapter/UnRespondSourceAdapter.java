/*
 * Lists UnRespondSourceBean rows in find_price_item, showing a logo, title, publish date,
 * remaining days and a status label, plus a favorite mark on pending rows. Rows reuse convertView
 * through a view holder stored as the tag. Each detail button gets an UnRespondItemClickListener
 * that reads items and shopStatus from this adapter when clicked, so setItemsWithStatus, which
 * replaces both and redraws, controls what a later click does.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.UnRespondSourceBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UnRespondSourceAdapter extends BaseAdapter {
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    List<UnRespondSourceBean> items = new ArrayList<UnRespondSourceBean>();
    Context context;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    /**
     * Stays -1 until setItemsWithStatus gives a value; UnRespondItemClickListener ignores taps on
     * state "4" rows while it is -1.
     */
    int shopStatus=-1;
    public UnRespondSourceAdapter(Context context,List<UnRespondSourceBean> items) {
        super();
        this.context = context;
        this.items = items;
        // The placeholder shows while loading and on failure; RGB_565 decodes at 2 bytes per pixel
        // instead of the 4 of ARGB_8888, with no alpha channel.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        UnRespondViewHolder holder;
        // New row: inflate the layout and find every child view once, then keep them in the holder
        // set as the tag.
        if (convertView == null) {
            holder = new UnRespondViewHolder();
            convertView = View.inflate(context,
                    R.layout.find_price_item, null);
            holder.priceButton = (Button) convertView.findViewById(R.id.bt_price);
            holder.detailButton = (Button) convertView.findViewById(R.id.bt_detail);
            holder.topRightText = (TextView) convertView.findViewById(R.id.tv_top_right);
            holder.topLeftText = (TextView) convertView.findViewById(R.id.tv_top_left);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.bottomLeftText = (TextView) convertView.findViewById(R.id.tv_bottom_left);
            holder.collectionImage = (ImageView) convertView.findViewById(R.id.collection);
            holder.priceButton = (Button) convertView.findViewById(R.id.bt_price);
            holder.detailButton = (Button) convertView.findViewById(R.id.bt_detail);
            convertView.setTag(holder);
        } else {
            holder = (UnRespondViewHolder) convertView.getTag();
        }
        // With a null or empty logo URL no load is issued, and the icon shows the default
        // placeholder.
        if (items.get(position).getLogoUrl()!=null&&items.get(position).getLogoUrl().length() > 0) {
            imageLoader.displayImage(items.get(position).getLogoUrl(),
                    holder.iconImage, displayOptions);
        } else {
            imageLoader.displayImage(null, holder.iconImage, displayOptions);
            holder.iconImage.setImageResource(R.drawable.no_image_default);
        }
        // Keeps the text before the first space of getDtcreate, e.g. "A B" becomes "A"; a value
        // without a space is shown whole.
        holder.topRightText.setText("发布时间:" + items.get(position).getDtcreate().split(" ")[0]);
        holder.titleText.setText(items.get(position).getTitle());
        // States "0", "1", "2" and "4" each set their own label and hide the favorite mark; for
        // "4" the mark is then shown when isFavorite is true.
        if (items.get(position).getState().equals("0")) {
            holder.bottomLeftText.setText("状态:未下单");
            holder.collectionImage.setVisibility(View.GONE);
        } else if (items.get(position).getState().equals("1")) {
            holder.bottomLeftText.setText("状态:已撤销");
            holder.collectionImage.setVisibility(View.GONE);
        } else if (items.get(position).getState().equals("2")) {
            holder.bottomLeftText.setText("状态:已生成订单");
            holder.collectionImage.setVisibility(View.GONE);
        } else if (items.get(position).getState().equals("4")) {
            holder.bottomLeftText.setText("状态:待报价");
            holder.collectionImage.setVisibility(View.GONE);
            if(items.get(position).isFavorite()){
                holder.collectionImage.setVisibility(View.VISIBLE);
            }else{
                holder.collectionImage.setVisibility(View.GONE);
            }
        }
        holder.topLeftText.setText("剩余天数:" + items.get(position).getRemainTime());
        // A new listener per bind ties the button to the current position, since recycled rows
        // come back at other positions; priceButton gets no listener here.
        holder.detailButton.setOnClickListener(new UnRespondItemClickListener(UnRespondSourceAdapter.this,position));

        return convertView;
    }

    public List<UnRespondSourceBean> getItems() {
        return items;
    }

    /**
     * Replacing the list and shop status together before one redraw keeps the rows and the click
     * checks on the same data.
     */
    public void setItemsWithStatus(List<UnRespondSourceBean> items,int shopStatus) {
        this.items = items;
        this.shopStatus=shopStatus;
        notifyDataSetChanged();
    }

    private class UnRespondViewHolder {
        TextView topLeftText;
        TextView topRightText;
        ImageView iconImage;
        TextView titleText;
        ImageView collectionImage;
        TextView bottomLeftText;
        Button priceButton,detailButton;
    }
}
