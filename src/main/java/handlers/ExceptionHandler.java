/*
 * Takes a throwable to dispatch, and implementations may fail with reflection exceptions.
 */
package handlers;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler {
    void dispatchUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
