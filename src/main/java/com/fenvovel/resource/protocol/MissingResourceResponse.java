/*
 * Response listing ResourceInfo entries plus a has-remaining flag, with null as the base result
 * bytes. The building constructor writes RESOURCES and HAS_REMAINING into the packet, and
 * postUnpack restores them when the base class decodes a packet. The setters update only the
 * members, so they do not change what pack would send.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.ResourceInfo;

public class MissingResourceResponse extends ResourceResponse {
	
	public static final short HAS_REMAINING = 0x01;
	public static final short RESOURCES = 0x02;
	
	private ResourceInfo[] resources;
	private boolean hasRemaining;
	
	public MissingResourceResponse(IDataPacket packet) {
		super(packet);
	}
	
	public MissingResourceResponse(byte responseType, byte dataPacketType,
			boolean success, int errorCode, String errorMessage, 
			boolean hasRemaining, ResourceInfo[] resources) {
		super(responseType, dataPacketType, success, errorCode, errorMessage, null);
		this.resources = resources;
		this.hasRemaining = hasRemaining;
		packet.setField(Field.createResourceInfoArrayField(RESOURCES,
				Field.RESERVED, resources));
		packet.setField(Field.createBooleanField(HAS_REMAINING, 
				Field.RESERVED, hasRemaining));
	}
	
	public ResourceInfo[] getResources() {
		return resources;
	}
	
	public void setResources(ResourceInfo[] resources) {
		this.resources = resources;
	}

	public boolean isHasRemaining() {
		return hasRemaining;
	}

	public void setHasRemaining(boolean hasRemaining) {
		this.hasRemaining = hasRemaining;
	}

	@Override
	protected void postUnpack() {
		// Requires both fields in the packet; neither getField result is checked for null.
		resources = (ResourceInfo[])(packet.getField(RESOURCES).getFieldValue());
		hasRemaining = ((Boolean)(packet.getField(HAS_REMAINING).
				getFieldValue())).booleanValue();
	}

}
