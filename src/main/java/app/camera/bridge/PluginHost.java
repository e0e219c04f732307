package app.camera.bridge;

public class PluginHost extends ProxyApiBase {

    public PluginHost(ProxyRegistrar registrar) {
        super(registrar);
    }
}
