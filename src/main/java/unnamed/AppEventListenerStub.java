/*
 * Receives app events over Binder and hands them to an AppEventTarget: onTransact unpacks
 * transaction code 1 into two strings, onAppEvent passes them to the listener, and the reply is
 * marked as carrying no exception.
 */
package unnamed;

import android.os.Parcel;

public final class AppEventListenerStub extends StubBase implements AppEventCallback {
    public static final int ZERO;
    public final AppEventTarget listener;

    static {
        ZERO = 0;
    }

    public AppEventListenerStub(AppEventTarget appEventTarget) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = appEventTarget;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        // The two strings must be read in the order the caller wrote them, because the first read
        // becomes the event's first argument.
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        ParcelReader.finishReading(parcel);
        onAppEvent(readString, readString2);
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        this.listener.dispatch(str, str2);
    }
}
