/*
 * Flutter plugin that, when attached, creates a LogWriter from the application context and binary
 * messenger. It installs that LogWriter as the handler of a method channel with a fixed name and
 * registers an engine lifecycle listener. When detached, it disposes the handler and unhooks it
 * from the channel.
 */
package flutter.audio;

import apkmanager.stringen.v1.Hed77d8aa;

import io.flutter.plugin.common.MethodChannel;

import engine.EngineListener;

import logging.LogWriter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

public class AudioPlugin implements FlutterPlugin {
    public LogWriter mediaHandler;
    public MethodChannel channel;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        mediaHandler = new LogWriter(
                flutterPluginBinding.getApplicationContext(),
                flutterPluginBinding.getBinaryMessenger());

        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), Hed77d8aa._se_v1("").intern());
        channel.setMethodCallHandler(mediaHandler);

        flutterPluginBinding.getFlutterEngine().addEngineLifecycleListener(new EngineListener(this, 1));
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {
        // Both mediaHandler and channel are set only in onAttachedToEngine, so detaching without a
        // prior attach throws NullPointerException.
        mediaHandler.dispose();
        mediaHandler = null;
        channel.setMethodCallHandler(null);
    }
}
