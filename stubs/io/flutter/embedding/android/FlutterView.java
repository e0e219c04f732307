// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: the view that shows an
// engine's output; here it only keeps the attached engine, the display features and sends the
// user settings over the engine's settings channel, again whenever the system settings change while
// it is attached (Flutter's settings observer is the app's brightness.BrightnessObserver kind 1).
package io.flutter.embedding.android;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import androidx.window.layout.WindowLayoutInfo;
import brightness.BrightnessObserver;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.HashMap;
import java.util.Map;

public class FlutterView extends FrameLayout {
    private FlutterEngine flutterEngine;
    private WindowLayoutInfo displayFeatures;
    private final ContentObserver systemSettingsObserver = new BrightnessObserver(this, new Handler(Looper.getMainLooper()), 1);

    public FlutterView(Context context) {
        super(context);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        flutterEngine = engine;
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.TEXT_SHOW_PASSWORD), false, systemSettingsObserver);
        sendUserSettingsToFlutter();
    }

    public void detachFromFlutterEngine() {
        getContext().getContentResolver().unregisterContentObserver(systemSettingsObserver);
        flutterEngine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    public void setWindowInfoListenerDisplayFeatures(WindowLayoutInfo layoutInfo) {
        displayFeatures = layoutInfo;
    }

    public void sendUserSettingsToFlutter() {
        if (flutterEngine == null) {
            return;
        }
        Map<String, Object> settings = new HashMap<>();
        settings.put("textScaleFactor", getResources().getConfiguration().fontScale);
        settings.put("alwaysUse24HourFormat", DateFormat.is24HourFormat(getContext()));
        settings.put("platformBrightness", (getResources().getConfiguration().uiMode & 0x30) == 0x20 ? "dark" : "light");
        new BasicMessageChannel<Object>(flutterEngine.getDartExecutor(), "flutter/settings", StandardMessageCodec.INSTANCE)
                .send(settings);
    }
}
