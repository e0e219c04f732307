package androidx.appcompat.widget;

import android.graphics.Typeface;
import android.widget.TextView;

// A text view's font helper (minified appcompat name): applies a font that arrived by callback while it is still awaited.
public class s0_2 {
    public final TextView textView;
    public int style;
    public boolean asyncFontPending;

    public s0_2(TextView view) {
        this.textView = view;
    }

    public void onAsyncTypefaceReceived(Typeface typeface) {
        if (asyncFontPending) {
            textView.setTypeface(typeface, style);
        }
    }
}
