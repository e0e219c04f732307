package androidx.media3.common;

/** A value wrapper read by app.holder.ValueHolder; b is the wrapped value. */
public final class y_2 {
    public Object b;
}
