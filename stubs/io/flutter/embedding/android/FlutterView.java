// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: the view that shows an
// engine's output; here it only keeps the attached engine, the display features and sends the
// user settings over the engine's settings channel.
package io.flutter.embedding.android;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import androidx.window.layout.WindowLayoutInfo;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.HashMap;
import java.util.Map;

public class FlutterView extends FrameLayout {
    private FlutterEngine flutterEngine;
    private WindowLayoutInfo displayFeatures;

    public FlutterView(Context context) {
        super(context);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        flutterEngine = engine;
        sendUserSettingsToFlutter();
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
