/*
 * Robolectric tests that drive the app from the chat tab of its main screen against the stub
 * servers, checking inbox messages, IM chat between a buyer and a seller, contact cards and push
 * notifications. Each test starts from setUp, which starts the stub servers, opens the main screen
 * and switches to the chat tab. Helpers log in through the login screen and open a chat with shop
 * S1001, whose chat group is seller01. To check the seller's side, a test logs out through the me
 * tab's settings and logs in again as the seller. Chat rows are found by YYMessage type and
 * direction, and message() polls until a row's resource status and delivery status reach the
 * wanted values.
 */
package com.brarirex.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.activity.AlbumPhotoActivity;
import com.brarirex.activity.LocalFileActivity;
import com.brarirex.activity.MediaRows;
import com.brarirex.activity.VCardActivity;
import com.brarirex.fragment.ChatFragment;
import com.brarirex.me.MainFragmentActivity;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.log.ChatLauncher;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.member.setting.activity.SettingsOtherActivity;
import com.brarirex.orders.activity.MyOrderDetailsActivity;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.StubServers;

/** Information messages, IM chat, contact cards and push, from the main screen's chat tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Microphone.class)
public class ChatTest {

	/**
	 * The main screen that setUp opens; helpers click tabs and read lists on it, and the screens
	 * it starts are taken from it with AppRun.nextStarted.
	 */
	Activity main;

	@Before
	public void setUp() {
		// The stub servers are started before the main screen opens; StubServers.data and
		// StubServers.push are read and driven later by the tests.
		AppRun.startServers();
		main = AppRun.startToMain();
		main.findViewById(R.id.main_tab_chat).performClick();
		// Gives the tab switch 200 ms to settle before any test looks up chat-tab views such as
		// title_btn_right or recent_list.
		AppRun.settle(200);
	}

	/** The message button of the chat tab; without a login it leads to the login screen. */
	Intent clickMessages() {
		// title_btn_right is the chat tab's message button; the caller checks which screen it
		// started.
		main.findViewById(R.id.title_btn_right).performClick();
		return AppRun.nextStarted(main);
	}

	/**
	 * Goes through the message button and requires it to lead to the login screen, so this only
	 * works while no one is logged in; it uses the fixed password 123456.
	 */
	void login(final String account) {
		Intent intent = clickMessages();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		final LoginActivity login = AppRun.open(intent);
		((EditText) login.findViewById(R.id.et_account)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		AppRun.waitUntil("logged in to the IM server", new Callable<Boolean>() {
			public Boolean call() {
				// A finishing login screen is not enough on its own: the IM session must also
				// report this account, so a session left by the previous user never satisfies the
				// wait.
				return login.isFinishing() && account.equals(YYIMSessionManager.getInstance().getUserId());
			}
		});
	}

	/**
	 * Counts the stub data's innerSms rows of the user whose readStatus is the string "0"; rows of
	 * other users or with any other status are skipped, and an empty list gives 0.
	 */
	static int unread(String userId) {
		int n = 0;
		for (JsonElement e : StubServers.data.list("innerSms")) {
			if (userId.equals(e.getAsJsonObject().get("userId").getAsString())
					&& "0".equals(e.getAsJsonObject().get("readStatus").getAsString())) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void informationMessagesByType() {
		login("buyer01");
		final InfromationTypeActivity types = AppRun.open(clickMessages());
		final ListView typeList = (ListView) types.findViewById(R.id.list);
		AppRun.waitUntil("message types", new Callable<Boolean>() {
			public Boolean call() {
				// The type list is filled asynchronously, so the test waits for both types before
				// clicking one.
				return types.adapter.getCount() == 2;
			}
		});
		// Before any type is opened, the stub holds two unread inbox rows for U1001.
		assertEquals(2, unread("U1001"));
		// Opens the type at position 1, the second of the two.
		typeList.performItemClick(null, 1, 0);
		final InfromationActivity list = AppRun.open(AppRun.nextStarted(types));
		AppRun.waitUntil("messages of the type", new Callable<Boolean>() {
			public Boolean call() {
				return list.adapter.getCount() > 0;
			}
		});
		// Opening that type's list marks one message read on the stub server, so the count drops
		// from 2 to 1.
		assertEquals(1, unread("U1001"));

		ListView messageList = (ListView) list.findViewById(R.id.list);
		// Builds the first message row straight from the adapter and clicks its go button, which
		// must open the order details screen.
		list.adapter.getView(0, null, messageList).findViewById(R.id.go).performClick();
		Intent target = AppRun.nextStarted(list);
		assertEquals(MyOrderDetailsActivity.class.getName(), target.getComponent().getClassName());
		final MyOrderDetailsActivity order = AppRun.open(target);
		AppRun.waitUntil("the message's order", new Callable<Boolean>() {
			public Boolean call() {
				// The order screen loads asynchronously; the wait ends once the order number
				// DD20240501001 is shown.
				return "DD20240501001".equals(((TextView) order.findViewById(R.id.my_order_details_num)).getText().toString());
			}
		});
	}

	@Test
	public void messagesNeedLogin() {
		Intent intent = clickMessages();
		// Without a login the message button opens the login screen and shows the login reminder
		// toast.
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("你还未进行登录，请先登录", ShadowToast.getTextOfLatestToast());
	}

	ChatActivity openChatWithShop() {
		// Starts a chat with shop S1001 and the greeting "hi"; the started intent must already
		// carry seller01 as its chat group, so the shop has been resolved to its seller.
		ChatLauncher.startChat(main, "S1001", "hi", "test", 0);
		Intent intent = AppRun.nextStarted(main);
		assertEquals("seller01", intent.getStringExtra("EXTRA_CHAT_GROUP_ID"));
		return AppRun.open(intent);
	}

	/** Logs the user out from the me tab's settings and comes back to the chat tab. */
	void logout() {
		// Opens the me tab, whose fragment's left title icon leads to the settings screen with the
		// exit button.
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
		((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MeFragment").getView()
				.findViewById(R.id.titleBar_lefticon).performClick();
		final SettingsOtherActivity settings = AppRun.open(AppRun.nextStarted(main));
		settings.findViewById(R.id.exit_btn).performClick();
		// Logging out finishes the settings screen; the test returns to the chat tab afterwards so
		// that login() can click the message button again.
		AppRun.waitUntil("logged out", new Callable<Boolean>() {
			public Boolean call() {
				return settings.isFinishing();
			}
		});
		main.findViewById(R.id.main_tab_chat).performClick();
		AppRun.settle(200);
	}

	/** The other user logs in on the chat tab and opens the newest conversation of the recent chats. */
	ChatActivity newestChatAs(String account) {
		// Logs out first because login() requires that no one is logged in.
		logout();
		login(account);
		final ListView recent = (ListView) main.findViewById(R.id.recent_list);
		AppRun.waitUntil("a recent chat", new Callable<Boolean>() {
			public Boolean call() {
				return recent.getAdapter().getCount() > 0;
			}
		});
		// Position 0 of the recent chats is the newest conversation.
		recent.performItemClick(null, 0, 0);
		return AppRun.open(AppRun.nextStarted(main));
	}

	/** Position in the chat list of the last message of the type and direction, or -1. */
	static int last(ChatActivity chat, int type, int direction) {
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
			YYMessage m = (YYMessage) list.getAdapter().getItem(i);
			if (m.getType() == type && m.getDirection() == direction) {
				return i;
			}
		}
		return -1;
	}

	/** That position once the message's resource has the status (and a sent one reached the server). */
	static int message(final ChatActivity chat, final int type, final int direction, final int resStatus) {
		// For received messages (direction 0) only the resource status is checked; a sent one must
		// also have a status of at least 2.
		AppRun.waitUntil("message of type " + type + " at resource status " + resStatus, new Callable<Boolean>() {
			public Boolean call() {
				int i = last(chat, type, direction);
				return i >= 0 && item(chat, i).getRes_status() == resStatus
						&& (direction == 0 || item(chat, i).getStatus() >= 2);
			}
		});
		// The position is looked up again after the wait, because the callable can only return a
		// boolean.
		return last(chat, type, direction);
	}

	static YYMessage item(ChatActivity chat, int position) {
		return (YYMessage) ((ListView) chat.findViewById(R.id.chat_list)).getAdapter().getItem(position);
	}

	@Test
	public void textReachesTheSeller() {
		login("buyer01");
		final ChatActivity chat = openChatWithShop();
		((EditText) chat.findViewById(R.id.chat_input)).setText("你好，有货吗");
		chat.findViewById(R.id.chat_send).performClick();
		AppRun.waitUntil("greeting and text sent", new Callable<Boolean>() {
			public Boolean call() {
				// Requiring text > 0 guarantees a row before it, which must be the "hi" greeting
				// sent when the chat opened.
				int text = last(chat, 2, 1);
				return text > 0 && item(chat, text).getStatus() >= 2
						&& "你好，有货吗".equals(item(chat, text).getChatContent().getMessage())
						&& "hi".equals(item(chat, text - 1).getChatContent().getMessage());
			}
		});
		// A successful send clears the input field.
		assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
		// turning the device recreates the chat; the greeting is not sent again, so the text stays the last
		chat.recreate();

		final ChatActivity seller = newestChatAs("seller01");
		AppRun.waitUntil("the buyer's text", new Callable<Boolean>() {
			public Boolean call() {
				int text = last(seller, 2, 0);
				return text >= 0 && "你好，有货吗".equals(item(seller, text).getChatContent().getMessage());
			}
		});
		// A received text row has no chat_item_loading view, so findViewById returns null.
		assertEquals(null, ((ListView) seller.findViewById(R.id.chat_list)).getAdapter().getView(last(seller, 2, 0), null, null).findViewById(R.id.chat_item_loading));
	}

	/** A custom message (one the chat has no row design for), sent through the IM, still gets a row on both chat lists. */
	@Test
	public void aCustomMessageGetsARow() {
		login("buyer01");
		final ChatActivity chat = openChatWithShop();
		Map<String, String> order = new HashMap<String, String>();
		order.put("orderNo", "DD20240501001");
		// Sends a custom message of type 512 directly through the IM manager, with an order map as
		// its content, instead of going through the chat's UI.
		YYIMChatManager.getInstance().sendCustomMessage("seller01", "chat", order, 1);
		message(chat, 512, 1, 0);

		ChatActivity seller = newestChatAs("seller01");
		ListView list = (ListView) seller.findViewById(R.id.chat_list);
		// The seller's adapter must still build a non-null row for type 512.
		assertTrue(list.getAdapter().getView(message(seller, 512, 0, 0), null, list) != null);
	}

	/** The newest row of the recent chats: its unread badge's text, or "" while the badge is hidden. */
	String newestUnread() {
		ListView recent = (ListView) main.findViewById(R.id.recent_list);
		TextView badge = (TextView) recent.getAdapter().getView(0, null, recent).findViewById(R.id.unreadmsg);
		// Returns "" for a hidden badge, so a caller that parses the result fails if the badge is
		// not shown.
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	/** The seller deletes the buyer's newest message, still unread: the recent chats count one unread message fewer. */
	@Test
	public void deletingAnUnreadMessageLowersTheUnreadCount() {
		login("buyer01");
		final ChatActivity chat = openChatWithShop();
		((EditText) chat.findViewById(R.id.chat_input)).setText("你好，有货吗");
		chat.findViewById(R.id.chat_send).performClick();
		AppRun.waitUntil("text sent", new Callable<Boolean>() {
			public Boolean call() {
				int text = last(chat, 2, 1);
				return text > 0 && item(chat, text).getStatus() >= 2;
			}
		});

		final ChatActivity seller = newestChatAs("seller01");
		AppRun.waitUntil("the buyer's text", new Callable<Boolean>() {
			public Boolean call() {
				int text = last(seller, 2, 0);
				return text >= 0 && "你好，有货吗".equals(item(seller, text).getChatContent().getMessage());
			}
		});
		// The buyer's greeting and text are unread at this point, so the badge is visible and
		// holds a number.
		int unread = Integer.parseInt(newestUnread());
		ListView list = (ListView) seller.findViewById(R.id.chat_list);
		// A long click on the message frame opens a dialog; the platform's "yes" label finds its
		// confirm button, which deletes the message.
		list.getAdapter().getView(last(seller, 2, 0), null, list).findViewById(R.id.chat_item_frame).performLongClick();
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), seller.getString(android.R.string.yes)).performClick();
		((ViewGroup) seller.findViewById(R.id.left_func)).getChildAt(0).performClick();
		AppRun.waitUntil("the greeting as the newest message", new Callable<Boolean>() {
			public Boolean call() {
				ListView recent = (ListView) main.findViewById(R.id.recent_list);
				View row = recent.getAdapter().getView(0, null, recent);
				return "hi".equals(((TextView) row.findViewById(R.id.recent_list_item_msg)).getText().toString());
			}
		});
		// Deleting the unread text lowers the badge by exactly one, e.g. from 2 to 1.
		assertEquals(String.valueOf(unread - 1), newestUnread());
	}

	/** A picture from the chat's album and a voice held on the record button: uploaded, then downloaded by the seller. */
	@Test
	public void pictureAndVoiceReachTheSeller() throws Exception {
		// Registers a 400x300 PNG as a media row in the shop album and writes it to disk, so the
		// album screen can list it.
		MediaRows.install();
		File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/shop/a.png");
		MediaRows.add(picture, 0, 0, "image/png", 1, "shop");
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
		login("buyer01");
		ChatActivity chat = openChatWithShop();
		((GridView) chat.findViewById(R.id.chat_extend_grid)).performItemClick(null, 0, 0);
		Intent pick = AppRun.nextStarted(chat);
		AlbumPhotoActivity album = AppRun.open(pick);
		GridView grid = (GridView) album.findViewById(R.id.album_photo_grid);
		// Checks the photo at grid position 1 and confirms the choice.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.album_photo_check).performClick();
		album.findViewById(R.id.topbar_album_confirm).performClick();
		// Robolectric does not return the album's result on its own, so it is handed to the chat
		// explicitly.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());

		chat.findViewById(R.id.chat_voice_btn).performClick();
		View record = chat.findViewById(R.id.chat_record);
		// The long click starts a recording, 3 seconds pass on the main looper, and the ACTION_UP
		// touch ends it, which gives the 3-second duration checked on the seller's side.
		record.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// Type 8 (picture) and type 64 (voice) rows must reach resource status 1 and be sent
		// before the seller logs in; the voice file's size is kept for comparison.
		message(chat, 8, 1, 1);
		long voiceSize = new File(item(chat, message(chat, 64, 1, 1)).getRes_local()).length();

		ChatActivity seller = newestChatAs("seller01");
		BufferedImage thumb = ImageIO.read(new File(item(seller, message(seller, 8, 0, 1)).getRes_thumb_local()));
		// The seller's thumbnail of the 400x300 picture is 200x150, half of each side.
		assertEquals(200, thumb.getWidth());
		assertEquals(150, thumb.getHeight());
		YYMessage voice = item(seller, message(seller, 64, 0, 1));
		assertEquals(3, voice.getChatContent().getDuration());
		// The downloaded voice file has the same size as the recorded one.
		assertEquals(voiceSize, new File(voice.getRes_local()).length());
	}

	/** A document from the local-file screen: the seller downloads it from its row. */
	@Test
	public void fileReachesTheSeller() throws Exception {
		MediaRows.install();
		// Registers a 2048-byte PDF in Documents as a media row for the local-file screen.
		MediaRows.add(new File(Environment.getExternalStorageDirectory(), "Documents/offer.pdf"), 2048, 0, "application/pdf", 0, "Documents");
		login("buyer01");
		ChatActivity chat = openChatWithShop();
		((GridView) chat.findViewById(R.id.chat_extend_grid)).performItemClick(null, 1, 1);
		Intent pick = AppRun.nextStarted(chat);
		LocalFileActivity files = AppRun.open(pick);
		files.findViewById(R.id.local_file_document).performClick();
		// After switching to the document tab, 100 ms let its list fill before the first row is
		// picked.
		AppRun.settle(100);
		ListView fileList = (ListView) files.findViewById(R.id.local_file_list);
		fileList.getAdapter().getView(0, null, fileList).findViewById(R.id.local_file_click).performClick();
		files.findViewById(R.id.topbar_local_file_send).performClick();
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(files).getResultIntent());
		message(chat, 4, 1, 1);

		ChatActivity seller = newestChatAs("seller01");
		ListView list = (ListView) seller.findViewById(R.id.chat_list);
		// On the seller's side the file row starts at resource status 0, shown as "未下载" (not
		// downloaded).
		View row = list.getAdapter().getView(message(seller, 4, 0, 0), null, list);
		assertEquals("offer.pdf", ((TextView) row.findViewById(R.id.chat_item_file_name)).getText().toString());
		assertEquals("未下载", ((TextView) row.findViewById(R.id.chat_item_file_state)).getText().toString());
		row.findViewById(R.id.chat_item_file).performClick();
		// Clicking the file row asks in a dialog whether to download it, and the test confirms.
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), seller.getString(android.R.string.yes)).performClick();
		// Once the download is done (resource status 1), the local copy has the 2048 bytes listed
		// for the file.
		assertEquals(2048, new File(item(seller, message(seller, 4, 0, 1)).getRes_local()).length());
	}

	/** The chat asks the shop's seller as a contact; the seller, logging in, takes the request and the roster page lists the buyer. */
	@Test
	public void rosterListsTheAddedContact() {
		// no background thread of the app dies on the way (the app's crash handler would restart it)
		final java.util.List<Throwable> died = new java.util.ArrayList<Throwable>();
		// Collects exceptions that no thread catches; the final assertion expects none, printed as
		// "[]".
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable e) {
				died.add(e);
			}
		});
		login("buyer01");
		// Opening the chat with the shop is enough to send the contact request; the chat screen
		// itself is not used.
		openChatWithShop();
		logout();
		login("seller01");
		((ChatFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ChatFragment"))
				.getTitleBar().getTitleRight().performClick();
		final ListView roster = (ListView) main.findViewById(R.id.roster_list);
		AppRun.waitUntil("the contact listed", new Callable<Boolean>() {
			public Boolean call() {
				return roster.getAdapter().getCount() == 1;
			}
		});
		View row = roster.getAdapter().getView(0, null, roster);
		assertEquals("buyer01", ((TextView) row.findViewById(R.id.friend_name)).getText().toString());
		// The roster's pager must actually be on screen, not just built.
		assertTrue("the pages are on the screen", main.findViewById(R.id.viewPager1).getGlobalVisibleRect(new Rect()));
		assertEquals("[]", died.toString());
	}

	/** The button under view that reads text. */
	static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void unknownShopShowsTheServersMessage() {
		login("buyer01");
		// An unknown shop id with no greeting: the server's failure text is shown as a toast and
		// no chat screen is started.
		ChatLauncher.startChat(main, "NOSHOP", null, "test", 0);
		AppRun.waitUntil("failure shown", new Callable<Boolean>() {
			public Boolean call() {
				return "店铺不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void contactCardFromChat() {
		login("buyer01");
		ChatActivity chat = openChatWithShop();
		// The chat's info button opens seller01's contact card, and the card's send-message button
		// leads back to a chat with seller01.
		chat.findViewById(R.id.topbar_chat_info).performClick();
		Intent intent = AppRun.nextStarted(chat);
		assertEquals(VCardActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("seller01", intent.getStringExtra("EXTRA_ID"));
		final VCardActivity card = AppRun.open(intent);
		AppRun.waitUntil("the card's name", new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) card.findViewById(R.id.vcard_name)).getText().length() > 0;
			}
		});
		assertEquals("seller01", ((TextView) card.findViewById(R.id.vcard_name)).getText().toString());
		card.findViewById(R.id.vcard_send_message).performClick();
		Intent back = AppRun.nextStarted(card);
		assertEquals(ChatActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("seller01", back.getStringExtra("EXTRA_CHAT_GROUP_ID"));
	}

	@Test
	public void pushShowsANotification() {
		// The push token is stored in the token.txt preferences; no login is needed, but the token
		// must be non-empty to address the push.
		final String token = main.getSharedPreferences("token.txt", Context.MODE_PRIVATE).getString("token", "");
		assertFalse(token.isEmpty());
		// A type 3 push whose paramJson has NTS "1" produces exactly one notification.
		StubServers.push.send(token, "{\"msgType\":3,\"content\":\"您有新的订单\",\"paramJson\":\"{\\\"NTS\\\":\\\"1\\\"}\"}");
		final NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		AppRun.waitUntil("notification", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).size() == 1;
			}
		});
	}

	@Test
	public void aRefreshPushIsTakenQuietlyAndAnOrderPushOpensTheMainScreen() throws Exception {
		login("buyer01");
		final String token = main.getSharedPreferences("token.txt", Context.MODE_PRIVATE).getString("token", "");
		final NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// a refresh push shows nothing
		StubServers.push.send(token, "{\"msgType\":3,\"content\":\"订单已更新\",\"paramJson\":\"{\\\"NTS\\\":\\\"2\\\"}\"}");
		AppRun.settle(500);
		assertEquals(0, shadowOf(nm).size());
		// an order push of a kind with no screen of its own: its notification opens the main screen
		StubServers.push.send(token, "{\"msgType\":3,\"content\":\"订单已完成\",\"paramJson\":"
				+ "\"{\\\"NTS\\\":\\\"1\\\",\\\"mtCode\\\":\\\"INNER_ORDER_BUYER05\\\"}\"}");
		AppRun.waitUntil("notification", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).size() == 1;
			}
		});
		// Sends the notification's content intent; the screen it starts is recorded on the
		// application, not on the main screen.
		shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
		final Application app = RuntimeEnvironment.getApplication();
		final Intent[] started = new Intent[1];
		// The intent may be delivered later, so the test polls until a started screen is recorded.
		AppRun.waitUntil("a screen opened by the notification", new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(app).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertEquals(MainFragmentActivity.class.getName(), started[0].getComponent().getClassName());
	}
}
