/*
 * Opens or creates the DemoDataBase SQLite file, version 1, holding table DTable with an
 * autoincrement id, a name and a phone_number text column. The constructor opens a writable handle
 * at once into mDB, which getList and getData query. Raising the version drops and recreates the
 * table, discarding every stored row.
 */
package com.cyrivio.femalebodyguide;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MidSQLiteHelper extends SQLiteOpenHelper {
    /**
     * Not final; MidShowActivity opens the same file directly by this name.
     */
    static String DATABASE_NAME = "DemoDataBase";
    public static final String TABLE_NAME = "DTable";
    public static final String KEY_ID = "id";
    public static final String KEY_Name = "name";
    public static final String KEY_PhoneNumber = "phone_number";

    private SQLiteDatabase mDB;

    public MidSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        // Opening here runs onCreate on first use, so the table exists before any query.
        mDB = getWritableDatabase();
    }

    public void onCreate(SQLiteDatabase database) {
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + KEY_Name + " TEXT, " + KEY_PhoneNumber + " TEXT);";
        database.execSQL(CREATE_TABLE);
    }
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop the table if it exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    /**
     * Returns the rows whose id equals the argument, bound as a parameter rather than
     * concatenated.
     */
    public Cursor getList(String id) {
        return mDB.query(TABLE_NAME, null, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
    }

    /**
     * Ordered by id ascending, which for an autoincrement key is insertion order.
     */
    public Cursor getData() {
        return mDB.query(TABLE_NAME, new String[]{KEY_ID, KEY_Name, KEY_PhoneNumber}, null , null, null, null, KEY_ID + " asc ");
    }

}
