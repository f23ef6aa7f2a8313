/*
 * Round-trips each request and response class through bytes. A message is packed, the bytes are
 * unpacked into a data packet from DataPacketFactory, the type byte is read from field -2, and
 * ProtocolFactory must rebuild an object of the same class from the type and packet. The decode
 * helpers check the values shared by all requests or all responses, and each test then checks the
 * getters of each class. The public static builders also feed the data and client tests, so
 * changing their defaults (type 33, version 2, clean true, includeAudio true, KEY_STREET_MAIN)
 * changes what those tests expect.
 */
package com.fenvovel.resource.protocol;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import com.fenvovel.resource.Errors;
import com.fenvovel.resource.data.AudioElement;
import com.fenvovel.resource.data.AudioMessage;
import com.fenvovel.resource.data.ClientInventoryInfo;
import com.fenvovel.resource.data.DataPacketFactory;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.InventoryInfo;
import com.fenvovel.resource.data.NameInfo;
import com.fenvovel.resource.data.POIResultInfo;
import com.fenvovel.resource.data.PromptItem;
import com.fenvovel.resource.data.ResourceDefInfo;
import com.fenvovel.resource.data.ResourceInfo;
import com.fenvovel.resource.data.RouteSegmentInfo;
import com.fenvovel.resource.data.SegmentAudio;
import com.fenvovel.resource.data.TtsItem;

public class ProtocolFactoryTest {
    private static final ProtocolFactory FACTORY = ProtocolFactory.getInstance();

    static IDataPacket unpack(byte[] bytes) {
        // Packet kind 0 is the one used for every message here. The value returned by unpack is
        // not checked in this helper.
        IDataPacket packet = DataPacketFactory.getInstance().getDataPacket((byte) 0);
        packet.unpack(bytes);
        return packet;
    }

    static byte typeOf(IDataPacket packet) {
        // Field -2 holds the message type as a Byte, and ProtocolFactory uses it to choose the
        // class.
        return ((Byte) packet.getField((short) -2).getFieldValue()).byteValue();
    }

    private static ResourceRequest decode(ResourceRequest request) {
        IDataPacket packet = unpack(request.pack());
        // The type byte and the packet are the only inputs, so the class must follow from the
        // packed type alone.
        ResourceRequest decoded = FACTORY.getRequest(typeOf(packet), packet);
        assertEquals(request.getClass(), decoded.getClass());
        assertEquals(request.getRequestType(), decoded.getRequestType());
        assertEquals(request.getLocale(), decoded.getLocale());
        return decoded;
    }

    private static ResourceResponse decode(ResourceResponse response) {
        IDataPacket packet = unpack(response.pack());
        ResourceResponse decoded = FACTORY.getResponse(typeOf(packet), packet);
        assertEquals(response.getClass(), decoded.getClass());
        assertEquals(response.wasSuccessful(), decoded.wasSuccessful());
        assertEquals(response.getErrorMessage(), decoded.getErrorMessage());
        // Comparing success, message and code against the original shows that the header values
        // survive packing for every response class.
        assertEquals(response.getErrorCode(), decoded.getErrorCode());
        return decoded;
    }

    /**
     * Each item gets its text only under KEY_STREET_MAIN with includeAudio true, so tests read
     * values back through that key.
     */
    public static TtsItem tts(int type, String text) {
        Map<Integer, String> values = new HashMap<Integer, String>();
        values.put(TtsItem.KEY_STREET_MAIN, text);
        return new TtsItem(type, true, values);
    }

    public static ResourceInfo resource(int id, String data) {
        ResourceInfo ri = new ResourceInfo();
        ri.setType(33);
        ri.setId(id);
        ri.setVersion(2);
        // getBytes uses the platform charset, which is safe for comparison only because callers
        // pass ASCII text.
        ri.setData(data.getBytes());
        ri.setClean(true);
        return ri;
    }

    public static AudioMessage message(int id, String data) {
        AudioMessage msg = new AudioMessage();
        msg.setResourceInfo(resource(id, data));
        // Children are set to an empty array, not left unset, so the message packs with no nested
        // elements.
        msg.setChildren(new AudioElement[0]);
        return msg;
    }

    public static PromptItem prompt(AudioElement... elements) {
        PromptItem item = new PromptItem();
        item.setAudioElements(elements);
        return item;
    }

    @Test
    public void requestsOfEveryTypeDecodeAsTheirOwnClass() {
        AudioResourceRequest audio = (AudioResourceRequest) decode(
                new AudioResourceRequest((byte) 0, "amr", "en_US", "street", "male", "Main St"));
        assertEquals("amr", audio.getFormat());
        assertEquals("street", audio.getCategory());
        assertEquals("male", audio.getMale());
        assertEquals("Main St", audio.getValue());

        // The comma in the value must survive packing along with the id and version.
        ClientInventoryInfo cii = new ClientInventoryInfo(33, "a,b", "v1");
        InventoryResourceRequest inv = (InventoryResourceRequest) decode(new InventoryResourceRequest((byte) 0,
                new ClientInventoryInfo[] { cii }, 500, true, "en_US", "tone", "amr", "prod", "1.0", "plat", "car", "dev"));
        assertEquals(cii, inv.getClientInventoryInfos()[0]);
        assertEquals(500, inv.getMaxBytes());
        assertTrue(inv.forceReload());
        // The seven strings are joined with | in constructor order, so a single assertion catches
        // two fields that were swapped.
        assertEquals("tone|amr|prod|1.0|plat|car|dev", inv.getGuideTone() + "|" + inv.getAudioFormat() + "|"
                + inv.getProduct() + "|" + inv.getVersion() + "|" + inv.getPlatform() + "|" + inv.getCarrier() + "|" + inv.getDevice());

        RouteAudioRequest route = (RouteAudioRequest) decode(new RouteAudioRequest((byte) 0, "amr", "en_US", "tone",
                new RouteSegmentInfo[] { new RouteSegmentInfo(tts(2, "Elm St"), 7, 3) }, "prod", "1.0", "plat", "car", "dev"));
        RouteSegmentInfo segment = route.getSegmentInfos()[0];
        assertEquals(7, segment.getEdgeId());
        assertEquals(3, segment.getTurnType());
        assertEquals("Elm St", segment.getTtsItem().getValue(TtsItem.KEY_STREET_MAIN));
        // RouteSegmentInfo compares by content, including its nested TtsItem.
        assertEquals(new RouteSegmentInfo(tts(2, "Elm St"), 7, 3), segment);
        assertEquals("en_US", route.getLanguageLocale());

        POIResultInfo poi = new POIResultInfo(new NameInfo("Cafe", "en", "US"), null, null, null, true, false);
        POIAudioRequest poiReq = (POIAudioRequest) decode(new POIAudioRequest((byte) 0, "amr", "en_US", "tone",
                new POIResultInfo[] { poi }, POIAudioRequest.POI_SPEAKIN, "Cafe"));
        assertEquals(new NameInfo("Cafe", "en", "US"), poiReq.getResultInfos()[0].getPoi());
        // The getter name is used as it is spelled.
        assertEquals(POIAudioRequest.POI_SPEAKIN, poiReq.getSeachType());
        assertEquals("Cafe", poiReq.getPoiName());

        GetMissingResourcesRequest missing = (GetMissingResourcesRequest) decode(new GetMissingResourcesRequest((byte) 0,
                "amr", new ResourceDefInfo[] { new ResourceDefInfo((byte) 2, 5) }));
        assertEquals(new ResourceDefInfo((byte) 2, 5), missing.getResourceDefInfos()[0]);
        // No locale was passed, so the request carries the default locale in its string form.
        assertEquals(Locale.getDefault().toString(), missing.getLocale());

        DsrAudioRequest dsr = (DsrAudioRequest) decode(new DsrAudioRequest((byte) 0, "amr", "en_US", "tone",
                new TtsItem[] { tts(4, "Park"), tts(3, "Home") }));
        assertEquals("Home", dsr.getTtsItems()[1].getValue(TtsItem.KEY_STREET_MAIN));
        assertEquals(3, dsr.getTtsItems()[1].getType());

        NamedAudioRequest named = (NamedAudioRequest) decode(new NamedAudioRequest((byte) 0,
                new TtsItem[] { tts(2, "Oak") }, "amr", "en_CA", "fr_CA"));
        assertEquals("Oak", named.getTtsItems()[0].getValue(TtsItem.KEY_STREET_MAIN));
        assertEquals("en_CA|fr_CA|amr", named.getGeoLocale() + "|" + named.getLangLocale() + "|" + named.getAudioFormat());
    }

    @Test
    public void responsesOfEveryTypeDecodeWithTheirValues() {
        InventoryInfo info = new InventoryInfo();
        info.setType(33);
        info.setVersion("v2");
        info.setResources(new ResourceInfo[] { resource(1, "a") });
        InventoryResponse inv = (InventoryResponse) decode(
                new InventoryResponse((byte) 1, (byte) 0, true, 0, "ok", new InventoryInfo[] { info }, true));
        assertArrayEquals(new InventoryInfo[] { info }, inv.getInventoryInfos());
        assertTrue(inv.isHasRemaining());

        SegmentAudio sa = new SegmentAudio();
        sa.setEdgeId(9);
        sa.setData(new ResourceInfo[] { resource(2, "b") });
        RouteAudioResponse route = (RouteAudioResponse) decode(
                new RouteAudioResponse((byte) 0, true, 0, "ok", new SegmentAudio[] { sa }));
        assertArrayEquals(new SegmentAudio[] { sa }, route.getSegmentAudios());

        PromptItem[] prompts = { prompt(message(3, "c")) };
        POIAudioResponse poi = (POIAudioResponse) decode(new POIAudioResponse((byte) 0, true, 0, "ok", prompts));
        assertArrayEquals(prompts, poi.getPromptSequence());

        MissingResourceResponse missing = (MissingResourceResponse) decode(new MissingResourceResponse((byte) 4,
                (byte) 0, false, 0, "partial", true, new ResourceInfo[] { resource(4, "d") }));
        assertArrayEquals(new ResourceInfo[] { resource(4, "d") }, missing.getResources());
        assertTrue(missing.isHasRemaining());

        PromptItem[] second = { prompt(message(5, "e")) };
        DsrAudioResponse dsr = (DsrAudioResponse) decode(
                new DsrAudioResponse((byte) 0, true, 0, "ok", new PromptItem[0], prompts, second));
        assertEquals(0, dsr.getMultiSelectSequence().length);
        assertArrayEquals(prompts, dsr.getPromptSequence());
        assertArrayEquals(second, dsr.getSecondPromptSequence());

        AudioMessage[] audios = { message(6, "f"), message(7, "g") };
        NamedAudioResponse named = (NamedAudioResponse) decode(new NamedAudioResponse((byte) 0, true, 0, "ok", audios));
        assertTrue(Arrays.equals(audios, named.getAudios()));

        // A null message decodes as an empty string. decode has already compared it with the
        // original, so the original's getter also gives an empty string.
        ResourceResponse plain = decode(new ResourceResponse((byte) 0, (byte) 0, true, 0, null, "h".getBytes()));
        assertArrayEquals("h".getBytes(), plain.getData());
        assertEquals("", plain.getErrorMessage());
    }

    @Test
    public void errorResponseDecodesUnsuccessfulWithItsMessage() {
        // The code and message packed by ErrorResourceResponse must come back on an unsuccessful
        // response, whatever class ProtocolFactory picks for it.
        IDataPacket packet = unpack(new ErrorResourceResponse(Errors.NOT_SUPPORTED, "not supported").pack());
        ResourceResponse error = FACTORY.getResponse(typeOf(packet), packet);
        assertFalse(error.wasSuccessful());
        assertEquals("not supported", error.getErrorMessage());
        assertEquals(Errors.NOT_SUPPORTED, error.getErrorCode());
    }
}
