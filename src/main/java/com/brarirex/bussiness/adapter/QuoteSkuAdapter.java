/*
 * Binds quote detail skus to rows from item_quote_detail_bg with a picture, name, two-decimal
 * price, quantity with unit, up to two description blocks and a status overlay. Rows are recycled
 * through a static holder in the view tag, so each bind sets the visibility and background of the
 * description views and the state of the status text and overlay view. Off-shelf status takes
 * priority over low inventory. The list comes from the first constructor or later from setSkus,
 * and getSkus hands back that same list.
 */
package com.brarirex.bussiness.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.QuoteDetailBean;
import com.brarirex.util.CommonUtils;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

public class QuoteSkuAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Activity activity;
    /**
     * This stays null under the Context constructor until setSkus is called, and getCount treats
     * null as zero rows.
     */
    private List<QuoteDetailBean.Sku> skus;
    private DisplayImageOptions displayOptions;
    private static final String TAG = "j";

    public QuoteSkuAdapter(Activity activity, List<QuoteDetailBean.Sku> skus) {
        this.activity = activity;
        this.skus = skus;
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image_default)
                .showImageOnFail(R.drawable.no_image_default)
                .showImageForEmptyUri(R.drawable.no_image_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * The context must be an Activity or this cast throws ClassCastException; description
     * backgrounds are later read from this activity's resources.
     */
    public QuoteSkuAdapter(Context context) {
        this.activity = (Activity) context;
    }

    @Override
    public int getCount() {
        return skus == null ? 0 : skus.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the held list itself, so callers see and can change the same entries the rows show.
     */
    public List<QuoteDetailBean.Sku> getSkus() {
        return skus;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QuoteSkuHolder holder;
        if (view == null) {
            Log.i(TAG, "加载新的布局"+i);
            view = View.inflate(activity, R.layout.item_quote_detail_bg, null);

            holder = new QuoteSkuHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_msg_img);
            holder.title = (TextView) view.findViewById(R.id.tv_msg_title);
            holder.ggLabel = (TextView) view.findViewById(R.id.tv_gg);
            holder.colorLabel = (TextView) view.findViewById(R.id.tv_color);
            holder.ggValue = (TextView) view.findViewById(R.id.tv_gg_value);
            holder.colorValue = (TextView) view.findViewById(R.id.tv_color_value);
            holder.priceValue = (TextView) view.findViewById(R.id.tv_price_value);
            holder.numValue = (TextView) view.findViewById(R.id.tv_num_value);
            holder.disableText = (TextView) view.findViewById(R.id.isDisable);
            holder.colorLayout = (LinearLayout) view.findViewById(R.id.ll_color);
            holder.ggLayout = (LinearLayout) view.findViewById(R.id.ll_gg);
            holder.writeView = view.findViewById(R.id.view_write);
            view.setTag(holder);
        } else {
            Log.i(TAG, "复用历史缓存"+i);
            holder = (QuoteSkuHolder) view.getTag();
        }

        // The default drawable covers loading, failure and an empty picture URL; bitmaps are
        // cached in memory and on disk as RGB_565.
        imageLoader.displayImage(skus.get(i).getPicUrl(), holder.image, displayOptions);

        holder.title.setText(skus.get(i).getSkuName());
        // The price is turned into text, passed through CommonUtils.formatTwoDecimals, then
        // prefixed with ¥.
        holder.priceValue.setText("¥" + CommonUtils.formatTwoDecimals(skus.get(i).getPrice()+""));

        // A null unit becomes an empty string so the concatenation does not append the word
        // "null": a count of 3 with no unit shows "3", not "3null".
        String tempSkuUnit = skus.get(i).getQuoDetailUnit() == null ? "" : skus.get(i).getQuoDetailUnit();
        holder.numValue.setText(skus.get(i).getSkuNum() + tempSkuUnit);

        if (skus.get(i).getSkuDescList() != null && skus.get(i).getSkuDescList().size() > 0) {

            // With one description only the first pair is used and the second block loses its
            // background; its label and value are hidden.
            if(skus.get(i).getSkuDescList().size() == 1){
                holder.ggLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue_normal));
                holder.colorLayout.setBackgroundDrawable(null);
                holder.colorLabel.setVisibility(View.GONE);
                holder.colorValue.setVisibility(View.GONE);
                holder.ggLabel.setVisibility(View.VISIBLE);
                holder.ggValue.setVisibility(View.VISIBLE);
                holder.ggLabel.setText(skus.get(i).getSkuDescList().get(0).getName());
                holder.ggValue.setText(skus.get(i).getSkuDescList().get(0).getValue());
            }else if(skus.get(i).getSkuDescList().size() == 2){
                holder.colorLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue_normal));
                holder.ggLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue_normal));
                holder.ggLabel.setVisibility(View.VISIBLE);
                holder.ggValue.setVisibility(View.VISIBLE);
                holder.ggLabel.setText(skus.get(i).getSkuDescList().get(0).getName()+"：");
                holder.ggValue.setText(skus.get(i).getSkuDescList().get(0).getValue());
                holder.colorLabel.setVisibility(View.VISIBLE);
                holder.colorValue.setVisibility(View.VISIBLE);
                holder.colorLabel.setText(skus.get(i).getSkuDescList().get(1).getName()+"：");
                holder.colorValue.setText(skus.get(i).getSkuDescList().get(1).getValue());
            }

        } else {
            // With a null or empty list both blocks lose their background and all four description
            // views are hidden.
            holder.colorLayout.setBackgroundDrawable(null);
            holder.ggLayout.setBackgroundDrawable(null);
            holder.ggLabel.setVisibility(View.GONE);
            holder.ggValue.setVisibility(View.GONE);
            holder.colorLabel.setVisibility(View.GONE);
            holder.colorValue.setVisibility(View.GONE);
        }

        // The text is hidden first so a recycled row drops its old status. An off-shelf sku shows
        // "已下架" and skips the inventory check; an on-shelf sku shows "库存不足" only when isInventory
        // is false. writeView is visible exactly when the status text is.
        holder.disableText.setVisibility(View.GONE);
        if (skus.get(i).isGoodsStatus()) {
            holder.disableText.setText("已下架");
            holder.disableText.setVisibility(View.VISIBLE);
            holder.writeView.setVisibility(View.VISIBLE);
        } else {
            holder.writeView.setVisibility(View.GONE);
            if (!skus.get(i).isInventory()) {
                holder.disableText.setText("库存不足");
                holder.disableText.setVisibility(View.VISIBLE);
                holder.writeView.setVisibility(View.VISIBLE);
            }
        }



        return view;
    }

    /**
     * Replaces the list and rebinds; under the Context constructor this is how rows first get
     * data.
     */
    public void setSkus(List<QuoteDetailBean.Sku> skus) {
        this.skus = skus;
        notifyDataSetChanged();
    }

    /**
     * Being static, each holder carries no reference to the adapter instance.
     */
    static class QuoteSkuHolder {
        ImageView image;
        TextView title;
        TextView ggLabel;
        TextView colorLabel;
        TextView disableText;
        TextView ggValue;
        TextView colorValue;
        LinearLayout colorLayout;
        LinearLayout ggLayout;
        TextView priceValue;
        TextView numValue;
        View writeView;
    }
}
