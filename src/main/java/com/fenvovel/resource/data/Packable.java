package com.fenvovel.resource.data;

/**
 * Implementations must read in unpack exactly the order that pack writes.
 */
public interface Packable {

    public byte[] pack();

    /**
     * 
     * @param bytes
     * @param offset
     * @return the offset of the byte array after parsing.
     */
    public int unpack(byte[] bytes, int offset);
}
