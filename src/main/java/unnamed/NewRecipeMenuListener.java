/*
 * Handles a click on the recipe overview's add item by prompting for a new text recipe's name;
 * TextInputCallback mode 7 handles the entered name, while mode 8 in NewImageRecipeMenuListener
 * also starts the camera.
 */
package unnamed;

import android.view.MenuItem;
import android.view.WindowManager;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezepte_Activity;

/**
 * "plus" menu of the recipe overview: asks for the name of a new text recipe (TextInputCallback mode 7).
 */
public final class NewRecipeMenuListener implements MenuItem.OnMenuItemClickListener {
    public final Rezepte_Activity activity;

    public NewRecipeMenuListener(Rezepte_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String title = activity.getResources().getString(R.string.prompt_rezept_title);
        String message = activity.getResources().getString(R.string.prompt_rezept_text);
        // The soft-input state keeps the keyboard visible as the prompt opens, ready for typing
        // the name.
        DialogUtils.showWithSoftInput(new TextInputCallback(this, activity, title, message, 7).setNegativeButton(android.R.string.cancel, null).create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Returning false leaves the click unconsumed, so other handlers of this item still run.
        return false;
    }
}
