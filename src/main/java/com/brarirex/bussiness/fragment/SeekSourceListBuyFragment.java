/*
 * Shows a paged list of the user's buy listings, with an optional status screen. newInstance keeps
 * the new fragment in a static field, and setTransactionStatus returns that stored fragment, so
 * newInstance().setTransactionStatus(x) hands back the fragment just made. When transactionStatus
 * is empty, initViews inflates a ViewStub holding an expand header and a status grid, and sets
 * status to "0". Otherwise the grid is never created and status stays empty. initData then loads
 * the first page, and every request sends both transactionStatus and status.
 */
package com.brarirex.bussiness.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.SearchSourceBeanList;
import com.brarirex.bussiness.adapter.ScreenFilterAdapter;
import com.brarirex.bussiness.adapter.SearchSourceBuyAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeekSourceListBuyFragment extends Fragment implements
        View.OnClickListener, XListView.XListViewListener {

    /**
     * Holds the fragment made by the latest newInstance call; setTransactionStatus returns this
     * field, which equals the receiver only when it is called on that newest fragment.
     */
    private static SeekSourceListBuyFragment instance;

    private View rootView;
    Activity activity;
    private boolean loading;
    LinearLayout noResultLayout;
    private View centerLine;
    private LinearLayout expandLayout;
    private ImageView expandIcon;

    String transactionStatus = "";//交易状态，可为空
    String status = "";//状态，可为空

    private MSharedPreferences preferences;
    private String userId;

    XListView listView;//求购列表
    private GridView screenGrid;
    SearchSourceBuyAdapter adapter;
    ScreenFilterAdapter screenAdapter;

    private boolean expanded = false;
    boolean refreshing = true;
    List<SearchSourceBeanList.SearchSource> sourceList = new ArrayList<SearchSourceBeanList.SearchSource>();
    int pageIndex = 1;
    /**
     * Pages here hold twenty rows, twice the size used by the price-list fragments.
     */
    private int perPage = 20;

    /**
     * Six labels with six values in the next array, the same length.
     */
    private String[] screenNames = {"全部", "待审核", "未通过", "已冻结", "已撤销", "已失效"};
    String[] screenValues = {"0", "1", "5", "8", "4", "7"};

    public static SeekSourceListBuyFragment newInstance() {
        instance = new SeekSourceListBuyFragment();
        return instance;
    }

    /**
     * Must be called before onCreateView, because initViews reads transactionStatus to decide
     * whether the status screen is built.
     */
    public SeekSourceListBuyFragment setTransactionStatus(String status) {
        transactionStatus = status;
        return instance;
    }

    public void initData() {
        pageIndex = 1;
        refreshing = true;

        preferences = new MSharedPreferences(activity, "userInit",
                Context.MODE_PRIVATE);
        userId = preferences.getString("userId", "");

        // Both filter strings go to the adapter once here; later changes to status do not reach
        // this adapter instance.
        adapter = new SearchSourceBuyAdapter(activity, sourceList,
                transactionStatus, status);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // screenGrid stays null when the ViewStub was not inflated, so the filter adapter is
        // created only for the screened variant.
        if (screenGrid != null) {
            screenAdapter = new ScreenFilterAdapter(activity);
            screenGrid.setAdapter(screenAdapter);
        }
        requestData();
    }

    public void initViews() {
        centerLine = (View) rootView.findViewById(R.id.center_line);
        listView = (XListView) rootView.findViewById(R.id.list);
        noResultLayout = (LinearLayout) rootView
                .findViewById(R.id.no_result_layout);
        // Null and empty are treated alike. Setting status to "0" makes the unscreened list start
        // from the first screen value.
        if (transactionStatus == null || transactionStatus.equals("")) {
            status = "0";
            // without a transaction status the screen filter is shown
            ViewStub screenViewStub = (ViewStub) rootView
                    .findViewById(R.id.viewStub_screen);
            // The views inside the stub exist only after inflate, so the lookups below must follow
            // it.
            screenViewStub.inflate();
            expandLayout = (LinearLayout) rootView
                    .findViewById(R.id.layout_expand);
            expandIcon = (ImageView) rootView.findViewById(R.id.expand_icon);
            screenGrid = (GridView) rootView.findViewById(R.id.gv_screen);
            centerLine.setVisibility(View.VISIBLE);
        } else {
            centerLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the expand header is registered with this listener, and only when it exists. Each
        // tap flips expanded, swaps the triangle icon and shows or hides the grid.
        switch (v.getId()) {
            case R.id.layout_expand:
                if (!expanded) {
                    expanded = true;
                    expandIcon
                            .setBackgroundResource(R.drawable.icon_triangle_black);
                    screenGrid.setVisibility(View.VISIBLE);
                } else {
                    expanded = false;
                    expandIcon
                            .setBackgroundResource(R.drawable.icon_inverted_triangle_black);
                    screenGrid.setVisibility(View.GONE);
                    expandLayout.postInvalidate();
                }

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(
                R.layout.fragment_seek_source_list, null);
        initViews();
        initData();
        initListeners();
        return rootView;
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        refreshing = false;
        requestData();
    }

    @Override
    public void onRefresh() {
        // Unlike the price fragments, this refresh does not check loading before resetting to page
        // 1.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        refreshing = true;
        pageIndex = 1;
        requestData();
    }

    public void requestData() {
        // This block only hides noResultLayout and, when there is no userId, shows a toast. The
        // request below sits outside it and is built and posted on every call.
        if (!loading) {
            noResultLayout.setVisibility(View.GONE);
            if (userId == null || userId.length() == 0) {
                Toast.makeText(activity, "获取数据失败，请先登录！", Toast.LENGTH_SHORT)
                        .show();
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "queryPicSourceAll");
            object.put("userId", userId);
            object.put("perPage", perPage + "");
            object.put("pageIndex", pageIndex + "");
            // Both filters are sent on every request: transaction_status from
            // setTransactionStatus, and status from initViews or later changes.
            object.put("transaction_status", transactionStatus);
            object.put("status", status);
            RequestParams params = new RequestParams();
            params.put("AR-WI", object.toString());
            YYRequest.post(activity, "https://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                    SearchSourceBeanList.class, params,
                    new SeekSourceListBuyRequestListener(this));
        } catch (JSONException e) {
        }
    }

    public void initListeners() {
        listView.setOnItemClickListener(new SeekSourceListBuyItemClickListener(
                this));
        // The grid and expand header exist only when the status screen was inflated, so their
        // listeners are attached only then.
        if (screenGrid != null) {
            screenGrid
                    .setOnItemClickListener(new SeekSourceListBuyFilterClickListener(
                            this));
        }

        if (expandLayout != null) {
            expandLayout.setOnClickListener(this);
        }
    }
}
