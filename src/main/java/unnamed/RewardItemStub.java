/*
 * Binder stub that serves a reward's type and amount under the IRewardItem interface descriptor.
 * onTransact answers code 1 with the type string and code 2 with the amount as an int. It returns
 * false for any other code, leaving the transaction unhandled.
 */
package unnamed;

import android.os.Parcel;

public final class RewardItemStub extends RewardBase implements RewardItemBinder {
    public final int amount;
    public final String type;

    public RewardItemStub(String type, int amount) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override // unnamed.RewardBase
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code == 2) {
                // The no-exception marker is written before each value, because the reading side
                // expects a status in the reply before the payload.
                reply.writeNoException();
                reply.writeInt(this.amount);
            } else {
                return false;
            }
        } else {
            reply.writeNoException();
            reply.writeString(this.type);
        }
        return true;
    }

    @Override // unnamed.RewardItemBinder
    public final String getType() {
        return this.type;
    }

    @Override // unnamed.RewardItemBinder
    public final int getAmount() {
        return this.amount;
    }
}
