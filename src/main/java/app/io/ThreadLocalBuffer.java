/*
 * Gives each thread its own 8192-element buffer, created on that thread's first get: bytes for
 * kind 0, chars otherwise.
 */
package app.io;

import java.util.function.Supplier;

public final class ThreadLocalBuffer extends ThreadLocal
{
    public final Supplier supplier;
    public final int kind;

    public ThreadLocalBuffer(final Supplier supplier, final int kind) {
        super();
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0: {
                ((BufferSupplier)this.supplier).getClass();
                return new byte[8192];
            }
            default: {
                ((BufferSupplier)this.supplier).getClass();
                return new char[8192];
            }
        }
    }
}
