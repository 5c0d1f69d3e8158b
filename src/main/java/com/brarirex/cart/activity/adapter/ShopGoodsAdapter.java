/*
 * Drives an expandable cart list whose groups are shops and whose children are goods, each goods
 * row nesting its own SKU list. Data sits in two static lists set by setData: groupList feeds shop
 * headers and child rows, and shopList is shown, as one nested goods list inside a header, only
 * when a group has no groupList entry. Clicking a shop checkbox runs applyCheckState, which
 * updates SKU states, collects checked items into JSON and posts them for the stored user, with
 * success calling shopCallback.reset. setData must run before rows bind, since it creates the SKU
 * listener passed to every nested adapter.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.ShopMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.NoScrollListview;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.FadeInBitmapDisplayer;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.imageloader.core.listener.SimpleImageLoadingListener;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsAdapter extends BaseExpandableListAdapter {

    /**
     * Shared by all instances and built the same way as in GoodsListAdapter: default_img for stub,
     * empty and failed loads, memory and disc caching, rounded corners.
     */
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_img).showImageForEmptyUri(R.drawable.default_img)
            .showImageOnFail(R.drawable.default_img).cacheInMemory(true).cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(20)).build();
    Context context;
    /**
     * Both lists are static, so every instance and the click listeners reading
     * ShopGoodsAdapter.groupList see whatever setData last stored.
     */
    public static ArrayList<ShopMV> shopList;
    public static ArrayList<ShopMV> groupList;
    /**
     * Reset after a successful check-state post and whenever SkuCheckListener.reset is called.
     */
    ValueCallback<ShopMV> shopCallback;
    /**
     * Created only in setData; rows bound before that hand a null listener to their nested
     * adapters.
     */
    private SkuCheckListener skuListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener imageListener = new ImageFadeListener();
    /**
     * 记录选中状态的集合
     */
    private HashMap<String, Boolean> checkStates;
    public CheckBox selectAllBox;


    /**
     * 设置数据
     * @param context
     * @param groups
     * @param shops
     */
    public void setData(Context context, ArrayList<ShopMV> groups, ArrayList<ShopMV> shops) {
        this.context = context;
        skuListener = new SkuCheckListener();
        // Stores both lists by reference in the static fields, replacing them for every instance.
        shopList = shops;
        groupList = groups;
    }

    /**
     * 创建适配器
     * @param context 上下文
     * @param shopCallback 商品监听器
     * @param selectAllBox 全选选择框
     */
    public ShopGoodsAdapter(ValueCallback<ShopMV> shopCallback, CheckBox selectAllBox, Context context) {
        super();
        this.context=context;
        this.shopCallback = shopCallback;
        checkStates = new HashMap<String, Boolean>();
        this.selectAllBox = selectAllBox;
    }

    @Override
    public int getGroupCount() {
        // Worked cases: groupList of 3 with shopList of 5 gives 3; groupList of 3 alone gives 3;
        // empty groupList with shopList of 2 gives 1; neither gives 0.
        if (groupList != null && groupList.size() > 0 && shopList != null && shopList.size() > 0) {
            return groupList.size();
        } else if (groupList != null && groupList.size() > 0) {
            return groupList.size();
        } else if (shopList != null && shopList.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception, such as a null groupList with an empty shopList or a position past
        // groupList's end, is caught and gives 0 children.
        try {
            if (groupList != null && groupList.size() > 0 && shopList != null && shopList.size() > 0) {
                // Group n reads groupList[n], the same entry getChildView binds.
                return groupList.get(groupPosition).getGoodsList().size();
            }else if (shopList != null && shopList.size() > 0) {
                // With only shopList filled, groups have no children because their goods show
                // inside the group row's nested list.
                Log.i("Adapter", "ChildrenCount 1 :"+0);
                return 0;
            } else if (groupList.get(groupPosition).getGoodsList().size() > 0) {
                Log.i("Adapter", "ChildrenCount 2 :" + groupList.get(groupPosition).getGoodsList().size());
                return groupList.get(groupPosition).getGoodsList().size();
            } else {
                Log.i("Adapter", "ChildrenCount 3:"+0);
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Adapter", "ChildrenCount 4:"+0);
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Out-of-range group or child positions give null instead of throwing.
        if (!groupList.isEmpty() && groupList.size() > groupPosition) {
            List<GoodsMV> childList = groupList.get(groupPosition).getGoodsList();
            if (!childList.isEmpty() && childList.size() > childPosition) {
                return childList.get(childPosition);
            } else {
                return null;
            }
        } else
            return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (child 0 of every shop has id 0), which fits hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AppLog.logInfo(getClass(), "getGroupView：" + getGroupCount());
        final ShopGoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase, null);
            holder = new ShopGoodsViewHolder();
            holder.shopInfoLayout = (LinearLayout) convertView.findViewById(R.id.viewShow);
            holder.merchantCheckBox = (CheckBox) convertView.findViewById(R.id.merchant_name);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.merchant_tv_name);
            holder.shopListView = (NoScrollListview) convertView.findViewById(R.id.mListView);
            convertView.setTag(holder);
        } else {
            holder = (ShopGoodsViewHolder) convertView.getTag();
        }
        // Group positions inside groupList get a shop header, and the nested goods list is hidden.
        if (groupList.size() > groupPosition) {
            holder.shopListView.setVisibility(View.GONE);
            holder.merchantCheckBox.setVisibility(View.VISIBLE);
            holder.shopNameView.setVisibility(View.VISIBLE);
            bindGroupHeader(groupPosition, holder);
        } else if(shopList != null&& shopList.size() > 0) {
            // Fallback when the group has no groupList entry: the header's name and checkbox are
            // hidden and the nested list shows shopList goods instead.
            holder.shopListView.setVisibility(View.VISIBLE);
            holder.merchantCheckBox.setVisibility(View.GONE);
            holder.shopNameView.setVisibility(View.GONE);
            // getGroupCount returns 1 when groupList is empty, so the only position here is 0 and
            // it picks shopList[0] (0 % 3 = 0 for three shops).
            int lastIndex = groupPosition % shopList.size();
            // A new GoodsListAdapter is built on each bind with the shared SKU listener.
            GoodsListAdapter goodsAdapter = new GoodsListAdapter(context, shopList.get(lastIndex).getGoodsList(), skuListener);
            holder.shopListView.setAdapter(goodsAdapter);
        }else{
            // Every branch sets all three visibilities because a recycled header may have been
            // bound in another mode.
            holder.shopListView.setVisibility(View.VISIBLE);
            holder.merchantCheckBox.setVisibility(View.GONE);
            holder.shopNameView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void bindGroupHeader(final int groupPosition, ShopGoodsViewHolder holder) {
        holder.shopNameView.setText(groupList.get(groupPosition).getShopName());
        // Listeners are recreated on each bind so they carry the current group position.
        holder.shopNameView.setOnClickListener(new ProviderDetailsClickListener(this, groupPosition));
        // The first shop hides shopInfoLayout; every later shop shows it.
        if (groupPosition == 0) {
            holder.shopInfoLayout.setVisibility(View.GONE);
        } else {
            holder.shopInfoLayout.setVisibility(View.VISIBLE);
        }
        // The state comes from isGoodsMV flags set when child rows bind, so it reflects the
        // children as of their last bind; setChecked does not fire the click listener, so no post
        // is sent here.
        holder.merchantCheckBox.setChecked(isGroupAllChecked(groupPosition, groupList));
        holder.merchantCheckBox.setOnClickListener(new GroupCheckListener(this, groupPosition));
    }

    /**
     * The goods and SKU lists of every shop must be non-null, as their sizes are read directly.
     */
    void applyCheckState(List<ShopMV> groupList, boolean isChecked, int groupPosition) {
        JSONArray checkStateArray = new JSONArray();
        for (int i = 0; i < groupList.size(); i++) {
            for (int j = 0; j < groupList.get(i).getGoodsList().size(); j++) {
                for (int k = 0; k < groupList.get(i).getGoodsList().get(j).getSkuList().size(); k++) {
                    // SKUs in the clicked shop are always visited; elsewhere only SKUs of goods
                    // whose isGoodsMV flag is true. Example: checking shop 1, with shop 0 holding
                    // goods A (flag true, SKUs a1, a2 checked) and B (flag false, b1 checked) and
                    // shop 1 holding c1, c2, sends a1, a2, c1, c2 but not b1.
                    if (groupPosition == i || groupList.get(i).getGoodsList().get(j).isGoodsMV()) {
                        // Only the clicked shop's SKUs take the new state; unchecking that shop
                        // means none of its SKUs are sent.
                        if (groupPosition == i) {
                            groupList.get(i).getGoodsList().get(j).getSkuList().get(k).setCheckState(isChecked);
                        }
                        if (groupList.get(i).getGoodsList().get(j).getSkuList().get(k).isCheckState()) {
                            JSONObject checkStateObj = new JSONObject();
                            try {
                                String cartItemId = groupList.get(i).getGoodsList().get(j).getSkuList().get(k).getCartItemId();
                                // When cartItemId is empty the object gets no fields but is still
                                // added to the array.
                                if(!TextUtils.isEmpty(cartItemId)){
                                    checkStateObj.put("cartItemId", cartItemId);
                                    checkStateObj.put("checkState", groupList.get(i).getGoodsList().get(j).getSkuList().get(k).isCheckState());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            checkStateArray.put(checkStateObj);
                        }
                    }
                }
            }

        }
        // The array goes to postCheckState even when it is empty.
        postCheckState(checkStateArray);
    }

    private void postCheckState(JSONArray checkStateArray) {
        // The user id comes from the userInit preferences; when isNotBlank rejects it, nothing is
        // sent and shopCallback is not reset.
        MSharedPreferences preferences = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
        String userId = preferences.getString("userId", "");
        Log.i("TAG", "用户名： " + userId);
        if (CommonUtils.isNotBlank(userId)) {
            JSONObject object = new JSONObject();
            try {
                // The request is one JSON object naming the service, method, user and
                // cartItemList, sent as the single AR-WI form parameter.
                object.put("AR-S", "MAS-S-CART-ShoppingCart");
                object.put("AR-S-M", "updateCheckState");
                object.put("userId", userId);
                object.put("cartItemList", checkStateArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", object.toString());
            System.out.println(object.toString());
            // CheckStateRequestListener calls shopCallback.reset on success; failures are ignored.
            YYRequest.post(context, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CheckStateRequestListener(this));
        }
    }

    private boolean isGroupAllChecked(int groupPosition, List<ShopMV> groupList) {
        if (groupList.size() >= groupPosition) {
            // Returns false at the first goods whose isGoodsMV flag is false, and a shop with no
            // goods counts as all checked. Example: flags true, false give false.
            for (int i = 0; i < groupList.get(groupPosition).getGoodsList().size(); i++) {
                if (!groupList.get(groupPosition).getGoodsList().get(i).isGoodsMV()) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AppLog.logInfo(getClass(), "getChildView的长度："+ getChildrenCount(groupPosition));
        final ShopGoodsViewHolder holder;
        // The child holder fills the goods, price-ladder and checked-count views; the shop header
        // fields stay null.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_add, null);
            holder = new ShopGoodsViewHolder();
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.purchase_goods_name);
            holder.productListView = (ListView) convertView.findViewById(R.id.purchase_product_list);
            holder.goodsCheckBox = (CheckBox) convertView.findViewById(R.id.purchase_goods_checkbox);
            holder.goodsImageView = (ImageView) convertView.findViewById(R.id.purchase_goods_Img);
            holder.priceLadderLayout = (LinearLayout) convertView.findViewById(R.id.priceladdermark_layout);
            holder.priceLadderNameView = (TextView) convertView.findViewById(R.id.priceladdermark_name);
            holder.checkedNumView = (TextView) convertView.findViewById(R.id.ischeckedNum_name);
            convertView.setTag(holder);
        } else {
            holder = (ShopGoodsViewHolder) convertView.getTag();
        }
        // Visibilities are reset on every bind because the row may be recycled from a position
        // with no goods; the goods checkbox stays INVISIBLE in all cases, so it still takes up its
        // space.
        if (groupList.size() > groupPosition) {
            if (groupList.get(groupPosition).getGoodsList().size() > childPosition) {
                holder.goodsNameView.setVisibility(View.VISIBLE);
                holder.productListView.setVisibility(View.VISIBLE);
                holder.goodsCheckBox.setVisibility(View.INVISIBLE);
                holder.goodsImageView.setVisibility(View.VISIBLE);
                // Passes groupList, which bindChildItem receives under the name shopList.
                bindChildItem(groupPosition, childPosition, convertView, holder, groupList);
            } else {
                holder.goodsNameView.setVisibility(View.GONE);
                holder.productListView.setVisibility(View.GONE);
                holder.goodsCheckBox.setVisibility(View.INVISIBLE);
                holder.goodsImageView.setVisibility(View.GONE);
            }
        } else {
            holder.goodsNameView.setVisibility(View.GONE);
            holder.productListView.setVisibility(View.GONE);
            holder.goodsCheckBox.setVisibility(View.INVISIBLE);
            holder.goodsImageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void bindChildItem(int groupPosition, final int childPosition, View convertView, final ShopGoodsViewHolder holder, final ArrayList<ShopMV> shopList) {
        // The shopList parameter shadows the static field; the caller passes groupList, so every
        // read here is from groupList.
        final GoodsMV goodsMV = shopList.get(groupPosition).getGoodsList().get(childPosition);
        convertView.setOnClickListener(new GoodsItemClickListener(this, shopList, groupPosition, childPosition));
        holder.goodsNameView.setText(goodsMV.getGoodsName());
        AppLog.logError(getClass(), "MOQ:" + goodsMV.getMoq()+"\n"+"Priceladdermark:"+goodsMV.getPriceladderMark());
        // Only goods whose mark equals "Y" show the price-ladder strip with MOQ and the checked
        // count; otherwise the strip is hidden, because rows are recycled.
        if("Y".equals(goodsMV.getPriceladderMark())){
            holder.priceLadderLayout.setVisibility(View.VISIBLE);
            holder.priceLadderNameView.setText("起订量："+goodsMV.getMoq());
            holder.checkedNumView.setText("已选："+goodsMV.getIscheckedNum());
        }else {
            holder.priceLadderLayout.setVisibility(View.GONE);
        }
        imageLoader.displayImage(shopList.get(groupPosition).getGoodsList().get(childPosition).getGoodsPic(), holder.goodsImageView, displayOptions, imageListener);
        GoodsMV goods = shopList.get(groupPosition).getGoodsList().get(childPosition);
        // Refreshes the goods' isGoodsMV flag from its SKUs on every bind; isGroupAllChecked and
        // applyCheckState read this flag, so it is only as current as the last bind.
        groupList.get(groupPosition).getGoodsList().get(childPosition).setGoodsMV(isAllSkuChecked(goods));
        if (goods.getSkuList() != null && goods.getSkuList().size() > 0) {
            // Each bind builds a fresh SKU adapter that shares this adapter's listener and
            // checkStates map, then hands it this adapter as well.
            SkuListAdapter skuAdapter = new SkuListAdapter(context, skuListener);
            holder.productListView.setAdapter(skuAdapter);
            skuAdapter.setData(context, goods, checkStates);
            skuAdapter.setListener(this);
        }
        CommonUtils.setListViewHeight(holder.productListView);
    }

    /**
     * True only when every SKU is checked. An empty or null SKU list also gives true.
     */
    private boolean isAllSkuChecked(GoodsMV goods) {
        boolean isChecked = true;
        for (int i = 0; goods.getSkuList() != null && i < goods.getSkuList().size(); i++) {
            if (!goods.getSkuList().get(i).isCheckState()) {
                isChecked = false;
                break;
            }
        }
        return isChecked;
    }

    class SkuCheckListener implements ValueCallback<SkuMV> {

        /**
         * Records a SKU item's check flag in checkStates under its id, replacing any earlier
         * value.
         */
        @Override
        public void setFlag(String itemId, boolean checked) {
            checkStates.put(itemId, checked);
        }

        @Override
        public void setValue(SkuMV newSku) {

        }

        @Override
        public void setProgress(double progress) {

        }

        @Override
        public void reset() {
            // Forwards reset to the callback given to the constructor.
            shopCallback.reset();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /*
     * 条目控件的持有者
     */
    public class ShopGoodsViewHolder {
        /**
         * One holder type serves both layouts: group rows fill shopInfoLayout, merchantCheckBox,
         * shopNameView and shopListView, child rows fill the seven goods views, and the rest stay
         * null.
         */
        public TextView goodsNameView, priceLadderNameView, checkedNumView, headerText, subtitleText, priceText,
                 shopNameView;
        public LinearLayout priceLadderLayout, shopInfoLayout;
        public ListView productListView;
        public ImageView goodsImageView;
        public CheckBox goodsCheckBox,merchantCheckBox,unusedCheckBox;
        public NoScrollListview shopListView;
    }

    private static class ImageFadeListener extends SimpleImageLoadingListener {

        /**
         * Static and separate from GoodsListAdapter's list, so a URL already faded there still
         * fades once here.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only a URL's first completed load in this adapter fades in; later loads appear
                // at once.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
}
