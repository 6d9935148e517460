/*
 * Wraps the ReflectionHelper.resolve() call as a PrivilegedExceptionAction that returns its
 * result.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedLookup implements PrivilegedExceptionAction {

    @Override
    public final Object run() throws IllegalAccessException {
        return ReflectionHelper.resolve();
    }

}
