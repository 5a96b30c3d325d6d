/*
 * Shows the detail screen for one of lessons 19 to 23, picked by a view id that arrives as a
 * decimal string in the starting intent. onCreate parses that id, makeInvisible shows only the
 * matching section, and three index-aligned tables (titlesIds, titlestext, practiceIds) turn it
 * into a heading and a practice id kept in the field id. A tap on a lesson sub-item goes through
 * goLesson, which maps the view id to a lesson text file name for ShowLessonActivity. The practice
 * button hands id to PracticeActivity. Menu actions go to MenuFunctions or the profile screen.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LessonMenu2Activity extends Activity {
	/**
	 * Total lesson count. The onCreate tables are sized from it, and makeInvisible subtracts 18 to
	 * get the five sections this screen holds.
	 */
	private int noOflesson = 23;
	/**
	 * Holds the same string as Lesson_name, so an extra written under either key is read back
	 * under the other. The value type still depends on the target: a file-name String for
	 * ShowLessonActivity and an int for PracticeActivity.
	 */
	public static final String Lesson_ID = "com.example.trickymaths.MESSAGE";
	public static final String Lesson_name = "com.example.trickymaths.MESSAGE";
	/**
	 * Starts as the decimal view id from the intent; goLesson overwrites it with the value it
	 * sends.
	 */
	private String lesson;
	private TextView headingView;
	private int[] practiceIds;
	/**
	 * Practice id of the shown lesson, set in onCreate and read by startPractice; it stays 0 when
	 * no title id matches.
	 */
	private int id = 0;

	/**
	 * Needs a decimal integer string; null or other text makes Integer.parseInt throw
	 * NumberFormatException inside onCreate.
	 */
	public void createLayout(String lesson) {
		int lessonId = Integer.parseInt(lesson);
		makeInvisible(lessonId);
	}

	public void goLesson(View view) {
		int tapped = view.getId();
		// Fallback: if the tapped id is not found in ids, the decimal id itself is sent as the
		// lesson.
		lesson = tapped + "";
		int temp;
		int fileNo = 71;
		// The file number is the position in this list, not the digits in the view name. For
		// example, l21 at index 3 gives "L (3).txt", and l64 at index 11 gives "L (11).txt".
		// fileNo must not exceed the 71 entries here.
		int[] ids = { R.id.l11, R.id.l12, R.id.l13, R.id.l21, R.id.l22,
				R.id.l23, R.id.l24, R.id.l31, R.id.l32, R.id.l33, R.id.l34,
				R.id.l64, R.id.l14, R.id.l41, R.id.l42, R.id.l43, R.id.l51,
				R.id.l52, R.id.l53, R.id.l61, R.id.l62, R.id.l71, R.id.l72,
				R.id.l73, R.id.l81, R.id.l82, R.id.l83, R.id.l91, R.id.l92,
				R.id.l93, R.id.l101, R.id.l102, R.id.l103, R.id.l111,
				R.id.l112, R.id.l113, R.id.l114, R.id.l121, R.id.l122,
				R.id.l131, R.id.l132, R.id.l141, R.id.l142, R.id.l143,
				R.id.l151, R.id.l152, R.id.l161, R.id.l162, R.id.l163,
				R.id.l164, R.id.l165, R.id.l171, R.id.l172, R.id.l173,
				R.id.l174, R.id.l63, R.id.l181, R.id.l191, R.id.l192,
				R.id.l201, R.id.l202, R.id.l203, R.id.l211, R.id.l212,
				R.id.l221, R.id.l222, R.id.l231, R.id.l232, R.id.l233,
				R.id.l234, R.id.l235 };

		for (temp = 0; temp < fileNo; temp++) {
			if (tapped == ids[temp]) {
				// break keeps the first matching position.
				lesson = "L (" + temp + ").txt";
				break;
			}
		}

		Intent intent = new Intent(this, ShowLessonActivity.class);
		intent.putExtra(Lesson_ID, lesson);
		startActivity(intent);
	}

	/**
	 * On KitKat and later it sets immersive-sticky flags that hide the navigation and status bars
	 * and lay out as if they were hidden. On older versions it clears all flags with
	 * SYSTEM_UI_FLAG_VISIBLE. Any exception is swallowed, so callers never see a failure.
	 */
	public void hideNavBar() {
		try {
			getWindow().getDecorView().setSystemUiVisibility(
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
							| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
							: View.SYSTEM_UI_FLAG_VISIBLE);
		} catch (Exception e) {
		}
	}

	public void makeInvisible(int lessonId) {
		// 23 - 18 = 5 sections, for lessons 19 to 23; lessonLayout[i] pairs with lessons[i].
		int lessonNo = noOflesson - 18;
		int index;
		LinearLayout[] lessonLayout = new LinearLayout[lessonNo];
		int[] lessons = new int[lessonNo];
		lessonLayout[0] = (LinearLayout) findViewById(R.id.less19);
		lessonLayout[1] = (LinearLayout) findViewById(R.id.less20);
		lessonLayout[2] = (LinearLayout) findViewById(R.id.less21);
		lessonLayout[3] = (LinearLayout) findViewById(R.id.less22);
		lessonLayout[4] = (LinearLayout) findViewById(R.id.less23);

		lessons[0] = R.id.lesson19;
		lessons[1] = R.id.lesson20;
		lessons[2] = R.id.lesson21;
		lessons[3] = R.id.lesson22;
		lessons[4] = R.id.lesson23;

		// Only the section whose paired title id equals lessonId becomes VISIBLE and the rest
		// become GONE; if none matches, all five are hidden.
		for (index = 0; index < lessonNo; index++) {
			if (lessons[index] != lessonId) {
				lessonLayout[index].setVisibility(View.GONE);
			} else {
				lessonLayout[index].setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before createLayout and the findViewById calls below,
		// because they look views up in this layout.
		setContentView(R.layout.activity_lesson_menu2);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Intent intent = getIntent();
		// LessonMenuActivity's key holds the same string as this class's Lesson_name.
		lesson = intent.getStringExtra(LessonMenuActivity.Lesson_name);
		createLayout(lesson);

		headingView = (TextView) findViewById(R.id.heading);
		int index;

		// Set practice ids

		practiceIds = new int[noOflesson];

		// practiceIds[i] pairs with titlesIds[i]; the entry picked in onCreate is what
		// startPractice later sends.
		practiceIds[0] = R.id.lessonpractice1;
		practiceIds[1] = R.id.lessonpractice1;
		practiceIds[2] = R.id.lessonpractice3;
		practiceIds[3] = R.id.lessonpractice4;
		practiceIds[4] = R.id.lessonpractice5;
		practiceIds[5] = R.id.lessonpractice6;
		practiceIds[6] = R.id.lessonpractice7;
		practiceIds[7] = R.id.lessonpractice8;
		practiceIds[8] = R.id.lessonpractice9;
		practiceIds[9] = R.id.lessonpractice10;
		practiceIds[10] = R.id.lessonpractice11;
		practiceIds[11] = R.id.lessonpractice12;
		practiceIds[12] = R.id.lessonpractice13;
		practiceIds[13] = R.id.lessonpractice14;
		practiceIds[14] = R.id.lessonpractice15;
		practiceIds[15] = R.id.lessonpractice16;
		practiceIds[16] = R.id.lessonpractice17;
		practiceIds[17] = 181;
		practiceIds[18] = 191;
		practiceIds[19] = 201;
		practiceIds[20] = 211;
		practiceIds[21] = 221;
		practiceIds[22] = 231;

		int[] titlesIds = new int[noOflesson];
		// One extra slot at index noOflesson receives the matched title. It starts as "" so the
		// heading is blank when nothing matches.
		String[] titlestext = new String[noOflesson + 1];

		titlesIds[0] = R.id.lesson1;
		titlesIds[1] = R.id.lesson2;
		titlesIds[2] = R.id.lesson3;
		titlesIds[3] = R.id.lesson4;
		titlesIds[4] = R.id.lesson5;
		titlesIds[5] = R.id.lesson6;
		titlesIds[6] = R.id.lesson7;
		titlesIds[7] = R.id.lesson8;
		titlesIds[8] = R.id.lesson9;
		titlesIds[9] = R.id.lesson10;
		titlesIds[10] = R.id.lesson11;
		titlesIds[11] = R.id.lesson12;
		titlesIds[12] = R.id.lesson13;
		titlesIds[13] = R.id.lesson14;
		titlesIds[14] = R.id.lesson15;
		titlesIds[15] = R.id.lesson16;
		titlesIds[16] = R.id.lesson17;
		titlesIds[17] = R.id.lesson18;
		titlesIds[18] = R.id.lesson19;
		titlesIds[19] = R.id.lesson20;
		titlesIds[20] = R.id.lesson21;
		titlesIds[21] = R.id.lesson22;
		titlesIds[22] = R.id.lesson23;

		titlestext[0] = "Basic Concepts";
		titlestext[1] = "Check Your Answers";
		titlestext[2] = "Multiplication By 5, 10, 25, 50, etc.";
		titlestext[3] = "Vedic Multiplication";
		titlestext[4] = "Multiplication By 11, XX, 111, etc.";
		titlestext[5] = "Multiplication By 1X (12 to 19), 11X, etc.";
		titlestext[6] = "Multiplication By 9999..s";
		titlestext[7] = "Multiplication Of Numbers near 100";
		titlestext[8] = "Multiplication Of Numbers near higher bases";
		titlestext[9] = "Multiplication Of Numbers near working bases";
		titlestext[10] = "Multiplication Of three Numbers near base";
		titlestext[11] = "Multiplication Of 2 no.s where last digits sums to base";

		titlestext[12] = "Square of no. ending in 0 and 5";
		titlestext[13] = "Square of no. near base and working bases";
		titlestext[14] = "Square of any 2-digit number";
		titlestext[15] = "Square of number ending with 1, 2, 3, 4";
		titlestext[16] = "Square of number ending with 9, 8, 7, 6";
		titlestext[17] = "Square of 3-digit number";
		titlestext[18] = "Square root of perfect squares";
		titlestext[19] = "Multiplication of numbers with even difference";
		titlestext[20] = "Cube of numbers near 100";
		titlestext[21] = "Cube and Cube Roots";
		titlestext[22] = "Divisibility Rules";
		titlestext[noOflesson] = "";

		// Find text for selected lesson
		int tapped = Integer.parseInt(lesson);
		// There is no break, so a later matching index would overwrite an earlier one. For
		// example, tapped equal to R.id.lesson20 (index 19) sets the heading to "Multiplication of
		// numbers with even difference" and id to 201.
		for (index = 0; index < noOflesson; index++) {
			if (titlesIds[index] == tapped) {
				titlestext[noOflesson] = titlestext[index];
				id = practiceIds[index];
			}
		}

		headingView.setText(titlestext[noOflesson]);

		// remove practice button if lesson is 2
		Button practice = (Button) findViewById(R.id.lPractice);

		// titlesIds[1] is the "Check Your Answers" lesson, whose practice button is removed.
		if (tapped == titlesIds[1]) {
			practice.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Both menu resources must define share_menu and rate_app items; otherwise findItem
		// returns null and setTitle throws.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			inflater.inflate(R.menu.menu2, menu);
		} else {
			inflater.inflate(R.menu.menu3, menu);
		}

		menu.findItem(R.id.share_menu).setTitle(getString(R.string.shr));
		menu.findItem(R.id.rate_app).setTitle(getString(R.string.rate_app));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status;
		// Returning false for unhandled ids lets the framework keep dispatching the item.
		switch (item.getItemId()) {
		
		case R.id.userprofile:
			showProfile();
			status = true;
			break;

		case R.id.rate_app:
			MenuFunctions.rateApp(LessonMenu2Activity.this);
			status = true;
			break;

		case R.id.share_menu:
			MenuFunctions.share(this);
			status = true;
			break;

		case R.id.facebook:
			MenuFunctions.fbPage(this);
			status = true;
			break;

		default:
			status = false;
		}
		return status;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public void showProfile() {
		Intent intent = new Intent(this, UserProfileActivity.class);
		startActivity(intent);
	}

	/**
	 * Sends the int id resolved in onCreate, not the lesson string, under the shared key.
	 */
	public void startPractice(View view) {
		Intent intent = new Intent(this, PracticeActivity.class);
		intent.putExtra(Lesson_ID, id);
		startActivity(intent);

	}
}
