/*
 * Gives access to a SQLite file that must already exist at the app's database path under
 * Main_List.DBNAME. openDatabase opens that file itself, read-write, instead of going through the
 * helper's usual creation path, and close releases both that handle and the helper's own. onCreate
 * and onUpgrade are empty, so this class never builds or migrates a schema.
 */
package com.cyrifen.inc.mobogenie.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrifen.inc.mobogenie.Main_List;

/**
 * Opens Main_List.DBNAME, the database that Main_List copies out of the app's assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context mContext;
    /**
     * Null until openDatabase first succeeds; close tests it for null, so calling close before any
     * open is allowed.
     */
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context) {
        super(context, Main_List.DBNAME, null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database file at getDatabasePath(DBNAME) read-write, unless it is already open.
     */
    public void openDatabase() {
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        String dbPath = mContext.getDatabasePath(Main_List.DBNAME).getPath();
        // Without the create flag this throws when the file is absent, so the copy out of assets
        // has to come first.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle from openDatabase as well as the helper's own.
     */
    @Override
    public synchronized void close() {
        if (mDatabase != null) {
            mDatabase.close();
        }
        super.close();
    }
}
