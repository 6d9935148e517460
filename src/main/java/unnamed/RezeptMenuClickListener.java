/*
 * Responds to a menu item click in Rezept_Activity by toggling the soft keyboard and then opening
 * a text-input dialog. The dialog is built from the prompt_artikel title and text strings, has a
 * cancel button, and is shown with the keyboard forced visible.
 */
package unnamed;

import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_Activity;

public final class RezeptMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Rezept_Activity activity;

    public RezeptMenuClickListener(Rezept_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInput(2, 0);
        String title = this.activity.getResources().getString(R.string.prompt_artikel_title);
        this.activity.getResources().getString(R.string.prompt_liste_text);
        String message = this.activity.getResources().getString(R.string.prompt_artikel_text);
        Rezept_Activity rezeptActivity = this.activity;
        DialogUtils.showWithSoftInput(new TextInputCallback(this, rezeptActivity, title, message, 6).setNegativeButton(android.R.string.cancel, new DialogButtonListener(this, 20)).create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Returning false leaves the click unconsumed, following Android's menu item click
        // contract.
        return false;
    }
}
