// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves: method calls and
// result envelopes as UTF-8 JSON text ({"method", "args"}; [result] or [code, message, details]).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMethodCodec implements MethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    private JSONMethodCodec() {}

    static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return object;
        } else if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(wrap(item));
            }
            return array;
        }
        // Arrays pass through unchanged in this stub, whereas Flutter's codec turns them into JSON
        // arrays.
        return value;
    }

    private static ByteBuffer encode(Object json) {
        byte[] bytes = String.valueOf(json).getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    private static Object decode(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        JSONObject map = new JSONObject();
        try {
            map.put("method", methodCall.method);
            map.put("args", wrap(methodCall.arguments));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return encode(map);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object json = decode(message);
        if (json instanceof JSONObject) {
            JSONObject map = (JSONObject) json;
            Object method = map.opt("method");
            if (method instanceof String) {
                return new MethodCall((String) method, unwrap(map.opt("args")));
            }
        }
        throw new IllegalArgumentException("Invalid method call: " + json);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return encode(new JSONArray().put(errorCode).put(wrap(errorMessage)).put(wrap(errorDetails)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails,
                                                        String errorStacktrace) {
        return encode(new JSONArray().put(errorCode).put(wrap(errorMessage)).put(wrap(errorDetails))
                .put(wrap(errorStacktrace)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object json = decode(envelope);
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            Object code = array.opt(0);
            Object message = unwrap(array.opt(1));
            // Any array of three or more entries counts as an error here, so a four-entry envelope
            // with a stacktrace throws; Flutter accepts exactly three and calls the rest invalid.
            if (array.length() >= 3 && code instanceof String && (message == null || message instanceof String)) {
                throw new FlutterException((String) code, (String) message, unwrap(array.opt(2)));
            }
        }
        throw new IllegalArgumentException("Invalid envelope: " + json);
    }
}
