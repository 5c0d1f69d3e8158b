/*
 * Serializable value holder for one cloud-disk folder entry; it has the fields of AttachmentItem
 * except size and download count.
 */
package com.galnovex.uap.sns.protocol.packet.attachment.entity;

/**
 * 云盘文件夹条目。
 */
public class DirectoryItem implements java.io.Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized forms readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = -4334539515088728961L;

	private String dirId;

	private String name;

	private String creator;

	/**
	 * The dates are primitive longs, so missing values read as 0.
	 */
	private long createDate;

	private long modifyDate;

	public String getDirId() {
		return dirId;
	}

	public void setDirId(String dirId) {
		this.dirId = dirId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(long modifyDate) {
		this.modifyDate = modifyDate;
	}

}
