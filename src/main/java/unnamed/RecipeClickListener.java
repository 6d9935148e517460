package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_img_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezepte_Activity;

import java.util.ArrayList;

/**
 * Clicks of the recipe overview. Kind 0: import the ingredients of the checked text recipes into
 * the list; 1: open a text recipe; 2 (icon) and 3 (name): open an image recipe. The view's tag is
 * the recipe name.
 */
public final class RecipeClickListener implements View.OnClickListener {
    public final Rezepte_Activity activity;
    public final int kind;

    public RecipeClickListener(Rezepte_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ArrayList<String> items = new ArrayList<>();
                LinearLayout layout = activity.findViewById(R.id.rezepte_layout);
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View row = layout.getChildAt(i);
                    // text rows hold checkbox and name; image rows hold checkbox, icon and name
                    if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() != 2) continue;
                    CheckBox check = (CheckBox) ((ViewGroup) row).getChildAt(0);
                    if (!check.isChecked()) continue;
                    for (String ingredient : activity.preferences.getString(check.getTag() + "_rezept", "").split(";")) {
                        if (!ingredient.isEmpty()) items.add(ingredient);
                    }
                }
                Intent intent = new Intent(activity, MainListActivity.class);
                intent.putStringArrayListExtra("AddItems", items);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                return;
            case 1:
                Intent recipeIntent = new Intent(activity, Rezept_Activity.class);
                recipeIntent.putExtra("rezept", v.getTag().toString());
                recipeIntent.putExtra("liste", activity.activeRecipeList);
                activity.startActivity(recipeIntent);
                return;
            default:
                // the dialog stays until onResume, when the image screen is closed again
                activity.progressDialog.show();
                Intent imageIntent = new Intent(activity, Rezept_img_Activity.class);
                imageIntent.putExtra("rezept", v.getTag().toString());
                activity.startActivity(imageIntent);
        }
    }
}
