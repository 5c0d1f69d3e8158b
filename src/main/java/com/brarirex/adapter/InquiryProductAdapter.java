/*
 * Lists inquiry products: each row shows the product image from its icon URL, its name, and its
 * quantity followed by its unit. The ImageLoader fetches images with options built by initOptions
 * in either constructor. A flag controls whether rows show a delete icon, and rows are recycled
 * through an InquiryViewHolder kept in the view's tag.
 */
package com.brarirex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.InquiryProductBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * @Description: 我的询价-列表adapter
 */
public class InquiryProductAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Stays null when the one-argument constructor is used; getCount then reports zero rows, so
     * getView is not asked for any.
     */
    List<InquiryProductBean> products ;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Static and shared by every instance; each constructor rebuilds it through initOptions with
     * the same settings.
     */
    private static DisplayImageOptions displayOptions;

    private int[] icons = {R.drawable.fragment_template_list_icon, R.drawable.fragment_template_list_icon, R.drawable.fragment_template_list_icon};

    private String[] titles = {"飞机牌/斯米克 纯镍铁焊条 Z308 3.2mm 直条 (ENi-C)",
            "飞机牌/斯米克 纯镍铁焊条 Z308 3.2mm 直条 (ENi-C)",
            "飞机牌/斯米克 纯镍铁焊条 Z308 3.2mm 直条 (ENi-C)"
    };
    private String[] prices = {"\u00a5189.00", "\u00a5205.00", "\u00a520.00"};
    private boolean showDelete = false;

    /**
     * Only stores the flag; visible rows pick it up when the list next rebinds them.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public InquiryProductAdapter(Activity activity, List<InquiryProductBean> products) {
        this.activity = activity;
        this.products = products;
        initOptions();
    }

    public InquiryProductAdapter(Activity activity) {
        this.activity = activity;
        initOptions();
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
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

        InquiryViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new InquiryViewHolder();
            convertView = View.inflate(activity, R.layout.item_product_info, null);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InquiryViewHolder) convertView.getTag();
        }

        // Set in both branches because a recycled row keeps the visibility of the position it
        // showed before.
        if (showDelete) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }

        // getIconId is passed to the loader as the image URI; loading, an empty URI and failure
        // all show the default_ad drawable.
        imageLoader.displayImage(products.get(position).getIconId(), viewHolder.iconView, displayOptions);
        viewHolder.titleView.setText(products.get(position).getProdNme());
        // The quantity and unit are joined with no space, so 5 and "kg" show as "5kg".
        viewHolder.commentView.setText(products.get(position).getNumber() + products.get(position).getUnitNme());

        return convertView;
    }

    private void initOptions(){
        // Images are cached in memory and on disk, follow their EXIF orientation, and are decoded
        // with power-of-two subsampling.
        displayOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_ad)
                .showImageForEmptyUri(R.drawable.default_ad)
                .showImageOnFail(R.drawable.default_ad)
                .cacheInMemory(true)//cache to memory
                .cacheOnDisk(true)// cache to disk
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer())//default
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    private class InquiryViewHolder {
        private ImageView deleteView;
        private ImageView iconView;
        private TextView titleView;
        private TextView commentView;
    }
}
