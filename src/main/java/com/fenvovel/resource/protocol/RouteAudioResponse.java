/*
 * Adds an array of segment audio to the common response. The array is written as one field under
 * SEGMENTAUDIOS and read back in postUnpack when the response is built from a received packet.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.SegmentAudio;

/**
 * <code>RouteAudioResponse</code> is referencing response for RouteAudioRequest.
 *
 */
public class RouteAudioResponse extends ResourceResponse
{
	public static final short SEGMENTAUDIOS = 1;

	private SegmentAudio[] segmentAudios;

	public RouteAudioResponse(IDataPacket packet)
	{
		super(packet);
	}

	public RouteAudioResponse(byte type, boolean wasSuccessful,
			int errorCode, String errorMessage, SegmentAudio[] segmentAudios)
	{
		// No return data is passed, so the base stores an empty array. The type must be zero or
		// more; otherwise the base builds no packet and the setField below has none to write to.
		super(ResourceConstants.ROUTE_AUDIO_REQUEST, type, wasSuccessful, errorCode,
				errorMessage, null);
		this.segmentAudios = segmentAudios;
		packet.setField(Field.createSegmentAudioArrayField(SEGMENTAUDIOS,
				Field.RESERVED, segmentAudios));
	}

	public SegmentAudio[] getSegmentAudios()
	{
		return segmentAudios;
	}

	/**
	 * Replaces only the member; the field already in the packet keeps the array given to the
	 * constructor.
	 */
	public void setSegmentAudios(SegmentAudio[] segmentAudios)
	{
		this.segmentAudios = segmentAudios;
	}

	protected void postUnpack()
	{
		// Read without a null check, so a received packet must carry SEGMENTAUDIOS.
		Field audioField = packet.getField(SEGMENTAUDIOS);
		this.segmentAudios = (SegmentAudio[]) audioField.getFieldValue();
	}

}
