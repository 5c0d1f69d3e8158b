/*
 * Shows a paged, pull-to-refresh list of the quotes received for one item, identified by the picId
 * intent extra. initData reads the intent, sets up the list and adapter and, when the network is
 * up, posts a picSourceQueryQuoteAll request whose reply goes to a ReceiverQuoteLoadListener.
 * Refresh and load-more both send the same request again, with pageIndex and isRefresh telling
 * which page and which kind of load is in progress.
 */
package com.brarirex.bussiness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.ReceiverQuoteListBean;
import com.brarirex.bussiness.adapter.ReceiverQuoteAdapter;
import com.brarirex.util.AppUtils;
import com.brarirex.view.TitleBar;
import com.brarirex.view.YYListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverQuoteActivity extends BaseActivity implements YYListView.XListViewListener {

    RelativeLayout listStateLayout;
    private LinearLayout noNetworkLayout;
    private LinearLayout loadingLayout;
    YYListView receiverListView;

    TextView emptyText;

    ReceiverQuoteAdapter receiverQuoteAdapter;

    private RelativeLayout netDetailLayout;

    List<ReceiverQuoteListBean.ReceiverQuoteBean> receiverQuotes = new ArrayList<>();

    /**
     * Paging sent as strings in each request: pageIndex is reset to 1 only by onRefresh, and
     * pageSize stays 20.
     */
    int pageIndex = 1;
    int pageSize = 20;
    int totalCount = 0;

    /**
     * True for the first load and for refresh, false for load-more; set before each request is
     * sent.
     */
    boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, before any BaseActivity setup runs.
        setContentView(R.layout.activity_receiver_quote);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        pricesId = getIntent().getStringExtra("pricesId");
        picId = getIntent().getStringExtra("picId");
        status = getIntent().getIntExtra("status", 0);
        orderStatus = getIntent().getStringExtra("orderStatus");

        // The count is shown as sent in the intent, e.g. "3" gives "收到的报价(3条)"; a missing extra
        // shows as "null".
        String receiverSize = getIntent().getStringExtra("size");
        TitleBar.getInstance().setTitle("收到的报价(" + receiverSize + "条)");

        listStateLayout = (RelativeLayout) findViewById(R.id.list_state);
        netDetailLayout = (RelativeLayout) findViewById(R.id.rl_net_detail);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_newwork);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);

        emptyText = (TextView) findViewById(R.id.tv_no);

        receiverListView = (YYListView) findViewById(R.id.lv_receiver_quote);
        receiverListView.setPullLoadEnable(true);
        receiverListView.setPullRefreshEnable(true);
        receiverListView.setXListViewListener(this);
        receiverListView.setRefreshTime("");
        isRefresh = true;

        // picId, status and orderStatus are passed to the adapter once here, so they have to be
        // read from the intent before this line.
        receiverQuoteAdapter = new ReceiverQuoteAdapter(this, receiverQuotes, picId, status, orderStatus);
        receiverListView.setAdapter(receiverQuoteAdapter);

        // Without a network connection no request is sent and the no-network view replaces the
        // loading view.
        if (NetUtils.checkisNetworkState(this)) {
            requestReceiverQuotes();
        } else {
            loadingLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestReceiverQuotes() {
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OPS-PicSource");
            json.put("AR-S-M", "picSourceQueryQuoteAll");
            json.put("userId", getLoginUserId());
            json.put("picId", picId);
            json.put("perPage", pageSize + "");
            json.put("pageIndex", pageIndex + "");
        } catch (JSONException e) {
            // A JSON error is reported through AppUtils, and the request is still sent with the
            // keys put so far.
            AppUtils.handleError(ReceiverQuoteActivity.this, e);
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());

        YYRequest.post(this, "https://api.service.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                ReceiverQuoteListBean.class, params, new ReceiverQuoteLoadListener(this));
    }

    @Override
    public void initViews() {
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showTitleWithLeft();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onLoadMore() {//加载更多
        // Requests with the current pageIndex, which this activity does not change here.
        isRefresh = false;
        requestReceiverQuotes();
    }

    @Override
    public void onRefresh() {
        // Any running load-more is stopped and paging restarts at the first page.
        receiverListView.stopLoadMore();
        isRefresh = true;
        pageIndex = 1;
        // Offline, the list is hidden and the state layout shows only the no-network view.
        if (!NetUtils.checkisNetworkState(this)) {
            receiverListView.setVisibility(View.GONE);
            listStateLayout.setVisibility(View.VISIBLE);
            netDetailLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            requestReceiverQuotes();
        }
    }

    /**
     * Filled from the intent in initData; picId is also sent in every request.
     */
    private String picId;
    private String pricesId;
    private int status;
    private String orderStatus;
}
