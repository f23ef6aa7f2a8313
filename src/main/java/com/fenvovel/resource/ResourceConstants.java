/*
 * Shared wire and resource constants. They cover request kinds, the error response marker, packet
 * and message type markers, entity type names, resource type names with numeric ids, and the type
 * tags that audio element classes report from getType.
 */
package com.fenvovel.resource;

public class ResourceConstants {

	/**
	 * Request kind codes numbered 0 to 6.
	 */
	public static final byte AUDIO_REQEUST = (byte) 0;
	public static final byte INVENTORY_REQUEST = (byte) 1;
	public static final byte ROUTE_AUDIO_REQUEST = (byte) 2;
	public static final byte POI_AUDIO_REQUEST = (byte) 3;
	public static final byte GET_MISSING_RESOURCES_REQUEST = (byte) 4;
	public static final byte DSR_AUDIO_REQUEST = (byte) 5;
    public static final byte NAMED_AUDIO_REQUEST = (byte) 6;

	public static final byte ERROR_RESPONSE = (byte) -1;

	public static final byte DATA_PACKET_TYPE = (byte) 0;
	
	/**
	 * Both markers hold -2, so comparing against either one matches the same value.
	 */
	public static final short REQUEST_TYPE = (short) -2;
	public static final short RESPONSE_TYPE = (short) -2;
		
	public static final String STREET_TYPE = "STREET";
	public static final String CITY_TYPE = "CITY_STATE";
	public static final String POI_TYPE = "POI";
	public static final String DOOR_NUMBER_TYPE = "DOOR_NUMBER";
	public static final String INTERSECTION_TYPE = "INTERSECTION";
	public static final String AIRPORT_TYPE = "AIRPORT";
	
	// resource types
	public static final String NAMES = "names";
	public static final String PROMPTS = "prompts";
	public static final String AUDIO = "AUDIO";
	/**
	 * These ids pair with the resource name strings above.
	 */
	public static final int AUDIO_ID = 33;
	public static final String RULES = "RULE";
	public static final int RULES_ID = 93;
	public static final String IMAGE = "IMAGE";
	public static final int IMAGE_ID = 34;
	public static final String PROFILE = "PROFILE";
	
	/**
	 * AudioMessage.getType returns TYPE_MSG_AUDIO, whose value 0x21 equals 33, the same as
	 * AUDIO_ID. AudioRule.getType returns TYPE_AUDIO_PROMPT.
	 */
	public static final int TYPE_AUDIO_SEQUENCE = 0x68;
	public static final int TYPE_AUDIO_PROMPT = 0x69;
	public static final int TYPE_MSG_AUDIO = 0x21;
	public static final int TYPE_INT_ARGUMENTS = 0x6a;
	public static final int TYPE_NODE_ARGUMENTS = 0x6b;
	public static final int TYPE_AUDIO_ITEM = 0x6c;
	
	public static final int NO_INDEX = -1;
			
}
