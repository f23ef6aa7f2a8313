/*
 * Base for all requests: it owns the packet and the request type and locale fields that every
 * request carries. The building constructor gets a fresh packet from DataPacketFactory and writes
 * those two fields, and subclasses then add their own. The packet constructor reads both back and
 * calls postUnpack so subclasses can decode their fields.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.DataPacketFactory;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;

public class ResourceRequest {
	public static final short LOCALE = -1;
	
	protected IDataPacket packet;
	protected byte requestType;
	protected String locale;
	
	public ResourceRequest(IDataPacket packet) {
		this.packet = packet;
		requestType = ((Byte)packet.getField(ResourceConstants.REQUEST_TYPE).
				getFieldValue()).byteValue();
		locale = (String)(packet.getField(LOCALE).getFieldValue());
		// postUnpack runs here, inside the base constructor and before subclass field
		// initializers, so the subclass fields it sets must not have initializers.
		postUnpack();
	}
	
	public ResourceRequest(byte requestType, byte dataPacketType, String locale) {
		DataPacketFactory factory = DataPacketFactory.getInstance();
		packet = factory.getDataPacket(dataPacketType);
		this.requestType = requestType;
		this.locale = locale;
		
		packet.setField(Field.createByteField(ResourceConstants.REQUEST_TYPE,
				Field.RESERVED, requestType));
		packet.setField(Field.createUTF8Field(LOCALE,
				Field.RESERVED, locale));
	}
	
	protected void postUnpack() {
		
	}
	
	public String getLocale() {
		return locale;
	}
	
	public byte getRequestType() {
		return requestType;
	}
	
	public byte[] pack(){
		return packet.pack();
	}
}
