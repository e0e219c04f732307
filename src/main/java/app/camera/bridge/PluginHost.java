package app.camera.bridge;

public class PluginHost extends ProxyApiBase {

    public PluginHost(ProxyRegistrar registrar) {
        super(registrar);
    }

    /** Capture request options from Dart's key-to-value map, null values left out. */
    public static captureoptions.ReferenceCounter fromMap(java.util.Map<?, ?> map) {
        return CaptureController.toCaptureOptions(map);
    }
}
