/*
 * Binder callback that runs the stored upload task when a transaction with code 2 arrives; the
 * client passed to the constructor is not kept.
 */
package unnamed;

import android.os.Parcel;

public final class DynamiteUploadBatchesCallback extends BaseBinder implements UploadBatchesCallback {
    public final UploadTask runnable;

    public DynamiteUploadBatchesCallback(MeasurementClient client, UploadTask task) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.runnable = task;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Every other code returns false, marking the transaction unhandled; data and reply are
        // never read.
        if (code != 2) {
            return false;
        }
        onBatchesUploaded();
        return true;
    }

    @Override
    public final void onBatchesUploaded() {
        this.runnable.run();
    }
}
