/*
 * Shows a paged order list with pull-to-refresh for one user and shop. The server query filters on
 * orderState 4 and withdrawStatus 0, and an empty-state layout sits beside the list. newInstance
 * puts userId and shopId into the arguments, onCreate reads them, and onCreateView builds the
 * views and an adapter over orderList. onResume reloads page 1 when the network is up, and pull
 * actions set isRefresh and pageIndex before calling loadOrders. Replies go to
 * OrderListRequestListener, which is given this fragment. onCreateView has to run before any load,
 * because progressDialog and listView are created there.
 */
package com.brarirex.member.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.OrderStatusGroupBean;
import com.brarirex.member.adapter.OrderListAdapter;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields without private are package-visible, so the request and click listeners built with this
 * fragment can reach them.
 */
public class DrawMoneFragment extends Fragment implements XListView.XListViewListener{

    OrderListAdapter orderAdapter;
    WaitProgressDialog progressDialog;
    XListView listView;
    /**
     * Set to true for page-1 loads (resume, pull-down) and false for pull-up loads, always before
     * the request is sent.
     */
    boolean isRefresh;
    private String userId;
    MSharedPreferences sharedPreferences;
    private String shopId;
    RelativeLayout noDataLayout;
    private Button goButton;
    private TextView emptyTextView;
    private int pageSize = 10;
    /**
     * 1-based page number sent to the server; reset to 1 on resume and pull-down.
     */
    int pageIndex = 1;
    /**
     * Created once with the fragment and handed to the adapter in onCreateView.
     */
    List<OrderStatusGroupBean.FOrderList> orderList = new ArrayList<OrderStatusGroupBean.FOrderList>();
    public OrderListAdapter getOrderAdapter() {
        return orderAdapter;
    }
    /**
     * The ids travel in the arguments Bundle because Android keeps arguments when it re-creates a
     * fragment, and it does not keep constructor values.
     */
    public static final DrawMoneFragment newInstance(String userId ,String shopId) {
        DrawMoneFragment f = new DrawMoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("shopId", shopId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless arguments were set, as newInstance does.
        userId = getArguments().getString("userId");
        shopId = getArguments().getString("shopId");
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sharedPreferences = new MSharedPreferences(getActivity(), "userInit", Context.MODE_PRIVATE);
        View tab = inflater.inflate(R.layout.fragment_template_goods_provider_list, container,
                false);
        progressDialog = new WaitProgressDialog(getActivity(), R.string.wait_string);
        listView = (XListView) tab.findViewById(R.id.lv);
        emptyTextView = (TextView) tab.findViewById(R.id.tv_collectnull);
        noDataLayout = (RelativeLayout) tab.findViewById(R.id.rl_no);
        goButton = (Button) tab.findViewById(R.id.bt_go);
        Drawable drawable = getResources().getDrawable(R.drawable.warn);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the warn icon gets
        // its natural size before it is placed above the empty-list text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyTextView.setCompoundDrawables(null, drawable, null, null);
        emptyTextView.setText(getResources().getString(R.string.ensure_money_list_null));
        goButton.setVisibility(View.INVISIBLE);
        // Both pull directions call back into onRefresh and onLoadMore below.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        isRefresh = true;
        orderAdapter = new OrderListAdapter(getActivity() ,orderList, userId);
        listView.setAdapter(orderAdapter);
        goButton.setOnClickListener(new DrawMoneyFragmentClickListener(this));
        return tab;
    }
    
    
    
    
    
    @Override
    public void onResume() {
        // Loading happens here, not in onCreateView, so each return to the fragment starts again
        // from page 1. With no network, nothing is requested and the list keeps what it had.
        if (NetUtils.checkNetworkState(getActivity())) {
            pageIndex = 1;
            isRefresh = true;
            loadOrders();
        }
        super.onResume();
    }
    /**
     * Builds the query as JSON: AR-S and AR-S-M name the service and method, and the paging values
     * go as strings. For example, pageIndex 1 with perPage 10 is sent as "1" and "10".
     */
    private void loadOrders() {
        progressDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OMS-Order");
            json.put("AR-S-M", "queryOrderList");
            json.put("orderState", "4");
            json.put("withdrawStatus", "0");
            json.put("userId", userId);
            json.put("shopId", shopId);
            json.put("pageIndex", pageIndex + "");
            json.put("perPage", pageSize + "");
        } catch (JSONException e) {
            // With literal keys and string values, put does not throw here, so the catch only
            // logs.
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole query travels as a single form field, AR-WI.
        params.put("AR-WI", json.toString());
        YYRequest.post(getActivity(), "https://app.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new OrderListRequestListener(this));
    }
	@Override
	public void onRefresh() {
		// Pull animations stop right away, not when the reply arrives, and the refresh label is
		// set to 刚刚 ("just now").
		listView.stopRefresh();
		listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefresh = true;
        pageIndex = 1;
        loadOrders();
		
	}
	@Override
	public void onLoadMore() {
		listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // Pull-up sends the current pageIndex unchanged, with isRefresh false.
        isRefresh = false;
        loadOrders();
		
	}
}
