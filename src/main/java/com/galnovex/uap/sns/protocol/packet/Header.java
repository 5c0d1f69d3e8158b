/*
 * Builds and parses the fixed 13-byte packet header and maps two-byte opcodes to packet classes. A
 * sender calls buildHeader with OpCode.getBytes(), the body length and a version, then appends the
 * body. A receiver checks isJumpHeader, finds the class through getOpcodeFromPacket and
 * OpCode.getPacketClass, and reads the length, version and body with the getters. writeInt and
 * readInt share one big-endian layout, so a value written at offset 2 or 8 reads back unchanged.
 * Only getOpcodeFromPacket validates its input; the other getters assume a full header is present.
 */
package com.galnovex.uap.sns.protocol.packet;

import com.galnovex.uap.sns.protocol.packet.IQ.favoritedroster.FavoritedRosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.PubaccountItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.request.RosterItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.PubaccountItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.items.result.RosterItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.organization.OrgItemsRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.organization.OrgItemsResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.roster.RosterPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.PubaccountSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.request.UserSearchRequestPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.PubaccountSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.search.result.UserSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.sync.MUCIncrementalSyncPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.sync.RosterIncrementalSyncPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.RosterVCardsPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentRequestPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentResultPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentSearchPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.AttachmentSearchResultPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.DirectoryOperationPacket;
import com.galnovex.uap.sns.protocol.packet.attachment.OperationResultPacket;
import com.galnovex.uap.sns.protocol.packet.auth.AuthPacket;
import com.galnovex.uap.sns.protocol.packet.auth.AuthResultPacket;
import com.galnovex.uap.sns.protocol.packet.message.MUCMessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageCarbonPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageNotifyPacket;
import com.galnovex.uap.sns.protocol.packet.message.MessagePacket;
import com.galnovex.uap.sns.protocol.packet.message.MessageReceiptsPacket;
import com.galnovex.uap.sns.protocol.packet.message.PubAccountMessagePacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCCollectPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCDetailInfoResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCOperateResultPacket;
import com.galnovex.uap.sns.protocol.packet.muc.MUCRoleConversionResultPacket;
import com.galnovex.uap.sns.protocol.packet.ping.PingPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCNotifyPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresenceMUCPacket;
import com.galnovex.uap.sns.protocol.packet.presence.PresencePacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPInitiatePacket;
import com.galnovex.uap.sns.protocol.packet.sip.SIPResponsePacket;
import com.galnovex.uap.sns.protocol.packet.stream.StreamErrorPacket;
import com.galnovex.uap.sns.protocol.packet.vcard.VcardVersionResultPacket;

/**
 * 数据包头部，固定 13 字节：
 * <pre>
 *  [0..1]  魔数 'J' 'P'
 *  [2..5]  协议版本（int，大端）
 *  [6..7]  opcode（类别, 类型）
 *  [8..11] 包体长度（int，大端）
 *  [12]    保留，0
 * </pre>
 */
public class Header {

	/**
	 * Sum of 2 magic, 4 version, 2 opcode, 4 body-length and 1 reserved byte; getBodyBytes also
	 * uses it as the offset where the body starts.
	 */
	public static final int HEADER_SIZE = 13;

	/**
	 * The two magic bytes are the only content that isJumpHeader checks; the version, opcode and
	 * reserved byte are not validated there.
	 */
	private static final byte MAGIC_0 = 'J';

	private static final byte MAGIC_1 = 'P';

	/**
	 * Wire opcode table: each constant pairs a category byte and a type byte with the class sent
	 * under that code. Every pair here is distinct, which fromBytes depends on because it returns
	 * the first match. A new constant needs an unused pair.
	 */
	public enum OpCode {
		AUTH(0x01, 0x01, AuthPacket.class),
		AUTH_RESULT(0x01, 0x02, AuthResultPacket.class),
		STREAM_ERROR(0x01, 0x03, StreamErrorPacket.class),
		PING(0x01, 0x04, PingPacket.class),
		MESSAGE(0x02, 0x01, MessagePacket.class),
		MUC_MESSAGE(0x02, 0x02, MUCMessagePacket.class),
		PUBACCOUNT_MESSAGE(0x02, 0x03, PubAccountMessagePacket.class),
		MESSAGE_CARBON(0x02, 0x04, MessageCarbonPacket.class),
		MESSAGE_NOTIFY(0x02, 0x05, MessageNotifyPacket.class),
		MESSAGE_RECEIPTS(0x02, 0x06, MessageReceiptsPacket.class),
		PRESENCE(0x03, 0x01, PresencePacket.class),
		PRESENCE_MUC(0x03, 0x02, PresenceMUCPacket.class),
		PRESENCE_MUC_NOTIFY(0x03, 0x03, PresenceMUCNotifyPacket.class),
		ROSTER_ITEMS_REQUEST(0x04, 0x01, RosterItemsRequestPacket.class),
		ROSTER_ITEMS_RESULT(0x04, 0x02, RosterItemsResultPacket.class),
		ROSTER(0x04, 0x03, RosterPacket.class),
		FAVORITED_ROSTER(0x04, 0x04, FavoritedRosterPacket.class),
		ROSTER_SYNC(0x04, 0x05, RosterIncrementalSyncPacket.class),
		VCARD(0x05, 0x01, VCardPacket.class),
		ROSTER_VCARDS(0x05, 0x02, RosterVCardsPacket.class),
		VCARD_VERSION_RESULT(0x05, 0x03, VcardVersionResultPacket.class),
		USER_SEARCH_REQUEST(0x06, 0x01, UserSearchRequestPacket.class),
		USER_SEARCH_RESULT(0x06, 0x02, UserSearchResultPacket.class),
		PUBACCOUNT_SEARCH_REQUEST(0x06, 0x03, PubaccountSearchRequestPacket.class),
		PUBACCOUNT_SEARCH_RESULT(0x06, 0x04, PubaccountSearchResultPacket.class),
		PUBACCOUNT_ITEMS_REQUEST(0x06, 0x05, PubaccountItemsRequestPacket.class),
		PUBACCOUNT_ITEMS_RESULT(0x06, 0x06, PubaccountItemsResultPacket.class),
		ORG_ITEMS_REQUEST(0x06, 0x07, OrgItemsRequestPacket.class),
		ORG_ITEMS_RESULT(0x06, 0x08, OrgItemsResultPacket.class),
		MUC_COLLECT(0x07, 0x01, MUCCollectPacket.class),
		MUC_DETAIL_INFO_RESULT(0x07, 0x02, MUCDetailInfoResultPacket.class),
		MUC_OPERATE_RESULT(0x07, 0x03, MUCOperateResultPacket.class),
		MUC_ROLE_CONVERSION_RESULT(0x07, 0x04, MUCRoleConversionResultPacket.class),
		MUC_SYNC(0x07, 0x05, MUCIncrementalSyncPacket.class),
		SIP_INITIATE(0x08, 0x01, SIPInitiatePacket.class),
		SIP_RESPONSE(0x08, 0x02, SIPResponsePacket.class),
		ATTACHMENT_REQUEST(0x09, 0x01, AttachmentRequestPacket.class),
		ATTACHMENT_RESULT(0x09, 0x02, AttachmentResultPacket.class),
		ATTACHMENT_SEARCH(0x09, 0x03, AttachmentSearchPacket.class),
		ATTACHMENT_SEARCH_RESULT(0x09, 0x04, AttachmentSearchResultPacket.class),
		ATTACHMENT_OPERATION(0x09, 0x05, AttachmentOperationPacket.class),
		DIRECTORY_OPERATION(0x09, 0x06, DirectoryOperationPacket.class),
		OPERATION_RESULT(0x09, 0x07, OperationResultPacket.class);

		/**
		 * Kept private and only handed out as copies, so the table cannot be changed at run time.
		 */
		private final byte[] bytes;

		private final Class<? extends JumpPacket> packetClass;

		/**
		 * The int arguments are narrowed to bytes. Values up to 0x7f keep their number, and larger
		 * ones would become negative but still compare equal to the same byte read off the wire.
		 */
		OpCode(int category, int type, Class<? extends JumpPacket> packetClass) {
			this.bytes = new byte[] { (byte) category, (byte) type };
			this.packetClass = packetClass;
		}

		/**
		 * Returns a fresh copy on each call, so a caller that edits the array cannot change the
		 * opcode for other callers.
		 */
		public byte[] getBytes() {
			return bytes.clone();
		}

		public Class<? extends JumpPacket> getPacketClass() {
			return packetClass;
		}

		/**
		 * 由 opcode 的两个字节找到对应的 OpCode，未知时返回 null。
		 */
		public static OpCode fromBytes(byte[] opcode) {
			// Fewer than two bytes cannot hold an opcode, so such input is treated as unknown.
			// Bytes after the second are ignored.
			if (opcode == null || opcode.length < 2) {
				return null;
			}
			// Linear scan over all constants. For example, {0x02, 0x04} stops at MESSAGE_CARBON,
			// while {0x0A, 0x01} matches nothing and gives null.
			for (OpCode op : values()) {
				if (op.bytes[0] == opcode[0] && op.bytes[1] == opcode[1]) {
					return op;
				}
			}
			return null;
		}
	}

	/**
	 * Writes a complete header for a body of bodySize bytes. opcode needs at least two bytes, and
	 * only the first two are used; a shorter array throws ArrayIndexOutOfBoundsException. bodySize
	 * is written as given and is not checked against any body.
	 */
	public static byte[] buildHeader(byte[] opcode, int bodySize, int version) {
		byte[] header = new byte[HEADER_SIZE];
		header[0] = MAGIC_0;
		header[1] = MAGIC_1;
		// For version 1 this stores 00 00 00 01 in bytes 2 to 5.
		writeInt(header, 2, version);
		header[6] = opcode[0];
		header[7] = opcode[1];
		// Byte 12 is never written, so it stays 0 from array creation as the reserved byte.
		writeInt(header, 8, bodySize);
		return header;
	}

	public static boolean isJumpHeader(byte[] packet) {
		// Null input, arrays shorter than 13 bytes and wrong magic all give false. That is why the
		// fixed-offset reads in getOpcodeFromPacket cannot run past the end.
		return packet != null && packet.length >= HEADER_SIZE && packet[0] == MAGIC_0 && packet[1] == MAGIC_1;
	}

	/**
	 * 从包头读出 opcode；不是合法包头或 opcode 未知时返回 null。
	 */
	public static OpCode getOpcodeFromPacket(byte[] packet) {
		if (!isJumpHeader(packet)) {
			return null;
		}
		// Bytes 6 and 7 are copied into a new two-byte array because fromBytes compares from index
		// 0.
		return OpCode.fromBytes(new byte[] { packet[6], packet[7] });
	}

	public static int getPacketSize(byte[] packet) {
		// Returns the declared body length from bytes 8 to 11, not the real array length. The
		// packet needs at least 12 bytes, or the read throws.
		return readInt(packet, 8);
	}

	public static int getVersion(byte[] packet) {
		// Reads bytes 2 to 5 and needs at least 6 bytes. There is no isJumpHeader check here.
		return readInt(packet, 2);
	}

	public static byte[] getBodyBytes(byte[] packet) {
		// Copies every byte after the header, whatever length bytes 8 to 11 declare. Pass exactly
		// one framed packet to get just its body.
		int size = Math.max(0, packet.length - HEADER_SIZE);
		byte[] body = new byte[size];
		System.arraycopy(packet, HEADER_SIZE, body, 0, size);
		return body;
	}

	private static void writeInt(byte[] b, int off, int v) {
		// Big-endian, most significant byte first. >>> shifts in zeros and each cast keeps the low
		// 8 bits, so 300 becomes 00 00 01 2C.
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}

	private static int readInt(byte[] b, int off) {
		// Each byte is masked with 0xff before shifting, so a byte 0xFF adds 255 instead of
		// sign-extending into the higher bits. 00 00 01 2C reads back as 300.
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}
}
