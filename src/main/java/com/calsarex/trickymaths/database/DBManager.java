/*
 * Opens the TrickyMaths.db file through SQLiteOpenHelper. The first time a readable or writable
 * database is requested and the file does not exist yet, onCreate builds the challenges, games and
 * users tables. The tables have no links between them, so the order in which they are created does
 * not matter. Because every column is not null, an insert that leaves out a name or score fails;
 * only the id may be left out.
 */
package com.calsarex.trickymaths.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the file that DBHelper writes and makes its three tables on first use. Each key is SQLite's
 * row id, so an insert that leaves it out is numbered in turn.
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB = "TrickyMaths.db";
    /**
     * SQLiteOpenHelper calls onUpgrade on existing files only when this number is raised above the
     * version stored in the file.
     */
    private static final int DB_version = 1;

    private static final String C_CHL = "create table challenges ( "
            + "cid integer primary key, "
            + "cname text not null, "
            + "current_level integer not null );";

    private static final String C_GAMES = "create table games ( "
            + "gid integer primary key, "
            + "gname text not null, "
            + "best_score integer not null, "
            + "last_score integer not null, "
            + "cost integer not null );";

    private static final String C_USER = "create table users ( "
            + "uid integer primary key, "
            + "uname text not null );";

    public DBManager(Context context) {
        // Passing a null cursor factory makes queries return the default cursors.
        super(context, DB, null, DB_version);
    }

    /**
     * Runs once for each new file, inside the helper's transaction. If one statement fails, none
     * of the tables are kept.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(C_CHL);
        db.execSQL(C_GAMES);
        db.execSQL(C_USER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
