/*
 * Each instance fills values once, from fa_2.a called on GlUtils.identityMatrix.
 */
package app.geometry;

import app.gl.GlUtils;

import com.google.android.gms.internal.mlkit_vision_barcode.fa_2;

public abstract class FloatHolder {

    public final float[] values = fa_2.a(GlUtils.identityMatrix);
}
