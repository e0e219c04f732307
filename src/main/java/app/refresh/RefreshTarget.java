package app.refresh;

/** Something refreshed after a delay; the argument is the reason code. */
public interface RefreshTarget {
    void refresh(int reason);
}
