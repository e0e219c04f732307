/*
 * Obtains a barcode detector from a dynamically loaded module over binder calls and turns its
 * replies into result objects. isReady creates the remote detector lazily, either from a module
 * that reports a positive version or, failing that, after confirming the required modules are
 * available and requesting their install once if they are not. detectBarcodes makes sure a
 * detector exists, sends transaction code 1 once per detector, then sends each frame's metadata
 * and wrapped image with code 3. release sends code 2 and clears the detector, so the next
 * detection builds a new one. The four mutable fields are shared state between these methods.
 */
package barcode;

import app.availability.AvailabilityBase;
import app.bridge.MediaHelper;
import app.connection.Preconditions;
import app.convert.FrameConverter;
import app.device.ResultAdapter;
import app.dynamic.DynamicLoaderFactory;
import app.dynamic.ModuleLoader;
import app.features.FeatureArrayProvider;
import app.features.ModuleInstaller;
import app.image.ImageInput;
import app.moduleinstall.ModuleAvailabilityClient;
import app.scanner.ScannerOptions;
import app.remote.ObjectWrapper;
import app.tasks2.TaskExecutors;
import app.tasks2.TaskImpl;
import app.transport.AudioDeviceInfoRef;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import app.dynamic.DynamiteModule$LoadingException;
import com.google.android.gms.internal.mlkit_vision_barcode.eg_2;
import com.google.android.gms.internal.mlkit_vision_barcode.fg_2;
import com.google.android.gms.internal.mlkit_vision_barcode.gg_2;
import com.google.android.gms.internal.mlkit_vision_barcode.hg_2;
import com.google.android.gms.internal.mlkit_vision_barcode.r_2;
import com.google.android.gms.internal.mlkit_vision_barcode.rc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyu;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import unnamed.Helpers;

public final class RemoteBarcodeDetector implements BarcodeDetectorDelegate {
    /**
     * Guards the install request so it is sent at most once per instance; release never resets it,
     * so later unavailable checks only report and throw.
     */
    public boolean dependenciesRequested;
    /**
     * True when the detector came from the module found with a positive version; isReady returns
     * it, so false also means the shared-loader path was used.
     */
    public boolean dynamiteLoaded;
    /**
     * Set only after the code-1 call succeeds; release clears it so a recreated detector gets that
     * call again before its first frame.
     */
    public boolean initialized;
    public final Context context;
    public final ScannerOptions options;
    /**
     * Null until isReady succeeds and again after release; a non-null value makes isReady return
     * at once.
     */
    public eg_2 remoteDetector;
    public final zf metricLogger;
    /**
     * Two module names, iterated one by one on older Play services and resolved into features for
     * the availability check on newer ones.
     */
    public static final zzcs requiredModules = zzcs.zzh(Hed77d8aa._se_v1("").intern(),
            Hed77d8aa._se_v1("").intern());


    public RemoteBarcodeDetector(Context context, ScannerOptions barcodeScannerOptions, zf metricLogger) {
        this.context = context;
        this.options = barcodeScannerOptions;
        this.metricLogger = metricLogger;
    }

    // Loads the given dynamite module and asks its creator for a remote detector.
    public final eg_2 createDetector(DynamicLoaderFactory dynamicLoader, String moduleName, String className) throws RemoteException, DynamiteModule$LoadingException {
        Context context = this.context;
        // The loaded module may return no binder for the class, in which case creator stays null.
        IBinder binder = ModuleLoader.loadModule(context, dynamicLoader, moduleName).instantiateBinder(className);
        int i = gg_2.d;
        hg_2 creator = null;
        if (binder != null) {
            String descriptor = Hed77d8aa._se_v1("").intern();
            IInterface localInterface = binder.queryLocalInterface(descriptor);
            // A same-process binder exposes the interface directly; otherwise calls go through a
            // proxy that marshals parcels.
            creator = localInterface instanceof hg_2 ? (hg_2) localInterface : new fg_2(binder, descriptor, 1);
        }
        ObjectWrapper objectWrapper = new ObjectWrapper(context);
        // The options parcel carries the scanner's configured formats with the boolean argument
        // fixed at false.
        zzyd optionsParcel = new zzyd(this.options.formats, false);
        fg_2 creatorProxy = (fg_2) creator;
        Parcel data = creatorProxy.k();
        int i2 = r_2.a;
        data.writeStrongBinder(objectWrapper);
        // Writing 1 before a parcelable marks it as present, following the usual AIDL convention,
        // so the remote side reads the options that follow.
        data.writeInt(1);
        optionsParcel.writeToParcel(data, 0);
        // Transaction code 1 on the creator; the reply's first value is the detector binder, which
        // may be null.
        Parcel reply = creatorProxy.l(data, 1);
        IBinder detectorBinder = reply.readStrongBinder();
        eg_2 detector = null;
        if (detectorBinder != null) {
            String detectorDescriptor = Hed77d8aa._se_v1("").intern();
            IInterface localDetector = detectorBinder.queryLocalInterface(detectorDescriptor);
            detector = localDetector instanceof eg_2 ? (eg_2) localDetector : new eg_2(detectorBinder, detectorDescriptor, 1);
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return detector;
    }

    @Override
    public final boolean isReady() throws MlKitException {
        if (this.remoteDetector != null) {
            return this.dynamiteLoaded;
        }
        Context context = this.context;
        String remoteDetectorDynamiteModuleId = Hed77d8aa._se_v1("").intern();
        // A positive version means the module can be loaded directly through moduleCache, skipping
        // the availability check and install request.
        if (ModuleLoader.readVersionFromClass(context, remoteDetectorDynamiteModuleId) > 0) {
            this.dynamiteLoaded = true;
            try {
                this.remoteDetector = createDetector(ModuleLoader.moduleCache, remoteDetectorDynamiteModuleId, Hed77d8aa._se_v1("").intern());
            } catch (DynamiteModule$LoadingException e) {
                throw new MlKitException(Hed77d8aa._se_v1("").intern(), MlKitException.INTERNAL, e);
            } catch (RemoteException e2) {
                throw new MlKitException(Hed77d8aa._se_v1("").intern(), MlKitException.INTERNAL, e2);
            }
        } else {
            this.dynamiteLoaded = false;
            Feature[] featureArr = ModuleInstaller.EMPTY_FEATURES;
            boolean available = false;
            // Newer Play services are asked through the module install API; older ones load each module directly.
            if (AvailabilityBase.getVersionCode(context) >= 221500000) {
                Feature[] requiredFeatures = ModuleInstaller.resolveFeatures(requiredModules, ModuleInstaller.FALLBACK_FEATURES);
                try {
                    TaskImpl availabilityTask = new ModuleAvailabilityClient(context, ModuleAvailabilityClient.API, com.google.android.gms.common.api.b_2.k, com.google.android.gms.common.api.d_2.b).checkFeatures(new FeatureArrayProvider(requiredFeatures, 1));
                    MediaHelper mediaHelper = new MediaHelper(25);
                    availabilityTask.addOnFailureListener(TaskExecutors.mainExecutor, mediaHelper);
                    // Blocks until the availability task finishes; an ExecutionException or
                    // interruption is logged and leaves available false.
                    available = ((ModuleAvailabilityResponse) f0_2.await(availabilityTask)).areModulesAvailable();
                } catch (ExecutionException | InterruptedException e3) {
                    Log.e(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), e3);
                }
            } else {
                try {
                    // Every module must load; the first failure jumps to the catch, skipping the
                    // assignment that marks them available.
                    for (String moduleName : (List<String>) requiredModules) {
                        ModuleLoader.loadModule(context, ModuleLoader.sharedLock, moduleName);
                    }
                    available = true;
                } catch (DynamiteModule$LoadingException e4) {
                    // a missing module leaves the detector unavailable
                }
            }
            if (!available) {
                // remoteDetector is still null here, so a later isReady call repeats the whole
                // check and can succeed once the modules are installed.
                if (!this.dependenciesRequested) {
                    ModuleInstaller.requestInstall(context, zzcs.zzh(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()));
                    this.dependenciesRequested = true;
                }
                BarcodeMappings.reportEvent(this.metricLogger, zzrb.zzB);
                throw new MlKitException(Hed77d8aa._se_v1("").intern(), MlKitException.UNAVAILABLE);
            }
            try {
                // On this path dynamiteLoaded stays false, which is what isReady returns after
                // success.
                this.remoteDetector = createDetector(ModuleLoader.sharedLock, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
            } catch (DynamiteModule$LoadingException | RemoteException e5) {
                BarcodeMappings.reportEvent(this.metricLogger, zzrb.zzC);
                throw new MlKitException(Hed77d8aa._se_v1("").intern(), MlKitException.INTERNAL, e5);
            }
        }
        // The success event is reported on both creation paths but not on the early return for an
        // existing detector.
        BarcodeMappings.reportEvent(this.metricLogger, zzrb.zza);
        return this.dynamiteLoaded;
    }

    @Override
    public final ArrayList detectBarcodes(ImageInput frame) {
        try {
            int rowStride;
            FrameConverter imageUtils = FrameConverter.instance;
            ObjectWrapper objectWrapper = null;
            if (this.remoteDetector == null) {
                // isReady throws when modules are unavailable; that exception leaves through the
                // outer catch.
                isReady();
            }
            eg_2 detector = this.remoteDetector;
            Preconditions.checkNotNull(detector);
            if (!this.initialized) {
                try {
                    // Sent once per detector before the first frame; a failure leaves initialized
                    // false so the next frame tries again.
                    detector.m(detector.k(), 1);
                    this.initialized = true;
                } catch (RemoteException e) {
                    throw new MlKitException(Hed77d8aa._se_v1("").intern(), MlKitException.INTERNAL, e);
                }
            }
            int width = frame.width;
            // For YUV_420_888 the first plane's row stride is used, which can exceed the width
            // because of padding: a 640-pixel-wide frame whose plane stride is 704 sends 704,
            // while other formats send the width itself.
            if (frame.format == InputImage.IMAGE_FORMAT_YUV_420_888) {
                Image.Plane[] planes = frame.getPlanes();
                Preconditions.checkNotNull(planes);
                rowStride = planes[0].getRowStride();
            } else {
                rowStride = width;
            }
            // Frame metadata sent with every request: format, stride, height, the converted
            // rotation and the current elapsed-realtime timestamp.
            zzyu frameParcel = new zzyu(frame.format, rowStride, frame.height, rc_2.a(frame.rotation), SystemClock.elapsedRealtime());
            imageUtils.getClass();
            int format = frame.format;
            if (format != InputImage.IMAGE_FORMAT_BITMAP) {
                if (format != InputImage.IMAGE_FORMAT_NV21) {
                    if (format != InputImage.IMAGE_FORMAT_YUV_420_888) {
                        if (format != InputImage.IMAGE_FORMAT_YV12) {
                            throw new MlKitException(Helpers.formatInt(frame.format, Hed77d8aa._se_v1("").intern()), MlKitException.INVALID_ARGUMENT);
                        }
                        Preconditions.checkNotNull(null);
                        throw null;
                    }
                    // The image from the holder is wrapped when there is one; otherwise a wrapper
                    // around null is still sent.
                    if (frame.imageHolder != null) {
                        objectWrapper = new ObjectWrapper((Image) frame.imageHolder.image);
                    } else {
                        objectWrapper = new ObjectWrapper((Image) null);
                    }
                } else {
                    Preconditions.checkNotNull(null);
                    throw null;
                }
            } else {
                Bitmap bitmap = frame.bitmap;
                // Bitmap input must carry a bitmap; the wrapped bitmap is the image argument of
                // the detection call.
                Preconditions.checkNotNull(bitmap);
                objectWrapper = new ObjectWrapper(bitmap);
            }
            try {
                Parcel data = detector.k();
                int i3 = r_2.a;
                data.writeStrongBinder(objectWrapper);
                data.writeInt(1);
                frameParcel.writeToParcel(data, 0);
                // Transaction code 3 performs detection; the reply is a typed list of results,
                // read before the parcel is recycled.
                Parcel reply = detector.l(data, 3);
                ArrayList results = reply.createTypedArrayList(zzyb.CREATOR);
                reply.recycle();
                ArrayList arrayList = new ArrayList();
                Iterator it = results.iterator();
                while (it.hasNext()) {
                    // Each raw result is adapted and wrapped, so the returned list has one entry
                    // per detected barcode, in reply order, and is empty when nothing was found.
                    ResultAdapter resultAdapter = new ResultAdapter((zzyb) it.next(), 25);
                    arrayList.add(new AudioDeviceInfoRef(resultAdapter));
                }
                return arrayList;
            } catch (RemoteException e2) {
                throw new MlKitException(Hed77d8aa._se_v1("").intern(), MlKitException.INTERNAL, e2);
            }
        } catch (Throwable thrown) {
            // Routing every Throwable through sneakyThrow lets MlKitException escape even though
            // detectBarcodes declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void release() {
        eg_2 detector = this.remoteDetector;
        if (detector != null) {
            try {
                // Transaction code 2 is sent; a RemoteException is only logged, and the fields are
                // cleared either way so the next detection recreates the detector.
                detector.m(detector.k(), 2);
            } catch (RemoteException e) {
                Log.e(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), e);
            }
            this.remoteDetector = null;
            this.initialized = false;
        }
    }

    // Rethrows checked exceptions such as MlKitException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
