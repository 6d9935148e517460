/*
 * Lists brochures in one of three modes. onCreate reads the mode from the thumbstype extra and
 * prepares Fresco, the static API fields of OfferistaViewerActivity and the default Authenticator
 * the same way the brochure start screen does. It keeps the loading, empty and container views in
 * public fields, then starts DispatchRunnable 11 on a background thread with this activity.
 */
package com.jalmetra.offerista;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.net.Authenticator;

import unnamed.ApiAuthenticator;
import unnamed.BrochureHelper;
import unnamed.DispatchRunnable;

/**
 * Up to 50 brochures (DispatchRunnable 11) of a category (thumbstype 0, extra cat_id), of a
 * search (1, searchstring) or the favourites (2).
 */
public class OfferistaThumbsActivity extends AppCompatActivity {
    public int mode;
    public BrochureHelper brochureHelper;
    public String baseUrl;
    public View loadingIndicator;
    public View emptyView;
    public LinearLayout thumbContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        setContentView(R.layout.offerista_thumbs_activity);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An intent without thumbstype falls back to 0, the category mode.
        mode = getIntent().getIntExtra("thumbstype", 0);
        baseUrl = getResources().getString(R.string.OfferistaApiBaseUrl);
        OfferistaViewerActivity.apiBaseUrl = baseUrl;
        OfferistaViewerActivity.userName = getResources().getString(R.string.OfferistaUserName);
        OfferistaViewerActivity.password = getResources().getString(R.string.OfferistaPassword);
        Authenticator.setDefault(new ApiAuthenticator());
        brochureHelper = new BrochureHelper(this, baseUrl, getResources().getString(R.string.OfferistaTrackingUrl), PreferenceManager.getDefaultSharedPreferences(this));

        loadingIndicator = findViewById(R.id.OfferistaLoadingView);
        emptyView = findViewById(R.id.OfferistaEmptyView);
        thumbContainer = findViewById(R.id.OfferistaThumbContainer);

        // onCreate returns without waiting for this thread.
        new Thread(new DispatchRunnable(this, 11)).start();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The Up arrow acts like Back.
        onBackPressed();
        return true;
    }
}
