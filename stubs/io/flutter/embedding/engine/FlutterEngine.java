// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves. The real engine runs
// Dart and renders; this one holds the messenger and the plugin registry, and registers the
// app's generated plugin registrant when it is created, as Flutter does.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Runs no Dart and renders nothing: only the messenger, the plugin registry and the lifecycle
 * listeners are real here, and onPreEngineRestart is never called since there is no restart.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterEngineConnectionRegistry pluginRegistry;
    private final Set<EngineLifecycleListener> engineLifecycleListeners = new LinkedHashSet<>();
    private final Object systemChannels;

    public interface EngineLifecycleListener {
        void onPreEngineRestart();

        void onEngineWillDestroy();
    }

    public FlutterEngine(Context context) {
        this(context, true);
    }

    public FlutterEngine(Context context, boolean automaticallyRegisterPlugins) {
        pluginRegistry = new FlutterEngineConnectionRegistry(new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), this, dartExecutor));
        // Flutter's engine builds its own system channels; this one loads an app class by
        // reflection and keeps null when the app has none.
        systemChannels = createSystemChannels(this, context);
        if (automaticallyRegisterPlugins) {
            registerGeneratedPlugins(this);
        }
    }

    /** Calls io.flutter.plugins.GeneratedPluginRegistrant.registerWith(engine) when the app has one. */
    public static void registerGeneratedPlugins(FlutterEngine engine) {
        try {
            Class<?> registrant = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
            Method registerWith = registrant.getDeclaredMethod("registerWith", FlutterEngine.class);
            registerWith.invoke(null, engine);
        } catch (ClassNotFoundException e) {
            Log.w("GeneratedPluginsRegister", "No GeneratedPluginRegistrant: no plugin is registered");
        } catch (ReflectiveOperationException e) {
            Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins", e);
        }
    }

    /** The app's engine channels (app.bridge.EngineChannels), made as Flutter's engine makes its system channels; null without them. */
    static Object createSystemChannels(FlutterEngine engine, Context context) {
        try {
            return Class.forName("app.bridge.EngineChannels").getConstructor(FlutterEngine.class, Context.class).newInstance(engine, context);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.e("FlutterEngine", "Could not make the engine channels", e);
            return null;
        }
    }

    public Object getSystemChannels() {
        return systemChannels;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterEngineConnectionRegistry getPlugins() {
        return pluginRegistry;
    }

    public FlutterEngineConnectionRegistry getActivityControlSurface() {
        return pluginRegistry;
    }

    public void addEngineLifecycleListener(EngineLifecycleListener listener) {
        engineLifecycleListeners.add(listener);
    }

    public void destroy() {
        for (EngineLifecycleListener listener : engineLifecycleListeners.toArray(new EngineLifecycleListener[0])) {
            listener.onEngineWillDestroy();
        }
        pluginRegistry.detachFromActivity();
        pluginRegistry.removeAll();
    }
}
