/*
 * Holds one record as a message on k0_2: a label, an id, a format code and an enabled flag. The
 * runtime works with it through the opcode dispatch in m. One default instance is created and
 * registered when the class loads. getFormat turns the stored code into a 1-based result.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class BarcodeRecord extends k0_2 implements y0_2 {
	private static final BarcodeRecord DEFAULT_INSTANCE;
	private int bitField0;
	private byte memoizedIsInitialized = 2;
	private String label = "";
	private String id = "";
	private int format;
	private boolean enabled;

	@Override
	public final Object m(int i, k0_2 argument) {
		// The opcode is shifted down by one. So m(1) reads the memo byte, m(3) builds the f1_2
		// object, m(4) makes a new empty record, m(5) a builder and m(6) returns the default. m(2)
		// and unknown opcodes fall through to the initialization store.
		switch (i - 1) {
			case 0:
				return Byte.valueOf(this.memoizedIsInitialized);
			case 2:
				return new f1_2(DEFAULT_INSTANCE, Hed77d8aa._se_v1("").intern(), new Object[]{Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), BarcodeFormatVerifier.ONE, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()});
			case 3:
				return new BarcodeRecord();
			case 4:
				return new ScanOptionsBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
		// The memo byte starts at 2, meaning not yet known; a null argument stores 0 and any other
		// stores 1.
		this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;

		return null;
	}

	public final String getLabel() {
		return this.label;
	}

	public final String getId() {
		return this.id;
	}

	// Stored values 0..4 map to 1..5; anything else maps to 1.
	public final int getFormat() {
		switch (this.format) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
		}
		// This fallback equals the result for a stored 0, so callers cannot tell an unknown code
		// from 0.
		return 1;
	}

	static {
		BarcodeRecord barcodeRecord = new BarcodeRecord();

		DEFAULT_INSTANCE = barcodeRecord;

		k0_2.h(BarcodeRecord.class, barcodeRecord);
	}

	public static BarcodeRecord getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
