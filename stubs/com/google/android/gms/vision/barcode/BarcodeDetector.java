// Stand-in for the Play services Vision API barcode detector (its module runs in Play services, not here):
// decodes frames for real with ZXing and answers as the module does.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDetector {
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean released;

    private BarcodeDetector(int formats) {
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (formats == 0 || (formats & (1 << i)) != 0) {
                wanted.add(FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /**
     * Here operational only means not yet released; the Vision API's answer instead depends on its
     * detector files being available on the device.
     */
    public boolean isOperational() {
        return !released;
    }

    public SparseArray<Barcode> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        SparseArray<Barcode> out = new SparseArray<>();
        if (released) {
            return out;
        }
        Frame.Metadata m = frame.getMetadata();
        LuminanceSource source;
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        } else {
            ByteBuffer data = frame.getGrayscaleImageData();
            byte[] bytes = new byte[data.remaining()];
            data.duplicate().get(bytes);
            source = new PlanarYUVLuminanceSource(bytes, m.getWidth(), m.getHeight(), 0, 0, m.getWidth(), m.getHeight(), false);
        }
        Result[] results;
        try {
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            results = new GenericMultipleBarcodeReader(reader).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return out;
        }
        for (int i = 0; i < results.length; i++) {
            out.append(i, toBarcode(results[i]));
        }
        return out;
    }

    private static Barcode toBarcode(Result r) {
        Barcode b = new Barcode();
        int index = java.util.Arrays.asList(FORMATS).indexOf(r.getBarcodeFormat());
        b.format = index < 0 ? 0 : 1 << index;
        b.rawValue = r.getText();
        b.displayValue = r.getText();
        b.rawBytes = r.getRawBytes() != null ? r.getRawBytes() : r.getText().getBytes(StandardCharsets.UTF_8);
        String lower = r.getText().toLowerCase(java.util.Locale.ROOT);
        // Only URL and TEXT are told apart here, whereas the Vision API also reports types such as
        // email, phone, Wi-Fi and product codes, along with their parsed fields.
        b.valueFormat = lower.startsWith("http://") || lower.startsWith("https://") ? Barcode.URL : Barcode.TEXT;
        ResultPoint[] points = r.getResultPoints();
        b.cornerPoints = new Point[points == null ? 0 : points.length];
        for (int i = 0; i < b.cornerPoints.length; i++) {
            b.cornerPoints[i] = new Point((int) points[i].getX(), (int) points[i].getY());
        }
        return b;
    }

    public void release() {
        released = true;
    }

    public static class Builder {
        private int formats;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
