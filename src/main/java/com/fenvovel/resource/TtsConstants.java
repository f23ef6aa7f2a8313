/*
 * Integer category codes numbered 0 to 6, which implementing classes can use without
 * qualification.
 */
package com.fenvovel.resource;

public interface TtsConstants {

	public final static int TTS_TYPE_CITY_STATE = 0;
	public final static int TTS_TYPE_AIRPORT = 1;
	public final static int TTS_TYPE_STREET = 2;
	public final static int TTS_TYPE_COMMAND = 3;
	public final static int TTS_TYPE_POI = 4;
	public final static int TTS_TYPE_ONE_SHOT_POI = 5;
	public final static int TTS_TYPE_FAVORITE = 6;

}
