package androidx.appcompat.widget;

// A cancellation signal (minified name): whether cancel was asked, and the framework signal made for it on demand.
public class m3_2 {
    public boolean canceled;
    public Object cancellationSignal;
}
