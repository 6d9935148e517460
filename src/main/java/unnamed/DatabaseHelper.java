/*
 * Wraps one ItemDbHelper: every statement and query goes through getWritableDatabase, which
 * creates the helper on first use from the application context and reuses it after that. Callers
 * pass SQL text, optionally with bind arguments, and receive the Cursor to close themselves.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's access to its database "ekz_db" (see ItemDbHelper): statements and queries by SQL text.
 */
public class DatabaseHelper {

    public final int mode;

    public DatabaseHelper(int mode) {
        this.mode = mode;
    }

    private ItemDbHelper helper;

    /** The database, opened once per helper (and application). */
    public SQLiteDatabase getWritableDatabase(Context context) {
        // Any context of the app maps to the same application context, so screens share one helper
        // instead of reopening the database each time.
        Context application = context.getApplicationContext();
        if (helper == null || helper.context != application) {
            helper = new ItemDbHelper(application);
        }
        return helper.getWritableDatabase();
    }

    public void execSql(Context context, String sql) {
        getWritableDatabase(context).execSQL(sql);
    }

    public void execSql(Context context, String sql, Object[] bindArgs) {
        getWritableDatabase(context).execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(Context context, String sql) {
        return getWritableDatabase(context).rawQuery(sql, null);
    }

    public Cursor rawQuery(Context context, String sql, String[] selectionArgs) {
        return getWritableDatabase(context).rawQuery(sql, selectionArgs);
    }
}
