package codec;

/** An opened codec. */
public interface CodecResult {
}
