/*
 * Wraps SQLiteOpenHelper's database getters so that an SQLiteException is logged under the
 * subclass's name and turned into null. Subclasses still supply onCreate and onUpgrade, and the
 * cursor factory is always null.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Base of the app's SQLite helpers: the database handles are null when the database cannot be
 * opened, so callers skip their work instead of failing.
 */
public abstract class SqliteOpenHelperBase extends SQLiteOpenHelper {

    public SqliteOpenHelperBase(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Opening may first create or upgrade the database, so an SQLiteException thrown from the
     * subclass's onCreate or onUpgrade also ends up here as null.
     */
    public SQLiteDatabase getWritableDb() {
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            Log.e(getClass().getSimpleName(), "Could not open database for writing", e);
            return null;
        }
    }

    public SQLiteDatabase getReadableDb() {
        try {
            return getReadableDatabase();
        } catch (SQLiteException e) {
            Log.e(getClass().getSimpleName(), "Could not open database for reading", e);
            return null;
        }
    }
}
