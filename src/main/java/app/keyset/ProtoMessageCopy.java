/*
 * Message type built around a g0_2 instance handed to its superclass; a() returns the inherited
 * field a, and clone() returns e_3() instead of calling Object.clone.
 */
package app.keyset;

public final class ProtoMessageCopy extends com.google.crypto.tink.shaded.protobuf.e0_2 implements com.google.crypto.tink.shaded.protobuf.x0_2 {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.g0_2 a() {
        return a;
    }

    @Override
    public final Object clone() {
        return e_3();
    }

    public ProtoMessageCopy(com.google.crypto.tink.shaded.protobuf.g0_2 instance) {
        super(instance);
    }
}
