/*
 * Maps a contact between two protocol items, a roster table row and ContentValues. Both protocol
 * constructors reduce subscription to 1 or 0, both-way for a roster item and favorite for a
 * favorited item, which getType returns. Only the cursor constructor fills the four per-platform
 * state columns that isOnLine reads. Ids are bare in memory and full in the table, and the owner
 * column is taken from the session on write.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.galnovex.sns.im.core.YYIMSessionManager;
import com.galnovex.sns.im.util.JUMPHelper;
import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.FavoritedRosterItem;
import com.galnovex.uap.sns.protocol.packet.IQ.entity.RosterItem;

import java.io.Serializable;

/**
 * 好友（联系人），对应表 roster。subscription 为 1 表示已是好友（双向或已收藏），
 * ask/recv 为 1 表示本方已发出/收到尚未通过的好友请求。
 */
public class YYRoster implements Serializable, IUser {

	private static final long serialVersionUID = 1L;

	private String id;
	private String alias;
	private String photo;
	private int subscription;
	private int ask;
	private int recv;
	private String groups;
	private int androidState;
	private int iosState;
	private int webState;
	private int deskState;
	/**
	 * No constructor fills this and toContentValues does not write it; only setUser assigns it.
	 */
	private YYUser user;

	public YYRoster() {
	}

	public YYRoster(RosterItem item) {
		id = JUMPHelper.getBareId(item.getJid());
		alias = item.getName();
		photo = item.getPhoto();
		// Compares the enum constant's name with the item's subscription text; any other value, or
		// null, gives 0.
		subscription = String.valueOf(RosterItem.Subscription.both).equals(item.getSubscription()) ? 1 : 0;
		ask = item.getAsk();
		recv = item.getRecv();
		// Groups are flattened to a comma-joined string, e.g. [a, b] becomes "a,b"; null gives an
		// empty string rather than null.
		groups = item.getGroups() == null ? "" : TextUtils.join(",", item.getGroups());
	}

	public YYRoster(FavoritedRosterItem item) {
		id = JUMPHelper.getBareId(item.getJid());
		alias = item.getName();
		photo = item.getPhoto();
		subscription = item.getSubscription() == FavoritedRosterItem.Subscription.favorite ? 1 : 0;
		// Favorited items carry no ask or recv data, so both stay 0.
		groups = "";
	}

	public YYRoster(Cursor cursor) {
		id = JUMPHelper.getBareId(YMDbUtil.getString(cursor, "jid"));
		alias = YMDbUtil.getString(cursor, "alias");
		photo = YMDbUtil.getString(cursor, "photo");
		subscription = YMDbUtil.getInt(cursor, "subscription");
		ask = YMDbUtil.getInt(cursor, "ask");
		recv = YMDbUtil.getInt(cursor, "recv");
		groups = YMDbUtil.getString(cursor, "groups");
		androidState = YMDbUtil.getInt(cursor, "android_state");
		iosState = YMDbUtil.getInt(cursor, "ios_state");
		webState = YMDbUtil.getInt(cursor, "web_state");
		deskState = YMDbUtil.getInt(cursor, "desk_state");
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// The user_jid owner column is written but not read back by the cursor constructor.
		values.put("user_jid", JUMPHelper.getFullId(YYIMSessionManager.getInstance().getUserId()));
		values.put("jid", JUMPHelper.getFullId(id));
		values.put("alias", alias);
		values.put("photo", photo);
		values.put("subscription", subscription);
		values.put("ask", ask);
		values.put("recv", recv);
		values.put("groups", groups);
		values.put("android_state", androidState);
		values.put("ios_state", iosState);
		values.put("web_state", webState);
		values.put("desk_state", deskState);
		return values;
	}

	/**
	 * @return 好友的完整 jid；空对象（未查到）为 null
	 */
	public String getRosterId() {
		// A default-constructed roster has a null id, so this returns null instead of converting
		// it.
		return id == null ? null : JUMPHelper.getFullId(id);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return alias;
	}

	public String getAlias() {
		return alias;
	}

	public String getIcon() {
		return photo;
	}

	public String getGroups() {
		return groups;
	}

	/**
	 * @return 1 已是好友，0 请求中
	 */
	public int getType() {
		return subscription;
	}

	public boolean isOnLine() {
		// Online when any one platform state is positive; all four are 0 unless the object came
		// from a table row.
		return androidState > 0 || iosState > 0 || webState > 0 || deskState > 0;
	}

	public YYUser getUser() {
		return user;
	}

	public void setUser(YYUser user) {
		this.user = user;
	}
}
