/*
 * Exercises TMDatabase's insert, get and update calls for users, games, training, challenges and
 * daily activity, each test starting without rows from the others. Inserts return the row id or -1
 * when refused, updates return the number of rows changed and match only a row of the same uid,
 * and get on a missing row throws instead of returning null. The training and daily activity
 * tables exist only after their create calls.
 */
package com.calsarex.trickymaths.database;

import static org.junit.Assert.assertEquals;

import android.database.CursorIndexOutOfBoundsException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TMDatabaseTest {

    private TMDatabase db;

    @Before
    public void open() {
        db = new TMDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void userAndGameAreWrittenReadAndUpdated() {
        // insertUser returns the new row id, here the 1 that was given.
        assertEquals(1, db.insertUser(new Users(1, "Player", 100, 0, null)));
        Users user = db.getUser(1);
        user.setCoins(user.getCoins() - 40);
        // One row is changed; coins drop from 100 to 60 and the name is kept.
        assertEquals(1, db.updateUsers(user));
        assertEquals(60, db.getUser(1).getCoins());
        assertEquals("Player", db.getUser(1).getUname());

        // Game ids are taken as given: 5 comes back, not 1.
        assertEquals(5, db.insertGame(new TMGames(5, "True or False", 0, 0, 0, 1)));
        TMGames game = db.getGame(5, 1);
        game.setBest_score(42);
        game.setTimes_played(1);
        assertEquals(1, db.updateGames(game));
        assertEquals(42, db.getGame(5, 1).getBest_score());
        assertEquals(1, db.getGame(5, 1).getTimes_played());
        // a game row of another user is not touched
        game.setUid(2);
        assertEquals(0, db.updateGames(game));
    }

    @Test
    public void trainingLivesInItsOwnTableOnceCreated() {
        TMTraining training = new TMTraining(2, "Table of 2", 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1);
        // before createTraining the table is missing and the insert fails quietly
        assertEquals(-1, db.insertTraining(training));
        db.createTraining();
        // Once the table exists the same row goes in and its id 2 is returned.
        assertEquals(2, db.insertTraining(training));
        TMTraining read = db.getTraining(2, 1);
        assertEquals("Table of 2", read.getTname());
        assertEquals(0, read.getLevel1());
        assertEquals(-1, read.getLevel10());
        read.setLevel1(100);
        read.setLevel2(0);
        assertEquals(1, db.updateTraining(read));
        assertEquals(100, db.getTraining(2, 1).getLevel1());
        assertEquals(0, db.getTraining(2, 1).getLevel2());
        // a second create keeps the rows
        db.createTraining();
        assertEquals(100, db.getTraining(2, 1).getLevel1());
    }

    @Test
    public void dailyActivityKeepsEveryScore() {
        db.createDailyActivity();
        // Every score gets its own value so a swapped column would show: bt_score 1, blanks_score
        // 20, practice_questions 23, score_2048 24.
        DailyActivity day = new DailyActivity(1, "15/12/2026", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
                14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 1, 24);
        assertEquals(1, db.insertDailyActivity(day));
        DailyActivity read = db.getDailyActivity(1, 1);
        assertEquals("15/12/2026", read.getDate());
        assertEquals(1, read.getBt_score());
        assertEquals(20, read.getBlanks_score());
        assertEquals(23, read.getPractice_questions());
        assertEquals(24, read.getScore_2048());
        read.setScore_2048(2048);
        assertEquals(1, db.updateDailyActivity(read));
        assertEquals(2048, db.getDailyActivity(1, 1).getScore_2048());
        // the row belongs to user 1 only
        read.setUid(2);
        assertEquals(0, db.updateDailyActivity(read));
    }

    @Test
    public void duplicateIdIsRefused() {
        assertEquals(1, db.insertCHL(new Challenges(1, "Challenge 1", 0, 1)));
        // The same cid 1 with another uid is still refused, so cid alone must be unique in
        // challenges.
        assertEquals(-1, db.insertCHL(new Challenges(1, "Challenge 1", 0, 2)));
        // No user 7 was inserted before, so this -1 comes from the values, which differ from the
        // accepted user above in the null name.
        assertEquals(-1, db.insertUser(new Users(7, null, 0, 0, null)));
    }

    @Test(expected = CursorIndexOutOfBoundsException.class)
    public void missingRowThrows() {
        // Looks up a user that was never inserted; the cursor has no row to read, so this throws.
        db.getUser(99);
    }
}
