/*
 * Tests handlers that take their arguments as a list and send one reply through a callback.
 * ApiCallHandler with kind 0 stores a new object in the CameraApi table under the given
 * identifier. Kinds 1 to 5 set that object's five flags. ClientCertTask with 0, 1 or 2 cancels,
 * ignores or proceeds with a client certificate request. WebViewCallbackHandler turns raw replies
 * into success or failure results.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.ClientCertRequest;

import app.camera.bridge.CameraApi;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mf.EmptyResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewApiHandlersTest {
    private final List<Object> replies = new ArrayList<>();

    /**
     * Returns the most recent reply, which these handlers send as a list.
     */
    private List<?> last() {
        return (List<?>) replies.get(replies.size() - 1);
    }

    @Test
    public void chromeClientIsRegisteredAndItsFlagsSet() {
        CameraApi instances = new CameraApi();
        CameraHolder holder = new CameraHolder(new CameraHolder.Registrar(instances));
        new ApiCallHandler(holder, 0).onMessage(Arrays.asList(5L), replies::add);
        // A successful call replies with a one-element list holding null.
        assertEquals(Collections.singletonList(null), last());
        ResultSink sink = (ResultSink) instances.get(5L);
        assertSame(holder, sink.getHolder());
        // Each kind from 1 to 5 receives the stored object and true. Together with the creation
        // call, that makes six replies.
        for (int kind = 1; kind <= 5; kind++) {
            new ApiCallHandler(holder, kind).onMessage(Arrays.asList(sink, true), replies::add);
        }
        assertTrue(sink.getFlag1() && sink.getFlag2() && sink.getFlag3() && sink.getFlag4() && sink.getFlag5());
        assertEquals(6, replies.size());
    }

    /**
     * Records in done which of proceed, ignore or cancel ran, with the chain length appended for
     * proceed. When fail is set, cancel throws instead.
     */
    static class Request extends ClientCertRequest {
        String done = "";
        boolean fail;

        public String[] getKeyTypes() { return null; }
        public Principal[] getPrincipals() { return null; }
        public String getHost() { return "h"; }
        public int getPort() { return 443; }
        public void proceed(PrivateKey key, X509Certificate[] chain) { done = "proceed" + chain.length; }
        public void ignore() { done = "ignore"; }
        public void cancel() {
            if (fail) throw new IllegalStateException("gone");
            done = "cancel";
        }
    }

    @Test
    public void clientCertRequestIsCancelledIgnoredOrProceeded() throws Exception {
        Request r = new Request();
        new ClientCertTask(new CameraHostApi(), 0).onMessage(Arrays.asList(r), replies::add);
        assertEquals("cancel", r.done);
        new ClientCertTask(new CameraHostApi(), 1).onMessage(Arrays.asList(r), replies::add);
        assertEquals("ignore", r.done);
        // The empty certificate list reaches proceed as a zero-length chain, so done reads
        // "proceed0".
        new ClientCertTask(new CameraHostApi(), 2).onMessage(Arrays.asList(r, java.security.KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate(), Collections.emptyList()), replies::add);
        assertEquals("proceed0", r.done);
        assertEquals(Collections.singletonList(null), last());
    }

    @Test
    public void failureRepliesWithAnErrorList() {
        Request r = new Request();
        r.fail = true;
        // The exception thrown by cancel becomes a three-element reply: the exception's simple
        // class name, then a message containing its text, then a third entry.
        new ClientCertTask(new CameraHostApi(), 0).onMessage(Arrays.asList(r), replies::add);
        List<?> error = last();
        assertEquals(3, error.size());
        assertEquals("IllegalStateException", error.get(0));
        assertTrue(((String) error.get(1)).contains("gone"));
    }

    @Test
    public void platformRepliesReachTheOwnersCallback() {
        // A list of three is read as code, message and details, and gives a failure carrying the
        // message. An empty list gives success with EmptyResult. null also gives a failure.
        WebViewCallbackHandler handler = new WebViewCallbackHandler(replies::add, 6);
        handler.reply(Arrays.asList("code", "message", null));
        handler.reply(Collections.emptyList());
        handler.reply(null);
        assertEquals(3, replies.size());
        assertEquals("Failure(io.flutter.plugins.webviewflutter.AndroidWebKitError: message)", replies.get(0).toString());
        assertEquals("Success(" + EmptyResult.INSTANCE + ")", replies.get(1).toString());
        assertTrue(replies.get(2).toString().startsWith("Failure(io.flutter.plugins.webviewflutter.AndroidWebKitError"));
    }
}
