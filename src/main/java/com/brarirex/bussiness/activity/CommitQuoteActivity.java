/*
 * Lets a seller build and submit a price quote against a buyer's inquiry, one inquired product at
 * a time. In new-quote mode the per-product rows are seeded from the inquiry products passed in
 * the Intent. In edit mode the existing quote is fetched from the server instead. The user picks a
 * goods item from another screen, then saves a count and price into the row at currentIndex.
 * Commit checks that at least one row is saved, that every qualification has an uploaded image and
 * that the contact fields are valid, then posts either an addQuotation or an updateQuotation
 * request. Qualification images come from the camera or the gallery through onActivityResult and
 * are uploaded on a background thread behind a modal loading dialog.
 */
package com.brarirex.bussiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.CommitQuoteAdapter;
import com.brarirex.bean.CommitQuoteBean;
import com.brarirex.bean.SearchGoodsBean;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SeekPriceDetailSellBean;
import com.brarirex.bean.qualificationBean;
import com.brarirex.bussiness.adapter.QualificationUploadAdapter;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.brarirex.view.CommonDialog;
import com.brarirex.view.ListViewMesure;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitQuoteActivity extends BaseActivity implements View.OnClickListener, CommonDialog.PhotoResultListener {
    private final int initialIndex;
    /**
     * Index of the row currently shown in the editor. It is used for both quotedItems and
     * inquiryProducts, so the two lists are treated as parallel by position.
     */
    int currentIndex;
    private TextView quotedPercent;
    /**
     * One row per inquired product, holding what the seller has chosen and saved. A row counts
     * toward the submission only after isCommit() becomes true through the save button.
     */
    List<CommitQuoteBean> quotedItems;
    private List<SeekPriceDetailSellBean.Product> inquiryProducts;
    /**
     * Set once any row is saved, or from the start in edit mode. Commit refuses to run while it is
     * false, and it decides the commit button's red or grey style.
     */
    private boolean hasQuoted;
    private TextView goodsTitleView;
    private TextView goodsNameText;
    private EditText countEdit;
    private TextView purchaseCountView;
    private EditText priceEdit;
    private TextView saveButton;
    private ListViewMesure quotedListView;
    private TextView commitButton;
    private TextView parameterView;
    private TextView unitView;
    private TextView titleView;
    private LinearLayout goodLayout;
    private ImageView backButton;
    EditText contactNameEdit;
    EditText contactMobileEdit;
    EditText contactTelAreaCodeEdit;
    EditText contactTelPhoneEdit;
    EditText contactTelExtensionEdit;
    TextView qualificationLabel;
    private ListViewMesure qualificationListView;
    private String inquiryId;
    private String quotationId;
    /**
     * Reads the "userInit" preference store. An empty userId there is treated as not logged in by
     * the load, save and commit paths.
     */
    private MSharedPreferences preferences;
    private String userId;
    private String shopId;
    CommitQuoteAdapter quotedItemAdapter;
    QualificationUploadAdapter qualificationAdapter;
    /**
     * Taken from the "flag" extra, which defaults to true. It selects seeding rows from the Intent
     * versus loading them from the server, and addQuotation versus updateQuotation.
     */
    private boolean isNewQuote;
    private String pageTitle;
    private SearchGoodsBean selectedGoods;
    WaitProgressDialog waitDialog;
    private Dialog loadingDialog;
    private TextView uploadText;
    /**
     * Photo source picker. showPhotoMenu builds its own fresh CommonDialog rather than reusing
     * this instance.
     */
    private CommonDialog imagePicker;
    Handler handler;
    int fromFlag = 0;
    /**
     * These request codes are the values matched as the literal cases 1201 and 1202 in
     * onActivityResult, so the two places must change together.
     */
    public final int REQUEST_CAMERA = 1201;
    public final int REQUEST_GALLERY = 1202;
    List<qualificationBean> qualifications = new ArrayList();
    /**
     * Passed to QualificationUploadAdapter when it is built, and exposed through the getter and
     * setter at the end of the class.
     */
    int qualificationIndex;
    /**
     * Filled by onResult when a camera shot is started. It is read when the REQUEST_CAMERA result
     * comes back, so onResult must run before that result arrives.
     */
    private String cameraImagePath = "";
    private List<SearchResourceUpload> uploadedFiles = new ArrayList();
    /**
     * Reused buffer of local paths for one upload batch. It is cleared before each batch so
     * earlier selections are not sent again.
     */
    List<String> imagePaths = new ArrayList();
    private final int modeFirst = 1;
    private final int modeSecond = 2;

    public CommitQuoteActivity() {
        this.quotedItems = new ArrayList();
        this.inquiryProducts = new ArrayList();
        this.hasQuoted = false;
        this.initialIndex = 0;
        this.currentIndex = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(com.brarirex.R.layout.activity_commit_quote);
        // The layout is set before super.onCreate runs, so the view hierarchy already exists for
        // any setup the base class does during its own onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        this.findViews();
        this.applyTitleBarStyle();
    }

    /**
     * Binds every widget that later methods touch. showItem, onClick and onActivityResult read
     * these fields directly, so findViews must run before any of them.
     */
    public void findViews() {
        this.titleView = (TextView) this.findViewById(com.brarirex.R.id.title);
        this.quotedPercent = (TextView) this.findViewById(com.brarirex.R.id.quoted_percent);
        this.goodsTitleView = (TextView) this.findViewById(com.brarirex.R.id.good_name);
        this.goodsNameText = (TextView) this.findViewById(com.brarirex.R.id.good_name_1);
        this.countEdit = (EditText) this.findViewById(com.brarirex.R.id.count);
        this.purchaseCountView = (TextView) this.findViewById(com.brarirex.R.id.purchase_count);
        this.priceEdit = (EditText) this.findViewById(com.brarirex.R.id.price);
        this.saveButton = (TextView) this.findViewById(com.brarirex.R.id.btn_save);
        this.quotedListView = (ListViewMesure) this.findViewById(com.brarirex.R.id.quoted_list);
        this.commitButton = (TextView) this.findViewById(com.brarirex.R.id.commit);
        this.parameterView = (TextView) this.findViewById(com.brarirex.R.id.parameter);
        this.unitView = (TextView) this.findViewById(com.brarirex.R.id.unit);
        this.qualificationLabel = (TextView) this.findViewById(com.brarirex.R.id.qualification_tv);
        this.backButton = (ImageView) this.findViewById(com.brarirex.R.id.btn_back);
        this.goodLayout = (LinearLayout) this.findViewById(com.brarirex.R.id.layout_good);
        this.qualificationListView = (ListViewMesure) this.findViewById(com.brarirex.R.id.qualification_list);
        // The "submitting" progress dialog is created here but only shown when commit passes all
        // of its checks.
        this.waitDialog = new WaitProgressDialog(this, com.brarirex.R.string.submitting);
        this.contactNameEdit = (EditText) this.findViewById(com.brarirex.R.id.et_contact_name_content);
        this.contactMobileEdit = (EditText) this.findViewById(com.brarirex.R.id.et_contact_mobile_content);
        this.contactTelAreaCodeEdit = (EditText) this.findViewById(com.brarirex.R.id.et_contact_tel_content_area_code);
        this.contactTelPhoneEdit = (EditText) this.findViewById(com.brarirex.R.id.et_contact_tel_content_phone);
        this.contactTelExtensionEdit = (EditText) this.findViewById(com.brarirex.R.id.et_contact_tel_content_extension_number);
    }

    @Override
    public void initData() {
        // The upload handler and the photo dialog are created before anything else in this method,
        // so they exist before any upload can be started.
        this.handler = new QuoteUploadHandler(this);
        this.imagePicker = new CommonDialog(this);
        this.pageTitle = this.getIntent().getStringExtra("title");
        this.quotationId = this.getIntent().getStringExtra("quotationId");
        this.inquiryId = this.getIntent().getStringExtra("inquiryId");
        this.isNewQuote = this.getIntent().getBooleanExtra("flag", true);
        this.fromFlag = this.getIntent().getIntExtra("fromFlag", 0);
        // In new mode each entry here becomes one row in quotedItems at the same index. Save and
        // addQuotation later read from it by that same index.
        this.inquiryProducts = (List) this.getIntent().getSerializableExtra("data");
        this.preferences = new MSharedPreferences(this, "userInit", MODE_PRIVATE);
        this.userId = this.preferences.getString("userId", "");
        this.shopId = this.preferences.getString("shopId", "");
        this.quotedItemAdapter = new CommitQuoteAdapter(this, this.quotedItems);
        this.quotedListView.setAdapter(this.quotedItemAdapter);
        // Edit mode treats the quote as already quoted and fetches its rows from the server. New
        // mode starts with nothing saved.
        if (!this.isNewQuote) {
            this.hasQuoted = true;
            this.requestAreaList();
        } else {
            this.hasQuoted = false;
            // The qualification list comes from the Intent only in new mode. In edit mode it keeps
            // the empty list from the field initializer until other code replaces it.
            this.qualifications = (List) this.getIntent().getSerializableExtra("quaList");

            // Each seeded row carries only the product title and is marked not committed. The
            // seller still has to pick goods and save for every row they want to quote.
            for (int i = 0; i < this.inquiryProducts.size(); i++) {
                CommitQuoteBean bean = new CommitQuoteBean();
                bean.setGoodsTitle(this.inquiryProducts.get(i).getGoodsTitle());
                bean.setCommit(false);
                this.quotedItems.add(bean);
            }

            this.quotedItemAdapter.updateQuotes(this.quotedItems, this.currentIndex);
            // Shows the first row so the editor is never blank on entry. This assumes the inquiry
            // product list is not empty.
            this.showItem(0);
        }

        this.qualificationAdapter = new QualificationUploadAdapter(this, this.qualifications, this.qualificationIndex);
        this.qualificationListView.setAdapter(this.qualificationAdapter);
        // The qualification heading is hidden both when the list is null and when it is empty.
        if (this.qualifications == null || this.qualifications.size() <= 0) {
            this.qualificationLabel.setVisibility(View.GONE);
        } else {
            this.qualificationLabel.setVisibility(View.VISIBLE);
        }

        this.titleView.setText(this.pageTitle);
        // The commit button starts grey for a new quote and turns red on the first save. An
        // existing quote starts red because it already has saved rows.
        if (this.isNewQuote) {
            this.commitButton.setTextColor(this.getResources().getColor(com.brarirex.R.color.cm_text_grey));
            this.commitButton.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_greybg_drakgreyline_10dp));
        } else {
            this.commitButton.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_redbg_transparentline_10dp));
            this.commitButton.setTextColor(this.getResources().getColor(com.brarirex.R.color.white));
        }

    }

    @Override
    public void initListeners() {
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.commitButton.setOnClickListener(this);
        this.goodLayout.setOnClickListener(this);
        // Tapping a row in the quoted list is handled by QuoteItemClickListener, which is given
        // this activity.
        this.quotedListView.setOnItemClickListener(new QuoteItemClickListener(this));
    }

    /**
     * Moves the editor to row index and redraws the whole form from that row. The list adapter is
     * told the new index so it can mark the current row.
     */
    public void showItem(int index) {
        this.currentIndex = index;
        this.quotedItemAdapter.updateQuotes(this.quotedItems, this.currentIndex);
        // The progress label is one-based. For example, index 1 of a 3-row list shows "2/3".
        this.quotedPercent.setText(index + 1 + "/" + this.quotedItems.size());
        String skuDetail;
        int i;
        // A saved row is shown with its stored goods, count, price, unit and purchase quantity,
        // and with active red-bordered styling.
        if (this.quotedItems.get(index).isCommit()) {
            this.goodsTitleView.setText(this.quotedItems.get(index).getGoodsTitle());
            this.goodsNameText.setText(this.quotedItems.get(index).getGoodsName());
            skuDetail = "";
            if (this.quotedItems.get(index).getSkuDesc() != null && this.quotedItems.get(index).getSkuDesc().size() > 0) {
                // SKU descriptions are joined with no separator, so ["Red", "XL"] shows as
                // "RedXL".
                for (i = 0; i < this.quotedItems.get(index).getSkuDesc().size(); ++i) {
                    skuDetail = skuDetail + this.quotedItems.get(index).getSkuDesc().get(i);
                }

                this.parameterView.setText(skuDetail);
            }

            this.countEdit.setText("" + this.quotedItems.get(index).getGoodsNum());
            this.countEdit.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_whitbg_grayline_10dp));
            // The stored price text is formatted through CommonUtils.formatTwoDecimals before it
            // is placed back in the field.
            this.priceEdit.setText(CommonUtils.formatTwoDecimals(this.quotedItems.get(index).getGoodsPrice()));
            this.priceEdit.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_whitbg_grayline_10dp));
            this.saveButton.setTextColor(this.getResources().getColor(com.brarirex.R.color.cm_text_red));
            this.saveButton.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_whitbg_redline));
            this.unitView.setText(this.quotedItems.get(index).getGsUnitName());
            this.purchaseCountView.setText("采购量 " + this.quotedItems.get(index).getPurQuantity());
        } else {
            // An unsaved row shows the inquiry product's title, unit and quantity only in new
            // mode. The goods, count and price fields are then cleared and styled as inactive
            // grey.
            if (this.isNewQuote) {
                this.goodsTitleView.setText(this.inquiryProducts.get(index).getGoodsTitle());
                this.unitView.setText(this.inquiryProducts.get(index).getUnit());
                this.purchaseCountView.setText("采购量 " + this.inquiryProducts.get(index).getNum());
            }

            this.goodsNameText.setText("从在售货品中选择");
            this.parameterView.setText("");
            this.countEdit.setText("");
            this.countEdit.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_greybg_drakgreyline_5dp));
            this.priceEdit.setText("");
            this.priceEdit.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_greybg_drakgreyline_5dp));
            this.saveButton.setTextColor(this.getResources().getColor(com.brarirex.R.color.cm_text_grey));
            this.saveButton.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_greybg_drakgreyline_10dp));
        }

    }

    @Override
    public void requestAreaList() {
        if (this.userId != null && this.userId.length() != 0) {
            JSONObject bo = new JSONObject();

            // If building the JSON fails, the exception is only printed and the request is still
            // sent with whatever keys were added.
            try {
                bo.put("AR-S", "MAS-S-OPS-Inquiry");
                bo.put("AR-S-M", "loadQuoteDetail");
                bo.put("userId", this.userId);
                bo.put("quotationId", this.quotationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestParams params = new RequestParams();
            // The whole request body goes as one JSON string under the "AR-WI" form key. The
            // server-side service and method are named by the "AR-S" and "AR-S-M" entries. The
            // response is handled by QuoteLoadListener.
            params.put("AR-WI", bo.toString());
            YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new QuoteLoadListener(this));
        } else {
            Toast.makeText(this, "请登录之后查看", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Dispatches the save, back, commit and goods-picker taps. Each validation failure shows a
     * toast and returns, leaving all state unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.brarirex.R.id.btn_save:
                if (this.userId == null || this.userId.length() == 0) {
                    Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Save needs a goods item chosen from the picker first. The goods id is written
                // into the current row only by onActivityResult's request-code-0 branch.
                if (this.quotedItems.get(this.currentIndex).getGoodsId() == null || this.quotedItems.get(this.currentIndex).getGoodsId().length() == 0) {
                    Toast.makeText(this, "请选择货品！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (this.countEdit.getText().toString() != null && this.countEdit.getText().toString().length() != 0) {
                    if (this.priceEdit.getText().toString() == null || this.priceEdit.getText().toString().length() == 0) {
                        Toast.makeText(this, "请输入含税单价！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    this.hasQuoted = true;
                    this.commitButton.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_redbg_transparentline_10dp));
                    this.commitButton.setTextColor(this.getResources().getColor(com.brarirex.R.color.white));

                    // The count must parse as an int, while the price is stored as the raw entered
                    // text. The row is marked committed only after all fields are copied.
                    this.quotedItems.get(this.currentIndex).setGoodsNum(Integer.parseInt(this.countEdit.getText().toString()));
                    this.quotedItems.get(this.currentIndex).setGoodsPrice(this.priceEdit.getText().toString());
                    if (this.isNewQuote) {
                        // Only new quotes copy the inquiry line's quotationBId. For edits the row
                        // is expected to already carry one, since updateQuotation sends it.
                        this.quotedItems.get(this.currentIndex).setQuotationBId(this.inquiryProducts.get(this.currentIndex).getQuotationBId());
                    }

                    this.quotedItems.get(this.currentIndex).setGsUnitName(this.unitView.getText().toString().trim());
                    this.quotedItems.get(this.currentIndex).setCommit(true);
                    // The purchase quantity is copied from the inquiry product at the same index,
                    // so showItem can display it later for this saved row.
                    this.quotedItems.get(this.currentIndex).setPurQuantity(this.inquiryProducts.get(this.currentIndex).getNum());
                    this.quotedItemAdapter.updateQuotes(this.quotedItems, this.currentIndex);
                    Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(this, "请输入数量！", Toast.LENGTH_SHORT).show();
                return;

            case com.brarirex.R.id.btn_back:
                this.finish();
                break;

            case com.brarirex.R.id.commit:
                if (this.userId == null || this.userId.length() == 0) {
                    Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // hasQuoted alone could be stale or preset by edit mode, so the saved rows are
                // also counted. At least one committed row must remain before submitting.
                if (!this.hasQuoted) {
                    Toast.makeText(this, "请至少对之中询价商品进行报价！", Toast.LENGTH_SHORT).show();
                    return;
                }

                int quotedCount = 0;

                for (int i = 0; i < this.quotedItems.size(); ++i) {
                    if (this.quotedItems.get(i).isCommit()) {
                        ++quotedCount;
                    }
                }

                if (quotedCount == 0) {
                    Toast.makeText(this, "请至少一种询价商品进行报价！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Every qualification entry must carry an uploaded URL. One missing image blocks
                // the whole submission.
                for (int i = 0; i < this.qualifications.size(); ++i) {
                    String url = this.qualifications.get(i).getUrl();
                    if (url == null || url.length() == 0) {
                        Toast.makeText(this, "请上传资质要求", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                String telephone = "";
                String contactName = this.contactNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(contactName)) {
                    Toast.makeText(this, "联系人不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The contact name may contain only ASCII letters and characters in the CJK range
                // in the pattern. An empty string would match, but it was already rejected above.
                boolean valid = AppUtils.matchesPattern(contactName, "^[A-Za-z一-龥a]*$");
                if (!valid) {
                    Toast.makeText(this, "联系人只能输入中/英文！", Toast.LENGTH_SHORT).show();
                    return;
                }

                String contactMobile = this.contactMobileEdit.getText().toString();
                if (TextUtils.isEmpty(contactMobile)) {
                    Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                valid = AppUtils.isPhoneNumber(contactMobile);
                if (!valid) {
                    Toast.makeText(this, "手机号码不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The landline fields are checked only if at least one of the three is filled. A
                // fully empty landline leaves telephone as "".
                String contactTelAreaCode = this.contactTelAreaCodeEdit.getText().toString();
                String contactTelPhone = this.contactTelPhoneEdit.getText().toString();
                String contactTelExtensionNumber = this.contactTelExtensionEdit.getText().toString();
                // A landline needs both area code and number; the extension is optional
                if (!TextUtils.isEmpty(contactTelAreaCode) || !TextUtils.isEmpty(contactTelPhone) || !TextUtils.isEmpty(contactTelExtensionNumber)) {
                    if (TextUtils.isEmpty(contactTelAreaCode) && !TextUtils.isEmpty(contactTelPhone)) {
                        Toast.makeText(this, "固定电话格式不正确！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!TextUtils.isEmpty(contactTelAreaCode) && TextUtils.isEmpty(contactTelPhone)) {
                        Toast.makeText(this, "固定电话格式不正确！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(contactTelAreaCode) && TextUtils.isEmpty(contactTelPhone) && !TextUtils.isEmpty(contactTelExtensionNumber)) {
                        Toast.makeText(this, "固定电话格式不正确！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The landline is joined with hyphens. For example, area "010" and number
                    // "1234567" give "010-1234567", and with extension "88" the result is
                    // "010-1234567-88".
                    telephone = contactTelAreaCode + "-" + contactTelPhone;
                    if (!TextUtils.isEmpty(contactTelExtensionNumber)) {
                        telephone = telephone + "-" + contactTelExtensionNumber;
                    }
                }

                // The progress dialog is shown before the request is sent. Dismissing it is left
                // to the response listener.
                this.waitDialog.show();
                if (this.isNewQuote) {
                    this.addQuotation(this.shopId, this.inquiryId, this.userId, contactMobile, contactName, telephone);
                } else {
                    this.updateQuotation(this.shopId, this.inquiryId, this.userId, contactMobile, contactName, telephone, this.quotationId);
                }
                break;
            case com.brarirex.R.id.layout_good:
                // Opens the goods picker with request code 0. Its result fills the current row's
                // goods in onActivityResult.
                Intent intent = new Intent(this, ProductNameActivity.class);
                this.startActivityForResult(intent, 0);
        }

    }

    /**
     * Builds and posts a new quote. goodsList holds one entry per row in row order: saved rows
     * carry their values, and unsaved rows send empty strings. Each entry carries the inquiry
     * line's itemNo, so the server can match entries to inquiry lines. The response goes to
     * QuoteSubmitListener.
     */
    public void addQuotation(String shopId, String inquiryId, String userId, String phoneNumber, String name, String tell) {
        JSONObject bo = new JSONObject();

        try {
            JSONArray goodsArray = new JSONArray();
            int i;
            CommitQuoteBean quoteItem;
            JSONObject goodObj;
            for (i = 0; i < this.quotedItems.size(); ++i) {
                quoteItem = this.quotedItems.get(i);
                goodObj = new JSONObject();
                if (quoteItem.isCommit()) {
                    goodObj.put("goodsName", quoteItem.getGoodsName());
                    goodObj.put("goodsPrice", quoteItem.getGoodsPrice());
                    goodObj.put("goodsNum", quoteItem.getGoodsNum());
                    goodObj.put("goodsId", quoteItem.getGoodsId());
                    goodObj.put("skuId", quoteItem.getSkuId());
                    goodObj.put("itemNo", this.inquiryProducts.get(i).getItemNo());
                    goodObj.put("goodsUnit", quoteItem.getGsUnitName());
                } else {
                    goodObj.put("goodsName", "");
                    goodObj.put("goodsPrice", "");
                    goodObj.put("goodsNum", "");
                    goodObj.put("goodsId", "");
                    goodObj.put("skuId", "");
                    goodObj.put("goodsUnit", "");
                    goodObj.put("itemNo", this.inquiryProducts.get(i).getItemNo());
                }

                goodsArray.put(goodObj);
            }

            JSONArray qualArray = new JSONArray();

            // Each qualification bean is renumbered in place to its list position before it is
            // serialized, so "num" always runs 0, 1, 2 and so on in current order.
            for (i = 0; i < this.qualifications.size(); ++i) {
                qualificationBean qualification = this.qualifications.get(i);
                qualification.setNum(i);
                JSONObject qualObj = new JSONObject();

                // A JSON failure on one qualification is printed and only that entry is left out.
                // The rest of the request is still built.
                try {
                    qualObj.put("url", qualification.getUrl());
                    qualObj.put("picId", qualification.getPicId());
                    qualObj.put("picName", qualification.getPicName());
                    qualObj.put("num", qualification.getNum());
                    qualArray.put(qualObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            bo.put("AR-S", "MAS-S-OPS-Inquiry");
            bo.put("AR-S-M", "addQuotation");
            bo.put("inquiryId", inquiryId);
            bo.put("userId", userId);
            bo.put("shopId", shopId);
            bo.put("contact", name);
            bo.put("phone", phoneNumber);
            bo.put("goodsList", goodsArray);
            bo.put("quaList", qualArray);
            bo.put("telphone", tell);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", bo.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new QuoteSubmitListener(this));
    }

    /**
     * Posts changes to an existing quote. Unlike addQuotation, only saved rows are sent, and they
     * are keyed by quotationBId rather than itemNo. Qualifications also carry their quaId. The
     * response goes to QuoteSubmitToSellListener.
     */
    public void updateQuotation(String shopId, String inquiryId, String userId, String phoneNumber, String name, String tell, String quotationId) {
        JSONObject bo = new JSONObject();

        try {
            JSONArray goodsArray = new JSONArray();

            int i;
            CommitQuoteBean quoteItem;
            JSONObject goodObj;
            for (i = 0; i < this.quotedItems.size(); ++i) {
                quoteItem = this.quotedItems.get(i);
                if (quoteItem.isCommit()) {
                    goodObj = new JSONObject();
                    goodObj.put("goodsName", quoteItem.getGoodsName());
                    goodObj.put("goodsPrice", quoteItem.getGoodsPrice());
                    goodObj.put("goodsNum", quoteItem.getGoodsNum());
                    goodObj.put("goodsId", quoteItem.getGoodsId());
                    goodObj.put("skuId", quoteItem.getSkuId());
                    goodObj.put("quotationBId", quoteItem.getQuotationBId());
                    goodObj.put("goodsUnit", quoteItem.getGsUnitName());
                    goodsArray.put(goodObj);
                }
            }

            JSONArray qualArray = new JSONArray();

            for (i = 0; i < this.qualifications.size(); ++i) {
                qualificationBean qualification = this.qualifications.get(i);
                qualification.setNum(i);
                JSONObject qualObj = new JSONObject();

                try {
                    qualObj.put("url", qualification.getUrl());
                    qualObj.put("picId", qualification.getPicId());
                    qualObj.put("picName", qualification.getPicName());
                    qualObj.put("num", qualification.getNum());
                    qualObj.put("quaId", qualification.getQuaId());
                    qualArray.put(qualObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            bo.put("AR-S", "MAS-S-OPS-Inquiry");
            bo.put("AR-S-M", "updateQuotation");
            bo.put("inquiryId", inquiryId);
            bo.put("userId", userId);
            bo.put("shopId", shopId);
            bo.put("contact", name);
            bo.put("phone", phoneNumber);
            // The request uses the quotationId field from the Intent.
            bo.put("quotationId", this.quotationId);
            bo.put("goodsUnit", "");
            bo.put("goodsList", goodsArray);
            bo.put("quaList", qualArray);
            bo.put("telphone", tell);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", bo.toString());
        YYRequest.post(this, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new QuoteSubmitToSellListener(this));
    }

    public void showPhotoMenu() {
        // Offers a gallery or camera choice using the two request codes. This activity is passed
        // as the PhotoResultListener so onResult can record the camera file path.
        new CommonDialog(this).showPhotoMenu(this, 1, this.REQUEST_GALLERY, this.REQUEST_CAMERA, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Fills the current row with the chosen goods' id, name, SKU descriptions and
                    // SKU id, and preloads its unit price and unit into the form. The row is not
                    // marked committed; the seller must still press save.
                    this.selectedGoods = (SearchGoodsBean) data.getSerializableExtra("good");
                    this.goodsNameText.setText(this.selectedGoods.getGsName());
                    StringBuffer skuText = new StringBuffer();
                    // Only one or two SKU descriptions are shown. A list of three or more leaves
                    // the parameter text empty, although the full list is still stored on the row.
                    if (this.selectedGoods.getSkuDesc() != null && this.selectedGoods.getSkuDesc().size() > 0) {
                        if (this.selectedGoods.getSkuDesc().size() == 1) {
                            skuText.append(this.selectedGoods.getSkuDesc().get(0));
                        }

                        if (this.selectedGoods.getSkuDesc().size() == 2) {
                            skuText.append(this.selectedGoods.getSkuDesc().get(0));
                            skuText.append(this.selectedGoods.getSkuDesc().get(1));
                        }
                    }

                    this.parameterView.setText(skuText.toString());
                    this.priceEdit.setText(this.selectedGoods.getUnitPrice());
                    this.unitView.setText(this.selectedGoods.getSkuUnit());
                    this.countEdit.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_whitbg_grayline_10dp));
                    this.priceEdit.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_whitbg_grayline_10dp));
                    this.saveButton.setTextColor(this.getResources().getColor(com.brarirex.R.color.cm_text_red));
                    this.saveButton.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.shape_corner_whitbg_redline));
                    this.quotedItems.get(this.currentIndex).setGoodsId(this.selectedGoods.getGoodsId());
                    this.quotedItems.get(this.currentIndex).setGoodsName(this.selectedGoods.getGsName());
                    this.quotedItems.get(this.currentIndex).setSkuDesc(this.selectedGoods.getSkuDesc());
                    this.quotedItems.get(this.currentIndex).setSkuId(this.selectedGoods.getSkuId());
                    return;
                // Camera result: the path recorded earlier by onResult is the only path uploaded.
                case 1201:
                    this.imagePaths.clear();
                    this.imagePaths.add(this.cameraImagePath);
                    this.uploadImages("http://files.example/file", this.imagePaths);
                    break;
                case 1202:
                    // Gallery result: the chosen local paths come back as a list under
                    // "intent_selected_picture" and replace the previous batch.
                    ArrayList localPathsList = (ArrayList) data.getSerializableExtra("intent_selected_picture");
                    this.imagePaths.clear();
                    this.imagePaths.addAll(localPathsList);
                    this.uploadImages("http://files.example/file", this.imagePaths);

            }
        }

    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public void onResult(String imagePath) {
        this.cameraImagePath = imagePath;
    }

    /**
     * Shows the loading dialog first, then hands the paths to QualificationUploadThread with this
     * activity, so uploading runs off the UI thread.
     */
    public void uploadImages(String targetUrl, List<String> localPathsList) {
        this.showLoading();
        new QualificationUploadThread(this, targetUrl, localPathsList).start();
    }

    /**
     * The dialog is built once and reused. show() runs before the window's content view is set,
     * because an AlertDialog's window is only ready to be given custom content after it is shown.
     * It is not cancelable, so the user cannot dismiss it during an upload.
     */
    public void showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = (new AlertDialog.Builder(this)).create();
            View contentView = LayoutInflater.from(this).inflate(com.brarirex.R.layout.dialog_loading, null);
            this.uploadText = (TextView) contentView.findViewById(com.brarirex.R.id.upload);
            this.loadingDialog.show();
            this.loadingDialog.getWindow().setContentView(contentView);
            this.loadingDialog.setCancelable(false);
        }

    }

    /**
     * Does nothing if showLoading has never run.
     */
    public void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.cancel();
        }

    }

    /**
     * uploadText exists only after showLoading has built the dialog, so this must not be called
     * before the first upload starts.
     */
    public void setUploadText(String message) {
        this.uploadText.setText(message);
    }

    public int getQualificationIndex() {
        return this.qualificationIndex;
    }

    public void setQualificationIndex(int qualificationIndex) {
        this.qualificationIndex = qualificationIndex;
    }
}
