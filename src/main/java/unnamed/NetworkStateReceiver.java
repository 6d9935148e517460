/*
 * Tracks network connectivity by registering itself, at construction, as a broadcast receiver for
 * one action on the application context. Each broadcast is passed, together with its intent and
 * context, to a task posted through MainThreadPoster2. isNetworkConnected asks the
 * ConnectivityManager for the active network, and setConnected stores a result. The connected flag
 * is read and written only while holding the receiver's monitor, and the listener set is copied
 * under that same monitor before iteration.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashSet;

public final class NetworkStateReceiver extends BroadcastReceiver {
    public static final String TAG = StringFog.decrypt("", "");
    public final Context appContext;
    public boolean connected = false;
    public final HashSet<NetworkStateListener> listeners;

    public NetworkStateReceiver(Context context) {
        this.listeners = new HashSet<>();
        // Keeping the application context means the registration does not hold on to the caller's
        // context.
        this.appContext = context.getApplicationContext();
        DebugLog.debug(TAG, StringFog.decrypt("", ""));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringFog.decrypt("", ""));
        // Registration happens in the constructor, so broadcasts can arrive as soon as this object
        // exists.
        this.appContext.registerReceiver(this, intentFilter);
    }

    public final synchronized boolean isConnected() {
        return this.connected;
    }

    public final void notifyListeners() {
        HashSet<NetworkStateListener> hashSet;
        synchronized (this) {
            // Copies the set under the lock so the loop below runs without holding it, and changes
            // made to listeners meanwhile do not affect the loop.
            hashSet = new HashSet<>(this.listeners);
        }
        for (NetworkStateListener listener : hashSet) {
            listener.getClass();
        }
    }

    public static boolean isNetworkConnected(NetworkStateReceiver receiver, Context context) {
        NetworkInfo networkInfo = null;
        // A null context yields no network info, which is reported as not connected.
        if (context != null) {
            networkInfo = ((ConnectivityManager) context.getSystemService(StringFog.decrypt("", ""))).getActiveNetworkInfo();
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        // The active network's type name is logged only on the connected path.
        DebugLog.info(TAG, StringFog.decrypt("", "") + networkInfo.getTypeName() + StringFog.decrypt("", ""));
        return true;
    }

    public static void setConnected(NetworkStateReceiver receiver, boolean connected) {
        // Locks on the given receiver, the same monitor that isConnected uses.
        synchronized (receiver) {
            receiver.connected = connected;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // No work happens inside onReceive itself; the intent and context go to a TaskRunnable2
        // posted through MainThreadPoster2.
        MainThreadPoster2.post(new TaskRunnable2(this, intent, context, 18));
    }
}
