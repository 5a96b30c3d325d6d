/*
 * Static helpers for an Android app that store settings and counters in SharedPreferences, open
 * other screens and outside apps through intents, and share text or screenshots. Each stored value
 * gets its own private preferences file, named with the same string as its key; the getters supply
 * a default when nothing has been saved. Three setters are toggles: they read the current value
 * through their getter and write back its inverse. Score sharing runs getScreenShot, then store,
 * then shareImage, and rating runs rateApp, then showRateBox, then rateAPP, which finally sets the
 * rated flag.
 */
package com.calsarex.trickymaths;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Every method is static and takes its Context or views as arguments, so the methods can be called
 * without an instance.
 */
public class MenuFunctions {
	boolean fileCreated = false;
	/**
	 * Key and file names for stored values; the getters and setters below write the same strings
	 * inline rather than referring to these constants, so editing a constant here does not move
	 * the stored key.
	 */
	public static final String TM_shared = "TM_User_ACTIVITY_Shared_App";
	public static final String TM_rated = "TM_User_ACTIVITY_Rate_app";
	public static final String DA_ID ="TM_DAILY_ACTIVITY_ID";
	public static final String LB_Updated = "TM_Leaderboard_update";	
	public static final String DA_Increment = "TM_DAILY_ACTIVITY_100_question_increment";
	public static final String DA_Increment_number ="TM_DAILY_ACTIVITY_100_question_increment_number";
	public static final String SHOW_QUOTES = "TM_User_ACTIVITY_SHOW_QUOTES";
	public static final String Game_AD_COUNTER = "com.example.trickymaths.GAME_AD_COUNTER";
	public static final String LastCollected = "com.example.trickymaths.Last_Collected";
	public static final String TM_NICK_NAME = "com.example.trickymaths.NICK_NAME";
	public static final String TM_Lang_Code = "com.example.trickymaths.LANG_CODE";
	public static final String Multi_Prefs_time = "com.example.trickymaths.MULTI.PREFS_TIME";
	public static final String TM_QUOTE = "com.example.trickymaths.QUOTES.TM";
	/**
	 * Intent extra key under which showFB, showLesson and showTables pass the lesson or table name
	 * to the activity they start.
	 */
	public static final String Lesson_name = "com.example.trickymaths.MESSAGE";
	/**
	 * Intent extra key under which startPractice passes the numeric practice id to
	 * PracticeActivity.
	 */
	public static final String Lesson_ID = "com.example.trickymaths.MESSAGE";
	
	/**
	 * Same string as the preferences file and key used by getAdsTime and setAdsTime.
	 */
	public static final String ad_time = "TM_Rewarded_time";
	private static final String TM_ADS_PA_OR_NPA = "com.example.trickymaths._ADS_PA_OR_NPA_EU";
	public static final String Try_Sign_IN_SILENT = "com.example.trickymaths.SIGN_IN_SILENT";
	
	
	/**
	 * Turns ActivityNotFoundException into a false result so callers can try a fallback URI or
	 * show a toast; other exceptions still reach the caller.
	 */
	private static boolean MyStartActivity(Intent aIntent, Context context){
		try
		{
			context.startActivity(aIntent);
			return true;
		}
		catch (ActivityNotFoundException e){
			return false;
		}
	}
	
	
	/**
	 * Returns the saved language code only when the loaded lang_name resource does not match that
	 * code, so an empty result means the resources already agree or the code is not one of the
	 * seven listed. For example, a saved "de" with lang_name still resolving to "English" returns
	 * "de", while a saved "fr" always returns "". Because && binds tighter than ||, each code and
	 * name pair is tested as its own unit.
	 */
	public static String checkLang(Context context) {
		String part1 = context.getString(R.string.lang_name);
		// Defaults to "en" when no code has been saved.
		String part2 = getLangCode(context);
		if( part2.equals("en") && !part1.equals("English") || part2.equals("hi") && !part1.equals("Hindi (हिंदी)") || part2.equals("de") && !part1.equals("German (Deutsche)") || part2.equals("it") && !part1.equals("Italian (italiano)") || part2.equals("es") && !part1.equals("Spanish (Español)") || part2.equals("ko") && !part1.equals("Korean (한국어)") || part2.equals("vi") && !part1.equals("Vietnamese (Tiếng Việt)")  ) {
			return part2;
		}
		return "";
	}


	/**
	 * Tries the store app's market scheme first and falls back to the web page of the same
	 * listing; the toast appears only when both launches find no handler.
	 */
	public static void downloadcrowdyAPP(Context context) {
		Intent intent=new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("market://details?id="+"com.example.CrowdySpaceRacer"));
		if(!MyStartActivity(intent,context))
		{
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+"com.example.CrowdySpaceRacer"));
			if(!MyStartActivity(intent,context))
			{
				Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Sets both buttons' layout widths to the larger of the two. Widths are compared as raw ints,
	 * so MATCH_PARENT (-1) and WRAP_CONTENT (-2) lose to any pixel width: 300 against WRAP_CONTENT
	 * leaves both at 300. Any exception, such as null layout params on a view that has not been
	 * attached, is swallowed and leaves the widths as they were.
	 */
	public static void equalizeDimension(Button button1,
			Button button_unit) {
		try {
			ViewGroup.LayoutParams p1 = button1.getLayoutParams();
			ViewGroup.LayoutParams p2 = button_unit.getLayoutParams();
			if(p1.width>p2.width){
				p2.width = p1.width;
			}else {
				p1.width=p2.width;
			}
			// Handing the params back through setLayoutParams makes each view request a new
			// layout; changing the width field alone would not redraw them.
			button1.setLayoutParams(p1);
			button_unit.setLayoutParams(p2);
		}catch(Exception e) {}
		
	}


	/**
	 * Opens the page through a VIEW intent and shows a toast when no app can handle it.
	 */
	public static void fbPage(Context context) {
			Intent intent=new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("https://www.facebook.com/ExampleMathsPage"));
			if(!MyStartActivity(intent,context))
			{
				intent.setData(Uri.parse("https://www.facebook.com/ExampleMathsPage"));
				if(!MyStartActivity(intent,context))
				{
					Toast.makeText(context, "Could not open Facebook Page.", Toast.LENGTH_SHORT).show();
				}
			}
	}


	/**
	 * Returns 0 when nothing has been saved; hideAdView compares this value against its
	 * thresholds.
	 */
	public static long getAdsFreeTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_FREE_T", Context.MODE_PRIVATE);
		return prefs.getLong("TM_FREE_T", 0);
	}
	/**
	 * Reads the value that setAdsTime writes, defaulting to 0.
	 */
	public static long getAdsTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_Rewarded_time", Context.MODE_PRIVATE);
		return prefs.getLong("TM_Rewarded_time", 0);
	}


	/**
	 * Day-month-year with two-digit day and month; Locale.ENGLISH keeps the digits and separators
	 * the same whatever the device language is.
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
	}
	/**
	 * Year-first order makes these strings sort as text in date order.
	 */
	public static String getCurrentDate2() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
	}


	/**
	 * Returns 0 until setDa_ID has stored an id.
	 */
	public static int getDA_ID(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("TM_DAILY_ACTIVITY_ID", Context.MODE_PRIVATE);
		return prefs.getInt("TM_DAILY_ACTIVITY_ID", 0);
	}


	/**
	 * Returns false until setDailyIncrement writes a value.
	 */
	public static boolean getDailyIncrement(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("TM_DAILY_ACTIVITY_100_question_increment", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_DAILY_ACTIVITY_100_question_increment", false);
	}


	/**
	 * Returns 0 until setDailyIncrementNumber writes a value.
	 */
	public static int getDailyIncrementNumber(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("TM_DAILY_ACTIVITY_100_question_increment_number", Context.MODE_PRIVATE);
		return prefs.getInt("TM_DAILY_ACTIVITY_100_question_increment_number", 0);
	}


	/**
	 * Returns 0 until setGame_AD_COUNTER writes a value.
	 */
	public static int getGame_AD_COUNTER(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.GAME_AD_COUNTER", Context.MODE_PRIVATE);
		 return prefs.getInt("com.example.trickymaths.GAME_AD_COUNTER", 0);
	}


	/**
	 * Returns false by default; the only writer in this class, setLBUpdated, can store only true.
	 */
	public static boolean getLBUpdated(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_Leaderboard_update", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_Leaderboard_update", false);
	}


	/**
	 * This is a separate store from getLangCode; its value, "default" when unset, is what the
	 * dialog and mail helpers pass to Translator.getMenuString.
	 */
	public static String getLang(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TRICKYMATHS_LANG", Context.MODE_PRIVATE);
		return prefs.getString("TRICKYMATHS_LANG", "default");
	}

	/**
	 * The code that checkLang compares against the loaded resources; setLangCode writes it.
	 */
	public static String getLangCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.LANG_CODE", Context.MODE_PRIVATE);
		return prefs.getString("com.example.trickymaths.LANG_CODE", "en");
	}
	
	
	/**
	 * Returns an empty string when nothing has been collected yet.
	 */
	public static String getLastCollected(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.Last_Collected", Context.MODE_PRIVATE);
		 return prefs.getString("com.example.trickymaths.Last_Collected", "");
	}


	/**
	 * Returns false until setLayout stores true.
	 */
	public static boolean getLayout(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_Layout_OLD", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_Layout_OLD", false);
	}


	/**
	 * Returns the caller-supplied string from setMultiTime or, by default, five comma-separated
	 * entries of 120 each; splitting it is left to the caller.
	 */
	public static String getMultiTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.MULTI.PREFS_TIME", Context.MODE_PRIVATE);
		 return prefs.getString("com.example.trickymaths.MULTI.PREFS_TIME", "120,120,120,120,120");
	}


	/**
	 * The default comes from the un string resource, so an unset nickname follows the language of
	 * the currently loaded resources.
	 */
	public static String getNickName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.NICK_NAME", Context.MODE_PRIVATE);
		 return prefs.getString("com.example.trickymaths.NICK_NAME", context.getString(R.string.un));
	}


	/**
	 * Returns false by default; setNightMode flips it.
	 */
	public static boolean getNightMode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_NIGHT_MODE", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_NIGHT_MODE", false);
	}


	/**
	 * Returns 1 until setNotifications stores another value.
	 */
	public static int getNotification(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("TRICKYMATHS_NOTIFICATIONS", Context.MODE_PRIVATE);
		return prefs.getInt("TRICKYMATHS_NOTIFICATIONS", 1);
	}


	/**
	 * Starts at level 1 when nothing has been saved.
	 */
	public static int getPuzzleLevel(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_RP_PUZZLR_LEVEL", Context.MODE_PRIVATE);
		return  prefs.getInt("TM_RP_PUZZLR_LEVEL", 1);
	}


	/**
	 * Returns an empty string when no ids have been saved.
	 */
	public static String getQuoteIDS(Context c) {
		SharedPreferences prefs = c.getSharedPreferences("com.example.trickymaths.QUOTES.TM", Context.MODE_PRIVATE);
		return prefs.getString("com.example.trickymaths.QUOTES.TM", "");
	}


	/**
	 * Defaults to true, so the first setQuotes call turns quotes off.
	 */
	public static boolean getQuotes(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_User_ACTIVITY_SHOW_QUOTES", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_User_ACTIVITY_SHOW_QUOTES", true);
	}


	/**
	 * Enables the view's drawing cache only for this capture, builds the returned bitmap from that
	 * cache, and then turns the cache off and destroys it so the view does not keep the cached
	 * image.
	 */
	public static Bitmap getScreenShot(View rootView) {
		rootView.setDrawingCacheEnabled(true);
		Bitmap bitmap =  Bitmap.createBitmap(rootView.getDrawingCache());
		rootView.setDrawingCacheEnabled(false);
		rootView.destroyDrawingCache();
	    return bitmap;
	}


	/**
	 * Returns false until share(Context) or setShared stores true.
	 */
	public static boolean getShared(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_User_ACTIVITY_Shared_App", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_User_ACTIVITY_Shared_App", false);
	}


	/**
	 * Returns false until setTry_Sign_IN_SILENT stores true.
	 */
	public static boolean getSignInSilent(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.SIGN_IN_SILENT", Context.MODE_PRIVATE);
		return prefs.getBoolean("com.example.trickymaths.SIGN_IN_SILENT", false);
	}


	/**
	 * Returns 1.0 as the scale when no size factor has been saved.
	 */
	public static float getSizeFactor(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_LESSON_SIZE_FACTOR", Context.MODE_PRIVATE);
		return prefs.getFloat("TM_LESSON_SIZE_FACTOR", 1);
	}


	/**
	 * Returns exactly what setSound stored, or false when nothing has been saved.
	 */
	public static boolean getSound(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_SOUND_OFF", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_SOUND_OFF", false);
	}


	/**
	 * Defaults to true, so the first setVib call stores false.
	 */
	public static boolean getVib(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_Vibration", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_Vibration", true);
	}




	/**
	 * Set to true by rateAPP after it tries to open the store listing.
	 */
	public static boolean getrated(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_User_ACTIVITY_Rate_app", Context.MODE_PRIVATE);
		return prefs.getBoolean("TM_User_ACTIVITY_Rate_app", false);
	}


	

	/**
	 * With extra 1 the ad view is hidden when getAdsFreeTime is below 11, with extra 2 when it is
	 * below 6, and with any other value always. A stored value of 8 hides it for extra 1 but
	 * leaves it unchanged for extra 2. This method never makes a view visible again, and
	 * exceptions such as a null adView are swallowed.
	 */
	public static void hideAdView(Context c, View adView,int extra) {
		try {
			if(extra==1) {
				if(getAdsFreeTime(c)<11) {
					adView.setVisibility(View.GONE);
				}
			} else if(extra==2) {
				if(getAdsFreeTime(c)<6) {
					adView.setVisibility(View.GONE);
				}
			} else {		
				adView.setVisibility(View.GONE);
			}
		}catch(Exception e) {}
	}


	/**
	 * Hides every view in the list; a null list throws.
	 */
	public static void hideExtra(ArrayList<View> arrayList) {
		for(View view: arrayList) {
			view.setVisibility(View.GONE);
		}
		
	}


	/**
	 * Returns false until setAdsNPA stores true.
	 */
	public static boolean isAdsNPA(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths._ADS_PA_OR_NPA_EU", Context.MODE_PRIVATE);
		return prefs.getBoolean("com.example.trickymaths._ADS_PA_OR_NPA_EU", false);
	}


	/**
	 * Starts MultiMenuActivity with no extras.
	 */
	public static void multiMenu(Context context) {
		Intent intent = new Intent(context, MultiMenuActivity.class);
		context.startActivity(intent);
	}


	/**
	 * Uses the same market-then-web fallback as downloadcrowdyAPP. setRated runs after both
	 * attempts whatever their outcome, so the flag is set even when only the toast was shown.
	 */
	public static void rateAPP(Context context) {
		Intent intent=new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("market://details?id="+"com.example.trickymaths"));
		if(!MyStartActivity(intent,context))
		{
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+"com.example.trickymaths"));
			if(!MyStartActivity(intent,context))
			{
				Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
			}
		}
		MenuFunctions.setRated(context, true);
	}



	
	/**
	 * Only shows the rating prompt; the store is opened later by the dialog's positive button
	 * through rateAPP.
	 */
	public static void rateApp(Context context) {
		showRateBox(context);
	
		
	}


	/**
	 * The message/rfc822 type narrows the chooser to apps that handle mail. The recipient, subject
	 * and body come from fixed values and string resources, and the chooser title is run through
	 * Translator with the stored getLang value.
	 */
	public static void reprotProblem(Context context) {
		String smg = context.getResources().getString(R.string.problem_msg);
		

		Intent i = new Intent();
		i.setType("message/rfc822");
		i.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "feedback@mail.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.tm_problems));
		i.putExtra(Intent.EXTRA_TEXT, smg);
		try {
			context.startActivity(Intent.createChooser(i,
					Translator.getMenuString(context, getLang(context), context.getResources().getString(R.string.send_mail))));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(context, "There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}

		
		
	}


	/**
	 * apply makes the new value visible to getAdsFreeTime at once and writes it to disk in the
	 * background; every setter in this class uses the same pattern.
	 */
	public static void setAdsFreeTime(Context context, long time) {
		SharedPreferences prefs = context.getSharedPreferences("TM_FREE_T", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("TM_FREE_T", time);
		editor.apply();
	}
	/**
	 * Stores the flag that isAdsNPA reads back.
	 */
	public static void setAdsNPA(Context context, boolean YesNo) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths._ADS_PA_OR_NPA_EU", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("com.example.trickymaths._ADS_PA_OR_NPA_EU", YesNo);
		editor.apply();
	}
	/**
	 * Stores the value that getAdsTime reads back.
	 */
	public static void setAdsTime(Context c, long time) {
		SharedPreferences prefs = c.getSharedPreferences("TM_Rewarded_time", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("TM_Rewarded_time", time);
		editor.apply();
	}
	


	/**
	 * Stores the id that getDA_ID reads back.
	 */
	public static void setDa_ID(Context context, int id) {
		SharedPreferences prefs = context.getSharedPreferences("TM_DAILY_ACTIVITY_ID", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TM_DAILY_ACTIVITY_ID", id);
		editor.apply();
		
	}


	/**
	 * Stores the flag that getDailyIncrement reads back.
	 */
	public static void setDailyIncrement(Context c, boolean YesNo) {
		SharedPreferences prefs = c.getSharedPreferences("TM_DAILY_ACTIVITY_100_question_increment", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("TM_DAILY_ACTIVITY_100_question_increment", YesNo);
		editor.apply();
		
	}


	/**
	 * Stores the count that getDailyIncrementNumber reads back.
	 */
	public static void setDailyIncrementNumber(Context c, int value) {
		SharedPreferences prefs = c.getSharedPreferences("TM_DAILY_ACTIVITY_100_question_increment_number", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TM_DAILY_ACTIVITY_100_question_increment_number", value);
		editor.apply();
		
		
	}


	/**
	 * Overwrites the counter; incrementing it is left to the caller, which reads the current value
	 * through getGame_AD_COUNTER first.
	 */
	public static void setGame_AD_COUNTER(Context context, int i) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.GAME_AD_COUNTER", Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
	      editor.putInt("com.example.trickymaths.GAME_AD_COUNTER", i);
	      editor.apply();
		
	}


	/**
	 * Can only set the flag to true; there is no parameter for clearing it.
	 */
	public static void setLBUpdated(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_Leaderboard_update", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("TM_Leaderboard_update", true);
		editor.apply();
		
	}


	/**
	 * Only records the code that checkLang uses; the resources change language through setLocale.
	 */
	public static void setLangCode(Context context, String code) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.LANG_CODE", Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
	      editor.putString("com.example.trickymaths.LANG_CODE", code);
	      editor.apply();
		
	}

	/**
	 * Stores the caller's string unchanged; no date format is checked here.
	 */
	public static void setLastCollected(Context context, String dateString) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.Last_Collected", Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
	      editor.putString("com.example.trickymaths.Last_Collected", dateString);
	      editor.apply();
		
	}


	/**
	 * Stores the flag that getLayout reads back.
	 */
	public static void setLayout(Context context, boolean YesNo) {
		SharedPreferences prefs = context.getSharedPreferences("TM_Layout_OLD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("TM_Layout_OLD", YesNo);
		editor.apply();
		
	}


	/**
	 * Builds a Locale from a language code such as "de", sets it on the Resources' own
	 * Configuration and pushes that back, so later lookups through this Resources object use the
	 * new language. Text already set on existing views stays as it was.
	 */
	public static void setLocale(Context context, String language) {
		Locale mylocale = new Locale(language);
	     Resources resources = context.getResources();
	     DisplayMetrics displayMetrics = resources.getDisplayMetrics();
	     Configuration configuration = resources.getConfiguration();
	     configuration.locale = mylocale;
	     resources.updateConfiguration(configuration, displayMetrics);
	}


	/**
	 * Stores any string; getMultiTime returns it unchanged in place of its five-entry default.
	 */
	public static void setMultiTime(Context context, String time) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.MULTI.PREFS_TIME", Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
	      editor.putString("com.example.trickymaths.MULTI.PREFS_TIME", time);
	      editor.apply();
		
	}


	/**
	 * Once set, this value replaces the resource default that getNickName would otherwise return.
	 */
	public static void setNickName(Context context, String read) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.NICK_NAME", Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
	      editor.putString("com.example.trickymaths.NICK_NAME", read);
	      editor.apply();
	}


	/**
	 * Reads the current value and writes its inverse, so from the default false the first call
	 * stores true and a second call restores false.
	 */
	public static void setNightMode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_NIGHT_MODE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("TM_NIGHT_MODE", !getNightMode(context));
		editor.apply();		
	}
	
 


	/**
	 * Stores the value that getNotification reads back; it defaults to 1 when unset.
	 */
	public static void setNotifications(Context context, int value) {
		SharedPreferences prefs = context.getSharedPreferences("TRICKYMATHS_NOTIFICATIONS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TRICKYMATHS_NOTIFICATIONS", value);
		editor.apply();
	}


	/**
	 * Stores the level that getPuzzleLevel reads back.
	 */
	public static void setPuzzleLevel(Context context, int level) {
		SharedPreferences prefs = context.getSharedPreferences("TM_RP_PUZZLR_LEVEL", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TM_RP_PUZZLR_LEVEL", level);
		editor.apply();
	}


	/**
	 * Replaces the whole stored id string; appending to it is left to the caller.
	 */
	public static void setQuoteIDS(Context context, String oldQuotes) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.QUOTES.TM", Context.MODE_PRIVATE);
	      SharedPreferences.Editor editor = prefs.edit();
	      editor.putString("com.example.trickymaths.QUOTES.TM", oldQuotes);
	      editor.apply();
		
	}


	/**
	 * Inverts the current value; since the default is true, the first call stores false.
	 */
	public static void setQuotes(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_User_ACTIVITY_SHOW_QUOTES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("TM_User_ACTIVITY_SHOW_QUOTES", !getQuotes(context));
		editor.apply();
	}
	
	

	/**
	 * Called with true by rateAPP; other values can be written directly.
	 */
	public static void setRated(Context context, boolean YesNo) {
		SharedPreferences prefs = context.getSharedPreferences("TM_User_ACTIVITY_Rate_app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("TM_User_ACTIVITY_Rate_app", YesNo);
		editor.apply();
		
	}


	/**
	 * Called with true by share(Context).
	 */
	public static void setShared(Context context, boolean YesNo) {
		SharedPreferences prefs = context.getSharedPreferences("TM_User_ACTIVITY_Shared_App", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("TM_User_ACTIVITY_Shared_App", YesNo);
		editor.apply();
		
	}


	/**
	 * Stores the scale that getSizeFactor reads back.
	 */
	public static void setSizeFactor(Context context, float value) {
		SharedPreferences prefs = context.getSharedPreferences("TM_LESSON_SIZE_FACTOR", Context.MODE_PRIVATE);
	      SharedPreferences.Editor editor = prefs.edit();
	      editor.putFloat("TM_LESSON_SIZE_FACTOR", value);
	      editor.apply();
	}


	/**
	 * Stores the flag that getSound reads back.
	 */
	public static void setSound(Context context, boolean YesNo) {
		SharedPreferences prefs = context.getSharedPreferences("TM_SOUND_OFF", Context.MODE_PRIVATE);
	      SharedPreferences.Editor editor = prefs.edit();
	      editor.putBoolean("TM_SOUND_OFF", YesNo);
	      editor.apply();
		
	}
	

	/**
	 * Stores the flag that getSignInSilent reads back.
	 */
	public static void setTry_Sign_IN_SILENT(Context context, boolean YesNo) {
		SharedPreferences prefs = context.getSharedPreferences("com.example.trickymaths.SIGN_IN_SILENT", Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
	      editor.putBoolean("com.example.trickymaths.SIGN_IN_SILENT", YesNo);
	      editor.apply();
		
	}


	/**
	 * Inverts the vibration flag; from the default true the first call stores false.
	 */
	public static void setVib(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("TM_Vibration", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("TM_Vibration", !MenuFunctions.getVib(context));
		editor.apply();
	}
	

	/**
	 * Starts SettingsActivity with no extras.
	 */
	public static void settings(Context context) {
		Intent intent = new Intent(context, SettingsActivity.class);
		context.startActivity(intent);
		
	}


	/**
	 * The shared text joins two string resources with the store link. setShared is called as soon
	 * as the chooser has been started, whether or not the user goes on to share.
	 */
	public static void share(Context context) {
		String ss2 = context.getResources().getString(R.string.try_msg)+"\n"+context.getResources().getString(R.string.download_TM_APP)+"...  https://play.google.com/store/apps/details?id=com.example.trickymaths";
		   Intent sharingIntent = new Intent();
	        sharingIntent.setAction(Intent.ACTION_SEND);
	        sharingIntent.setType("text/plain");
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.trickymaths");
	        sharingIntent.putExtra(
	                android.content.Intent.EXTRA_SUBJECT,
	                context.getResources().getString(R.string.app_name));
	        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
	        		ss2);
		   context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_via)+"..."));
		   MenuFunctions.setShared(context, true);
	}

	
	
	/**
	 * Shares the caller's text with the app name as subject; unlike share(Context), it leaves the
	 * shared flag unchanged.
	 */
	public static void share(Context context,String ss2) {
		   Intent sharingIntent = new Intent();
	        sharingIntent.setAction(Intent.ACTION_SEND);
	        sharingIntent.setType("text/plain");
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.trickymaths");
	        sharingIntent.putExtra(
	                android.content.Intent.EXTRA_SUBJECT,
	                context.getResources().getString(R.string.app_name));
	        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
	        		ss2);
		   context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_via)+"..."));
		   
	}


	/**
	 * If the screenshot file exists, it is sent as a FileProvider content URI with a read grant so
	 * the receiving app can open it. getUriForFile throws for files outside the provider's
	 * configured paths, and that call sits outside the try. If the file is missing, only text is
	 * sent, built from s and the can_you_beat string.
	 */
	private static void shareImage(Context c, File file, String s, String title) {
		Intent i_images = new Intent();
		if(file.exists())
		{
			i_images.setAction(Intent.ACTION_SEND);
			i_images.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The provider authority is the package name plus ".fileprovider", so it has to match
			// the authority declared for the provider.
			Uri uri = FileProvider.getUriForFile(c, c.getPackageName() + ".fileprovider", file);
			i_images.setType("image/*");
			i_images.putExtra(Intent.EXTRA_SUBJECT, "");
			i_images.putExtra(Intent.EXTRA_TEXT, c.getResources().getString(R.string.app_name)+"\n" +
					"https://play.google.com/store/apps/details?id=com.example.trickymaths");
			i_images.putExtra(Intent.EXTRA_STREAM, uri);
		}
		else
		{
			i_images.setAction(Intent.ACTION_SEND);
			i_images.setType("image/*");
			i_images.putExtra(Intent.EXTRA_SUBJECT, c.getResources().getString(R.string.app_name));
			i_images.putExtra(Intent.EXTRA_TEXT,s+c.getResources().getString(R.string.can_you_beat)+"\n"+c.getResources().getString(R.string.app_name)+"\nhttps://play.google.com/store/apps/details?id=com.example.trickymaths");
			
		}
		// Any failure to start the chooser is swallowed, so nothing is shown.
		try
		{
			c.startActivity(Intent.createChooser(i_images, c.getString(R.string.shr)));
		}
		catch (Exception e)
		{
		}
	}
	
	

	/**
	 * setPackage limits the intent to a single app; if that app is not installed, startActivity
	 * throws ActivityNotFoundException to the caller because nothing here catches it.
	 */
	public static void shareOnWA(Context context) {
		Intent whatsappIntent = new Intent();
	 	whatsappIntent.setAction(Intent.ACTION_SEND);
	 	whatsappIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.shr_msg)+"\n\n"+context.getResources().getString(R.string.download_now)+"...  https://play.google.com/store/apps/details?id=com.example.trickymaths");
		whatsappIntent.setType("text/plain");
		whatsappIntent.setPackage("com.whatsapp");
		context.startActivity(whatsappIntent);
		
	}


	/**
	 * The file name joins the score with two random numbers from 0 to 99998, so score 45 with
	 * draws 123 and 9876 gives trickymaths_imageshare451239876.png, and repeated shares of one
	 * score usually get separate files. store may return a file that was never written, and
	 * shareImage checks its existence.
	 */
	public static void shareScore(Context c, View v1,int score, String s,String title) {		
		Bitmap bitmap = getScreenShot(v1);
		Random r1 = new Random();
		File pictureFile = store(c, bitmap, "trickymaths_imageshare"+score+r1.nextInt(99999)+r1.nextInt(99999));
		shareImage(c,pictureFile,s, title);
		
	}


	/**
	 * Makes every view in the list visible; a null list throws.
	 */
	public static void showExtra(ArrayList<View> arrayList) {
		for(View view: arrayList) {
			view.setVisibility(View.VISIBLE);
		}
		
	}


	/**
	 * The receiving activity reads the name back under the Lesson_name extra key.
	 */
	public static void showFB(Context context, String lesson_name) {
		Intent intent = new Intent(context, FormulaBookActivity.class);
		intent.putExtra(MenuFunctions.Lesson_name, lesson_name);
		context.startActivity(intent);
		
	}


	/**
	 * Same extra key as showFB, but it starts ShowLessonActivity.
	 */
	public static void showLesson(Context context, String lesson_name) {
		Intent intent = new Intent(context, ShowLessonActivity.class);
		intent.putExtra(MenuFunctions.Lesson_name, lesson_name);
		context.startActivity(intent);
		
	}
	
	
	/**
	 * Shows the rating prompt as a dialog, so the context must have a window, such as an Activity.
	 * setCancelable(false) stops the back key or an outside touch from dismissing it, so the user
	 * has to press one of its two buttons.
	 */
	private static void showRateBox(final Context context) 
	{
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptView = layoutInflaterAndroid.inflate(R.layout.prompt_share, null);
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(
				context);
        alertDialogBuilderUserInput.setView(promptView);
        
        // The prompt_share layout must contain textView1, otherwise findViewById returns null and
        // setText throws.
        final TextView textView1 = promptView.findViewById(R.id.textView1);
        textView1.setText(Translator.getMenuString(context, getLang(context), context.getResources().getString(R.string.share_msg)));
        // set dialog message
        alertDialogBuilderUserInput
                .setCancelable(false)
        .setPositiveButton(context.getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) 
                    {
                    	// Opens the store listing and sets the rated flag before the toast
                    	// appears.
                    	MenuFunctions.rateAPP(context);
                		Toast.makeText(context, Translator.getMenuString(context, getLang(context), "Don't forget to +1 this app."), Toast.LENGTH_SHORT).show();
                		
                    }
                  })
                  .setNeutralButton(Translator.getMenuString(context, getLang(context), context.getResources().getString(R.string.no)),
                		  new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int id) 
					    		{
									// Runs the dialog's own private mail helper rather than
									// reprotProblem, so the subject and body differ from the
									// menu's problem report.
									reportProblem(context);
					    		}
  	
						// Builds the same kind of message/rfc822 chooser as reprotProblem, with a
						// fixed subject and a body translated through Translator; a missing mail
						// app gives a toast.
						private void reportProblem(Context context) {
							String smg = Translator.getMenuString(context, getLang(context), "I don't like this app because: ");
							

							Intent i = new Intent();
							i.setType("message/rfc822");
							i.putExtra(android.content.Intent.EXTRA_EMAIL,
									new String[] { "feedback@mail.example" });
							i.putExtra(Intent.EXTRA_SUBJECT, "Tricky Maths: reasons for not liking it");
							i.putExtra(Intent.EXTRA_TEXT, smg);
							try {
								context.startActivity(Intent.createChooser(i,
										Translator.getMenuString(context, getLang(context), "Send mail via")));
							} catch (ActivityNotFoundException ex) {
								Toast.makeText(context, "There are no email clients installed.",
										Toast.LENGTH_SHORT).show();
							}

							
							
						}

							
                		  });
          
        // create an alert dialog
        AlertDialog alert = alertDialogBuilderUserInput.create();
        // show is what displays the dialog; create only builds it.
        alert.show();

		
	}	


	public static void showTables(Context context, String tableName) {
		Intent intent = new Intent(context, MTableActivity.class);
		intent.putExtra(Lesson_name, tableName);
		context.startActivity(intent);
		
	}


	/**
	 * Maps a lesson title to a practice id by comparing it, in order, with localized string
	 * resources, so the first match wins and a title not listed yields 0. The titles come from the
	 * loaded resources, so a name saved while another language was active will not match. Some
	 * branches assign plain integers while others use generated R.id values.
	 */
	public static void startPractice(Context context, String lesson_name) {
		int id = 0;
		if(lesson_name.equals(context.getResources().getString(R.string.l23))) {
			//special
			
				id = 231;
			
		}else if(lesson_name.equals(context.getResources().getString(R.string.addSubtract))) {
			//special
			
				id = R.id.addSub;
			
		}		
		else if(lesson_name.equals(context.getResources().getString(R.string.mulDiv))) {
			//special
			
				id = R.id.mulDiv;
			
		}else if(lesson_name.equals(context.getResources().getString(R.string.l1))) {
			id = R.id.lessonpractice1;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l3))) {
			id = R.id.lessonpractice3;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l4))) {
			id = R.id.lessonpractice4;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l5))) {
			id = R.id.lessonpractice5;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l6))) {
			id = R.id.lessonpractice6;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l7))) {
			id = R.id.lessonpractice7;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l8))) {
			id = R.id.lessonpractice8;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l9))) {
			id = R.id.lessonpractice9;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l10))) {
			id = R.id.lessonpractice10;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l11))) {
			id = R.id.lessonpractice11;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l12))) {
			id = R.id.lessonpractice12;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l13))) {
			id = R.id.lessonpractice13;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l14))) {
			id = R.id.lessonpractice14;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l15))) {
			id = R.id.lessonpractice15;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l16))) {
			id = R.id.lessonpractice16;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l17))) {
			id = R.id.lessonpractice17;
		}else if(lesson_name.equals(context.getResources().getString(R.string.l18))) {
			//special
			
				id = 181+0;
			
		}else if(lesson_name.equals(context.getResources().getString(R.string.l19))) {
			//special
			
				id = 191+0;
			
		}
		else if(lesson_name.equals(context.getResources().getString(R.string.l20))) {
			//special
			
				id = 201+0;
			
		}
		else if(lesson_name.equals(context.getResources().getString(R.string.l21))) {
			//special
			
				id = 211+0;
			
		}
		else if(lesson_name.equals(context.getResources().getString(R.string.l22))) {
			//special
			
				id = 221+0;
			
		}
		// The id, possibly 0, travels under the Lesson_ID extra key.
		Intent intent = new Intent(context, PracticeActivity.class);
		intent.putExtra(Lesson_ID, id);
		context.startActivity(intent);
		
		
	}
	/**
	 * Writes a PNG into the DCIM folder of the app's external files directory, creating the folder
	 * when it is missing. The quality argument has no effect for lossless PNG. Write errors are
	 * swallowed and the File is returned anyway, so callers have to check whether it exists, as
	 * shareImage does.
	 */
	public static File store(Context c, Bitmap bm, String fileName) {
		String mPath = c.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/";
		File dir = new File(mPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The .png extension is always appended here, so callers pass the name without it.
		fileName += ".png";
		File pictureFile = new File(mPath, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(pictureFile);
			bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			
		} catch (Exception e) {
		}
		
		return pictureFile;
	}


	/**
	 * Opens the page through a VIEW intent and shows a toast when no app can handle it.
	 */
	public static void twitterPage(Context context) {
		Intent intent=new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("https://www.twitter.com/examplemathspage"));
		if(!MyStartActivity(intent,context))
		{
			intent.setData(Uri.parse("https://www.twitter.com/examplemathspage"));
			if(!MyStartActivity(intent,context))
			{
				Toast.makeText(context, "Could not open Twitter Page.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	
}
