/*
 * Drives the store connection for the remove-ads screen. After a successful setup it starts two
 * asynchronous queries on the activity's billing client: one for the product details and one for
 * owned in-app purchases. The purchases answer comes back to this same object. A failed setup or a
 * disconnect is only logged.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

import java.util.Collections;
import java.util.List;

/**
 * Connection to the store of RemoveAdsActivity (kind 10): once connected it asks for the
 * remove-ads product (ProductDetailsCallback shows its price) and for purchases already owned,
 * which restore the ad-free state (ActionRunnable 16).
 */
public final class BillingStateListener implements BillingClientStateListener, PurchasesResponseListener {
    /**
     * This one id is used both to request the product details and to recognise an owned purchase.
     */
    public static final String REMOVE_ADS_PRODUCT = "remove_ads";

    public final RemoveAdsActivity activity;
    public final int kind;

    public BillingStateListener(RemoveAdsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Without an OK setup the client cannot serve queries, so neither query is started.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.i("Billing", "setup failed: " + billingResult.getResponseCode());
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(REMOVE_ADS_PRODUCT)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        activity.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                new ProductDetailsCallback(activity));
        // Passing this makes onQueryPurchasesResponse below receive the result.
        activity.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.i("Billing", "service disconnected");
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A failed query leaves the ad-free state untouched.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only a completed purchase of this product counts. A pending one does not restore the
            // ad-free state.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getProducts().contains(REMOVE_ADS_PRODUCT)) {
                // runOnUiThread moves the update to the main thread, whichever thread delivers the
                // response. Returning after the first match posts it at most once.
                activity.runOnUiThread(new ActionRunnable(activity, 16));
                return;
            }
        }
    }
}
