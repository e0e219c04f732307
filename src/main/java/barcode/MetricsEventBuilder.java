/*
 * Holds one detection's result and builds its client event on demand, through the zza method that
 * the client calls after logMetrics passes it this object. The event combines inference details
 * (latency, result, first-run flag), the requested and detected formats and value types, and an
 * image description made of a zzqi format value and an estimated byte size. The level comes from
 * the owner's useLegacyEvent flag.
 */
package barcode;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.appcompat.widget.a_2;

import com.google.android.gms.internal.mlkit_vision_barcode.db_2;
import com.google.android.gms.internal.mlkit_vision_barcode.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.tb_2;
import com.google.android.gms.internal.mlkit_vision_barcode.yf_2;
import com.google.android.gms.internal.mlkit_vision_barcode.za_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzqi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.mlkit.vision.common.InputImage;

import app.connection.Preconditions;
import app.device.ClientApi;
import event.EventBuilder;
import app.image.ImageInput;
import app.transport.TransportHandler;

public final class MetricsEventBuilder implements yf_2 {
    public final long elapsedTime;
    public final zzrb eventType;
    public final MetricsBarcodeDetector owner;
    /**
     * Despite the names, this and typeCounts hold one zzrn or zzro entry per detected barcode, in
     * detection order, not counts.
     */
    public final a_2 formatCounts;
    public final a_2 typeCounts;
    public final ImageInput image;

    public MetricsEventBuilder(MetricsBarcodeDetector metricsBarcodeDetector, long elapsedTime, zzrb eventType, a_2 formatCounts, a_2 typeCounts, ImageInput image) {
        this.owner = metricsBarcodeDetector;
        this.elapsedTime = elapsedTime;
        this.eventType = eventType;
        this.formatCounts = formatCounts;
        this.typeCounts = typeCounts;
        this.image = image;
    }

    @Override
    public final TransportHandler zza() {
        MetricsBarcodeDetector metricsBarcodeDetector = this.owner;
        long elapsed = this.elapsedTime;
        zzrb eventType = this.eventType;
        a_2 formats = this.formatCounts;
        a_2 types = this.typeCounts;
        ImageInput image = this.image;
        q0_2 details = new q0_2();
        q0_2 inference = new q0_2();
        // Masking with Long.MAX_VALUE clears the sign bit, so the stored latency is never
        // negative.
        inference.c = elapsed & Long.MAX_VALUE;
        inference.a = eventType;
        inference.b = MetricsBarcodeDetector.isFirstRun;
        inference.e = inference.d = Boolean.TRUE;
        details.a = new db_2(inference);
        details.c = BarcodeMappings.buildFormats(metricsBarcodeDetector.options);
        details.d = formats.build();
        details.e = types.build();
        int imageFormat = image.format;
        MetricsBarcodeDetector.defaultCategory.getClass();
        int format = image.format;
        int allocationByteCount;
        // For bitmaps the size is the bitmap's allocation byte count; the bitmap must be non-null.
        if (format == InputImage.IMAGE_FORMAT_BITMAP) {
            Bitmap bitmap = image.bitmap;
            Preconditions.checkNotNull(bitmap);
            allocationByteCount = bitmap.getAllocationByteCount();
        } else {
            if (format == InputImage.IMAGE_FORMAT_NV21 || format == InputImage.IMAGE_FORMAT_YV12) {
                Preconditions.checkNotNull(null);
                throw null;
            }
            // Formats other than bitmap, NV21, YV12 and YUV_420_888 are reported with size 0.
            if (format != InputImage.IMAGE_FORMAT_YUV_420_888) {
                allocationByteCount = 0;
            } else {
                Image.Plane[] planes = image.getPlanes();
                Preconditions.checkNotNull(planes);
                // The size is estimated as 1.5 times the first plane's buffer limit, for example
                // 307200 bytes gives 460800.
                allocationByteCount = planes[0].getBuffer().limit() * 3 / 2;
            }
        }
        ClientApi imageInfo = new ClientApi(24, '\0');
        // Bitmap maps to zzg, YUV_420_888 to zze, YV12 to zzd, NV16 to zzb, NV21 to zzc, and any
        // other format to zza.
        imageInfo.first = imageFormat != InputImage.IMAGE_FORMAT_BITMAP
                ? imageFormat != InputImage.IMAGE_FORMAT_YUV_420_888 ? imageFormat != InputImage.IMAGE_FORMAT_YV12 ? imageFormat != ImageFormat.NV16 ? imageFormat != InputImage.IMAGE_FORMAT_NV21 ? zzqi.zza : zzqi.zzc : zzqi.zzb : zzqi.zzd
                : zzqi.zze : zzqi.zzg;
        // Clearing the sign bit keeps the reported size non-negative even if the int arithmetic
        // above overflowed.
        imageInfo.second = 0x7fffffff & allocationByteCount;
        details.b = new za_2(imageInfo);
        EventBuilder clientSettings = new EventBuilder(0);
        // This uses the same level choice as the BarcodeScannerImpl constructor, but keyed on
        // useLegacyEvent instead of module availability.
        clientSettings.level = metricsBarcodeDetector.useLegacyEvent ? zzra.zzc : zzra.zzb;
        clientSettings.event = new tb_2(details);
        return new TransportHandler(clientSettings, 0);
    }
}
