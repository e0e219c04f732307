package shell;

import android.app.Activity;
import delegates.PlatformDelegate;

// The platform plugin's host: its activity, delegate, system UI overlay flags and chrome style.
public class PlatformController {
    public final Activity activity;
    public final PlatformDelegate delegate;
    public int overlays;
    public Object chromeStyle;
    public boolean overlaysVisible = true;

    public PlatformController(Activity activity, PlatformDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public void restoreOverlays() {
        activity.getWindow().getDecorView().setSystemUiVisibility(overlays);
    }

    public void applyChromeStyle(Object style) {
        chromeStyle = style;
    }
}
