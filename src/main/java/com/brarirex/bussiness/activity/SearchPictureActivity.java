/*
 * Lets a user compose a picture sourcing request: up to eight images from the camera or a picker,
 * a title, a purchase category, an explanation, a delivery address and a quote deadline, sent
 * either to all suppliers or to chosen ones. Text fields are edited in child activities, and their
 * results come back through onActivityResult into the text views and sourceBean. Address and date
 * are picked on wheels in a bottom MenuDrawer whose menu layout is swapped for each picker. On
 * submit the form is checked, then local image paths go to an upload thread; with no local paths,
 * changePicSource runs for Flag "0" and releasePicSource for any other flag. Both build one JSON
 * object from sourceBean, the area ids, uploadList and selectedSuppliers, and post it in the AR-WI
 * parameter.
 */
package com.brarirex.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.activity.PurchaseGoodsActivity;
import com.brarirex.activity.SelectPictureActivity;
import com.brarirex.activity.SerarchPriceRuleActivity;
import com.brarirex.activity.SourceExplainActivity;
import com.brarirex.adapter.CityWheelAdapter;
import com.brarirex.adapter.DistrictWheelAdapter;
import com.brarirex.adapter.ImageGridAdapter;
import com.brarirex.adapter.ProvinceWheelAdapter;
import com.brarirex.adapter.SupplierAdapter;
import com.brarirex.adapter.SelectedSupplierAdapter;
import com.brarirex.address.CityDao;
import com.brarirex.address.ProvinceDao;
import com.brarirex.address.PurchGoodsDao;
import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SourceSearchBean;
import com.brarirex.bean.SupplierBean;
import com.brarirex.member.address.activity.EditItemActivity;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ScreenUtil;
import com.brarirex.view.DrawerLinearLayout;
import com.brarirex.view.GridViewNoScroll;
import com.brarirex.view.ListViewMesure;
import com.brarirex.view.TitleBar;
import com.brarirex.view.XListView;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.andui.kankan.wheel.widget.OnWheelChangedListener;
import com.yy.andui.kankan.wheel.widget.WheelView;
import com.yy.andui.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.yy.andui.kankan.wheel.widget.adapters.NumericWheelAdapter;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;
import com.yy.utils.NetUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片寻源页面
 */
public class SearchPictureActivity extends BaseActivity implements OnWheelChangedListener {
    /**
     * Request codes for the child activities; onActivityResult switches on them, so each must stay
     * distinct from the camera and picture codes declared below.
     */
    private static final int REQUEST_EDIT_TITLE = 10100;
    private static final int REQUEST_SOURCE_EXPLAIN = 30001;
    public static final int REQUEST_PURCHASE_GOODS = 306;
    //拍照返回
    private static final int REQUEST_CAMERA = 1010;
    //选择照片返回
    private static final int REQUEST_SELECT_PICTURE = 1020;

    /**
     * Form rows. initListeners sends their clicks to onClick, which opens an editor or a picker
     * for each row. The matching text views show the current values, and the submit checks read
     * them through isFilled.
     */
    private RelativeLayout titleLayout, categoryLayout, explainLayout, addressLayout,
            deadlinesLayout;
    TextView titleText, categoryText, explainText, addressText, deadlinesText;

    /**
     * Rows that wrap the two scope radio buttons; tapping a row sets pictureScope the same way as
     * tapping its button.
     */
    private RelativeLayout allLayout, specialLayout;
    //上传图片
    GridViewNoScroll pictureGrid;
    private Button commitButton;
    /**
     * Paths and URLs of the chosen pictures. The list is handed to pictureAdapter by reference, so
     * each add is followed by notifyDataSetChanged. On submit, entries containing "http" count as
     * already on the server and the rest are uploaded.
     */
    List<String> pictureList;
    ImageGridAdapter pictureAdapter;
    /**
     * Picture limit. It is given to the grid adapter, and pickImageFromGallery subtracts the
     * current count from it to cap how many more the picker may return.
     */
    private static int maxPictureCount = 8;
    WaitProgressDialog waitDialog;
    MenuDrawer menuDrawer;
    private TextView ruleInfoText;
    private CheckBox agreeCheckBox;
    /**
     * Camera photos are written under DCIM/Camera on external storage; takePhoto checks that
     * storage is mounted before creating a file here.
     */
    private final static File cameraDir = new File(Environment.getExternalStorageDirectory()
            + "/DCIM" + "/Camera");
    /**
     * purchaseClassId is the category id returned by PurchaseGoodsActivity and sent as purchaseGc.
     * purchaseIndex stays -1 until a category comes back and is passed to that activity as the
     * previous choice.
     */
    String purchaseClassId;
    private int purchaseIndex = -1;
    //资源列表
    List<SearchResourceUpload> uploadItems;
    /**
     * Data-access objects built in initData with this activity as their context.
     */
    ProvinceDao picSourceManager;
    CityDao businessManager;
    PurchGoodsDao pictureManager;
    /**
     * Collects title, category text, explanation and deadline from the form; releasePicSource and
     * changePicSource take title, explanation and priceEnd from here.
     */
    SourceSearchBean sourceBean;
    private MSharedPreferences userInfoPrefs;
    /**
     * Labels indexed by the comma-separated numbers stored under PURCHASE_CATEGORY_EDIT; each
     * stored number must lie between 0 and 3 to select one of these four entries.
     */
    private String[] purchaseCategories = new String[]{"机床及配图", "机械部分", "仪表仪器",
            "电控、电工器材"};

    /**
     * Copy of the "Flag" extra. When a submit has no new images, "0" leads to changePicSource, and
     * any other value, null included, leads to releasePicSource.
     */
    String sourceFlag;
    /**
     * Id of an existing picture request. When it is present at start, initData loads its detail,
     * and changePicSource sends it back.
     */
    private String picId;
    private DrawerLinearLayout drawerLayout;
    private ImageView halfTransparentBg;
    private TextView businessOkButton, businessResetButton;
    XListView searchListView;
    /*日期菜单中的确定、放弃按钮*/
    private TextView menuOkText, menuCancelText;
    /**
     * Date wheels. The year position is an offset from the current year, and the month and day
     * positions are zero-based.
     */
    WheelView yearWheel, monthWheel, dayWheel;
    private EditText stateEdit;
    private ProgressBar progressBar;
    /**
     * startMonth and startDay are wheel positions set by initDateWheels; startYear holds a
     * calendar year.
     */
    private int startDay, startMonth, startYear;
    /**
     * Last confirmed wheel positions. The address and date handlers store them so that reopening a
     * picker restores the previous choice.
     */
    private int provinceIndex, cityIndex, districtIndex, yearIndex, monthIndex, dayIndex;
    /**
     * Uploaded picture records. releasePicSource and changePicSource turn each one into an
     * iconId/iconUrl entry, and the getter and setter below expose the list.
     */
    List<SearchResourceUpload> uploadList = new ArrayList<SearchResourceUpload>();
    /**
     * Page number and page size sent by loadSuppliersList, ten results per page.
     */
    int pageIndex = 1;
    private int perPage = 10;
    /**
     * Rebuilt on each submit to hold only the local paths from pictureList.
     */
    List<String> newUrls = new ArrayList<String>();
    protected Map<String, String[]> cityMap2 = new HashMap<String, String[]>();
    protected Map<String, String[]> districtMap = new HashMap<String, String[]>();
    protected Map<String, String> idMap = new HashMap<String, String>();
    List<BusinessListTwoBean.BusinessTwoBean> businessList = new ArrayList<BusinessListTwoBean.BusinessTwoBean>();
    EditText keywordEdit;
    private String keywordCache = "";
    /**
     * Area ids taken from the address wheels and sent as provinceId, cityId and districtId.
     */
    String provinceId, cityId, districtId;
    String userId, shopId;
    /**
     * "1" means all suppliers and "2" means chosen suppliers. The value is sent as picScope, and
     * with "2" a submit needs at least one selected supplier.
     */
    String pictureScope = "1";
    /**
     * loadSuppliers asks for page 1 with up to 100 suppliers per request.
     */
    private int supplierPageIndex = 1;
    private int supplierPerPage = 100;
    SelectedSupplierAdapter supplierAdapter;
    //按钮：全部、来自指定供应商
    RadioButton buttonAll, buttonSpecial;
    private ListViewMesure selectedSupplierList, allSupplierList;
    SupplierAdapter allSupplierAdapter;
    /**
     * allSupplierAdapter gets both lists and supplierAdapter gets selectedSuppliers, so the two
     * adapters share one selection list; the reset handler clears it for both.
     */
    List<SupplierBean> allSuppliers = new ArrayList<SupplierBean>();
    List<SupplierBean> selectedSuppliers = new ArrayList<SupplierBean>();
    /**
     * Handler built with a reference to this activity.
     */
    Handler handler = new SearchPictureHandler(this);
    /**
     * Posts the queryPicSource request for one picture request and user, wrapped as JSON in the
     * AR-WI parameter. The wait dialog opens here, and the reply goes to SearchResultListener,
     * which gets this activity. A JSONException from put is only printed, and the request is still
     * sent with the keys added so far.
     */
    private void loadSourceDetail(String picId, String userId) {
        waitDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "queryPicSource");
            object.put("userId", userId);
            object.put("picId", picId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new SearchResultListener(this));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sourceBean, pictureList, the wait dialog and the drawer are created before
        // super.onCreate, so they exist before the base class's onCreate code runs.
        sourceBean = new SourceSearchBean();
        pictureList = new LinkedList<String>();
        initDialogAndMenu();
        super.onCreate(savedInstanceState);
    }

    private void initDialogAndMenu() {
        // The menu drawer overlays from the bottom, and the screen layout is attached through it.
        // Its menu view is replaced each time the address or date picker opens.
        waitDialog = new WaitProgressDialog(this, R.string.wait_string);
        //初始化menu
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY, Position.BOTTOM);
        menuDrawer.setContentView(R.layout.activity_search_picture);
    }

    @Override
    public void initViews() {
        // Sets up the shared title bar with a left button and this screen's title.
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showTitleWithLeft();
        TitleBar.getInstance().setTitle("图片寻源");
    }

    @Override
    public void initData() {
        // User and shop ids default to "" when not stored; loadSuppliers sends them.
        userId = prefs.getString("userId", "");
        shopId = prefs.getString("shopId", "");
        drawerLayout = (DrawerLinearLayout) findViewById(R.id.drawer);
        // The supplier drawer gets 82.5% of the screen width, aligned right; on a 1080 px wide
        // screen that is (int) 891.0 = 891 px.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int) (ScreenUtil.getScreenWidth((Context) this) * .825), RelativeLayout.LayoutParams.FILL_PARENT);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        drawerLayout.setLayoutParams(layoutParam);
        halfTransparentBg = (ImageView) findViewById(R.id.half_transparent_bg);
        searchListView = (XListView) findViewById(R.id.lv_searching_product);
        businessOkButton = (TextView) findViewById(R.id.bt_business_ok);
        businessResetButton = (TextView) findViewById(R.id.bt_business_reset);
        stateEdit = (EditText) findViewById(R.id.et_state);
        keywordEdit = (EditText) findViewById(R.id.keyword);
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
        specialLayout = (RelativeLayout) findViewById(R.id.rl_special);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_title);
        categoryLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_category);
        explainLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_explain);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_consignee_address);
        deadlinesLayout = (RelativeLayout) findViewById(R.id.rl_picture_source_deadlines);

        ruleInfoText = (TextView) findViewById(R.id.tv_rule_info);

        buttonAll = (RadioButton) findViewById(R.id.radio_all);
        buttonSpecial = (RadioButton) findViewById(R.id.radio_special);

        selectedSupplierList = (ListViewMesure) findViewById(R.id.select_provider);
        allSupplierList = (ListViewMesure) findViewById(R.id.all_provider);
        allSupplierAdapter = new SupplierAdapter(SearchPictureActivity.this, allSuppliers, selectedSuppliers);
        allSupplierList.setAdapter(allSupplierAdapter);

        supplierAdapter = new SelectedSupplierAdapter(SearchPictureActivity.this, selectedSuppliers, 1);
        selectedSupplierList.setAdapter(supplierAdapter);

        keywordEdit.setOnEditorActionListener(new PictureSupplierSearchListener(this));
        agreeCheckBox = (CheckBox) findViewById(R.id.cb);
        agreeCheckBox.setChecked(true);
        pictureGrid = (GridViewNoScroll) findViewById(R.id.sp_grid);
        commitButton = (Button) findViewById(R.id.commit_btn);
        pictureAdapter = new ImageGridAdapter(this, pictureList, maxPictureCount, true);
        pictureGrid.setAdapter(pictureAdapter);
        pictureGrid.setOnItemClickListener(new PhotoAddItemClickListener(this));
        picSourceManager = new ProvinceDao(this);
        businessManager = new CityDao(this);
        pictureManager = new PurchGoodsDao(this);

        // With no extras, sourceFlag stays null, so a submit without new images publishes a new
        // request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //将Flag暂时存入sourceFlag
            sourceFlag = bundle.getString("Flag");
            picId = bundle.getString("picId");
            //bundle中是否有picId
            if (!TextUtils.isEmpty(picId)) {
                loadSourceDetail(picId, getLoginUserId());
            }
        }
        titleText = (TextView) findViewById(R.id.tv_picture_source_title);
        categoryText = (TextView) findViewById(R.id.tv_picture_source_category);
        explainText = (TextView) findViewById(R.id.tv_picture_source_explain);
        addressText = (TextView) findViewById(R.id.tv_picture_source_consignee_address);
        deadlinesText = (TextView) findViewById(R.id.tv_picture_source_deadlines);
        // The default deadline is 30 days ahead. It is written to both the text and sourceBean, so
        // initDateWheels has a priceEnd to read before the user picks a date.
        deadlinesText.setText(AppUtils.getDateAfterDays(30));
        sourceBean.setPriceEnd(AppUtils.getDateAfterDays(30));
        // Runs after categoryText is bound, because it writes into that view.
        showPurchaseCategory();

    }

    private void showPurchaseCategory() {
        // Reads the saved category choice, for example "0,2", which is shown as the first and
        // third labels joined by "、".
        userInfoPrefs = new MSharedPreferences(getApplicationContext(), "userinfo", Context.MODE_PRIVATE);
        String str = userInfoPrefs.getString("PURCHASE_CATEGORY_EDIT", "");
        String[] categories = str.split(",");
        // Splitting "" gives one empty element, so when nothing is stored the view is left
        // unchanged.
        if (!categories[0].equals("")) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < categories.length; i++) {
                int position = Integer.parseInt(categories[i]);
                String category = purchaseCategories[position];
                sb.append(category + "、");
            }
            // Drops the trailing "、" added after the last label.
            String categories2 = sb.substring(0, sb.length() - 1);
            categoryText.setText(categories2);
        }
    }

    @Override
    public void initListeners() {
        // Every listener here is this activity, so onClick dispatches by view id. initData must
        // have bound these views first.
        titleLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        explainLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        deadlinesLayout.setOnClickListener(this);

        ruleInfoText.setOnClickListener(this);

        commitButton.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        specialLayout.setOnClickListener(this);

        halfTransparentBg.setOnClickListener(this);

        businessResetButton.setOnClickListener(this);
        businessOkButton.setOnClickListener(this);
        buttonAll.setOnClickListener(this);
        buttonSpecial.setOnClickListener(this);
    }


    /**
     * Puts the extras straight on the intent, including the request code, and starts the child for
     * a result under that same code.
     */
    private void startSelectActivity(Class clazz, int requestCode, String titleName, String[] strings, boolean[] flageStrs) {
        Intent intent = new Intent(getApplicationContext(), clazz);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", titleName);
        intent.putExtra("strings", strings);
        intent.putExtra("flageStrs", flageStrs);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Binds the camera, album and cancel buttons of the photo menu to listener objects that each
     * get this activity.
     */
    final void setupPhotoDialog() {
        Button cameraSelectedButton = (Button) findViewById(R.id.bt_edit_select_camera);
        Button gallerySelectedButton = (Button) findViewById(R.id.bt_edit_select_photo_album);
        Button cancelPhotoEditButton = (Button) findViewById(R.id.bt_edit_cancel);
        cameraSelectedButton.setOnClickListener(new CameraMenuClickListener(this));
        gallerySelectedButton.setOnClickListener(new AlbumMenuClickListener(this));
        cancelPhotoEditButton.setOnClickListener(new CloseMenuClickListener(this));
    }

    @Override
    protected void takePhoto() {
        // Without mounted external storage, only a toast is shown and no camera activity starts.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 直接使用我们创建的File对象，来保存我们照出来的相片
            File file = new File(cameraDir, createImageFileName());
            //得到最新拍照图片的绝对路径
            imagePath = file.getAbsolutePath();
            try {
                // createNewFile returns false and keeps the file if the name already exists; an
                // IOException is only printed, and the capture intent is still sent.
                file.createNewFile();
            } catch (IOException ie) {
                ie.printStackTrace();
            }
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileUri = Uri.fromFile(file);
            it.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The camera writes to the file given as EXTRA_OUTPUT, and imagePath, saved above, is
            // added to pictureList when REQUEST_CAMERA returns OK.
            startActivityForResult(it, REQUEST_CAMERA);
        } else {
            Toast.makeText(getApplicationContext(), "没有SD卡!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void pickImageFromGallery() {
        // The picker may return at most the remaining slots; with 3 pictures already chosen it
        // gets 8 - 3 = 5.
        Intent intent = new Intent(this, SelectPictureActivity.class);
        intent.putExtra("intent_max_num", maxPictureCount - pictureList.size());
        startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }

    protected String createImageFileName() {
        // The quoted 'IMG' is literal text, followed by an underscore, date digits, an underscore
        // and time digits to the second, so two photos taken in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        String cameraPhotoName = dateFormat.format(date) + ".jpg";
        return cameraPhotoName;
    }

    public boolean isFilled(TextView textView) {
        String content = textView.getText().toString().trim();
        // Trims first, so a value made only of spaces counts as empty.
        return !TextUtils.isEmpty(content);
    }

    @Override
    public void onClick(View v) {
        // Single click dispatcher for the form rows, the scope buttons, the supplier drawer and
        // the buttons inside the address and date menus.
        switch (v.getId()) {
            //来自指定供应商
            case R.id.radio_special:
                // Choosing chosen suppliers fetches the list with an empty keyword, shows the
                // dimmed backdrop and toggles the drawer; toggle flips its state, so this expects
                // the drawer to be closed.
                pictureScope = "2";
                loadSuppliers(userId, shopId, "");
                buttonAll.setChecked(false);
                buttonSpecial.setChecked(true);
                halfTransparentBg.setVisibility(View.VISIBLE);
                drawerLayout.setVisibility(View.VISIBLE);
                drawerLayout.toggle();
                break;
            case R.id.rl_picture_source_title:
                // Opens the text editor with the current title and a count limit of 80; the result
                // returns under REQUEST_EDIT_TITLE.
                String content = titleText.getText().toString();
                Intent titleIntent = new Intent(getApplicationContext(), EditItemActivity.class);
                titleIntent.putExtra("requestCode", REQUEST_EDIT_TITLE);
                titleIntent.putExtra("titleName", "图片寻源");
                titleIntent.putExtra("hintText", "请输入标题");
                titleIntent.putExtra("inputContent", content);
                titleIntent.putExtra("count", 80);
                startActivityForResult(titleIntent, REQUEST_EDIT_TITLE);
                break;
            case R.id.rl_picture_source_category:
                // Passes the last returned category index, -1 before any choice, and this screen's
                // name as type.
                Intent intent = new Intent(SearchPictureActivity.this, PurchaseGoodsActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", purchaseIndex);
                bundle2.putString("type", "SearchPictureActivity");
                intent.putExtras(bundle2);
                startActivityForResult(intent, REQUEST_PURCHASE_GOODS);
                break;
            case R.id.rl_picture_source_explain:
                // Same editor pattern as the title, but through SourceExplainActivity with a count
                // limit of 1000.
                String content2 = explainText.getText().toString();
                Intent intent2 = new Intent(getApplicationContext(), SourceExplainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("requestCode", REQUEST_SOURCE_EXPLAIN);
                bundle.putString("titleName", "图片寻源");
                bundle.putString("hintText", "图片寻源说明");
                bundle.putString("inputContent", content2);
                bundle.putInt("count", 1000);
                intent2.putExtras(bundle);
                startActivityForResult(intent2, REQUEST_SOURCE_EXPLAIN);
                break;
            case R.id.rl_picture_source_consignee_address:
                // The menu is 200 dp tall. setMenuView replaces the menu layout, so bindAddrViews
                // must run after it to find the new wheels, and showAddressPicker, which fills the
                // wheels and opens the menu, runs last.
                int menuSize = DensityUtils2.dp2px(getApplicationContext(), 200f);
                menuDrawer.setMenuView(R.layout.menu_business);
                menuDrawer.setDropShadowEnabled(false);
                menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
                menuDrawer.setMenuSize(menuSize);
                bindAddrViews();
                bindAddrListeners();
                showAddressPicker();
                break;
            case R.id.rl_picture_source_deadlines:
                // Same order as the address case: swap in the timer layout, bind the wheels, fill
                // them from the stored deadline, then open.
                int menuSize2 = DensityUtils2.dp2px(getApplicationContext(), 200f);
                menuDrawer.setMenuView(R.layout.common_timer_layout);
                menuDrawer.setDropShadowEnabled(false);
                menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
                menuDrawer.setMenuSize(menuSize2);
                bindPickerViews();
                bindPickerListeners();
                initDateWheels();
                menuDrawer.openMenu();
                break;

            case R.id.tv_rule_info:
                // Opens the rule page with flag "1".
                Intent intent3 = new Intent(this, SerarchPriceRuleActivity.class);
                intent3.putExtra("flag", "1");
                startActivity(intent3);
                break;
            case R.id.commit_btn:
                // Checks in this order: agreement box, at least one picture, title, category,
                // address, then a selected supplier when the scope is "2". The first failure shows
                // a toast and ends the click.
                if (agreeCheckBox.isChecked()) {
                    if (pictureList.size() == 0) {
                        Toast.makeText(SearchPictureActivity.this, "请上传图片", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //标题
                    if (!isFilled(titleText)) {
                        Toast.makeText(SearchPictureActivity.this, "请输入标题", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //采购类目
                    if (!isFilled(categoryText)) {
                        Toast.makeText(SearchPictureActivity.this, "请选择采购类目", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //收货地址
                    if (!isFilled(addressText)) {
                        Toast.makeText(SearchPictureActivity.this, "请选择收货地址", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (pictureScope.equals("2")) {
                        if (selectedSuppliers == null || selectedSuppliers.size() == 0) {
                            Toast.makeText(SearchPictureActivity.this, "请选择指定供应商", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (isFilled(titleText) && isFilled(categoryText) && isFilled(addressText)) {//说明可以开始上传图片了
                        waitDialog.show();
                        //先判断图片资源是新的还是旧的
                        //第一步只是把新资源存储的大部分地址存入新的集合
                        newUrls = new ArrayList<String>();
                        for (int i = 0; i < pictureList.size(); i++) {
                            // Entries without "http", such as a camera path under cameraDir, are
                            // uploaded; server URLs are kept as they are.
                            if (!pictureList.get(i).contains("http")) {
                                // newUrls is a fresh list for each press, so paths from an
                                // earlier press are not added again.
                                newUrls.add(pictureList.get(i));
                            }
                        }
                        //上传新图片
                        if (newUrls.size() > 0) {
                            // Any local image sends the submit through the upload thread; the
                            // direct posts below run only when every picture is already a URL.
                            uploadPictures("http://api.example/file", newUrls);
                        } else {
                            // "0" edits the request named by picId; every other flag publishes a
                            // new one.
                            if ("0".equals(sourceFlag)) {
                                changePicSource();
                            } else if ("1".equals(sourceFlag)) {
                                releasePicSource();
                            } else {
                                releasePicSource();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请阅读条款", Toast.LENGTH_LONG).show();
                }
                break;
            //所有图片
            case R.id.rl_all:
            // The row and its radio button share this branch; choosing all suppliers leaves the
            // current supplier selection as it is, and it is still sent in suppilers.
            case R.id.radio_all:
                pictureScope = "1";
                buttonAll.setChecked(true);
                buttonSpecial.setChecked(false);
                break;
            case R.id.rl_special:
                // Same steps as the radio_special branch.
                pictureScope = "2";
                loadSuppliers(userId, shopId, "");
                buttonAll.setChecked(false);
                buttonSpecial.setChecked(true);
                halfTransparentBg.setVisibility(View.VISIBLE);
                drawerLayout.setVisibility(View.VISIBLE);
                drawerLayout.toggle();
                break;
            case R.id.bt_business_reset:
                // Clears the keyword and the shared selection list, then refreshes the
                // selected-supplier adapter.
                keywordEdit.setText("");
                selectedSuppliers.clear();
                allSupplierAdapter.clearSelection();
                supplierAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_business_ok:
                keywordEdit.setText("");

                // Hands the shared selection list to the selected-supplier adapter, closes the
                // drawer and hides the backdrop.
                if (supplierAdapter != null && selectedSuppliers != null) {
                    supplierAdapter.setSuppliers(selectedSuppliers);
                }
                drawerLayout.toggle();
                halfTransparentBg.setVisibility(View.GONE);
                break;
            //addrss
            case R.id.tv_menu_addr_ok:
                // Each value is read from provinceList through the current wheel positions,
                // province, then its city, then its district, so the three wheels must be in step,
                // which refreshCityWheel and refreshDistrictWheel keep.
                provinceName = provinceList.get(provinceWheel.getCurrentItem())
                        .getProvinceName();
                provinceId = provinceList.get(provinceWheel.getCurrentItem())
                        .getProvinceId();
                cityName = provinceList.get(provinceWheel.getCurrentItem()).getCityList().get(cityWheel.getCurrentItem()).getCityName();
                cityId = provinceList.get(provinceWheel.getCurrentItem()).getCityList().get(cityWheel.getCurrentItem()).getCityId();
                tempValue = provinceList.get(provinceWheel.getCurrentItem()).getCityList().get(cityWheel.getCurrentItem()).getDistrictList().get(districtView.getCurrentItem()).getDistrictName();
                districtId = provinceList.get(provinceWheel.getCurrentItem()).getCityList().get(cityWheel.getCurrentItem()).getDistrictList().get(districtView.getCurrentItem()).getDistrictId();
                // Saved positions let the next opening of the picker restore this choice.
                provinceIndex = provinceWheel.getCurrentItem();
                cityIndex = cityWheel.getCurrentItem();
                districtIndex = districtView.getCurrentItem();
                String address;
                // When the city name repeats the province name, or the province name is null or
                // "null", the province is left out: province "A", city "A", district "B" gives "A
                // B", while "P", "C", "D" gives "P C D".
                if (cityName.equals(provinceName) || provinceName == null || provinceName.equals("null")) {
                    address = cityName + " " + tempValue;
                } else {
                    address = provinceName + " " + cityName + " " + tempValue;
                }
                addressText.setText(address);
                menuDrawer.closeMenu();
                break;
            case R.id.tv_menu_addr_cancel:
                menuDrawer.closeMenu();
                break;
            //menuitem确定、取消
            case R.id.tv_menu_ok:
                yearIndex = yearWheel.getCurrentItem();
                monthIndex = monthWheel.getCurrentItem();
                dayIndex = dayWheel.getCurrentItem();
                // Positions become a zero-padded date: year offset 1, month 2 and day 4 give next
                // year followed by "-03-05".
                String dateStr = String.format("%d-%02d-%02d", Integer.valueOf(yearIndex + Calendar.getInstance().get(Calendar.YEAR)),
                        Integer.valueOf(monthIndex + 1), Integer.valueOf(dayIndex + 1));
                String date = AppUtils.getDateAfterDays(1);
                // Plain string comparison orders dates only when both use the same zero-padded
                // year-month-day layout; a date before tomorrow is rejected and the menu stays
                // open.
                if (dateStr.compareTo(date) < 0) {
                    // 报价截止时间至少大于一天
                    CommonUtils.showSingleToast(this, "不能小于发布日期");
                    return;
                }
                deadlinesText.setText(dateStr);
                sourceBean.setPriceEnd(dateStr);
                menuDrawer.closeMenu();
                break;

            case R.id.tv_menu_cancel:
                menuDrawer.closeMenu();
                break;
        }
    }

    private void loadSuppliersList() {
        // Posts querySuppliersList to the MAS-S-SS-Store service, using the page fields, cityId
        // "0", an empty classId and the trimmed stateEdit text as keyword; the reply goes to
        // BusinessListLoadListener.
        waitDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-SS-Store");
            object.put("AR-S-M", "querySuppliersList");
            object.put("pageIndex", pageIndex);
            object.put("perPage", perPage);
            object.put("classId", "");
            object.put("cityId", "0");
            object.put("keyWord", stateEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new BusinessListLoadListener(this));


    }

    void initDayWheel(WheelView yearView, WheelView monthView, WheelView dayView) {
        // Finds how many days the month chosen on the wheels has, then rebuilds the day wheel with
        // that many entries.
        Calendar calendar = Calendar.getInstance();
        // Setting the day to 1 first stops the month from rolling over: on the 31st, setting
        // February would otherwise move the calendar into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearView.getCurrentItem());
        calendar.set(Calendar.MONTH, monthView.getCurrentItem());
        int max_days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Days run from 1 to max_days; the selected index is 0, because the calendar's day of
        // month is 1 here.
        dayView.setViewAdapter(new NumericTypefaceWheelAdapter(this, 1, max_days, calendar.get(Calendar.DAY_OF_MONTH) - 1));
        int cur_day_int = dayView.getCurrentItem() + 1;//min_number + currentItem
        // 选中的日期不能超过当月的天数
        dayView.setCurrentItem(Math.min(max_days, cur_day_int) - 1, true);
    }

    /**
     * Sets begin month/day for wheels
     */
    @Override
    protected void initDateWheels() {
        // priceEnd is set in initData, so it is present before the date picker first opens.
        String priceSource = sourceBean.getPriceEnd();
        // priceEnd is expected in yyyy-MM-dd form. Field 0 becomes the year's offset from this
        // year, fields 1 and 2 zero-based month and day indexes, so "2024-03-05" gives 2 and 4.
        if (priceSource.contains("-")) {
            String[] priceData = priceSource.split("-");
            yearIndex = Integer.parseInt(priceData[0]) - Calendar.getInstance().get(Calendar.YEAR);
            //月  第二个数组的数据
            monthIndex = Integer.parseInt(priceData[1]) - 1;
            //日  第三个数组的数据
            dayIndex = Integer.parseInt(priceData[2]) - 1;
        }

        Calendar calendar = Calendar.getInstance();
        // When priceEnd cannot be parsed, the wheels fall back to today's month and day. In that
        // fallback startMonth and startDay are zero-based wheel positions.
        if (!priceSource.contains("-")) {
            startMonth = calendar.get(Calendar.MONTH);
        } else {
            startMonth = monthIndex;
        }
        String mStr[] = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        // Month labels are the twelve strings above, and the wheel starts at startMonth.
        monthWheel.setViewAdapter(new StringTypefaceWheelAdapter(this, mStr, startMonth));
        monthWheel.setCurrentItem(startMonth);
        monthWheel.addChangingListener(monthWheelListener);
        // startYear is the current year plus yearIndex, for example the current year plus 1 for a
        // deadline next year.
        if (yearIndex == 0) {
            startYear = calendar.get(Calendar.YEAR);
        } else {
            startYear = calendar.get(Calendar.YEAR) + yearIndex;
        }
        // The year wheel lists 51 years, from the current year to 50 years ahead, so position
        // yearIndex shows the current year plus yearIndex.
        yearWheel.setViewAdapter(new NumericTypefaceWheelAdapter(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 50, 0));
        yearWheel.setCurrentItem(yearIndex);
        // Year and month must be set before this, because the number of days depends on both.
        initDayWheel(yearWheel, monthWheel, dayWheel);
        if (!priceSource.contains("-")) {
            startDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        } else {
            startDay = dayIndex;
        }
        // The day is set after the day wheel is rebuilt, so the position refers to the new list.
        dayWheel.setCurrentItem(startDay);
    }

    @Override
    protected void bindPickerViews() {
        // These ids live in the timer menu layout, so this works only after that layout is set as
        // the menu view.
        menuOkText = (TextView) findViewById(R.id.tv_menu_ok);
        menuCancelText = (TextView) findViewById(R.id.tv_menu_cancel);
        yearWheel = (WheelView) findViewById(R.id.id_year);
        monthWheel = (WheelView) findViewById(R.id.id_month);
        dayWheel = (WheelView) findViewById(R.id.id_day);
    }

    @Override
    protected void bindPickerListeners() {
        // All three date wheels report to onChanged, which acts only on the address wheels.
        menuOkText.setOnClickListener(this);
        menuCancelText.setOnClickListener(this);
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);

    }

    @Override
    protected void onAfterInit() {
        // Shows the address picker, then sets the province wheel to the provinceNames array, shows
        // 7 rows on each wheel and refreshes the city and district wheels.
        showAddressPicker();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtView.setVisibleItems(7);
        refreshCityWheel();
        refreshDistrictWheel();
    }

    private void refreshDistrictWheel() {
        // Rebuilds the district wheel for the current province and city and updates cityName and
        // cityId.
        int province_current = provinceWheel.getCurrentItem();
        int city_current = cityWheel.getCurrentItem();
        int district_current = districtView.getCurrentItem();

        cityName = provinceList.get(province_current).getCityList().get(city_current).getCityName();
        cityId = provinceList.get(province_current).getCityList().get(city_current).getCityId();
        districtView.setViewAdapter(new DistrictWheelAdapter(this, provinceList.get(province_current).getCityList().get(city_current).getDistrictList()));
        // Restores the saved district only when the city wheel is on the saved cityIndex;
        // otherwise it starts at the first district.
        if (city_current == cityIndex) {
            districtView.setCurrentItem(districtIndex);
        } else {
            districtView.setCurrentItem(0);
        }
    }

    private void refreshCityWheel() {
        // Rebuilds the city wheel for the current province and updates provinceName and
        // provinceId.
        int province_current = provinceWheel.getCurrentItem();

        provinceName = provinceList.get(province_current).getProvinceName();
        provinceId = provinceList.get(province_current).getProvinceId();
        cityWheel.setViewAdapter(new CityWheelAdapter(this, provinceList.get(province_current).getCityList()));
        // The saved city position is restored only for the saved province, because another
        // province has a different city list.
        if (province_current == provinceIndex) {
            cityWheel.setCurrentItem(cityIndex);
        } else {
            cityWheel.setCurrentItem(0);
        }
        // Rebuilt last, so the district list belongs to the city just selected.
        refreshDistrictWheel();
    }

    @Override
    protected void bindAddrListeners() {
        // Only the province and city wheels report changes, because a district change needs no
        // other wheel rebuilt.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        addressOkText.setOnClickListener(this);
        addressCancelText.setOnClickListener(this);
    }

    @Override
    protected void bindAddrViews() {
        // These ids live in the address menu layout, so this must follow setMenuView with that
        // layout.
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
        districtView = (WheelView) findViewById(R.id.id_district);
        addressOkText = (TextView) findViewById(R.id.tv_menu_addr_ok);
        addressCancelText = (TextView) findViewById(R.id.tv_menu_addr_cancel);
    }

    private void startEditActivity(Class clazz, int requestCode, String titleName, String hintText, String inputContent) {
        // Like startSelectActivity, but the extras go through a Bundle and include a hint and the
        // text to edit.
        Intent intent = new Intent(getApplicationContext(), clazz);
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        bundle.putString("titleName", titleName);
        bundle.putString("hintText", hintText);
        bundle.putString("inputContent", inputContent);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled editor leaves the form as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_TITLE:
                    if (data != null) {
                        data.getStringExtra("editTextString");
                        // readIntentText sets the title view and returns the same text for
                        // sourceBean.
                        sourceBean.setTitle(readIntentText(data, titleText));
                    }
                    break;
                case REQUEST_SOURCE_EXPLAIN:
                    sourceBean.setAddedInstructions(readIntentText(data, explainText));
                    break;
                case REQUEST_PURCHASE_GOODS:
                    // This case and the picture case use data without a null check, so those
                    // children must return an intent; a missing index defaults to 0.
                    purchaseIndex = data.getIntExtra("index", 0);
                    purchaseClassId = data.getStringExtra("mkClassId");
                    sourceBean.setPurchaseGc(readIntentText(data, categoryText));
                    break;
                case REQUEST_SELECT_PICTURE:
                    //返回ArrayList
                    ArrayList<String> array = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                    // Selected paths are appended after the existing ones.
                    pictureList.addAll(array);
                    pictureAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CAMERA:

                    // imagePath is the file takePhoto created for this capture.
                    pictureList.add(imagePath);
                    pictureAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 读取输入内容，并显示
     * @param data
     * @param textView
     */
    private String readIntentText(Intent data, TextView textView) {
        System.out.println("data:" + data);
        // Returns "" and leaves the view alone when there is no intent; when the editTextString
        // extra is missing, the view is set to null and null is returned.
        String content = "";
        if (data != null) {
            content = data.getStringExtra("editTextString");
            textView.setText(content);
        }
        return content;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds cities and then districts; a city change rebuilds districts
        // only.
        if (wheel == provinceWheel) {
            refreshCityWheel();
        } else if (wheel == cityWheel) {
            refreshDistrictWheel();
        }

    }

    /**
     * 发布寻源
     *
     * @param userId
     * @param title
     * @param purchaseGc
     * @param priceEnd
     * @param receiveProvinceId
     * @param receiveCityId
     * @param addedInstructions
     * @param contact
     * @param phone
     */
    public void submitSource(String userId, String title, String purchaseGc, String priceEnd,
                             String receiveProvinceId, String receiveCityId, String addedInstructions, String contact,
                             String phone) {
        // Unlike the other requests, these fields are sent as separate form parameters instead of
        // one JSON object, to the endpoint ending in "source"; the reply goes to
        // SearchPictureRequestListener.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("title", title);
        params.put("purchaseGc", purchaseGc);
        params.put("priceEnd", priceEnd);
        params.put("receiveProvinceId", receiveProvinceId);
        params.put("receiveCityId", receiveCityId);
        params.put("addedInstructions", addedInstructions);
        params.put("contact", contact);
        params.put("phone", phone);
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitActionsource", params, new SearchPictureRequestListener(this));

    }

    /**
     * 上传图片
     *
     * @param actionUrl
     * @param uploadFilePaths
     */
    public void uploadPictures(String actionUrl, List<String> uploadFilePaths) {
        // Each call starts a new thread with the activity, the target URL and the list of local
        // paths.
        SearchImageUploadThread upThread = new SearchImageUploadThread(SearchPictureActivity.this, actionUrl, uploadFilePaths);
        upThread.start();
    }


    /**
     * 发布图片寻源
     */
    public void releasePicSource() {
        // Builds the publish request. userId comes from the logged-in user, and the area ids are
        // those last read from the address wheels.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "releasePicSource");
            object.put("userId", getLoginUserId());
            JSONArray array = new JSONArray();
            for (SearchResourceUpload sp : uploadList) {
                JSONObject reqpicatt = new JSONObject();
                reqpicatt.put("iconId", sp.getIconId());
                // When a record has both a file URL and an icon URL, the icon URL is written
                // second and replaces the file URL under iconUrl.
                if (sp.getFileUrl() != null && sp.getFileUrl().length() > 0) {
                    reqpicatt.put("iconUrl", sp.getFileUrl());
                }
                if (sp.getIconUrl() != null && sp.getIconUrl().length() > 0) {
                    reqpicatt.put("iconUrl", sp.getIconUrl());
                }
                array.put(reqpicatt);
            }

            JSONArray array2 = new JSONArray();
            // Each selected supplier becomes an object holding only its shopId, sent under the key
            // "suppilers" as spelled here.
            for (int i = 0; i < selectedSuppliers.size(); i++) {
                SupplierBean bean = selectedSuppliers.get(i);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("shopId", bean.getShopId());
                    array2.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // org.json's put removes a key when the value is null, so a missing title, category id
            // or area id is left out of the request.
            object.putOpt("reqpicatt", array);
            object.put("title", sourceBean.getTitle());
            object.put("purchaseGc", purchaseClassId);
            object.put("addedInstructions", sourceBean.getAddedInstructions());
            object.put("provinceId", provinceId);
            object.put("cityId", cityId);
            object.put("districtId", districtId);
            object.put("priceEnd", sourceBean.getPriceEnd());
            object.put("picScope", pictureScope);
            object.put("suppilers", array2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        // The reply goes to PicturePublishResultListener, which gets this activity.
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new PicturePublishResultListener(this));

    }

    /**
     * 修改图片寻源
     */
    public void changePicSource() {
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-PicSource");
            object.put("AR-S-M", "changePicSource");
            object.put("userId", getLoginUserId());
            // picId tells the server which existing request to replace.
            object.put("picId", picId);
            JSONArray array = new JSONArray();
            // This builds the same image array as releasePicSource, and the same rule applies:
            // iconUrl overrides fileUrl.
            for (SearchResourceUpload sp : uploadList) {
                JSONObject reqpicatt = new JSONObject();
                reqpicatt.put("iconId", sp.getIconId());
                if (sp.getFileUrl() != null && sp.getFileUrl().length() > 0) {
                    reqpicatt.put("iconUrl", sp.getFileUrl());
                }
                if (sp.getIconUrl() != null && sp.getIconUrl().length() > 0) {
                    reqpicatt.put("iconUrl", sp.getIconUrl());
                }
                array.put(reqpicatt);
            }

            JSONArray array2 = new JSONArray();
            // Same supplier array as in releasePicSource.
            for (int i = 0; i < selectedSuppliers.size(); i++) {
                SupplierBean bean = selectedSuppliers.get(i);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("shopId", bean.getShopId());
                    array2.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            object.putOpt("reqpicatt", array);
            object.put("title", sourceBean.getTitle());
            object.put("purchaseGc", purchaseClassId);
            // Concatenating with "" turns a null explanation into the text "null" instead of
            // leaving the key out. releasePicSource does not do this.
            object.put("addedInstructions", "" + sourceBean.getAddedInstructions());
            object.put("provinceId", provinceId);
            object.put("cityId", cityId);
            object.put("districtId", districtId);
            object.put("priceEnd", sourceBean.getPriceEnd());
            object.put("picScope", pictureScope);
            object.put("suppilers", array2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        // The reply goes to ChangeSourceCallback, which gets this activity.
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new ChangeSourceCallback(this));

    }

    public void queryBdEnum() {
        // Sends a plain GET with no parameters; the reply goes to EmptyRequestListener.
        String url = "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitActionbdenum/";
        YYRequest.get(this, url, new EmptyRequestListener(this));
    }

    private TextView addressOkText, addressCancelText;
    /**
     * Names last read from the wheels; the address OK handler builds the shown address from them.
     */
    private String provinceName, cityName;
    private String[] provinceNames;
    private WheelView provinceWheel, cityWheel;
    boolean readFlag, isEditing;

    private void showAddressPicker() {
        // The progress bar stays visible until the wheels are filled here or onCityData hides it
        // after a download.
        progressBar.setVisibility(View.VISIBLE);
        String json = AppUtils.readFile(this, "city.txt");
        if (json != null && json.length() > 0) {
            //读取数据
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Gson parses the cached area file into the province list, with the type taken from
            // ProvinceTypeToken.
            provinceList = (List) gson.fromJson(
                    json, new ProvinceTypeToken(SearchPictureActivity.this).getType());
            provinceWheel.setVisibility(View.VISIBLE);
            cityWheel.setVisibility(View.VISIBLE);
            districtView.setVisibility(View.VISIBLE);
            provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this, provinceList));
            // Starts at the last confirmed province; refreshCityWheel then brings the city and
            // district wheels in line.
            provinceWheel.setCurrentItem(provinceIndex);
            provinceWheel.setVisibleItems(10);
            cityWheel.setVisibleItems(10);
            districtView.setVisibleItems(10);
            refreshCityWheel();
            menuDrawer.openMenu();
            progressBar.setVisibility(View.GONE);
        } else {
            //文件读取失败
            requestCityData();
        }
    }

    /**
     * Loads the area list into city.txt, then shows the address picker from it.
     */
    void requestCityData() {
        // Posts queryAreaList to the MAS-S-COM-Common service; CityDataListener gets this activity
        // and passes the response on to onCityData.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-COM-Common");
            object.put("AR-S-M", "queryAreaList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CityDataListener(this));
    }

    final void onCityData(String retDatas) {
        // The progress bar is hidden even when no data arrives.
        progressBar.setVisibility(View.GONE);
        // Replies of two characters or fewer, such as "[]" or "{}", are not cached, so the picker
        // does not open for them.
        if (retDatas != null && retDatas.length() > 2) {
            AppUtils.writeFile(this, retDatas, "city.txt");
            showAddressPicker();
        }
    }

    public List<SearchResourceUpload> getUploadList() {
        return uploadList;
    }

    public void setUploadList(List<SearchResourceUpload> uploadList) {
        // Replaces the list reference that releasePicSource and changePicSource read.
        this.uploadList = uploadList;
    }

    public void loadSuppliers(String uid, String shopId, String keyword) {
        // Without a network connection nothing is sent, and the drawer keeps showing the earlier
        // list.
        if (NetUtils.checkNetworkState(this)) {
            JSONObject object = new JSONObject();
            try {
                object.put("AR-S", "MAS-S-OPS-PicSource");
                object.put("AR-S-M", "querySuppliersList");
                object.put("userId", uid);
                object.put("keyWord", keyword);
                object.put("shopId", shopId);
                object.put("pageIndex", supplierPageIndex);
                object.put("perPage", supplierPerPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams();
            params.put("AR-WI", object.toString());
            YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new PictureSupplierListListener(this));
        }
    }

    /**
     * Listener built with this activity; initDateWheels adds it to the month wheel each time the
     * date picker opens.
     */
    OnWheelChangedListener monthWheelListener = new PictureDayWheelListener(this);

    //设置字号与字体的数字滚轮适配器
    private class NumericTypefaceWheelAdapter extends NumericWheelAdapter {
        /**
         * currentIndex is set in getItem and selectedIndex in the constructor; configureTextView
         * compares them before applying the sans-serif typeface.
         */
        int currentIndex, selectedIndex;

        public NumericTypefaceWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
            super(context, minValue, maxValue);
            this.selectedIndex = selectedIndex;
            // Every number on the wheel is drawn at text size 16.
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentIndex == selectedIndex) {
                view.setTypeface(Typeface.SANS_SERIF);
            } else {
                view.setTypeface(Typeface.SANS_SERIF);
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index before the base class builds the view, so configureTextView, when
            // the base getItem calls it, sees which item it is styling.
            currentIndex = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    //设置字号与字体的文字滚轮适配器
    private class StringTypefaceWheelAdapter extends ArrayWheelAdapter<String> {

        /**
         * Same index tracking as the numeric adapter, for wheels made from a string array such as
         * the month labels.
         */
        int currentIndex, selectedIndex;

        public StringTypefaceWheelAdapter(Context context, String[] items, int selectedIndex) {
            super(context, items);
            this.selectedIndex = selectedIndex;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentIndex == selectedIndex) {
                view.setTypeface(Typeface.SANS_SERIF);
            } else {
                view.setTypeface(Typeface.SANS_SERIF);
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index before the view is built, as in the numeric adapter.
            currentIndex = index;
            return super.getItem(index, cachedView, parent);
        }

    }

    private void initReserved() {
    }


}
