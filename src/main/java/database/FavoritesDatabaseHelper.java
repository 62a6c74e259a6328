/*
 * Stores favorites in a SQLite table named data. It can check, delete and list them by diet id.
 * Rows are read back into ContentValues keyed by column name.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved favorites: table "data" with the id, name, image and page address of each diet.
 */
public class FavoritesDatabaseHelper extends SQLiteOpenHelper {

    public FavoritesDatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so the schema is created once.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id has no key or unique rule, so one id can appear in several rows.
        db.execSQL("CREATE TABLE data (id INTEGER, diyet_adi TEXT, diyet_resim TEXT, diyet_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isFavorite(int id) {
        // A favorite counts as present when at least one row has the id.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "data", "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public void deleteFavorite(int id) {
        // Deletes every row with the id, including duplicates.
        getWritableDatabase().delete("data", "id = ?", new String[]{String.valueOf(id)});
    }

    /** Every saved favorite, in the order saved. */
    public ArrayList<ContentValues> getFavorites() {
        ArrayList<ContentValues> rows = new ArrayList<>();
        // Ordering by rowid lists rows in the order they were inserted. Try-with-resources closes
        // the cursor, including when a read throws.
        try (Cursor cursor = getReadableDatabase().query("data", null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }
}
