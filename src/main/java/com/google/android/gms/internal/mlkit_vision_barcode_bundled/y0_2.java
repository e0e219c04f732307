/*
 * Empty marker interface implemented by the message classes m_2, n_2 and o_2.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface y0_2 {
}
