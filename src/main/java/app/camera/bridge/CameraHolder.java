/*
 * Proxy API whose only state is the registrar passed to ProxyApiBase.
 */
package app.camera.bridge;

public class CameraHolder extends ProxyApiBase {

    public CameraHolder(ProxyRegistrar registrar) {
        super(registrar);
    }
}
