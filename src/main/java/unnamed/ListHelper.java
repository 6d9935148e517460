package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.jalmetra.einkaufszettelmitspracheingabe.ListItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The store of the shopping lists and the product history, over the database "ekz_db"
 * (ItemDbHelper): table main holds the entries of every list in their order, lists the list
 * names, categories the category names and colours, myitems every product once with its last
 * category, unit, price, barcode and how often it was added, counttypes the units.
 * The static methods work on a list in memory: type 0 is an item, type 1 a category header.
 */
public class ListHelper {

    /** Plural forms of the units, for counts other than one. */
    public static final Map<String, String> pluralCountTypes = new HashMap<>();

    static {
        pluralCountTypes.put("Packung", "Packungen");
        pluralCountTypes.put("Flasche", "Flaschen");
        pluralCountTypes.put("Dose", "Dosen");
        pluralCountTypes.put("Glas", "Gläser");
    }

    public DatabaseHelper databaseHelper = new DatabaseHelper(0);

    private SQLiteDatabase db(Context context) {
        return databaseHelper.getWritableDatabase(context);
    }

    private static String text(boolean value) {
        return value ? "true" : "false";
    }

    // ---- lists ----

    public ArrayList<ListItem> getListItems(Context context, String list) {
        ArrayList<ListItem> items = new ArrayList<>();
        Cursor c = db(context).rawQuery("SELECT id, name, quantity, counttype, price, is_category, cat_color, strike, visible FROM main WHERE list=? ORDER BY id", new String[]{String.valueOf(list)});
        while (c.moveToNext()) {
            ListItem item = new ListItem(c.getString(1), "true".equals(c.getString(5)) ? 1 : 0, "true".equals(c.getString(7)),
                    false, c.getInt(6), c.getFloat(2), c.getString(3), c.getFloat(4), !"false".equals(c.getString(8)));
            item.setId(c.getInt(0));
            items.add(item);
        }
        c.close();
        return items;
    }

    /** Replaces the stored entries of the list by these, in this order. */
    public void saveList(Context context, String list, ArrayList<ListItem> items) {
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            db.delete("main", "list=?", new String[]{String.valueOf(list)});
            for (ListItem item : items) {
                ContentValues v = new ContentValues();
                v.put("name", item.getName());
                v.put("list", list);
                v.put("quantity", item.getCount());
                v.put("counttype", item.getCounttyp());
                v.put("price", item.getPrice());
                v.put("is_category", text(item.getType() == 1));
                v.put("cat_color", item.getColor());
                v.put("strike", text(item.getStrike()));
                v.put("visible", text(item.getVisible()));
                item.setId((int) db.insert("main", null, v));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearList(Context context, String list) {
        db(context).delete("main", "list=?", new String[]{String.valueOf(list)});
    }

    public int countItems(Context context, String list) {
        Cursor c = db(context).rawQuery("SELECT COUNT(*) FROM main WHERE list=? AND is_category='false'", new String[]{String.valueOf(list)});
        int count = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return count;
    }

    public ArrayList<String> getListNames(Context context) {
        return names(context, "SELECT name FROM lists ORDER BY rowid", null);
    }

    public boolean listExists(Context context, String list) {
        return getListNames(context).contains(list);
    }

    public void insertList(Context context, String list) {
        db(context).execSQL("INSERT INTO lists (name, synced) VALUES (?, 'false')", new Object[]{list});
    }

    public boolean isListSynced(Context context, String list) {
        Cursor c = db(context).rawQuery("SELECT synced FROM lists WHERE name=?", new String[]{String.valueOf(list)});
        boolean synced = c.moveToFirst() && "true".equals(c.getString(0));
        c.close();
        return synced;
    }

    public void setListSynced(Context context, String list, boolean synced) {
        if (synced && !listExists(context, list)) {
            insertList(context, list);
        }
        db(context).execSQL("UPDATE lists SET synced=? WHERE name=?", new Object[]{text(synced), list});
    }

    // ---- categories ----

    /** All category names, the newest last. */
    public ArrayList<String> getCategories(Context context) {
        return names(context, "SELECT name FROM categories ORDER BY rowid", null);
    }

    /** The category entries of one list. */
    public ArrayList<ListItem> getCategories(Context context, String list) {
        ArrayList<ListItem> categories = new ArrayList<>();
        for (ListItem item : getListItems(context, list)) {
            if (item.getType() == 1) {
                categories.add(item);
            }
        }
        return categories;
    }

    public void addCategory(Context context, String name) {
        if (!getCategories(context).contains(name)) {
            db(context).execSQL("INSERT INTO categories (name, color) VALUES (?, ?)", new Object[]{name, generateColor()});
        }
    }

    /** Registers the category (if new) and appends its header to the stored list. */
    public void addCategory(Context context, String name, String list, boolean register, boolean append, int color) {
        if (register) {
            updateCategory(context, color, name, name);
        }
        if (append) {
            ArrayList<ListItem> items = getListItems(context, list);
            items.add(new ListItem(name, 1, false, false, color, 0.0f, "", 0.0f, true));
            saveList(context, list, items);
        }
    }

    /** Sets name and colour of a category, adding it when oldName is not known. */
    public void updateCategory(Context context, int color, String oldName, String newName) {
        if (getCategories(context).contains(oldName)) {
            db(context).execSQL("UPDATE categories SET name=?, color=? WHERE name=?", new Object[]{newName, color, oldName});
        } else if (!getCategories(context).contains(newName)) {
            db(context).execSQL("INSERT INTO categories (name, color) VALUES (?, ?)", new Object[]{newName, color});
        } else {
            db(context).execSQL("UPDATE categories SET color=? WHERE name=?", new Object[]{color, newName});
        }
    }

    public void renameCategoryInList(Context context, String oldName, String list, String newName) {
        db(context).execSQL("UPDATE main SET name=? WHERE name=? AND list=? AND is_category='true'", new Object[]{newName, oldName, list});
    }

    public void updateCategoryColor(Context context, int color, String name, String list) {
        db(context).execSQL("UPDATE main SET cat_color=? WHERE name=? AND list=? AND is_category='true'", new Object[]{color, name, list});
    }

    public void removeCategory(Context context, String name) {
        db(context).execSQL("DELETE FROM categories WHERE name=?", new Object[]{name});
    }

    public int getCategoryColor(Context context, String name) {
        Cursor c = db(context).rawQuery("SELECT color FROM categories WHERE name=?", new String[]{String.valueOf(name)});
        int color = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return color;
    }

    /** The category the product was last filed under, or null. */
    public String findCategoryName(Context context, String item) {
        return myItemValue(context, "last_cat", item);
    }

    public void moveItemToCategory(Context context, String item, String category) {
        if (myItemValue(context, "name", item) == null) {
            saveMyItem(context, item, item, category, null, 0.0f, null, false);
        } else {
            db(context).execSQL("UPDATE myitems SET last_cat=? WHERE name=?", new Object[]{category, item});
        }
    }

    /** The name of the category header above the item in the list, or "". */
    public String getCategoryOf(String item, ArrayList<ListItem> items) {
        String category = "";
        for (ListItem entry : items) {
            if (entry.getType() == 1) {
                category = entry.getName();
            } else if (entry.getName().equals(item)) {
                return category;
            }
        }
        return "";
    }

    public static int generateColor() {
        Random random = new Random();
        return Color.HSVToColor(new float[]{random.nextInt(360), 0.5f + random.nextFloat() * 0.3f, 0.75f});
    }

    // ---- my items (product history) ----

    /**
     * Writes a product: renamed from oldName to newName (newName null keeps the name), with its
     * category, unit, price and barcode. countUp counts it as added to a list once more.
     */
    public void saveMyItem(Context context, String oldName, String newName, String category, String countType, float price, String barcode, boolean countUp) {
        String name = newName != null ? newName : oldName;
        SQLiteDatabase db = db(context);
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("last_cat", category);
        v.put("counttype", countType);
        v.put("price", price);
        v.put("barcode", barcode != null ? barcode : "null");
        if (myItemValue(context, "name", oldName) != null) {
            db.update("myitems", v, "name=?", new String[]{oldName});
            if (countUp) {
                db.execSQL("UPDATE myitems SET buycount=buycount+1 WHERE name=?", new Object[]{name});
            }
        } else {
            v.put("buycount", countUp ? 1 : 0);
            db.insert("myitems", null, v);
        }
    }

    /** The product's price. */
    public float getPrice(Context context, String name) {
        String price = myItemValue(context, "price", name);
        return price != null ? Float.parseFloat(price) : 0.0f;
    }

    public String getUnit(Context context, String name) {
        return myItemValue(context, "counttype", name);
    }

    public String getCategory(Context context, String name) {
        return myItemValue(context, "last_cat", name);
    }

    /** The product's barcode ("null" when it has none). */
    public String getBarcode(Context context, String name) {
        return myItemValue(context, "barcode", name);
    }

    /** How often the product was added to a list. */
    public int getBuyCount(Context context, String name) {
        String count = myItemValue(context, "buycount", name);
        return count != null ? Integer.parseInt(count) : 0;
    }

    public void setBuyCount(Context context, String name, int count) {
        db(context).execSQL("UPDATE myitems SET buycount=? WHERE name=?", new Object[]{count, name});
    }

    public void removeItem(Context context, String name) {
        db(context).execSQL("DELETE FROM myitems WHERE name=?", new Object[]{name});
    }

    public ArrayList<String> getCountTypes(Context context) {
        return names(context, "SELECT name FROM counttypes ORDER BY rowid", null);
    }

    public void addCountType(Context context, String name) {
        if (!getCountTypes(context).contains(name)) {
            db(context).execSQL("INSERT INTO counttypes (name) VALUES (?)", new Object[]{name});
        }
    }

    public void removeCountType(Context context, String name) {
        db(context).execSQL("DELETE FROM counttypes WHERE name=?", new Object[]{name});
    }

    /** A new list entry for the product, with its unit, price and category colour from the history. */
    public ListItem createItem(Context context, String name) {
        String countType = getUnit(context, name);
        String category = findCategoryName(context, name);
        int color = category != null ? getCategoryColor(context, category) : 0;
        return new ListItem(name, 0, false, false, color, 0.0f, countType != null ? countType : "", getPrice(context, name), true);
    }

    /** All product names, the most bought first, for the name suggestions. */
    public ArrayList<String> loadSuggestions(Context context) {
        return names(context, "SELECT name FROM myitems ORDER BY buycount DESC", null);
    }

    /** Applies the voice replacement pairs of "replace_list" ("spoken;replacement;...") to one entry. */
    public String normalizeInput(SharedPreferences preferences, String input) {
        String[] pairs = preferences.getString("replace_list", "").split(";");
        for (int i = 0; i < pairs.length - 1; i += 2) {
            if (pairs[i].trim().equalsIgnoreCase(input.trim())) {
                return pairs[i + 1];
            }
        }
        return input;
    }

    private String myItemValue(Context context, String column, String name) {
        Cursor c = db(context).rawQuery("SELECT " + column + " FROM myitems WHERE name=?", new String[]{String.valueOf(name)});
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    private ArrayList<String> names(Context context, String sql, String[] args) {
        ArrayList<String> names = new ArrayList<>();
        Cursor c = db(context).rawQuery(sql, args);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    // ---- lists in memory ----

    public static boolean containsItem(int type, String name, ArrayList<ListItem> items) {
        return indexOfItem(type, name, items) > -1;
    }

    /** Index of the entry of that type and name (case ignored), or -1. */
    public static int indexOfItem(int type, String name, ArrayList<ListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type && items.get(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Number of items below the category at catIndex, up to the next category. */
    public static int countCategoryItems(int catIndex, ArrayList<ListItem> items) {
        int count = 0;
        for (int i = catIndex + 1; i < items.size() && items.get(i).getType() != 1; i++) {
            count++;
        }
        return count;
    }

    /** Index of the category header above position (0 when there is none). */
    public static int findCategoryPosition(int position, ArrayList<ListItem> items) {
        for (int i = Math.min(position, items.size() - 1); i >= 0; i--) {
            if (items.get(i).getType() == 1) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Where a new item goes under its category header: the 1-based position of the header (so the
     * item is inserted directly after it), or 0 when its category is not in the list.
     */
    public int findCategoryPosition(Context context, String item, ArrayList<ListItem> items) {
        String category = findCategoryName(context, item);
        if (category == null) {
            return 0;
        }
        return indexOfItem(1, category, items) + 1;
    }

    /** Where an item copied or moved into the list goes: under its category, else the top or the end. */
    public int findInsertPosition(Context context, String item, ArrayList<ListItem> items) {
        int position = findCategoryPosition(context, item, items);
        if (position > 0) {
            return position;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("einstellungen_neue_ans_ende", false) ? items.size() : 0;
    }

    /** Where a category block moved to the top goes: before the first category (below loose items). */
    public static int firstItemPosition(ArrayList<ListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 1) {
                return i;
            }
        }
        return items.size();
    }

    /** A new list: the items of each category block (and those above the first) sorted by name. */
    public static ArrayList<ListItem> sortAlphabetically(Context context, ArrayList<ListItem> items) {
        Collator collator = Collator.getInstance();
        ArrayList<ListItem> sorted = new ArrayList<>();
        ArrayList<ListItem> block = new ArrayList<>();
        for (ListItem item : items) {
            if (item.getType() == 1) {
                block.sort((a, b) -> collator.compare(a.getName(), b.getName()));
                sorted.addAll(block);
                block.clear();
                sorted.add(item);
            } else {
                block.add(item);
            }
        }
        block.sort((a, b) -> collator.compare(a.getName(), b.getName()));
        sorted.addAll(block);
        return sorted;
    }

    /** A new list: in each category block the struck items move to its end, in their order. */
    public static ArrayList<ListItem> sortStrikeToEnd(ArrayList<ListItem> items) {
        ArrayList<ListItem> sorted = new ArrayList<>();
        ArrayList<ListItem> struck = new ArrayList<>();
        for (ListItem item : items) {
            if (item.getType() == 1) {
                sorted.addAll(struck);
                struck.clear();
                sorted.add(item);
            } else if (item.getStrike()) {
                struck.add(item);
            } else {
                sorted.add(item);
            }
        }
        sorted.addAll(struck);
        return sorted;
    }
}
