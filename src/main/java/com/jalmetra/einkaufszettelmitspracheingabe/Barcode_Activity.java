/*
 * Shows the stored barcode entries from the local "barcodes" table as a searchable list of
 * checkboxes, and lets the user scan, name, rename and delete them. loadBarcodes rebuilds the
 * whole list from the database after each search keystroke, delete, rename and insert. Checked
 * states are lost on a rebuild unless saveCheckedNames runs before it and restoreCheckedNames
 * after it; the two share the checkedNames list. A scan starts the scanner activity, and
 * onActivityResult asks for a name, inserts the row and, when the "barcodes_transfer" preference
 * is on, posts code and name to the server on a background thread.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.UiUtils;
import unnamed.InputDialogBase;

public class Barcode_Activity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Holds alternating children: a CheckBox for each entry, followed by a 1-pixel divider
	 * TextView.
	 */
	LinearLayout barcodeLayout;
	EditText searchEdit;
	SharedPreferences preferences;
	/**
	 * Number of checkboxes added by the latest loadBarcodes run; zero makes the empty-list text
	 * visible.
	 */
	int itemCount;
	/**
	 * Tags (entry names) of the checked boxes, captured by saveCheckedNames so that
	 * restoreCheckedNames can recheck them after the list is rebuilt.
	 */
	List<String> checkedNames = new ArrayList<String>();
	
	@Override
	@SuppressLint("InflateParams")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_activity);

		getSupportActionBar().setTitle(getResources().getString(R.string.barcodes_title));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		preferences = PreferenceManager.getDefaultSharedPreferences(Barcode_Activity.this);

		// The preference defaults to true, so the screen stays in portrait unless the user turns
		// the setting off.
		if (preferences.getBoolean("einstellungen_rotate", true)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		
		barcodeLayout = findViewById(R.id.barcode_layout);
		
		searchEdit = findViewById(R.id.search_edit);
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Refilters on every keystroke by querying the database again with the full
				// current text.
				loadBarcodes(searchEdit.getText().toString());
			}
		});


		// The first fill uses no filter, so every entry with a name is shown.
		loadBarcodes("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Both items always show as action-bar icons; the add icon starts scanning and the delete
		// icon removes the checked entries.
		MenuItemCompat.setShowAsAction(menu.add("sort")
				.setIcon(android.R.drawable.ic_menu_add).setOnMenuItemClickListener(scanMenuListener), MenuItem.SHOW_AS_ACTION_ALWAYS);

		MenuItemCompat.setShowAsAction(menu.add("trash")
				.setIcon(android.R.drawable.ic_menu_delete).setOnMenuItemClickListener(deleteMenuListener), MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	MenuItem.OnMenuItemClickListener scanMenuListener = new MenuItem.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(MenuItem item) {

			// Requests the camera permission when it is missing. The second check below decides
			// whether the scanner opens, so if the permission is not granted at that moment
			// nothing starts and the user has to tap again.
			if(!UiUtils.hasPermission(Barcode_Activity.this, Manifest.permission.CAMERA)){
				UiUtils.requestPermissionWithToast(Barcode_Activity.this, Manifest.permission.CAMERA);
			}

			if(UiUtils.hasPermission(Barcode_Activity.this, Manifest.permission.CAMERA)){
				Intent intent = new Intent(Barcode_Activity.this, Scanner_Activity.class);
				// Request code 1; onActivityResult checks only the result code, not this value.
				startActivityForResult(intent, 1);
			}

			return false;
		}
	};

	MenuItem.OnMenuItemClickListener deleteMenuListener = new MenuItem.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			AlertDialog.Builder ab = new AlertDialog.Builder(Barcode_Activity.this);
			ab.setMessage(R.string.setting_loeschen_wirklich);
			ab.setIcon(android.R.drawable.ic_dialog_alert);
			ab.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {
					LinearLayout barcodeLayout = findViewById(R.id.barcode_layout);

					DatabaseHelper myHelper = new DatabaseHelper(Barcode_Activity.this);
					SQLiteDatabase myDatabase = myHelper.getWritableDatabase();

					// Children alternate between checkbox and divider; casting a divider fails and
					// the catch skips it, so only checkboxes are examined.
					for(int i = 0; i < barcodeLayout.getChildCount(); i++)
					{
						try{
							CheckBox cb = (CheckBox) barcodeLayout.getChildAt(i);

							if(cb.isChecked()){
								String name = cb.getTag().toString();
								Log.i("barcode", "delete: " + name);
								// Deletes by name rather than by code, so every row sharing that
								// name is removed. Single quotes are doubled for the SQL literal,
								// e.g. O'Brien becomes O''Brien.
								myDatabase.execSQL("Delete from barcodes WHERE name='" + name.replace("'", "''") + "'");
							}
						}catch (Exception e){}
					}
					myDatabase.close();

					// Rebuilds with the current search text, so the filtered view stays as it was,
					// minus the deleted rows.
					loadBarcodes(searchEdit.getText().toString());
				}
			});
			ab.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				public final void onClick(DialogInterface dialog, int which) {}
			});
			ab.show();

			return false;
		}
	};

	/**
	 * Rebuilds the list from scratch: it resets the counter, removes all views and adds a checkbox
	 * plus a divider for each row with a non-empty name. Any checked state is lost unless the
	 * caller saves and restores it.
	 */
	@SuppressLint("Recycle")
	final void loadBarcodes(String searchTerm){
		itemCount = 0;
		barcodeLayout.removeAllViews();

		DatabaseHelper myHelper = new DatabaseHelper(Barcode_Activity.this);
		SQLiteDatabase myDatabase = myHelper.getWritableDatabase();

		Cursor cursor;
		String select = "select code,name from barcodes";
		// A non-empty term matches names that contain it anywhere, e.g. "milk" matches "Oat milk";
		// sorting by LOWER(name) makes the order ignore case.
		if(!searchTerm.equals("")) cursor = myDatabase.rawQuery(select + " WHERE name LIKE '%" + searchTerm.replace("'", "''") + "%' ORDER BY LOWER(name) ASC", null);
		else cursor = myDatabase.rawQuery(select + " ORDER BY LOWER(name) ASC", null);

		while (cursor.moveToNext()) {
			try{
				String name = cursor.getString(1);

				// Rows with an empty name get no checkbox and do not count toward itemCount.
				if(!name.equals("")) {
					CheckBox cb = new CheckBox(this);

					cb.setText(cursor.getString(1));
					cb.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
					itemCount++;
					// The tag carries the name used as the key for delete, rename and restoring
					// checks.
					cb.setTag(cursor.getString(1));
					cb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					cb.setOnLongClickListener(new View.OnLongClickListener() {
						public boolean onLongClick(final View v) {
							// Saves the checked names first, because a successful rename rebuilds
							// the list and the new checkboxes start unchecked.
							saveCheckedNames();

							((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
							InputDialogBase dialog = new InputDialogBase(Barcode_Activity.this, getString(R.string.prompt_edit_title), v.getTag().toString(), 0, null, getString(R.string.prompt_artikel_text)) {
								@Override
								public final boolean onTextEntered(String input) {
									if(input.equals("")){
										UiUtils.showSnackbar(Barcode_Activity.this, findViewById(android.R.id.content), null, Barcode_Activity.this.getResources().getString(R.string.prompt_no_input),
												R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
									}
									else {
										input = input.replace("'", "''");
										
										DatabaseHelper myHelper = new DatabaseHelper(Barcode_Activity.this);
										SQLiteDatabase myDatabase = myHelper.getWritableDatabase();

										// Renames every row whose name equals the old one; both
										// the old and the new name have their quotes doubled.
										myDatabase.execSQL("UPDATE barcodes SET name = '" + input.toString() + "' "
												+ " WHERE name = '" + v.getTag().toString().replace("'", "''") + "'");
										myDatabase.close();

										loadBarcodes(searchEdit.getText().toString());
										// Must run after loadBarcodes, which replaced the
										// checkboxes. The renamed entry now has a new tag, so it
										// is rechecked only if its new name was also among the
										// saved names.
										restoreCheckedNames();
									}

									UiUtils.hideKeyboard(Barcode_Activity.this);

									return true;
								}
							};
							dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() { 
								public final void onClick(DialogInterface dialog, int which) {
									UiUtils.hideKeyboard(Barcode_Activity.this);
								}
							});
							dialog.show();

							return true;
						}
					});

					TextView divider = new TextView(this);
					divider.setBackgroundResource(R.color.gray);
					divider.setHeight(1);

					barcodeLayout.addView(cb);
					barcodeLayout.addView(divider);
				}
			}catch (Exception e){
			}
		}

		TextView nothingHere = findViewById(R.id.nothing_here_text);
		// INVISIBLE rather than GONE keeps the text's space in the layout.
		nothingHere.setVisibility(itemCount == 0 ? TextView.VISIBLE : TextView.INVISIBLE);

		cursor.close();

		myDatabase.close();
	}
	
	final void saveCheckedNames() {
		LinearLayout barcodeLayout = findViewById(R.id.barcode_layout);
		checkedNames.clear();
		
		for(int i = 0; i < barcodeLayout.getChildCount(); i++)
		{
			try{
				CheckBox cb = (CheckBox) barcodeLayout.getChildAt(i);
				
				if(cb.isChecked()) {
					checkedNames.add(cb.getTag().toString());
				}
			}catch (Exception e){}
		}
	}
	
	final void restoreCheckedNames() {
		LinearLayout barcodeLayout = findViewById(R.id.barcode_layout);
		
		for(int i = 0; i < barcodeLayout.getChildCount(); i++)
		{
			try{
				CheckBox cb = (CheckBox) barcodeLayout.getChildAt(i);
				
				if(checkedNames.contains(cb.getTag().toString())) {
					cb.setChecked(true);
				}
			}catch (Exception e){}
		}
	}

	/**
	 * Handles the scanner result whatever the request code. The barcode arrives in the "result"
	 * extra, and an empty string ends here without a dialog.
	 */
	@Override
	public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		if (resultCode == RESULT_OK){
			if(!data.getStringExtra("result").equals("")) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				InputDialogBase dialog = new InputDialogBase(Barcode_Activity.this, getString(R.string.barcodes_title), "", 0, null, getString(R.string.prompt_liste_text)) {
					@Override
					public final boolean onTextEntered(String input) {
						if(input.equals("")){
							Barcode_Activity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							UiUtils.showSnackbar(Barcode_Activity.this, findViewById(android.R.id.content), null, Barcode_Activity.this.getResources().getString(R.string.prompt_no_input),
									R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
						}
						else {
							// Saved before the insert, because the list is rebuilt below.
							saveCheckedNames();

							// Hochkommas für SQL verdoppeln
							final String filteredInput = input.contains("'") ? input.replace("'", "''") : input;

							DatabaseHelper myHelper = new DatabaseHelper(Barcode_Activity.this);
							SQLiteDatabase myDatabase = myHelper.getWritableDatabase();
							// Stores the scanned code and the entered name as a new row. A name
							// already used by another row is inserted as well, and later renames
							// or deletes by that name then act on both rows.
							myDatabase.execSQL("insert into barcodes(code,name) values ('"+data.getStringExtra("result").replace("'", "''")+"','"+filteredInput+"')");
							myDatabase.close();
							
							// Upload is on by default. It runs on a separate thread so network
							// access stays off the UI thread, and it sends the raw input, since
							// quote-doubling applies only to SQL.
							if(preferences.getBoolean("barcodes_transfer", true)){
								final String[] uploadFields = {
										"code", data.getStringExtra("result"), "name", input
								};
								
								// Barcode und Name im Hintergrund an den Server senden
								new Thread(
										new Runnable() {
											@Override
											public void run() {
												try {
													URL url = new URL(SyncClient.serverUrl(Barcode_Activity.this) + "barcode_upload.php");
													Log.i("SYNC", url.toString());

													String post = "";
													for(int i = 0; i < uploadFields.length; i+=2){
														// Builds a form body from name/value pairs and puts
														// '&' before every pair after the first, e.g. code
														// 123 and name "Oat milk" give
														// "code=123&name=Oat+milk".
														post = (i == 0) ? post + uploadFields[i] + "=" + URLEncoder.encode(uploadFields[i+1], "UTF-8") : post + "&" + uploadFields[i] + "=" + URLEncoder.encode(uploadFields[i+1], "UTF-8");
													}

													Log.i("SYNC", "POST: " + post);

													HttpURLConnection conn = (HttpURLConnection) url.openConnection();
													conn.setDoOutput(true);
													conn.setRequestMethod("POST");
													// Fixed-length mode needs the byte count of the
													// body; the URL-encoded body and its keys are ASCII,
													// so this count matches what the writer sends.
													conn.setFixedLengthStreamingMode(post.getBytes().length);
													conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
													conn.setRequestProperty("Connection", "close");
													PrintWriter out = new PrintWriter(conn.getOutputStream());
													out.print(post);
													out.close();

													InputStream is = conn.getInputStream();
													// The response body is read and discarded; failures
													// are only logged, and the local row stays saved
													// either way.
													AppUtils.drainStream(is);
													is.close();
												} catch (Exception e) {
													Log.i("SYNC", "catch post: " + e.toString());
													e.printStackTrace();
												}
											}
										}
								).start();
							}

							// Reloads without a filter, so the new entry shows even if the search
							// field still holds text that would exclude it.
							loadBarcodes("");
							restoreCheckedNames();
						}
						// Runs for both empty and non-empty input, so the keyboard stays hidden
						// after the dialog.
						Barcode_Activity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						return true;
					}
				};
				dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() { 
					public final void onClick(DialogInterface dialog, int which) { 
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					}
				});
				dialog.show();
			}
		}	
	}
	
	@Override
	public void onClick(View view) {
		
	}
}
