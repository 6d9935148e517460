/*
 * Receives the text a user types into an input dialog and acts on it according to a mode fixed at
 * construction. The modes cover recipe names kept in SharedPreferences, new units and categories,
 * a new list merged from checked lists, settings backups saved locally or handed to a background
 * thread, added recipe lines, and camera capture for an image recipe. Each mode casts target to
 * its own type, so mode and target have to be created as a matching pair. Every mode answers empty
 * input with a red snackbar.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.jalmetra.einkaufszettelmitspracheingabe.Import_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.ItemActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.PreferencesBackupFragment;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezept_Activity;
import com.jalmetra.einkaufszettelmitspracheingabe.Rezepte_Activity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Dialog callback
 */
public final class TextInputCallback extends InputDialogBase {

    /**
     * Fixed at construction; selects the onTextEntered branch and with it the type that target
     * must have, for example a QuantityDialogHolder for mode 2.
     */
    public final int mode;
    /**
     * The screen or holder the input belongs to; if its runtime type does not match mode, the cast
     * in onTextEntered throws ClassCastException.
     */
    public final Object target;

    /**
     * @param target object the callback should be performed on
     * @param activity the current Android activity
     * @param title the title of the dialog
     * @param message a message to be displayed in the dialog body
     * @param callbackMode determines which target classes and which processing should be applied
     */
    public TextInputCallback(Object target, Context activity, String title, String message, int callbackMode) {
        // Passes an empty string as the dialog's initial text; the other constructor lets the
        // caller pre-fill it instead.
        super(activity, title, "", 0, null, message);
        this.mode = callbackMode;
        this.target = target;
    }

    /**
     * Same as the constructor above, but takes a FragmentActivity and pre-fills the input with
     * initialText.
     */
    public TextInputCallback(Object target, FragmentActivity activity, String title, String initialText, String message, int callbackMode) {
        super(activity, title, initialText, 0, null, message);
        this.mode = callbackMode;
        this.target = target;
    }

    /**
     * Every path returns true. Modes 0 and 7 return early on a duplicate recipe name, which skips
     * the trailing setSoftInputMode call. Any mode outside 0 to 7 falls to the default branch and
     * casts target to NewImageRecipeMenuListener.
     */
    @Override
    public final boolean onTextEntered(String text) {
        // Each case casts target first, so a mismatched mode fails before any preference, file or
        // view is touched.
        switch (mode) {
            case 0:
                // Import_Activity: Rezept wurde erstellt
                Import_Activity importActivity = (Import_Activity) target;
                // Semicolons are removed because rezepte_liste stores names joined by ';'; for
                // example, input 'a;b' is treated as the name 'ab'.
                text = text.replace(";", "");
                if (!text.isEmpty()) {
                    String rezepte = importActivity.preferences.getString("rezepte_liste", "");
                    // Splitting an empty stored list yields one empty element, which cannot equal
                    // the non-empty text, so the first recipe is never reported as present.
                    String[] rezepteArray = rezepte.split(";");
                    boolean rezeptVorhanden = false;
                    for (String aRezepteArray : rezepteArray) {
                        // Exact, case-sensitive match; 'Soup' and 'soup' count as different
                        // recipes.
                        if (aRezepteArray.equals(text)) {
                            rezeptVorhanden = true;
                            break;
                        }
                    }
                    if (!rezeptVorhanden) {
                        // New names are prepended, so adding 'b' to 'a;' stores 'b;a;', and adding
                        // to an empty list stores 'b;'.
                        importActivity.preferences.edit().putString("rezepte_liste", text + ";" + rezepte).apply();
                        // The recipe's own entry, keyed by the name plus '_rezept', starts out
                        // holding the imported selectedRecipe followed by ';'.
                        importActivity.preferences.edit().putString(text + "_rezept", importActivity.selectedRecipe + ";").apply();
                        Intent myIntent = new Intent(importActivity, Rezept_Activity.class);
                        myIntent.putExtra("rezept", text);
                        // Opens Rezept_Activity for the newly saved recipe, passing its name in
                        // the 'rezept' extra.
                        importActivity.startActivity(myIntent);
                    } else {
                        UiUtils.hideKeyboard(importActivity);
                        UiUtils.showSnackbar(importActivity, importActivity.findViewById(R.id.import_layout_root), null, importActivity.getResources().getString(R.string.rezept_vorhanden), R.color.snackbar_red, importActivity.getResources().getInteger(R.integer.snackbar_long));
                        return true;
                    }
                } else {
                    UiUtils.hideKeyboard(importActivity);
                    UiUtils.showSnackbar(importActivity, importActivity.findViewById(R.id.import_layout_root), null, importActivity.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, importActivity.getResources().getInteger(R.integer.snackbar_long));
                }
                // The keyboard stays hidden whenever the window gains focus.
                importActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                break;
            case 1:
                // ItemActivity New unit created
                TypPlusClickListener typPlusClickListener = (TypPlusClickListener) target;
                ItemActivity itemActivity = typPlusClickListener.activity;
                // Non-empty text is stored as a new count type; empty text shows the snackbar,
                // hides the keyboard and breaks out early, skipping loadSpinners.
                if (!text.isEmpty()) itemActivity.listHelper.addCountType(itemActivity, text);
                else {
                    UiUtils.showSnackbar(itemActivity, itemActivity.findViewById(R.id.item_activity_root), null, itemActivity.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, itemActivity.getResources().getInteger(R.integer.snackbar_long));
                    UiUtils.hideKeyboard(itemActivity);
                    break;
                }
                // Runs only after addCountType, passing the current newCatName together with the
                // new text.
                itemActivity.loadSpinners(itemActivity.newCatName, text);
                UiUtils.hideKeyboard(itemActivity);
                break;
            case 2:
                // Quantity_aActivity - neue Kategorie wurde erstellt
                QuantityDialogHolder quantityDialogHolder = (QuantityDialogHolder) target;
                MainListActivity quantityActivity = quantityDialogHolder.activity;
                Spinner spinner = quantityDialogHolder.spinner;
                if (!text.isEmpty()) {
                    // The category is added first, and the list read afterwards, so the fresh
                    // adapter below already includes it.
                    quantityActivity.listHelper.addCategory(quantityActivity, text);
                    ArrayList<String> myCategories = quantityActivity.listHelper.getCategories(quantityActivity);
                    // A new adapter replaces the spinner's old one; the spinner keeps no copy of
                    // the earlier categories.
                    ArrayAdapter dataAdapter = new ArrayAdapter<>(quantityActivity.getApplicationContext(), R.layout.spinner_item_items, myCategories);
                    spinner.setAdapter(dataAdapter);
                    // Selects the last entry; for example, with 5 categories index 4 is selected.
                    spinner.setSelection(myCategories.size() - 1);
                    UiUtils.hideKeyboard(quantityActivity);
                } else {
                    // The snackbar is anchored in the quantity dialog's root view rather than the
                    // activity, so it shows inside the open dialog.
                    UiUtils.showSnackbar(quantityActivity, quantityDialogHolder.dialog.findViewById(R.id.quantitiy_dialog_root), null, quantityActivity.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, quantityActivity.getResources().getInteger(R.integer.snackbar_long));
                }
                UiUtils.hideKeyboard(quantityActivity);
                break;
            case 3:
                // MainListActivity: new List created
                ListsImportClickListener importClickListener = (ListsImportClickListener) target;
                Dialog dialoger = importClickListener.dialog;
                ListContextMenuListener listContextMenuListener = importClickListener.menuHolder;
                // The trim check rejects whitespace-only names such as '   '; the name that is
                // checked and stored is the trimmed text.
                if (!text.isEmpty() && !text.trim().isEmpty()) {
                    String neueListe = text.trim();
                    LinearLayout layout = dialoger.findViewById(R.id.multi_layout);
                    ArrayList<ListItem> alleItems = new ArrayList<>();
                    // Each child of multi_layout stands for one existing list, with the list name
                    // in its tag; checked lists contribute all their items, so checked lists of 3
                    // and 4 items give a new list of 7.
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        // A child that is not a CheckBox, or has no tag, throws inside this try
                        // and is passed over by the empty catch, so the loop continues with the
                        // next child.
                        try {
                            CheckBox vchBox = (CheckBox) layout.getChildAt(i);
                            if (vchBox.isChecked()) {
                                ArrayList<ListItem> oldList = new ArrayList<>();
                                oldList = listContextMenuListener.activity.listHelper.getListItems(listContextMenuListener.activity,vchBox.getTag().toString());
                                alleItems.addAll(oldList);
                            }
                        } catch (Exception e) {
                        }
                    } // hole die ausgewählten Einträge aus den CheckBoxen
                    // An existing name only shows the snackbar and dismisses the dialog; the items
                    // collected above are discarded.
                    if (listContextMenuListener.activity.listHelper.listExists(listContextMenuListener.activity,neueListe))
                    { // prüfen ob bereits vorhanden
                        UiUtils.showSnackbar(listContextMenuListener.activity, listContextMenuListener.activity.findViewById(R.id.liste_root),listContextMenuListener.activity.findViewById(R.id.adlayout) , listContextMenuListener.activity.getResources().getString(R.string.liste_vorhanden), R.color.snackbar_red, listContextMenuListener.activity.getResources().getInteger(R.integer.snackbar_long));
                        UiUtils.hideKeyboard(listContextMenuListener.activity);
                        dialoger.dismiss();
                    } else {
                        // The items are saved under the new name before insertList registers it,
                        // and currentList is set before loadList and the side menu and options
                        // menu are rebuilt.
                        listContextMenuListener.activity.listHelper.saveList(listContextMenuListener.activity,neueListe,alleItems); // lege die neue Liste an
                        listContextMenuListener.activity.listHelper.insertList(listContextMenuListener.activity,neueListe);
                        listContextMenuListener.activity.currentList = neueListe;
                        listContextMenuListener.activity.loadList(listContextMenuListener.activity.currentList);
                        listContextMenuListener.activity.updateSideMenu();
                        // Clearing and then calling onCreateOptionsMenu again rebuilds the menu
                        // entries from scratch instead of adding duplicates to the existing ones.
                        listContextMenuListener.activity.optionsMenu.clear();
                        listContextMenuListener.activity.onCreateOptionsMenu(listContextMenuListener.activity.optionsMenu);
                        // Closes the navigation drawer on the start edge so the newly loaded list
                        // is visible.
                        listContextMenuListener.activity.drawerLayout.closeDrawer(Gravity.START);
                        UiUtils.hideKeyboard(listContextMenuListener.activity);
                        dialoger.dismiss();
                    }
                } else {
                    // Empty input also dismisses the dialog, so the user has to open it again to
                    // retry.
                    UiUtils.showSnackbar(listContextMenuListener.activity, listContextMenuListener.activity.findViewById(R.id.liste_root), listContextMenuListener.activity.findViewById(R.id.adlayout), listContextMenuListener.activity.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, listContextMenuListener.activity.getResources().getInteger(R.integer.snackbar_long));
                    UiUtils.hideKeyboard(listContextMenuListener.activity);
                    dialoger.dismiss();
                }
                break;
            case 4:
                // PreferencesBackupFragment
                BackupFragmentHolder backupFragmentHolder = (BackupFragmentHolder) target;
                PreferencesBackupFragment backupFragment = backupFragmentHolder.fragment;
                if (!text.isEmpty() && !text.trim().isEmpty()) {
                    // Dots, slashes and spaces are removed so the name stays a single file name;
                    // for example ' my.back up/1 ' becomes 'mybackup1'.
                    String exportFileName = text.trim().replace(".", "").replace("/", "").replace(" ", "");
                    File backupFile = UiUtils.exportBackup(backupFragment.getActivity(), backupFragment.prefs, exportFileName);
                    // A null file means the export failed; both outcomes are logged through
                    // logEventIfAllowed, which receives prefs together with analytics, and get a
                    // green or red snackbar.
                    if (backupFile != null) {
                        UiUtils.logEventIfAllowed(backupFragment.analytics, backupFragment.prefs, "settings_backup_export_success", null);
                        UiUtils.showSnackbar(backupFragment.getActivity(), backupFragment.getActivity().findViewById(R.id.preferences_root), null, backupFragment.getResources().getString(R.string.einstellungen_export_ok), R.color.snackbar_green, backupFragment.getResources().getInteger(R.integer.snackbar_long));
                    } else {
                        UiUtils.logEventIfAllowed(backupFragment.analytics, backupFragment.prefs, "settings_backup_export_error", null);
                        UiUtils.showSnackbar(backupFragment.getActivity(), backupFragment.getActivity().findViewById(R.id.preferences_root), null, backupFragment.getResources().getString(R.string.einstellungen_export_error), R.color.snackbar_red, backupFragment.getResources().getInteger(R.integer.snackbar_long));
                    }
                } else {
                    UiUtils.showSnackbar(backupFragment.getActivity(), backupFragment.getActivity().findViewById(R.id.preferences_root), null, backupFragment.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, backupFragment.getResources().getInteger(R.integer.snackbar_long));
                }
                // Runs on every path of this mode, including empty input.
                UiUtils.hideKeyboard(backupFragment.getActivity());
                break;
            case 5:
                // PreferencesBackupFragment – Export with Google Drive upload
                PreferencesBackupFragment driveFragment = (PreferencesBackupFragment) target;
                if (!text.isEmpty() && !text.trim().isEmpty()) {
                    // Same cleanup as mode 4, so 'a.b c' becomes 'abc'.
                    String exportFileName = text.trim().replace(".", "").replace("/", "").replace(" ", "");
                    // The archive is built in a drive_upload_temp folder under the app's cache
                    // directory, which is created on first use.
                    File tempDir = new File(driveFragment.getActivity().getCacheDir(), "drive_upload_temp");
                    if (!tempDir.exists()) tempDir.mkdirs();
                    String cachedZipName = UiUtils.buildBackupArchive(driveFragment.getActivity(), driveFragment.prefs, exportFileName, tempDir);
                    if (cachedZipName != null) {
                        // Views may only be changed on the UI thread; runOnUiThread runs the
                        // change at once if already there, or posts it otherwise.
                        driveFragment.getActivity().runOnUiThread(() -> {
                            driveFragment.progressBar.setVisibility(View.VISIBLE);
                        }); // make progress-bar visible
                        String finalCachedZipName = cachedZipName;
                        // The remaining work runs on a new thread through PendingTaskRunnable,
                        // given this callback and the archive name, so onTextEntered returns
                        // without waiting for it.
                        new Thread(new PendingTaskRunnable(7,this, finalCachedZipName,false)).start();
                    } else {
                        // A null archive name means building the archive failed, and no thread is
                        // started.
                        UiUtils.showSnackbar(driveFragment.getActivity(), driveFragment.getActivity().findViewById(R.id.preferences_root), null, driveFragment.getResources().getString(R.string.einstellungen_export_error), R.color.snackbar_red, driveFragment.getResources().getInteger(R.integer.snackbar_long));
                    }
                } else {
                    UiUtils.showSnackbar(driveFragment.getActivity(), driveFragment.getActivity().findViewById(R.id.preferences_root), null, driveFragment.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, driveFragment.getResources().getInteger(R.integer.snackbar_long));
                }
                UiUtils.hideKeyboard(driveFragment.getActivity());
                break;
            case 6:
                // Rezept_Activity
                RezeptMenuClickListener rezeptMenuClickListener = (RezeptMenuClickListener) target;
                Rezept_Activity rezeptActivity = rezeptMenuClickListener.activity;
                if (!text.isEmpty()) {
                    String rezeptDaten = rezeptActivity.preferences.getString(rezeptActivity.recipeName + "_rezept", ""); // hole die alten Rezeptdaten
                    // Each line of the input becomes one entry; for example 'eggs\nmilk' gives two
                    // entries.
                    String[] neueZeilen = text.split("\n");
                    // Lines are added in reverse order, so for 'eggs\nmilk' milk is added before
                    // eggs.
                    for (int i = neueZeilen.length - 1; i > -1; i--) {
                        rezeptActivity.recipeStore.addEntry(rezeptActivity.recipeName + "_rezept", neueZeilen[i]);
                    }
                    // Refreshes the displayed list once, after all lines are stored.
                    rezeptActivity.refreshRecipeList();
                } else {
                    rezeptActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    UiUtils.showSnackbar(rezeptActivity, rezeptActivity.findViewById(R.id.rezept_activity_root), null, rezeptActivity.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, rezeptActivity.getResources().getInteger(R.integer.snackbar_long));
                }
                rezeptActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                break;
            case 7:
                // Rezepte_Activity
                NewRecipeMenuListener newRecipeListener = (NewRecipeMenuListener) target;
                Rezepte_Activity rezepteActivity = newRecipeListener.activity;
                // As in mode 0, ';' is removed because it separates names in rezepte_liste, and
                // the duplicate check below uses the same exact match.
                text = text.replace(";", "");
                if (!text.isEmpty()) {
                    String rezepte = rezepteActivity.preferences.getString("rezepte_liste", "");
                    String[] rezepteArray = rezepte.split(";");
                    boolean rezeptVorhanden = false;
                    for (String aRezepteArray : rezepteArray) {
                        if (aRezepteArray.equals(text)) {
                            rezeptVorhanden = true;
                            break;
                        }
                    }
                    if (!rezeptVorhanden) {
                        // Only the name is prepended here; unlike mode 0, no name plus '_rezept'
                        // entry is written and no activity is started.
                        rezepteActivity.preferences.edit().putString("rezepte_liste", text + ";" + rezepte).apply(); // schreibe das neue Rezept in die Liste
                        // Rebuilds both the text and the image recipe views after the stored list
                        // changes.
                        rezepteActivity.addTextRecipeViews();
                        rezepteActivity.addImageRecipeViews();
                    } else {
                        // The duplicate case returns right after this snackbar, so it neither
                        // hides the keyboard nor refreshes the views.
                        UiUtils.showSnackbar(rezepteActivity, rezepteActivity.findViewById(R.id.rezepte_activity_root), null, rezepteActivity.getResources().getString(R.string.rezept_vorhanden), R.color.snackbar_red, rezepteActivity.getResources().getInteger(R.integer.snackbar_long)); // zeige, dass das Gericht bereits vorhanden ist
                        return true;
                    }
                } else {
                    rezepteActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    UiUtils.showSnackbar(rezepteActivity, rezepteActivity.findViewById(R.id.rezepte_activity_root), null, rezepteActivity.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, rezepteActivity.getResources().getInteger(R.integer.snackbar_long));
                }
                rezepteActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                break;
            default:
                // Rezepte_Activity picture code
                NewImageRecipeMenuListener newImageRecipeListener = (NewImageRecipeMenuListener) target;
                Rezepte_Activity rezepteImageActivity = newImageRecipeListener.activity;
                // Slashes are removed because the text becomes a file name in the image directory;
                // for example 'a/b' is saved as 'ab.jpg'.
                text = text.replace("/", "");
                if (!text.isEmpty()) {
                    rezepteImageActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // schließe den Tastatur
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = null;
                    // If creating the File fails, photoFile stays null and the camera is not started.
                    try {
                        // Create the File where the photo should go
                        File outdir = new File(rezepteImageActivity.getRecipeImageDirectory());
                        // The result of mkdirs is ignored, so a directory that already exists does
                        // not stop the capture.
                        outdir.mkdirs();
                        photoFile = new File(outdir, text + ".jpg");

                    } catch (Exception ex) {
                        // Error occurred while creating the File
                        Log.i("DEBUG", ex.getMessage());
                    }
                    if (photoFile != null) {
                        // The camera app gets a content URI instead of a file path; the authority
                        // is the package name plus '.provider' and has to match the FileProvider
                        // declared for the app.
                        Uri photoURI = FileProvider.getUriForFile(rezepteImageActivity, rezepteImageActivity.getApplicationContext().getPackageName() + ".provider", photoFile);
                        // pendingRecipeName is set before startActivityForResult, so it already
                        // holds the name when request code 1 returns.
                        rezepteImageActivity.pendingRecipeName = text; // aktuellen Dateiname merken
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Request code 1 identifies this capture when the result returns to the
                        // activity.
                        rezepteImageActivity.startActivityForResult(intent, 1);
                    }
                } else {
                    rezepteImageActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // schließe den Tastatur
                    UiUtils.showSnackbar(rezepteImageActivity, rezepteImageActivity.findViewById(R.id.rezepte_activity_root), null, rezepteImageActivity.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, rezepteImageActivity.getResources().getInteger(R.integer.snackbar_long));
                }
                // Runs after both the capture and the empty-input path, keeping the keyboard
                // hidden when focus comes back.
                rezepteImageActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // schließe den Tastatur
        }
        return true;
    }
}
