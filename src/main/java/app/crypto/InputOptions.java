/*
 * Immutable bundle of a Flutter text-input type with obscure-text and autocorrect flags, all fixed
 * at construction.
 */
package app.crypto;

import io.flutter.embedding.engine.systemchannels.TextInputChannel.TextInputType;

public final class InputOptions {
	public final TextInputType inputType;
	public final boolean obscureText;
	public final boolean autoCorrect;

	public InputOptions(TextInputType textInputType, boolean obscureText, boolean autoCorrect) {
		inputType = textInputType;
		this.obscureText = obscureText;
		this.autoCorrect = autoCorrect;
	}
}
