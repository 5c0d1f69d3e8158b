/*
 * Feeds an ExpandableListView with a shopping cart in which each group is a shop and each child
 * row is one sku, numbered in one run across all goods of that shop. setShopList swaps in a new
 * list, then syncCheckStates rebuilds checkedStates, sets each shop's checked flag and reports
 * whether the whole cart is checked, and then the rows are redrawn. Row clicks go to small
 * listener classes that share this adapter's context, prefs, checkedStates, shopList and
 * loadingController. When no userId is stored, those listeners write to the local LitePal
 * database; otherwise they send changes through CartGoodsApi. Server results come back to
 * onCheckedPriceChanged, which either asks for the cart list again or reinstalls the list and
 * reports the price.
 */
package com.brarirex.cart.activity.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.ShopMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.cart.activity.callback.CartActionListener;
import com.brarirex.cart.activity.callback.PriceCallback;
import com.brarirex.cart.activity.callback.ProgressListener;
import com.brarirex.cart.activity.helper.CartGoodsApi;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.CommonDialog;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;
import com.yy.imageloader.core.listener.ImageLoadingListener;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class CartExpandableAdapter extends BaseExpandableListAdapter implements PriceCallback {
    public static final String CART_ITEM_ID_KEY = "cartItemId";
    public static final int MAX_QUANTITY = 99999;

    /**
     * Keys are cartItemIds. After syncCheckStates it holds only checked skus, each mapped to true.
     * The click listeners add or remove entries, and toJsonArray turns the map into the payload
     * for updateCheckState.
     */
    Map<String, Boolean> checkedStates;
    private LayoutInflater inflater;
    private CartActionListener cartCallback;
    private ImageLoadingListener imageLoadingListener = new FadeInImageListener(this);
    /**
     * Maps a goodsId to the first child position drawn for it since group 0 was last drawn. Only
     * the row at that position shows the goods header, so several skus of one goods share one
     * header.
     */
    Map<String, Integer> goodsPositions = new HashMap<String, Integer>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Uses default_img for the stub, an empty URI and a failed load, caches in memory and on disk,
     * and rounds corners with radius 20.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_img)
            .showImageForEmptyUri(R.drawable.default_img)
            .showImageOnFail(R.drawable.default_img)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .displayer(new RoundedBitmapDisplayer(20))
            .build();
    /**
     * Starts empty, so the list shows no groups until setShopList is called.
     */
    List<ShopMV> shopList = new ArrayList<ShopMV>();

    Context context;

    public static final String CHECK_STATE_KEY = "checkState";
    MSharedPreferences prefs;
    ProgressListener loadingController;
    public static final int FLAG_ONE = 1;

    public CartExpandableAdapter(Context context, CartActionListener cartCallback, ProgressListener loadingController) {
        this.context = context;
        this.cartCallback = cartCallback;
        this.loadingController = loadingController;
        inflater = LayoutInflater.from(context);
        // The "userId" key in this preferences file picks the path: offline (database) when it is
        // empty, server when it is set.
        prefs = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
        checkedStates = new HashMap<String, Boolean>();
    }

    /**
     * Emits one object for each entry whose value is true, holding cartItemId and checkState;
     * false entries are skipped. Example: {"a"=true, "b"=false} gives
     * [{"cartItemId":"a","checkState":true}]. A null map returns null and an empty map returns an
     * empty array. If a put throws, the error goes to AppUtils.handleError and the partly filled
     * object is still added.
     */
    public JSONArray toJsonArray(Map<String, Boolean> map) {
        if (map != null) {
            JSONArray jsonArray = new JSONArray();
            for (Map.Entry<String, Boolean> iterable_element : map.entrySet()) {
                AppLog.logError(getClass(), "iterable_element.getValue():" + iterable_element.getValue());

                if (iterable_element.getValue()) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put(CART_ITEM_ID_KEY, iterable_element.getKey());
                        object.put(CHECK_STATE_KEY, iterable_element.getValue());
                    } catch (JSONException e) {
                        AppUtils.handleError(context, e);
                        e.printStackTrace();
                    }
                    jsonArray.put(object);

                }


            }
            return jsonArray;
        }

        return null;
    }

    /**
     * Marks every sku of the shop as checked in the map unless it is already present.
     *
     * @param shop
     * @param map
     */
    public void putSkuStates(ShopMV shop, Map<String, Boolean> map) {
        for (GoodsMV goods : shop.getGoodsList()) {
            for (SkuMV sku : goods.getSkuList()) {
                // Only ids missing from the map are added, so an entry already present, even one
                // set to false, keeps its value.
                if (!map.containsKey(sku.getCartItemId())) {
                    map.put(sku.getCartItemId(), true);

                }
            }
        }
    }

    /**
     * Copies the sku check states into the map and updates the checked state of each shop and of the whole cart.
     *
     * @param map  cartItemId to check state.
     * @param data shop list.
     */
    public void syncCheckStates(Map<String, Boolean> map, List<ShopMV> data) {
        // Counts the skus of each shop, subtracting unchecked invalid ones, and compares that
        // count with the number checked. Example: a shop has 3 skus: 2 checked, plus 1 invalid and
        // unchecked. Its count is 3 - 1 = 2, which equals 2 checked, so the shop is marked
        // checked. A valid unchecked sku would keep the count above the checked number and clear
        // the flag.
        int allShopsCount = 0;// init 0

        allShopsCount = data.size();
        Log.d("TAG", "allShopsCount: " + allShopsCount);

        int totalAllSKUNumber = 0;// init 0
        int sum2PurchaseALL = 0;
        // The map follows the list: lines no longer in the cart (deleted) leave it.
        map.clear();

        for (ShopMV shMV : data) {
            int totalSKUNumber = 0;// init 0

            //for Sku number
            int sum2Purchase = 0;
            for (GoodsMV goMV : shMV.getGoodsList()) {
                List<SkuMV> skuMVs = goMV.getSkuList();
                totalSKUNumber = totalSKUNumber + skuMVs.size();
                //sku 状态
                for (SkuMV sku : skuMVs) {
                    // Checked skus are written into the map; unchecked ones stay out of it.
                    if (sku.isCheckState()) {
                        sum2PurchaseALL++;
                        sum2Purchase++;
                        map.put(sku.getCartItemId(), sku.isCheckState());
                    } else {
                        if (!sku.getIsValid()) {// 失效的商品告诉减一。
                            totalSKUNumber = totalSKUNumber - 1;
                        } else {
                            if (map.containsKey(sku.getCartItemId())) { // 云端状态返回sku没选中则删除本地包含的sku
                                map.remove(sku.getCartItemId());
                            }
                        }
                    }
                }
            }
            totalAllSKUNumber = totalAllSKUNumber + totalSKUNumber;
            // A shop with no skus, or with only invalid unchecked ones, gives 0 == 0 and is marked
            // checked.
            if (totalSKUNumber == sum2Purchase) { // 状态表为全选时状态为true
                shMV.setChecked(true);
            } else {
                shMV.setChecked(false);  //  默认为false
            }

        }//end for
        Log.d("TAG", "shopCount: 0\n" + " allShopsCount" + "\ufffd\ufffd" + allShopsCount);
        // The whole-cart flag needs a positive count, so an empty cart, or one with only invalid
        // unchecked skus, reports false.
        if (totalAllSKUNumber > 0 && sum2PurchaseALL == totalAllSKUNumber) {
            cartCallback.onAllCheckedChanged(true);
        } else {
            cartCallback.onAllCheckedChanged(false);
        }
    }


    /**
     * Returns the holder from the most recent getChildView inflation, or null if no child row has
     * been inflated yet.
     */
    public ChildActionListener getListener() {
        return listener;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Turns a flat child position into a sku by walking the goods in order and subtracting
        // each sku list's size. Example: goods A has 2 skus and goods B has 3; position 3 skips A
        // (3 - 2 = 1) and returns B's sku at index 1. A position past the last sku returns null.
        // Each call also refreshes the goods total and mop_flag that getChildView reads.
        ShopMV shop = (ShopMV) this.getGroup(groupPosition);

        for (GoodsMV goods : shop.getGoodsList()) {
            List<SkuMV> skuList = goods.getSkuList();
            if (skuList != null && childPosition < skuList.size()) {
                SkuMV sku = skuList.get(childPosition);

                // Each call sets its goods' total to the summed num of the checked skus of the
                // goods that holds it, so fetching a row again gives the same total.
                GoodsMV goodsmv = sku.getGoodsmv();
                // A sku with no linked goods, or whose goods id is empty or one character long, is
                // linked to the goods being walked. Otherwise the total goes onto the sku's own
                // linked goods, still summed from the walked list.
                if (goodsmv == null || TextUtils.isEmpty(goodsmv.getGoodsId()) || goodsmv.getGoodsId().length() <= 1) {
                    goods.setTotalSKUNumber(checkedQuantity(skuList));

                    sku.setGoodsmv(goods);

                } else {
                    goodsmv.setTotalSKUNumber(checkedQuantity(skuList));
                }
                // Only the last sku of a goods gets mop_flag 1, so getChildView shows the
                // minimum-order block once per goods, under its last sku.
                if (childPosition < skuList.size() - 1) {
                    sku.setMop_flag(0);
                } else if (childPosition == skuList.size() - 1) {
                    sku.setMop_flag(FLAG_ONE);
                }
                return sku;
            } else if (skuList != null) {
                childPosition -= skuList.size();
            }
        }

        return null;
    }


    /**
     * Sums num over the checked skus only. Example: nums 2 (checked), 5 (unchecked) and 3
     * (checked) give 5.
     */
    private static int checkedQuantity(List<SkuMV> skuList) {
        int total = 0;
        for (SkuMV k : skuList) {
            if (k.isCheckState()) {
                total += k.getNum();
            }
        }
        return total;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids do not follow items when
        // the list changes.
        return childPosition;
    }

    private ChildActionListener listener;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder holder;
        // Reuses the holder stored in the view's tag. Every branch below resets visibility and
        // text, so a recycled row carries nothing over from its previous sku.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_purchase_item_child_layout, null);
            holder = new ChildViewHolder();
            // the most recently created holder becomes the adapter's listener
            setListener(holder);
            holder.invalidTv = (TextView) convertView.findViewById(R.id.invalid_tv);
            holder.goodsIcon = (ImageView) convertView.findViewById(R.id.goods_icon_iv);
            holder.goodsNameTv = ((TextView) convertView.findViewById(R.id.goods_name_tv));

            holder.invalidSkusLayout = convertView.findViewById(R.id.invalid_skus_layout);
            holder.invalidSkusTv = (TextView) convertView.findViewById(R.id.invalid_skus_tv);

            holder.clearInvalidSkusLayout = convertView.findViewById(R.id.clear_invalid_skus_layout);
            holder.clearInvalidSkusBtn = (Button) convertView.findViewById(R.id.clear_invalid_skus_btn);
            holder.normalLayout = convertView.findViewById(R.id.normal_layout);
            holder.selectSkuCb = (CheckBox) convertView.findViewById(R.id.select_sku_cb);
            holder.skuNameTv = (TextView) convertView.findViewById(R.id.sku_name);
            holder.skuPriceTv = (TextView) convertView.findViewById(R.id.sku_price);
            holder.expectedServiceTv = (TextView) convertView.findViewById(R.id.expected_service_tv);
            holder.stockTv = (TextView) convertView.findViewById(R.id.stock_tv);

            holder.reduceBtn = (Button) convertView.findViewById(R.id.reduce_tv);
            holder.editInput = (TextView) convertView.findViewById(R.id.edit_input);
            holder.addBtn = (Button) convertView.findViewById(R.id.add_tv);

            holder.stockLackTv = (TextView) convertView.findViewById(R.id.stock_lack_tv);
            holder.minOrderQtyTv = (TextView) convertView.findViewById(R.id.minimum_order_quantity_tv);
            holder.quantityTv = (TextView) convertView.findViewById(R.id.quantity_tv);
            holder.goodsLayout = convertView.findViewById(R.id.goods_layout);
            holder.minOrderLayout = convertView.findViewById(R.id.minimum_order_quantity_layout);
            holder.rateTv = (TextView) convertView.findViewById(R.id.tv_rate);


            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();

        }

        // getChild must run before goodsmv is read, because it may link the goods to the sku and
        // sets the checked total and mop_flag used below.
        final SkuMV s = (SkuMV) getChild(groupPosition, childPosition);

        final GoodsMV goodsmv = s.getGoodsmv();

        String thumbUrl = CommonUtils.toThumbnailUrl240(goodsmv.getGoodsPic());

        imageLoader.displayImage(thumbUrl, holder.goodsIcon, displayOptions, imageLoadingListener);


        if (s.isValid()) {// 该商品可用
            holder.invalidTv.setVisibility(View.GONE);
            holder.invalidSkusLayout.setVisibility(View.GONE);
            holder.clearInvalidSkusLayout.setVisibility(View.GONE);
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.minOrderLayout.setVisibility(View.VISIBLE);

            String goodsId = goodsmv.getGoodsId();

            // The first position seen for a goodsId since group 0 was drawn claims the header.
            // Example: a goods at rows 0 and 1 shows its name and tax rate on row 0 and hides the
            // header on row 1.
            if (!goodsPositions.containsKey(goodsId)) {
                goodsPositions.put(goodsId, childPosition);
            }

            if (goodsPositions.get(goodsId) == childPosition) {
                holder.goodsLayout.setVisibility(View.VISIBLE);
                holder.goodsNameTv.setText(goodsmv.getGoodsName());
                holder.invalidTv.setVisibility(View.INVISIBLE);

                holder.rateTv.setText("税率：" + CommonUtils.nullToEmpty(goodsmv.getTaxRate()));


            } else {
                holder.goodsLayout.setVisibility(View.GONE);
            }

            holder.goodsNameTv.setOnClickListener(new GoodsNameClickListener(this, goodsmv));

            // Joins the sku description parts, each followed by a space; for example ["Red", "XL"]
            // gives "Red XL ". An empty list falls back to the sku name.
            StringBuffer sbf = new StringBuffer();
            for (String m : s.getSkuDesc()) {
                sbf.append(m + " ");
            }

            if (sbf.toString().equals("")) {
                holder.skuNameTv.setText(s.getName());
            } else {
                holder.skuNameTv.setText(sbf.toString());
            }


            holder.skuPriceTv.setText("￥" + s.getUnitPrice() + "(含税)");
            holder.expectedServiceTv.setText(context.getString(R.string.expected_service) + s.getExpectDate());
            holder.stockTv.setText(context.getString(R.string.stock) + "：" + s.getInventoryActual());
            holder.editInput.setText("" + s.getNum());
            // A new dialog is made on each bind and handed to the edit listener, which shows it on
            // tap and closes it on continue.
            final CommonDialog numberDialog = new CommonDialog(context);

            holder.editInput.setOnClickListener(new SkuEditClickListener(this, numberDialog, s));

            // A checked row lacking stock raises the warning; setShopList resets it.
            if (s.getNum() > s.getInventoryActual()) {
                holder.stockLackTv.setVisibility(View.VISIBLE);
                if (s.isCheckState()) {
                    cartCallback.onSelectionChanged(true, "库存不足！");
                }
            } else {
                holder.stockLackTv.setVisibility(View.GONE);
            }
            // For tiered-price goods ("Y"), the minimum order block appears only on the row with
            // mop_flag 1. It warns when the goods' checked quantity is below moq and this sku is
            // checked. Example: moq 10 with checked nums 4 and 3 gives 7 < 10, so the warning
            // shows and the activity is told.
            if ("Y".equals(goodsmv.getPriceladderMark())) {//阶梯价商品
                    if (s.getMop_flag() == 1) {
                        holder.minOrderLayout.setVisibility(View.VISIBLE);
                        String result = String.format(context.getString(R.string.quantity), goodsmv.getMoq());
                        holder.quantityTv.setVisibility(View.VISIBLE);
                        holder.quantityTv.setText(result);
                        if (goodsmv.getTotalSKUNumber() >= goodsmv.getMoq()) {
                            holder.minOrderQtyTv.setVisibility(View.GONE);
                        } else if (goodsmv.getTotalSKUNumber() < goodsmv.getMoq() && s.isCheckState()) {
                            holder.minOrderQtyTv.setVisibility(View.VISIBLE);
                            if (s.isCheckState()) {
                                cartCallback.onSelectionChanged(true, "购买数量小于起订量！");
                            } else {
                                cartCallback.onSelectionChanged(false, null);
                            }
                        } else {
                            holder.minOrderQtyTv.setVisibility(View.GONE);
                        }
                    } else {
                        holder.minOrderLayout.setVisibility(View.GONE);
                    }
            } else {
                holder.minOrderLayout.setVisibility(View.GONE);
                holder.quantityTv.setVisibility(View.GONE);
            }
            holder.selectSkuCb.setChecked(s.isCheckState());


            // Listeners are rebuilt on each bind with the current sku, so a recycled row never
            // acts on the sku it showed before.
            holder.selectSkuCb.setOnClickListener(new SkuCheckClickListener(this, s));

            holder.reduceBtn.setOnClickListener(new DecreaseNumListener(this, s));
            holder.addBtn.setOnClickListener(new IncreaseNumListener(this, s));
        } else {
            // An invalid sku always shows its goods header, the invalid labels and the clear
            // button, and hides the tax rate, the quantity controls and the minimum-order block.
            holder.goodsLayout.setVisibility(View.VISIBLE);
            holder.invalidTv.setVisibility(View.VISIBLE);
            holder.invalidSkusLayout.setVisibility(View.VISIBLE);
            holder.invalidSkusTv.setText(s.getSkuNames());
            holder.goodsNameTv.setText(goodsmv.getGoodsName());
            holder.rateTv.setVisibility(View.GONE);
            holder.clearInvalidSkusLayout.setVisibility(View.VISIBLE);
            holder.normalLayout.setVisibility(View.GONE);
            holder.minOrderLayout.setVisibility(View.GONE);
            holder.clearInvalidSkusBtn.setOnClickListener(new ClearCartListener(this));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the skus across all goods of the shop, the same flat numbering getChild walks. An
        // out-of-range position, a missing shop, or empty or null lists add 0.
        Log.i("testtest", "getChildrenCount: " + "" + groupPosition);

        ShopMV shop = null;
        List<GoodsMV> goodsList = null;
        List<SkuMV> skuMVs;
        if (shopList != null && !shopList.isEmpty() && shopList.size() > groupPosition) {
            shop = shopList.get(groupPosition);
        }
        if (shop != null) {
            goodsList = shop.getGoodsList();
        }
        int total = 0;

        if (goodsList != null && !goodsList.isEmpty()) {
            for (GoodsMV goods : goodsList) {
                skuMVs = goods.getSkuList();
                if (skuMVs != null && !skuMVs.isEmpty()) {
                    total += skuMVs.size();
                }


            }
        }
        return total;

    }


    @Override
    public Object getGroup(int groupPosition) {
        return shopList.get(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return shopList.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // The goods-header claims in goodsPositions are reset whenever group 0 is drawn, so they
        // are worked out again from the top on each pass.
        if (groupPosition == 0) {
            goodsPositions.clear();
        }
        final ShopMV shopMV;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_purchase_item_group_layout, null);
            holder = new GroupViewHolder();
            holder.selectCb = ((CheckBox) convertView.findViewById(R.id.select_cb));
            holder.shopNameTv = ((TextView) convertView.findViewById(R.id.shop_name));

            holder.greyLine = convertView.findViewById(R.id.grey_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        shopMV = (ShopMV) getGroup(groupPosition);
        // A shop flagged invalid hides its checkbox. Otherwise the checkbox shows the checked flag
        // set by syncCheckStates and gets a fresh listener for this shop.
        if (shopMV.isIsinValid()) {
            //整个店铺失效
            holder.selectCb.setVisibility(View.GONE);
        } else {
            //店铺有效
            holder.selectCb.setVisibility(View.VISIBLE);
            holder.selectCb.setChecked(shopMV.isChecked());
            holder.selectCb.setOnClickListener(new ShopCheckListener(this, shopMV));
        }
        holder.shopNameTv.setText(shopMV.getShopName());
        // The separator line is hidden above the first shop only.
        if (groupPosition == 0) {
            holder.greyLine.setVisibility(View.GONE);
        } else {
            holder.greyLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setListener(ChildActionListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    public interface ChildActionListener {
        void onChildAction(int action);
    }

    /**
     * sku viewHolder
     */
    class ChildViewHolder implements ChildActionListener {
        TextView goodsNameTv;
        TextView invalidTv;

        ImageView goodsIcon;
        TextView invalidSkusTv;
        Button clearInvalidSkusBtn;
        CheckBox selectSkuCb;
        TextView skuNameTv;
        TextView skuPriceTv;
        TextView expectedServiceTv;
        TextView stockTv;
        Button reduceBtn;
        TextView editInput;

        Button addBtn;
        TextView stockLackTv;
        TextView minOrderQtyTv;
        TextView quantityTv;
        TextView rateTv;
        View invalidSkusLayout;
        View clearInvalidSkusLayout;
        View normalLayout;
        View minOrderLayout;
        View goodsLayout;


        @Override
        public void onChildAction(int action) {
        }
    }

    class GroupViewHolder {
        TextView shopNameTv;
        CheckBox selectCb;
        private View greyLine;
    }


    /**
     * Removes the ids of every sku of the shop from the map; ids that are not present are ignored.
     */
    public void removeSkuStates(ShopMV shopMV, Map<String, Boolean> map) {
        for (GoodsMV goods : shopMV.getGoodsList()) {
            for (SkuMV sku : goods.getSkuList()) {
                if (map.containsKey(sku.getCartItemId())) {
                    map.remove(sku.getCartItemId());
                }
            }
        }
    }

    /**
     * Writes the checkState column for each sku row of the shop by its id, then the shop's checked
     * column. The update results are logged, and nothing else is done with them.
     */
    public void saveCheckState(ShopMV shop, boolean checked) {
        for (GoodsMV goods : shop.getGoodsList()) {
            for (SkuMV sku : goods.getSkuList()) {
                ContentValues values = new ContentValues();
                values.put("checkState", checked);
                int effectRowNumber = DataSupport.update(SkuMV.class, values, sku.getId());
                AppLog.logInfo(this.getClass(), "SkuMV\u04f0\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + effectRowNumber);
            }
        }
        ContentValues values = new ContentValues();
        values.put("checked", checked);
        int effectRowNumber = DataSupport.update(ShopMV.class, values, shop.getId());
        AppLog.logInfo(this.getClass(), "ShopMV\u04f0\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" + effectRowNumber);
    }


    @Override
    public void onCheckedPriceChanged(boolean success, int flag, double totalPrice) {
        // Routes by the flag of the finished request. TYPE_NUM hides the progress, reinstalls the
        // list and reports the price. TYPE_CHECK_STATE, TYPE_UPDATE and TYPE_DELETE_INVALID ask
        // for the cart list again with this adapter as callback. TYPE_REFRESH reinstalls and
        // reports without hiding the progress. Any failure only hides the progress.
        if (success && flag == CartGoodsApi.TYPE_NUM) {
            loadingController.hideProgress();
            setShopList(shopList);
            cartCallback.onPriceChanged(shopList.size(), totalPrice);
        } else if (success && flag == CartGoodsApi.TYPE_CHECK_STATE) {
            final String checkId = prefs.getString("userId", "");
            CartGoodsApi.requestCartList(context, this, checkId, shopList);
        } else if (success && flag == CartGoodsApi.TYPE_UPDATE) {
            final String checkId = prefs.getString("userId", "");
            CartGoodsApi.requestCartList(context, this, checkId, shopList);
        } else if (success && flag == CartGoodsApi.TYPE_DELETE_INVALID) {
            final String checkId = prefs.getString("userId", "");
            CartGoodsApi.requestCartList(context, this, checkId, shopList);
        } else if (success && flag == CartGoodsApi.TYPE_REFRESH) {
            setShopList(shopList);
            cartCallback.onPriceChanged(shopList.size(), totalPrice);
        } else {
            loadingController.hideProgress();
        }
    }

    /**
     * Order matters: checkedStates and the shop flags must be rebuilt before the redraw reads
     * them. The selection warning is then cleared, and rows drawn later raise it again if they
     * still lack stock or the minimum order.
     */
    public void setShopList(List<ShopMV> data) {
        shopList = data;
        syncCheckStates(checkedStates, shopList);
        notifyDataSetChanged();

        Log.i("test", "updateData: " + "notifyData");
        cartCallback.onSelectionChanged(false, null);
    }

}
