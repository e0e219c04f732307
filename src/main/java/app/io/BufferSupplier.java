/*
 * Supplies a newly allocated 8192-element buffer on each call: a byte array when kind is 0, a char
 * array for every other kind.
 */
package app.io;

import java.util.function.Supplier;

public final class BufferSupplier implements Supplier
{
    public final int kind;

    public BufferSupplier(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return new char[8192];
            }
            case 0: {
                return new byte[8192];
            }
        }
    }
}
