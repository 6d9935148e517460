/*
 * Saves a category from a dialog in MainListActivity, either renaming an existing category or
 * adding a new one, and keeps the item list, the adapter and the uploaded list in step. A listName
 * of "edit" selects renaming; otherwise the name is checked for duplicates among the current
 * list's categories. The dialog is dismissed only on success, so empty or duplicate input leaves
 * it open and shows a snackbar.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

public final class SaveItemClickListener implements View.OnClickListener {
    public final MainListActivity activity;
    public final EditText input;
    public final String originalName;
    public final String listName;
    public final int position;
    public final Dialog dialog;

    public SaveItemClickListener(MainListActivity instance, EditText editText, String originalName, String listName, int position, Dialog dialog) {
        this.activity = instance;
        this.input = editText;
        this.originalName = originalName;
        this.listName = listName;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ListHelper listHelper = activity.listHelper;
        EditText editText = this.input;
        if (!editText.getText().toString().isEmpty()) {
            String name = editText.getText().toString().trim();
            // updateCategory runs with the selected color before the branch, so it applies on both
            // the rename and the add paths.
            listHelper.updateCategory(activity, activity.selectedColor, this.originalName, name);
            if (this.listName.equals("edit")) {
                // Rename path: the category is renamed and recolored in the current list, and then
                // a kind 4 SwitchTaskRunnable carrying the new name is posted to the UI thread.
                listHelper.renameCategoryInList(activity, this.originalName, activity.currentList, name);
                listHelper.updateCategoryColor(activity, activity.selectedColor, name, activity.currentList);
                activity.runOnUiThread(new SwitchTaskRunnable(4, this, name, false));
                // Alle folgenden Einträge vom Typ 0 bis zum nächsten anderen Eintrag mitändern
                for (int i = this.position + 1; i < activity.items.size(); i++) {
                    if (activity.items.get(i).getType() == 0) {
                        listHelper.moveItemToCategory(activity, activity.items.get(i).getName(), name);
                    } else {
                        // Assigning the size ends the loop. With position 2, entries 3 and 4 of
                        // type 0 and entry 5 of another type, only entries 3 and 4 move to the new
                        // name.
                        i = activity.items.size();
                    }
                }
                activity.uploadListToFirebase(activity.currentList);
                UiUtils.hideKeyboard(activity);
                dialog.dismiss();
            } else if (ListHelper.containsItem(1, name, listHelper.getCategories(activity, activity.currentList))) {
                MainListActivity mainListActivity = activity;
                UiUtils.showSnackbar(mainListActivity, dialog.getCurrentFocus(), null,
                        MiscUtils.newBuilderWith3("", name, "").append(mainListActivity.getResources().getString(R.string.item_vorhanden)).toString(),
                        R.color.snackbar_blue, mainListActivity.getResources().getInteger(R.integer.snackbar_long));
                UiUtils.hideKeyboard(mainListActivity);
            } else {
                activity.listHelper.addCategory(activity, name, activity.currentList, true, true, activity.selectedColor);
                // The new category is appended as a type 1 ListItem, which is why the adapter is
                // notified at index size - 1 after the add.
                ListItem listItem = new ListItem(name, 1, false, false, activity.selectedColor, 0.0f, "",
                        0.0f, true);
                activity.items.add(listItem);
                activity.uploadListToFirebase(activity.currentList);
                activity.itemsAdapter.notifyItemInserted(activity.items.size() - 1);
                activity.itemsRecyclerView.smoothScrollToPosition(activity.items.size());
                activity.updateEmptyState(true);
                UiUtils.hideKeyboard(activity);
                dialog.dismiss();
            }
        } else {
            MainListActivity mainListActivity = activity;
            // Empty input shows a red snackbar and leaves the dialog open.
            UiUtils.showSnackbar(mainListActivity, dialog.getCurrentFocus(), null,
                    mainListActivity.getResources().getString(R.string.prompt_no_input),
                    R.color.snackbar_red, mainListActivity.getResources().getInteger(R.integer.snackbar_long));
        }
    }
}
