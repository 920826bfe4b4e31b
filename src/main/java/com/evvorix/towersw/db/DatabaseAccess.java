/*
 * Keeps the favourites in a SQLite file, one row per article id with its title, behind a single
 * process-wide instance. getInstance holds the application context, so the helper does not keep
 * any activity alive. open must come before any add, delete or read, because database stays null
 * until then. close ends that session, and a later open fetches a writable database again. The two
 * list readers fill from the same table in the same row order, so index i of the ids always
 * matches index i of the titles.
 */
package com.evvorix.towersw.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// قاعدة بيانات المفضلة: رقم المقال وعنوانه
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new SQLiteOpenHelper(context, "fav.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE fav (id TEXT PRIMARY KEY, title TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            // getApplicationContext is used so the stored instance outlives whatever activity
            // first asked for it.
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    // false when the id is saved already
    public boolean addImageFav(String id, String title) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        return database.insert("fav", null, values) != -1;
    }

    public boolean deleteImageFav(String id) {
        // This is true only when a row with that id existed. Deleting an absent id, or the same id
        // twice, gives false.
        return database.delete("fav", "id = ?", new String[]{id}) > 0;
    }

    public List<String> getAllImagesFavName() {
        return getAll("id");
    }

    public List<String> getAllImagesFavTitle() {
        return getAll("title");
    }

    // Both lists are read in the order the favourites were added.
    private List<String> getAll(String column) {
        List<String> list = new ArrayList<>();
        Cursor cursor = database.query("fav", new String[]{column}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
