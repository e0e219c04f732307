/*
 * Declares preparing, encoding byte arrays, and blocking until encoding finishes.
 */
package codec;

public interface Encoder {

    void prepare();

    void encode(byte[] data) throws Exception;

    void awaitFinish() throws InterruptedException;
}
