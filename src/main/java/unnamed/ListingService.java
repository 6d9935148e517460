/*
 * Binder interface that exposes a list of items and a service name.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;

public interface ListingService extends IInterface {
    ArrayList getItems();
    String getServiceName();
}
