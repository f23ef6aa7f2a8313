/*
 * Maps a request type byte to the class that decodes a packet of that type, with one switch for
 * responses and one for requests, behind one shared instance. Both switches key on the same
 * request type constants, so a response is decoded by the type of its request. Response types with
 * no case get a plain ResourceResponse.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.IDataPacket;

public class ProtocolFactory {
	private static ProtocolFactory instance;
	
	private ProtocolFactory() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static ProtocolFactory getInstance() {
		if(instance == null) {
			instance = new ProtocolFactory();
		}
		return instance;
	}
	
	public ResourceResponse getResponse(byte type, IDataPacket packet) {
		switch(type) {
		// AUDIO_REQEUST has no case here, so its packets fall to the default and come back as a
		// plain ResourceResponse.
		case ResourceConstants.INVENTORY_REQUEST:
			return new InventoryResponse(packet);
		case ResourceConstants.ROUTE_AUDIO_REQUEST:
			return new RouteAudioResponse(packet);
		case ResourceConstants.POI_AUDIO_REQUEST:
			return new POIAudioResponse(packet);
		case ResourceConstants.GET_MISSING_RESOURCES_REQUEST:
			return new MissingResourceResponse(packet);
		case ResourceConstants.DSR_AUDIO_REQUEST:
			return new DsrAudioResponse(packet);
		case ResourceConstants.NAMED_AUDIO_REQUEST:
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
		case ResourceConstants.AUDIO_REQEUST:
			return new AudioResourceRequest(packet);
		case ResourceConstants.INVENTORY_REQUEST:
			return new InventoryResourceRequest(packet);
		case ResourceConstants.ROUTE_AUDIO_REQUEST:
			return new RouteAudioRequest(packet);
		case ResourceConstants.POI_AUDIO_REQUEST:
			return new POIAudioRequest(packet);
		case ResourceConstants.GET_MISSING_RESOURCES_REQUEST:
			return new GetMissingResourcesRequest(packet);
		case ResourceConstants.DSR_AUDIO_REQUEST:
			return new DsrAudioRequest(packet);
		case ResourceConstants.NAMED_AUDIO_REQUEST:
			return new NamedAudioRequest(packet);
		default:
			return new ResourceRequest(packet);
		}
	}
}
