/*
 * FailureHandler that rethrows a given throwable and may surface IllegalAccessException or
 * InvocationTargetException, as reflective calls do.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ThrowableHandler extends FailureHandler {
    void rethrow(Throwable exception)
            throws IllegalAccessException, InvocationTargetException;
}
