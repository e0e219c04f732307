/*
 * A barcode scanner that accepts images, rejects them when the scanner is closed or the image is
 * too small, and otherwise queues detection on the shared executor. The MetricsBarcodeDetector
 * passed in does the actual detection, and the executor runs it. While constructing, the scanner
 * sends one event describing the requested formats and whether the module is available. process
 * and close lock the same monitor, so closing cannot interleave with the closed check and the
 * queueing of a task.
 */
package barcode;

import apkmanager.stringen.v1.Hed77d8aa;

import app.camera.MediaHelper;
import event.EventBuilder;
import app.features.ModuleInstaller;
import app.image.ImageInput;
import app.scanner.Scanner;
import app.scanner.ScannerOptions;
import app.tasks.CancellationToken;
import app.tasks2.TaskImpl;
import app.transport.TransportHandler;
import app.vision.DetectionCallable;
import app.vision.VisionProcessorBase;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_barcode.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.tb_2;
import com.google.android.gms.internal.mlkit_vision_barcode.vf_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Executor;

public final class BarcodeScannerImpl extends VisionProcessorBase implements Scanner {
    /**
     * A formats mask of 0, which buildFormats treats as all formats.
     */
    public static final ScannerOptions DEFAULT_OPTIONS = new ScannerOptions(0);
    /**
     * Fixed at construction; it decides both the event level and which features the scanner asks
     * for.
     */
    public final boolean available;

    public BarcodeScannerImpl(ScannerOptions options, MetricsBarcodeDetector metricsBarcodeDetector, Executor executor, zf client) {
        super(metricsBarcodeDetector, executor);
        this.available = BarcodeMappings.isModuleAvailable();
        q0_2 details = new q0_2();
        details.c = BarcodeMappings.buildFormats(options);
        tb_2 event = new tb_2(details);
        EventBuilder clientSettings = new EventBuilder(0);
        // zzra.zzc is chosen when the module is present, zzra.zzb when it is not.
        clientSettings.level = this.available ? zzra.zzc : zzra.zzb;
        clientSettings.event = event;
        TransportHandler handler = new TransportHandler(clientSettings, 1);
        zzrc eventName = zzrc.zzk;
        String clientTag = client.c();
        // The vf_2 task gets the client, the handler, event name zzrc.zzk and the client's tag,
        // and is handed to execute, so the construction event is sent off the constructing thread.
        com.google.mlkit.common.sdkinternal.a_2.c().execute(new vf_2(client, handler, eventName, clientTag, 0));
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        // When the module is absent the scanner asks for PRIMARY_FEATURE alone; when present it
        // asks for nothing.
        return this.available ? ModuleInstaller.EMPTY_FEATURES : new Feature[]{ModuleInstaller.PRIMARY_FEATURE};
    }

    @Override
    public final synchronized void close() {
        super.close();
    }

    public final TaskImpl process(ImageInput image) {
        TaskImpl task;
        synchronized (this) {
            // A closed scanner returns an already failed task with UNAVAILABLE instead of
            // throwing.
            if (this.closed.get()) {
                task = f0_2.forException(new MlKitException(Hed77d8aa._se_v1("")
                        .intern(), MlKitException.UNAVAILABLE));
            } else if (image.width >= 32 && image.height >= 32) {
                task = this.taskQueue.submit(this.executor, new DetectionCallable(this, 0, image),
                        (CancellationToken) this.cancellationSource.token);
            } else {
                task = f0_2.forException(new MlKitException(Hed77d8aa._se_v1("")
                        .intern(), MlKitException.INVALID_ARGUMENT));
            }
        }
        int width = image.width;
        int height = image.height;
        // The MediaHelper step is chained outside the lock onto whichever task was chosen, using
        // the dimensions read from the input image.
        return task.onSuccessTask(new MediaHelper(this, width, height));
    }
}
