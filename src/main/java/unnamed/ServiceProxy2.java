/*
 * Forwards each callback as one binder transaction through BinderProxyBase. Each sends a fresh
 * data parcel, and only onEvent also writes the event into it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy2 extends BinderProxyBase implements ServiceCallback {
   public ServiceProxy2(IBinder binder, String descriptor, int type) {
      super(binder, descriptor, type);
   }

   @Override
   public final void onEvent(EventData event) {
      // Each callback has its own transaction code: onStop 1, onStart 2, onEvent 3, onError 4 and
      // onComplete 5.
      Parcel data = this.obtainData();
      ParcelReader.write(data, event);
      this.transact(data, 3);
   }

   @Override
   public final void onStart() {
      Parcel data = this.obtainData();
      this.transact(data, 2);
   }

   @Override
   public final void onStop() {
      Parcel data = this.obtainData();
      this.transact(data, 1);
   }
   
   @Override
   public final void onError() {
      Parcel data = this.obtainData();
      this.transact(data, 4);
   }
   
   @Override
   public final void onComplete() {
      Parcel data = this.obtainData();
      this.transact(data, 5);
   }
}
