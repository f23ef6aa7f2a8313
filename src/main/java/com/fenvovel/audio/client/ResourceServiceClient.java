/*
 * Entry points for the audio and resource servers. getAudio turns an AudioParameter into form
 * fields with defaults and posts them through the shared HttpClientHelper, while the typed request
 * methods pack a ResourceRequest into bytes, post it raw with callHttpStream and decode the reply
 * into a ResourceResponse. Server addresses come from the configuration singleton, and failures
 * come back as error codes on the returned objects.
 */
package com.fenvovel.audio.client;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.DataPacketFactory;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.protocol.DsrAudioRequest;
import com.fenvovel.resource.protocol.DsrAudioResponse;
import com.fenvovel.resource.protocol.GetMissingResourcesRequest;
import com.fenvovel.resource.protocol.InventoryResourceRequest;
import com.fenvovel.resource.protocol.InventoryResponse;
import com.fenvovel.resource.protocol.MissingResourceResponse;
import com.fenvovel.resource.protocol.NamedAudioRequest;
import com.fenvovel.resource.protocol.NamedAudioResponse;
import com.fenvovel.resource.protocol.POIAudioRequest;
import com.fenvovel.resource.protocol.POIAudioResponse;
import com.fenvovel.resource.protocol.ProtocolFactory;
import com.fenvovel.resource.protocol.ResourceRequest;
import com.fenvovel.resource.protocol.ResourceResponse;
import com.fenvovel.resource.protocol.RouteAudioRequest;
import com.fenvovel.resource.protocol.RouteAudioResponse;

import java.util.Hashtable;
import java.util.Locale;

public class ResourceServiceClient {
	private static ResourceServiceClientConfiguration CLIENT_CONFIG = ResourceServiceClientConfiguration
			.getInstance();

	private static HttpClientHelper HTTP_CLIENT_HELPER = HttpClientHelper
			.getInstance();

	private static final String TYPE_PROP = "type";

	private static final String TEXT_PROP = "text";

	private static final String GEO_LOCAL_PROP = "geoLoc";

	private static final String LAN_LOCAL_PROP = "lanLoc";

	private static final String AUDIO_FORMAT_PROP = "audioFmt";

	/**
	 * Client-side codes also used by HttpClientHelper; they share the range 1 to 4 with server
	 * return bytes, so a code alone does not say which side produced it.
	 */
	static final int NULL_TEXT_ERR = 1;

	static final int HTTP_CONN_RESET = 2;

	static final int ILLEGAL_HOST = 3;

	static final int OTHER_EXCEPTION = 4;

    /**
     * Blank text fails at once with NULL_TEXT_ERR and sends nothing; otherwise a null type becomes
     * "poi", null locales become en_US (Locale.toString of en and US), and only a null format, not
     * a blank one, becomes "amr".
     */
    public AudioStatus getAudio(AudioParameter parameter) {
		AudioStatus status = new AudioStatus();
		String serverUrl = CLIENT_CONFIG.getAudioServer();
		Hashtable kvParameters = parameter.getKvParameters();
		if (kvParameters == null) {
			kvParameters = new Hashtable();
		}

		String type = parameter.getType();
		if (type == null || type.trim().length() == 0) {
			type = "poi";
		}
		// The type is stored before text is checked, so even a NULL_TEXT_ERR return leaves the
		// type entry in the caller's table.
		kvParameters.put(TYPE_PROP, type);

		String text = parameter.getText();
		if (text == null || text.trim().length() == 0) {

			status.setStatusCode(NULL_TEXT_ERR);
			return status;
		}
		kvParameters.put(TEXT_PROP, text);

		Locale geographicLocale = parameter.getGeographicLocale();
		if (geographicLocale == null) {
			/**
			 * default is US_English
			 */
			geographicLocale = new Locale("en", "US");
		}
		kvParameters.put(GEO_LOCAL_PROP, geographicLocale.toString());

		Locale languageLocale = parameter.getLanguageLocale();
		if (languageLocale == null) {
			/**
			 * default is US_English
			 */
			languageLocale = new Locale("en", "US");
		}
		kvParameters.put(LAN_LOCAL_PROP, languageLocale.toString());

		String audioFormat = parameter.getAudioFormat();

		if (audioFormat == null) {
			audioFormat = "amr";
		}
		kvParameters.put(AUDIO_FORMAT_PROP, audioFormat);

		// On failure the holder carries the HTTP code plus 256, the server's return byte or a
		// client code; status 0 means body bytes arrived.
		StatusCode errCode = new StatusCode();
		byte[] data = HTTP_CLIENT_HELPER.call(serverUrl, kvParameters, true,
				errCode);
		status.setData(data);
		if (data == null) {
			status.setStatusCode(errCode.getErrCode());
		} else {
			status.setStatusCode(0);
		}
		return status;
	}
    /**
     * Success needs status 0 from callHttpStream. Any other status builds an empty response of the
     * request's own type, marked unsuccessful with the status and the HttpResult message, so the
     * partial data of a LEN_NOT_MATCH reply is dropped.
     */
    public ResourceResponse makeResourceRequest( ResourceRequest rr ) {
		System.out.println("---------------------------");
		System.out.println( "Making resource reqeust ..." );
		String serverUrl = CLIENT_CONFIG.getResourceServer();
		byte[] bs = rr.pack();
		StatusCode statusCode = new StatusCode();
		HttpResult result = HTTP_CLIENT_HELPER.callHttpStream( serverUrl, bs, statusCode );
		System.out.println( "Response recieved ..." );
		if ( result == null )
		{
                    ResourceResponse response = ProtocolFactory.getInstance().getResponse(rr.getRequestType(), null);
                    response.setErrorCode( statusCode.getErrCode() );
                    response.setSuccessful( false );
                    return response;
		}
		System.out.println( "Content length=" + result.getContentLength() );

		if ( result.getStatus() == 0)
		{
			IDataPacket packet = DataPacketFactory.getInstance().getDataPacket( ResourceConstants.DATA_PACKET_TYPE );
			packet.unpack( result.getData() );
                        // The response type comes from the server's packet, not the request, so
                        // the typed getters below rely on the server answering with the matching
                        // type.
                        byte type = ((Byte)packet.getField( ResourceConstants.RESPONSE_TYPE ).getFieldValue()).byteValue();
			System.out.println( "Response type=" + type );
                        return ProtocolFactory.getInstance().getResponse( type, packet );
		}
                // Status here is an HTTP code, -1, the server's return byte, HTTP_CONN_RESET,
                // NO_LEN_HEADER or LEN_NOT_MATCH.
                ResourceResponse response = ProtocolFactory.getInstance().getResponse(rr.getRequestType(), null);
                response.setErrorCode(result.getStatus());
                response.setErrorMessage(result.getErrorMessage());
                response.setSuccessful(false);
                return response;
	}


	/**
	 * Each typed getter returns null for a null request and otherwise casts the shared result,
	 * which throws ClassCastException if the response is not of the expected class.
	 */
	public InventoryResponse getInventory( InventoryResourceRequest req ) {
		if ( req == null )
		{
			return null;
		}
		return ( InventoryResponse ) makeResourceRequest(req);
	}
	public MissingResourceResponse getMissingResources( GetMissingResourcesRequest req ) {
		if ( req == null )
		{
			return null;
		}
		return ( MissingResourceResponse ) makeResourceRequest(req);
	}
	public RouteAudioResponse getRouteAudios( RouteAudioRequest req ) {
		if ( req == null )
		{
			return null;
		}
		return ( RouteAudioResponse ) makeResourceRequest(req);
	}
	public DsrAudioResponse getDsrAudios( DsrAudioRequest req ) {
		if ( req == null )
		{
			return null;
		}
		return ( DsrAudioResponse ) makeResourceRequest(req);
	}
	public POIAudioResponse getPoiAudios( POIAudioRequest req ) {
		if ( req == null )
		{
			return null;
		}
		return ( POIAudioResponse ) makeResourceRequest(req);
	}
	public NamedAudioResponse getNamedAudios( NamedAudioRequest req ) {
		if ( req == null )
		{
			return null;
		}
		return ( NamedAudioResponse ) makeResourceRequest(req);
	}
}
