/*
 * Shows one information page in a WebView inside a bottom MenuDrawer and offers sharing and
 * favouriting around it. onCreate reads the page address from the intent and builds the drawer,
 * which also sets the content layout, before the base class setup runs. initViews, initData and
 * initListeners fill the title bar, configure and load the WebView, and wire clicks. Clicks open
 * or close the drawer, post an addFavorite request, or open the share panel for the page. The
 * share popup and its hide animation are coordinated with PopupBackgroundClickListener and
 * PopupDismissListener through the sharePopup field.
 */
package com.brarirex.homepager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.util.DensityUtils2;
import com.brarirex.view.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yy.andui.menu.menudrawer.MenuDrawer;
import com.yy.andui.menu.menudrawer.Position;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情的入口activity
 */
public class MessageDetailActivity extends BaseActivity {
	private WebView webView;
	private MenuDrawer menuDrawer;
	private String url;
	private Button cancelButton;
	private LinearLayout collectLayout;
	private TextView shareText;
	/**
	 * Set only by addFavorite from prefs; judgeFavorite sends whatever value this field holds at
	 * that moment.
	 */
	private String userId;

	private ImageView rightIcon;
	/**
	 * Package-private so PopupDismissListener can check and dismiss the popup once the hide
	 * animation ends.
	 */
	PopupWindow sharePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The same url extra is loaded into the WebView and used as the link in the share card.
		url = getIntent().getStringExtra("url");
		// initMenu sets the content view through the drawer and finds collectLayout; collectLayout
		// must be found before initListeners registers its click listener on it.
		initMenu();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		TitleBar.getInstance().init(MessageDetailActivity.this);
		TitleBar.getInstance().showLeftRightTitle();
		TitleBar.getInstance().setTitle("资讯详情");
		TitleBar.getInstance().setRightBackground(
				R.drawable.selector_message_state);
		rightIcon = TitleBar.getInstance().getRightImage();
		// The drawer-opening icon starts hidden, and the share text set up in initData is shown in
		// the title bar's right slot instead.
		rightIcon.setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	@Override
	public void initData() {
		webView = (WebView) findViewById(R.id.wv_message_detail);
		shareText = (TextView) findViewById(R.id.tv_title_activity_right_tv);
		shareText.setText("分享");
		shareText.setVisibility(View.VISIBLE);
		shareText.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.bt_cancel);
		WebSettings settings = webView.getSettings();
		// 设置支持javascript脚本
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		// Wide viewport together with overview mode lets a page wider than the screen load zoomed
		// out to fit its width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		webView.loadUrl(url);
		// The client returns false from shouldOverrideUrlLoading, so links tapped in the page load
		// inside this WebView.
		webView.setWebViewClient(new MessageWebViewClient(MessageDetailActivity.this));
	}

	@Override
	public void initListeners() {
		rightIcon.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// rightIcon is matched by reference before the id switch, because it is not one of the ids
		// handled below.
		if (v.equals(rightIcon)) {
			menuDrawer.openMenu();
		} else {
			switch (v.getId()) {
			case R.id.bt_cancel:
				menuDrawer.closeMenu();
				break;
			case R.id.ll_collect:
				this.addFavorite();
				break;
			case R.id.tv_title_activity_right_tv:
				// The share card uses the intent's address as its link, the page's current title,
				// the app logo as thumbnail, and the page's original URL as description; the panel
				// offers the three listed platforms.
				UMWeb web = new UMWeb(url);
				web.setTitle(webView.getTitle());
				web.setThumb(new UMImage(this, R.drawable.logo_icon));
				web.setDescription(webView.getOriginalUrl());
				
				 new ShareAction(this).withMedia(web)
							.setDisplayList(com.umeng.socialize.bean.SHARE_MEDIA.SINA,
									com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
									com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)
							.setCallback(new ShareResultListener(this))
							.open();
			default:
				break;
			}
		}
	}

	private void addFavorite() {
		// userId is read again on each add, so the value stored in prefs at click time is the one
		// sent.
		userId = prefs.getString("userId", "");
		JSONObject params = new JSONObject();

		try {
			params.put("AR-S", "MAS-S-IS-INFOS");
			params.put("AR-S-M", "addFavorite");
			params.put("userId", userId);
			params.put("typePK", "u5");
			params.put("type", "3");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams mRequestparams = new RequestParams();
		// The whole JSON command travels as the single form field AR-WI; the other requests in
		// this package build it the same way.
		mRequestparams.put("AR-WI", params.toString());

		// The reply goes to AddFavoriteListener, which only shows a toast; nothing on this screen
		// changes after the request.
		YYRequest.post(
				this,
				"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				mRequestparams, new AddFavoriteListener(this));
	}

	/**
	 * Sends the same command as addFavorite but with method judgeFavorite; JudgeFavoriteListener
	 * reads retDatas from the reply to tell whether the item is already kept.
	 */
	void judgeFavorite() {
		JSONObject params = new JSONObject();

		try {
			params.put("AR-S", "MAS-S-IS-INFOS");
			params.put("AR-S-M", "judgeFavorite");
			params.put("userId", userId);
			params.put("typePK", "u5");
			params.put("type", "3");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestParams mRequestparams = new RequestParams();
		mRequestparams.put("AR-WI", params.toString());

		YYRequest.post(
				this,
				"http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
				mRequestparams, new JudgeFavoriteListener(this));
	}

	private void initMenu() {
		// 335 dp is converted to pixels for the current screen density and used as the menu's size
		// along the bottom edge it slides from.
		int horizontalScrollView = DensityUtils2.dpToPx(
				getApplicationContext(), 335.0F);
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.OVERLAY,
				Position.BOTTOM);
		// The drawer inflates both the content and menu layouts, so the findViewById call below
		// works only after these calls.
		menuDrawer.setContentView(R.layout.activity_message_detail);
		menuDrawer.setMenuView(R.layout.message_share);
		menuDrawer.setDropShadowEnabled(false);
		// Swipes do not open the drawer; only the clicks handled in onClick open and close it.
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		menuDrawer.setMenuSize(horizontalScrollView);
		collectLayout = (LinearLayout) findViewById(R.id.ll_collect);

	}

	public void showSharePopup() {
		// The panel slides up from one own height below its resting place (y from 1 to 0 relative
		// to itself) over 300 ms while the backdrop fades in.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		animation.setInterpolator(new DecelerateInterpolator());
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(300);
		View popupView = View.inflate(MessageDetailActivity.this,
				R.layout.popup_share, null);
		// A full-screen popup anchored at the WebView's top-left corner; being focusable and
		// outside-touchable, it takes key and touch input while shown.
		sharePopup = new PopupWindow(popupView,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.showAtLocation(webView, Gravity.LEFT | Gravity.TOP,
				0, 0);
		RelativeLayout mainLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_main);
		LinearLayout popupLayout = (LinearLayout) popupView
				.findViewById(R.id.ll_popup);
		// 触发蒙板动画
		mainLayout.startAnimation(alphaAnimation);
		// 触发菜单显示动画
		popupLayout.startAnimation(animation);
		// Tapping the backdrop calls hidePopup with these same two views, so they can be animated
		// out.
		mainLayout.setOnClickListener(new PopupBackgroundClickListener(
				this, mainLayout, popupLayout));
	}

	public void hidePopup(RelativeLayout mainLayout,
			LinearLayout popupLayout) {
		// This reverses the show animation: y moves from 0 to 1 own height, so the panel slides
		// down out of view while the backdrop fades from 1 to 0.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		animation.setDuration(300);
		animation.setInterpolator(new DecelerateInterpolator());
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(300);
		// 触发蒙板动画
		mainLayout.startAnimation(alphaAnimation);
		// 触发菜单隐藏动画
		popupLayout.startAnimation(animation);
		// PopupDismissListener dismisses sharePopup when the slide ends, so the window stays open
		// until the hide animation has played.
		animation.setAnimationListener(new PopupDismissListener(this));
	}

	public void onPopupHidden() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded to the share SDK, so it can complete shares that come back
		// through another activity.
		UMShareAPI.get(MessageDetailActivity.this).onActivityResult(
				requestCode, resultCode, data);

	}

}
