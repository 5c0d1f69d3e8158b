/*
 * Lets the user choose an integrator and then one of that integrator's point merchants for
 * delivery, using the receiver address passed in the intent. Tapping the integrator row queries
 * integrators for the address's province, city and district. Tapping the point row queries that
 * integrator's entries, but only after an integrator has been confirmed in the drawer. The
 * drawer's OK button reads the selected flag from whichever list is current, updates the two text
 * rows and nests the chosen point merchant inside the chosen integration bean. The title bar's
 * save text hands the result to a separate confirm listener.
 */
package com.brarirex.cart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.IntegrationBeanDetailRetDatas;
import com.brarirex.bean.IntegrationBeanRetDatas;
import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class IntegrationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, so it is already in place for
        // any view lookups made from that call.
        setContentView(R.layout.activity_integration);
        super.onCreate(savedInstanceState);
    }

    WaitProgressDialog waitDialog;

    BottomDrawerLinearLayout bottomDrawer;  //抽屉
    private TextView okReasonView, cancelReasonView;//确定、取消
    ListView pointListView;  //选中列表
    ImageView halfTransparentBg; //遮罩

    TextView integrationText, pointText;	//正面文字显示
    private RelativeLayout pointLayout;
    private RelativeLayout integrationLayout;
    private TextView rightText;

    List<IntegrationBeanRetDatas.IntegrationBean> integrationBeans;   //从服务器拿到数据集合
    List<IntegrationBeanDetailRetDatas.IntegrationBeanDetailBean> detailBeans;   //从服务器拿到的抽屉数据

    private RecieverAddressBean receiverAddress;    //收货人地址成员变量
    private String shopIds;

    IntegrationBeanRetDatas.IntegrationBean selectedIntegration;
    /**
     * Nothing shown here sets this flag to false, so the OK branch taken depends on code outside
     * this class.
     */
    boolean integrationMode = true;     //true表示抽屉当前为集成商选择，false为积分商选择
    /**
     * Starts true even when an integration bean arrives in the intent, so the user must confirm an
     * integrator in the drawer before the point drawer can open.
     */
    private boolean needIntegrationChoice = true;   //防止不选集成商直接选积分商抽屉
    private IntegrationBeanDetailRetDatas.IntegrationBeanDetailBean selectedDetail;  //积分商bean的抽屉
    /**
     * Set only when an integrator is confirmed, and sent as the integrator id in the point
     * merchant query.
     */
    private String selectedCorpId;
    /**
     * Both indexes use -1 for "nothing confirmed yet".
     */
    int integrationIndex = -1;  //先前集成商选择index
    int pointIndex = -1;     //先前积分商选择


    @Override
    public void initViews() {
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showRightText();
        TitleBar.getInstance().setTitle("集成商配送");
        TitleBar.getInstance().setRightText("保存");
        // The right text view is kept so initListeners can attach the save listener, so this
        // method must run before initListeners.
        rightText = TitleBar.getInstance().getRightText();
    }

    @Override
    public void initData() {
        waitDialog = new WaitProgressDialog(this, R.string.wait_string);

        bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);	//抽屉布局
        cancelReasonView = (TextView) findViewById(R.id.tv_reason_cancel);		//取消
        okReasonView = (TextView) findViewById(R.id.tv_reason_ok);			//提交
        pointListView = (ListView) findViewById(R.id.lv_point);				//选择列表
        halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);		//遮罩

        integrationText = (TextView) findViewById(R.id.tv_integration); 	//集成商Text
        pointText = (TextView) findViewById(R.id.tv_point);				//积分商Text
        pointLayout = (RelativeLayout) findViewById(R.id.rl_point);			//积分商布局
        integrationLayout = (RelativeLayout) findViewById(R.id.rl_integration);	//集成商布局

        receiverAddress = (RecieverAddressBean) getIntent().getSerializableExtra("addressBean");
        shopIds = getIntent().getStringExtra("shopIds");
        // A bean passed back from an earlier visit carries its point merchant inside it through
        // getBeanSecond, which is how both rows are refilled.
        selectedIntegration = (IntegrationBeanRetDatas.IntegrationBean) getIntent().getSerializableExtra("IntegrationBean");
        if (selectedIntegration != null) { //显示传入的集成商及积分商
            integrationText.setText(selectedIntegration.getIgtctmCorpName());
            if (selectedIntegration.getBeanSecond() != null) {
                pointText.setText(selectedIntegration.getBeanSecond().getIgtctmName());
            }
        }
    }

    @Override
    public void initListeners() {

        cancelReasonView.setOnClickListener(this);
        okReasonView.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        integrationLayout.setOnClickListener(this);

        rightText.setOnClickListener(new IntegrationConfirmListener(this));
    }

    @Override
    public void onClick(View v) {
        // The base handler runs before the row and drawer buttons are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_integration:
                queryIntegrators();    //集成商---查询集成商
                break;
            case R.id.rl_point:
                // Blocks the point query until selectedCorpId has been set by a confirmed
                // integrator.
                if (needIntegrationChoice) {  //为真点击积分商布局不显示抽屉
                    CommonUtils.showSingleToast(IntegrationActivity.this, "请选择集成商");
                    return;
                }
                queryIntegratorAddresses();   //积分商---查询积分商
                break;
            case R.id.tv_reason_cancel:   //抽屉内取消按钮
                // Cancel closes the drawer and mask but leaves every selection and index as it
                // was.
                halfTransparentBg.setVisibility(View.GONE);
                bottomDrawer.toggleDrawer();
                break;
            case R.id.tv_reason_ok:     //抽屉内提交按钮
                if (integrationMode) {  //集成商状态时
                    if (integrationBeans == null || integrationBeans.size() == 0) {
                        return;
                    }
                    // 查找选中项
                    for (int i = 0; i < integrationBeans.size(); i++) {
                        if (integrationBeans.get(i).isSelect()) {
                            integrationIndex = i;   //i储存先前选择
                            break;
                        }
                    }
                    // With no flagged item the index keeps its earlier value, so the drawer stays
                    // open only while nothing has ever been confirmed.
                    if (integrationIndex == -1) {
                        return;
                    }
                    needIntegrationChoice = false;  //使积分商按钮能弹出抽屉
                    selectedIntegration = integrationBeans.get(integrationIndex);
                    selectedCorpId = selectedIntegration.getIgtctmCorpId();   //用于查询该集成商的配送地址

                    bottomDrawer.toggleDrawer();
                    halfTransparentBg.setVisibility(View.GONE);
                    integrationText.setText(selectedIntegration.getIgtctmCorpName()); //将选择设置在前台显示

                    // The point merchant list depends on the integrator, so an earlier point
                    // choice is cleared and must be made again.
                    pointText.setText("");  //积分商点击选择将会显示文字重置为空串，以便下一步选择
                    pointIndex = -1;  //index重置
                } else {    //积分商状态
                    if (detailBeans == null || detailBeans.size() == 0)
                        return;
                    //查找并更新选中项
                    for (int i = 0; i < detailBeans.size(); i++) {
                        if (detailBeans.get(i).isSelect()) {
                            pointIndex = i;
                            break;
                        }
                    }
                    // Like the integrator branch, an unflagged list keeps the previous point
                    // index.
                    if (pointIndex == -1) {
                        return;
                    }
                    selectedDetail = detailBeans.get(pointIndex);
                    bottomDrawer.toggleDrawer();
                    halfTransparentBg.setVisibility(View.GONE);
                    pointText.setText(selectedDetail.getIgtctmName());
                    // The point merchant is stored inside the integration bean rather than
                    // separately, so passing the integration bean on carries both choices.
                    selectedIntegration.setBeanSecond(selectedDetail);  //bean嵌套，第一层外包集成商返回的数据，第二层囊括了积分商抽屉的数据

                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据收货地址查询集成商
     */
    private void queryIntegrators() {
        // The wait dialog is shown here and is not dismissed in this class.
        waitDialog.show();
        JSONObject json = new JSONObject();
        // The receiver address extra must be present, since all three region ids are read from it.
        // A JSONException is only logged, so the request still goes out with the fields put before
        // the failure.
        try {
            json.put("AR-S", "MAS-S-COM-Common");
            json.put("AR-S-M", "queryIgtctm");
            json.put("corpId", getCorpId());
            json.put("provinceId", receiverAddress.getProvinceId());
            json.put("cityId", receiverAddress.getCityId());
            json.put("districtId", receiverAddress.getDistrictId());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestParams params = new RequestParams();
        // The whole JSON request travels as one form field named AR-WI.
        params.put("AR-WI", json.toString());
        // The response is handled by IntegrationListListener, which gets this activity as its
        // context.
        YYRequest.post(this, "http://mas.shopmall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new IntegrationListListener(this));
    }

    /**
     * 集成商的地址
     */
    private void queryIntegratorAddresses() {
        waitDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-COM-Common");
            json.put("AR-S-M", "queryIgtctmAddressList");
            json.put("corpId", getCorpId());
            json.put("provinceId", receiverAddress.getProvinceId());
            json.put("cityId", receiverAddress.getCityId());
            json.put("districtId", receiverAddress.getDistrictId());
            // The only field that differs from the integrator query; it comes from the integrator
            // confirmed in the drawer.
            json.put("igtctmCorpId", selectedCorpId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        // Results go to SelfPickupListListener.
        YYRequest.post(this, "http://mas.shopmall.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new SelfPickupListListener(this));
    }

}
