/*
 * Screen for adding a return address, or for showing one passed in through the Intent read-only
 * until the title bar's right text button switches it into edit mode. That same button is the save
 * action once editMode is true: saveAddress validates the form and posts either an add or an
 * update request. The region is picked in a bottom MenuDrawer with three cascading wheels fed from
 * city.txt or AppUtils.loadCityData; a province change rebuilds the cities and a city change
 * rebuilds the districts. The shared fields provinceList, the name and id strings, editMode and
 * defaultChecked carry state between the picker, the form and the requests. Every request is a
 * JSON string sent in the AR-WI form field to one endpoint, with AR-S-M naming the server method.
 */
package com.brarirex.orders.after.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.DistrictWheelAdapter;
import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.bean.ProvinceBean;
import com.brarirex.bean.ReturnAddressListBean.ReturnAddressBean;
import com.brarirex.callback2.ProvinceListener;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.DialogFactory;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后管理-> 新增退货地址.
 */
public class ReturnAddNewAddressActivity extends BaseActivity implements ProvinceListener, OnWheelChangedListener {

    /** 删除按钮，默认退货地址不可删除. */
    private Button deleteButton;
    /**
     * Hidden in initData and shown only in detail mode, so the delete button can only be reached
     * for an address loaded from the Intent.
     */
    private LinearLayout deleteLayout;
    /** 是否处于编辑状态，为true时右上角按钮执行保存. */
    private boolean editMode = true;
    /** 请求码EDIT. */
    private static final int REQUEST_CODE_EDIT = 100;

    /** 右上角文字按钮. */
    private TextView rightTextView;

    /** 姓名. */
    private EditText nameEdit;
    /** 固定电话区号. */
    private EditText areaCodeEdit;
    /** 固定电话. */
    private EditText telephoneEdit;

    /** 手机号. */
    private EditText mobileEdit;
    /** 所在省市区. */
    private TextView locationText;
    /** 地址选择界面的布局. */
    private RelativeLayout locationLayout;
    /** 地址选择器的地址具体名字. */
    private String provinceName, cityName, districtName, provinceId, cityId, districtId;
    /** 菜单中的省级view. */
    WheelView provinceWheel;
    /** 菜单中的城市view. */
    WheelView cityWheel;
    /** 菜单中的地区view. */
    private WheelView districtWheel;
    /** 地址菜单的完成提交view. */
    private TextView finishView;

    /** 详细地址. */
    private EditText addressEdit;

    /** 是否设置为默认退货地址. */
    ToggleButton defaultToggle;
    /**
     * True when the Intent carries an existing address; it selects the read-only start state and
     * makes saveAddress send updateReturnAddress instead of addReturnAddress.
     */
    private boolean isDetail;
    /**
     * Read from the isDefalt extra; when true the toggle is forced on and an added address is
     * always sent with isDefault Y.
     */
    boolean isDefault;
    MenuDrawer menuDrawer;
    /**
     * Only set in detail mode; deleteAddress and the update branch of saveAddress read its
     * returnId.
     */
    private ReturnAddressBean returnAddress;
    /** 等待对话框. */
    WaitProgressDialog waitDialog;
    ProgressBar progressBar;
    
    /** 默认退货地址标志,用于删除. */
    String defaultFlag;
    /**
     * Holds whichever dialog the delete button opened last.
     */
    Dialog messageDialog;
    /**
     * Read once in onCreate from the userInit preferences, falling back to an empty string, and
     * sent with every store request.
     */
    private String userId;

    /**
     * The layout is hosted as the content of a bottom overlay MenuDrawer, and this happens before
     * super.onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MSharedPreferences msp = new MSharedPreferences(this, "userInit",
                Context.MODE_PRIVATE);
        userId = msp.getString("userId", "");
        DensityUtils2.dipToPx(getApplicationContext(), 200);
        // 底部弹出的地址选择菜单
        menuDrawer = MenuDrawer.attach(ReturnAddNewAddressActivity.this,
                MenuDrawer.Type.OVERLAY, Position.BOTTOM);
        menuDrawer.setContentView(R.layout.activity_return_add_new_address);
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the add-mode title and the right text button; initData overwrites both texts when an
     * existing address is shown.
     */
    @Override
    public void initViews() {
        TitleBar.getInstance().init(this);

        TitleBar.getInstance().showRightText();
        TitleBar.getInstance().setTitle("\u6dfb\u52a0\u9000\u8d27\u5730\u5740");

        TitleBar.getInstance().setRightText("\u4fdd\u5b58");
        rightTextView = TitleBar.getInstance().getRightText();

    }

    /**
     * 初始化界面.
     */
    @Override
    public void initData() {
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        deleteLayout.setVisibility(View.GONE);
        // 等待对话框
        waitDialog = new WaitProgressDialog(ReturnAddNewAddressActivity.this, R.string.wait_string);
        /** 主页面. */
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        locationLayout = (RelativeLayout) findViewById(R.id.rl_edit_delivery_info_location);
        // 修改姓名.
        nameEdit = (EditText) findViewById(R.id.tv_buyer_info_text);
        // 修改固定电话区号.
        areaCodeEdit = (EditText) findViewById(R.id.tv_edit_deliver_info_telephone_other);
        // 修改固定电话.
        telephoneEdit = (EditText) findViewById(R.id.tv_edit_deliver_info_telephone);
        // 修改手机号.
        mobileEdit = (EditText) findViewById(R.id.tv_edit_deliver_info_telephone_detail);
        // 显示所在省市区.
        locationText = (TextView) findViewById(R.id.tv_edit_delivery_info_location);
        // 修改详细地址.
        addressEdit = (EditText) findViewById(R.id.tv_buyer_info_detail_address);
        // 删除按钮.
        deleteButton = (Button) findViewById(R.id.bt_delete);
        locationLayout.setOnClickListener(this);

        Intent intent = getIntent();
        // isDetail chooses between the empty add form and the read-only detail form.
        isDetail = intent.getBooleanExtra("isDetail", false);
        isDefault = intent.getBooleanExtra("isDefalt", false);

        defaultToggle = (ToggleButton) findViewById(R.id.tb_item);
        // Detail mode: editMode false makes the first right-button tap unlock the form rather than
        // save, and the location click and default toggle stay off until then.
        if (isDetail) {
            editMode = false;
            // 删除按钮可见.
            deleteLayout.setVisibility(View.VISIBLE);
            // 关闭所在地区点击事件.
            locationLayout.setOnClickListener(null);
            // 设置默认退货地址状态锁定.
            defaultToggle.setEnabled(false);
            CommonUtils.disableEditText(nameEdit);
            CommonUtils.disableEditText(telephoneEdit);
            CommonUtils.disableEditText(mobileEdit);
            CommonUtils.disableEditText(addressEdit);
            CommonUtils.disableEditText(areaCodeEdit);
            // 进入地址详情页.
            TitleBar.getInstance().setTitle("\u9000\u8d27\u5730\u5740\u8be6\u60c5");
            TitleBar.getInstance().setRightText("\u7f16\u8f91");
            // The bean is read without a null check, so detail mode requires the ReturnAddressBean
            // extra.
            returnAddress = (ReturnAddressBean) intent.getSerializableExtra("ReturnAddressBean");
            nameEdit.setText(returnAddress.getReturnName());
            // A stored value of "-" means no landline, which is what saveAddress sends when both
            // phone parts are empty.
            if ("-".equals(returnAddress.getTelPhone())) {
                telephoneEdit.setText("");
            } else {
                String[] number;
                number = returnAddress.getTelPhone().split("-");
                // Only an exact two-part value is split, e.g. "010-12345678" gives area code "010"
                // and number "12345678"; a value with no dash or several dashes leaves both fields
                // as they were.
                if (number.length == 2) {
                    areaCodeEdit.setText(number[0]);
                    telephoneEdit.setText(number[1]);
                }
            }
            mobileEdit.setText(returnAddress.getMobile());
            provinceName = returnAddress.getProvinceId();
            cityName = returnAddress.getCityId();
            districtName = returnAddress.getDistrictId();
            // When the stored province and city ids are equal only city and district are shown,
            // without the separating spaces the picker's finish step adds.
            if (provinceName.equals(cityName)) {
                locationText.setText(nullToEmpty(returnAddress.getCityName()) + returnAddress.getDistrictName());

            } else {
                locationText.setText(nullToEmpty(returnAddress.getProvinceName())
                        + nullToEmpty(returnAddress.getCityName()) + returnAddress.getDistrictName());

            }

            addressEdit.setText(returnAddress.getReturnAddress());

            defaultFlag = returnAddress.getIsDefault();

            // The ids are kept so that saving without reopening the picker resends the stored
            // region.
            provinceId = returnAddress.getProvinceId();
            cityId = returnAddress.getCityId();
            districtId = returnAddress.getDistrictId();
            // Only Y and N change the toggle; any other flag leaves it in its layout state.
            if ("Y".equals(defaultFlag)) {
                defaultToggle.setChecked(true);
            } else if ("N".equals(defaultFlag)) {
                defaultToggle.setChecked(false);
            }

        }
        // defaultChecked is taken from the toggle before the isDefalt extra can force it on; the
        // add request checks isDefault itself.
        if (defaultToggle.isChecked()) {
            defaultChecked = true;
        } else {
            defaultChecked = false;
        }
        if (isDefault) {
            defaultToggle.setChecked(true);
        }
    }

    /** 设置默认退货地址. */
    boolean defaultChecked = true;

    /**
     * The location row listener is already set in initData (or removed in detail mode), so only
     * the right text, delete button and toggle are bound here.
     */
    @Override
    public void initListeners() {
        rightTextView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // 设置默认退货地址事件.
        defaultToggle.setOnCheckedChangeListener(new DefaultAddressCheckListener(this));

    }

    /**
     * One handler serves the delete button, the right title text, the location row and the
     * picker's finish view.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bt_delete) {
            /** 如果退货地址为默认 不能删除. */
            if ("Y".equals(defaultFlag)) {
                messageDialog = DialogFactory.showOneButtonDialog(this, "\u9ed8\u8ba4\u9000\u8d27\u5730\u5740\u4e0d\u53ef\u4ee5\u5220\u9664", "",
                        new AddressDialogDismissClickListener(this));

            } else {
                messageDialog = DialogFactory.showColoredMessageDialog(this, "\u5220\u9664\u9000\u8d27\u5730\u5740\u5c06\u4e0d\u53ef\u6062\u590d",
                        -3211264, new AddressDialogConfirmClickListener(this));
            }

        } else if (i == R.id.tv_title_activity_right_text) {
            // In edit mode the tap saves; otherwise it only switches to edit mode, so a detail
            // screen needs two taps before anything is sent.
            if (editMode) {
                saveAddress();
            } else {
                // Edit mode restores everything initData locked: text fields, the location row
                // listener and the default toggle.
                editMode = true;

                TitleBar.getInstance().setTitle("\u7f16\u8f91\u9000\u8d27\u5730\u5740");
                TitleBar.getInstance().setRightText("\u4fdd\u5b58");
                CommonUtils.enableEditText(nameEdit);
                CommonUtils.enableEditText(telephoneEdit);
                CommonUtils.enableEditText(mobileEdit);
                CommonUtils.enableEditText(addressEdit);
                CommonUtils.enableEditText(areaCodeEdit);
                locationLayout.setOnClickListener(this);
                // 解除默认退货地址锁定.
                defaultToggle.setEnabled(true);
            }

        } else if (i == R.id.rl_edit_delivery_info_location) {
            // 菜单尺寸
            int menuSize = DensityUtils2.dipToPx(getApplicationContext(), 200);
            // 设置菜单View
            menuDrawer.setMenuView(R.layout.menu_addr);
            // The menu layout is set and its views rebound on every open, so the wheel fields
            // always point at the current menu views.
            menuDrawer.setDropShadowEnabled(false);
            menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
            menuDrawer.setMenuSize(menuSize);
            // 绑定menu组件
            bindAddrViews();
            // 绑定监听器
            bindAddrListeners();
            // 加载相关地址信息
            loadCityData();
            menuDrawer.openMenu();

        } else if (i == R.id.tv_menu_addr_finish) {
            // A tap before any province list has been loaded does nothing and leaves the menu
            // open.
            if (provinceList == null) {
                return;
            }
            // Names and ids are read from the same three wheel positions, e.g. indices 1, 0, 3
            // take district 3 of city 0 of province 1.
            provinceName = provinceList.get(provinceWheel.getCurrentItem()).getProvinceName();
            provinceId = provinceList.get(provinceWheel.getCurrentItem()).getProvinceId();
            cityName = provinceList.get(provinceWheel.getCurrentItem()).getCityList()
                    .get(cityWheel.getCurrentItem()).getCityName();
            cityId = provinceList.get(provinceWheel.getCurrentItem()).getCityList()
                    .get(cityWheel.getCurrentItem()).getCityId();
            districtName = provinceList.get(provinceWheel.getCurrentItem()).getCityList()
                    .get(cityWheel.getCurrentItem()).getDistrictList().get(districtWheel.getCurrentItem())
                    .getDistrictName();
            districtId = provinceList.get(provinceWheel.getCurrentItem()).getCityList()
                    .get(cityWheel.getCurrentItem()).getDistrictList().get(districtWheel.getCurrentItem())
                    .getDistrictId();

            // Equal province and city names show only city and district, e.g. a province and city
            // both named X with district Y shows "X Y".
            if (provinceName.equals(cityName)) {
                String locatonText = cityName + " " + districtName;
                locationText.setText(locatonText);
            } else {
                String locatonText = provinceName + " " + cityName + " " + districtName;
                locationText.setText(locatonText);
            }

            menuDrawer.closeMenu();
        }
    }

    /**
     * 删除当前退货地址.
     */
    final void deleteAddress() {
        // The wait dialog is shown here; closing it is left to DeleteAddressListener.
        waitDialog.show();
        JSONObject params = new JSONObject();
        try {
            // AR-S names the service and AR-S-M the method; a JSONException is only printed, and
            // the request is still posted with whatever keys were added.
            params.put("AR-S", "MAS-S-SS-Store");
            params.put("AR-S-M", "deleteReturnAddress");
            params.put("userId", userId);
            params.put("returnId", returnAddress.getReturnId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object travels as a string in the single AR-WI form field.
        RequestParams requestParams = new RequestParams();
        requestParams.put("AR-WI", params.toString());
        YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams,
                new DeleteAddressListener(this));

    }

    /**
     * 保存地址 isDetail false 添加 true 修改.
     */

    private void saveAddress() {
        // Checks run in order and only the first failing rule shows a toast; nothing is sent
        // unless all pass.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            CommonUtils.showSingleToast(this, "\u6536\u8d27\u4eba\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (AppUtils.getByteLength(nameEdit.getText().toString()) < 2
                || AppUtils.getByteLength(nameEdit.getText().toString()) > 40) {

            // Both bounds are on the length AppUtils.getByteLength reports, not the character
            // count.
            CommonUtils.showToast(this, "\u59d3\u540d\u957f\u5ea6\u5e94\u57282-40\u5b57\u7b26\u4e4b\u95f4\u3002");
        } else if (TextUtils.isEmpty(mobileEdit.getText().toString())
                && TextUtils.isEmpty(telephoneEdit.getText().toString())
                && TextUtils.isEmpty(areaCodeEdit.getText().toString())) {
            // A contact number is required only in the sense that mobile, area code and landline
            // may not all be empty.
            CommonUtils.showSingleToast(this, "\u56fa\u5b9a\u7535\u8bdd\u3001\u624b\u673a\u53f7\u81f3\u5c11\u586b\u5199\u4e00\u9879");
        } else if (!TextUtils.isEmpty(mobileEdit.getText().toString())
                && !CommonUtils.isPhone(mobileEdit.getText().toString())) {
            // The mobile is format-checked only when filled in, so a landline alone is enough.
            CommonUtils.showSingleToast(this, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");

        } else if (!isPhoneNumber(areaCodeEdit.getText().toString().trim()
                + "-" + telephoneEdit.getText().toString())
                && (!TextUtils.isEmpty(telephoneEdit.getText().toString()) || !TextUtils.isEmpty(areaCodeEdit
                        .getText().toString()))) {
            // The landline is checked as "area-number", and only when either part is filled, so
            // two empty parts skip the check; e.g. area "010" with number "12345678" is checked as
            // "010-12345678".
            CommonUtils.showSingleToast(this, "\u8bf7\u8f93\u5165\u533a\u53f7\uff0c\u4f8b:\uff08010-12345678\uff09");
        } else if (TextUtils.isEmpty(locationText.getText().toString())) {
            // In add mode locationText is only filled by the picker's finish step, so this check
            // also ensures provinceId, cityId and districtId were set there.
            CommonUtils.showSingleToast(this, "\u6240\u5728\u5730\u533a\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(addressEdit.getText().toString())) {
            CommonUtils.showSingleToast(this, "\u8be6\u7ec6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (AppUtils.getByteLength(addressEdit.getText().toString()) < 4
                || AppUtils.getByteLength(addressEdit.getText().toString()) > 150) {

            CommonUtils.showToast(this, "\u8be6\u7ec6\u5730\u5740\u957f\u5ea6\u5e94\u57284-150\u5b57\u7b26\u4e4b\u95f4\u3002");
        } else {
            // From here a request is always sent; the response listeners handle the rest.
            waitDialog.show();
            if (isDetail) {
                JSONObject params = new JSONObject();
                try {
                    params.put("AR-S", "MAS-S-SS-Store");
                    params.put("AR-S-M", "updateReturnAddress");
                    params.put("userId", userId);
                    params.put("shopId", getShopId());
                    params.put("returnId", returnAddress.getReturnId());
                    params.put("returnName", nameEdit.getText().toString());
                    // The phone is rejoined with a dash, so two empty parts are sent as "-".
                    params.put("telPhone", areaCodeEdit.getText().toString().trim() + "-"
                            + telephoneEdit.getText().toString());
                    params.put("mobile", mobileEdit.getText().toString());
                    params.put("provinceId", provinceId);
                    params.put("cityId", cityId);
                    params.put("districtId", districtId);
                    params.put("returnPost", "");
                    params.put("email", "");
                    params.put("returnAddress", addressEdit.getText().toString());
                    // The update sends the flag from defaultChecked only, unlike the add branch
                    // below.
                    if (defaultChecked) {
                        params.put("isDefault", "Y");
                    } else {
                        params.put("isDefault", "N");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestParams requestParams = new RequestParams();
                requestParams.put("AR-WI", params.toString());
                YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams,
                        new SaveAddressListener(this));
            } else {
                // Same keys as the update without returnId; the isDefalt extra forces Y before
                // defaultChecked is consulted.
                JSONObject params = new JSONObject();
                try {
                    params.put("AR-S", "MAS-S-SS-Store");
                    params.put("AR-S-M", "addReturnAddress");
                    params.put("userId", userId);
                    params.put("shopId", getShopId());
                    params.put("returnName", nameEdit.getText().toString());
                    params.put("telPhone", areaCodeEdit.getText().toString().trim() + "-"
                            + telephoneEdit.getText().toString());
                    params.put("mobile", mobileEdit.getText().toString());
                    params.put("provinceId", provinceId);
                    params.put("cityId", cityId);
                    params.put("districtId", districtId);
                    params.put("returnPost", "");
                    params.put("email", "");
                    params.put("returnAddress", addressEdit.getText().toString());
                    if (isDefault) {
                        params.put("isDefault", "Y");
                    } else if (defaultChecked) {
                        params.put("isDefault", "Y");
                    } else {
                        params.put("isDefault", "N");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestParams requestParams = new RequestParams();
                requestParams.put("AR-WI", params.toString());
                // The add request is handled by UpdateAddressListener and the update request above
                // by SaveAddressListener.
                YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams,
                        new UpdateAddressListener(this));
            }
        }

    }

    /**
     * 通过Intent跳转至输入界面.
     * 
     * @param editTextActivity : 要跳转的界面.
     * @param requestCode : 请求码.
     * @param titleName : 标题.
     * @param hintText : 编辑框提示内容.
     * @param isNum : 是否是数字.
     * @param content : 内容.
     * @param count : 文本最大长度.
     */
    private void startInputActivity(Class editTextActivity, int requestCode, String titleName,
            String hintText, boolean isNum, String content, int count) {
        // All display settings travel as extras; the screen's result comes back through
        // onActivityResult with requestCode.
        Intent editIntent = new Intent(getApplicationContext(), editTextActivity);
        editIntent.putExtra("inputContent", content);
        editIntent.putExtra("titleName", titleName);
        editIntent.putExtra("hintText", hintText);
        editIntent.putExtra("isNum", isNum);
        editIntent.putExtra("count", count);

        startActivityForResult(editIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for REQUEST_CODE_EDIT is used, and it always fills nameEdit.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                setTextFromIntent(data, nameEdit);
            }

        }
    }

    /**
     * 设置TextView的setText方法.
     * 
     * @param data :要设置新内容的Intent
     * @param textView :要设置新内容的TextView
     */
    private void setTextFromIntent(Intent data, TextView textView) {
        // 获取用户输入内容
        String text = data.getStringExtra("editTextString");
        // 显示输入内容
        textView.setText(text);
    }

    // ---------------------------------------------下拉城市列表

    /** 地址选择菜单的初始化. */
    private void loadCityData() {
        // The progress bar stays visible until a list has been bound, here or in
        // onProvincesLoaded.
        progressBar.setVisibility(View.VISIBLE);
        String json = AppUtils.readFile(this, "city.txt");
        // A null or empty file falls back to AppUtils.loadCityData with this activity as listener;
        // onProvincesLoaded performs the same wheel setup for a list passed to it.
        if (json != null && json.length() > 0) {
            // 解析JSON文件.并加入到List中
            com.google.gson.Gson mg = new com.google.gson.Gson();
            // Gson builds the whole province, city and district tree, using the type from
            // ProvinceListTypeToken.
            this.provinceList = (List) mg.fromJson(json, new ProvinceListTypeToken(this).getType());

            provinceWheel.setVisibility(View.VISIBLE);
            cityWheel.setVisibility(View.VISIBLE);

            provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this, provinceList));
            provinceWheel.setVisibleItems(10);
            cityWheel.setVisibleItems(10);
            districtWheel.setVisibleItems(10);
            // onProvinceChanged fills the city wheel from the current province, then the district
            // wheel from the first city.
            onProvinceChanged();
            onCityChanged();
            menuDrawer.openMenu();
            progressBar.setVisibility(View.GONE);

        } else {
            AppUtils.loadCityData(this, this);
        }
    }

    /**
     * 加载地址信息结束监听器.
     */
    @Override
    public void onProvincesLoaded(List<ProvinceBean> list) {
        // Replaces any list read from city.txt; it needs bindAddrViews to have run, since the
        // wheels are used without null checks.
        this.provinceList = list;
        provinceWheel.setVisibility(View.VISIBLE);
        cityWheel.setVisibility(View.VISIBLE);

        provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this, provinceList));
        provinceWheel.setVisibleItems(10);
        cityWheel.setVisibleItems(10);
        onProvinceChanged();
        onCityChanged();
        menuDrawer.openMenu();
        progressBar.setVisibility(View.GONE);

    }

    @Override
    protected void bindAddrViews() {
        // The views live in the menu layout set just before, so this must follow setMenuView.
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        districtWheel = (WheelView) findViewById(R.id.id_district);
        finishView = (TextView) findViewById(R.id.tv_menu_addr_finish);

    }

    @Override
    protected void bindAddrListeners() {
        // Repeated opens add this activity as a changing listener again on the freshly bound
        // wheels.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        finishView.setOnClickListener(this);

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by identity; only province and city changes rebuild the dependent
        // wheels.
        if (wheel == provinceWheel) {
            onProvinceChanged();
        } else if (wheel == cityWheel) {
            onCityChanged();
        } else if (wheel == districtWheel) {
            // A district change only updates the name; districtId is read when finish is tapped.
            districtName = provinceList.get(provinceWheel.getCurrentItem()).getCityList()
                    .get(cityWheel.getCurrentItem()).getDistrictList().get(newValue).getDistrictName();

        }

    }

    @Override
    public void requestAreaList() {
        // Posts queryAreaList to the common service; no user or shop id is sent and
        // ReturnAddressCityListener receives the response.
        JSONObject params = new JSONObject();
        try {
            params.put("AR-S", "MAS-S-COM-Common");
            params.put("AR-S-M", "queryAreaList");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("AR-WI", params.toString());
        YYRequest.post(this, "https://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams,
                new ReturnAddressCityListener(this));

    }

    final void onProvinceChanged() {
        // Requires provinceList to be loaded and the province wheel index to be inside it.
        int pCurrent = provinceWheel.getCurrentItem();
        provinceName = provinceList.get(pCurrent).getProvinceName();

        // The ids are taken only when Finish is tapped, so closing the picker keeps the region shown.
        // A new province resets the city wheel to the first entry before districts are rebuilt
        // from it.
        cityWheel.setViewAdapter(new CityWheelAdapter(this, provinceList.get(pCurrent).getCityList()));
        cityWheel.setCurrentItem(0);
        onCityChanged();
    }

    /**
     * 滚轮选择城市时获取城市名和地区数据.
     */
    final void onCityChanged() {
        // Uses the city index together with the current province, e.g. province 2 and city 0 load
        // the districts of provinceList.get(2).getCityList().get(0).
        int cCurrent = cityWheel.getCurrentItem();
        cityName = provinceList.get(provinceWheel.getCurrentItem()).getCityList().get(cCurrent)
                .getCityName();

        districtWheel.setViewAdapter(new DistrictWheelAdapter(this, provinceList
                .get(provinceWheel.getCurrentItem()).getCityList().get(cCurrent).getDistrictList()));
        // Resetting to 0 keeps the district index valid when the new city has fewer districts than
        // the old one.
        districtWheel.setCurrentItem(0);
    }

}
