/*
 * Takes the billing library's answer to a product-details query for RemoveAdsActivity. It keeps
 * the first product on the activity and hands the UI update to the main thread. A non-OK response
 * or an empty list does nothing, so the activity's productDetails keeps its earlier value.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;

import java.util.List;

/**
 * The remove-ads product of RemoveAdsActivity: ActionRunnable 17 shows its price on the buy button,
 * whose click (ActionClickListener2 4) starts the billing flow.
 */
public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final RemoveAdsActivity activity;

    public ProductDetailsCallback(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
            activity.productDetails = productDetailsList.get(0);
            // productDetails is set before the runnable is posted, so the runnable can read it
            // once runOnUiThread runs it on the main thread.
            activity.runOnUiThread(new ActionRunnable(this, 17));
        }
    }
}
