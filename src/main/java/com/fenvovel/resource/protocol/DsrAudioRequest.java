package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.DataUtility;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.TtsItem;

/**
 * Request class to get DSR audio resource.
 */
public class DsrAudioRequest extends ResourceRequest {
    /**
     * Guide tone field.
     */
    public static final short GUIDE_TONE = 0x1;

    /**
     * Audio format field.
     */
    public static final short AUDIO_FORMAT = 0x2;

    /**
     * Language locale format field.
     */
    public static final short LANGUAGE_LOCALE = 0x3;

    /**
     * DSR items field.
     */
    public static final short DSR_ITEMS = 0x4;

    private String guideTone;

    private String audioFormat;

    private String languageLocale;

    /**
     * The array is kept without copying.
     */
    private TtsItem[] ttsItems;

    /**
     * Construct with a typical data packet.
     * 
     * @param packet
     *            typical data packet.
     */
    public DsrAudioRequest(IDataPacket packet) {
        super(packet);
    }

    /**
     * Construct a new DSR request with data packet type, audio format and tts items.
     * 
     * @param dataPacketType
     *            data packet type
     * @param audioFormat
     *            audio format
     * @param languageLocale
     *            language locale
     * @param guideTone
     *            guide tone
     * @param ttsItems
     *            tts items.
     */
    public DsrAudioRequest(byte dataPacketType, String audioFormat, String languageLocale,
        String guideTone, TtsItem[] ttsItems) {
        super(ResourceConstants.DSR_AUDIO_REQUEST, dataPacketType, languageLocale);
        this.guideTone = guideTone;
        this.audioFormat = audioFormat;
        this.languageLocale = languageLocale;
        this.ttsItems = ttsItems;
        
        // Only non-null values are written, so a receiver must treat each field as optional.
        if (this.guideTone != null) {
            // These are plain string fields, and postUnpack casts each value back to String.
            packet.setField(Field.createStringField(DsrAudioRequest.GUIDE_TONE,
                    Field.RESERVED, this.guideTone));
        }
        
        if (this.audioFormat != null) {
            packet.setField(Field.createStringField(DsrAudioRequest.AUDIO_FORMAT,
                    Field.RESERVED, this.audioFormat));
        }
        
        if (this.languageLocale != null) {
            packet.setField(Field.createStringField(DsrAudioRequest.LANGUAGE_LOCALE,
                    Field.RESERVED, this.languageLocale));
        }

        // All items are packed into one binary field with convertPackables2Bytes, and postUnpack
        // decodes it with convertbytes2TtsItems, so the two must agree on the layout. Packing also
        // drops null-valued entries from each item's map.
        if (this.ttsItems != null) {
            packet.setField(Field.createBinaryField(DsrAudioRequest.DSR_ITEMS,
                    Field.RESERVED, DataUtility
                            .convertPackables2Bytes(this.ttsItems)));
        }
    }

    /**
     * {@inheritDoc}
     */
    public void postUnpack() {
        // An absent field leaves its member unchanged.
        Field f = packet.getField(DsrAudioRequest.GUIDE_TONE);
        if (f != null) {
            this.guideTone = (String) f.getFieldValue();
        }

        f = packet.getField(DsrAudioRequest.AUDIO_FORMAT);
        if (f != null) {
            this.audioFormat = (String) f.getFieldValue();
        }
        
        f = packet.getField(DsrAudioRequest.LANGUAGE_LOCALE);
        if (f != null) {
            this.languageLocale = (String) f.getFieldValue();
        }

        f = packet.getField(DsrAudioRequest.DSR_ITEMS);
        if (f != null) {
            this.ttsItems = DataUtility.convertbytes2TtsItems((byte[]) f.getFieldValue());
        }
    }

    /**
     * Get the audio format of the request.
     * 
     * @return the audio format.
     */
    public String getAudioFormat() {
        return audioFormat;
    }

    /**
     * Get the guide tone of the request.
     * 
     * @return the guide tone.
     */
    public String getGuideTone() {
        return guideTone;
    }

    /**
     * @return a list of {@link TtsItem}s.
     */
    public TtsItem[] getTtsItems() {
        return ttsItems;
    }
    
    /**
     * @return Returns the languageLocale.
     */
    public String getLanguageLocale() {
        return languageLocale;
    }
}
