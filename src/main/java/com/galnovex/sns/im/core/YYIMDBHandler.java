/*
 * Routes content-provider style insert, update, query and delete calls to a table handler picked
 * by the URI's authority. One instance is created eagerly, and its constructor fills the
 * authority-to-handler map, so routing works as soon as the class is loaded. addTable can register
 * more handlers later or replace the one under an existing authority. Each routing method looks up
 * the handler and passes every argument on unchanged, returning the handler's result.
 */
package com.galnovex.sns.im.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galnovex.sns.im.db.ChatExtraDBTable;
import com.galnovex.sns.im.db.ChatGroupDBTable;
import com.galnovex.sns.im.db.ChatGroupExtraDBTable;
import com.galnovex.sns.im.db.ChatGroupMemberDBTable;
import com.galnovex.sns.im.db.CloudFileDBTable;
import com.galnovex.sns.im.db.FileDBTable;
import com.galnovex.sns.im.db.FileHttpDBTable;
import com.galnovex.sns.im.db.MessageDBTable;
import com.galnovex.sns.im.db.OrgStructDBTable;
import com.galnovex.sns.im.db.PubAccountDBTable;
import com.galnovex.sns.im.db.RecentMessageDBTable;
import com.galnovex.sns.im.db.RosterDBTable;
import com.galnovex.sns.im.db.RosterInviteDBTable;
import com.galnovex.sns.im.db.UserDBTable;
import com.galnovex.sns.im.db.YYIMDBTable;

import java.util.Hashtable;

public class YYIMDBHandler {

	/**
	 * Created during class initialization, so every registration in the constructor has run before
	 * getInstance can hand the object out.
	 */
	private static YYIMDBHandler instance = new YYIMDBHandler();

	// Uri authority对应的处理类
	private Hashtable<String, YYIMDBTable> providers = new Hashtable<String, YYIMDBTable>();

	private YYIMDBHandler() {
		registerProviders();
	}

	public synchronized static YYIMDBHandler getInstance() {
		return instance;
	}

	/**
	 * 注册DB处理类
	 */
	private void registerProviders() {

		// MessageDBTable
		addTable("com.galnovex.sns.im.provider.Chats", new MessageDBTable());

		// FileDBTable
		addTable("com.galnovex.sns.im.provider.File", new FileDBTable());

		// ChatGroupMemberDBTable
		addTable("com.galnovex.sns.im.provider.Member", new ChatGroupMemberDBTable());

		// ChatGroupDBTable
		addTable("com.galnovex.sns.im.provider.chatgroup", new ChatGroupDBTable());

		// RosterDBTable
		addTable("com.galnovex.sns.im.provider.Roster", new RosterDBTable());

		// UserDBTable
		addTable("com.galnovex.sns.im.provider.user", new UserDBTable());

		// RosterInviteDBTable
		addTable("com.galnovex.sns.im.provider.RosterInvite", new RosterInviteDBTable());

		// ChatExtraDBTable
		addTable("com.galnovex.sns.im.provider.ChatExtra", new ChatExtraDBTable());

		// ChatGroupExtraDBTable
		addTable("com.galnovex.sns.im.provider.ChatGroupExtra", new ChatGroupExtraDBTable());

		// PubAccountDBTable
		addTable("com.galnovex.sns.im.provider.PubAccount", new PubAccountDBTable());

		// OrgStructDBTable
		addTable("com.galnovex.sns.im.provider.Struct", new OrgStructDBTable());
		// CloudFileDBTable
		addTable("com.galnovex.sns.im.provider.CloudFile", new CloudFileDBTable());
		// FileHttpDBTable
		addTable("com.galnovex.sns.im.provider.FileHttp", new FileHttpDBTable());
		// RecentMessageDBTable
		addTable("com.galnovex.sns.im.provider.recentChats", new RecentMessageDBTable());


	}

	/**
	 * 添加DB处理类
	 * 
	 * @param authority
	 * @param table
	 */
	public void addTable(String authority, YYIMDBTable table) {
		// Hashtable rejects null keys and values, so a null authority or table throws
		// NullPointerException. Adding an authority that is already present replaces the earlier
		// handler.
		providers.put(authority, table);
	}

	public Uri insert(Uri uri, ContentValues cv) {
		// A URI whose authority has no registered handler makes get return null, so this call
		// throws NullPointerException. A null authority throws from Hashtable.get itself. update,
		// query and delete behave the same way.
		return providers.get(uri.getAuthority()).insert(uri, cv);
	}

	public int update(Uri uri, ContentValues cv, String selection, String[] selectionArgs) {
		return providers.get(uri.getAuthority()).update(uri, cv, selection, selectionArgs);
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return providers.get(uri.getAuthority()).query(uri, projection, selection, selectionArgs, sortOrder);
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return providers.get(uri.getAuthority()).delete(uri, selection, selectionArgs);
	}

}
