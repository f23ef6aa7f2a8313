/*
 * Asks for audio for a set of POIResultInfo entries, packing them with a search type, a name, and
 * an optional guide tone, format and locale. The building constructor writes each non-null value
 * and always writes SEARCH_TYPE. The packet constructor lets the base class call postUnpack, which
 * copies back whichever fields are present.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.DataUtility;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.POIResultInfo;

public class POIAudioRequest extends ResourceRequest {

	private static final short GUIDE_TONE = 0x01;
	private static final short AUDIO_FORMAT_PROP = 0x02;
	private static final short LANGUAGE_LOCALE = 0x03;
	private static final short POI_RESULT_INFOS = 0x04;
	private static final short SEARCH_TYPE = 0x05;
	private static final short POI_NAME = 0x06;
	
	/**
	 * Int codes that can be passed as seachType; the constructor packs whatever int it gets,
	 * without checking it against these.
	 */
	public final static int POI_TYPEIN = 0x01;
	public final static int POI_SPEAKIN = 0x02;
	public final static int POI_TYPEIN_ALONG = 0x03;
	public final static int POI_SPEAKIN_ALONG = 0x04;
	
	/**
	 * Distance unit words, each given in singular and plural form.
	 */
	public static final String UNIT_MILE  = "mile";
	public static final String UNIT_MILES = "miles";
	public static final String UNIT_KM    = "km";
	public static final String UNIT_KMS   = "kms";
	
	public static final String UNIT_FOOT  = "foot";
	public static final String UNIT_FEET  = "feet";
	public static final String UNIT_METER = "meter";
	public static final String UNIT_METERS = "meters";

	private String guideTone;
	private String audioFormat;
	private String languageLocale;
	private POIResultInfo[] poiResultInfos;
	private int seachType;
	private String poiName;

	public POIAudioRequest(IDataPacket packet) {
		super(packet);
	}

	public POIAudioRequest(byte dataPacketType, String audioFormat,
			String languageLocale, String guideTone,
			POIResultInfo[] poiResultInfos, int seachType, String poiName) {
		// languageLocale is also the base locale, so it goes out both under LOCALE and under
		// LANGUAGE_LOCALE.
		super(ResourceConstants.POI_AUDIO_REQUEST, dataPacketType, languageLocale);
		this.guideTone = guideTone;
		this.audioFormat = audioFormat;
		this.languageLocale = languageLocale;
		this.poiResultInfos = poiResultInfos;
		this.seachType = seachType;
		this.poiName = poiName;

		if (this.guideTone != null) {
			packet.setField(Field.createStringField(GUIDE_TONE,
					Field.RESERVED, this.guideTone));
		}
		if (this.audioFormat != null) {
			packet.setField(Field.createStringField(AUDIO_FORMAT_PROP,
					Field.RESERVED, this.audioFormat));
		}
		if(this.languageLocale != null) {
			packet.setField(Field.createStringField(LANGUAGE_LOCALE,
					Field.RESERVED, this.languageLocale));
		}
		if (this.poiResultInfos != null) {
			packet.setField(Field.createBinaryField(POI_RESULT_INFOS,
					Field.RESERVED, DataUtility.convertPackables2Bytes(
							this.poiResultInfos)));
		}
		// Written unconditionally, so a packet from this constructor carries the search type even
		// when it is 0.
		packet.setField(Field.createIntField(SEARCH_TYPE,
				Field.RESERVED, this.seachType));
		
		if(this.poiName != null) {
			packet.setField(Field.createStringField(POI_NAME,
					Field.RESERVED, this.poiName));
		}
	}

	/**
	 * Called by the base packet constructor, before any subclass initializer could run; each field
	 * is read only when present, so a missing one keeps its default of null or 0.
	 */
	@Override
	public void postUnpack() {
		Field field = null;
		if ((field = packet.getField(GUIDE_TONE)) != null) {
			guideTone = (String) field.getFieldValue();
		}
		if ((field = packet.getField(AUDIO_FORMAT_PROP)) != null) {
			audioFormat = (String) field.getFieldValue();
		}
		if ((field = packet.getField(LANGUAGE_LOCALE)) != null) {
			languageLocale =  (String) field.getFieldValue();
		}
		// Result infos travel as binary bytes and are rebuilt by convertbytes2POIResultInfos, the
		// inverse of the packing in the constructor.
		if ((field = packet.getField(POI_RESULT_INFOS)) != null) {
			poiResultInfos = DataUtility
					.convertbytes2POIResultInfos((byte[]) field.getFieldValue());
		}
		
		if ((field = packet.getField(SEARCH_TYPE)) != null) {
			seachType = (Integer) field.getFieldValue();
		}
		if ((field = packet.getField(POI_NAME)) != null) {
			poiName = (String) field.getFieldValue();
		}
	}

	public String getAudioFormat() {
		return audioFormat;
	}

	public String getGuideTone() {
		return guideTone;
	}

	public POIResultInfo[] getResultInfos(){
		return poiResultInfos;
	}
	
	public String getLanguageLocale() {
		return languageLocale;
	}
	
	public int getSeachType() {
		return seachType;
	}
	
	public String getPoiName() {
		return poiName;
	}
}
