/*
 * Builder over g0_2 that only hands the given message to its superclass and adds no behaviour.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ResultBuilder extends g0_2 implements y0_2 {
	public ResultBuilder(k0_2 message) {
		super(message);
	}
}
