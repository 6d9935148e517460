/*
 * Builds the brochure start screen. onCreate prepares Fresco for image loading, copies the API URL
 * and credentials from resources into static fields of OfferistaViewerActivity and installs a
 * process-wide Authenticator. It then creates the BrochureHelper and starts
 * OfferistaCategoryLoader 0 on a background thread. Each onResume removes the favourites views and
 * starts DispatchTask 5 on another thread with the same helper and layout. Submitting the
 * action-bar search opens OfferistaThumbsActivity with the query.
 */
package com.jalmetra.offerista;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.net.Authenticator;

import unnamed.ApiAuthenticator;
import unnamed.BrochureHelper;
import unnamed.DispatchTask;
import unnamed.OfferistaCategoryLoader;

/**
 * Brochures: a favourites row, then per category a header and a row of three brochures. A header
 * opens all brochures of its category, the search all brochures it finds.
 */
public class OfferistaMainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    public BrochureHelper brochureHelper;
    public String baseUrl;
    public ProgressBar progressBar;
    public ViewGroup container;
    public View loadingIndicator;
    public LinearLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Another screen in the same process may already have initialised Fresco, so it is
        // initialised only when that has not happened yet.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        setContentView(R.layout.offerista_main_activity);
        getSupportActionBar().setTitle(getResources().getString(R.string.menu_prospekte));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        baseUrl = getResources().getString(R.string.OfferistaApiBaseUrl);
        // These fields are static and shared across the process. OfferistaThumbsActivity assigns
        // the same values.
        OfferistaViewerActivity.apiBaseUrl = baseUrl;
        OfferistaViewerActivity.userName = getResources().getString(R.string.OfferistaUserName);
        OfferistaViewerActivity.password = getResources().getString(R.string.OfferistaPassword);
        // Authenticator.setDefault replaces the default for the whole JVM, so it answers
        // authentication requests from any connection in the process.
        Authenticator.setDefault(new ApiAuthenticator());
        brochureHelper = new BrochureHelper(this, baseUrl, getResources().getString(R.string.OfferistaTrackingUrl), preferences);

        progressBar = findViewById(R.id.OfferistaProgressBar);
        loadingIndicator = findViewById(R.id.OfferistaLoadingView);
        contentLayout = findViewById(R.id.OfferistaContentLayout);
        // container and contentLayout refer to the same view.
        container = contentLayout;

        // onCreate does not wait for the loader. onResume follows straight away and starts its own
        // thread, so both may run at the same time.
        new Thread(new OfferistaCategoryLoader(this, 0)).start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // the favourites may have changed in a brochure or in the thumbnails: build their row anew
        contentLayout.removeView(contentLayout.findViewById(R.id.fav_header_id));
        contentLayout.removeView(contentLayout.findViewById(R.id.fav_layout_id));
        new Thread(new DispatchTask(brochureHelper, this, contentLayout, 5)).start();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.add(getResources().getString(R.string.offerista_search));
        searchItem.setIcon(R.drawable.offerista_search);
        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(this);
        searchItem.setActionView(searchView);
        // SHOW_AS_ACTION_ALWAYS keeps the search icon in the bar, and COLLAPSE_ACTION_VIEW expands
        // the SearchView only after the icon is tapped.
        MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(this, OfferistaThumbsActivity.class);
        intent.putExtra("title", query);
        intent.putExtra("searchstring", query);
        // thumbstype 1 selects the search mode of OfferistaThumbsActivity; the raw query serves as
        // both the title and the search term.
        intent.putExtra("thumbstype", 1);
        startActivity(intent);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling; nothing is
        // filtered while the user types.
        return false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The Up arrow acts like Back and returns to the screen that opened this one.
        onBackPressed();
        return true;
    }
}
