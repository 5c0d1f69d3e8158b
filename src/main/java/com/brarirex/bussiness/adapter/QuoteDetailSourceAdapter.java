/*
 * Binds source-side goods entries to list rows that show a picture, name, price, quantity with
 * unit and up to two sku descriptions. Rows are inflated from item_quote_detail and recycled
 * through a holder kept in the view tag. In mode "0" a per-row list of check flags is created, and
 * setCheckMode shows or hides the checkboxes. Each shown checkbox gets a SourceCheckListener that
 * flips the flag and rebinds. Mode "1" hides the checkbox on every bind. Description text goes
 * into the tv_gg and tv_color views, whose visibility follows the number of descriptions.
 */
package com.brarirex.bussiness.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.QuoteDetailOfSourceBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuoteDetailSourceAdapter extends BaseAdapter {

    private List<QuoteDetailOfSourceBean.GoodsOfSource> goodsList = new ArrayList<QuoteDetailOfSourceBean.GoodsOfSource>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Check flags by row position, each 0 or 1, created only in mode "0" with one entry per goods
     * item present at construction. The field is package-private so SourceCheckListener can read
     * and set it.
     */
    List<Integer> checkedStates = new ArrayList<Integer>();
    private String mode;
    private static final String TAG = "m";
    private boolean checkMode = false;
    Activity activity;
    private DisplayImageOptions displayOptions;

    public QuoteDetailSourceAdapter(Activity activity, List<QuoteDetailOfSourceBean.GoodsOfSource> goodsList, String mode) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.mode = mode;

        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Every row starts unchecked: two goods give [0, 0]. getView reads the flags only in mode
        // "0".
        if (mode.equals("0")) {
            for (int i = 0; i < goodsList.size(); i++) {
                checkedStates.add(0);
            }
        }

    }

    public QuoteDetailSourceAdapter(Context context) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return goodsList == null ? 0 : goodsList.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        QuoteSourceHolder holder;
        // A new row is inflated and its child views are looked up once; later binds of a recycled
        // row take the holder from its tag.
        if (view == null) {
            Log.i(TAG, "加载新的布局" + i);
            view = View.inflate(activity, R.layout.item_quote_detail, null);
            holder = new QuoteSourceHolder();

            holder.image = (ImageView) view.findViewById(R.id.iv_msg_img);
            holder.title = (TextView) view.findViewById(R.id.tv_msg_title);
            holder.ggLabel = (TextView) view.findViewById(R.id.tv_gg);
            holder.colorLabel = (TextView) view.findViewById(R.id.tv_color);
            holder.priceValue = (TextView) view.findViewById(R.id.tv_price_value);
            holder.numValue = (TextView) view.findViewById(R.id.tv_num_value);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check_btn);
            view.setTag(holder);
        } else {
            Log.i(TAG, "复用历史缓存" + i);
            holder = (QuoteSourceHolder) view.getTag();
        }
        // Visibility is set on every bind because a recycled row may still show the checkbox of
        // the row it held before.
        if (mode.equals("1")) {
            holder.checkBox.setVisibility(View.GONE);
        } else if (mode.equals("0")) {
            if (checkMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // Flags other than 0 or 1 leave the checkbox in whatever state it already had.
                if (checkedStates.get(i) == 1) {
                    holder.checkBox.setChecked(true);
                } else if (checkedStates.get(i) == 0) {
                    holder.checkBox.setChecked(false);
                }
                // A fresh listener on each bind ties the checkbox to the position the row shows
                // now.
                holder.checkBox.setOnClickListener(new SourceCheckListener(this,i));
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        }

        // The default drawable is shown while loading and on failure; bitmaps are cached in memory
        // and on disk and decoded as RGB_565.
        imageLoader.displayImage(goodsList.get(i).getDefault_pic(), holder.image, displayOptions);
        holder.title.setText(goodsList.get(i).getGoodsName());

        // Appending "" turns the price into its text form.
        holder.priceValue.setText( goodsList.get(i).getPrice()+"");
        // The quantity is shown directly followed by the unit name, with no space between.
        holder.numValue.setText( goodsList.get(i).getNum()+goodsList.get(i).getGsUnitName());

        // Two descriptions fill both labels in order, one shows only ggLabel and hides colorLabel,
        // and any other count hides both. A null list leaves the labels as the recycled row had
        // them.
        if (goodsList.get(i).getSkuDesc() != null) {
            if (goodsList.get(i).getSkuDesc().size() == 2) {
                holder.ggLabel.setVisibility(View.VISIBLE);
                holder.colorLabel.setVisibility(View.VISIBLE);
                holder.ggLabel.setText(goodsList.get(i).getSkuDesc().get(0));
                holder.colorLabel.setText(goodsList.get(i).getSkuDesc().get(1));
            } else if (goodsList.get(i).getSkuDesc().size() == 1) {
                holder.ggLabel.setVisibility(View.VISIBLE);
                holder.colorLabel.setVisibility(View.GONE);
                holder.ggLabel.setText(goodsList.get(i).getSkuDesc().get(0));
            } else {
                holder.ggLabel.setVisibility(View.GONE);
                holder.colorLabel.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    /**
     * The rebind is what makes every visible row show or hide its checkbox at once.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    class QuoteSourceHolder {
        ImageView image;
        TextView title;
        TextView ggLabel;
        TextView colorLabel;
        TextView priceValue;
        TextView numValue;
        CheckBox checkBox;
    }
}
