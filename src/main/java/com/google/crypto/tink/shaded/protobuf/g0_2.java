/*
 * Base for lite messages that carry a mutable flag and raw unknown-field bytes. Subclasses plug in
 * through hooks: w writes the known fields, r consumes one tag while parsing, and m merges another
 * message's known fields. s parses bytes into a fresh instance and routes tags that r rejects into
 * the unknown bytes. f writes the known fields followed by those bytes, so unrecognized data
 * survives a parse and re-serialize round trip.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Protobuf-lite message base. A message names its fields through w/r/m (the messages written
// here do); fields the message does not name are kept as raw unknown fields.
public abstract class g0_2 implements x0_2 {
    private static final Map<Class<?>, g0_2> DEFAULTS = new ConcurrentHashMap<>();
    boolean mutable = true;
    private ByteString unknown = ByteString.EMPTY;

    public abstract Object i(GeneratedMessageLite.MethodToInvoke method);

    protected void w(CodedOutputStream out) throws IOException {
    }

    protected boolean r(CodedInputStream in, int tag) throws IOException {
        return false;
    }

    protected void m(g0_2 other) {
    }

    /**
     * Known fields merge through m first, then the other message's unknown bytes are appended
     * after this one's.
     */
    final void mergeFrom(g0_2 other) {
        m(other);
        unknown = unknown.concat(other.unknown);
    }

    public static void v(Class<?> type, g0_2 defaultInstance) {
        defaultInstance.mutable = false;
        DEFAULTS.put(type, defaultInstance);
    }

    public final e0_2 h() {
        return (e0_2) i(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
    }

    public final d1_2 l() {
        return (d1_2) i(GeneratedMessageLite.MethodToInvoke.GET_PARSER);
    }

    public final ByteString f() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            w(out);
            // Flush before appending the unknown bytes, or buffered known fields would land after
            // them.
            out.flush();
            unknown.writeTo(bytes);
            return ByteString.copyFrom(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static g0_2 s(g0_2 defaultInstance, ByteString bytes, y_2 extensionRegistry) throws InvalidProtocolBufferException {
        g0_2 message = (g0_2) defaultInstance.i(GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE);
        CodedInputStream in = bytes.newCodedInput();
        ByteString.Output rest = ByteString.newOutput();
        CodedOutputStream restOut = CodedOutputStream.newInstance(rest);
        try {
            // readTag returns 0 once the input is exhausted.
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                // skipField copies any tag that r does not consume into restOut; a false return,
                // as for an end-group tag, stops parsing.
                if (!message.r(in, tag) && !in.skipField(tag, restOut)) {
                    break;
                }
            }
            restOut.flush();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        // The parsed message is frozen, so a builder's f makes a copy before it is changed.
        message.unknown = rest.toByteString();
        message.mutable = false;
        return message;
    }
}
