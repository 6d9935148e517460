/*
 * Handles three unrelated clicks in one class, picked by kind, with three untyped fields whose
 * types depend on that kind. Kind 1 sends a tracking request and opens the brochure viewer with
 * the offer's data as extras. Kind 2 checks the login fields and starts an email sign-in, and
 * onComplete receives its result. Kind 3 toggles whether the password text is masked. onComplete
 * casts first to SyncStartActivity, so it fits only the listener that kind 2 registers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncStartActivity;
import com.jalmetra.offerista.OfferistaViewerActivity;

/**
 * Click listener shared by kind. Kind 2: (SyncStartActivity, mail field, password field) logs in
 * and opens SyncActivity. Kind 3: (SyncStartActivity, password field, eye button) shows or hides
 * the password. Kind 1: (BrochureHelper, context, offer) a brochure thumbnail: tracks the click
 * and opens the brochure.
 */
public final class LoginFieldClickListener implements View.OnClickListener, OnCompleteListener {
    /**
     * The meaning of first, second and third is set by kind, and onClick casts them to match.
     * Passing the wrong types for a kind fails with a ClassCastException on click.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public LoginFieldClickListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // A kind other than 1, 2 or 3 makes the click do nothing.
        switch (kind) {
            case 1:
                BrochureHelper helper = (BrochureHelper) first;
                Context context = (Context) second;
                Offer offer = (Offer) third;
                // The tracking call comes before the viewer is started, so every thumbnail click
                // is counted even if the viewer fails to open.
                helper.sendRequestAsync(context, 1, offer.uuid, offer.brochureId, 0, 0, null, null);
                // Each extra carries one field of the offer under its key.
                Intent viewer = new Intent(context, OfferistaViewerActivity.class);
                viewer.putExtra("BrochureId", offer.brochureId);
                viewer.putExtra("BrochureTitle", offer.title);
                viewer.putExtra("ValidFrom", offer.validFrom);
                viewer.putExtra("ValidTo", offer.validTo);
                viewer.putExtra("ValideDays", offer.validityText);
                viewer.putExtra("isFavorite", offer.favorite);
                viewer.putExtra("PageNumber", offer.pageNumber);
                viewer.putExtra("TrackUuid", offer.uuid);
                context.startActivity(viewer);
                return;
            case 2:
                SyncStartActivity activity = (SyncStartActivity) first;
                // Only the mail is trimmed, so spaces in a password are kept. A mail of only
                // spaces becomes empty and triggers the message below.
                String mail = ((EditText) second).getText().toString().trim();
                String password = ((EditText) third).getText().toString();
                if (mail.isEmpty() || password.isEmpty()) {
                    UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_start_root), null,
                            activity.getResources().getString(R.string.sync_please_fill_mail_and_pass), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                    return;
                }
                // This same object receives the result in onComplete, which is why first must be
                // the SyncStartActivity.
                activity.auth.signInWithEmailAndPassword(mail, password).addOnCompleteListener(this);
                return;
            case 3:
                EditText passEdit = (EditText) second;
                ImageView eyeButton = (ImageView) third;
                // The new state is read from the current transformation. A masked field becomes
                // readable and shows the hide icon. Any other transformation, including none,
                // becomes masked again.
                if (passEdit.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    passEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeButton.setImageResource(R.drawable.sync_eye_hide);
                } else {
                    passEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeButton.setImageResource(R.drawable.sync_eye_show);
                }
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                passEdit.setSelection(passEdit.getText().length());
                return;
        }
    }

    /** Result of the kind 2 login. */
    @Override
    public final void onComplete(Task task) {
        SyncStartActivity activity = (SyncStartActivity) first;
        if (task.isSuccessful()) {
            Log.d("SYNC", "signInWithEmail:success");
            UiUtils.logEventIfAllowed(activity.analytics, activity.preferences, "sync_login_success", null);
            // After a successful login the start screen is finished, so Back doesn't return to the
            // login form.
            activity.startActivity(new Intent(activity, SyncActivity.class));
            activity.finish();
        } else {
            Log.w("SYNC", "signInWithEmail:failure", task.getException());
            Bundle bundle = new Bundle();
            // A failed task carries its exception, and its message is used both in the analytics
            // event and in the snackbar.
            bundle.putString("error", task.getException().getMessage());
            UiUtils.logEventIfAllowed(activity.analytics, activity.preferences, "sync_login_error", bundle);
            UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_start_root), null,
                    activity.getResources().getString(R.string.sync_login_failed) + " (" + task.getException().getMessage() + ")", R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
        }
    }
}
