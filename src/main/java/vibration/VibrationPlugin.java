/*
 * On engine attach, finds the device Vibrator and serves a MethodChannel whose handler wraps it;
 * on detach, clears the handler and drops the channel. onDetachedFromEngine requires
 * onAttachedToEngine to have set channel first.
 */
package vibration;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import apkmanager.stringen.v1.Hed77d8aa;

import app.callback.FeatureCallback;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import app.work.ReleaseTask;

public class VibrationPlugin implements FlutterPlugin {
  public MethodChannel channel;

  @Override
  public final void onAttachedToEngine(FlutterPluginBinding binding) {
    String serviceName = Hed77d8aa._se_v1("").intern();
    Vibrator vibrator;
    // Below API 31, the vibrator is looked up by class, with a fallback to lookup by serviceName
    // when that returns null.
    if (Build.VERSION.SDK_INT < 31) {
      Context context = binding.getApplicationContext();
      vibrator = context.getSystemService(Vibrator.class);
      if (vibrator == null) {
        vibrator = (Vibrator) context.getSystemService(serviceName);
      }
    } else {
      try {
        // From API 31, the default vibrator comes from VibratorManager.
        VibratorManager manager =
            (VibratorManager)
                binding.getApplicationContext().getSystemService(Hed77d8aa._se_v1("").intern());
        vibrator = manager.getDefaultVibrator();
      } catch (NoSuchMethodError | NoClassDefFoundError e) {
        // VibratorManager is not usable here, so look the vibrator up directly.
        Context context = binding.getApplicationContext();
        vibrator = context.getSystemService(Vibrator.class);
        if (vibrator == null) {
          vibrator = (Vibrator) context.getSystemService(serviceName);
        }
      }
    }
    // The vibrator may be null when both lookups return null, and it is passed on as is.
    FeatureCallback callback = new FeatureCallback(new ReleaseTask(vibrator, 10), 7);
    channel = new MethodChannel(binding.getBinaryMessenger(), Hed77d8aa._se_v1("").intern());
    channel.setMethodCallHandler(callback);
  }

  @Override
  public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    channel = null;
  }
}
