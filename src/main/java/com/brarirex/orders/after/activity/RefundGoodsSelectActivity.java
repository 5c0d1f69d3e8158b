/*
 * Lets a user fill in the shipping details of a goods return and then submits them. It loads the
 * return address for the return passed in the launching intent, and it offers a bottom wheel
 * picker of logistics companies, read from a cached file or requested from the server. The waybill
 * number can be typed or filled from a scan result, and up to five voucher pictures can come from
 * the camera or a gallery picker. On submit the inputs are validated, a wait dialog is shown, and
 * either a background picture upload starts or the logistics update is posted directly. Every
 * server call posts a JSON object as the "AR-WI" parameter, naming a service and a method, and
 * hands the response to a separate listener class that receives this activity.
 */
package com.brarirex.orders.after.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.adapter.ReasonWheelAdapter;
import com.brarirex.bean.ReasonBean;
import com.brarirex.bean.ReturnGoodsBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.orders.activity.MipcaActivityCapture;
import com.brarirex.util.AppUtils;
import com.brarirex.util.ByteLengthFilter;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.BottomDrawerLinearLayout;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.TitleBar;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货详情：选择物流公司、填写运单号并上传凭证图片
 */
public class RefundGoodsSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound on voucher pictures. The grid adapter receives it, and pickImageFromGallery
     * subtracts the pictures already chosen from it to limit the gallery picker.
     */
    private static int maxPictureCount = 5;

    private TitleBar titleBar;

    TextView sellAddressText;

    private RelativeLayout logisticsLayout;

    private TextView logisticsCompanyText;

    private EditText orderNoEdit;

    private EditText explainEdit;

    private Button changeButton;

    private Button cancelButton;

    private TextView reasonCancelText;

    private TextView reasonOkText;

    WheelView reasonWheel;

    ImageView halfTransparentBg;

    BottomDrawerLinearLayout bottomDrawer;

    /**
     * Holds the logistics companies shown in the wheel picker, parsed from the cache in
     * showLogisticsPicker. The confirm handler indexes it by the wheel's current position, so its
     * order must match the order given to the wheel adapter.
     */
    List<ReasonBean.Reason> reasonList;

    /**
     * 物流公司代码
     */
    private String logisticsCompanyCode;

    private ImageButton scanButton;

    WaitProgressDialog waitDialog;

    /**
     * 物流公司名称
     */
    private String logisticsCompanyName;

    private ReturnGoodsBean.ReturnGoodsDetailBean returnDetail;

    private GridViewNoScroll pictureGrid;

    /**
     * Local file paths of the chosen pictures. The same list is handed to the grid adapter, and
     * each addition in onActivityResult is followed by notifyDataSetChanged.
     */
    List<String> pictureList;

    private ImageGridAdapter pictureAdapter;

    MenuDrawer menuDrawer;

    LinearLayout contentLayout;

    /**
     * Read by updateReturnLogistics for icon ids. It starts empty, so a submit without pictures
     * sends an empty voucher string.
     */
    List<SearchResourceUpload> uploadList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list and the layout are set before super.onCreate, because initData reads
        // pictureList and finds views from this layout, so both must exist by the time it runs.
        pictureList = new LinkedList<String>();
        // The content layout is set through the overlay drawer attached at the bottom, not
        // directly on the activity.
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
        menuDrawer.setContentView(R.layout.activity_refund_buy_goods_select_detail);
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
    @Override
    public void initViews() {
        // 标题栏
        titleBar = TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showRightText();
        titleBar.setTitle("退货详情");
        // The right-hand title text is first enabled, then hidden, so nothing shows on the right
        // of this screen.
        titleBar.getRightText().setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        waitDialog = new WaitProgressDialog(this, R.string.wait_string);
        sellAddressText = (TextView) findViewById(R.id.tv_sell_address);
        logisticsLayout = (RelativeLayout) findViewById(R.id.rl_sendncom);
        logisticsCompanyText = (TextView) findViewById(R.id.tv_sendcom_content);
        orderNoEdit = (EditText) findViewById(R.id.et_orderno);
        explainEdit = (EditText) findViewById(R.id.et_explain);
        // Limits the explanation field with ByteLengthFilter and a limit of 100.
        ByteLengthFilter.applyLengthFilter(this, explainEdit, 100, "");
        changeButton = (Button) findViewById(R.id.bt_change_re);
        cancelButton = (Button) findViewById(R.id.bt_cancle_re);
        reasonCancelText = (TextView) findViewById(R.id.tv_reason_cancel);
        reasonOkText = (TextView) findViewById(R.id.tv_reason_ok);
        reasonWheel = (WheelView) findViewById(R.id.wv_reason);
        halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);
        bottomDrawer = (BottomDrawerLinearLayout) findViewById(R.id.bottom_drawer);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        scanButton = (ImageButton) findViewById(R.id.ib_scan);

        // The activity requires this extra, because its return id is used on the next line and its
        // ids are sent again on submit and on cancel.
        returnDetail = (ReturnGoodsBean.ReturnGoodsDetailBean) getIntent().getSerializableExtra("ReturnGoodsDetailBean");

        loadReturnAddress(returnDetail.getReturnId());

        pictureGrid = (GridViewNoScroll) findViewById(R.id.sp_grid);
        pictureAdapter = new ImageGridAdapter(this, pictureList, maxPictureCount, true);
        pictureGrid.setAdapter(pictureAdapter);
        // Grid item clicks are handled by a separate listener class that holds this activity.
        pictureGrid.setOnItemClickListener(new RefundGoodsSelectItemClickListener(this));

        // 提示语
        TextView warnTextView = (TextView) this.findViewById(R.id.tv_warn);
        String memberType = getMemberType();
        // The warning text shown under the form depends on the logged-in member type.
        CommonUtils.setRefundNoticeText(memberType, warnTextView);
    }

    @Override
    public void initListeners() {
        logisticsLayout.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        reasonCancelText.setOnClickListener(this);
        reasonOkText.setOnClickListener(this);
        scanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancle_re:
                // 取消退货请求
                cancelReturnForm();
                break;
            case R.id.rl_sendncom:
                showLogisticsPicker();
                break;
            case R.id.tv_reason_ok:
                // Confirms the wheel picker: the current wheel index selects the company in
                // reasonList, its code and name are kept for the submit, and toggleDrawer closes
                // the drawer opened by showLogisticsPicker.
                int currentIndex = reasonWheel.getCurrentItem();
                logisticsCompanyCode = reasonList.get(currentIndex).getLogisticsCompanyCode();
                logisticsCompanyName = reasonList.get(currentIndex).getLogisticsCompanyName();
                logisticsCompanyText.setText(logisticsCompanyName);
                bottomDrawer.toggleDrawer();
                halfTransparentBg.setVisibility(View.GONE);
                break;
            case R.id.tv_reason_cancel:
                halfTransparentBg.setVisibility(View.GONE);
                bottomDrawer.toggleDrawer();
                break;
            case R.id.bt_change_re:
                // Checks run in order, and the first failure shows a toast and stops: a company
                // must be chosen, the waybill must be non-empty, and the trimmed waybill must be 6
                // to 20 characters long and pass isAlphaNum. For example, "AB12" fails on length,
                // while a 12-character letter-and-digit string passes.
                if (TextUtils.isEmpty(logisticsCompanyText.getText().toString().trim())) {
                    CommonUtils.showSingleToast(RefundGoodsSelectActivity.this, "请选择物流公司");
                    return;
                }
                if (TextUtils.isEmpty(orderNoEdit.getText().toString().trim())) {
                    CommonUtils.showSingleToast(RefundGoodsSelectActivity.this, "请输入运单号");
                    return;
                }
                if (orderNoEdit.getText().toString().trim().length() < 6
                        || orderNoEdit.getText().toString().trim().length() > 20
                        || !isAlphaNum(orderNoEdit.getText().toString().trim())) {
                    CommonUtils.showSingleToast(RefundGoodsSelectActivity.this, "运单号由6-20位字符或数字组成");
                    return;
                }
                // The wait dialog is shown before either branch starts its asynchronous work.
                waitDialog.show();

                // With pictures present, only the upload thread is started, and this branch does
                // not call updateReturnLogistics itself.
                if (pictureList.size() > 0) {
                    // 有图片先上传图片
                    uploadImages("http://api.shop.example/file", pictureList);
                } else {
                    updateReturnLogistics();
                }
                break;
            case R.id.et_explain:
                explainEdit.requestFocus();
                explainEdit.setFocusable(true);
                explainEdit.setFocusableInTouchMode(true);
                break;
            case R.id.ib_scan:
                // Opens the scanner with request code 1, and onActivityResult copies its "result"
                // string into the waybill field.
                Intent scanIntent = new Intent();
                scanIntent.setClass(this, MipcaActivityCapture.class);
                scanIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(scanIntent, 1);
            default:
                break;
        }
    }

    /**
     * 加载退货地址
     */
    protected void loadReturnAddress(String returnId) {
        // Builds the request body: the service and method keys plus the return id. A JSONException
        // is only printed, so the post still goes out with whatever was put.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OMS-Order");
            json.put("AR-S-M", "loadReturnAddress");
            json.put("returnId", returnId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        // The response goes to RefundGoodsSelectAddressRequestListener, which is given this
        // activity.
        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new RefundGoodsSelectAddressRequestListener(this));
    }

    /**
     * Final and package-private, so other classes in this package that hold the activity can
     * trigger the submit.
     */
    final void updateReturnLogistics() {
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OMS-Order");
            json.put("AR-S-M", "updateReturnLgtcorp");

            StringBuffer idString = new StringBuffer();
            // Joins the icon ids of uploadList with commas and no trailing comma. For example, ids
            // 11, 12 and 13 give "11,12,13", and an empty list gives "".
            if (this.uploadList != null && this.uploadList.size() > 0) {
                for (int index = 0; index < uploadList.size(); index++) {
                    if (index == uploadList.size() - 1) {
                        idString.append(uploadList.get(index).getIconId());
                    } else {
                        idString.append(uploadList.get(index).getIconId() + ",");
                    }
                }
            }
            json.put("logisticsVoucher", idString.toString());
            json.put("returnFormId", this.returnDetail.getReturnFormId());
            json.put("returnId", this.returnDetail.getReturnId());
            json.put("returnNo", this.returnDetail.getReturnFormNo());
            // The company name and code are the values stored when the wheel picker was last
            // confirmed.
            json.put("lgtcorpName", this.logisticsCompanyName);
            json.put("lgtcorpCode", this.logisticsCompanyCode);
            // Sends the same trimmed waybill that passed validation in onClick.
            json.put("lgtcorpBillNo", orderNoEdit.getText().toString().trim());
            json.put("shippingNo", returnDetail.getShippingNo());// 本次退货单的发货单编号
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new RefundGoodsSelectSubmitRequestListener(this));
    }

    /**
     * 显示物流
     */
    private void showLogisticsPicker() {

        // 先去缓存拿，没有去网络请求
        String logisticsJson = AppUtils.readFile(this, "logistics.txt");
        if (logisticsJson != null && logisticsJson.length() > 0) {
            reasonList = new com.google.gson.Gson().fromJson(logisticsJson, new LogisticsListTypeToken(this).getType());
            halfTransparentBg.setVisibility(View.VISIBLE);
            bottomDrawer.setVisibility(View.VISIBLE);

            // Gives the drawer a fixed height of 200dp, converted to pixels for the screen
            // density, and pins it to the bottom of its RelativeLayout parent.
            int pickerHeight = DensityUtils2.dip2px(this, 200.0F);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    pickerHeight);

            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomDrawer.setLayoutParams(lp);
            reasonWheel.setViewAdapter(new ReasonWheelAdapter(this, reasonList, 3));
            reasonWheel.setVisibleItems(8);
            // Opens the drawer, and the confirm and cancel handlers in onClick call the same
            // toggle to close it.
            bottomDrawer.toggleDrawer();
        } else {

            // With no cached list, the company list is requested for the logged-in user and shop
            // from a separate host, and ReasonLoadListener handles the reply. The picker does not
            // open in this branch.
            JSONObject json = new JSONObject();
            try {
                json.put("AR-S", "MAS-S-OMS-Order");
                json.put("AR-S-M", "queryLogisticsCompanyList");
                json.put("userId", getLoginUserId());
                json.put("shopId", getShopId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            params.put("AR-WI", json.toString());
            YYRequest.post(this, "http://api2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                    new ReasonLoadListener(this));
        }
    }

    /**
     * Shows the wait dialog, then posts the cancel request for this return form, with
     * CancelRefundListener handling the reply.
     */
    private void cancelReturnForm() {
        waitDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OMS-Order");
            json.put("AR-S-M", "cancelReturnform");
            json.put("returnFormId", this.returnDetail.getReturnFormId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        YYRequest.post(this, "http://api.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
                new CancelRefundListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, hides the soft keyboard when the focused view is an EditText and the
        // touch falls outside it, then dispatches normally. Other actions go to the window first
        // and fall back to onTouchEvent, the same steps Activity's default dispatch takes.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isTouchOutside returns true only for a non-null
                    // EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public boolean isTouchOutside(View v, MotionEvent event) {
        // Compares the touch point with the view's bounds in window coordinates, using strict
        // inequalities, so a touch on the edge counts as outside. For example, an EditText at (40,
        // 300) sized 600 by 80 spans y 300 to 380, so a touch at y 350 returns false and one at y
        // 390 returns true. A null or non-EditText view returns false.
        if (v != null && v instanceof EditText) {
            int[] location = { 0, 0 };
            v.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            int yDistance = y + v.getHeight();
            int xDistance = x + v.getWidth();
            if (event.getX() > x && event.getX() < xDistance && event.getY() > y && event.getY() < yDistance) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Only attaches click listeners to the three menu buttons found in the current layout; it does
     * not show or open anything itself.
     */
    final void showPhotoSelectDialog() {
        Button cameraButton = (Button) this.findViewById(R.id.bt_edit_select_camera);
        Button albumButton = (Button) this.findViewById(R.id.bt_edit_select_photo_album);
        Button cancelDialogButton = (Button) this.findViewById(R.id.bt_edit_cancel);
        cameraButton.setOnClickListener(new RefundMenuCancelClickListener(this));
        albumButton.setOnClickListener(new RefundMenuActionClickListener(this));
        cancelDialogButton.setOnClickListener(new RefundMenuCloseClickListener(this));
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void takePhoto() {
        // The camera is used only when external storage is mounted. An empty file is created in
        // PHOTO_DIR, and its path is kept in imagePath, because the result handler for code 1010
        // reads the path from that field rather than from the returned intent.
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(PHOTO_DIR, createImageFileName());
            imagePath = file.getAbsolutePath();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 1010);
        } else {
            Toast.makeText(getApplicationContext(), "没有SD卡!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void pickImageFromGallery() {
        Intent intent = new Intent(this, SelectPictureActivity.class);
        // 计算剩余可以选择的图片数量
        int maxSelectCount = maxPictureCount - pictureList.size();
        intent.putExtra("intent_max_num", maxSelectCount); // 可以选择的最大图片数量
        startActivityForResult(intent, 1020);
    }

    protected String createImageFileName() {
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text, so names take the form IMG_, then the date and the
        // time to the second, then .jpg.
        SimpleDateFormat df = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return df.format(date) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Request code 1 is the scanner, 1010 is the
        // camera and 1020 is the gallery picker.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    orderNoEdit.setText(bundle.getString("result"));
                }
            } else if (requestCode == 1010) {
                pictureList.add(imagePath);
                pictureAdapter.notifyDataSetChanged();
            } else if (requestCode == 1020) {
                @SuppressWarnings("unchecked")
                ArrayList<String> result = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                // The gallery returns a list of paths in "intent_selected_picture", and its size
                // was limited by the intent_max_num extra sent in pickImageFromGallery.
                pictureList.addAll(result);
                pictureAdapter.notifyDataSetChanged();
            }
        }

    }

    public void uploadImages(String url, List<String> imagePaths) {
        // Starts a new upload thread on each call and returns at once, so the caller does not wait
        // for the upload.
        new RefundGoodsSelectImageUploadThread(this, url, imagePaths).start();
    }

}
