package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezepte_Activity;

import java.io.File;

/**
 * "trash" menu of the recipe overview: deletes the checked recipes, text recipes with their
 * ingredients and image recipes with their image file.
 */
public final class TrashListener implements MenuItem.OnMenuItemClickListener {
    public final Rezepte_Activity activity;

    public TrashListener(Rezepte_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        LinearLayout layout = activity.findViewById(R.id.rezepte_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            if (!(row instanceof ViewGroup)) continue;
            CheckBox check = (CheckBox) ((ViewGroup) row).getChildAt(0);
            // image rows have three children: checkbox, icon and name
            if (check.isChecked()) deleteRecipe(activity, check.getTag().toString(), ((ViewGroup) row).getChildCount() == 3);
        }
        activity.addTextRecipeViews();
        activity.addImageRecipeViews();
        return true;
    }

    /** Removes a recipe: from rezepte_liste and its "_rezept" entry, or from rezepte_liste_img and its file. */
    public static void deleteRecipe(Rezepte_Activity activity, String name, boolean image) {
        String key = image ? "rezepte_liste_img" : "rezepte_liste";
        activity.preferences.edit().putString(key, removeName(activity.preferences.getString(key, ""), name)).apply();
        if (image) new File(activity.getRecipeImageDirectory(), name + ".jpg").delete();
        else activity.preferences.edit().remove(name + "_rezept").apply();
    }

    /** "a;b;c;" without b gives "a;c;". */
    public static String removeName(String names, String name) {
        StringBuilder kept = new StringBuilder();
        for (String s : names.split(";")) {
            if (!s.isEmpty() && !s.equals(name)) kept.append(s).append(";");
        }
        return kept.toString();
    }
}
