/*
 * Unit tests for three standalone pieces of the shared-preferences plugin, each called directly on
 * the test thread without Robolectric. The message codec is checked by encoding values and
 * decoding them back. The collector is checked by turning one preferences snapshot into its key
 * set. The object stream is checked by refusing classes that are not on its list.
 */
package io.flutter.plugins.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.preferences.core.PreferencesKeys;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

public class SharedPreferencesPartsTest {
    /**
     * flip turns the just-written buffer into readable form: the limit becomes the written length
     * and the position goes back to zero, so decodeMessage reads the message from its first byte
     * instead of finding nothing left.
     */
    private static Object roundTrip(LookupResultCodec codec, Object value) {
        ByteBuffer buffer = codec.encodeMessage(value);
        buffer.flip();
        return codec.decodeMessage(buffer);
    }

    @Test
    public void pigeonCodecCarriesItsCustomTypes() {
        LookupResultCodec codec = new LookupResultCodec(1);
        NamedLookupResult result = new NamedLookupResult("[\"a\"]", StringListLookupResultType.JSON_ENCODED);
        // The custom result and flag types come back equal to the originals. A plain list also
        // passes through the shared INSTANCE codec, so the standard types still work alongside the
        // codec's own.
        assertEquals(result, roundTrip(codec, result));
        assertEquals(new NamedFlag("prefs", true), roundTrip(codec, new NamedFlag("prefs", true)));
        assertEquals(Arrays.asList(1, "x"), roundTrip(LookupResultCodec.INSTANCE, Arrays.asList(1, "x")));
    }

    @Test
    public void keySetCollectorEmitsThePreferenceKeysDownstream() {
        MutablePreferences preferences = PreferencesFactory.createMutable();
        preferences.set(PreferencesKeys.stringKey("a"), "1");
        preferences.set(PreferencesKeys.intKey("b"), 2);
        List<Object> seen = new ArrayList<>();
        FlowCollector<Object> downstream = (value, continuation) -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        // emit is a suspend function called from Java, so it needs a continuation as its extra
        // argument. A do-nothing one with the empty context is enough, because the downstream
        // lambda returns Unit at once and the call completes without suspending.
        Continuation<Unit> caller = new Continuation<Unit>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) {}
        };
        assertSame(Unit.INSTANCE, new KeySetCollector(downstream).emit(preferences, caller));
        // One snapshot in gives exactly one emission: the set of both keys, whatever their value
        // types.
        assertEquals(1, seen.size());
        assertEquals(new HashSet<>(Arrays.asList(PreferencesKeys.stringKey("a"), PreferencesKeys.intKey("b"))), seen.get(0));
    }

    @Test
    public void objectStreamRejectsClassesOffTheAllowlist() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new ArrayList<>(Arrays.asList("x")));
        }
        // The allowlisted names are hidden (""), so no class is accepted.
        assertThrows(ClassNotFoundException.class,
                () -> new AllowlistObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
    }
}
