package com.google.android.gms.internal.mlkit_vision_barcode;

import android.os.IInterface;

/** The remote barcode detector creator. */
public interface hg_2 extends IInterface {
}
