/*
 * Runs barcode detection through a delegate and logs the outcome of every attempt that ends in a
 * result or an MlKitException. Each detect call tracks the image, asks the delegate for barcodes,
 * and then calls logMetrics. logMetrics sends two client events and, at most once per thirty
 * minutes, a telemetry record. The detected formats and value types are turned into zzrn and zzro
 * values through the BarcodeMappings tables. The static isFirstRun flag is shared by all
 * instances, so only the first successful detection in the process is reported as a first run.
 */
package barcode;

import android.content.Context;
import android.os.SystemClock;

import androidx.appcompat.widget.a_2;

import apkmanager.stringen.v1.Hed77d8aa;

import app.camerax.handler.TaggedHolder;
import app.connection.Preconditions;
import app.device.ClientApi;
import app.features.ImageDetector;
import app.features.ProvidedService;
import app.image.ImageInput;
import app.scanner.ScannerOptions;
import app.transport.AudioDeviceInfoRef;
import app.vision.FrameTracker;
import app.vision.ImageHelper;
import location.TelemetryClient;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.mlkit_vision_barcode.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.xf_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzro;
import com.google.mlkit.common.MlKitException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class MetricsBarcodeDetector extends ImageDetector {
    /**
     * Cleared after the first successful detect of any instance; failed detections leave it true.
     */
    public static boolean isFirstRun = true;
    public static final ImageHelper defaultCategory = ImageHelper.INSTANCE;
    public final ScannerOptions options;
    public final BarcodeDetectorDelegate delegate;
    public final zf client;
    /**
     * Chooses the event level in MetricsEventBuilder and the telemetry method key in logMetrics.
     */
    public boolean useLegacyEvent;

    /**
     * Its first element sends telemetry and its second holds the AtomicLong timestamp that gates
     * how often telemetry is sent.
     */
    public final ClientApi metricsLogger;

    /**
     * Every image passed to detect is given to this tracker, even if detection then fails.
     */
    public final FrameTracker inputTracker = new FrameTracker();

    public MetricsBarcodeDetector(ProvidedService provider, ScannerOptions options, BarcodeDetectorDelegate barcodeDetectorDelegate, zf client) {
        Preconditions.checkNotNullWithMessage(provider, Hed77d8aa._se_v1("")
                .intern());
        this.options = options;
        this.delegate = barcodeDetectorDelegate;
        this.client = client;
        Context context = provider.getContext();
        this.metricsLogger = new ClientApi(context, 25);
    }

    @Override
    public final synchronized List detect(ImageInput image) throws MlKitException {
        ArrayList detectBarcodes;
        FrameTracker tracker = this.inputTracker;
        // The start time is taken before tracking, so the logged latency includes the tracker
        // call.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        tracker.track(image);
        zzrb result;
        try {
            detectBarcodes = this.delegate.detectBarcodes(image);
            result = zzrb.zza;
        } catch (MlKitException exception) {
            // UNAVAILABLE errors are logged as zzrb.zzk and all other MlKitExceptions as
            // zzrb.zzab, with no result list, before the exception is rethrown. Other exception
            // types skip logging.
            logMetrics(exception.getErrorCode() == MlKitException.UNAVAILABLE ? zzrb.zzk : zzrb.zzab, elapsedRealtime, image, null);
            throw exception;
        }
        logMetrics(result, elapsedRealtime, image, detectBarcodes);
        // Cleared only after logging, so the first successful run is still reported with
        // isFirstRun true.
        isFirstRun = false;
        return detectBarcodes;
    }

    public final void logMetrics(zzrb result, long startTime, ImageInput image, List list) {
        a_2 formats = new a_2();
        a_2 types = new a_2();
        if (list != null) {
            for (AudioDeviceInfoRef barcode : (List<AudioDeviceInfoRef>) list) {
                int format = barcode.source.getFormat();
                // Formats above 4096 or equal to 0 become -1. Other codes that are not single
                // bits, such as 3, also end up as zzrn.zza through the null check below.
                if (format > 4096 || format == 0) {
                    format = -1;
                }
                zzrn formatValue = (zzrn) BarcodeMappings.formatMap.get(format);
                // SparseArray returns null for missing keys, including negative codes other than
                // -1.
                if (formatValue == null) {
                    formatValue = zzrn.zza;
                }
                formats.add(formatValue);
                int valueType = barcode.source.getValueType();
                // Type codes outside 0 to 12 fall back to zzro.zza.
                zzro typeValue = (zzro) BarcodeMappings.typeMap.get(valueType);
                if (typeValue == null) {
                    typeValue = zzro.zza;
                }
                types.add(typeValue);
            }
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        // MetricsEventBuilder holds the collected data, and its zza method builds the event under
        // zzrc.zzj.
        this.client.b(
            new MetricsEventBuilder(this, elapsedRealtime, result, formats, types, image), zzrc.zzj
        );
        // A second, separate event of type r0_2 carries the result, the first-run flag, the
        // requested formats, and the detected formats and types. It is sent through execute with a
        // TaggedHolder callback.
        q0_2 details = new q0_2();
        details.a = result;
        details.b = isFirstRun;
        details.c = BarcodeMappings.buildFormats(this.options);
        details.d = formats.build();
        details.e = types.build();
        r0_2 event = new r0_2(details);
        TaggedHolder callback = new TaggedHolder(this, 18);
        zf client = this.client;
        zzrc eventName = zzrc.zzbe;
        com.google.mlkit.common.sdkinternal.a_2.c().execute(
            new xf_2(client, eventName, event, elapsedRealtime, callback)
        );
        long currentTimeMillis = System.currentTimeMillis();
        boolean legacy = this.useLegacyEvent;
        // The wall-clock start is derived from the monotonic duration; for example, a 40 ms run
        // ending at 1000040 gives a start of 1000000.
        long startMillis = currentTimeMillis - elapsedRealtime;
        ClientApi clientApi = this.metricsLogger;
        // 24301 is used normally and 24302 when useLegacyEvent is set.
        int methodKey = !legacy ? 24301 : 24302;
        int resultCode = result.zza();
        // Locking clientApi makes the timestamp check and the telemetry call one step for every
        // logger that shares this object.
        synchronized (clientApi) {
            AtomicLong lastLogTime = (AtomicLong) clientApi.second;
            long now = SystemClock.elapsedRealtime();
            // Telemetry is sent when no timestamp has been recorded (-1) or when more than 30
            // minutes have passed. This method only reads the timestamp; the current time is
            // passed to the failure listener.
            if (lastLogTime.get() == -1L
                    || now - lastLogTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
                ((TelemetryClient) clientApi.first).logTelemetry(
                        new TelemetryData(
                                0,
                                Arrays.asList(new MethodInvocation[]{
                                        new MethodInvocation(
                                                methodKey,
                                                resultCode,
                                                0,
                                                startMillis,
                                                currentTimeMillis,
                                                null,
                                                null,
                                                0,
                                                -1
                                        )
                                })
                        )
                ).addOnFailureListener(
                        new androidx.recyclerview.widget.c_2(
                                clientApi, now, 1
                        )
                );
            }
        }
    }
}
