package com.galnovex.uap.sns.protocol.packet.version;

/**
 * 标记 1.1 代协议新增的数据包。
 */
public interface NewGenerationPacket1_1 {
}
