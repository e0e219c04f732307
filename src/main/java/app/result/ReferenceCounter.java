package app.result;

// Base of the activity-result launchers.
public abstract class ReferenceCounter {
    public abstract void launch(Object input);
}
