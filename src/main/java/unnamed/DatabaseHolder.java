/*
 * Supplies SQLiteDatabase handles, one readable and one writable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseHolder {
    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}
