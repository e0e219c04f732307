/*
 * Loads a native library when the class is first initialized; on each attach to a Flutter engine
 * it logs and hands the engine's application context to GarsaRioAndroidHelper, and detaching only
 * logs.
 */
package app.garsario;

import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import com.alexmercerind.mediakitandroidhelper.GarsaRioAndroidHelper;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/// Loads the native library and hands the application context to GarsaRio.
public class GarsaRioPlugin implements FlutterPlugin {
    static {
        // Any load failure is caught and printed, so class initialization still completes.
        try {
            System.loadLibrary(Hed77d8aa._se_v1("").intern());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        String v = Hed77d8aa._se_v1("").intern(), t = Hed77d8aa._se_v1("").intern();
        Log.i(t, v);
        // If setting the context throws, the error is printed and the log call that follows it is
        // skipped.
        try {
            GarsaRioAndroidHelper.setApplicationContextJava(binding.getApplicationContext());
            Log.i(t, Hed77d8aa._se_v1("").intern());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        Log.i(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
    }
}
