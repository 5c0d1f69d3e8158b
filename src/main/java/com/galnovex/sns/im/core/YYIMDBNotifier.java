/*
 * Merges database-change notices into periodic broadcasts. Callers mark a change by setting its
 * flag in notifyMap to true. A daemon timer started in the constructor checks the flags every 100
 * ms, and for each flag that is set it sends a broadcast whose action is the flag's key, then
 * clears the flag. Many writes within one period therefore produce a single broadcast.
 * notifyMessageInsert also broadcasts at once with the message attached. The action strings are
 * the same as the table authorities registered in YYIMDBHandler.
 */
package com.galnovex.sns.im.core;

import android.content.Context;
import android.content.Intent;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.util.JUMPHelper;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库变更通知
 */
public class YYIMDBNotifier {

	/** 单聊数据 */
	public static final String MESSAGE_CHANGE = "com.galnovex.sns.im.provider.Chats";
	public static final String FILE_CHANGE = "com.galnovex.sns.im.provider.File";
	public static final String RECENT_CHAT_CHANGE = "com.galnovex.sns.im.provider.recentChats";

	/** 群聊数据 */
	public static final String MEMBER_CHANGE = "com.galnovex.sns.im.provider.Member";
	public static final String CHAT_GROUP_CHANGE = "com.galnovex.sns.im.provider.chatgroup";

	/** 名片数据，邀请 */
	public static final String ROSTER_CHANGE = "com.galnovex.sns.im.provider.Roster";
	public static final String USER_CHANGE = "com.galnovex.sns.im.provider.user";
	public static final String ROSTER_INVITE_CHANGE = "com.galnovex.sns.im.provider.RosterInvite";

	public static final String CHAT_EXTRA_CHANGE = "com.galnovex.sns.im.provider.ChatExtra";
	/**
	 * Holds the same string as CHAT_GROUP_CHANGE, so the two names share one flag in notifyMap and
	 * one broadcast action.
	 */
	public static final String CHAT_GROUP_EXTRA_CHANGE = "com.galnovex.sns.im.provider.chatgroup";

	// 公众号表
	public static final String PUB_ACCOUNT_CHANGE = "com.galnovex.sns.im.provider.PubAccount";
	//云盘文件表
	public static final String CLOUD_FILE_CHANGE = "com.galnovex.sns.im.provider.CloudFile";

	/**
	 * Actions for broadcasts that carry data. MESSAGE_ADD is sent at once by notifyMessageInsert,
	 * and the member actions key the group ids kept in paramNotifyMap.
	 */
	public static final String MESSAGE_ADD = "com.galnovex.sns.im.provider.Chats.INSERT";
	public static final String MESSAGE_UPDATE = "com.galnovex.sns.im.provider.Chats.UPDATE";
	public static final String MEMBER_ADD = "com.galnovex.sns.im.provider.Member.INSERT";
	public static final String MEMBER_DEL = "com.galnovex.sns.im.provider.Member.DEL";

	/**
	 * Maps an action string to whether its broadcast is pending. Every key the timer reads must be
	 * seeded by init, because unboxing a null from get throws inside the TimerTask. A Timer thread
	 * stops running tasks once a task throws.
	 */
	ConcurrentHashMap<String, Boolean> notifyMap = new ConcurrentHashMap<String, Boolean>();

	/**
	 * Keeps the latest chat group id passed to notifyMemberInsert or notifyMemberDel, keyed by its
	 * action. A later call for the same action overwrites it.
	 */
	ConcurrentHashMap<String, Serializable> paramNotifyMap = new ConcurrentHashMap<String, Serializable>();

	private static YYIMDBNotifier instance = new YYIMDBNotifier();

	private YYIMDBNotifier() {
		// Must run before the timer below is scheduled, because the first tick fires immediately
		// and reads every flag.
		init();

		// 定时调用
		Timer timer = new Timer(true);
		// Runs on the timer's daemon thread, and the concurrent map makes flags set by other
		// threads visible here. If a flag is set again before sendBroadcast clears it, that change
		// is covered by the same broadcast.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// 单聊消息定时通知
				if (notifyMap.get(MESSAGE_CHANGE)) {
					sendBroadcast(MESSAGE_CHANGE);
				}
				// 单聊文件定时通知
				if (notifyMap.get(FILE_CHANGE)) {
					sendBroadcast(FILE_CHANGE);
				}

				// 群聊成员定时通知
				if (notifyMap.get(MEMBER_CHANGE)) {
					sendBroadcast(MEMBER_CHANGE);
				}
				// 群聊定时通知
				if (notifyMap.get(CHAT_GROUP_CHANGE)) {
					sendBroadcast(CHAT_GROUP_CHANGE);
				}

				// 新的邀请定时通知
				if (notifyMap.get(ROSTER_INVITE_CHANGE)) {
					sendBroadcast(ROSTER_INVITE_CHANGE);
				}

				// 名片定时通知
				if (notifyMap.get(ROSTER_CHANGE)) {
					sendBroadcast(ROSTER_CHANGE);
				}
				if (notifyMap.get(USER_CHANGE)) {
					sendBroadcast(USER_CHANGE);
				}

				// ChatExtrai扩展信息定时通知
				if (notifyMap.get(CHAT_EXTRA_CHANGE)) {
					sendBroadcast(CHAT_EXTRA_CHANGE);
				}

				// ChatExtrai扩展信息定时通知
				if (notifyMap.get(CHAT_EXTRA_CHANGE)) {
					// Fires only if another thread set the flag again after the identical check
					// just above cleared it.
					sendBroadcast(CHAT_EXTRA_CHANGE);
				}

				// chatgroupExtrai扩展信息定时通知
				if (notifyMap.get(CHAT_GROUP_EXTRA_CHANGE)) {
					// Checks the same key as CHAT_GROUP_CHANGE, which was cleared a few lines
					// earlier, so this fires only on a set made in between.
					sendBroadcast(CHAT_GROUP_EXTRA_CHANGE);
				}

				// PubAccount公众定时通知
				if (notifyMap.get(PUB_ACCOUNT_CHANGE)) {
					sendBroadcast(PUB_ACCOUNT_CHANGE);
				}

				//CloudFile云盘文件定时通知
				if (notifyMap.get(CLOUD_FILE_CHANGE)) {
					sendBroadcast(CLOUD_FILE_CHANGE);
				}

				//近期聊天定时通知
				if (notifyMap.get(RECENT_CHAT_CHANGE)) {
					sendBroadcast(RECENT_CHAT_CHANGE);
				}


			}
		};
		// Period in milliseconds; at 100 ms a set flag is broadcast once within about 100 ms.
		int timeOut = 100;
		// 反复调用，从0毫秒开始，间隔timeOut毫秒
		timer.schedule(task, 0, timeOut);

	}

	/**
	 * Seeds each flag the timer reads with false. A key added to the timer must also be added
	 * here.
	 */
	private void init() {
		notifyMap.put(FILE_CHANGE, false);
		notifyMap.put(MEMBER_CHANGE, false);

		notifyMap.put(MESSAGE_CHANGE, false);
		notifyMap.put(CHAT_GROUP_CHANGE, false);
		notifyMap.put(ROSTER_CHANGE, false);
		notifyMap.put(USER_CHANGE, false);
		notifyMap.put(ROSTER_INVITE_CHANGE, false);
		notifyMap.put(CHAT_EXTRA_CHANGE, false);
		notifyMap.put(CHAT_GROUP_EXTRA_CHANGE, false);
		notifyMap.put(PUB_ACCOUNT_CHANGE, false);
		notifyMap.put(CLOUD_FILE_CHANGE, false);
		notifyMap.put(RECENT_CHAT_CHANGE, false);
	}

	public synchronized static YYIMDBNotifier getInstance() {
		return instance;
	}

	public void notifyMessage() {
		notifyMap.put(MESSAGE_CHANGE, true);
	}

	/**
	 * Sets the periodic message flag and also sends an immediate broadcast that carries the
	 * message. The cast needs the YYMessage instance to be Serializable at runtime, or it throws
	 * ClassCastException.
	 */
	public void notifyMessageInsert(YYMessage msg) {
		notifyMessage();
		Context context = YYIMChat.getInstance().getAppContext();
		Intent intent = new Intent(MESSAGE_ADD);
		// 方向为1时以接收方为key，否则以发送方为key
		if (msg.getDirection().intValue() == 1) {
			intent.putExtra(JUMPHelper.getBareId(msg.getToId()), (Serializable) msg);
		} else {
			intent.putExtra(JUMPHelper.getBareId(msg.getFromId()), (Serializable) msg);
		}

		// Limits delivery to receivers in this app. The one-argument sendBroadcast sets no
		// package.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public void notifyRecentChatChange(){
		notifyMap.put(RECENT_CHAT_CHANGE, true);
	}

	public void notifyMessageUpdate() {
		notifyMessage();

		notifyMap.put(MESSAGE_UPDATE, true);

	}

	/**
	 * 消息状态（如已送达）变化
	 */
	public void notifyMessageStateChange(String pid, int state) {
		notifyMessageUpdate();
	}

	public void notifyFile() {
		notifyMap.put(FILE_CHANGE, true);
	}

	public void notifyMember() {
		notifyMap.put(MEMBER_CHANGE, true);
	}

	/**
	 * Stores the group id before raising the member flag. The periodic MEMBER_CHANGE broadcast
	 * itself carries no extras.
	 */
	public void notifyMemberInsert(String chatGroupId) {

		paramNotifyMap.put(MEMBER_ADD, chatGroupId);

		notifyMember();
	}

	public void notifyMemberDel(String chatGroupId) {

		paramNotifyMap.put(MEMBER_DEL, chatGroupId);

		notifyMember();
	}

	public void notifyChatGroup() {
		notifyMap.put(CHAT_GROUP_CHANGE, true);
	}

	public void notifyRoster() {
		notifyMap.put(ROSTER_CHANGE, true);
	}

	public void notifyUser() {
		notifyMap.put(USER_CHANGE, true);
	}

	public void notifyChatExtra() {
		notifyMap.put(CHAT_EXTRA_CHANGE, true);
	}

	/**
	 * Sets the same flag as notifyChatGroup, so both lead to one CHAT_GROUP_CHANGE broadcast.
	 */
	public void notifyChatGroupExtra() {
		notifyMap.put(CHAT_GROUP_CHANGE, true);
	}

	public void notifyPubAccounts() {
		notifyMap.put(PUB_ACCOUNT_CHANGE, true);
	}

	public void notifyCloudFile() {
		notifyMap.put(CLOUD_FILE_CHANGE, true);
	}

	/**
	 * Clears the flag before sending, so a change marked after this point gets a fresh broadcast
	 * on a later tick. An action not yet in notifyMap is added with false.
	 */
	public void sendBroadcast(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		notifyMap.put(action, false);
		Context context = YYIMChat.getInstance().getAppContext();
		context.sendBroadcast(intent);
	}

	/**
	 * Sends at once, keying the single extra by the action string, and does not touch notifyMap.
	 */
	public void sendBroadcast(String action, Serializable serializable) {

		Intent intent = new Intent(action);

		intent.putExtra(action, serializable);
		Context context = YYIMChat.getInstance().getAppContext();
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

}
