/*
 * Carries the contents of one cloud-disk folder: a result code, the owner and folder id, the files
 * and subfolders it holds, and a timestamp. It holds no logic, and its fields are reached only
 * through getters and setters.
 */
package com.galnovex.uap.sns.protocol.packet.attachment;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.AttachmentItem;
import com.galnovex.uap.sns.protocol.packet.attachment.entity.DirectoryItem;
import java.util.List;

/**
 * 云盘文件夹内容。admin：公共云盘时当前用户是否管理员（1/0）。
 */
public class AttachmentResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = -503668415644666413L;

	private int code;

	/**
	 * Boxed, so null means the value was absent, which is different from 0.
	 */
	private Integer admin;

	private String owner;

	private String dirId;

	/**
	 * Null until set, since no empty list is created here; dirs behaves the same.
	 */
	private List<AttachmentItem> attachs;

	private List<DirectoryItem> dirs;

	/**
	 * Boxed, unlike the primitive ts of OperationResultPacket, so a listing without a timestamp
	 * reads back as null rather than 0.
	 */
	private Long ts;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Integer getAdmin() {
		return admin;
	}

	public void setAdmin(Integer admin) {
		this.admin = admin;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getDirId() {
		return dirId;
	}

	public void setDirId(String dirId) {
		this.dirId = dirId;
	}

	public List<AttachmentItem> getAttachs() {
		return attachs;
	}

	public void setAttachs(List<AttachmentItem> attachs) {
		this.attachs = attachs;
	}

	public List<DirectoryItem> getDirs() {
		return dirs;
	}

	public void setDirs(List<DirectoryItem> dirs) {
		this.dirs = dirs;
	}

	public Long getTs() {
		return ts;
	}

	public void setTs(Long ts) {
		this.ts = ts;
	}

}
