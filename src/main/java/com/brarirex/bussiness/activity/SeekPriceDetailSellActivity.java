/*
 * Shows one inquiry to a seller. It reads the stored user and shop ids, and the inquiry id and
 * list flag from the launching intent. It then posts a detail query and renders a
 * SeekPriceDetailSellBean into the header, product list, terms, qualification text, favorite
 * button and buyer company card. The products and qualifications lists are created once and handed
 * to SeekPriceDetailSellAdapter, so showDetail refreshes them in place rather than replacing the
 * adapter. The favorited flag set by showDetail decides whether a tap posts a cancel or an add
 * request. Each server call puts a JSON object naming a service and method into the single AR-WI
 * form field and posts it with a listener given this activity.
 */
package com.brarirex.bussiness.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.SeekPriceDetailSellBean;
import com.brarirex.bean.qualificationBean;
import com.brarirex.bussiness.adapter.SeekPriceDetailSellAdapter;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.view.ListViewMesure;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeekPriceDetailSellActivity extends BaseActivity implements OnClickListener{
    
    private RelativeLayout lineLayout;
    private View quoteLine;
    
    private TextView titleView;//询价单标题
    private ImageView backButton;//返回按钮
    
    private LinearLayout topLayout; //顶部布局
    private TextView quotedCountView; //报价数量
    private TextView dateView; //询价日期
    
    private ListViewMesure goodsListView; //产品列表
    
    TextView collectionView; //收藏
    private TextView deadlineView; //询价截止日期
    private TextView addrView; //收货地址
    private TextView invoiceView; //发票
    private TextView supplementaryView; //补充说明
    private TextView publicationRangeView; //发布范围
    private TextView qualificationView;
    
    //公司相关信息
    private ImageView companyHeadView;//公司头像
    private TextView companyNameView;//公司名称
    private ImageView companyLevelView;//公司等级
    private TextView companyCategoryView;//公司品类
    private ImageView imIcon; //IM聊天图标
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions;
    private TextView stateView; //询价状态
    
    /**
     * Starts empty and is given to the adapter at construction; product rows arrive later through
     * updateProducts in showDetail.
     */
    private List<SeekPriceDetailSellBean.Product> products = new ArrayList<SeekPriceDetailSellBean.Product>();
    private SeekPriceDetailSellAdapter goodsAdapter;
    
    private MSharedPreferences preferences;
    private String userId;//用户Id
    private String shopId; //店铺Id
    private String inquiryId; //询价单id
    private String title; //询价单标题
    SeekPriceDetailSellBean detailBean; //用于加入IM聊天的询价单信息
    
    /**
     * Mirrors the favorite state last shown by showDetail; onClick uses it to choose between
     * cancelFavorite and addFavorite.
     */
    boolean favorited = false; //是否已经收藏
    WaitProgressDialog waitDialog;
    
    /**
     * Passed to the adapter together with the product list; only statuses 7 and 8 in showDetail
     * set it to false, and no code in this class sets it back to true.
     */
    private boolean quotable = true; //默认可报价
    private View lineMargin; //分割线
    private View lineMatch; //分割线
    
    /**
     * Read from the intent extra fromFlag, defaulting to 0, and handed to the adapter unchanged.
     */
    private int fromFlag = 0; //来自哪个列表
    /**
     * Shared with the adapter by reference; showDetail clears and refills this same list from the
     * bean's qualification names.
     */
    private List<qualificationBean> qualifications = new ArrayList<qualificationBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_seek_price_detail_sell);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // findViews has to bind every widget before afterInitViews runs, and before initData uses
        // goodsListView.
        findViews();
        afterInitViews();
    }

    @Override
    public void initData() {
        waitDialog = new WaitProgressDialog(this, R.string.wait_string);
        
        // The same placeholder is used for loading, failure and an empty URI. RGB_565 stores 2
        // bytes per pixel instead of the 4 of ARGB_8888, which halves the memory used by the
        // company logo.
        imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.no_image_default) // 设置图片在下载期间显示的图片
        .showImageOnFail(R.drawable.no_image_default) // 设置图片加载/解码过程中错误时候显示的图片
        .showImageForEmptyUri(R.drawable.no_image_default)// 设置图片Uri为空或是错误的时候显示的图片
        .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
        .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
        
        // 获取本地userId
        preferences = new MSharedPreferences(SeekPriceDetailSellActivity.this, 
                "userInit", Context.MODE_PRIVATE);
        // Both ids default to the empty string when absent. An empty userId later blocks the
        // detail request and sends favorite and chat taps to the login screen.
        userId = preferences.getString("userId", "");
        shopId = preferences.getString("shopId", ""); 
        // inquiryId is null if the extra is missing. requestAreaList still sends it, while onClick
        // refuses to favorite a null or empty id.
        inquiryId = getIntent().getStringExtra("inquiryId");
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        
        goodsAdapter = new SeekPriceDetailSellAdapter(this, products, fromFlag, qualifications);
        goodsListView.setAdapter(goodsAdapter);
        
        // The detail query fires only after the adapter is attached, so the list can be filled in
        // place when data arrives.
        requestAreaList(); 
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        imIcon.setOnClickListener(this);
    }
    
    /**
     * 绑定界面控件
     */
    public void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.btn_back);
        
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        quotedCountView = (TextView) findViewById(R.id.quoted_count);
        dateView = (TextView) findViewById(R.id.date);
        
        goodsListView = (ListViewMesure) findViewById(R.id.goods_list);
        
        deadlineView = (TextView) findViewById(R.id.deadline);
        addrView = (TextView) findViewById(R.id.addr);
        invoiceView = (TextView) findViewById(R.id.invoice);
        supplementaryView = (TextView) findViewById(R.id.supplementary);
        publicationRangeView = (TextView) findViewById(R.id.publication_range);
        lineMargin = findViewById(R.id.line_margin);
        lineMatch = findViewById(R.id.line_match);
        collectionView = (TextView) findViewById(R.id.collection);
        lineLayout = (RelativeLayout) findViewById(R.id.line_layout);
        quoteLine = findViewById(R.id.quote_line);
        
        companyHeadView = (ImageView) findViewById(R.id.company_head);
        companyNameView = (TextView) findViewById(R.id.company_name);
        companyLevelView = (ImageView) findViewById(R.id.company_level);
        companyCategoryView = (TextView) findViewById(R.id.company_category);
        imIcon = (ImageView) findViewById(R.id.iv_im);
        stateView = (TextView) findViewById(R.id.tv_state);
        qualificationView = (TextView) findViewById(R.id.qualification);
    }
    
    /**
     * 展示采购单详情
     */
    @SuppressWarnings("deprecation")
    public void showDetail(SeekPriceDetailSellBean seekPriceDetailSellBean) {
        // Maps status codes to labels; codes with no case, such as 6, leave the label unchanged.
        // This runs before updateProducts below so that the adapter receives the quotable value
        // for this status.
        int inquiryStatus = seekPriceDetailSellBean.getInquiryStatus();
        switch (inquiryStatus) {
            case 1:
                stateView.setText("待审核");
                break;
            case 2:
                stateView.setText("报价中");
                break;
            case 3:
                stateView.setText("已截止");
                break;
            case 4:
                stateView.setText("已撤销");
                break;
            case 5:
                stateView.setText("审核未通过");
                break;
            case 7:
                quotable = false;
                stateView.setText("已失效");
                break;
            case 8:
                quotable = false;
                stateView.setText("已冻结");
                break;
            default:
                break;
        }
        
        title = seekPriceDetailSellBean.getTitle();
        titleView.setText(seekPriceDetailSellBean.getTitle());
        // The list is rebuilt on every call so repeated calls do not duplicate entries; a null
        // qualification list leaves it empty. The adapter receives it before updateProducts.
        qualifications.clear();
        for (int i=0; seekPriceDetailSellBean.getQuaList() != null && i<seekPriceDetailSellBean.getQuaList().size(); i++) {
        	qualificationBean bean = new qualificationBean();
        	bean.setPicName(seekPriceDetailSellBean.getQuaList().get(i));
        	qualifications.add(bean);
        }
        goodsAdapter.setQualifications(qualifications);
        goodsAdapter.updateProducts(seekPriceDetailSellBean.getGoodsList(), quotable);
        deadlineView.setText("截止日期:" + seekPriceDetailSellBean.getInquiryEndDate());
        addrView.setText("收货地:" + seekPriceDetailSellBean.getReceiveAddress());
        supplementaryView.setText("补充说明:" + seekPriceDetailSellBean.getAddedInstructions());
        quotedCountView.setText("全部报价" + seekPriceDetailSellBean.getQuotationCount() + "条");
        publicationRangeView.setText("发布范围:" + seekPriceDetailSellBean.getRange());
        // For example, names A and B give the header line, then 资质1、A and 资质2、B on separate lines
        // with no trailing newline. When the list is null or empty, the view keeps whatever text
        // it already had.
        if (seekPriceDetailSellBean.getQuaList() != null && seekPriceDetailSellBean.getQuaList().size() > 0) {
        	int listSize = seekPriceDetailSellBean.getQuaList().size();
        	StringBuffer strBuf = new StringBuffer();
        	strBuf.append("资质要求：\n");
        	for (int i=0; i<listSize; i++) {
        		strBuf.append("资质" + (i+1) + "、" + seekPriceDetailSellBean.getQuaList().get(i));
        		if (i != listSize-1) {
        			strBuf.append("\n");
        		}
        	}
        	qualificationView.setText(strBuf.toString());
        }
        
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set to the drawable's minimum size. The icon, text and favorited flag change
        // together, so the next tap sends the matching request.
        if (seekPriceDetailSellBean.isFavoriteinq()) {
        	Drawable drawable = getResources().getDrawable(R.drawable.collected);
        	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
        	collectionView.setCompoundDrawables(drawable, null, null, null);
        	collectionView.setText("取消收藏");
        	favorited = true;
        } else {
        	Drawable drawable = getResources().getDrawable(R.drawable.nocollect);
        	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
        	collectionView.setCompoundDrawables(drawable, null, null, null);
        	collectionView.setText("收藏");
        	favorited = false;
        }
        
        // Codes 1 to 3 select a label; any other value leaves invoiceView as it is.
        switch (seekPriceDetailSellBean.getInvoiceType()) {
        case 1:
            invoiceView.setText("发票要求:普通发票");
            break;
        case 2:
            invoiceView.setText("发票要求:增值税发票");
            break;
        case 3:
            invoiceView.setText("发票要求:无需发票");
            break;
        default:
            break;
        }
        // With no InquiryVO, the company card keeps whatever its layout shows by default.
        SeekPriceDetailSellBean.InquiryVO inquiryVO = seekPriceDetailSellBean.getInquiryVO();
        if (inquiryVO != null) {
            companyNameView.setText(inquiryVO.getInquiryName()); //买方公司名
            companyCategoryView.setText("经营品类：" + inquiryVO.getProcurementCategory());
            imageLoader.displayImage(inquiryVO.getLogoUrl(), companyHeadView, imageOptions);
            // Exact, case-sensitive matches of V1 through V15 pick the gy_v1 to gy_v15 badges. A
            // null level, or any other string such as v3 or V16, leaves the badge background
            // unchanged.
            String buyLevel = inquiryVO.getInquiryBuyLevel();
            if (buyLevel != null) {
            	if (buyLevel.equals("V1")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v1));
            	} else if (buyLevel.equals("V2")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v2));
            	} else if (buyLevel.equals("V3")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v3));
            	} else if (buyLevel.equals("V4")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v4));
            	} else if (buyLevel.equals("V5")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v5));
            	} else if (buyLevel.equals("V6")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v6));
            	} else if (buyLevel.equals("V7")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v7));
            	} else if (buyLevel.equals("V8")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v8));
            	} else if (buyLevel.equals("V9")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v9));
            	} else if (buyLevel.equals("V10")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v10));
            	} else if (buyLevel.equals("V11")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v11));
            	} else if (buyLevel.equals("V12")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v12));
            	} else if (buyLevel.equals("V13")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v13));
            	} else if (buyLevel.equals("V14")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v14));
            	} else if (buyLevel.equals("V15")) {
            		companyLevelView.setBackground(getResources().getDrawable(R.drawable.gy_v15));
            	}
            }
        }
    }
    
    /**
     * 请求询价单详情
     */
    @Override
    public void requestAreaList() {
        // Without a stored userId this only shows a toast and sends nothing, so the detail fields
        // stay unfilled.
        if (userId == null || userId.length() == 0) {
            Toast.makeText(SeekPriceDetailSellActivity.this, "请登录之后查看", Toast.LENGTH_SHORT).show();
            return;
        }
        // AR-S and AR-S-M name the service and its method. A JSONException from put is only
        // printed, and the request is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-Inquiry");
            object.put("AR-S-M", "queryInquiryDetail");
            object.put("userId", userId);
            object.put("shopId", shopId);
            object.put("inquiryId", inquiryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        // The whole payload travels as the single AR-WI form field; the reply is handed to
        // SeekPriceDetailSellRequestListener, which is built with this activity.
        YYRequest.post(this, "http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new SeekPriceDetailSellRequestListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.btn_back:
            SeekPriceDetailSellActivity.this.finish();
            break;
        case R.id.collection:
            // If the user is not logged in, this opens LoginActivity with request code 1 instead
            // of posting anything.
            if (TextUtils.isEmpty(userId)) {
                Toast.makeText(this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
            } else {
                // A missing inquiry id cannot be favorited, so the tap ends with an error toast.
                if (inquiryId == null || inquiryId.length() == 0) {
                    Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (favorited) {
                    cancelFavorite(inquiryId);
                } else {
                    addFavorite(inquiryId);
                }
            }
            break;
        case R.id.iv_im:
            if (TextUtils.isEmpty(userId)) {
                Toast.makeText(this, "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
            } else {
                // detailBean supplies the inquiry's IM id; while it is null, chat is refused with
                // a toast.
                if (detailBean != null) {
                    ChatActivity.launch(this, detailBean.getInquiryImId(), null, 0);
                } else {
                    Toast.makeText(this, "请求数据失败,暂不能聊天", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Returns the id read from the intent in initData; it is null before initData runs or when the
     * extra is absent.
     */
    public String getInquiryId() {
        return inquiryId;
    }
    
    /**
     * Null until showDetail stores the bean's title.
     */
    public String getInquiryTitle() {
        return title;
    }
    
    /**
     * Shows the wait dialog, then posts cancelFavoriteinq with type 2 and the given id; the reply
     * goes to SeekPriceDetailSellUncollectListener. It differs from addFavorite only in the method
     * name and the listener.
     */
    private void cancelFavorite(String id) {
        waitDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-Inquiry");
            object.put("AR-S-M", "cancelFavoriteinq");
            object.put("userId", userId);
            object.put("shopId", shopId);
            object.put("type", "2");
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        
        params.put("AR-WI", object.toString());
        YYRequest.post(SeekPriceDetailSellActivity.this, "http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new SeekPriceDetailSellUncollectListener(this));
    }

    /**
     * Posts favoriteinq with the same fields as cancelFavorite; the reply goes to
     * SeekPriceDetailSellCollectListener.
     */
    private void addFavorite(String id) {
        waitDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("AR-S", "MAS-S-OPS-Inquiry");
            object.put("AR-S-M", "favoriteinq");
            object.put("userId", userId);
            object.put("shopId", shopId);
            object.put("type", "2");
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("AR-WI", object.toString());
        YYRequest.post(SeekPriceDetailSellActivity.this, "http://mas2.shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new SeekPriceDetailSellCollectListener(this));
    }
    
}
