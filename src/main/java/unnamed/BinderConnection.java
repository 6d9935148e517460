/*
 * Adds nothing to BinderProxyBase and passes binder, connection type and action straight to it.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends BinderProxyBase {
    public BinderConnection(IBinder connection,String connectionType,int action) {
        super(connection,connectionType,action
        );
    }
}
