/*
 * Array generator that maps a length to a new String array of that length; every mode, 0 or
 * otherwise, gives the same result, so apply(3) yields a String[3] of nulls.
 */
package app.embed;

import java.util.function.IntFunction;

public final class ExternalEmbedderFunction implements IntFunction {
    public final int mode;

    public ExternalEmbedderFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(int arg0) {
        switch (mode) {
            // tika ExternalEmbedder's String[]::new generators (synthetic, not in its API)
            case 0:
                return new String[arg0];
            default:
                return new String[arg0];
        }
    }
}
