package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.Rezepte_Activity;

/**
 * Long press on an image recipe of the overview: rename (with its image file) or delete it.
 */
public final class RecipeImageLongClickListener implements View.OnLongClickListener {
    public final Rezepte_Activity activity;

    public RecipeImageLongClickListener(Rezepte_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        RecipeLongClickListener.showMenu(activity, v.getTag().toString(), true);
        return true;
    }
}
