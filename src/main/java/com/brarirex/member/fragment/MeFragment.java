/*
 * Drives a member profile screen: a header with avatar and login name, five order-status shortcuts
 * with count badges, and a grid fed by MeGridAdapter. onCreate prepares the "userInit" preference
 * store and image options. createContentView inflates and binds the views once and caches them.
 * onResume rereads the preferences on every resume to choose between the logged-out, buyer
 * (roleMode 0) and seller (roleMode 1) layouts, and requests order counts. Shortcut clicks go
 * through UserAuthRequester.checkUserAuth with a request code that onResult maps back to an order,
 * refund or photo screen. Avatar changes run camera or album, then crop, then upload, through
 * onActivityResult.
 */
package com.brarirex.member.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarirex.bean.PushReFreshBean;
import com.brarirex.callback2.MessageListener;
import com.brarirex.fragment.BaseFragment;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.member.adapter.MeGridAdapter;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.orders.activity.MyOrderAllActivity;
import com.brarirex.orders.activity.MyOrderSellAllActivity;
import com.brarirex.orders.after.activity.RefundActivity;
import com.brarirex.receiver.PushInformationListener;
import com.brarirex.util.CommonUtils;
import com.brarirex.util.DensityUtils2;
import com.brarirex.util.ResultCallback;
import com.brarirex.util.UserAuthRequester;
import com.brarirex.view.CircleImageView;
import com.brarirex.view.GridViewNoScroll;
import com.galnovex.sns.im.util.common.ToastUtil;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.utils.MSharedPreferences;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ResultCallback for UserAuthRequester checks and as the PushInformationListener
 * that createContentView registers. Its onClick overrides BaseFragment's for the five order
 * shortcuts.
 */
public class MeFragment extends BaseFragment implements ResultCallback, PushInformationListener {
    /**
     * Count texts for the five shortcuts; onResume sets each to "0" whenever no userId is stored.
     */
    TextView unpaidCount;
    TextView undeliverCount;
    TextView unreceiveCount;
    TextView unestimateCount;
    TextView refundCount;
    MSharedPreferences userPreferences;
    /**
     * Badge images behind the counts; they are made INVISIBLE, which keeps their layout space,
     * when logged out.
     */
    ImageView unpaidBadge;
    ImageView undeliverBadge;
    ImageView unreceiveBadge;
    ImageView estimateBadge;
    ImageView refundBadge;
    private ImageButton rightIconButton;
    private ImageButton leftIconButton;
    private EditText searchEditText;
    private GridViewNoScroll gridView;
    TextView titleText;
    TextView receiveGoodsText;
    TextView finishText;
    RelativeLayout headerLayout;
    private TextView loginText;
    private RelativeLayout backgroundLayout;
    /**
     * Stored in onAttach and used for the grid adapter and loadOrderNum, so both need the fragment
     * to be attached first.
     */
    Activity activity;
    MeGridAdapter gridAdapter;
    CircleImageView headIcon;
    DisplayImageOptions headImageOptions;
    private TextView messageBubble;
    private LinearLayout paymentLayout;
    private LinearLayout consignmentLayout;
    private LinearLayout receiptLayout;
    private LinearLayout evaluateLayout;
    private LinearLayout refundLayout;
    private View rootView;
    private String loginName;
    private String memberType;
    private String iconUrl;
    private String userRole;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set in onResume from whether a userId is stored; onClick sends logged-out users to
     * LoginActivity instead of any order screen.
     */
    boolean loggedIn;
    boolean buyerMode = true;
    boolean memberTypeFlag = true;
    /**
     * 0 selects the buyer header, titles and queries, and 1 the seller ones. onResume forces 0
     * when logged out, or when the role is "0", or when there is no shopId; otherwise it keeps the
     * value it already holds.
     */
    int roleMode = 0;
    /**
     * A single reused Bundle: onClick overwrites "currentItem" before the auth check, so onResult
     * forwards the tab chosen by the latest click.
     */
    private Bundle tabArgs;
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, so they must
     * stay distinct from each other and from REQUEST_CROP.
     */
    private static final int REQUEST_CAMERA = 1010;
    private static final int REQUEST_ALBUM = 1020;
    /**
     * Computed once when the class loads; openCamera and openAlbum build their image file paths
     * inside it.
     */
    private static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private String imagePath;
    private File imageFile;
    public static final int REQUEST_CROP = 110;
    WaitProgressDialog progressDialog;
    private MessageListener messageListener;
    private MeFragment.ChatItemClickListener itemClickListener;

    public MeFragment() {
        itemClickListener = new MeFragment.ChatItemClickListener();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for later calls that need a Context before or outside getActivity, such as building
        // the grid adapter.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressDialog = new WaitProgressDialog(this.getActivity(), com.brarirex.R.string.wait_string);
        // App-private preference file that holds the login state: loginName, memberType, userRole,
        // userId, iconUrl and shopId are all read from it. It must exist before createContentView,
        // which reads iconUrl from it.
        this.userPreferences = new MSharedPreferences(this.getActivity(), "userInit", Context.MODE_PRIVATE);
        // Shows the default head icon while loading and on failure, caches in memory and on disk,
        // and decodes as RGB_565, which uses 2 bytes per pixel and drops alpha.
        this.headImageOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(com.brarirex.R.drawable.me_head_user_icon).showImageOnFail(com.brarirex.R.drawable.me_head_user_icon).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        this.tabArgs = new Bundle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @SuppressLint(value = {"ResourceAsColor"})
    public void onResume() {
        // Reread on every resume so that logins, logouts or profile edits made on other screens
        // appear when the user returns.
        this.loginName = this.userPreferences.getString("loginName", "点击此处登录");
        this.memberType = this.userPreferences.getString("memberType", "");
        this.userRole = this.userPreferences.getString("userRole", "");
        String userId = this.userPreferences.getString("userId", "");
        this.iconUrl = this.userPreferences.getString("iconUrl", "");
        // The avatar URL is used only when a user id exists and the URL is neither empty nor the
        // literal text "null"; in every other case the bundled default icon is shown.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(this.iconUrl) && !"null".equals(this.iconUrl)) {
            this.imageLoader.displayImage(this.iconUrl, this.headIcon, this.headImageOptions);
        } else {
            this.headIcon.setImageResource(com.brarirex.R.drawable.me_head_user_icon);
        }

        // No stored userId means logged out: every badge is hidden, every count reads "0", the
        // unread bubble is hidden and the buyer layout is forced.
        if (TextUtils.isEmpty(userId)) {
            this.roleMode = 0;
            this.unpaidBadge.setVisibility(View.INVISIBLE);
            this.unpaidCount.setText("0");
            this.undeliverBadge.setVisibility(View.INVISIBLE);
            this.undeliverCount.setText("0");
            this.unreceiveBadge.setVisibility(View.INVISIBLE);
            this.unreceiveCount.setText("0");
            this.estimateBadge.setVisibility(View.INVISIBLE);
            this.unestimateCount.setText("0");
            this.refundBadge.setVisibility(View.INVISIBLE);
            this.refundCount.setText("0");
            this.messageBubble.setVisibility(View.INVISIBLE);
            this.loggedIn = false;
            this.loginText.setText("点击此处登录");
            this.loginText.setBackground(null);
            this.titleText.setText(com.brarirex.R.string.buyers);
            this.buyerMode = true;
        } else {
            this.loggedIn = true;
            this.loginText.setText(this.loginName);
            this.loginText.setBackgroundColor(this.getResources().getColor(com.brarirex.R.color.me_head_black_trans));
            // memberType "1" clears memberTypeFlag, and "2" sets it and appends " >" to the name;
            // any other value leaves both unchanged.
            if (this.memberType.equals("1")) {
                this.memberTypeFlag = false;
            } else if (this.memberType.equals("2")) {
                this.memberTypeFlag = true;
                this.loginText.setText(this.loginName + " >");
            }

            // A role of "0", or no shopId, always ends in the buyer view. Role "1" with a shop
            // leaves roleMode untouched, so a seller view chosen earlier survives the resume; for
            // example, userRole "1", shopId "12" and roleMode 1 keep the seller header.
            if (this.userRole.equals("0") || TextUtils.isEmpty(this.userPreferences.getString("shopId", ""))) {
                this.titleText.setText("");
                this.buyerMode = false;
                this.roleMode = 0;
                this.titleText.setText(com.brarirex.R.string.buyers);
                this.receiveGoodsText.setText("待收货");
                this.finishText.setText("待评价");
            } else if (this.userRole.equals("1")) {
                this.buyerMode = true;
            }

            // Hands the user id and messageBubble to CommonUtils.loadUnreadMessageCount.
            CommonUtils.loadUnreadMessageCount(this.getActivity(), this.userPreferences.getString("userId", ""), this.messageBubble);
        }

        // The header background, the title and the third and fourth shortcut labels follow
        // roleMode; a value other than 0 or 1 changes none of them.
        if (this.roleMode == 0) {
            this.headerLayout.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.me_head_bg_buy2));
            this.titleText.setText(com.brarirex.R.string.buyers);
            this.receiveGoodsText.setText("待收货");
            this.finishText.setText("待评价");
        } else if (this.roleMode == 1) {
            this.headerLayout.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.me_head_bg_sell2));
            this.titleText.setText(com.brarirex.R.string.seller);
            this.receiveGoodsText.setText("已发货");
            this.finishText.setText("交易完成");
        }

        // The adapter receives the final login state and role only after the header has been
        // settled.
        this.gridAdapter.setMode(this.loggedIn, this.roleMode);
        // Counts are requested only for a logged-in user; loadOrderCount picks the buyer or seller
        // query from the roleMode settled above.
        if (!TextUtils.isEmpty(this.userPreferences.getString("userId", ""))) {
            this.loadOrderCount();
        } else {
            this.unpaidBadge.setVisibility(View.INVISIBLE);
            this.unpaidCount.setText("0");
            this.undeliverBadge.setVisibility(View.INVISIBLE);
            this.undeliverCount.setText("0");
            this.unreceiveBadge.setVisibility(View.INVISIBLE);
            this.unreceiveCount.setText("0");
            this.estimateBadge.setVisibility(View.INVISIBLE);
            this.unestimateCount.setText("0");
            this.refundBadge.setVisibility(View.INVISIBLE);
            this.refundCount.setText("0");
            if (this.buyerMode && this.roleMode == 1) {
                this.titleText.setText(com.brarirex.R.string.buyers);
                this.roleMode = 0;
                this.gridAdapter.setMode(this.loggedIn, this.roleMode);
                this.headerLayout.setBackground(this.getResources().getDrawable(com.brarirex.R.drawable.me_head_bg_buy2));
                this.receiveGoodsText.setText("待收货");
                this.finishText.setText("待评价");
            }
        }

        Log.i("mefragment", "onResume");
        super.onResume();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated and bound only on the first call; later calls return the cached
        // rootView with its listeners and state intact. onResume dereferences these views, so this
        // must have run before it.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(com.brarirex.R.layout.fragment_me, container, false);
            this.messageBubble = (TextView)this.rootView.findViewById(com.brarirex.R.id.tv_message_bubble);
            this.headIcon = (CircleImageView)this.rootView.findViewById(com.brarirex.R.id.ib_head_user_icon);
            this.loginText = (TextView)this.rootView.findViewById(com.brarirex.R.id.tv_login);
            this.unpaidCount = (TextView)this.rootView.findViewById(com.brarirex.R.id.unpaidNum);
            this.undeliverCount = (TextView)this.rootView.findViewById(com.brarirex.R.id.undeliverNum);
            this.unreceiveCount = (TextView)this.rootView.findViewById(com.brarirex.R.id.unreceiveNum);
            this.unestimateCount = (TextView)this.rootView.findViewById(com.brarirex.R.id.unestimateNum);
            this.refundCount = (TextView)this.rootView.findViewById(com.brarirex.R.id.refundNum);
            this.unpaidBadge = (ImageView)this.rootView.findViewById(com.brarirex.R.id.unpaidNumBg);
            this.undeliverBadge = (ImageView)this.rootView.findViewById(com.brarirex.R.id.undeliverNumBg);
            this.unreceiveBadge = (ImageView)this.rootView.findViewById(com.brarirex.R.id.unreceiveNumBg);
            this.estimateBadge = (ImageView)this.rootView.findViewById(com.brarirex.R.id.unestimateNumBg);
            this.refundBadge = (ImageView)this.rootView.findViewById(com.brarirex.R.id.returnGoodsNumBg);
            this.headerLayout = (RelativeLayout)this.rootView.findViewById(com.brarirex.R.id.bg);
            this.iconUrl = this.userPreferences.getString("iconUrl", "");
            this.receiveGoodsText = (TextView)this.rootView.findViewById(com.brarirex.R.id.tv_receive_goods);
            this.finishText = (TextView)this.rootView.findViewById(com.brarirex.R.id.tv_finish);
            // Starts an avatar load at creation without checks; onResume reapplies it with the
            // userId and "null" checks.
            this.imageLoader.displayImage(this.iconUrl, this.headIcon, this.headImageOptions);
            this.headIcon.setOnClickListener(new MeUserInfoClickListener(this));
            this.loginText.setOnClickListener(new UserInfoClickListener(this));
            this.gridView = (GridViewNoScroll)this.rootView.findViewById(com.brarirex.R.id.gv_me);
            // The adapter starts with the login state and role current at creation; onResume later
            // updates both through setMode.
            this.gridAdapter = new MeGridAdapter(this.activity, this.loggedIn, this.roleMode);
            this.gridView.setAdapter(this.gridAdapter);
            this.titleText = (TextView)this.rootView.findViewById(com.brarirex.R.id.titleBar_text);
            this.leftIconButton = (ImageButton)this.rootView.findViewById(com.brarirex.R.id.titleBar_lefticon);
            this.rightIconButton = (ImageButton)this.rootView.findViewById(com.brarirex.R.id.titleBar_righticon);
            this.titleText.setText(com.brarirex.R.string.me_title);
            this.titleText.setOnClickListener(new SellerBuyerSwitchListener(this));
            this.rightIconButton.setOnClickListener(new InformationClickListener(this));
            this.leftIconButton.setOnClickListener(new SettingsClickListener(this));
            // bindOrderButtons must run before initListeners, which dereferences the five layouts
            // it looks up.
            this.bindOrderButtons(this.rootView);
            this.initListeners();
        }

        // the cached view may still be attached to a previous container
        ViewGroup parent = (ViewGroup)this.rootView.getParent();
        // A View can have only one parent, and adding one that still has a parent throws
        // IllegalStateException, so it is detached before being returned.
        if (parent != null) {
            parent.removeView(this.rootView);
        }

        // Registers this fragment with the PushReFreshBean singleton on every call, not only on
        // first inflation.
        PushReFreshBean.getInstance().setPushInformationTask(this);
        return this.rootView;
    }

    /**
     * Looks up the payment, consignment, receipt, evaluate and refund layouts that onClick tells
     * apart by id.
     */
    private void bindOrderButtons(View view) {
        this.paymentLayout = (LinearLayout)view.findViewById(com.brarirex.R.id.payment);
        this.consignmentLayout = (LinearLayout)view.findViewById(com.brarirex.R.id.consignment);
        this.receiptLayout = (LinearLayout)view.findViewById(com.brarirex.R.id.receipt);
        this.evaluateLayout = (LinearLayout)view.findViewById(com.brarirex.R.id.evaluate);
        this.refundLayout = (LinearLayout)view.findViewById(com.brarirex.R.id.refund);
    }

    /**
     * Routes all five shortcut clicks to this fragment's onClick.
     */
    public void initListeners() {
        this.paymentLayout.setOnClickListener(this);
        this.consignmentLayout.setOnClickListener(this);
        this.receiptLayout.setOnClickListener(this);
        this.evaluateLayout.setOnClickListener(this);
        this.refundLayout.setOnClickListener(this);
    }

    /**
     * Avatar flow: a camera result starts a crop of the saved file, an album result starts a crop
     * of the picked Uri, and a crop result shows the bitmap rounded and uploads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("Fragment已登录=============>");
        super.onActivityResult(requestCode, resultCode, data);
        Uri fileUri;
        // Camera results are handled before the null-data check because a capture written to
        // EXTRA_OUTPUT may come back with no Intent; the image is found through imagePath instead.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK && this.imagePath != null) {
                fileUri = Uri.parse("file://" + Uri.decode(this.imagePath));
                this.cropImage(fileUri);
            }
            return;
        }

        System.out.println("Fragment已登录=============>");
        // Album and crop results carry their payload in the Intent, so a missing one, such as a
        // cancelled pick, ends here.
        if (data == null) {
            return;
        }

        Bundle extras;
        Bitmap bitmap;
        switch(requestCode) {
            case REQUEST_CROP:
                if (data != null) {
                    extras = data.getExtras();
                    if (extras == null) {
                        return;
                    }

                    // The crop request set return-data with a 256x256 output, so the cropped
                    // bitmap arrives in the "data" extra.
                    bitmap = (Bitmap)extras.getParcelable("data");
                    this.headIcon.setImageBitmap(CommonUtils.toRoundBitmap(bitmap, this.getActivity()));
                    // The unrounded bitmap is the one uploaded; only the on-screen copy is made
                    // round.
                    this.uploadHeadIcon(bitmap);
                }
                break;
            case REQUEST_CAMERA:
                Uri capturedUri = Uri.parse("file://" + Uri.decode(this.imagePath));
                this.cropImage(capturedUri);
                break;
            case REQUEST_ALBUM:
                Uri pickedUri = data.getData();
                this.cropImage(pickedUri);
        }

    }

    /**
     * Saves the bitmap as "temp.jpg" through CommonUtils.saveBitmap and posts it as the "files"
     * part with OPType "1", asking for a JSON reply that UploadPictureListener receives. If saving
     * throws IOException, the trace is printed and nothing is posted.
     */
    private void uploadHeadIcon(Bitmap bitmap) {
        try {
            RequestParams params = new RequestParams();
            params.put("OPType", "1");
            params.put("files", CommonUtils.saveBitmap(this.getActivity(), bitmap, "temp.jpg"));
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            YYRequest.post(this.getActivity(), "http://server.example/file", params, headers, new UploadPictureListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a changeUserInfo call on the MAS-S-MS-User service with the user id, the member type
     * (defaulting to "1") and the new icon id. The JSON travels as the single form field "AR-WI",
     * the same envelope loadOrderCount uses. A JSONException is only printed, and the request is
     * still sent with the fields added so far.
     */
    final void updateUserIcon(String iconId) {
        JSONObject request = new JSONObject();

        try {
            request.put("AR-S", "MAS-S-MS-User");
            request.put("AR-S-M", "changeUserInfo");
            request.put("userId", this.userPreferences.getString("userId", ""));
            request.put("memType", this.userPreferences.getString("memberType", "1"));
            request.put("iconId", iconId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", request.toString());
        YYRequest.post(this.getActivity(), "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new UploadResultListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!this.loggedIn) {
            this.navigateTo(this.getActivity(), LoginActivity.class);
            Toast.makeText(this.getActivity(), "你还未进行登录，请先登录", Toast.LENGTH_SHORT).show();
        } else {
            switch(view.getId()) {
                case com.brarirex.R.id.consignment:
                    this.tabArgs.putInt("currentItem", 2);
                    break;
                case com.brarirex.R.id.evaluate:
                    this.tabArgs.putInt("currentItem", 4);
                    break;
                case com.brarirex.R.id.payment:
                    this.tabArgs.putInt("currentItem", 1);
                    break;
                case com.brarirex.R.id.receipt:
                    this.tabArgs.putInt("currentItem", 3);
                    break;
                case com.brarirex.R.id.refund:
                    // after-sales lists are checked separately and skip the order list
                    if (this.roleMode == 0) {
                        // Codes 3 and 4 make onResult open RefundActivity with isBuy true or false
                        // respectively.
                        UserAuthRequester.checkUserAuth(this.getActivity(), this.userPreferences.getString("userId", ""), "buy", "MAS-S-OMS-Order", "queryServiceList", this, 3);
                    } else {
                        UserAuthRequester.checkUserAuth(this.getActivity(), this.userPreferences.getString("userId", ""), "sell", "MAS-S-OMS-Order", "queryAftersalesList", this, 4);
                    }
                    return;
            }

            // Buyers check the "buy" permission with code 1 and sellers the "sell" permission with
            // code 2; any other roleMode sends no check.
            if (this.roleMode == 0) {
                UserAuthRequester.checkUserAuth(this.getActivity(), this.userPreferences.getString("userId", ""), "buy", "MAS-S-OMS-Order", "queryOrderList", this, 1);
            } else if (this.roleMode == 1) {
                UserAuthRequester.checkUserAuth(this.getActivity(), this.userPreferences.getString("userId", ""), "sell", "MAS-S-OMS-Order", "queryOrderList", this, 2);
            }
        }

    }

    /**
     * Sends a GET with the id appended to the path; OrderCountListener handles the reply.
     */
    public void loadOrderNum(String id) {
        YYRequest.get(this.activity, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitActionorderNum/" + id, new OrderCountListener(this));
    }

    /**
     * Buyers send queryOrderMeNum with their userId. Sellers send queryOrderStatistics with userId
     * and shopId, which defaults to "1" when absent, to a second host. For any other roleMode the
     * JSON stays empty and the first host is used. MeInfoListener receives the reply.
     */
    final void loadOrderCount() {
        JSONObject request = new JSONObject();
        String url = "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";

        try {
            if (this.roleMode == 0) {
                request.put("AR-S", "MAS-S-OMS-Order");
                request.put("AR-S-M", "queryOrderMeNum");
                request.put("userId", this.userPreferences.getString("userId", ""));
                url = "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
            } else if (this.roleMode == 1) {
                request.put("AR-S", "MAS-S-OMS-Order");
                request.put("AR-S-M", "queryOrderStatistics");
                request.put("userId", this.userPreferences.getString("userId", ""));
                request.put("shopId", this.userPreferences.getString("shopId", "1"));
                url = "http://server2.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("AR-WI", request.toString());
        YYRequest.postno(this.getActivity(), url, params, new MeInfoListener(this));
    }

    /**
     * Bottom sheet that spans the full screen width and is 170dp tall. The
     * buttons start the camera, the album, or dismiss.
     */
    private void showPhotoDialog() {
        final Dialog dialog = new Dialog(this.getActivity(), com.brarirex.R.style.my_dialog);
        dialog.setContentView(com.brarirex.R.layout.menu_photo_camera);
        Button cameraButton = (Button)dialog.findViewById(com.brarirex.R.id.bt_edit_select_camera);
        Button albumButton = (Button)dialog.findViewById(com.brarirex.R.id.bt_edit_select_photo_album);
        Button cancelButton = (Button)dialog.findViewById(com.brarirex.R.id.bt_edit_cancel);
        Window window = dialog.getWindow();
        // These attributes belong to the same window, so the width and height set below take
        // effect only through setAttributes.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        window.setGravity(Gravity.BOTTOM);
        attributes.width = CommonUtils.getScreenWidth(this.getActivity());
        attributes.height = DensityUtils2.dpToPx(this.getActivity(), 170.0F);
        window.setAttributes(attributes);
        dialog.show();
        // Listeners are attached after show; each is given this fragment and the dialog.
        cameraButton.setOnClickListener(new OpenCameraClickListener(this, dialog));
        albumButton.setOnClickListener(new OpenAlbumClickListener(this, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    /**
     * Runs only when external storage is mounted; otherwise it shows a toast. It creates an empty
     * file with a generated name under cameraDir and passes its Uri as EXTRA_OUTPUT so the camera
     * writes there, keeping imagePath for onActivityResult. A failed createNewFile is only
     * printed, and the camera still launches.
     */
    protected void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.imageFile = new File(cameraDir, CommonUtils.createImageFileName());
            this.imagePath = this.imageFile.getAbsolutePath();

            try {
                this.imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.imageFile));
            this.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this.getActivity(), "没有SD卡!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens a picker over the external image collection; onActivityResult crops the Uri returned
     * in the result's data.
     */
    protected void openAlbum() {
        this.imageFile = new File(cameraDir, CommonUtils.createImageFileName());
        this.imagePath = this.imageFile.getAbsolutePath();
        Intent intent = new Intent(Intent.ACTION_PICK, (Uri) null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Requests a square 1:1 crop scaled to 256x256 and returned inline as a bitmap, reported under
     * REQUEST_CROP.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("return-data", true);
        this.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Callback for UserAuthRequester checks. On success the code picks the screen: 1 buyer orders
     * and 2 seller orders, both with tabArgs under "me365"; 3 and 4 RefundActivity as buyer or
     * seller; 5 the photo dialog. On failure the message appears as a long toast, and unknown
     * codes do nothing.
     */
    @Override
    public void onResult(boolean success, String message, int requestCode) {
        if (success) {
            Intent intent;
            switch(requestCode) {
                case 1:
                    this.navigateToWithExtras(MyOrderAllActivity.class, "me365", this.tabArgs);
                    break;
                case 2:
                    this.navigateToWithExtras(MyOrderSellAllActivity.class, "me365", this.tabArgs);
                    break;
                case 3:
                    intent = new Intent(this.getActivity(), RefundActivity.class);
                    intent.putExtra("isBuy", true);
                    this.startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(this.getActivity(), RefundActivity.class);
                    intent.putExtra("isBuy", false);
                    this.startActivity(intent);
                    break;
                case 5:
                    this.showPhotoDialog();
            }
        } else {
            ToastUtil.showLong(this.getActivity(), message);
        }

    }

    @Override
    public void initData() {
    }

    @Override
    public void refresh() {
        if (this.messageBubble != null) {
            this.messageBubble.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens ChatActivity for the fixed group id "Sky" on any item click.
     */
    private class ChatItemClickListener implements AdapterView.OnItemClickListener {
        private ChatItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(MeFragment.this.getActivity(), ChatActivity.class);
            intent.putExtra("EXTRA_CHAT_GROUP_ID", "Sky");
            MeFragment.this.startActivity(intent);
        }
    }
}
