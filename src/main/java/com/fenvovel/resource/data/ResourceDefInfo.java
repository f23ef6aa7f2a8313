/*
 * Pairs a one-byte resource type with an int index and serializes them in a fixed order through
 * ByteArray: the type byte, then the index int, which unpack reads back in the same order. Because
 * equals and hashCode compare both values, instances can serve as map keys or set members.
 */
package com.fenvovel.resource.data;

public class ResourceDefInfo implements Packable {
    /**
     * Both fields default to -1 until the two-argument constructor or unpack sets them.
     */
    private byte type = -1;
    private int index = -1;

    public ResourceDefInfo(byte resourceType, int resourceIndex) {
        this.type = resourceType;
        this.index = resourceIndex;
    }

    public ResourceDefInfo() {
        type = -1;
        index = -1;
    }

    public byte[] pack() {
        ByteArray barr = new ByteArray(32);
        barr.writeByte(type);
        barr.writeInt(index);

        return barr.trim();
    }

    public int unpack(byte[] bytes, int offset) {
        ByteArray barr = new ByteArray(bytes, offset);
        type = barr.readByte();
        index = barr.readInt();

        return barr.getPos();
    }

    public boolean equals(Object o) {
        if (!(o instanceof ResourceDefInfo)) {
            return false;
        }
        ResourceDefInfo r = (ResourceDefInfo) o;
        if (type == r.type && index == r.index)
            return true;
        else
            return false;
    }

    public int hashCode() {
        // Example: type 2 and index 5 give 31*2+5 = 67. A negative type byte is sign-extended to
        // int before the multiply.
        return 31 * type + index;
    }

    /**
     * @return Returns the index.
     */
    public int getIndex() {
        return index;
    }

    /**
     * @return Returns the type.
     */
    public byte getType() {
        return type;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("type=" + type + "\nindex=" + index);

        return sb.toString();
    }
}
