/*
 * Tests HttpClientHelper's call variants against an in-process com.sun.net.httpserver server.
 * Every reply from that server starts with one return byte taken from the last digit of the path,
 * followed by the raw request body. This layout lets each test pick success (0) or a failure code,
 * and shows where the helper strips or keeps that leading byte and how it reports errors through
 * StatusCode and HttpResult. The server binds port 0 so the system chooses a free port, and base
 * is built from the bound address once the server has started.
 */
package com.fenvovel.audio.client;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Hashtable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class HttpClientHelperTest {
    private static HttpServer server;
    private static String base;
    private static final HttpClientHelper HELPER = HttpClientHelper.getInstance();

    /**
     * Answers the return byte given by the path's last character, then the request body; under
     * /chunked without a Content-Length.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        HttpHandler echo = new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                String path = exchange.getRequestURI().getPath();
                // Subtracting '0' turns the last path digit into its number, for example /echo7
                // writes the byte 7.
                body.write(path.charAt(path.length() - 1) - '0');
                // The rest of the request body is copied unchanged after the return byte.
                for (int b; (b = in.read()) != -1;) {
                    body.write(b);
                }
                // A length of 0 makes HttpServer send the reply chunked with no Content-Length
                // header; otherwise the exact size is declared.
                exchange.sendResponseHeaders(200, path.startsWith("/chunked") ? 0 : body.size());
                OutputStream out = exchange.getResponseBody();
                body.writeTo(out);
                // Closing the stream ends the exchange so the client sees the end of the body.
                out.close();
            }
        };
        server.createContext("/echo", echo);
        server.createContext("/chunked", echo);
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void callReturnsTheBodyAfterTheReturnByte() {
        Hashtable params = new Hashtable();
        params.put("text", "a b");
        StatusCode status = new StatusCode();
        // The parameters arrive form-encoded, so the space in "a b" becomes '+'. The return byte 0
        // is removed from the data and reported as the status.
        HttpResult result = HELPER.callForResult(base + "/echo0", params, true, status);
        assertEquals("text=a+b", new String(result.getData()));
        assertEquals(0, result.getStatus());
        assertEquals(0, status.getErrCode());
        assertArrayEquals(result.getData(), HELPER.call(base + "/echo0", params, true, new StatusCode()));
        // The three-argument call keeps the return byte as the first element of the array.
        byte[] kept = HELPER.call(base + "/echo0", params, true);
        assertEquals(0, kept[0]);
        assertEquals("text=a+b", new String(kept, 1, kept.length - 1));
    }

    @Test
    public void failedCallsGiveNullAndTheirCode() throws Exception {
        StatusCode status = new StatusCode();
        // No context matches /missing, and the helper reports this as null data with code 660.
        assertNull(HELPER.call(base + "/missing", null, true, status));
        assertEquals(660, status.getErrCode());

        // A nonzero return byte becomes the error code, and no data is returned.
        assertNull(HELPER.call(base + "/echo7", null, true, status));
        assertEquals(7, status.getErrCode());

        // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
        // connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        assertNull(HELPER.call("http://localhost:" + closedPort + "/", null, true, status));
        assertEquals(ResourceServiceClient.HTTP_CONN_RESET, status.getErrCode());
    }

    @Test
    public void callHttpStreamReturnsTheBody() {
        StatusCode status = new StatusCode();
        HttpResult result = HELPER.callHttpStream(base + "/echo0", "packet".getBytes(), status);
        assertEquals(0, result.getStatus());
        assertEquals("packet", new String(result.getData()));

        result = HELPER.callHttpStream(base + "/echo5", "packet".getBytes(), status);
        assertNull(result.getData());
        assertEquals(5, status.getErrCode());

        // The return byte is 0, but a reply without Content-Length still gives null data and the
        // NO_LEN_HEADER status.
        result = HELPER.callHttpStream(base + "/chunked0", "packet".getBytes(), status);
        assertNull(result.getData());
        assertEquals(HttpResult.NO_LEN_HEADER, result.getStatus());
    }

    @Test
    public void callMultipartDeliversItsParts() {
        Hashtable parts = new Hashtable();
        parts.put("first", "one".getBytes());
        parts.put("second", "two".getBytes());
        HttpResult result = HELPER.callMultipart(base + "/echo0", parts, new StatusCode());
        assertEquals(0, result.getStatus());
        String body = new String(result.getData());
        // (?s) lets . match line breaks. Each part must show its name header, then a blank line,
        // its bytes and CRLF.
        assertTrue(body, body.matches("(?s).*name=\"first\".*\r\n\r\none\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"second\".*\r\n\r\ntwo\r\n.*"));
    }
}
