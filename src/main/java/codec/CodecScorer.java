package codec;

/** Scores a codec candidate; 0 means it cannot be used. */
public interface CodecScorer {
    int matches(Object candidate);
}
