/*
 * Exposes the games table of a private SQLite database to other components through a
 * ContentProvider addressed by Uri. uri_matcher sorts each incoming Uri into either the whole
 * table or one row by numeric id. delete, insert, query and update each branch on that code, run
 * against the single TMDatabase helper, then notify observers of the Uri. onCreate must run before
 * any other call, since it builds the helper the other methods read. The nested helper creates
 * five tables, but these four operations touch only games.
 */
package com.calsarex.trickymaths.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

public class TMProvider extends ContentProvider {

	/**
	 * Set once in onCreate and shared by every operation. Each call fetches a database from it
	 * rather than keeping one open in a field.
	 */
	private TMDatabase database;
	private static final String AUTHORITY = "com.example.trickymaths.database";
	private static final String BASE_PATH = "trickymaths";
	/**
	 * Base Uri for the whole table. A row Uri is this plus "/" and a numeric id, which is the form
	 * insert returns.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + BASE_PATH);

	/**
	 * Match codes returned by uri_matcher. Their values only need to differ from each other and
	 * from UriMatcher.NO_MATCH.
	 */
	private static final int TM = 50;
	private static final int TM_ID = 55;

	private static final UriMatcher uri_matcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		uri_matcher.addURI(AUTHORITY, BASE_PATH, TM);
		// "#" matches only a segment of digits, so under TM_ID the last path segment is numeric
		// before it is pasted into the SQL below.
		uri_matcher.addURI(AUTHORITY, BASE_PATH + "/#", TM_ID);
	}

	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE;
	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/trickymaths";

	/**
	 * Deletes from games and returns the count SQLite reports. With the table Uri and a null
	 * selection, SQLiteDatabase.delete removes every row. With a row Uri the id test is always
	 * applied and any caller selection is ANDed after it, so a row Uri cannot reach other rows.
	 * For example, ".../trickymaths/4" with selection "best_score<10" gives "g_id=4 AND
	 * best_score<10".
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int uriType = uri_matcher.match(uri);
		SQLiteDatabase sqldatabase = database.getWritableDatabase();
		int rowsDeleted = 0;
		switch (uriType) {
		case TM:
			rowsDeleted = sqldatabase.delete(TMDatabase.T_GAME, selection,
					selectionArgs);
			break;
		case TM_ID:
			String id = uri.getLastPathSegment();
			// With no caller selection, the where clause has no placeholders, so selectionArgs are
			// dropped and null is passed.
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqldatabase.delete(TMDatabase.T_GAME,
						TMDatabase.GID + "=" + id, null);
			} else {
				rowsDeleted = sqldatabase.delete(TMDatabase.T_GAME,
						TMDatabase.GID + "=" + id + " AND " + selection,
						selectionArgs);
			}
			break;
		default:
			throw new IllegalArgumentException("Unkown Uri:" + uri);
		}
		// Observers of this Uri are told even when no row was deleted. The notice comes after the
		// write, so a re-query sees the new state.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;
	}

	/**
	 * Returns null for every Uri; the CONTENT_TYPE constants above are not consulted here.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Only the table Uri is accepted and a row Uri throws, because the new row's id comes from
	 * SQLite, not from the caller.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = uri_matcher.match(uri);
		SQLiteDatabase db = database.getWritableDatabase();
		long id = 0;
		switch (uriType) {
		case TM:
			// g_id is an integer primary key, so SQLite assigns it when values leave it out, and
			// insert returns that id. SQLiteDatabase.insert returns -1 on failure, and that value
			// would then end the returned Uri.
			id = db.insert(TMDatabase.T_GAME, null, values);
			break;
		default:
			throw new IllegalArgumentException("Unkown Uri: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		// The result is CONTENT_URI with "/<id>" appended. For example, a new row 7 gives
		// CONTENT_URI + "/7".
		return Uri.parse(CONTENT_URI+"/"+id);
	}

	/**
	 * Builds the helper only; SQLiteOpenHelper does not open or create the database file until the
	 * first getWritableDatabase call.
	 */
	@Override
	public boolean onCreate() {
		Context context = getContext();
		database = new TMDatabase(context);
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder querybuilder = new SQLiteQueryBuilder();
		// Runs before the Uri is matched, so an unknown column throws even for an unknown Uri.
		checkColumns(projection);
		querybuilder.setTables(TMDatabase.T_GAME);
		int uriType=uri_matcher.match(uri);
		switch(uriType){
		case TM_ID:
			// SQLiteQueryBuilder joins this id test to the caller's selection with AND, the same
			// rule delete and update build by hand.
			querybuilder.appendWhere(TMDatabase.GID+"="+uri.getLastPathSegment());
			break;
		case TM:
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: "+uri);
		}
		SQLiteDatabase db= database.getWritableDatabase();
		Cursor cursor= querybuilder.query(db,projection,selection,selectionArgs,null,null,sortOrder);
		// Registers the cursor on this Uri, so the notifyChange calls in delete, insert and update
		// mark it as changed.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * Follows the same Uri rules as delete. The table Uri with a null selection updates every row.
	 * A row Uri always restricts to g_id and ANDs any selection. Returns the number of rows SQLite
	 * reports changed.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int uriType=uri_matcher.match(uri);
		SQLiteDatabase db= database.getWritableDatabase();
		int row=0;
		switch(uriType){
		case TM: 
			row=db.update(TMDatabase.T_GAME, values, selection, selectionArgs);
			break;
		case TM_ID:
			String id_ = uri.getLastPathSegment();
			if(TextUtils.isEmpty(selection)){
				row=db.update(TMDatabase.T_GAME, values, TMDatabase.GID+"="+id_, null);
			}else{
				row=db.update(TMDatabase.T_GAME, values, TMDatabase.GID+"="+id_+" AND "+selection, selectionArgs);
			}
			break;
		default: throw new IllegalArgumentException("Unknown uri:"+uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return row;
	}
	
	/**
	 * Throws IllegalArgumentException when the projection names a column outside the games table.
	 * A null projection passes and means all columns, and duplicate names collapse in the HashSet.
	 * Example: {"gname","xp"} fails, because xp is a column of the user table.
	 */
	private void checkColumns(String[] projection) {
		// Must list the same columns as C_T_GAMES; a column added there but not here can never be
		// projected.
		String[] available = { TMDatabase.GID,
				TMDatabase.GNAME,TMDatabase.GBEST, TMDatabase.GLAST, TMDatabase.GTIMES,
				TMDatabase.GREMARKS,
				TMDatabase.GA1,TMDatabase.GA2,TMDatabase.GA3,
				TMDatabase.GUID};
		if (projection != null) {
			HashSet<String> requestedColumns = new HashSet<String>(
					Arrays.asList(projection));
			HashSet<String> availableColumns = new HashSet<String>(
					Arrays.asList(available));
			if (!availableColumns.containsAll(requestedColumns)) {
				throw new IllegalArgumentException(
						"Unkown coloumns in projection");
			}

		}
	}

	/**
	 * Private helper that owns the schema: column-name constants for five tables and the CREATE
	 * statements built from them. SQLiteOpenHelper calls onCreate only when the database file does
	 * not exist yet. So while DB_Version stays 1, changes to these strings reach only fresh
	 * installs.
	 */
	private static class TMDatabase extends SQLiteOpenHelper {

		public static final String DB_NAME = "TrickyMaths_DB";
		private static final int DB_Version = 1;
		//DEBUG Variable
		private static final String DEBUG_TAG = "Tricky_Maths_DB";


		// Table games (game ID, game name, best score, last score, times played)
		public static final String T_GAME = "games";
		/**
		 * Key of games; the id from a row Uri is compared against this column.
		 */
		public static final String GID = "g_id";
		public static final String GNAME = "gname";
		public static final String GBEST = "best_score";
		public static final String GLAST = "last_score";
		public static final String GTIMES = "times_played";
		public static final String GA1 = "a1";
		public static final String GA2 = "a2";
		public static final String GA3 = "a3";
		public static final String GREMARKS = "remarks";
		/**
		 * Several tables use the same column name "uid" (GUID, AUID, DUID, CUID), while the user
		 * table's own key is u_id.
		 */
		public static final String GUID = "uid";

		// Table achievements (achievements ID, achievements name, image path,
		// reward)
		public static final String T_ACH = "achievements";
		public static final String AID = "a_id";
		public static final String ANAME = "aname";
		public static final String AURL = "image_path";
		public static final String AREWARD = "reward";
		public static final String AUID = "uid";

		// Table daily_challenges (challenge ID, challenges name, game 1, game1rules, game2,
		//game2rules, game 3, game3rules, completed on, reward, uid)
		public static final String T_DC = "daily_challenges";
		public static final String DID = "dc_id";
		public static final String DNAME = "dname";
		public static final String DG1 = "game_1";
		public static final String DGDONE1 = "game_1_completed";
		public static final String DGR1 = "game_1_rules";
		public static final String DG2 = "game_2";
		public static final String DGDONE2 = "game_2_completed";
		public static final String DGR2 = "game_2_rules";
		public static final String DG3 = "game_3";
		public static final String DGDONE3 = "game_3_completed";
		public static final String DGR3 = "game_3_rules";
		public static final String DCOMP = "completed_on";
		public static final String DREWARD = "reward";
		public static final String DUID = "uid";

		public static final String T_CHALLENGES = "challenges";
		public static final String CID = "c_id";
		public static final String CNAME = "cname";
		public static final String CUID = "uid";
		public static final String CLEVELS = "levels_done";

		// Table for user details
		public static final String T_USER = "user";
		public static final String UID = "u_id";
		public static final String UNAME = "uname";
		public static final String UX = "xp";
		public static final String UCOINS = "coins";
		public static final String UPASS = "password";

		/**
		 * Every games column except a1, a2, a3 and remarks is NOT NULL. An insert that omits
		 * gname, best_score, last_score, times_played or uid therefore fails.
		 */
		private static final String C_T_GAMES = "create table " + T_GAME + " ( "
				+ GID + " integer primary key, " +
				GNAME + " text not null, " +
				GBEST + " integer not null, " +
				GLAST + " integer not null, " +
				GTIMES + " integer not null, " +
				GA1 + " text, " +
				GA2 + " text, " +
				GA3 + " text, " +
				GREMARKS + " text, " +
				GUID  + " integer not null " + 
						"); ";
		private static final String C_T_ACH = "create table " + T_ACH + " ( "
				+ AID + " integer primary key, " +
				ANAME + " text not null, " +
				AURL + " text, " +
				AREWARD + " integer not null, " +
				AUID+ " integer not null " + 
						"); ";
		private static final String C_T_DC = "create table " + T_DC + " ( "
				+ DID + " integer primary key, " + DNAME + " text not null, "
				+ DG1 + " text not null, " + DGR1 + " text not null, "
				+ DGDONE1 + " text not null, " + DG2 + " text not null, "
				+ DGR2 + " text not null, " + DGDONE2 + " text not null, "
				+ DG3 + " text not null, " + DGR3 + " text not null, "
				+ DGDONE3 + " text not null, " + DCOMP + " text not null, "
				+ DREWARD + " integer not null, " + DUID + " integer not null "
				+ "); ";

		private static final String C_T_CHL = "create table " + T_CHALLENGES
				+ " ( " + CID + " integer primary key, " + CNAME
				+ " text not null, " + CLEVELS + " integer not null, " + CUID
				+ " integer not null " + "); ";

		private static final String C_T_USER = "create table " + T_USER + " ( "
				+ UID + " integer primary key, " + UNAME + " text not null, "
				+ UCOINS + " integer not null, " + UX + " integer not null, "
				+ UPASS + " text );";

		public TMDatabase(Context context) {
			super(context, DB_NAME, null, DB_Version);
		}

		/**
		 * Runs the five CREATE statements in one pass. None of them references another table, so
		 * their order has no effect.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(C_T_ACH);
			db.execSQL(C_T_CHL);
			db.execSQL(C_T_DC);
			db.execSQL(C_T_GAMES);
			db.execSQL(C_T_USER);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

}
