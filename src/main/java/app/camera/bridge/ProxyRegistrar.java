/*
 * Shares one instance table, a main-thread handler and a codec among the camera proxy APIs. The
 * codec writes any value the standard codec can't take as tag 128 followed by an identifier from
 * the table, registering new objects on the way. It reads such tags back by lookup, so both sides
 * name an instance by the same number.
 */
package app.camera.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

// The camera plugin's proxy-API registrar: instances known to Dart, context, messenger, main-thread posting.
public final class ProxyRegistrar {
    public final Context context;
    public final BinaryMessenger messenger;
    public final Instances instances = new Instances();
    /**
     * instanceManager and timer are the same Instances object as instances, so changes made
     * through any one are seen by all three.
     */
    public final Instances instanceManager = instances;
    public final Instances timer = instances;
    public final Callbacks callbacks = new Callbacks();
    public boolean callsDisabled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProxyRegistrar(Context context, BinaryMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

    private final InstanceCodec codec = new InstanceCodec();

    public boolean getDisabled() {
        return callsDisabled;
    }

    public BinaryMessenger getChannel() {
        return messenger;
    }

    // The attached activity as a lifecycle owner, else null.
    public LifecycleOwner lifecycleOwner() {
        // Null until callbacks.target holds an ActivityPluginBinding whose activity is a
        // LifecycleOwner; a plain Activity also gives null.
        if (callbacks.target instanceof ActivityPluginBinding) {
            Object activity = ((ActivityPluginBinding) callbacks.target).getActivity();
            if (activity instanceof LifecycleOwner) {
                return (LifecycleOwner) activity;
            }
        }
        return null;
    }

    public MessageCodec<Object> codec() {
        return codec;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static final class Instances {
        public final Map<Long, Object> byId = new HashMap<>();
        /**
         * ids compares keys by identity, so two equal but distinct objects get separate
         * identifiers.
         */
        private final Map<Object, Long> ids = new IdentityHashMap<>();
        /**
         * Identifiers made here count up from 65536: the first two new objects get 65536 and
         * 65537.
         */
        private long nextId = 65536;
        // The sweep of finalized instances: none here, as instances are held strongly.
        public final Handler handler = new Handler(Looper.getMainLooper());
        public Runnable pendingTask = () -> { };
        public long intervalMillis = 3000;

        /**
         * removeCallbacks drops every pending post of pendingTask before reposting, so repeated
         * calls leave one run, intervalMillis (3000 at start) after the last call.
         */
        public void restart() {
            handler.removeCallbacks(pendingTask);
            handler.postDelayed(pendingTask, intervalMillis);
        }

        // An instance Dart already knows is not announced again.
        public boolean shouldSkip(Object instance) {
            return ids.containsKey(instance);
        }

        // Adds an instance made on this side and gives its new identifier.
        public long timeoutFor(Object instance) {
            return identifierOf(instance);
        }

        public void addInstance(Long identifier, Object instance) {
            byId.put(identifier, instance);
            ids.put(instance, identifier);
        }

        // The instance's identifier; an instance made on this side gets a new one.
        public long identifierOf(Object instance) {
            Long id = ids.get(instance);
            if (id == null) {
                id = nextId++;
                addInstance(id, instance);
            }
            return id;
        }

        public Object getInstance(Long identifier) {
            return byId.get(identifier);
        }
    }

    // The standard codec, with proxy instances written as their identifiers.
    private final class InstanceCodec extends StandardMessageCodec {
        /**
         * As a signed byte 128 is -128; stream.write keeps the low eight bits, writing 0x80, and
         * readValueOfType compares against the same -128.
         */
        private static final byte INSTANCE = (byte) 128;

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value == null || value instanceof Boolean || value instanceof Number || value instanceof CharSequence
                    || value instanceof byte[] || value instanceof int[] || value instanceof long[]
                    || value instanceof float[] || value instanceof double[] || value instanceof java.util.List
                    || value instanceof Map) {
                // Lists and maps go through super, which calls writeValue for each element, so
                // proxy objects nested in them still become identifiers.
                super.writeValue(stream, value);
            } else if (value instanceof Enum) {
                // Enums travel as their toString text and come back as plain strings.
                super.writeValue(stream, value.toString());
            } else {
                stream.write(INSTANCE);
                super.writeValue(stream, instances.identifierOf(value));
            }
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if (type == INSTANCE) {
                // Number covers both int and long encodings of the identifier; an unknown
                // identifier yields null.
                return instances.getInstance(((Number) readValue(buffer)).longValue());
            }
            return super.readValueOfType(type, buffer);
        }
    }

    // Holds the activity binding once the plugin is attached to an activity.
    public static final class Callbacks {
        public Object target;
    }
}
