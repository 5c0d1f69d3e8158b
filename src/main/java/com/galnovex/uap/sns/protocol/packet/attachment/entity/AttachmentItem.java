/*
 * Serializable value holder for one cloud-disk file entry: id, name, size, creator, two dates and
 * a download count. Result packets nest it, so it implements Serializable itself rather than
 * extending a packet type.
 */
package com.galnovex.uap.sns.protocol.packet.attachment.entity;

/**
 * 云盘文件条目。
 */
public class AttachmentItem implements java.io.Serializable {

	private static final long serialVersionUID = 3601944702468393192L;

	private String attachId;

	private String name;

	/**
	 * Primitive long, so an entry without a size reads as 0.
	 */
	private long size;

	private String creator;

	/**
	 * Both dates are plain longs with no conversion here; each reads as 0 when absent.
	 */
	private long createDate;

	private long modifyDate;

	/**
	 * A long, so counts beyond the int range still fit.
	 */
	private long downloadCount;

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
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

	public long getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(long downloadCount) {
		this.downloadCount = downloadCount;
	}

}
