package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/**
 * The speed-dial's sub-buttons: 0 voice, 1 typing, 2 new category, 3 barcode; 4 is the dimmed
 * overlay behind the open speed-dial, which closes it.
 */
public final class FabClickListener implements View.OnClickListener {
    public final MainListActivity activity;
    public final int kind;

    public FabClickListener(MainListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.hideFabMenu();
        switch (kind) {
            case 0:
                activity.startVoiceRecognition();
                break;
            case 1:
                activity.showInputDialog();
                break;
            case 2:
                activity.showCategoryDialog(0, 0, "new", "");
                break;
            case 3:
                // the same as the options menu's barcode entry: camera permission, then the scanner
                new MenuItemClickHandler(activity, 1).onMenuItemClick(null);
                break;
            default:
                break;
        }
    }
}
