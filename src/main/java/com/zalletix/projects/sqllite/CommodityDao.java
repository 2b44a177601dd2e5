/*
 * Keeps the search history in one SQLite table through the open helper. insert adds a row,
 * queryName looks up one name, queryAll lists all names newest first and clear empties the table.
 * Each call opens the database on demand through getReadableDatabase or getWritableDatabase, so no
 * setup call is needed.
 */
package com.zalletix.projects.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: a SQLite table of searched names. close() (from SQLiteOpenHelper) closes the
 * database; the next call opens it again.
 */
public class CommodityDao extends SQLiteOpenHelper {
    private static final String TABLE = "search_history";

    public CommodityDao(Context context) {
        // Version 1: onCreate runs once, when the file is first created. onUpgrade runs only if
        // this number is raised.
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id records the insertion order that queryAll sorts by.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the stored name equal to the given one, or null when there is none.
     */
    public String queryName(String name) {
        // The name is passed as a bound argument, so quotes in it need no escaping; the match is
        // exact and case-sensitive.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, "name = ?",
                new String[]{name}, null, null, null);
        try {
            // If the name is stored more than once, the first row found is returned; every copy
            // holds the same text.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closing in finally frees the cursor even when reading throws.
            cursor.close();
        }
    }

    public void insert(CommodityName commodityName) {
        ContentValues values = new ContentValues();
        values.put("name", commodityName.name);
        // Nothing here rejects duplicates: inserting the same name twice stores two rows.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * All stored names, the newest first.
     */
    public List<CommodityName> queryAll() {
        List<CommodityName> names = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, null, null,
                null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                CommodityName commodityName = new CommodityName();
                commodityName.setName(cursor.getString(0));
                names.add(commodityName);
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    public void clear() {
        // A null where clause deletes every row; AUTOINCREMENT keeps counting from the highest _id
        // used, so later rows still sort after earlier ones.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
