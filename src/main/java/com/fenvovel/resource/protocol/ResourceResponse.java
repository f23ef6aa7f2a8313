/*
 * Carries the common outcome of a resource call and maps it to and from an IDataPacket: the
 * success flag, error code, error message, return data and response type. One constructor reads
 * these values out of a received packet and then calls postUnpack so subclasses can read their own
 * fields. The other constructor builds a new packet from the given values. pack and toString then
 * work on that packet.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.DataPacketFactory;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;

/**
 * <code>ResourceResponse</code> represents the base resource response.
 */
public class ResourceResponse
{

	/**
	 * Backing packet. It is null when the first constructor got null or the second got a negative
	 * dataType, and pack and toString need it to be set.
	 */
	protected IDataPacket packet;

	/**
	 * The common field ids are negative, while RouteAudioRequest and RouteAudioResponse use
	 * positive ids for their own fields.
	 */
	public static final short RETURN_DATA = (short) -4;

	public static final short WAS_SUCCESSFUL = (short) -3;

	public static final short ERROR_CODE = (short) -5;

	public static final short ERROR_MESSAGE = (short) -1;

	protected byte responseType;

	protected int errorCode;

	protected String errorMessage;

	protected boolean wasSuccessful;

	protected byte[] returnData;

	/**
	 * Creates an instance whose fields are read from the given packet.
	 * Nothing is initialized if the packet is null.
	 */
	public ResourceResponse(IDataPacket packet)
	{
		if (packet == null)
		{
			return;
		}
		this.packet = packet;
		// The error code travels as a byte field and is widened back to int here. Only -128..127
		// round-trips, since the value constructor casts to byte: an error code of 300 is packed
		// as 44.
		this.errorCode = ((Byte) packet.getField(ERROR_CODE).getFieldValue())
				.byteValue();
		this.errorMessage = (String) packet.getField(ERROR_MESSAGE)
				.getFieldValue();
		this.wasSuccessful = (Boolean) packet.getField(WAS_SUCCESSFUL)
				.getFieldValue();
		this.returnData = (byte[]) packet.getField(RETURN_DATA).getFieldValue();
		this.responseType = (Byte) packet.getField(ResourceConstants.RESPONSE_TYPE).getFieldValue();
		// Runs last so the common fields are set before a subclass reads its own. Because it runs
		// inside the super constructor, a subclass field set here would be overwritten if that
		// field had its own initializer.
		this.postUnpack();
	}

	/**
	 * Creates an instance with initial field values.
	 * 
	 * @param responseType
	 * @param dataType
	 * @param success
	 * @param errorCode
	 * @param errorMessage
	 * @param returnData
	 */
	public ResourceResponse(byte responseType, byte dataType, boolean success,
			int errorCode, String errorMessage, byte[] returnData)
	{
		// Nulls are replaced with an empty string and an empty array, so the message and data
		// fields are never null.
		if (errorMessage == null)
		{
			errorMessage = "";
		}
		if (returnData == null)
		{
			returnData = new byte[0];
		}
		this.responseType = responseType;
		this.wasSuccessful = success;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.returnData = returnData;

		DataPacketFactory dpFac = null;
		// A negative dataType builds no packet: the values are kept, but packet stays null.
		if (dataType > -1)
		{
			dpFac = DataPacketFactory.getInstance();
		}
		else
		{
			return;
		}
		packet = dpFac.getDataPacket(dataType);
		// Uses the same field ids that the unpacking constructor reads, so a packed response can
		// be rebuilt from its packet.
		packet.setField(Field.createBooleanField(WAS_SUCCESSFUL, Field.RESERVED,
				wasSuccessful));
		packet.setField(Field.createByteField(ERROR_CODE, Field.RESERVED,
				(byte) errorCode));
		packet.setField(Field.createUTF8Field(ERROR_MESSAGE, Field.RESERVED,
				errorMessage));
		if (returnData != null)
		{
			packet.setField(Field.createBinaryField(RETURN_DATA, Field.RESERVED,
					returnData));
		}
		packet.setField(Field.createByteField(ResourceConstants.RESPONSE_TYPE, Field.RESERVED,
				responseType));
	}

	/**
	 * The setters change only the members; the packet already built is not updated, so pack still
	 * sends the earlier values.
	 */
	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public void setSuccessful(boolean success)
	{
		this.wasSuccessful = success;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public boolean wasSuccessful()
	{
		return wasSuccessful;
	}

	public byte[] getData()
	{
		return returnData;
	}

	/**
	 * after this response was unpacked
	 */
	protected void postUnpack()
	{
	}

	public byte[] pack()
	{
		return packet.pack();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return packet.toString();
	}
}
