// Stand-in for CameraX's androidx.camera.core.ImageProcessingUtil (YUV to RGBA with rotation): camera-core is served,
// but this class converts in native code, which does not load on the JVM. It overrides the served class (stubs/ is
// compiled into target/classes after the AARs' classes are unpacked there). Its member keeps the first commit's name:
// the caller hands it the project's own ImageFrame, not the ImageProxy that the served convertYUVToRGB takes.
package androidx.camera.core;

import app.imageproxy.ImageFrame;
import imaging.CaptureResult3;
import imaging.PlaneProxy;
import java.nio.ByteBuffer;

public final class ImageProcessingUtil {
    private ImageProcessingUtil() {
    }

    /** Converts a tightly packed YUV_420 frame into RGBA in {@code out}, rotated by degrees. */
    public static ImageFrame d(ImageFrame in, AutoCloseable reader, ByteBuffer out, int rotation, boolean mirror) {
        int w = in.getWidth(), h = in.getHeight();
        PlaneProxy[] p = in.getPlanes();
        ByteBuffer y = p[0].getBuffer(), u = p[1].getBuffer(), v = p[2].getBuffer();
        boolean swap = rotation % 180 != 0;
        int ow = swap ? h : w, oh = swap ? w : h;
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                int yy = y.get(r * w + c) & 0xff, ci = (r / 2) * (w / 2) + c / 2;
                int uu = (u.get(ci) & 0xff) - 128, vv = (v.get(ci) & 0xff) - 128;
                int cc = mirror ? w - 1 - c : c, x, yo;
                switch ((rotation % 360 + 360) % 360) {
                    case 90: x = h - 1 - r; yo = cc; break;
                    case 180: x = w - 1 - cc; yo = h - 1 - r; break;
                    case 270: x = r; yo = w - 1 - cc; break;
                    default: x = cc; yo = r;
                }
                int o = (yo * ow + x) * 4;
                out.put(o, clamp(yy + 1.402f * vv));
                out.put(o + 1, clamp(yy - 0.344f * uu - 0.714f * vv));
                out.put(o + 2, clamp(yy + 1.772f * uu));
                out.put(o + 3, (byte) 0xff);
            }
        }
        out.rewind();
        return new ImageFrame() {
            public int getWidth() { return ow; }
            public int getHeight() { return oh; }
            public int getFormat() { return 1; }
            public PlaneProxy[] getPlanes() { return new PlaneProxy[]{() -> out}; }
            public CaptureResult3 getInfo() { return in.getInfo(); }
            public void close() { }
        };
    }

    private static byte clamp(float f) {
        return (byte) Math.max(0, Math.min(255, Math.round(f)));
    }
}
