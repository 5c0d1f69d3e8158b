/*
 * Abstract contract for contact operations. Every method is synchronous, and most return an int
 * status. The meaning of those values is left to the implementation.
 */
package com.galnovex.sns.im.provider;

import com.galnovex.sns.im.entity.YYRoster;

import java.util.List;

/**
 * 联系人（好友）的提供者
 */
public abstract class IRosterProvider {

	public abstract List<YYRoster> getRosterItems();

	public abstract int addRosterItem(String userId);

	public abstract int deleteRosterItem(String userId);

	public abstract YYRoster queryRosterItem(String userId);

	public abstract List<YYRoster> queryRosterItems();

	public abstract int updateRosterState(String ownerJid, int platform, int state);

	public abstract int reNameRoster(String name, String jid);

	public abstract int BatchSetRosterStateToOffLine();
}
