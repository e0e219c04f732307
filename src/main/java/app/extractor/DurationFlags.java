package app.extractor;

/** Unseekable stream of a known (or unset) duration. */
public final class DurationFlags implements Flags {
    private final long durationUs;

    public DurationFlags(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
