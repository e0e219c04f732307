/*
 * Hosts the Flutter UI and answers four method channels from Dart: device identity, temp-storage
 * setup plus a reflective Open_im_sdk call run off the main thread, call audio routing, and a
 * report on how the previous process ended. configureFlutterEngine first prepares the temp
 * directory and then installs a process-wide Java crash handler that appends stack traces to a
 * file. Only after that does it register the channel handlers. The device identifier is cached in
 * a static field, so once a valid value is chosen it is reused for later requests in the same
 * process. Channel replies from background work are posted back to the UI thread.
 */
package io.openim;

import compat.ExitInfoSource;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.system.ErrnoException;
import android.system.Os;

import apkmanager.stringen.v1.StringCipher;

import com.google.android.gms.internal.mlkit_vision_common.r7_2;

import app.oaid.OaidCallback;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import open_im_sdk.Open_im_sdk;

import unnamed.Helpers;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

public class MainActivity extends FlutterFragmentActivity {
    private static final String DIAGNOSTICS_CHANNEL = "";
    private static final String AUDIO_ROUTE_CHANNEL = "";
    // 64 KiB reserve, released before the crash report is written.
    private static byte[] crashWriteReserve = new byte[64 * 1024];

    /**
     * Created lazily on the first audio-route call and kept across calls, so routing state
     * persists between Dart requests.
     */
    private CallAudioRoute callAudioRoute;
    /**
     * Static so a recreated activity does not wrap the default handler a second time in the same
     * process.
     */
    private static boolean crashHandlerInstalled;
    /**
     * Process-wide cache of the chosen device identifier; once it passes validAuthDeviceId, every
     * later request returns it without asking for the OAID again.
     */
    private static String authDeviceId;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Failures are swallowed here because Dart can ask again through the storage channel,
        // which reports the error instead.
        try {
            // Runs before super.configureFlutterEngine, so the environment variable already exists
            // when that call starts.
            prepareDatabaseStorage();
        } catch (Exception ignored) {}
        super.configureFlutterEngine(flutterEngine);
        installJavaCrashHandler();
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),
                StringCipher._se_v1("").intern()).setMethodCallHandler(this::handleAuthDeviceCall);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),
                StringCipher._se_v1("").intern()).setMethodCallHandler(this::handleDatabaseStorageCall);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),
                StringCipher._se_v1("").intern()).setMethodCallHandler(this::handleAudioRouteCall);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),
                StringCipher._se_v1("").intern()).setMethodCallHandler(this::handleDiagnosticsCall);
    }

    @Override
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
        // Only an audio route that was actually created needs releasing; if Dart never used the
        // audio channel the field is still null.
        if (callAudioRoute != null) callAudioRoute.release();
    }

    /**
     * Makes a directory under the cache dir and proves it is writable by creating a temp file,
     * writing one byte and syncing it to disk. It then exports the absolute path through an
     * environment variable, overwriting any earlier value. Any failure (mkdirs, create, write,
     * setenv) propagates as an exception and the variable is left unset.
     */
    private String prepareDatabaseStorage() throws ErrnoException, IOException {
        File tmpDir = new File(getCacheDir(), StringCipher._se_v1("").intern());
        if (!tmpDir.isDirectory() && !tmpDir.mkdirs()) throw new IOException(StringCipher._se_v1("").intern() + tmpDir);
        File probe = File.createTempFile(StringCipher._se_v1("").intern(), StringCipher._se_v1("").intern(), tmpDir);
        try (FileOutputStream out = new FileOutputStream(probe)) {
            out.write(1);
            out.getFD().sync();
        } finally {
            // The probe is only a writability test; if deleting it fails it is scheduled for
            // removal when the VM exits rather than left to raise an error.
            if (!probe.delete()) probe.deleteOnExit();
        }
        Os.setenv(StringCipher._se_v1("").intern(), tmpDir.getAbsolutePath(), true);
        return tmpDir.getAbsolutePath();
    }

    private void handleDatabaseStorageCall(MethodCall call, Result result) {
        // The first recognised method returns the prepared path; the second runs the reflective
        // SDK call on its own thread; any other name gets notImplemented.
        if (StringCipher._se_v1("").intern().equals(call.method)) {
            try {
                result.success(prepareDatabaseStorage());
            } catch (Exception error) {
                result.error(StringCipher._se_v1("").intern(), error.toString(), null);
            }
            return;
        }
        if (!StringCipher._se_v1("").intern().equals(call.method)) {
            result.notImplemented();
            return;
        }
        // Off the platform thread because the SDK call may block; handleLogoutCall hops back to
        // the UI thread to reply.
        new Thread(() -> handleLogoutCall(call, result), StringCipher._se_v1("").intern()).start();
    }

    private void handleAudioRouteCall(MethodCall call, Result result) {
        AudioManager audioManager = (AudioManager) getSystemService(StringCipher._se_v1("").intern());
        // Without an AudioManager no route object can be built, so the call fails before anything
        // is cached.
        if (audioManager == null) {
            result.error(StringCipher._se_v1("").intern(), StringCipher._se_v1("").intern(), null);
            return;
        }
        if (callAudioRoute == null) callAudioRoute = new CallAudioRoute(audioManager);
        try {
            String method = call.method;
            if (method.equals(StringCipher._se_v1("").intern())) {
                result.success(callAudioRoute.devices());
            } else if (method.equals(StringCipher._se_v1("").intern())) {
                result.success(callAudioRoute.state());
            } else if (method.equals(StringCipher._se_v1("").intern())) {
                // A missing flag counts as true, so a call without that argument activates the
                // route.
                Boolean active = call.<Boolean>argument(StringCipher._se_v1("").intern());
                // Hardware volume keys now adjust the voice-call stream while the route is active;
                // the release branch sets them back to the default stream.
                setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                result.success(callAudioRoute.activate(
                        active == null || active,
                        call.<String>argument(StringCipher._se_v1("").intern())));
            } else if (method.equals(StringCipher._se_v1("").intern())) {
                callAudioRoute.playTest();
                result.success(null);
            } else if (method.equals(StringCipher._se_v1("").intern())) {
                callAudioRoute.stopTest();
                result.success(null);
            } else if (method.equals(StringCipher._se_v1("").intern())) {
                callAudioRoute.release();
                setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                result.success(null);
            } else {
                result.notImplemented();
            }
        } catch (Exception error) {
            result.error(StringCipher._se_v1("").intern(), error.toString(), null);
        }
    }

    private void handleDiagnosticsCall(MethodCall call, Result result) {
        if (!StringCipher._se_v1("").intern().equals(call.method)) {
            result.notImplemented();
            return;
        }
        result.success(getPreviousExitInfo());
    }

    /**
     * Always reports process name and pid. Below API 30 (R) only a false support flag is added.
     * With no ActivityManager two flags are added (true, false). Otherwise it adds the history
     * size and whether a matching exit was found, and if so that exit's pid, reason code and name,
     * description, timestamp, importance, PSS, RSS, status and trace text.
     */
    private Map<String, Object> getPreviousExitInfo() {
        HashMap<String, Object> info = new HashMap<>();
        String processName = getApplicationInfo().processName;
        info.put(StringCipher._se_v1("").intern(), processName);
        info.put(StringCipher._se_v1("").intern(), android.os.Process.myPid());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            info.put(StringCipher._se_v1("").intern(), false);
            return info;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(StringCipher._se_v1("").intern());
        if (activityManager == null) {
            info.put(StringCipher._se_v1("").intern(), true);
            info.put(StringCipher._se_v1("").intern(), false);
            return info;
        }
        List<ApplicationExitInfo> history = ExitInfoSource.historicalExits(
                activityManager, getPackageName());
        ApplicationExitInfo previous = previousMainProcessExit(history, processName);
        info.put(StringCipher._se_v1("").intern(), true);
        info.put(StringCipher._se_v1("").intern(), history.size());
        info.put(StringCipher._se_v1("").intern(), previous != null);
        if (previous == null) return info;

        info.put(StringCipher._se_v1("").intern(), previous.getPid());
        info.put(StringCipher._se_v1("").intern(), previous.getReason());
        info.put(StringCipher._se_v1("").intern(), exitReasonName(previous.getReason()));
        info.put(StringCipher._se_v1("").intern(), previous.getDescription());
        info.put(StringCipher._se_v1("").intern(), previous.getTimestamp());
        info.put(StringCipher._se_v1("").intern(), previous.getImportance());
        info.put(StringCipher._se_v1("").intern(), previous.getPss());
        info.put(StringCipher._se_v1("").intern(), previous.getRss());
        info.put(StringCipher._se_v1("").intern(), previous.getStatus());
        info.put(StringCipher._se_v1("").intern(), readTrace(previous));
        return info;
    }

    /**
     * Keeps the entry with the largest timestamp among those whose process name matches; ties keep
     * the first seen because the comparison is strict. An empty list or no match yields null.
     */
    public static ApplicationExitInfo previousMainProcessExit(
            List<ApplicationExitInfo> history, String processName) {
        ApplicationExitInfo previous = null;
        for (ApplicationExitInfo item : history) {
            if (!processName.equals(item.getProcessName())) continue;
            if (previous == null || item.getTimestamp() > previous.getTimestamp()) previous = item;
        }
        return previous;
    }

    private String readTrace(ApplicationExitInfo info) {
        StringBuilder trace = new StringBuilder();
        try (InputStream input = info.getTraceInputStream()) {
            if (input == null) return trace.toString();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line;
            // The length is checked before appending, so reading stops once the buffer holds 65536
            // or more characters; the line that crosses that limit is still included, so a
            // 70000-character line is kept whole.
            while ((line = reader.readLine()) != null && trace.length() < 64 * 1024) {
                trace.append(line).append('\n');
            }
        } catch (Exception error) {
            // A read failure returns a prefix plus the exception text as the trace, so the caller
            // never sees an exception from here.
            return StringCipher._se_v1("").intern() + error;
        }
        return trace.toString();
    }

    private String exitReasonName(int reason) {
        switch (reason) {
            case ApplicationExitInfo.REASON_EXIT_SELF:
                return StringCipher._se_v1("").intern();
            case ApplicationExitInfo.REASON_SIGNALED:
                return StringCipher._se_v1("").intern();
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return StringCipher._se_v1("").intern();
            case ApplicationExitInfo.REASON_CRASH:
                return StringCipher._se_v1("").intern();
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                return StringCipher._se_v1("").intern();
            case ApplicationExitInfo.REASON_ANR:
                return StringCipher._se_v1("").intern();
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                return StringCipher._se_v1("").intern();
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return StringCipher._se_v1("").intern();
            case ApplicationExitInfo.REASON_USER_REQUESTED:
                return StringCipher._se_v1("").intern();
            // Reason codes without a case above, such as REASON_DEPENDENCY_DIED, are passed with
            // the number to Helpers.formatInt.
            default:
                return Helpers.formatInt(reason, StringCipher._se_v1("").intern());
        }
    }

    private synchronized void installJavaCrashHandler() {
        if (crashHandlerInstalled) return;
        crashHandlerInstalled = true;
        // The earlier default handler is captured so the platform's normal crash handling still
        // runs after the report is written.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            crashWriteReserve = null;
            appendJavaCrash(thread, error);
            if (previous != null) previous.uncaughtException(thread, error);
            else System.exit(10);
        });
    }

    /**
     * Appends a header with the current date, thread name and thread id, then the stack trace, to
     * a file in the app's files directory. Flushing and then syncing the descriptor gets the text
     * onto disk before the process dies. All errors are swallowed so the crash handler still
     * reaches the chained handler.
     */
    private void appendJavaCrash(Thread thread, Throwable error) {
        File crashDir = new File(getFilesDir(), StringCipher._se_v1("").intern());
        if (!crashDir.exists() && !crashDir.mkdirs()) return;
        File crashFile = new File(crashDir, StringCipher._se_v1("").intern());
        try (FileOutputStream output = new FileOutputStream(crashFile, true);
             PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8))) {
            writer.println(new Date()
                           + StringCipher._se_v1("").intern() + thread.getName()
                           + StringCipher._se_v1("").intern() + thread.getId() + "");
            error.printStackTrace(writer);
            writer.flush();
            output.getFD().sync();
        } catch (Throwable ignored) {}
    }

    /**
     * A value is valid only if it is non-null, non-blank after trimming, does not fully match the
     * pattern once one substring is removed, and is not equal, ignoring case, to one rejected
     * value; for example null and "   " are both rejected.
     */
    private static boolean validAuthDeviceId(String value) {
        return value != null
               && !value.trim().isEmpty()
               && !value.trim().replace(StringCipher._se_v1("").intern(), "").matches(StringCipher._se_v1("").intern())
               && !StringCipher._se_v1("").intern().equalsIgnoreCase(value.trim());
    }

    private void handleAuthDeviceCall(MethodCall call, Result result) {
        if (StringCipher._se_v1("").intern().equals(call.method)) {
            readAuthDeviceInfo(result);
            return;
        }
        result.notImplemented();
    }

    /**
     * The display name falls back to Build.MODEL when the global setting is missing or blank, and
     * a SecurityException from either settings read just leaves that value null.
     */
    private void readAuthDeviceInfo(Result result) {
        String androidId = null;
        String deviceName = null;
        try {
            deviceName = Settings.Global.getString(
                    getContentResolver(), StringCipher._se_v1("").intern());
        } catch (SecurityException ignored) {}
        try {
            androidId = Settings.Secure.getString(
                    getContentResolver(), StringCipher._se_v1("").intern());
        } catch (SecurityException ignored) {}
        String prettyName = (deviceName == null || deviceName.trim().isEmpty())
                ? Build.MODEL
                : deviceName;
        String modelName = Build.MODEL;

        HashMap<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put(StringCipher._se_v1("").intern(), prettyName);
        deviceInfo.put(StringCipher._se_v1("").intern(), modelName);
        // A cached identifier answers immediately, skipping the OAID request and the timeout.
        if (validAuthDeviceId(authDeviceId)) {
            deviceInfo.put(StringCipher._se_v1("").intern(), authDeviceId);
            result.success(deviceInfo);
            return;
        }

        // Two paths race to finish: the delayed timeout on the main looper and the OAID callback
        // on a background thread. Both end in completeAuthDeviceInfo, whose AtomicBoolean lets
        // only the first one reply.
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean completed = new AtomicBoolean(false);
        String fallbackId = androidId;
        Consumer<String> complete = value -> runOnUiThread(
                () -> completeAuthDeviceInfo(completed, value, deviceInfo, result));
        // Without an OAID answer within 4 s, finish with the secure settings value.
        Runnable timeout = () -> complete.accept(fallbackId);
        handler.postDelayed(timeout, 4000);
        new Thread(() -> requestOaid(handler, timeout, complete, fallbackId),
                StringCipher._se_v1("").intern()).start();
    }

    /**
     * compareAndSet makes this run at most once per request, so the Result is never answered
     * twice. A cached valid identifier beats the incoming value. Otherwise a valid incoming value
     * is trimmed and cached. If neither is valid, an empty string is sent.
     */
    private static void completeAuthDeviceInfo(
            AtomicBoolean completed, String value, Map<String, Object> deviceInfo,
            Result result) {
        if (!completed.compareAndSet(false, true)) return;
        if (validAuthDeviceId(authDeviceId)) value = authDeviceId;
        if (validAuthDeviceId(value)) authDeviceId = value.trim();
        String deviceId = validAuthDeviceId(authDeviceId) ? authDeviceId : "";
        deviceInfo.put(StringCipher._se_v1("").intern(), deviceId);
        result.success(deviceInfo);
    }

    /**
     * Takes a raw Consumer and hands it to the generic requestOaid, hence the unchecked
     * suppression.
     */
    @SuppressWarnings("unchecked")
    public static void requestOaidWithFallback(MainActivity activity, Handler handler, Runnable timeout,
                                               Consumer complete, String fallbackId) {
        activity.requestOaid(handler, timeout, complete, fallbackId);
    }

    /**
     * Does the same as the complete consumer built in readAuthDeviceInfo: moves the reply onto the
     * UI thread before completing.
     */
    public static void postDeviceInfoResult(MainActivity activity, AtomicBoolean completed, HashMap deviceInfo,
                                            Result result, String value) {
        activity.runOnUiThread(() -> replyAuthDeviceInfo(completed, value, deviceInfo, result));
    }

    /**
     * Removing the timeout only cancels it if it has not fired yet. If it already fired, the
     * completed flag turns this later answer into a no-op.
     */
    private void requestOaid(Handler handler, Runnable timeout, Consumer<String> complete,
                             String fallbackId) {
        try {
            r7_2.getOaid(getApplicationContext(), new OaidCallback() {
                @Override
                public void onOAIDGetComplete(String result) {
                    handler.removeCallbacks(timeout);
                    // An invalid OAID falls back to the secure settings value, which may itself be
                    // null and then ends as an empty identifier.
                    complete.accept(validAuthDeviceId(result) ? result : fallbackId);
                }

                @Override
                public void onOAIDGetError(Exception error) {
                    handler.removeCallbacks(timeout);
                    timeout.run();
                }
            });
        } catch (RuntimeException | LinkageError ignored) {
            handler.removeCallbacks(timeout);
            timeout.run();
        }
    }

    // Entry points of the program's lambda classes (compat.g_2 kind 12, compat.b_2 kind 14).
    public static void handleChannelCall(MainActivity activity, MethodCall call, Result result) {
        activity.handleLogoutCall(call, result);
    }

    @SuppressWarnings("unchecked")
    public static void replyAuthDeviceInfo(AtomicBoolean completed, String value, Map deviceInfo, Result result) {
        completeAuthDeviceInfo(completed, value, deviceInfo, result);
    }

    /**
     * Looks up a one-argument String method on Open_im_sdk by reflection and invokes it statically
     * with the call's argument. Both the success and the error reply are posted to the UI thread,
     * because this runs on a background thread.
     */
    private void handleLogoutCall(MethodCall call, Result result) {
        try {
            String logoutTips = Open_im_sdk.LogoutTips;
            Open_im_sdk.class.getMethod(StringCipher._se_v1("").intern(), String.class)
                    .invoke(null, (Object) call.argument(StringCipher._se_v1("").intern()));
            runOnUiThread(() -> result.success(null));
        } catch (Exception error) {
            runOnUiThread(() -> result.error(
                    StringCipher._se_v1("").intern(), error.toString(), null));
        }
    }
}
