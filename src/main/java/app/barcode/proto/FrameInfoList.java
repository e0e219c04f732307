/*
 * Holds a repeated list whose f1_2 array names FrameInfo.class, with the default instance
 * registered when the class loads and builders coming from ScanOptionsBuilder.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class FrameInfoList extends k0_2 implements y0_2 {
	private static final FrameInfoList DEFAULT_INSTANCE;
	/**
	 * Every new instance starts out pointing at the same e1_2.d list object rather than a list of
	 * its own.
	 */
	private q0_2 frames = e1_2.d;

	@Override
	public final Object m(int i, k0_2 argument) {
		switch (i - 1) {
			case 0:
				// No memo byte here, so the initialization query always gets 1.
				return Byte.valueOf((byte) 1);
			case 2:
				return new f1_2(DEFAULT_INSTANCE, Hed77d8aa._se_v1("").intern(), new Object[]{Hed77d8aa._se_v1("").intern(), FrameInfo.class});
			case 3:
				return new FrameInfoList();
			case 4:
				return new ScanOptionsBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}

		return null;
	}

	static {
		FrameInfoList frameInfoList = new FrameInfoList();

		DEFAULT_INSTANCE = frameInfoList;

		k0_2.h(FrameInfoList.class, frameInfoList);
	}
}
