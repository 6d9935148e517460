package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncDeleteActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncStartActivity;

/**
 * Delete button of SyncDeleteActivity: re-authenticates with the entered mail and password, then
 * AccountDeletionTask removes the stored lists and the account. A failure shows the error
 * (MultiTypeHolder.onFailure); when the account is gone, local lists stop syncing and the start
 * screen opens.
 */
public final class DeleteAccountClickListener implements View.OnClickListener, OnSuccessListener {
    public final SyncDeleteActivity activity;
    public final EditText mailEdit;
    public final EditText passEdit;

    public DeleteAccountClickListener(SyncDeleteActivity activity, EditText mailEdit, EditText passEdit) {
        this.activity = activity;
        this.mailEdit = mailEdit;
        this.passEdit = passEdit;
    }

    @Override
    public final void onClick(View v) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        AccountDeletionTask task = new AccountDeletionTask(this, user);
        user.reauthenticate(EmailAuthProvider.getCredential(mailEdit.getText().toString().trim(), passEdit.getText().toString()))
                .addOnSuccessListener(task).addOnFailureListener(new MultiTypeHolder(task, 0));
    }

    /** The account was deleted. */
    @Override
    public final void onSuccess(Object result) {
        ListHelper listStore = new ListHelper();
        for (String s : listStore.getListNames(activity)) {
            if (listStore.isListSynced(activity, s)) {
                listStore.setListSynced(activity, s, false);
            }
        }
        activity.startActivity(new Intent(activity, SyncStartActivity.class));
        activity.finish();
    }
}
