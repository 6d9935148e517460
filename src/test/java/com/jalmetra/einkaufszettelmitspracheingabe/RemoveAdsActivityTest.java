/*
 * Tests RemoveAdsActivity and the main screen's ad banner against the fake billing store in
 * StoreTestHook. StoreTestHook.pay marks a product as paid. open builds the screen and idles the
 * main looper, and buy clicks the buy button and idles again. The NOAD preference records that ads
 * are removed. The tests cover the price text, the banner before and after buying, an unpaid
 * attempt, an unconfirmed purchase followed by a paid one, and a restore on open.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StoreTestHook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import unnamed.BillingStateListener;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

    @After
    public void resetStore() {
        // Drops payments recorded in the fake store, so each test starts unpaid.
        StoreTestHook.reset();
    }

    /** Opened from the main screen's menu, no extras; the store's answers arrive on the main thread. */
    private static RemoveAdsActivity open() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void buy(RemoveAdsActivity activity) {
        ((Button) activity.findViewById(R.id.buy_button)).performClick();
        // Runs the store's posted answer to the purchase, so the asserts see its outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePriceAndTheRewardedOffer() {
        RemoveAdsActivity activity = open();
        // The price comes from the fake store's product and is shown inside the button text, next
        // to the 24-hour rewarded offer.
        assertEquals("Werbung entfernen (2,99 €)", ((Button) activity.findViewById(R.id.buy_button)).getText().toString());
        assertEquals("(24 Stunden ohne Werbung)", ((TextView) activity.findViewById(R.id.rewarded_hours_text)).getText().toString());
    }

    @Test
    public void theMainScreenShowsItsBannerUntilTheAdsAreBought() {
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing paid, the main screen shows its ad layout.
        assertEquals(View.VISIBLE, main.adLayout.getVisibility());

        StoreTestHook.pay(BillingStateListener.REMOVE_ADS_PRODUCT);
        buy(open());
        // A new main screen is built, so it reads the purchase state stored by the buy.
        MainListActivity next = Robolectric.buildActivity(MainListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, next.adLayout.getVisibility());
    }

    @Test
    public void aPurchaseAttemptThatIsNotPaidChangesNothing() {
        RemoveAdsActivity activity = open();
        buy(activity);
        // Without pay, the buy leaves NOAD false, shows no dialog and does not finish the
        // activity.
        assertFalse(activity.preferences.getBoolean("NOAD", false));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyAPurchaseTheStoreConfirmsRemovesTheAds() {
        RemoveAdsActivity activity = open();
        // a purchase reported to the app that the store never saw paid is not confirmed
        activity.purchaseListener.onPurchasesUpdated(resultOk(), Collections.singletonList(StoreTestHook.unpaidPurchase(BillingStateListener.REMOVE_ADS_PRODUCT)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.preferences.getBoolean("NOAD", false));

        StoreTestHook.pay(BillingStateListener.REMOVE_ADS_PRODUCT);
        buy(activity);
        // Once paid, the buy sets NOAD and shows a thanks dialog with the remove-ads message.
        assertTrue(activity.preferences.getBoolean("NOAD", false));
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.remove_ads_buy_msg), ((TextView) thanks.findViewById(R.id.thanks_message_text)).getText().toString());
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the thanks dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPaidPurchaseIsRestoredWhenTheScreenOpens() {
        StoreTestHook.pay(BillingStateListener.REMOVE_ADS_PRODUCT);
        RemoveAdsActivity activity = open();
        // Paid before opening, so opening alone sets NOAD, with no click needed.
        assertTrue(activity.preferences.getBoolean("NOAD", false));
    }

    private static com.android.billingclient.api.BillingResult resultOk() {
        // A BillingResult with response code OK from the fake store.
        return StoreTestHook.result(BillingClient.BillingResponseCode.OK);
    }
}
