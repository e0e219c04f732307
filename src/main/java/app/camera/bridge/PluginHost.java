package app.camera.bridge;

public class PluginHost extends ProxyApiBase {

    public PluginHost(ProxyRegistrar registrar) {
        super(registrar);
    }

    /** Capture request options from Dart's key-to-value map, null values left out. */
    public static java.util.Map<Object, Object> fromMap(java.util.Map<?, ?> map) {
        java.util.Map<Object, Object> options = new java.util.HashMap<>();
        for (java.util.Map.Entry<?, ?> e : map.entrySet()) {
            if (e.getValue() != null) {
                options.put(e.getKey(), e.getValue());
            }
        }
        return java.util.Collections.unmodifiableMap(options);
    }
}
