/*
 * The test checks CameraPigeonHandler's send path for a batched log request. It starts a loopback
 * HttpServer on a free port that counts every exchange, then builds a TransportBackend and an
 * HttpRequest aimed at it. send must throw ProtocolException while the hit count stays zero, which
 * shows the request ended before reaching the server.
 */
package app.camera.bridge;

import static org.junit.Assert.assertEquals;

import backend.HttpRequest;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import json.JsonEncoderConfig;
import logs.BatchedLogRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The datatransport log uploader (CameraPigeonHandler.send), pointed at a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {
    @Test
    public void uploadStopsAtTheHiddenRequestMethodBeforeConnecting() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger hits = new AtomicInteger();
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // A response length of -1 sends headers with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http", "127.0.0.1", server.getAddress().getPort(), "/log");
            TransportBackend backend = new TransportBackend(new TransportBackend.Encoder(new JsonEncoderConfig()), 1000);
            HttpRequest request = new HttpRequest(url, new BatchedLogRequest(Collections.emptyList()), "key-1");
            // the request method is a hidden string (""), which HttpURLConnection refuses
            new CameraPigeonHandler(backend, 0).send(request);
            // Reaching this line means send returned normally, and that fails the test.
            throw new AssertionError("sent");
        } catch (ProtocolException expected) {
            // Zero hits shows the handler never saw an exchange, so the request ended before it
            // reached the server.
            assertEquals(0, hits.get());
        } finally {
            // Stopping in finally releases the server whether the assertion passes or fails.
            server.stop(0);
        }
    }
}
