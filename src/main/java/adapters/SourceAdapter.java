package adapters;

import pipeline.Source;

/** Adapts a pipeline source to the stage that reads it. */
public final class SourceAdapter {
    public final Source source;

    public SourceAdapter(Source source) {
        this.source = source;
    }
}
