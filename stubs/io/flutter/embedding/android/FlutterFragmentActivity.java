// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: the activity base
// that creates the engine, lets the app configure it, attaches the plugins to the activity, shows
// a FlutterView attached to the engine and hands the activity's results on to them.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Unlike Flutter's activity, which hosts a FlutterFragment and starts the Dart entrypoint, this
 * one wires engine, plugins and view itself and runs no Dart code.
 */
public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this, false);
        }
        attachSystemChannels(flutterEngine.getSystemChannels());
        configureFlutterEngine(flutterEngine);
        flutterEngine.getActivityControlSurface().attachToActivity(this, getLifecycle());
        flutterView = new FlutterView(this);
        setContentView(flutterView);
        flutterView.attachToFlutterEngine(flutterEngine);
    }

    /** Gives the engine's channels this activity, as Flutter's delegate attaches its platform plugin. */
    private void attachSystemChannels(Object channels) {
        if (channels == null) {
            return;
        }
        try {
            channels.getClass().getMethod("attach", android.app.Activity.class).invoke(channels, this);
        } catch (ReflectiveOperationException e) {
            android.util.Log.e("FlutterFragmentActivity", "Could not attach the engine channels", e);
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        FlutterEngine.registerGeneratedPlugins(flutterEngine);
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterView.detachFromFlutterEngine();
            flutterEngine.getActivityControlSurface().detachFromActivity();
            cleanUpFlutterEngine(flutterEngine);
            // Destroys the engine even when provideFlutterEngine supplied it, whereas Flutter
            // leaves a host-provided engine alive.
            flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onNewIntent(intent);
        }
    }
}
