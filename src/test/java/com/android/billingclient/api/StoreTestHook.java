package com.android.billingclient.api;

/**
 * Test-only hook into the Play Billing stand-in: lets a test have the store report a product as
 * paid. Nothing outside the tests can reach the stand-in's paid set.
 */
public final class StoreTestHook {
    private StoreTestHook() {
    }

    public static void pay(String productId) {
        BillingClient.paid.add(productId);
    }

    public static void reset() {
        BillingClient.paid.clear();
    }

    public static BillingResult result(int code) {
        return new BillingResult(code);
    }

    /** A purchase the app might be told of, but which the store never saw paid. */
    public static Purchase unpaidPurchase(String productId) {
        return new Purchase(productId, "token-forged", Purchase.PurchaseState.PURCHASED);
    }
}
