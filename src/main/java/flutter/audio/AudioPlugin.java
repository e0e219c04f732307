package flutter.audio;

import apkmanager.stringen.v1.Hed77d8aa;

import channels.ExecutorTask;

import engine.EngineListener;

import logging.LogWriter;

import plugin.FlutterPlugin;
import plugin.FlutterPluginBinding;

public class AudioPlugin implements FlutterPlugin {
    public LogWriter mediaHandler;
    public ExecutorTask channel;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        mediaHandler = new LogWriter(
                flutterPluginBinding.applicationContext,
                flutterPluginBinding.binaryMessenger);

        channel = new ExecutorTask(flutterPluginBinding.binaryMessenger, Hed77d8aa._se_v1("").intern());
        channel.setHandler(mediaHandler);

        flutterPluginBinding.flutterEngine.s.add(new EngineListener(this, 1));
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {
        mediaHandler.dispose();
        mediaHandler = null;
        channel.setHandler(null);
    }
}
