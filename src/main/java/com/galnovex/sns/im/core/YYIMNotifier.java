/*
 * Turns incoming chat messages into system notifications, sound and vibration. notifyChatMsg
 * checks the new-message setting and do-not-disturb for that kind of chat. It posts a notification
 * only while the app is in the background, and asks for sound and vibration in either state.
 * Preview mode posts one notification per sender, with the id taken from a hash of the sender id.
 * Otherwise one summary with unread counts is posted under a fixed id. A listener from the chat
 * settings may supply the title, text, icon, icon level and click intent. Each hook falls back to
 * a default when the listener is absent, returns nothing usable or throws.
 */
package com.galnovex.sns.im.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.galnovex.sns.im.entity.YYMessage;
import com.galnovex.sns.im.entity.YYPubAccount;
import com.galnovex.sns.im.entity.YYRoster;
import com.galnovex.sns.im.entity.YYUser;
import com.galnovex.sns.im.log.YYIMLogger;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.message.YYMessageNotifyListener;

import java.util.HashSet;
import java.util.Set;

public class YYIMNotifier {

	private static final String TAG = "YYIMNotifier";

	/**
	 * Notification id and PendingIntent request code for the summary notification used outside
	 * preview mode.
	 */
	private int DEFAULT_REQUEST_CODE = 6292872;
	
	/**
	 * Ids of the per-sender preview notifications posted so far, used by cancelNotificaton.
	 * Cancelling does not remove entries, so the set grows with each new sender.
	 */
	private Set<Integer> requestCodes = new HashSet<Integer>(); 

	/**
	 * Indexed fallback texts. Index 5 is the summary template, where %1 becomes the sender count
	 * and %2 the message count.
	 */
	private static final String[] NOTIFY_MESSAGE = {
		"发来一段文字",
		"[图片]",
		"[语音]",
		"[文件]",
		"[位置]",
		"%1个联系人发来%2条消息",
		"[多图文消息]",
		"[单图文消息]",
		"[分享消息]"
	};
	
	/**
	 * Time of the last sound or vibration, used to allow at most one per 3 seconds. Its starting
	 * value of 0 lets the first message alert.
	 */
	private long lastNotifiyTime;
	private Ringtone ringtone = null;
	/**
	 * The ringtone started last. It is stopped before a new one plays so that tones do not
	 * overlap.
	 */
	private Ringtone preRingtone = null;
	private Vibrator vibrator = null;

	private static YYIMNotifier instance = new YYIMNotifier();

	private Context appContext = null;

	private NotificationManager notificationManager = null;

	private YYMessageNotifyListener messageNotifyListener = null;
	
	private String appName;

	private String packageName;


	/**
	 * Reads the context, system services, listener, app label and package name once, when the
	 * singleton is created at class load. YYIMChat's context and the chat manager settings must
	 * therefore be ready before this class is first used. A listener set in the settings later is
	 * not picked up.
	 */
	private YYIMNotifier() {

		appContext = YYIMChat.getInstance().getAppContext();

		notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

		messageNotifyListener = YYIMChatManager.getInstance().getYmSettings().getMessageNotifyListener();

		appName = (String) appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());

		packageName = appContext.getPackageName();

		vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);

	}

	public synchronized static YYIMNotifier getInstance() {
		return instance;
	}

	/**
	 * 发送新消息通知
	 * 
	 * @param message
	 *            新消息
	 */
	synchronized void notifyChatMsg(YYMessage message) {

		// Both do-not-disturb lookups use the sender id, and only the one matching the chat type
		// affects the decision.
		boolean newmsgRemind = YYIMChatManager.getInstance().getYmSettings().isNewmsgRemind();
		boolean isGroup = message.isGroupChat();
		boolean isChatGroupNoDistub = YYIMChatManager.getInstance().IsChatGroupMsgNoDistub(message.getFromId());//群聊勿扰
		boolean isChatNoDistub = YYIMChatManager.getInstance().IsChatMsgNoDistub(message.getFromId());//单聊勿扰
		// Worked case: reminders on, a single chat with its do-not-disturb off, and the app in the
		// background give a notification plus sound and vibration. The same message in the
		// foreground gives only sound and vibration. With reminders off nothing happens.
		boolean background = !JUMPHelper.isAppRunningForeground(appContext);
		// 配置参数新消息提醒为true，同时对应的勿扰模式非群组或单聊，则处理新消息
		if (newmsgRemind && (!isGroup && !isChatNoDistub || isGroup && !isChatGroupNoDistub)) {
			// 判断应用前后台
			if (background) {
				YYIMLogger.d(TAG, "send notification!");
				// 发送通知
				sendNotification(message);
			}
			// 消息提醒
			notifyOnNewMsg();
		}
	}

	/**
	 * 发送通知
	 * 
	 * @param message YYMessage 新消息
	 */
	private void sendNotification(YYMessage message) {

		// Any exception while building or posting the notification is logged and not passed on to
		// the caller.
		try {
			// 标题
			String notifiTitle = getNotifiTitle(message);

			String notifiMessage;
			//通知的ID，
			int requestCode;
			//预览模式下按会话显示消息内容
			if (YYIMChatManager.getInstance().getYmSettings().isNewmsgPreview()) {

				// Prefix for the notification text. Group messages use the user from getOppoId,
				// system messages a fixed label, and public-account and roster chats their display
				// name. A missing record leaves the prefix empty.
				String sender = "";
				if (message.isGroupChat()) {
					YYUser user = YYIMChatManager.getInstance().queryUser(message.getOppoId());
					sender = user != null ? user.getName() + ":" : "";
				} else {
					// 添加是否为系统或者公众号消息。
					if (message.isSystemChat()) {
						sender = "系统消息:";
					} else if (message.isPubAccountChat()) {
						YYPubAccount yyPubAccount = YYIMChatManager.getInstance().queryPubAccount(message.getFromId());
						sender = yyPubAccount != null ? yyPubAccount.getName() + ":" : "";
					} else {
						YYRoster roster = YYIMRosterManager.getInstance().getRosterById(
								message.getFromId());
						sender = roster != null ? roster.getName() + ":" : "";
					}
				}

				// Falls back to the app label when the listener gives no title or an empty one.
				notifiTitle = TextUtils.isEmpty(notifiTitle) ? appName : notifiTitle;

				// 通知消息内容
				notifiMessage = getNotifiMessage(message);

				// The listener's text is used when it is non-empty. Otherwise the text is the
				// prefix plus a suffix chosen by type. For example, type 8 from roster name N
				// gives "N:[图片]". Type 2 appends the message body itself, and unlisted types leave
				// only the prefix.
				if(TextUtils.isEmpty(notifiMessage)) {
					
					notifiMessage = sender;
					
					switch (message.getType()) {
					case 2:
						// 文字
						notifiMessage = notifiMessage + message.getChatContent().getMessage();
						break;
					case 8:
						notifiMessage = notifiMessage + NOTIFY_MESSAGE[1];
						break;
					case 64:
						notifiMessage = notifiMessage + NOTIFY_MESSAGE[2];
						break;
					case 4:
						notifiMessage = notifiMessage + NOTIFY_MESSAGE[3];
						break;
					case 128:
						notifiMessage = notifiMessage + NOTIFY_MESSAGE[4];
						break;
					case 32:
						notifiMessage = notifiMessage + NOTIFY_MESSAGE[6];
						break;
					case 16:
						notifiMessage = notifiMessage + NOTIFY_MESSAGE[7];
						break;
					case 256:
						notifiMessage = notifiMessage + NOTIFY_MESSAGE[8];
						break;

					default:
						break;
					}
				}

				// Taking the id from the sender id's hash gives one notification per sender, which
				// each new message from that sender replaces. Senders whose ids hash alike share
				// one notification.
				requestCode = getRequestCode(message.getFromId());
				
				// Recorded so that a later summary-mode notification can cancel it.
				requestCodes.add(requestCode);
				
				// Removes the summary so that preview and summary notifications are not shown
				// together.
				cancelDefaultNotification();

			// 非预览方式，显示新消息总数
			} else {
				notifiTitle = TextUtils.isEmpty(notifiTitle) ? appName : notifiTitle;

				int newNotifyUserCount = YYIMChatDBUtil.queryNewNotifyUserCount();
				int newMessageCount = YYIMChatDBUtil.queryNewMessageCount();

				// 通知消息内容
				notifiMessage = getNotifiTotal(message, newNotifyUserCount, newMessageCount);

				// Example: 3 senders with 7 unread messages in total give "3个联系人发来7条消息". The
				// replaced tokens contain no regex characters and the values are digits only, so
				// replaceFirst acts as a plain replacement.
				if(TextUtils.isEmpty(notifiMessage)) {
					notifiMessage = NOTIFY_MESSAGE[5]
							.replaceFirst("%1", String.valueOf(newNotifyUserCount))
							.replaceFirst("%2", Integer.toString(newMessageCount));
				}
				
				// A fixed id means each new message replaces the one summary. Per-sender preview
				// notifications are cancelled first.
				requestCode = DEFAULT_REQUEST_CODE;

				cancelNotificaton();
				
			}

			// 点击通知时跳转的意图
			Intent notifiIntent = getNotifiIntent(message);

			//如果为null，则跳转到应用首页
			if (notifiIntent == null) {
				// Without a listener intent, tapping the notification opens the app's launch
				// activity.
				notifiIntent = appContext.getPackageManager()
						.getLaunchIntentForPackage(packageName);
			}

			// 图标、时间、自动取消、点击意图、标题、滚动提示、内容
			NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
					.setSmallIcon(getIcon(), getIconLevel())
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(appContext, requestCode, notifiIntent, PendingIntent.FLAG_UPDATE_CURRENT))
					.setContentTitle((CharSequence) notifiTitle)
					.setTicker(notifiMessage)
					.setContentText((CharSequence) notifiMessage);

			// The PendingIntent uses the notification id as its request code with
			// FLAG_UPDATE_CURRENT. An existing PendingIntent for the same id therefore has its
			// extras replaced by this intent's.
			Notification notification = builder.getNotification();

			// Posting under an id that is already shown replaces that notification rather than
			// adding a second one.
			notificationManager.notify(requestCode, notification);
		} catch (Exception e) {
			YYIMLogger.d(e.getMessage());
		}
	}

	/**
	 * Level 0 unless the listener supplies one. A listener exception is logged and also gives 0.
	 */
	private int getIconLevel() {
		if (messageNotifyListener != null) {
			try {
				return messageNotifyListener.getNotificationIconLevel();
			} catch (Exception e) {
				YYIMLogger.d(e);
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * 获取图标
	 */
	private int getIcon() {
		
		if (messageNotifyListener != null) {
			try {
				int notificationIcon = messageNotifyListener.getNotificationIcon();
				// A listener icon of 0 also falls back to the app icon.
				return notificationIcon == 0 ? appContext.getApplicationInfo().icon : notificationIcon;
			} catch (Exception e) {
				YYIMLogger.d(e);
				return appContext.getApplicationInfo().icon;
			}
		} else {
			return appContext.getApplicationInfo().icon;
		}
	}

	/**
	 * 获取标题
	 */
	private String getNotifiTitle(YYMessage message) {
		// A null here makes sendNotification use the app label.
		if (messageNotifyListener != null) {
			try {
				return messageNotifyListener.getNotificationTitle(message);
			} catch (Exception e) {
				YYIMLogger.d(e);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 获取新消息通知内容
	 * @param message
	 * @param newNotifyUserCount
	 * @param newMessageCount
	 */
	private String getNotifiTotal(YYMessage message, int newNotifyUserCount, int newMessageCount) {
		// A null or empty result makes sendNotification fill the count template instead.
		if (messageNotifyListener != null) {
			try {
				return messageNotifyListener.getNotificationTotal(message, newNotifyUserCount, newMessageCount);
			} catch (Exception e) {
				YYIMLogger.d(e);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 获取每个单独会话的新消息通知内容
	 */
	private String getNotifiMessage(YYMessage message) {
		// A null or empty result makes sendNotification build the prefix-plus-type text.
		if (messageNotifyListener != null) {
			try {
				return messageNotifyListener.getNotificationMessage(message);
			} catch (Exception e) {
				YYIMLogger.d(e);
				return null;
			}
		} else {
			return null;
		}
	}

	private Intent getNotifiIntent(YYMessage message) {
		// A null result makes sendNotification use the app's launch intent.
		if (messageNotifyListener != null) {
			try {
				return messageNotifyListener.getNotificationResponse(message);
			} catch (Exception e) {
				YYIMLogger.d(e);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 新消息通知 声音、震动
	 */
	public void notifyOnNewMsg() {
		try {

			// Example: a message arriving 2 s after the last alert is silent and does not update
			// lastNotifiyTime. The 3 s window therefore counts from the last alert that played,
			// not from the last message.
			if (System.currentTimeMillis() - lastNotifiyTime < 3000) {
				// received new messages within 3 seconds, skip play ringtone
				return;
			}
			lastNotifiyTime = System.currentTimeMillis();

			// check ringer mode: silent - none, vibrate - vibrate only, otherwise vibrate and sound
			AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
			int ringerMode = audioManager.getRingerMode();
			boolean vibrate = ringerMode != AudioManager.RINGER_MODE_SILENT;
			// Each kind of alert also needs its own user setting, checked below.
			boolean sound = ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE;

			// 震动
			if (vibrate) {
				if (YYIMChatManager.getInstance().getYmSettings().isNewmsgVibration()) {
					vibrator.vibrate(500);
				}
			}

			// 铃声
			if (sound) {
				if (YYIMChatManager.getInstance().getYmSettings().isNewmsgRingmode()) {

					// A custom tone from the settings wins, otherwise the system default
					// notification sound is used.
					Uri notificationUri = YYIMChatManager.getInstance().getYmSettings().getNewmsgRingUri();
					if (notificationUri == null) {
						notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					}

					ringtone = RingtoneManager.getRingtone(appContext, notificationUri);
					// Without a playable tone the method returns, so preRingtone keeps pointing at
					// the previous tone.
					if (ringtone == null) {
						YYIMLogger.d(TAG, "cant get ringtone:" + notificationUri.getPath());
						return;
					}

					// Stops a tone from an earlier message that is still playing before the new
					// one starts.
					if (preRingtone != null && preRingtone.isPlaying()) {
						preRingtone.stop();
					}
					ringtone.play();
					preRingtone = ringtone;
				}
			}
		} catch (Exception e) {
			YYIMLogger.d(TAG, e);
		}
	}

	/**
	 * 取消通知
	 */
	void cancelNotificaton() {
		// Cancels every per-sender notification recorded so far. The summary id is not in this
		// set. Entries stay, so later calls cancel the same ids again.
		if (notificationManager != null) {
			for(int requestCode : requestCodes){
				notificationManager.cancel(requestCode);
			}
		}
	}
	/**
	 * 取消默认聊天通知
	 */
	void cancelDefaultNotification() {
		// Removes only the summary notification and leaves per-sender ones in place.
		notificationManager.cancel(DEFAULT_REQUEST_CODE);
	}

	/**
	 * 获取通知ID
	 * @param fromId
	 */
	private int getRequestCode(String fromId) {
		// Equal sender ids always map to the same id. A null id throws NullPointerException, which
		// the catch in sendNotification logs.
		return fromId.hashCode();
	}

}
