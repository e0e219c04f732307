package app.camera.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

// The camera plugin's proxy-API registrar: instances known to Dart, context, messenger, main-thread posting.
public final class ProxyRegistrar {
    public final Context context;
    public final BinaryMessenger messenger;
    public final Instances instances = new Instances();
    public final Instances instanceManager = instances;
    public final Callbacks callbacks = new Callbacks();
    public boolean callsDisabled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProxyRegistrar(Context context, BinaryMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

    public MessageCodec<Object> codec() {
        return StandardMessageCodec.INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static final class Instances {
        public final Map<Long, Object> byId = new HashMap<>();

        public void addInstance(Long identifier, Object instance) {
            byId.put(identifier, instance);
        }

        public Object getInstance(Long identifier) {
            return byId.get(identifier);
        }
    }

    // Holds the activity binding once the plugin is attached to an activity.
    public static final class Callbacks {
        public Object target;
    }
}
