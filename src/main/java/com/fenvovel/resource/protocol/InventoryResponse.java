/*
 * Inventory response carrying an InventoryInfo array and a has-remaining flag as two packet
 * fields. The building constructor writes both fields. When decoding, the base class calls
 * postUnpack, which reads them back. The setters change only the members, so values set after
 * construction are not what pack sends.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.InventoryInfo;

public class InventoryResponse extends ResourceResponse {
	
	public final static short HAS_REMAINING = 0x01;
	public final static short INVENTORY_INFOS = 0x02;
	
	private InventoryInfo[] inventoryInfos;
	private boolean hasRemaining;
	
	public InventoryResponse(IDataPacket packet) {
		super(packet);
	}
	
	public InventoryResponse(byte responseType, byte dataPacketType, 
			boolean success, int errorCode, String errorMessage, 
			InventoryInfo[] inventoryInfos, boolean hasRemaining) {
		// The base result bytes are null because the payload travels in INVENTORY_INFOS instead.
		super(responseType, dataPacketType, success, errorCode, errorMessage, null);
		this.inventoryInfos = inventoryInfos;
		this.hasRemaining = hasRemaining;
		packet.setField(Field.createInventoryInfoArrayField(INVENTORY_INFOS,
				Field.RESERVED, inventoryInfos));
		packet.setField(Field.createBooleanField(HAS_REMAINING, 
				Field.RESERVED, hasRemaining));
	}
	
	public InventoryInfo[] getInventoryInfos() {
		return inventoryInfos;
	}

	public void setInventoryInfos(InventoryInfo[] inventoryInfos) {
		this.inventoryInfos = inventoryInfos;
	}
	
	public boolean isHasRemaining() {
		return hasRemaining;
	}

	public void setHasRemaining(boolean hasRemaining) {
		this.hasRemaining = hasRemaining;
	}

	@Override
	protected void postUnpack() {
		// Both fields must be present, as each getField result is dereferenced without a null
		// check.
		inventoryInfos = (InventoryInfo[])(packet.getField(
				INVENTORY_INFOS).getFieldValue());
		hasRemaining = ((Boolean)(packet.getField(HAS_REMAINING).
				getFieldValue())).booleanValue();
	}

}
