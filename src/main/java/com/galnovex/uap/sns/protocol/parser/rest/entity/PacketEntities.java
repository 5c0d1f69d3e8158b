/*
 * Holds a list of packet entities together with a version and the start, size and count integers.
 * The list is created lazily, and equality covers all five fields.
 */
package com.galnovex.uap.sns.protocol.parser.rest.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 内部互发的消息实体
 * 
 *
 */
public class PacketEntities {
    /**
     * This stays null until addPacket or setPackets is called, so getPackets can return null on a
     * fresh instance.
     */
    private List<PacketEntity> packets;
    private long version;
    private int start;
    private int size;
    private int count;
    public PacketEntities() {
    }
    
    public PacketEntities(long version) {
        this.version = version;
    }

    /**
     * The list is created on the first call even when the packet is null. A null packet is
     * skipped, which leaves an empty but non-null list.
     */
    public void addPacket(PacketEntity packet) {
        if(packets == null) {
            packets = new ArrayList<PacketEntity>();
        }
        if(packet != null) {
            packets.add(packet);
        }
    }
    public List<PacketEntity> getPackets() {
        return packets;
    }
    /**
     * The given list is stored by reference, so later addPacket calls append to that same list.
     */
    public void setPackets(List<PacketEntity> packets) {
        this.packets = packets;
    }
    public long getVersion() {
        return version;
    }
    public void setVersion(long version) {
        this.version = version;
    }
    public int getStart() {
        return start;
    }
    public void setStart(int start) {
        this.start = start;
    }
    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + count;
        result = prime * result + ((packets == null) ? 0 : packets.hashCode());
        result = prime * result + size;
        result = prime * result + start;
        // Folds the 64-bit version into an int by XORing its high and low halves. For example,
        // version 1L<<32 contributes 1.
        result = prime * result + (int) (version ^ (version >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PacketEntities other = (PacketEntities) obj;
        if (count != other.count)
            return false;
        // Two null lists count as equal, but a null list and an empty list do not.
        if (packets == null) {
            if (other.packets != null)
                return false;
        } else if (!packets.equals(other.packets))
            return false;
        if (size != other.size)
            return false;
        if (start != other.start)
            return false;
        if (version != other.version)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "PacketEntities [packets=" + packets + ", version=" + version + ", start=" + start + ", size=" + size
                + ", count=" + count + "]";
    }
    
    

}
