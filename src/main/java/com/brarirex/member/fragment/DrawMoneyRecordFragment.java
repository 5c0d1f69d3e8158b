/*
 * Shows a paged list of withdrawal records for one user and shop, with pull-to-refresh and an
 * empty-state layout. newInstance stores userId and shopId in the arguments, and onCreate reads
 * them back. onCreateView builds the views and an adapter over recordList, then makes the first
 * request only when the network is available. Pull actions set isRefresh and pageIndex, then call
 * loadRecords, whose reply goes to RecordRequestListener together with this fragment.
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
import com.brarirex.bean.DrawMoneyRecordBean;
import com.brarirex.member.adapter.DrawMoneyRecordAdapter;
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
 * Fields without private are package-visible, so RecordRequestListener and RecordClickListener,
 * both built with this fragment, can reach them.
 */
public class DrawMoneyRecordFragment extends Fragment implements XListView.XListViewListener{

   DrawMoneyRecordAdapter recordAdapter;
    WaitProgressDialog progressDialog;
    XListView listView;
    RelativeLayout noDataLayout;
    private String userId;
    MSharedPreferences sharedPreferences;
    private String shopId;
    private Button goButton;
    private int pageSize = 10;
    int pageIndex = 1;
    List<DrawMoneyRecordBean> recordList = new ArrayList<DrawMoneyRecordBean>();
    /**
     * Set to true before page-1 loads and false before pull-up loads.
     */
    boolean isRefresh;
    public DrawMoneyRecordAdapter getRecordAdapter() {
        return recordAdapter;
    }
    /**
     * Arguments survive fragment re-creation, which is why userId and shopId travel in the Bundle
     * and not through a constructor.
     */
    public static final DrawMoneyRecordFragment newInstance(String userId ,String shopId) {
        DrawMoneyRecordFragment f = new DrawMoneyRecordFragment();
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
        noDataLayout = (RelativeLayout) tab.findViewById(R.id.rl_no);
        goButton = (Button) tab.findViewById(R.id.bt_go);
        
        // Kept as a local because only this setup step touches the empty-state text.
        TextView emptyTextView = (TextView) tab.findViewById(R.id.tv_collectnull);
        Drawable drawable = getResources().getDrawable(R.drawable.warn);
        // Bounds must be set, or setCompoundDrawables shows no icon above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyTextView.setCompoundDrawables(null, drawable, null, null);
        emptyTextView.setText(getResources().getString(R.string.ensure_money_record_null));
        goButton.setVisibility(View.INVISIBLE);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        isRefresh = true;
        recordAdapter = new DrawMoneyRecordAdapter(getActivity() ,recordList);
        listView.setAdapter(recordAdapter);
        // The first load happens only when the view is built, so coming back to the fragment
        // without rebuilding its view sends no request. With no network, the list stays empty
        // until the user pulls.
        if (NetUtils.checkNetworkState(getActivity())) {
            loadRecords();
        }
        goButton.setOnClickListener(new RecordClickListener(this));
        return tab;
    }
    /**
     * Sends the queryPcardwithdrawList method of MAS-S-OMS-Order with the ids and paging as
     * strings. For example, page 1 of 10 is sent as "1" and "10", wrapped in the single AR-WI form
     * field.
     */
    private void loadRecords() {
        progressDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OMS-Order");
            json.put("AR-S-M", "queryPcardwithdrawList");
            json.put("userId", userId);
            json.put("shopId", shopId);
            json.put("perPage", pageSize + "");
            json.put("pageIndex", pageIndex + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        // The progress dialog shown at the start is left open here; the listener receives this
        // fragment.
        YYRequest.post(getActivity(), "https://app.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new RecordRequestListener(this));
    }
	@Override
	public void onRefresh() {
		// Animations stop at once, and the label reads 刚刚 ("just now") before page 1 is requested
		// again.
		listView.stopRefresh();
		listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefresh = true;
        pageIndex = 1;
        loadRecords();
		
	}
	@Override
	public void onLoadMore() {
		listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // Pull-up requests the current pageIndex unchanged, with isRefresh false.
        isRefresh = false;
        loadRecords();
		
	}
    
}
