/*
 * Drives an order confirmation list. Each group is a shop, and each child is one SKU; the SKUs of
 * all goods in a shop are flattened into one run of child positions. getChild walks the goods list
 * to map a flat position back to its SKU and links the SKU to its goods. getChildView then shows
 * goods details only on the first SKU of each goods and the message box only on the shop's last
 * child, and it wires the listeners for chat, shop details, product details, expected date and
 * message saving. Those listener classes reach back into this adapter's context, preferences and
 * updateExpectDate, which posts a chosen date to the server.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.PurchaseShopBean.ShopListBean;
import com.brarirex.bean.PurchaseShopBean.ShopListBean.GoodsListBean;
import com.brarirex.bean.PurchaseShopBean.ShopListBean.GoodsListBean.SkuListBean;
import com.brarirex.util.CommonUtils;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseShopAdapter extends BaseExpandableListAdapter {
    /**
     * Package-visible so the listener classes can start activities, show toasts and load strings
     * with it.
     */
    Context context;
    /**
     * Starts empty so the counts are zero before setShops. setShops stores the caller's list
     * reference as is.
     */
    private List<ShopListBean> shops = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Holds the first child position of each goods id. Goods details are drawn only on that
     * row, and the map is cleared in setShops.
     */
    Map<String, Integer> skuIndexByGoodsId = new HashMap();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * A single listener serves every row, so its record of faded-in URLs covers the whole list.
     */
    private ImageLoadingListener imageLoadingListener = new ImageLoadListener(this);
    /**
     * Shows the default picture while loading, for an empty URL and on failure. Images are cached
     * in memory and on disc and are drawn with a corner radius of 20.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img).showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20)).build();
    /**
     * Opened on the "userInit" file. updateExpectDate reads userId from it, and
     * ImButtonClickListener reads the sub-account rights.
     */
    MSharedPreferences preferences;

    /**
     * Called with the date string chosen in DateSelectDialog.
     */
    public interface ExpectDateCallback {
        void onDateSelected(String str);
    }

    class ChildViewHolder {
        View greyLine;
        View goodsLayout;
        ImageView goodsIcon;
        TextView goodsNameText;
        View inputLayout;
        EditText messageEdit;
        TextView serviceDateText;
        TextView skuNameText;
        TextView skuPriceText;
        /**
         * The price text's original colors are saved when the row is inflated. A type-1 price can
         * then restore them after the recycled row was painted red.
         */
        ColorStateList skuPriceColors;
        TextView taxRateText;

        ChildViewHolder() {
        }
    }

    class GroupViewHolder {
        TextView imIconButton;
        TextView shopNameText;

        GroupViewHolder() {
        }
    }

    public PurchaseShopAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.preferences = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
    }

    /**
     * A null list would make getGroupCount throw, even though getChildrenCount tolerates null.
     */
    public void setShops(List<ShopListBean> shops) {
        this.shops = shops;
        this.skuIndexByGoodsId.clear();
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return this.shops.size();
    }

    /**
     * Returns the total number of SKUs across the shop's goods; goods with a null or empty SKU
     * list add nothing. A missing or out-of-range group gives 0. Example: goods A has 2 SKUs and
     * goods B has 3, so the count is 5.
     */
    public int getChildrenCount(int groupPosition) {
        ShopListBean shop = (this.shops == null || this.shops.isEmpty() || this.shops.size() <= groupPosition) ? null : this.shops.get(groupPosition);
        List<GoodsListBean> goodses = null;
        if (shop != null) {
            goodses = shop.getGoodsList();
        }
        int count = 0;
        if (!(goodses == null || goodses.isEmpty())) {
            for (GoodsListBean goods : goodses) {
                List<SkuListBean> skus = goods.getSkuList();
                if (!(skus == null || skus.isEmpty())) {
                    count += skus.size();
                }
            }
        }
        return count;
    }

    public Object getGroup(int groupPosition) {
        return this.shops.get(groupPosition);
    }

    /**
     * Maps a flat child position to a SKU by subtracting each goods' SKU count until the position
     * falls inside one list. Example: goods A has 2 SKUs and goods B has 3; position 3 passes A,
     * becomes 1, and returns B's second SKU. A position at or past the total returns null.
     */
    public Object getChild(int groupPosition, int childPosition) {
        List<GoodsListBean> goodsList = ((ShopListBean) getGroup(groupPosition)).getGoodsList();
        for (GoodsListBean goods : goodsList) {
            List<SkuListBean> skus = goods.getSkuList();
            if (skus != null && childPosition < skus.size()) {
                SkuListBean sku = skus.get(childPosition);
                GoodsListBean goodsListBean = sku.getGoodsListBean();
                // Links the SKU to the goods it came from when the link is missing or its goods id
                // is empty or one character long, so getChildView can read goods fields from the
                // SKU.
                if (goodsListBean == null || TextUtils.isEmpty(goodsListBean.getGoodsId()) || goodsListBean.getGoodsId().length() <= 1) {
                    sku.setGoodsListBean(goods);
                }
                return sku;
            }
            // A goods with a null SKU list is skipped without shifting the position.
            if (skus != null) {
                childPosition -= skus.size();
            }
        }
        return null;
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * Ids are bare positions and hasStableIds is false, so the list view cannot follow rows across
     * data changes.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder shopNameVH;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.new_confirmorder_item_group_layout, null);
            shopNameVH = new GroupViewHolder();
            shopNameVH.shopNameText = (TextView) view.findViewById(R.id.shop_name_tv);
            shopNameVH.imIconButton = (TextView) view.findViewById(R.id.im_icon_btn);
            view.setTag(shopNameVH);
        } else {
            view = convertView;
            shopNameVH = (GroupViewHolder) convertView.getTag();
        }
        ShopListBean shop = (ShopListBean) getGroup(groupPosition);
        // Fresh listeners are made on each bind, so a recycled group row always acts on the shop
        // it now shows.
        shopNameVH.shopNameText.setOnClickListener(new ShopNameClickListener(this, shop));
        shopNameVH.shopNameText.setText(shop.getShopName());
        shopNameVH.imIconButton.setOnClickListener(new ImButtonClickListener(this, shop));
        return view;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder goodsVH;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.new_confirmorder_item_child_layout, null);
            goodsVH = new ChildViewHolder();
            goodsVH.greyLine = view.findViewById(R.id.grey_line);
            goodsVH.goodsLayout = view.findViewById(R.id.goods_layout);
            goodsVH.inputLayout = view.findViewById(R.id.layout_input);
            goodsVH.goodsNameText = (TextView) view.findViewById(R.id.goods_name_tv);
            goodsVH.skuNameText = (TextView) view.findViewById(R.id.sku_name_tv);
            goodsVH.skuPriceText = (TextView) view.findViewById(R.id.sku_price_number_tv);
            goodsVH.skuPriceColors = goodsVH.skuPriceText.getTextColors();
            goodsVH.serviceDateText = (TextView) view.findViewById(R.id.date_of_service_tv);
            goodsVH.messageEdit = (EditText) view.findViewById(R.id.leave_message);
            goodsVH.goodsIcon = (ImageView) view.findViewById(R.id.goods_icon_iv);
            goodsVH.taxRateText = (TextView) view.findViewById(R.id.taxRate_tv);
            view.setTag(goodsVH);
        } else {
            view = convertView;
            goodsVH = (ChildViewHolder) convertView.getTag();
        }
        // This depends on getChild finding a SKU. A position past the shop's SKU total would
        // return null and fail on the next line.
        SkuListBean sku = (SkuListBean) getChild(groupPosition, childPosition);
        GoodsListBean skuGoods = sku.getGoodsListBean();
        String imageUrl = CommonUtils.toThumbnailUrl240(skuGoods.getGoodsPic());
        this.imageLoader.displayImage(imageUrl, goodsVH.goodsIcon, this.displayOptions, this.imageLoadingListener);
        // The separator line is hidden only above the shop's first child.
        if (childPosition == 0) {
            goodsVH.greyLine.setVisibility(View.GONE);
        } else {
            goodsVH.greyLine.setVisibility(View.VISIBLE);
        }
        // The callback and the click listener are made on each bind, so a recycled row targets the
        // SKU it now shows.
        ExpectDateCallback callback = new ExpectDateListener(this, sku);
        goodsVH.serviceDateText.setOnClickListener(new ExpectDateClickListener(this, sku, callback));
        String goodsId = skuGoods.getGoodsId();
        // The first row of each goods shows the goods name block; later rows of the same goods hide it.
        boolean firstOfGoods = childPosition == 0 || !TextUtils.equals(goodsId, ((SkuListBean) getChild(groupPosition, childPosition - 1)).getGoodsListBean().getGoodsId());
        // The goods id is compared with that of the previous child, which works because getChild
        // keeps each goods' SKUs adjacent. Example: children A1, A2, B1 give true, false, true.
        // The first SKU's position is then recorded under its goods id.
        if (firstOfGoods) {
            this.skuIndexByGoodsId.put(goodsId, childPosition);
        }
        if (firstOfGoods) {
            goodsVH.goodsLayout.setVisibility(View.VISIBLE);
            goodsVH.goodsNameText.setText(skuGoods.getGoodsName());
            // The tax rate shown comes from the goods this row belongs to.
            goodsVH.taxRateText.setText("税率：" + skuGoods.getTaxRate());
        } else {
            goodsVH.goodsLayout.setVisibility(View.GONE);
        }
        // Joins the SKU descriptions with a space after each one, so the text ends with a space.
        // Example: "Red" and "L" give "Red L ". getSkuDesc must not return null.
        StringBuffer skuName = new StringBuffer();
        for (String desc : sku.getSkuDesc()) {
            skuName.append(desc + " ");
        }
        goodsVH.goodsNameText.setOnClickListener(new ProductClickListener(this, skuGoods));
        goodsVH.skuNameText.setText(skuName.toString());
        // Type 1 shows a tax-inclusive unit price in the original color, while types 2 and 3 show
        // group and agreement prices in red. Any other value leaves the text and color from the
        // recycled row unchanged.
        switch (sku.getTypePrice()) {
            case 1:
                // The price goes to formatTwoDecimals as a string, and a second line shows "x"
                // followed by the quantity.
                goodsVH.skuPriceText.setText("￥" + CommonUtils.formatTwoDecimals(sku.getUnitPrice() + "") + "（含税）\nx" + sku.getNum());
                goodsVH.skuPriceText.setTextColor(goodsVH.skuPriceColors);
                break;
            case 2:
                goodsVH.skuPriceText.setText("分组价：￥" + CommonUtils.formatTwoDecimals(sku.getUnitPrice() + "") + "\nx" + sku.getNum());
                goodsVH.skuPriceText.setTextColor(this.context.getResources().getColor(R.color.red));
                break;
            case 3:
                goodsVH.skuPriceText.setText("协议价：￥" + CommonUtils.formatTwoDecimals(sku.getUnitPrice() + "") + "\nx" + sku.getNum());
                goodsVH.skuPriceText.setTextColor(this.context.getResources().getColor(R.color.red));
                break;
        }
        String expectServiceTitle = this.context.getString(R.string.expected_service);
        Log.i("----", "getChildView: " + getCurrentDate().compareTo(sku.getExpectDate()));
        // The dates are compared as strings. This matches date order only when expectDate uses the
        // same zero-padded yyyy-MM-dd form. A date before today shows the prompt; today or later
        // shows the stored date.
        if (getCurrentDate().compareTo(sku.getExpectDate()) > 0) {
            goodsVH.serviceDateText.setText("请选择期望送达日期");
        } else {
            goodsVH.serviceDateText.setText(expectServiceTitle + "\n" + sku.getExpectDate());
        }
        // Recomputes the shop's SKU total the same way getChildrenCount does, so the message input
        // shows only on the last child. Example: with 5 SKUs, only child 4 shows it.
        List<GoodsListBean> goods = ((ShopListBean) getGroup(groupPosition)).getGoodsList();
        if (goods == null || goods.isEmpty()) {
            goodsVH.inputLayout.setVisibility(View.GONE);
        } else {
            int sum = 0;
            for (GoodsListBean good : goods) {
                List<SkuListBean> skus = good.getSkuList();
                if (!(skus == null || skus.isEmpty())) {
                    sum += skus.size();
                }
            }
            if (childPosition == sum - 1) {
                goodsVH.inputLayout.setVisibility(View.VISIBLE);
            } else {
                goodsVH.inputLayout.setVisibility(View.GONE);
            }
        }
        // The listener is keyed by group position, so the message is saved to this row's shop.
        goodsVH.messageEdit.setOnFocusChangeListener(new MessageFocusListener(this, groupPosition));
        return view;
    }

    /**
     * Builds today's date as yyyy-MM-dd from Calendar fields YEAR, MONTH and DAY_OF_MONTH; MONTH
     * is zero-based, hence the +1. Example: March 7 gives month "3", padded to "03", and day "07".
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        String y = c.get(1) + "";
        String m = (c.get(2) + 1) + "";
        String d = c.get(5) + "";
        Log.i("-", "getTimeString: " + m.length());
        return y + "-" + (m.length() < 2 ? "0" + m : m) + "-" + (d.length() < 2 ? "0" + d : d);
    }

    /**
     * Sends a cart item's new expected date to the server, but only when a non-blank userId is
     * stored; otherwise nothing is sent. The JSON payload names the service and method and carries
     * userId, cartItemId, skuId and the date. It is posted as the single form field "AR-WI", and
     * RequestCallback handles the reply.
     */
    final void updateExpectDate(String date, SkuListBean sku) {
        String userId = this.preferences.getString("userId", "");
        Log.i("TAG", "用户名： " + userId);
        if (CommonUtils.isNotBlank(userId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("AR-S", "MAS-S-CART-ShoppingCart");
                json.put("AR-S-M", "updateExpectDate");
                json.put("userId", userId);
                json.put("cartItemId", sku.getCartItemId());
                json.put("skuId", sku.getSkuId());
                json.put("expectDate", date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", json.toString());
            System.out.println(json.toString());
            YYRequest.post(this.context, "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new RequestCallback(this));
        }
    }
}
