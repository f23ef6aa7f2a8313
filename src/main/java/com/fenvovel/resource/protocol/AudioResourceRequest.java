/*
 * Builds an audio resource request by storing each non-null string argument as a UTF-8 field under
 * its own short id, in the packet set up by the superclass constructor. postUnpack reads the
 * values back from such a packet. The packet constructor fills none of the members itself; they
 * take values only when postUnpack runs. The field ids are the contract between building and
 * reading, so each id must stay the same on both sides.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;

/**
 * Request class to get audio resource.
 * 
 */
public class AudioResourceRequest extends ResourceRequest {
    /**
     * Format field.
     */
    private static final short FMT_ID = 1;

    /**
     * Category field.
     */
    private static final short CAT_ID = 2;

    /**
     * Male field.
     */
    private static final short MAL_ID = 4;

    /**
     * Value field.
     */
    private static final short VAL_ID = 5;

    /**
     * Locale field.
     */
    private static final short LOCALE_ID = 6;

    /**
     * The members mirror the field ids, and each one is null when its argument or field was
     * absent.
     */
    private String format;

    private String category;

    private String male;

    private String value;
    
    private String locale;

    public String getCategory() {
        return category;
    }

    public String getFormat() {
        return format;
    }

    public String getMale() {
        return male;
    }

    public String getValue() {
        return value;
    }

    /**
     * Construct with a typical data packet.
     * 
     * @param packet
     *            typical data packet.
     */
    public AudioResourceRequest(IDataPacket packet) {
        super(packet);
    }

    /**
     * Construct the request with data packet type, format, locale, category,
     * male, and value.
     * 
     * @param dataPacketType
     *            data packet type
     * @param format
     *            audio format
     * @param locale
     *            locale
     * @param category
     *            category
     * @param male
     *            male
     * @param value
     *            value
     */
    public AudioResourceRequest(byte dataPacketType, String format, String locale,
            String category, String male, String value) {
        // The locale goes to the superclass constructor and, further below, into its own LOCALE_ID
        // field as well.
        super(ResourceConstants.AUDIO_REQEUST, dataPacketType, locale);
        this.format = format;
        this.category = category;
        this.locale = locale;
        this.male = male;
        this.value = value;
        
        // A null argument adds no field, so on the reading side getField returns null and that
        // member stays null.
        if (format != null) {
            packet.setField(Field.createUTF8Field(AudioResourceRequest.FMT_ID,
                    Field.RESERVED, format));
        }
        
        if (category != null) {
            packet.setField(Field.createUTF8Field(AudioResourceRequest.CAT_ID,
                    Field.RESERVED, category));
        }
        
        if (male != null) {
            packet.setField(Field.createUTF8Field(AudioResourceRequest.MAL_ID,
                    Field.RESERVED, male));
        }
        
        if (value != null) {
            packet.setField(Field.createUTF8Field(AudioResourceRequest.VAL_ID,
                    Field.RESERVED, value));
        }
        
        if (locale != null)  {
            packet.setField(Field.createUTF8Field(AudioResourceRequest.LOCALE_ID,
                    Field.RESERVED, locale));
        }
    }

    /**
     * {@inheritDoc}
     */
    public void postUnpack() {
        // The cast throws ClassCastException if a field under one of these ids holds a value that
        // is not a String.
        Field f = packet.getField(AudioResourceRequest.FMT_ID);
        if (f != null) {
            format = (String) f.getFieldValue();
        }
        // An absent field leaves the member at its current value; no member is reset to null here.
        f = packet.getField(AudioResourceRequest.CAT_ID);
        if (f != null) {
            category = (String) f.getFieldValue();
        }
        f = packet.getField(AudioResourceRequest.MAL_ID);
        if (f != null) {
            male = (String) f.getFieldValue();
        }
        f = packet.getField(AudioResourceRequest.VAL_ID);
        if (f != null) {
            value = (String) f.getFieldValue();
        }
    }
}
