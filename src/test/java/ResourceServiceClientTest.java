/*
 * Runs each ResourceServiceClient call end to end against a local HTTP server that StandInServer
 * starts on the port of the configured resource server URL, so the client reaches it with its
 * normal configuration. The assertions show that the server's audio bytes spell out the format,
 * locale and text or ids of the request, so each test can check that these values made the round
 * trip. A single server serves the whole class: it starts before the first test and stops after
 * the last, while each test instance gets a fresh client and the same two TtsItems.
 */
import static org.junit.Assert.*;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.fenvovel.audio.client.AudioParameter;
import com.fenvovel.audio.client.AudioStatus;
import com.fenvovel.audio.client.ResourceServiceClient;
import com.fenvovel.audio.client.ResourceServiceClientConfiguration;
import com.fenvovel.resource.Errors;
import com.fenvovel.resource.data.AudioMessage;
import com.fenvovel.resource.data.ClientInventoryInfo;
import com.fenvovel.resource.data.InventoryInfo;
import com.fenvovel.resource.data.NameInfo;
import com.fenvovel.resource.data.POIResultInfo;
import com.fenvovel.resource.data.PromptItem;
import com.fenvovel.resource.data.ResourceDefInfo;
import com.fenvovel.resource.data.ResourceInfo;
import com.fenvovel.resource.data.RouteSegmentInfo;
import com.fenvovel.resource.data.SegmentAudio;
import com.fenvovel.resource.data.TtsItem;
import com.fenvovel.resource.protocol.AudioResourceRequest;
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
import com.fenvovel.resource.protocol.ProtocolFactoryTest;
import com.fenvovel.resource.protocol.ResourceRequest;
import com.fenvovel.resource.protocol.ResourceResponse;
import com.fenvovel.resource.protocol.RouteAudioRequest;
import com.fenvovel.resource.protocol.RouteAudioResponse;
import com.sun.net.httpserver.HttpServer;

public class ResourceServiceClientTest {
    private static HttpServer server;
    private final ResourceServiceClient client = new ResourceServiceClient();
    /**
     * items[0] is type 2 with "Main St" and items[1] is type 4 with "Café". Tests read index 1 to
     * show the second item was answered, and the accented letter checks UTF-8 handling.
     */
    private final TtsItem[] items = { ProtocolFactoryTest.tts(2, "Main St"), ProtocolFactoryTest.tts(4, "Caf\u00e9") };

    @BeforeClass
    public static void startStandIn() throws Exception {
        // The configured URL must name its port explicitly, because URL.getPort returns -1 when it
        // has none.
        server = StandInServer.start(new URL(ResourceServiceClientConfiguration.getInstance().getResourceServer()).getPort());
    }

    @AfterClass
    public static void stopStandIn() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private static String audio(ResourceInfo info) {
        // The bytes are decoded as UTF-8, so expected strings containing é do not depend on the
        // platform charset.
        return new String(info.getData(), StandardCharsets.UTF_8);
    }

    private static String audio(PromptItem prompt) {
        // Reads only the first audio element of the prompt, and the cast fails unless it is an
        // AudioMessage.
        return audio(((AudioMessage) prompt.getAudioElements()[0]).getResourceInfo());
    }

    @Test
    public void getAudioReturnsTheAudioOfTheText() {
        // No format is passed, yet the answer starts with "amr", so a default format is filled in
        // along the way. Locale.FRANCE shows up as fr_FR.
        AudioStatus status = client.getAudio(new AudioParameter(null, "Caf\u00e9 & 5th Ave", null, Locale.FRANCE, null, null));
        assertEquals(0, status.getStatusCode());
        assertEquals("amr fr_FR Caf\u00e9 & 5th Ave", new String(status.getData(), StandardCharsets.UTF_8));

        // Text made only of spaces gives status 1 and null data instead of a body.
        status = client.getAudio(new AudioParameter(null, "  ", null, null, null, null));
        assertEquals(1, status.getStatusCode());
        assertNull(status.getData());
    }

    @Test
    public void getInventoryAnswersEachInventoryInfo() {
        ClientInventoryInfo[] infos = { new ClientInventoryInfo(33, "a", "v1"), new ClientInventoryInfo(93, "b", "v2") };
        // This is the full constructor, with forceReload true and seven descriptive strings.
        InventoryResponse full = client.getInventory(new InventoryResourceRequest((byte) 0, infos, 1000, true,
                "en_US", "tone", "amr", "prod", "1.0", "plat", "car", "dev"));
        // This is the shorter form, with forceReload false and only locale, format and key
        // strings.
        InventoryResponse keyed = client.getInventory(new InventoryResourceRequest((byte) 0, infos, 1000, false,
                "en_US", "amr", "key"));
        for (InventoryResponse response : new InventoryResponse[] { full, keyed }) {
            assertTrue(response.wasSuccessful());
            // With maxBytes 1000 the whole answer fits in one response, so nothing remains.
            assertFalse(response.isHasRemaining());
            InventoryInfo second = response.getInventoryInfos()[1];
            assertEquals(93, second.getType());
            assertEquals("v2", second.getVersion());
            // The clean flag follows the request's true or false argument: it is set only for
            // full.
            assertEquals(response == full, second.isClean());
        }
    }

    @Test
    public void getMissingResourcesAnswersEachDefinition() {
        MissingResourceResponse response = client.getMissingResources(new GetMissingResourcesRequest((byte) 0, "wav",
                new ResourceDefInfo[] { new ResourceDefInfo((byte) 2, 5), new ResourceDefInfo((byte) 3, 8) }));
        assertTrue(response.wasSuccessful());
        ResourceInfo second = response.getResources()[1];
        assertEquals(3, second.getType());
        assertEquals(8, second.getId());
        // The request carries no locale, so the answer shows the default locale, followed by type
        // 3 and id 8.
        assertEquals("wav " + Locale.getDefault() + " 3 8", audio(second));
    }

    @Test
    public void getRouteAudiosAnswersEachSegment() {
        // Tone and the five trailing descriptive values are null; only format, locale and segments
        // are given.
        RouteAudioResponse response = client.getRouteAudios(new RouteAudioRequest((byte) 0, "amr", "en_GB", null,
                new RouteSegmentInfo[] { new RouteSegmentInfo(items[0], 11, 1), new RouteSegmentInfo(items[1], 12, 2) },
                null, null, null, null, null));
        assertTrue(response.wasSuccessful());
        SegmentAudio second = response.getSegmentAudios()[1];
        assertEquals(12, second.getEdgeId());
        // The second segment is answered with edge 12 and the text of items[1].
        assertEquals("amr en_GB Caf\u00e9", audio(second.getData()[0]));
    }

    @Test
    public void getPoiAudiosAnswersEachPoi() {
        // The two names carry different languages, but both answers below use the request's fr_FR
        // locale.
        POIResultInfo[] pois = { new POIResultInfo(new NameInfo("Museum", "en", "US"), null, null, null, false, true),
                new POIResultInfo(new NameInfo("Gare", "fr", "FR"), null, null, null, false, true) };
        POIAudioResponse response = client.getPoiAudios(
                new POIAudioRequest((byte) 0, "amr", "fr_FR", null, pois, POIAudioRequest.POI_TYPEIN, null));
        assertTrue(response.wasSuccessful());
        assertEquals("amr fr_FR Museum", audio(response.getPromptSequence()[0]));
        assertEquals("amr fr_FR Gare", audio(response.getPromptSequence()[1]));
    }

    @Test
    public void getDsrAudiosAnswersEachItem() {
        DsrAudioResponse response = client.getDsrAudios(new DsrAudioRequest((byte) 0, "amr", "en_US", null, items));
        assertTrue(response.wasSuccessful());
        // The answer uses the language of the request (en_US) and the text of the second item.
        assertEquals("amr en_US Caf\u00e9", audio(response.getPromptSequence()[1]));
        // The multi-select sequence comes back empty, not null.
        assertEquals(0, response.getMultiSelectSequence().length);
    }

    @Test
    public void getNamedAudiosAnswersEachItem() {
        // The geo locale is en_US and the language locale de_DE. The answers below use de_DE.
        NamedAudioResponse response = client.getNamedAudios(new NamedAudioRequest((byte) 0, items, "mp3", "en_US", "de_DE"));
        assertTrue(response.wasSuccessful());
        assertEquals("mp3 de_DE Main St", audio(response.getAudios()[0].getResourceInfo()));
        assertEquals("mp3 de_DE Caf\u00e9", audio(response.getAudios()[1].getResourceInfo()));
    }

    @Test
    public void makeResourceRequestAnswersAudioAndRefusesUnservedTypes() {
        ResourceResponse response = client.makeResourceRequest(
                new AudioResourceRequest((byte) 0, "amr", "en_US", "street", "male", "Elm St"));
        assertTrue(response.wasSuccessful());
        assertEquals("amr en_US Elm St", new String(response.getData(), StandardCharsets.UTF_8));

        // Request type 9 reaches the server but is refused with NOT_SUPPORTED instead of failing
        // in transport.
        response = client.makeResourceRequest(new ResourceRequest((byte) 9, (byte) 0, "en_US"));
        assertFalse(response.wasSuccessful());
        assertEquals(Errors.NOT_SUPPORTED, response.getErrorCode());
    }
}
