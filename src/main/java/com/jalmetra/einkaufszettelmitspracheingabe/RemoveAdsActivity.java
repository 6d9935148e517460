package com.jalmetra.einkaufszettelmitspracheingabe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import unnamed.BillingStateListener;
import unnamed.DialogButtonListener;
import unnamed.LocalizedText;
import unnamed.PurchaseUpdateListener;
import unnamed.RewardLoadCallback;

/**
 * activity to watch video and show thanks dialog
 */
public class RemoveAdsActivity extends AppCompatActivity {

    public ProductDetails productDetails;               // holds data of the product

    public SharedPreferences preferences;

    public static final int NO_ACTION = 0;

    /**
     * Values passed to showThanksDialog; any other value leaves both dialog texts as the layout
     * defines them.
     */
    public final int BUY_TYPE = 1;                     // open thanks dialog after buy
    public final int WATCH_TYPE = 2;                   // open thanks dialog after watch
    public RewardedAd rewardedAd;

    public String rewardMode;
    public int rewardedHours;
    public int rewardedSessions;

    public Purchase lastPurchase;

    public BillingClient billingClient;

    // listener for purchases of in app products
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.remove_ads_activity);

        getSupportActionBar().setTitle(getResources().getString(R.string.remove_ads_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // get param for rewarded ads
        rewardMode = FirebaseRemoteConfig.getInstance().getString("rewarded_ad_free_mode");
        // Remote config numbers are cut to int by the cast, so 2.9 hours shows as 2.
        rewardedHours = (int) FirebaseRemoteConfig.getInstance().getDouble("rewarded_ad_free_hours");
        rewardedSessions = (int) FirebaseRemoteConfig.getInstance().getDouble("rewarded_ad_free_sessions");

        TextView rewardText = findViewById(R.id.rewarded_hours_text);

        // Only the modes "hours" and "sessions" fill this text; any other mode leaves the layout
        // text unchanged.
        if (rewardMode.equals("hours"))
            rewardText.setText("(" + rewardedHours + " " + getString(R.string.remove_ads_hours) + ")");

        if (rewardMode.equals("sessions"))
            rewardText.setText("(" + rewardedSessions + " " + getString(R.string.remove_ads_sessions) + ")");

        // create ad with id for rewarded video
        final String rewardedVideoAdID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        RewardedAd.load(this, rewardedVideoAdID, new LocalizedText(adRequestBuilder),
                new RewardLoadCallback(this, NO_ACTION));

        // init google billing api
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        // connect to play store
        billingClient.startConnection(new BillingStateListener(this, 10));
    }

    /**
     * Inflate the menu to add entries to the action bar
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.remove_ads_menu, menu);
        return true;
    }

    /**
     * respond to a click on an item of the menu
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every other item, including the home arrow, gets the default handling.
        if (item.getItemId() != R.id.import_from_pro)
            return super.onOptionsItemSelected(item);

        // open some info on the web site how to transfer the license from the old pro version
        // check language
        Intent webBrowserIntent = new Intent(android.content.Intent.ACTION_VIEW);

        String googlePlayLanguageCode = "en";
        // Only German gets the German page; every other language falls back to the English link.
        if (getResources().getConfiguration().locale.getLanguage().equals("de"))
            googlePlayLanguageCode = "de";

        String link;
        if (googlePlayLanguageCode.equals("de")) {
            link = "https://listvendor.example/wie-ubertrage-ich-meine-lizenz-von-der-alten-pro-version/";
            webBrowserIntent.setData(Uri.parse(link));
        } else {
            link = "https://listvendor.example/how-to-transfer-license-and-data-from-the-old-pro-version/";
            webBrowserIntent.setData(Uri.parse(link));
        }

        try {
            // Without a browser, startActivity throws ActivityNotFoundException; it is caught so
            // the menu click does nothing instead of crashing.
            startActivity(webBrowserIntent);
        } catch (ActivityNotFoundException ex) {
            // no app available to open the link
        }

        // The click counts as handled even when no app opened the link.
        return true;
    }

    /**
     * show a dialog after watching a video or after buying
     *
     * @param dialogType defines message from buy or video
     */
    public final void showThanksDialog(int dialogType) {
        // Built with the activity as context and the DialogStandard theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(RemoveAdsActivity.this, R.style.DialogStandard);

        // create view and insert into dialog
        LayoutInflater inflater = getLayoutInflater();
        // A null parent is passed because the dialog supplies its own container; that is why the
        // lint warning is suppressed.
        @SuppressLint("InflateParams") View thanksDialogLayout = inflater.inflate(R.layout.thanks_dialog, null);
        builder.setView(thanksDialogLayout);

        TextView thanksMessageText = thanksDialogLayout.findViewById(R.id.thanks_message_text);
        TextView thanksRewardText = thanksDialogLayout.findViewById(R.id.thanks_reward_text);

        // fill message and reward
        if (dialogType == WATCH_TYPE) {
            thanksMessageText.setText(getResources().getString(R.string.remove_ads_watch_msg));

            if (rewardMode.equals("hours"))
                thanksRewardText.setText("(" + rewardedHours + " " + getString(R.string.remove_ads_hours) + ")");

            if (rewardMode.equals("sessions"))
                thanksRewardText.setText("(" + rewardedSessions + " " + getString(R.string.remove_ads_sessions) + ")");
        }

        // for buy no reward to show
        if (dialogType == BUY_TYPE) {
            thanksMessageText.setText(getResources().getString(R.string.remove_ads_buy_msg));
            // Height 0 collapses the reward line while the view stays in the layout.
            thanksRewardText.setHeight(0);
        }

        // show the buttons
        builder.setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogButtonListener(this, 18));

        // open dialog
        final Dialog showDialog = builder.create();
        // show() can throw, for example a BadTokenException when the activity window is already
        // gone; the dialog is then dropped without notice.
        try {
            showDialog.show();
        } catch (RuntimeException e) {
            // dialog could not be shown
        }
    }
}
