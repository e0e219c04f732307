/*
 * Reports whether an OAID can be supplied and delivers it through an OaidCallback.
 */
package app.oaid;

public interface OaidProvider {
    boolean isSupported();
    void getOaid(OaidCallback callback);
}
