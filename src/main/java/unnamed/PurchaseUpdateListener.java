/*
 * Starts an acknowledgement for each purchase the billing flow returns in the PURCHASED state. The
 * purchase is stored on the activity, and its token goes to the activity's billingClient with a
 * PurchaseCallback for the reply. A non-OK code or a null list ends the call at once, and
 * purchases in any other state are skipped.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

import java.util.List;

/**
 * Result of the billing flow of RemoveAdsActivity: a purchase the store reports as purchased is
 * acknowledged; PurchaseCallback removes the ads once the store confirms it.
 */
public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final RemoveAdsActivity activity;

    public PurchaseUpdateListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // With several purchased entries, lastPurchase ends as the last one in the list,
                // while each still gets its own acknowledgement request.
                activity.lastPurchase = purchase;
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                activity.billingClient.acknowledgePurchase(params, new PurchaseCallback(activity));
            }
        }
    }
}
