/*
 * Builds a route audio request packet from audio, language, product and device settings plus route
 * segments, and reads those values back out of a received packet. The value constructor relies on
 * the superclass having created packet, then writes each non-null value under its own positive
 * field id. postUnpack reverses this, so a value left out when sending stays unset after
 * unpacking. The segment infos travel as one binary field serialized and parsed by DataUtility.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.DataUtility;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.RouteSegmentInfo;

/**
 * <code>RouteAudioRequest</code> is used to request route audio.
 */
public class RouteAudioRequest extends ResourceRequest
{

	/**
	 * Field ids for the request-specific values; sender and receiver must use the same ids.
	 */
	public static final short GUIDE_TONE = 1;

	public static final short AUDIO_FORMAT_PROP = 2;

	public static final short LANGUAGE_LOCALE = 3;

	public static final short SEGMENT_INFOS = 4;

	public static final short PRODUCT = 5;

	public static final short VERSION = 6;

	public static final short PLATFORM = 7;

	public static final short CARRIER = 8;

	public static final short DEVICE = 9;

	private String guideTone;

	private String audioFormat;

	private String languageLocale;

	private String product;

	private String version;

	private String platform;

	private String carrier;

	private String device;

	private RouteSegmentInfo[] segmentInfos;

	/**
	 * Creates a request from the given packet.
	 * @param packet
	 */
	public RouteAudioRequest(IDataPacket packet)
	{
		super(packet);
	}

	/**
	 * Creates a <code>RouteAudioRequest</code> with field values.
	 * @param type
	 * @param audioFormat
	 * @param language
	 * @param guideTone
	 * @param routeSegmentInfos
	 * @param product
	 * @param version
	 * @param platform
	 * @param carrier
	 * @param device
	 */
	public RouteAudioRequest(byte type, String audioFormat, String language,
			String guideTone, RouteSegmentInfo[] routeSegmentInfos,
			String product, String version, String platform, String carrier,
			String device)
	{
		// The superclass constructor must leave packet non-null, since every setField call below
		// writes to it. The language goes to the superclass and is also written below under
		// LANGUAGE_LOCALE.
		super(ResourceConstants.ROUTE_AUDIO_REQUEST, type, language);
		this.guideTone = guideTone;
		this.audioFormat = audioFormat;
		this.languageLocale = language;
		this.segmentInfos = routeSegmentInfos;
		this.product = product;
		this.version = version;
		this.platform = platform;
		this.carrier = carrier;
		this.device = device;
		// Null values are skipped rather than written, so the packet holds only the fields that
		// were given.
		if (this.guideTone != null)
		{
			packet.setField(Field.createStringField(GUIDE_TONE, Field.RESERVED,
					this.guideTone));
		}
		if (this.audioFormat != null)
		{
			packet.setField(Field.createStringField(AUDIO_FORMAT_PROP,
					Field.RESERVED, this.audioFormat));
		}
		if (this.languageLocale != null)
		{
			packet.setField(Field.createStringField(LANGUAGE_LOCALE,
					Field.RESERVED, this.languageLocale));
		}
		// The array is flattened to bytes by convertPackables2Bytes, and postUnpack parses it with
		// convertbytes2RouteSegmentInfos, so the two formats must stay matched.
		if (this.segmentInfos != null)
		{
			packet.setField(Field.createBinaryField(SEGMENT_INFOS,
					Field.RESERVED, DataUtility
							.convertPackables2Bytes(segmentInfos)));
		}
		if (this.product != null)
		{
			packet.setField(Field.createStringField(PRODUCT, Field.RESERVED,
					this.product));
		}
		if (this.version != null)
		{
			packet.setField(Field.createStringField(VERSION, Field.RESERVED,
					this.version));
		}
		if (this.platform != null)
		{
			packet.setField(Field.createStringField(PLATFORM, Field.RESERVED,
					this.platform));
		}
		if (this.carrier != null)
		{
			packet.setField(Field.createStringField(CARRIER, Field.RESERVED,
					this.carrier));
		}
		if (this.device != null)
		{
			packet.setField(Field.createStringField(DEVICE, Field.RESERVED,
					this.device));
		}
	}

	/**
	 * Copies each field present in the packet back into its member, and a missing field leaves the
	 * member unchanged. Each value is cast to the type it was written with, so a field of another
	 * type under the same id throws ClassCastException.
	 */
	public void postUnpack()
	{
		Field f = packet.getField(GUIDE_TONE);
		if (f != null)
		{
			guideTone = (String) f.getFieldValue();
		}
		f = packet.getField(AUDIO_FORMAT_PROP);
		if (f != null)
		{
			audioFormat = (String) f.getFieldValue();
		}
		f = packet.getField(LANGUAGE_LOCALE);
		if (f != null)
		{
			languageLocale = (String) f.getFieldValue();
		}
		f = packet.getField(SEGMENT_INFOS);
		if (f != null)
		{
			byte[] result = (byte[]) f.getFieldValue();
			segmentInfos = DataUtility.convertbytes2RouteSegmentInfos(result);
		}
		f = packet.getField(PRODUCT);
		if (f != null)
		{
			product = (String) f.getFieldValue();
		}
		f = packet.getField(VERSION);
		if (f != null)
		{
			version = (String) f.getFieldValue();
		}
		f = packet.getField(PLATFORM);
		if (f != null)
		{
			platform = (String) f.getFieldValue();
		}
		f = packet.getField(CARRIER);
		if (f != null)
		{
			carrier = (String) f.getFieldValue();
		}
		f = packet.getField(DEVICE);
		if (f != null)
		{
			device = (String) f.getFieldValue();
		}
	}

	public String getAudioFormat()
	{
		return audioFormat;
	}

	public String getGuideTone()
	{
		return guideTone;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show up in this request.
	 */
	public RouteSegmentInfo[] getSegmentInfos()
	{
		return segmentInfos;
	}

	public String getLanguageLocale()
	{
		return languageLocale;
	}

	public String getCarrier()
	{
		return carrier;
	}

	public String getDevice()
	{
		return device;
	}

	public String getPlatform()
	{
		return platform;
	}

	public String getProduct()
	{
		return product;
	}

	public String getVersion()
	{
		return version;
	}
}
