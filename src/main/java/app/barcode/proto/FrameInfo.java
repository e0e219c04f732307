/*
 * Holds a byte payload, starting as zzdf.zzb, and an int index, with no accessors of its own; m
 * serves the opcodes and the static block creates and registers the default.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class FrameInfo extends k0_2 implements y0_2 {
	private static final FrameInfo DEFAULT_INSTANCE;
	private int bitField0;
	private zzdf payload = zzdf.zzb;
	private int index;

	@Override
	public final Object m(int i, k0_2 argument) {
		switch (i - 1) {
			case 0:
				// With no memo byte, the initialization query always answers 1, and the
				// fall-through below stores nothing and returns null.
				return Byte.valueOf((byte) 1);
			case 2:
				return new f1_2(DEFAULT_INSTANCE, Hed77d8aa._se_v1("").intern(), new Object[]{Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()});
			case 3:
				return new FrameInfo();
			case 4:
				return new ScanOptionsBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}

		return null;
	}

	static {
		FrameInfo frameInfo = new FrameInfo();

		DEFAULT_INSTANCE = frameInfo;

		k0_2.h(FrameInfo.class, frameInfo);
	}
}
