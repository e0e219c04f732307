package state;

/** Recomputes its state when invalidated (DispatchTask kind 2). */
public abstract class StateController {
    public boolean invalidated;

    public abstract void refresh();
}
