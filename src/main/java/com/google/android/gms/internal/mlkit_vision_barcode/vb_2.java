/*
 * Flattens a scanned barcode into a string-keyed map for the scanner's listener, with five
 * entries: format, value type, raw value, display value and raw bytes.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import app.device.ResultAdapter;
import app.transport.AudioDeviceInfoRef;

import java.util.HashMap;
import java.util.Map;

/** A scanned barcode as the map sent to the scanner's listener. */
public final class vb_2 {
    private vb_2() {
    }

    public static Map<String, Object> b(AudioDeviceInfoRef barcode) {
        // Every value is read from the barcode's wrapped source result, not from the barcode
        // object itself.
        ResultAdapter source = barcode.source;
        Map<String, Object> map = new HashMap<>();
        map.put("format", source.getFormat());
        map.put("type", source.getValueType());
        map.put("rawValue", source.getRawValue());
        map.put("displayValue", source.getDisplayValue());
        map.put("rawBytes", source.getRawBytes());
        return map;
    }
}
