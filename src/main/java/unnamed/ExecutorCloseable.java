/*
 * Closeable dispatcher base whose subclasses must supply an Executor through getExecutor.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ExecutorCloseable extends BaseDispatcher implements Closeable, AutoCloseable {
    public abstract Executor getExecutor();

    static {
        BaseDispatcher.Key.getClass();
    }
}
