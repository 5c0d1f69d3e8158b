/*
 * Binds quoted goods entries to list rows that show a picture, name, price, quantity and up to two
 * sku strings. Rows are inflated from item_quote_detail once and then recycled, with their child
 * views cached in a holder kept in the view tag. In mode "0" a per-row list of check flags is
 * kept, and setCheckMode shows or hides the checkboxes. Each shown checkbox gets a
 * SellerCheckListener that flips its flag and rebinds. In mode "1" the checkbox is hidden on every
 * bind.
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
import com.brarirex.bean.QuoteDetailOfPriceBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuoteDetailSellerAdapter extends BaseAdapter {

    private List<QuoteDetailOfPriceBean.GoodsBean> goodsList = new ArrayList<QuoteDetailOfPriceBean.GoodsBean>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Check flags by row position, each 0 or 1. Only the constructor fills them, and only in mode
     * "0", so there is one entry per goods item present at construction. The field is
     * package-private so SellerCheckListener can read and set it.
     */
    List<Integer> checkedStates = new ArrayList<Integer>();
    private String mode;
    private static final String TAG = "k";
    private boolean checkMode = false;
    Activity activity;
    private DisplayImageOptions displayOptions;

    public QuoteDetailSellerAdapter(Activity activity, List<QuoteDetailOfPriceBean.GoodsBean> goodsList, String mode) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.mode = mode;

        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Every row starts unchecked: three goods give [0, 0, 0]. Other modes leave the list
        // empty, and getView reads it only in mode "0".
        if (mode.equals("0")) {
            for (int i = 0; i < goodsList.size(); i++) {
                checkedStates.add(0);
            }
        }

    }

    public QuoteDetailSellerAdapter(Context context) {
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
        QuoteSellerHolder holder;
        // Only a freshly inflated row pays for the findViewById lookups; recycled rows reuse the
        // holder from their tag.
        if (view == null) {
            Log.i(TAG, "加载新的布局" + i);
            view = View.inflate(activity, R.layout.item_quote_detail, null);
            holder = new QuoteSellerHolder();

            holder.image = (ImageView) view.findViewById(R.id.iv_msg_img);
            holder.title = (TextView) view.findViewById(R.id.tv_msg_title);
            holder.ggValue = (TextView) view.findViewById(R.id.tv_gg_value);
            holder.colorValue = (TextView) view.findViewById(R.id.tv_color_value);
            holder.priceValue = (TextView) view.findViewById(R.id.tv_price_value);
            holder.numValue = (TextView) view.findViewById(R.id.tv_num_value);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check_btn);
            view.setTag(holder);
        } else {
            Log.i(TAG, "复用历史缓存" + i);
            holder = (QuoteSellerHolder) view.getTag();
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
                // now, not the one it was first created for.
                holder.checkBox.setOnClickListener(new SellerCheckListener(this,i));
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        }

        // While loading or on failure the image is the default drawable; bitmaps are cached in
        // memory and on disk and decoded as RGB_565.
        imageLoader.displayImage(goodsList.get(i).getGoodsPic(), holder.image, displayOptions);
        holder.title.setText(goodsList.get(i).getGoodsName());

        holder.priceValue.setText("" + goodsList.get(i).getPrice());
        holder.numValue.setText(goodsList.get(i).getNum());
        // Two sku strings fill ggValue and colorValue in order, and one fills ggValue only. A null
        // list or any other size leaves both text fields unchanged.
        if (goodsList.get(i).getSku() != null) {
            if (goodsList.get(i).getSku().size() == 2) {
                holder.ggValue.setText(goodsList.get(i).getSku().get(0));
                holder.colorValue.setText(goodsList.get(i).getSku().get(1));
            } else if (goodsList.get(i).getSku().size() == 1) {
                holder.ggValue.setText(goodsList.get(i).getSku().get(0));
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

    class QuoteSellerHolder {
        ImageView image;
        TextView title;
        TextView ggValue;
        TextView colorValue;
        TextView priceValue;
        TextView numValue;
        CheckBox checkBox;
    }
}
