/*
 * One object both handles the link tap and receives the task result. Kind 0 only starts
 * SyncCreateActivity. Kind 1 reads and trims the mail field and rejects an empty value with a red
 * snackbar. Otherwise it asks the activity's auth for a reset mail, with itself as the completion
 * listener. onComplete then shows a green or red snackbar on the sync start root.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncCreateActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncStartActivity;

/**
 * Links of the sync start screen. Kind 0 opens account creation; kind 1 asks for a
 * password-reset mail for the address in the mail field.
 */
public final class StartNavigationClickListener implements View.OnClickListener, OnCompleteListener {
    public final SyncStartActivity activity;
    public final int kind;

    public StartNavigationClickListener(SyncStartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, SyncCreateActivity.class));
            return;
        }
        // Trimming makes a field of only spaces count as empty and drops the spaces around the
        // address before it is sent.
        String mail = ((EditText) activity.findViewById(R.id.mail_edit)).getText().toString().trim();
        if (mail.isEmpty()) {
            UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_start_root), null,
                    activity.getResources().getString(R.string.sync_enter_mail), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
            return;
        }
        // The request is asynchronous; its result arrives in onComplete, not here.
        activity.auth.sendPasswordResetEmail(mail).addOnCompleteListener(this);
    }

    /** Result of the kind 1 reset request. */
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_start_root), null,
                    activity.getResources().getString(R.string.sync_password_reset_sent), R.color.snackbar_green, activity.getResources().getInteger(R.integer.snackbar_long));
        } else {
            // The failure text appends the task exception's message, in parentheses, after the
            // localized failure string.
            UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_start_root), null,
                    activity.getResources().getString(R.string.sync_password_reset_failed) + " (" + task.getException().getMessage() + ")", R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
        }
    }
}
