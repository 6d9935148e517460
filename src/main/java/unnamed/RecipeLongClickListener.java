/*
 * Offers rename and delete for a recipe of the overview after a long press. showMenu is shared
 * with the image-recipe listener, and its flag picks the storage. An image recipe lives in the
 * image name list with a .jpg file; a text recipe lives in the text list with its ingredients
 * under name + "_rezept". Both actions end by rebuilding the text and image recipe views.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezepte_Activity;

import java.io.File;

/**
 * Long press on a text recipe of the overview: rename or delete it. The view's tag is the name.
 */
public final class RecipeLongClickListener implements View.OnLongClickListener {
    public final Rezepte_Activity activity;

    public RecipeLongClickListener(Rezepte_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        showMenu(activity, v.getTag().toString(), false);
        return true;
    }

    /** The rename / delete choice for a text recipe or (image) an image recipe. */
    public static void showMenu(Rezepte_Activity activity, String name, boolean image) {
        String[] choices = {activity.getResources().getString(R.string.rezept_umbenennen), activity.getResources().getString(R.string.rezept_loeschen)};
        new AlertDialog.Builder(activity).setTitle(name).setItems(choices, (dialog, which) -> {
            // Item 1 is delete. Item 0 is rename: it opens a text prompt whose entry, trimmed, is
            // passed to rename.
            if (which == 1) {
                TrashListener.deleteRecipe(activity, name, image);
                activity.addTextRecipeViews();
                activity.addImageRecipeViews();
                return;
            }
            String title = activity.getResources().getString(R.string.rezept_umbenennen);
            InputDialogBase renameDialog = new InputDialogBase(activity, title, name, 0, null, activity.getResources().getString(R.string.prompt_rezept_text)) {
                @Override
                public boolean onTextEntered(String text) {
                    rename(activity, name, text.trim(), image);
                    return true;
                }
            };
            DialogUtils.showWithSoftInput(renameDialog.setNegativeButton(android.R.string.cancel, null).create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }).show();
    }

    /** Renames in place in the name list; a text recipe takes its ingredients along, an image recipe its file. */
    public static void rename(Rezepte_Activity activity, String oldName, String newName, boolean image) {
        String key = image ? "rezepte_liste_img" : "rezepte_liste";
        StringBuilder renamed = new StringBuilder();
        boolean exists = false;
        // One pass rebuilds the list with oldName swapped for newName and also checks whether
        // newName is already taken. Empty segments are dropped, so the result is each name
        // followed by ';'. Example: "a;b;" renamed from a to c gives "c;b;".
        for (String s : activity.preferences.getString(key, "").split(";")) {
            if (s.equals(newName)) exists = true;
            if (!s.isEmpty()) renamed.append(s.equals(oldName) ? newName : s).append(";");
        }
        // An empty name, or one already in the list, aborts before anything is written. Keeping
        // the same name counts as existing, so it aborts too, but silently: the snackbar only
        // shows when the name differs.
        if (newName.isEmpty() || exists) {
            int text = newName.isEmpty() ? R.string.prompt_no_input : R.string.rezept_vorhanden;
            if (!newName.equals(oldName)) UiUtils.showSnackbar(activity, activity.findViewById(R.id.rezepte_activity_root), null, activity.getResources().getString(text), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
            return;
        }
        activity.preferences.edit().putString(key, renamed.toString()).apply();
        if (image) {
            // An image recipe's file follows its name as <name>.jpg in the recipe image directory.
            new File(activity.getRecipeImageDirectory(), oldName + ".jpg").renameTo(new File(activity.getRecipeImageDirectory(), newName + ".jpg"));
        } else {
            String ingredients = activity.preferences.getString(oldName + "_rezept", "");
            // One edit moves the ingredients: the old key is removed and the same string is
            // written under the new key.
            activity.preferences.edit().remove(oldName + "_rezept").putString(newName + "_rezept", ingredients).apply();
        }
        activity.addTextRecipeViews();
        activity.addImageRecipeViews();
    }
}
