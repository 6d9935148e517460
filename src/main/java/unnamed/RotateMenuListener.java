package unnamed;

import android.view.MenuItem;

import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_img_Activity;

/**
 * Rotate menu of the recipe image: kind 0 turns left (-90 degrees), 1 turns right (+90 degrees).
 */
public final class RotateMenuListener implements MenuItem.OnMenuItemClickListener {
    public final Rezept_img_Activity activity;
    public final int kind;

    public RotateMenuListener(Rezept_img_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        activity.rotate(kind == 0 ? -90f : 90f);
        return true;
    }
}
