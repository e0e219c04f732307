package state;

import java.util.ArrayList;
import java.util.List;

/** The camera operating mode (state), the observers told of its changes and the pending pairings. */
public final class StateRegistry {
    public final Object lock = new Object();
    public int state;
    public final List<Object> observers = new ArrayList<>();
    public final List<Object> pending = new ArrayList<>();
}
