/*
 * Builds android.graphics.Path objects from SVG-style PathSegment commands, where uppercase
 * letters are absolute and lowercase ones relative, and checks the bounds of the result. It then
 * checks EdgeInsets construction, per-side max and min, and conversion to and from Insets.
 */
package app.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.graphics.Path;
import android.graphics.RectF;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathSegmentTest {
    private static RectF bounds(PathSegment... segments) {
        Path path = new Path();
        PathSegment.toPath(segments, path);
        RectF r = new RectF();
        path.computeBounds(r, true);
        return r;
    }

    @Test
    public void absoluteAndRelativeCommands() {
        // Traced: M moves to (1,1), h 9 reaches (10,1), v 4 reaches (10,5), and L draws to (1,5)
        // and back to (1,1), so the box is left 1, top 1, right 10, bottom 5.
        RectF r = bounds(new PathSegment('M', new float[] {1, 1}), new PathSegment('h', new float[] {9}),
                new PathSegment('v', new float[] {4}), new PathSegment('L', new float[] {1, 5, 1, 1}), new PathSegment('z', new float[0]));
        assertEquals(new RectF(1, 1, 10, 5), r);
    }

    @Test
    public void arcErrorPaths() {
        // same end point: nothing drawn
        assertEquals(new RectF(5, 5, 5, 5), bounds(new PathSegment('M', new float[] {5, 5}), new PathSegment('A', new float[] {3, 3, 0, 0, 1, 5, 5})));
        // radii too small: scaled up, the arc still reaches the end point (a half circle)
        RectF r = bounds(new PathSegment('M', new float[] {0, 0}), new PathSegment('a', new float[] {1, 1, 0, 0, 1, 10, 0}));
        // The relative end point is 10 away, but radius 1 spans only 2, so the radii are scaled up
        // to 5 and the half circle bulges 5 away from the x axis.
        assertEquals(10f, r.right, 0.01f);
        assertEquals(5f, Math.max(Math.abs(r.top), Math.abs(r.bottom)), 0.05f);
    }

    @Test
    public void edgeInsetsRules() {
        EdgeInsets a = EdgeInsets.of(1, 5, 3, 0);
        EdgeInsets b = EdgeInsets.fromInsets(Insets.of(2, 4, 3, 1));
        // Each side is taken on its own: max gives left max(1,2)=2, top max(5,4)=5, right 3,
        // bottom max(0,1)=1, and min gives 1, 4, 3, 0.
        assertEquals(new EdgeInsets(2, 5, 3, 1), EdgeInsets.max(a, b));
        assertEquals(new EdgeInsets(1, 4, 3, 0), EdgeInsets.min(a, b));
        // All-zero sides return the shared ZERO instance, so an identity comparison holds.
        assertSame(EdgeInsets.ZERO, EdgeInsets.of(0, 0, 0, 0));
        assertEquals(Insets.of(1, 5, 3, 0), a.toInsets());
        assertTrue(a.hashCode() != b.hashCode());
    }
}
