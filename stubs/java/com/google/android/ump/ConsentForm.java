/*
 * Stand-in for the User Messaging Platform consent form (the consent service can't be had here):
 * no form is ever loaded, so nothing creates one.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
