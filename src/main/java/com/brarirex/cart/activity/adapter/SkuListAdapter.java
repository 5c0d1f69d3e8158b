/*
 * Adapter for the SKU rows of one goods item in the cart, plus one extra row after them. setData
 * supplies the goods, the context and a shared map from cartItemId to checked state, and must run
 * before rows are shown, since it creates the inflater and the wait dialog. Each row wires helper
 * listeners back into this adapter. Those listeners call its package-private methods to post date,
 * check-state, quantity and delete requests as JSON, and the reply callbacks close the wait dialog
 * and reset refreshCallback. Without a stored user id, quantity and date changes are saved locally
 * through LitePal instead.
 */
package com.brarirex.cart.activity.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.GoodsMV;
import com.brarirex.bean.SkuMV;
import com.brarirex.callback2.ResultListener;
import com.brarirex.callback2.ValueCallback;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.util.CommonUtils;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.view.AddAndSubView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuListAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    /**
     * Holds the rows. It is null until setData runs, and getCount returns 0 while it is null.
     */
    public GoodsMV goods;

    public Context context;
    /**
     * Read for the stored user id. An empty id means the local-only path.
     */
    MSharedPreferences preferences;
    /**
     * Made in setData, shown by deleteInvalidGoods, and closed by each reply callback except
     * NumUpdateCallback.
     */
    WaitProgressDialog waitDialog;
    /**
     * Map shared with the caller. getView adds each checked SKU, and SkuCheckListener edits it
     * before sending.
     */
    HashMap<String, Boolean> checkStates;
    /**
     * Parent adapter notified after local quantity changes. It may be null.
     */
    ShopGoodsAdapter listener;

    private String fallbackDate = "2013年9月3日 14:44";
    /**
     * Starting value handed to the date-time picker.
     */
    String defaultDate = "2014年8月23日 17:44";

    /**
     * Reset after successful server updates. SkuCheckListener also passes checked items to
     * setFlag.
     */
    public ValueCallback<SkuMV> refreshCallback;

    /**
     * The context argument only opens the preferences. The context field stays null until setData
     * runs.
     */
    public SkuListAdapter(Context context, ValueCallback<SkuMV> callback){
        this.refreshCallback = callback;
        preferences = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
    }

    /**
     * Each call replaces the goods and the map and creates a new wait dialog.
     */
    public void setData(Context context, GoodsMV goods, HashMap<String, Boolean> checkedStates) {
        inflater = LayoutInflater.from(context);
        this.goods = goods;
        this.context = context;
        this.checkStates = checkedStates;
        waitDialog = new WaitProgressDialog(context, R.string.wait_string);
    }

    public void setListener(ShopGoodsAdapter listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // one extra row follows the SKU rows
        if (goods != null) {
            // Example: 3 SKUs give 4 rows, and position 3 is the extra row handled by getView's
            // last branch.
            return goods.getSkuList().size() + 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below the SKU count map to an item.
        return this.goods.getSkuList().get(position);
    }

    /**
     * Keeps a row's views in the recycled view's tag so rebinding skips findViewById.
     */
    class ViewHolder {
        public CheckBox checkBox;
        public TextView priceLabel;
        public TextView goodsText, skuDesc1, skuDesc2, loserText;
        public TextView moneyText;
        /**
         * The layout's own text colours, saved so a reused row that was painted red can be
         * restored.
         */
        public ColorStateList defaultMoneyColors;
        public TextView quantityButton;
        public RelativeLayout timeLayout;
        public TextView showTimeText;
        public LinearLayout addSkuLayout;
        public Button clearButton;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_purchase_add_sku, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.single_check);
            holder.skuDesc1 = (TextView) convertView.findViewById(R.id.single_sku1);
            holder.skuDesc2 = (TextView) convertView.findViewById(R.id.single_sku2);
            holder.loserText = (TextView) convertView.findViewById(R.id.purchase_loser);
            holder.moneyText = (TextView) convertView.findViewById(R.id.single_money);
            holder.defaultMoneyColors = holder.moneyText.getTextColors();
            holder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.sku_time);
            holder.showTimeText = (TextView) convertView.findViewById(R.id.sku_show_time);
            holder.quantityButton = (TextView) convertView.findViewById(R.id.single_redact_button);
            holder.clearButton = (Button) convertView.findViewById(R.id.clear_loser);
            holder.addSkuLayout = (LinearLayout) convertView.findViewById(R.id.add_sku);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        List<SkuMV> skuMVs = this.goods.getSkuList();
        // SKU rows; the extra last position falls through to the else branch.
        if (skuMVs.size() > position) {
            SkuMV sku = skuMVs.get(position);
            // getIsAgreementPrice returns a Boolean that may be null, so it is checked before
            // unboxing. Agreement prices show in red.
            if (sku.getIsAgreementPrice() != null && sku.getIsAgreementPrice()) {
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.cm_text_red));
            } else {
                holder.moneyText.setTextColor(holder.defaultMoneyColors);
            }
            if (sku.isValid()) {
                List<String> skuDesc = sku.getSkuDesc();
                // skuDesc2 is cleared first because a reused row may still hold text and a
                // one-entry list never sets it. Entries past the second overwrite skuDesc2, so the
                // last one wins.
                holder.skuDesc2.setText("");
                for (int i = 0; i < skuDesc.size(); i++) {
                    if (i == 0) {
                        holder.skuDesc1.setText(skuDesc.get(i));
                    } else {
                        holder.skuDesc2.setText(skuDesc.get(i));
                    }
                }
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.loserText.setVisibility(View.GONE);
                // New listeners are made on every bind so they capture this row's position and
                // SKU.
                holder.quantityButton.setOnClickListener(new QuantityClickListener(this, position));
                holder.showTimeText.setOnClickListener(new DateTimeClickListener(this, sku, position));
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.loserText.setVisibility(View.GONE);
                holder.clearButton.setVisibility(View.GONE);
            } else {
                if (sku.getIsAgreementPrice() != null && sku.getIsAgreementPrice()) {
                    holder.moneyText.setTextColor(context.getResources().getColor(R.color.cm_text_red));
                }
                holder.clearButton.setVisibility(View.GONE);
                // The clear button shows only on the last SKU row, and only when that SKU is
                // invalid. Example: with 3 SKUs, an invalid SKU at position 2 shows it.
                if (skuMVs.size() - 1 == position) {
                    holder.clearButton.setVisibility(View.VISIBLE);
                }
                holder.checkBox.setVisibility(View.GONE);
                holder.loserText.setVisibility(View.VISIBLE);
                holder.clearButton.setOnClickListener(new DeleteInvalidListener(this));
            }
            // The unit price is turned into a string and formatted to two decimals by CommonUtils.
            holder.moneyText.setText("含税单价：\u00a5" + CommonUtils.formatTwoDecimals(sku.getUnitPrice() + ""));
            holder.quantityButton.setText("x " + sku.getNum());
            holder.showTimeText.setText(sku.getExpectDate());

            // Only checked SKUs are put in the map; unchecked ones are not removed here.
            if (sku.isCheckState()) {
                if (this.checkStates != null) {
                    this.checkStates.put(sku.getCartItemId(), sku.isCheckState());
                }
                AppLog.logInfo(getClass(), "skuMV.isCheckState:" + sku.isCheckState());
            }
            holder.checkBox.setChecked(sku.isCheckState());
            // SkuCheckListener receives the whole list so it can update the map from every SKU.
            holder.checkBox.setOnClickListener(new SkuCheckListener(this, sku, skuMVs));
        } else {
            // Extra row: the add-SKU layout and the clear button are hidden.
            holder.addSkuLayout.setVisibility(View.GONE);
            holder.clearButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Posts the delete-invalid request for the stored user id, even when it is empty. It shows the
     * wait dialog that DeleteInvalidCallback closes.
     */
    final void deleteInvalidGoods() {
        waitDialog.show();
        String userName = preferences.getString("userId", "");
        Log.i("TAG", "用户名： " + userName);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "deleteAllInvalidGoods");
            jsonObject.put("userId", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole request JSON travels as the single AR-WI parameter, as in the other requests
        // here.
        params.put("AR-WI", jsonObject.toString());
        System.out.println(jsonObject.toString());
        YYRequest.post(context, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new DeleteInvalidCallback(this));
    }

    /**
     * Sends the new expect date for the SKU at position, but only when a user id is stored. A
     * blank id sends nothing, and the wait dialog is not shown.
     */
    private void updateExpectDate(String dateTime, int position) {
        List<SkuMV> skuMVs = this.goods.getSkuList();
        String userName = preferences.getString("userId", "");
        Log.i("TAG", "用户名： " + userName);
        if (CommonUtils.isNotBlank(userName)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                jsonObject.put("AR-S-M", "updateExpectDate");
                jsonObject.put("userId", userName);
                jsonObject.put("cartItemId", skuMVs.get(position).getCartItemId());
                jsonObject.put("skuId", skuMVs.get(position).getSkuId());
                jsonObject.put("expectDate", dateTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", jsonObject.toString());
            System.out.println(jsonObject.toString());
            YYRequest.post(context, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new DateUpdateCallback(this));
        }
    }

    /**
     * Receives the picked date. Local users have it saved on the SKU through LitePal, and
     * logged-in users have it sent to the server. The label is set either way, without waiting for
     * a reply.
     */
    public class DatePickCallback implements ResultListener {
        public SkuMV sku;
        public TextView dateView;

        public DatePickCallback(SkuMV sku, TextView dateView) {
            this.sku = sku;
            this.dateView = dateView;
        }

        @Override
        public <T> void onResult(T obj, String expectDate, int position) {
            String userName = preferences.getString("userId", "");
            if (TextUtils.isEmpty(userName)) {
                sku.setExpectDate(expectDate);
                sku.updateAll("skuid = ?", sku.getSkuId());
            } else {
                updateExpectDate(expectDate, position);
            }
            dateView.setText(expectDate);
        }

        @Override
        public void onWarning(String warning) {
        }

        @Override
        public void onNavigate(String cmd, Bundle data) {
        }
    }

    void updateCheckState(JSONArray array) {
        // The preferences are rebuilt from the context field, so setData must have run first.
        preferences = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
        String userName = preferences.getString("userId", "");
        Log.i("TAG", "用户名： " + userName);
        // A blank user id sends nothing.
        if (CommonUtils.isNotBlank(userName)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                jsonObject.put("AR-S-M", "updateCheckState");
                jsonObject.put("userId", userName);
                jsonObject.put("cartItemList", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", jsonObject.toString());
            AppLog.logInfo(getClass(), "请求进货单选中状态:" + jsonObject.toString());
            YYRequest.post(context, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CheckStateCallback(this));
        }
    }

    /**
     * The dialog's only button, set as the negative button, applies the chosen quantity through
     * QuantityDialogListener.
     */
    void showQuantityDialog(TextView btn, final int position) {
        List<SkuMV> skuMVs = this.goods.getSkuList();
        final AddAndSubView dialogView = new AddAndSubView(context, skuMVs.get(position));
        new AlertDialog.Builder(context).setTitle("修改购买数量")
                .setIcon(android.R.drawable.ic_dialog_info).setView(dialogView)
                .setNegativeButton("确定", new QuantityDialogListener(this, skuMVs, position, dialogView)).show();
    }

    /**
     * Posts the new quantity only when the network check passes; otherwise nothing happens. The
     * SKU's num changes only when NumUpdateCallback gets a successful reply.
     */
    void updateCartGoods(int quantity, int position, String userName) {
        List<SkuMV> skuMVs = this.goods.getSkuList();
        if (NetUtils.checkNetworkState(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
                jsonObject.put("AR-S-M", "updateCartGoods");
                jsonObject.put("cartItemId", skuMVs.get(position).getCartItemId());
                jsonObject.put("userId", userName);
                jsonObject.put("skuId", skuMVs.get(position).getSkuId());
                jsonObject.put("num", quantity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", jsonObject.toString());
            YYRequest.post(context, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                    new NumUpdateCallback(this, skuMVs, position, quantity));
        }
    }

    /**
     * The row position serves as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
