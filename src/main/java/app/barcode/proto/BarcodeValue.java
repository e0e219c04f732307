/*
 * Holds a name and value string pair as a message on k0_2, with the same shifted-opcode dispatch
 * in m as BarcodeRecord. A default instance is created and registered when the class loads. Both
 * getters return empty strings until the fields are filled.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class BarcodeValue extends k0_2 implements y0_2 {
	private static final BarcodeValue DEFAULT_INSTANCE;
	private int bitField0;
	private byte memoizedIsInitialized = 2;
	private String name = "";
	private String value = "";

	@Override
	public final Object m(int i, k0_2 argument) {
		switch (i - 1) {
			case 0:
				return Byte.valueOf(this.memoizedIsInitialized);
			case 2:
				return new f1_2(DEFAULT_INSTANCE, Hed77d8aa._se_v1("").intern(), new Object[]{Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()});
			case 3:
				return new BarcodeValue();
			case 4:
				return new ScanOptionsBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
		// Reached for m(2) and any opcode without a case: a null argument stores 0 in the memo
		// byte and anything else stores 1; before that the byte reads 2.
		this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;

		return null;
	}

	public final String getName() {
		return this.name;
	}

	public final String getValue() {
		return this.value;
	}

	static {
		BarcodeValue barcodeValue = new BarcodeValue();

		DEFAULT_INSTANCE = barcodeValue;

		k0_2.h(BarcodeValue.class, barcodeValue);
	}

	public static BarcodeValue getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
