/*
 * Shows one tab of a user's order list, filtered by order status, with paging and per-order action
 * buttons. newInstance stores a tab index, onCreate reads it back, onCreateView binds the views,
 * and initData maps the index to a status code before calling loadOrders. Every server call builds
 * a JSON envelope of service name, method name and parameters, puts it in the single form field
 * AR-WI, and posts it with its own listener. The inner OrderStatusAdapter draws each order group
 * and picks its status label and its three buttons from the order state, pay name and after-sale
 * fields. Fields such as userId, orderNo, transactionType, selectedPosition and selectedOrder
 * carry the user and the chosen order into later requests and into onResult.
 */
package com.brarirex.orders.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.bean.ReasonBean;
import com.brarirex.cart.activity.callback.PriceCallback;
import com.brarirex.orders.activity.CommentActivity;
import com.brarirex.orders.activity.PaymentActivity;
import com.brarirex.orders.adapter.OrderItemAdapter;
import com.brarirex.orders.after.activity.ApplyRefundActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ResultCallback;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.NoScrollListview;
import com.brarirex.view.XListView;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives pull-to-refresh and load-more callbacks from its XListView through the
 * XListViewListener interface.
 */
public class OrderStatusFragment extends Fragment implements XListView.XListViewListener {
    XListView listView;

    TextView orderText;

    Button goButton;

    // 正在加载对话框
    WaitProgressDialog progressDialog;

    /**
     * Tab index taken from the fragment arguments. initData turns it into orderState: 0 gives "",
     * 1 gives "0", 2 gives "2", 3 gives "3" and 4 gives "4".
     */
    private int currentItem;

    // 是否刷新
    boolean isRefresh;

    // 获取页码
    int pageIndex = 1;

    // 每页条数
    private int pageSize = 10;

    // 取消拒收原因
    BottomDrawerLinearLayout reasonDrawer;

    // 取消拒收原因取消
    private TextView reasonCancelView;

    // 原因确定
    private TextView reasonOkView;

    private TextView extraTextView;

    // 原因滚轮
    WheelView reasonWheel;

    OrderStatusAdapter adapter;

    // 半透明背景
    ImageView halfTransparentBg;

    /**
     * Reason entries parsed from the cached reason.txt text by loadReasons, then handed to the
     * wheel adapter.
     */
    List<ReasonBean.Reason> reasonList;

    /**
     * initData passes this same list object to the adapter, so removeOrder in the adapter also
     * shrinks it. After updateItems is called with a different list, the two no longer share an
     * object.
     */
    List<OrderStatusGroupBean.FOrderList> orderList = new ArrayList<OrderStatusGroupBean.FOrderList>();

    RelativeLayout noDataLayout;

    private Activity hostActivity;

    /**
     * Status filter sent with every order-list request, where "" means all orders. getView also
     * reads it and blanks the refund label when it is "4".
     */
    String orderState;

    /**
     * Passed to PaymentActivity when onResult handles method type 5.
     */
    OrderStatusGroupBean.FOrderList selectedOrder;

    MSharedPreferences preferences;
    /**
     * Read once in initViews from the "userInit" preferences, defaulting to "" when no id is
     * stored, and sent with most requests.
     */
    String userId;
    String pendingText;

    /**
     * Sent as transactionType by cancelOrder.
     */
    int transactionType;

    /**
     * Index into the adapter's orderItems that onResult reads for method types 1 and 2. It must
     * lie within that list when those results arrive.
     */
    int selectedPosition;

    /**
     * Sent as the orderId of cancelOrder, which takes no order id parameter of its own.
     */
    String orderNo;

    /**
     * @param currentItem 代表订单状态
     */
    public static final OrderStatusFragment newInstance(int currentItem) {

        // The tab index goes into the arguments Bundle rather than a field, so Android can restore
        // it when it recreates the fragment.
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", currentItem);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. A fragment built any other way has null
        // arguments, and this call then throws.
        currentItem = getArguments().getInt("currentItem");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so initData can build the progress dialog against the host activity.
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container, as Fragment expects.
        View rootView = inflater.inflate(R.layout.fragment_order_status, container, false);
        // initViews has to run before initData, because initData uses listView, and loadOrders
        // uses the userId that initViews reads.
        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View rootView) {
        preferences = new MSharedPreferences(getActivity(), "userInit", Context.MODE_PRIVATE);
        userId = preferences.getString("userId", "");
        listView = (XListView) rootView.findViewById(R.id.os_listView);
        orderText = (TextView) rootView.findViewById(R.id.tv_order);
        goButton = (Button) rootView.findViewById(R.id.bt_go);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no);
        // The button in the empty-state layout gets a HomeClickListener bound to this fragment.
        goButton.setOnClickListener(new HomeClickListener(this));
        reasonDrawer = (BottomDrawerLinearLayout) rootView.findViewById(R.id.bottom_drawer);
        reasonCancelView = (TextView) rootView.findViewById(R.id.tv_reason_cancel);
        reasonOkView = (TextView) rootView.findViewById(R.id.tv_reason_ok);
        reasonWheel = (WheelView) rootView.findViewById(R.id.wv_reason);
        halfTransparentBg = (ImageView) rootView.findViewById(R.id.half_transparent_bg);
        // Tapping the dimmed backdrop behind the reason drawer is routed to PopupDismissListener.
        halfTransparentBg.setOnClickListener(new PopupDismissListener(this));
        // Enables both gestures, with this fragment as their listener, so onRefresh and onLoadMore
        // fire.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // The first load counts as a refresh, the same as onRefresh.
        isRefresh = true;

        reasonCancelView.setOnClickListener(new PopupCloseListener(this));
        reasonOkView.setOnClickListener(new ReasonConfirmListener(this));
    }

    private void initData() {
        // The dialog is created only once. If the view is created again, the dialog from the
        // earlier pass is reused.
        if (progressDialog == null) {
            progressDialog = new WaitProgressDialog(hostActivity, R.string.wait_string);
        }
        // 设置初始页码
        pageIndex = 1;
        // The adapter is built fresh each time the view is created, but over the same orderList
        // field.
        adapter = new OrderStatusAdapter(getActivity(), orderList);
        listView.setAdapter(adapter);
        // Maps the tab index to the server's status code. An index outside 0 to 4 leaves
        // orderState unchanged, which is null on a new fragment.
        switch (currentItem) {
            case 0:
                // 全部
                orderState = "";
                break;
            case 1:
                // 待付款
                orderState = "0";
                break;
            case 2:
                // 待发货
                orderState = "2";
                break;
            case 3:
                // 待收货
                orderState = "3";
                break;
            case 4:
                // 已完成
                orderState = "4";
                break;

            default:
                break;
        }
        loadOrders(orderState);
    }

    /**
     * Shows the progress dialog, then posts a queryOrderList request for the current user, status
     * filter, page and page size. OrderRefreshListener receives the response.
     */
    public void loadOrders(String orderState) {
        progressDialog.show();
        JSONObject orderJSON = new JSONObject();
        try {
            orderJSON.put("AR-S", "MAS-S-OMS-Order");
            orderJSON.put("AR-S-M", "queryOrderList");
            orderJSON.put("userId", userId);
            orderJSON.put("orderState", orderState);
            // Page numbers are sent as strings, so page 1 with the default size goes out as "1"
            // and "10".
            orderJSON.put("pageIndex", pageIndex + "");
            orderJSON.put("pageSize", pageSize + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // Each request in this file sends its whole JSON envelope as the string value of this one
        // field.
        params.put("AR-WI", orderJSON.toString());
        YYRequest.post(getActivity(), "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new OrderRefreshListener(this));
    }

    @Override
    public void onRefresh() {
        // Both loading indicators are stopped at once, before the new request is even sent, so the
        // indicators never wait on the response.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefresh = true;
        // A refresh always restarts at page 1 and sets isRefresh to true. onLoadMore sets it to
        // false instead, so the flag tells the two kinds of load apart.
        pageIndex = 1;
        loadOrders(orderState);
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // pageIndex is not changed here, so the request uses whatever page number the field
        // currently holds.
        isRefresh = false;
        loadOrders(orderState);
    }

    /**
     * Has two paths. When reason.txt holds text, the reasons are parsed and the drawer is shown.
     * Otherwise a queryReasonList request is posted to ReasonLoadListener and the drawer stays
     * hidden for now.
     */
    final void loadReasons() {
        String reason = AppUtils.readFile(getActivity(), "reason.txt");
        // A null file and an empty file both take the network path.
        if (reason != null && reason.length() > 0) {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            // Gson needs a full generic Type to build a List of ReasonBean.Reason, so
            // ReasonTypeToken supplies it instead of a plain class.
            Type reasonType = new ReasonTypeToken(this).getType();
            reasonList = (List<ReasonBean.Reason>) parser.fromJson(reason, reasonType);
            halfTransparentBg.setVisibility(View.VISIBLE);
            reasonDrawer.setVisibility(View.VISIBLE);
            // The drawer height is fixed at 200 dp and converted to pixels for the layout params.
            int height = DensityUtils2.dip2px(getActivity(), 200.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    height);
            // Pins the drawer to the bottom of its RelativeLayout parent, with the height set
            // above.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            reasonDrawer.setLayoutParams(params);
            reasonWheel.setViewAdapter(new ReasonWheelAdapter(getActivity(), reasonList, 1));
            reasonWheel.setVisibleItems(8);
            reasonDrawer.toggleDrawer();
        } else {
            JSONObject reasonJSON = new JSONObject();
            try {
                reasonJSON.put("AR-S", "MAS-S-COM-Common");
                reasonJSON.put("AR-S-M", "queryReasonList");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", reasonJSON.toString());
            YYRequest.post(getActivity(), "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                    new ReasonLoadListener(this));

        }
    }

    /**
     * Asks the server to extend the receipt deadline for one order, using delayDateStr. The
     * response goes to DelayReceiveListener.
     */
    final void delayReceipt(String orderId, String delayDateStr) {
        progressDialog.show();
        JSONObject delayReceiptJSON = new JSONObject();
        try {
            delayReceiptJSON.put("AR-S", "MAS-S-OMS-Order");
            delayReceiptJSON.put("AR-S-M", "delayReceiving");
            delayReceiptJSON.put("orderId", orderId);
            delayReceiptJSON.put("userId", userId);
            delayReceiptJSON.put("delayDateStr", delayDateStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", delayReceiptJSON.toString());
        YYRequest.post(getActivity(), "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new DelayReceiveListener(this));
    }

    /**
     * Takes the order id and the transaction type from the orderNo and transactionType fields, so
     * both must be set before the call. The chosen reason supplies its id, code and description.
     * Unlike the other fragment requests, this one does not show the progress dialog.
     */
    void cancelOrder(ReasonBean.Reason reason) {
        JSONObject cancelJSON = new JSONObject();
        try {
            cancelJSON.put("AR-S", "MAS-S-OMS-Order");
            cancelJSON.put("AR-S-M", "cancelOrder");
            cancelJSON.put("orderId", orderNo);
            cancelJSON.put("userId", userId);
            cancelJSON.put("canReasonId", reason.getReasonId());
            cancelJSON.put("canReasonCode", reason.getReasonCode());
            cancelJSON.put("canReason", reason.getReasonDesc());
            cancelJSON.put("transactionType", transactionType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", cancelJSON.toString());
        YYRequest.post(getActivity(), "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new CancelOrderListener(this));
    }

    /**
     * Sends a remind-to-ship request. shopCode goes out as shippingId and remindCount as
     * shippingNo, so the server keys differ from the parameter names.
     */
    final void remindSendGoods(String shopId, String shopCode, String remindCount) {
        progressDialog.show();
        JSONObject remindSendGoodsJSON = new JSONObject();
        try {
            remindSendGoodsJSON.put("AR-S", "MAS-S-OMS-Order");
            remindSendGoodsJSON.put("AR-S-M", "remindSendGoods");
            remindSendGoodsJSON.put("userId", userId);
            remindSendGoodsJSON.put("shopId", shopId);
            remindSendGoodsJSON.put("shippingId", shopCode);
            remindSendGoodsJSON.put("shippingNo", remindCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", remindSendGoodsJSON.toString());
        YYRequest.post(getActivity(), "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new RemindDeliveryListener(this));
    }

    /**
     * Draws the order groups and also serves as the callback for results (ResultCallback) and cart
     * checks (PriceCallback). As an inner class it reads the outer fragment's userId, orderState,
     * selectedPosition and selectedOrder directly.
     */
    public class OrderStatusAdapter extends BaseAdapter implements PriceCallback, ResultCallback {
        final OrderStatusFragment fragment = OrderStatusFragment.this;
        Activity activity;

        List<OrderStatusGroupBean.FOrderList> orderItems;

        /**
         * A single holder shared by the whole adapter. Each getView call reassigns it, so it
         * always points at the row bound most recently.
         */
        private OrderGroupHolder holder = null;

        private OrderItemAdapter goodsAdapter = null;

        private LayoutInflater inflater;

        /**
         * A non-blank value turns off state-based drawing in getView, which then shows only the
         * order number. The two-argument constructor sets it to "".
         */
        private String filterState;

        Dialog dialog;

        /**
         * The order index that addToCart uses when onCheckedPriceChanged lets an add go ahead.
         */
        int cartPosition;

        /**
         * This constructor leaves orderItems null, so getCount reports 0 until updateItems
         * supplies a list.
         */
        public OrderStatusAdapter(Activity activity) {
            super();
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        public OrderStatusAdapter(Activity activity, List<OrderStatusGroupBean.FOrderList> orderItems) {
            this.activity = activity;
            this.orderItems = orderItems;
            filterState = "";
            inflater = LayoutInflater.from(activity);
        }

        public OrderStatusAdapter(Activity activity, List<OrderStatusGroupBean.FOrderList> orderItems, String filterState) {
            this.activity = activity;
            this.orderItems = orderItems;
            this.filterState = filterState;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return orderItems == null ? 0 : orderItems.size();

        }

        @Override
        public Object getItem(int position) {
            // Does no bounds check, so a position outside orderItems throws.
            return orderItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view is inflated and its holder filled only on first use. A recycled view gets
            // its holder back from the view tag.
            if (convertView == null) {
                holder = new OrderGroupHolder();
                convertView = inflater.inflate(R.layout.item_order_status_group, null);
                holder.statusText = (TextView) convertView.findViewById(R.id.os_group_Status);
                holder.providerNameText = (TextView) convertView.findViewById(R.id.os_group_provider_Name);
                holder.carriageText = (TextView) convertView.findViewById(R.id.os_group_all_Carriage);
                holder.refundStatusText = (TextView) convertView.findViewById(R.id.tv_refund_status);

                holder.moneyText = (TextView) convertView.findViewById(R.id.os_group_all_Money);
                holder.childListView = (NoScrollListview) convertView.findViewById(R.id.os_child_listView);
                // 竖线
                holder.numberDivider = convertView.findViewById(R.id.os_group_provider_view_Number);
                holder.providerNumberLayout = (LinearLayout) convertView.findViewById(R.id.os_group_provider_Number);
                holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.os_group_LL);
                // 列表变多
                holder.providerNumberText = (TextView) convertView.findViewById(R.id.os_group_provider_Textview_Number);

                // 查看物流
                holder.deleteButton = (Button) convertView.findViewById(R.id.os_group_delete);
                // 评价/申请退款
                holder.evaluateButton = (Button) convertView.findViewById(R.id.os_group_evaluate);
                // 再次购买/提醒发货
                holder.purchaseButton = (Button) convertView.findViewById(R.id.os_group_purchase);

                holder.divider = convertView.findViewById(R.id.os_view);
                holder.listContainer = (LinearLayout) convertView.findViewById(R.id.ll_lv);
                // The child list is stored as the tag of the more-items layout, so a handler given
                // that layout can reach the list.
                holder.providerNumberLayout.setTag(holder.childListView);
                convertView.setTag(holder);
            } else {
                holder = (OrderGroupHolder) convertView.getTag();
            }

            // 店铺名称
            holder.providerNameText.setText(orderItems.get(position).getShopName() == null ? "" : orderItems.get(position)
                    .getShopName());

            // 只显示是否退款的状态，不显示状态
            if (orderItems.get(position).getAfterSaleType() == 0) {
                int reundStatus = orderItems.get(position).getRefundStatus();
                switch (reundStatus) {
                    case -2:
                        holder.refundStatusText.setText("退款失败");
                        break;
                    case -1:
                        holder.refundStatusText.setText("");
                        break;
                    case 0:
                        holder.refundStatusText.setText("等待卖家处理");
                        break;
                    case 1:
                        // 分阶段付款
                        String payName = orderItems.get(position).getPayName();
                        if ("分阶段付款".equals(payName)) {
                            holder.refundStatusText.setText("平台处理中");
                        } else {
                            holder.refundStatusText.setText("退款中");
                        }

                        break;
                    case 2:
                        holder.refundStatusText.setText("退款完成");
                        break;
                    default:
                        break;

                }

                // On the completed-orders tab the refund label is always cleared, whatever the
                // switch above set.
                if ("4".equals(orderState)) {
                    holder.refundStatusText.setText("");
                }

            } else if (1 == orderItems.get(position).getAfterSaleType()) {
                holder.refundStatusText.setText("");

            } else if (-1 == orderItems.get(position).getAfterSaleType()) {
                holder.refundStatusText.setText("");
            }

            holder.moneyText.setText("实付款：¥ " + CommonUtils.formatTwoDecimals(orderItems.get(position).getAmountArTotal() + ""));

            // The top divider is hidden on the first row only.
            if (position == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // State-based drawing runs only when filterState is blank. Otherwise the else branch
            // shows the order number.
            if (CommonUtils.isNotBlank(orderItems.get(position).getOrderState() + "")
                    && !CommonUtils.isNotBlank(filterState)) {
                int orderState = orderItems.get(position).getOrderState();
                // For each known state, sets the status label, whether the action row is shown,
                // and the visibility and text of the three buttons. INVISIBLE keeps a button's
                // space in the layout, while GONE removes it.
                switch (orderState) {
                    case -99:
                        holder.groupLayout.setVisibility(View.GONE);
                        holder.statusText.setText("交易关闭");
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.evaluateButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setText("删除订单");
                        break;
                    case -1:
                        holder.groupLayout.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.evaluateButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setVisibility(View.INVISIBLE);
                        holder.statusText.setText("交易关闭");

                        break;
                    case 0:
                        // 待付款
                        holder.statusText.setText("待付款");
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.evaluateButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setVisibility(View.INVISIBLE);
                        // An order waiting for payment offers cancel and pay buttons only for
                        // certain pay names. The credit pay name shows the pay-credit text
                        // instead, and staged payment shows pay-deposit.
                        if ("在线支付".equals(orderItems.get(position).getPayName())
                                || "账期支付".equals(orderItems.get(position).getPayName())
                                || orderItems.get(position).getPayName().contains("365")) {
                            holder.groupLayout.setVisibility(View.VISIBLE);
                            holder.evaluateButton.setVisibility(View.VISIBLE);
                            holder.purchaseButton.setVisibility(View.VISIBLE);
                            holder.evaluateButton.setText("取消订单");
                            holder.purchaseButton.setText("付款");
                            if ("账期支付".equals(orderItems.get(position).getPayName())) {
                                holder.purchaseButton.setText("付额度");
                            }
                        } else if ("分阶段付款".equals(orderItems.get(position).getPayName())) {
                            holder.groupLayout.setVisibility(View.VISIBLE);
                            holder.evaluateButton.setVisibility(View.VISIBLE);
                            holder.purchaseButton.setVisibility(View.VISIBLE);
                            holder.evaluateButton.setText("取消订单");
                            holder.purchaseButton.setText("付首款");
                        }

                        break;
                    case 1:
                        holder.statusText.setText("订单处理中");
                        holder.groupLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.groupLayout.setVisibility(View.VISIBLE);
                        holder.statusText.setText("待发货");
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.evaluateButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setVisibility(View.VISIBLE);
                        if ("在线支付".equals(orderItems.get(position).getPayName())
                                || "分阶段付款".equals(orderItems.get(position).getPayName())
                                || "账期支付".equals(orderItems.get(position).getPayName())
                                || orderItems.get(position).getPayName().contains("365")) {
                            // With afterSaleType 0, the refund button appears only when
                            // refundStatus is -1. Any other afterSaleType always shows it.
                            if (orderItems.get(position).getAfterSaleType() == 0) {
                                int refundStatus = orderItems.get(position).getRefundStatus();
                                if (refundStatus == -1) {
                                    holder.evaluateButton.setVisibility(View.VISIBLE);
                                    holder.evaluateButton.setText("申请退款");
                                }
                            } else {
                                // 申请退款
                                holder.evaluateButton.setVisibility(View.VISIBLE);
                                holder.evaluateButton.setText("申请退款");
                            }
                        } else {
                            holder.evaluateButton.setVisibility(View.VISIBLE);
                            holder.evaluateButton.setText("取消订单");
                        }
                        holder.purchaseButton.setText("提醒发货");
                        break;
                    case 3:
                        holder.groupLayout.setVisibility(View.VISIBLE);
                        holder.statusText.setText("待收货");
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.evaluateButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setVisibility(View.VISIBLE);

                        if (orderItems.get(position).getPayName().equals("在线支付")
                                || orderItems.get(position).getPayName().equals("分阶段付款")
                                || orderItems.get(position).getPayName().equals("账期支付")
                                || orderItems.get(position).getPayName().contains("365")) {
                            holder.deleteButton.setVisibility(View.VISIBLE);
                            holder.deleteButton.setText("查看物流");
                            holder.evaluateButton.setVisibility(View.VISIBLE);
                            holder.evaluateButton.setText("延期收货");
                            holder.purchaseButton.setText("确认收货");

                            // Once delayTimes is non-zero, the extend-receipt button is removed
                            // (GONE), so it is not offered again.
                            if (orderItems.get(position).getDelayTimes() != 0) {
                                // 延期收货按钮不显示
                                holder.evaluateButton.setVisibility(View.GONE);
                            } else {
                                holder.evaluateButton.setVisibility(View.VISIBLE);
                            }
                        } else if ("货到付款".equals(orderItems.get(position).getPayName())) {
                            // Cash on delivery keeps the middle button hidden and turns the right
                            // button into view-logistics.
                            holder.evaluateButton.setVisibility(View.INVISIBLE);
                            holder.evaluateButton.setText("取消订单");
                            holder.purchaseButton.setText("查看物流");
                        }

                        break;
                    case 4:
                        holder.groupLayout.setVisibility(View.VISIBLE);
                        holder.statusText.setText("交易完成");
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.evaluateButton.setVisibility(View.VISIBLE);
                        holder.purchaseButton.setVisibility(View.VISIBLE);

                        holder.deleteButton.setText("查看物流");
                        // 评价状态
                        if ("2".equals(orderItems.get(position).getGoodsReviewsState())) {
                            holder.evaluateButton.setText("追加评价");
                        } else if ("3".equals(orderItems.get(position).getGoodsReviewsState())) {
                            holder.evaluateButton.setText("查看评价");
                            holder.evaluateButton.setVisibility(View.GONE);
                        } else {
                            // 未评价
                            holder.evaluateButton.setText("评价");
                        }
                        holder.purchaseButton.setText("再次购买");
                        break;
                    case 5:
                        holder.groupLayout.setVisibility(View.GONE);
                        holder.statusText.setText("取消中");
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.evaluateButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setVisibility(View.INVISIBLE);
                        break;
                }
                // 新状态
                switch (orderState) {
                    // 待备货备料
                    case 11:
                        holder.statusText.setText("待备货备料");
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.evaluateButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setVisibility(View.INVISIBLE);
                        // 分阶段付款
                        if ("分阶段付款".equals(orderItems.get(position).getPayName())) {
                            holder.purchaseButton.setVisibility(View.VISIBLE);
                            holder.groupLayout.setVisibility(View.VISIBLE);
                        }
                        // The right button's text is set even when the button stays hidden, which
                        // happens for any pay name other than staged payment.
                        holder.purchaseButton.setText("取消订单");
                        break;
                    case 12:
                        holder.statusText.setText("待付尾款");
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.evaluateButton.setVisibility(View.INVISIBLE);
                        holder.purchaseButton.setVisibility(View.INVISIBLE);
                        if ("分阶段付款".equals(orderItems.get(position).getPayName())) {
                            holder.groupLayout.setVisibility(View.VISIBLE);
                            // Uses the same refund-button rule as state 2, limited to
                            // staged-payment orders.
                            if (orderItems.get(position).getAfterSaleType() == 0) {
                                int refundStatus = orderItems.get(position).getRefundStatus();
                                if (refundStatus == -1) {
                                    holder.evaluateButton.setVisibility(View.VISIBLE);
                                    holder.evaluateButton.setText("申请退款");
                                }
                            } else {
                                // 申请退款
                                holder.evaluateButton.setVisibility(View.VISIBLE);
                                holder.evaluateButton.setText("申请退款");
                            }
                            holder.purchaseButton.setVisibility(View.VISIBLE);
                        }
                        holder.purchaseButton.setText("付尾款");
                        break;
                }
            } else {
                // With a filter active, the order number replaces both the status label and the
                // shop name.
                holder.statusText.setText(orderItems.get(position).getOrderNo());
                holder.providerNameText.setText(orderItems.get(position).getOrderNo());
            }

            holder.carriageText.setVisibility(View.GONE);

            // Shows at most three goods lines. For example, a group with 5 items shows subList(0,
            // 3) and a label counting the 2 that are left.
            if (orderItems.get(position).getBOrderList() != null) {
                // 大于3个
                if (orderItems.get(position).getBOrderList().size() > 3) {
                    // 显示三个
                    // 显示其余
                    holder.providerNumberLayout.setVisibility(View.VISIBLE);
                    holder.providerNumberText.setText("显示其余" + (orderItems.get(position).getBOrderList().size() - 3) + "件");

                    goodsAdapter = new OrderItemAdapter(activity, orderItems.get(position).getBOrderList().subList(0, 3),
                            "", orderItems.get(position));
                    holder.childListView.setAdapter(goodsAdapter);
                } else {
                    holder.providerNumberLayout.setVisibility(View.GONE);
                    goodsAdapter = new OrderItemAdapter(activity, orderItems.get(position).getBOrderList(), "",
                            orderItems.get(position));
                    holder.childListView.setAdapter(goodsAdapter);
                }
            } else {
                holder.providerNumberLayout.setVisibility(View.GONE);
                // Clearing the adapter stops a recycled row from showing another order's goods.
                holder.childListView.setAdapter(null);
                goodsAdapter = null;
            }

            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }

            // Listeners are rebuilt on every bind with the current position, so a recycled row
            // never acts on the order it showed earlier.
            holder.providerNumberLayout.setOnClickListener(new OrderItemClickListener(this, holder.providerNumberLayout, position));
            holder.providerNameText.setOnClickListener(new ProviderDetailsClickListener(this, position));
            holder.listContainer.setOnClickListener(new OrderDetailsClickListener(this, position));

            holder.deleteButton.setOnClickListener(new RouteClickListener(this, position));

            holder.evaluateButton.setOnClickListener(new OrderActionClickListener(this, position));
            holder.purchaseButton.setOnClickListener(new OrderOperationClickListener(this, position));

            return convertView;
        }

        /**
         * The position must be valid. Because orderItems is normally the fragment's orderList, the
         * item is removed from that list too.
         */
        private void removeOrder(int position) {
            orderItems.remove(position);
            Toast.makeText(activity, "删除一条订单.", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
        }

        /**
         * Replaces the list reference instead of copying items into it, then redraws the list.
         */
        public void updateItems(List<OrderStatusGroupBean.FOrderList> orderList) {
            this.orderItems = orderList;
            notifyDataSetChanged();
        }

        /**
         * Keeps the one-button dialog in the dialog field, and gives DismissDialogClickListener a
         * reference to this adapter.
         */
        public void showSafePayTip() {
            dialog = DialogFactory
                    .showOneButtonDialog(
                            getActivity(),
                            "为了您的担保支付安全，请使用电脑登陆www.shop.example,完成支付。", "",
                            new DismissDialogClickListener(this));
        }

        /**
         * The id parameter is sent under the orderNo key. DeleteOrderListener gets the response.
         */
        void deleteOrder(final String orderId) {
            JSONObject deleteOrderJSON = new JSONObject();
            try {
                deleteOrderJSON.put("AR-S", "MAS-S-OMS-Order");
                deleteOrderJSON.put("AR-S-M", "deleteOrder");
                deleteOrderJSON.put("orderNo", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", deleteOrderJSON.toString());
            YYRequest.post(activity, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                    new DeleteOrderListener(this));
        }

        /**
         * Sends only the order number, with no user, reason or transaction type. This differs from
         * the fragment's cancelOrder, which sends all of them.
         */
        private void cancelOrderByNo(final String orderNo) {
            JSONObject cancelJSON = new JSONObject();
            try {
                cancelJSON.put("AR-S", "MAS-S-OMS-Order");
                cancelJSON.put("AR-S-M", "cancelOrder");
                cancelJSON.put("orderNo", orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", cancelJSON.toString());
            YYRequest.post(activity, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                    new CancelOrderByNoListener(this));
        }

        /**
         * Caches the child views of one order-group row, so recycled rows skip findViewById.
         */
        class OrderGroupHolder {
            private TextView carriageText;

            private TextView refundStatusText;

            private LinearLayout extraLayout;

            private View numberDivider;

            private NoScrollListview childListView;

            private TextView statusText;

            private TextView providerNameText;

            private LinearLayout providerNumberLayout;

            private TextView providerNumberText;

            private TextView moneyText;

            private Button deleteButton;

            private Button evaluateButton;

            private Button purchaseButton;

            private LinearLayout listContainer;

            private LinearLayout groupLayout;

            private View divider;
        }

        // 确认收货
        final void confirmReceipt(String orderId) {
            // Posts a confirmReceiving request for the given order and current user, handled by
            // ConfirmReceiptListener.
            JSONObject confirmReceiptJSON = new JSONObject();
            try {
                confirmReceiptJSON.put("AR-S", "MAS-S-OMS-Order");
                confirmReceiptJSON.put("AR-S-M", "confirmReceiving");
                confirmReceiptJSON.put("userId", userId);
                confirmReceiptJSON.put("orderId", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", confirmReceiptJSON.toString());
            YYRequest.post(activity, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                    new ConfirmReceiptListener(this));
        }

        // 成功时按请求类型跳转评价、退款或付款页面，失败时提示
        @Override
        public void onResult(boolean success, String response, int methodType) {
            // On success, method type 1 opens CommentActivity, passing the selected order's id
            // under the key orderNo. Type 2 opens ApplyRefundActivity with both the id and the
            // full order, and type 5 opens PaymentActivity with selectedOrder. Any other type does
            // nothing on success. On failure the response text is shown as a long toast.
            if (success) {
                switch (methodType) {
                    case 1:
                        Intent intent = new Intent(activity, CommentActivity.class);
                        intent.putExtra("orderNo", orderItems.get(selectedPosition).getOrderId());
                        intent.putExtra("userId", userId);
                        activity.startActivity(intent);
                        break;
                    case 2:
                        Intent applyRefundIntent = new Intent(activity, ApplyRefundActivity.class);
                        applyRefundIntent.putExtra("orderID", orderItems.get(selectedPosition).getOrderId());
                        // Passing FOrderList as an Intent extra compiles only if FOrderList is
                        // Serializable or Parcelable.
                        applyRefundIntent.putExtra("FOrderList", orderItems.get(selectedPosition));
                        startActivity(applyRefundIntent);
                        break;
                    case 5: {
                        Intent payIntent = new Intent(getActivity(), PaymentActivity.class);
                        payIntent.putExtra("FOrderList", selectedOrder);
                        startActivity(payIntent);
                        break;
                    }
                }
            } else {
                ToastUtil.showLong(getActivity(), response);
            }
        }

        @Override
        public void onCheckedPriceChanged(boolean isCheckBox, int id, double orderNumber) {
            // Only a checkbox event with id 0 can add to the cart. The count is truncated to an
            // int first, so 99.0 shows the cart-full toast and stops, while 98.7 becomes 98 and
            // the add goes ahead for cartPosition.
            if (isCheckBox) {
                if (id == 0) {
                    if ((int) orderNumber >= 99) {
                        CommonUtils.showSingleToast(activity, "进货单已满，请重新整理进货单货品");
                        return;
                    }
                    addToCart(cartPosition);
                }
            }

        }

        // 添加到进货单
        private void addToCart(int position) {
            // Turns every goods line of the chosen order into one cart entry with its goods code,
            // SKU code and quantity. For example, an order with two lines sends a cartItemList of
            // two objects.
            JSONObject cartJSON = new JSONObject();
            try {
                cartJSON.put("AR-S", "MAS-S-CART-ShoppingCart");
                cartJSON.put("AR-S-M", "addCartGoods");
                cartJSON.put("userId", userId);
                JSONArray inventoryList = new JSONArray();
                for (OrderStatusGroupBean.BOrderListMV order : orderItems.get(position).getBOrderList()) {
                    JSONObject orderJSON = new JSONObject();
                    orderJSON.put("goodsCode", order.getGoodsCode());
                    orderJSON.put("skuCode", order.getSkuCode());
                    orderJSON.put("num", order.getNumber());
                    inventoryList.put(orderJSON);
                }
                cartJSON.put("cartItemList", inventoryList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", cartJSON.toString());
            YYRequest.post(getActivity(), "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                    new AddToCartListener(this));
        }
    }

    public String getOrderState() {
        return orderState;
    }

    /**
     * Changes only the filter used by later refresh and load-more calls. It does not reload the
     * list itself.
     */
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
