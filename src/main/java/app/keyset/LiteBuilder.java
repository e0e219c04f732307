/*
 * Builder class with no fields of its own; it relies on the superclass for all state.
 */
package app.keyset;

import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;

public final class LiteBuilder extends e0_2 implements x0_2 {
    @Override
    public final g0_2 a() {
        return a;
    }

    @Override
    public final Object clone() {
        return e_3();
    }

    /**
     * Whatever default instance the caller passes is handed unchanged to the superclass
     * constructor.
     */
    public LiteBuilder(g0_2 defaultInstance) {
        super(defaultInstance);
    }
}
