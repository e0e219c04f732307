/*
 * Forwards camera objects over the binding's message channel, cancels pending captures and binds
 * use cases. Each send method reads the binding's timer and disabled flag. When the binding is
 * disabled, it reports an error through Helpers and stops. When the timer says to skip the object,
 * it returns early. Otherwise it builds a CipherSpec from the binding's channel and codec and
 * sends the object with a ReplyDispatcher wrapping the callback. cancelCapture clears a capture's
 * state under its lock, then restarts the binding's shared timer.
 */
package app.camera.bridge

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.os.Trace
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.concurrent.CameraCoordinator

import androidx.camera.core.impl.b0_2
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle

import apkmanager.stringen.v1.StringDecoder

import app.crypto.CipherSpec

import camera.UseCaseList

import capture.CaptureSettings
import capture.CaptureTarget
import capture.PendingCapture

import com.google.android.gms.internal.mlkit_vision_barcode.da_2
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.nb_2


import io.flutter.plugins.camerax.MeteringMode

import captureoptions.ReferenceCounter as RequestOptions

import provider.ProviderHolder
import provider.UseCaseBinder

import reply.ReplyDispatcher

import sets.ArrayUtilsKt

import unnamed.Helpers


import java.util.Arrays
import java.util.HashSet

/**
 * Sends camera objects over the binding's message channel and releases pending captures.
 */
class CaptureController(@JvmField val binding: ProxyRegistrar) {

  /**
   * Returns the same binding instance passed to the constructor, not a copy or wrapper.
   */
  val lifecycleProvider: ProxyRegistrar get() = binding

  /**
   * Every send method runs the same steps. The disabled check comes first, so a disabled binding
   * sends nothing, even for objects the timer would skip. The callback may be null and is handed
   * unchanged to ReplyDispatcher, along with a number that differs per method (23 here).
   */
  fun sendCaptureRequest(
    message: CaptureTarget,
    callback: SwitchFunction?,
  ) {
    // disabled is read once here, so later changes to the binding do not affect this call's
    // checks.
    val (timer, isDisabled) = binding.run {
      timer to disabled
    }

    if (isDisabled) {
      // On this path the error goes only to Helpers, and the callback is never invoked.
      val details = StringDecoder._se_v1("").intern()
      Helpers.boxNewError(StringDecoder._se_v1("").intern(), details, "")
      return
    }

    // Objects the timer already knows are not sent again.
    if (timer.shouldSkip(message)) {
      Result.success(Unit)
      return
    }

    // The value from timer.timeoutFor is passed through ff_2.a before sending, and any reply
    // reaches the caller through the ReplyDispatcher rather than a return value.
    binding.run {
      CipherSpec(channel, StringDecoder._se_v1("").intern(), codec(), null)
        .send(ff_2.a(timer.timeoutFor(message)), ReplyDispatcher(callback, 23))
    }
  }

  /**
   * Same steps as sendCaptureRequest for an options object, with 21 given to the dispatcher.
   */
  fun sendOptionsRequest(
    options: RequestOptions,
    callback: SwitchFunction?,
  ) {
    val (timer, isDisabled) = binding.run {
      timer to disabled
    }

    if (isDisabled) {
      val details = StringDecoder._se_v1("").intern()
      Helpers.boxNewError(StringDecoder._se_v1("").intern(), details, "")
      return
    }

    if (timer.shouldSkip(options)) {
      Result.success(Unit)
      return
    }

    binding.run {
      CipherSpec(channel, StringDecoder._se_v1("").intern(), codec(), null)
        .send(ff_2.a(timer.timeoutFor(options)), ReplyDispatcher(callback, 21))
    }
  }

  /**
   * Same steps for a b0_2 payload, with 9 given to the dispatcher.
   */
  fun sendConfigRequest(
    payload: b0_2,
    callback: SwitchFunction?,
  ) {
    val (timer, isDisabled) = binding.run {
      timer to disabled
    }

    if (isDisabled) {
      val details = StringDecoder._se_v1("").intern()
      Helpers.boxNewError(StringDecoder._se_v1("").intern(), details, "")
      return
    }

    if (timer.shouldSkip(payload)) {
      Result.success(Unit)
      return
    }

    binding.run {
      CipherSpec(channel, StringDecoder._se_v1("").intern(), codec(), null)
        .send(ff_2.a(timer.timeoutFor(payload)), ReplyDispatcher(callback, 9))
    }
  }

  /**
   * Same steps for CameraCharacteristics, with 7 given to the dispatcher.
   */
  fun sendCharacteristicsRequest(
    characteristics: CameraCharacteristics,
    callback: SwitchFunction?,
  ) {
    val (timer, isDisabled) = binding.run {
      timer to disabled
    }

    if (isDisabled) {
      val details = StringDecoder._se_v1("").intern()
      Helpers.boxNewError(StringDecoder._se_v1("").intern(), details, "")
      return
    }

    if (timer.shouldSkip(characteristics)) {
      Result.success(Unit)
      return
    }

    binding.run {
      CipherSpec(channel, StringDecoder._se_v1("").intern(), codec(), null)
        .send(ff_2.a(timer.timeoutFor(characteristics)), ReplyDispatcher(callback, 7))
    }
  }

  /**
   * Same steps for CaptureSettings, with 27 given to the dispatcher.
   */
  fun sendSessionRequest(
    settings: CaptureSettings,
    callback: SwitchFunction?,
  ) {
    val (timer, isDisabled) = binding.run {
      timer to disabled
    }

    if (isDisabled) {
      val details = StringDecoder._se_v1("").intern()
      Helpers.boxNewError(StringDecoder._se_v1("").intern(), details, "")
      return
    }

    if (timer.shouldSkip(settings)) {
      Result.success(Unit)
      return
    }

    binding.run {
      CipherSpec(channel, StringDecoder._se_v1("").intern(), codec(), null)
        .send(ff_2.a(timer.timeoutFor(settings)), ReplyDispatcher(callback, 27))
    }
  }

  fun cancelCapture(capture: PendingCapture) {
    // The callback runs with two nulls before the timeout is released and the fields are cleared.
    // Holding capture.lock means other code locking the same object never sees the callback fired
    // while the token or timeout is still set.
    synchronized(capture.lock) {
      capture.run {
        captureCallback?.value(null, null)
        if (timeout != null) {
          releaseTimeout()
        }
        captureToken = null
        timeout = null
      }
    }

    // Restart the timer with a 3 second interval.
    binding.timer.run {
      // The old task is removed from the handler before the interval is changed, so its earlier
      // scheduled run is dropped before the restart.
      handler.removeCallbacks(pendingTask as ReleaseTask)
      intervalMillis = 3000L
      restart()
    }
  }

  companion object {

    /**
     * Every key must be a CaptureRequest.Key, or the cast throws ClassCastException. Example:
     * {CONTROL_AE_MODE to 1, CONTROL_AF_MODE to null} inserts the AE option and issues a removal
     * for AF, leaving a bundle that holds only CONTROL_AE_MODE.
     */
    @JvmStatic
    fun toCaptureOptions(options: Map<*, *>): RequestOptions {
      val builder = MutableOptionsBundle.create()

      // Null values remove the option, all others are inserted.
      for ((key, value) in options) {
        if (value == null) {
          builder.removeOption(RequestOptions.createOption(key as CaptureRequest.Key<*>))
          continue
        }

        builder.insertOption(RequestOptions.createOption(key as CaptureRequest.Key<*>), value)
      }

      return RequestOptions(OptionsBundle.from(builder))
    }

    @JvmStatic
    fun meteringModeValue(mode: MeteringMode): Int {
      return when (mode) {
        MeteringMode.AF -> FocusMeteringAction.FLAG_AF
        MeteringMode.AE -> FocusMeteringAction.FLAG_AE
        MeteringMode.AWB -> FocusMeteringAction.FLAG_AWB
        else -> throw IllegalArgumentException(
          StringBuilder(StringDecoder._se_v1("").intern())
            .append(mode)
            .append(StringDecoder._se_v1("").intern())
            .toString()
        )
      }
    }

    @JvmStatic
    fun submitCaptureRequests(holder: ProviderHolder, list: List<androidx.camera.core.UseCase>) {
      // mode keeps 0 unless delegate.e_2 is non-null. A non-null e_2 whose cameraCoordinator is
      // null throws IllegalStateException before any binding happens.
      var mode = 0
      val useCases = list.toTypedArray()
      val delegate = holder.delegate
      // The UseCaseList is built from this separate copy of the array.
      val args = Arrays.copyOf(useCases, useCases.size)

      // The section is closed in the finally block, so it ends both after a bind and after any
      // exception.
      Trace.beginSection(da_2.d(StringDecoder._se_v1("").intern()))

      try {
        nb_2.a()
        val cameraX = delegate.e_2 as androidx.camera.core.b_2?
        if (cameraX != null) {
          val components = cameraX.cameraCoordinator
            ?: throw IllegalStateException(StringDecoder._se_v1("").intern())
          mode = components.modeProvider.currentMode()
        }

        // Concurrent operating mode is rejected here, so bind is never reached in that mode.
        if (mode == CameraCoordinator.CAMERA_OPERATING_MODE_CONCURRENT) {
          throw UnsupportedOperationException(StringDecoder._se_v1("").intern())
        }

        (delegate.d as UseCaseBinder).bind(
          UseCaseList(ArrayUtilsKt.toList(args)),
          delegate.A as HashSet<*>,
        )
      } finally {
        Trace.endSection()
      }
    }
  }
}
