/*
 * Abstract base for the fields that cloud-disk operation requests share: the operation, the owner,
 * the target folder, a name and a second folder id. Because it is abstract, it can only be created
 * through a subclass such as DirectoryOperationPacket.
 */
package com.galnovex.uap.sns.protocol.packet.attachment;

import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;

/**
 * 云盘操作请求的公共部分，应答为 OperationResultPacket。
 */
public abstract class OperationPacket extends BasicIQPacket {

	private static final long serialVersionUID = 3249035115841861566L;

	private Operation operation;

	private String owner;

	private String dirId;

	private String name;

	private String newDirId;

	/**
	 * The constant names are lower case, so each name() string is the plain word, such as
	 * "rename".
	 */
	public enum Operation {
		create, delete, rename, move
	}

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNewDirId() {
		return newDirId;
	}

	public void setNewDirId(String newDirId) {
		this.newDirId = newDirId;
	}

}
