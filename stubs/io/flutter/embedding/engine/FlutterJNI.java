// Stand-in for Flutter's FlutterJNI (the engine's native side, not served): no native engine, so no fonts to load.
package io.flutter.embedding.engine;

public class FlutterJNI {
    /** Asks the native engine to load the default font manager ahead of use; nothing to load here. */
    public void prefetchDefaultFontManager() {
    }
}
