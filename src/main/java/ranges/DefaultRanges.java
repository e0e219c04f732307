package ranges;

import app.config.TypedHolder;

// Dynamic ranges of a camera that reports no profiles: SDR only.
public final class DefaultRanges {
    public static final TypedHolder FALLBACK = new TypedHolder(new DefaultRanges(), 21);
}
