/*
 * Lets the user choose a list background from nine tiles, bg1 to bg9, and saves the choice as a
 * string code under "einstellungen_background" in the default SharedPreferences. onCreate reads
 * the saved code, colour and image path, highlights the matching tile, and draws a preview for the
 * colour tile (7) or the gallery-image tile (8). A tap is handled by onClick: codes 1–6 and 9 are
 * saved at once, 7 opens a colour picker, and 8 launches a gallery pick. The pick's result comes
 * back through onActivityResult with request code 1, which stores the image path and may offer a
 * theme change. The preferences field is set in onCreate before any listener exists, and both
 * callbacks rely on it.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.rarepebble.colorpicker.ColorPickerView;

import unnamed.UiUtils;

/**
 * One listener instance serves all nine tiles, and onClick tells them apart by view id.
 */
public class Background_Activity extends AppCompatActivity implements View.OnClickListener {

	// Einstellungen - Preferences
	SharedPreferences preferences;
	/**
	 * backgroundType is parsed from the stored string code, and backgroundColor is the ARGB int
	 * used to seed the colour picker and the colour preview.
	 */
	int backgroundType, backgroundColor;
	/**
	 * Loaded in onCreate; the image preview there reads the preference again rather than this
	 * field.
	 */
	String backgroundPath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// Only request code 1 is handled, the code used when tile bg8 starts the gallery pick;
			// a cancelled pick or a missing intent is ignored.
			if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				// The content URI is turned into a file-system path through the MediaStore DATA
				// column, because decodeFile and the stored preference both need a path. A null
				// cursor or an empty result throws and ends up in the outer catch.
				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				String picturePath;
				try {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
				} finally {
					cursor.close();
				}
				Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
				// The thumbnail is always 130 wide by 165 tall, and the aspect ratio is not kept.
				// A square image counts as portrait. A landscape image, e.g. 4000x3000, is first
				// scaled to 165x130 and then rotated 90 degrees to give 130x165.
				if (bitmap.getWidth() <= bitmap.getHeight()) {
					bitmap = Bitmap.createScaledBitmap(bitmap, 130, 165, false);
				} else {
					bitmap = Bitmap.createScaledBitmap(bitmap, 165, 130, false);
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}
				ImageView imageView = findViewById(R.id.custom_image);
				imageView.setImageBitmap(bitmap);
				// Code "8" and the path are committed one after the other, so a failure above this
				// point leaves the earlier choice in place.
				preferences.edit().putString("einstellungen_background", "8").commit();
				preferences.edit().putString("einstellungen_background_path", picturePath).commit();
				// An unset theme reads as "light", so the prompt appears unless the theme is
				// already "trans". OK writes "trans", sets "material_mic_pos_top" to -1 and shows
				// a restart toast. Cancel changes nothing, and the image choice stays saved.
				if (!preferences.getString("einstellungen_theme", "light").equals("trans")) {
					final AlertDialog.Builder alertdialog = new AlertDialog.Builder(Background_Activity.this);
					alertdialog.setMessage(R.string.einstellungen_change_theme_after_gallery_pick);
					alertdialog.setIcon(android.R.drawable.ic_dialog_alert);
					alertdialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
							preferences.edit().putString("einstellungen_theme", "trans").commit();
							preferences.edit().putInt("material_mic_pos_top", -1).commit();
							Toast toast = Toast.makeText(Background_Activity.this, getResources().getString(R.string.themes_restart),
									Toast.LENGTH_LONG);
							toast.show();
						}
					});
					alertdialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
						}
					});
					alertdialog.show();
				}
			}
		} catch (Exception e) {
			// Any failure lands here, for example a null URI or cursor, or decodeFile returning
			// null and getWidth then throwing. It shows a red snackbar.
			UiUtils.showSnackbar(Background_Activity.this, findViewById(android.R.id.content), null, "Picture request error", R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
		}
	}

	@Override
	public void onClick(View v) {
		// Every view registered with this listener must carry a non-null tag; only views tagged
		// "hintergrund_image" are handled.
		if (v.getTag().equals("hintergrund_image")) {
			LinearLayout helligTest1 = findViewById(R.id.bg1);
			LinearLayout helligTest2 = findViewById(R.id.bg2);
			LinearLayout helligTest3 = findViewById(R.id.bg3);
			LinearLayout helligTest4 = findViewById(R.id.bg4);
			LinearLayout helligTest5 = findViewById(R.id.bg5);
			LinearLayout helligTest6 = findViewById(R.id.bg6);
			LinearLayout helligTest7 = findViewById(R.id.bg7);
			LinearLayout helligTest8 = findViewById(R.id.bg8);
			LinearLayout helligTest9 = findViewById(R.id.bg9);
			findViewById(R.id.bg9);
			// All highlights are cleared and then the tapped tile is marked. For bg7 and bg8 the
			// mark stays even if the dialog is cancelled or the pick fails, since the activity
			// stays open.
			helligTest1.setBackgroundResource(R.drawable.border_not_active);
			helligTest2.setBackgroundResource(R.drawable.border_not_active);
			helligTest3.setBackgroundResource(R.drawable.border_not_active);
			helligTest4.setBackgroundResource(R.drawable.border_not_active);
			helligTest5.setBackgroundResource(R.drawable.border_not_active);
			helligTest6.setBackgroundResource(R.drawable.border_not_active);
			helligTest7.setBackgroundResource(R.drawable.border_not_active);
			helligTest8.setBackgroundResource(R.drawable.border_not_active);
			helligTest9.setBackgroundResource(R.drawable.border_not_active);
			v.setBackgroundResource(R.drawable.border);
			// For tiles 1–6 and 9 the stored code equals the tile number, and the activity closes
			// right after saving.
			if (v.getId() == R.id.bg1) {
				preferences.edit().putString("einstellungen_background", "1").commit();
				finish();
			}
			if (v.getId() == R.id.bg2) {
				preferences.edit().putString("einstellungen_background", "2").commit();
				finish();
			}
			if (v.getId() == R.id.bg3) {
				preferences.edit().putString("einstellungen_background", "3").commit();
				finish();
			}
			if (v.getId() == R.id.bg4) {
				preferences.edit().putString("einstellungen_background", "4").commit();
				finish();
			}
			if (v.getId() == R.id.bg5) {
				preferences.edit().putString("einstellungen_background", "5").commit();
				finish();
			}
			if (v.getId() == R.id.bg6) {
				preferences.edit().putString("einstellungen_background", "6").commit();
				finish();
			}
			if (v.getId() == R.id.bg9) {
				preferences.edit().putString("einstellungen_background", "9").commit();
				finish();
			}
			if (v.getId() == R.id.bg7) {
				final ColorPickerView colorPicker = new ColorPickerView(this);
				// The picker starts from the colour read in onCreate. OK does not update this
				// field, so reopening the picker in the same session starts from that same value.
				colorPicker.setColor(backgroundColor);
				final AlertDialog cpvNativeDialog = new AlertDialog.Builder(this).setView(colorPicker).create();
				cpvNativeDialog.setTitle(getResources().getString(R.string.einstellungen_color_title));
				cpvNativeDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public final void onClick(DialogInterface dialog, final int which) {
								// Only OK stores code "7" and the picked ARGB colour and refreshes
								// the preview. The activity stays open here, unlike the plain
								// tiles.
								preferences.edit().putString("einstellungen_background", "7").commit();
								preferences.edit().putInt("einstellungen_background_color", colorPicker.getColor())
										.commit();
								Log.i("DEBUG", "Choosen Color: " + String.valueOf(colorPicker.getColor()));
								ImageView imageView = findViewById(R.id.farb_view_hintergrund);
								imageView.setImageResource(R.drawable.thumb_zettel_nix);
								imageView.setBackgroundColor(colorPicker.getColor());
							}
						});

				cpvNativeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public final void onClick(final DialogInterface dialog, final int which) {

							}
						});
				cpvNativeDialog.show();
			}
			if (v.getId() == R.id.bg8) {
				// The second check runs right after the request, so the picker opens only if the
				// permission is held at that moment.
				if (!UiUtils.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
					UiUtils.requestPermissionWithToast(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
				}
				if (UiUtils.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// Request code 1 must match the check in onActivityResult.
					startActivityForResult(intent, 1);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.background_activity);
		// This must come before the listeners are registered, because onClick and onActivityResult
		// read this field.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		getSupportActionBar().setTitle(getResources().getString(R.string.einstellungen_hintergrund));
		getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.action_settings));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// "einstellungen_rotate" defaults to true, which locks the screen to portrait; false
		// leaves the orientation to the system.
		if (preferences.getBoolean("einstellungen_rotate", true)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		try {
			// An unset preference yields "7", so the colour tile is selected. A non-numeric value
			// falls back to 1.
			backgroundType = Integer.parseInt(preferences.getString("einstellungen_background", "7"));
		} catch (Exception e) {
			backgroundType = 1;
		}
		backgroundPath = preferences.getString("einstellungen_background_path", "");
		// Colors are stored as a signed ARGB int, as the settings screen stores them, so the
		// default -1 is 0xFFFFFFFF, opaque white.
		backgroundColor = preferences.getInt("einstellungen_background_color", -1);
		LinearLayout helligTest1 = findViewById(R.id.bg1);
		LinearLayout helligTest2 = findViewById(R.id.bg2);
		LinearLayout helligTest3 = findViewById(R.id.bg3);
		LinearLayout helligTest4 = findViewById(R.id.bg4);
		LinearLayout helligTest5 = findViewById(R.id.bg5);
		LinearLayout helligTest6 = findViewById(R.id.bg6);
		LinearLayout helligTest7 = findViewById(R.id.bg7);
		LinearLayout helligTest8 = findViewById(R.id.bg8);
		LinearLayout helligTest9 = findViewById(R.id.bg9);
		helligTest1.setOnClickListener(this);
		helligTest2.setOnClickListener(this);
		helligTest3.setOnClickListener(this);
		helligTest4.setOnClickListener(this);
		helligTest5.setOnClickListener(this);
		helligTest6.setOnClickListener(this);
		helligTest7.setOnClickListener(this);
		helligTest8.setOnClickListener(this);
		helligTest9.setOnClickListener(this);
		// After this reset at most one tile is marked, the one whose number equals backgroundType;
		// a code outside 1–9 leaves none marked.
		helligTest1.setBackgroundResource(R.drawable.border_not_active);
		helligTest2.setBackgroundResource(R.drawable.border_not_active);
		helligTest3.setBackgroundResource(R.drawable.border_not_active);
		helligTest4.setBackgroundResource(R.drawable.border_not_active);
		helligTest5.setBackgroundResource(R.drawable.border_not_active);
		helligTest6.setBackgroundResource(R.drawable.border_not_active);
		helligTest7.setBackgroundResource(R.drawable.border_not_active);
		helligTest8.setBackgroundResource(R.drawable.border_not_active);
		helligTest9.setBackgroundResource(R.drawable.border_not_active);
		if (backgroundType == 1) {
			helligTest1.setBackgroundResource(R.drawable.border);
		}
		if (backgroundType == 2) {
			helligTest2.setBackgroundResource(R.drawable.border);
		}
		if (backgroundType == 3) {
			helligTest3.setBackgroundResource(R.drawable.border);
		}
		if (backgroundType == 4) {
			helligTest4.setBackgroundResource(R.drawable.border);
		}
		if (backgroundType == 5) {
			helligTest5.setBackgroundResource(R.drawable.border);
		}
		if (backgroundType == 6) {
			helligTest6.setBackgroundResource(R.drawable.border);
		}
		if (backgroundType == 9) {
			helligTest9.setBackgroundResource(R.drawable.border);
		}
		if (backgroundType == 7) {
			helligTest7.setBackgroundResource(R.drawable.border);
			// The colour preview is a placeholder image drawn over the stored colour.
			ImageView imageView = findViewById(R.id.farb_view_hintergrund);
			imageView.setImageResource(R.drawable.thumb_zettel_nix);
			imageView.setBackgroundColor(backgroundColor);
		}
		if (backgroundType == 8) {
			// The preview is rebuilt from the stored path with the same 130x165 sizing as
			// onActivityResult, but with filtered scaling. The border is set first, so a missing
			// file, which makes decodeFile return null, still leaves tile 8 marked while the empty
			// catch leaves the preview blank.
			try {
				helligTest8.setBackgroundResource(R.drawable.border);
				Bitmap bitmap = BitmapFactory.decodeFile(preferences.getString("einstellungen_background_path", ""));
				if(bitmap.getWidth() <= bitmap.getHeight()) {
					bitmap = Bitmap.createScaledBitmap(bitmap, 130, 165, true);
				} else {
					bitmap = Bitmap.createScaledBitmap(bitmap, 165, 130, true);
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}
				ImageView imageView = findViewById(R.id.custom_image);
				imageView.setImageBitmap(bitmap);
			} catch (Exception e) {
			}
		}
	}
}
