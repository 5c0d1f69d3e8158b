/*
 * Runs one conversation screen. onCreate reads the chat id and type from the intent, wires the
 * input bar and panels to listener objects that reach back into this class's package-private
 * fields and methods, and loads stored messages on a background thread whose result list is
 * applied through messageHandler. The static launch helpers build the starting intent, encoding an
 * order, return, refund or goods item as share extras, which onCreate sends once as the opening
 * message. A receiver registered in onCreate and unregistered in onDestroy reloads the list on
 * store broadcasts. Voice notes are recorded between startRecording and stopRecordingAndSend, and
 * picked photos or files come back through onActivityResult.
 */
package com.brarirex.im.sns.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.SimpleTopbarActivity;
import com.brarirex.applicationmanager.ApplicationEx;
import com.brarirex.bean.GoodsDetailBean;
import com.brarirex.bean.MyOrderDetailsBean;
import com.brarirex.bean.RefundBeanList;
import com.brarirex.bean.ReturnGoodsBean;
import com.brarirex.bean.SellerRefundDetailBean;
import com.brarirex.bean.SellerReturnGoodDetailBean;
import com.brarirex.im.sns.chat.adapter.ChatMessageAdapter;
import com.brarirex.file.FileItem;
import com.brarirex.view.CommonDialog;
import com.brarirex.view.dialog.ChatInfoButton;
import com.brarirex.view.emoji.view.EmojiKeyboard;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYChatGroup;
import com.galnovex.sns.im.entity.album.YYPhotoItem;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.core.YYIMDBNotifier;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.utils.MSharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One conversation: the stored messages of a chat id, the input bar (text, emoji, voice, attachments)
 * and, when opened about an order, return, refund or with a greeting, that first message.
 */
public class ChatActivity extends SimpleTopbarActivity {
	/**
	 * Intent extra keys. The recent-chat and roster screens put the first two as literal strings,
	 * so these values must not change.
	 */
	static final String EXTRA_CHAT_GROUP_ID = "EXTRA_CHAT_GROUP_ID";
	static final String EXTRA_CHAT_GROUP_TYPE = "EXTRA_CHAT_GROUP_TYPE";
	static final String EXTRA_TEXT = "EXTRA_TEXT";
	static final String EXTRA_SHARE_URL = "EXTRA_SHARE_URL";
	static final String EXTRA_SHARE_TITLE = "EXTRA_SHARE_TITLE";
	static final String EXTRA_SHARE_EXTEND = "EXTRA_SHARE_EXTEND";
	static final String EXTRA_SHARE_DESC = "EXTRA_SHARE_DESC";
	static final String EXTRA_SHARE_IMAGE = "EXTRA_SHARE_IMAGE";

	/**
	 * Peer or group id from the intent. Every send and load targets it, and ChatMessageReceiver
	 * matches MESSAGE_ADD broadcasts against its bare form.
	 */
	String chatGroupId;
	/**
	 * Stays "chat" unless the intent supplies a non-empty type. Only "groupchat" makes isGroupChat
	 * true, and the value is passed with every send.
	 */
	private String chatType = "chat";
	MSharedPreferences prefs;
	WaitProgressDialog waitDialog;
	Handler uiHandler = new LoginResultHandler(this);
	/**
	 * A plain Handler binds to the looper of the thread that builds it, which is the main thread
	 * for an activity, so lists handed to it with what 2 reach the adapter on the UI thread.
	 */
	Handler messageHandler = new ChatMessageHandler(this);
	private ChatMessageReceiver messageReceiver = new ChatMessageReceiver(this);

	WindowManager.LayoutParams windowParams;
	View rootView;
	ListView listView;
	ChatMessageAdapter adapter;
	EditText messageEdit;
	Button recordButton;
	ImageView emojiButton;
	private ImageView voiceButton;
	private Button sendButton;
	View emojiKeyboard;
	private View extendPanel;
	TextView titleText;

	/**
	 * Which bottom panel is open. After any click ChatBarClickListener leaves at most one of these
	 * three true and redraws the panels from them.
	 */
	boolean emojiPanelShown;
	boolean extendPanelShown;
	boolean voicePanelShown;
	boolean keyboardHidden;
	boolean isSoftInputAdjusted;
	boolean pendingFlag;
	int pendingCount;
	int showNameFlag;

	/**
	 * Picks the seller item array instead of the buyer one in showPopupMenu.
	 */
	boolean isSeller;
	String pendingShareUrl;
	String pendingShareText;

	/**
	 * Non-null only between a successful startRecording and the next stopRecordingAndSend.
	 * recordPath names the file being written.
	 */
	private MediaRecorder recorder;
	private String recordPath;

	/** Opens the chat with imId; target (greeting text, order, return or refund) becomes the first message. */
	public static void launch(Context context, String imId, Object target, int flag) {
		// Orders take their own path because they use order_no and order_id keys and type=2, where
		// returns and refunds use the service keys and type=3.
		if (target instanceof MyOrderDetailsBean.MyOrderDetailsRetDatas) {
			launchWithOrder(context, imId, (MyOrderDetailsBean.MyOrderDetailsRetDatas) target, flag);
			return;
		}
		// A String target becomes plain opening text. Return and refund beans become service
		// shares, and goods become a goods share. Any other type, null included, opens the chat
		// with no opening message.
		Intent intent = chatIntent(context, imId);
		if (target instanceof String) {
			intent.putExtra(EXTRA_TEXT, (String) target);
		} else if (target instanceof ReturnGoodsBean.ReturnGoodsDetailBean) {
			ReturnGoodsBean.ReturnGoodsDetailBean bean = (ReturnGoodsBean.ReturnGoodsDetailBean) target;
			putService(intent, bean.getReturnFormNo(), bean.getReturnFormId(), flag);
		} else if (target instanceof RefundBeanList.RefundBean) {
			RefundBeanList.RefundBean bean = (RefundBeanList.RefundBean) target;
			putService(intent, bean.getRefundNo(), bean.getRefundId(), flag);
		} else if (target instanceof GoodsDetailBean) {
			putGoods(intent, (GoodsDetailBean) target);
		}
		context.startActivity(intent);
	}

	/**
	 * Encodes the order as a share whose url field is a query string, e.g. order id 42 gives
	 * "id=42&type=2". The order number becomes the title, and a JSON extend holds order_no,
	 * order_id and flag.
	 */
	public static void launchWithOrder(Context context, String imId, MyOrderDetailsBean.MyOrderDetailsRetDatas order, int flag) {
		Intent intent = chatIntent(context, imId);
		JSONObject extend = new JSONObject();
		try {
			extend.put("order_no", order.getOrderNo());
			extend.put("order_id", order.getOrderId());
			extend.put("flag", flag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra(EXTRA_SHARE_URL, "id=" + order.getOrderId() + "&type=2");
		intent.putExtra(EXTRA_SHARE_TITLE, order.getOrderNo());
		intent.putExtra(EXTRA_SHARE_EXTEND, extend.toString());
		context.startActivity(intent);
	}

	public static void launchWithSellerRefund(Context context, String imId, SellerRefundDetailBean bean, int flag) {
		Intent intent = chatIntent(context, imId);
		putService(intent, bean.getRefundformNo(), bean.getRefundformId(), flag);
		context.startActivity(intent);
	}

	public static void launchWithSellerReturn(Context context, String imId, SellerReturnGoodDetailBean bean, int flag) {
		Intent intent = chatIntent(context, imId);
		putService(intent, bean.getReturnformNo(), bean.getReturnformId(), flag);
		context.startActivity(intent);
	}

	private static Intent chatIntent(Context context, String imId) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra(EXTRA_CHAT_GROUP_ID, imId);
		intent.putExtra(EXTRA_CHAT_GROUP_TYPE, "chat");
		// Android requires the new-task flag when an activity is started from a context that is
		// not itself an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * Shared by buyer and seller returns and refunds. The form number becomes the title, the
	 * extend JSON holds service_no, service_id and flag, and the url field is e.g. "id=7&type=3"
	 * for id 7.
	 */
	private static void putService(Intent intent, String no, String id, int flag) {
		JSONObject extend = new JSONObject();
		try {
			extend.put("service_no", no);
			extend.put("service_id", id);
			extend.put("flag", flag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra(EXTRA_SHARE_URL, "id=" + id + "&type=3");
		intent.putExtra(EXTRA_SHARE_TITLE, no);
		intent.putExtra(EXTRA_SHARE_EXTEND, extend.toString());
	}

	/**
	 * Goods shares use type=1 with pk_info carrying the goods id, an empty coreParam array and the
	 * min and max prices. The first icon becomes the image, or an empty string when the list is
	 * null or empty.
	 */
	private static void putGoods(Intent intent, GoodsDetailBean goods) {
		JSONObject extend = new JSONObject();
		try {
			extend.put("coreParam", new JSONArray());
			extend.put("priceRange", goods.getPriceMin());
			extend.put("maxPriceRange", goods.getPriceMax());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<String> icons = goods.getGsIcon();
		intent.putExtra(EXTRA_SHARE_URL, "pk_info=" + goods.getGoodsId() + "&type=1");
		intent.putExtra(EXTRA_SHARE_TITLE, goods.getGsname());
		intent.putExtra(EXTRA_SHARE_DESC, goods.getDealQuantity());
		intent.putExtra(EXTRA_SHARE_IMAGE, icons == null || icons.isEmpty() ? "" : icons.get(0));
		intent.putExtra(EXTRA_SHARE_EXTEND, extend.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = new MSharedPreferences(this, "userInit", Context.MODE_PRIVATE);
		Intent intent = getIntent();
		chatGroupId = intent.getStringExtra(EXTRA_CHAT_GROUP_ID);
		// An empty or missing type keeps the "chat" default set at the field.
		if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_CHAT_GROUP_TYPE))) {
			chatType = intent.getStringExtra(EXTRA_CHAT_GROUP_TYPE);
		}
		setContentView(R.layout.activity_chat);
		windowParams = getWindow().getAttributes();
		rootView = findViewById(R.id.chat_root);
		titleText = (TextView) findViewById(R.id.topbar_title);
		listView = (ListView) findViewById(R.id.chat_list);
		messageEdit = (EditText) findViewById(R.id.chat_input);
		recordButton = (Button) findViewById(R.id.chat_record);
		emojiButton = (ImageView) findViewById(R.id.chat_emoji_btn);
		voiceButton = (ImageView) findViewById(R.id.chat_voice_btn);
		sendButton = (Button) findViewById(R.id.chat_send);
		emojiKeyboard = findViewById(R.id.chat_emoji_panel);
		extendPanel = findViewById(R.id.chat_extend_panel);

		adapter = new ChatMessageAdapter(this);
		listView.setAdapter(adapter);
		initTitle();
		initListeners();
		// For a one-to-one chat with a known id that isCollectRoster reports false for, the peer
		// is added to the roster, and AddFriendCallBack receives the outcome.
		if (!isGroupChat() && !TextUtils.isEmpty(chatGroupId)
				&& !YYIMRosterManager.getInstance().isCollectRoster(chatGroupId)) {
			YYIMRosterManager.getInstance().addRoster(chatGroupId, new AddFriendCallBack(this));
		}
		queryShopInfo();
		// Only on a fresh start. After recreation savedInstanceState is non-null, so the same
		// opening text or share is not sent a second time.
		if (savedInstanceState == null) {
			sendOpeningMessage(intent);
		}
		// Registered before the first load, so a message stored while loading still triggers a
		// reload. Both actions go to the same receiver object, which onDestroy unregisters once.
		registerReceiver(messageReceiver, new IntentFilter(YYIMDBNotifier.MESSAGE_ADD));
		registerReceiver(messageReceiver, new IntentFilter(YYIMDBNotifier.MESSAGE_CHANGE));
		loadMessages();
		// When the app is active but the IM session has no user id, a dialog is shown whose
		// buttons are handled by LoginClickListener.
		if (ApplicationEx.active && TextUtils.isEmpty(YYIMSessionManager.getInstance().getUserId())) {
			CommonDialog dialog = new CommonDialog(this);
			dialog.showLogoutDialog(new LoginClickListener(this, dialog, this));
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	@Override
	protected Class<?>[] getRightClasses() {
		return new Class[]{ChatInfoButton.class};
	}

	/**
	 * Group chats take the stored group name. One-to-one chats prefer a non-empty roster name,
	 * then the queried user's name, and fall back to the raw chat id. showNameFlag becomes 1 when
	 * a name was found and 0 otherwise.
	 */
	private void initTitle() {
		String name = null;
		if (isGroupChat()) {
			YYChatGroup group = YYIMChatManager.getInstance().getChatGroupById(chatGroupId);
			name = group == null ? null : group.getChatGroupName();
		} else {
			YYRoster roster = YYIMRosterManager.getInstance().getRosterById(chatGroupId);
			YYUser user = YYIMChatManager.getInstance().queryUser(chatGroupId);
			if (roster != null && !TextUtils.isEmpty(roster.getName())) {
				name = roster.getName();
			} else if (user != null) {
				name = user.getName();
			}
		}
		showNameFlag = TextUtils.isEmpty(name) ? 0 : 1;
		setTopbarTitle(TextUtils.isEmpty(name) ? chatGroupId : name);
	}

	private void initListeners() {
		ViewGroup left = (ViewGroup) findViewById(R.id.left_func);
		// The back control is the first child of the left topbar area, and only if that area has
		// any children.
		if (left.getChildCount() > 0) {
			left.getChildAt(0).setOnClickListener(new BackClickListener(this));
		}
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		messageEdit.setOnKeyListener(new BackKeyListener(this));
		recordButton.setOnLongClickListener(new InputLongClickListener(this));
		recordButton.setOnTouchListener(new ChatTouchListener(this));
		recordButton.setOnFocusChangeListener(new ChatInputFocusListener(this));
		findViewById(R.id.chat_more).setOnClickListener(new ChatViewClickListener(this));
		sendButton.setOnClickListener(new ChatBarClickListener(this));
		emojiButton.setOnClickListener(new ChatBarClickListener(this));
		voiceButton.setOnClickListener(new ChatBarClickListener(this));
		findViewById(R.id.chat_extend_btn).setOnClickListener(new ChatBarClickListener(this));
		extendPanel.setOnClickListener(new ExtendPanelClickConsumer(this));
		// The emoji panel view is itself the grid. The last entry of its array is the delete cell
		// handled by EmojiItemClickListener.
		GridView emojiGrid = (GridView) emojiKeyboard;
		String[] emojis = getResources().getStringArray(R.array.chat_emoji);
		emojiGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.chat_grid_item, emojis));
		emojiGrid.setOnItemClickListener(new EmojiItemClickListener(new EmojiListener(this), emojis));
		GridView extendGrid = (GridView) findViewById(R.id.chat_extend_grid);
		extendGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.chat_grid_item,
				getResources().getStringArray(R.array.chat_attachments)));
		extendGrid.setOnItemClickListener(new AttachmentItemClickListener(this));
	}

	/** Asks the backend whether the chat peer is a shop, for the popup menu. */
	private void queryShopInfo() {
		// The request names a service, a method and the imId in one JSON object, then posts it as
		// the single form field AR-WI. ShopInfoRequestListener handles the answer.
		JSONObject json = new JSONObject();
		try {
			json.put("AR-S", "MAS-S-COM-Common");
			json.put("AR-S-M", "queryShopByImId");
			json.put("imId", chatGroupId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("AR-WI", json.toString());
		YYRequest.post(this, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params,
				new ShopInfoRequestListener(this));
	}

	private void sendOpeningMessage(Intent intent) {
		// Plain text wins when both text and a share url are set. Nothing is sent when both are
		// empty.
		if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_TEXT))) {
			YYIMChatManager.getInstance().sendTextMessage(chatGroupId, intent.getStringExtra(EXTRA_TEXT), chatType);
		} else if (!TextUtils.isEmpty(intent.getStringExtra(EXTRA_SHARE_URL))) {
			YYIMChatManager.getInstance().sendShareMessage(chatGroupId, chatType,
					intent.getStringExtra(EXTRA_SHARE_TITLE), intent.getStringExtra(EXTRA_SHARE_DESC),
					intent.getStringExtra(EXTRA_SHARE_IMAGE), intent.getStringExtra(EXTRA_SHARE_URL),
					intent.getStringExtra(EXTRA_SHARE_EXTEND));
		}
	}

	void loadMessages() {
		// Each call starts a new thread, so rapid broadcasts can run several loads at the same
		// time.
		new Thread(new LoadMessagesRunnable(this)).start();
	}

	void sendText() {
		String text = messageEdit.getText().toString();
		// Whitespace-only input is ignored and left in the field. Otherwise the untrimmed text is
		// sent and the field is cleared.
		if (TextUtils.isEmpty(text.trim())) {
			return;
		}
		YYIMChatManager.getInstance().sendTextMessage(chatGroupId, text, chatType);
		messageEdit.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and missing result data are ignored for every request code.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Request 0 is the photo album: a list under ALBUM_PHOTOS, or a single item under
		// ALBUM_PHOTO when there is no list. All paths go out in one image send.
		if (requestCode == 0) {
			ArrayList<String> paths = new ArrayList<String>();
			ArrayList<?> photos = (ArrayList<?>) data.getSerializableExtra("ALBUM_PHOTOS");
			if (photos != null) {
				for (Object photo : photos) {
					paths.add(((YYPhotoItem) photo).getPhotoPath());
				}
			} else if (data.getSerializableExtra("ALBUM_PHOTO") != null) {
				paths.add(((YYPhotoItem) data.getSerializableExtra("ALBUM_PHOTO")).getPhotoPath());
			}
			if (!paths.isEmpty()) {
				YYIMChatManager.getInstance().sendImageMessage(chatGroupId, paths.toArray(new String[paths.size()]), chatType);
			}
		} else if (requestCode == 2) {
			ArrayList<?> files = (ArrayList<?>) data.getSerializableExtra("LOCAL_FILES");
			for (int i = 0; files != null && i < files.size(); i++) {
				YYIMChatManager.getInstance().sendFileMessage(chatGroupId, ((FileItem) files.get(i)).getFilePath(), chatType);
			}
		}
	}

	/** Chat id of this conversation. */
	public String getChatId() {
		return chatGroupId;
	}

	/** Whether this conversation is a group chat. */
	public boolean isGroupConversation() {
		return isGroupChat();
	}

	public String getChatType() {
		return chatType;
	}

	private boolean isGroupChat() {
		return "groupchat".equals(chatType);
	}

	void showPopupMenu(View anchor) {
		// The popup is built fresh on each call. Its last constructor argument makes it focusable,
		// and the item listener receives the popup.
		String[] items = getResources().getStringArray(isSeller ? R.array.chat_menu_seller : R.array.chat_menu);
		ListView menu = new ListView(this);
		PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menu.setAdapter(new PopupMenuAdapter(this, this, R.layout.chat_layout_popupwindow_bg_adapter, items));
		menu.setOnItemClickListener(new PopupMenuItemClickListener(this, popup));
		popup.showAsDropDown(anchor);
	}

	/**
	 * Switches the window to pan mode and records that in isSoftInputAdjusted.
	 */
	void setAdjustPan() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		isSoftInputAdjusted = false;
	}

	void showEmojiPanel() {
		emojiKeyboard.setVisibility(View.VISIBLE);
		// The button icon shows the keyboard while the panel is open and the emoji face while it
		// is closed.
		emojiButton.setImageResource(R.drawable.icon_keyboard);
	}

	void hideEmojiPanel() {
		emojiKeyboard.setVisibility(View.GONE);
		emojiButton.setImageResource(R.drawable.icon_emoji);
	}

	void showExtendPanel() {
		extendPanel.setVisibility(View.VISIBLE);
	}

	void hideExtendPanel() {
		extendPanel.setVisibility(View.GONE);
	}

	void showTextInput() {
		// Text and voice input share one slot in the bar; each of these two methods leaves exactly
		// one of the field and the record button visible.
		recordButton.setVisibility(View.GONE);
		messageEdit.setVisibility(View.VISIBLE);
	}

	void showVoiceInput() {
		messageEdit.setVisibility(View.GONE);
		recordButton.setVisibility(View.VISIBLE);
	}

	void startRecording() {
		// Each note gets its own file in the cache directory, named by the current time in
		// milliseconds with an .amr suffix.
		recordPath = new File(getCacheDir(), System.currentTimeMillis() + ".amr").getAbsolutePath();
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordPath);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// On any setup failure the recorder is released and nulled, so the next
			// stopRecordingAndSend returns at once and nothing is sent.
			recorder.release();
			recorder = null;
		}
	}

	void stopRecordingAndSend() {
		if (recorder == null) {
			return;
		}
		try {
			// stop throws when no usable audio was captured, such as after a very short press. The
			// partial file is then deleted and nothing is sent.
			recorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			new File(recordPath).delete();
			return;
		}
		// Released before sending so the file is complete. AudioSendCallBack receives the send
		// result.
		recorder.release();
		recorder = null;
		YYIMChatManager.getInstance().sendAudioMessage(chatGroupId, recordPath, chatType, new AudioSendCallBack(this));
	}
}
