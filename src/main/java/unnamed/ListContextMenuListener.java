/*
 * Handles clicks in MainListActivity's popup menus for lists, rows and categories. onMenuItemClick
 * matches the clicked entry in one of two ways: it compares the title with a string resource
 * through DialogUtils.isMenuTitle, or it checks a fixed item id, in which case the title itself
 * carries a target list or recipe name. Most actions change the activity's in-memory rows from
 * MainListActivity.getItems and notify the adapter about each change. They then save through
 * ListHelper.saveList, push through activity.uploadListToFirebase and refresh the side and options
 * menus. Dialog-based actions hand their follow-up to listener classes that receive this instance,
 * and the menuType given at construction decides which groups of actions can fire.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.ManageCategoriesActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.PriceChartActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Speak_Activity;

import java.util.ArrayList;

/**
 * One instance serves one popup menu; the activity and menu kind are fixed at construction and
 * reach every listener created here through this instance.
 */
public final class ListContextMenuListener implements PopupMenu.OnMenuItemClickListener {
   /**
    * Host activity; its row list, preferences, options menu, side menu and upload calls are used
    * by nearly every action below.
    */
   public final MainListActivity activity;
   /**
    * Menu kind, compared with "list", "item" and "category"; blocks outside those checks run for
    * any value.
    */
   public final String menuType;

   public ListContextMenuListener(MainListActivity activity, String menuType) {
      this.activity = activity;
      this.menuType = menuType;
   }

   /**
    * The checks are separate if statements, not an else-if chain, so every block whose condition
    * holds runs for one click. Each block reads activity state fresh, including
    * activity.currentList, which some blocks change before later checks run.
    */
   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      CharSequence title = item.getTitle();
      ListHelper listHelper = activity.listHelper;
      // Opens a text-input dialog for a new list; ListActionInputListener is itself the builder,
      // built here with mode 0 (the history entry below uses 1), and the cancel button gets its
      // own listener.
      if(DialogUtils.isMenuTitle(activity, R.string.setting_neu_neu, title)) {
         String listname = activity.getResources().getString(R.string.prompt_liste_title);
         activity.getResources().getString(R.string.prompt_liste_text);
         String neues_item = activity.getResources().getString(R.string.prompt_artikel_text);
         AlertDialog.Builder builder = new ListActionInputListener(this, activity, listname, neues_item, 0);
         builder.setNegativeButton(android.R.string.cancel, new ActionClickListener(this, 2));
         // The dialog's soft input state is set to always visible, so the keyboard opens together
         // with it.
         DialogUtils.showWithSoftInput(builder.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      }

      if(DialogUtils.isMenuTitle(activity, R.string.setting_neu_list, item.getTitle())) {
         // Builds a dialog with one checkbox per stored list, for taking rows from several lists
         // at once; ListsImportClickListener gets this dialog when the import button is pressed.
         Dialog dialog = new Dialog(activity, R.style.DialogStandard);
         dialog.requestWindowFeature(1);
         dialog.setCancelable(true);
         dialog.setContentView(R.layout.create_from_lists_activity);
         LinearLayout layout = dialog.findViewById(R.id.multi_layout);
         // Clears whatever the inflated layout held, so only the rows added below remain.
         layout.removeAllViews();
         ArrayList lists = listHelper.getListNames(activity);

         for(int index = 0; index < lists.size(); ++index) {
            // Empty list names are skipped, so no blank checkbox appears.
            if(!((String)lists.get(index)).isEmpty()) {
               int countList = listHelper.countItems(activity, (String)lists.get(index));
               CheckBox checkBox = new CheckBox(activity);
               checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0F);
               StringBuilder sbuilder = new StringBuilder();
               sbuilder.append((String)lists.get(index));
               sbuilder.append(" (");
               sbuilder.append(countList);
               sbuilder.append(")");
               // The label shows the name with its row count, so a list "Weekly" holding 3 rows
               // reads "Weekly (3)"; the plain name goes into the tag, so the label never has to
               // be parsed back.
               checkBox.setText(sbuilder.toString());
               checkBox.setTag(lists.get(index));
               checkBox.setMinimumHeight(UiUtils.dpToPx(48.0F));
               checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
               // A one-pixel-high gray view after each checkbox acts as a divider between rows.
               TextView textView = new TextView(activity);
               textView.setBackgroundResource(R.color.gray);
               textView.setHeight(1);
               layout.addView(checkBox);
               layout.addView(textView);
            }
         }

         ((Button)dialog.findViewById(R.id.import_button)).setOnClickListener(new ListsImportClickListener(this, dialog));
         dialog.show();
      }

      // Entries with this id carry a list name as title, and that name goes to CopyListDialog
      // together with the prompt texts.
      if(item.getItemId() == 66666) {
         String itemTitle = item.getTitle().toString();
         ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(2, 0);
         String listname = activity.getResources().getString(R.string.prompt_liste_title);
         activity.getResources().getString(R.string.prompt_liste_text);
         String neues_item = activity.getResources().getString(R.string.prompt_artikel_text);
         AlertDialog.Builder listcopy_add = new CopyListDialog(this, activity, listname, neues_item, itemTitle, 1);
         listcopy_add.setNegativeButton(android.R.string.cancel, new ActionClickListener(this, 3));
         DialogUtils.showWithSoftInput(listcopy_add.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      }

      // History entry: the same input dialog as a new list, but built with mode 1 and a different
      // cancel listener.
      if(DialogUtils.isMenuTitle(activity, R.string.setting_neu_history, item.getTitle())) {
         ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(2, 0);
         String listname = activity.getResources().getString(R.string.prompt_liste_title);
         activity.getResources().getString(R.string.prompt_liste_text);
         String neues_item = activity.getResources().getString(R.string.prompt_artikel_text);
         AlertDialog.Builder listcopy_add = new ListActionInputListener(this, activity, listname, neues_item, 1);
         listcopy_add.setNegativeButton(android.R.string.cancel, new ActionClickListener(this, 4));
         DialogUtils.showWithSoftInput(listcopy_add.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      }

      // Switches to the list named by the title. The assignment inside the call sets
      // activity.currentList before loadList runs; the options menu is then rebuilt and voice
      // input starts right away.
      if(item.getItemId() == 151515) {
         activity.loadList(activity.currentList = item.getTitle().toString());
         activity.optionsMenu.clear();
         activity.onCreateOptionsMenu(activity.optionsMenu);
         activity.updateSideMenu();
         activity.startVoiceRecognition();
      }

      // Copies the checked rows of the open list into the list named by the title, on top of the
      // rows that list already holds.
      if(item.getItemId() == 161616) {
         String LItem = item.getTitle().toString();
         ArrayList lItems_j = new ArrayList<>();
         lItems_j.addAll(listHelper.getListItems(activity, LItem));

         // copy the checked items to the chosen list
         for(int i = MainListActivity.getItems(activity).size() - 1; i > -1; --i) {
            // The loop runs from the last row to the first and inserts each hit at index 0, which
            // keeps the checked rows in displayed order: with X checked at 1 and Y at 3, Y goes to
            // 0 first, then X in front of it, giving [X, Y, ...].
            if(((ListItem)MainListActivity.getItems(activity).get(i)).getChecked()) {
               String name = ((ListItem)MainListActivity.getItems(activity).get(i)).getName();
               // A name already present as a type 0 row in the target is skipped, so copying the
               // same rows twice adds nothing.
               if(!ListHelper.containsItem(0, name, lItems_j)) {
                  lItems_j.add(0, (ListItem)MainListActivity.getItems(activity).get(i));
               }
            }
         }

         // Sorting follows the settings; the strike-to-end sort runs second, on the alphabetical
         // result when both settings are on. The blocks below that write a target list sort it the
         // same way.
         if(activity.prefs.getBoolean("einstellungen_immer_alphabetisch", false)) {
            lItems_j = ListHelper.sortAlphabetically(activity, lItems_j);
         }

         if(activity.prefs.getBoolean("einstellungen_zum_ende", false)) {
            lItems_j = ListHelper.sortStrikeToEnd(lItems_j);
         }

         // The target is saved and uploaded, then becomes the open list.
         listHelper.saveList(activity, LItem, lItems_j);
         activity.uploadListToFirebase(LItem);
         activity.currentList = LItem;
         activity.loadList(LItem);
         activity.updateSideMenu();
         activity.optionsMenu.clear();
         activity.onCreateOptionsMenu(activity.optionsMenu);
      }

      // Moves the checked rows into the list named by the title. Unlike the copy above, no
      // duplicate check runs, so a name already in the target ends up there twice.
      if(item.getItemId() == 112) {
         new ArrayList<>(MainListActivity.getItems(activity));
         String LItem = item.getTitle().toString();
         ArrayList lItems_j = listHelper.getListItems(activity, LItem);
         ArrayList lItems = new ArrayList<>(lItems_j);

         // move the checked items to the chosen list
         for(int i = MainListActivity.getItems(activity).size() - 1; i > -1; --i) {
            // Going from the end means each removal only shifts rows already visited, so index i
            // stays valid for the lower indices still to come; each removal is reported to the
            // adapter at its own index.
            if(((ListItem)MainListActivity.getItems(activity).get(i)).getChecked()) {
               lItems.add(0, (ListItem)MainListActivity.getItems(activity).get(i));
               MainListActivity.getItems(activity).remove(i);
               MainListActivity.getItemsAdapter(activity).notifyItemRemoved(i);
            }
         }

         // The source list, now without the moved rows, is uploaded and saved before the target is
         // written.
         activity.uploadListToFirebase(activity.currentList);
         ArrayList currentItems = MainListActivity.getItems(activity);
         listHelper.saveList(activity, activity.currentList, currentItems);
         if(activity.prefs.getBoolean("einstellungen_immer_alphabetisch", false)) {
            lItems = ListHelper.sortAlphabetically(activity, lItems);
         }

         if(activity.prefs.getBoolean("einstellungen_zum_ende", false)) {
            lItems = ListHelper.sortStrikeToEnd(lItems);
         }

         listHelper.saveList(activity, LItem, lItems);
         activity.uploadListToFirebase(LItem);
         activity.currentList = LItem;
         activity.loadList(LItem);
         activity.updateSideMenu();
         activity.optionsMenu.clear();
         activity.onCreateOptionsMenu(activity.optionsMenu);
         activity.updateEmptyState(true);
         // After switching to the target and refreshing the empty state, a DispatchRunnable with
         // code 9 is posted on the current thread's looper to run 10 ms later.
         new Handler().postDelayed(new DispatchRunnable(this, 9), 10L);
      }

      // Actions for the list menu itself; they act on activity.currentList.
      if(menuType.equals("list")) {
         // Rename uses the ListActionInputListener constructor that takes the current list name,
         // so the dialog starts with the old name.
         if(DialogUtils.isMenuTitle(activity, R.string.setting_umbenennen, item.getTitle())) {
            String oldName = activity.currentList;
            ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(2, 0);
            String prompt = activity.getResources().getString(R.string.prompt_edit_list);
            activity.getResources().getString(R.string.prompt_artikel_text);
            String hint = activity.getResources().getString(R.string.prompt_artikel_text);
            AlertDialog.Builder builder = new ListActionInputListener(this, activity, prompt, oldName, hint);
            builder.setNegativeButton(android.R.string.cancel, new ActionClickListener(this, 0));
            DialogUtils.showWithSoftInput(builder.create(), WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
         }

         // Takes the open list's stored rows, appends those of the list named by the title, and
         // saves the result under the titled list's name. The open list's stored data is left as
         // it was. Names found in both lists are kept twice, because no duplicate check runs.
         if(item.getItemId() == 16548) {
            String listcopy = item.getTitle().toString();
            ArrayList merged = listHelper.getListItems(activity, activity.currentList);
            merged.addAll(listHelper.getListItems(activity, listcopy));
            if(activity.prefs.getBoolean("einstellungen_immer_alphabetisch", false)) {
               merged = ListHelper.sortAlphabetically(activity, merged);
            }

            if(activity.prefs.getBoolean("einstellungen_zum_ende", false)) {
               merged = ListHelper.sortStrikeToEnd(merged);
            }

            listHelper.saveList(activity, listcopy, merged);
            activity.uploadListToFirebase(listcopy);
            activity.loadList(listcopy);
            activity.optionsMenu.clear();
            activity.onCreateOptionsMenu(activity.optionsMenu);
            activity.updateSideMenu();
         }

         // Opens Speak_Activity for the open list, passing its name as the "liste" extra.
         if(DialogUtils.isMenuTitle(activity, R.string.setting_speak, item.getTitle())) {
            Intent speakIntent = new Intent(activity, Speak_Activity.class);
            speakIntent.putExtra("liste", activity.currentList);
            activity.startActivity(speakIntent);
         }

         // Opens PriceChartActivity with the same "liste" extra.
         if(DialogUtils.isMenuTitle(activity, R.string.context_list_cost_overview, item.getTitle())) {
            Intent neues_item = new Intent(activity, PriceChartActivity.class);
            neues_item.putExtra("liste", activity.currentList);
            activity.startActivity(neues_item);
         }

         // Clearing only happens after confirmation; the work is done by ClearListClickListener
         // when OK is pressed.
         if(DialogUtils.isMenuTitle(activity, R.string.setting_clear, item.getTitle())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStandard);
            builder.setMessage(R.string.setting_clear_wirklich);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton(android.R.string.ok, new ClearListClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, new CloseDialogListener(8));
            builder.show();
         }

         // Adds the names of the open list's type 0 rows to the recipe named by the title. Recipes
         // are kept in preferences under the title plus "_rezept", read with an empty default.
         if(item.getItemId() == 9998) {
            String recipe = activity.prefs.getString(item.getTitle().toString() + "_rezept", "");
            String names = "";

            for(int i = 0; i < MainListActivity.getItems(activity).size(); ++i) {
               if(((ListItem)MainListActivity.getItems(activity).get(i)).getType() == 0) {
                  // Each name is followed by ";", so rows "Milk" and "Eggs" give "Milk;Eggs;";
                  // category rows, which have type 1, are left out.
                  names = MiscUtils.newBuilder(names).append(((ListItem)MainListActivity.getItems(activity).get(i)).getName()).append(";").toString();
               }
            }

            // The stored recipe string and the new names are combined through MiscUtils.concat2
            // before being written back.
            String newRecipe = MiscUtils.concat2(recipe, names);
            activity.prefs.edit().putString(item.getTitle().toString() + "_rezept", newRecipe).apply();
            // The message wraps the list and recipe names in <b> tags and is placed against the
            // list root and ad layout views.
            UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "<b>" + activity.currentList + "</b> " + activity.getResources().getString(R.string.rezept_hinzu) + " <b>" + item.getTitle().toString() + "</b>", R.color.snackbar_blue, activity.getResources().getInteger(R.integer.snackbar_long));
         }

         if(DialogUtils.isMenuTitle(activity, R.string.setting_loeschen, item.getTitle())) {
            // Deleting the open list goes through the activity's confirmation step.
            activity.confirmDeleteList(activity.currentList);
         }
      }

      // The category and row-state actions from here on run for any menuType. A new category is
      // requested with color 0, index 0, mode "new" and an empty name, then the right menu is
      // toggled.
      if(DialogUtils.isMenuTitle(activity, R.string.cat_context_new, item.getTitle())) {
         activity.showCategoryDialog(0, 0, "new", "");
         activity.toggleRightMenu();
      }

      if(DialogUtils.isMenuTitle(activity, R.string.menu_cat_manage, item.getTitle())) {
         activity.startActivity(new Intent(activity, ManageCategoriesActivity.class));
      }

      // Fold up clears the visible flag on every row, categories included, refreshes the whole
      // adapter and saves the list without an upload.
      if(DialogUtils.isMenuTitle(activity, R.string.cat_context_foldup, item.getTitle())) {
         ArrayList allItems = MainListActivity.getItems(activity);
         int size = allItems.size();
         int i = 0;
         while(i < size) {
            Object entry = allItems.get(i);
            i++;
            ((ListItem)entry).setVisible(false);
         }

         MainListActivity.getItemsAdapter(activity).notifyDataSetChanged();
         ArrayList lItems = MainListActivity.getItems(activity);
         listHelper.saveList(activity, activity.currentList, lItems);
         activity.toggleRightMenu();
      }

      // Unfold is the reverse and marks every row visible again.
      if(DialogUtils.isMenuTitle(activity, R.string.cat_context_unfold, item.getTitle())) {
         ArrayList allItems = MainListActivity.getItems(activity);
         int size = allItems.size();
         int i = 0;
         while(i < size) {
            Object entry = allItems.get(i);
            i++;
            ((ListItem)entry).setVisible(true);
         }

         MainListActivity.getItemsAdapter(activity).notifyDataSetChanged();
         ArrayList lItems = MainListActivity.getItems(activity);
         listHelper.saveList(activity, activity.currentList, lItems);
         activity.toggleRightMenu();
      }

      // Removing struck rows waits for confirmation; nothing changes unless OK fires the
      // ActionClickListener built with code 1.
      if(DialogUtils.isMenuTitle(activity, R.string.setting_crossed_loeschen, item.getTitle())) {
         AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStandard);
         // The question is the menu label with "?" appended.
         builder.setMessage(activity.getResources().getString(R.string.setting_crossed_loeschen) + "?");
         builder.setIcon(android.R.drawable.ic_dialog_alert);
         builder.setPositiveButton(android.R.string.ok, new ActionClickListener(this, 1));
         builder.setNegativeButton(android.R.string.cancel, new CloseDialogListener(9));
         builder.show();
      }

      // Strikes every type 0 row, leaves category rows untouched and notifies each changed
      // position, then saves and uploads.
      if(DialogUtils.isMenuTitle(activity, R.string.setting_crossed_alle, item.getTitle())) {
         for(int i = 0; i < MainListActivity.getItems(activity).size(); ++i) {
            ListItem mI = (ListItem)MainListActivity.getItems(activity).get(i);
            if(mI.getType() == 0) {
               mI.setStrike(true);
               MainListActivity.getItemsAdapter(activity).notifyItemChanged(i);
            }
         }

         ArrayList lItems = MainListActivity.getItems(activity);
         listHelper.saveList(activity, activity.currentList, lItems);
         activity.uploadListToFirebase(activity.currentList);
         activity.updateSideMenu();
         activity.toggleRightMenu();
      }

      // The same pass with the strike flag cleared.
      if(DialogUtils.isMenuTitle(activity, R.string.setting_crossed_aktivieren, item.getTitle())) {
         for(int i = 0; i < MainListActivity.getItems(activity).size(); ++i) {
            ListItem mI = (ListItem)MainListActivity.getItems(activity).get(i);
            if(mI.getType() == 0) {
               mI.setStrike(false);
               MainListActivity.getItemsAdapter(activity).notifyItemChanged(i);
            }
         }

         ArrayList lItems = MainListActivity.getItems(activity);
         listHelper.saveList(activity, activity.currentList, lItems);
         activity.uploadListToFirebase(activity.currentList);
         activity.toggleRightMenu();
         activity.updateSideMenu();
      }

      // One block serves both the hide and the show label: whichever was clicked, the stored
      // "strike_hide" flag is flipped, false becoming true and true becoming false, and the
      // adapter is then refreshed in full.
      if(DialogUtils.isMenuTitle(activity, R.string.setting_crossed_hide, item.getTitle()) || DialogUtils.isMenuTitle(activity, R.string.setting_crossed_show, item.getTitle())) {
         boolean hidden = activity.prefs.getBoolean("strike_hide", false);
         SharedPreferences prefs = activity.prefs;
         if(!hidden) {
            MiscUtils.putBooleanPref(prefs, "strike_hide", true);
         } else {
            MiscUtils.putBooleanPref(prefs, "strike_hide", false);
         }

         StringBuilder sbuilder = new StringBuilder();
         sbuilder.append("Hide: ");
         sbuilder.append(activity.prefs.getBoolean("strike_hide", false));
         // Logs the flag's new value.
         Log.i("DEBUG", sbuilder.toString());
         MainListActivity.getItemsAdapter(activity).notifyDataSetChanged();
         activity.toggleRightMenu();
      }

      // Select all only runs while "einstellungen_show_checkbox" is on, which defaults to true,
      // and only checks type 0 rows. The flags are not saved here, and the options menu is rebuilt
      // after the change.
      if(DialogUtils.isMenuTitle(activity, R.string.misc_item_select_all, item.getTitle()) && activity.prefs.getBoolean("einstellungen_show_checkbox", true)) {
         ArrayList allItems = MainListActivity.getItems(activity);
         int size = allItems.size();
         int i = 0;
         while(i < size) {
            Object entry = allItems.get(i);
            i++;
            ListItem alItem = (ListItem)entry;
            if(alItem.getType() == 0) {
               alItem.setChecked(true);
            }
         }

         MainListActivity.getItemsAdapter(activity).notifyDataSetChanged();
         activity.optionsMenu.clear();
         activity.onCreateOptionsMenu(activity.optionsMenu);
         activity.toggleRightMenu();
      }

      // Deselect all has no checkbox-setting condition and clears the flag on type 0 rows only.
      if(DialogUtils.isMenuTitle(activity, R.string.misc_item_deselect_all, item.getTitle())) {
         ArrayList allItems = MainListActivity.getItems(activity);
         int size = allItems.size();
         int i = 0;
         while(i < size) {
            Object entry = allItems.get(i);
            i++;
            ListItem alItem = (ListItem)entry;
            if(alItem.getType() == 0) {
               alItem.setChecked(false);
            }
         }

         MainListActivity.getItemsAdapter(activity).notifyDataSetChanged();
         activity.optionsMenu.clear();
         activity.onCreateOptionsMenu(activity.optionsMenu);
         activity.toggleRightMenu();
      }

      // The sorted rows replace the contents of the list object that getItems returns, rather than
      // a new list being handed over, so anything holding that object sees the new order.
      if(DialogUtils.isMenuTitle(activity, R.string.setting_sort_abc, item.getTitle())) {
         ArrayList lItems = MainListActivity.getItems(activity);
         ArrayList sorted = ListHelper.sortAlphabetically(activity, lItems);
         MainListActivity.getItems(activity).clear();
         MainListActivity.getItems(activity).addAll(sorted);
         MainListActivity.getItemsAdapter(activity).notifyDataSetChanged();
         ArrayList saved = MainListActivity.getItems(activity);
         listHelper.saveList(activity, activity.currentList, saved);
         activity.uploadListToFirebase(activity.currentList);
         activity.toggleRightMenu();
      }

      // The same in-place replacement, with struck rows moved to the end.
      if(DialogUtils.isMenuTitle(activity, R.string.setting_sort_strike_down, item.getTitle())) {
         ArrayList lItems = MainListActivity.getItems(activity);
         ArrayList sorted = ListHelper.sortStrikeToEnd(lItems);
         MainListActivity.getItems(activity).clear();
         MainListActivity.getItems(activity).addAll(sorted);
         MainListActivity.getItemsAdapter(activity).notifyDataSetChanged();
         ArrayList saved = MainListActivity.getItems(activity);
         listHelper.saveList(activity, activity.currentList, saved);
         activity.uploadListToFirebase(activity.currentList);
         activity.toggleRightMenu();
      }

      if(DialogUtils.isMenuTitle(activity, R.string.setting_sort_auto, item.getTitle())) {
         // Reorders the open list's names by the position column of the items table and stores
         // the order under the list's preference key; loadList applies it.
         SQLiteDatabase database = new ItemDbHelper(activity).getWritableDatabase();
         // The names of the open list, in their order. Empty names are dropped.
         String[] gspl = new String[MainListActivity.getItems(activity).size()];
         for(int i = 0; i < gspl.length; ++i) {
            gspl[i] = ((ListItem)MainListActivity.getItems(activity).get(i)).getName();
         }
         ArrayList glist = new ArrayList<>();

         for(int i = 0; i < gspl.length; ++i) {
            if(!gspl[i].isEmpty()) {
               glist.add(gspl[i]);
            }
         }

         // reorder the saved items by the positions stored in the item database
         for(int pass = 0; pass <= 3; ++pass) {
            // Four passes, pass 0 to 3, go over glist. Each name is taken out and put back at its
            // stored position minus one, clamped to 0 and to the list's size. Because the list is
            // reshuffled while x advances, one pass can visit a name twice and skip another.
            for(int x = 0; x < glist.size(); ++x) {
               String gitem = (String)glist.get(x);
               Cursor cursor = database.rawQuery("select name,position from items WHERE name=?", new String[]{gitem});

               // Stays -1 when the name has no row, which gives a target of -2 that clamps to 0,
               // so unknown names move to the front; when there are several rows, the last one
               // read wins.
               int position_gespeichert = -1;
               while(cursor.moveToNext()) {
                  position_gespeichert = cursor.getInt(1);
               }
               cursor.close();

               // Trace with glist [A, B], A stored at position 2 and B with no row. At x = 0, A
               // gets target 1; removing it leaves [B], and A returns at 1, giving [B, A]. At x =
               // 1 the code reads A again and puts it back at 1, so B is not handled in that pass.
               // Later passes keep [B, A].
               int position_liste = glist.indexOf(gitem);
               int targetPosition = position_gespeichert - 1;
               glist.remove(position_liste);
               // The upper bound is checked after the removal, so the largest target is the end of
               // the shortened list, where add appends.
               if(targetPosition > glist.size()) {
                  targetPosition = glist.size();
               }

               if(targetPosition < 0) {
                  targetPosition = 0;
               }

               glist.add(targetPosition, gitem);
            }
         }

         // The database is closed once all passes are done; each cursor was already closed inside
         // the loop.
         database.close();
         String gespeicherteartikel = "";

         for(int i = 0; i < glist.size(); ++i) {
            // The final order becomes one string built from each name and ";" through MiscUtils
            // helpers, stored below under the list's own name as the preference key.
            gespeicherteartikel = MiscUtils.appendTwo(MiscUtils.newBuilder(gespeicherteartikel), (String)glist.get(i), ";");
         }

         activity.prefs.edit().putString(activity.currentList, gespeicherteartikel).apply();
         // The layout manager's scroll state is saved before loadList and restored after it, so
         // reloading keeps the scroll position.
         activity.listState = activity.itemsLayoutManager.onSaveInstanceState();
         activity.loadList(activity.currentList);
         activity.itemsLayoutManager.onRestoreInstanceState(activity.listState);
         activity.toggleRightMenu();
      }

      // Row actions. For a category menu the name comes from the context view's tag and the lookup
      // type is 1; for an item menu it is the view's text and type 0.
      if(menuType.equals("item") || menuType.equals("category")) {
         boolean isCategory = menuType.equals("category");
         TextView contextView = activity.contextTextView;
         String itemName;
         int typ;
         if(isCategory) {
            itemName = contextView.getTag().toString();
            typ = 1;
         } else {
            itemName = contextView.getText().toString();
            typ = 0;
         }

         // Each row action finds its index with ListHelper.indexOfItem in a freshly loaded stored
         // copy of the open list, then uses that index on the in-memory rows, so both must be in
         // the same order. The range checks below only keep the index inside the in-memory list;
         // the price and quantity dialogs get it unchecked.
         if(DialogUtils.isMenuTitle(activity, R.string.item_context_set_price, item.getTitle())) {
            activity.showPriceDialog(ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList)));
         }

         if(DialogUtils.isMenuTitle(activity, R.string.item_edit_set_quantity, item.getTitle())) {
            activity.showValueDialog(ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList)));
         }

         // A non-category row is handed to showUndoItemDelete with its index before it is removed,
         // while a category row goes through activity.removeItemAt. An index of -1 or one past the
         // end changes nothing.
         if(DialogUtils.isMenuTitle(activity, R.string.setting_loeschen, item.getTitle())) {
            int deleteindex = ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList));
            if(deleteindex < MainListActivity.getItems(activity).size() && deleteindex > -1) {
               ListItem listItem = (ListItem)MainListActivity.getItems(activity).get(deleteindex);
               if(listItem.getType() != 1) {
                  activity.showUndoItemDelete(listItem, deleteindex);
                  MainListActivity.getItems(activity).remove(deleteindex);
                  MainListActivity.getItemsAdapter(activity).notifyItemRemoved(deleteindex);
               } else {
                  activity.removeItemAt(deleteindex);
               }

               ArrayList lItems = MainListActivity.getItems(activity);
               listHelper.saveList(activity, activity.currentList, lItems);
               activity.updateSideMenu();
               activity.uploadListToFirebase(activity.currentList);
            }
         }

         // Adds this one row's name, followed by ";", to the recipe named by the entry's title,
         // kept under the title plus "_rezept".
         if(item.getItemId() == 11111) {
            int filugeeintrag = ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList));
            if(filugeeintrag > -1 && filugeeintrag < MainListActivity.getItems(activity).size()) {
               String name = ((ListItem)MainListActivity.getItems(activity).get(filugeeintrag)).getName();
               String gespeicherteartikel = DialogUtils.concat("", activity.prefs.getString(item.getTitle().toString() + "_rezept", ""), name, ";");
               activity.prefs.edit().putString(item.getTitle().toString() + "_rezept", gespeicherteartikel).apply();
               UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), MiscUtils.newBuilderWith3("<b>", name, "</b> ").append(activity.getResources().getString(R.string.rezept_hinzu)).append(" <b>").append(item.getTitle().toString()).append("</b>").toString(), R.color.snackbar_blue, activity.getResources().getInteger(R.integer.snackbar_long));
            }
         }

         // A category is edited in the category dialog with its color and index; any other row
         // opens ItemActivity with name, list, count type, count and price as extras.
         if(DialogUtils.isMenuTitle(activity, R.string.item_context_bearbeiten, item.getTitle())) {
            int findex = ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList));
            if(findex > -1 && findex < MainListActivity.getItems(activity).size()) {
               ListItem listItem = (ListItem)MainListActivity.getItems(activity).get(findex);
               if(listItem.getType() == 1) {
                  activity.showCategoryDialog(listItem.getColor(), findex, "edit", listItem.getName());
               } else {
                  Intent neues_item = new Intent(activity, ItemActivity.class);
                  neues_item.putExtra("itemname", itemName);
                  neues_item.putExtra("listname", activity.currentList);
                  neues_item.putExtra("itemtyp", listItem.getCounttyp());
                  neues_item.putExtra("itemcount", listItem.getCount());
                  neues_item.putExtra("itemprice", listItem.getPrice());
                  activity.startActivity(neues_item);
               }
            }
         }

         // Copies the row to the list named by the title and leaves the open list unchanged. A
         // category is copied with every row after it, up to the next category or the end. If the
         // target already has a category of that name, a red snackbar reports it and nothing is
         // added.
         if(item.getItemId() == 88888) {
            int findex = ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList));
            if(findex > -1 && findex < MainListActivity.getItems(activity).size()) {
               ListItem listItem = (ListItem)MainListActivity.getItems(activity).get(findex);
               ArrayList tolist = listHelper.getListItems(activity, item.getTitle().toString());
               ArrayList copyitems = new ArrayList<>();
               if(listItem.getType() == 1) {
                  String name = listItem.getName();
                  if(!ListHelper.containsItem(1, name, tolist)) {
                     // the category is copied together with the items below it
                     copyitems.add(listItem);
                     // The loop stops at the end of the rows or at the next type 1 row, because
                     // setting findex to size + 1 makes the next increment fail the size check.
                     // With rows [Cat1, a, b, Cat2], copying Cat1 collects Cat1, a and b.
                     while(true) {
                        findex++;
                        if(findex >= MainListActivity.getItems(activity).size()) {
                           break;
                        }

                        if(((ListItem)MainListActivity.getItems(activity).get(findex)).getType() != 1) {
                           copyitems.add((ListItem)MainListActivity.getItems(activity).get(findex));
                           continue;
                        }

                        findex = MainListActivity.getItems(activity).size() + 1;
                     }

                     // The category block is appended at the end of the target rather than placed
                     // by name.
                     tolist.addAll(copyitems);
                     UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), activity.getResources().getString(R.string.item_context_kopieren) + " <b>" + listItem.getName() + " (" + item.getTitle().toString() + ")</b>", R.color.snackbar_blue, activity.getResources().getInteger(R.integer.snackbar_long));
                  } else {
                     UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "<b>" + listItem.getName() + "</b> " + activity.getResources().getString(R.string.item_vorhanden), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                  }
               } else {
                  String name = listItem.getName();
                  if(!ListHelper.containsItem(0, name, tolist)) {
                     // A single row goes in at the index findInsertPosition picks for its name in
                     // the target.
                     tolist.add(activity.listHelper.findInsertPosition(activity, listItem.getName(), tolist), listItem);
                     UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), activity.getResources().getString(R.string.item_context_kopieren) + " <b>" + listItem.getName() + " (" + item.getTitle().toString() + ")</b>", R.color.snackbar_blue, activity.getResources().getInteger(R.integer.snackbar_long));
                  } else {
                     UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "<b>" + listItem.getName() + "</b> " + activity.getResources().getString(R.string.item_vorhanden), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                  }
               }

               // The target is sorted per the settings, saved under the title and uploaded even
               // when the duplicate check added nothing.
               if(activity.prefs.getBoolean("einstellungen_immer_alphabetisch", false)) {
                  tolist = ListHelper.sortAlphabetically(activity, tolist);
               }

               if(activity.prefs.getBoolean("einstellungen_zum_ende", false)) {
                  tolist = ListHelper.sortStrikeToEnd(tolist);
               }

               listHelper.saveList(activity, item.getTitle().toString(), tolist);
               activity.uploadListToFirebase(item.getTitle().toString());
               activity.updateSideMenu();
            }
         }

         // Move gathers rows like copy, but also takes the moved rows out of the open list and
         // saves and uploads both lists.
         if(item.getItemId() == 7777) {
            int findex = ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList));
            if(findex > -1 && findex < MainListActivity.getItems(activity).size()) {
               ListItem listItem = (ListItem)MainListActivity.getItems(activity).get(findex);
               ArrayList tolist = listHelper.getListItems(activity, item.getTitle().toString());
               ArrayList moveitems = new ArrayList<>();
               if(listItem.getType() == 1) {
                  String name = listItem.getName();
                  if(!ListHelper.containsItem(1, name, tolist)) {
                     // the category is moved together with the items below it
                     moveitems.add(listItem);
                     while(true) {
                        findex++;
                        if(findex >= MainListActivity.getItems(activity).size()) {
                           break;
                        }

                        if(((ListItem)MainListActivity.getItems(activity).get(findex)).getType() != 1) {
                           moveitems.add((ListItem)MainListActivity.getItems(activity).get(findex));
                           continue;
                        }

                        findex = MainListActivity.getItems(activity).size() + 1;
                     }

                     tolist.addAll(moveitems);
                     // Each moved row is removed by looking up its current index by type and name,
                     // because every removal shifts the positions after it.
                     for(int i = 0; i < moveitems.size(); ++i) {
                        ArrayList currentItems = MainListActivity.getItems(activity);
                        String movedName = ((ListItem)moveitems.get(i)).getName();
                        int itemtyp = ((ListItem)moveitems.get(i)).getType();
                        int deletepos = ListHelper.indexOfItem(itemtyp, movedName, currentItems);
                        MainListActivity.getItems(activity).remove(deletepos);
                        MainListActivity.getItemsAdapter(activity).notifyItemRemoved(deletepos);
                     }

                     UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "<b>" + listItem.getName() + "</b> " + activity.getResources().getString(R.string.item_context_verschieben_ok) + " <b>" + item.getTitle().toString() + "</b>", R.color.snackbar_blue, activity.getResources().getInteger(R.integer.snackbar_long));
                  } else {
                     UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "<b>" + listItem.getName() + "</b>" + activity.getResources().getString(R.string.item_vorhanden), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                  }
               } else {
                  String name = listItem.getName();
                  if(!ListHelper.containsItem(0, name, tolist)) {
                     tolist.add(activity.listHelper.findInsertPosition(activity, listItem.getName(), tolist), listItem);
                     MainListActivity.getItems(activity).remove(findex);
                     MainListActivity.getItemsAdapter(activity).notifyItemRemoved(findex);
                     UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "<b>" + listItem.getName() + "</b> " + activity.getResources().getString(R.string.item_context_verschieben_ok) + " <b>" + item.getTitle().toString() + "</b>", R.color.snackbar_blue, activity.getResources().getInteger(R.integer.snackbar_long));
                  } else {
                     UiUtils.showSnackbar(activity, activity.findViewById(R.id.liste_root), activity.findViewById(R.id.adlayout), "<b>" + listItem.getName() + "</b> " + activity.getResources().getString(R.string.item_vorhanden), R.color.snackbar_red, activity.getResources().getInteger(R.integer.snackbar_long));
                  }
               }

               if(activity.prefs.getBoolean("einstellungen_immer_alphabetisch", false)) {
                  tolist = ListHelper.sortAlphabetically(activity, tolist);
               }

               if(activity.prefs.getBoolean("einstellungen_zum_ende", false)) {
                  tolist = ListHelper.sortStrikeToEnd(tolist);
               }

               // The open list is saved and uploaded before the target.
               ArrayList lItems = MainListActivity.getItems(activity);
               listHelper.saveList(activity, activity.currentList, lItems);
               listHelper.saveList(activity, item.getTitle().toString(), tolist);
               activity.uploadListToFirebase(activity.currentList);
               activity.uploadListToFirebase(item.getTitle().toString());
               activity.updateSideMenu();
            }
         }

         // Moves the row to the top. A category block, gathered as in copy, is removed row by row
         // and reinserted at ListHelper.firstItemPosition; a plain row goes to index 0.
         if(DialogUtils.isMenuTitle(activity, R.string.item_context_top, item.getTitle())) {
            int findex = ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList));
            if(findex > -1 && findex < MainListActivity.getItems(activity).size()) {
               ListItem listItem = (ListItem)MainListActivity.getItems(activity).get(findex);
               listHelper.getListItems(activity, item.getTitle().toString());
               ArrayList copylist = new ArrayList<>();
               if(listItem.getType() == 1) {
                  copylist.add(listItem);
                  while(true) {
                     findex++;
                     if(findex >= MainListActivity.getItems(activity).size()) {
                        break;
                     }

                     if(((ListItem)MainListActivity.getItems(activity).get(findex)).getType() != 1) {
                        copylist.add((ListItem)MainListActivity.getItems(activity).get(findex));
                        continue;
                     }

                     findex = MainListActivity.getItems(activity).size() + 1;
                  }

                  for(int index = 0; index < copylist.size(); ++index) {
                     ArrayList currentItems = MainListActivity.getItems(activity);
                     String name = ((ListItem)copylist.get(index)).getName();
                     int itemtyp = ((ListItem)copylist.get(index)).getType();
                     int deletepos = ListHelper.indexOfItem(itemtyp, name, currentItems);
                     MainListActivity.getItems(activity).remove(deletepos);
                     MainListActivity.getItemsAdapter(activity).notifyItemRemoved(deletepos);
                  }

                  ArrayList targetItems = MainListActivity.getItems(activity);
                  ArrayList lookupItems = MainListActivity.getItems(activity);
                  int insertPos = ListHelper.firstItemPosition(lookupItems);
                  // The insert position is taken after the removals, so it indexes the shortened
                  // list, and the adapter gets one range insert the size of the block.
                  targetItems.addAll(insertPos, copylist);
                  MainListActivity.getItemsAdapter(activity).notifyItemRangeInserted(insertPos, copylist.size());
               } else {
                  MainListActivity.getItems(activity).remove(findex);
                  MainListActivity.getItemsAdapter(activity).notifyItemRemoved(findex);
                  MainListActivity.getItems(activity).add(0, listItem);
                  MainListActivity.getItemsAdapter(activity).notifyItemInserted(0);
               }

               ArrayList lItems = MainListActivity.getItems(activity);
               listHelper.saveList(activity, activity.currentList, lItems);
               activity.uploadListToFirebase(activity.currentList);
            }
         }

         // Moves the row or category block to the end. The range insert starts at the new size
         // minus the block size, so a 3-row block appended to give 10 rows starts at 7.
         if(DialogUtils.isMenuTitle(activity, R.string.item_context_down, item.getTitle())) {
            int findex = ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList));
            if(findex > -1 && findex < MainListActivity.getItems(activity).size()) {
               ListItem listItem = (ListItem)MainListActivity.getItems(activity).get(findex);
               ArrayList copyitems = new ArrayList<>();
               if(listItem.getType() == 1) {
                  copyitems.add(listItem);
                  while(true) {
                     findex++;
                     if(findex >= MainListActivity.getItems(activity).size()) {
                        break;
                     }

                     if(((ListItem)MainListActivity.getItems(activity).get(findex)).getType() != 1) {
                        copyitems.add((ListItem)MainListActivity.getItems(activity).get(findex));
                        continue;
                     }

                     findex = MainListActivity.getItems(activity).size() + 1;
                  }

                  for(int index = 0; index < copyitems.size(); ++index) {
                     ArrayList currentItems = MainListActivity.getItems(activity);
                     String name = ((ListItem)copyitems.get(index)).getName();
                     int typ2 = ((ListItem)copyitems.get(index)).getType();
                     int deletepos = ListHelper.indexOfItem(typ2, name, currentItems);
                     MainListActivity.getItems(activity).remove(deletepos);
                     MainListActivity.getItemsAdapter(activity).notifyItemRemoved(deletepos);
                  }

                  MainListActivity.getItems(activity).addAll(copyitems);
                  MainListActivity.getItemsAdapter(activity).notifyItemRangeInserted(MainListActivity.getItems(activity).size() - copyitems.size(), copyitems.size());
               } else {
                  MainListActivity.getItems(activity).remove(findex);
                  MainListActivity.getItemsAdapter(activity).notifyItemRemoved(findex);
                  // Adding at size appends, so after the add the inserted row sits at size - 1.
                  MainListActivity.getItems(activity).add(MainListActivity.getItems(activity).size(), listItem);
                  MainListActivity.getItemsAdapter(activity).notifyItemInserted(MainListActivity.getItems(activity).size() - 1);
               }

               ArrayList lItems = MainListActivity.getItems(activity);
               listHelper.saveList(activity, activity.currentList, lItems);
               activity.uploadListToFirebase(activity.currentList);
            }
         }

         // Entries with id 111 need a row after the context row, meaning index + 1 within range.
         // When ListHelper.countCategoryItems reports more than zero for the index, a confirmation
         // dialog appears, and on OK MoveItemsClickListener receives the next index and a copy of
         // the row list holding the same row objects. With a count of zero nothing happens.
         if(item.getItemId() == 111) {
            int index = ListHelper.indexOfItem(typ, itemName, listHelper.getListItems(activity, activity.currentList));
            int nextIndex = index + 1;
            if(nextIndex > -1 && nextIndex < MainListActivity.getItems(activity).size()) {
               ArrayList lItems = new ArrayList<>(MainListActivity.getItems(activity));
               ArrayList currentItems = MainListActivity.getItems(activity);
               if(ListHelper.countCategoryItems(index, currentItems) > 0) {
                  AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.DialogStandard);
                  alertDialog.setMessage(R.string.setting_clear_wirklich);
                  alertDialog.setPositiveButton(activity.getResources().getString(android.R.string.ok), new MoveItemsClickListener(this, nextIndex, lItems));
                  alertDialog.setNegativeButton(android.R.string.cancel, new CloseDialogListener(10));
                  alertDialog.setOnDismissListener(new DialogDismissListener(1));
                  alertDialog.show();
               }
            }
         }
      }

      // The click is always reported as handled, whether or not any block matched.
      return true;
   }
}
