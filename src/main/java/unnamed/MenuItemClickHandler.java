/*
 * Click listener for the menu items of the list screen, where the action code fixed at
 * construction picks what happens on the MainListActivity it holds. The actions toggle the right
 * menu, open the scanner activity after a camera permission check, delete every checked item with
 * an undo snackbar and then save, open the copy or move list pickers, show the text input dialog,
 * or start voice input.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.Scanner_Activity;

import java.util.ArrayList;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final MainListActivity activity;

    public MenuItemClickHandler(MainListActivity mainListActivity, int action) {
        this.action = action;
        this.activity = mainListActivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainListActivity mainActivity = this.activity;
        // Action 5 is the only one that returns true, marking the click as consumed; every other
        // case returns false, and any code outside 0 to 5 starts voice recognition.
        switch (action) {
            case 0:
                mainActivity.toggleRightMenu();
                return false;
            case 1:
                // Requests the camera permission when it is missing, then checks again, so the
                // scanner starts with request code 5 only if the permission is held at that second
                // check.
                if (!UiUtils.hasPermission(mainActivity, Manifest.permission.CAMERA)) {
                    UiUtils.requestPermissionWithToast(mainActivity, Manifest.permission.CAMERA);
                }
                if (UiUtils.hasPermission(mainActivity, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent();
                    mainActivity.startActivityForResult(intent.setClass(mainActivity, Scanner_Activity.class), 5);
                }
                return false;
            case 2:
                // Copies the full list before anything is removed, so the undo snackbar can
                // restore it.
                ArrayList snapshot = new ArrayList();
                ListHelper listHelper = mainActivity.listHelper;
                ArrayList<ListItem> arrayList = mainActivity.items;
                snapshot.addAll(arrayList);
                mainActivity.showUndoDeleteSnackbar(snapshot);
                // Removing at i shifts later items down, so i-- makes the next pass read the same
                // index again; with [a checked, b, c checked], a is removed, b is read at 0, then
                // c is removed at 1.
                for (int i = 0; i < mainActivity.items.size(); i++) {
                    if (mainActivity.items.get(i).getChecked()) {
                        StringBuilder stringBuilder = new StringBuilder("Delete: ");
                        stringBuilder.append(mainActivity.items.get(i).getName());
                        Log.i("DEBUG", stringBuilder.toString());
                        // With category display on, the category row for position i is refreshed
                        // while the item is still in the list, so findCategoryPosition sees the
                        // current index.
                        if (mainActivity.prefs.getBoolean("einstellungen_cat_show_items", true)) {
                            RecyclerView.Adapter adapter = mainActivity.itemsAdapter;
                            ArrayList arrayList2 = mainActivity.items;
                            listHelper.getClass();
                            adapter.notifyItemChanged(ListHelper.findCategoryPosition(i, arrayList2));
                        }
                        mainActivity.items.remove(i);
                        mainActivity.itemsAdapter.notifyItemRemoved(i);
                        i--;
                    }
                }
                // After deletion the empty state is updated, the list is uploaded, saved locally
                // and the side menu rebuilt, then a task is posted 10 ms later on the current
                // thread's Handler.
                mainActivity.updateEmptyState(true);
                mainActivity.uploadListToFirebase(mainActivity.currentList);
                ArrayList<ListItem> arrayList3 = mainActivity.items;
                listHelper.saveList(mainActivity, mainActivity.currentList, arrayList3);
                mainActivity.updateSideMenu();
                new Handler().postDelayed(new DispatchRunnable(this, 8), 10L);
                return false;
            case 3:
                mainActivity.showContextMenu(mainActivity.alibiTopView, "list_picker_copy");
                return false;
            case 4:
                mainActivity.showContextMenu(mainActivity.alibiTopView, "list_picker_move");
                return false;
            case 5:
                mainActivity.showInputDialog();
                return true;
            default:
                mainActivity.startVoiceRecognition();
                return false;
        }
    }
}
