/*
 * Drives the screen where a seller submits a new price quote or modifies an existing one for one
 * goods item. onCreate runs initMenu before the base class, which attaches a right-side
 * MenuDrawer, reads every intent extra and login preference into fields, and fills the category
 * list from a cached file or a network request. The user picks a category in the drawer
 * (selectCategory), then a product through ProductNameActivity (onActivityResult), and types
 * quantity and unit price, which the watchers feed into updateTotal. The commit button validates
 * the form and then, based on modifyMode and flag, posts one of four JSON requests, each of which
 * reads the shared fields set earlier.
 */
package com.brarirex.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.CommitOfferCategoryAdapter;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.bean.PriceDetailSellerBean;
import com.brarirex.bean.QuoteDetailOfPriceBean;
import com.brarirex.bean.QuoteDetailOfSourceBean;
import com.brarirex.bean.SearchGoodsBean;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DecimalInputFilter;
import com.brarirex.util.ScreenUtil;
import com.brarirex.util.TitleBarManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交报价Activity
 */
public class CommitOfferActivity extends BaseActivity {
    /*抽屉式菜单*/
    private MenuDrawer menuDrawer;
    /*产品分类布局*/
    private RelativeLayout categoryLayout;
    /*产品名称布局*/
    private RelativeLayout productNameLayout;
    /*产品分类*/
    TextView categoryText;
    /*产品名称*/
    private TextView categoryNameText;
    /**
     * Drawer list whose groups are first-level categories and whose children are second-level
     * categories; the group and child positions index straight into categories.
     */
    ExpandableListView categoryList;
    /*分类适配器*/
    CommitOfferCategoryAdapter categoryAdapter;
    /*采购数量*/
    EditText quantityEdit;
    /*单价*/
    EditText unitPriceEdit;
    /*总价*/
    TextView totalText;
    /*参数*/
    private TextView parameterText;
    /*单位*/
    private TextView unitText;
    /*提交报价*/
    private Button commitButton;
    /**
     * Replaced by the list parsed from the cache in initCategoryData, where a synthetic "全部分类"
     * group is inserted at index 0, so group positions count that extra entry.
     */
    List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();
    /**
     * Request code for ProductNameActivity; onActivityResult compares against the literal 0, so
     * the two must stay equal.
     */
    private final int initialCode = 0;
    /*商品一级分类*/
    String primaryClassificationId = "";
    /*商品二级分类*/
    String classificationId = "";
    /*是否是修改报价*/
    private boolean modifyMode;
    /*选中的一级分类位置*/
    private int selectedGroup;
    /*选中的二级分类位置*/
    private int selectedChild;
    private PriceDetailSellerBean.PriceDetailSellerGood sellerGood;
    /*货源批价过来的数据*/
    private QuoteDetailOfPriceBean.GoodsBean priceGoods;
    /*货源报价过来的数据*/
    private QuoteDetailOfSourceBean.GoodsOfSource sourceGoods;
    /**
     * Item rows of the inquiry, from the "datas" extra; submitAddQuotation sends one entry per
     * element and fills only the one at selectedItemIndex.
     */
    private List<PriceDetailSellerBean.PriceDetailSellerGood> goodsList = new ArrayList<PriceDetailSellerBean.PriceDetailSellerGood>();
    /*联系人*/
    private String contact = "";
    /*移动电话*/
    private String phone = "";
    /*固定电话*/
    private String telphone = "";
    /**
     * From the "flag" extra: "0" routes to the inquiry quotation requests (addQuotation,
     * updateQuotation) and "1" to the source-search quote requests (addQuote, changeQuote). It is
     * dereferenced with equals in initData when modifying and in onClick on commit, so the extra
     * must be present on those paths.
     */
    private String flag;

    /**
     * Sent as "inquiryId" or "inquirybillId" depending on which request is built.
     */
    private String inquiryId;
    /*报价单ID*/
    private String quotationId;
    /*商品选中位置*/
    private int selectedItemIndex;
    /**
     * Fallback quotation line id that the flag "0" update uses when no priceGoods came with the
     * intent.
     */
    private String quotationBId;
    /*选择的查询商品*/
    private SearchGoodsBean selectedGoods;
    /**
     * When non-empty, initData writes it into the unit label last, overriding any unit taken from
     * sourceGoods.
     */
    private String unit;
    int sourceFlag;
    /**
     * Read from the "userInit" preferences; an empty value makes the commit button stop with a
     * login prompt.
     */
    private String userId;
    private String shopId;
    private MSharedPreferences userInitPrefs;

    /*联系人*/
    private EditText contactNameEdit;
    /**
     * 手机号
     */
    private EditText mobileEdit;
    /**
     * 区号
     */
    private EditText areaCodeEdit;
    /**
     * 电话号
     */
    private EditText phoneEdit;
    /**
     * 分机号
     */
    private EditText extensionEdit;

    /**
     * initMenu runs before super.onCreate so the drawer, its content layout and every
     * intent-derived field already exist when the base class's onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initMenu();
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets up the shared title bar with a back button and the page title.
     */
    @Override
    public void initViews() {
        TitleBarManager manager = TitleBarManager.getInstance();
        manager.init(this);
        manager.showBackAndTitle();
        manager.setTitle("提交报价");
    }

    /**
     * 初始化抽屉式菜单
     */
    private void initMenu() {
        // Drawer width is five sixths of the screen, divided first in integer math: a 1080 px
        // screen gives 1080 / 6 = 180, times 5 = 900 px.
        int width = (5 * (ScreenUtil.getScreenWidth(getApplicationContext()) / 6));
        // The drawer wraps the activity: setContentView on it installs the quote form, and the
        // category list becomes the overlay menu sliding in from the end edge.
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY,
                Position.END);
        menuDrawer.setContentView(R.layout.activity_commit_offer);
        View categoryView = View.inflate(this,
                R.layout.menu_product_category, null);
        menuDrawer.setMenuView(categoryView);
        menuDrawer.setDropShadowEnabled(false);
        // With touch mode none, swiping cannot open the drawer; only openMenu in onClick shows it.
        menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
        menuDrawer.setMenuSize(width);
        initCategoryData(categoryView);
    }

    /**
     * 从缓存中拿取分类数据
     *
     * @param categoryView 分类View
     */
    private void initCategoryData(View categoryView) {
        // 读取配置信息
        userInitPrefs = new MSharedPreferences(getApplicationContext(),
                "userInit", Context.MODE_PRIVATE);
        // Missing keys fall back to empty strings, which is what the login check on commit tests
        // for.
        userId = userInitPrefs.getString("userId", "");
        shopId = userInitPrefs.getString("shopId", "");
        // All intent extras are read here, inside initMenu's call chain, so they are set before
        // initData and onClick rely on them.
        flag = getIntent().getStringExtra("flag");
        inquiryId = getIntent().getStringExtra("inquiryId");
        quotationId = getIntent().getStringExtra("quotationId");
        quotationBId = getIntent().getStringExtra("quotationBId");
        priceGoods = (QuoteDetailOfPriceBean.GoodsBean) getIntent().getSerializableExtra("pricedata");
        sourceGoods = (QuoteDetailOfSourceBean.GoodsOfSource) getIntent().getSerializableExtra("sourcedata");
        contact = getIntent().getStringExtra("contact");
        phone = getIntent().getStringExtra("phone");
        telphone = getIntent().getStringExtra("telphone");
        sourceFlag = getIntent().getIntExtra("fromFlag", 0);
        // 商品列表
        goodsList = (List<PriceDetailSellerBean.PriceDetailSellerGood>) getIntent().getSerializableExtra("datas");
        // 已选择的位置
        selectedItemIndex = getIntent().getIntExtra("selectId", 0);
        // 修改模式
        modifyMode = getIntent().getBooleanExtra("isModify", false);
        // 单位
        unit = getIntent().getStringExtra("unit");
        // The adapter starts with the empty categories list and gets the real data later through
        // setCategories.
        categoryList = (ExpandableListView) categoryView.findViewById(R.id.elv);
        categoryAdapter = new CommitOfferCategoryAdapter(this, categories);
        categoryList.setAdapter(categoryAdapter);
        // A zero cache color hint and a transparent selector stop the list from drawing its
        // default scroll background and press highlight.
        categoryList.setCacheColorHint(0);
        categoryList.setSelector(new ColorDrawable(0));
        categoryList.setGroupIndicator(null); // 去掉展开按钮（向下箭头）
        // Categories come from the cached "category.txt" when it has content; otherwise they are
        // requested from the server and handled by OfferCategoryLoadListener.
        String vlues = AppUtils.readFile(this, "category.txt");
        if (vlues != null && vlues.length() > 0) {
            // The Gson type token describes the list of first-level category beans the cached JSON
            // holds.
            @SuppressWarnings("unchecked")
            Type type = new CategoryFirstTypeToken(this).getType();
            Gson gson = new Gson();
            try {
                // If the cached text is not valid JSON, fromJson throws before the assignment, the
                // exception is only printed, categories stays empty and no network request is
                // made.
                categories = gson.fromJson(vlues, type);
                CategoryFirstBean categoryFirst = new CategoryFirstBean();
                CategorySecondBean categorySecond = new CategorySecondBean();
                categoryFirst.setMktCatName("全部分类");
                categorySecond.setMktCatName("全部分类");
                List<CategorySecondBean> categorySeconds = new ArrayList<CategorySecondBean>();
                categorySeconds.add(categorySecond);
                categoryFirst.setChildren(categorySeconds);
                // Group 0 becomes a synthetic "全部分类" entry with a single child of the same name;
                // only the names are set on these beans, not their category ids.
                categories.add(0, categoryFirst);
                // The adapter was built with the earlier list object, so the parsed list must be
                // handed to it explicitly.
                categoryAdapter.setCategories(categories);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            requestAreaList();
        }
        categoryList.setOnGroupExpandListener(new CommitOfferGroupExpandListener(this));
        categoryList.setOnChildClickListener(new CategoryChildClickListener(this));
    }

    /**
     * Exposes the drawer so code outside this class can open or close it.
     */
    public MenuDrawer getMenuDrawer() {
        return menuDrawer;
    }

    /**
     * 获取控件
     */
    public void findViews() {
        // Looks up every form control; initData calls this first, so the view fields are set
        // before any of them is read there.
        categoryLayout = (RelativeLayout) findViewById(R.id.rl_product_category);
        productNameLayout = (RelativeLayout) findViewById(R.id.rl_product_name);
        categoryText = (TextView) findViewById(R.id.tv_category_content);
        categoryNameText = (TextView) findViewById(R.id.tv_category_name_content);
        commitButton = (Button) findViewById(R.id.bt_commit_offer);
        quantityEdit = (EditText) findViewById(R.id.et_product_num_content);
        unitPriceEdit = (EditText) findViewById(R.id.et_product_unit_content);
        totalText = (TextView) findViewById(R.id.et_product_total_content);
        parameterText = (TextView) findViewById(R.id.tv_paramter_content);
        unitText = (TextView) findViewById(R.id.tv_unit);

        contactNameEdit = (EditText) findViewById(R.id.et_contact_name_content);
        mobileEdit = (EditText) findViewById(R.id.et_contact_mobile_content);
        areaCodeEdit = (EditText) findViewById(R.id.et_contact_tel_content_area_code);
        phoneEdit = (EditText) findViewById(R.id.et_contact_tel_content_phone);
        extensionEdit = (EditText) findViewById(R.id.et_contact_tel_content_extension_number);
    }

    @Override
    public void initListeners() {
        /*产品分类*/
        categoryLayout.setOnClickListener(this);
        /*产品名称*/
        productNameLayout.setOnClickListener(this);
        /*提交报价*/
        commitButton.setOnClickListener(this);
        /*采购数量*/
        quantityEdit.addTextChangedListener(new CommitOfferTextWatcher(this));
        /*报价单价*/
        unitPriceEdit.addTextChangedListener(new OfferPriceTextWatcher(this));
        /*数据过滤*/
        InputFilter[] filter = {new DecimalInputFilter(9999999, 2, this)};
        unitPriceEdit.setFilters(filter);
        /*总价*/
        totalText.setOnClickListener(new OfferTotalClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only three ids are handled; the commit branch validates in a fixed order and returns at
        // the first failure with a toast.
        switch (v.getId()) {
            // 产品分类
            case R.id.rl_product_category:
                menuDrawer.openMenu();
                break;
            // 产品名称
            case R.id.rl_product_name:
                // categoryText is filled by selectCategory, so an empty label means no category
                // was chosen yet; the chosen ids are passed on and the chosen product comes back
                // in onActivityResult.
                String category = categoryText.getText().toString();
                if (category != null && category.length() > 0) {
                    Intent intent = new Intent(this, ProductNameActivity.class);
                    intent.putExtra("primaryClassificationId", primaryClassificationId);
                    intent.putExtra("classificationId", classificationId);
                    startActivityForResult(intent, initialCode);
                } else {
                    Toast.makeText(this, "请先选择分类！", Toast.LENGTH_SHORT).show();
                }
                break;
            // 提交报价
            case R.id.bt_commit_offer:
                // 检查登录
                if (userId == null || userId.length() == 0) {
                    Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 检查数量
                if (quantityEdit.getText().toString() == null || quantityEdit.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The quantity must parse as an int and be at least 1, so "0" is rejected here.
                if (Integer.valueOf(quantityEdit.getText().toString()) < 1) {
                    Toast.makeText(this, "数量不能为0！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 检查单价
                if (unitPriceEdit.getText().toString() == null || unitPriceEdit.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入含税单价！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The unit price is parsed as a float and must be strictly positive, so "0" and
                // "0.00" are both rejected.
                if (Float.valueOf(unitPriceEdit.getText().toString()) <= 0) {
                    Toast.makeText(this, "单价不能为0！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The total is normally filled by updateTotal while quantity or price are typed.
                if (totalText.getText().toString() == null || totalText.getText().toString().length() == 0) {
                    Toast.makeText(this, "请输入总价！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String contactName = contactNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(contactName)) {
                    Toast.makeText(this, "联系人不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String pattern = "^[A-Za-z\u4E00-\u9FA5a]*$";
                if (!AppUtils.matchesPattern(contactName, pattern)) {
                    Toast.makeText(this, "联系人只能输入中/英文！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String mobile = mobileEdit.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!AppUtils.isPhoneNumber(mobile)) {
                    Toast.makeText(this, "手机号码不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The landline is optional and split into area code, number and extension fields.
                String quCode = areaCodeEdit.getText().toString();
                String number = phoneEdit.getText().toString();
                String cha = extensionEdit.getText().toString();
                String telephone = "";
                // All three empty yields an empty landline. Otherwise area code and number are
                // both required and the extension is optional: "010", "12345678", "88" becomes
                // "010-12345678-88", and without the extension "010-12345678". Any other
                // combination shows the format error.
                if (TextUtils.isEmpty(quCode) && TextUtils.isEmpty(number) && TextUtils.isEmpty(cha)) {
                    telephone = "";
                } else {
                    if (TextUtils.isEmpty(quCode) && !TextUtils.isEmpty(number)) {
                        Toast.makeText(this, "固定电话格式不正确！", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!TextUtils.isEmpty(quCode) && TextUtils.isEmpty(number)) {
                        Toast.makeText(this, "固定电话格式不正确！", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(quCode) && TextUtils.isEmpty(number) && !TextUtils.isEmpty(cha)) {
                        Toast.makeText(this, "固定电话格式不正确！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        telephone = quCode + "-" + number;
                        if (!TextUtils.isEmpty(cha)) {
                            telephone = telephone + "-" + cha;
                        }
                    }
                }

                // 修改模式
                if (modifyMode) {
                    // Modifying a source-search quote: a newly picked product replaces the
                    // original one, but quotationbillId_b always comes from sourceGoods, so that
                    // extra must have been supplied.
                    if (flag.equals("1")) {
                        if (selectedGoods != null) {
                            String skuId = selectedGoods.getSkuId();
                            submitChangeQuote(inquiryId, userId, shopId, selectedGoods.getGoodsId(),
                                    selectedGoods.getGsName(), quantityEdit.getText().toString(),
                                    unitPriceEdit.getText().toString(), totalText.getText().toString(),
                                    skuId, contactName, mobile, telephone,
                                    quotationId, sourceGoods.getQuotationbillId_b(), unitText.getText().toString().trim());
                        } else {
                            String skuId = sourceGoods.getSkuId();
                            submitChangeQuote(inquiryId, userId, shopId, sourceGoods.getGoodsId(),
                                    sourceGoods.getGoodsName(), quantityEdit.getText().toString(),
                                    unitPriceEdit.getText().toString(), totalText.getText().toString(),
                                    skuId, contactName, mobile, telephone,
                                    quotationId, sourceGoods.getQuotationbillId_b(), unitText.getText().toString().trim());
                        }
                    } else if (flag.equals("0")) {
                        // This local shadows the field: the line id of the passed priceGoods wins,
                        // and the intent's "quotationBId" is used only when priceGoods is absent.
                        String quotationBId = "";
                        if (priceGoods == null) {
                            quotationBId = this.quotationBId;
                        } else {
                            quotationBId = priceGoods.getQuotationBId();
                        }
                        if (selectedGoods != null) {
                            String skuId = selectedGoods.getSkuId();
                            submitUpdateQuotation(skuId, shopId, inquiryId,
                                    userId, selectedGoods.getGoodsId(), selectedGoods.getGsName(),
                                    quantityEdit.getText().toString(),
                                    unitPriceEdit.getText().toString(), mobile, contactName, telephone, quotationBId);
                        } else if (priceGoods == null) {
                            Toast.makeText(this, "请选择货品！", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Keeping the original priceGoods sends an empty skuId, since that
                            // bean's sku id is not used here.
                            submitUpdateQuotation("", shopId, inquiryId,
                                    userId, priceGoods.getGoodsId(), priceGoods.getGoodsName(), quantityEdit.getText().toString(),
                                    unitPriceEdit.getText().toString(), mobile, contactName, telephone, quotationBId);
                        }
                    }
                } else {
                    // A new quote always needs a product picked through ProductNameActivity.
                    if (selectedGoods == null) {
                        Toast.makeText(this, "请选择货品！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A non-empty quotationId means this inquiry already has a quotation, so a
                    // second add is refused. Otherwise the item number is read from goodsList at
                    // selectedItemIndex, so that list and index must be valid.
                    if (flag.equals("0")) {
                        if (quotationId != null && quotationId.length() > 0) {
                            Toast.makeText(this, "已经存在报价单", Toast.LENGTH_SHORT).show();
                        } else {
                            String skuId = selectedGoods.getSkuId();
                            submitAddQuotation(skuId, shopId, inquiryId,
                                    userId, selectedGoods.getGoodsId(), selectedGoods.getGsName(),
                                    quantityEdit.getText().toString(),
                                    unitPriceEdit.getText().toString(), mobile, contactName, goodsList.get(selectedItemIndex).getItemNo(),
                                    totalText.getText().toString(), telephone);
                        }
                    } else if (flag.equals("1")) {
                        // 我要报价
                        submitAddQuote(inquiryId, userId, shopId, selectedGoods.getGoodsId(),
                                selectedGoods.getGsName(), quantityEdit.getText().toString(),
                                unitPriceEdit.getText().toString(), totalText.getText().toString(),
                                selectedGoods.getSkuId(), contactName, mobile, telephone, unitText.getText().toString().trim());
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the product picker's result is handled; its "good" extra becomes selectedGoods,
        // which decides the product used on commit.
        if (resultCode == RESULT_OK && requestCode == 0) {
            selectedGoods = (SearchGoodsBean) data.getSerializableExtra("good");
            categoryNameText.setText(selectedGoods.getGsName());
            StringBuffer buffer = new StringBuffer();
            // Parameters show one sku description as is and join two without a separator; any
            // other count leaves the label empty.
            if (selectedGoods.getSkuDesc() != null && selectedGoods.getSkuDesc().size() > 0) {
                if (selectedGoods.getSkuDesc().size() == 1) {
                    buffer.append(selectedGoods.getSkuDesc().get(0));
                }
                if (selectedGoods.getSkuDesc().size() == 2) {
                    buffer.append(selectedGoods.getSkuDesc().get(0)).append(selectedGoods.getSkuDesc().get(1));
                }
            }
            parameterText.setText(buffer.toString());
            // Pre-filling the unit price from the product also updates the price field the total
            // depends on.
            unitPriceEdit.setText(selectedGoods.getUnitPrice());
            unitText.setText(selectedGoods.getSkuUnit());
        }
    }

    /**
     * 选择分类后更新显示的分类名称及分类ID
     *
     * @param groupPosition
     * @param childPosition
     */
    public void selectCategory(int groupPosition, int childPosition) {
        // Positions index into categories including the synthetic group 0, so picking it yields
        // that bean's ids, which were never set.
        categoryText.setText(categories.get(groupPosition).getChildren().get(childPosition).getMktCatName());
        selectedGroup = groupPosition;
        selectedChild = childPosition;
        primaryClassificationId = categories.get(groupPosition).getMktCatId();
        classificationId = categories.get(groupPosition).getChildren().get(childPosition).getMktCatId();
    }

    /**
     * 提交寻源报价
     *
     * @param inquirybillId
     * @param userId
     * @param shopId
     * @param goodsId
     * @param goodsName
     * @param goodsNum
     * @param price
     * @param totalAmount
     * @param skuId
     * @param contact
     * @param phone
     * @param telphone
     * @param gsUnitName
     */
    public void submitAddQuote(String inquirybillId, String userId, String shopId,
                               String goodsId, String goodsName, String goodsNum,
                               String price, String totalAmount, String skuId, String contact,
                               String phone, String telphone, String gsUnitName) {
        // Every request has the same shape: a JSON object whose "AR-S" names the service and
        // "AR-S-M" the method, sent as the single form field "AR-WI". A JSONException is only
        // printed, so the post still goes out with whatever keys were put.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OPS-SearchSrc");
            json.put("AR-S-M", "addQuote");
            json.put("inquirybillId", inquirybillId);
            json.put("userId", userId);
            json.put("shopId", shopId);
            json.put("goodsId", goodsId);
            json.put("skuId", skuId);
            json.put("goodsName", goodsName);
            json.put("goodsNum", goodsNum);
            json.put("totalAmount", totalAmount);
            json.put("price", price);
            json.put("contact", contact);
            json.put("phone", phone);
            json.put("telphone", telphone);
            json.put("gsUnitName", gsUnitName);
            // The outgoing payload is logged through the error channel.
            AppLog.logError(getClass(), "发布寻源报价:" + json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        // OfferPublishListener handles the response of this add-quote post.
        YYRequest.post(this, "http://mas2.quote.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new OfferPublishListener(this));
    }

    /**
     * 提交添加报价信息
     *
     * @param skuId
     * @param shopId
     * @param inquiryId
     * @param userId
     * @param goodsId
     * @param goodsName
     * @param goodsNum
     * @param goodsPrice
     * @param phone
     * @param contact
     * @param itemNo
     * @param totalAmount
     */
    public void submitAddQuotation(String skuId, String shopId, String inquiryId,
                                   String userId, String goodsId, String goodsName,
                                   String goodsNum, String goodsPrice, String phone,
                                   String contact, String itemNo, String totalAmount, String telephone) {
        // The request carries one goodsList entry per item of the inquiry. With three items and
        // selectedItemIndex 1, entries 0 and 2 send empty fields with their own itemNo, and entry
        // 1 carries the chosen goods, price, quantity and the passed itemNo.
        JSONObject json = new JSONObject();
        try {
            JSONArray jak = new JSONArray();
            for (int i = 0; i < goodsList.size(); i++) {
                JSONObject j = new JSONObject();
                PriceDetailSellerBean.PriceDetailSellerGood good = goodsList.get(i);
                if (i == selectedItemIndex) {
                    j.put("goodsName", goodsName);
                    j.put("goodsPrice", goodsPrice);
                    j.put("goodsNum", goodsNum);
                    j.put("goodsId", goodsId);
                    j.put("skuId", skuId);
                    j.put("itemNo", itemNo);
                } else {
                    j.put("goodsName", "");
                    j.put("goodsPrice", "");
                    j.put("goodsNum", "");
                    j.put("goodsId", "");
                    j.put("skuId", "");
                    j.put("itemNo", good.getItemNo());
                }
                jak.put(j);
            }
            // The totalAmount parameter is not added to this payload; top-level keys name the
            // inquiry, the seller and the contact details.
            json.put("AR-S", "MAS-S-OPS-Inquiry");
            json.put("AR-S-M", "addQuotation");
            json.put("inquiryId", inquiryId);
            json.put("userId", userId);
            json.put("goodsId", goodsId);
            json.put("shopId", shopId);
            json.put("contact", contact);
            json.put("phone", phone);
            json.put("telphone", telephone);
            json.put("goodsList", jak);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        YYRequest.post(this, "http://mas2.quote.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new OfferPublishToSellListener(this));
    }

    @Override
    public void initData() {
        // Only modify mode pre-fills the form; in add mode the fields start empty except for the
        // unit label.
        findViews();
        if (modifyMode) {
            // The total is set from the stored amount and then overwritten by num × price computed
            // in float: num "3" and price "2.5" give "7.5". Unlike updateTotal, this value is not
            // formatted to two decimals.
            if (flag.equals("0")) {
                if (priceGoods != null) {
                    categoryNameText.setText(priceGoods.getGoodsName());
                    parameterText.setText(TextUtils.join("", priceGoods.getSku()));
                    unitPriceEdit.setText(priceGoods.getPrice());
                    quantityEdit.setText(priceGoods.getNum());
                    totalText.setText(priceGoods.getAmount());
                    float count = Integer.valueOf(priceGoods.getNum()) * Float.valueOf(priceGoods.getPrice());
                    totalText.setText(String.valueOf(count));
                }
            } else if (flag.equals("1")) {
                if (sourceGoods != null) {
                    categoryNameText.setText(sourceGoods.getGoodsName());
                    StringBuffer buffer = new StringBuffer();
                    // Here a single description is shown, but with two only the second element is
                    // shown, unlike the join in onActivityResult.
                    if (sourceGoods.getSkuDesc().size() == 1) {
                        buffer.append(sourceGoods.getSkuDesc().get(0));
                    }
                    if (sourceGoods.getSkuDesc().size() == 2) {
                        buffer.append(sourceGoods.getSkuDesc().get(1));
                    }
                    parameterText.setText(buffer.toString());
                    unitPriceEdit.setText(sourceGoods.getPrice());
                    unitText.setText(sourceGoods.getGsUnitName());
                    quantityEdit.setText(sourceGoods.getNum());
                    float count = Integer.valueOf(sourceGoods.getNum()) * Float.valueOf(sourceGoods.getPrice());
                    totalText.setText(String.valueOf(count));
                    contactNameEdit.setText(contact);
                    mobileEdit.setText(phone);
                    // The stored landline is split back into the three fields: "010-12345678"
                    // fills area code and number, "010-12345678-88" also fills the extension, and
                    // other part counts leave the fields empty. telphone must be non-null to reach
                    // contains.
                    if (telphone.contains("-")) {
                        String[] tels = telphone.split("-");
                        if (tels != null && tels.length > 0) {
                            if (tels.length == 2) {
                                areaCodeEdit.setText(tels[0]);
                                phoneEdit.setText(tels[1]);
                            }
                            if (tels.length == 3) {
                                areaCodeEdit.setText(tels[0]);
                                phoneEdit.setText(tels[1]);
                                extensionEdit.setText(tels[2]);
                            }
                        }
                    }
                }
            }
        }
        // Applied last so an explicit unit extra overrides the unit taken from sourceGoods.
        if (unit != null && unit.length() > 0) {
            unitText.setText(unit);
        }
    }

    /**
     * 查询所有市场分类
     */
    @Override
    public void requestAreaList() {
        // Fetches every market category; the response is handled by OfferCategoryLoadListener, and
        // this request goes to a different host than the quote submissions.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-GS-MktCate");
            json.put("AR-S-M", "queryMktCateAll");
            json.put("updateVersion", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        YYRequest.post(this, "http://mas.quote.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new OfferCategoryLoadListener(this));
    }

    /**
     * 提交修改寻源报价
     *
     * @param inquirybillId
     * @param userId
     * @param shopId
     * @param goodsId
     * @param goodsName
     * @param goodsNum
     * @param price
     * @param totalAmount
     */
    public void submitChangeQuote(String inquirybillId, String userId, String shopId, String goodsId,
                                  String goodsName, String goodsNum, String price, String totalAmount,
                                  String skuId, String contact, String phone, String telphone,
                                  String quotationbillId, String quotationbillId_b, String gsUnitName) {
        // Carries the same fields as addQuote plus an empty freight, a totalQuantity equal to
        // goodsNum and both quotation bill ids that identify the quote being changed.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OPS-SearchSrc");
            json.put("AR-S-M", "changeQuote");
            json.put("inquirybillId", inquirybillId);
            json.put("userId", userId);
            json.put("shopId", shopId);
            json.put("goodsId", goodsId);
            json.put("skuId", skuId);
            json.put("goodsName", goodsName);
            json.put("goodsNum", goodsNum);
            json.put("totalAmount", totalAmount);
            json.put("price", price);
            json.put("contact", contact);
            json.put("phone", phone);
            json.put("telphone", telphone);
            json.put("gsUnitName", gsUnitName);
            // 物流费
            json.put("freight", "");
            json.put("totalQuantity", goodsNum);
            json.put("quotationbillId", quotationbillId);
            json.put("quotationbillId_b", quotationbillId_b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        // CommitOfferRequestListener handles the response of the change request.
        YYRequest.post(this, "http://mas2.quote.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new CommitOfferRequestListener(this));

    }

    /**
     * 提交修改报价信息
     *
     * @param skuId
     * @param shopId
     * @param inquiryId
     * @param userId
     * @param goodsId
     * @param goodsName
     * @param goodsNum
     * @param goodsPrice
     * @param phone
     * @param contact
     * @param telPhone
     * @param quotationBId
     */
    public void submitUpdateQuotation(String skuId, String shopId, String inquiryId,
                                      String userId, String goodsId, String goodsName,
                                      String goodsNum, String goodsPrice, String phone,
                                      String contact, String telPhone, String quotationBId) {
        // quotationId is read from the field rather than passed in, and the landline key here is
        // "telPhone", not "telphone" as in the other requests.
        JSONObject json = new JSONObject();
        try {
            json.put("AR-S", "MAS-S-OPS-Inquiry");
            json.put("AR-S-M", "updateQuotation");
            json.put("inquiryId", inquiryId);
            json.put("userId", userId);
            json.put("shopId", shopId);
            json.put("goodsId", goodsId);
            json.put("skuId", skuId);
            json.put("goodsName", goodsName);
            json.put("goodsNum", goodsNum);
            json.put("goodsPrice", goodsPrice);
            json.put("contact", contact);
            json.put("phone", phone);
            json.put("quotationId", quotationId);
            json.put("quotationBId", quotationBId);
            json.put("telPhone", telPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", json.toString());
        // UpdateQuotationListener handles the response of the update request.
        YYRequest.post(this, "http://mas2.quote.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new UpdateQuotationListener(this));
    }

    /**
     * 更新总价
     */
    final void updateTotal() {
        // Empty quantity or price counts as zero, so the total becomes zero while either field is
        // blank; non-empty quantity text must parse as an int.
        String quantityString = quantityEdit.getText().toString();
        int quantity = 0;
        if (!TextUtils.isEmpty(quantityString)) {
            quantity = Integer.valueOf(quantityString);
        }
        String priceString = unitPriceEdit.getText().toString();
        float money = 0.0f;
        if (!TextUtils.isEmpty(priceString)) {
            money = Float.valueOf(priceString);
        }
        // new BigDecimal(float) keeps the float's exact binary value, so price 0.1 and quantity 3
        // give 0.30000000447034836 before CommonUtils.formatTwoDecimals shapes the displayed text.
        BigDecimal m1 = new BigDecimal(money);
        BigDecimal m2 = new BigDecimal(quantity);
        double result = m1.multiply(m2).doubleValue();
        String totolprice = "" + result;
        totalText.setText(CommonUtils.formatTwoDecimals(totolprice));
    }
}
