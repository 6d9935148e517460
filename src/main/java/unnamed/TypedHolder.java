/*
 * Reacts to the end of an account-creation task. It reads the screen from the target of the
 * CreateAccountClickListener held in value. On success it opens SyncActivity, logs a success event
 * and closes the screen. On failure it logs the exception, records an error event with its message
 * and shows a red snackbar.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncCreateActivity;

public final class TypedHolder implements OnCompleteListener {
    public final int kind;
    public Object value;

    @Override
    public final void onComplete(Task task) {
        // value must hold a CreateAccountClickListener whose target is a SyncCreateActivity;
        // otherwise this cast throws, and a null value from the (int, boolean) constructor fails
        // here.
        SyncCreateActivity activity = (SyncCreateActivity) ((CreateAccountClickListener) this.value).target;
        if (task.isSuccessful()) {
            Log.d("SYNC", "createUserWithEmail:success");
            activity.startActivity(new Intent(activity, SyncActivity.class));
            UiUtils.logEventIfAllowed(activity.analytics, activity.preferences, "sync_account_create_success", null);
            // Finishing after the start takes the create screen off the back stack.
            activity.finish();
        } else {
            Log.w("SYNC", "createUserWithEmail:failure", task.getException());
            Bundle bundle = new Bundle();
            bundle.putString("error", task.getException().getMessage());
            UiUtils.logEventIfAllowed(activity.analytics, activity.preferences, "sync_account_create_error", bundle);
            UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_create_root), null, activity.getResources().getString(R.string.sync_please_fill_mail_and_pass) + " (" + task.getException().getMessage() + ")", R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
        }
    }

    /**
     * The boolean is ignored and value stays null.
     */
    public TypedHolder(int i, boolean z) {
        this.kind = i;
    }

    public TypedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * owner is ignored; only kind and value are stored.
     */
    public TypedHolder(int kind, Object owner, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
