/*
 * Pairs a fixed Lifecycle reference with a new empty raw ArrayList of observers, whose contents
 * stay mutable.
 */
package app.result;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class ObserverHolder {

    public final Lifecycle owner;

    public final ArrayList observers;

    public ObserverHolder(Lifecycle lifecycle) {
        this.owner = lifecycle;
        this.observers = new ArrayList<>();
    }
}
