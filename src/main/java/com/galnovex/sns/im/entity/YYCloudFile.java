/*
 * Holds one cloud drive entry and moves it between server listing items, cursor rows and
 * ContentValues for cloud_file, using the column-name constants for both read and write. An
 * AttachmentItem yields a file with its size and download count. A DirectoryItem yields a folder
 * whose modify date is passed in separately. localPath comes only from a row or setLocalPath, and
 * uuid only from a row.
 */
package com.galnovex.sns.im.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnovex.sns.im.util.common.YMDbUtil;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.AttachmentItem;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.DirectoryItem;

import java.io.Serializable;

/**
 * 云盘中的文件或文件夹（表 cloud_file），由 id、所在文件夹与所属云盘共同确定
 */
public class YYCloudFile implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These column names of cloud_file are shared by the cursor constructor and toContentValue, so
	 * the read and write sides match.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String PARENTDIRID = "parent_dir_id";
	public static final String PARENT_OWNER = "parent_owner";
	public static final String ISDIR = "is_dir";
	public static final String SIZE = "size";
	public static final String CREATOR = "creator";
	public static final String CREATOR_DATE = "creator_date";
	public static final String MODIFY_DATE = "modify_date";
	public static final String DOWNLOAD_COUNTS = "download_counts";
	public static final String LOCAL_PATH = "local_path";
	public static final String UUID = "uuid";

	private String id;
	private String name;
	private String parentDirId;
	private String parentOwner;
	private boolean dir;
	private long size;
	private String creator;
	private long creatorDate;
	private long modifyDate;
	private long downloadCounts;
	private String localPath;
	private String uuid;

	public YYCloudFile() {
	}

	/**
	 * parentDirId and parentOwner come from the caller, not from the item, and together with id
	 * they place the entry; dir stays false.
	 */
	public YYCloudFile(String parentDirId, String parentOwner, AttachmentItem item) {
		this.parentDirId = parentDirId;
		this.parentOwner = parentOwner;
		this.id = item.getAttachId();
		this.name = item.getName();
		this.size = item.getSize();
		this.creator = item.getCreator();
		this.creatorDate = item.getCreateDate();
		this.modifyDate = item.getModifyDate();
		this.downloadCounts = item.getDownloadCount();
	}

	/**
	 * @param modifyDate 文件夹的修改时间取应答的时间戳
	 */
	public YYCloudFile(long modifyDate, String parentDirId, String parentOwner, DirectoryItem item) {
		this.parentDirId = parentDirId;
		this.parentOwner = parentOwner;
		this.id = item.getDirId();
		this.name = item.getName();
		// Marks a folder; size and downloadCounts are left at 0.
		this.dir = true;
		this.creator = item.getCreator();
		this.creatorDate = item.getCreateDate();
		this.modifyDate = modifyDate;
	}

	public YYCloudFile(Cursor cursor) {
		id = YMDbUtil.getString(cursor, ID);
		name = YMDbUtil.getString(cursor, NAME);
		parentDirId = YMDbUtil.getString(cursor, PARENTDIRID);
		parentOwner = YMDbUtil.getString(cursor, PARENT_OWNER);
		// is_dir holds 1 for a folder, and any other value reads as a file, matching the 1 or 0
		// that toContentValue writes.
		dir = YMDbUtil.getInt(cursor, ISDIR) == 1;
		size = YMDbUtil.getLong(cursor, SIZE);
		creator = YMDbUtil.getString(cursor, CREATOR);
		creatorDate = YMDbUtil.getLong(cursor, CREATOR_DATE);
		modifyDate = YMDbUtil.getLong(cursor, MODIFY_DATE);
		downloadCounts = YMDbUtil.getLong(cursor, DOWNLOAD_COUNTS);
		localPath = YMDbUtil.getString(cursor, LOCAL_PATH);
		uuid = YMDbUtil.getString(cursor, UUID);
	}

	public ContentValues toContentValue() {
		ContentValues values = new ContentValues();
		// All twelve columns are written, including a null localPath or uuid, so an update with
		// these values sets those columns to NULL.
		values.put(ID, id);
		values.put(NAME, name);
		values.put(PARENTDIRID, parentDirId);
		values.put(PARENT_OWNER, parentOwner);
		values.put(ISDIR, dir ? 1 : 0);
		values.put(SIZE, size);
		values.put(CREATOR, creator);
		values.put(CREATOR_DATE, creatorDate);
		values.put(MODIFY_DATE, modifyDate);
		values.put(DOWNLOAD_COUNTS, downloadCounts);
		values.put(LOCAL_PATH, localPath);
		values.put(UUID, uuid);
		return values;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentDirId() {
		return parentDirId;
	}

	public void setParentDirId(String parentDirId) {
		this.parentDirId = parentDirId;
	}

	public String getParentOwner() {
		return parentOwner;
	}

	public void setParentOwner(String parentOwner) {
		this.parentOwner = parentOwner;
	}

	public void setDir(boolean dir) {
		this.dir = dir;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setCreatorDate(long creatorDate) {
		this.creatorDate = creatorDate;
	}

	public long getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(long modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setDownloadCounts(long downloadCounts) {
		this.downloadCounts = downloadCounts;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
}
