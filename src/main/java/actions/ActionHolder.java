package actions;

/** Tags which follow-up action a capture step takes; {@code kind} picks it. */
public final class ActionHolder {
    public final int kind;

    public ActionHolder(int kind) {
        this.kind = kind;
    }
}
