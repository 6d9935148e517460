/*
 * Shows two choices for a long-pressed ingredient. The second choice removes it, and the first
 * opens a text dialog prefilled with it. Both paths end in replace, which rewrites the recipe's
 * semicolon-separated string in the activity's preferences and refreshes the list.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_Activity;

/**
 * Long press on an ingredient (the checkbox, tagged with its text): edit or remove it.
 */
public final class IngredientLongClickListener implements View.OnLongClickListener {
    public final Rezept_Activity activity;

    public IngredientLongClickListener(Rezept_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The view's tag must be set, or getTag().toString() throws.
        String ingredient = v.getTag().toString();
        String[] choices = {activity.getResources().getString(R.string.rezept_zutat_bearbeiten), activity.getResources().getString(R.string.rezept_loeschen)};
        new AlertDialog.Builder(activity).setTitle(ingredient).setItems(choices, (dialog, which) -> {
            if (which == 1) {
                replace(ingredient, "");
                return;
            }
            InputDialogBase editDialog = new InputDialogBase(activity, choices[0], ingredient, 0, null, activity.getResources().getString(R.string.prompt_artikel_text)) {
                @Override
                public boolean onTextEntered(String text) {
                    // A blank or whitespace-only edit leaves the ingredient unchanged; otherwise
                    // the trimmed text takes its place.
                    if (!text.trim().isEmpty()) replace(ingredient, text.trim());
                    return true;
                }
            };
            DialogUtils.showWithSoftInput(editDialog.setNegativeButton(android.R.string.cancel, null).create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }).show();
        return true;
    }

    /** Replaces the first entry equal to ingredient by newText, or removes it when newText is empty. */
    public final void replace(String ingredient, String newText) {
        String key = activity.recipeName + "_rezept";
        StringBuilder entries = new StringBuilder();
        boolean done = false;
        // For example, with "Eggs;Milk;Eggs;" stored, ingredient Eggs and newText "" give
        // "Milk;Eggs;". Only the first match changes, and empty pieces are dropped.
        for (String entry : activity.preferences.getString(key, "").split(";")) {
            if (entry.isEmpty()) continue;
            if (!done && entry.equals(ingredient)) {
                done = true;
                if (newText.isEmpty()) continue;
                entry = newText;
            }
            entries.append(entry).append(";");
        }
        // Each kept entry carries a trailing semicolon, so the stored value becomes empty when
        // nothing remains.
        activity.preferences.edit().putString(key, entries.toString()).apply();
        activity.refreshRecipeList();
    }
}
