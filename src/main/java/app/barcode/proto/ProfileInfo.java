/*
 * Holds a key and content string pair as a message on k0_2, with the shifted-opcode dispatch in m,
 * a memo byte for initialization and a registered default that getDefaultInstance exposes.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ProfileInfo extends k0_2 implements y0_2 {
	private static final ProfileInfo DEFAULT_INSTANCE;
	private byte memoizedIsInitialized = 2;
	private int bitField0;
	private String key = "";
	private String content = "";

	public final String getKey() {
		return this.key;
	}

	public final String getContent() {
		return this.content;
	}

	@Override
	public final Object m(int i, k0_2 argument) {
		switch (i - 1) {
			case 0:
				return Byte.valueOf(this.memoizedIsInitialized);
			case 2:
				return new f1_2(DEFAULT_INSTANCE, Hed77d8aa._se_v1("").intern(), new Object[]{Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()});
			case 3:
				return new ProfileInfo();
			case 4:
				// The builder opcode returns the shared ScanOptionsBuilder wrapped around the
				// default, not a ProfileInfo-specific builder.
				return new ScanOptionsBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
		// The memo byte goes from 2 (unknown) to 0 for a null argument, or to 1 otherwise.
		this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;

		return null;
	}

	static {
		ProfileInfo profileInfo = new ProfileInfo();

		DEFAULT_INSTANCE = profileInfo;

		k0_2.h(ProfileInfo.class, profileInfo);
	}

	public static ProfileInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
