/*
 * Drives the shared YYIMChatManager singleton against stub servers: each test stores a token and
 * an expiry in YYIMPreferenceConfig, logs in through a callback, then polls, because results come
 * back through callbacks and the message store rather than as return values. Waiting is done by
 * idle(), repeated up to a fixed count of rounds. Two-user tests switch users by logging out and
 * back in on the same manager. After each test, logout comes before the stub servers stop.
 */
package com.galnovex.sns.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brarirex.AppRun;

import com.galnovex.sns.im.config.YYIMPreferenceConfig;
import com.galnovex.sns.im.core.YYIMCallBack;
import com.galnovex.sns.im.core.YYIMChatManager;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.entity.YYMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServers;
import server.im.ImServer;

/**
 * IM core through YYIMChatManager as ApplicationEx sets it up: log in, one user's text message reaches the
 * other, also in a group one makes with the other; the errors the code reports for a stopped server, a bad token and no token,
 * and a picture whose upload is refused.
 * Robolectric creates ApplicationEx from the manifest; it makes the IM set-up calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

	@Before
	public void start() {
		// Runs before every test so the IM stub server is up; stoppedServerIsReported stops it
		// again itself.
		AppRun.startServers();
	}

	@After
	public void stop() {
		// Logging out first leaves the singleton manager, which every test shares, disconnected
		// before the servers it talks to go away.
		YYIMChatManager.getInstance().logout();
		StubServers.stopAll();
	}

	private static void useToken(String token) {
		YYIMPreferenceConfig.getInstance().setString("TOKEN", token);
		// The expiry is now plus 3,600,000 ms, one hour, so the stored token always carries a
		// future expiry time.
		YYIMPreferenceConfig.getInstance().setString("EXPIRATION", String.valueOf(System.currentTimeMillis() + 3600000L));
	}

	/** Logs in and waits for the callback: "ok" on success, else "code:message". */
	private static String login(String user) throws Exception {
		// The callback may run on another thread, so the outcome passes through an AtomicReference
		// that the polling loop below reads.
		final AtomicReference<String> result = new AtomicReference<String>();
		YYIMChatManager.getInstance().login(user, new YYIMCallBack() {
			@Override
			public void onSuccess(Object object) {
				result.set("ok");
			}

			@Override
			public void onError(int errno, String errmsg) {
				result.set(errno + ":" + errmsg);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		// At most 200 rounds of at least 50 ms each, about 10 s. If no callback ever comes, null
		// is returned and the caller's assertion fails.
		for (int i = 0; i < 200 && result.get() == null; i++) {
			idle();
		}
		return result.get();
	}

	private static void idle() throws InterruptedException {
		// Runs the tasks already queued on the Robolectric main looper, where posted callbacks
		// land, then sleeps so background work can advance.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(50);
	}

	@Test
	public void messageFromOneUserReachesTheOther() throws Exception {
		useToken(ImServer.tokenFor("alice"));
		assertEquals("ok", login("alice"));
		assertTrue(YYIMChatManager.getInstance().isConnected());
		YYIMChatManager.getInstance().sendTextMessage("bob", "hello bob", "chat");
		// Polls the local store until alice's outgoing message to bob counts as sent, for up to
		// 100 rounds.
		for (int i = 0; i < 100 && !sent("bob"); i++) {
			idle();
		}
		assertTrue("alice's message was not sent", sent("bob"));
		// Only one user is logged in at a time, so alice logs out before bob logs in on the same
		// manager.
		YYIMChatManager.getInstance().logout();

		useToken(ImServer.tokenFor("bob"));
		assertEquals("ok", login("bob"));
		List<YYMessage> got = null;
		// Bob's view of the conversation with alice is read after each idle round, and the loop
		// stops at the first non-empty list.
		for (int i = 0; i < 100; i++) {
			idle();
			got = YYIMChatManager.getInstance().getMessage("alice", "chat");
			if (!got.isEmpty()) {
				break;
			}
		}
		assertFalse("bob received nothing", got.isEmpty());
		assertEquals("hello bob", got.get(got.size() - 1).getChatContent().getMessage());
		// Direction 0 marks the message as received on bob's side, as opposed to direction 1,
		// which sent() looks for on the sender's side.
		assertEquals(0, got.get(got.size() - 1).getDirection().intValue());
	}

	private static boolean sent(String to) {
		for (YYMessage m : YYIMChatManager.getInstance().getMessage(to, "chat")) {
			// An outgoing entry (direction 1) whose status is 2 or more counts as sent.
			if (m.getDirection().intValue() == 1 && m.getStatus().intValue() >= 2) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void groupMessageReachesTheInvitedMember() throws Exception {
		useToken(ImServer.tokenFor("alice"));
		assertEquals("ok", login("alice"));
		// Holds the group id on success, or "code:message" on error, which is why it is read back
		// through String.valueOf.
		final AtomicReference<Object> created = new AtomicReference<Object>();
		YYIMChatManager.getInstance().createChatGroupAndInvite("traders", Arrays.asList("bob"), new YYIMCallBack() {
			@Override
			public void onSuccess(Object object) {
				created.set(object);
			}

			@Override
			public void onError(int errno, String errmsg) {
				created.set(errno + ":" + errmsg);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		// Waits for the callback and for the group to be stored locally. An error string names no
		// group, so in that case the loop runs all 100 rounds.
		for (int i = 0; i < 100 && (created.get() == null || YYIMChatManager.getInstance().getChatGroupById(String.valueOf(created.get())) == null); i++) {
			idle();
		}
		String groupId = String.valueOf(created.get());
		assertEquals("traders", YYIMChatManager.getInstance().getChatGroupById(groupId).getChatGroupName());
		YYIMChatManager.getInstance().sendTextMessage(groupId, "hello group", "groupchat");
		for (int i = 0; i < 100 && groupText(groupId, 1) == null; i++) {
			idle();
		}
		assertTrue("alice's group message was not stored", groupText(groupId, 1) != null);
		// Waits for alice's own group message to reach STATUS_RECEIVED, which is the server's
		// acceptance of it.
		for (int i = 0; i < 100 && groupStatus(groupId) != MessageDBTable.STATUS_RECEIVED; i++) {
			idle();
		}
		assertEquals("the server took alice's group message", MessageDBTable.STATUS_RECEIVED, groupStatus(groupId));
		YYIMChatManager.getInstance().logout();

		useToken(ImServer.tokenFor("bob"));
		assertEquals("ok", login("bob"));
		for (int i = 0; i < 100 && groupText(groupId, 0) == null; i++) {
			idle();
		}
		assertEquals("hello group", groupText(groupId, 0));
		// the received group message stays in the group's conversation and names alice as its sender
		List<YYMessage> inGroup = YYIMChatManager.getInstance().getMessage(groupId, "groupchat");
		assertEquals("alice", inGroup.get(inGroup.size() - 1).getOppoId());
		assertEquals("traders", YYIMChatManager.getInstance().getChatGroupById(groupId).getChatGroupName());
		// A group made with one invitee is expected to hold exactly two members.
		assertEquals(2, YYIMChatManager.getInstance().getChatGroupMemberByid(groupId).size());
	}

	/** The state of the last group message sent. */
	private static int groupStatus(String groupId) {
		// Stays -1 when there is no outgoing type-2 entry. Because the loop overwrites on each
		// match, the last one in the list wins.
		int status = -1;
		for (YYMessage m : YYIMChatManager.getInstance().getMessage(groupId, "groupchat")) {
			if (m.getDirection().intValue() == 1 && m.getType().intValue() == 2) {
				status = m.getStatus().intValue();
			}
		}
		return status;
	}

	/** The text of the last group message in the given direction, or null. */
	private static String groupText(String groupId, int direction) {
		// Every match overwrites the previous one, so the text of the last match is returned, or
		// null if none matches.
		String text = null;
		for (YYMessage m : YYIMChatManager.getInstance().getMessage(groupId, "groupchat")) {
			if (m.getDirection().intValue() == direction && m.getType().intValue() == 2) {
				text = m.getChatContent().getMessage();
			}
		}
		return text;
	}

	/** A picture whose upload the resource server refuses (a token it does not take) is not sent: it stays failed. */
	@Test
	public void refusedUploadLeavesThePictureFailed() throws Exception {
		useToken(ImServer.tokenFor("alice"));
		assertEquals("ok", login("alice"));
		// The bad token goes in only after a successful login, so the connection stays up while
		// the picture's upload uses a token that is refused.
		useToken("not-a-token");
		File picture = File.createTempFile("shot", ".png");
		// 100 zero bytes are enough; only a readable file at that path is needed.
		Files.write(picture.toPath(), new byte[100]);
		YYIMChatManager.getInstance().sendImageMessage("bob", new String[]{picture.getPath()}, "chat");
		YYMessage sent = null;
		// Polls the newest entry for bob until its res_status is 2. If it never gets there, sent
		// may still be null and the checks below fail.
		for (int i = 0; i < 100 && (sent == null || sent.getRes_status().intValue() != 2); i++) {
			idle();
			List<YYMessage> messages = YYIMChatManager.getInstance().getMessage("bob", "chat");
			sent = messages.isEmpty() ? null : messages.get(messages.size() - 1);
		}
		// The picture entry is expected to have type 8, res_status 2 and status 1.
		assertEquals(8, sent.getType().intValue());
		assertEquals(2, sent.getRes_status().intValue());
		assertEquals(1, sent.getStatus().intValue());
	}

	@Test
	public void stoppedServerIsReported() throws Exception {
		// The IM server is stopped before login, so the connect attempt itself has to fail.
		StubServers.im.stop();
		useToken(ImServer.tokenFor("alice"));
		String result = login("alice");
		// Only the 4004 code prefix is checked; the text after the colon is not compared.
		assertTrue("expected a connect error, got " + result, result != null && result.startsWith("4004:"));
		assertFalse(YYIMChatManager.getInstance().isConnected());
	}

	@Test
	public void badTokenIsRefused() throws Exception {
		useToken("not-a-token");
		String result = login("carol");
		// Both the code and the exact message text have to match.
		assertEquals("4001:用户名或密码错误", result);
		assertFalse(YYIMChatManager.getInstance().isConnected());
	}

	@Test
	public void missingTokenIsReported() throws Exception {
		// An empty stored token gives a different code, 4003, than an unknown one, which gives
		// 4001.
		useToken("");
		assertEquals("4003:获取token为空", login("carol"));
		assertFalse(YYIMChatManager.getInstance().isConnected());
	}
}
