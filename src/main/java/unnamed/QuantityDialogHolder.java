/*
 * Drives the quantity dialog for the entry at index in the activity's items list. One click
 * handler serves both buttons. The add-category button opens a text prompt and leaves this dialog
 * open. Any other click validates the count, updates the entry and may move it under a category
 * header; it then saves, uploads, refreshes the side menu and closes. The spinners and count field
 * are looked up once in the constructor, so the dialog's content must already be set when this
 * holder is built.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

import java.util.ArrayList;

/**
 * The quantity dialog of one entry (R.layout.quantity_dialog): count, unit and category. Its "+"
 * asks for a new category (TextInputCallback mode 2 fills the category spinner again); OK writes
 * count and unit into the entry and files it under the chosen category.
 */
public final class QuantityDialogHolder implements View.OnClickListener {
    public final MainListActivity activity;
    public final Dialog dialog;
    public final Spinner spinner;
    public final Spinner unitSpinner;
    public final EditText countInput;
    public final int index;

    public QuantityDialogHolder(MainListActivity activity, Dialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
        this.spinner = dialog.findViewById(R.id.quantity_dialog_category);
        this.unitSpinner = dialog.findViewById(R.id.quantity_dialog_unit);
        this.countInput = dialog.findViewById(R.id.quantity_dialog_count);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quantity_dialog_add_category) {
            // Mode 2 of TextInputCallback receives this holder, so the new category can be put
            // back into this dialog's category spinner.
            TextInputCallback input = new TextInputCallback(this, activity, activity.getResources().getString(R.string.cat_context_new), activity.getResources().getString(R.string.prompt_artikel_text), 2);
            input.setNegativeButton(android.R.string.cancel, new ActivityDialogListener(activity, 10));
            DialogUtils.showWithSoftInput(input.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            return;
        }
        float count = 0.0f;
        // A comma decimal is accepted: "2,5" becomes "2.5" and parses to 2.5. An empty field keeps
        // count at 0. Text that is not a number shows a red snackbar and returns, leaving the
        // entry unchanged and the dialog open.
        String text = countInput.getText().toString().replace(",", ".").trim();
        if (!text.isEmpty()) {
            try {
                count = Float.parseFloat(text);
            } catch (NumberFormatException e) {
                UiUtils.showSnackbar(activity, dialog.findViewById(R.id.quantitiy_dialog_root), null, activity.getResources().getString(R.string.prompt_no_number), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                return;
            }
        }
        ArrayList<ListItem> items = activity.items;
        ListItem item = items.get(index);
        item.setCount(count);
        // The unit is only overwritten when the unit spinner has a selection.
        if (unitSpinner.getSelectedItem() != null) {
            item.setCounttyp(unitSpinner.getSelectedItem().toString());
        }
        Object chosen = spinner.getSelectedItem();
        String category = chosen != null ? chosen.toString() : null;
        // The entry moves only when a category is selected, that category is not the no-category
        // choice, and it differs from the entry's current category; otherwise it keeps its
        // position.
        if (category != null && !category.equals(activity.getResources().getString(R.string.item_edit_no_cat))
                && !category.equals(activity.listHelper.getCategoryOf(item.getName(), items))) {
            activity.listHelper.moveItemToCategory(activity, item.getName(), category);
            // The entry is removed before the header is searched for, so the header index refers
            // to the list without it. If the category has no header yet, a type-1 header with the
            // category's color is appended and the entry lands right after it, at the new end.
            items.remove(index);
            int header = ListHelper.indexOfItem(1, category, items);
            if (header < 0) {
                items.add(new ListItem(category, 1, false, false, activity.listHelper.getCategoryColor(activity, category), 0.0f, "", 0.0f, true));
                header = items.size() - 1;
            }
            items.add(header + 1, item);
        }
        // These steps run whether or not the entry moved, so a change to count or unit alone is
        // still saved, uploaded and shown.
        activity.itemsAdapter.notifyDataSetChanged();
        activity.listHelper.saveList(activity, activity.currentList, items);
        activity.uploadListToFirebase(activity.currentList);
        activity.updateSideMenu();
        UiUtils.hideKeyboard(activity);
        dialog.dismiss();
    }
}
