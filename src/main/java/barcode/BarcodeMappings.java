/*
 * Holds static lookup tables that turn integer barcode format and value-type codes into zzrn, zzro
 * and zzvw values for logging, plus a cached check for whether the barcode module is present.
 * MetricsBarcodeDetector.logMetrics looks up formatMap and typeMap once per detected barcode.
 * BarcodeScannerImpl, MetricsBarcodeDetector and MetricsEventBuilder call buildFormats to describe
 * the requested formats in their events. The scanner, the creator and the factory all consult
 * isModuleAvailable, so its first answer steers their later branches for as long as the static
 * cache lives.
 */
package barcode;

import android.content.Context;
import android.util.SparseArray;

import androidx.appcompat.widget.a_2;

import apkmanager.stringen.v1.Hed77d8aa;

import app.device.ValueHolder;
import app.dynamic.ModuleLoader;
import app.features.ProvidedService;
import app.scanner.ScannerOptions;
import app.pairs.PairStore;

import com.google.android.gms.internal.mlkit_vision_barcode.qf_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzro;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvw;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BarcodeMappings {
    /**
     * Keys are -1 plus the single-bit codes 1 through 4096. Callers map codes that are not keys to
     * zzrn.zza, the same value that -1 holds.
     */
    public static final SparseArray<zzrn> formatMap = new SparseArray<>();
    /**
     * Covers value types 0 to 12 only; logMetrics maps any other type to zzro.zza, the value
     * stored for 0.
     */
    public static final SparseArray<zzro> typeMap = new SparseArray<>();
    /**
     * Stays null until the first isModuleAvailable call, then holds that call's answer.
     */
    public static final AtomicReference<Boolean> availability = new AtomicReference<>();
    /**
     * Unlike formatMap this has no -1 entry, so an empty formats mask in buildFormats yields
     * exactly these 13 values.
     */
    public static final HashMap<Integer, zzvw> formatFlags;

    static {
        formatMap.put(-1, zzrn.zza);
        formatMap.put(1, zzrn.zzb);
        formatMap.put(2, zzrn.zzc);
        formatMap.put(4, zzrn.zzd);
        formatMap.put(8, zzrn.zze);
        formatMap.put(16, zzrn.zzf);
        formatMap.put(32, zzrn.zzg);
        formatMap.put(64, zzrn.zzh);
        formatMap.put(128, zzrn.zzi);
        formatMap.put(256, zzrn.zzj);
        formatMap.put(512, zzrn.zzk);
        formatMap.put(1024, zzrn.zzl);
        formatMap.put(2048, zzrn.zzm);
        formatMap.put(4096, zzrn.zzn);

        typeMap.put(0, zzro.zza);
        typeMap.put(1, zzro.zzb);
        typeMap.put(2, zzro.zzc);
        typeMap.put(3, zzro.zzd);
        typeMap.put(4, zzro.zze);
        typeMap.put(5, zzro.zzf);
        typeMap.put(6, zzro.zzg);
        typeMap.put(7, zzro.zzh);
        typeMap.put(8, zzro.zzi);
        typeMap.put(9, zzro.zzj);
        typeMap.put(10, zzro.zzk);
        typeMap.put(11, zzro.zzl);
        typeMap.put(12, zzro.zzm);

        formatFlags = new HashMap<>();
        formatFlags.put(1, zzvw.zzb);
        formatFlags.put(2, zzvw.zzc);
        formatFlags.put(4, zzvw.zzd);
        formatFlags.put(8, zzvw.zze);
        formatFlags.put(16, zzvw.zzf);
        formatFlags.put(32, zzvw.zzg);
        formatFlags.put(64, zzvw.zzh);
        formatFlags.put(128, zzvw.zzi);
        formatFlags.put(256, zzvw.zzj);
        formatFlags.put(512, zzvw.zzk);
        formatFlags.put(1024, zzvw.zzl);
        formatFlags.put(2048, zzvw.zzm);
        formatFlags.put(4096, zzvw.zzn);
    }

    /**
     * Only the first call reaches ModuleLoader; later calls return the stored Boolean, so a module
     * that appears or disappears later is not noticed.
     */
    public static boolean isModuleAvailable() {
        AtomicReference<Boolean> cached = availability;
        if (cached.get() != null) {
            return cached.get().booleanValue();
        }
        Context context = ProvidedService.getInstance().getContext();
        // touches CameraHolder so its static state is initialised
        zzcs features = RemoteBarcodeDetector.requiredModules;
        // Any version above zero counts as available; zero or a negative result counts as absent.
        boolean available = ModuleLoader.readVersionFromClass(context, Hed77d8aa._se_v1("")
                .intern()) > 0;
        cached.set(Boolean.valueOf(available));
        return available;
    }

    /**
     * Turns the options' formats bitmask into a list of zzvw values. For example formats 257 (1 |
     * 256) keeps the entries for keys 1 and 256. Order follows HashMap iteration, not bit order.
     */
    public static qf_2 buildFormats(ScannerOptions options) {
        int flags = options.formats;
        a_2 builder = new a_2();
        if (flags == 0) {
            // no formats requested: report every known format
            Collection<zzvw> values = formatFlags.values();
            int size = builder.size;
            builder.ensureCapacity(values.size() + size);
            // Both branches add every value one by one; they differ only in how the collection is
            // walked.
            if (values instanceof zzcn) {
                for (zzvw value : values) builder.add(value);
            } else {
                Iterator<zzvw> iterator = values.iterator();
                while (iterator.hasNext()) {
                    builder.add(iterator.next());
                }
            }
        } else {
            // A key is kept when its bit overlaps the mask, so bits above 4096 in the mask are
            // ignored.
            for (Map.Entry<Integer, zzvw> entry : formatFlags.entrySet()) {
                if ((entry.getKey().intValue() & flags) != 0) {
                    builder.add(entry.getValue());
                }
            }
        }
        // The built list goes into a fresh ValueHolder created with 21, which qf_2 then wraps.
        ValueHolder holder = new ValueHolder(21);
        holder.value = builder.build();
        return new qf_2(holder);
    }

    /**
     * Wraps the event in a PairStore tagged 24 and sends it through the client under zzrc.zzm.
     */
    public static void reportEvent(zf client, zzrb event) {
        client.b(new PairStore(event, 24), zzrc.zzm);
    }
}
