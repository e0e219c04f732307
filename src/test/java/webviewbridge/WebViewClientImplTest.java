/*
 * Checks that each WebViewClient callback sends one message to Dart. Every message holds the
 * client, then the view, then the callback's arguments, and the test's message handler decodes and
 * records it, then answers with the current reply. The objects come back as the same instances, so
 * the registrar resolves them by identity. Error replies and missing replies do not stop later
 * callbacks.
 */
package webviewbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslError;
import android.os.Looper;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.camera.bridge.ProxyRegistrar;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.ByteArrayInputStream;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientImplTest {
    /**
     * Each message arriving from the client, already decoded, in the order it came.
     */
    private final List<List<?>> sent = new ArrayList<>();
    /**
     * The reply the handler sends back. An empty list encodes as success, a three-element list as
     * an error, and null sends no bytes at all.
     */
    private Object answer = Collections.emptyList();
    private WebViewClientProxy.Registrar registrar;
    private WebView view;
    private WebViewClient client;

    private final WebResourceRequest request = new WebResourceRequest() {
        public android.net.Uri getUrl() { return android.net.Uri.parse("http://localhost/"); }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };

    private final ClientCertRequest certRequest = new ClientCertRequest() {
        public String[] getKeyTypes() { return null; }
        public Principal[] getPrincipals() { return null; }
        public String getHost() { return "h"; }
        public int getPort() { return 443; }
        public void proceed(PrivateKey key, X509Certificate[] chain) { }
        public void ignore() { }
        public void cancel() { }
    };

    @Before
    public void setUp() {
        DartExecutor dart = new FlutterEngine(RuntimeEnvironment.getApplication(), false).getDartExecutor();
        registrar = new WebViewClientProxy.Registrar(new ProxyRegistrar(RuntimeEnvironment.getApplication(), dart));
        dart.setDartMessageHandler("", (message, reply) -> {
            sent.add((List<?>) registrar.i().decodeMessage(message));
            // A null answer replies with no bytes, which is what a missing Dart side looks like.
            reply.reply(answer == null ? null : registrar.i().encodeMessage(answer));
        });
        view = new WebView(RuntimeEnvironment.getApplication());
        view.setWebViewClient(new WebViewClientImpl(new WebViewClientProxy.Api(registrar)));
        // Taken back from the view's shadow, so that the tests call the exact client the view
        // holds; that client is also what arrives first in every message.
        client = shadowOf(view).getWebViewClient();
    }

    private void assertArrived(Object... args) {
        // Lets any work queued on the main looper run before the last message is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<?> message = sent.get(sent.size() - 1);
        // The +2 is for the client and the view, which come ahead of the callback's own arguments.
        assertEquals(args.length + 2, message.size());
        assertSame(client, message.get(0));
        assertSame(view, message.get(1));
        for (int i = 0; i < args.length; i++) {
            // The codec produces new strings, so they and nulls are compared by equality; every
            // other argument must be the very object that was passed in.
            if (args[i] instanceof String || args[i] == null) {
                assertEquals(args[i], message.get(i + 2));
            } else {
                assertSame(args[i], message.get(i + 2));
            }
        }
    }

    @Test
    public void formResubmissionAndSslErrorArriveWithTheirArguments() {
        Message dontResend = Message.obtain();
        Message resend = Message.obtain();
        client.onFormResubmission(view, dontResend, resend);
        assertArrived(dontResend, resend);
        SslErrorHandler handler = new SslErrorHandler() { };
        // The null certificate shows that the error reaches Dart even without a certificate to
        // carry.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "http://localhost/");
        client.onReceivedSslError(view, handler, error);
        assertArrived(handler, error);
    }

    @Test
    public void receivedAndHttpErrorsArriveWithTheRequest() {
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "lookup"; }
        };
        client.onReceivedError(view, request, error);
        assertArrived(request, error);
        WebResourceResponse response = new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, new ByteArrayInputStream(new byte[0]));
        client.onReceivedHttpError(view, request, response);
        assertArrived(request, response);
    }

    @Test
    public void clientCertAndUrlLoadingRequestsArrive() {
        client.onReceivedClientCertRequest(view, certRequest);
        assertArrived(certRequest);
        // The client returns false, letting the view load the URL, yet it still reports the
        // request.
        assertFalse(client.shouldOverrideUrlLoading(view, request));
        assertArrived(request);
    }

    @Test
    public void loginAndHttpAuthRequestsArrive() {
        client.onReceivedLoginRequest(view, "realm", null, "args");
        assertArrived("realm", null, "args");
        HttpAuthHandler handler = new HttpAuthHandler() { };
        client.onReceivedHttpAuthRequest(view, handler, "host", "realm");
        assertArrived(handler, "host", "realm");
    }

    @Test
    public void errorRepliesAndAMissingDartSideAreAbsorbed() {
        // The error reply is absorbed: the callback returns normally and its message was still
        // sent.
        answer = Arrays.asList("code", "message", null);
        client.onReceivedClientCertRequest(view, certRequest);
        assertArrived(certRequest);
        answer = null;
        Message resend = Message.obtain();
        client.onFormResubmission(view, Message.obtain(), resend);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two messages were sent, so neither the error reply nor the missing reply stopped
        // the second callback.
        assertEquals(2, sent.size());
        // Index 3 is the resend message, which comes after the client, the view and the
        // don't-resend message.
        assertSame(resend, sent.get(1).get(3));
    }
}
