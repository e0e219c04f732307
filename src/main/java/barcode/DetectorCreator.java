/*
 * Builds BarcodeScannerImpl instances by combining a detector looked up from DetectorFactory by
 * the scanner options, an executor from the provider, and a client whose tag depends on module
 * availability.
 */
package barcode;

import apkmanager.stringen.v1.Hed77d8aa;

import app.features.ProvidedService;
import app.features.ServiceKeyA;
import app.scanner.ScannerOptions;

import com.google.android.gms.internal.mlkit_vision_barcode.cg_2;

import java.util.concurrent.Executor;

public final class DetectorCreator {
    public final DetectorFactory detectorFactory;
    public final ServiceKeyA executorProvider;

    public DetectorCreator(DetectorFactory detectorFactory, ServiceKeyA executorProvider, ProvidedService clientProvider) {
        this.detectorFactory = detectorFactory;
        this.executorProvider = executorProvider;
    }

    /**
     * The detector comes from getOrCompute keyed by these options, and the client tag is picked
     * from two strings according to the cached isModuleAvailable result.
     */
    public final BarcodeScannerImpl createDetector(ScannerOptions options) {
        return new BarcodeScannerImpl(
            options,
            (MetricsBarcodeDetector) this.detectorFactory.getOrCompute(options),
            (Executor) this.executorProvider.provider.get(),
            cg_2.c(!BarcodeMappings.isModuleAvailable()
                    ? Hed77d8aa._se_v1("")
                    .intern()
                    : Hed77d8aa._se_v1("")
                    .intern())
        );
    }
}
