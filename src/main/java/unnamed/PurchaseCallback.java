/*
 * Receives the store's answer to the acknowledgement that PurchaseUpdateListener requests. Only an
 * OK code posts ActionRunnable kind 18 onto the activity's main thread; any other code is dropped
 * without feedback.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

/**
 * The store confirmed the purchase: ActionRunnable 18 writes NOAD and thanks.
 */
public final class PurchaseCallback implements AcknowledgePurchaseResponseListener {
    public final RemoveAdsActivity activity;

    public PurchaseCallback(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread(new ActionRunnable(this, 18));
        }
    }
}
