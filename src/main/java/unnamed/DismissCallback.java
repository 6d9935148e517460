package unnamed;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Kind 7: the consent form opened by ActionClickListener2 case 5 was closed.
 */
public final class DismissCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final Object owner;
    public final int kind;

    public DismissCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.i("DEBUGADS", "consent form: " + formError.getMessage());
        }
    }
}
