/*
 * Holds a text string with an outer range (start, end) and an inner range (innerStart, innerEnd),
 * where -1 at both ends of a pair marks that range as absent. The constructor throws
 * IndexOutOfBoundsException on any violation. fromJson reads the same five values from a JSON
 * object and passes them through that check.
 */
package app.crypto;

import apkmanager.stringen.v1.Hed77d8aa;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextRange {
	public final int start;
	public final int end;
	public final int innerStart;
	public final int innerEnd;
	public final String text;

	public TextRange(String input, int start, int end, int innerStart, int innerEnd) {
		String suffix = Hed77d8aa._se_v1("")
			.intern();
		String separator = Hed77d8aa._se_v1("")
			.intern();
		// Both outer ends must be -1 or both non-negative; for example, start 0 with end -1 throws
		// here.
		if (start == -1 && end == -1 || start >= 0 && end >= 0) {
			// innerStart 2 with innerEnd -1 fails this test, since 2 is greater than -1.
			if (innerStart == -1 && innerEnd == -1 || innerStart >= 0 && innerStart <= innerEnd) {
				// Upper bounds are checked against the text length; with text of length 3, start 1
				// and end 5 pass the earlier tests but fail the end check.
				if (innerEnd <= input.length()) {
					if (start <= input.length()) {
						if (end <= input.length()) {
							this.text = input;
							this.start = start;
							this.end = end;
							this.innerStart = innerStart;
							this.innerEnd = innerEnd;
						} else {
							throw new IndexOutOfBoundsException(
								new StringBuilder(Hed77d8aa._se_v1("")
									.intern()).append(end)
									.toString());
						}
					} else {
						throw new IndexOutOfBoundsException(
							new StringBuilder(Hed77d8aa._se_v1("")
								.intern()).append(start)
								.toString());
					}
				} else {
					throw new IndexOutOfBoundsException(
						new StringBuilder(Hed77d8aa._se_v1("")
							.intern()).append(innerStart)
							.toString());
				}
			} else {
				throw new IndexOutOfBoundsException(
					new StringBuilder(Hed77d8aa._se_v1("")
						.intern()).append(innerStart)
						.append(separator)
						.append(innerEnd)
						.append(suffix)
						.toString());
			}
		} else {
			throw new IndexOutOfBoundsException(
				new StringBuilder(Hed77d8aa._se_v1("")
					.intern()).append(start)
					.append(separator)
					.append(end)
					.append(suffix)
					.toString());
		}
	}

	/**
	 * getString and getInt throw JSONException on a missing or mistyped key, while range errors
	 * come from the constructor.
	 */
	public static TextRange fromJson(JSONObject json)
		throws JSONException {
		String text = json.getString(Hed77d8aa._se_v1("")
			.intern());
		int start = json.getInt(Hed77d8aa._se_v1("")
			.intern());
		int end = json.getInt(Hed77d8aa._se_v1("")
			.intern());
		int innerStart = json.getInt(Hed77d8aa._se_v1("")
			.intern());
		int innerEnd = json.getInt(Hed77d8aa._se_v1("")
			.intern());
		return new TextRange(text, start, end, innerStart, innerEnd);
	}
}
