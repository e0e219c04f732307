/*
 * Holds four untyped slots whose meaning depends on setup: the second constructor stores
 * text-editing state (type, actions, text, range), and the third stores a Flutter binary
 * messenger, channel name, codec and optional task queue. The setters fill sizes for the build
 * methods. Each build method checks the slots it reads and casts them into a result object,
 * throwing GeneralSecurityException when a needed slot is null. The slots a method reads must hold
 * the matching types before it is called, because every read is an unchecked cast.
 */
package app.crypto;

import apkmanager.stringen.v1.Hed77d8aa;

import app.bridge.PluginHandler;
import app.config.TypedHolder;
import app.features.FileUriUtils;

import keys.KeyFactory;

import bytes.ByteKey;

import io.flutter.plugin.common.BasicMessageChannel.Reply;
import messaging.CallbackWrapper;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler;

import ciphers.IvParams;
import ciphers.Mode;
import ciphers.ParamSpec;
import ciphers.SealedPayload;
import ciphers.TagParams;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class CipherSpec {
	// Set by the constructor: 0 and 1 for the two field constructors, otherwise the given value
	public final int kind;
	public Object first;
	public Object second;
	public Object third;
	public Object fourth;

	/**
	 * Leaves all four slots null, so each build method throws until the slots it reads are set.
	 */
	public CipherSpec(int kind) {
		this.kind = kind;
	}

	public CipherSpec(String type,
		String[] actions,
		String text,
		TextRange range) {
		kind = 0;
		first = type;
		second = actions;
		third = text;
		fourth = range;
	}

	public CipherSpec(BinaryMessenger channel,
		String method,
		MessageCodec result,
		FileUriUtils arguments) {
		kind = 1;
		// The messenger goes in third and the channel name in first, which are the slots send and
		// request read back.
		third = channel;
		first = method;
		second = result;
		fourth = arguments;
	}

	/**
	 * Needs first to be a ParamSpec and third and second to be TypedHolders wrapping ByteKeys for
	 * the key and IV. Needs fourth to be an Integer tag size only when the spec uses a tag.
	 */
	public SealedPayload build() throws GeneralSecurityException {
		if (first == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		if (third == null || second == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		// The key's byte count must match the spec exactly; for example, keyLength 32 with a
		// 16-byte key throws.
		if (((ParamSpec) first).keyLength != ((ByteKey) ((TypedHolder) third).value).data.length) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		if (((ParamSpec) first).ivLength != ((ByteKey) ((TypedHolder) second).value).data.length) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		// Tag size must agree with the spec both ways: a spec that uses a tag with fourth null
		// throws, and so does a size given for a spec without a tag.
		if (((ParamSpec) first).usesTag()) {
			if (fourth == null) {
				throw new GeneralSecurityException(Hed77d8aa._se_v1("")
					.intern());
			}
		} else if (fourth != null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		ByteKey tag;
		// The mode picks the tag key: NONE uses the shared empty key, while FIXED and VARIABLE
		// build one from the size in fourth through different factory methods. Any other mode is
		// an IllegalStateException, not a security error.
		if (((ParamSpec) first).mode == Mode.NONE) {
			tag = KeyFactory.emptyKey;
		} else if (((ParamSpec) first).mode == Mode.FIXED) {
			tag = KeyFactory.keyOfSize((Integer) fourth);
		} else if (((ParamSpec) first).mode == Mode.VARIABLE) {
			tag = KeyFactory.tagKeyOfSize((Integer) fourth);
		} else {
			throw new IllegalStateException(new StringBuilder(Hed77d8aa._se_v1("")
				.intern()).append(((ParamSpec) first).mode)
				.toString());
		}
		return new SealedPayload((ParamSpec) first,
			(TypedHolder) third,
			(TypedHolder) second,
			tag,
			(Integer) fourth);
	}

	/**
	 * All four slots must be set; the result receives first, third and second in that order, then
	 * the mode from fourth.
	 */
	public TagParams buildTagParams() throws GeneralSecurityException {
		if (first == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		if (third == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		if (fourth == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		if (second == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		return new TagParams((Integer) first,
			(Integer) third,
			(Integer) second,
			(Mode) fourth);
	}

	public IvParams buildIvParams() throws GeneralSecurityException {
		if (first == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		if (fourth == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		if (third == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		if (second == null) {
			throw new GeneralSecurityException(Hed77d8aa._se_v1("")
				.intern());
		}
		return new IvParams((Integer) first,
			(Integer) third,
			(Integer) second,
			(Mode) fourth);
	}

	/**
	 * Encodes state with the codec in second and sends it on channel first through the messenger
	 * in third. A null listener sends with no reply callback; otherwise the reply is wrapped
	 * together with this object.
	 */
	public void send(Object state, Reply listener) {
		((BinaryMessenger) third).send((String) first,
			((MessageCodec) second).encodeMessage(state),
			listener == null ? null: new CallbackWrapper(this, 0, listener));
	}

	public void useDefaultTagSize() {
		third = 12;
	}

	public void setTagSize(int input) throws GeneralSecurityException {
		// Only 12 or 16 is accepted; for example, 14 throws before third changes.
		if (input != 12 && input != 16) {
			throw new GeneralSecurityException(String.format(
					Hed77d8aa._se_v1("")
						.intern(),
					input));
		}
		third = input;
	}

	public void setKeySize(int input)
		throws InvalidAlgorithmParameterException {
		// Both branches accept only 16, 24 or 32 and store it in first, so the outcome is the same
		// for every kind.
		switch (kind) {
		default:
			if (input != 16 && input != 24 && input != 32) {
				throw new InvalidAlgorithmParameterException(String.format(
						Hed77d8aa._se_v1("")
							.intern(),
						input));
			}
			first = input;
			break;
		case 3:
			if (input != 16 && input != 24 && input != 32) {
				throw new InvalidAlgorithmParameterException(String.format(
						Hed77d8aa._se_v1("")
							.intern(),
						input));
			}
			first = input;
			break;
		}
	}

	public void request(MessageHandler listener) {
		// With no task queue in fourth, the two-argument registration is used. A null listener
		// passes null, which removes the channel's handler in Flutter's BinaryMessenger.
		if (fourth == null) {
			((BinaryMessenger) third).setMessageHandler((String) first,
				listener == null ? null: new PluginHandler(this, 21, listener));
		} else {
			((BinaryMessenger) third).setMessageHandler((String) first,
				listener == null ? null: new PluginHandler(this, 21, listener),
				(BinaryMessenger.TaskQueue) fourth);
		}
	}

	public void useDefaultIvSize() {
		// Every kind sets the IV size in second to 16.
		switch (kind) {
		default:
			second = 16;
			break;
		case 3:
			second = 16;
			break;
		}
	}
}
