/*
 * Runs one of two database jobs, chosen by kind, against the EventDatabase held by owner for one
 * event context. Kind 0 checks, inside a transaction, whether any event row belongs to the
 * context. Any other kind hands an IndexedTask with code 13 to the helper's query method and
 * returns its result as an Iterable.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTask implements DatabaseWork {
    public final int kind;
    public final EventStoreHolder owner;
    public final EventContext contextKey;

    public DatabaseTask(EventStoreHolder owner, EventContext key, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.contextKey = key;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                EventDatabase dbHelper = (EventDatabase) owner.store;
                SQLiteDatabase database = dbHelper.getDatabase();
                // The transaction begins before the id lookup and ends in finally, so it is closed
                // even if the lookup or the query throws.
                database.beginTransaction();
                try {
                    Boolean hasEvents;
                    Long dbId = EventDatabase.findContextId(database, contextKey);
                    // A context with no stored id can have no events, so no query runs and the
                    // result is false.
                    if (dbId == null) {
                        hasEvents = false;
                    } else {
                        // LIMIT 1 stops at the first matching row; moveToNext is then true only
                        // when such a row exists.
                        String query = "SELECT 1 FROM events WHERE context_id = ? LIMIT 1";
                        String groupKey = dbId.toString();
                        Cursor cursor = dbHelper.getDatabase().rawQuery(query, new String[]{groupKey});
                        try {
                            hasEvents = cursor.moveToNext();
                        } finally {
                            // Closed in finally, so the cursor is released even when moveToNext
                            // throws.
                            cursor.close();
                        }
                    }
                    // The transaction is marked successful only after the result is known; if
                    // anything throws before this line, endTransaction rolls it back.
                    database.setTransactionSuccessful();
                    return hasEvents;
                } finally {
                    database.endTransaction();
                }
            default:
                EventDatabase transportHelper = (EventDatabase) owner.store;
                return (Iterable) transportHelper.query(new IndexedTask(13, transportHelper, contextKey));
        }
    }
}
