/*
 * Requests spoken audio for a list of TTS items, with an optional audio format and locales. The
 * building constructor stores the arguments and calls packData to write them as fields. The packet
 * constructor goes through the base class, which calls postUnpack to rebuild the members. The TTS
 * items are always written as one binary field. Each string is written only when non-null, so
 * absent strings decode as null.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.DataUtility;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.TtsItem;

public class NamedAudioRequest extends ResourceRequest {
	/**
	 * Private ids scoped to this request's packet; being positive, they stay apart from the base
	 * LOCALE id of -1.
	 */
	private static final short FIELD_TTS_ITEMS = 0x01;
	private static final short FIELD_FORMAT = 0x03;
	private static final short FIELD_GEO_LOCALE = 0x04;
	private static final short FIELD_LANG_LOCALE = 0x05;
	
	private TtsItem[] ttsItems;
	private String audioFormat;
	private String geoLocale;
	private String langLocale;
	
	public NamedAudioRequest(IDataPacket packet) {
		super(packet);
	}
	
	public NamedAudioRequest(byte dataPacketType, TtsItem[] ttsItems,
			String audioFormat,
			String geoLocale, String langLocale) {
		// langLocale also serves as the base locale, so it is packed twice: under LOCALE and under
		// FIELD_LANG_LOCALE.
		super(ResourceConstants.NAMED_AUDIO_REQUEST, dataPacketType, langLocale);
		this.ttsItems = ttsItems;
		this.audioFormat = audioFormat;
		this.geoLocale = geoLocale;
		this.langLocale = langLocale;
		packData();
	}
	
	private void packData() {
		packet.setField(Field.createBinaryField(FIELD_TTS_ITEMS,
				Field.RESERVED, DataUtility.convertPackables2Bytes(
						ttsItems)));
		if(audioFormat != null) {
			packet.setField(Field.createStringField(FIELD_FORMAT,
					Field.RESERVED, audioFormat));
		}
		if(geoLocale != null) {
			packet.setField(Field.createStringField(FIELD_GEO_LOCALE,
					Field.RESERVED, geoLocale));
		}
		if(langLocale != null) {
			packet.setField(Field.createStringField(FIELD_LANG_LOCALE,
					Field.RESERVED, langLocale));
		}
	}

	@Override
	protected void postUnpack() {
		// convertbytes2TtsItems turns the binary field back into items, reversing the
		// convertPackables2Bytes step in packData.
		Field tempField = packet.getField(FIELD_TTS_ITEMS);
		if(tempField != null) {
			ttsItems = DataUtility.convertbytes2TtsItems(
					(byte[])tempField.getFieldValue());
		}
		tempField = packet.getField(FIELD_FORMAT);
		if(tempField != null) {
			audioFormat = (String)tempField.getFieldValue();
		}
		tempField = packet.getField(FIELD_GEO_LOCALE);
		if(tempField != null) {
			geoLocale = (String)tempField.getFieldValue();
		}
		tempField = packet.getField(FIELD_LANG_LOCALE);
		if(tempField != null) {
			langLocale = (String)tempField.getFieldValue();
		}
	}

	public TtsItem[] getTtsItems() {
		return ttsItems;
	}

	public String getAudioFormat() {
		return audioFormat;
	}
	
	public String getGeoLocale(){
		return geoLocale;
	}
	
	public String getLangLocale() {
		return langLocale;
	}
}
