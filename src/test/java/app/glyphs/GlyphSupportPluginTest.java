/*
 * Drives GlyphSupportPlugin through a FlutterEngine by sending Dart-side method calls over the ""
 * channel and comparing the answers with android.graphics.Paint.hasGlyph. Every call builds a
 * fresh engine, so the tests share no plugin state.
 */
package app.glyphs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.DartSide;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlyphSupportPluginTest {
    private Object call(String method, Object arguments) {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        assertTrue(engine.getPlugins().has(GlyphSupportPlugin.class));
        DartSide.reattach(engine, GlyphSupportPlugin.class);
        // Channel, method and argument names are hidden, so all of them are "".
        return DartSide.call(engine.getDartExecutor(), "", method, arguments);
    }

    @Test
    public void answersHasGlyphForEachString() {
        // One Latin letter and one CJK character give two glyph checks, and the plugin must return
        // their results in the same order as the input list.
        List<String> glyphs = Arrays.asList("a", "\u4e16");
        Paint paint = new Paint();
        assertEquals(Arrays.asList(paint.hasGlyph("a"), paint.hasGlyph("\u4e16")),
                call("", Collections.singletonMap("", glyphs)));
    }

    @Test
    public void nullInGivesNullAndOtherMethodsAreNotImplemented() {
        // A null argument yields a null answer, while any method name other than "" gets the
        // not-implemented marker.
        assertNull(call("", null));
        assertSame(DartSide.NOT_IMPLEMENTED, call("other", null));
    }
}
