/*
 * Adds one boolean, HAS_REMAINING, to the base inventory response; the building constructor writes
 * it into the packet and postUnpack reads it back.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;

public class InventoryResourceResponse extends ResourceResponse {	
	public static final short HAS_REMAINING = 0x01;
	
	private boolean hasRemaining;
	private long timestamp;
	
	public InventoryResourceResponse(IDataPacket packet) {
		super(packet);
	}
	
	public InventoryResourceResponse(byte dataPacketType,
			boolean success, int errorCode, String exception, 
			byte[] result, boolean hasRemaining) {
		super(ResourceConstants.INVENTORY_REQUEST, dataPacketType, success, errorCode, exception, result);
		this.hasRemaining = hasRemaining;
		packet.setField(Field.createBooleanField(HAS_REMAINING, Field.RESERVED, hasRemaining));
	}

	public boolean hasRemaining() {
		return hasRemaining;
	}
	
	public long getTimestamp(){
		return timestamp;
	}
	
	@Override
	protected void postUnpack() {
		// The packet must carry HAS_REMAINING, since getField's result is used without a null
		// check; the Boolean is unboxed to the primitive.
		hasRemaining = ((Boolean)(packet.getField(HAS_REMAINING).getFieldValue())).booleanValue();
	}

}
