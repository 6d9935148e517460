/*
 * Routes a view click to one of eight actions picked by kind, casting owner and payload to
 * whatever that action needs. Kind 0 turns pasted import text into list items or a recipe, 1
 * switches the shown list from a side-menu row, 2 replaces the current list with a given item list
 * and clears every check, 3 opens a color picker, 4 puts saved items back into a list, 5 opens an
 * offer thumbnail screen, and 6 releases a synced list. Any other kind opens a brochure link.
 * Owner and payload must fit the kind, or a cast fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.rarepebble.colorpicker.ColorPickerView;
import com.jalmetra.einkaufszettelmitspracheingabe.Import_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.SyncActivity;
import com.jalmetra.offerista.OfferistaMainActivity;
import com.jalmetra.offerista.OfferistaThumbsActivity;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 6 each have their own branch in onClick, and every other value falls through to
     * the brochure-link default.
     */
    public final int kind;
    /**
     * The activity, adapter or view holder that the chosen action works on.
     */
    public final Object owner;
    /**
     * Action-specific data, such as the clicked button, a Spinner or an item list.
     */
    public final Object payload;

    public ClickDispatcher(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Button button = (Button) payload;
                Import_Activity importActivity = (Import_Activity) owner;
                AdapterView splitSpinner = importActivity.findViewById(R.id.split_spinner);
                String[] splitArray = importActivity.getResources().getStringArray(R.array.split_array);
                // The separator comes from split_array at the spinner's position, but the next
                // lines override positions 0, 1 and 6: 0 becomes a newline, 1 a single space, and
                // 6 the user's text from custom_split_text.
                String importSplit = splitArray[splitSpinner.getSelectedItemPosition()];
                String importSplit1 = splitSpinner.getSelectedItemPosition() == 0 ? "\n" : importSplit;
                String importSplit2 = splitSpinner.getSelectedItemPosition() == 1 ? " " : importSplit1;
                String importSplit3 = splitSpinner.getSelectedItemPosition() == 6 ? importActivity.custom_split_text.getText().toString() : importSplit2;
                // Each separator becomes ";" so one split handles every choice, and any ";"
                // already in the text also splits. An empty custom separator replaces nothing, so
                // only ";" already in the text splits.
                String importText = ((EditText) importActivity.findViewById(R.id.import_text)).getText().toString();
                if (!importSplit3.isEmpty()) {
                    importText = importText.replace(importSplit3, ";");
                }
                CompoundButton importListRadio = importActivity.findViewById(R.id.import_list_radio);
                CompoundButton importRecipeRadio = importActivity.findViewById(R.id.import_recipe_radio);
                ArrayList<String> importItemList = new ArrayList<>();
                if (importListRadio.isChecked()) {
                    // String.split drops trailing empty strings, so "milk;;eggs;" yields milk, an
                    // empty item and eggs, with no empty item for the final separator.
                    String[] parts = importText.split(";");
                    // Items are added in reverse order of the text, so "a;b;c" is added as c, b,
                    // a.
                    for (int i = parts.length - 1; i >= 0; i--) {
                        importItemList.add(parts[i]);
                    }
                    Intent importIntent = new Intent(importActivity, MainListActivity.class);
                    importIntent.putStringArrayListExtra("AddItems", importItemList);
                    // An existing MainListActivity is brought forward instead of a new one stacked.
                    importIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    importActivity.startActivity(importIntent);
                }
                // This is checked separately from the list radio. For a recipe, the import
                // button's context menu is registered and opened at once, and the separated text
                // is kept in selectedRecipe.
                if (importRecipeRadio.isChecked()) {
                    importActivity.registerForContextMenu(button);
                    importActivity.openContextMenu(button);
                    importActivity.selectedRecipe = importText;
                }
                break;
            case 1:
                MainListActivity menuActivity = ((ListMenuAdapter) owner).activity;
                ListMenuHolder holder = (ListMenuHolder) payload;
                // The tapped row's title is taken as the list name and loaded. The options menu is
                // then cleared and rebuilt through onCreateOptionsMenu for the new list.
                menuActivity.currentList = holder.titleView.getText().toString();
                menuActivity.loadList(menuActivity.currentList);
                menuActivity.optionsMenu.clear();
                menuActivity.onCreateOptionsMenu(menuActivity.optionsMenu);
                menuActivity.updateSideMenu();
                // The einstellungen_menu_close preference defaults to true. Unless it is false,
                // the drawer closes, and the right menu is toggled only while it is still open.
                if (menuActivity.prefs.getBoolean("einstellungen_menu_close", true)) {
                    menuActivity.drawerLayout.closeDrawer(8388611);
                    if (!menuActivity.rightMenuClosed) {
                        menuActivity.toggleRightMenu();
                    }
                }
                break;
            case 2:
                MainListActivity mainListActivity = (MainListActivity) owner;
                mainListActivity.items.clear();
                // Each element is cast to ListItem in the loop below, so the payload must be a
                // list of ListItem.
                mainListActivity.items.addAll((ArrayList) payload);
                ListHelper listHelper = mainListActivity.listHelper;
                ArrayList arrayList = mainListActivity.items;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ListItem listItem = (ListItem) arrayList.get(i);
                    if (listItem.getChecked()) {
                        listItem.setChecked(false);
                    }
                }
                // After unchecking, the adapter is refreshed and the list is saved under
                // currentList. The same name is then uploaded, and the side menu and empty state
                // are updated.
                mainListActivity.itemsAdapter.notifyDataSetChanged();
                ArrayList arrayList2 = mainListActivity.items;
                listHelper.saveList(mainListActivity, mainListActivity.currentList, arrayList2);
                mainListActivity.uploadListToFirebase(mainListActivity.currentList);
                mainListActivity.updateSideMenu();
                mainListActivity.updateEmptyState(true);
                break;
            case 3:
                MainListActivity colorActivity = (MainListActivity) owner;
                // The current selectedColor is read before the dialog opens and becomes the
                // picker's starting color.
                int color = colorActivity.selectedColor;
                TextView colorView = (TextView) payload;
                UiUtils.hideKeyboard(colorActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(colorActivity, R.style.alert_style));
                LayoutInflater inflater = colorActivity.getLayoutInflater();
                View colorPickerView = inflater.inflate(R.layout.color_picker_dialog, null);
                builder.setView(colorPickerView);
                AlertDialog colorPickerDialog = builder
                        .setCancelable(true)
                        .setPositiveButton(colorActivity.getResources().getString(android.R.string.ok), new DialogButtonListener(colorView, 4, colorActivity))
                        .setNegativeButton(colorActivity.getResources().getString(android.R.string.cancel), new ActivityDialogListener(colorActivity, 8))
                        .create();
                colorPickerDialog.show();
                Log.i("DEBUGCOLOR", "" + color);
                // The picker is looked up through the dialog only after show(), once the dialog
                // has created its content. It is then set to the color read above.
                colorActivity.colorPicker = colorPickerDialog.findViewById(R.id.colorpickerview);
                colorActivity.colorPicker.setColor(color);
                break;
            case 4:
                MyItemsActivity myItemsActivity = (MyItemsActivity) owner;
                for (Object next : (ArrayList) payload) {
                    UndoItem savedItem = (UndoItem) next;
                    // Null entries in the payload are skipped.
                    if (savedItem != null) {
                        String name = savedItem.name;
                        int pos = savedItem.position;
                        // A price above zero sets the second MyItem flag, and any barcode other
                        // than the literal string "null" sets the third.
                        boolean isAvailable = savedItem.price > 0.0f;
                        boolean hasDetail = !savedItem.barcode.equals("null");
                        MyItem newItem = new MyItem(name, isAvailable, hasDetail);
                        // A position past the end is retried one slot earlier. With 3 items,
                        // position 4 fails and the item goes to index 3, the end. The retry
                        // happens once, so position 5 throws from the catch.
                        try {
                            myItemsActivity.items.add(pos, newItem);
                            myItemsActivity.adapter.notifyItemInserted(pos);
                        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                            myItemsActivity.items.add(pos - 1, newItem);
                            myItemsActivity.adapter.notifyItemInserted(pos - 1);
                        }
                        // The item is also written back through historyHelper, with its name
                        // passed as both name arguments, and its buy count is restored in a
                        // separate call.
                        myItemsActivity.historyHelper.saveMyItem(myItemsActivity, name, name, savedItem.category, savedItem.unit, savedItem.price, savedItem.barcode, false);
                        myItemsActivity.historyHelper.setBuyCount(myItemsActivity, name, savedItem.buyCount);
                    }
                }
                break;
            case 5:
                Context offeristaContext = (OfferistaMainActivity) owner;
                Intent offeristaListIntent = new Intent(offeristaContext, OfferistaThumbsActivity.class);
                // The payload's key becomes the screen title, and its count becomes the category
                // id sent to OfferistaThumbsActivity.
                PairHolder offeristaItem = (PairHolder) payload;
                offeristaListIntent.putExtra("title", offeristaItem.key);
                offeristaListIntent.putExtra("cat_id", offeristaItem.count);
                offeristaListIntent.putExtra("thumbstype", 0);
                offeristaContext.startActivity(offeristaListIntent);
                break;
            case 6:
                SyncActivity syncActivity = (SyncActivity) owner;
                // A NullPointerException here, such as when getSelectedItem returns null because
                // the spinner has no selection, is shown as a long red sync-error snackbar instead
                // of ending the click.
                try {
                    syncActivity.releaseList(((Spinner) payload).getSelectedItem().toString());
                } catch (NullPointerException exception) {
                    View rootView = syncActivity.findViewById(R.id.sync_activity_root);
                    Resources resources = syncActivity.getResources();
                    UiUtils.showSnackbar(syncActivity, rootView, null, resources.getString(R.string.sync_error), R.color.snackbar_red, syncActivity.getResources().getInteger(R.integer.snackbar_long));
                }
                break;
            default:
                BrochurePageHolder viewHolder = (BrochurePageHolder) owner;
                BrochureAdapter brochureAdapter = viewHolder.adapter;
                BrochureHelper brochureHelper = brochureAdapter.brochureHelper;
                Context context = brochureAdapter.context;
                BrochureData brochureData = brochureAdapter.brochure;
                String trackUuid = brochureData.trackUuid;
                int brochureId = brochureData.brochureId;
                int pageIndex = viewHolder.position;
                BrochureLink brochureLink = (BrochureLink) payload;
                // Pages are sent one-based, so holder position 0 is reported as page 1. The
                // request carrying the link URL is sent before the view intent for that URL is
                // started.
                brochureHelper.sendRequestAsync(context, 3, trackUuid, brochureId, pageIndex + 1, 0, brochureLink.url, null);
                String url = brochureLink.url;
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(url));
                brochureAdapter.context.startActivity(viewIntent);
                break;
        }
    }


}
