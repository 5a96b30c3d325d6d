/*
 * Opens a writable SQLite connection once, at construction, and exposes three insert methods that
 * build INSERT statements from fixed table and column names. String values are bound through ?
 * placeholders, while int values are concatenated into the SQL text as quoted literals. Each
 * insert runs at once through execSQL and returns nothing.
 */
package com.calsarex.trickymaths.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBHelper {

    private static final String DB = "TrickyMaths.db";
    private static final int DB_version = 1;
    private static final String CHL = "challenges";
    private static final String CHL_id = "cid";
    private static final String CHL_name = "cname";
    private static final String CHL_lvl = "current_level";
    private static final String GAMES = "games";
    private static final String GAMES_id = "gid";
    private static final String GAMES_name = "gname";
    private static final String GAMES_best = "best_score";
    private static final String GAMES_last = "last_score";
    private static final String GAMES_cost = "cost";
    private static final String USER = "users";
    private static final String USER_id = "uid";
    private static final String USER_name = "uname";
    private static final String COIN = "coins";
    private static final String COIN_uid = "uid";
    private static final String COIN_s = "coins";

    private DBManager dbm;
    private SQLiteDatabase db;

    /**
     * getWritableDatabase is called here, so any error it throws surfaces in the constructor
     * rather than on the first insert. The same db handle then serves every insert.
     */
    public DBHelper(Context context) {
        dbm = new DBManager(context);
        db = dbm.getWritableDatabase();
    }

    public void insertChl(String name, int level) {

        // The name is bound to ?, while level is spliced into the text, e.g. level 3 yields values
        // ( ?, '3' ).
        db.execSQL("Insert into " + CHL + " ( " + CHL_name + ", " + CHL_lvl + ") values " +
                " ( ?, '" + level + "' )", new Object[]{name});
    }

    public void insertGame(String name, int bestScore, int lastScore, int cost) {

        // Only name is bound; the three ints are spliced in as quoted literals, e.g. 10, 4 and 50
        // yield ( ?, '10', '4', '50' ).
        db.execSQL("Insert into " + GAMES + " ( " + GAMES_name + ", " + GAMES_best + ", " + GAMES_last + ", " + GAMES_cost + " ) values " +
                " ( ?, '" + bestScore + "', '" + lastScore + "', '" + cost + "' )", new Object[]{name});
    }

    public void insertUser(String name) {

        db.execSQL("Insert into " + USER + " (" + USER_name + ") values " +
                " ( ? )", new Object[]{name});
    }

}
