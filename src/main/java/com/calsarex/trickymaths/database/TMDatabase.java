/*
 * Stores each user's progress for the app in one SQLite database of twelve tables: users,
 * achievements, challenges, daily challenges, games, training, daily activity, free coins, a value
 * table named ivar, game costs, per-game history and opponent records. Each table has its own
 * column-name constants and a create-table string. Each table also has an insert, a get, an update
 * and a delete method, which map a model object to a row through ContentValues and read it back
 * through Cursor lookups by column name. onCreate builds only five of the tables when the file is
 * first made; the other seven exist only after their create* method has run, and insertG2048DA
 * adds the 2048 score column to a daily activity table that lacks it. Keys come from the caller
 * rather than being generated. Most lookups and updates also match the owning user id, while every
 * delete matches the key alone.
 */
package com.calsarex.trickymaths.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Each method gets the database itself through getReadableDatabase or getWritableDatabase, so no
 * connection is kept in a field of this class; callers need only an instance built from a Context.
 */
public class TMDatabase extends SQLiteOpenHelper {
    /**
     * File name handed to SQLiteOpenHelper; changing it makes the helper open or create a
     * different file, and the data in the old file is then no longer read.
     */
    public static final String DB_NAME = "TrickyMaths_DB";
    /**
     * Schema version handed to SQLiteOpenHelper, which compares it with the version stored in the
     * file and calls onUpgrade when this number is higher; onUpgrade here changes nothing.
     */
    private static final int DB_Version = 1;


    /************************************************************************************************
     * User Table
     ************************************************************************************************/
    private static final String
            T_USER = "user",
            UID = "u_id",
            UNAME = "uname",
            UCOINS = "coins",
            UX = "xp",
            UPASS = "password";

    /**
     * Every table here declares its key as integer primary key, which in SQLite makes that column
     * the row id itself. Because the insert methods fill the key from the model, the caller
     * chooses ids, and inserting an id that already exists is refused. In this table the password
     * is the only column that may be null.
     */
    private static final String
            C_T_USER = "create table "
            + T_USER + " ( "
            + UID + " integer primary key, "
            + UNAME + " text not null, "
            + UCOINS + " integer not null, "
            + UX + " integer not null, "
            + UPASS + " text"
            + " );";

    /************************************************************************************************
     * Challenges Table
     ************************************************************************************************/

    private static final String
            T_CHALLENGES = "challenges",
            CID = "c_id",
            CNAME = "cname",
            CLEVELS = "levels_done",
            CTIMES = "times_played",
            CUID = "uid";

    /**
     * Rows carry their owner in uid, but c_id alone is the key, so two users cannot both hold the
     * same c_id; the uid condition in getCHL and updateCHL only narrows a match that the key
     * already fixes.
     */
    private static final String
            C_T_CHL = "create table "
            + T_CHALLENGES + " ( "
            + CID + " integer primary key, "
            + CNAME + " text not null, "
            + CLEVELS + " integer not null, "
            + CTIMES + " integer not null, "
            + CUID + " integer not null"
            + " ); ";


    /************************************************************************************************
     * Training Table
     ************************************************************************************************/

    private static final String
            T_TRAINING = "training",
            TID = "t_id",
            TNAME = "tname",
            TCOST = "cost",
            L1 = "level1",
            L2 = "level2",
            L3 = "level3",
            L4 = "level4",
            L5 = "level5",
            L6 = "level6",
            L7 = "level7",
            L8 = "level8",
            L9 = "level9",
            L10 = "level10",
            TUID = "uid";

    /**
     * One row per training entry, with ten required level columns from level1 to level10;
     * TMTraining mirrors them with one getter and setter per column, so adding a level means
     * changing this string, insertTraining, getTraining and updateTraining together.
     */
    private static final String
            C_T_TRAINING = "create table "
            + T_TRAINING + " ( "
            + TID + " integer primary key, "
            + TNAME + " text not null, "
            + TCOST + " integer not null, "
            + L1 + " integer not null, "
            + L2 + " integer not null, "
            + L3 + " integer not null, "
            + L4 + " integer not null, "
            + L5 + " integer not null, "
            + L6 + " integer not null, "
            + L7 + " integer not null, "
            + L8 + " integer not null, "
            + L9 + " integer not null, "
            + L10 + " integer not null, "
            + TUID + " integer not null"
            + " ); ";

    /************************************************************************************************
     * Daily Activity Table
     ************************************************************************************************/

    private static final String
            T_DailyActivity = "daily_activity",
            id = "id",
            bt_score = "bt_score",
            tf_score = "tf_score",
            date = "date",
            arrange_score = "arrange_score",
            memory_score = "memory_score",
            match_score = "match_score",
            addition_master_score = "addition_master_score",
            signs_score = "signs_score",
            survival_score = "survival_score",
            question_score = "question_score",
            easy_score = "easy_score",
            normal_score = "normal_score",
            expert_score = "expert_score",
            mol_score = "mol_score",
            sor_score = "sor_score",
            ooo_score = "ooo_score",
            series_score = "series_score",
            percentages_score = "percentages_score",
            equal_score = "equal_score",
            spot_score = "spot_score",
            blanks_score = "blanks_score",
            no_of_questions = "no_of_questions",
            game_questions = "game_questions",
            practice_questions = "practice_questions",
            da_uid = "da_uid";

    /**
     * Used both in C_T_DailyActivity and in A_T_DailyActivity_2048, so a table made by either path
     * ends up with a column of this same name, which insertDailyActivity, getDailyActivity and
     * updateDailyActivity then rely on.
     */
    private static final String
            g2048_score = "g2048_score";

    /**
     * Column order here only sets the physical layout of the table: every getter finds columns by
     * name through getColumnIndex, so reordering does not affect reads. g2048_score is already
     * part of this statement, so a table made by createDailyActivity has that column from the
     * start.
     */
    private static final String
            C_T_DailyActivity = "create table "
            + T_DailyActivity + " ( "
            + id + " integer primary key, "
            + date + " text not null, "
            + bt_score + " integer not null, "
            + tf_score + " integer not null, "
            + arrange_score + " integer not null, "
            + memory_score + " integer not null, "
            + match_score + " integer not null, "
            + addition_master_score + " integer not null, "
            + signs_score + " integer not null, "
            + survival_score + " integer not null, "
            + question_score + " integer not null, "
            + easy_score + " integer not null, "
            + normal_score + " integer not null, "
            + expert_score + " integer not null, "
            + mol_score + " integer not null, "
            + sor_score + " integer not null, "
            + ooo_score + " integer not null, "
            + series_score + " integer not null, "
            + percentages_score + " integer not null, "
            + equal_score + " integer not null, "
            + spot_score + " integer not null, "
            + blanks_score + " integer not null, "
            + no_of_questions + " integer not null, "
            + game_questions + " integer not null, "
            + practice_questions + " integer not null, "
            + da_uid + " integer not null, "
            + g2048_score + " integer not null"
            + " ); ";

    /**
     * Adds g2048_score as a plain integer without not null, so rows that existed before the change
     * hold NULL in it, unlike rows in a freshly created table. SQLite rejects the statement if the
     * column is already there.
     */
    private static final String
            A_T_DailyActivity_2048 = "alter table "
            + T_DailyActivity
            + " add "
            + g2048_score
            + " integer ; ";

    /************************************************************************************************
     * Daily Challenges Table
     ************************************************************************************************/

    private static final String
            T_DC = "daily_challenges",
            DID = "dc_id",
            DNAME = "dname",
            DG1 = "game_1",
            DGR1 = "game_1_rules",
            DGDONE1 = "game_1_completed",
            DG2 = "game_2",
            DGR2 = "game_2_rules",
            DGDONE2 = "game_2_completed",
            DG3 = "game_3",
            DGR3 = "game_3_rules",
            DGDONE3 = "game_3_completed",
            DCOMP = "completed_on",
            DREWARD = "reward",
            DUID = "uid";

    /**
     * Three game slots, each made of a game, its rules and a completed value, all stored as
     * required text, plus required completion text and an integer reward.
     */
    private static final String
            C_T_DC = "create table "
            + T_DC + " ( "
            + DID + " integer primary key, "
            + DNAME + " text not null, "
            + DG1 + " text not null, "
            + DGR1 + " text not null, "
            + DGDONE1 + " text not null, "
            + DG2 + " text not null, "
            + DGR2 + " text not null, "
            + DGDONE2 + " text not null, "
            + DG3 + " text not null, "
            + DGR3 + " text not null, "
            + DGDONE3 + " text not null, "
            + DCOMP + " text not null, "
            + DREWARD + " integer not null, "
            + DUID + " integer not null"
            + " ); ";

    /************************************************************************************************
     * Achievements Table
     ************************************************************************************************/

    private static final String
            T_ACH = "achievements",
            AID = "a_id",
            ANAME = "aname",
            AURL = "image_path",
            AREWARD = "reward",
            AUID = "uid";

    /**
     * In this table image_path is the only column that may be null; for the others, a null string
     * from the model breaks a not null constraint, and db.insert then returns -1 instead of
     * throwing.
     */
    private static final String
            C_T_ACH = "create table "
            + T_ACH + " ( "
            + AID + " integer primary key, "
            + ANAME + " text not null, "
            + AURL + " text, "
            + AREWARD + " integer not null, "
            + AUID + " integer not null"
            + " ); ";

    /************************************************************************************************
     * Games Table
     ************************************************************************************************/

    private static final String
            T_GAME = "games",
            GID = "g_id",
            GNAME = "gname",
            GBEST = "best_score",
            GLAST = "last_score",
            GTIMES = "times_played",
            GUID = "uid";

    /**
     * Keeps best score, last score and a play count per game and user. The play count column
     * shares the name times_played with the challenges table; every query here names its table, so
     * the two never mix.
     */
    private static final String
            C_T_GAMES = "create table "
            + T_GAME + " ( "
            + GID + " integer primary key, "
            + GNAME + " text not null, "
            + GBEST + " integer not null, "
            + GLAST + " integer not null, "
            + GTIMES + " integer not null, "
            + GUID + " integer not null"
            + " ); ";

    /************************************************************************************************
     * Free Coins Table
     ************************************************************************************************/

    private static final String
            T_FREE_COINS = "free_coins",
            FCID = "fc_id",
            FCNAME = "fcname",
            FC_IS_DONE = "is_done",
            FCUID = "uid";

    /**
     * is_done is stored as an integer; getFC reads it back with getInt, and updateFC writes
     * whatever integer the model holds.
     */
    private static final String
            C_T_FREE_COINS = "create table "
            + T_FREE_COINS + " ( "
            + FCID + " integer primary key, "
            + FCNAME + " text not null, "
            + FC_IS_DONE + " integer not null, "
            + FCUID + " integer not null"
            + " ); ";

    /************************************************************************************************
     * Var Table
     ************************************************************************************************/

    private static final String
            T_VAR = "ivar",
            VID = "V_id",
            VAL = "val",
            VUID = "u_id";

    /**
     * The key column is spelled V_id with a capital letter; SQLite column names are
     * case-insensitive, so every query here matches it. The owner column is u_id, the same name as
     * the user table's key, but in a separate table.
     */
    private static final String
            C_T_VAR = "create table "
            + T_VAR + " ( "
            + VID + " integer primary key, "
            + VAL + " integer not null, "
            + VUID + " integer not null"
            + " );";


    /************************************************************************************************
     * Games Cost Table
     ************************************************************************************************/

    private static final String
            T_GAME_COST = "games_cost",
            GC_GID = "g_id",
            GAME_COST = "cost",
            GC_UID = "uid";
    /**
     * Keyed on g_id alone, as the games table is, so each g_id has at most one cost row across all
     * users.
     */
    private static final String
            C_T_GAMES_COST = "create table "
            + T_GAME_COST + " ( "
            + GC_GID + " integer primary key, "
            + GAME_COST + " integer not null, "
            + GC_UID + " integer not null"
            + " ); ";

    /************************************************************************************************
     * Games Meta Table
     ************************************************************************************************/

    private static final String
            T_GAME_META = "games_meta",
            GM_ID = "g_id",
            GMLASTPLAYED = "last_played",
            DAY1 = "day_1",
            SCORE1 = "score_1",
            DAY2 = "day_2",
            SCORE2 = "score_2",
            DAY3 = "day_3",
            SCORE3 = "score_3",
            DAY4 = "day_4",
            SCORE4 = "score_4",
            DAY5 = "day_5",
            SCORE5 = "score_5",
            DAY6 = "day_6",
            SCORE6 = "score_6",
            DAY7 = "day_7",
            SCORE7 = "score_7",
            DAY8 = "day_8",
            SCORE8 = "score_8",
            DAY9 = "day_9",
            SCORE9 = "score_9",
            DAY10 = "day_10",
            SCORE10 = "score_10",
            GM_UID = "uid";

    /**
     * Ten day/score pairs sit in fixed columns, day_1/score_1 to day_10/score_10, with days as
     * text and scores as integers. All of them are required, so every day string of a TMGamesMeta
     * must be set before insertGameMeta, or the insert returns -1.
     */
    private static final String
            C_T_GAMES_META = "create table "
            + T_GAME_META + " ( "
            + GM_ID + " integer primary key, "
            + GMLASTPLAYED + " text not null, "
            + DAY1 + " text not null, "
            + SCORE1 + " integer not null, "
            + DAY2 + " text not null, "
            + SCORE2 + " integer not null, "
            + DAY3 + " text not null, "
            + SCORE3 + " integer not null, "
            + DAY4 + " text not null, "
            + SCORE4 + " integer not null, "
            + DAY5 + " text not null, "
            + SCORE5 + " integer not null, "
            + DAY6 + " text not null, "
            + SCORE6 + " integer not null, "
            + DAY7 + " text not null, "
            + SCORE7 + " integer not null, "
            + DAY8 + " text not null, "
            + SCORE8 + " integer not null, "
            + DAY9 + " text not null, "
            + SCORE9 + " integer not null, "
            + DAY10 + " text not null, "
            + SCORE10 + " integer not null, "
            + GM_UID + " integer not null"
            + " ); ";


    /************************************************************************************************
     * Multi Oppo Details Table
     ************************************************************************************************/

    private static final String
            T_MOP_Details = "multi_opp_details",
            MOP_oId = "o_id",
            MOP_displayName = "display_name",
            MOP_nickName = "nick_name",
            MOP_country = "country",
            MOP_totalGames = "total_games",
            MOP_wins = "wins",
            MOP_lose = "lose",
            MOP_tie = "tie",
            MOP_totalWinnings = "total_winnings",
            MOP_uid = "u_id";
    /**
     * Opponent rows are keyed on o_id and tagged with the owning u_id; getMOPDetailsFull is the
     * one method here that returns several rows, gathering every opponent stored for one user.
     */
    private static final String
            C_T_MULTI_OPP_DETAIL = "create table "
            + T_MOP_Details + " ( "
            + MOP_oId + " integer primary key, "
            + MOP_displayName + " text not null, "
            + MOP_nickName + " text not null, "
            + MOP_country + " text not null, "
            + MOP_totalGames + " integer not null, "
            + MOP_wins + " integer not null, "
            + MOP_lose + " integer not null, "
            + MOP_tie + " integer not null, "
            + MOP_totalWinnings + " integer not null, "
            + MOP_uid + " integer not null"
            + " );";

    /**
     * A null CursorFactory means the default cursors are used. Building the helper does not open
     * the file; that happens on the first get*Database call inside any method below.
     */
    public TMDatabase(Context context) {
        super(context, DB_NAME, null, DB_Version);
    }

    /**
     * Creates the achievements, challenges, daily challenges, games and user tables;
     * the other tables are created by the create methods below
     *
     * @param db
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file has no schema yet, and runs it
        // inside its own transaction. The five statements run in order; an SQLiteException from
        // any of them skips the rest and is discarded, so onCreate still returns normally.
        try {
            db.execSQL(C_T_ACH);
            db.execSQL(C_T_CHL);
            db.execSQL(C_T_DC);
            db.execSQL(C_T_GAMES);
            db.execSQL(C_T_USER);


        } catch (SQLiteException e) {
        }
    }

    /**
     * No implementation right now
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Adds the 2048 score column to the daily activity table
     */
    public void insertG2048DA() {
        // This call is not wrapped in a try, so an SQLiteException reaches the caller. That
        // happens, for example, when g2048_score already exists because the table came from
        // C_T_DailyActivity. Call it only on a daily activity table that was built without that
        // column.
        getWritableDatabase().execSQL(A_T_DailyActivity_2048);
    }

    /**
     * None of the create statements uses "if not exists", so running one against an existing table
     * throws. Catching SQLiteException lets this and the other create* methods be called again
     * without checking first. The ivar table must exist before insertVar, getVar, updateVar or
     * deleteVar is used.
     */
    public void createVar() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(C_T_VAR);
        } catch (SQLiteException e) {
        }
    }

    /**
     * onCreate does not make free_coins, so this must have run before insertFreeCoinOption, getFC,
     * updateFC or deleteFC. A repeat call is absorbed by the catch.
     */
    public void createFC() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(C_T_FREE_COINS);
        } catch (SQLiteException e) {
        }
    }

    /**
     * Required before any opponent method is used, including getMOPDetailsFull, because
     * multi_opp_details is not among the tables made in onCreate.
     */
    public void createMultiOppDetail() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(C_T_MULTI_OPP_DETAIL);
        } catch (SQLiteException e) {
        }
    }

    /**
     * Creates training, which onCreate leaves out; insertTraining, getTraining, updateTraining and
     * deleteTraining all need it.
     */
    public void createTraining() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(C_T_TRAINING);
        } catch (SQLiteException e) {
        }
    }

    /**
     * Creates games_meta, needed by insertGameMeta, getGameMeta, updateGameMeta and
     * deleteGameMeta; a second call only hits the discarded exception.
     */
    public void createGameMeta() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(C_T_GAMES_META);
        } catch (SQLiteException e) {
        }
    }

    /**
     * Creates games_cost for the game cost methods. It is independent of the games table even
     * though both use g_id as their key.
     */
    public void createGameCost() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(C_T_GAMES_COST);
        } catch (SQLiteException e) {
        }
    }


    /**
     * Creates daily_activity with g2048_score already included, so insertG2048DA must not follow
     * on a table made here.
     */
    public void createDailyActivity() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL(C_T_DailyActivity);
        } catch (SQLiteException e) {
        }
    }


    /**
     * Inserts an achievement into database
     *
     * @param achievements Object of Achievements class
     */
    public long insertAchievements(Achievements achievements) {
        // Every column, the key included, is filled from the model, so the new row takes exactly
        // the caller's a_id rather than a generated one.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(AID, achievements.getA_id());
        values.put(ANAME, achievements.getAname());
        values.put(AURL, achievements.getImage_path());
        values.put(AREWARD, achievements.getReward());
        values.put(AUID, achievements.getUid());

        // db.insert returns the new row id, which equals a_id because a_id is the integer primary
        // key. It returns -1 when the insert fails, for example on a repeated a_id or a null
        // aname.
        long id = db.insert(T_ACH, null, values);

        return id;
    }

    /**
     * The returned row id equals c_id. The result is -1 if any user already holds that c_id,
     * because the key does not include uid.
     */
    public long insertCHL(Challenges challenges) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CID, challenges.getC_id());
        values.put(CNAME, challenges.getCname());
        values.put(CLEVELS, challenges.getLevels_done());
        values.put(CTIMES, challenges.getTimes_played());
        values.put(CUID, challenges.getUid());

        long id = db.insert(T_CHALLENGES, null, values);

        return id;
    }

    /**
     * The returned value equals g_id on success and is -1 if that g_id is already stored for any
     * user or a required column is null.
     */
    public long insertGame(TMGames games) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GID, games.getG_id());
        values.put(GNAME, games.getGname());
        values.put(GBEST, games.getBest_score());
        values.put(GLAST, games.getLast_score());
        values.put(GTIMES, games.getTimes_played());
        values.put(GUID, games.getUid());

        long id = db.insert(T_GAME, null, values);

        return id;
    }

    /**
     * The password may be null because its column allows it, while a null name makes insert return
     * -1; on success the result equals u_id.
     */
    public long insertUser(Users users) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UID, users.getU_id());
        values.put(UNAME, users.getUname());
        values.put(UCOINS, users.getCoins());
        values.put(UX, users.getXp());
        values.put(UPASS, users.getPassword());

        long id = db.insert(T_USER, null, values);

        return id;
    }

    /**
     * All twelve text columns are required, so every game, rules, completed and completion string
     * of the model must be non-null, or the insert returns -1.
     */
    public long insertDC(DailyChallenges challenges) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DID, challenges.getDc_id());
        values.put(DNAME, challenges.getDname());
        values.put(DG1, challenges.getGame_1());
        values.put(DGR1, challenges.getGame_1_rules());
        values.put(DGDONE1, challenges.getGame_1_completed());
        values.put(DG2, challenges.getGame_2());
        values.put(DGR2, challenges.getGame_2_rules());
        values.put(DGDONE2, challenges.getGame_2_completed());
        values.put(DG3, challenges.getGame_3());
        values.put(DGR3, challenges.getGame_3_rules());
        values.put(DGDONE3, challenges.getGame_3_completed());
        values.put(DCOMP, challenges.getCompleted_on());
        values.put(DREWARD, challenges.getReward());
        values.put(DUID, challenges.getUid());

        long id = db.insert(T_DC, null, values);

        return id;
    }

    /**
     * Writes g2048_score as well, so the table needs that column, whether from createDailyActivity
     * or insertG2048DA; if it is missing, the insert fails and returns -1.
     */
    public long insertDailyActivity(DailyActivity dailyActivity) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The field id holds the column name; the local long id declared further down is not yet
        // in scope, so these puts still use the column constant.
        values.put(id, dailyActivity.getId());
        values.put(date, dailyActivity.getDate());
        values.put(bt_score, dailyActivity.getBt_score());
        values.put(tf_score, dailyActivity.getTf_score());
        values.put(arrange_score, dailyActivity.getArrange_score());
        values.put(memory_score, dailyActivity.getMemory_score());
        values.put(match_score, dailyActivity.getMatch_score());
        values.put(addition_master_score, dailyActivity.getAddition_master_score());
        values.put(signs_score, dailyActivity.getSigns_score());
        values.put(survival_score, dailyActivity.getSurvival_score());
        values.put(question_score, dailyActivity.getQuestion_score());
        values.put(easy_score, dailyActivity.getEasy_score());
        values.put(normal_score, dailyActivity.getNormal_score());
        values.put(expert_score, dailyActivity.getExpert_score());
        values.put(mol_score, dailyActivity.getMol_score());
        values.put(sor_score, dailyActivity.getSor_score());
        values.put(ooo_score, dailyActivity.getOoo_score());
        values.put(series_score, dailyActivity.getSeries_score());
        values.put(percentages_score, dailyActivity.getPercentages_score());
        values.put(equal_score, dailyActivity.getEqual_score());
        values.put(spot_score, dailyActivity.getSpot_score());
        values.put(blanks_score, dailyActivity.getBlanks_score());
        values.put(no_of_questions, dailyActivity.getNo_of_questions());
        values.put(game_questions, dailyActivity.getGame_questions());
        values.put(practice_questions, dailyActivity.getPractice_questions());
        values.put(da_uid, dailyActivity.getUid());
        values.put(g2048_score, dailyActivity.getScore_2048());

        // From this line on, id means the new row id; the local shadows the column-name field for
        // the rest of the method only.
        long id = db.insert(T_DailyActivity, null, values);

        return id;
    }

    /**
     * Needs createFC to have run first; the result is fc_id on success or -1 on a repeated key or
     * a missing table.
     */
    public long insertFreeCoinOption(FreeCoins coins) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FCID, coins.getFc_id());
        values.put(FCNAME, coins.getFcname());
        values.put(FC_IS_DONE, coins.getIs_done());
        values.put(FCUID, coins.getUid());

        long id = db.insert(T_FREE_COINS, null, values);

        return id;
    }

    /**
     * Writes the key, name, cost, all ten levels and the owner; the result is -1 if training was
     * never created or t_id is already taken.
     */
    public long insertTraining(TMTraining training) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TID, training.getT_id());
        values.put(TNAME, training.getTname());
        values.put(TCOST, training.getCost());
        values.put(L1, training.getLevel1());
        values.put(L2, training.getLevel2());
        values.put(L3, training.getLevel3());
        values.put(L4, training.getLevel4());
        values.put(L5, training.getLevel5());
        values.put(L6, training.getLevel6());
        values.put(L7, training.getLevel7());
        values.put(L8, training.getLevel8());
        values.put(L9, training.getLevel9());
        values.put(L10, training.getLevel10());
        values.put(TUID, training.getUid());

        long id = db.insert(T_TRAINING, null, values);

        return id;
    }

    /**
     * V_id is the key, so the same v_id cannot be stored for two users. A second insert for it
     * returns -1, and updateVar must change the existing row instead.
     */
    public long insertVar(Var var) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VID, var.getV_id());
        values.put(VAL, var.getVal());
        values.put(VUID, var.getU_id());


        long id = db.insert(T_VAR, null, values);

        return id;
    }

    /**
     * Display name, nick name and country are required text, so a null in any of them makes the
     * result -1.
     */
    public long insertMOPDetails(MultiOppDetail multiOppDetail) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MOP_oId, multiOppDetail.getoId());
        values.put(MOP_displayName, multiOppDetail.getDisplayName());
        values.put(MOP_nickName, multiOppDetail.getNickName());
        values.put(MOP_country, multiOppDetail.getCountry());
        values.put(MOP_totalGames, multiOppDetail.getTotalGames());
        values.put(MOP_wins, multiOppDetail.getWins());
        values.put(MOP_lose, multiOppDetail.getLose());
        values.put(MOP_tie, multiOppDetail.getTie());
        values.put(MOP_totalWinnings, multiOppDetail.getTotalWinnings());
        values.put(MOP_uid, multiOppDetail.getUid());

        long id = db.insert(T_MOP_Details, null, values);

        return id;
    }

    /**
     * Twenty-three columns are written: the key, the last-played text, the ten day/score pairs and
     * the owner.
     */
    public long insertGameMeta(TMGamesMeta tmGamesMeta) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GM_ID, tmGamesMeta.getG_id());
        values.put(GMLASTPLAYED, tmGamesMeta.getLast_played());
        values.put(DAY1, tmGamesMeta.getDay_1());
        values.put(SCORE1, tmGamesMeta.getScore_1());
        values.put(DAY2, tmGamesMeta.getDay_2());
        values.put(SCORE2, tmGamesMeta.getScore_2());
        values.put(DAY3, tmGamesMeta.getDay_3());
        values.put(SCORE3, tmGamesMeta.getScore_3());
        values.put(DAY4, tmGamesMeta.getDay_4());
        values.put(SCORE4, tmGamesMeta.getScore_4());
        values.put(DAY5, tmGamesMeta.getDay_5());
        values.put(SCORE5, tmGamesMeta.getScore_5());
        values.put(DAY6, tmGamesMeta.getDay_6());
        values.put(SCORE6, tmGamesMeta.getScore_6());
        values.put(DAY7, tmGamesMeta.getDay_7());
        values.put(SCORE7, tmGamesMeta.getScore_7());
        values.put(DAY8, tmGamesMeta.getDay_8());
        values.put(SCORE8, tmGamesMeta.getScore_8());
        values.put(DAY9, tmGamesMeta.getDay_9());
        values.put(SCORE9, tmGamesMeta.getScore_9());
        values.put(DAY10, tmGamesMeta.getDay_10());
        values.put(SCORE10, tmGamesMeta.getScore_10());
        values.put(GM_UID, tmGamesMeta.getUid());

        long id = db.insert(T_GAME_META, null, values);

        return id;
    }

    /**
     * The cost row for a game has to be inserted once here before updateGamesCost can find a row
     * to change; until then that update returns 0.
     */
    public long insertGameCost(TMGamesCost tmGamesCost) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GC_GID, tmGamesCost.getG_id());
        values.put(GAME_COST, tmGamesCost.getCost());
        values.put(GC_UID, tmGamesCost.getUid());


        long id = db.insert(T_GAME_COST, null, values);

        return id;
    }

    /**
     * Fetches the user with the given id
     *
     * @return Users object read from the database
     */
    public Users getUser(int u_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // u_id is an int, so the text built here holds only digits and an optional minus sign. For
        // u_id 7 the query is SELECT * From user where u_id = 7.
        String selectQuery = "SELECT * From " + T_USER + " where " + UID
                + " = " + u_id;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            // The result of moveToFirst is not checked, so the caller must know the row exists.
            // With no match the cursor stays before the first row, and the column reads below then
            // throw.
            c.moveToFirst();
        }
        Users user = new Users();
        // Columns are found by name, not by position, so a change in the order of the table's
        // columns does not affect this read.
        user.setU_id(c.getInt(c.getColumnIndex(UID)));
        user.setUname(c.getString(c.getColumnIndex(UNAME)));
        user.setCoins(c.getInt(c.getColumnIndex(UCOINS)));
        user.setXp(c.getInt(c.getColumnIndex(UX)));
        user.setPassword(c.getString(c.getColumnIndex(UPASS)));

        // The Users object holds the values already read, so it stays usable after the cursor is
        // closed; the database stays open for later calls.
        c.close();

        return user;
    }

    /**
     * Matches a_id only, not the owner, because the key alone identifies the row. Like getUser, it
     * expects the row to exist.
     */
    public Achievements getAch(int a_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_ACH + " where " + AID
                + " = " + a_id;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        Achievements achievements = new Achievements();
        achievements.setA_id(c.getInt(c.getColumnIndex(AID)));
        achievements.setAname(c.getString(c.getColumnIndex(ANAME)));
        achievements.setImage_path(c.getString(c.getColumnIndex(AURL)));
        achievements.setReward(c.getInt(c.getColumnIndex(AREWARD)));
        achievements.setUid(c.getInt(c.getColumnIndex(AUID)));

        c.close();

        return achievements;
    }

    public Challenges getCHL(int c_id, int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // For c_id 3 and uid 1 this builds SELECT * From challenges where c_id = 3 AND uid = 1, so
        // a challenge stored under another user gives no row.
        String selectQuery = "SELECT * From " + T_CHALLENGES + " where " + CID
                + " = " + c_id + " AND " + CUID + " = " + uid;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        Challenges challenges = new Challenges();
        challenges.setC_id(c.getInt(c.getColumnIndex(CID)));
        challenges.setCname(c.getString(c.getColumnIndex(CNAME)));
        challenges.setLevels_done(c.getInt(c.getColumnIndex(CLEVELS)));
        challenges.setTimes_played(c.getInt(c.getColumnIndex(CTIMES)));
        challenges.setUid(c.getInt(c.getColumnIndex(CUID)));

        c.close();

        return challenges;
    }


    /**
     * Filters by both g_id and uid; since g_id alone is the key, at most one row can match.
     */
    public TMGames getGame(int g_id, int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_GAME + " where " + GID
                + " = " + g_id + " AND " + GUID + " = " + uid;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        TMGames tmGames = new TMGames();
        tmGames.setG_id(c.getInt(c.getColumnIndex(GID)));
        tmGames.setGname(c.getString(c.getColumnIndex(GNAME)));
        tmGames.setBest_score(c.getInt(c.getColumnIndex(GBEST)));
        tmGames.setLast_score(c.getInt(c.getColumnIndex(GLAST)));
        tmGames.setTimes_played(c.getInt(c.getColumnIndex(GTIMES)));
        tmGames.setUid(c.getInt(c.getColumnIndex(GUID)));

        c.close();

        return tmGames;
    }


    /**
     * Looks up by dc_id only and reads every text column with getString, the completed values
     * included.
     */
    public DailyChallenges getDC(int dc_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_DC + " where " + DID
                + " = " + dc_id;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        DailyChallenges dc = new DailyChallenges();
        dc.setDc_id(c.getInt(c.getColumnIndex(DID)));
        dc.setDname(c.getString(c.getColumnIndex(DNAME)));
        dc.setGame_1(c.getString(c.getColumnIndex(DG1)));
        dc.setGame_1_rules(c.getString(c.getColumnIndex(DGR1)));
        dc.setGame_1_completed(c.getString(c.getColumnIndex(DGDONE1)));
        dc.setGame_2(c.getString(c.getColumnIndex(DG2)));
        dc.setGame_2_rules(c.getString(c.getColumnIndex(DGR2)));
        dc.setGame_2_completed(c.getString(c.getColumnIndex(DGDONE2)));
        dc.setGame_3(c.getString(c.getColumnIndex(DG3)));
        dc.setGame_3_rules(c.getString(c.getColumnIndex(DGR3)));
        dc.setGame_3_completed(c.getString(c.getColumnIndex(DGDONE3)));
        dc.setCompleted_on(c.getString(c.getColumnIndex(DCOMP)));
        dc.setReward(c.getInt(c.getColumnIndex(DREWARD)));
        dc.setUid(c.getInt(c.getColumnIndex(DUID)));

        c.close();

        return dc;
    }

    public DailyActivity getDailyActivity(int id_, int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Here id is the column constant and id_ the wanted key. For id_ 5 and uid 2 the query
        // ends where id = 5 AND da_uid = 2.
        String selectQuery = "SELECT * From " + T_DailyActivity + " where " + id
                + " = " + id_ + " AND " + da_uid + " = " + uid;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null){
            c.moveToFirst();
        }

        DailyActivity dailyActivity = new DailyActivity();
        dailyActivity.setId(c.getInt(c.getColumnIndex(id)));
        dailyActivity.setDate(c.getString(c.getColumnIndex(date)));
        dailyActivity.setBt_score(c.getInt(c.getColumnIndex(bt_score)));
        dailyActivity.setTf_score(c.getInt(c.getColumnIndex(tf_score)));
        dailyActivity.setArrange_score(c.getInt(c.getColumnIndex(arrange_score)));
        dailyActivity.setMemory_score(c.getInt(c.getColumnIndex(memory_score)));
        dailyActivity.setMatch_score(c.getInt(c.getColumnIndex(match_score)));
        dailyActivity.setAddition_master_score(c.getInt(c.getColumnIndex(addition_master_score)));
        dailyActivity.setSigns_score(c.getInt(c.getColumnIndex(signs_score)));
        dailyActivity.setSurvival_score(c.getInt(c.getColumnIndex(survival_score)));
        dailyActivity.setQuestion_score(c.getInt(c.getColumnIndex(question_score)));
        dailyActivity.setEasy_score(c.getInt(c.getColumnIndex(easy_score)));
        dailyActivity.setNormal_score(c.getInt(c.getColumnIndex(normal_score)));
        dailyActivity.setExpert_score(c.getInt(c.getColumnIndex(expert_score)));
        dailyActivity.setMol_score(c.getInt(c.getColumnIndex(mol_score)));
        dailyActivity.setSor_score(c.getInt(c.getColumnIndex(sor_score)));
        dailyActivity.setOoo_score(c.getInt(c.getColumnIndex(ooo_score)));
        dailyActivity.setSeries_score(c.getInt(c.getColumnIndex(series_score)));
        dailyActivity.setPercentages_score(c.getInt(c.getColumnIndex(percentages_score)));
        dailyActivity.setEqual_score(c.getInt(c.getColumnIndex(equal_score)));
        dailyActivity.setSpot_score(c.getInt(c.getColumnIndex(spot_score)));
        dailyActivity.setBlanks_score(c.getInt(c.getColumnIndex(blanks_score)));
        dailyActivity.setNo_of_questions(c.getInt(c.getColumnIndex(no_of_questions)));
        dailyActivity.setGame_questions(c.getInt(c.getColumnIndex(game_questions)));
        dailyActivity.setPractice_questions(c.getInt(c.getColumnIndex(practice_questions)));
        dailyActivity.setUid(c.getInt(c.getColumnIndex(da_uid)));
        // g2048_score is looked up like the other columns, so the table must have it from
        // createDailyActivity or insertG2048DA; getColumnIndex returns -1 for a column that is not
        // there.
        dailyActivity.setScore_2048(c.getInt(c.getColumnIndex(g2048_score)));

        c.close();

        return dailyActivity;
    }

    /**
     * Matches the key and the owner, and expects exactly one free-coins row to exist for them.
     */
    public FreeCoins getFC(int fc_id, int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_FREE_COINS + " where " + FCID
                + " = " + fc_id + " AND " + FCUID + " = " + uid;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        FreeCoins freeCoins = new FreeCoins();
        freeCoins.setFc_id(c.getInt(c.getColumnIndex(FCID)));
        freeCoins.setFcname(c.getString(c.getColumnIndex(FCNAME)));
        freeCoins.setIs_done(c.getInt(c.getColumnIndex(FC_IS_DONE)));
        freeCoins.setUid(c.getInt(c.getColumnIndex(FCUID)));

        c.close();

        return freeCoins;
    }

    /**
     * Reads the cost and all ten level columns into the model by name; the row for t_id and uid
     * must already exist.
     */
    public TMTraining getTraining(int t_id, int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_TRAINING + " where " + TID
                + " = " + t_id + " AND " + TUID + " = " + uid;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        TMTraining training = new TMTraining();
        training.setT_id(c.getInt(c.getColumnIndex(TID)));
        training.setTname(c.getString(c.getColumnIndex(TNAME)));
        training.setCost(c.getInt(c.getColumnIndex(TCOST)));
        training.setLevel1(c.getInt(c.getColumnIndex(L1)));
        training.setLevel2(c.getInt(c.getColumnIndex(L2)));
        training.setLevel3(c.getInt(c.getColumnIndex(L3)));
        training.setLevel4(c.getInt(c.getColumnIndex(L4)));
        training.setLevel5(c.getInt(c.getColumnIndex(L5)));
        training.setLevel6(c.getInt(c.getColumnIndex(L6)));
        training.setLevel7(c.getInt(c.getColumnIndex(L7)));
        training.setLevel8(c.getInt(c.getColumnIndex(L8)));
        training.setLevel9(c.getInt(c.getColumnIndex(L9)));
        training.setLevel10(c.getInt(c.getColumnIndex(L10)));
        training.setUid(c.getInt(c.getColumnIndex(TUID)));

        c.close();

        return training;
    }

    /**
     * Rebuilds all ten day/score pairs from their named columns, reading days as strings and
     * scores as ints.
     */
    public TMGamesMeta getGameMeta(int g_id, int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_GAME_META + " where " + GM_ID
                + " = " + g_id + " AND " + GM_UID + " = " + uid;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        TMGamesMeta tmGamesMeta = new TMGamesMeta();
        tmGamesMeta.setG_id(c.getInt(c.getColumnIndex(GM_ID)));
        tmGamesMeta.setLast_played(c.getString(c.getColumnIndex(GMLASTPLAYED)));
        tmGamesMeta.setDay_1(c.getString(c.getColumnIndex(DAY1)));
        tmGamesMeta.setScore_1(c.getInt(c.getColumnIndex(SCORE1)));
        tmGamesMeta.setDay_2(c.getString(c.getColumnIndex(DAY2)));
        tmGamesMeta.setScore_2(c.getInt(c.getColumnIndex(SCORE2)));
        tmGamesMeta.setDay_3(c.getString(c.getColumnIndex(DAY3)));
        tmGamesMeta.setScore_3(c.getInt(c.getColumnIndex(SCORE3)));
        tmGamesMeta.setDay_4(c.getString(c.getColumnIndex(DAY4)));
        tmGamesMeta.setScore_4(c.getInt(c.getColumnIndex(SCORE4)));
        tmGamesMeta.setDay_5(c.getString(c.getColumnIndex(DAY5)));
        tmGamesMeta.setScore_5(c.getInt(c.getColumnIndex(SCORE5)));
        tmGamesMeta.setDay_6(c.getString(c.getColumnIndex(DAY6)));
        tmGamesMeta.setScore_6(c.getInt(c.getColumnIndex(SCORE6)));
        tmGamesMeta.setDay_7(c.getString(c.getColumnIndex(DAY7)));
        tmGamesMeta.setScore_7(c.getInt(c.getColumnIndex(SCORE7)));
        tmGamesMeta.setDay_8(c.getString(c.getColumnIndex(DAY8)));
        tmGamesMeta.setScore_8(c.getInt(c.getColumnIndex(SCORE8)));
        tmGamesMeta.setDay_9(c.getString(c.getColumnIndex(DAY9)));
        tmGamesMeta.setScore_9(c.getInt(c.getColumnIndex(SCORE9)));
        tmGamesMeta.setDay_10(c.getString(c.getColumnIndex(DAY10)));
        tmGamesMeta.setScore_10(c.getInt(c.getColumnIndex(SCORE10)));
        tmGamesMeta.setUid(c.getInt(c.getColumnIndex(GM_UID)));

        c.close();

        return tmGamesMeta;
    }

    /**
     * Looks up the cost row for one game and owner; the caller must have inserted it through
     * insertGameCost first.
     */
    public TMGamesCost getGameCost(int g_id, int uid) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_GAME_COST + " where " + GC_GID
                + " = " + g_id + " AND " + GC_UID + " = " + uid;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        TMGamesCost tmGamesCost = new TMGamesCost();
        tmGamesCost.setG_id(c.getInt(c.getColumnIndex(GC_GID)));
        tmGamesCost.setCost(c.getInt(c.getColumnIndex(GAME_COST)));
        tmGamesCost.setUid(c.getInt(c.getColumnIndex(GC_UID)));

        c.close();

        return tmGamesCost;
    }

    /**
     * Reads one stored integer for v_id and u_id; as with the other getters, a missing row is not
     * handled here.
     */
    public Var getVar(int v_id, int u_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_VAR + " where " + VID
                + " = " + v_id + " AND " + VUID + " = " + u_id;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        Var var = new Var();
        var.setV_id(c.getInt(c.getColumnIndex(VID)));
        var.setVal(c.getInt(c.getColumnIndex(VAL)));
        var.setU_id(c.getInt(c.getColumnIndex(VUID)));

        c.close();

        return var;
    }

    /**
     * Reads a single opponent for o_id and u_id; getMOPDetailsFull is the variant that returns
     * every opponent of a user.
     */
    public MultiOppDetail getMOPDetails(int o_id, int u_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_MOP_Details + " where " + MOP_oId
                + " = " + o_id + " AND " + MOP_uid + " = " + u_id;
        Cursor c = db.rawQuery(selectQuery , null);
        if (c != null){
            c.moveToFirst();
        }
        MultiOppDetail multiOppDetail = new MultiOppDetail();
        multiOppDetail.setoId(c.getInt(c.getColumnIndex(MOP_oId)));
        multiOppDetail.setDisplayName(c.getString(c.getColumnIndex(MOP_displayName)));
        multiOppDetail.setNickName(c.getString(c.getColumnIndex(MOP_nickName)));
        multiOppDetail.setCountry(c.getString(c.getColumnIndex(MOP_country)));
        multiOppDetail.setTotalGames(c.getInt(c.getColumnIndex(MOP_totalGames)));
        multiOppDetail.setWins(c.getInt(c.getColumnIndex(MOP_wins)));
        multiOppDetail.setLose(c.getInt(c.getColumnIndex(MOP_lose)));
        multiOppDetail.setTie(c.getInt(c.getColumnIndex(MOP_tie)));
        multiOppDetail.setTotalWinnings(c.getInt(c.getColumnIndex(MOP_totalWinnings)));
        multiOppDetail.setUid(c.getInt(c.getColumnIndex(MOP_uid)));

        c.close();

        return multiOppDetail;
    }

    /**
     * Matches on the user key only. UID is written again with the same value the where clause
     * uses, so the key itself never changes.
     */
    public int updateUsers(Users users){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UID, users.getU_id());
        values.put(UNAME, users.getUname());
        values.put(UCOINS, users.getCoins());
        values.put(UX, users.getXp());
        values.put(UPASS, users.getPassword());
        // update returns the number of rows changed: 1 when a row with this u_id exists and 0 when
        // none does, so 0 shows that insertUser was never called for it.
        return db.update(T_USER, values, UID + " = ?", new String[]{String.valueOf(users.getU_id())});

    }

    /**
     * Matches a_id only and rewrites every column, so fields left unset on the model overwrite the
     * stored values.
     */
    public int updateAch(Achievements achievements){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(AID, achievements.getA_id());
        values.put(ANAME, achievements.getAname());
        values.put(AURL, achievements.getImage_path());
        values.put(AREWARD, achievements.getReward());
        values.put(AUID, achievements.getUid());
        return db.update(T_ACH, values, AID + " = ?", new String[]{String.valueOf(achievements.getA_id())});

    }

    /**
     * Matches dc_id alone and rewrites all columns; it returns 0 if no daily challenge row has
     * that key.
     */
    public int updateDC(DailyChallenges dc){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DID, dc.getDc_id());
        values.put(DNAME, dc.getDname());
        values.put(DG1, dc.getGame_1());
        values.put(DGR1, dc.getGame_1_rules());
        values.put(DGDONE1, dc.getGame_1_completed());
        values.put(DG2, dc.getGame_2());
        values.put(DGR2, dc.getGame_2_rules());
        values.put(DGDONE2, dc.getGame_2_completed());
        values.put(DG3, dc.getGame_3());
        values.put(DGR3, dc.getGame_3_rules());
        values.put(DGDONE3, dc.getGame_3_completed());
        values.put(DCOMP, dc.getCompleted_on());
        values.put(DREWARD, dc.getReward());
        values.put(DUID, dc.getUid());
        return db.update(T_DC, values, DID + " = ?", new String[]{String.valueOf(dc.getDc_id())});

    }

    /**
     * Rewrites every column, g2048_score included, so the table must have that column or the
     * update fails.
     */
    public int updateDailyActivity(DailyActivity dailyActivity){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(id, dailyActivity.getId());
        values.put(date, dailyActivity.getDate());
        values.put(bt_score, dailyActivity.getBt_score());
        values.put(tf_score, dailyActivity.getTf_score());
        values.put(arrange_score, dailyActivity.getArrange_score());
        values.put(memory_score, dailyActivity.getMemory_score());
        values.put(match_score, dailyActivity.getMatch_score());
        values.put(addition_master_score, dailyActivity.getAddition_master_score());
        values.put(signs_score, dailyActivity.getSigns_score());
        values.put(survival_score, dailyActivity.getSurvival_score());
        values.put(question_score, dailyActivity.getQuestion_score());
        values.put(easy_score, dailyActivity.getEasy_score());
        values.put(normal_score, dailyActivity.getNormal_score());
        values.put(expert_score, dailyActivity.getExpert_score());
        values.put(mol_score, dailyActivity.getMol_score());
        values.put(sor_score, dailyActivity.getSor_score());
        values.put(ooo_score, dailyActivity.getOoo_score());
        values.put(series_score, dailyActivity.getSeries_score());
        values.put(percentages_score, dailyActivity.getPercentages_score());
        values.put(equal_score, dailyActivity.getEqual_score());
        values.put(spot_score, dailyActivity.getSpot_score());
        values.put(blanks_score, dailyActivity.getBlanks_score());
        values.put(no_of_questions, dailyActivity.getNo_of_questions());
        values.put(game_questions, dailyActivity.getGame_questions());
        values.put(practice_questions, dailyActivity.getPractice_questions());
        values.put(da_uid, dailyActivity.getUid());
        values.put(g2048_score, dailyActivity.getScore_2048());

        // Matches both the key and the owner. With getId 5 and getUid 2 the arguments are "5" and
        // "2"; SQLite applies numeric affinity to these text values when comparing them with the
        // integer columns, so they match.
        return db.update(T_DailyActivity, values, id + " = ? AND " + da_uid + " = ?",
                new String[]{String.valueOf(dailyActivity.getId()), String.valueOf(dailyActivity.getUid())});

    }

    /**
     * Rewrites the game's scores and play count. For g_id 4 and uid 1 the arguments are "4" and
     * "1", and the result is 1 or 0.
     */
    public int updateGames(TMGames games){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GID, games.getG_id());
        values.put(GNAME, games.getGname());
        values.put(GBEST, games.getBest_score());
        values.put(GLAST, games.getLast_score());
        values.put(GTIMES, games.getTimes_played());
        values.put(GUID, games.getUid());

        return db.update(T_GAME, values, GID + " = ? AND " + GUID + " = ?",
                new String[]{String.valueOf(games.getG_id()), String.valueOf(games.getUid())});

    }

    /**
     * Changes the cost of one game for one owner; the return value counts the rows changed.
     */
    public int updateGamesCost(TMGamesCost tmGamesCost){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GC_GID, tmGamesCost.getG_id());
        values.put(GAME_COST, tmGamesCost.getCost());
        values.put(GC_UID, tmGamesCost.getUid());

        return db.update(T_GAME_COST, values, GC_GID + " = ? AND " + GC_UID + " = ?",
                new String[]{String.valueOf(tmGamesCost.getG_id()), String.valueOf(tmGamesCost.getUid())});

    }

    /**
     * Replaces all ten day/score pairs at once, so the model has to carry the full history and not
     * only the newest day.
     */
    public int updateGamesMeta(TMGamesMeta tmGamesMeta){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GM_ID, tmGamesMeta.getG_id());
        values.put(GMLASTPLAYED, tmGamesMeta.getLast_played());
        values.put(DAY1, tmGamesMeta.getDay_1());
        values.put(SCORE1, tmGamesMeta.getScore_1());
        values.put(DAY2, tmGamesMeta.getDay_2());
        values.put(SCORE2, tmGamesMeta.getScore_2());
        values.put(DAY3, tmGamesMeta.getDay_3());
        values.put(SCORE3, tmGamesMeta.getScore_3());
        values.put(DAY4, tmGamesMeta.getDay_4());
        values.put(SCORE4, tmGamesMeta.getScore_4());
        values.put(DAY5, tmGamesMeta.getDay_5());
        values.put(SCORE5, tmGamesMeta.getScore_5());
        values.put(DAY6, tmGamesMeta.getDay_6());
        values.put(SCORE6, tmGamesMeta.getScore_6());
        values.put(DAY7, tmGamesMeta.getDay_7());
        values.put(SCORE7, tmGamesMeta.getScore_7());
        values.put(DAY8, tmGamesMeta.getDay_8());
        values.put(SCORE8, tmGamesMeta.getScore_8());
        values.put(DAY9, tmGamesMeta.getDay_9());
        values.put(SCORE9, tmGamesMeta.getScore_9());
        values.put(DAY10, tmGamesMeta.getDay_10());
        values.put(SCORE10, tmGamesMeta.getScore_10());
        values.put(GM_UID, tmGamesMeta.getUid());

        return db.update(T_GAME_META, values, GM_ID + " = ? AND " + GM_UID + " = ?",
                new String[]{String.valueOf(tmGamesMeta.getG_id()), String.valueOf(tmGamesMeta.getUid())});

    }

    /**
     * Matches c_id and uid together; a 0 result means no row for this challenge and owner.
     */
    public int updateCHL(Challenges challenges){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CID, challenges.getC_id());
        values.put(CNAME, challenges.getCname());
        values.put(CLEVELS, challenges.getLevels_done());
        values.put(CTIMES, challenges.getTimes_played());
        values.put(CUID, challenges.getUid());

        return db.update(T_CHALLENGES, values, CID + " = ? AND " + CUID + " = ?",
                new String[]{String.valueOf(challenges.getC_id()), String.valueOf(challenges.getUid())});

    }

    /**
     * Overwrites the cost and all ten levels of one training row for its owner.
     */
    public int updateTraining(TMTraining training){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TID, training.getT_id());
        values.put(TNAME, training.getTname());
        values.put(TCOST, training.getCost());
        values.put(L1, training.getLevel1());
        values.put(L2, training.getLevel2());
        values.put(L3, training.getLevel3());
        values.put(L4, training.getLevel4());
        values.put(L5, training.getLevel5());
        values.put(L6, training.getLevel6());
        values.put(L7, training.getLevel7());
        values.put(L8, training.getLevel8());
        values.put(L9, training.getLevel9());
        values.put(L10, training.getLevel10());
        values.put(TUID, training.getUid());

        return db.update(T_TRAINING, values, TID + " = ? AND " + TUID + " = ?",
                new String[]{String.valueOf(training.getT_id()), String.valueOf(training.getUid())});

    }

    /**
     * Writes is_done and the name back for the key and owner; the table comes only from createFC.
     */
    public int updateFC(FreeCoins freeCoins){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FCID, freeCoins.getFc_id());
        values.put(FCNAME, freeCoins.getFcname());
        values.put(FC_IS_DONE, freeCoins.getIs_done());
        values.put(FCUID, freeCoins.getUid());

        return db.update(T_FREE_COINS, values, FCID + " = ? AND " + FCUID + " = ?",
                new String[]{String.valueOf(freeCoins.getFc_id()), String.valueOf(freeCoins.getUid())});

    }

    /**
     * Changes val for one v_id and u_id. The return value tells whether a row existed, so 0 means
     * insertVar is still needed.
     */
    public int updateVar(Var var){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VID, var.getV_id());
        values.put(VAL, var.getVal());
        values.put(VUID, var.getU_id());

        return db.update(T_VAR, values, VID + " = ? AND " + VUID + " = ?",
                new String[]{String.valueOf(var.getV_id()), String.valueOf(var.getU_id())});

    }

    /**
     * Rewrites every opponent column for o_id and the owner; the key and owner are written back
     * unchanged.
     */
    public int updateMultiOppDetail(MultiOppDetail multiOppDetail){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MOP_oId, multiOppDetail.getoId());
        values.put(MOP_displayName, multiOppDetail.getDisplayName());
        values.put(MOP_nickName, multiOppDetail.getNickName());
        values.put(MOP_country, multiOppDetail.getCountry());
        values.put(MOP_totalGames, multiOppDetail.getTotalGames());
        values.put(MOP_wins, multiOppDetail.getWins());
        values.put(MOP_lose, multiOppDetail.getLose());
        values.put(MOP_tie, multiOppDetail.getTie());
        values.put(MOP_totalWinnings, multiOppDetail.getTotalWinnings());
        values.put(MOP_uid, multiOppDetail.getUid());

        return db.update(T_MOP_Details, values, MOP_oId + " = ? AND " + MOP_uid + " = ?",
                new String[]{String.valueOf(multiOppDetail.getoId()), String.valueOf(multiOppDetail.getUid())});

    }

    /**
     * Unlike the other getters, this one can return any number of rows, and it returns an empty
     * list rather than failing when the user has no opponents.
     */
    public ArrayList<MultiOppDetail> getMOPDetailsFull(int u_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * From " + T_MOP_Details + " where " + MOP_uid
                + " = " + u_id ;
        Cursor c = db.rawQuery(selectQuery , null);
        ArrayList<MultiOppDetail> multiOppDetailArrayList = new ArrayList<>();
        // moveToFirst in the condition both places the cursor on the first row and detects an
        // empty result; with no rows the block is skipped.
        if (c != null && c.moveToFirst()){
            c.moveToFirst();
            MultiOppDetail multiOppDetail = new MultiOppDetail();
            multiOppDetail.setoId(c.getInt(c.getColumnIndex(MOP_oId)));
            multiOppDetail.setDisplayName(c.getString(c.getColumnIndex(MOP_displayName)));
            multiOppDetail.setNickName(c.getString(c.getColumnIndex(MOP_nickName)));
            multiOppDetail.setCountry(c.getString(c.getColumnIndex(MOP_country)));
            multiOppDetail.setTotalGames(c.getInt(c.getColumnIndex(MOP_totalGames)));
            multiOppDetail.setWins(c.getInt(c.getColumnIndex(MOP_wins)));
            multiOppDetail.setLose(c.getInt(c.getColumnIndex(MOP_lose)));
            multiOppDetail.setTie(c.getInt(c.getColumnIndex(MOP_tie)));
            multiOppDetail.setTotalWinnings(c.getInt(c.getColumnIndex(MOP_totalWinnings)));
            multiOppDetail.setUid(c.getInt(c.getColumnIndex(MOP_uid)));

            multiOppDetailArrayList.add(multiOppDetail);

            // moveToNext returns false after the last row, so each remaining row adds one entry.
            // Three rows give three objects in cursor order, which is SQLite's own order because
            // the query has no ORDER BY.
            while (c.moveToNext())
            {
                multiOppDetail = new MultiOppDetail();
                multiOppDetail.setoId(c.getInt(c.getColumnIndex(MOP_oId)));
                multiOppDetail.setDisplayName(c.getString(c.getColumnIndex(MOP_displayName)));
                multiOppDetail.setNickName(c.getString(c.getColumnIndex(MOP_nickName)));
                multiOppDetail.setCountry(c.getString(c.getColumnIndex(MOP_country)));
                multiOppDetail.setTotalGames(c.getInt(c.getColumnIndex(MOP_totalGames)));
                multiOppDetail.setWins(c.getInt(c.getColumnIndex(MOP_wins)));
                multiOppDetail.setLose(c.getInt(c.getColumnIndex(MOP_lose)));
                multiOppDetail.setTie(c.getInt(c.getColumnIndex(MOP_tie)));
                multiOppDetail.setTotalWinnings(c.getInt(c.getColumnIndex(MOP_totalWinnings)));
                multiOppDetail.setUid(c.getInt(c.getColumnIndex(MOP_uid)));

                multiOppDetailArrayList.add(multiOppDetail);
            }

        }

        // Reached both after the loop and when no row matched, so the cursor is closed in either
        // case.
        c.close();

        return multiOppDetailArrayList;
    }


    public void closeDB() {
        // getReadableDatabase returns the helper's shared database, opening it if needed, so this
        // closes the same instance every other method uses; the next get*Database call opens it
        // again.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }


    /**
     * Removes by key alone; since u_id is the primary key, at most one row goes. No foreign keys
     * are declared, so rows in other tables that carry this user id stay.
     */
    public void deleteUser(int u_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_USER, UID +
                        " = ?",
                new String[] { String.valueOf(u_id) });
    }

    /**
     * Deletes the achievement with this a_id whichever user owns it; a missing key simply deletes
     * nothing.
     */
    public void deleteAch(int a_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_ACH, AID +
                        " = ?",
                new String[] { String.valueOf(a_id) });
    }

    /**
     * Removes one challenge by c_id regardless of its uid, unlike getCHL and updateCHL, which also
     * match the owner.
     */
    public void deleteCHL(int c_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_CHALLENGES, CID +
                        " = ?",
                new String[] { String.valueOf(c_id) });
    }

    /**
     * Deletes by t_id only and needs the training table to exist; the number of rows removed is
     * not returned.
     */
    public void deleteTraining(int t_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_TRAINING, TID +
                        " = ?",
                new String[] { String.valueOf(t_id) });
    }

    /**
     * Takes id_ because id names the column. It deletes by key only, unlike updateDailyActivity,
     * which also matches the user.
     */
    public void deleteDailyActivity(int id_) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_DailyActivity, id +
                        " = ?",
                new String[]{String.valueOf(id_)});
    }

    /**
     * Removes the games row only; rows with the same g_id in games_meta and games_cost are removed
     * separately by deleteGameMeta and deleteGameCost.
     */
    public void deleteGame(int g_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_GAME, GID +
                        " = ?",
                new String[] { String.valueOf(g_id) });
    }

    /**
     * Removes the whole ten-day history row for g_id, for whichever user holds it.
     */
    public void deleteGameMeta(int g_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_GAME_META, GM_ID +
                        " = ?",
                new String[] { String.valueOf(g_id) });
    }

    /**
     * Deletes the cost row for g_id; the games row with that g_id is left in place.
     */
    public void deleteGameCost(int g_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_GAME_COST, GC_GID +
                        " = ?",
                new String[] { String.valueOf(g_id) });
    }


    /**
     * Deletes the stored value for v_id, for any owner, since V_id alone is the key.
     */
    public void deleteVar(int v_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_VAR, VID +
                        " = ?",
                new String[] { String.valueOf(v_id) });
    }

    /**
     * Removes one daily challenge by dc_id, with all three of its game slots, in one row.
     */
    public void deleteDC(int dc_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_DC, DID +
                        " = ?",
                new String[] { String.valueOf(dc_id) });
    }

    /**
     * Deletes the free-coins row with this fc_id; nothing is checked about is_done first.
     */
    public void deleteFC(int fc_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_FREE_COINS, FCID +
                        " = ?",
                new String[] { String.valueOf(fc_id) });
    }

    /**
     * Removes one opponent by o_id, so it no longer appears in getMOPDetailsFull for its owner.
     */
    public void deleteMultiOppDetail(int o_id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(T_MOP_Details, MOP_oId +
                        " = ?",
                new String[] { String.valueOf(o_id) });
    }

}
