/*
 * Shows the detail screen for one goods-return request and lets the buyer act on it. The return id
 * arrives in the launching intent; initData binds the views and calls loadDetail, which posts a
 * query whose response goes to a listener holding this activity. updateStatus maps the numeric
 * status to a title, explanation texts and up to three buttons. Clicks on the buttons reach
 * handleButtonClick, which picks an action from the button's current label. onResume reloads the
 * detail once whenever the shared ApplicationEx.enabled flag has been raised elsewhere.
 */
package com.brarirex.orders.after.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.ReturnGoodsBean;
import com.brarirex.orders.activity.RouteActivity;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.CustomDigitalClock;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundGoodsDetailActivity extends BaseActivity{
    private TitleBar titleBar;
    TextView msgTitle;
    ImageView msgImage;
    TextView priceValue;
    private TextView numValue;
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    private TextView stateText;
    CustomDigitalClock timeClock;
    TextView stateExplain;
    private TextView explain;
    TextView serviceNoContent;
    TextView count;
    TextView moneyContent;
    TextView poContent;
    TextView total;
    TextView reasonContent;
    TextView shopName;
    TextView orderNo;
    TextView price;
    TextView pay;
    TextView allPo;
    TextView buyCount;
    private LinearLayout leaveWordLayout;
    private LinearLayout goodsLayout;
    private LinearLayout bottomLayout;
    private LinearLayout warnLayout;
    ReturnGoodsBean.ReturnGoodsDetailBean returnGoodsDetail;
    String returnId;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Static, so every instance shares one options object; initData rebuilds and replaces it on
     * each creation.
     */
    static DisplayImageOptions imageOptions;
    Dialog messageDialog;
    LinearLayout contentLayout;
    WaitProgressDialog waitDialog;
	private TextView warnText;
    /**
     * Status titles indexed by status code 0 to 11; the last entry is the closed title, used for
     * status -1 rather than by its own index.
     */
    String[] statusTexts = { "等待卖家处理退货申请", "卖家同意退货", "等待卖家确认收货", "卖家同意接收退货", "卖家拒绝收货",
            "小ME介入退货接收", "确认收货，拒绝退款", "小ME介入退款", "确认收货，确认退款", "线上退款完成", "卖家拒绝退货",
            "小ME介入退货申请", "退货关闭" };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the superclass runs, so any view lookup made during
        // super.onCreate can already find these views.
        setContentView(R.layout.activity_refund_buy_goods_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        titleBar = TitleBar.getInstance();
        titleBar.init(this);
        // The right-hand title text is first shown, then hidden again below, so it ends up gone on
        // this screen.
        titleBar.showRightText();
        titleBar.setTitle("退款退货详情");
        titleBar.getRightText().setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Placeholder, empty-URI and failure images are all the same default drawable; images are
        // cached in memory and on disk and drawn with rounded corners of radius 20.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))
                .build();
        waitDialog = new WaitProgressDialog(this, R.string.wait_string);
        Intent intent = getIntent();
        // Null if the caller passed no "returnId" extra; it is then sent as is in every request
        // built below.
        returnId = intent.getStringExtra("returnId");
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        msgTitle = (TextView) findViewById(R.id.tv_msg_title);
        msgImage = (ImageView) findViewById(R.id.iv_msg_img);
        priceValue = (TextView) findViewById(R.id.tv_price_value);
        numValue = (TextView) findViewById(R.id.tv_num_value);
        firstButton = (Button) findViewById(R.id.bt_one);
        secondButton = (Button) findViewById(R.id.bt_two);
        thirdButton = (Button) findViewById(R.id.bt_three);
        stateText = (TextView) findViewById(R.id.tv_state);
        timeClock = (CustomDigitalClock) findViewById(R.id.tv_time);
        stateExplain = (TextView) findViewById(R.id.tv_state_explain);
        explain = (TextView) findViewById(R.id.tv_explain);
        serviceNoContent = (TextView) findViewById(R.id.tv_service_no_content);
        count = (TextView) findViewById(R.id.tv_count);
        moneyContent = (TextView) findViewById(R.id.tv_money_content);
        poContent = (TextView) findViewById(R.id.tv_po_content);
        total = (TextView) findViewById(R.id.tv_total);
        reasonContent = (TextView) findViewById(R.id.tv_reason_content);
        shopName = (TextView) findViewById(R.id.tv_shopname);
        orderNo = (TextView) findViewById(R.id.tv_orderno);
        price = (TextView) findViewById(R.id.ttv_price);
        pay = (TextView) findViewById(R.id.tv_pay);
        allPo = (TextView) findViewById(R.id.tv_all_po);
        buyCount = (TextView) findViewById(R.id.tv_buycount);
        leaveWordLayout = (LinearLayout) findViewById(R.id.ll_leave_word);
        goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        warnLayout = (LinearLayout) findViewById(R.id.ll_warn);
        warnText = (TextView) findViewById(R.id.tv_warn);
        // Sets the default notice from the member type; status 3 in updateStatus may later
        // overwrite this text.
        CommonUtils.setRefundNoticeText(getMemberType(), warnText);
        afterViewsInit();
        // Runs last, after all views are bound, because the response handling fills these views.
        loadDetail();
    }

    @Override
    protected void onResume() {
        // The flag is cleared before reloading, so one raise of the shared flag causes exactly one
        // refresh here.
        if (ApplicationEx.enabled) {
            ApplicationEx.enabled = false;
            loadDetail();
        }
        super.onResume();
    }

    final void loadDetail() {
        // The dialog is shown before the request is sent; this method does not dismiss it.
        waitDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // put only throws JSONException for a null key, so with these constant keys the catch
            // only logs.
            jsonObject.put("AR-S", "MAS-S-OMS-Order");
            jsonObject.put("AR-S-M", "queryReturnform");
            jsonObject.put("returnFormId", returnId);
            jsonObject.put("userId", getLoginUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole request, service name, method name and arguments, travels as one JSON string
        // in the single form field "AR-WI".
        params.put("AR-WI", jsonObject.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new RefundGoodsDetailRequestListener(this));
    }

    /**
     * Visibility changes made here are never reset by other branches, so each call starts from
     * whatever the previous call left, for example explain stays gone after status 3.
     */
    protected void updateStatus(int status) {
        warnLayout.setVisibility(View.VISIBLE);
        // Accepts -1 through 12; -1 shows the closed title at index 12, while status 3 shows
        // statusTexts[3]. A value such as 13 or 50 that is not 90 leaves the title unchanged.
        if (status >= -1 && status < statusTexts.length) {
            if (status == -1) {
                stateText.setText(statusTexts[12]);
            } else {
                stateText.setText(statusTexts[status]);
            }
        } else if(status == 90) {
            stateText.setText("线上退款完成");
        }
        // Status 90 bypasses the switch: only the third button stays visible, and its label is not
        // set here, so it keeps its current text.
        if(status == 90){
            stateExplain.setText("退货已接收，供应商已提现，请线下联系供应商完成退款。");
            bottomLayout.setVisibility(View.GONE);
            explain.setVisibility(View.GONE);
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.INVISIBLE);
            thirdButton.setVisibility(View.VISIBLE);
            warnLayout.setVisibility(View.GONE);
        }else{
            // Statuses 6, 7, 8 and 12 match no case, so they only get the array title and a
            // visible warning layout.
            switch (status) {
                // 待处理
                case 0:
                    timeClock.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the button's space, while GONE removes it, so the remaining
                    // buttons keep their positions.
                    firstButton.setVisibility(View.INVISIBLE);
                    secondButton.setVisibility(View.VISIBLE);
                    thirdButton.setVisibility(View.VISIBLE);
                    // The explanation is hidden, so the text set on the next line is stored but
                    // not shown.
                    stateExplain.setVisibility(View.GONE);
                    stateExplain.setText(".如果卖家同意，会将退货地址发给您，需要您退货给卖家。\n.如果卖家拒绝，需要您修改退货申请。");
                    explain.setText(".如果卖家在 (倒计时)内未处理，系统会自动发送退货接收地址给您；");
                    secondButton.setText("修改退货申请");
                    thirdButton.setText("取消退货申请");
                    break;
                // 同意退货
                case 1:
                    timeClock.setVisibility(View.VISIBLE);
                    stateExplain.setText(".请退货并填写物流信息");
                    explain.setText(".未经卖家同意，请不要使用到付或平邮。\n.请填写真实退货物流信息，逾期未填写，退货申请将关闭。");
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.INVISIBLE);
                    thirdButton.setVisibility(View.VISIBLE);
                    thirdButton.setText("提交退货信息");
                    break;
                // 等待卖家确认
                case 2:
                    timeClock.setVisibility(View.VISIBLE);
                    stateExplain
                            .setText(".如果卖家收到货并验货无误，将操作退款给您。\n.如果卖家在[**小时]内未处理，系统将自动退款给您。");
                    explain.setText(".如果卖家拒绝退款，需要您重新处理退货申请或申请小me介入");
                    firstButton.setVisibility(View.INVISIBLE);
                    secondButton.setVisibility(View.VISIBLE);
                    // The third button is hidden here; its label is still changed, which matters
                    // only if a later call shows it.
                    thirdButton.setVisibility(View.GONE);
                    secondButton.setText("查看物流");
                    thirdButton.setText("取消退货申请");
                    break;
                case 3:
                    timeClock.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    stateExplain.setText("退款申请已提交，正在处理中");
                    explain.setVisibility(View.GONE);
                    explain.setText("");
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.INVISIBLE);
                    thirdButton.setVisibility(View.INVISIBLE);
                    // Reads the loaded detail, so returnGoodsDetail must be set before status 3 or
                    // 9 is applied. A refund method of "0" takes precedence over any error code.
                    if("0".equals(returnGoodsDetail.getRefundMethod())){//部分退
                        warnText.setText(R.string.refund_notice_part);
                    }else if(!TextUtils.isEmpty(returnGoodsDetail.getRefundErrCode())){
						// The error-code warning depends on member type: "1" gets the personal
						// text, "2" the company text only when the company is authenticated; any
						// other type keeps the earlier notice.
						if("1".equals(getMemberType())){//个人
							warnText.setText(R.string.refund_warn_person);
						}else if("2".equals(getMemberType())){//公司
							if(returnGoodsDetail.getCompanyAuthIs()){
								// The company warning is a format string filled with the shipping
								// number, for example its placeholder is replaced by
								// getShippingNo().
								String warnStr = String.format(getResources().getString(R.string.refund_warn_comp), 
										returnGoodsDetail.getShippingNo());
								warnText.setText(warnStr);
							}
						}
					}
                    break;
                case 4:
                    warnLayout.setVisibility(View.GONE);
                    timeClock.setVisibility(View.VISIBLE);
                    // Overrides the array title already set above for status 4.
                    stateText.setText("卖家不同意退货，请您处理");
                    stateExplain
                            .setText("拒绝原因：已收到货，但是货品已经严重影响二次销售，本货品不予退货。\n.您可以取消退货申请或申请小me介入；");
                    explain.setText("您预期（8天**小时）未处理，退货申请将关闭。");
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.VISIBLE);
                    thirdButton.setVisibility(View.VISIBLE);
                    secondButton.setText("取消退货申请");
                    thirdButton.setText("要求小me介入");
                    break;
                // 小me介入退货接收
                case 5:
                    // Overrides the array title already set above for status 5.
                    stateText.setText("请等待平台介入退货接收");
                    stateExplain.setText("要求介入原因：货品符合三包退货流程。");
                    explain.setText("若您已经和卖家达成协议，请可以取消退货申请，从而终止平台介入");
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.INVISIBLE);
                    thirdButton.setVisibility(View.VISIBLE);
                    thirdButton.setText("取消退货申请");
                    break;
                // 卖家拒绝退货
                case 10:
                    warnLayout.setVisibility(View.GONE);
                    stateExplain.setText("拒绝原因：已收到货，但是货品已经严重影响二次销售，本货品不予退货。");
                    explain.setText(".您可以取消退货申请或申请小me介入；.您预期未处理，退货申请将关闭。");
                    firstButton.setVisibility(View.VISIBLE);
                    secondButton.setVisibility(View.VISIBLE);
                    thirdButton.setVisibility(View.VISIBLE);
                    firstButton.setText("修改退货申请");
                    secondButton.setText("取消退货申请");
                    thirdButton.setText("要求小me介入");
                    break;
                // 小me 介入退货申请
                case 11:
                    stateExplain.setText("请等待平台介入退货申请");
                    explain.setText("要求介入原因：货品符合三包退货流程。若您已经和卖家达成协议，请可以取消退货申请，从而终止平台介入");
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.INVISIBLE);
                    thirdButton.setVisibility(View.VISIBLE);
                    thirdButton.setText("取消退货申请");
                    break;
                // 退货关闭
                case -1:
                    bottomLayout.setVisibility(View.GONE);
                    stateExplain.setText("您已撤消本次退货申请，如问题仍未解决，您可以重新发起申请。");
                    explain.setVisibility(View.GONE);
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.INVISIBLE);
                    thirdButton.setVisibility(View.INVISIBLE);
                    break;
                // 退款成功
                case 9:
                    // An empty or null error code means the online refund went through; any code
                    // switches to the offline-refund message.
                    if(TextUtils.isEmpty(returnGoodsDetail.getRefundErrCode())){
                        stateExplain
                                .setText("退款成功，请根据各银行到帐时间查询退款，谢谢！");
                    }else{
                        stateExplain
                                .setText("您需要联系供应商线下完成退款。");
                    }
                    bottomLayout.setVisibility(View.GONE);
                    explain.setVisibility(View.GONE);
                    firstButton.setVisibility(View.GONE);
                    secondButton.setVisibility(View.INVISIBLE);
                    // As with status 90, the visible third button keeps whatever label it already
                    // had.
                    thirdButton.setVisibility(View.VISIBLE);
                    warnLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initListeners() {
        // Each listener receives this activity; the button listeners are expected to route to
        // handleButtonClick.
        firstButton.setOnClickListener(new RefundGoodsDetailFirstClickListener(this));
        secondButton.setOnClickListener(new RefundGoodsDetailSecondClickListener(this));
        thirdButton.setOnClickListener(new RefundGoodsDetailThirdClickListener(this));
        leaveWordLayout.setOnClickListener(new RefundGoodsDetailMessageClickListener(this));
        shopName.setOnClickListener(new RefundGoodsDetailShopClickListener(this));
    }
	/**
	 * 按钮点击触发的事件处理	
	 * @param button
	 */
    void handleButtonClick(Button button) {
        // Dispatch depends on the exact trimmed label set in updateStatus, so any label change
        // there must be mirrored here; a label matching none of these branches does nothing.
        if ("要求小me介入".equals(button.getText().toString().trim())) {
            requestIntervention();
        } else if ("提交退货信息".equals(button.getText().toString().trim())) {
            Intent intent = new Intent(this, RefundGoodsSelectActivity.class);
            // The detail bean travels as an intent extra, so it must be Serializable or
            // Parcelable.
            intent.putExtra("ReturnGoodsDetailBean", returnGoodsDetail);
            startActivity(intent);
        } else if ("取消退货申请".equals(button.getText().toString().trim())) {
            // Only shows a confirmation dialog; the dialog's listener gets this activity, and
            // cancelReturn is the method that sends the cancel request.
            messageDialog = DialogFactory.showMessageDialog(this,
                    "取消退货申请后，本次退货申请关闭，您可以继续发起退款/退货。确定继续吗？",
                    new RefundGoodsDetailRetryClickListener(this));
        } else if ("修改退货申请".equals(button.getText().toString().trim())) {
            openModifyReturn();
        } else if ("查看物流".equals(button.getText().toString().trim())) {
            openLogistics();
        }
    }
    /**
     * 取消退货申请
     */
     final void cancelReturn() {
        waitDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-OMS-Order");
            // Unlike loadDetail, only the return form id is sent, with no user id.
            jsonObject.put("AR-S-M", "cancelReturnform");
            jsonObject.put("returnFormId", returnId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());
        // The response is handled by CancelRefundRequestListener with this activity.
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new CancelRefundRequestListener(this));
    }

    protected void openModifyReturn() {
        Intent intent = new Intent(this, ApplyRefundGoodActivity.class);
        // The "change" flag opens the apply screen in edit mode for the existing return rather
        // than for a new request.
        intent.putExtra("change", true);
        intent.putExtra("ReturnGoodsDetailBean", returnGoodsDetail);
        startActivity(intent);
    }

    protected void openLogistics() {
        Intent intent = new Intent(this, RouteActivity.class);
        intent.putExtra("returnNo", returnGoodsDetail.getReturnNo());
        // The "orderNo" extra carries the shipping number, not an order number.
        intent.putExtra("orderNo", returnGoodsDetail.getShippingNo());
        intent.putExtra("paymentwayName", returnGoodsDetail.getPaymentwayName());
        // Marks the route screen as opened for a return.
        intent.putExtra("Return",true);
        startActivity(intent);
    }
    /**
     * 要求小me介入
     */
    protected void requestIntervention() {
        // Unlike loadDetail and cancelReturn, no wait dialog is shown before this request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-OMS-Order");
            jsonObject.put("AR-S-M", "updateMeReturnform");
            jsonObject.put("returnFormId", returnId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", jsonObject.toString());
        // The response goes to MiniMeJoinRequestListener with this activity.
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new MiniMeJoinRequestListener(this));
    }
}
