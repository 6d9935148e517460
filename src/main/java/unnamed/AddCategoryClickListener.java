/*
 * A click listener that starts Create_categorie_Activity for a new category, passing its fixed
 * mode and list name as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.Create_categorie_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.ManageCategoriesActivity;

/**
 * "Add category" button of ManageCategoriesActivity: opens Create_categorie_Activity for a new
 * category of the category list.
 */
public final class AddCategoryClickListener implements View.OnClickListener {
    public final ManageCategoriesActivity activity;
    public final int mode;

    public AddCategoryClickListener(ManageCategoriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, Create_categorie_Activity.class);
        intent.putExtra("mode", "new");
        intent.putExtra("listname", "GLOBAL_MANAGER");
        // startActivity is used rather than startActivityForResult, so no result comes back to
        // ManageCategoriesActivity through this call.
        activity.startActivity(intent);
    }
}
