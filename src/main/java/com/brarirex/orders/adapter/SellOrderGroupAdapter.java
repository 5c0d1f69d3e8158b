/*
 * Seller-side list adapter: each row shows one order's number, payment-method name, total and
 * state label, plus three action buttons whose text and visibility depend on the order state and
 * payment type. Each bind in getView creates fresh click-listener objects. These reach back into
 * the package-private fields (context, orders, sellUrl, confirmDialog, position) and call
 * removeOrder, confirmReceipt or launchActivityWithBundle. The order list is kept by reference, so
 * any change to it needs notifyDataSetChanged, which setOrders and removeOrder both call.
 */
package com.brarirex.orders.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.NoScrollListview;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellOrderGroupAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Reused across getView calls; it points at the holder of whichever row was bound last.
     */
    private ViewHolder holder = null;
    Activity context;
    List<OrderStatusGroupBean.FOrderList> orders;
    String sellUrl;
    /**
     * Set by DeleteClickListener and ReceiptActionClickListener when they show a prompt, and
     * cancelled by the matching handlers; only the latest prompt shown is tracked.
     */
    Dialog confirmDialog;
    private String shopId;
    private String userId;
    /**
     * Overwritten on every getView call with the row being bound, so it holds the last bound index
     * rather than a clicked row; DeleteConfirmListener removes by this value.
     */
    int position;

    /**
     * Leaves orders and sellUrl null, so getCount reports 0 until setOrders supplies a list.
     */
    public SellOrderGroupAdapter(Activity context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public SellOrderGroupAdapter(Activity context, List<OrderStatusGroupBean.FOrderList> lists, String sellUrl){
        this.context = context;
        this.orders = lists;
        this.sellUrl = sellUrl;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This form fixes sellUrl to the empty string and reads shopId from the private "userInit"
     * preferences, defaulting to the empty string.
     */
    public SellOrderGroupAdapter(Activity context, String userId,List<OrderStatusGroupBean.FOrderList> lists){
        this.context = context;
        this.orders = lists;
        this.userId = userId;
        this.sellUrl = "";
        inflater = LayoutInflater.from(context);
        MSharedPreferences msp = new MSharedPreferences(context, "userInit", Context.MODE_PRIVATE);
        msp.getString("userId", "");
        shopId = msp.getString("shopId", "");
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        if (orders!=null){
            return orders.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // No null guard: the list view asks only for indices below getCount, which is 0 while
        // orders is null.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift when an order is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recorded before binding; see the position field for what reads it.
        this.position = position;
        // Child views are looked up only when a row view is first inflated; recycled views carry
        // their holder as the tag, so the lookups run once per row view.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_order_sell_status_group, null);
            holder.tvOrderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
            holder.tvProviderName = (TextView)convertView.findViewById(R.id.os_group_provider_Name);
            holder.tvAllTime = (TextView) convertView.findViewById(R.id.os_group_all_time);
            holder.tvAllNumber = (TextView) convertView.findViewById(R.id.os_group_all_Number);
            holder.tvAllMoney = (TextView) convertView.findViewById(R.id.tv_group_all_Money);
            holder.childListView = (NoScrollListview) convertView.findViewById(R.id.os_child_listView);
            holder.providerView = convertView.findViewById(R.id.os_group_provider_view_Number);
            holder.providerNumberLayout = (LinearLayout) convertView.findViewById(R.id.os_group_provider_Number);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.os_group_LL);
            holder.tvProviderNumber = (TextView) convertView.findViewById(R.id.os_group_provider_Textview_Number);
            holder.btnDelete = (Button) convertView.findViewById(R.id.os_group_delete);
            holder.btnEvaluate = (Button) convertView.findViewById(R.id.os_group_evaluate);
            holder.btnPurchase = (Button) convertView.findViewById(R.id.os_group_purchase);
            holder.listContainer = (LinearLayout) convertView.findViewById(R.id.ll_lv);
            holder.osView = convertView.findViewById(R.id.os_view);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvOrderNo.setText(orders.get(position).getOrderNo());
        holder.tvProviderName.setText(orders.get(position).getPayName()==null?"":orders.get(position).getPayName());
        // The numeric total becomes a string by concatenation, then CommonUtils.formatTwoDecimals
        // formats it and the yuan sign and a space go in front.
        holder.tvAllMoney.setText("¥ "+ CommonUtils.formatTwoDecimals(orders.get(position).getAmountArTotal()+""));
        // The separator view is hidden above the first row only.
        if (position == 0){
            holder.osView.setVisibility(View.GONE);
        }else{
            holder.osView.setVisibility(View.VISIBLE);
        }
        holder.groupLayout.setVisibility(View.GONE);

        /**
         -1：交易关闭
         0：待付款
         1：订单处理中
         2：待发货
         3：待收货
         4：交易完成
         5：取消中
         */
        switch (orders.get(position).getState()) {
            // Each state sets its label and button visibilities because a recycled row keeps what
            // the previous order set; state 1 and any value with no case change no button, so
            // those keep the recycled row's visibility and text.
            case -1:
                holder.tvAllNumber.setText("交易关闭");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnEvaluate.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setVisibility(View.INVISIBLE);
                break;
            // In state 0 the price and cancel buttons show only when the payment name is exactly
            // "在线支付"; any other name, including null, leaves all three hidden.
            case 0:
                holder.tvAllNumber.setText("待付款");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnEvaluate.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setVisibility(View.INVISIBLE);
                if("在线支付".equals(orders.get(position).getPayName())){
                    holder.btnEvaluate.setVisibility(View.VISIBLE);
                    holder.btnPurchase.setVisibility(View.VISIBLE);
                }
                holder.btnEvaluate.setText("修改价格");
                holder.btnPurchase.setText("取消订单");
                break;
            case 1:
                holder.tvAllNumber.setText("订单处理中");
                break;
            // The ship button always shows here; for "货到付款" the other two appear too, with the
            // first button labelled as price change and the middle one as cancel.
            case 2:
                holder.tvAllNumber.setText("待发货");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnEvaluate.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setVisibility(View.VISIBLE);
                if("货到付款".equals(orders.get(position).getPayName())){
                    holder.btnDelete.setVisibility(View.VISIBLE);
                    holder.btnEvaluate.setVisibility(View.VISIBLE);
                    holder.btnDelete.setText("修改价格");
                    holder.btnEvaluate.setText("取消订单");
                }
                holder.btnPurchase.setText("发货");
                break;
            case 3:
                holder.tvAllNumber.setText("待收货");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                // For "在线支付" the middle button shows and the third reads "延期收货"; otherwise the
                // middle reads logistics and the third confirms payment, which
                // ReceiptActionClickListener handles for state 3. In both branches
                // updateButtonState decides the first button.
                if("在线支付".equals(orders.get(position).getPayName())){
                    holder.btnEvaluate.setVisibility(View.VISIBLE);
                    updateButtonState(holder.btnDelete,orders.get(position));
                    holder.btnPurchase.setText("查看物流");
                    holder.btnPurchase.setVisibility(View.VISIBLE);
                    holder.btnPurchase.setText("延期收货");
                }else{
                    updateButtonState(holder.btnDelete,orders.get(position));
                    holder.btnEvaluate.setVisibility(View.VISIBLE);
                    holder.btnPurchase.setVisibility(View.VISIBLE);
                    holder.btnEvaluate.setText("查看物流");
                    holder.btnPurchase.setText("确认收款");
                }
                break;
            case 4:
                holder.tvAllNumber.setText("交易完成");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnEvaluate.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setVisibility(View.VISIBLE);
                // updateButtonState runs after the INVISIBLE call, so the middle button shows
                // again when afterSaleType is 0.
                updateButtonState(holder.btnEvaluate,orders.get(position));
                holder.btnPurchase.setText("查看物流");
                break;
            case 5:
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnEvaluate.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setVisibility(View.INVISIBLE);
                holder.tvAllNumber.setText("取消中");
                holder.btnPurchase.setText("删除订单");
                break;
            case 11:
                holder.tvAllNumber.setText("待备货备料");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnEvaluate.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setVisibility(View.INVISIBLE);
                // Visibility still follows afterSaleType, but the fixed cancel-confirm text set
                // next replaces any refund-status text.
                updateButtonState(holder.btnEvaluate,orders.get(position));
                holder.btnEvaluate.setText("确认取消");
                holder.btnPurchase.setText("备货备料");
                break;
            case 12:
                holder.tvAllNumber.setText("待付尾款");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnEvaluate.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setVisibility(View.INVISIBLE);
                break;
            case -99:
                holder.tvAllNumber.setText("交易关闭");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnEvaluate.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setVisibility(View.INVISIBLE);
                holder.btnPurchase.setText("删除订单");
                // Same closed label as -1, but the third button can reappear: with afterSaleType 0
                // and refundStatus 2 it shows "退款完成", while with an unknown refundStatus such as 7
                // it shows the "删除订单" text set just before.
                updateButtonState(holder.btnPurchase,orders.get(position));
                break;
            default:
                break;
        }
        holder.tvAllTime.setVisibility(View.GONE);//隐藏时间控件

        // With items, both branches hand the child list only the first item through subList(0, 1),
        // so a non-null list must not be empty. The count label appears only above two items and
        // counts those past the second, e.g. five items show "显示其余3件".
        if(orders.get(position).getBOrderList()!=null){
            if(orders.get(position).getBOrderList().size()<=2){
                holder.providerNumberLayout.setVisibility(View.GONE);
                childAdapter = new OrderItemAdapter(context, orders.get(position).getBOrderList().subList(0, 1), sellUrl,orders.get(position));
                holder.childListView.setAdapter(childAdapter);
            }else{
                holder.providerNumberLayout.setVisibility(View.VISIBLE);
                List temp = new ArrayList();
                for(int i=0;i<3;i++){
                    temp.add(orders.get(position).getBOrderList().get(i));
                }
                holder.tvProviderNumber.setText("显示其余"+(orders.get(position).getBOrderList().size()-2)+"件");
                childAdapter = new OrderItemAdapter(context, orders.get(position).getBOrderList().subList(0, 1), sellUrl,orders.get(position));
                holder.childListView.setAdapter(childAdapter);
            }
        } else {
            holder.providerNumberLayout.setVisibility(View.GONE);
            holder.childListView.setAdapter(null);
            childAdapter = null;
        }
        // childAdapter is a shared field; a row without items clears it, so it does not refresh
        // the previous row's child adapter.
        if (childAdapter != null) {
            childAdapter.notifyDataSetChanged();
        }

        // Listeners are rebuilt on each bind so each captures the index being bound;
        // DeleteClickListener takes no index.
        holder.listContainer.setOnClickListener(new OrderDetailClickListener(this, position));

        holder.btnDelete.setOnClickListener(new DeleteClickListener(this));

        holder.btnEvaluate.setOnClickListener(new StatusActionClickListener(this, position));

        holder.btnPurchase.setOnClickListener(new ReceiptActionClickListener(this, position));

        return convertView;
    }

    /**
     * Shared across all rows; each bind replaces it with the child adapter of the row just bound.
     */
    private OrderItemAdapter childAdapter = null;

    /**
     * Caches one row's child views and is stored as that row view's tag.
     */
    class ViewHolder{
        private LinearLayout listContainer;
        private LinearLayout layoutExtra;
        private LinearLayout groupLayout;
        private LinearLayout providerNumberLayout;
        private View providerView;
        private View osView;
        private TextView tvProviderName;
        private TextView tvAllTime;
        private TextView tvAllNumber;
        private TextView tvExtraLabel;
        private TextView tvExtraText;
        private TextView tvProviderNumber;
        private TextView tvAllMoney;
        private TextView tvOrderNo;
        private Button btnDelete;
        private Button btnEvaluate;
        private Button btnPurchase;
        private NoScrollListview childListView;
    }

    private void launchActivity(Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * Removes from the shared list object, so the caller's list changes too, then redraws. An
     * index outside the list throws IndexOutOfBoundsException before the toast shows.
     */
    void removeOrder(int position) {
        orders.remove(position);
        Toast.makeText(context, "删除一条订单.", Toast.LENGTH_LONG).show();
        this.notifyDataSetChanged();
    }

    /**
     * 弹出确认删除订单的对话框
     */
    protected void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认删除此条订单吗？");
        builder.setTitle("提示");
        // The button labelled "确定" is registered as the negative button and removes the order
        // through DeleteConfirmListener; the "取消" positive button only dismisses.
        builder.setNegativeButton("确定", new DeleteConfirmListener(this));
        builder.setPositiveButton("取消", new DialogDismissListener(this));
        builder.create().show();
    }

    /**
     * Replaces the list reference without copying and redraws; passing null makes the list show no
     * rows.
     */
    public void setOrders(List<OrderStatusGroupBean.FOrderList> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    /**
     * 卖家确认已收款
     *
     * @param orderId 订单ID
     */
    void confirmReceipt(String orderId) {
        // Builds a JSON object naming the service, the method and the orderId, then sends it as
        // the single "AR-WI" form parameter. A JSONException while building only prints a stack
        // trace, and the post still goes out with whatever fields were set.
        JSONObject obj = new JSONObject();
        try {
            obj.put("AR-S", "MAS-S-OMS-Order");
            obj.put("AR-S-M", "updateConfirmReceivables");
            obj.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", obj.toString());

        final String url = "https://api.orders.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";

        // ReceiptRequestListener gets the response and shows a toast only on success.
        YYRequest.post(context, url, params, new ReceiptRequestListener(this));
    }

    public void launchActivityWithBundle(Class<?> clazz, Bundle b) {
        Intent intent = new Intent(context, clazz);
        // Without a bundle the activity starts with no extras at all.
        if (b != null) {
            intent.putExtra("bundleIntent", b);
        }
        context.startActivity(intent);
    }

    /**
     * Only afterSaleType 0 shows the button; then the refund status picks the text: 0 awaiting the
     * seller, 1 processing, 2 refunded, -1 closed, -2 failed. Any other refund status keeps the
     * text the button already had, e.g. the caller's earlier setText.
     */
    private void updateButtonState(Button btn,OrderStatusGroupBean.FOrderList order){
        if(order.getAfterSaleType()==0){
            btn.setVisibility(View.VISIBLE);
            switch (order.getRefundStatus()){
                case 0:
                    btn.setText("等待卖家处理");
                    break;
                case 1:
                    btn.setText("处理中");
                    break;
                case 2:
                    btn.setText("退款完成");
                    break;
                case -1:
                    btn.setText("退款关闭");
                    break;
                case -2:
                    btn.setText("退款失败");
                    break;
                default:
                    break;
            }
        }else{
            btn.setVisibility(View.INVISIBLE);
        }
    }
}
