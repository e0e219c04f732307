package app.result;

import androidx.lifecycle.n_2;

import java.util.ArrayList;

public final class ObserverHolder {

    public final n_2 owner;

    public final ArrayList observers;

    public ObserverHolder(n_2 lifecycle) {
        this.owner = lifecycle;
        this.observers = new ArrayList<>();
    }
}
