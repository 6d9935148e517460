/*
 * Handles two unrelated buttons, told apart by kind. The four generic fields hold that kind's
 * views and objects and are cast back in onClick. Kind 0 toggles an offer's favourite state in
 * BrochureHelper and switches the star image to match. Kind 1 checks the sign-up form: it either
 * shows a red snackbar naming the first problem found or starts Firebase account creation, whose
 * result goes to a TypedHolder wrapping this listener.
 */
package unnamed;

import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncCreateActivity;

/**
 * Click listener shared by kind. Kind 1: (SyncCreateActivity, mail, password, repeated password,
 * privacy box) checks the input and creates the account; TypedHolder.onComplete handles the
 * result. Kind 0: (BrochureHelper, offer, its star) the brochure favourite star of a thumbnail.
 */
public final class CreateAccountClickListener implements View.OnClickListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Selects the branch in onClick and with it how target and first to fourth are cast. Any kind
     * other than 0 or 1 makes a click do nothing.
     */
    public final int kind;

    public CreateAccountClickListener(Object target, Object first, Object second, Object third, Object fourth, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BrochureHelper helper = (BrochureHelper) target;
                Offer offer = (Offer) first;
                SimpleDraweeView star = (SimpleDraweeView) second;
                // The store is changed according to the old flag, and the flag is flipped only
                // afterwards. For example, an offer that is not a favourite is added, gets the
                // coloured star, and then has favorite set to true.
                if (offer.favorite) {
                    helper.removeFavorite(offer.brochureId);
                    star.setImageResource(R.drawable.star_grey);
                } else {
                    helper.addFavorite(offer.brochureId);
                    star.setImageResource(R.drawable.star_colored);
                }
                offer.favorite = !offer.favorite;
                return;
            case 1:
                SyncCreateActivity activity = (SyncCreateActivity) target;
                // Only the mail is trimmed. The password and its repeat are compared exactly as
                // typed, so a trailing space in only one of them makes them differ.
                String mail = ((EditText) first).getText().toString().trim();
                String password = ((EditText) second).getText().toString();
                String repeat = ((EditText) third).getText().toString();
                int message;
                // The checks run in order and the first that fails picks the message: an invalid
                // mail or empty password, then differing passwords, then the unticked privacy box.
                // For example, an empty mail with mismatched passwords reports only the fill-in
                // message.
                if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches() || password.isEmpty()) {
                    message = R.string.sync_please_fill_mail_and_pass;
                } else if (!password.equals(repeat)) {
                    message = R.string.sync_passwords_differ;
                } else if (!((CheckBox) fourth).isChecked()) {
                    message = R.string.sync_accept_privacy;
                } else {
                    // Reached only when every check passes. The early return skips the snackbar;
                    // the outcome arrives later in TypedHolder.
                    activity.auth.createUserWithEmailAndPassword(mail, password).addOnCompleteListener(new TypedHolder(this, 0));
                    return;
                }
                UiUtils.showSnackbar(activity, activity.findViewById(R.id.sync_create_root), null,
                        activity.getResources().getString(message), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                return;
        }
    }
}
