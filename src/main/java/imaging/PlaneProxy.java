/*
 * One plane of an image, which exposes its data as a ByteBuffer.
 */
package imaging;

import java.nio.ByteBuffer;

public interface PlaneProxy {
    ByteBuffer getBuffer();
}
