/*
 * Identifier-to-instance table whose methods lock on the object; registering an identifier again
 * replaces its instance, and get gives null for unknown ones.
 */
package app.camera.bridge;

import java.util.HashMap;

public final class CameraApi {
    private final HashMap<Long, Object> instances = new HashMap<>();

    public synchronized void register(long identifier, Object instance) {
        instances.put(identifier, instance);
    }

    public synchronized Object get(long identifier) {
        return instances.get(identifier);
    }
}
