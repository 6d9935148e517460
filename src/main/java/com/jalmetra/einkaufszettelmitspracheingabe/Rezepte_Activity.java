/*
 * Lists the user's recipes, which are kept in the default shared preferences as
 * semicolon-separated name strings: "rezepte_liste" holds text recipes and "rezepte_liste_img"
 * holds image recipes. Each non-empty name becomes a row with a checkbox and a label inside one
 * shared LinearLayout, followed by a one-pixel divider. onCreate wires up the preferences, the
 * progress dialog and the photo picker, copies image files once from the public Documents folder
 * into the app-specific folder, and then builds the rows. onResume rebuilds the rows each time the
 * screen returns, and the menu items pass their clicks to listener objects that hold this
 * activity.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.UiUtils;
import unnamed.GalleryListener;
import unnamed.UriResultCallback;
import unnamed.MiscUtils;
import unnamed.PrefsHolder;
import unnamed.RecipeClickListener;
import unnamed.RecipeImageLongClickListener;
import unnamed.RecipeLongClickListener;
import unnamed.NewRecipeMenuListener;
import unnamed.NewImageRecipeMenuListener;
import unnamed.TrashListener;

public class Rezepte_Activity extends AppCompatActivity {

    public static final int INITIAL_MODE;

    static {
        INITIAL_MODE = 0;
    }

    /**
     * Given the same SharedPreferences instance in onCreate, so helper classes that receive it
     * read and write the same recipe strings as this activity.
     */
    public final PrefsHolder prefsHolder = new PrefsHolder();
    /**
     * The four menu listeners each hold this activity and are attached to the action bar items in
     * onCreateOptionsMenu.
     */
    public final NewImageRecipeMenuListener cameraListener = new NewImageRecipeMenuListener(this);
    public final GalleryListener galleryListener = new GalleryListener(this);
    public final TrashListener trashListener = new TrashListener(this);
    public final NewRecipeMenuListener addListener = new NewRecipeMenuListener(this);
    public SharedPreferences preferences;
    /**
     * The name that onActivityResult adds to the image recipe list, so it must hold the new
     * recipe's name before a request-code-1 result arrives.
     */
    public String pendingRecipeName;
    /**
     * Read again from "akt_liste_zu_rezept" in both onCreate and onResume, so a value changed on
     * another screen is current when the user comes back.
     */
    public String activeRecipeList;
    /**
     * Created with its loading message in onCreate but not shown there; onResume dismisses it on
     * each return, whether or not it is showing.
     */
    public ProgressDialog progressDialog;

    /**
     * Registered in onCreate, as the Activity Result API requires before the activity is started;
     * picked media is handled by UriResultCallback.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, so a cancelled capture leaves the list
        // unchanged.
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        File recipeDir = new File(getRecipeImageDirectory());
        // Creates the app-specific image folder if it is missing, so it exists before the new name
        // is recorded.
        if (!recipeDir.exists()) recipeDir.mkdirs();
        String recipeName = this.pendingRecipeName;
        String recipeListImg = this.preferences.getString("rezepte_liste_img", "");
        // Duplicates are exact, case-sensitive matches. Java's split drops trailing empty strings,
        // so a stored "Kuchen;" yields ["Kuchen"], and an empty string yields [""], which matches
        // no real name.
        String[] split = recipeListImg.split(";");
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals(recipeName)) {
                // A duplicate name shows a red, long-lasting snackbar and returns before the
                // preference is written.
                UiUtils.showSnackbar(this, findViewById(R.id.rezepte_activity_root), null, getResources().getString(R.string.rezept_vorhanden), R.color.snackbar_red, getResources().getInteger(R.integer.snackbar_long));
                return;
            }
        }
        // Prepends the new name, so the newest image recipe is listed first. For example, adding
        // "Suppe" to "" gives "Suppe;", and adding "Kuchen" next gives "Kuchen;Suppe;".
        this.preferences.edit().putString("rezepte_liste_img", recipeName + ";" + recipeListImg).apply();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.rezepte_activity);
        getSupportActionBar().setTitle(getResources().getString(R.string.setting_rezept));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsHolder.preferences = this.preferences;
        this.activeRecipeList = this.preferences.getString("akt_liste_zu_rezept", "");
        ProgressDialog progressDialog2 = new ProgressDialog(this);
        this.progressDialog = progressDialog2;
        progressDialog2.setMessage(getResources().getString(R.string.load_recipe_img));
        // The number 18 is passed to UriResultCallback together with this activity, and that
        // callback receives the picked image's Uri.
        this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new UriResultCallback(this, 18));
        Button importButton = findViewById(R.id.import_button);
        // RecipeClickListener is given a mode number: 0 is used here for the import button, and 1,
        // 2 and 3 are used for the recipe rows.
        importButton.setOnClickListener(new RecipeClickListener(this, 0));
        // Copies recipe images from the public Documents/<recipe_folder>/ into the
        // app's own folder once (flag stored in prefs). Original files are not deleted.
        if (!this.preferences.getBoolean("recipe_images_migrated", false)) {
            // The old folder name is the same string resource that getRecipeImageDirectory
            // appends, so each file keeps its name and subfolder when it moves into app storage.
            File oldDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getResources().getString(R.string.setting_rezept));
            File[] oldFiles = oldDir.listFiles();
            // listFiles returns null when the path is not a readable directory, so both checks are
            // needed before the loop.
            if (oldDir.exists() && oldFiles != null) {
                File newDir = new File(getRecipeImageDirectory());
                if (!newDir.exists()) newDir.mkdirs();
                for (File src : oldFiles) {
                    File dst = new File(newDir, src.getName());
                    // A file that already exists at the destination is skipped rather than
                    // overwritten, so partial earlier runs do not clobber copied images.
                    if (dst.exists()) continue;
                    // Copy bytes, originals stay in place
                    try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                        byte[] buf = new byte[8192]; int len;
                        while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
                        out.flush();
                    } catch (IOException migrateErr) {
                        Log.i("DEBUGMigrate", migrateErr.getMessage() != null ? migrateErr.getMessage() : "migrate error");
                    }
                }
            }
            // The flag is set even when the old folder is missing or some copies failed, so this
            // block never runs again for these preferences.
            MiscUtils.putBooleanPref(this.preferences, "recipe_images_migrated", true);
        }
        // Order matters: addTextRecipeViews clears the layout before adding text rows, and
        // addImageRecipeViews only appends, so the image rows must come second.
        addTextRecipeViews();
        addImageRecipeViews();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem add = menu.add("plus");
        add.setIcon(android.R.drawable.ic_menu_add);
        add.setOnMenuItemClickListener(this.addListener);
        // SHOW_AS_ACTION_ALWAYS puts each icon in the action bar; the title strings serve only as
        // labels for the items.
        MenuItemCompat.setShowAsAction(add, MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem add2 = menu.add("cam");
        add2.setIcon(android.R.drawable.ic_menu_camera);
        add2.setOnMenuItemClickListener(this.cameraListener);
        MenuItemCompat.setShowAsAction(add2, MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem add3 = menu.add("gallery");
        add3.setIcon(android.R.drawable.ic_menu_gallery);
        add3.setOnMenuItemClickListener(this.galleryListener);
        MenuItemCompat.setShowAsAction(add3, MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem add4 = menu.add("trash");
        add4.setIcon(android.R.drawable.ic_menu_delete);
        add4.setOnMenuItemClickListener(this.trashListener);
        MenuItemCompat.setShowAsAction(add4, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public final void onResume() {
        this.activeRecipeList = this.preferences.getString("akt_liste_zu_rezept", "");
        this.progressDialog.dismiss();
        // onResume follows onCreate, so the rows are built twice on first launch; the
        // removeAllViews call in addTextRecipeViews stops them from doubling.
        addTextRecipeViews();
        addImageRecipeViews();
        super.onResume();
    }

    public final void addImageRecipeViews() {
        LinearLayout rezepteLayout = findViewById(R.id.rezepte_layout);
        // Empty pieces from an empty or malformed string are skipped below, so a stored ""
        // produces no rows.
        String[] split = this.preferences.getString("rezepte_liste_img", "").split(";");
        for (int i = 0; i < split.length; i++) {
            if (split[i].isEmpty()) continue;
            LinearLayout imgRow = new LinearLayout(this);
            imgRow.setOrientation(LinearLayout.HORIZONTAL);
            imgRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imgRow.setGravity(Gravity.CENTER_VERTICAL);

            CheckBox imgCheckbox = new CheckBox(this);
            imgCheckbox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0f);
            // Every view in the row is tagged with the recipe name, so the listeners can tell
            // which recipe was touched.
            imgCheckbox.setTag(split[i]);

            ImageView imgView = new ImageView(this);
            imgView.setTag(split[i]);
            imgView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_icon));
            // A width of -2 is WRAP_CONTENT and a height of -1 is MATCH_PARENT, so the icon keeps
            // its own width and fills the row height.
            imgView.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
            // A tap on the icon uses mode 2 and a tap on the name uses mode 3; a long press on the
            // name goes to RecipeImageLongClickListener.
            imgView.setOnClickListener(new RecipeClickListener(this, 2));

            TextView imgText = new TextView(this);
            imgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0f);
            imgText.setText(split[i]);
            imgText.setTag(split[i]);
            imgText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imgText.setOnClickListener(new RecipeClickListener(this, 3));
            imgText.setOnLongClickListener(new RecipeImageLongClickListener(this));
            // A one-pixel gray TextView is used as a divider beneath each row.
            TextView imgLine = new TextView(this);
            imgLine.setBackgroundResource(R.color.gray);
            imgLine.setHeight(1);

            imgRow.addView(imgCheckbox);
            imgRow.addView(imgView);
            imgRow.addView(imgText);
            rezepteLayout.addView(imgRow);
            rezepteLayout.addView(imgLine);
        }
    }

    public final void addTextRecipeViews() {
        LinearLayout rezepteLayout = findViewById(R.id.rezepte_layout);
        // Clears both text and image rows, which is why this method must run before
        // addImageRecipeViews.
        rezepteLayout.removeAllViews();
        String[] split = this.preferences.getString("rezepte_liste", "").split(";");
        View noItemsView = findViewById(R.id.nothing_here_text);
        // The placeholder shows only when both lists are empty. INVISIBLE
        // keeps its space in the layout.
        if (this.preferences.getString("rezepte_liste", "").isEmpty() && this.preferences.getString("rezepte_liste_img", "").isEmpty()) {
            noItemsView.setVisibility(View.VISIBLE);
        } else {
            noItemsView.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < split.length; i++) {
            if (split[i].isEmpty()) continue;
            LinearLayout textRow = new LinearLayout(this);
            textRow.setOrientation(LinearLayout.HORIZONTAL);
            textRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textRow.setGravity(Gravity.CENTER_VERTICAL);

            CheckBox textCheckbox = new CheckBox(this);
            textCheckbox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0f);
            textCheckbox.setTag(split[i]);

            TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23.0f);
            textView.setText(split[i]);
            textView.setTag(split[i]);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Text recipes use mode 1 for a tap, and their long press goes to
            // RecipeLongClickListener instead of the image variant.
            textView.setOnClickListener(new RecipeClickListener(this, 1));
            textView.setOnLongClickListener(new RecipeLongClickListener(this));

            TextView separator = new TextView(this);
            separator.setBackgroundResource(R.color.gray);
            separator.setHeight(1);

            textRow.addView(textCheckbox);
            textRow.addView(textView);
            rezepteLayout.addView(textRow);
            rezepteLayout.addView(separator);
        }
    }

    /**
     * Builds the recipe image path under the app-specific external Documents folder, in a
     * subfolder named by the setting_rezept string; both onActivityResult and the migration use
     * it.
     */
    public final String getRecipeImageDirectory() {
        // App-specific Documents folder for recipe images.
        String str = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/" + getResources().getString(R.string.setting_rezept);
        return str;
    }



}
