package app.bridge;

import android.app.Activity;
import android.content.Context;

import cursor.CursorChannel;

import delegates.PlatformDelegate;

import handlers.ReleaseTask;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.platform.l_2;

import shell.PlatformController;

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

    /** The activity's platform plugin takes the platform channel; the framework does not handle back. */
    public void attach(Activity activity) {
        platform.second = new l_2(new PlatformController(activity, new PlatformDelegate() {
            @Override
            public void setEnabled(boolean enabled) {
            }

            @Override
            public boolean handleBack() {
                return false;
            }
        }), 0);
    }
}
