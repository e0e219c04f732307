/*
 * Holds scan options as a message on k0_2: a repeated items list, a name, a mode and a byte
 * payload. parseFrom turns bytes into an instance. It takes a fresh instance from m and fills it
 * through the schema that d1_2 finds for the class. It reports each failure as zzer and rejects
 * messages that fail the initialization check.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzgr;

import java.io.IOException;

public final class ScanOptions extends k0_2 implements y0_2 {
	private static final ScanOptions DEFAULT_INSTANCE;
	private int bitField0;
	private byte memoizedIsInitialized = 2;
	private q0_2 items = e1_2.d;
	private String name = "";
	private int mode;
	private zzdf unknownFields = zzdf.zzb;

	public final q0_2 getItems() {
		return this.items;
	}

	// Generated-message operations selected by index.
	@Override
	public final Object m(int i, k0_2 argument) {
		switch (i - 1) {
			case 0:
				return Byte.valueOf(this.memoizedIsInitialized);
			case 2:
				// The f1_2 array refers to PermissionError.class and to
				// BarcodeFormatVerifier.ZERO, which accepts only 0, 1 and 2.
				return new f1_2(DEFAULT_INSTANCE, Hed77d8aa._se_v1("").intern(), new Object[]{Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), PermissionError.class, Hed77d8aa._se_v1("").intern(), BarcodeFormatVerifier.ZERO, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern()});
			case 3:
				return new ScanOptions();
			case 4:
				return new ScanOptionsBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			default:
				this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;

				return null;
		}
	}

	static {
		ScanOptions scanOptions = new ScanOptions();

		DEFAULT_INSTANCE = scanOptions;

		k0_2.h(ScanOptions.class, scanOptions);
	}

	public static ScanOptions parseFrom(byte[] buf, b0_2 extensionRegistry) throws zzer {
		ScanOptions defaultInstance = DEFAULT_INSTANCE;

		k0_2 message = defaultInstance;

		int length = buf.length;

		// Empty input skips parsing, so the shared default itself is checked and returned; a null
		// buf fails here with NullPointerException.
		if (length != 0) {
			// Opcode 4 becomes case 3 after the shift, which gives a new empty ScanOptions to
			// parse into.
			message = (k0_2) defaultInstance.m(4, null);

			try {
				j1_2 schema = d1_2.c.a(message.getClass());
				// The whole array is parsed from offset 0. b runs on the filled message only after
				// c succeeds, and before the initialization check below.
				schema.c(message, buf, 0, length, new s_2(extensionRegistry));
				schema.b(message);
			} catch (zzer parseException) {
				throw parseException;
			} catch (zzgr uninitializedException) {
				throw uninitializedException.zza();
			} catch (IOException ioException) {
				// An IOException that wraps a zzer is unwrapped so callers see that zzer; any
				// other is wrapped in a new one.
				if (ioException.getCause() instanceof zzer) {
					throw (zzer) ioException.getCause();
				}

				throw new zzer(ioException);
			} catch (IndexOutOfBoundsException indexOutOfBoundsException) {
				throw new zzer(Hed77d8aa._se_v1("").intern());
			}
		}

		// A message that k0_2.j rejects is thrown through zzgr.zza, the same route as a zzgr
		// caught while parsing.
		if (message != null && !k0_2.j(message, true)) {
			throw new zzgr(message).zza();
		}

		return (ScanOptions) message;
	}
}
