/*
 * Lists the user's and shop's return addresses so one can be chosen, with links to the management
 * screen and to an add action. The list, its adapter and the addresses collection are set up once,
 * and onResume reloads the collection from the server on each return to the screen. The adapter
 * shares the addresses list, so clearing it and notifying the adapter empties the rows while a
 * reload is in flight. An address already chosen can come in through the addressIntent bundle and
 * is passed to the adapter.
 */
package com.brarirex.orders.after.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.ReturnAddressListBean.ReturnAddressBean;
import com.brarirex.orders.after.adapter.ReturnAddressAdapter;
import com.brarirex.view.TitleBar;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择退货地址页面.
 */
public class ReturnAddressActivity extends BaseActivity {

    /**
     * The title bar's right text, set to open the management screen.
     */
    private TextView manageText;
    /** 退货地址列表. */
    XListView addressList;
    /** 适配器. */
    ReturnAddressAdapter addressAdapter;
    RelativeLayout emptyLayout;
    /** 等待对话框. */
    WaitProgressDialog waitDialog;
    private Button addButton;
    /** 保存已选择的选项. */
    int selectedPosition;
    private ReturnAddressBean selectedAddress;
    /**
     * The same list instance is given to the adapter, so it must be changed in place and never
     * replaced.
     */
    List<ReturnAddressBean> addresses = new ArrayList<ReturnAddressBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_address);
        addressList = (XListView) findViewById(R.id.lv_return_address);
        // Both pull actions are off; reloading only happens through loadAddresses.
        addressList.setPullLoadEnable(false);
        addressList.setPullRefreshEnable(false);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_no);
        addButton = (Button) findViewById(R.id.bt_add);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        TitleBar.getInstance().init(this);

        TitleBar.getInstance().showRightText();
        TitleBar.getInstance().setTitle("\u9009\u62e9\u9000\u8d27\u5730\u5740");

        TitleBar.getInstance().setRightText("\u7ba1\u7406\u9000\u8d27\u5730\u5740");
        manageText = TitleBar.getInstance().getRightText();
        /** 提示对话框. */
        waitDialog = new WaitProgressDialog(ReturnAddressActivity.this, R.string.wait_string);
        /** 获取传进来的对象. */
        Intent intent = getIntent();
        // The bundle is optional; without it selectedAddress stays null and the adapter gets null.
        Bundle bundle = intent.getBundleExtra("addressIntent");
        if (bundle != null) {
            // 已选中的退货地址
            selectedAddress = (ReturnAddressBean) bundle.getSerializable("ReturnAddressBean");
        }

        addressAdapter = new ReturnAddressAdapter(this, addresses, false, selectedAddress);
        addressList.setAdapter(addressAdapter);

    }

    /** 加载退货地址列表. */
    public void loadAddresses() {

        // With no network nothing happens, so the previous rows stay on screen.
        if (NetUtils.checkNetworkState(this)) {

            // Clearing and notifying first removes old rows before the response listener fills the
            // shared list again.
            addresses.clear();
            addressAdapter.notifyDataSetChanged();
            waitDialog.show();
            JSONObject params = new JSONObject();
            try {
                params.put("AR-S", "MAS-S-SS-Store");
                params.put("AR-S-M", "queryReturnAddress");
                params.put("userId", getLoginUserId());
                params.put("shopId", getShopId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams requestParams = new RequestParams();
            requestParams.put("AR-WI", params.toString());

            // postTest sends an extra Connection: close header with this request.
            Map<String, String> headParams = new HashMap<String, String>();
            headParams.put("Connection", "close");
            YYRequest.postTest(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams,
                    headParams, new ReturnAddressListListener(this));

        }
    }

    @Override
    protected void onResume() {

        // Runs on every resume, so addresses added or changed on other screens show when returning
        // here.
        loadAddresses();
        super.onResume();
    }

    @Override
    public void initListeners() {
        manageText.setOnClickListener(this);
        addButton.setOnClickListener(new ReturnAddressAddClickListener(this));
        addressList.setOnItemClickListener(new AddressItemClickListener(this));

    }

    @Override
    public void onClick(View v) {
        // Only the manage text is handled here; the add button and list items use their own
        // listeners.
        if (v.equals(manageText)) {
            startActivity(new Intent(this, ReturnAddressManagerActivity.class));
        }

    }

}
