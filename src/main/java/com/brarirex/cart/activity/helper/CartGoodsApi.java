/*
 * Builds and posts the shopping-cart requests and reshapes cart data for display. Each request
 * method puts an AR-S service name, an AR-S-M method name and its arguments into one JSONObject.
 * It sends the string form of that object as the AR-WI parameter to one shared endpoint through
 * YYRequest, and hands the reply to a listener in this package that answers through the caller's
 * PriceCallback with a TYPE_ code. The cart-list reply and loadCartFromDb both pass the shared
 * shops list through filterValidShops, which moves invalid SKUs into separate invalid shops.
 * calcCheckedAmount totals the checked SKUs.
 */
package com.brarirex.cart.activity.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.ShopMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.cart.activity.callback.PriceCallback;
import com.brarirex.util.CommonUtils;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class CartGoodsApi {
    /**
     * These codes are passed as the second argument of onCheckedPriceChanged so one PriceCallback
     * can tell which operation finished; TYPE_NUM has the same value 0 as TYPE_DEFAULT.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CHECK_STATE = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_DELETE = 3;
    public static final int TYPE_DELETE_INVALID = 4;
    public static final int TYPE_NUM = 0;
    public static final int TYPE_REFRESH = 5;

    /**
     * Requests the user's cart. CartListListener later clears and refills the shops list in place,
     * so the caller must keep the same list object. The synchronized modifier only keeps two
     * threads from building and posting a list request at once.
     */
    public synchronized static void requestCartList(final Context context, final PriceCallback callback, String userId, final List<ShopMV> shops) {
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-CART-ShoppingCart");
            json.put("AR-S-M", "queryCartGoodsList");
            json.put("userId",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("","进货单请求参数:"+json.toString());
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Connection", "close");
        YYRequest.postTest(context, "https://mall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,headers, new CartListListener(shops, json, context, callback));
    }

    /**
     * Requests the cart's item count. CartNumListener passes the count as the double amount
     * argument with TYPE_NUM, so the callback reads that value as a count.
     */
    public static void requestCartNum(final Context context, final PriceCallback callback, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-CART-ShoppingCart");
            json.put("AR-S-M", "queryCartGoodsNum");
            json.put("userId",userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("","进货单总数量请求参数:"+json.toString());
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("Connection", "close");
        YYRequest.postTest(context, "https://mall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,headers, new CartNumListener(callback));
    }

    /**
     * Rebuilds the caller's shops list from shops saved locally through LitePal, with no network
     * call. Each goods entry gets ischeckedNum set to the summed quantity of its checked SKUs; for
     * example, checked SKUs of 2 and 3 plus an unchecked 5 give 5. The callback then gets
     * TYPE_REFRESH and the checked amount.
     */
    public static void loadCartFromDb(final Context context, final List<ShopMV> shops, PriceCallback callback) {
        shops.clear();
        List<ShopMV> dataShops = DataSupport.findAll(ShopMV.class);
        for(ShopMV shopMV:dataShops)
        {
            List<GoodsMV> goodsMVs=shopMV.getGoodsMVs();
            for(GoodsMV goodsMV:shopMV.getGoodsList())
            {
                List<SkuMV> skuMVS=goodsMV.getSkuMVs();
                int totalNum=0;
                for(SkuMV skuMV:goodsMV.getSkuList())
                {
                    if(skuMV.isCheckState())
                    {
                        totalNum+=skuMV.getNum();
                    }
                }
                goodsMV.setIscheckedNum(totalNum);
            }
        }
        // Filtered in the caller's list, so shops whose goods are all invalid leave it and show
        // only as their invalid copies.
        shops.addAll(dataShops);

        Log.i("TAG0","dataShops:"+dataShops);
        // Invalid copies are appended after every remaining valid shop, so they come last in the
        // list.
        List<ShopMV> inValidShops = filterValidShops(shops);
        if (inValidShops != null && !inValidShops.isEmpty()) {
            shops.addAll(inValidShops);
        }
        // The amount is taken after filtering, when the original invalid SKUs are already gone
        // from shops, so they add nothing.
        callback.onCheckedPriceChanged(true,TYPE_REFRESH, calcCheckedAmount(shops));
    }

    /**
     * Sums num times unitPrice over every checked SKU of every goods entry of every shop; for
     * example, checked SKUs of 3 at 2.5 and 1 at 4.0 give 11.5. Unchecked SKUs add nothing, an
     * empty list gives 0, and each nested list must be non-null.
     */
    public static double calcCheckedAmount(List<ShopMV> shops) {
        double checkedAmount = 0;
        for (ShopMV shopMV:shops)
        {
            List<GoodsMV> goodsMVs=shopMV.getGoodsList();
            for(GoodsMV goodsMV:goodsMVs)
            {
                List<SkuMV> skuMVS=goodsMV.getSkuList();
                for(SkuMV skuMV:skuMVS)
                {
                     if(skuMV.isCheckState())
                     {
                         checkedAmount+=skuMV.getNum()*skuMV.getUnitPrice();
                     }
                }
            }
        }
        return checkedAmount;
    }

    // Removes invalid SKUs from the given shops and returns them grouped into separate invalid shops.
    public static List<ShopMV> filterValidShops(List<ShopMV> shops) {
        List<ShopMV> inValidShops = new ArrayList<>();
        for (ShopMV shop : shops) {
            // Each input shop gets an empty shell marked invalid, with the same id and name; the
            // shell is kept only if some goods entry of the shop had an invalid SKU.
            ShopMV inValidShop = new ShopMV();
            inValidShop.setIsinValid(true);
            inValidShop.setShopId(shop.getShopId());
            inValidShop.setShopName(shop.getShopName());
            List<GoodsMV> goodsList = shop.getGoodsList();
            List<GoodsMV> newGoodsList = new ArrayList<>();
            for (int i = 0; i < goodsList.size(); i++) {
                // For each goods entry, a copy with id, name and picture gets one synthetic SKU
                // whose skuNames holds one line per invalid SKU, with each description followed by
                // a space; for example, invalid SKUs [Red, L] and [Blue, M] give "Red L \nBlue M
                // \n".
                GoodsMV goodsMV = goodsList.get(i);
                GoodsMV newGoodsMV = new GoodsMV();
                SkuMV newSkuMV = new SkuMV();
                List<SkuMV> skuMVS = new ArrayList<>();
                StringBuffer sb = new StringBuffer();
                newGoodsMV.setGoodsId(goodsMV.getGoodsId());
                newGoodsMV.setGoodsName(goodsMV.getGoodsName());
                newGoodsMV.setGoodsPic(goodsMV.getGoodsPic());
                List<SkuMV> skuList = goodsMV.getSkuList();
                for (SkuMV skuMV : skuList) {
                    if (!skuMV.isValid()) {
                        StringBuffer buffer = new StringBuffer();
                        List<String> skuDesc = skuMV.getSkuDesc();
                        for (String desc : skuDesc) {
                            buffer.append(desc + " ");
                        }
                        sb.append(buffer.toString()+"\n");
                    }
                }
                // Invalid SKUs are removed in a second pass through the iterator, after their
                // names are collected, because removing from the list inside the for-each above
                // would throw ConcurrentModificationException.
                for (Iterator<SkuMV> it = skuList.iterator(); it.hasNext(); ) {
                    SkuMV skuMV = it.next();
                    if (!skuMV.isValid()) {
                        it.remove();
                    }
                }
                // When no SKU was invalid, sb stays empty, no synthetic SKU is made and the goods
                // copy is not added.
                if (!TextUtils.isEmpty(sb)) {
                    newSkuMV.setSkuNames(sb.toString());
                }
                if (!TextUtils.isEmpty(newSkuMV.getSkuNames())) {
                    skuMVS.add(newSkuMV);
                }
                if (!skuMVS.isEmpty()) {
                    newGoodsMV.setSkuList(skuMVS);
                }
                List<SkuMV> list = newGoodsMV.getSkuList();
                if (list != null && list.size() > 0) {
                    newGoodsList.add(newGoodsMV);
                }


            }

            // Goods left with no valid SKU are removed from the original shop, so a goods entry
            // whose SKUs were all invalid shows only in the invalid copy.
            for (Iterator<GoodsMV> it = goodsList.iterator(); it.hasNext(); ) {
                GoodsMV goodsMV = it.next();
                List<SkuMV> list = goodsMV.getSkuList();
                if(list==null||list.isEmpty())
                {
                    it.remove();
                }
            }
            if (!newGoodsList.isEmpty()) {
                inValidShop.setGoodsList(newGoodsList);
            }

            List<GoodsMV> list = inValidShop.getGoodsList();
            if (list != null && list.size() > 0) {
                inValidShops.add(inValidShop);
            }
        }

        // Shops with no goods left are then removed from the caller's list. The returned list
        // holds only the invalid shells, in input order, and is never null, though it may be
        // empty.
        for (Iterator<ShopMV> it = shops.iterator(); it.hasNext(); ) {
            ShopMV shop = it.next();
            List<GoodsMV> list = shop.getGoodsList();
            if(list==null||list.isEmpty())
            {
                it.remove();
            }
        }

        return inValidShops;

    }


    /**
     * Sends each cart item's checked state as the cartItemList array. When CommonUtils.isNotBlank
     * rejects userId, nothing is sent and no callback follows.
     */
    public static void updateCheckState(final Context context, final PriceCallback callback, String userId, JSONArray checkListArray) {
        if (CommonUtils.isNotBlank(userId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("AR-S", "MAS-S-CART-ShoppingCart");
                json.put("AR-S-M", "updateCheckState");
                json.put("userId", userId);
                json.put("cartItemList", checkListArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            params.put("AR-WI", json.toString());
            Log.i("requestCheckeState", "请求进货单选中状态:" + json.toString());
            YYRequest.post(context, "https://mall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CartCheckStateListener(callback));
        }
    }

    /**
     * Sends a new quantity for one cart item, named by cartItemId and skuId. When NetUtils reports
     * no network, the call returns without sending and no callback follows.
     */
    public static void updateCartGoods(final Context context, final PriceCallback callback, String cartItemId, String skuId, int quantity, String userId) {
        if (NetUtils.checkNetworkState(context)) {
            JSONObject json = new JSONObject();
            try {
                json.put("AR-S", "MAS-S-CART-ShoppingCart");
                json.put("AR-S-M", "updateCartGoods");
                json.put("cartItemId", cartItemId);
                json.put("userId",userId);
                json.put("skuId", skuId);
                json.put("num", quantity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", json.toString());
            YYRequest.post(context, "https://mall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CartUpdateListener(callback));
        }
    }


    /**
     * Deletes several cart items in one request; cartItemIds goes out as a single string field,
     * not a JSON array.
     */
    public static void deleteCartGoods(final Context context, final PriceCallback callback, String userId, String cartItemIds) {
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-CART-ShoppingCart");
            json.put("AR-S-M", "deleteBatchCartGoods");
            json.put("userId", userId);
            json.put("cartItemIds", cartItemIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        System.out.println(json.toString());
        YYRequest.post(context, "https://mall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CartDeleteListener(callback));
    }


    /**
     * Asks the server to delete all of the user's invalid goods. Only userId is sent, and the
     * result arrives as TYPE_DELETE_INVALID.
     */
    public static void deleteInvalidGoods(final Context context, final PriceCallback callback, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-CART-ShoppingCart");
            json.put("AR-S-M", "deleteAllInvalidGoods");
            json.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        System.out.println(json.toString());
        YYRequest.post(context, "https://mall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CartClearInvalidListener(callback));
    }
}
