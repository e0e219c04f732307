package app.options;

/** Options a DeviceAdapter is built with. */
public final class AdapterOptions {
}
