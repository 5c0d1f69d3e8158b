/*
 * Adds nothing to OperationPacket; it is a concrete subclass of that abstract type, so it can be
 * created.
 */
package com.galnovex.uap.sns.protocol.packet.attachment;

/**
 * 云盘文件夹操作：create（在 newDirId 下新建 name）、delete、rename、move。
 */
public class DirectoryOperationPacket extends OperationPacket {

	private static final long serialVersionUID = 4393185019556185816L;

}
