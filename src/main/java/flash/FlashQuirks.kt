/*
 * Holds a single flag whose source depends on the constructor: a camera quirk lookup picked by a
 * kind code, a caller's boolean, or false by default. The flash checks scan CaptureRequest lists
 * and answer true only when both the flag and the caller's quirk argument are set, and logging is
 * gated on the same flag. enable and disable are synchronized, and enable wakes threads waiting on
 * this object's monitor. The companion copies a capture config with flash forced off.
 */
package flash

import android.hardware.camera2.CaptureRequest
import android.util.Log

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.n0_2
import androidx.camera.core.impl.o0_2
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk

import apkmanager.stringen.v1.Hed77d8aa

import camera2quirks.CameraQuirkHolder
import captureoptions.ReferenceCounter
import corequirks.QuirkRegistry

import java.util.ArrayList
import java.util.Collections

/** A single flag, set from a camera quirk or directly, used by the flash checks, debug logging and a wait/notify signal. */
class FlashQuirks {
    /**
     * Kind 8 checks UseTorchAsFlashQuirk in the passed quirks; every other kind checks
     * Preview3AThreadCrashQuirk.
     */
    constructor(cameraQuirks: Quirks, kind: Int) {
        enabled = when (kind) {
            8 -> cameraQuirks.contains(UseTorchAsFlashQuirk::class.java)
            else -> cameraQuirks.contains(Preview3AThreadCrashQuirk::class.java)
        }
    }
    constructor(preview: Boolean, notKeepTorchOn: Boolean) {
        enabled = preview
    }
    constructor()

    // 6 and 7 look up camera2 device quirks, any other kind looks up the surface order quirk.
    constructor(kind: Int) {
        enabled = when (kind) {
            6 -> CameraQuirkHolder.quirks.get(StillCaptureFlashStopRepeatingQuirk::class.java) != null
            7 -> CameraQuirkHolder.quirks.get(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
            else -> QuirkRegistry.quirks.get(SurfaceOrderQuirk::class.java) != null
        }
    }

    var enabled = false

    @Synchronized
    fun disable() {
        enabled = false
    }

    fun log(tag: String, text: String) {
        if (enabled) {
            Log.d(Hed77d8aa._se_v1("").intern() + tag, text)
        }
    }

    @Synchronized
    fun enable(): Boolean {
        // Only the call that flips the flag from false to true returns true and wakes waiters;
        // later calls return false until disable runs. notifyAll needs the monitor, which
        // @Synchronized holds.
        if (enabled) return false
        enabled = true;
        ((this as java.lang.Object).notifyAll())
        return true
    }

    fun containsTorchMode(captureRequestList: ArrayList<*>, containsUseTorchAsFlashQuirk: Boolean): Boolean {
        if (!enabled || !containsUseTorchAsFlashQuirk) return false
        for (captureRequest in captureRequestList) {
            val flashMode = (captureRequest as CaptureRequest).get(CaptureRequest.FLASH_MODE)
            // FLASH_MODE 2 is FLASH_MODE_TORCH; a request lacking the key is skipped, and the
            // first match ends the scan.
            if (flashMode != null && flashMode == 2) return true
        }
        return false
    }

    fun containsAutoFlashMode(captureRequestList: ArrayList<*>, containsUseTorchAsFlashQuirk: Boolean): Boolean {
        if (!enabled || !containsUseTorchAsFlashQuirk) return false
        for (captureRequest in captureRequestList) {
            // AE modes 2 and 3 are ON_AUTO_FLASH and ON_ALWAYS_FLASH; unlike the torch check, a
            // request lacking this key throws at the !!.
            val captureMode = (captureRequest as CaptureRequest).get(CaptureRequest.CONTROL_AE_MODE)!!.toInt()
            if (captureMode == 2 || captureMode == 3)
                return true
        }
        return false
    }

    companion object {
        /**
         * Copies the given capture config and adds the flash mode set to off (0).
         */
        @JvmStatic
        fun withFlashModeOff(config: o0_2): o0_2 {
            val builder = n0_2()
            builder.templateType = config.templateType
            for (item in Collections.unmodifiableList(config.surfaces))
                builder.addSurface(item)
            // The source config's template, surfaces and options are carried over before the flash
            // option is appended as its own bundle.
            builder.addImplementationOptions(config.implementationOptions)
            val mutableOptions = MutableOptionsBundle.create()
            val key = CaptureRequest.FLASH_MODE
            // 0 is FLASH_MODE_OFF.
            mutableOptions.insertOption(ReferenceCounter.createOption(key), 0)
            builder.addImplementationOptions(ReferenceCounter(OptionsBundle.from(mutableOptions)))
            return builder.build()
        }
    }
}
