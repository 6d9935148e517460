/*
 * Lets the user create a new shopping list by merging the items of existing lists. onCreate builds
 * one checkbox per name in the "listen" preference. The import button asks for a new name and
 * rejects names that are empty or already in use. It then copies the stored items of every checked
 * list into a preference keyed by the new name, appends that name to "listen" and opens
 * MainListActivity for it. All state lives in the default shared preferences; the checkboxes only
 * carry the source list names in their tags.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.UiUtils;
import unnamed.InputDialogBase;

public class Create_from_lists_Activity extends AppCompatActivity {
	PreferenceHolder preferenceHolder = new PreferenceHolder();
	SharedPreferences preferences;
	
	@Override
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_from_lists_activity);

		getSupportActionBar().setTitle(getResources().getString(R.string.setting_neu_list));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Hands the same preferences instance to the holder.
		preferenceHolder.preferences = preferences;
			
		// The preference defaults to true, so the screen stays in portrait unless the user turns
		// it off.
		if (preferences.getBoolean("einstellungen_rotate", true)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
			
		Button importButton = findViewById(R.id.import_button);
		importButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				InputDialogBase dialog = new InputDialogBase(Create_from_lists_Activity.this, getString(R.string.prompt_liste_title),
						"", 0, null, getString(R.string.prompt_liste_text)) {
					@Override
					public final boolean onTextEntered(String input) {
						if ((input.equals(""))) {
							UiUtils.showSnackbar(Create_from_lists_Activity.this, findViewById(android.R.id.content), null,
									Create_from_lists_Activity.this.getResources().getString(R.string.prompt_no_input),
									R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
							// Returning here skips creating the list and starting
							// MainListActivity.
							return true;
						} else {
							// "listen" holds list names joined by ';'. A match shows a message and
							// returns without opening MainListActivity.
							String prefList = preferences.getString("listen", "");
							String[] array = prefList.split(";");
							for (int i = 0; i < array.length; i++) {
								// The comparison is exact and case-sensitive, so "party" and
								// "Party" count as different lists.
								if (array[i].equals(input)) {
									UiUtils.showSnackbar(Create_from_lists_Activity.this, findViewById(android.R.id.content), null,
											Create_from_lists_Activity.this.getResources()
											.getString(R.string.liste_vorhanden),
											R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
									return true;
								}
							}
							LinearLayout multiLayout = Create_from_lists_Activity.this.findViewById(R.id.multi_layout);

							// Dividers fail the cast and are skipped by the catch, so only checked
							// list boxes contribute items.
							for (int i = 0; i < multiLayout.getChildCount(); i++) {
								try {
									CheckBox cb = (CheckBox) multiLayout.getChildAt(i);

									if (cb.isChecked()) {
										// Each checked list's stored items, keyed by its name, are
										// put in front of the new list's value. E.g. checking
										// "A"="x;y" and then "B"="z" gives "x;y;" and then
										// "z;x;y;".
										preferences.edit().putString(input.toString(),
												preferences.getString(cb.getTag().toString(), "") + ";"
														+ preferences.getString(input.toString(), "")).commit();
									}
								} catch (Exception e) {
								}
							}

							// Appends the name with a leading separator, e.g. "" becomes ";Party"
							// and "A;B" becomes "A;B;Party"; the empty piece that split later
							// produces is skipped when the boxes are built.
							preferences.edit().putString("listen", prefList + ";" + input).commit();
						}
						// Reached only for a new, non-empty name; the "liste" extra names the list
						// to open.
						Intent intent = new Intent(Create_from_lists_Activity.this, MainListActivity.class);
						intent.putExtra("liste", input.toString());
						Create_from_lists_Activity.this.startActivity(intent);

						return true;
					}
				};
				dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface dialog, int which) {
						UiUtils.hideKeyboard(Create_from_lists_Activity.this);
					}
				});
				dialog.show();
			}	
		});

		// Each non-empty name in "listen" gives a checkbox tagged with that name plus a divider,
		// and the import loop relies on this layout.
		LinearLayout multiLayout = findViewById(R.id.multi_layout);
		
		multiLayout.removeAllViews();
		String listen = preferences.getString("listen", "");
		String[] listenArray = listen.split(";");
		
		for (int i = 0; i < listenArray.length; i++) {
			// Skips the empty entries left by leading or doubled separators.
			if(!listenArray[i].equals("")){
				CheckBox cb = new CheckBox(this);

				cb.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
				cb.setText(listenArray[i]);
				cb.setTag(listenArray[i]);
				cb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				TextView divider = new TextView(this);
				divider.setBackgroundResource(R.color.gray);
				divider.setHeight(1);

				multiLayout.addView(cb);
				multiLayout.addView(divider);
			}
		}
	}
	
}
