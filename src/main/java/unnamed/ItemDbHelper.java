package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalmetra.einkaufszettelmitspracheingabe.R;

/**
 * The app's database "ekz_db": list entries (main), the product history (myitems), the list names
 * (lists), the categories and units, the learned item positions (items), and the tables of the
 * older screens (sync, history, barcodes).
 */
public class ItemDbHelper extends SQLiteOpenHelper {

    final Context context;

    public ItemDbHelper(Context context) {
        super(context, "ekz_db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE main (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, list TEXT, quantity REAL, counttype TEXT, price REAL, is_category TEXT, cat_color INTEGER, strike TEXT, visible TEXT)");
        db.execSQL("CREATE TABLE myitems (name TEXT, last_cat TEXT, counttype TEXT, price REAL, barcode TEXT, buycount INTEGER)");
        db.execSQL("CREATE TABLE lists (name TEXT, synced TEXT)");
        db.execSQL("CREATE TABLE categories (name TEXT, color INTEGER)");
        db.execSQL("CREATE TABLE counttypes (name TEXT)");
        db.execSQL("CREATE TABLE items (name TEXT, position INTEGER)");
        db.execSQL("CREATE TABLE sync (id TEXT, name TEXT, pass TEXT, last_change TEXT, enabled TEXT)");
        db.execSQL("CREATE TABLE history (name TEXT, count INTEGER)");
        db.execSQL("CREATE TABLE barcodes (code TEXT, name TEXT)");
        for (String countType : context.getResources().getStringArray(R.array.count_types)) {
            db.execSQL("INSERT INTO counttypes (name) VALUES (?)", new Object[]{countType});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
