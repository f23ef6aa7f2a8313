package com.fenvovel.resource.data;

import com.fenvovel.resource.util.Util;

/**
 * An Object reflects the status of a type of resource in client container
 * 
 *
 */
public class ClientInventoryInfo implements Packable
{
	public static final short INVENTORY_STR = 1;
	public static final short TIMESTAMP = 2;
	public static final short TYPE = 3;

	private String inventoryStr;
	private String version;
	private int type;
	
	
	/**
	 * 
	 * @param type int, type of the resources represented by this inventory info object
	 * @param inventoryStr String data representing an inventory info object
	 * @param version String version of the resources
	 */
	public ClientInventoryInfo(int type, String inventoryStr, String version)
	{
		this.inventoryStr = inventoryStr;
		this.version = version;
		this.type = type;
	}

	public ClientInventoryInfo(){}

    public String getInventoryStr()
    {
		return inventoryStr;
	}


    public String getVersion()
    {
		return version;
	}

    /**
     * return resource type
     * @return
     */
    public int getType()
    {
		return type;
	}

	/**
	 * pack this object in a byte array
	 * 
	 * @return byte[]
	 */
    public byte[] pack()
    {
		ByteArray barr = new ByteArray(32);
        barr.writeString(inventoryStr);
        barr.writeInt(type);
		barr.writeString(version);
		return barr.trim();
	}

    /**
     * unpack the data from a byte array from given offset position
     * 
     * @param bytes
     * @param offset
     * @return new offset position after the read data
     */
    public int unpack(byte[] bytes, int offset)
    {
		ByteArray barr = new ByteArray(bytes, offset);
		inventoryStr = barr.readString();
		type = barr.readInt();
		version = barr.readString();
		return barr.getPos();
	}

    /**
     * Override Object.equals()
     * Return true if this object is equal to another object
     * @param obj
     * @return true if equals false, otherwise
     */
    public boolean equals(Object o)
    {
		if (!(o instanceof ClientInventoryInfo)) {
			return false;
		}
		ClientInventoryInfo c = (ClientInventoryInfo)o;
		return (type == c.type) &&
				Util.equalStr(inventoryStr, c.inventoryStr) &&
				Util.equalStr(version, c.version);
	}

    public int hashCode()
    {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + type;
		result = PRIME * result + (inventoryStr == null ? 0 : inventoryStr.hashCode());
		result = PRIME * result + (version == null ? 0 : version.hashCode());
		return result;
	}

    public String toString()
    {
		StringBuffer sb = new StringBuffer();
		sb.append("typ=" + type + ", inventory str=" + inventoryStr + ", version="+version);
		return sb.toString();
	}



}
