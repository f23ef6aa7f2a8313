package com.fenvovel.resource.data;

import java.util.List;

public interface IDataPacket {
    /**
     * Get a list which contains all fields of the data packet
     *
     * @return a list which contains all fields of the data packet
     */
    public List getFields();

    /**
     * Set all fields to the data packet
     *
     * @param fields a list of all fields of the data packet
     */
    public void setFields(List fields);

    /**
     * Set a field to the data packet
     *
     * @param field a field to be added to the data packet
     */
    public void setField(Field field);

    /**
     * Get a field by its field ID
     *
     * @param fieldId the field ID to retrieve
     * @return the field
     */
    public Field getField(short fieldId);

    /**
     * Get the data packet's head
     *
     * @return the data packet's head
     */
    public Head getHead();

    /**
     * Set the data packet's head
     *
     * @param head the new head
     */
    public void setHead(Head head);

    /**
     * Pack the data packet into a byte array
     *
     * @return the result byte array
     */
    public byte[] pack();

    /**
     * Unpack the byte array into the data packet
     *
     * @param buffer the byte array
     * @return the remains of the byte array
     */
    public byte[] unpack(byte[] buffer);

    /**
     * The packet is fully unpacked
     *
     * @return true if the packet is fully unpacked, otherwise false
     */
    public boolean isFullyUnpacked();

}
