/*
 * Gives one set of barcode getters over two result types. When kind is 25, each getter casts the
 * result to zzyb and calls the matching accessor; for any other kind, it reads the matching public
 * field of a Vision Barcode.
 */
package app.device;

import android.graphics.Point;

import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;
import com.google.android.gms.vision.barcode.Barcode;

// Barcode source over a module result: kind 25 the barcode module's parcel, else a Vision API barcode.
public final class ResultAdapter {
    private final Object result;
    private final int kind;

    /**
     * The kind must match the result's type: a zzyb result with any kind but 25, or a Barcode with
     * kind 25, throws ClassCastException on the first getter called.
     */
    public ResultAdapter(Object result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public int getFormat() {
        return kind == 25 ? ((zzyb) result).zza() : ((Barcode) result).format;
    }

    public int getValueType() {
        return kind == 25 ? ((zzyb) result).zzb() : ((Barcode) result).valueFormat;
    }

    public String getRawValue() {
        return kind == 25 ? ((zzyb) result).zzl() : ((Barcode) result).rawValue;
    }

    public String getDisplayValue() {
        return kind == 25 ? ((zzyb) result).zzm() : ((Barcode) result).displayValue;
    }

    public byte[] getRawBytes() {
        return kind == 25 ? ((zzyb) result).zzn() : ((Barcode) result).rawBytes;
    }

    public Point[] getCornerPoints() {
        return kind == 25 ? ((zzyb) result).zzo() : ((Barcode) result).cornerPoints;
    }
}
