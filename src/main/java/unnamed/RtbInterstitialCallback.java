/*
 * Receives load-result transactions for an RTB interstitial and forwards success or failure to the
 * callback held by the stored ad result. Codes 2, 3 and 4 map to success, failure with a message
 * and failure with an error parcel. Each handler casts the callback to RtbAdapterCallback, so any
 * other callback type there throws ClassCastException.
 */
package unnamed;

import android.os.Parcel;

public final class RtbInterstitialCallback extends StubBase implements InterstitialCallbackInterface {
    public final MediationAdResult adapterListener;
    public RtbInterstitialCallback(RtbAdapterHost host, MediationAdResult adResult) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
        adapterListener = adResult;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        switch (code) {
            case 2: {
                this.onSuccess();
                break;
            }
            case 3: {
                String message = parcel.readString();
                ParcelReader.enforceNoDataAvail(parcel);
                this.onFailureWithMessage(message);
                break;
            }
            case 4: {
                AdErrorParcel error = (AdErrorParcel) ParcelReader.readParcelable(parcel, AdErrorParcel.CREATOR);
                ParcelReader.enforceNoDataAvail(parcel);
                this.onFailureWithError(error);
                break;
            }
            default: {
                return false;
            }
        }
        // Written once after the switch for every handled code; unknown codes return false before
        // the reply is touched.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onFailureWithError(AdErrorParcel error) {
        ((RtbAdapterCallback) this.adapterListener.callback).onAdFailedToLoadWithError(error);
    }

    /**
     * A bare message is reported with error code 0.
     */
    @Override
    public final void onFailureWithMessage(String message) {
        ((RtbAdapterCallback) this.adapterListener.callback).onAdFailedToLoad(0, message);
    }

    @Override
    public final void onSuccess() {
        ((RtbAdapterCallback) this.adapterListener.callback).onAdLoaded();
    }
}
