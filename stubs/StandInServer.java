/*
 * A plain stand-in for the audio server and the resource server that ResourceServiceClient
 * talks to. It is not part of the library: it renders no speech and stores no prompts, it only
 * answers each request with values computed from that request. Its "audio" is the UTF-8 bytes of
 * the audio format, the language locale and the text, e.g. "amr en_US Main Street".
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.fenvovel.resource.Errors;
import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.AudioElement;
import com.fenvovel.resource.data.AudioMessage;
import com.fenvovel.resource.data.ClientInventoryInfo;
import com.fenvovel.resource.data.DataPacketFactory;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.InventoryInfo;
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
import com.fenvovel.resource.protocol.ProtocolFactory;
import com.fenvovel.resource.protocol.ResourceRequest;
import com.fenvovel.resource.protocol.ResourceResponse;
import com.fenvovel.resource.protocol.RouteAudioRequest;
import com.fenvovel.resource.protocol.RouteAudioResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("Stand-in audio and resource server on http://localhost:" + port);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/audio", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<String, String>();
                for (String pair : new String(readBody(exchange), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                    }
                }
                answer(exchange, (byte) 0, audio(form.get("audioFmt"), form.get("lanLoc"), form.get("text")));
            }
        });
        server.createContext("/resource", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                IDataPacket packet = DataPacketFactory.getInstance().getDataPacket((byte) 0);
                packet.unpack(readBody(exchange));
                byte type = ((Byte) packet.getField(ResourceConstants.REQUEST_TYPE).getFieldValue()).byteValue();
                ResourceResponse response = respond(ProtocolFactory.getInstance().getRequest(type, packet));
                if (response == null) {
                    answer(exchange, Errors.NOT_SUPPORTED, new byte[0]);
                } else {
                    answer(exchange, (byte) 0, response.pack());
                }
            }
        });
        server.start();
        return server;
    }

    private static ResourceResponse respond(ResourceRequest request) {
        switch (request.getRequestType()) {
        case ResourceConstants.AUDIO_REQEUST: {
            AudioResourceRequest req = (AudioResourceRequest) request;
            return new ResourceResponse((byte) 0, (byte) 0, true, 0, null,
                    audio(req.getFormat(), req.getLocale(), req.getValue()));
        }
        case ResourceConstants.INVENTORY_REQUEST: {
            InventoryResourceRequest req = (InventoryResourceRequest) request;
            ClientInventoryInfo[] clientInfos = req.getClientInventoryInfos();
            InventoryInfo[] infos = new InventoryInfo[clientInfos.length];
            for (int i = 0; i < infos.length; i++) {
                infos[i] = new InventoryInfo();
                infos[i].setType(clientInfos[i].getType());
                infos[i].setVersion(clientInfos[i].getVersion());
                infos[i].setClean(req.forceReload());
            }
            return new InventoryResponse((byte) 1, (byte) 0, true, 0, null, infos, false);
        }
        case ResourceConstants.ROUTE_AUDIO_REQUEST: {
            RouteAudioRequest req = (RouteAudioRequest) request;
            RouteSegmentInfo[] segments = req.getSegmentInfos();
            SegmentAudio[] audios = new SegmentAudio[segments.length];
            for (int i = 0; i < audios.length; i++) {
                audios[i] = new SegmentAudio();
                audios[i].setEdgeId(segments[i].getEdgeId());
                audios[i].setData(new ResourceInfo[] { resource(0, audio(req.getAudioFormat(),
                        req.getLanguageLocale(), text(segments[i].getTtsItem()))) });
            }
            return new RouteAudioResponse((byte) 0, true, 0, null, audios);
        }
        case ResourceConstants.POI_AUDIO_REQUEST: {
            POIAudioRequest req = (POIAudioRequest) request;
            POIResultInfo[] pois = req.getResultInfos();
            PromptItem[] prompts = new PromptItem[pois.length];
            for (int i = 0; i < prompts.length; i++) {
                prompts[i] = prompt(message(i, audio(req.getAudioFormat(), req.getLanguageLocale(),
                        pois[i].getPoi().getName())));
            }
            return new POIAudioResponse((byte) 0, true, 0, null, prompts);
        }
        case ResourceConstants.GET_MISSING_RESOURCES_REQUEST: {
            GetMissingResourcesRequest req = (GetMissingResourcesRequest) request;
            ResourceDefInfo[] defs = req.getResourceDefInfos();
            ResourceInfo[] resources = new ResourceInfo[defs.length];
            for (int i = 0; i < resources.length; i++) {
                resources[i] = resource(defs[i].getIndex(), audio(req.getAudioFormat(), req.getLocale(),
                        defs[i].getType() + " " + defs[i].getIndex()));
                resources[i].setType(defs[i].getType());
            }
            return new MissingResourceResponse((byte) 4, (byte) 0, true, 0, null, false, resources);
        }
        case ResourceConstants.DSR_AUDIO_REQUEST: {
            DsrAudioRequest req = (DsrAudioRequest) request;
            TtsItem[] items = req.getTtsItems();
            PromptItem[] prompts = new PromptItem[items.length];
            for (int i = 0; i < prompts.length; i++) {
                prompts[i] = prompt(message(i, audio(req.getAudioFormat(), req.getLanguageLocale(), text(items[i]))));
            }
            return new DsrAudioResponse((byte) 0, true, 0, null, new PromptItem[0], prompts, new PromptItem[0]);
        }
        case ResourceConstants.NAMED_AUDIO_REQUEST: {
            NamedAudioRequest req = (NamedAudioRequest) request;
            TtsItem[] items = req.getTtsItems();
            AudioMessage[] messages = new AudioMessage[items.length];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = message(i, audio(req.getAudioFormat(), req.getLangLocale(), text(items[i])));
            }
            return new NamedAudioResponse((byte) 0, true, 0, null, messages);
        }
        default:
            return null;
        }
    }

    /** The values of a TTS item in key order, joined by spaces. */
    private static String text(TtsItem item) {
        StringBuffer text = new StringBuffer();
        for (String value : new TreeMap<Integer, String>(item.getValues()).values()) {
            text.append(text.length() == 0 ? "" : " ").append(value);
        }
        return text.toString();
    }

    private static byte[] audio(String format, String locale, String text) {
        return (format + " " + locale + " " + text).getBytes(StandardCharsets.UTF_8);
    }

    private static ResourceInfo resource(int id, byte[] data) {
        ResourceInfo info = new ResourceInfo();
        info.setType(ResourceConstants.AUDIO_ID);
        info.setId(id);
        info.setData(data);
        return info;
    }

    private static AudioMessage message(int id, byte[] data) {
        AudioMessage message = new AudioMessage();
        message.setResourceInfo(resource(id, data));
        message.setChildren(new AudioElement[0]);
        return message;
    }

    private static PromptItem prompt(AudioMessage message) {
        PromptItem item = new PromptItem();
        item.setAudioElements(new AudioElement[] { message });
        return item;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1;) {
            body.write(chunk, 0, n);
        }
        return body.toByteArray();
    }

    /** Writes the return byte, then the data, with its Content-Length. */
    private static void answer(HttpExchange exchange, byte returnByte, byte[] data) throws IOException {
        exchange.sendResponseHeaders(200, data.length + 1);
        OutputStream out = exchange.getResponseBody();
        out.write(returnByte);
        out.write(data);
        out.close();
    }
}
