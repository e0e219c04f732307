/*
 * Holds the engine's FlutterJNI bridge, fixed at construction, for other code to call.
 */
package engine;

import io.flutter.embedding.engine.FlutterJNI;

/** Holds the engine's native bridge. */
public final class EngineHolder {
    public final FlutterJNI nativeBridge;

    public EngineHolder(FlutterJNI nativeBridge) {
        this.nativeBridge = nativeBridge;
    }
}
