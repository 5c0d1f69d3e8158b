package com.brarirex.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.activity.VCardActivity;
import com.brarirex.im.sns.activity.ChatActivity;
import com.brarirex.im.sns.log.ChatLauncher;
import com.brarirex.member.login.activity.LoginActivity;
import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.entity.YYMessage;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.StubServers;

/** Jobs 31 to 34: information messages, IM chat, contact cards and push, from the main screen's chat tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	Activity main;

	@Before
	public void setUp() {
		AppRun.startServers();
		main = AppRun.startToMain();
		main.findViewById(R.id.main_tab_chat).performClick();
		AppRun.settle(200);
	}

	/** The message button of the chat tab; without a login it leads to the login screen. */
	Intent clickMessages() {
		main.findViewById(R.id.title_btn_right).performClick();
		return AppRun.nextStarted(main);
	}

	void login(final String account) {
		Intent intent = clickMessages();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		final LoginActivity login = AppRun.open(intent);
		((EditText) login.findViewById(R.id.et_account)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		AppRun.waitUntil("logged in to the IM server", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing() && account.equals(YYIMSessionManager.getInstance().getUserId());
			}
		});
	}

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
				return types.adapter.getCount() == 2;
			}
		});
		assertEquals(2, unread("U1001"));
		typeList.performItemClick(null, 1, 0);
		final InfromationActivity list = AppRun.open(AppRun.nextStarted(types));
		AppRun.waitUntil("messages of the type", new Callable<Boolean>() {
			public Boolean call() {
				return list.adapter.getCount() > 0;
			}
		});
		assertEquals(1, unread("U1001"));
	}

	@Test
	public void messagesNeedLogin() {
		Intent intent = clickMessages();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("你还未进行登录，请先登录", ShadowToast.getTextOfLatestToast());
	}

	ChatActivity openChatWithShop() {
		ChatLauncher.startChat(main, "S1001", "hi", "test", 0);
		Intent intent = AppRun.nextStarted(main);
		assertEquals("seller01", intent.getStringExtra("EXTRA_CHAT_GROUP_ID"));
		return AppRun.open(intent);
	}

	@Test
	public void chatSendsGreetingAndText() {
		login("buyer01");
		final ChatActivity chat = openChatWithShop();
		((EditText) chat.findViewById(R.id.chat_input)).setText("你好，有货吗");
		chat.findViewById(R.id.chat_send).performClick();
		final ListView list = (ListView) chat.findViewById(R.id.chat_list);
		AppRun.waitUntil("greeting and text stored", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2;
			}
		});
		YYMessage sent = (YYMessage) list.getAdapter().getItem(1);
		assertEquals("你好，有货吗", sent.getChatContent().getMessage());
		assertEquals(1, sent.getDirection().intValue());
		assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
	}

	@Test
	public void unknownShopShowsTheServersMessage() {
		login("buyer01");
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
		chat.findViewById(R.id.topbar_chat_info).performClick();
		Intent intent = AppRun.nextStarted(chat);
		assertEquals(VCardActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("seller01", intent.getStringExtra("EXTRA_ID"));
		VCardActivity card = AppRun.open(intent);
		card.findViewById(R.id.vcard_send_message).performClick();
		Intent back = AppRun.nextStarted(card);
		assertEquals(ChatActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("seller01", back.getStringExtra("EXTRA_CHAT_GROUP_ID"));
	}

	@Test
	public void pushShowsANotification() {
		final String token = main.getSharedPreferences("token.txt", Context.MODE_PRIVATE).getString("token", "");
		assertFalse(token.isEmpty());
		StubServers.push.send(token, "{\"msgType\":3,\"content\":\"您有新的订单\",\"paramJson\":\"{\\\"NTS\\\":\\\"1\\\"}\"}");
		final NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		AppRun.waitUntil("notification", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nm).size() == 1;
			}
		});
	}
}
