/*
 * Runs a six-slide introduction on top of AppIntro2 and closes itself when the user finishes or
 * skips. onCreate loads preferences and analytics first, because both handlers pass them to
 * UiUtils.logEventIfAllowed with "intro_done" or "intro_skipped". It also sets accessibility
 * descriptions on the next, skip and done buttons. For edge-to-edge display, it hands the bar
 * holding the skip button to BottomBarInsetsListener.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.github.paolorotolo.appintro.AppIntro2;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.UiUtils;
import unnamed.BottomBarInsetsListener;
import unnamed.IntroSlide;

public class IntroActivity
        extends AppIntro2 {
    public SharedPreferences preferences;
    public FirebaseAnalytics analytics;
    public int lastPosition = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        analytics = FirebaseAnalytics.getInstance(this);

        // Slides appear in the order they are added, from the start page to the support page.
        addSlide(IntroSlide.newInstance(R.layout.intro_fragment_start));
        addSlide(IntroSlide.newInstance(R.layout.intro_fragment_add));
        addSlide(IntroSlide.newInstance(R.layout.intro_fragment_delete));
        addSlide(IntroSlide.newInstance(R.layout.intro_fragment_price_value));
        addSlide(IntroSlide.newInstance(R.layout.intro_fragment_sync));
        addSlide(IntroSlide.newInstance(R.layout.intro_fragment_support));

        showSkipButton(true);
        setProgressButtonEnabled(true);
        setVibrate(false);
        setVibrateIntensity(30);

        ((ImageButton) findViewById(R.id.next)).setContentDescription(getResources().getString(R.string.CD_intro_next));
        ((ImageButton) findViewById(R.id.skip)).setContentDescription(getResources().getString(R.string.CD_intro_skip));
        ((ImageButton) findViewById(R.id.done)).setContentDescription(getResources().getString(R.string.CD_intro_done));

        // Edge-to-Edge: Insets manuell auf die untere Leiste anwenden
        View rootView = findViewById(android.R.id.content);
        View skipButton = findViewById(R.id.skip);
        // The bar is the skip button's grandparent, taken only when both the parent and the
        // grandparent are ViewGroups. Otherwise it is null and no inset listener is installed.
        ViewGroup bottomBar = (skipButton != null && skipButton.getParent() instanceof ViewGroup)
                && (((ViewGroup) skipButton.getParent()).getParent() instanceof ViewGroup)
                ? (ViewGroup) (((ViewGroup) skipButton.getParent()).getParent())
                : null;

        if (rootView != null && bottomBar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new BottomBarInsetsListener(this, bottomBar));
            // Requests an inset pass so the listener runs with the current insets instead of
            // waiting for the next change.
            ViewCompat.requestApplyInsets(rootView);
        }
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        // Calling super first lets AppIntro2 finish its own handling before the event is logged
        // and the activity closes.
        super.onDonePressed(currentFragment);
        UiUtils.logEventIfAllowed(analytics, preferences, "intro_done", null);
        finish();
    }

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        UiUtils.logEventIfAllowed(analytics, preferences, "intro_skipped", null);
        finish();
    }
}
