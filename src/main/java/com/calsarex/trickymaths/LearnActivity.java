/*
 * Builds a full-screen, collapsible index of 23 lessons plus a practice group, and filters that
 * index as the user types in a search box. onCreate finds each section's container and header in
 * the layout and fills each container with hidden TextView rows made from string resources. Each
 * row gets a click listener: practice-group rows open PracticeActivity with an int code, and in
 * most lessons the last row does the same while the other rows open ShowLessonActivity with their
 * title. Each header gets a listener that shows or hides its section's rows. The per-section
 * count, title array, view array, layout, header and flag fields must stay in step, and the search
 * filter pairs each searchable text with a container by array index. The remaining handlers open
 * the shop or free-coin screens, dismiss a buy prompt, and route menu items to MenuFunctions.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every section keeps its state in its own named fields (header, flag, layout, titles, views,
 * count) rather than in a collection. A new lesson therefore needs one field of each kind, its own
 * block in onCreate, and an entry in both search arrays.
 */
public class LearnActivity extends AppCompatActivity {
	// Intent extra key read by the lesson and practice screens
	private static final String EXTRA_MESSAGE = "com.example.trickymaths.MESSAGE";

	/**
	 * Application context used to create every row TextView and to build the Intents in the row
	 * listeners; startActivity itself is still called on this activity.
	 */
	private Context appContext;

	/**
	 * The search box; its text drives the visibility filter attached at the end of onCreate.
	 */
	private EditText search;

	/**
	 * Header TextViews found in the layout. Tapping one shows or hides the rows of its section and
	 * swaps its left icon between expand and collapse.
	 */
	private TextView practiceGroupHeader; private TextView lesson1Header;  private TextView lesson2Header;  private TextView lesson3Header;  private TextView lesson4Header;  private TextView lesson5Header;
	private TextView lesson6Header;  private TextView lesson7Header;  private TextView lesson8Header;  private TextView lesson9Header;  private TextView lesson10Header;
	private TextView lesson11Header;  private TextView lesson12Header;  private TextView lesson13Header;  private TextView lesson14Header;  private TextView lesson15Header;
	private TextView lesson16Header;  private TextView lesson17Header;  private TextView lesson18Header;  private TextView lesson19Header;  private TextView lesson20Header;
	private TextView lesson21Header;  private TextView lesson22Header;  private TextView lesson23Header;

	/**
	 * Expanded flags start false to match the rows, which are added with visibility GONE. The
	 * first tap on any header therefore expands it, and each later tap flips the flag and the rows
	 * together.
	 */
	private boolean practiceGroupExpanded = false;
	private boolean lesson1Expanded = false; private boolean lesson2Expanded = false; private boolean lesson3Expanded = false; private boolean lesson4Expanded = false; private boolean lesson5Expanded = false;
	private boolean lesson6Expanded = false; private boolean lesson7Expanded = false; private boolean lesson8Expanded = false; private boolean lesson9Expanded = false; private boolean lesson10Expanded = false;
	private boolean lesson11Expanded = false; private boolean lesson12Expanded = false; private boolean lesson13Expanded = false; private boolean lesson14Expanded = false; private boolean lesson15Expanded = false;
	private boolean lesson16Expanded = false; private boolean lesson17Expanded = false; private boolean lesson18Expanded = false; private boolean lesson19Expanded = false; private boolean lesson20Expanded = false;
	private boolean lesson21Expanded = false; private boolean lesson22Expanded = false; private boolean lesson23Expanded = false;

    /**
     * Section containers found by id in onCreate. Each one receives its section's rows through
     * addView, and the search filter shows or hides the whole container at once.
     */
    private LinearLayout practiceGroupLayout; private LinearLayout lesson1Layout; private LinearLayout lesson2Layout; private LinearLayout lesson3Layout; private LinearLayout lesson4Layout;
    private LinearLayout lesson5Layout; private LinearLayout lesson6Layout; private LinearLayout lesson7Layout; private LinearLayout lesson8Layout; private LinearLayout lesson9Layout;
    private LinearLayout lesson10Layout; private LinearLayout lesson11Layout; private LinearLayout lesson12Layout; private LinearLayout lesson13Layout; private LinearLayout lesson14Layout;
    private LinearLayout lesson15Layout; private LinearLayout lesson16Layout; private LinearLayout lesson17Layout; private LinearLayout lesson18Layout; private LinearLayout lesson19Layout;
    private LinearLayout lesson20Layout; private LinearLayout lesson21Layout; private LinearLayout lesson22Layout; private LinearLayout lesson23Layout;

	/**
	 * Row titles read from string resources. A lesson title is also the extra sent to
	 * ShowLessonActivity, so that screen receives exactly the text shown on the tapped row.
	 */
	private String[] practiceGroupTitles; private String[] lesson1Titles; private String[] lesson2Titles; private String[] lesson3Titles; private String[] lesson4Titles;
	private String[] lesson5Titles; private String[] lesson6Titles; private String[] lesson7Titles; private String[] lesson8Titles; private String[] lesson9Titles;
	private String[] lesson10Titles; private String[] lesson11Titles; private String[] lesson12Titles; private String[] lesson13Titles; private String[] lesson14Titles;
	private String[] lesson15Titles; private String[] lesson16Titles; private String[] lesson17Titles; private String[] lesson18Titles; private String[] lesson19Titles;
	private String[] lesson20Titles; private String[] lesson21Titles; private String[] lesson22Titles; private String[] lesson23Titles;

	/**
	 * Rows created in onCreate, one per title at the same index; the header listeners walk these
	 * arrays to change visibility.
	 */
	private TextView[] practiceGroupViews; private TextView[] lesson1Views; private TextView[] lesson2Views; private TextView[] lesson3Views; private TextView[] lesson4Views;
	private TextView[] lesson5Views; private TextView[] lesson6Views; private TextView[] lesson7Views; private TextView[] lesson8Views; private TextView[] lesson9Views;
	private TextView[] lesson10Views; private TextView[] lesson11Views; private TextView[] lesson12Views; private TextView[] lesson13Views; private TextView[] lesson14Views;
	private TextView[] lesson15Views; private TextView[] lesson16Views; private TextView[] lesson17Views; private TextView[] lesson18Views; private TextView[] lesson19Views;
	private TextView[] lesson20Views; private TextView[] lesson21Views; private TextView[] lesson22Views; private TextView[] lesson23Views;

    /**
     * Each count sizes its title and view arrays and bounds both the creation loop and the toggle
     * loops, so it must equal the number of titles assigned in onCreate. An extra assignment
     * throws ArrayIndexOutOfBoundsException, and a missing one leaves a null slot. In a lesson
     * with a practice row, index count - 1 is that row: for lesson1Count = 5, indexes 0 to 3 are
     * lessons and 4 is practice.
     */
    private int practiceGroupCount = 2; private int lesson1Count = 5; private int lesson2Count = 4; private int lesson3Count = 5; private int lesson4Count = 4; private int lesson5Count = 4;
    private int lesson6Count = 5; private int lesson7Count = 4; private int lesson8Count = 4; private int lesson9Count = 4; private int lesson10Count = 4; private int lesson11Count = 5;
    private int lesson12Count = 3; private int lesson13Count = 3; private int lesson14Count = 4; private int lesson15Count = 3; private int lesson16Count = 6;
    private int lesson17Count = 5; private int lesson18Count = 2; private int lesson19Count = 3; private int lesson20Count = 4; private int lesson21Count = 3; private int lesson22Count = 3;
    private int lesson23Count = 6;
    /**
     * Left and right padding, in pixels because setPadding takes pixels, applied to every row.
     */
    private int pad = 6;

    /**
     * Number of lesson sections. The search array is sized noOfLessons + 1 + 1 = 25, and the
     * filter loop visits indexes 0 to noOfLessons, which is 24 entries paired one-to-one with the
     * layouts array.
     */
    private int noOfLessons = 23;

	/**
	 * Swaps the root background for the night drawable when MenuFunctions reports night mode;
	 * otherwise the layout's own background stays. It calls findViewById, so it only works after
	 * setContentView has run.
	 */
	private void checkNightMode(){
		if(MenuFunctions.getNightMode(this)) {
			findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
		}
	}

	/**
	 * Cleared once the buy prompt's slide-out has finished.
	 */
	boolean buyPromptShown =  false;

	/**
	 * Dismisses the buy prompt in two steps. The slide-out animation starts at once, and a 400 ms
	 * CountDownTimer sets the view GONE when it finishes and clears buyPromptShown. The 100 ms
	 * ticks are ignored. Hiding the view before the timer ends would remove it while the animation
	 * is still playing.
	 */
	public void buyPromptNo(View v){
		findViewById(R.id.buy_prompt_ll).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left));
		new CountDownTimer(400, 100) {
			// Ticks do no work; only the finish callback matters.
			public void onTick(long millisUntilFinished) {}
			public void onFinish() {
				findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
				buyPromptShown = false;
			}
		}.start();
	}

	/**
	 * Empty click handler; a click routed here does nothing.
	 */
	public void doNothing(View v){

	}

	/**
	 * Opens FreeCoinActivity and then hides the buy prompt. The try block swallows any exception,
	 * including the NullPointerException raised when the current layout has no buy_prompt_ll view.
	 */
	public void freeCoins(View v){
		startActivity(new Intent(this, FreeCoinActivity.class));

		try{
			findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
		}catch (Exception e){}
	}

	// This hides Application Bottom Navigation Bar
	public void hideNavBar(){
		// On KitKat and later, requests stable, full-screen layout with the status and navigation
		// bars hidden in immersive-sticky mode, where swiped-in bars hide again by themselves.
		// Older versions receive 0, which clears every flag. Any exception is discarded.
		try {
			getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
		}catch (Exception e){}
	}

	/**
	 * Only delegates to the superclass; results returned by started screens are not used here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Delegates to the default back behaviour, which finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The full-screen window flag is set before setContentView, so the content is laid out
		// without the status bar from the first frame.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		
		// Every findViewById call below depends on this layout being set first.
		setContentView(R.layout.fragment_lessons);

		search = (EditText) findViewById(R.id.search);

		appContext = getApplicationContext();
		// Makes the hardware volume keys adjust the media stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Must run after setContentView because it looks up main_ll.
		checkNightMode();

		// finding lessonLayouts

		practiceGroupLayout = (LinearLayout) findViewById(R.id.lp_LL);
		// Containers are found by lN_LL ids. The id and the field must refer to the same lesson,
		// because the titles and rows built below go into the field's container.
		lesson1Layout = (LinearLayout) findViewById(R.id.l1_LL);
		lesson2Layout = (LinearLayout) findViewById(R.id.l2_LL);
		lesson3Layout = (LinearLayout) findViewById(R.id.l3_LL);
		lesson4Layout = (LinearLayout) findViewById(R.id.l4_LL);
		lesson5Layout = (LinearLayout) findViewById(R.id.l5_LL);
		lesson6Layout = (LinearLayout) findViewById(R.id.l6_LL);
		lesson7Layout = (LinearLayout) findViewById(R.id.l7_LL);
		lesson8Layout = (LinearLayout) findViewById(R.id.l8_LL);
		lesson9Layout = (LinearLayout) findViewById(R.id.l9_LL);
		lesson10Layout = (LinearLayout) findViewById(R.id.l10_LL);
		lesson11Layout = (LinearLayout) findViewById(R.id.l11_LL);
		lesson12Layout = (LinearLayout) findViewById(R.id.l12_LL);
		lesson13Layout = (LinearLayout) findViewById(R.id.l13_LL);
		lesson14Layout = (LinearLayout) findViewById(R.id.l14_LL);
		lesson15Layout = (LinearLayout) findViewById(R.id.l15_LL);
		lesson16Layout = (LinearLayout) findViewById(R.id.l16_LL);
		lesson17Layout = (LinearLayout) findViewById(R.id.l17_LL);
		lesson18Layout = (LinearLayout) findViewById(R.id.l18_LL);
		lesson19Layout = (LinearLayout) findViewById(R.id.l19_LL);
		lesson20Layout = (LinearLayout) findViewById(R.id.l20_LL);
		lesson21Layout = (LinearLayout) findViewById(R.id.l21_LL);
		lesson22Layout = (LinearLayout) findViewById(R.id.l22_LL);
		lesson23Layout = (LinearLayout) findViewById(R.id.l23_LL);

		// All 24 containers are made focusable. The search box, by contrast, has setFocusable
		// called only inside its touch listener.
		practiceGroupLayout.setFocusable(true); lesson1Layout.setFocusable(true); lesson2Layout.setFocusable(true); lesson3Layout.setFocusable(true);
		lesson4Layout.setFocusable(true); lesson5Layout.setFocusable(true); lesson6Layout.setFocusable(true); lesson7Layout.setFocusable(true);
		lesson8Layout.setFocusable(true); lesson9Layout.setFocusable(true); lesson10Layout.setFocusable(true); lesson11Layout.setFocusable(true);
		lesson12Layout.setFocusable(true); lesson13Layout.setFocusable(true); lesson14Layout.setFocusable(true); lesson15Layout.setFocusable(true);
		lesson16Layout.setFocusable(true); lesson17Layout.setFocusable(true); lesson18Layout.setFocusable(true); lesson19Layout.setFocusable(true);
		lesson20Layout.setFocusable(true); lesson21Layout.setFocusable(true); lesson22Layout.setFocusable(true); lesson23Layout.setFocusable(true);

		// finding Header of Textviews
		
		practiceGroupHeader = (TextView) findViewById(R.id.lp_TV);
		// Headers use the matching lN_TV ids. Each header gets its toggle listener near the end of
		// onCreate, after its rows exist.
		lesson1Header = (TextView) findViewById(R.id.l1_TV);
		lesson2Header = (TextView) findViewById(R.id.l2_TV);
		lesson3Header = (TextView) findViewById(R.id.l3_TV);
		lesson4Header = (TextView) findViewById(R.id.l4_TV);
		lesson5Header = (TextView) findViewById(R.id.l5_TV);
		lesson6Header = (TextView) findViewById(R.id.l6_TV);
		lesson7Header = (TextView) findViewById(R.id.l7_TV);
		lesson8Header = (TextView) findViewById(R.id.l8_TV);
		lesson9Header = (TextView) findViewById(R.id.l9_TV);
		lesson10Header = (TextView) findViewById(R.id.l10_TV);
		lesson11Header = (TextView) findViewById(R.id.l11_TV);
		lesson12Header = (TextView) findViewById(R.id.l12_TV);
		lesson13Header = (TextView) findViewById(R.id.l13_TV);
		lesson14Header = (TextView) findViewById(R.id.l14_TV);
		lesson15Header = (TextView) findViewById(R.id.l15_TV);
		lesson16Header = (TextView) findViewById(R.id.l16_TV);
		lesson17Header = (TextView) findViewById(R.id.l17_TV);
		lesson18Header = (TextView) findViewById(R.id.l18_TV);
		lesson19Header = (TextView) findViewById(R.id.l19_TV);
		lesson20Header = (TextView) findViewById(R.id.l20_TV);
		lesson21Header = (TextView) findViewById(R.id.l21_TV);
		lesson22Header = (TextView) findViewById(R.id.l22_TV);
		lesson23Header = (TextView) findViewById(R.id.l23_TV);

		// adding titles to TextViews of practice

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A single LayoutParams object is passed to every row of every section. It gives
		// match-parent width, wrap-content height, and margins of 5 px left and right and 3 px top
		// and bottom, so all rows share the same sizing.
		layoutParams.setMargins(5, 3, 5, 3);
		
		// The practice group has two rows, addSubtract at index 0 and mulDiv at index 1, matching
		// practiceGroupCount = 2.
		practiceGroupTitles = new String[practiceGroupCount];

		practiceGroupTitles[0] = getResources().getString(R.string.addSubtract);
		practiceGroupTitles[1] = getResources().getString(R.string.mulDiv);

		practiceGroupViews = new TextView[practiceGroupCount];
		for (int i = 0; i < practiceGroupCount; i++) {
			practiceGroupViews[i] = new TextView(appContext);
			practiceGroupViews[i].setText(practiceGroupTitles[i]);
			// setTextSize with a bare number uses scaled-pixel units, so 21 follows the user's
			// font-size setting.
			practiceGroupViews[i].setTextSize(21);
			practiceGroupViews[i].setTextColor(getResources().getColor(R.color.black_100));
			practiceGroupViews[i].setGravity(Gravity.CENTER_VERTICAL);
			practiceGroupViews[i].setLayoutParams(layoutParams);
			practiceGroupViews[i].setPadding(pad, 0, pad, 0);
			
			// setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom. Row 0
			// gets only the right arrow, while every later row also gets bottom_line in the top
			// position. Only rows after the first carry that top drawable.
			if(i == 0){
				practiceGroupViews[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				practiceGroupViews[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			
			// Rows are added to the container in index order, so display order follows title
			// order.
			practiceGroupLayout.addView(practiceGroupViews[i]);
			
			// Rows start hidden and appear only when the header listener sets them VISIBLE.
			practiceGroupViews[i].setVisibility(View.GONE);
			
			// j copies the loop index into a final local because an anonymous class can only
			// capture effectively final variables. Each listener then keeps its own fixed row
			// position.
			final int j = i;
			practiceGroupViews[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {
					 Intent intent = new Intent(appContext, PracticeActivity.class);
					 
					 // Practice rows pass an int extra rather than a title string: the addSub
					 // resource id for row 0 and the mulDiv id for row 1.
					 if(j==0){
						 intent.putExtra(EXTRA_MESSAGE, R.id.addSub);
					 }
					
					 else {
						 intent.putExtra(EXTRA_MESSAGE, R.id.mulDiv);
					 }
					 
					 // The intent is started from this activity, so the practice screen opens on
					 // top of this index and back returns here.
					 startActivity(intent);
				 }
			});
		}

		// adding titles to TextView of Lessons

        // Lesson 1

		lesson1Titles = new String[lesson1Count];

		// Titles p11 to p14 fill indexes 0 to 3 and MainPractice fills index 4, the last slot of
		// lesson1Count = 5. The click listener relies on MainPractice being last.
		lesson1Titles[0] = getResources().getString(R.string.p11);
		lesson1Titles[1] = getResources().getString(R.string.p12);
		lesson1Titles[2] = getResources().getString(R.string.p13);
		lesson1Titles[3] = getResources().getString(R.string.p14);
		lesson1Titles[4] = getResources().getString(R.string.MainPractice);

		lesson1Views = new TextView[lesson1Count];
		
		for (int i = 0; i < lesson1Count; i++) {
			// Same styling, drawables, container add and hidden start as the practice rows; every
			// lesson block below repeats this pattern with its own arrays.
			lesson1Views[i] = new TextView(appContext);
			lesson1Views[i].setText(lesson1Titles[i]);
			lesson1Views[i].setTextSize(21);
			lesson1Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson1Views[i].setLayoutParams(layoutParams);
			lesson1Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson1Views[i].setPadding(pad, 0, pad, 0);
			if(i == 0){
				lesson1Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson1Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson1Layout.addView(lesson1Views[i]);

			lesson1Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson1Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // Branches on position. For lesson 1, j = 0 to 3 satisfy j < 4 and open
					 // ShowLessonActivity with the row title; j = 4 fails the test and opens
					 // PracticeActivity with the lessonpractice1 id as an int.
					 if (j < lesson1Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson1Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice1);

						 startActivity(intent);
					 }
				 }
			});
		}

		//lesson 2

		lesson2Titles = new String[lesson2Count];

		// Lesson 2 has four lesson titles and no MainPractice entry.
		lesson2Titles[0] = getResources().getString(R.string.p21);
		lesson2Titles[1] = getResources().getString(R.string.p22);
		lesson2Titles[2] = getResources().getString(R.string.p23);
		lesson2Titles[3] = getResources().getString(R.string.p24);

		lesson2Views = new TextView[lesson2Count];
		
		for (int i = 0; i < lesson2Count; i++) {
			lesson2Views[i] = new TextView(appContext);
			lesson2Views[i].setText(lesson2Titles[i]);
			lesson2Views[i].setTextSize(21);
			lesson2Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson2Views[i].setLayoutParams(layoutParams);
			lesson2Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson2Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson2Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson2Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			
			lesson2Layout.addView(lesson2Views[i]);

			lesson2Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson2Views[i].setOnClickListener(new View.OnClickListener() {
				 // With no practice row, each of the four rows opens ShowLessonActivity with its
				 // title, so this listener has no index check.
				 public void onClick(View v) {
					 Intent intent = new Intent(appContext, ShowLessonActivity.class);
					 intent.putExtra(EXTRA_MESSAGE, lesson2Titles[j]);
						
					 startActivity(intent);
				 }
			});
		}

		// lesson 3

		lesson3Titles = new String[lesson3Count];

		// Lesson 3 has p31 to p34 at indexes 0 to 3 and MainPractice at 4 (lesson3Count = 5).
		lesson3Titles[0] = getResources().getString(R.string.p31);
		lesson3Titles[1] = getResources().getString(R.string.p32);
		lesson3Titles[2] = getResources().getString(R.string.p33);
		lesson3Titles[3] = getResources().getString(R.string.p34);
		lesson3Titles[4] = getResources().getString(R.string.MainPractice);

		lesson3Views = new TextView[lesson3Count];
		
		for (int i = 0; i < lesson3Count; i++) {
			lesson3Views[i] = new TextView(appContext);
			lesson3Views[i].setText(lesson3Titles[i]);
			lesson3Views[i].setTextSize(21);
			lesson3Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson3Views[i].setLayoutParams(layoutParams);
			lesson3Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson3Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson3Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson3Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			
			lesson3Layout.addView(lesson3Views[i]);

			lesson3Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson3Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 0 to 3 open the lesson text; j = 4 opens practice with lessonpractice3.
					 if (j < lesson3Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson3Titles[j]);
							
						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice3);
						
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 4

		lesson4Titles = new String[lesson4Count];

		// Lesson 4 has three lessons and a practice row, so lesson4Count is 4 and index 3 is the
		// practice row.
		lesson4Titles[0] = getResources().getString(R.string.p41);
		lesson4Titles[1] = getResources().getString(R.string.p42);
        lesson4Titles[2] = getResources().getString(R.string.p43);
        lesson4Titles[3] = getResources().getString(R.string.MainPractice);

		lesson4Views = new TextView[lesson4Count];
		
		for (int i = 0; i < lesson4Count; i++) {
			lesson4Views[i] = new TextView(appContext);
			lesson4Views[i].setText(lesson4Titles[i]);
			lesson4Views[i].setTextSize(21);
			lesson4Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson4Views[i].setLayoutParams(layoutParams);
			lesson4Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson4Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson4Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson4Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson4Layout.addView(lesson4Views[i]);

			lesson4Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson4Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {
					 // The practice row is j = 3, because 3 < 4 - 1 is false; it sends
					 // lessonpractice4.
					 if (j < lesson4Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson4Titles[j]);
							
						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice4);
						
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 5

		lesson5Titles = new String[lesson5Count];

		// Lesson 5 has p51 to p53 followed by MainPractice, four rows in all.
		lesson5Titles[0] = getResources().getString(R.string.p51);
		lesson5Titles[1] = getResources().getString(R.string.p52);
        lesson5Titles[2] = getResources().getString(R.string.p53);
        lesson5Titles[3] = getResources().getString(R.string.MainPractice);

		lesson5Views = new TextView[lesson5Count];
		
		for (int i = 0; i < lesson5Count; i++) {
			lesson5Views[i] = new TextView(appContext);
			lesson5Views[i].setText(lesson5Titles[i]);
			lesson5Views[i].setTextSize(21);
			lesson5Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson5Views[i].setLayoutParams(layoutParams);
			lesson5Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson5Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson5Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson5Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson5Layout.addView(lesson5Views[i]);

			lesson5Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson5Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // Indexes 0 to 2 send their titles; index 3 sends lessonpractice5 to
					 // PracticeActivity.
					 if (j < lesson5Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson5Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice5);
						
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 6

		lesson6Titles = new String[lesson6Count];

		// Lesson 6 has five rows: p61 to p64, then MainPractice at index 4.
		lesson6Titles[0] = getResources().getString(R.string.p61);
		lesson6Titles[1] = getResources().getString(R.string.p62);
        lesson6Titles[2] = getResources().getString(R.string.p63);
        lesson6Titles[3] = getResources().getString(R.string.p64);
        lesson6Titles[4] = getResources().getString(R.string.MainPractice);

		lesson6Views = new TextView[lesson6Count];
		
		for (int i = 0; i < lesson6Count; i++) {
			lesson6Views[i] = new TextView(appContext);
			lesson6Views[i].setText(lesson6Titles[i]);
			lesson6Views[i].setTextSize(21);
			lesson6Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson6Views[i].setLayoutParams(layoutParams);
			lesson6Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson6Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson6Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson6Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson6Layout.addView(lesson6Views[i]);

			lesson6Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson6Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j < 4 opens a lesson; j = 4 passes lessonpractice6.
					 if (j < lesson6Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson6Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice6);
						
						 startActivity(intent);
					 }

				 }
			});
		}

		// lesson 7

		lesson7Titles = new String[lesson7Count];

		// Lesson 7 has three lessons, with practice at index 3.
		lesson7Titles[0] = getResources().getString(R.string.p71);
		lesson7Titles[1] = getResources().getString(R.string.p72);
        lesson7Titles[2] = getResources().getString(R.string.p73);
        lesson7Titles[3] = getResources().getString(R.string.MainPractice);

		lesson7Views = new TextView[lesson7Count];
		
		for (int i = 0; i < lesson7Count; i++) {
			lesson7Views[i] = new TextView(appContext);
			lesson7Views[i].setText(lesson7Titles[i]);
			lesson7Views[i].setTextSize(21);
			lesson7Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson7Views[i].setLayoutParams(layoutParams);
			lesson7Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson7Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson7Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson7Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson7Layout.addView(lesson7Views[i]);

			lesson7Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson7Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // The practice row j = 3 passes lessonpractice7; rows 0 to 2 open p71 to p73.
					 if (j < lesson7Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson7Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice7);
						
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 8

		lesson8Titles = new String[lesson8Count];

		// Lesson 8 has p81 to p83, then MainPractice.
		lesson8Titles[0] = getResources().getString(R.string.p81);
		lesson8Titles[1] = getResources().getString(R.string.p82);
        lesson8Titles[2] = getResources().getString(R.string.p83);
        lesson8Titles[3] = getResources().getString(R.string.MainPractice);

		lesson8Views = new TextView[lesson8Count];
		
		for (int i = 0; i < lesson8Count; i++) {
			lesson8Views[i] = new TextView(appContext);
			lesson8Views[i].setText(lesson8Titles[i]);
			lesson8Views[i].setTextSize(21);
			lesson8Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson8Views[i].setLayoutParams(layoutParams);
			lesson8Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson8Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson8Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson8Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson8Layout.addView(lesson8Views[i]);

			lesson8Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson8Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 3 routes to PracticeActivity with lessonpractice8.
					 if (j < lesson8Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson8Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice8);
						
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 9

		lesson9Titles = new String[lesson9Count];

		// Lesson 9 has four rows: p91 to p93 and practice.
		lesson9Titles[0] = getResources().getString(R.string.p91);
		lesson9Titles[1] = getResources().getString(R.string.p92);
        lesson9Titles[2] = getResources().getString(R.string.p93);
        lesson9Titles[3] = getResources().getString(R.string.MainPractice);

		lesson9Views = new TextView[lesson9Count];
		
		for (int i = 0; i < lesson9Count; i++) {
			lesson9Views[i] = new TextView(appContext);
			lesson9Views[i].setText(lesson9Titles[i]);
			lesson9Views[i].setTextSize(21);
			lesson9Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson9Views[i].setLayoutParams(layoutParams);
			lesson9Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson9Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson9Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson9Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson9Layout.addView(lesson9Views[i]);

			lesson9Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson9Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // Rows 0 to 2 open lessons; row 3 sends lessonpractice9.
					 if (j < lesson9Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson9Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice9);
						
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 10

		lesson10Titles = new String[lesson10Count];

		// Lesson 10 has four rows: p101 to p103 and practice.
		lesson10Titles[0] = getResources().getString(R.string.p101);
		lesson10Titles[1] = getResources().getString(R.string.p102);
        lesson10Titles[2] = getResources().getString(R.string.p103);
        lesson10Titles[3] = getResources().getString(R.string.MainPractice);

		lesson10Views = new TextView[lesson10Count];
		
		for (int i = 0; i < lesson10Count; i++) {
			lesson10Views[i] = new TextView(appContext);
			lesson10Views[i].setText(lesson10Titles[i]);
			lesson10Views[i].setTextSize(21);
			lesson10Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson10Views[i].setLayoutParams(layoutParams);
			lesson10Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson10Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson10Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson10Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson10Layout.addView(lesson10Views[i]);

			lesson10Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson10Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

				 	// j = 3 sends lessonpractice10; lower indexes send their titles.
				 	if(j < lesson10Count - 1) {
						Intent intent = new Intent(appContext, ShowLessonActivity.class);
						intent.putExtra(EXTRA_MESSAGE, lesson10Titles[j]);

						startActivity(intent);
					}else {
						Intent intent = new Intent(appContext, PracticeActivity.class);
						intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice10);

						startActivity(intent);
					}
				 }
			});
		}

		// lesson 11

		lesson11Titles = new String[lesson11Count];

		// Lesson 11 has five rows, p111 to p114 and practice at index 4.
		lesson11Titles[0] = getResources().getString(R.string.p111);
		lesson11Titles[1] = getResources().getString(R.string.p112);
		lesson11Titles[2] = getResources().getString(R.string.p113);
        lesson11Titles[3] = getResources().getString(R.string.p114);
        lesson11Titles[4] = getResources().getString(R.string.MainPractice);

		lesson11Views = new TextView[lesson11Count];
		
		for (int i = 0; i < lesson11Count; i++) {
			lesson11Views[i] = new TextView(appContext);
			lesson11Views[i].setText(lesson11Titles[i]);
			lesson11Views[i].setTextSize(21);
			lesson11Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson11Views[i].setLayoutParams(layoutParams);
			lesson11Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson11Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson11Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson11Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson11Layout.addView(lesson11Views[i]);

			lesson11Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson11Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 0 to 3 open lessons; j = 4 sends lessonpractice11.
					 if(j < lesson11Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson11Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice11);

						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 12

		lesson12Titles = new String[lesson12Count];

		// Lesson 12 has three rows: two lessons and practice at index 2.
		lesson12Titles[0] = getResources().getString(R.string.p121);
		lesson12Titles[1] = getResources().getString(R.string.p122);
		lesson12Titles[2] = getResources().getString(R.string.MainPractice);

		lesson12Views = new TextView[lesson12Count];
		
		for (int i = 0; i < lesson12Count; i++) {
			lesson12Views[i] = new TextView(appContext);
			lesson12Views[i].setText(lesson12Titles[i]);
			lesson12Views[i].setTextSize(21);
			lesson12Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson12Views[i].setLayoutParams(layoutParams);
			lesson12Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson12Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson12Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson12Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson12Layout.addView(lesson12Views[i]);

			lesson12Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson12Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 0 and 1 open p121 and p122; j = 2 sends lessonpractice12.
					 if(j < lesson12Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson12Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice12);

						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 13

		lesson13Titles = new String[lesson13Count];

		// Lesson 13 has three rows: p131, p132 and practice.
		lesson13Titles[0] = getResources().getString(R.string.p131);
		lesson13Titles[1] = getResources().getString(R.string.p132);
		lesson13Titles[2] = getResources().getString(R.string.MainPractice);

		lesson13Views = new TextView[lesson13Count];
		
		for (int i = 0; i < lesson13Count; i++) {
			lesson13Views[i] = new TextView(appContext);
			lesson13Views[i].setText(lesson13Titles[i]);
			lesson13Views[i].setTextSize(21);
			lesson13Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson13Views[i].setLayoutParams(layoutParams);
			lesson13Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson13Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson13Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson13Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson13Layout.addView(lesson13Views[i]);

			lesson13Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson13Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // Index 2 is the practice row and sends lessonpractice13.
					 if(j < lesson13Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson13Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice13);
						
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 14

		lesson14Titles = new String[lesson14Count];

		// Lesson 14 has four rows: p141 to p143 and practice.
		lesson14Titles[0] = getResources().getString(R.string.p141);
		lesson14Titles[1] = getResources().getString(R.string.p142);
		lesson14Titles[2] = getResources().getString(R.string.p143);
		lesson14Titles[3] = getResources().getString(R.string.MainPractice);

		lesson14Views = new TextView[lesson14Count];
		
		for (int i = 0; i < lesson14Count; i++) {
			lesson14Views[i] = new TextView(appContext);
			lesson14Views[i].setText(lesson14Titles[i]);
			lesson14Views[i].setTextSize(21);
			lesson14Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson14Views[i].setLayoutParams(layoutParams);
			lesson14Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson14Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson14Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson14Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson14Layout.addView(lesson14Views[i]);

			lesson14Views[i].setVisibility(View.GONE);
			
			final int j = i;
			lesson14Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 3 sends lessonpractice14; j = 0 to 2 open lessons.
					 if(j < lesson14Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson14Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice14);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 15

		lesson15Titles = new String[lesson15Count];

		// Lesson 15 has three rows: p151, p152 and practice.
		lesson15Titles[0] = getResources().getString(R.string.p151);
		lesson15Titles[1] = getResources().getString(R.string.p152);
		lesson15Titles[2] = getResources().getString(R.string.MainPractice);

		lesson15Views = new TextView[lesson15Count];
		
		for (int i = 0; i < lesson15Count; i++) {
			lesson15Views[i] = new TextView(appContext);
			lesson15Views[i].setText(lesson15Titles[i]);
			lesson15Views[i].setTextSize(21);
			lesson15Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson15Views[i].setLayoutParams(layoutParams);
			lesson15Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson15Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson15Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson15Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson15Layout.addView(lesson15Views[i]);

			lesson15Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson15Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 2 sends lessonpractice15.
					 if(j < lesson15Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson15Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice15);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 16

		lesson16Titles = new String[lesson16Count];

		// Lesson 16 is one of the two largest sections with six rows: p161 to p165, then practice
		// at index 5.
		lesson16Titles[0] = getResources().getString(R.string.p161);
		lesson16Titles[1] = getResources().getString(R.string.p162);
        lesson16Titles[2] = getResources().getString(R.string.p163);
        lesson16Titles[3] = getResources().getString(R.string.p164);
        lesson16Titles[4] = getResources().getString(R.string.p165);
        lesson16Titles[5] = getResources().getString(R.string.MainPractice);

		lesson16Views = new TextView[lesson16Count];
		
		for (int i = 0; i < lesson16Count; i++) {
			lesson16Views[i] = new TextView(appContext);
			lesson16Views[i].setText(lesson16Titles[i]);
			lesson16Views[i].setTextSize(21);
			lesson16Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson16Views[i].setLayoutParams(layoutParams);
			lesson16Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson16Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson16Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson16Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson16Layout.addView(lesson16Views[i]);

			lesson16Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson16Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 0 to 4 open lessons; j = 5 sends lessonpractice16.
					 if(j < lesson16Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson16Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice16);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 17

		lesson17Titles = new String[lesson17Count];

		// Lesson 17 has five rows: p171 to p174 and practice at index 4.
		lesson17Titles[0] = getResources().getString(R.string.p171);
		lesson17Titles[1] = getResources().getString(R.string.p172);
        lesson17Titles[2] = getResources().getString(R.string.p173);
        lesson17Titles[3] = getResources().getString(R.string.p174);
        lesson17Titles[4] = getResources().getString(R.string.MainPractice);

		lesson17Views = new TextView[lesson17Count];
		
		for (int i = 0; i < lesson17Count; i++) {
			lesson17Views[i] = new TextView(appContext);
			lesson17Views[i].setText(lesson17Titles[i]);
			lesson17Views[i].setTextSize(21);
			lesson17Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson17Views[i].setLayoutParams(layoutParams);
			lesson17Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson17Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson17Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson17Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson17Layout.addView(lesson17Views[i]);

			lesson17Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson17Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 4 sends lessonpractice17.
					 if(j < lesson17Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson17Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, R.id.lessonpractice17);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 18

		lesson18Titles = new String[lesson18Count];

		// Lesson 18 has the fewest rows, two: one lesson and the practice row.
		lesson18Titles[0] = getResources().getString(R.string.p181);
		lesson18Titles[1] = getResources().getString(R.string.MainPractice);

		lesson18Views = new TextView[lesson18Count];
		
		for (int i = 0; i < lesson18Count; i++) {
			lesson18Views[i] = new TextView(appContext);
			lesson18Views[i].setText(lesson18Titles[i]);
			lesson18Views[i].setTextSize(21);
			lesson18Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson18Views[i].setLayoutParams(layoutParams);
			lesson18Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson18Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson18Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson18Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson18Layout.addView(lesson18Views[i]);

			lesson18Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson18Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 // j = 0 opens p181; j = 1 is the practice row.
					 if(j < lesson18Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson18Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 // From lesson 18 on, the practice extra is a literal int (181 here)
						 // rather than an R.id value, and PracticeActivity receives this number as
						 // the extra.
						 intent.putExtra(EXTRA_MESSAGE, 181);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 19

		lesson19Titles = new String[lesson19Count];

		// Lesson 19 has three rows: p191, p192 and practice.
		lesson19Titles[0] = getResources().getString(R.string.p191);
		lesson19Titles[1] = getResources().getString(R.string.p192);
		lesson19Titles[2] = getResources().getString(R.string.MainPractice);

		lesson19Views = new TextView[lesson19Count];
		
		for (int i = 0; i < lesson19Count; i++) {
			lesson19Views[i] = new TextView(appContext);
			lesson19Views[i].setText(lesson19Titles[i]);
			lesson19Views[i].setTextSize(21);
			lesson19Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson19Views[i].setLayoutParams(layoutParams);
			lesson19Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson19Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson19Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson19Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson19Layout.addView(lesson19Views[i]);

			lesson19Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson19Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 if(j < lesson19Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson19Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 // The literal code 191 is sent for lesson 19's practice row (j = 2).
						 intent.putExtra(EXTRA_MESSAGE, 191);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 20

		lesson20Titles = new String[lesson20Count];

		// Lesson 20 has four rows: p201 to p203 and practice.
		lesson20Titles[0] = getResources().getString(R.string.p201);
		lesson20Titles[1] = getResources().getString(R.string.p202);
        lesson20Titles[2] = getResources().getString(R.string.p203);
        lesson20Titles[3] = getResources().getString(R.string.MainPractice);

		lesson20Views = new TextView[lesson20Count];
		
		for (int i = 0; i < lesson20Count; i++) {
			lesson20Views[i] = new TextView(appContext);
			lesson20Views[i].setText(lesson20Titles[i]);
			lesson20Views[i].setTextSize(21);
			lesson20Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson20Views[i].setLayoutParams(layoutParams);
			lesson20Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson20Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson20Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson20Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson20Layout.addView(lesson20Views[i]);

			lesson20Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson20Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 if(j < lesson20Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson20Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 // The literal 201 is sent for the row at j = 3.
						 intent.putExtra(EXTRA_MESSAGE, 201);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 21

		lesson21Titles = new String[lesson21Count];

		// Lesson 21 has three rows: p211, p212 and practice.
		lesson21Titles[0] = getResources().getString(R.string.p211);
		lesson21Titles[1] = getResources().getString(R.string.p212);
		lesson21Titles[2] = getResources().getString(R.string.MainPractice);

		lesson21Views = new TextView[lesson21Count];
		
		for (int i = 0; i < lesson21Count; i++) {
			lesson21Views[i] = new TextView(appContext);
			lesson21Views[i].setText(lesson21Titles[i]);
			lesson21Views[i].setTextSize(21);
			lesson21Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson21Views[i].setLayoutParams(layoutParams);
			lesson21Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson21Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson21Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson21Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson21Layout.addView(lesson21Views[i]);

			lesson21Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson21Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 if(j < lesson21Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson21Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 // The literal 211 is sent for the row at j = 2.
						 intent.putExtra(EXTRA_MESSAGE, 211);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 22

		lesson22Titles = new String[lesson22Count];

		// Lesson 22 has three rows: p221, p222 and practice.
		lesson22Titles[0] = getResources().getString(R.string.p221);
		lesson22Titles[1] = getResources().getString(R.string.p222);
		lesson22Titles[2] = getResources().getString(R.string.MainPractice);

		lesson22Views = new TextView[lesson22Count];
		
		for (int i = 0; i < lesson22Count; i++) {
			lesson22Views[i] = new TextView(appContext);
			lesson22Views[i].setText(lesson22Titles[i]);
			lesson22Views[i].setTextSize(21);
			lesson22Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson22Views[i].setLayoutParams(layoutParams);
			lesson22Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson22Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson22Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson22Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson22Layout.addView(lesson22Views[i]);

			lesson22Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson22Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 if(j < lesson22Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson22Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 // The literal 221 is sent for the row at j = 2.
						 intent.putExtra(EXTRA_MESSAGE, 221);
						 startActivity(intent);
					 }
				 }
			});
		}

		// lesson 23

		lesson23Titles = new String[lesson23Count];

		// Lesson 23 has six rows: p231 to p235, then practice at index 5.
		lesson23Titles[0] = getResources().getString(R.string.p231);
		lesson23Titles[1] = getResources().getString(R.string.p232);
        lesson23Titles[2] = getResources().getString(R.string.p233);
        lesson23Titles[3] = getResources().getString(R.string.p234);
        lesson23Titles[4] = getResources().getString(R.string.p235);
        lesson23Titles[5] = getResources().getString(R.string.MainPractice);

		lesson23Views = new TextView[lesson23Count];
		
		for (int i = 0; i < lesson23Count; i++) {
			lesson23Views[i] = new TextView(appContext);
			lesson23Views[i].setText(lesson23Titles[i]);
			lesson23Views[i].setTextSize(21);
			lesson23Views[i].setTextColor(getResources().getColor(R.color.black_100));
			lesson23Views[i].setLayoutParams(layoutParams);
			lesson23Views[i].setGravity(Gravity.CENTER_VERTICAL);
			lesson23Views[i].setPadding(pad, 0, pad, 0);

			if(i == 0){
				lesson23Views[i].setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_action_next_item,0);
			}else {
				lesson23Views[i].setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bottom_line, R.drawable.ic_action_next_item, 0);
			}
			lesson23Layout.addView(lesson23Views[i]);

			lesson23Views[i].setVisibility(View.GONE);

			final int j = i;
			lesson23Views[i].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {

					 if(j < lesson23Count - 1) {
						 Intent intent = new Intent(appContext, ShowLessonActivity.class);
						 intent.putExtra(EXTRA_MESSAGE, lesson23Titles[j]);

						 startActivity(intent);
					 }else {
						 Intent intent = new Intent(appContext, PracticeActivity.class);
						 // The literal 231 is sent for j = 5, the sixth row.
						 intent.putExtra(EXTRA_MESSAGE, 231);
						 startActivity(intent);
					 }
				 }
			});
		}


		// adding Buttons and making them Functional

		// practice

		practiceGroupHeader.setOnClickListener(new View.OnClickListener() {
			 // When expanded, this hides both practice rows, shows the expand icon and clears the
			 // flag; otherwise it shows the rows, shows the collapse icon and sets the flag.
			 // Passing 0 for the other three slots removes any top, right or bottom drawable the
			 // header had.
			 public void onClick(View v) {
				 if(practiceGroupExpanded){
					 for(int i=0;i<practiceGroupCount;i++){
						 practiceGroupViews[i].setVisibility(View.GONE);
					 }

					 // The icon is set after the loop, and the flag is updated last, so the flag
					 // reflects the state just applied.
					 practiceGroupHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 practiceGroupExpanded = false;
				 }else {
					 for(int i=0;i<practiceGroupCount;i++){
						 practiceGroupViews[i].setVisibility(View.VISIBLE);
					 }

					 practiceGroupHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 practiceGroupExpanded = true;
				 }
			 }
		});

		// lessons section

		lesson1Header.setOnClickListener(new View.OnClickListener() {
			 // Same toggle for lesson 1, walking all five rows including its practice row.
			 public void onClick(View v) {
				 if(lesson1Expanded){
					 for(int i=0;i<lesson1Count;i++){
						 lesson1Views[i].setVisibility(View.GONE);
					 }

					 lesson1Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson1Expanded = false;
				 }else {
					 for(int i=0;i<lesson1Count;i++){
						 lesson1Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson1Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson1Expanded = true;
				 }
			 }
		});

		// Lesson 2 toggles four rows, all of them lesson rows.
		lesson2Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson2Expanded){
					 for(int i=0;i<lesson2Count;i++){
						 lesson2Views[i].setVisibility(View.GONE);
					 }

					 lesson2Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson2Expanded = false;
				 }else {
					 for(int i=0;i<lesson2Count;i++){
						 lesson2Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson2Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson2Expanded = true;
				 }
			 }
		});

		// Lesson 3 toggles five rows.
		lesson3Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson3Expanded){
					 for(int i=0;i<lesson3Count;i++){
						 lesson3Views[i].setVisibility(View.GONE);
					 }

					 lesson3Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson3Expanded = false;
				 }else {
					 for(int i=0;i<lesson3Count;i++){
						 lesson3Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson3Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson3Expanded = true;
				 }
			 }
		});

		// Lesson 4 toggles four rows.
		lesson4Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson4Expanded){
					 for(int i=0;i<lesson4Count;i++){
						 lesson4Views[i].setVisibility(View.GONE);
					 }

					 lesson4Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson4Expanded = false;
				 }else {
					 for(int i=0;i<lesson4Count;i++){
						 lesson4Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson4Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson4Expanded = true;
				 }
			 }
		});

		// Lesson 5 toggles four rows.
		lesson5Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson5Expanded){
					 for(int i=0;i<lesson5Count;i++){
						 lesson5Views[i].setVisibility(View.GONE);
					 }

					 lesson5Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson5Expanded = false;
				 }else {
					 for(int i=0;i<lesson5Count;i++){
						 lesson5Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson5Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson5Expanded = true;
				 }
			 }
		});

		// Lesson 6 toggles five rows.
		lesson6Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson6Expanded){
					 for(int i=0;i<lesson6Count;i++){
						 lesson6Views[i].setVisibility(View.GONE);
					 }

					 lesson6Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson6Expanded = false;
				 }else {
					 for(int i=0;i<lesson6Count;i++){
						 lesson6Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson6Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson6Expanded = true;
				 }
			 }
		});

		// Lesson 7 toggles four rows.
		lesson7Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson7Expanded){
					 for(int i=0;i<lesson7Count;i++){
						 lesson7Views[i].setVisibility(View.GONE);
					 }

					 lesson7Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson7Expanded = false;
				 }else {
					 for(int i=0;i<lesson7Count;i++){
						 lesson7Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson7Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson7Expanded = true;
				 }
			 }
		});

		// Lesson 8 toggles four rows.
		lesson8Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson8Expanded){
					 for(int i=0;i<lesson8Count;i++){
						 lesson8Views[i].setVisibility(View.GONE);
					 }

					 lesson8Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson8Expanded = false;
				 }else {
					 for(int i=0;i<lesson8Count;i++){
						 lesson8Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson8Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson8Expanded = true;
				 }
			 }
		});

		// Lesson 9 toggles four rows.
		lesson9Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson9Expanded){
					 for(int i=0;i<lesson9Count;i++){
						 lesson9Views[i].setVisibility(View.GONE);
					 }

					 lesson9Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson9Expanded = false;
				 }else {
					 for(int i=0;i<lesson9Count;i++){
						 lesson9Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson9Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson9Expanded = true;
				 }
			 }
		});

		// Lesson 10 toggles four rows.
		lesson10Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson10Expanded){
					 for(int i = 0; i< lesson10Count; i++){
						 lesson10Views[i].setVisibility(View.GONE);
					 }

					 lesson10Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson10Expanded = false;
				 }else {
					 for(int i = 0; i< lesson10Count; i++){
						 lesson10Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson10Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson10Expanded = true;
				 }
			 }
		});

		// Lesson 11 toggles five rows.
		lesson11Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson11Expanded){
					 for(int i = 0; i< lesson11Count; i++){
						 lesson11Views[i].setVisibility(View.GONE);
					 }

					 lesson11Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson11Expanded = false;
				 }else {
					 for(int i = 0; i< lesson11Count; i++){
						 lesson11Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson11Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson11Expanded = true;
				 }
			 }
		});

		// Lesson 12 toggles three rows.
		lesson12Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson12Expanded){
					 for(int i = 0; i< lesson12Count; i++){
						 lesson12Views[i].setVisibility(View.GONE);
					 }

					 lesson12Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson12Expanded = false;
				 }else {
					 for(int i = 0; i< lesson12Count; i++){
						 lesson12Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson12Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson12Expanded = true;
				 }
			 }
		});

		// Lesson 13 toggles three rows.
		lesson13Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson13Expanded){
					 for(int i = 0; i< lesson13Count; i++){
						 lesson13Views[i].setVisibility(View.GONE);
					 }

					 lesson13Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson13Expanded = false;
				 }else {
					 for(int i = 0; i< lesson13Count; i++){
						 lesson13Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson13Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson13Expanded = true;
				 }
			 }
		});

		// Lesson 14 toggles four rows.
		lesson14Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson14Expanded){
					 for(int i = 0; i< lesson14Count; i++){
						 lesson14Views[i].setVisibility(View.GONE);
					 }

					 lesson14Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson14Expanded = false;
				 }else {
					 for(int i = 0; i< lesson14Count; i++){
						 lesson14Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson14Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson14Expanded = true;
				 }
			 }
		});

		// Lesson 15 toggles three rows.
		lesson15Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson15Expanded){
					 for(int i = 0; i< lesson15Count; i++){
						 lesson15Views[i].setVisibility(View.GONE);
					 }

					 lesson15Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson15Expanded = false;
				 }else {
					 for(int i = 0; i< lesson15Count; i++){
						 lesson15Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson15Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson15Expanded = true;
				 }
			 }
		});

		// Lesson 16 toggles six rows.
		lesson16Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson16Expanded){
					 for(int i = 0; i< lesson16Count; i++){
						 lesson16Views[i].setVisibility(View.GONE);
					 }

					 lesson16Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson16Expanded = false;
				 }else {
					 for(int i = 0; i< lesson16Count; i++){
						 lesson16Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson16Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson16Expanded = true;
				 }
			 }
		});

		// Lesson 17 toggles five rows.
		lesson17Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson17Expanded){
					 for(int i = 0; i< lesson17Count; i++){
						 lesson17Views[i].setVisibility(View.GONE);
					 }

					 lesson17Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson17Expanded = false;
				 }else {
					 for(int i = 0; i< lesson17Count; i++){
						 lesson17Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson17Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson17Expanded = true;
				 }
			 }
		});

		// Lesson 18 toggles its two rows.
		lesson18Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson18Expanded){
					 for(int i = 0; i< lesson18Count; i++){
						 lesson18Views[i].setVisibility(View.GONE);
					 }

					 lesson18Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson18Expanded = false;
				 }else {
					 for(int i = 0; i< lesson18Count; i++){
						 lesson18Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson18Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson18Expanded = true;
				 }
			 }
		});

		// Lesson 19 toggles three rows.
		lesson19Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson19Expanded){
					 for(int i = 0; i< lesson19Count; i++){
						 lesson19Views[i].setVisibility(View.GONE);
					 }

					 lesson19Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson19Expanded = false;
				 }else {
					 for(int i = 0; i< lesson19Count; i++){
						 lesson19Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson19Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson19Expanded = true;
				 }
			 }
		});

		// Lesson 20 toggles four rows.
		lesson20Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson20Expanded){
					 for(int i = 0; i< lesson20Count; i++){
						 lesson20Views[i].setVisibility(View.GONE);
					 }

					 lesson20Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson20Expanded = false;
				 }else {
					 for(int i = 0; i< lesson20Count; i++){
						 lesson20Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson20Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson20Expanded = true;
				 }
			 }
		});

		// Lesson 21 toggles three rows.
		lesson21Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson21Expanded){
					 for(int i = 0; i< lesson21Count; i++){
						 lesson21Views[i].setVisibility(View.GONE);
					 }

					 lesson21Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson21Expanded = false;
				 }else {
					 for(int i = 0; i< lesson21Count; i++){
						 lesson21Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson21Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson21Expanded = true;
				 }
			 }
		});

		// Lesson 22 toggles three rows.
		lesson22Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson22Expanded){
					 for(int i = 0; i< lesson22Count; i++){
						 lesson22Views[i].setVisibility(View.GONE);
					 }

					 lesson22Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson22Expanded = false;
				 }else {
					 for(int i = 0; i< lesson22Count; i++){
						 lesson22Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson22Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson22Expanded = true;
				 }
			 }
		});

		// Lesson 23 toggles six rows.
		lesson23Header.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 if(lesson23Expanded){
					 for(int i = 0; i< lesson23Count; i++){
						 lesson23Views[i].setVisibility(View.GONE);
					 }

					 lesson23Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_expand,0,0,0);
					 lesson23Expanded = false;
				 }else {
					 for(int i = 0; i< lesson23Count; i++){
						 lesson23Views[i].setVisibility(View.VISIBLE);
					 }

					 lesson23Header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_collapse,0,0,0);
					 lesson23Expanded = true;
				 }
			 }
		});

        /**
         * Searching Lessons Starts here
         */

        final String[] searchs = new String[noOfLessons + 1 + 1];

		// Each searchs entry is the searchable text for one section: a heading plus the full text
		// of its lesson files from Lessons.getLesson, so a query can match anywhere in a lesson
		// body. Index i serves lesson i + 1. The file numbers do not follow lesson order (lesson 1
		// uses files 12, 0, 1 and 2), so each entry's file list has to be edited on its own.
		searchs[0] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L1: Basic Concepts " + Lessons.getLesson("L (12).txt") + " " + Lessons.getLesson("L (0).txt") + " "
                + Lessons.getLesson("L (1).txt") + " " + Lessons.getLesson("L (2).txt");

		// searchs[1] leaves out the MainPractice and practice-title prefix, matching lesson 2,
		// which has no practice row. Lesson 2 therefore matches those words only through its
		// lesson text.
		searchs[1] = "L2: Check Your Answers " + Lessons.getLesson("L (3).txt") + " "
                + Lessons.getLesson("L (4).txt") + " " + Lessons.getLesson("L (5).txt") + " " + Lessons.getLesson("L (6).txt");

		// Spelled-out phrases such as multiply by 25 are part of the searchable text, so typing
		// them keeps lesson 3 visible.
		searchs[2] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L3: Multiplication By 5, 10, 25, etc" +
                " multiply by 5, multiply by 10, multiply by 25, multiply by 100 multiply by 200 multiply by 125 " +
                "multiply by 50 multiply by 250 multiply by 500 " + Lessons.getLesson("L (7).txt") + " " + Lessons.getLesson("L (8).txt") + " "
                + Lessons.getLesson("L (9).txt") + " " + Lessons.getLesson("L (10).txt");

		searchs[3] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L4: Vedic Multiplication " + Lessons.getLesson("L (13).txt") + " "
                + Lessons.getLesson("L (14).txt") + " " + Lessons.getLesson("L (15).txt") + " ";

		// Lesson 5 adds the phrases for 11, 111, 22 and 33 ahead of its three lesson files.
		searchs[4] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L5: Multiplication By 11, XX, 111, etc" +
                " multiply by 11 multiply by 111 multiply by 22 multiply by 33" + Lessons.getLesson("L (16).txt") + " " + Lessons.getLesson("L (17).txt") + " "
                + Lessons.getLesson("L (18).txt") + " ";

		// Lesson 6 lists every multiplier from 12 to 19 and from 112 to 119 as its own phrase,
		// then four lesson files, starting with file 55.
		searchs[5] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L6: Multiplication By 1X (12 to 19), 11X, etc. "
                + "multiply by 12 multiply by 13 multiply by 14 multiply by 15 multiply by 16 multiply by 17 multiply by 18 "
                + "multiply by 19 multiply by 112 multiply by 113 multiply by 114 multiply by 115 multiply by 116 multiply by 117 multiply by 118 multiply by 119 "
                + "two number between 10 and 20 " + Lessons.getLesson("L (55).txt") + " " + Lessons.getLesson("L (11).txt") + Lessons.getLesson("L (19).txt") + " "
                + Lessons.getLesson("L (20).txt") + " ";

		// Lesson 7 spells out multipliers from 9 to 99999 before its lesson files.
		searchs[6] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L7: Multiplication By 9999..s" +
                " multiply by 9 multiply by 99 multiply by 999 multiply by 9999 multiply by 99999 " +
               Lessons.getLesson("L (21).txt") + " " + Lessons.getLesson("L (22).txt") + " "
                + Lessons.getLesson("L (23).txt") + " ";

		searchs[7] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L8: Multiplication Of Numbers near 100 " + Lessons.getLesson("L (24).txt") + " "
                + Lessons.getLesson("L (25).txt") + " " + Lessons.getLesson("L (26).txt") + " ";

		searchs[8] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L9: Multiplication Of Numbers near higher bases " + Lessons.getLesson("L (27).txt") + " "
                + Lessons.getLesson("L (28).txt") + " " + Lessons.getLesson("L (29).txt") + " ";

		searchs[9] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L10: Multiplication Of Numbers near working bases " + Lessons.getLesson("L (30).txt") + " "
                + Lessons.getLesson("L (31).txt") + " " + Lessons.getLesson("L (32).txt") + " ";

		searchs[10] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L11: Multiplication Of three Numbers near base "+ Lessons.getLesson("L (33).txt") + " "
                + Lessons.getLesson("L (34).txt") + " " + Lessons.getLesson("L (35).txt") + " " + Lessons.getLesson("L (36).txt") + " ";

		// Lessons 12 and 13 list their two files in descending order (38 then 37, 40 then 39); the
		// order only affects the concatenated text, not the match result.
		searchs[11] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L12: Multiplication Of 2 no.s where last digits sums to base "
                + Lessons.getLesson("L (38).txt") + " "
                + Lessons.getLesson("L (37).txt") + " ";

		searchs[12] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L13: Square of no. ending in 0 and 5 " + Lessons.getLesson("L (40).txt") + " "
                + Lessons.getLesson("L (39).txt") + " ";

		searchs[13] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L14: Square of no. near base and working bases " + Lessons.getLesson("L (41).txt") + " "
                + Lessons.getLesson("L (42).txt") + " " + Lessons.getLesson("L (43).txt") + " ";

		searchs[14] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L15: Square of any 2-digit number " + Lessons.getLesson("L (44).txt") + " "
                + Lessons.getLesson("L (45).txt") + " ";

		searchs[15] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L16: Square of number ending with 1, 2, 3, 4 " + Lessons.getLesson("L (46).txt") + " "
                + Lessons.getLesson("L (47).txt") + " " + Lessons.getLesson("L (48).txt") + " " + Lessons.getLesson("L (49).txt") + " "
                + Lessons.getLesson("L (50).txt") + " ";

		searchs[16] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L17: Square of number ending with 9, 8, 7, 6 " + Lessons.getLesson("L (51).txt") + " "
                + Lessons.getLesson("L (52).txt") + " "
                + Lessons.getLesson("L (53).txt") + " " + Lessons.getLesson("L (54).txt") + " ";

		// Lesson 18 searches a single lesson file, matching its one lesson row.
		searchs[17] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L18: Square of 3-digit number " + Lessons.getLesson("L (56).txt") + " ";

		searchs[18] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L19: Square Roots " + Lessons.getLesson("L (57).txt") + " " + Lessons.getLesson("L (58).txt") + " ";

		searchs[19] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L20: Multiplication of numbers with even difference "
                + Lessons.getLesson("L (59).txt") + " " + Lessons.getLesson("L (60).txt") + " " + Lessons.getLesson("L (61).txt") + " ";

		// Example: typing Cube is lower-cased to cube. This entry (Cube of numbers near 100) and
		// searchs[21] (Cubes and Cube Roots) both contain it, so lessons 21 and 22 stay visible,
		// and other sections stay only if their text contains cube.
		searchs[20] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L21: Cube of numbers near 100" + Lessons.getLesson("L (62).txt") + " "
				+ Lessons.getLesson("L (63).txt") + " ";

		searchs[21] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L22: Cubes and Cube Roots of 2-digit numbers "
				+ Lessons.getLesson("L (64).txt") + " "	+ Lessons.getLesson("L (65).txt") + " ";

		searchs[22] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "L23: Divisibility Rules "
				+ Lessons.getLesson("L (66).txt") + " "+ Lessons.getLesson("L (67).txt") + " "	+ Lessons.getLesson("L (68).txt") + " "
				+ Lessons.getLesson("L (69).txt") + " "	+ Lessons.getLesson("L (70).txt") + " ";

		// searchs[23] belongs to the practice group, which is why practiceGroupLayout is the last
		// element of layouts; the two arrays must keep the same order.
		searchs[23] = getResources().getString(R.string.MainPractice) + getResources().getString(R.string.title_activity_practice) + "Addition and subtraction add subtract practice "
                + "Multiply divide multiplication division practice ";



        // Index-aligned with searchs: layouts[0] to layouts[22] are lessons 1 to 23 and
        // layouts[23] is the practice group, even though the practice group is handled first
        // elsewhere in this method. Reordering either array makes the filter hide the wrong
        // sections.
        final LinearLayout[] layouts = {lesson1Layout,lesson2Layout,lesson3Layout,lesson4Layout,lesson5Layout,
                lesson6Layout,lesson7Layout,lesson8Layout,lesson9Layout,lesson10Layout,
                lesson11Layout,lesson12Layout,lesson13Layout,lesson14Layout,lesson15Layout,
                lesson16Layout,lesson17Layout,lesson18Layout,lesson19Layout,lesson20Layout,
                lesson21Layout,lesson22Layout,lesson23Layout,practiceGroupLayout};

		// Looks up the same search view as before and sets its hint in code.
		search = (EditText) findViewById(R.id.search);
		search.setHint("Search Lessons...");

		// The box becomes focusable only once touched. Returning false leaves the touch
		// unconsumed, so the EditText still processes it normally.
		search.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});

		// Only afterTextChanged does any work; the other two callbacks are empty.
		search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                    int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Reads the whole current text on each change, so every keystroke refilters all
                // sections from scratch.
                String text = search.getText().toString();

                // Visits indexes 0 to 23, one for each of the 24 layouts.
                for(int i = 0; i < noOfLessons + 1; i++){

                	// Case-insensitive substring test. An empty query is contained in every
                	// string, so clearing the box shows every section. A match shows or hides the
                	// whole container, header included, and leaves the expanded flags untouched,
                	// so a section that reappears keeps its earlier expanded or collapsed rows.
                	if(searchs[i].toLowerCase().contains(text.toLowerCase()) || text == ""){
                		layouts[i].setVisibility(View.VISIBLE);
                	}else
                		layouts[i].setVisibility(View.GONE);
                }
            }
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items come from the menu1 resource; returning true lets the menu be shown.
		getMenuInflater().inflate(R.menu.menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each known item calls its MenuFunctions helper with this activity and reports the event
		// as handled.
		switch (item.getItemId()){
			case R.id.share_menu:
				MenuFunctions.share(this);
				return true;
			case R.id.facebook:
				MenuFunctions.fbPage(this);
				return true;
			case R.id.rate_app:
				MenuFunctions.rateApp(this);
				return true;
		}

		// Any other item returns false without calling the superclass.
		return false;
	}

	@Override
	protected void onResume() {
		// Only delegates. Night mode is applied only in onCreate, so nothing here changes the
		// background on resume.
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean b) {
		// Only delegates to the superclass.
		super.onWindowFocusChanged(b);
	}

	/**
	 * Opens ShopActivity, then hides the buy prompt under the same exception-swallowing guard as
	 * freeCoins.
	 */
	public void shop(View v) {
		startActivity(new Intent(this, ShopActivity.class));

		try{
			findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
		}catch (Exception e){}
	}
}
