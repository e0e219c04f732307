package app.target;

/** The view a request loads into. */
public interface TargetView {
}
