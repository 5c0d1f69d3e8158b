/*
 * Shows the detail screen for one refund request. initData reads the refund id from the launching
 * intent and calls loadRefundDetail, which posts a queryServiceByPk request and passes the
 * response to RefundDetailLoadListener. updateStateView switches the status texts, the bottom bar
 * and the button visibility by a numeric refund state. Button clicks reach onActionButtonClick,
 * which picks an action by the button's visible text: a confirm dialog for cancelling, or
 * ApplyRefundActivity for editing. onResume reloads only when the shared ApplicationEx.enabled
 * flag is set, and clears the flag first so each raise of the flag causes one reload.
 */
package com.brarirex.orders.after.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.RefundResultBean;
import com.brarirex.view.CustomDigitalClock;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款详情页面
 */
public class RefundMoneyDetailActivity extends BaseActivity {

    private TitleBar titleBar;
    // 操作按钮
    Button btnThree;
    Button btnTwo;
    Button btnOne;

    // 供服务编号
    TextView tvServiceNoContent;
    // 供应商文本控件初始化
    TextView tvShopName;

    // 退款原因控件初始化
    TextView tvReason;
    // 退款金额控件初始化
    TextView tvMoney;
    TextView tvPoContent;
    TextView tvTotalMoney;
    TextView tvOrderNo;
    TextView tvPay;
    TextView tvAllPo;
    private String refundId;
    /**
     * Read by updateStateView in state 1 and passed whole to ApplyRefundActivity, so it must be
     * non-null before state 1 is rendered or the edit button is pressed.
     */
    RefundResultBean.RefundBean refundBean;
    Dialog messageDialog;
    /**
     * Neither refundFormId nor refundFormIdBackup is assigned here; cancelRefund reads
     * refundFormIdBackup only when refundId is empty.
     */
    private String refundFormId;
    WaitProgressDialog waitDialog;
    private TextView tvExplain;
    private TextView tvStateExplain;
    private TextView tvState;
    CustomDigitalClock tvTimeClock;
    private TextView tvWarn;
    CustomDigitalClock tvTimeExplainClock;
    String refundFormIdBackup;
    private LinearLayout llLeaveWord;
    private LinearLayout llBottom;
    ScrollView slContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_buyer_money_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        titleBar = TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showRightText();
        titleBar.setTitle("退款详情");
        titleBar.getRightText().setVisibility(View.GONE);
        applyTitleBarStyle();
    }

    @Override
    public void initData() {
        waitDialog = new WaitProgressDialog(this, R.string.wait_string);
        // Null when the launching intent lacks the extra; both requests below read this value.
        refundId = getIntent().getStringExtra("refundId");
        tvExplain = (TextView) findViewById(R.id.tv_explain);
        tvStateExplain = (TextView) findViewById(R.id.tv_state_explain);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvTimeClock = (CustomDigitalClock) findViewById(R.id.tv_time);
        tvTimeExplainClock = (CustomDigitalClock) findViewById(R.id.tv_time_explain);
        tvTimeExplainClock.setFlag(1);
        btnThree = (Button) findViewById(R.id.bt_three);
        btnTwo = (Button) findViewById(R.id.bt_two);
        btnOne = (Button) findViewById(R.id.bt_one);
        tvServiceNoContent = (TextView) findViewById(R.id.tv_service_no_content);
        // 供应商文本控件初始化
        tvShopName = (TextView) findViewById(R.id.tv_shopname);
        // 退款原因控件初始化
        tvReason = (TextView) findViewById(R.id.tv_reason);
        // 退款金额控件初始化
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvPoContent = (TextView) findViewById(R.id.tv_po_content);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        tvOrderNo = (TextView) findViewById(R.id.tv_orderno);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        tvAllPo = (TextView) findViewById(R.id.tv_all_po);
        llLeaveWord = (LinearLayout) findViewById(R.id.ll_leave_word);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        slContent = (ScrollView) findViewById(R.id.sl_content);
        tvWarn = (TextView) findViewById(R.id.tv_warn);
        // The personal notice is chosen when the member-type check against "1" passes, otherwise
        // the company notice; state 1 of updateStateView may later replace this text with a
        // warning.
        if ("1".endsWith(getMemberType())) {
            tvWarn.setText(R.string.refund_notice_person);
        } else {
            tvWarn.setText(R.string.refund_notice_comp);
        }
        loadRefundDetail();
    }

    /**
     * Handles exactly the states 0, 1, 2, -1, -2 and 90; any other value leaves every view as it
     * was. Only state 0 shows the bottom bar and gives btnTwo and btnThree the labels that
     * onActionButtonClick matches on.
     */
    void updateStateView(int state) {
        switch (state) {
            case 0:
                llBottom.setVisibility(View.VISIBLE);
                tvState.setText("请您等待卖家处理");
                tvStateExplain.setVisibility(View.GONE);
                tvTimeExplainClock.setVisibility(View.VISIBLE);
                tvStateExplain.setText("*如果卖家同意，会将退货地址发给您，需要您退货给卖家。如果卖家拒绝，需要您修改退货申请。");
                tvExplain.setText("*如果卖家发货，本次申请将关闭，如果还有问题，您可以再次发起申请。");
                btnTwo.setText("修改退款申请");
                btnThree.setText("取消退款申请");
                btnTwo.setVisibility(View.VISIBLE);
                btnThree.setVisibility(View.VISIBLE);
                break;
            case 1:
                llBottom.setVisibility(View.GONE);
                tvState.setText("处理中");
                tvStateExplain.setText("退款申请已提交");
                tvExplain.setText("*已提交退款申请，正在处理中。");
                btnThree.setVisibility(View.INVISIBLE);
                btnTwo.setVisibility(View.INVISIBLE);
                // The warning is replaced only when the refund carries a non-empty error code.
                // Type "1" gets the personal warning, and type "2" gets the company warning only
                // if the company is authenticated. In every other case tvWarn keeps the notice set
                // in initData.
                if (!TextUtils.isEmpty(refundBean.getRefundErrCode())) {
                    if ("1".equals(getMemberType())) {
                        tvWarn.setText(R.string.refund_warn_person);
                    } else if ("2".equals(getMemberType())) {
                        if (refundBean.getCompanyAuthIs()) {
                            // The company warning is a format string, and the order number fills
                            // its placeholder.
                            String temp = String.format(getResources().getString(R.string.refund_warn_comp),
                                    refundBean.getOrderNo());
                            tvWarn.setText(temp);
                        }
                    }
                }
                break;
            case 2:
                llBottom.setVisibility(View.GONE);
                tvState.setText("卖家同意退款");
                tvTimeClock.setVisibility(View.GONE);
                tvStateExplain.setVisibility(View.GONE);
                tvExplain.setText("*退款成功，请根据各银行到帐时间查询退款，谢谢！");
                btnThree.setVisibility(View.INVISIBLE);
                btnTwo.setVisibility(View.INVISIBLE);
                break;
            case -1:
                llBottom.setVisibility(View.GONE);
                tvState.setText("退款关闭");
                tvTimeClock.setVisibility(View.GONE);
                tvStateExplain.setVisibility(View.VISIBLE);
                tvStateExplain.setText("*因卖家发货，本次退款申请关闭");
                tvExplain.setText("*如问题仍未解决，您可以重新发起申请");
                btnThree.setVisibility(View.INVISIBLE);
                btnTwo.setVisibility(View.INVISIBLE);
                break;
            case -2:
                llBottom.setVisibility(View.GONE);
                tvState.setText("退款失败");
                tvTimeClock.setVisibility(View.GONE);
                btnThree.setVisibility(View.INVISIBLE);
                btnTwo.setVisibility(View.INVISIBLE);
                break;
            case 90:
                llBottom.setVisibility(View.GONE);
                tvState.setText("线上退款完成");
                tvExplain.setText("*退货已接收，由于您已申请提款，请线下联系采购商完成退款。");
                tvTimeClock.setVisibility(View.GONE);
                btnThree.setVisibility(View.INVISIBLE);
                btnTwo.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Resetting the flag before loading means a second onResume with no new raise of the flag
        // does not request the data again.
        if (ApplicationEx.enabled) {
            ApplicationEx.enabled = false;
            loadRefundDetail();
        }
        super.onResume();
    }

    //退款单详情 请求
    final void loadRefundDetail() {
        // The wait dialog is shown before the request is built and is not dismissed in this
        // method.
        waitDialog.show();
        JSONObject params = new JSONObject();
        // A JSONException is only printed, so the request is still posted with whichever fields
        // were added before the failure.
        try {
            params.put("AR-S", "MAS-S-OMS-Order");
            params.put("AR-S-M", "queryServiceByPk");
            // JSONObject.put with a null value removes the key, so a missing intent extra sends no
            // refundformId at all.
            params.put("refundformId", refundId);
            params.put("userId", getLoginUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams();
        // The whole call is sent as one JSON string in the single form field AR-WI: AR-S names the
        // service and AR-S-M the method on it.
        requestParams.put("AR-WI", params.toString());
        YYRequest.post(this, "http://mas.app.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new RefundDetailLoadListener(this));
    }

    @Override
    public void initListeners() {
        btnThree.setOnClickListener(new ProofImageClickListener(this));
        btnTwo.setOnClickListener(new SecondProofImageClickListener(this));
        btnOne.setOnClickListener(new ThirdProofImageClickListener(this));
        llLeaveWord.setOnClickListener(new MessageBoardClickListener(this));
        tvShopName.setOnClickListener(new ContactShopClickListener(this));
    }

    //按钮的点击事件集合
    void onActionButtonClick(Button button) {
        // Dispatch depends on the trimmed label text, so it must equal the strings set in
        // updateStateView state 0 exactly.
        if ("取消退款申请".equals(button.getText().toString().trim())) {
            // The dialog is kept in messageDialog so it stays reachable after this method returns.
            messageDialog = DialogFactory.showMessageDialog(this, "取消退款申请后，本次退款申请关闭，您可以继续发起退款/退货。确定继续吗？", new RetryClickListener(this));
        } else if ("修改退款申请".equals(button.getText().toString().trim())) {
            Intent intent = new Intent(this, ApplyRefundActivity.class);
            intent.putExtra("change", true);
            // putExtra with a bean object needs RefundBean to be Serializable or Parcelable.
            intent.putExtra("RefundBean", refundBean);
            startActivity(intent);
        } else if ("要求小me介入".equals(button.getText().toString().trim())) {

        }
    }

    //取消退款申请
    final void cancelRefund() {
        waitDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("AR-S", "MAS-S-OMS-Order");
            params.put("AR-S-M", "cancelRefundByPK");
            // Falls back to refundFormIdBackup when refundId is null or empty. Unlike
            // loadRefundDetail, this request sends no userId.
            if (TextUtils.isEmpty(refundId)) {
                params.put("refundformId", refundFormIdBackup);
            } else {
                params.put("refundformId", refundId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("AR-WI", params.toString());
        YYRequest.post(this, "http://mas.app.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new RefundCancelListener(this));
    }

}
