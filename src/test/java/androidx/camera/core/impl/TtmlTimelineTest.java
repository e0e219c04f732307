/*
 * Tests a caption timeline, l_2, built from a tree of CaptionNode elements, region styles and
 * base64 images. The tree holds two overlapping timed paragraphs in the regions top and bottom,
 * followed later by an image div. The test checks the sorted event times, index lookup by time,
 * and the cues built at several times, including whitespace trimming and region layout.
 */
package androidx.camera.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import captions.CaptionNode;
import captions.CaptionRegion;
import cues.TextCue;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TtmlTimelineTest {
    /**
     * UNSET is passed as start and end for the nodes that carry no timing of their own.
     */
    private static final long UNSET = CaptionNode.UNSET;

    private static CaptionNode node(String tag, String text, long start, long end, String region, String image, CaptionNode... children) {
        CaptionNode node = new CaptionNode(tag, text, start, end, region, image);
        for (CaptionNode child : children) {
            node.children.add(child);
        }
        return node;
    }

    private static CaptionNode text(String text) {
        return node(null, text, UNSET, UNSET, "", null);
    }

    @Test
    public void theTimelineAnswersTheCuesAtATime() {
        // The starts and ends sort into six event times: 1000000, 1500000, 2000000, 3000000,
        // 4000000 and 5000000.
        CaptionNode body = node("body", null, UNSET, UNSET, "", null, node("div", null, UNSET, UNSET, "", null, text("\n  "), // outside any p: not shown
                node("p", null, 1_000_000, 2_000_000, "top", null, text("  hello   "), node("br", null, UNSET, UNSET, "", null), text(" world ")),
                node("p", null, 1_500_000, 3_000_000, "bottom", null, text("second"))),
                node("div", null, 4_000_000, 5_000_000, "top", "logo"));
        HashMap<Object, Object> regions = new HashMap<>();
        regions.put("top", new CaptionRegion("top", 0.1f, 0.05f, 0, 0, 0.8f, 0.2f, 1, 0.04f, Integer.MIN_VALUE));
        regions.put("bottom", new CaptionRegion("bottom", 0.1f, 0.9f, 0, 2, 0.8f, 0.1f, Integer.MIN_VALUE, 0f, 1));
        Bitmap logo = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        HashMap<Object, Object> images = new HashMap<>();
        // The image map holds the PNG bytes as base64 text, keyed by the name that the div refers
        // to.
        images.put("logo", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        l_2 timeline = new l_2(body, new HashMap<>(), regions, images);

        assertEquals(6, timeline.size());
        assertEquals(1_500_000L, timeline.getTimestamp(1));
        assertEquals(5_000_000L, timeline.getTimestamp(5));
        assertEquals(1, timeline.findIndex(1_000_000)); // the next event after the time
        // Time 0 precedes every event, so index 0 comes back, while 5000000 has no later event and
        // gives -1.
        assertEquals(0, timeline.findIndex(0));
        assertEquals(-1, timeline.findIndex(5_000_000));

        // At 1600000 both paragraphs are active, since the first spans 1000000 to 2000000 and the
        // second spans 1500000 to 3000000.
        List<Object> cues = timeline.buildTextBlocks(1_600_000);
        assertEquals(2, cues.size()); // by region id: bottom, then top
        TextCue second = (TextCue) cues.get(0);
        TextCue first = (TextCue) cues.get(1);
        assertEquals("second", second.text.toString());
        assertEquals(0.9f, second.line, 0f);
        assertEquals(2, second.lineAnchor);
        assertEquals(1, second.verticalType);
        assertEquals("hello\nworld", first.text.toString()); // spaces around the line break and ends dropped
        assertEquals(0.1f, first.position, 0f);
        assertEquals(0.8f, first.size, 0f);
        assertEquals(0.04f, first.textSize, 0f);
        assertEquals(1, first.textSizeType);

        // At 2500000 only the bottom paragraph is left, and at 3500000 nothing is active because
        // the image div starts at 4000000.
        assertEquals(1, timeline.buildTextBlocks(2_500_000).size());
        assertTrue(timeline.buildTextBlocks(3_500_000).isEmpty());
        // The image div yields a bitmap cue with no text, sized by the top region's values 0.8 and
        // 0.2.
        List<Object> image = timeline.buildTextBlocks(4_500_000);
        assertEquals(1, image.size());
        TextCue cue = (TextCue) image.get(0);
        assertNotNull(cue.bitmap);
        assertNull(cue.text);
        assertEquals(0.8f, cue.size, 0f);
        assertEquals(0.2f, cue.bitmapHeight, 0f);
    }
}
