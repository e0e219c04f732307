// Stand-in for the Play services Vision API barcode result (play-services-vision, not served).
package com.google.android.gms.vision.barcode;

import android.graphics.Point;

public class Barcode {
    public static final int TEXT = 7;
    public static final int URL = 8;

    public int format;
    public int valueFormat;
    public String rawValue;
    public String displayValue;
    public byte[] rawBytes;
    public Point[] cornerPoints;
}
