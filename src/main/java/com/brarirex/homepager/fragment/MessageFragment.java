/*
 * Shows a pull-to-refresh, load-more list of information items for one column. newInstance stores
 * the column code under "params", onCreate reads it back, and onCreateView builds the list and
 * adapter over informationItems before requesting page one. onRefresh resets pageIndex and marks a
 * refresh, while onLoadMore keeps pageIndex. InformationListRequestListener then fills the shared
 * list, advances pageIndex and cancels waitDialog.
 */
package com.brarirex.homepager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarirex.R;
import com.brarirex.bean.InformationBean;
import com.brarirex.bean.InformationBeanSY;
import com.brarirex.homepager.adapter.MessageFocusAdapter;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * The dialog is shown at the start of each request and cancelled by the list listener on
     * success or error.
     */
    WaitProgressDialog waitDialog;

    /**
     * This value is sent as perPage with every request.
     */
    int pageSize = 10;

    /**
     * Pages start at 1. The list listener increments this only after appending a page.
     */
    int pageIndex = 1;

    XListView listView;

    MessageFocusAdapter adapter;

    /**
     * This one list is shared with the adapter and mutated by the list listener, so it must stay
     * the same instance.
     */
    List<InformationBeanSY.retDatas> informationItems = new ArrayList<InformationBeanSY.retDatas>();

    private String columnId;
    private String columnCode;

    private List<InformationBean> informationBeans;

    /**
     * isRefreshing tells the listener whether to clear the list before appending. isLoading is
     * reset by the listener on success.
     */
    boolean isRefreshing, isLoading;

    /**
     * This is the intended factory: onCreate reads "params" from the arguments, so creating the
     * fragment without this path leaves getArguments null.
     */
    public static final MessageFragment newInstance(String s) {
        MessageFragment fragment=new MessageFragment();
        Bundle bundle=new Bundle();
        bundle.putString("params",s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnCode=getArguments().getString("params");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);
        listView = (XListView) view.findViewById(R.id.lv_message);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        adapter = new MessageFocusAdapter(getActivity(), informationItems);
        listView.setXListViewListener(this);
        // The first load counts as a refresh, so any items left from an earlier view are cleared
        // when the response arrives.
        isRefreshing = true;
        listView.setAdapter(adapter);
        // The dialog is created once and reused if the view is recreated.
        if (null == waitDialog) {
            waitDialog = new WaitProgressDialog(getActivity(), R.string.wait_string);
        }
        // columnId starts equal to columnCode. Both are sent, and setColumnId changes only
        // columnId.
        columnId=columnCode;
        pageIndex = 1;

        requestInformation(columnId);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /***
     * web接口请求信息列表
     */
    private void requestInformation(String columnId) {
        // Values go into an inner JSON object as strings, and that whole object is sent as the
        // single AR-WI form parameter. The response is parsed into InformationBeanSY.
        waitDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-IS-INFOS");
            jsonObject.put("AR-S-M", "queryISAll");
            jsonObject.put("columnId", columnId);
            jsonObject.put("perPage", pageSize + "");
            jsonObject.put("pageIndex", pageIndex + "");
            jsonObject.put("columnCode",columnCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());
        YYRequest.post(getActivity(), "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                InformationBeanSY.class, params, new InformationListRequestListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The indicators stop immediately, and the listener stops them again when data arrives.
     * Resetting to page 1 with isRefreshing set makes the response replace the list.
     */
    @Override
    public void onRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefreshing = true;
        pageIndex = 1;

        requestInformation(columnId);
    }

    /**
     * pageIndex is not reset here, so the request asks for the next unloaded page, and the
     * response is appended.
     */
    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        isRefreshing = false;

        requestInformation(columnId);
    }

    public String getColumnId() {
        return columnId;
    }

    /**
     * The new value is used by the next refresh or load-more, and columnCode is still sent
     * unchanged.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
