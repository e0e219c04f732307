/*
 * Creates a MetricsBarcodeDetector for a given ScannerOptions. It first chooses a backend
 * delegate, either CallbackWrapper or RemoteBarcodeDetector, from the installed module version and
 * a version code. Creation goes through the createValue hook that DetectorCreator reaches via
 * getOrCompute.
 */
package barcode;

import android.content.Context;

import apkmanager.stringen.v1.Hed77d8aa;

import app.availability.AvailabilityBase;
import app.base.BaseHandler;
import app.dynamic.ModuleLoader;
import app.features.ProvidedService;
import app.scanner.ScannerOptions;

import com.google.android.gms.internal.mlkit_vision_barcode.cg_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;

public final class DetectorFactory extends BaseHandler {
    public final ProvidedService clientProvider;

    public DetectorFactory(ProvidedService clientProvider) {
        super(6);
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object createValue(Object obj) {
        ScannerOptions options = (ScannerOptions) obj;
        ProvidedService clientProvider = this.clientProvider;
        Context context = clientProvider.getContext();
        zf client =
            cg_2.c(!BarcodeMappings.isModuleAvailable()
                    ? Hed77d8aa._se_v1("")
                    .intern()
                    : Hed77d8aa._se_v1("")
                    .intern());
        BarcodeDetectorDelegate delegate;
        zzcs features = RemoteBarcodeDetector.requiredModules;
        // Unlike isModuleAvailable, this reads the module version fresh on every creation.
        if (
                ModuleLoader.readVersionFromClass(context, Hed77d8aa._se_v1("")
                        .intern())
                        <= 0
        ) {
            // CallbackWrapper is used only when the module version is zero or less and the version
            // code is below 204500000. For example, module version 0 with version code 204400000
            // gives CallbackWrapper, while module version 3 gives RemoteBarcodeDetector whatever
            // the version code is.
            if (AvailabilityBase.getVersionCode(context) < 204500000) {
                delegate = new CallbackWrapper(context, options, client);
            } else {
                delegate = new RemoteBarcodeDetector(context, options, client);
            }
        } else {
            delegate = new RemoteBarcodeDetector(context, options, client);
        }
        // The delegate and client are wrapped together, so every detection through this detector
        // is timed and logged.
        return new MetricsBarcodeDetector(clientProvider, options, delegate, client);
    }
}
