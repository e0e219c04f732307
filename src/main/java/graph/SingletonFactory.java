/*
 * Each get call creates and returns a new single-thread executor, and nothing is cached between
 * calls.
 */
package graph;

import java.util.concurrent.Executors;
import source.ValueSource;

// Provides the graph's background executor.
public enum SingletonFactory implements ValueSource {
    INSTANCE;

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
