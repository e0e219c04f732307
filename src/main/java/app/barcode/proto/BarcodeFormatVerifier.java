/*
 * Decides whether an integer is accepted, with the rule chosen by the instance's value; the five
 * shared constants are what the messages here put in their f1_2 arrays, ZERO in ScanOptions and
 * ONE in BarcodeRecord.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode.yc_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zc_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class BarcodeFormatVerifier implements n0_2 {
	public static final BarcodeFormatVerifier ZERO;
	public static final BarcodeFormatVerifier ONE;
	public static final BarcodeFormatVerifier TWO;
	public static final BarcodeFormatVerifier THREE;
	public static final BarcodeFormatVerifier FOUR;
	public final int value;

	public BarcodeFormatVerifier(int value) {
		this.value = value;
	}

	@Override
	public final boolean a(int number) {
		// Values 2 and 3 accept any number for which yc_2.a or zc_2.a returns nonzero; FOUR and
		// any other value fall through to the 0..2 rule below, so FOUR acts like ZERO, e.g. a(3)
		// is false for both.
		switch (this.value) {
			case 0:
				return (number == 0 || number == 1 || number == 2);
			case 1:
				return (number == 0 || number == 1 || number == 2 || number == 3 || number == 4);
			case 2:
				return (yc_2.a(number) == 0) ? false : true;
			case 3:
				return (zc_2.a(number) == 0) ? false : true;
		}
		return (number == 0 || number == 1 || number == 2);
	}

	static {
		ZERO = new BarcodeFormatVerifier(0);
		ONE = new BarcodeFormatVerifier(1);
		TWO = new BarcodeFormatVerifier(2);
		THREE = new BarcodeFormatVerifier(3);
		FOUR = new BarcodeFormatVerifier(4);
	}
}
