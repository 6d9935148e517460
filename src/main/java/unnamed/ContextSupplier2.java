/*
 * Singleton supplier that wraps the stored application context in a PrintState on each get.
 */
package unnamed;

import android.content.Context;

public final class ContextSupplier2 implements Supplier2 {
    public static final ContextSupplier2 INSTANCE = new ContextSupplier2();
    public Context appContext;

    @Override
    public Object get() {
        return PrintState.of(this.appContext);
    }
}
