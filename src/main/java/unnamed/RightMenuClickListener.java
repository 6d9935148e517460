package unnamed;

import android.view.View;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

/** An entry of the main screen's right-hand menu (id from main_menu_list, or settings, info, ...). */
public final class RightMenuClickListener implements View.OnClickListener {
    public final MainListActivity activity;
    public final String id;

    public RightMenuClickListener(MainListActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        activity.openMenuEntry(view, id);
    }
}
