/*
 * Holds a width and height with presence bits. Instances are made through newBuilder and filled by
 * the static setters. The getters read the plain fields, so a side that was never set reads 0.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ImageSize extends k0_2 implements y0_2 {
	private static final ImageSize DEFAULT_INSTANCE;
	private byte memoizedIsInitialized = 2;
	private int bitField0;
	private int width;
	private int height;

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	@Override
	public final Object m(int i, k0_2 argument) {
		switch (i - 1) {
			case 0:
				return Byte.valueOf(this.memoizedIsInitialized);
			case 2:
				return new f1_2(DEFAULT_INSTANCE, Hed77d8aa._se_v1("").intern(), new Object[]{Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()});
			case 3:
				return new ImageSize();
			case 4:
				return new ImageSizeBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
		this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;

		return null;
	}

	static {
		ImageSize obj = new ImageSize();

		DEFAULT_INSTANCE = obj;

		k0_2.h(ImageSize.class, obj);
	}

	public static ImageSizeBuilder newBuilder() {
		// The cast holds only if d() returns an ImageSizeBuilder; in this class, m's opcode 5 is
		// the case that creates one.
		return (ImageSizeBuilder) DEFAULT_INSTANCE.d();
	}

	public static void setWidth(ImageSize imageSize, int width) {
		// Width sets bit 1 and height sets bit 2, so after both calls bitField0 is 3; any int,
		// including 0 or a negative, is stored as given.
		imageSize.bitField0 |= 1;
		imageSize.width = width;
	}

	public static void setHeight(ImageSize imageSize, int height) {
		imageSize.bitField0 |= 2;
		imageSize.height = height;
	}
}
