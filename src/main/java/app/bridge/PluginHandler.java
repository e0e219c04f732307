/*
 * Serves as one object with many roles, where the `kind` value set by each constructor decides
 * what every interface method does, and the two untyped slots `first` and `second` hold that
 * kind's state. The roles include Flutter channel dispatch and replies, a permission and
 * service-status method handler, and a keyset of `KeyInfo` entries that is checked, written to
 * protos and wrapped as a primitive. Others feed audio reads into encoder buffers, build and post
 * a notification, encode event messages into bytes and look up string resources. Each method casts
 * the slots back to the types its kind stored, so a method must only be called on a handler built
 * by the matching constructor.
 */
package app.bridge;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.SparseIntArray;

import androidx.appcompat.widget.z3;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import apkmanager.stringen.v1.Hed77d8aa;

import adapters.RegistryCallback;
import audioconfig.AudioSpec;
import audiostream.AudioFormats;
import audiostream.AudioInput;
import audiostream.AudioReader;
import audiostream.ReadResult;
import app.availability.ServiceAvailability;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.BasicMessageChannel.Reply;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.flutter.plugin.common.JSONMethodCodec;
import sources.ConfigSource;
import app.connection.Preconditions;
import crypto.KeyInfo;
import crypto.Status2;
import crypto.KeysetProtos;
import app.device.ClientApi;
import app.crypto.CipherSpec;
import embedding.PendingMessage;
import embedding.ReplyResult;
import embedding.TimeConverter;
import encoding.BufferProvider;
import encoding.EncoderInput;
import encoding.InputBuffer;
import encoding.PendingInput;
import encoding.TimeSource;
import features.FeatureCallback;
import fips.FipsMode;
import format.BlobSizeFormatter;
import com.google.common.util.concurrent.FutureCallback;
import handlers.ReleaseTask;
import app.keyset.KeysetKey;
import app.keyset.KeysetData;
import loaders.Loader;
import loading.LoadOptions;
import loading.LoadRequest;
import loading.LoaderFactory;
import logging.LogWriter;
import media.ValueSource;
import media.ValueStore;
import androidx.core.app.NotificationCompat;
import notification.NotificationOptions;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ActivityCompat;
import params.KeyParameters;
import params.Mode;
import permissions.PermissionManager;
import platform.ApiLevels;
import app.pool.FrameCheck;
import pool.ValueSupplier;
import registry.KeySerialization;
import registry.LegacyKey;
import registry.ParserIndex;
import registry.PrimitiveMap;
import registry.PrimitiveRegistry;
import registry.PrimitiveWrapper;
import registry.SerializationMap;
import registry.SerializationRegistry;
import registry.TaskCompletion;
import io.flutter.plugin.common.BinaryMessenger.BinaryReply;
import app.camera.config.IntPair;
import services.ServiceChecker;
import silence.SilentStream;
import app.tasks2.OnCompleteListener;
import app.tasks2.Task;
import app.tasks2.TaskCompletionSource;
import transport.ResourceName;
import unnamed.Helpers;

import com.google.android.gms.common.R;
import com.google.android.gms.internal.mlkit_vision_common.c7_2;
import com.google.android.gms.internal.mlkit_vision_common.k7_2;
import com.google.android.gms.internal.mlkit_vision_common.r6_2;
import com.google.android.gms.internal.mlkit_vision_common.v6_2;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.e0_2;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose handler; the behaviour of each member is selected by {@code kind}.
 */
public final class PluginHandler extends com.google.android.gms.common.api.internal.zabw implements OnCompleteListener, FutureCallback, MethodCallHandler, BinaryMessageHandler, StreamHandler, Reply, ValueSupplier, TimeSource, LoaderFactory {
    /**
     * Set once by every constructor and never changed afterwards. The switches in `onMessage`,
     * `reply`, `toString`, `onFailure`, `onSuccess` and `onMethodCall` branch on it, and most of
     * them send unlisted kinds to their default branch.
     */
    public final int kind;
    /**
     * Its type depends on `kind`: the entry list for kinds 5 and 18, a `Context` for kinds 0 and
     * 9, the stream pair's byte buffer for kind 24, the current event sink for the stream-handler
     * role, or the Dart reply for kind 20.
     */
    public Object first;
    /**
     * Partner slot to `first`, also typed by `kind`: for example the keyset's map for kind 18, the
     * notification builder for kind 0, the `DataOutputStream` for kind 24 and the
     * `PermissionManager` for kind 9.
     */
    public Object second;

    @Override
    public void onMessage(ByteBuffer byteBuffer, BinaryReply bufferConsumer) {
        switch (this.kind) {
            case 21:
                // For kind 21, `second` holds the channel's name in `first` and its `MessageCodec`
                // in `second`.
                CipherSpec channel = (CipherSpec) this.second;
                try {
                    ((MessageHandler) this.first).onMessage(((MessageCodec) channel.second).decodeMessage(byteBuffer), new PluginHandler(this, 20, bufferConsumer));
                    return;
                } catch (RuntimeException e) {
                    // The log tag is built from a fixed prefix plus the channel name, so failures
                    // can be traced to their channel.
                    Log.e(Hed77d8aa._se_v1("").intern() + ((String) channel.first), Hed77d8aa._se_v1("").intern(), e);
                    // A handler that throws still answers the sender, here with a null reply.
                    bufferConsumer.reply(null);
                    return;
                }
            default:
                // Default branch: `second` is a `MethodChannel`, and its codec both decodes the
                // call and encodes any error. The decode runs outside the try, so a malformed call
                // raises to the caller instead of producing an error envelope.
                MethodChannel methodChannel = (MethodChannel) this.second;
                MethodCodec codec = methodChannel.codec;
                MethodCall call = codec.decodeMethodCall(byteBuffer);
                try {
                    ((MethodCallHandler) this.first).onMethodCall(call, new ReplyResult(this, 1, bufferConsumer));
                    return;
                } catch (RuntimeException e) {
                    Log.e(Hed77d8aa._se_v1("").intern() + methodChannel.name, Hed77d8aa._se_v1("").intern(), e);
                    // Sends an error envelope with code "error", the exception message, no details
                    // and the full stack trace as text.
                    bufferConsumer.reply(codec.encodeErrorEnvelopeWithStacktrace("error", e.getMessage(), null, Log.getStackTraceString(e)));
                    return;
                }
        }
    }

    @Override
    public long realtimeUs() {
        // Passes the elapsed-realtime reading from the helper in `second` through the converter in
        // `first`. `uptimeUs` does the same with the system-time reading.
        return ((TimeConverter) this.first).convert(((MediaHelper) this.second).elapsedRealtimeMicros());
    }

    @Override
    public void reply(Object obj) {
        switch (this.kind) {
            case 16: {
                LogWriter writer = (LogWriter) this.second;
                ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) writer.queue;
                PendingMessage message = (PendingMessage) this.first;
                // Drops the answered message from the writer's shared queue before checking what
                // is left.
                queue.remove(message);
                // Logs an error naming the answered message's label only when other messages are
                // still queued after this removal.
                if (!((ConcurrentLinkedQueue) writer.queue).isEmpty()) {
                    String text = new StringBuilder(Hed77d8aa._se_v1("").intern()).append(String.valueOf(message.label)).toString();
                    Log.e(Hed77d8aa._se_v1("").intern(), text);
                }
                return;
            }
            default:
                ((BinaryReply) this.first).reply(((MessageCodec) ((CipherSpec) ((PluginHandler) this.second).second).second).encodeMessage(obj));
                return;
        }
    }

    @Override
    public Object get() {
        final AudioSpec spec = (AudioSpec) this.first;
        final int sourceValue = k7_2.resolveAudioSource(spec);
        final int formatValue = k7_2.resolveAudioSourceFormat(spec);
        int channelCount = spec.channelCount;
        String tag = Hed77d8aa._se_v1("").intern();
        // A channel count of -1 means none was given, and one channel is used instead. Any other
        // count is kept and written to the debug log.
        if (channelCount == -1) {
            r6_2.d(tag, Hed77d8aa._se_v1("").intern());
            channelCount = 1;
        } else {
            r6_2.d(tag, new StringBuilder(Hed77d8aa._se_v1("").intern()).append(channelCount).toString());
        }
        Range range = spec.sampleRateRange;
        // Sets the target rate before asking for the nearest supported one. If the spec's range
        // equals `AudioSpec.DEFAULT_SAMPLE_RATE_RANGE` the target is 44100. Otherwise it is the
        // range's upper bound, so a range of 8000 to 48000 targets 48000.
        final IntPair pair = k7_2.selectSampleRateOrNearestSupported(range, AudioSpec.DEFAULT_SAMPLE_RATE_RANGE.equals(range) ? 44100 : ((Integer) range.getUpper()).intValue(), channelCount, sourceValue, (Rational) this.second);
        final int secondRate = pair.second;
        final int firstRate = pair.first;
        String middle = Hed77d8aa._se_v1("").intern();
        String end = Hed77d8aa._se_v1("").intern();
        r6_2.d(tag, Helpers.formatMixed(Hed77d8aa._se_v1("").intern(), firstRate, middle, secondRate, end));
        List defaults = AudioFormats.DEFAULTS;
        final androidx.camera.core.impl.l_2 holder = new androidx.camera.core.impl.l_2(11);
        // Every holder field starts at -1 and all five are then overwritten with the computed
        // values, so the -1 defaults do not reach the returned value.
        final Integer unset = -1;
        holder.d = unset;
        holder.e_2 = unset;
        holder.b = unset;
        holder.c = unset;
        holder.x = unset;
        holder.d = sourceValue;
        holder.x = formatValue;
        holder.c = channelCount;
        holder.e_2 = firstRate;
        holder.b = secondRate;
        return holder.e();
    }

    /**
     * Requires both a key size in `first` (set by `setKeySize` to 16 or 32) and a `Mode` in
     * `second`. Throws `GeneralSecurityException` if either has not been set, so both setters must
     * run before this call.
     */
    public KeyParameters buildParameters() throws GeneralSecurityException {
        if (this.first == null) {
            throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
        }
        if (this.second == null) {
            throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
        }
        return new KeyParameters((Integer) this.first, (Mode) this.second);
    }

    /**
     * Kind 5 helper that adds one "name, fixed separator, value" string to the list in `first`.
     * `String.valueOf` turns a null value into the text "null" instead of failing.
     */
    public void add(Object value, final String name) {
        final String text = String.valueOf(value);
        final String entry = Helpers.concat3(name, Hed77d8aa._se_v1("").intern(), text);
        ((ArrayList) this.first).add(entry);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 18:
                // `buildKeyset` throws only unchecked exceptions, which allows it to be called
                // here, since `toString` cannot declare checked ones.
                return KeysetProtos.toKeysetProto(buildKeyset()).toString();
            case 5: {
                final StringBuilder sb = new StringBuilder(100);
                sb.append(this.second.getClass().getSimpleName());
                sb.append('{');
                final ArrayList list = (ArrayList) this.first;
                final int size = list.size();
                for (int n = 0; n < size; n++) {
                    sb.append((String) list.get(n));
                    // The separator goes only between entries, so entries A and B give Name{A,
                    // separator, B} with nothing before the closing brace.
                    if (n < size - 1) {
                        sb.append(Hed77d8aa._se_v1("").intern());
                    }
                }
                return sb.append('}').toString();
            }
        }
    }

    @Override
    public Loader createLoader(final LoadRequest request, final LoadOptions options) {
        // Wraps the loader made by the factory in `first` in a `ClientApi` of kind 28, together
        // with the list held in `second`. The no-argument overload below does the same.
        return new ClientApi(((LoaderFactory) this.first).createLoader(request, options), 28, (List) this.second);
    }

    @Override
    public void onCancel(final Object o) {
        // Dropping the sink on cancel means nothing is held for a listener that has gone away.
        this.first = null;
    }

    @Override
    public void onListen(final Object o, final EventSink eventSink) {
        // Keeps the sink handed over when a listener subscribes, replacing any earlier one, until
        // `onCancel` clears it.
        this.first = eventSink;
    }

    @Override
    public void onFailure(final Throwable t) {
        switch (this.kind) {
            case 3: {
                final androidx.camera.video.internal.audio.d_2 source = (androidx.camera.video.internal.audio.d_2) this.second;
                // Acts only if the source still uses the buffer provider this callback was created
                // for, so failures from a replaced provider are ignored.
                if (source.bufferProvider == (BufferProvider) this.first) {
                    r6_2.d(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                    // An `IllegalStateException` is logged and not forwarded. Other errors go to
                    // the callback on its executor, and only when both the executor and the
                    // callback are set.
                    if (!(t instanceof IllegalStateException)) {
                        final Executor executor = source.callbackExecutor;
                        final ConfigSource callback = (ConfigSource) source.callback;
                        if (executor != null && callback != null) {
                            executor.execute(new org.apache.tika.pipes.async.b_2(callback, 24, t));
                        }
                    }
                }
                return;
            }
            default: {
                final androidx.camera.video.internal.encoder.f_2 encoder = ((EncoderInput) this.second).encoder;
                // Removes the request first, so the pending set no longer holds it whatever error
                // is reported next.
                encoder.pendingBufferRequests.remove((PendingInput) this.first);
                if (t instanceof MediaCodec.CodecException) {
                    // Codec exceptions are reported with error type 1 and every other throwable
                    // with type 0.
                    encoder.handleEncodeError(1, t.getMessage(), t);
                    return;
                }
                encoder.handleEncodeError(0, t.getMessage(), t);
                return;
            }
        }
    }

    @Override
    public long uptimeUs() {
        return ((TimeConverter) this.first).convert(((MediaHelper) this.second).systemTimeMicros());
    }

    @Override
    public Loader createLoader() {
        return new ClientApi(((LoaderFactory) this.first).createLoader(), 28, (List) this.second);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 3:
                androidx.camera.video.internal.audio.d_2 source = (androidx.camera.video.internal.audio.d_2) this.second;
                boolean sending = source.i;
                SilentStream silentStream = source.e;
                AudioReader reader = silentStream;
                AudioInput audioInput = source.d;
                // If the source has stopped sending or has moved to another buffer provider, the
                // buffer is handed back unused and no new one is requested.
                if (!sending || source.bufferProvider != ((BufferProvider) this.first)) {
                    ((InputBuffer) obj).cancel();
                } else {
                    boolean silenced = source.o;
                    String tag = Hed77d8aa._se_v1("").intern();
                    // While `o` is set, audio comes from the silent stream. Once `f` nanoseconds
                    // have passed since the time in `p`, the real input is restarted.
                    if (silenced) {
                        // A silent period must have a recorded start time, so `p` must be positive
                        // here.
                        FrameCheck.checkState(null, source.p > 0);
                        if (System.nanoTime() - source.p >= source.f) {
                            FrameCheck.checkState(null, source.o);
                            try {
                                // On a successful start the silent stream is stopped and marked
                                // inactive, and `o` is cleared so this same call already reads
                                // real audio. If the start fails, `p` is reset to now and the next
                                // try waits another `f` nanoseconds.
                                audioInput.start();
                                r6_2.d(tag, Hed77d8aa._se_v1("").intern());
                                silentStream.stop();
                                silentStream.active.set(false);
                                source.o = false;
                            } catch (AudioStream.AudioStreamException e) {
                                r6_2.e(tag, Hed77d8aa._se_v1("").intern(), e);
                                source.p = System.nanoTime();
                            }
                        }
                    }
                    // Chooses the reader after the restart attempt: the audio input when silence
                    // has ended, otherwise the silent stream picked above.
                    if (!source.o) {
                        reader = audioInput;
                    }
                    InputBuffer inputBuffer = (InputBuffer) obj;
                    // A buffer that has already been terminated must not be filled, so the call
                    // fails instead.
                    if (inputBuffer.terminated.get()) {
                        throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
                    }
                    ByteBuffer byteBuffer = inputBuffer.byteBuffer;
                    ReadResult readResult = reader.read(byteBuffer);
                    int size = readResult.size;
                    long timestamp = readResult.timestampNs;
                    if (size > 0) {
                        // When `r` is set, the `size` bytes just read are replaced by the first
                        // `size` bytes of `s`. `s` grows to at least `size` bytes as needed, and a
                        // newly allocated array is all zeros.
                        if (source.r) {
                            byte[] bytes = source.s;
                            if (bytes == null || bytes.length < size) {
                                source.s = new byte[size];
                            }
                            int position = byteBuffer.position();
                            byteBuffer.put(source.s, 0, size);
                            ((Buffer) byteBuffer).limit(byteBuffer.position()).position(position);
                        }
                        Executor executor = source.callbackExecutor;
                        // Updates the amplitude at most once per 200 ns of audio timestamps,
                        // measured from the last update time kept in `u`, and only if a callback
                        // executor is set.
                        if (executor != null && timestamp - source.u >= 200L) {
                            source.u = timestamp;
                            ConfigSource configSource = (ConfigSource) source.callback;
                            // Only when `v` is 2 is the data read as 16-bit samples.
                            if (source.v == 2) {
                                ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
                                double v = 0.0d;
                                while (asShortBuffer.hasRemaining()) {
                                    // Takes the peak absolute sample over the buffer's remaining
                                    // shorts, as read through the short view.
                                    v = Math.max(v, Math.abs((double) asShortBuffer.get()));
                                }
                                // Scales the peak to the range 0 to 1. For example, a peak sample
                                // of -16384 gives 16384 / 32767, about 0.5.
                                source.audioAmplitude = v / 32767.0d;
                                if (configSource != null) {
                                    executor.execute(new org.apache.tika.pipes.async.b_2(source, 26, configSource));
                                }
                            }
                        }
                        ((Buffer) byteBuffer).limit(byteBuffer.position() + size);
                        // Converts the read timestamp from nanoseconds to microseconds, so
                        // 1,500,000 ns becomes 1500 µs.
                        inputBuffer.setPresentationTimeUs(TimeUnit.NANOSECONDS.toMicros(timestamp));
                        inputBuffer.submit();
                    } else {
                        // A read of zero or fewer bytes sends nothing: the buffer is cancelled and
                        // the loop continues.
                        r6_2.i(tag, Hed77d8aa._se_v1("").intern());
                        inputBuffer.cancel();
                    }
                    // Requesting the next buffer keeps the read loop going after both a submit and
                    // a cancel.
                    source.requestNextBuffer();
                }
                return;
            default:
                EncoderInput input = (EncoderInput) this.second;
                // Default kind: the request finished, so it leaves the encoder's pending set, the
                // same as in `onFailure`.
                input.encoder.pendingBufferRequests.remove((PendingInput) this.first);
                return;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        final int kind = this.kind;
        int enabled = 0;
        switch (kind) {
            case 9: {
                Context context = (Context) this.first;
                // Status codes sent back to Dart: 0 for denied, 1 for granted, 2 for not
                // applicable.
                Integer notApplicable = 2;
                Integer granted = 1;
                PermissionManager permissionManager = (PermissionManager) this.second;
                Integer denied = 0;
                String method = call.method;
                Object arguments = call.arguments;
                int index = -1;
                // Dispatch on the method name's hash, then confirm with equals.
                switch (method.hashCode()) {
                    case -1544053025:
                        if (!method.equals(Hed77d8aa._se_v1("").intern())) {
                            break;
                        }
                        index = 0;
                        break;
                    case -1017315255:
                        if (!method.equals(Hed77d8aa._se_v1("").intern())) {
                            break;
                        }
                        index = 1;
                        break;
                    case -576207927:
                        if (!method.equals(Hed77d8aa._se_v1("").intern())) {
                            break;
                        }
                        index = 2;
                        break;
                    case 347240634:
                        if (!method.equals(Hed77d8aa._se_v1("").intern())) {
                            break;
                        }
                        index = 3;
                        break;
                    case 1669188213:
                        if (!method.equals(Hed77d8aa._se_v1("").intern())) {
                            break;
                        }
                        index = 4;
                        break;
                    default:
                        break;
                }
                String contextMissingMessage = Hed77d8aa._se_v1("").intern();
                String contextMissingLog = Hed77d8aa._se_v1("").intern();
                String activityMissingMessage = Hed77d8aa._se_v1("").intern();
                String activityMissingLog = Hed77d8aa._se_v1("").intern();
                String errorCode = Hed77d8aa._se_v1("").intern();
                String tag = Hed77d8aa._se_v1("").intern();
                switch (index) {
                    case 0: {
                        // The argument is a status code sent as text or as a number. A non-numeric
                        // value throws `NumberFormatException`, and a null argument throws
                        // `NullPointerException`.
                        int parseInt = Integer.parseInt(arguments.toString());
                        if (context == null) {
                            Log.d(tag, contextMissingLog);
                            String code = Hed77d8aa._se_v1("").intern();
                            ((Result) result).error(code, contextMissingMessage, null);
                            break;
                        }
                        // Codes 3, 4 and 5 fall through to the location check below. 21 reports
                        // whether the Bluetooth adapter is enabled, 8 runs the telephony checks,
                        // 16 is always 1 and any other code is 2.
                        if (parseInt != 3 && parseInt != 4 && parseInt != 5) {
                            if (parseInt == 21) {
                                Integer status = ((BluetoothManager) context.getSystemService(Hed77d8aa._se_v1("").intern())).getAdapter().isEnabled() ? 1 : 0;
                                ((Result) result).success(status);
                                break;
                            }
                            if (parseInt == 8) {
                                PackageManager packageManager = context.getPackageManager();
                                // For code 8, a device without the checked system feature answers
                                // 2.
                                if (!packageManager.hasSystemFeature(Hed77d8aa._se_v1("").intern())) {
                                    ((Result) result).success(notApplicable);
                                    break;
                                }
                                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Hed77d8aa._se_v1("").intern());
                                // A phone type of none gives 2, and so does having no activity
                                // that handles the test intent. Otherwise a SIM that is not ready
                                // gives 0 and a ready SIM gives 1.
                                if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                                    Intent intent = new Intent(Hed77d8aa._se_v1("").intern());
                                    intent.setData(Uri.parse(Hed77d8aa._se_v1("").intern()));
                                    // API 33 and higher needs the flags-object overload of
                                    // `queryIntentActivities`, while older levels take plain int
                                    // flags.
                                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                            ? packageManager.queryIntentActivities(intent, ApiLevels.resolveInfoFlags())
                                            : packageManager.queryIntentActivities(intent, 0)).isEmpty()) {
                                        ((Result) result).success(notApplicable);
                                        break;
                                    }
                                    if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                                        ((Result) result).success(denied);
                                        break;
                                    }
                                    ((Result) result).success(granted);
                                    break;
                                }
                                ((Result) result).success(notApplicable);
                                break;
                            }
                            if (parseInt == 16) {
                                ((Result) result).success(granted);
                                break;
                            }
                            ((Result) result).success(notApplicable);
                            break;
                        }
                        // From API 28 the answer comes from `LocationManager.isLocationEnabled`,
                        // and a missing manager leaves 0. Earlier levels read a secure setting,
                        // where any non-zero value counts as enabled and a missing setting leaves
                        // 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            LocationManager locationManager = context.getSystemService(LocationManager.class);
                            if (locationManager != null) {
                                enabled = locationManager.isLocationEnabled() ? 1 : 0;
                            }
                        } else {
                            try {
                                if (Settings.Secure.getInt(context.getContentResolver(), Hed77d8aa._se_v1("").intern()) != 0) {
                                    enabled = 1;
                                }
                            } catch (Settings.SettingNotFoundException ex) {
                                ex.printStackTrace();
                            }
                        }
                        Integer status = enabled;
                        ((Result) result).success(status);
                        break;
                    }
                    case 1: {
                        int parseInt = Integer.parseInt(arguments.toString());
                        // Needs an attached activity, since the rationale check is made against
                        // it. Without one, the call ends with an error.
                        Activity activity = permissionManager.activity;
                        if (activity == null) {
                            Log.d(tag, activityMissingLog);
                            ((Result) result).error(errorCode, activityMissingMessage, null);
                            break;
                        }
                        // Null means no permission name is known for this code, and empty means
                        // none is declared. Both answer false.
                        ArrayList names = v6_2.getManifestNames(activity, parseInt);
                        if (names == null) {
                            BlobSizeFormatter.logMissing(parseInt, Hed77d8aa._se_v1("").intern(), tag);
                            ((Result) result).success(Boolean.FALSE);
                            break;
                        }
                        if (names.isEmpty()) {
                            Log.d(tag, new StringBuilder(Hed77d8aa._se_v1("").intern()).append(parseInt)
                                    .append(Hed77d8aa._se_v1("").intern()).toString());
                            ((Result) result).success(Boolean.FALSE);
                            break;
                        }
                        // Only the first name is checked, so the answer for a code with several
                        // names depends on that first one.
                        Boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(permissionManager.activity, (String) names.get(0));
                        ((Result) result).success(showRationale);
                        break;
                    }
                    case 2: {
                        // Hands the parsed code to the permission manager and returns its status
                        // unchanged.
                        Integer status = permissionManager.checkStatus(Integer.parseInt(arguments.toString()));
                        ((Result) result).success(status);
                        break;
                    }
                    case 3: {
                        String uriPrefix = Hed77d8aa._se_v1("").intern();
                        if (context == null) {
                            Log.d(tag, contextMissingLog);
                            String code = Hed77d8aa._se_v1("").intern();
                            ((Result) result).error(code, contextMissingMessage, null);
                            break;
                        }
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Hed77d8aa._se_v1("").intern());
                            intent.addCategory(Hed77d8aa._se_v1("").intern());
                            // Builds a settings intent whose data URI is a fixed prefix followed
                            // by this app's package name.
                            intent.setData(Uri.parse(new StringBuilder(uriPrefix).append(context.getPackageName()).toString()));
                            // These values are Android's `FLAG_ACTIVITY_NEW_TASK`,
                            // `FLAG_ACTIVITY_NO_HISTORY` and `FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS`.
                            // The first is needed to start an activity from a plain `Context`.
                            intent.addFlags(268435456);
                            intent.addFlags(1073741824);
                            intent.addFlags(8388608);
                            context.startActivity(intent);
                            ((Result) result).success(Boolean.TRUE);
                            break;
                        } catch (Exception e) {
                            ((Result) result).success(Boolean.FALSE);
                            break;
                        }
                    }
                    case 4: {
                        List requested = (List) arguments;
                        Result reply = (Result) result;
                        io.flutter.plugins.firebase.messaging.h_2 callback = new io.flutter.plugins.firebase.messaging.h_2(reply);
                        // Only one request may be in flight: a positive pending count rejects a
                        // new request before any state is touched.
                        if (permissionManager.pendingRequestCount > 0) {
                            reply.error(errorCode, Hed77d8aa._se_v1("").intern(), null);
                            break;
                        }
                        if (permissionManager.activity == null) {
                            Log.d(tag, activityMissingLog);
                            reply.error(errorCode, activityMissingMessage, null);
                            break;
                        }
                        // Resets the shared request state. The callback, result map and pending
                        // count now belong to this request until it is answered.
                        permissionManager.resultCallback = callback;
                        permissionManager.requestResults = new HashMap<>();
                        permissionManager.pendingRequestCount = 0;
                        ArrayList toRequest = new ArrayList<>();
                        for (Integer permission : (List<Integer>) requested) {
                            // Items that are already granted are recorded as 1 and ask the system
                            // for nothing.
                            if (permissionManager.checkStatus(permission.intValue()) == 1) {
                                if (!permissionManager.requestResults.containsKey(permission)) {
                                    permissionManager.requestResults.put(permission, granted);
                                }
                                continue;
                            }
                            ArrayList names = v6_2.getManifestNames(permissionManager.activity, permission);
                            if (names != null && !names.isEmpty()) {
                                int sdk = Build.VERSION.SDK_INT;
                                // Codes 16, 23 and 27, 22 from API 30, 24 from API 26 and 34 from
                                // API 31 each start their own flow, with request codes 209 to 214.
                                // They add nothing to the pending count here.
                                if (permission.intValue() == 16) {
                                    permissionManager.launchSpecialPermission(209, Hed77d8aa._se_v1("").intern());
                                    continue;
                                }
                                if (sdk >= Build.VERSION_CODES.R && permission.intValue() == 22) {
                                    permissionManager.launchSpecialPermission(210, Hed77d8aa._se_v1("").intern());
                                    continue;
                                }
                                if (permission.intValue() == 23) {
                                    permissionManager.launchSpecialPermission(211, Hed77d8aa._se_v1("").intern());
                                    continue;
                                }
                                if (sdk >= Build.VERSION_CODES.O && permission.intValue() == 24) {
                                    permissionManager.launchSpecialPermission(212, Hed77d8aa._se_v1("").intern());
                                    continue;
                                }
                                if (permission.intValue() == 27) {
                                    permissionManager.launchSpecialPermission(213, Hed77d8aa._se_v1("").intern());
                                    continue;
                                }
                                if (sdk >= Build.VERSION_CODES.S && permission.intValue() == 34) {
                                    permissionManager.launchSpecialPermission(214, Hed77d8aa._se_v1("").intern());
                                    continue;
                                }
                                // Ordinary codes add all their manifest names to the system
                                // request and raise the pending count by that number of names.
                                if (permission.intValue() != 37 && permission.intValue() != 0) {
                                    toRequest.addAll(names);
                                    int pending = permissionManager.pendingRequestCount;
                                    permissionManager.pendingRequestCount = names.size() + pending;
                                    continue;
                                }
                                // Codes 37 and 0 either ask for two fixed extra names, adding 2 to
                                // the pending count, or are recorded as 0 when the manager says no
                                // extras are needed.
                                if (permissionManager.shouldAddExtraPermissions()) {
                                    toRequest.add(Hed77d8aa._se_v1("").intern());
                                    toRequest.add(Hed77d8aa._se_v1("").intern());
                                    permissionManager.pendingRequestCount += 2;
                                    continue;
                                }
                                permissionManager.requestResults.put(permission, denied);
                                continue;
                            }
                            // A code with no known names is recorded once as 0. Code 22 below API
                            // 30 is instead recorded as 2.
                            if (!permissionManager.requestResults.containsKey(permission)) {
                                permissionManager.requestResults.put(permission, denied);
                                if (permission.intValue() == 22 && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    permissionManager.requestResults.put(permission, notApplicable);
                                    continue;
                                }
                                permissionManager.requestResults.put(permission, denied);
                            }
                        }
                        if (toRequest.size() > 0) {
                            String[] names = (String[]) toRequest.toArray(new String[0]);
                            // One system prompt covers all collected names, using request code 24.
                            ActivityCompat.requestPermissions(permissionManager.activity, names, 24);
                        }
                        io.flutter.plugins.firebase.messaging.h_2 resultCallback = permissionManager.resultCallback;
                        // If nothing is pending, the map goes back to Dart right away. For
                        // example, requesting one granted code and one code with two names gives
                        // {granted: 1}, a pending count of 2 and no reply yet.
                        if (resultCallback != null && permissionManager.pendingRequestCount == 0) {
                            HashMap results = permissionManager.requestResults;
                            resultCallback.result.success(results);
                        }
                        break;
                    }
                    default:
                        ((Result) result).notImplemented();
                        break;
                }
                return;
            }
            default: {
                ReleaseTask task = (ReleaseTask) this.second;
                // Until the task has a holder, the reply is the map in `first`, which the kind-10
                // constructor creates empty.
                if (task.holder == null) {
                    Map values = (Map) this.first;
                    ((Result) result).success(values);
                } else {
                    String method = call.method;
                    if (!method.equals(Hed77d8aa._se_v1("").intern())) {
                        ((Result) result).notImplemented();
                    } else {
                        try {
                            // Caches a read-only view of the first value store's map in `first`,
                            // so later calls without a holder return it.
                            this.first = Collections.unmodifiableMap(((ValueStore) ((ValueSource[]) task.holder.sources)[0]).values);
                        } catch (IllegalStateException e) {
                            // An `IllegalStateException` from reading the store becomes a Dart
                            // error carrying its message, and `first` keeps its earlier map.
                            String message = e.getMessage();
                            ((Result) result).error(Hed77d8aa._se_v1("").intern(), message, null);
                            return;
                        }
                        Map values = (Map) this.first;
                        ((Result) result).success(values);
                    }
                }
                return;
            }
        }
    }

    /**
     * Writes the entries in `first`, in list order, as proto keys and marks the primary key's id.
     * Later checks rely on this order, since index i in the proto matches entry i.
     */
    public KeysetData buildKeyset() {
        try {
            final e0_2 builder = KeysetData.newBuilder();
            for (final KeyInfo keyInfo : (List<KeyInfo>) this.first) {
                final c7_2 key = keyInfo.keyData;
                final int keyId = keyInfo.keyId;
                final KeysetKey keyProto = buildKeyProto(key, keyInfo.status, keyId);
                builder.f();
                KeysetData.addKey((KeysetData) builder.b, keyProto);
                // If more than one entry is primary, the last one written sets the primary key id.
                if (keyInfo.primary) {
                    builder.f();
                    KeysetData.setPrimaryKeyId((KeysetData) builder.b, keyId);
                }
            }
            return (KeysetData) builder.c();
        }
        catch (final GeneralSecurityException ex) {
            // Any `GeneralSecurityException` from writing a key is rethrown as the unchecked
            // `TinkBugException`.
            throw new TinkBugException(ex);
        }
    }

    /**
     * Kind 10: holds the task whose values `onMethodCall` serves, and starts with an empty map to
     * reply with.
     */
    public PluginHandler(final ReleaseTask second) {
        this.kind = 10;
        this.second = second;
        this.first = new HashMap<>();
    }

    /**
     * Turns one proto key into a key object. If no parser is registered for the serialization
     * class and the key's object id, the raw serialization is kept in a `LegacyKey` instead of
     * failing.
     */
    public static c7_2 parseKeyEntry(final KeysetKey proto) throws GeneralSecurityException {
        KeySerialization params = extractParams(proto);
        SerializationRegistry registry = SerializationRegistry.INSTANCE;
        SerializationMap parsers = (SerializationMap) registry.registryRef.get();
        ParserIndex key = new ParserIndex(KeySerialization.class, params.objectId);

        if (!parsers.parsers.containsKey(key)) {
            return new LegacyKey(params);
        }

        return registry.parseKey(params);
    }

    /**
     * Returns the first non-null entry marked primary. It throws if that entry's status is not the
     * enabled status, or if no entry is primary at all.
     */
    public KeyInfo findPrimaryEntry() {
        for (final KeyInfo entry : (List<KeyInfo>) this.first) {
            if (entry == null) {
                continue;
            }
            if (entry.primary) {
                if (entry.statusInfo != Status2.enabledStatus) {
                    throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
                } else {
                    return entry;
                }
            }
        }
        throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
    }

    /**
     * Kind 18 keyset holder. Checks run only when the FIPS flag is set: key ids must be unique and
     * at least one entry must be primary. With the flag off, any list is accepted as given.
     */
    public PluginHandler(final List list, final Map map) throws GeneralSecurityException {
        this.kind = 18;
        this.first = list;
        this.second = map;
        if (!((AtomicBoolean) FipsMode.INSTANCE.flag).get()) {
            return;
        }
        HashSet keyIds = new HashSet();
        Iterator iterator = ((Iterable) list).iterator();
        boolean hasPrimary = false;

        while (iterator.hasNext()) {
            KeyInfo entry = (KeyInfo) iterator.next();
            int keyId = entry.keyId;

            // For example, ids 5, 7, 5 fail on the second 5, before the primary check runs.
            if (keyIds.contains(keyId)) {
                throw new GeneralSecurityException(BlobSizeFormatter.describe(keyId, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()));
            }

            keyIds.add(keyId);

            if (entry.primary) {
                hasPrimary = true;
            }
        }

        if (!hasPrimary) {
            throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
        }
    }

    /**
     * Checks the rebuilt keyset and then wraps it as the primitive registered for `cls`. Each
     * enabled key must have key data and a known prefix type. Exactly one enabled key may carry
     * the primary id, and at least one key must be enabled.
     */
    public Object getPrimitive(Class cls) throws GeneralSecurityException {
        List entries = (List) this.first;
        KeysetData keyset = buildKeyset();
        int flags = KeysetProtos.NO_FLAGS;
        int primaryKeyId = keyset.getPrimaryKeyId();
        Iterator iterator = keyset.getKeyList().iterator();
        int index = 0;
        int enabledCount = 0;
        int hasPrimary = 0;
        int allPublic = 1;
        while (iterator.hasNext()) {
            KeysetKey key = (KeysetKey) iterator.next();
            // Keys that are not enabled are skipped, so they take no part in the checks or the
            // counts.
            if (key.getStatus() != KeyStatusType.ENABLED) {
                continue;
            }
            if (!key.hasKeyData()) {
                Object[] args = {key.getKeyId()};
                throw new GeneralSecurityException(String.format(Hed77d8aa._se_v1("").intern(), args));
            }
            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                Object[] args = {key.getKeyId()};
                throw new GeneralSecurityException(String.format(Hed77d8aa._se_v1("").intern(), args));
            }
            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                Object[] args = {key.getKeyId()};
                throw new GeneralSecurityException(String.format(Hed77d8aa._se_v1("").intern(), args));
            }
            // A second enabled key with the primary id throws.
            if (key.getKeyId() == primaryKeyId) {
                if (hasPrimary != 0) {
                    throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
                }
                hasPrimary = 1;
            }
            if (key.getKeyData().getKeyMaterialType() != KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = 0;
            }
            enabledCount++;
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
        }
        // A missing primary is allowed only if every enabled key is asymmetric public. For
        // example, two enabled public keys with no primary pass.
        if (hasPrimary == 0 && allPublic == 0) {
            throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
        }
        for (; index < entries.size(); index++) {
            // Every entry must also have a usable status and no prefix flag. The error names the
            // offending index and that key's type URL, found at the same index in the keyset.
            if (((KeyInfo) entries.get(index)).hasPrefix || !isUsable(((KeyInfo) entries.get(index)).status)) {
                KeysetKey key = keyset.getKey(index);
                String message = Helpers.buildStringBuilder(index, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern())
                        .append(key.getKeyData().getTypeUrl())
                        .append(Hed77d8aa._se_v1("").intern()).toString();
                throw new GeneralSecurityException(message);
            }
        }
        PrimitiveMap primitives = (PrimitiveMap) PrimitiveRegistry.INSTANCE.registryRef.get();
        HashMap wrappers = primitives.wrappers;
        // Only classes with a registered wrapper can be built. Any other class throws with its
        // name in the message.
        if (!wrappers.containsKey(cls)) {
            String prefix = Hed77d8aa._se_v1("").intern();
            throw new GeneralSecurityException(new StringBuilder(prefix).append(cls).toString());
        }
        PrimitiveWrapper wrapper = (PrimitiveWrapper) wrappers.get(cls);
        // The wrapper receives this handler and a registry callback of kind 3 built from the
        // primitive map and the wrapper.
        return wrapper.wrap(this, new RegistryCallback(primitives, 3, wrapper));
    }

    public KeyInfo getEntry(final int i) {
        // Rejects an index outside 0 to size - 1. For example, with 3 entries, index 3 throws an
        // `IndexOutOfBoundsException` that names the index and the size.
        if (i < 0 || i >= ((List) this.first).size()) {
            throw new IndexOutOfBoundsException(Helpers.buildStringBuilder(i, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()
            ).append(((List) this.first).size()).toString());
        }
        final KeyInfo entry = (KeyInfo) ((List) this.first).get(i);
        final boolean usable = isUsable(entry.status);
        final String message = Hed77d8aa._se_v1("").intern();
        // An entry is returned only when `isUsable` accepts its status and it has no prefix flag.
        // Each failure throws `IllegalStateException` with the index in the message.
        if (!usable) {
            throw new IllegalStateException(BlobSizeFormatter.describe(i, message, Hed77d8aa._se_v1("").intern()));
        }
        if (entry.hasPrefix) {
            throw new IllegalStateException(BlobSizeFormatter.describe(i, message, Hed77d8aa._se_v1("").intern()));
        }
        return (KeyInfo) ((List) this.first).get(i);
    }

    /**
     * Applies the options to the builder in `second`, and posts the notification when `post` is
     * true. The constructor runs this with `post` false, so the first build only prepares the
     * notification.
     */
    public void updateNotification(NotificationOptions options, boolean post) {
        final Context context = (Context) this.first;
        ResourceName icon = (ResourceName) options.icon;
        int identifier = context.getResources().getIdentifier(icon.name, icon.type, context.getPackageName());

        // An identifier of 0 means the named icon was not found in the app's package. In that case
        // a fixed fallback resource is looked up.
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), context.getPackageName());
        }

        NotificationCompat.Builder builder = (NotificationCompat.Builder) this.second;

        builder.setContentTitle((String) options.title);
        builder.setSmallIcon(identifier);
        builder.setContentText((String) options.body);

        PackageManager packageManager = context.getPackageManager();

        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());

        PendingIntent pendingIntent = null;
        // Tapping opens the app's launch activity. Clearing the package, starting a new task or
        // resetting an existing one, and using an immutable, updatable pending intent are all set
        // here. With no launch intent, the content intent is null.
        if (intent != null) {
            intent.setPackage(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        builder.setContentIntent(pendingIntent);
        builder.setOngoing(options.ongoing);
        this.second = builder;

        Integer color = (Integer) options.color;
        // A null color leaves whatever color the builder already had.
        if (color != null) {
            builder.setColor(color);
            this.second = builder;
        }

        if (post) {
            // Posts with a null tag and the fixed id 75415, so each post replaces the previous
            // notification with that id.
            NotificationManagerCompat.from(context).notify(null, 75415, ((NotificationCompat.Builder) this.second).build());
        }
    }

    /**
     * Kind 24 encoder that writes an event message into the shared byte stream and returns a copy
     * of its bytes.
     */
    public byte[] encode(EventMessage eventMessage) {
        ((ByteArrayOutputStream) this.first).reset();
        try {
            ((DataOutputStream) this.second).writeBytes(eventMessage.schemeIdUri);
            ((DataOutputStream) this.second).writeByte(0);

            String value = eventMessage.value;
            if (value == null) {
                // A null value is written as an empty string, so its zero terminator still
                // follows. For example, scheme "ab" with a null value starts with a, b, 0, 0.
                value = "";
            }

            ((DataOutputStream) this.second).writeBytes(value);
            ((DataOutputStream) this.second).writeByte(0);
            ((DataOutputStream) this.second).writeLong(eventMessage.durationMs);
            ((DataOutputStream) this.second).writeLong(eventMessage.id);
            ((DataOutputStream) this.second).write(eventMessage.messageData);
            ((DataOutputStream) this.second).flush();

            // Length is scheme length + 1 + value length + 1 + 16 + payload length.
            return ((ByteArrayOutputStream) this.first).toByteArray();
        } catch (IOException iOException) {

            // A failed write is rethrown as an unchecked `RuntimeException`.
            throw new RuntimeException(iOException);
        }
    }

    /**
     * Kind 5: `second` is the object whose name `toString` prints, and `first` collects `add`
     * entries.
     */
    public PluginHandler(Object obj) {
        this.kind = 5;
        this.second = obj;
        this.first = new ArrayList();
    }

    /**
     * Kind 19 keeps a main-looper `Handler`, kind 24 sets up the stream pair for `encode`, and any
     * other kind gets an empty `SparseIntArray` plus the shared `ServiceAvailability` instance.
     */
    public PluginHandler(int n) {
        this.kind = n;
        switch (n) {
            case 19:
                this.second = new Handler(Looper.getMainLooper());
                return;
            case 24: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.first = stream;
                this.second = new DataOutputStream(stream);
                return;
            }
            default: {
                ServiceAvailability availability = ServiceAvailability.instance;
                this.first = new SparseIntArray();
                this.second = availability;
                return;
            }
        }
    }

    /**
     * Only sets the kind, leaving both slots null.
     */
    public PluginHandler(int n, boolean bl) {
        this.kind = n;
    }

    /**
     * Kind 6 keeps the resources and the package name of a known resource for `getStringResource`.
     * Other kinds keep just the context.
     */
    public PluginHandler(Context context, int n) {
        this.kind = n;
        switch (n) {
            case 6: {
                Preconditions.checkNotNull(context);
                Resources resources = context.getResources();
                this.first = resources;
                this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                return;
            }
            default:
                this.first = context;
        }
    }

    /**
     * Kind 0: creates a high-priority builder on a fixed channel id, then applies the options
     * without posting.
     */
    public PluginHandler(Context context, NotificationOptions options) {
        this.kind = 0;
        this.first = context;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Hed77d8aa._se_v1("").intern());
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        this.second = builder;

        updateNotification(options, false);
    }

    /**
     * Note the slot order: this overload puts its first argument in `first`, while the
     * three-argument one below puts it in `second`.
     */
    public PluginHandler(Object obj, int n, Object object, boolean bl) {
        this.kind = n;
        this.first = obj;
        this.second = object;
    }

    public PluginHandler(Object object, int n, Object object2) {
        this.kind = n;
        this.second = object;
        this.first = object2;
    }

    /** Kind 2: Play services' package changed while its update dialog shows: check again and close the dialog. */
    @Override
    public void zaa() {
        api.manager.ResolutionFragment fragment = (api.manager.ResolutionFragment) ((app.tasks3.TaskRunnable) second).payload;
        // The pending result is cleared before connecting again, so the new attempt starts without
        // the old one.
        fragment.pendingResult.set(null);
        fragment.resolveConnection();
        android.app.Dialog dialog = (android.app.Dialog) first;
        // Closes the dialog only if it is still showing.
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Opens a Dart method channel and keeps it in `first`. Kinds 13 and 14 use the JSON codec,
     * while kinds 12, 17 and every other kind use the standard codec. Each kind attaches its own
     * handler object, built with a back reference to this handler.
     */
    public PluginHandler(DartExecutor dartExecutor, int n) {
        this.kind = n;
        switch (n) {

            case 12: {
                CallbackHandler handler = new CallbackHandler(this, 8);
                final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
                final MethodChannel channel = new MethodChannel(dartExecutor, Hed77d8aa._se_v1("").intern(), codec, null);
                this.first = channel;
                channel.setMethodCallHandler(handler);
                return;
            }

            case 13: {
                FeatureCallback handler = new FeatureCallback(this, 3);
                final JSONMethodCodec codec = JSONMethodCodec.INSTANCE;
                final MethodChannel channel = new MethodChannel(dartExecutor, Hed77d8aa._se_v1("").intern(), codec, null);
                this.first = channel;
                channel.setMethodCallHandler(handler);
                return;
            }
            case 14: {
                ReleaseTask handler = new ReleaseTask(this, 6);
                final JSONMethodCodec codec = JSONMethodCodec.INSTANCE;
                final MethodChannel channel = new MethodChannel(dartExecutor, Hed77d8aa._se_v1("").intern(), codec, null);
                this.first = channel;
                channel.setMethodCallHandler(handler);
                return;
            }

            case 17: {
                ReleaseTask handler = new ReleaseTask(this, 9);
                final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
                final MethodChannel channel = new MethodChannel(dartExecutor, Hed77d8aa._se_v1("").intern(), codec, null);
                this.first = channel;
                channel.setMethodCallHandler(handler);
                return;
            }
            default: {
                FeatureCallback handler = new FeatureCallback(this, 2);
                final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
                final MethodChannel channel = new MethodChannel(dartExecutor, Hed77d8aa._se_v1("").intern(), codec, null);
                this.first = channel;
                channel.setMethodCallHandler(handler);
                return;
            }
        }
    }

    /**
     * Kind 15 keeps the package manager for its channel handler. The channel itself is only
     * registered, not stored.
     */
    public PluginHandler(DartExecutor dartExecutor, PackageManager packageManager) {
        this.kind = 15;
        final CallbackHandler handler = new CallbackHandler(this, 9);
        this.first = packageManager;
        final JSONMethodCodec codec = JSONMethodCodec.INSTANCE;
        new MethodChannel(dartExecutor, Hed77d8aa._se_v1("").intern(), codec, null).setMethodCallHandler(handler);
    }

    /**
     * Kind 9 keeps the context and permission manager that `onMethodCall` reads.
     */
    public PluginHandler(Context context, MediaHelper mediaHelper, PermissionManager permissionManager, ServiceChecker serviceChecker) {
        this.kind = 9;
        this.first = context;
        this.second = permissionManager;
    }

    public void setKeySize(int n) throws InvalidAlgorithmParameterException {
        // Only 16 and 32 are accepted. Any other size throws before `first` changes, so an earlier
        // valid size stays in place.
        if (n != 16 && n != 32) {
            throw new InvalidAlgorithmParameterException(String.format(Hed77d8aa._se_v1("").intern(), (Object[]) (new Integer[]{n})));
        }
        this.first = (Integer) n;
    }

    @Override
    public void onComplete(final Task task) {
        ((TaskCompletion) this.second).listeners.remove((TaskCompletionSource) this.first);
    }

    public String getStringResource(String str) {
        // Looks the name up with a fixed resource type in the package stored by the kind-6
        // constructor. An identifier of 0 means not found and returns null.
        int identifier = ((Resources) this.first).getIdentifier(str, Hed77d8aa._se_v1("").intern(), (String) this.second);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.first).getString(identifier);
    }

    /**
     * Builds a kind-18 handler from a keyset proto, keeping each key's status, its id and whether
     * it is primary. A keyset with no keys throws.
     */
    public static final PluginHandler fromKeysetProto(final KeysetData keyset) throws GeneralSecurityException {
        if (keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
        }
        final ArrayList list = new ArrayList(keyset.getKeyCount());
        boolean legacy;
        c7_2 parsed;
        for (final KeysetKey key : (Iterable<KeysetKey>) keyset.getKeyList()) {
            final int keyId = key.getKeyId();
            try {
                // Outside FIPS mode, a key that fails to parse is kept as a `LegacyKey` and
                // flagged. In FIPS mode, the parse error is rethrown.
                parsed = parseKeyEntry(key);
                legacy = false;
            }
            catch (final GeneralSecurityException ex) {
                if (((AtomicBoolean) FipsMode.INSTANCE.flag).get()) {
                    throw ex;
                }
                parsed = new LegacyKey(extractParams(key));
                legacy = true;
            }
            // FIPS mode also rejects any key whose status `isUsable` refuses.
            if (((AtomicBoolean) FipsMode.INSTANCE.flag).get() && !isUsable(key.getStatus())) {
                throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
            }
            Object defaults = KeyInfo.DEFAULT_LOCK;
            list.add(new KeyInfo(parsed, key.getStatus(), keyId, keyId == keyset.getPrimaryKeyId(), legacy));
        }
        // The list is made unmodifiable before the kind-18 constructor runs its FIPS checks on it.
        return new PluginHandler(Collections.unmodifiableList(list), new HashMap());
    }

    public static boolean isUsable(KeyStatusType keyStatusType) {
        // `ENABLED`, `DESTROYED` and `DISABLED` count as usable. `UNKNOWN_STATUS` and any
        // unrecognized value do not.
        switch (keyStatusType) {

            case ENABLED:
            case DESTROYED:
            case DISABLED:
                return true;
            default:
                return false;
        }
    }

    public static KeySerialization extractParams(final KeysetKey key) throws GeneralSecurityException {
        Integer n;
        // RAW keys carry no id requirement and are given null. Every other prefix type uses the
        // key's own id.
        if (key.getOutputPrefixType() == OutputPrefixType.RAW) {
            n = null;
        } else {
            n = key.getKeyId();
        }
        return KeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), n);
    }

    public PluginHandler(String str) {
        this.kind = 8;

        this.second = null;
        this.first = str;
    }

    /**
     * Keeps only top and bottom overlays, in input order, and drops any other value. Unknown
     * strings make `fromValue` throw `NoSuchFieldException`.
     */
    public static ArrayList parseSystemUiOverlays(final PluginHandler handler, final JSONArray array) throws NoSuchFieldException, JSONException {
        final ArrayList<PlatformChannel.SystemUiOverlay> list = new ArrayList<PlatformChannel.SystemUiOverlay>();
        for (int i = 0; i < array.length(); ++i) {
            final PlatformChannel.SystemUiOverlay overlay = PlatformChannel.SystemUiOverlay.fromValue(array.getString(i));
            switch (overlay) {

                case TOP_OVERLAYS: {
                    list.add(PlatformChannel.SystemUiOverlay.TOP_OVERLAYS);
                    break;
                }
                case BOTTOM_OVERLAYS: {
                    list.add(PlatformChannel.SystemUiOverlay.BOTTOM_OVERLAYS);
                    break;
                }
                default:
                    break;
            }
        }
        return list;
    }

    public static PlatformChannel.SystemUiMode parseSystemUiMode(final PluginHandler handler, final String s) throws NoSuchFieldException {
        final PlatformChannel.SystemUiMode value = PlatformChannel.SystemUiMode.fromValue(s);
        // `EDGE_TO_EDGE` and any value not listed here both map to `EDGE_TO_EDGE`.
        switch (value) {

            case LEAN_BACK: {
               return PlatformChannel.SystemUiMode.LEAN_BACK;
            }
            case IMMERSIVE: {
                return PlatformChannel.SystemUiMode.IMMERSIVE;
            }
            case IMMERSIVE_STICKY: {
                return PlatformChannel.SystemUiMode.IMMERSIVE_STICKY;
            }
            case EDGE_TO_EDGE:
            default: {
                return PlatformChannel.SystemUiMode.EDGE_TO_EDGE;
            }
        }
    }

    /**
     * Reads seven optional fields. For org.json, `isNull` is true for both a missing key and a
     * JSON null, so either case gives null. A present value of the wrong type throws
     * `JSONException`.
     */
    public static z3 parseUiOptions(final PluginHandler handler, final JSONObject jsonObject) throws NoSuchFieldException, JSONException {
        final String intKey = Hed77d8aa._se_v1("").intern();
        final boolean isNull = jsonObject.isNull(intKey);
        Integer intValue;
        if (!isNull) {
            intValue = jsonObject.getInt(intKey);
        }
        else {
            intValue = null;
        }
        final String brightnessKey = Hed77d8aa._se_v1("").intern();
        PlatformChannel.Brightness brightness;
        if (!jsonObject.isNull(brightnessKey)) {
            brightness = PlatformChannel.Brightness.fromValue(jsonObject.getString(brightnessKey));
        }
        else {
            brightness = null;
        }
        final String boolKey = Hed77d8aa._se_v1("").intern();
        Boolean boolValue;
        if (!jsonObject.isNull(boolKey)) {
            boolValue = jsonObject.getBoolean(boolKey);
        }
        else {
            boolValue = null;
        }
        final String secondIntKey = Hed77d8aa._se_v1("").intern();
        Integer secondInt;
        if (!jsonObject.isNull(secondIntKey)) {
            secondInt = jsonObject.getInt(secondIntKey);
        }
        else {
            secondInt = null;
        }
        final String secondBrightnessKey = Hed77d8aa._se_v1("").intern();
        PlatformChannel.Brightness secondBrightness;
        if (!jsonObject.isNull(secondBrightnessKey)) {
            secondBrightness = PlatformChannel.Brightness.fromValue(jsonObject.getString(secondBrightnessKey));
        }
        else {
            secondBrightness = null;
        }
        final String thirdIntKey = Hed77d8aa._se_v1("").intern();
        Integer thirdInt;
        if (!jsonObject.isNull(thirdIntKey)) {
            thirdInt = jsonObject.getInt(thirdIntKey);
        }
        else {
            thirdInt = null;
        }
        final String secondBoolKey = Hed77d8aa._se_v1("").intern();
        Boolean secondBool = null;
        if (!jsonObject.isNull(secondBoolKey)) {
            secondBool = jsonObject.getBoolean(secondBoolKey);
        }
        return new z3(intValue, brightness, boolValue, secondInt, secondBrightness, thirdInt, secondBool, 16);
    }

    /**
     * Puts the string under one fixed key, then adds the two int pairs through `putPair`, each
     * with its own pair of fixed keys.
     */
    public static HashMap buildStringMap(final String s, final int i, final int j, final int i2, final int j2) {
        final HashMap hashMap = new HashMap<>();
        hashMap.put(Hed77d8aa._se_v1("").intern(), s);
        BlobSizeFormatter.putPair(i, hashMap, Hed77d8aa._se_v1("").intern(), j, Hed77d8aa._se_v1("").intern());
        BlobSizeFormatter.putPair(i2, hashMap, Hed77d8aa._se_v1("").intern(), j2, Hed77d8aa._se_v1("").intern());
        return hashMap;
    }

    /**
     * Writes one key object as a proto key with the given status and id. It throws when `key.a()`
     * returns a non-null value that differs from `n`.
     */
    public static KeysetKey buildKeyProto(final c7_2 key, final KeyStatusType keyStatusType, final int n) throws GeneralSecurityException {
        final KeySerialization serialization = (KeySerialization) SerializationRegistry.INSTANCE.serializeKey(key);
        final Integer idRequirement = key.a();
        if (idRequirement != null && idRequirement.intValue() != n) {
            throw new GeneralSecurityException(Hed77d8aa._se_v1("").intern());
        }
        final e0_2 keyBuilder = KeysetKey.newBuilder();
        final KeyData.Builder dataBuilder = KeyData.newBuilder();
        final String typeUrl = serialization.typeUrl;
        // The type URL, value and material type all come from the registry's serialization of the
        // key.
        dataBuilder.setTypeUrl(typeUrl);
        final ByteString value = serialization.value;
        dataBuilder.setValue(value);
        final KeyData.KeyMaterialType materialType = serialization.materialType;
        dataBuilder.setKeyMaterialType(materialType);
        keyBuilder.f();
        KeysetKey.setKeyData((KeysetKey) keyBuilder.b, dataBuilder.build());
        keyBuilder.f();
        KeysetKey.setStatus((KeysetKey) keyBuilder.b, keyStatusType);
        keyBuilder.f();
        KeysetKey.setKeyId((KeysetKey) keyBuilder.b, n);
        final OutputPrefixType prefixType = serialization.prefixType;
        keyBuilder.f();
        // The prefix type also comes from the serialization, not from the caller.
        KeysetKey.setOutputPrefixType((KeysetKey) keyBuilder.b, prefixType);
        return (KeysetKey) keyBuilder.c();
    }
}
