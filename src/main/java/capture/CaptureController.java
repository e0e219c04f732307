package capture;

/** Drives a capture; DispatchTask kind 11 asks its state to update. */
public class CaptureController {
    public final State state;

    public CaptureController(State state) {
        this.state = state;
    }

    public interface State {
        void update();
    }
}
