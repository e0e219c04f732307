/*
 * One-method listener that implementers use to react to a first rendered frame.
 */
package frames;

public interface FrameListener {
    void onFirstFrameRendered();
}
