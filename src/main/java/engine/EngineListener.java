package engine;

import flutter.audio.AudioPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/** Engine lifecycle hook: before a hot restart the audio plugin drops its players. */
public final class EngineListener implements FlutterEngine.EngineLifecycleListener {
    public final Object target;
    public final int kind;

    public EngineListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPreEngineRestart() {
        AudioPlugin plugin = (AudioPlugin) target;
        if (plugin.mediaHandler != null) {
            plugin.mediaHandler.dispose();
        }
    }

    @Override
    public void onEngineWillDestroy() {
    }
}
