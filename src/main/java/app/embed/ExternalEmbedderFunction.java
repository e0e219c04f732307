package app.embed;

import java.util.function.IntFunction;

import org.apache.tika.embedder.ExternalEmbedder;

public final class ExternalEmbedderFunction implements IntFunction {
    public final int mode;

    public ExternalEmbedderFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(int arg0) {
        switch (mode) {
            case 0:
                return ExternalEmbedder.c(arg0);
            default:
                return ExternalEmbedder.b(arg0);
        }
    }
}
