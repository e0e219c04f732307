/*
 * Reacts to content-change notifications in one of three ways chosen by kind. Kind 0 recomputes a
 * BrightnessPlugin's brightness from an integer system setting and pushes it to the plugin's event
 * sinks. Kind 1 re-sends user settings to an attached FlutterView. Any other kind requeries the
 * cursor of a g3_2 target. The target is cast to the type its kind expects, so kind and target
 * must be paired to match.
 */
package brightness

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

import androidx.appcompat.widget.g3_2

import apkmanager.stringen.v1.Hed77d8aa

import io.flutter.embedding.android.FlutterView

import io.flutter.plugin.common.EventChannel.EventSink

class BrightnessObserver : ContentObserver {

    /**
     * Selects the branch taken in onChange and deliverSelfNotifications; the one-argument
     * constructor always sets it to 2.
     */
    val kind: Int
    val target: Any?

    constructor(activity: g3_2) : super(Handler()) {
        // Handler() binds to the calling thread's Looper, so this constructor must run on a thread
        // that has one.
        target = activity
        kind = 2
    }

    constructor(target: Any?, handler: Handler?, kind: Int) : super(handler) {
        this.kind = kind
        this.target = target
    }

    override fun deliverSelfNotifications(): Boolean {
        when (kind) {
            1 -> return true
            2 -> return true
        }
        return super.deliverSelfNotifications()
    }

    override fun onChange(selfChange: Boolean) {
        when(kind) {
            0 ->  {
                super.onChange(selfChange)
                val plugin = target as BrightnessPlugin
                val context: Context? = plugin.context
                if (context != null) {
                    try {
                        val brightness = Settings.System.getInt(context.contentResolver, Hed77d8aa._se_v1("").intern())
                        val maxValue: Float = plugin.maxValue
                        // Scales the raw setting by the plugin's maximum, e.g. 128 / 255f ≈ 0.502;
                        // a maxValue of 0 gives Infinity rather than throwing.
                        val realValue: Float = brightness.toFloat() / maxValue
                        plugin.currentValue = realValue
                        (plugin.dispatchListener?.sink as EventSink?)?.success(plugin.currentBrightness())
                        // The string listener gets the value only while ratio is null.
                        if (plugin.ratio == null) {
                            (plugin.stringListener?.sink as EventSink?)?.success(plugin.currentBrightness())
                        }
                    }catch (exp: Settings.SettingNotFoundException) {
                        exp.printStackTrace()
                    }
                }
            }

            1 ->  {
                super.onChange(selfChange)
                val view = target as FlutterView
                if (view.attachedFlutterEngine != null) {
                    view.sendUserSettingsToFlutter()
                }
            }
            else -> {
                // Requery the adapter's cursor when auto-requery is on and the cursor is still open
                if ((target as g3_2).autoRequery && (target as g3_2).cursor != null && !(target as g3_2).cursor!!.isClosed) {
                    (target as g3_2).dataValid = (target as g3_2).cursor!!.requery()
                }
            }
        }
    }
}
