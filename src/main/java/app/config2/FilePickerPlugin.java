package app.config2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;


import com.mr.flutter.plugin.filepicker.MainThreadResult;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

public class FilePickerPlugin implements MethodCallHandler, FlutterPlugin {
    public MethodChannel channel;
    public HandlerThread workerThread;
    public Context context;
    public Handler workerHandler;

    public final HashMap<String, PickerSession> sessions = new HashMap<>();

    public static PickerSession getSession(FilePickerPlugin plugin, ConfigSnapshot snapshot) {
        String key;
        if (snapshot.hasOverride()) {
            key = new StringBuilder(StringDecoder._se_v1("").intern())
                    .append(snapshot.overrideValue)
                    .toString();
        } else {
            key = snapshot.primaryValue;
        }

        synchronized (plugin.sessions) {
            PickerSession existing = plugin.sessions.get(key);
            if (existing != null) return existing;

            PickerSession newSession = new PickerSession(plugin.context);
            plugin.sessions.put(key, newSession);
            return newSession;
        }
    }

    public static String sessionKey(PickerSession session, MethodCall call) {
        @SuppressWarnings("unchecked")
        Map<String, Object> args = (Map<String, Object>) call.arguments;
        String identifier = (String) args.get(StringDecoder._se_v1("").intern());
        return session.options.key + StringDecoder._se_v1("").intern() + identifier;
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        final BinaryMessenger methodChannel = flutterPluginBinding.getBinaryMessenger();
        final Context appContext = flutterPluginBinding.getApplicationContext();

        try {
            context = appContext.getApplicationContext();
            workerThread = new HandlerThread(StringDecoder._se_v1("").intern());
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
            channel = new MethodChannel(methodChannel, StringDecoder._se_v1("").intern());
            channel.setMethodCallHandler(this);
        } catch (Exception ex) {
            Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), ex);
        }
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        if (channel != null) {
            workerThread.quitSafely();
            workerThread = null;

            channel.setMethodCallHandler(null);
            channel = null;
        }

        synchronized (sessions) {
            sessions.clear();
        }
        context = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, Result result) {
        MainThreadResult wrappedResult = new MainThreadResult((Result) result, 1);
        workerHandler.post(new ChannelTask(this, 0, call, wrappedResult));
    }
}
