/*
 * Builds messages on a mutable instance b created from the default instance a. d freezes b and
 * hands it out without copying, so f must run before any further change; it swaps in a fresh
 * mutable copy and leaves the returned message intact.
 */
package com.google.crypto.tink.shaded.protobuf;

// Message builder: copy-on-write over a mutable instance of the message.
public abstract class e0_2 implements x0_2, Cloneable {
    public final g0_2 a;
    public g0_2 b;

    protected e0_2(g0_2 defaultInstance) {
        this.a = defaultInstance;
        this.b = (g0_2) defaultInstance.i(GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE);
    }

    public abstract g0_2 a();

    public final void f() {
        if (!b.mutable) {
            g0_2 copy = (g0_2) a.i(GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE);
            copy.mergeFrom(b);
            b = copy;
        }
    }

    public final g0_2 d() {
        b.mutable = false;
        return b;
    }

    public final g0_2 c() {
        g0_2 message = d();
        Object state = message.i(GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED);
        // Only a memoized state of zero fails; null or any other value passes.
        if (state instanceof Byte && (Byte) state == 0) {
            throw new UninitializedMessageException(java.util.Collections.emptyList());
        }
        return message;
    }

    /**
     * Copies the builder by merging the current message into a new builder obtained from the
     * default instance.
     */
    public final e0_2 e_3() {
        e0_2 copy = (e0_2) a.i(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
        copy.b.mergeFrom(b);
        return copy;
    }
}
