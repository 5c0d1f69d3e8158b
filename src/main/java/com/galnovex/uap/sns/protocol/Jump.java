/*
 * Reads framed packets from an input stream. Each frame is a header of Header.HEADER_SIZE bytes
 * followed by a body whose length the header encodes. Both parts go to the default decoder
 * together with the compress strategy, which is null when the one-argument constructor is used.
 * read blocks until the exact byte count has arrived, and end of stream becomes an EOFException. A
 * header that fails the check causes more bytes to be read for the error message and up to 16384
 * to be skipped before InvalidJumpPacketException is thrown.
 */
package com.galnovex.uap.sns.protocol;

import com.galnovex.uap.sns.protocol.packet.Header;
import com.galnovex.uap.sns.protocol.packet.JumpPacket;
import com.galnovex.uap.sns.protocol.parser.CompressStrategy;
import com.galnovex.uap.sns.protocol.parser.ParserFactory;
import com.galnovex.uap.sns.protocol.util.exception.InvalidJumpPacketException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 数据包读取器
 *
 */
public class Jump
{
    private InputStream inputStream;

    private CompressStrategy strategy;

    /**
     * Pairs a decoded packet with the number of stream bytes it used, header plus body.
     */
    class JumpPacketInfo
    {
        private int size;

        private JumpPacket packet;

        public JumpPacketInfo(int size, JumpPacket packet)
        {
            super();
            this.size = size;
            this.packet = packet;
        }

        /**
         * 返回 size
         *
         * @return the size
         */
        public int getSize()
        {
            return size;
        }

        /**
         * 设置 size
         *
         * @param size
         *            the size to set
         */
        public void setSize(int size)
        {
            this.size = size;
        }

        /**
         * 返回 packet
         *
         * @return the packet
         */
        public JumpPacket getPacket()
        {
            return packet;
        }

        /**
         * 设置 packet
         *
         * @param packet
         *            the packet to set
         */
        public void setPacket(JumpPacket packet)
        {
            this.packet = packet;
        }

        @Override
        public String toString()
        {
            return "JumpPacketInfo [size=" + size + ", packet=" + packet + "]";
        }
    }

    /**
     * 构造函数，
     *
     * @param in        输入流，必须
     */
    public Jump(InputStream in)
    {
        // With this constructor the strategy stays null, and null is what the decoder receives.
        if (in == null)
            throw new IllegalArgumentException("Invalid Input Stream with resource NULL");
        this.inputStream = in;
    }

    /**
     * 构造函数，
     *
     * @param in        输入流，必须
     * @param strategy  消息解压缩策略
     */
    public Jump(InputStream in ,CompressStrategy strategy)
    {
        if (in == null)
            throw new IllegalArgumentException("Invalid Input Stream with resource NULL");
        this.inputStream = in;
        this.strategy=strategy;
    }
    /**
     * 读取下一个完整数据包。
     *
     * @return 数据包
     * @throws IOException
     *             IO异常将抛出，网络连接断开时将抛出EOFException
     * @throws InvalidJumpPacketException
     *             无效的数据包异常，该异常表示数据不合法
     */
    public JumpPacket readPacket() throws IOException, InvalidJumpPacketException
    {
        // Discards the size and returns only the packet.
        return readPacketWithSize().getPacket();
    }

    /**
     * 读取下一个完整数据包及其总长度。
     *
     * @return 数据包及其长度
     * @throws IOException
     *             IO异常将抛出，网络连接断开时将抛出EOFException
     * @throws InvalidJumpPacketException
     *             无效的数据包异常，该异常表示数据不合法
     */
    public JumpPacketInfo readPacketWithSize() throws IOException, InvalidJumpPacketException
    {
        // 读取13个字节，获取数据包头部信息
        byte[] headBuffer = read(Header.HEADER_SIZE);
        if (Header.isJumpHeader(headBuffer))
        {
            int bodyLength = Header.getPacketSize(headBuffer);
            // A negative length is rejected before any body buffer is allocated.
            if (bodyLength < 0)
            {
                throw new InvalidJumpPacketException("Invalid packet size with resource " + bodyLength);
            }
            JumpPacket packet;
            // A zero-length body uses the header-only decode overload, since read(0) would return
            // null instead of an array.
            if (bodyLength == 0)
            {
                // 消息体长度为0
                packet = ParserFactory.getDefaultDecoder().decode(headBuffer, strategy);
            }
            else
            {
                byte[] bodyBuffer = read(bodyLength);

                packet = ParserFactory.getDefaultDecoder().decode(headBuffer, bodyBuffer, strategy);
            }
            // The size adds 13 for the header, so a 100-byte body gives 113.
            return new JumpPacketInfo(bodyLength + 13, packet);
        }
        else
        {
            // 读取部分后续内容放入异常信息，并跳过剩余数据
            byte[] r = new byte[1024];
            // read may fill fewer than 1024 bytes, and any unfilled bytes still go into the
            // message as zero bytes; skip may also skip fewer than 16384.
            inputStream.read(r);
            inputStream.skip(16384);
            // Both byte arrays are turned into text with the platform default charset.
            throw new InvalidJumpPacketException("Invalid bytes with resource " + new String(headBuffer) + new String(r));
        }
    }

    /**
     * 读取指定长度的二进制数据
     *
     * @param length    数据长度
     * @return          二进制数据
     * @throws IOException
     */
    public byte[] read(int length) throws IOException
    {
        // Zero returns null rather than an empty array, and callers must handle that case.
        if (length == 0)
        {
            return null;
        }
        // 按实际到达的数据逐步扩展缓冲区，直到读满指定长度
        byte[] bytes = new byte[Math.min(length, 8192)];
        int offset = 0;
        while (offset < length)
        {
            if (offset == bytes.length)
            {
                // Grows by doubling, capped at the requested length: for 20000 the sizes are 8192,
                // then 16384, then 20000. The long arithmetic keeps the doubling from overflowing
                // int.
                bytes = Arrays.copyOf(bytes, (int) Math.min((long) length, 2L * bytes.length));
            }
            // A single read may return fewer bytes than asked for, so the loop continues until
            // offset reaches length.
            int read = inputStream.read(bytes, offset, bytes.length - offset);
            if (read < 0)
            {
                throw new EOFException();
            }
            offset += read;
        }
        return bytes;
    }


}
