/*
 * Edits one shopping item, or creates a new one, and writes the result back to the database and to
 * the lists that hold it. onCreate finds the views, sets the currency symbol and attaches the
 * click listeners. The first onResume fills the views from the intent extras and the myitems
 * table, then records their starting values; later resumes skip this because of itemLoaded.
 * confirmExit compares the views with those starting values before leaving. saveItem parses the
 * price and quantity, updates the stored rows, moves the item under its chosen category in every
 * list and re-sorts the current list.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

import unnamed.AutoCompleteLoader;
import unnamed.BackPressHandler;
import unnamed.CatTrashClickListener;
import unnamed.ConfirmDialogListener;
import unnamed.DatabaseHelper;
import unnamed.UiUtils;
import unnamed.ItemClickListener;
import unnamed.ListHelper;
import unnamed.MenuClickListener;
import unnamed.PrefsHolder;
import unnamed.TrashMenuListener;
import unnamed.TypPlusClickListener;
import unnamed.TypSelectedListener;
import unnamed.TypTrashClickListener;

public class ItemActivity extends AppCompatActivity {

    /**
     * Receives the default SharedPreferences in onCreate, before any listener that is attached
     * later can use it.
     */
    public final PrefsHolder prefsHolder = new PrefsHolder();

    //Layout Objects
    public EditText nameInput;
    public TextView currencyText;
    public Spinner catSpinner;
    public Spinner typSpinner;
    public EditText priceInput;
    public ImageButton catPlusButton;
    public ImageButton catTrashButton;
    public ImageButton typPlusButton;
    public ImageButton typTrashButton;
    public ImageButton qrScanButton;
    public TextView quantityLabel;
    public EditText quantityInput;
    public ImageButton quantityPlusButton;
    public ImageButton quantityMinusButton;
    public LinearLayout quantityLayout;
    public EditText barcodeInput;
    public Button saveButton;

    //Settings
    public SharedPreferences sharedPreferences;

    //Other
    public final ListHelper listHelper = new ListHelper();
    /**
     * Used only in onResume to read the myitems row; saveItem writes through
     * listHelper.databaseHelper instead.
     */
    public final DatabaseHelper dbHelper = new DatabaseHelper(5);
    /**
     * Category to preselect. It is set either by a returning category activity or by the first
     * onResume, and onResume only fills it while it is still null.
     */
    public String newCatName = null;
    public String countType = null;
    public float dbPrice = 0;
    /**
     * Holds the scanned or stored barcode until saveItem replaces it with the text of
     * barcodeInput, or null if that text is empty.
     */
    public String barcode = null;
    /**
     * Null when the item is edited outside a shopping list. In that case the quantity views are
     * hidden, the count is not compared on exit and no list row is updated.
     */
    public String listname = null;
    /**
     * Item name as passed in the intent. During the myitems query its quotes are doubled, then it
     * is restored to the plain name, which later steps escape again when they build SQL.
     */
    public String originalName;

    //Request Codes
    public final int REQUEST_CAT = 1;
    /**
     * Matched against requestCode in onActivityResult; REQUEST_CAT above is handled there as well.
     */
    public final int REQUEST_BARCODE = 2;
    public boolean newItem = false;
    public String itemTyp;
    /**
     * Quantity and price from the intent extras, both 0 when absent. They are shown only when
     * listname is set.
     */
    public float itemCount;
    public float itemPrice;
    /**
     * Snapshot of each view's text, taken at the end of the first onResume; confirmExit compares
     * the current views against it.
     */
    public String initialName;
    public String initialCat;
    public String initialCount;
    public String initialBarcode;
    public String initialTyp;
    public String initialPrice;
    public boolean doNotLoad = false;
    /**
     * Set at the end of the first onResume so that later resumes, for example after returning from
     * the scanner, keep the user's edits.
     */
    private boolean itemLoaded = false;
    public final TrashMenuListener menuListener = new TrashMenuListener(this);
    public final MenuClickListener menuClickListener = new MenuClickListener(this, 1);

    /**
     * The "result" extra fills the barcode field, and the "createdCatName" extra becomes the
     * category to preselect. Empty strings are ignored, and a missing extra throws from
     * requireNonNull.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Check which request we're responding to
        if (requestCode == REQUEST_BARCODE) {

            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                Objects.requireNonNull(intent.getStringExtra("result"));
                if (!intent.getStringExtra("result").isEmpty()) {
                    barcode = intent.getStringExtra("result");
                    barcodeInput.setText(barcode);
                }
            }
        }
        if (requestCode == REQUEST_CAT) {

            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                Objects.requireNonNull(intent.getStringExtra("createdCatName"));
                if (!intent.getStringExtra("createdCatName").isEmpty()) {
                    Log.i("DEBUG", "createdCatName: " + intent.getStringExtra("createdCatName"));
                    this.newCatName = intent.getStringExtra("createdCatName");
                    // Before the first load the new name only sits in newCatName, which onResume
                    // then keeps. After loading, the spinners are rebuilt at once, keeping the
                    // unit type that is currently selected.
                    if (itemLoaded) {
                        loadSpinners(newCatName, typSpinner.getSelectedItem().toString());
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_activity_v2);

        //Back Button
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));

        Log.i("DEBUG", "StartItemActivity");

        // Erhalte den Intent und die Daten
        Intent intent = getIntent();

        // A missing "new" extra counts as editing. This flag sets the title and decides whether
        // onCreateOptionsMenu adds the trash action.
        boolean new_item = intent.getBooleanExtra("new", false);
        if (new_item) {
            newItem = true;
        }

        // Setze den Titel
        if (newItem) {
            getSupportActionBar().setTitle(getResources().getString(R.string.my_items_new));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.item_context_bearbeiten));
        }
        getSupportActionBar().setIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_recent_history));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Lade SharedPreferencess
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefsHolder.preferences = sharedPreferences;

        //Recover Views
        nameInput = findViewById(R.id.item_name);
        catSpinner = findViewById(R.id.item_cat_spinner);
        typSpinner = findViewById(R.id.item_typ_spinner);
        priceInput = findViewById(R.id.item_price);
        catPlusButton = findViewById(R.id.cat_plus_button);
        catTrashButton = findViewById(R.id.cat_trash_button);
        typPlusButton = findViewById(R.id.typ_plus_button);
        typTrashButton = findViewById(R.id.typ_trash_button);
        qrScanButton = findViewById(R.id.qr_scan_button);
        quantityLabel = findViewById(R.id.menge_tv);
        quantityInput = findViewById(R.id.menge_edit_tv);
        quantityPlusButton = findViewById(R.id.menge_plus_button);
        quantityMinusButton = findViewById(R.id.menge_minus_button);
        quantityLayout = findViewById(R.id.menge_layout);
        barcodeInput = findViewById(R.id.barcode_edit);
        qrScanButton = findViewById(R.id.qr_scan_button);
        saveButton = findViewById(R.id.saveItemButton);
        currencyText = findViewById(R.id.currency_tv);

        // Lade die Währung aus den Einstellungen
        String currentCurrencyCode = sharedPreferences.getString("einstellungen_currency_code", null);
        // Without a saved code, the currency of the default locale is used. If the locale has no
        // currency, getInstance throws and the code stays "EUR".
        if (currentCurrencyCode == null) {
            currentCurrencyCode = "EUR";
            try {
                Locale locale = Locale.getDefault();
                Currency currency = Currency.getInstance(locale);
                currentCurrencyCode = currency.getCurrencyCode();
            } catch (Exception ignored) {
            }
        }
        // An invalid stored code makes getInstance throw, and the symbol then falls back to "$".
        try {
            Currency currentCurrency = Currency.getInstance(currentCurrencyCode);
            currencyText.setText(currentCurrency.getSymbol());
        }catch (Exception ignored){
            currencyText.setText("$");
        }

        //Set click listener
        catPlusButton.setOnClickListener(new ItemClickListener(this, 0));
        catTrashButton.setOnClickListener(new CatTrashClickListener(this));
        quantityPlusButton.setOnClickListener(new ItemClickListener(this, 1));
        quantityMinusButton.setOnClickListener(new ItemClickListener(this, 2));
        typPlusButton.setOnClickListener(new TypPlusClickListener(this));
        typTrashButton.setOnClickListener(new TypTrashClickListener(this));
        qrScanButton.setOnClickListener(new ItemClickListener(this, 3));
        saveButton.setOnClickListener(new ItemClickListener(this, 4));

        //Make Name auto complete
        AutoCompleteTextView autoCompleteTextView;
        // Looks up the same view as nameInput, typed as AutoCompleteTextView, so that the loader
        // can attach its suggestions.
        autoCompleteTextView = findViewById(R.id.item_name);
        AutoCompleteLoader autoCompleteIsLoading = new AutoCompleteLoader(this, autoCompleteTextView);
        autoCompleteIsLoading.start();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Deleting is offered only for an existing item. The save action is added in both cases.
        if (!newItem) {
            MenuItem trashItem = menu.add("trash");
            trashItem.setIcon(R.drawable.ic_delete_white_24dp);
            trashItem.setOnMenuItemClickListener(menuListener);
            MenuItemCompat.setShowAsAction(trashItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }

        MenuItem saveItem = menu.add("save");
        saveItem.setIcon(R.drawable.ic_check_white_24dp);
        saveItem.setOnMenuItemClickListener(menuClickListener);
        MenuItemCompat.setShowAsAction(saveItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through the unsaved-changes check instead of closing at once. The
        // method returns true for every item.
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
        }

        return true;

    }

    @Override
    public final void onResume() {
        // After the first load the view contents are left as they are; super.onResume is still
        // called on both paths.
        if (itemLoaded) {
            super.onResume();
            return;
        }
        //load values of item into the views and set listeners
        Log.i("DEBUG", "ItemLoader()");
        // Erhalte den Intent und die Daten
        Intent intent = getIntent();
        originalName = intent.getStringExtra("itemname");
        // Doubling single quotes keeps a name such as O'Neil inside the quoted SQL string literal
        // of the query below.
        if (originalName != null)
            originalName = originalName.replace("'", "''");
        listname = intent.getStringExtra("listname");
        itemTyp = intent.getStringExtra("itemtyp");
        itemCount = intent.getFloatExtra("itemcount", 0);
        itemPrice = intent.getFloatExtra("itemprice", 0);
        String reactivate = "select name,last_cat,counttype,price,barcode,buycount from myitems WHERE name='" + originalName + "'";
        Cursor result = dbHelper.rawQuery(this, reactivate);
        // When several rows match, countType and dbPrice come from the last one. newCatName and
        // barcode are only filled while still null, so values already set by onActivityResult are
        // kept.
        while (result.moveToNext()) {
            if (newCatName == null) {
                newCatName = result.getString(1);
            }
            countType = result.getString(2);
            dbPrice = result.getFloat(3);
            if (barcode == null) {
                barcode = result.getString(4);
            }
        }
        result.close();
        if (originalName != null) {
            nameInput.setText(originalName.replace("''", "'"));
            originalName = originalName.replace("''", "'");
        }
        // The literal text "null" is treated like no barcode, so that text is never shown in the
        // field.
        if (barcode != null && !barcode.equals("null"))
            barcodeInput.setText(barcode);
        if (listname == null) {
            quantityLayout.setVisibility(View.GONE);
            quantityLabel.setVisibility(View.GONE);
            // Outside a list the stored price is shown; a price of 0 leaves the field empty.
            if (dbPrice != 0) {
                priceInput.setText(String.valueOf(dbPrice));
            }
            loadSpinners(newCatName, countType);
        }else {
            String countText = String.valueOf(this.itemCount);
            // Whole counts lose the decimal part: 3.0f becomes "3.0", then "3". A count of 2.5f
            // stays "2.5".
            if (this.itemCount % 1.0F == 0.0F) {
                countText = countText.substring(0, countText.indexOf("."));
            }
            quantityInput.setText(countText);

            if (itemPrice != 0) {
                // Formats with two decimals in the default locale, for example 1.5f as "1.50" or
                // "1,50". saveItem later turns a comma back into a point.
                priceInput.setText(String.format("%.02f", itemPrice));
            }
            loadSpinners(newCatName, itemTyp);
        }
        // Read only after loadSpinners has made its selections, so the snapshot matches what the
        // user first sees.
        this.initialName = nameInput.getText().toString();
        this.initialCat = catSpinner.getSelectedItem().toString();
        this.initialCount = quantityInput.getText().toString();
        this.initialBarcode = barcodeInput.getText().toString();
        this.initialTyp = typSpinner.getSelectedItem().toString();
        this.initialPrice = priceInput.getText().toString();
        itemLoaded = true;
        super.onResume();
    }

    public final void logItems() {
        ArrayList<ListItem> listItems = listHelper.getListItems(this, listname);
        for (ListItem item : listItems) {
            Log.i("DEBUG", item.getName());
        }
    }

    /**
     * somethingChanged becomes false as soon as one view differs from its snapshot. Because the
     * checks form an else-if chain, only the first differing field is logged. Any difference opens
     * the save prompt, handled by ConfirmDialogListener; otherwise the activity simply finishes.
     */
    public final void confirmExit() {
        boolean somethingChanged = true;
        if (!nameInput.getText().toString().equals(initialName)) {
            somethingChanged = false;
            Log.i("DEBUG", "!!!!!!!!!!Name");
        } else if (!catSpinner.getSelectedItem().toString().equals(initialCat)) {
            somethingChanged = false;
            Log.i("DEBUG", "!!!!!!!!!!Cat");
        } else if (!typSpinner.getSelectedItem().toString().equals(initialTyp)) {
            somethingChanged = false;
            Log.i("DEBUG", "!!!!!!!!!!Type");
        } else if (listname != null && !quantityInput.getText().toString().equals(initialCount)) {
            somethingChanged = false;
            Log.i("DEBUG", "!!!!!!!!!!Count");
        } else if (!priceInput.getText().toString().equals(initialPrice)) {
            somethingChanged = false;
            Log.i("DEBUG", "!!!!!!!!!!Price");
        } else if (!barcodeInput.getText().toString().equals(initialBarcode)) {
            somethingChanged = false;
            Log.i("DEBUG", "!!!!!!!!!!Code" + " (" + barcodeInput.getText().toString() + "|" + initialBarcode);
        }

        if (!somethingChanged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.misc_should_item_saved));
            builder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(this, 0));
            builder.setNegativeButton(android.R.string.cancel, new ConfirmDialogListener(this, 1));
            builder.show();
        } else {
            finish();
        }
    }

    /**
     * Rebuilds both spinner adapters and selects cat and typ when they are found. The "no
     * category" entry is put at index 0, so the category spinner always has a selection. If
     * several entries match, the loops keep the last one.
     */
    public final void loadSpinners(String cat, String typ) {
        Log.i("DEBUG", "load_spinners");
        ArrayList<String> categories = new ArrayList<>(listHelper.getCategories(this));
        categories.add(0, getResources().getString(R.string.item_edit_no_cat));
        //Create adapter
        ArrayAdapter<String> kategorien_adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_selected, categories);
        kategorien_adapter.setDropDownViewResource(R.layout.spinner_item_items);
        this.catSpinner.setAdapter(kategorien_adapter);
        //Wähle Kategorie
        if (cat != null) {
            for (int j = 0; j < categories.size(); j++) {
                if (categories.get(j).equals(cat)) {
                    this.catSpinner.setSelection(j);
                }
            }
        }

        // Lade die Preisarten
        ArrayList<String> counttypes = listHelper.getCountTypes(this);


        //Create adapter
        ArrayAdapter<String> countType_adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_selected, counttypes);
        countType_adapter.setDropDownViewResource(R.layout.spinner_item_items);
        this.typSpinner.setAdapter(countType_adapter);
        boolean count_found = false;
        boolean preselected = false;

        // A unit type that is not among the known ones is inserted at index 0 under a new adapter
        // and selected, so an item keeps its stored type. For example, with known types [kg, l], a
        // stored type "pack" gives [pack, kg, l] with "pack" selected.
        if (typ != null && !typ.equals("null")) {
            for (int j = 0; j < counttypes.size(); j++) {
                if (counttypes.get(j).equals(typ)) {
                    this.typSpinner.setSelection(j);
                    count_found = true;
                    preselected = true;
                }
            }
            if (!count_found) {
                counttypes.add(0, typ);
                //Create adapter
                ArrayAdapter<String> count_type_adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_selected, counttypes);
                count_type_adapter.setDropDownViewResource(R.layout.spinner_item_items);
                this.typSpinner.setAdapter(count_type_adapter);
                this.typSpinner.setSelection(0);
                preselected = true;

            }
        }
        // Only without a given type does the spinner fall back to the type stored under
        // "LastUsedTyp"; an empty preference leaves the adapter's default selection.
        if ((typ == null || typ.equals("null")) && !preselected) {
            String selectedPosition = sharedPreferences.getString("LastUsedTyp", "");
            if (!selectedPosition.isEmpty()) {
                for (int j = 0; j < counttypes.size(); j++) {
                    if (counttypes.get(j).equals(selectedPosition)) {
                        this.typSpinner.setSelection(j);
                    }
                }
            }
        }
        // The listener receives the same counttypes list that now backs the adapter, including any
        // inserted entry.
        this.typSpinner.setOnItemSelectedListener(new TypSelectedListener(this, counttypes, 1));
    }

    public final void saveItem() {

        // A name that is empty, or only whitespace, stops the save and shows the no-input snackbar
        // from the matching else branch.
        if (!this.nameInput.getText().toString().isEmpty()) {
            if (!this.nameInput.getText().toString().trim().isEmpty()) {
                float setPrice = (float) 0.0;
                float setCountMultiplier = 0;
                if (!priceInput.getText().toString().isEmpty()) {
                    try {
                        // A comma becomes a point, and everything past two decimals is cut off
                        // without rounding. For example, "3,456" becomes "3.456"; the point is at
                        // index 1 and the length 5 is greater than 3, so substring(0, 4) gives
                        // "3.45".
                        String priceString = priceInput.getText().toString().replace(",", ".");
                        int indexPoint = priceString.indexOf(".");
                        // Keep at most two decimal places
                        if (indexPoint != -1 && priceString.length() > indexPoint + 2) {
                            priceString = priceString.substring(0, indexPoint + 3);
                        }
                        setPrice = Float.valueOf(priceString);
                    } catch (NumberFormatException ignored) {
                        UiUtils.hideKeyboard(this);
                        UiUtils.showSnackbar(
                                this, findViewById(R.id.item_activity_root),
                                null,
                                getResources().getString(R.string.prompt_no_input),
                                R.color.snackbar_red,
                                getResources().getInteger(R.integer.snackbar_long));
                        return;
                    }
                }
                if (!quantityInput.getText().toString().isEmpty()) {
                    // An unparsable quantity is ignored, and setCountMultiplier stays 0.
                    try {
                        setCountMultiplier = Float.valueOf(quantityInput.getText().toString().replace(",", "."));
                    } catch (NumberFormatException ignored) {
                    }
                }

                //Alle Preise setzen
                DatabaseHelper database = this.listHelper.databaseHelper;
                Log.i("DEBUG", "ListHelper | SetAllPrices()");
                // Sets the new price on every row named like the original item, across all lists.
                // A new item without an original name skips this step.
                if (this.originalName != null) {
                    database.execSql(this, "UPDATE main SET price='" + setPrice + "' WHERE name='"
                            + this.originalName.replace("'", "''") + "'");
                }

                //In Liste Ändern
                if (this.listname != null) {
                    logItems();
                    String oldName = this.originalName;
                    String listName = this.listname;
                    String newName = nameInput.getText().toString();
                    String countTypeName = typSpinner.getSelectedItem().toString();
                    Log.i("DEBUG", "ListHelper | ItemActivityEdit()");
                    if (oldName != null) {
                        oldName = oldName.replace("'", "''");
                    }
                    if (listName != null) {
                        listName = listName.replace("'", "''");
                    }
                    if (newName != null) {
                        newName = newName.replace("'", "''");
                    }
                    if (countTypeName != null) {
                        countTypeName = countTypeName.replace("'", "''");
                    }
                    Log.i("DEBUG", "ItemActivityEdit()| name: " + oldName + " | newname: " + newName);
                    // Only the item row of this list is renamed and updated. Names are compared
                    // ignoring case, and category rows are excluded by is_category='false'. The
                    // logItems calls around it write the list to the debug log before and after.
                    database.execSql(this, "UPDATE main SET name='" + newName + "', quantity='" + setCountMultiplier
                            + "', counttype='" + countTypeName + "', price='" + setPrice
                            + "' WHERE LOWER(name) = LOWER('" + oldName + "') AND list='" + listName
                            + "' AND is_category='false'");
                    logItems();
                }

                //Categorie setzen
                //requires: barcode, setPrice, nameInput→String, barcodeInput, typSpinner→String
                String setCat = this.catSpinner.getSelectedItem().toString();
                // Selecting the "no category" entry at index 0 is stored as a null category.
                if (setCat.equals(getResources().getString(R.string.item_edit_no_cat))) {
                    setCat = null;
                }

                barcode = barcodeInput.getText().toString();
                if (barcode.isEmpty()) {
                    barcode = null;
                }

                // Called with both the original and the new name. A null setCat means the
                // no-category case and a null barcode means an empty field.
                this.listHelper.saveMyItem(this,
                        this.originalName,
                        nameInput.getText().toString(),
                        setCat,
                        typSpinner.getSelectedItem().toString(),
                        setPrice,
                        barcode,
                        false);

                //Sort in Categories whole list
                //requires: nameInput→String, setCat
                String name = nameInput.getText().toString();
                //Category should be there
                if (setCat != null) {
                    // Every list that holds the item and the chosen category gets the item moved
                    // directly after the entry found by indexOfItem(1, setCat). That index is
                    // looked up after the removal, so the shift is already counted. For example,
                    // with the item at index 1 and the category at 3, removal moves the category
                    // to 2 and the item is inserted at 3.
                    ArrayList<String> allLists = this.listHelper.getListNames(this);
                    for (int listI = 0; listI < allLists.size(); listI++) {
                        ArrayList<ListItem> list = this.listHelper.getListItems(this, allLists.get(listI));
                        if (ListHelper.containsItem(0, name, list)) {
                            if (ListHelper.containsItem(1, setCat, list)) {
                                if (!listHelper.getCategoryOf(name, list).equals(setCat)) {
                                    try {
                                        ListItem addItem = list.get(ListHelper.indexOfItem(0, name, list));
                                        list.remove(ListHelper.indexOfItem(0, name, list));
                                        list.add(ListHelper.indexOfItem(1, setCat, list) + 1, addItem);
                                        this.listHelper.saveList(this, allLists.get(listI), list);
                                    } catch (IndexOutOfBoundsException ignored) {
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //No category
                    ArrayList<String> allLists = this.listHelper.getListNames(this);
                    for (int listI = 0; listI < allLists.size(); listI++) {
                        ArrayList<ListItem> list = this.listHelper.getListItems(this, allLists.get(listI));
                        if (ListHelper.containsItem(0, name, list)) {
                            // Without a category, an item that is currently under a category is
                            // moved to the top of the list, above all category entries.
                            if (!listHelper.getCategoryOf(name, list).isEmpty()) {
                                try {
                                    ListItem addItem = list.get(ListHelper.indexOfItem(0, name, list));
                                    list.remove(ListHelper.indexOfItem(0, name, list));
                                    list.add(0, addItem);
                                    this.listHelper.saveList(this, allLists.get(listI), list);
                                } catch (IndexOutOfBoundsException ignored) {
                                }
                            }
                        }
                    }
                }

                //Wenn das Item nicht in einer Liste ist, braucht es auch keine Lader
                if (listname == null) {
                    finish();
                } else {
                    ArrayList<ListItem> name_list = this.listHelper.getListItems(this, this.listname);

                    //Sort list alphabetically
                    if (sharedPreferences.getBoolean("einstellungen_immer_alphabetisch", false)) {
                        // The list is sorted alphabetically first, so that moving struck items to
                        // the end afterwards still holds in the saved order.
                        name_list = ListHelper.sortAlphabetically(this, name_list);
                    }

                    //Sort to end
                    if (sharedPreferences.getBoolean("einstellungen_zum_ende", false)) {
                        name_list = ListHelper.sortStrikeToEnd(name_list);
                    }

                    //Save list
                    this.listHelper.saveList(this, this.listname, name_list);

                    // Activate firebase upload of list
                    sharedPreferences.edit().putBoolean("FireBaseUploadList", true).apply();

                    finish();
                }
            } else {
                UiUtils.hideKeyboard(this);
                UiUtils.showSnackbar(
                        this, findViewById(R.id.item_activity_root),
                        null,
                        getResources().getString(R.string.prompt_no_input),
                        R.color.snackbar_red,
                        getResources().getInteger(R.integer.snackbar_long));
            }
        } else {
            UiUtils.hideKeyboard(this);
            UiUtils.showSnackbar(
                    this, findViewById(R.id.item_activity_root),
                    null,
                    getResources().getString(R.string.prompt_no_input),
                    R.color.snackbar_red,
                    getResources().getInteger(R.integer.snackbar_long));
        }
    }

}
