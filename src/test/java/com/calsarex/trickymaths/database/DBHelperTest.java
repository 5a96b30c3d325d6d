/*
 * Checks that DBHelper's insert calls write rows that a DBManager on the same application reads
 * back. Ids in each table start at 1 and count up in insert order, and each passed value lands in
 * its own column.
 */
package com.calsarex.trickymaths.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void insertsAreNumberedAndKeepTheirValues() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        helper.insertChl("Clear the board", 3);
        // Easy is inserted first and takes gid 1, Normal takes gid 2.
        helper.insertGame("Easy", 30, 12, 50);
        helper.insertGame("Normal", 0, 0, 25);
        helper.insertUser("Player");

        // Reads go through DBManager, not DBHelper, so the two must open one database file for
        // these checks to pass.
        SQLiteDatabase db = new DBManager(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("select cid, cname, current_level from challenges", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals("Clear the board", c.getString(1));
            assertEquals(3, c.getInt(2));
        }
        try (Cursor c = db.rawQuery("select gid, best_score, last_score, cost from games where gname = ?",
                new String[]{"Normal"})) {
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            assertEquals(25, c.getInt(3));
        }
        try (Cursor c = db.rawQuery("select best_score, last_score, cost from games where gid = 1", null)) {
            c.moveToFirst();
            assertEquals(30, c.getInt(0));
            assertEquals(12, c.getInt(1));
            assertEquals(50, c.getInt(2));
        }
        try (Cursor c = db.rawQuery("select uid from users where uname = ?", new String[]{"Player"})) {
            // Only the count is checked: exactly one user row with that name.
            assertEquals(1, c.getCount());
        }
    }
}
