/*
 * Lists orders for one order state, with paged pull-to-refresh loading. newInstance stores a tab
 * index, onCreate reads it, and onCreateView maps it to the server's state code, builds the views
 * and loads page 1. Each load posts a query whose OrderListCallback writes back into the shared
 * orders list, pageIndex and adapter. onRefresh restarts at page 1, and onLoadMore continues from
 * the page the callback last advanced to. onResume reloads when the application-wide enabled flag
 * is set.
 */
package com.brarirex.orders.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.adapter.MyOrderListAdapter;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.OrderHDto;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.orders.activity.MyOrderActivity;
import com.brarirex.orders.adapter.SellOrderGroupAdapter;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManagerFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Set in onAttach, which runs before onCreateView, so initViews can use it to build the
     * progress dialog.
     */
    private Activity activity;

    private MyOrderListAdapter listAdapter;
    private OrderHDto orderDetail;
    private int orderState;
    private LinearLayout container;
    private String title;
    /**
     * This field and the package-visible fields below are read and written by OrderListCallback.
     */
    WaitProgressDialog progressDialog;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 商铺ID
     */
    private String shopId;
    XListView listView;
    SellOrderGroupAdapter orderAdapter;
    TextView sellText;
    boolean isRefresh;

    /**
     * One-based index of the next page to request; refresh paths reset it to 1, and only
     * OrderListCallback advances it, after a non-empty page.
     */
    int pageIndex = 1;
    private int perPage = 10;
    /**
     * The same list instance is given to the adapter and is filled or cleared by the callback.
     */
    List<OrderStatusGroupBean.FOrderList> orders = new ArrayList<>();
    private String orderStateCode;

    /**
     * Create the fragment only through this factory: onCreate reads the index from the arguments,
     * which are null for a fragment created otherwise.
     */
    public static final OrderManagerFragment newInstance(int index) {
        OrderManagerFragment orderMangerFragment = new OrderManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderState", index);
        orderMangerFragment.setArguments(bundle);
        return orderMangerFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderState = getArguments().getInt("orderState");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_order, null);
        initViews(view);
        // Maps the tab index to the orderState code: 0 to the empty string, 1 to "0", 2 to "2", 3
        // to "3", 4 to "4" and 5 to "-1". Any other index leaves orderStateCode null.
        switch (orderState) {
            case 0:
                orderStateCode = "";
                break;
            case 1:
                orderStateCode = "0";
                break;
            case 2:
                orderStateCode = "2";
                break;
            case 3:
                orderStateCode = "3";
                break;
            case 4:
                orderStateCode = "4";
                break;
            case 5:
                orderStateCode = "-1";

        }
        // The first load passes false, so an empty first result shows no "no more data" toast.
        loadOrders(false);
        return view;
    }

    /**
     * 初始化数据
     */
    private void initViews(View view) {
        // Created only once, so re-creating the view keeps the same dialog.
        if (progressDialog == null) {
            progressDialog = new WaitProgressDialog(activity, R.string.wait_string);
        }
        MSharedPreferences msp = new MSharedPreferences(getActivity(), "userInit", Context.MODE_PRIVATE);
        // Both IDs default to the empty string when the "userInit" preferences lack them, and are
        // sent as they are.
        userId = msp.getString("userId", "");
        shopId = msp.getString("shopId", "");
        listView = (XListView) view.findViewById(R.id.lv_all_order);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Makes the first response clear orders before adding, so rows left from an earlier view
        // are replaced.
        isRefresh = true;
        sellText = (TextView) view.findViewById(R.id.tv_order_sell);
        pageIndex = 1;
        orderAdapter = new SellOrderGroupAdapter(getActivity(), orders, "http://server2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction");
        listView.setAdapter(orderAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // enabled is a static application-wide flag; clearing it after the reload makes later
        // resumes skip the reload until something sets it again.
        if (ApplicationEx.enabled) {
            isRefresh = true;
            pageIndex = 1;
            loadOrders(true);
            ApplicationEx.enabled = false;
        }
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_text_image:
                ((MyOrderActivity) getActivity()).toggle();
                break;
        }
    }

    /**
     * 请求服务器加载订单列表
     */
    private void loadOrders(final boolean isShowDialog) {
        // Needs initViews to have run first, because progressDialog, userId and shopId are set
        // there.
        progressDialog.show();
        JSONObject param = new JSONObject();
        try {
            param.put("AR-S", "MAS-S-OMS-Order");
            param.put("AR-S-M", "queryOrderList");
            param.put("userId", userId);
            param.put("shopId", shopId);
            param.put("orderState", orderStateCode);
            // Both paging values are sent as decimal strings, for example "1" and "10".
            param.put("pageIndex", "" + pageIndex);
            param.put("perPage", "" + perPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams reqParams = new RequestParams();
        // The whole query is serialized into the single form field AR-WI.
        reqParams.put("AR-WI", param.toString());
        YYRequest.post(getActivity(), "http://server2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", reqParams,
                new OrderListCallback(this, isShowDialog));

    }

    @Override
    public void onRefresh() {

        // The indicators are stopped here right away and again when the callback runs.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // With isRefresh set to true, the callback clears orders before adding page 1.
        isRefresh = true;
        pageIndex = 1;
        loadOrders(true);
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // pageIndex is left where the callback last advanced it, so this fetches the following
        // page and appends it.
        isRefresh = false;
        loadOrders(true);
    }


    /**
     * 获取订单状态码
     */
    public String getOrderState() {

        // Returns the server code, not the tab index passed to newInstance.
        return orderStateCode;
    }

    public void setOrderState(String orderState) {
        // Overrides the derived code for the next load, until onCreateView maps the index again.
        this.orderStateCode = orderState;
    }

}
