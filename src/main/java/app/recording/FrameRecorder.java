package app.recording;

// A surface processor that counts its open input surfaces and closes once released with none left.
public class FrameRecorder {
    public int surfaceCount;
    public boolean released;
    public boolean closed;

    public void checkState() {
        if (released && surfaceCount == 0) {
            closed = true;
        }
    }
}
