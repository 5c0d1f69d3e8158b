/*
 * Adds only attachId to what OperationPacket provides; Header maps it to opcode
 * ATTACHMENT_OPERATION (0x09, 0x05).
 */
package com.galnovex.uap.sns.protocol.packet.attachment;

/**
 * 云盘文件操作：create（把已上传的 attachId 放到 newDirId 下）、delete、rename、move。
 */
public class AttachmentOperationPacket extends OperationPacket {

	private static final long serialVersionUID = -1741145806516339143L;

	private String attachId;

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

}
