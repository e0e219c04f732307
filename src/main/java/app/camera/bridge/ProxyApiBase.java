package app.camera.bridge;

// A proxy API reaches its registrar under the names its callers use.
public abstract class ProxyApiBase {
    public final ProxyRegistrar registrar;
    public final ProxyRegistrar plugin;
    public final ProxyRegistrar environment;

    protected ProxyApiBase(ProxyRegistrar registrar) {
        this.registrar = registrar;
        this.plugin = registrar;
        this.environment = registrar;
    }
}
