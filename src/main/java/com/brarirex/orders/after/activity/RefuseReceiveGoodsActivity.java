/*
 * Lets a seller reject a return: the seller types a reason, may attach photos from the camera or a
 * gallery picker, and submits. On commit an empty reason only shows a toast. Otherwise the wait
 * dialog is shown, and either the attached photos are uploaded on an ImageUploadThread, or, with
 * no photos, one of two rejection requests is posted, chosen by the intent extra "type". Each
 * request joins the iconIds of selectedPictures into a comma list. The page layout lives inside a
 * bottom overlay MenuDrawer, and touches outside a focused EditText hide the keyboard.
 */
package com.brarirex.orders.after.activity;

import android.app.Activity;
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
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.util.CommonUtils;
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
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: - 拒绝退货 页面逻辑
 */
public class RefuseReceiveGoodsActivity extends BaseActivity implements View.OnClickListener {

    private EditText etExplain;

    private Button btnCommit;

    private WheelView reasonWheel;

    private GridViewNoScroll gridPictures;

    // 凭证显示
    List<String> pictureList;
    private ImageGridAdapter pictureAdapter;
    /**
     * Bounds how many images the gallery picker may return; the grid adapter is built with its own
     * literal 5. Camera captures are added without a count check.
     */
    private static int MAX_PICTURE_COUNT = 5;
    /**
     * Source of the voucher ids sent by every request builder; while it is empty they send an
     * empty string.
     */
    List<SearchResourceUpload> selectedPictures = new ArrayList<>();
    WaitProgressDialog waitDialog;
    MenuDrawer menuDrawer;
    // 退货类型
    int returnType;
    // 退货单据编号
    private String returnFormId;
    String orderId;

    @Override
    public void initData() {
        waitDialog = new WaitProgressDialog(this, R.string.wait_string);
        returnFormId = getIntent().getStringExtra("returnFormId");
        returnType = getIntent().getIntExtra("type", 0);
        etExplain = (EditText) findViewById(R.id.et_explain);
        btnCommit = (Button) findViewById(R.id.bt_commit);
        reasonWheel = (WheelView) findViewById(R.id.wv_reason);
        gridPictures = (GridViewNoScroll) findViewById(R.id.sp_grid);
        // onActivityResult appends paths to pictureList and then calls notifyDataSetChanged on
        // this adapter to refresh the grid.
        pictureAdapter = new ImageGridAdapter(this, pictureList, 5, true);
        gridPictures.setAdapter(pictureAdapter);
        gridPictures.setOnItemClickListener(new PhotoGridItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before initMenuDrawer and super.onCreate, so the list exists before any later
        // setup code reads it.
        pictureList = new LinkedList<String>();
        initMenuDrawer();
        super.onCreate(savedInstanceState);
    }

    private void initMenuDrawer() {
        // The page layout is installed through the drawer instead of setContentView, so every
        // findViewById in this class searches the drawer's content.
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
        menuDrawer.setContentView(R.layout.activity_refuse_goods);
    }

    @Override
    public void initViews() {
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showTitleWithLeft();
        TitleBar.getInstance().setTitle("拒绝退货申请");
    }

    @Override
    public void initListeners() {
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                if (TextUtils.isEmpty(etExplain.getText().toString().trim())) {
                    CommonUtils.showSingleToast(this, "请填写拒绝原因");
                    return;
                }
                waitDialog.show();
                if (pictureList != null && pictureList.size() > 0) {
                    uploadImages("http://mas.app.example/file", pictureList);
                } else {
                    // With no pictures and a type other than 1 or 2, the wait dialog is shown but
                    // no request is posted.
                    if (returnType == 1) {
                        submitRefuseReturn();
                    } else if (returnType == 2) {
                        submitRefuseReceipt();
                    }
                }
                break;
        }
    }

    private void applyRefund() {
        JSONObject params = new JSONObject();
        try {
            params.put("AR-S", "MAS-S-OMS-Order");
            params.put("AR-S-M", "applyRefund");
            params.put("orderId", orderId);
            params.put("refundDesc", etExplain.getText().toString().trim());
            params.put("refundReasonCode", "");
            params.put("refundReason", "");

            StringBuffer buffer = new StringBuffer();
            // Joins the ids with commas and no trailing comma: ids a, b, c give "a,b,c", one id
            // gives "a", and an empty list gives "".
            if (selectedPictures != null && selectedPictures.size() > 0) {
                for (int i = 0; i < selectedPictures.size(); i++) {
                    if (i == selectedPictures.size() - 1) {
                        buffer.append(selectedPictures.get(i).getIconId());
                    } else {
                        buffer.append(selectedPictures.get(i).getIconId() + ",");
                    }
                }
            }
            params.put("iconId", buffer.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("AR-WI", params.toString());
        YYRequest.post(this, "http://mas.app.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new RefuseReceiveNextListener(this));
    }

    /**
     * 图片上传
     */
    public void uploadImages(String path, List<String> list) {
        // The upload runs on a new thread, so this method returns at once without waiting for it.
        new ImageUploadThread(this, path, list).start();
    }

    /**
     * 设置拍照菜单按钮的点击事件
     */
    final void showPhotoDialog() {
        // These buttons are looked up in the current content, so the drawer layout must contain
        // them. Each one gets its own listener that holds this activity.
        Button bt_edit_select_camera = (Button) findViewById(R.id.bt_edit_select_camera);
        Button bt_edit_select_photo_album = (Button) findViewById(R.id.bt_edit_select_photo_album);
        Button bt_edit_cancel = (Button) findViewById(R.id.bt_edit_cancel);

        bt_edit_select_camera.setOnClickListener(new RefuseMenuCancelClickListener(this));
        bt_edit_select_photo_album.setOnClickListener(new RefuseMenuActionClickListener(this));
        bt_edit_cancel.setOnClickListener(new RefuseMenuCloseClickListener(this));
    }

    @Override
    protected void takePhoto() {
        // 判断是否有存储卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // imagePath is stored before the camera starts because the capture result carries no
            // path; onActivityResult case 1010 adds this saved path.
            File temp = new File(PHOTO_DIR, createImageFileName());
            imagePath = temp.getAbsolutePath();
            try {
                temp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(temp);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request codes 1010 and 1020 must match the cases in onActivityResult, or the
            // returned image is ignored.
            startActivityForResult(intent, 1010);
        } else {
            Toast.makeText(getApplicationContext(), "没有SD卡!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void pickImageFromGallery() {
        Intent selectedPicIntent = new Intent(this, SelectPictureActivity.class);
        // Asks only for the free slots; with 2 pictures already attached the picker may return at
        // most 5 - 2 = 3.
        selectedPicIntent.putExtra("intent_max_num", MAX_PICTURE_COUNT - pictureList.size());
        startActivityForResult(selectedPicIntent, 1020);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so a cancelled camera shot leaves its empty
        // file on disk without adding it to the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 拍照返回
                case 1010:
                    pictureList.add(imagePath);
                    pictureAdapter.notifyDataSetChanged();
                    break;
                // 相册选择返回
                case 1020:
                    // Assumes data is non-null and holds an ArrayList under this key; a null list
                    // would make addAll throw.
                    ArrayList<String> pickedPaths = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                    pictureList.addAll(pickedPaths);
                    pictureAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    protected String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names follow IMG_yyyyMMdd_HHmmss.jpg; two captures
        // within the same second get the same file name.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String filename = format.format(date) + ".jpg";
        return filename;
    }

    //拒绝退货申请
    public void submitRefuseReturn() {
        JSONObject params = new JSONObject();
        try {
            params.put("AR-S", "MAS-S-OMS-Order");
            // Sends the same payload as submitRefuseReceipt but names a different server method,
            // and the response goes to a different listener. Both post to a host that differs from
            // the one applyRefund uses.
            params.put("AR-S-M", "refuseeReturnByRefundForm");
            params.put("userId", getLoginUserId());
            params.put("returnFormId", returnFormId);
            params.put("refuseReceiveReason", etExplain.getText().toString().trim());
            StringBuffer buffer = new StringBuffer();
            if (selectedPictures != null && selectedPictures.size() > 0) {
                for (int i = 0; i < selectedPictures.size(); i++) {
                    if (i == selectedPictures.size() - 1) {
                        buffer.append(selectedPictures.get(i).getIconId());
                    } else {
                        buffer.append(selectedPictures.get(i).getIconId() + ",");
                    }
                }
            }
            params.put("refuseReceiveVoucherId", buffer.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("AR-WI", params.toString());
        YYRequest.post(this, "http://mas2.app.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new RefuseReceiveSubmitListener(this));
    }

    final void submitRefuseReceipt() {
        JSONObject params = new JSONObject();
        try {
            params.put("AR-S", "MAS-S-OMS-Order");
            params.put("AR-S-M", "refuseReceiptReturn");
            params.put("userId", getLoginUserId());
            params.put("returnFormId", returnFormId);
            params.put("refuseReceiveReason", etExplain.getText().toString().trim());
            StringBuffer buffer = new StringBuffer();
            if (selectedPictures != null && selectedPictures.size() > 0) {
                for (int i = 0; i < selectedPictures.size(); i++) {
                    if (i == selectedPictures.size() - 1) {
                        buffer.append(selectedPictures.get(i).getIconId());
                    } else {
                        buffer.append(selectedPictures.get(i).getIconId() + ",");
                    }
                }
            }
            params.put("refuseReceiveVoucherId", buffer.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("AR-WI", params.toString());
        YYRequest.post(this, "http://mas2.app.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", requestParams, new RefuseReceiveResultListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down checks whether to hide the keyboard, and it then takes the normal
        // super path. Other events go to the window and then onTouchEvent, which is also what
        // Activity.dispatchTouchEvent does for events that are not a down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isTouchOutside(View v, MotionEvent ev) {
        // A focused view that is not an EditText, or no focused view, always counts as inside, so
        // the keyboard stays as it is.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, an EditText at left 20 and width 300 has right 320, and a touch at x = 320
            // hides the keyboard.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
