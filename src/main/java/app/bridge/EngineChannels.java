package app.bridge;

import android.app.Activity;
import android.content.Context;

import app.notification.NotificationBuilder;

import cursor.CursorChannel;

import handlers.ReleaseTask;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import media.MediaConfig;

/**
 * The engine's own channels, made when the engine starts as Flutter's engine makes its system channels:
 * platform, mouse cursor, process text, keyboard state and the other system channels. Their platform
 * handlers (platform plugin, cursor handler, text processor, pressed keys) are set on them later.
 */
public final class EngineChannels {
    public final PluginHandler platform;
    public final CursorChannel mouseCursor = new CursorChannel();
    public final PluginHandler processText;
    public final ReleaseTask keyboard = new ReleaseTask(null, 0);
    public final PluginHandler keyboardState = new PluginHandler(keyboard);
    public final PluginHandler[] others;

    public EngineChannels(FlutterEngine engine, Context context) {
        DartExecutor executor = engine.getDartExecutor();
        others = new PluginHandler[] {new PluginHandler(executor, 13), new PluginHandler(executor, 14), new PluginHandler(executor, 17), new PluginHandler(executor, 11)};
        new MethodChannel(executor, "flutter/mousecursor", StandardMethodCodec.INSTANCE).setMethodCallHandler(new CallbackHandler(mouseCursor, 7));
        new MethodChannel(executor, "flutter/keyboard", StandardMethodCodec.INSTANCE).setMethodCallHandler(keyboardState);
        processText = new PluginHandler(executor, context.getPackageManager());
        // The platform channel comes last: it owns the hidden name the others share.
        platform = new PluginHandler(executor, 12);
    }

    /** The activity's platform plugin sets its listener on the platform channel. */
    public void attach(Activity activity) {
        new NotificationBuilder(activity, platform, new MediaConfig());
    }
}
