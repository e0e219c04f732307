package app.decoder;

/** An image decoder made by a decoder factory. */
public interface Decoder {
}
