package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Runs after re-authentication: removes the account's node /<uid> from the database, then deletes
 * the account. screen (DeleteAccountClickListener) gets the success; MultiTypeHolder the failure.
 */
public final class AccountDeletionTask implements OnSuccessListener {
    public final DeleteAccountClickListener screen;
    public final FirebaseUser user;

    public AccountDeletionTask(DeleteAccountClickListener screen, FirebaseUser user) {
        this.screen = screen;
        this.user = user;
    }

    @Override
    public final void onSuccess(Object result) {
        FirebaseDatabase.getInstance().getReference().child(user.getUid()).removeValue();
        user.delete().addOnSuccessListener(screen).addOnFailureListener(new MultiTypeHolder(this, 0));
    }
}
