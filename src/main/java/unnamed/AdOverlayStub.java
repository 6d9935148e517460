/*
 * Receives binder transactions for the overlay interface named by the descriptor given to the base
 * class, and turns each transaction code into a call on one of the abstract callbacks a subclass
 * implements, mostly activity lifecycle events. Each branch reads its arguments from the incoming
 * parcel in a fixed order, runs the callback, and then writes the no-exception header to the reply
 * before any return value. Codes outside 1 to 15 are not handled and make the method return false.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

public abstract class AdOverlayStub extends StubBase implements AdOverlayInterface {
    public static final int noFlags = 0;
    public AdOverlayStub() {
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    /**
     * Argument reads in each case must follow the order in which the sending side wrote them,
     * because reading one field out of order shifts every later value. The method returns true for
     * every handled code.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 1: {
                Bundle bundle = (Bundle) ParcelReader.readParcelable(parcel, Bundle.CREATOR);
                ParcelReader.enforceNoDataAvail(parcel);
                this.onCreate(bundle);
                reply.writeNoException();
                break;
            }
            case 2: {
                this.onRestart();
                reply.writeNoException();
                break;
            }
            case 3: {
                this.onStart();
                reply.writeNoException();
                break;
            }
            case 4: {
                this.onResume();
                reply.writeNoException();
                break;
            }
            case 5: {
                this.onPause();
                reply.writeNoException();
                break;
            }
            case 6: {
                Bundle bundle2 = (Bundle) ParcelReader.readParcelable(parcel, Bundle.CREATOR);
                ParcelReader.enforceNoDataAvail(parcel);
                this.onSaveInstanceState(bundle2);
                reply.writeNoException();
                // The bundle is written back after the no-exception header, so the caller receives
                // whatever state onSaveInstanceState put into it.
                ParcelReader.writeParcelable(reply, bundle2);
                break;
            }
            case 7: {
                this.onStop();
                reply.writeNoException();
                break;
            }
            case 8: {
                this.onDestroy();
                reply.writeNoException();
                break;
            }
            case 9: {
                this.onUserLeaveHint();
                reply.writeNoException();
                break;
            }
            case 10: {
                this.onBackPressed();
                reply.writeNoException();
                break;
            }
            case 11: {
                // The boolean goes out through writeInt, as 1 for true and 0 for false.
                int allow = this.shouldAllowBackPress() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = ParcelReader.classLoader;
                reply.writeInt(allow);
                break;
            }
            case 12: {
                int requestCode = parcel.readInt();
                int resultCode = parcel.readInt();
                Intent intent = (Intent) ParcelReader.readParcelable(parcel, Intent.CREATOR);
                ParcelReader.enforceNoDataAvail(parcel);
                this.onActivityResult(requestCode, resultCode, intent);
                reply.writeNoException();
                break;
            }
            case 13: {
                // The strong binder argument is read and wrapped, which moves the parcel position
                // past it, but no callback is invoked for this code.
                ObjectWrapperHelper.fromBinder(parcel.readStrongBinder());
                ParcelReader.enforceNoDataAvail(parcel);
                reply.writeNoException();
                break;
            }
            case 14: {
                this.onAttachedToWindow();
                reply.writeNoException();
                break;
            }
            case 15: {
                int requestCode = parcel.readInt();
                String[] stringArray = parcel.createStringArray();
                int[] intArray = parcel.createIntArray();
                ParcelReader.enforceNoDataAvail(parcel);
                this.onRequestPermissionsResult(requestCode, stringArray, intArray);
                reply.writeNoException();
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }
}
