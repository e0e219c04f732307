// Stand-in for webview_flutter_android's WebViewProxyApi (not served): only the platform-view holder's marker the code reads.
package io.flutter.plugins.webviewflutter;

public class WebViewProxyApi {
    public static class WebViewPlatformView {
        public static final Object d = new Object();
    }
}
