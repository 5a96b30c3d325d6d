/*
 * Shows the detail screen for one of lessons 1 to 18, chosen by a view id passed as a decimal
 * string in the starting intent. onCreate parses the id, and makeInvisible leaves only the
 * matching section visible. Parallel arrays indexed by lesson position give the heading text and
 * the practice id that startPractice forwards to PracticeActivity. goLesson maps a tapped sub-item
 * to a numbered lesson file and opens ShowLessonActivity. The options menu routes to MenuFunctions
 * helpers or UserProfileActivity.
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

public class LessonMenuActivity extends Activity {
	/**
	 * Eighteen lessons. Every table here, including makeInvisible's section arrays, uses this full
	 * count.
	 */
	private int noOflesson = 18;
	/**
	 * Same string as Lesson_name and as LessonMenu2Activity's keys, so all of them address one
	 * intent extra.
	 */
	public static final String Lesson_ID = "com.example.trickymaths.MESSAGE";
	public static final String Lesson_name = "com.example.trickymaths.MESSAGE";
	private String lesson;
	private TextView headingView;
	private int[] practiceIds;
	/**
	 * Filled by onCreate and read by startPractice; stays 0 when the incoming id matches no title.
	 */
	private int id = 0;

	/**
	 * A null or non-numeric lesson string makes Integer.parseInt throw NumberFormatException
	 * during onCreate.
	 */
	public void createLayout(String lesson) {
		int lessonId = Integer.parseInt(lesson);
		makeInvisible(lessonId);

	}

	public void goLesson(View view) {
		int tapped = view.getId();
		// If the tapped id is absent from ids, this decimal id string is what gets sent.
		lesson = tapped + "";
		int temp;
		// These 64 entries equal the first 64 in LessonMenu2Activity's list, so a sub-item gets
		// the same file number on both screens. For example, l212 at index 63 gives "L (63).txt".
		int fileNo = 64;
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
				R.id.l201, R.id.l202, R.id.l203, R.id.l211, R.id.l212 };

		for (temp = 0; temp < fileNo; temp++) {
			if (tapped == ids[temp]) {
				// The file number is the list index. For example, l14 sits at index 12 and opens
				// "L (12).txt". break keeps the first match.
				lesson = "L (" + temp + ").txt";
				break;
			}
		}

		Intent intent = new Intent(this, ShowLessonActivity.class);
		intent.putExtra(Lesson_ID, lesson);
		startActivity(intent);
	}

	/**
	 * KitKat and later get immersive-sticky full-screen flags that hide both system bars; older
	 * versions reset to SYSTEM_UI_FLAG_VISIBLE. Any exception is ignored.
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
		// lessonLayout[i] pairs with lessons[i]: less1 with lesson1, through less18 with lesson18.
		LinearLayout[] lessonLayout = new LinearLayout[noOflesson];
		int index;
		int[] lessons = new int[noOflesson];
		lessonLayout[0] = (LinearLayout) findViewById(R.id.less1);
		lessonLayout[1] = (LinearLayout) findViewById(R.id.less2);
		lessonLayout[2] = (LinearLayout) findViewById(R.id.less3);
		lessonLayout[3] = (LinearLayout) findViewById(R.id.less4);

		lessonLayout[4] = (LinearLayout) findViewById(R.id.less5);
		lessonLayout[5] = (LinearLayout) findViewById(R.id.less6);
		lessonLayout[6] = (LinearLayout) findViewById(R.id.less7);
		lessonLayout[7] = (LinearLayout) findViewById(R.id.less8);
		lessonLayout[8] = (LinearLayout) findViewById(R.id.less9);
		lessonLayout[9] = (LinearLayout) findViewById(R.id.less10);
		lessonLayout[10] = (LinearLayout) findViewById(R.id.less11);
		lessonLayout[11] = (LinearLayout) findViewById(R.id.less12);
		lessonLayout[12] = (LinearLayout) findViewById(R.id.less13);
		lessonLayout[13] = (LinearLayout) findViewById(R.id.less14);
		lessonLayout[14] = (LinearLayout) findViewById(R.id.less15);
		lessonLayout[15] = (LinearLayout) findViewById(R.id.less16);
		lessonLayout[16] = (LinearLayout) findViewById(R.id.less17);
		lessonLayout[17] = (LinearLayout) findViewById(R.id.less18);

		lessons[0] = R.id.lesson1;
		lessons[1] = R.id.lesson2;
		lessons[2] = R.id.lesson3;
		lessons[3] = R.id.lesson4;
		lessons[4] = R.id.lesson5;
		lessons[5] = R.id.lesson6;
		lessons[6] = R.id.lesson7;
		lessons[7] = R.id.lesson8;
		lessons[8] = R.id.lesson9;
		lessons[9] = R.id.lesson10;
		lessons[10] = R.id.lesson11;
		lessons[11] = R.id.lesson12;
		lessons[12] = R.id.lesson13;
		lessons[13] = R.id.lesson14;
		lessons[14] = R.id.lesson15;
		lessons[15] = R.id.lesson16;
		lessons[16] = R.id.lesson17;
		lessons[17] = R.id.lesson18;

		// Shows only the section paired with lessonId and hides every other one; an unknown id
		// hides all eighteen.
		for (index = 0; index < noOflesson; index++) {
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
		// Must run before createLayout, whose findViewById calls search this layout.
		setContentView(R.layout.activity_lesson_menu);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Intent intent = getIntent();
		// Read through LessonMenu2Activity.Lesson_name, which holds the same string as this
		// class's key.
		lesson = intent.getStringExtra(LessonMenu2Activity.Lesson_name);
		createLayout(lesson);

		headingView = (TextView) findViewById(R.id.heading);
		int index;

		// Set practice ids

		practiceIds = new int[noOflesson];

		// Index-aligned with titlesIds and titlestext; entry 1 is never sent because lesson 2
		// loses its practice button below.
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

		int[] titlesIds = new int[noOflesson];
		// The last slot, index noOflesson, holds the chosen title and defaults to "", so an
		// unmatched id leaves the heading empty.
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
		titlestext[noOflesson] = "";

		// Find text for selected lesson
		int tapped = Integer.parseInt(lesson);
		// Scans every index without break. For example, R.id.lesson18 matches index 17, so the
		// heading becomes "Square of 3-digit number" and id becomes 181.
		for (index = 0; index < noOflesson; index++) {
			if (titlesIds[index] == tapped) {
				titlestext[noOflesson] = titlestext[index];
				id = practiceIds[index];
			}
		}
		headingView.setText(titlestext[noOflesson]);

		// remove practice button if lesson is 2
		Button practice = (Button) findViewById(R.id.lPractice);

		// Lesson 2 ("Check Your Answers") has no practice, so its button is removed from the
		// layout.
		if (tapped == titlesIds[1]) {
			practice.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// menu2 and menu3 both need share_menu and rate_app items, because a null from findItem
		// would make setTitle throw.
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
		// true marks the item as handled here; the default false leaves other ids to the
		// framework.
		switch (item.getItemId()) {
		
		case R.id.userprofile:
			showProfile();
			status = true;
			break;

		case R.id.rate_app:
			MenuFunctions.rateApp(LessonMenuActivity.this);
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
	 * Forwards the int practice id chosen in onCreate under the shared key; it is 0 if no lesson
	 * matched.
	 */
	public void startPractice(View view) {
		Intent intent = new Intent(this, PracticeActivity.class);
		intent.putExtra(Lesson_ID, id);
		startActivity(intent);

	}
}
