/*
 * Controls where call audio goes on Android through AudioManager. activate saves the current mode
 * the first time it runs, switches to communication mode, and applies a route: an explicit output
 * id, or automatic selection that prefers a headset and otherwise uses speaker or earpiece.
 * Android 12 and later use the communication-device API, and older versions use the speakerphone
 * flag. While active, a device callback on the main-thread handler applies the route again
 * whenever devices are added or removed. release undoes this. devices and state report the routing
 * to callers as maps, and playTest plays a short tone on the voice-call stream.
 */
package io.openim;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Helpers;

final class CallAudioRoute {
  private final AudioManager manager;
  /**
   * Runs on the main looper; it delivers the device callbacks and the delayed stop of the test
   * tone.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * True between activate and release; it ensures the callback is registered, and previousMode
   * captured, only once.
   */
  private boolean active;
  private boolean speakerOn = true;
  /**
   * A null value selects automatic routing; a non-null value is an id in the form outputId
   * returns.
   */
  private String outputId;
  private int previousMode;
  private ToneGenerator testTone;

  /**
   * Kept as a single instance so that removeCallbacks in stopTest can cancel a stop that is still
   * pending.
   */
  private final Runnable stopTone = this::stopTest;
  private final AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
    @Override public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
      refreshRoute();
    }

    @Override public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
      refreshRoute();
    }
  };

  public CallAudioRoute(AudioManager manager) {
    this.manager = manager;
  }

  /**
   * Calling again while active only updates the preferences and applies them; it returns whether
   * the platform accepted the route.
   */
  public boolean activate(boolean speakerOn, String outputId) {
    if (!active) {
      previousMode = manager.getMode();
      active = true;
      manager.registerAudioDeviceCallback(deviceCallback, handler);
    }
    this.speakerOn = speakerOn;
    this.outputId = outputId;
    manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    return applyRoute();
  }

  /**
   * Output entries come first, then input entries; the LinkedHashMap keeps that order, and a later
   * entry with the same prefixed key replaces an earlier one.
   */
  public List<Map<String, Object>> devices() {
    var devices = new LinkedHashMap<String, Map<String, Object>>();
    // Output devices whose type has no output id are skipped.
    for (var device : outputs()) {
      var id = outputId(device.getType());
      if (id != null) {
        devices.put(Hed77d8aa._se_v1("").intern().concat(id),
            deviceInfo(id, label(device, false), Hed77d8aa._se_v1("").intern()));
      }
    }
    // Only the built-in microphone and headset-type inputs are listed.
    for (var device : manager.getDevices(AudioManager.GET_DEVICES_INPUTS)) {
      if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC || isHeadset(device.getType())) {
        var id = inputId(device);
        devices.put(Helpers.concat(Hed77d8aa._se_v1("").intern(), id),
            deviceInfo(id, label(device, true), Hed77d8aa._se_v1("").intern()));
      }
    }
    return new ArrayList<>(devices.values());
  }

  public void playTest() {
    // Any earlier tone is stopped and released first, so only one generator exists at a time.
    stopTest();
    testTone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 65);
    // Plays DTMF 5 for 1000 ms at volume 65; if the tone does not start, the generator is released
    // before the exception is thrown.
    if (!testTone.startTone(ToneGenerator.TONE_DTMF_5, 1_000)) {
      stopTest();
      throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
    }
    // The stop runs 300 ms after the tone should have ended (1300 ms after start) and frees the
    // generator.
    handler.postDelayed(stopTone, 1_300);
  }

  public void release() {
    // The tone is stopped even when routing was never activated.
    stopTest();
    if (!active) return;
    active = false;
    manager.unregisterAudioDeviceCallback(deviceCallback);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      manager.clearCommunicationDevice();
    } else {
      manager.setSpeakerphoneOn(false);
    }
    // The mode is restored only if it is still communication mode. A saved mode that was itself
    // communication becomes MODE_NORMAL instead, so release always leaves communication mode.
    if (manager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
      manager.setMode(previousMode == AudioManager.MODE_IN_COMMUNICATION
        ? AudioManager.MODE_NORMAL : previousMode);
    }
    outputId = null;
  }

  public Map<String, Object> state() {
    var state = new HashMap<String, Object>();
    String output = null;
    // On Android 12 and later the current communication device is read directly; older versions
    // check speakerphone, then Bluetooth SCO, then test two fixed ids against the connected
    // outputs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      var device = manager.getCommunicationDevice();
      if (device != null) output = outputId(device.getType());
    } else if (manager.isSpeakerphoneOn()) {
      output = Hed77d8aa._se_v1("").intern();
    } else if (manager.isBluetoothScoOn()) {
      output = Hed77d8aa._se_v1("").intern();
    } else {
      var candidate = Hed77d8aa._se_v1("").intern();
      if (hasOutput(candidate)) {
        output = candidate;
      } else {
        candidate = Hed77d8aa._se_v1("").intern();
        if (hasOutput(candidate)) output = candidate;
      }
    }
    state.put(Hed77d8aa._se_v1("").intern(), output);
    state.put(Hed77d8aa._se_v1("").intern(), manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    state.put(Hed77d8aa._se_v1("").intern(), manager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
    state.put(Hed77d8aa._se_v1("").intern(), manager.getMode());
    // Only the first active recording whose device is known sets the input id and label.
    for (var configuration : manager.getActiveRecordingConfigurations()) {
      var input = configuration.getAudioDevice();
      if (input != null) {
        state.put(Hed77d8aa._se_v1("").intern(), inputId(input));
        state.put(Hed77d8aa._se_v1("").intern(), label(input, true));
        break;
      }
    }
    return state;
  }

  private boolean applyRoute() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
      ? selectCommunicationDevice(manager, speakerOn, outputId)
      : selectLegacyDevice(manager, speakerOn, outputId);
  }

  /**
   * On Android 9 and later the built-in microphone id includes its address; types with no mapping
   * use the numeric device id.
   */
  private static String inputId(AudioDeviceInfo device) {
    return switch (device.getType()) {
      case AudioDeviceInfo.TYPE_WIRED_HEADSET -> Hed77d8aa._se_v1("").intern();
      case AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> Hed77d8aa._se_v1("").intern();
      case AudioDeviceInfo.TYPE_BUILTIN_MIC ->
        Hed77d8aa._se_v1("").intern() + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? device.getAddress() : "");
      default -> Integer.toString(device.getId());
    };
  }

  /**
   * Wired headsets, wired headphones, USB devices and USB headsets share one id; unlisted types
   * give null, which leaves them out of the device lists.
   */
  private static String outputId(int type) {
    return switch (type) {
      case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> Hed77d8aa._se_v1("").intern();
      case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> Hed77d8aa._se_v1("").intern();
      case AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
          AudioDeviceInfo.TYPE_USB_DEVICE, AudioDeviceInfo.TYPE_USB_HEADSET -> Hed77d8aa._se_v1("").intern();
      case AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> Hed77d8aa._se_v1("").intern();
      case AudioDeviceInfo.TYPE_BLE_HEADSET -> Hed77d8aa._se_v1("").intern();
      default -> null;
    };
  }

  /**
   * On Android 12 and later the platform's communication-device list is returned unfiltered; older
   * versions keep only outputs that have an id.
   */
  private List<AudioDeviceInfo> outputs() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
      return manager.getAvailableCommunicationDevices();
    var devices = new ArrayList<AudioDeviceInfo>();
    for (var device : manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
      if (outputId(device.getType()) != null) devices.add(device);
    }
    return devices;
  }

  private boolean hasOutput(String id) {
    for (var device : outputs()) if (id.equals(outputId(device.getType()))) return true;
    return false;
  }

  /**
   * Runs from the device callback. A requested output that has disappeared is dropped so that
   * automatic selection takes over, and failures are logged rather than thrown.
   */
  private void refreshRoute() {
    var tag = Hed77d8aa._se_v1("").intern();
    if (!active) return;
    try {
      if (outputId != null && !hasOutput(outputId)) outputId = null;
      if (!applyRoute()) Log.w(tag, Hed77d8aa._se_v1("").intern());
    } catch (RuntimeException exception) {
      Log.e(tag, Hed77d8aa._se_v1("").intern(), exception);
    }
  }

  /**
   * The built-in microphone and the known output ids get fixed labels, some of which depend on
   * whether the device is an input; any other device uses its product name.
   */
  private static String label(AudioDeviceInfo device, boolean input) {
    if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC) return Hed77d8aa._se_v1("").intern();
    var output = outputId(device.getType());
    if (Hed77d8aa._se_v1("").intern().equals(output)) return Hed77d8aa._se_v1("").intern();
    if (Hed77d8aa._se_v1("").intern().equals(output)) return Hed77d8aa._se_v1("").intern();
    if (Hed77d8aa._se_v1("").intern().equals(output)) return input ? Hed77d8aa._se_v1("").intern() : Hed77d8aa._se_v1("").intern();
    if (Hed77d8aa._se_v1("").intern().equals(output)) return input ? Hed77d8aa._se_v1("").intern() : Hed77d8aa._se_v1("").intern();
    return device.getProductName().toString();
  }

  private static Map<String, Object> deviceInfo(String id, String label, String type) {
    var value = new HashMap<String, Object>();
    value.put(Hed77d8aa._se_v1("").intern(), id);
    value.put(Hed77d8aa._se_v1("").intern(), label);
    value.put(Hed77d8aa._se_v1("").intern(), type);
    return value;
  }

  /**
   * Bluetooth SCO and BLE headsets count as headsets, as do wired and USB devices.
   */
  private static boolean isHeadset(int type) {
    return type == AudioDeviceInfo.TYPE_WIRED_HEADSET
      || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
      || type == AudioDeviceInfo.TYPE_USB_HEADSET
      || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
      || type == AudioDeviceInfo.TYPE_USB_DEVICE
      || type == AudioDeviceInfo.TYPE_BLE_HEADSET;
  }

  /**
   * Calling this twice has no further effect, because the second call finds no tone.
   */
  public void stopTest() {
    handler.removeCallbacks(stopTone);
    if (testTone != null) {
      testTone.stopTone();
      testTone.release();
      testTone = null;
    }
  }

  public static boolean selectCommunicationDevice(AudioManager audioManager, boolean speakerOn) {
    return selectCommunicationDevice(audioManager, speakerOn, null);
  }
  public static boolean selectCommunicationDevice(AudioManager audioManager,
      boolean speakerOn, String requested) {
    var devices = audioManager.getAvailableCommunicationDevices();
    if (requested == null) {
      // A connected headset wins; otherwise fall back to speaker or earpiece.
      var routeHeadset = false;
      for (var device : devices) {
        if (!isHeadset(device.getType())) continue;
        if (audioManager.setCommunicationDevice(device)) return true;
        routeHeadset = true;
      }
      if (routeHeadset) return false;
      // For example, speakerOn=false with no headset selects the first built-in earpiece; if none
      // is present, the communication device is cleared.
      int type = speakerOn
          ? AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        : AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;
      for (var device : devices) {
        if (device.getType() == type) return audioManager.setCommunicationDevice(device);
      }
      audioManager.clearCommunicationDevice();
      return false;
    }
    // An explicit request selects the first device whose type maps to that id, and returns false
    // if no device matches.
    for (var device : devices) {
      if (requested.equals(outputId(device.getType())))
        return audioManager.setCommunicationDevice(device);
    }
    return false;
  }

  public static boolean selectLegacyDevice(
      AudioManager audioManager, boolean speakerOn, String requested) {
    // The speaker is used only for the one id compared here; any other non-null request turns the
    // speakerphone off.
    var speaker = Hed77d8aa._se_v1("").intern().equals(requested);
    if (requested == null) {
      speaker = speakerOn;
      // With no request, any headset output overrides speakerOn and keeps the speaker off.
      for (var device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
        if (isHeadset(device.getType())) {
          speaker = false;
          break;
        }
      }
    }
    audioManager.setSpeakerphoneOn(speaker);
    // The result reports whether the speakerphone state actually changed to what was asked.
    return audioManager.isSpeakerphoneOn() == speaker;
  }
}
