/*
 * One-method interface: process a ByteBuffer, passing the output to the given consumer.
 */
package app.codec;

import app.buffer.BufferConsumer;
import java.nio.ByteBuffer;

public interface Codec {
    void processBuffer(ByteBuffer buffer, BufferConsumer consumer);
}
