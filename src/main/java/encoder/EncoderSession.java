package encoder;

/** A video encoder's session, stopped through the recorder. */
public final class EncoderSession {
}
