/*
 * Binder-style interface exposing an adapter creator and a lite SDK version.
 */
package unnamed;

import android.os.IInterface;

public interface AdapterInfoProvider extends IInterface {
    public abstract AdapterCreator getAdapterCreator();

    public abstract LiteSdkVersion getLiteSdkVersion();
}
