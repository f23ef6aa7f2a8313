package com.fenvovel.resource.protocol;

import com.fenvovel.resource.data.IDataPacket;

/**
 * Maps a type byte to the class that decodes a received packet. Each constructor unpacks the
 * packet immediately.
 */
public class ProtocolFactory {
	private static ProtocolFactory instance;
	
	private ProtocolFactory() {
		
	}
	
	/**
	 * Lazily creates the single instance on first call.
	 */
	public static ProtocolFactory getInstance() {
		if(instance == null) {
			instance = new ProtocolFactory();
		}
		return instance;
	}
	
	public ResourceResponse getResponse(byte type, IDataPacket packet) {
		switch(type) {
		case 1:
			return new InventoryResponse(packet);
		case 2:
			return new RouteAudioResponse(packet);
		case 3:
			return new POIAudioResponse(packet);
		case 4:
			return new MissingResourceResponse(packet);
		case 5:
			return new DsrAudioResponse(packet);
		case 6:
			return new NamedAudioResponse(packet);
		default:
			return new ResourceResponse(packet);
		}
	}
	
	/**
	 * Types other than 0 to 6 come back as a plain ResourceRequest, so their subclass fields stay
	 * undecoded.
	 */
	public ResourceRequest getRequest(byte type, IDataPacket packet) {
		switch(type) {
		case 0:
			return new AudioResourceRequest(packet);
		case 1:
			return new InventoryResourceRequest(packet);
		case 2:
			return new RouteAudioRequest(packet);
		case 3:
			return new POIAudioRequest(packet);
		case 4:
			return new GetMissingResourcesRequest(packet);
		case 5:
			return new DsrAudioRequest(packet);
		case 6:
			return new NamedAudioRequest(packet);
		default:
			return new ResourceRequest(packet);
		}
	}
}
