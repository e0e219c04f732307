package encoder;

import com.google.firebase.encoders.ObjectEncoder;

/** Encodes one message type's fields into an encoder context. */
public interface TypeEncoder extends ObjectEncoder<Object> {
}
