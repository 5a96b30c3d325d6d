/*
 * Checks TMProvider through the application's ContentResolver: games rows are inserted, queried,
 * updated and deleted by CONTENT_URI, and CONTENT_URI/<id> picks one row. Calls on a URI or column
 * the provider does not accept end in an IllegalArgumentException whose message starts with "Unk",
 * which assertRefused checks.
 */
package com.calsarex.trickymaths.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TMProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * A games row for user 1 with zero last score and play count; no gid is put, so the table
     * picks it.
     */
    private static ContentValues game(String name, int best) {
        ContentValues values = new ContentValues();
        values.put("gname", name);
        values.put("best_score", best);
        values.put("last_score", 0);
        values.put("times_played", 0);
        values.put("uid", 1);
        return values;
    }

    @Test
    public void gamesRowsGoThroughTheContentUri() {
        Uri inserted = resolver.insert(TMProvider.CONTENT_URI, game("Easy", 10));
        // The returned URI is CONTENT_URI with the new id appended, 1 for the first row.
        assertEquals(TMProvider.CONTENT_URI + "/1", inserted.toString());
        resolver.insert(TMProvider.CONTENT_URI, game("Normal", 20));
        Uri first = Uri.withAppendedPath(TMProvider.CONTENT_URI, "1");

        // The projection limits the cursor to two columns, so index 0 is gname.
        try (Cursor c = resolver.query(first, new String[]{"gname", "best_score"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Easy", c.getString(0));
        }

        ContentValues best = new ContentValues();
        best.put("best_score", 99);
        assertEquals(1, resolver.update(first, best, null, null));
        // the id URI narrows the caller's selection to its row
        assertEquals(0, resolver.update(first, best, "gname = ?", new String[]{"Normal"}));
        // Delete on the table URI with a selection removes Normal and leaves Easy.
        assertEquals(1, resolver.delete(TMProvider.CONTENT_URI, "gname = ?", new String[]{"Normal"}));

        try (Cursor c = resolver.query(TMProvider.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // Easy is the one row left and keeps the 99 set through its id URI.
            assertEquals(99, c.getInt(c.getColumnIndex("best_score")));
        }
    }

    @Test
    public void unknownUriAndColumnsAreRefused() {
        Uri other = Uri.parse("content://com.example.trickymaths.database/users");
        // Insert is accepted only on the table URI; an id URI is refused.
        assertRefused(() -> resolver.insert(Uri.withAppendedPath(TMProvider.CONTENT_URI, "3"), game("x", 0)));
        // A users path is not matched, so delete and update on it are refused.
        assertRefused(() -> resolver.delete(other, null, null));
        assertRefused(() -> resolver.update(other, game("x", 0), null, null));
        // Column names are checked as well: asking for password is refused.
        assertRefused(() -> resolver.query(TMProvider.CONTENT_URI, new String[]{"password"}, null, null, null));
    }

    /**
     * Passes only on IllegalArgumentException whose message starts with "Unk"; any other exception
     * propagates and fails the test, and a call that returns normally fails with "accepted".
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Unk"));
            return;
        }
        throw new AssertionError("accepted");
    }
}
