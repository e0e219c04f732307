package vibration;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import apkmanager.stringen.v1.Hed77d8aa;

import app.callback.FeatureCallback;
import app.executor.ExecutorTask;
import app.plugin.FlutterPlugin;
import app.plugin.FlutterPluginBinding;
import app.work.ReleaseTask;

public class VibrationPlugin implements FlutterPlugin {
  public ExecutorTask channel;

  @Override
  public final void onAttachedToEngine(FlutterPluginBinding binding) {
    String serviceName = Hed77d8aa._se_v1("").intern();
    Vibrator vibrator;
    if (Build.VERSION.SDK_INT < 31) {
      Context context = binding.applicationContext;
      vibrator = context.getSystemService(Vibrator.class);
      if (vibrator == null) {
        vibrator = (Vibrator) context.getSystemService(serviceName);
      }
    } else {
      try {
        VibratorManager manager =
            (VibratorManager)
                binding.applicationContext.getSystemService(Hed77d8aa._se_v1("").intern());
        vibrator = manager.getDefaultVibrator();
      } catch (NoSuchMethodError | NoClassDefFoundError e) {
        // VibratorManager is not usable here, so look the vibrator up directly.
        Context context = binding.applicationContext;
        vibrator = context.getSystemService(Vibrator.class);
        if (vibrator == null) {
          vibrator = (Vibrator) context.getSystemService(serviceName);
        }
      }
    }
    FeatureCallback callback = new FeatureCallback(new ReleaseTask(vibrator, 10), 7);
    channel = new ExecutorTask(binding.binaryMessenger, Hed77d8aa._se_v1("").intern());
    channel.setCallback(callback);
  }

  @Override
  public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setCallback(null);
    channel = null;
  }
}
