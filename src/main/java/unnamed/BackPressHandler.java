/*
 * Handles the system back press for one of two activities, chosen by the action code given at
 * construction. Code 0 treats the activity as an ItemActivity and asks it to confirm exit; any
 * other code treats it as a MainListActivity and closes its open panels before sending the task to
 * the background.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;

public final class BackPressHandler extends OnBackPressedCallback {

    public final int action;
    public final AppCompatActivity activity;
    public BackPressHandler(AppCompatActivity activity, int action) {
        // Passing true registers the callback as enabled, so it intercepts back presses from the
        // start.
        super(true);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // The cast in each branch needs the activity to match the action code, or a
        // ClassCastException is thrown.
        switch (this.action) {
            case 0:
                ((ItemActivity) this.activity).confirmExit();
                break;
            default:
                MainListActivity mainList = (MainListActivity) this.activity;
                if (mainList.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainList.drawerLayout.closeDrawer(GravityCompat.START);
                    break;
                } else {
                    // An open left drawer closes first, then an open right menu, and the task
                    // moves back only when both are closed.
                    if (mainList.rightMenuClosed) {
                        try {
                            mainList.moveTaskToBack(true);
                            break;
                        } catch (NullPointerException npe) {}
                    } else {
                        mainList.toggleRightMenu();
                    }
                    break;
                }
        }
    }
}
