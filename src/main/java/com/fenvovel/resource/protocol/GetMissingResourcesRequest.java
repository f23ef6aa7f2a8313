package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.DataUtility;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.ResourceDefInfo;

import java.util.Locale;

/**
 * Request object to get missing resources.
 */
public class GetMissingResourcesRequest extends ResourceRequest {
    /**
     * Resource definitions field.
     */
    public static final short RESOURCE_DEFS = 0x1;

    /**
     * Audio format field.
     */
    public static final short AUDIO_FORMAT = 0x2;

    /**
     * The array is stored without copying.
     */
    private ResourceDefInfo[] resourceDefInfos;

    private String audioFormat;

    /**
     * Construct with a typical data packet.
     * 
     * @param packet
     *            typical data packet.
     */
    public GetMissingResourcesRequest(IDataPacket packet) {
        super(packet);
    }

    /**
     * Construct the request with data packet type, audio format and resource
     * definitions.
     * 
     * @param dataPacketType
     *            data packet type.
     * @param audioFormat
     *            audio format.
     * @param resourceDefInfos
     *            a list of {@link ResourceDefInfo}s
     */
    public GetMissingResourcesRequest(byte dataPacketType, String audioFormat,
            ResourceDefInfo[] resourceDefInfos) {
        // The locale sent is the JVM default at construction time, such as "en_US", not one chosen
        // by the caller.
        super(ResourceConstants.GET_MISSING_RESOURCES_REQUEST, dataPacketType, Locale.getDefault().toString());
        this.audioFormat = audioFormat;

        // The audio format is written only when non-null.
        if (audioFormat != null) {
            packet.setField(Field.createStringField(GetMissingResourcesRequest.AUDIO_FORMAT,
                    Field.RESERVED, audioFormat));
        }

        this.resourceDefInfos = resourceDefInfos;

        // The definitions go into one binary field with convertPackables2Bytes, and postUnpack
        // decodes it with convertbytes2ResourceDefInfos, so both must agree. A null array leaves
        // the field out.
        if (this.resourceDefInfos != null) {
            packet.setField(Field.createBinaryField(GetMissingResourcesRequest.RESOURCE_DEFS,
                    Field.RESERVED, DataUtility
                            .convertPackables2Bytes(this.resourceDefInfos)));
        }
    }

    /**
     * {@inheritDoc}
     */
    public void postUnpack() {
        // Both fields are optional; an absent one leaves its member unchanged.
        Field f = packet.getField(GetMissingResourcesRequest.RESOURCE_DEFS);
        if (f != null) {
            this.resourceDefInfos = DataUtility.convertbytes2ResourceDefInfos((byte[]) f
                    .getFieldValue());
        }

        f = packet.getField(GetMissingResourcesRequest.AUDIO_FORMAT);
        if (f != null) {
            this.audioFormat = (String) f.getFieldValue();
        }
    }

    /**
     * Get the resource definitions.
     * 
     * @return the resource definitions.
     */
    public ResourceDefInfo[] getResourceDefInfos() {
        return resourceDefInfos;
    }

    /**
     * Get the audio format of the request.
     * 
     * @return the audio format.
     */
    public String getAudioFormat() {
        return audioFormat;
    }
}
