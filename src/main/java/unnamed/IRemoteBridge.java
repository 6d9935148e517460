/*
 * Android Binder-style interface: attach result and error callbacks to a wrapped object, dispose
 * of one, or send a request carrying a request id.
 */
package unnamed;

import android.os.IInterface;

public interface IRemoteBridge extends IInterface {

    void connectListener(ObjectWrapper object1, ResultCallback resultCallback, ErrorCallback errorCallback);

    void dispose(ObjectWrapper object1);

    ObjectWrapper sendRequest(ObjectWrapper object1, ObjectWrapper object2, String requestId, ObjectWrapper object3);
}
