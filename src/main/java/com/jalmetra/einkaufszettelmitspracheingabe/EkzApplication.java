package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.Application;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import unnamed.ScrimInsetsCallbacks;

/**
 * The application: every activity gets the system-bar strips and insets handling of
 * ScrimInsetsCallbacks, except those listed here, which handle the insets themselves.
 */
public class EkzApplication extends Application {

    public static final Collection<String> excludedActivities = new HashSet<>(Arrays.asList(
            IntroActivity.class.getName()));

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ScrimInsetsCallbacks());
    }
}
