/*
 * Handles the text typed into an input dialog on the shopping-list screen, with mode choosing the
 * action. Mode 0 creates a list and makes it current, and mode 1 creates a list and opens its
 * items screen. Any other value, including the 2 set by the message constructor, renames the
 * current list. Every branch works on the owner's MainListActivity, using its listHelper for
 * storage, its prefs for saved choices and snackbars to report errors.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.MyItemsActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;

public final class ListActionInputListener extends InputDialogBase {

	public final int mode;

	public final ListContextMenuListener owner;

	/**
	 * Passes an empty message to the dialog base and takes mode from the caller.
	 */
	public ListActionInputListener(ListContextMenuListener owner, Context ctx, String titel, String hint, int mode) {
		super(ctx, titel, "", 0, null, hint);
		this.mode = mode;
		this.owner = owner;
	}

	public ListActionInputListener(ListContextMenuListener owner, Context ctx, String title, String message, String hint) {
		super(ctx, title, message, 0, null, hint);
		mode = 2;
		this.owner = owner;
	}

	@Override
	public final boolean onTextEntered(String result) {
		switch (mode) {
			case 0: {
				// Neue Liste hinzufügen
				MainListActivity act = owner.activity;

				// Input made only of spaces counts as empty, and the text is trimmed only after
				// this check, so " Obst " becomes "Obst".
				if (result.isEmpty() || result.trim().isEmpty()) {
					UiUtils.showSnackbar(act, act.findViewById(R.id.liste_root), act.findViewById(R.id.adlayout), act.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, act.getResources().getInteger(R.integer.snackbar_long));
					UiUtils.hideKeyboard(act);
					return true;
				} else
					result = result.trim();

				// An existing name is not inserted again, but the code still goes on to make that
				// list current, so entering an existing name just switches to it.
				if (act.listHelper.listExists(act, result)) {
					UiUtils.showSnackbar(
							act,
							act.findViewById(R.id.liste_root),
							act.findViewById(R.id.adlayout),
							act.getResources().getString(R.string.liste_vorhanden),
							R.color.snackbar_red,
							act.getResources().getInteger(R.integer.snackbar_long));
				} else
					act.listHelper.insertList(act, result);

				// Die neue Liste als aktuelle Liste laden
				act.currentList = result;
				act.updateListTitle(result);

				// Optionen-Menü auf der Hauptseite aktualisieren:
				act.optionsMenu.clear();
				// The menu is cleared first so that onCreateOptionsMenu builds it from scratch for
				// the new current list.
				act.onCreateOptionsMenu(act.optionsMenu);

				// Seitenleiste öffnen bzw. schließen und aktualisieren
				if (act.drawerLayout.isDrawerOpen(Gravity.START))
					act.drawerLayout.closeDrawer(Gravity.START);
				else
					act.drawerLayout.openDrawer(Gravity.START);

				act.updateSideMenu();

				UiUtils.hideKeyboard(act);
				break;
			}
			case 1: {
				// Neue Liste hinzufügen und direkt öffnen
				MainListActivity act = owner.activity;

				// Here the keyboard is hidden before validation, so rejected input closes it too,
				// while mode 0 hides it at the end.
				UiUtils.hideKeyboard(act);

				if (result.isEmpty() || result.trim().isEmpty()) {
					UiUtils.showSnackbar(act, act.findViewById(R.id.liste_root), act.findViewById(R.id.adlayout), act.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, act.getResources().getInteger(R.integer.snackbar_long));
					return true;
				} else
					result = result.trim();

				// If the name exists, only the snackbar is shown and nothing else changes, which
				// differs from mode 0.
				if (act.listHelper.listExists(act, result)) {
					UiUtils.showSnackbar(
							act,
							act.findViewById(R.id.liste_root),
							act.findViewById(R.id.adlayout),
							act.getResources().getString(R.string.liste_vorhanden),
							R.color.snackbar_red,
							act.getResources().getInteger(R.integer.snackbar_long));
				} else {
					act.listHelper.insertList(act, result);

					// Bildschirmtastatur umschalten
					InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

					// Die neue Liste als aktuelle Liste laden
					act.currentList = result;
					act.updateListTitle(result);

					// Direkt zu MyItemsActivity wechseln:
					Intent intent = new Intent(act, MyItemsActivity.class);
					// The list name is passed to the items screen under the extra key "liste".
					intent.putExtra("liste", act.currentList);
					act.startActivity(intent);
				}
				break;
			}
			default: {
				// Liste Umbenennen
				MainListActivity act = owner.activity;

				// Unlike the create modes, rename input is not trimmed, so leading or trailing
				// spaces stay part of the new name.
				if (result.isEmpty() || result.trim().isEmpty()) {
					UiUtils.showSnackbar(act, act.findViewById(R.id.liste_root), act.findViewById(R.id.adlayout), act.getResources().getString(R.string.prompt_no_input), R.color.snackbar_red, act.getResources().getInteger(R.integer.snackbar_long));
					return true;
				}

				// Listen die synchronisiert sind dürfen nicht umbennant werden
				if (act.listHelper.isListSynced(act, act.currentList)) {
					UiUtils.showSnackbar(
							act,
							act.findViewById(R.id.liste_root),
							act.findViewById(R.id.adlayout),
							act.getResources().getString(R.string.sync_cant_renamed),
							R.color.snackbar_red,
							act.getResources().getInteger(R.integer.snackbar_long));
					// This is the only path that returns false; every other outcome, including
					// rejected input, returns true.
					return false;
				}

				if (act.listHelper.listExists(act, result)) {
					UiUtils.showSnackbar(act, act.findViewById(R.id.liste_root), act.findViewById(R.id.adlayout), act.getResources().getString(R.string.liste_vorhanden), R.color.snackbar_red, act.getResources().getInteger(R.integer.snackbar_long));
					return true;
				}

				// currentList still holds the old name here and is replaced only after both table
				// updates.
				String alteListe = act.currentList;

				// Ändern der Standard Liste in den Einstellungen
				if (alteListe.equals(act.prefs.getString("standard_liste", ""))) {
					act.prefs.edit().putString("standard_liste", result).apply();
				}

				// Ändern der Standard Liste, wenn noch der Standard Name übernommen wurde
				if (alteListe.equals(act.getResources().getString(R.string.standard_liste))) {
					act.prefs.edit().putString("standard_liste", result).apply();
				}

				// Namen der Liste in der Listentabelle ändern
				Log.i("DEBUG", "ListHelper | EditList()");
				// Single quotes are doubled to fit the SQL literal, so Mama's is written as
				// 'Mama''s'.
				act.listHelper.databaseHelper.execSql(act, "UPDATE lists SET name='" + result.replace("'", "''") + "' WHERE name='" + alteListe.replace("'", "''") + "'");

				// Ändern der Liste in allen Einträgen die so hießen
				String aktuelleListe = act.currentList;
				Log.i("DEBUG", "ListHelper | EditListName()");
				act.listHelper.databaseHelper.execSql(act, "UPDATE main SET list='" + result.replace("'", "''") + "' WHERE list='" + (aktuelleListe != null ? aktuelleListe.replace("'", "''") : aktuelleListe) + "'");

				UiUtils.hideKeyboard(act);

				// Set before the menu rebuild and the last_list preference write, so both see the
				// new name.
				act.currentList = result;

				// Optionen-Menü auf der Hauptseite aktualisieren:
				act.optionsMenu.clear();
				act.onCreateOptionsMenu(act.optionsMenu);

				// Zuletzt verwendete Liste in den Einstellungen speichern
				act.prefs.edit().putString("last_list", act.currentList).apply();

				act.updateSideMenu();
			}
		}
		return true;
	}

}
