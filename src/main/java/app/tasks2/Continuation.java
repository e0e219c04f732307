/*
 * Callback that derives a follow-up value from a finished task and may throw IOException.
 */
package app.tasks2;

import java.io.IOException;

public interface Continuation {
    public Object then(Task task) throws IOException;
}
