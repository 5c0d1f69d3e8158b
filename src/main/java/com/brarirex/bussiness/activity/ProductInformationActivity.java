/*
 * Shows one product's name, unit, quantity, description and picture, either for entering a new
 * product or for viewing one passed in as the "data" extra, and returns the result to the caller
 * as a ProductionInfo under EXTRA_PRODUCT_INFO. onCreate copies the incoming product into the
 * string fields, then initData picks the mode. With a product, the rows show its values and the
 * edit/delete bar appears; without one, the rows become clickable and the save button appears.
 * Each row opens EditItemActivity with its own request code, and onActivityResult writes the
 * returned text into both the matching field and its TextView. The three result buttons build a
 * fresh ProductionInfo from those fields and differ only in the "action" extra sent back with the
 * incoming delId.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.bean.ProductionInfo;
import com.brarirex.member.address.activity.EditItemActivity;
import com.brarirex.view.GridViewNoScroll;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 产品信息
 *
 */
public class ProductInformationActivity extends BaseActivity {

    /**
     * Bottom overlay drawer whose content view is this screen's layout; the picture menu buttons
     * looked up in setPhotoMenuListeners live in that layout.
     */
    MenuDrawer menuDrawer ;
    // 产品信息
    public static final String EXTRA_PRODUCT_INFO = "productInfo";
    //判断是从那请求的
    private static final int REQUEST_PRODUCT_NAME = 1102;
    /**
     * Request codes for the four text rows. onActivityResult tells the returns apart by these
     * codes, so they must stay distinct from 1010 and 1020, which that method uses for the camera
     * and the album.
     */
    private static final int REQUEST_COMPANY = 1104;
    private static final int REQUEST_NUMBER = 1106;
    private static final int REQUEST_PRODUCT_DESC = 1108;
    //选择图片
    private static int maxPicNum = 1;
    private RelativeLayout rlProductName;
    private TextView tvProductName;
    private RelativeLayout rlCompany;
    private TextView tvCompany;
    private RelativeLayout rlNumber;
    private TextView tvNumber;
    private RelativeLayout rlProductDesc;
    private TextView tvProductDesc;
    private TextView tvSave;//保存按钮
    private ImageView ivRightArrow1;//右箭头
    private ImageView ivRightArrow2;//右箭头
    private ImageView ivRightArrow3;//右箭头
    private ImageView ivRightArrow4;//右箭头
    private ImageView btnBack;//回退按钮
    private ImageView saveImg;//浏览产品信息时的查看编辑按钮
    private ImageView delImg;//浏览产品信息时的编辑删除按钮
    private LinearLayout editLayout;//浏览产品信息时的编辑，删除的布局
    /**
     * Picture paths shown in the grid. The ImageGridAdapter is given this list, so
     * onActivityResult edits it in place and then calls notifyDataSetChanged instead of replacing
     * it.
     */
    List<String> picList;
    //选择图片的适配器
    private ImageGridAdapter picAdapter;

    /**
     * Product passed in as the "data" extra. Non-null means an existing product is being viewed,
     * which selects the layout in initData and skips the input checks in onClick.
     */
    private ProductionInfo productionInfo;
    /**
     * Working values returned to the caller. They start empty, are seeded from productionInfo in
     * onCreate (the number as text, e.g. 12 becomes "12") and are replaced by each
     * EditItemActivity result.
     */
    String productName = "", unitName = "", number = "", productDesc = "";
    /**
     * Read from the "delId" extra (0 when absent) and sent back unchanged with every result.
     */
    int delId = 0;
    /**
     * Sent back as the "action" extra. initData sets "del" for an existing product and "save" for
     * a new one, and the save_img and del_img buttons overwrite it with "edit" and "del" just
     * before returning.
     */
    String action = "";


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The picture list and the drawer, which attaches the product layout, are both set up
        // before super.onCreate runs.
        picList = new LinkedList<String>();
        initMenuDrawer();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        productionInfo = (ProductionInfo) intent.getSerializableExtra("data");
        delId = (int)intent.getIntExtra("delId", 0);
        if (picList == null) {
            picList = new LinkedList<String>();
        }else {
            if(picList.size() > 0){
                picList.clear();
            }
        }
        // Copies the incoming product into the working strings; without one they keep their empty
        // defaults and must be filled through the edit rows before saving.
        if (productionInfo != null) {
            productName = productionInfo.getProdNme();
            unitName = productionInfo.getUnitNme();
            number = productionInfo.getNumber() + "";
            productDesc = productionInfo.getProdDesc();
            iconUrl = productionInfo.getIconUrl();
        }
        // initData looks up its own rows and reads productionInfo, so it must run after the extras
        // above are read.
        initData();
    }

    /**
     * Attaches a bottom overlay drawer to this activity and makes the product layout its content,
     * so the views looked up later come from that layout.
     */
    private void initMenuDrawer() {
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
        menuDrawer.setContentView(R.layout.activity_product_information);

    }

    /**
     * Looks up the save button, back button and edit/delete bar; initData and initListeners use
     * these fields, so they must be assigned before either runs.
     */
    @Override
    public void initViews() {
        tvSave = (TextView)findViewById(R.id.save);
        btnBack = (ImageView)findViewById(R.id.btn_back);
        saveImg = (ImageView)findViewById(R.id.save_img);
        delImg = (ImageView)findViewById(R.id.del_img);
        editLayout = (LinearLayout)findViewById(R.id.edit_layout);

    }

    /**
     * Looks up the four rows and the picture grid, fills them from productionInfo and chooses
     * between view mode and new-product mode. In both modes the grid gets an ImageGridAdapter over
     * picList, but only the new-product grid gets an item click listener.
     */
    @Override
    public void initData() {
        rlProductName = (RelativeLayout) findViewById(R.id.rl_product_name);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        ivRightArrow1 = (ImageView)findViewById(R.id.iv_right_arrow1);
        rlCompany = (RelativeLayout) findViewById(R.id.rl_company);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        ivRightArrow2 = (ImageView)findViewById(R.id.iv_right_arrow2);
        rlNumber = (RelativeLayout) findViewById(R.id.rl_number);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        ivRightArrow3 = (ImageView)findViewById(R.id.iv_right_arrow3);
        rlProductDesc = (RelativeLayout) findViewById(R.id.rl_product_desc);
        tvProductDesc = (TextView) findViewById(R.id.tv_product_desc);
        ivRightArrow4 = (ImageView)findViewById(R.id.iv_right_arrow4);
        final GridViewNoScroll spGridView = (GridViewNoScroll) this.findViewById(R.id.sp_grid);
        // Existing product: the rows are filled but not made clickable here, and only a non-empty
        // icon URL becomes a grid entry.
        if(productionInfo != null){
            tvProductName.setText(productionInfo.getProdNme());
            tvCompany.setText(productionInfo.getUnitNme());
            tvNumber.setText(productionInfo.getNumber()+"");
            tvProductDesc.setText(productionInfo.getProdDesc());
            //编辑操作的view
            editLayout.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.GONE);
            action = "del";
            if(productionInfo.getIconUrl() != null && productionInfo.getIconUrl().length() > 0){
                picList.add(productionInfo.getIconUrl());
            }
            //添加产品照片
            picAdapter = new ImageGridAdapter(this,picList,1,true);
            spGridView.setAdapter(picAdapter);
        }else{
            // New product: the arrows show and the rows become clickable for input, and grid taps
            // go to ProductMenuItemClickListener for adding a picture.
            ivRightArrow1.setVisibility(View.VISIBLE);
            ivRightArrow2.setVisibility(View.VISIBLE);
            ivRightArrow3.setVisibility(View.VISIBLE);
            ivRightArrow4.setVisibility(View.VISIBLE);
            rlProductName.setClickable(true);
            rlCompany.setClickable(true);
            rlNumber.setClickable(true);
            rlProductDesc.setClickable(true);
            //添加产品操作的view
            action = "save";
            editLayout.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            //添加图片
            picAdapter = new ImageGridAdapter(this,picList,1,true);
            spGridView.setAdapter(picAdapter);
            spGridView.setOnItemClickListener(new ProductMenuItemClickListener(this));
        }
    }



    // 点击事件监听
    @Override
    public void initListeners() {
        // Every view registered here must already have been assigned by initViews or initData.
        rlProductName.setOnClickListener(this);
        rlCompany.setOnClickListener(this);
        rlNumber.setOnClickListener(this);
        rlProductDesc.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        saveImg.setOnClickListener(this);
        delImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row hands its currently displayed text to EditItemActivity as the starting content.
        // The last three numbers go out as the "flag", "digit" and "count" extras, with count
        // taken from the maxLength parameter (60, 10, 5 and 200 here).
        switch (v.getId()) {
            case R.id.rl_product_name:
                productName = tvProductName.getText().toString();
                startEditItem(EditItemActivity.class, REQUEST_PRODUCT_NAME, "产品名称", "请输入产品名称", productName, -1, 2, 60);
                break;
            case R.id.rl_company:
                unitName = tvCompany.getText().toString();
                startEditItem(EditItemActivity.class, REQUEST_COMPANY, "单位", "请输入单位名称", unitName, 2, 2, 10);
                break;
            case R.id.rl_number:
                number = tvNumber.getText().toString();
                startEditItem(EditItemActivity.class, REQUEST_NUMBER, "需求数量", "请输入需求数量", number, 0, 2, 5);
                break;
            case R.id.rl_product_desc:
                productDesc = tvProductDesc.getText().toString();
                startEditItem(EditItemActivity.class, REQUEST_PRODUCT_DESC, "产品描述", "请输入产品描述", productDesc, -1, 2, 200);
                break;
            // The input checks apply only when no product was passed in; when one was, the current
            // fields go back even if they are empty.
            case R.id.save_img:
                if(productionInfo == null){
                    if(productName == null || productName.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品名称", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(unitName == null || unitName.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品单位", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(number == null || number.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品数量", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // The returned product is built fresh from the working strings with a blank icon
                // id. The quantity is parsed only when its text is non-empty, so an empty quantity
                // leaves setNumber uncalled.
                action = "edit";
                Intent intent1 = new Intent();
                ProductionInfo productionInfo1 = new ProductionInfo();
                productionInfo1.setIconUrl(iconUrl);
                productionInfo1.setIconId("");
                if(number != null &&number.length() > 0)
                    productionInfo1.setNumber(Integer.parseInt(number));
                productionInfo1.setProdDesc(productDesc);
                productionInfo1.setProdNme(productName);
                productionInfo1.setUnitNme(unitName);
                intent1.putExtra(EXTRA_PRODUCT_INFO, productionInfo1);
                intent1.putExtra("action", action);
                intent1.putExtra("delId", delId);
                ProductInformationActivity.this.setResult(RESULT_OK, intent1);
                ProductInformationActivity.this.finish();
                break;
            // Same checks and same result as save_img; only the action sent back differs, which is
            // "del" here.
            case R.id.del_img:
                if(productionInfo == null){
                    if(productName == null || productName.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品名称", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(unitName == null || unitName.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品单位", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(number == null || number.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品数量", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                action = "del";
                Intent intent2 = new Intent();
                ProductionInfo productionInfo2 = new ProductionInfo();
                productionInfo2.setIconUrl(iconUrl);
                productionInfo2.setIconId("");
                if(number != null &&number.length() > 0)
                    productionInfo2.setNumber(Integer.parseInt(number));
                productionInfo2.setProdDesc(productDesc);
                productionInfo2.setProdNme(productName);
                productionInfo2.setUnitNme(unitName);
                intent2.putExtra(EXTRA_PRODUCT_INFO, productionInfo2);
                intent2.putExtra("action", action);
                intent2.putExtra("delId", delId);
                ProductInformationActivity.this.setResult(RESULT_OK, intent2);
                ProductInformationActivity.this.finish();
                break;
            // Back finishes without calling setResult, so the caller receives no product.
            case R.id.btn_back:
                ProductInformationActivity.this.finish();
                break;
            // Unlike the two bar buttons, this one keeps the action chosen by initData, which is
            // "save" for a new product.
            case R.id.save:
                if(productionInfo == null){
                    if(productName == null || productName.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品名称", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(unitName == null || unitName.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品单位", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if(number == null || number.length() == 0){
                        Toast.makeText(ProductInformationActivity.this, "请输入产品数量", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                Intent intent3 = new Intent();
                ProductionInfo productionInfo4 = new ProductionInfo();
                productionInfo4.setIconUrl(iconUrl);
                productionInfo4.setIconId("");
                if(number != null &&number.length() > 0)
                    productionInfo4.setNumber(Integer.parseInt(number));
                productionInfo4.setProdDesc(productDesc);
                productionInfo4.setProdNme(productName);
                productionInfo4.setUnitNme(unitName);
                intent3.putExtra(EXTRA_PRODUCT_INFO, productionInfo4);
                intent3.putExtra("action", action);
                intent3.putExtra("delId", delId);
                ProductInformationActivity.this.setResult(RESULT_OK, intent3);
                finish();
                break;
        }
    }

    //返回回调
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The text rows ignore the result code: any returned intent updates both the working field
        // and its row, so that intent must carry the text under "editTextString".
        switch (requestCode) {
            case REQUEST_PRODUCT_NAME:
                if (intent != null) {
                    productName = intent.getStringExtra("editTextString");
                    setTextFromIntent(intent, tvProductName);
                }
                break;
            case REQUEST_COMPANY:
                if (intent != null) {
                    unitName = intent.getStringExtra("editTextString");
                    setTextFromIntent(intent, tvCompany);
                }
                break;
            case REQUEST_NUMBER:
                if (intent != null) {
                    number = intent.getStringExtra("editTextString");
                    setTextFromIntent(intent, tvNumber);
                }
                break;
            case REQUEST_PRODUCT_DESC:
                if (intent != null) {
                    productDesc = intent.getStringExtra("editTextString");
                    setTextFromIntent(intent, tvProductDesc);
                }
                break;
            // Camera result: on success the grid shows only iconUrl, replacing any earlier
            // picture.
            case 1010://从相机
                if(resultCode == RESULT_OK){
                    picList.clear();
                    picList.add(iconUrl);
                    picAdapter.notifyDataSetChanged();
                }
                break;
            case 1020://从相册
                // The album result is read without checking the result code; a picker that returns
                // no data leaves the grid as it was.
                if (intent == null) break;
                // Album pictures are appended and the first grid entry becomes iconUrl. Because
                // maxPicNum is 1, the picker is asked for at most one picture, so for an empty
                // grid iconUrl is the picked picture.
                List<String> pics = (ArrayList<String>) intent.getSerializableExtra("intent_selected_picture");
                if (!pics.isEmpty()) {
                    picList.addAll(pics);
                    iconUrl = picList.get(0);
                    picAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开输入页面编辑一项内容
     */
    private void startEditItem(Class<?> activityClass, int requestCode, String title, String hint,
                               String defaultStr, int flag, int inputType, int maxLength) {
        // The same request code is sent twice: once as an extra for the target activity, and once
        // as the code that onActivityResult receives back.
        Intent intent = new Intent(getApplicationContext(), activityClass);
        //下一个请求码
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", title);
        intent.putExtra("hintText", hint);
        intent.putExtra("inputContent", defaultStr);
        intent.putExtra("flag", flag);
        intent.putExtra("digit", inputType);
        intent.putExtra("count", maxLength);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 把返回的输入内容显示到文本框
     * @param intent
     * @param tv
     */
    private void setTextFromIntent(Intent intent, TextView tv) {
        tv.setText(intent.getStringExtra("editTextString"));
    }

    /**
     * Wires the drawer layout's camera, album and cancel buttons to their listener objects, each
     * of which is given this activity.
     */
    final void setPhotoMenuListeners() {
        Button btnCama = (Button)findViewById(R.id.bt_edit_select_camera);
        Button btnAlbum = (Button)findViewById(R.id.bt_edit_select_photo_album);
        Button btnCancel = (Button)findViewById(R.id.bt_edit_cancel);
        btnCama.setOnClickListener(new ProductCameraCloseClickListener(this));
        btnAlbum.setOnClickListener(new ProductMenuCloseClickListener(this));
        btnCancel.setOnClickListener(new ProductMenuDismissClickListener(this));
    }

    @Override
    protected void takePhoto() {
        super.takePhoto();
    }

    @Override
    protected void pickImageFromGallery() {
        // Asks the picker for only the remaining slots, maxPicNum minus the pictures already
        // shown: 1 - 0 = 1 for an empty grid, 1 - 1 = 0 once one is present. The answer comes back
        // under request code 1020.
        Intent intent = new Intent(this, SelectPictureActivity.class);
        intent.putExtra("intent_max_num", maxPicNum - picList.size());
        startActivityForResult(intent, 1020);
    }

}
