/*
 * Fragment showing a paged, pull-to-refresh list of source entries for the stored user and shop,
 * with two filter bars (type and distance) shown only when the type argument is 0. onCreateView
 * finds the views, then initData builds five placeholder options per bar with the first one
 * checked, creates the list adapter, reads the user and shop ids from preferences and loads the
 * first page; click listeners are bound last. Tapping a filter bar opens a full-screen PopupWindow
 * listing that bar's options through FilterAdapter and turns its arrow up, and ArrowResetListener
 * receives the dismiss. Requests post JSON to a remote endpoint and the response goes to
 * ImageSourceRequestListener with this fragment.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.bean.UnRespondSourceBean;
import com.brarirex.bussiness.adapter.UnRespondSourceAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageSourceFragment extends Fragment
        implements View.OnClickListener, XListView.XListListener {
    /**
     * Set in onAttach; used for inflation, colors, toasts and requests, so it is null before
     * attach.
     */
    Activity activity;
    View rootView;
    XListView listView;
    private LinearLayout typeLayout;
    private LinearLayout distanceLayout;
    private LinearLayout containerLayout;
    PopupWindow popupWindow;
    TextView typeText;
    TextView distanceText;
    ;
    ImageView typeArrow;
    ImageView distanceArrow;
    ;
    /**
     * Read from the "flag" argument; 0 shows the filter bars, any other value hides them.
     */
    private int type;
    private int selectedIndex;
    UnRespondSourceAdapter adapter;
    /**
     * Set true by onRefresh and false by onLoadMore before each request.
     */
    boolean refreshing;
    boolean loading;
    /**
     * Opened in initData on the "userInit" file; userId and shopId below are read from it there
     * and are "" when unset.
     */
    private MSharedPreferences prefs;
    private String userId;
    private String shopId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public static final ImageSourceFragment newInstance(int type) {
        ImageSourceFragment fragment = new ImageSourceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, which stores the type under "flag";
        // getArguments() is null otherwise.
        type = getArguments().getInt("flag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the container's layout parameters
        // apply to the root.
        rootView = inflater.inflate(R.layout.fragment_find_price, container, false);
        findViews();
        // initData needs findViews first because it touches containerLayout and listView.
        initData();
        bindClickListeners();
        return rootView;
    }

    public void findViews() {
        containerLayout = (LinearLayout) rootView.findViewById(R.id.container);
        listView = (XListView) rootView.findViewById(R.id.lv_find_price_content);
        typeLayout = (LinearLayout) rootView.findViewById(R.id.ll_product_type);
        distanceLayout = (LinearLayout) rootView.findViewById(R.id.ll_distance);
        typeText = (TextView) rootView.findViewById(R.id.tv_type);
        typeArrow = (ImageView) rootView.findViewById(R.id.iv_type);
        distanceText = (TextView) rootView.findViewById(R.id.tv_distance);
        distanceArrow = (ImageView) rootView.findViewById(R.id.iv_distance);
    }

    /**
     * Name and checked lists run in parallel: typeChecked.get(i) tells whether typeNames.get(i) is
     * selected, so the two must keep the same size.
     */
    private List<String> typeNames = new ArrayList<>();
    ;
    private List<Boolean> typeChecked = new ArrayList<>();
    private List<String> distanceNames = new ArrayList<>();
    ;
    private List<Boolean> distanceChecked = new ArrayList<>();
    List<UnRespondSourceBean> sources = new ArrayList<>();

    int pageIndex = 1;
    private int perPage = 10;
    /**
     * Sent as billStatus with "-1" by default; setBillStatus changes it for the next load.
     */
    private String billStatus = "-1";

    public void initData() {
        // The lists are cleared first so that a later initData call, such as when the view is
        // created again, does not append a second set of five.
        if (type == 0) {
            containerLayout.setVisibility(View.VISIBLE);
            this.typeChecked.clear();
            this.distanceChecked.clear();
            this.typeNames.clear();
            this.distanceNames.clear();
            // Builds five options per bar from a fixed prefix plus the index 0 to 4, with only
            // index 0 checked.
            for (int i = 0; i < 5; i++) {
                if (i == 0) {
                    this.typeChecked.add(true);
                    this.distanceChecked.add(true);
                } else {
                    this.typeChecked.add(false);
                    this.distanceChecked.add(false);
                }
                this.typeNames.add("类型" + i);
                this.distanceNames.add("距离" + i);
            }
        } else {
            // A non-zero type hides the filter bars and leaves the option lists as they were,
            // empty on the first run.
            containerLayout.setVisibility(View.GONE);
        }
        adapter = new UnRespondSourceAdapter(getActivity(), sources);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        prefs = new MSharedPreferences(activity, "userInit", Context.MODE_PRIVATE);
        userId = prefs.getString("userId", "");
        shopId = prefs.getString("shopId", "");
        // An absent id comes back as the "" default, which has length 0, so the toast is shown, no
        // request is sent and loading stays false.
        if (userId != null && userId.length() > 0) {
            loadSources(userId, shopId);
        } else {
            Toast.makeText(activity, "获取数据失败，请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    public void bindClickListeners() {
        typeLayout.setOnClickListener(this);
        distanceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ll_product_type:
                // Popup type 0 opens the type options under typeLayout; type 1 below opens the
                // distance options under distanceLayout.
                showFilterPopup(0, typeNames);
                break;
            case R.id.ll_distance:
                showFilterPopup(1, distanceNames);
                break;
        }

    }

    public void showFilterPopup(int type, List<String> names) {
        //初始化PopupWindow的视图
        View popupWindowView = View.inflate(getActivity(), R.layout.pw_content_view, null);
        //创建一个PopupWindow
        //参数1:PopupWindw的View
        // 参数2,3:指PopupWindw的宽度和高度
        ListView lv = (ListView) popupWindowView.findViewById(R.id.list);
        // A type other than 0 or 1 leaves the popup list without an adapter.
        if (type == 0) {
            lv.setAdapter(new FilterAdapter(type, typeNames, typeChecked));
        } else if (type == 1) {
            lv.setAdapter(new FilterAdapter(type, distanceNames, distanceChecked));
        }
        // A new full-screen popup is created on each tap and replaces the previous one in the
        // field.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);

        if (type == 0) {
            // On a freshly created popup isShowing() is false, so the arrow switches to the up
            // drawable and the popup is shown below the bar.
            if (popupWindow.isShowing()) {
                typeArrow.setBackground(getResources().getDrawable(R.drawable.common_arrow_down));
            } else {
                typeArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_top));
                popupWindow.showAsDropDown(typeLayout);
            }
        } else if (type == 1) {
            if (popupWindow.isShowing()) {
                distanceArrow.setBackground(getResources().getDrawable(R.drawable.common_arrow_down));
            } else {
                distanceArrow.setBackground(getResources().getDrawable(R.drawable.cm_arrow_top));
                popupWindow.showAsDropDown(distanceLayout);
            }
        }
        // The listener gets the popup type so it can tell which bar's popup was closed.
        popupWindow.setOnDismissListener(new ArrowResetListener(ImageSourceFragment.this,type));

    }

    /**
     * Adapter over one bar's parallel names and checked lists; getView only reads them and gives
     * each row to ImageSourceItemClickListener.
     */
    class FilterAdapter extends BaseAdapter {
        final ImageSourceFragment fragment = ImageSourceFragment.this;
        List<String> names;
        List<Boolean> checked;
        int type;

        public FilterAdapter(int type, List<String> names, List<Boolean> checked) {
            this.names = names;
            this.checked = checked;
            this.type = type;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects or stable ids are offered; rows are identified only by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles rows; a new row is inflated with a null parent only when no row is offered
            // for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_category_type, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_content);
            tv.setText(names.get(position));
            // checked.get(position) unboxes a Boolean, so the checked list must hold no nulls and
            // be at least as long as names.
            if (checked.get(position)) {
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(activity.getResources().getColor(R.color.cm_text_blue));
            } else {
                iv.setVisibility(View.INVISIBLE);
                tv.setTextColor(activity.getResources().getColor(R.color.cm_text_grey));
            }
            // A new listener on each bind carries the current position and this row's views, so a
            // recycled row reports the position it now shows.
            convertView.setOnClickListener(new ImageSourceItemClickListener(FilterAdapter.this,position,iv,tv));
            return convertView;
        }
    }

    public void loadSources(String userId, String shopId) {
        // Overlapping loads are dropped; loading is only ever set to true here, so the response
        // side has to clear it.
        if (loading) return;
        loading = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-OPS-SearchSrc");
            jsonObject.put("AR-S-M", "querySourceList");
            jsonObject.put("userId", userId);
            jsonObject.put("shopId", shopId);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("perPage", perPage);
            jsonObject.put("billStatus", billStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());
        // The response is handed to ImageSourceRequestListener together with this fragment.
        YYRequest.post(activity, "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ImageSourceRequestListener(this));
    }

    @Override
    public void onRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // The indicators are stopped before the loading check, so a refresh during a pending
        // request ends without resetting the page or the flags.
        if (loading) {
            return;
        }
        this.refreshing = true;
        this.pageIndex = 1;
        loadSources(userId, shopId);
    }

    @Override
    public void onLoadMore() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        // Load-more has no loading check of its own but loadSources returns early while loading;
        // pageIndex is not advanced in this class.
        this.refreshing = false;
        loadSources(userId, shopId);
    }

    public String getBillStatus() {
        return billStatus;
    }

    /**
     * Takes effect on the next loadSources call and does not start a reload itself.
     */
    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }
}
