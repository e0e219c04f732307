package androidx.appcompat.widget;

import android.graphics.Typeface;
import android.widget.TextView;

// A text view's font helper (minified appcompat name): applies a font that arrived by callback while it is still awaited.
public class s0_2 {
    public final TextView a;
    public int b;
    public boolean c;

    public s0_2(TextView view) {
        this.a = view;
    }

    public void e(Typeface typeface) {
        if (c) {
            a.setTypeface(typeface, b);
        }
    }
}
