/*
 * Binder client for RemoteService. Each call takes a Parcel from obtainParcel, writes any argument
 * into it and sends it with a fixed transaction code: 2 for notifyDone, 3 for sendString.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy extends BinderProxyBase implements RemoteService
{

	@Override
	public final void notifyDone() {
		this.sendTransaction(this.obtainParcel(), 2);
	}

	@Override
	public final void sendString(String value) {
		Parcel data;
		data = this.obtainParcel();
		data.writeString(value);
		this.sendTransaction(data, 3);
	}

	public RemoteServiceProxy(IBinder binder, String descriptor, int flags) {
		super(binder, descriptor, flags);
	}
}
