/*
 * Shows goods as rows, each with a name, a rounded image and its own nested SKU list.
 * ShopGoodsAdapter builds one of these for its fallback shop row and passes its SKU listener,
 * which every row hands to a new SkuListAdapter. Row clicks go through GoodsListItemClickListener,
 * which reads goodsList and context back from this adapter.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.ListViewForScrollView;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 商品列表适配器，每个商品下显示其 SKU 列表。
 */
public class GoodsListAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared by all instances: stub, empty-URL and failed loads all show default_img, bitmaps are
     * cached in memory and on disc, and corners are drawn rounded.
     */
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
            .showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(20)).build();
    /**
     * Replaced on every bind of a row that has SKUs, so it only refers to the most recent row's
     * adapter; each row keeps its own adapter through setAdapter.
     */
    private SkuListAdapter skuAdapter=null;
    private LayoutInflater inflater;
    /**
     * Package-private so GoodsListItemClickListener can read the goods and start activities; the
     * list is kept by reference, not copied.
     */
    List<GoodsMV> goodsList;
    Context context;
    private ValueCallback<SkuMV> skuCallback;
    /**
     * One listener instance serves every row's image load.
     */
    private ImageLoadingListener imageListener = new ImageFadeListener();

    public GoodsListAdapter(Context context, List<GoodsMV> goodsList, ValueCallback<SkuMV> skuCallback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
        this.skuCallback = skuCallback;
    }


    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    /**
     * 获取一个item实例,以下是显示产品叠加这一块。
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsViewHolder holder;
        if (convertView != null) {
            // 此处的holder是将保存在控件中的view取出来。
            holder = (GoodsViewHolder) convertView.getTag();
        } else {
        	
        	// 初始化控件。
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_purchase_add, null);
            holder = new GoodsViewHolder();
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.purchase_goods_name);
            holder.productListView = (ListView) convertView.findViewById(R.id.purchase_product_list);
            holder.goodsCheckBox = (CheckBox) convertView.findViewById(R.id.purchase_goods_checkbox);
            holder.goodsImageView = (ImageView) convertView.findViewById(R.id.purchase_goods_Img);
            convertView.setTag(holder);
        }
        // A new click listener is set on every bind because a recycled row may now stand for a
        // different position.
        convertView.setOnClickListener(new GoodsListItemClickListener(this,  position));
        holder.goodsNameView.setText(goodsList.get(position).getGoodsName());
        imageLoader.displayImage(goodsList.get(position).getGoodsPic(), holder.goodsImageView, displayOptions, imageListener);
        GoodsMV goods = goodsList.get(position);
        // Goods with no SKUs clear any SKU adapter the recycled row already had.
        if (goods.getSkuList() != null && goods.getSkuList().size() > 0) {
            // Each bind builds a fresh SKU adapter and passes null for the check-state map that
            // ShopGoodsAdapter supplies in its own rows.
            skuAdapter = new SkuListAdapter(context, skuCallback);
            holder.productListView.setAdapter(skuAdapter);
            skuAdapter.setData(context, goods,null);

        } else {
            holder.productListView.setAdapter(null);
        }
        // Runs after the nested list's adapter is set or cleared, so the helper works from the
        // row's current SKU list.
        CommonUtils.setListViewHeight(holder.productListView);
        return convertView;
    }


    // 定义一个holder类，用来保存产品的各种信息。
    class GoodsViewHolder {
        /**
         * getView fills only goodsNameView, productListView, goodsCheckBox and goodsImageView; the
         * other fields stay null in this adapter.
         */
        public TextView goodsNameView;
        public TextView statusText;
        public TextView headerText;
        public TextView subtitleText;
        public TextView priceText;
        public CheckBox checkBoxA; // 多选按钮。
        public CheckBox checkBoxB; // 还是多选按钮。
        public CheckBox goodsCheckBox; // 产品前面的多选框。
        public LinearLayout priceLadderLayout;
        public ListView productListView; // 产品listview
        public ImageView goodsImageView; // 产品图片
        public ListViewForScrollView scrollListView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when goodsList is reordered.
        return position;
    }

    private static class ImageFadeListener extends SimpleImageLoadingListener {

        /**
         * Static, so it is shared by every GoodsListAdapter but kept apart from ShopGoodsAdapter's
         * identically built list; entries are only ever added.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first completed load of a URL fades in; later loads of that URL, as
                // when a row is rebound, appear at once.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
}
