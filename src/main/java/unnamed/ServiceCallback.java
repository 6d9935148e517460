package unnamed;

import android.os.IInterface;

/**
 * Callback with one payload delivery method and four lifecycle notifications.
 */
public interface ServiceCallback extends IInterface {

    void deliver(CallbackPayload payload);

    void onStarted();

    void onStopped();

    void onPaused();

    void onResumed();
}
