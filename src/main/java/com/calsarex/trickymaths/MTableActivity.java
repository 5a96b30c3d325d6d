/*
 * Shows a scrollable reference of multiplication tables, squares or cubes, picked from a spinner,
 * and opens a practice screen for the current choice. onCreate reads the requested mode from the
 * intent, createUI binds the views and draws the first view, and then the text watchers and the
 * spinner listener redraw through showTable, showSquares or showCubes. Each of those three clears
 * the columns with makeInvisible, fills up to ten columns of ten entries on random colours, and
 * stores a short code in practice_msg that practice() forwards. The position field, set by the
 * spinner, tells the first input's watcher which view to redraw.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.util.ArrayList;
import java.util.Random;

public class MTableActivity extends Activity implements
		AdapterView.OnItemSelectedListener {

	/**
	 * Mode string from the launching intent; onCreate replaces null with "", so the equals checks
	 * in createUI are always safe to call.
	 */
	private String fn;
	private ArrayList<String> items;
	private Spinner spinner1;
	private TextView tptv1, tptv2;
	private EditText e1, e2;
	private AdView ad;
	private LinearLayout layout;
	private HorizontalScrollView hs;
	/**
	 * Colour resource ids for the column backgrounds; only indices 0 to 7 are filled, matching the
	 * nextInt(8) draws in the show methods.
	 */
	private int[] colors;
	private TextView[] tv;
	private LinearLayout[] ll;
	private LinearLayout tll1, tll2;
	/**
	 * Spinner index kept by onItemSelected: 0 table, 1 squares, 2 cubes, and any other value falls
	 * back to the table.
	 */
	private int position = 0;
	private String lang = "";
	private TextView restv;
	/**
	 * Code passed to PracticeActivity: "C" for cubes, "S" for squares, or "T$n#m" for the table of
	 * n up to m, so the defaults give "T$2#10".
	 */
	private String practice_msg = "";
	/**
	 * Intent extra key under which practice() sends practice_msg.
	 */
	public static final String table_practice = "Table_Practice_message";

	/**
	 * Recolours the background, button and labels only when night mode is on; otherwise the
	 * layout's own colours stay.
	 */
	private void checkNightMode() {
		if(MenuFunctions.getNightMode(this)) {
			View rl_main = findViewById(R.id.main_ll);
			rl_main.setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			Button btn = (Button) findViewById(R.id.practiceBTN);
			btn.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			btn.setTextColor(getResources().getColor(R.color.black_100));
			TextView tv = (TextView) findViewById(R.id.tptv1);
			tv.setTextColor(getResources().getColor(R.color.white));
			TextView tv2 = (TextView) findViewById(R.id.tptv2);
			tv2.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	private void createUI() {
		colors = new int[10];
		{
			colors[0] = R.color.t_cream;
			colors[1] = R.color.t_green;
			colors[2] = R.color.t_orange;
			colors[3] = R.color.t_pink;
			colors[4] = R.color.t_purple;
			colors[5] = R.color.t_red;
			colors[6] = R.color.t_sky;
			colors[7] = R.color.t_yellow;
		}

		// The listener is attached before the adapter and selection are set, so spinner events
		// reach onItemSelected.
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner1.setOnItemSelectedListener(this);

		items = new ArrayList<String>();
		items.add(getString(R.string.Multi_tables));
		items.add(getString(R.string.Squares));
		items.add(getString(R.string.Cubes));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter);
		spinner1.setSelection(0);

		tptv1 = (TextView) findViewById(R.id.tptv1);
		tptv2 = (TextView) findViewById(R.id.tptv2);
		restv = (TextView) findViewById(R.id.restv);

		tll1 = (LinearLayout) findViewById(R.id.tll1);
		tll2 = (LinearLayout) findViewById(R.id.tll2);

		tptv1.setText("" + getString(R.string.table_of) + ": ");
		tptv2.setText("" + getString(R.string.up_to_times) + ": ");
		e1 = (EditText) findViewById(R.id.e1);
		e2 = (EditText) findViewById(R.id.e2);

		// These defaults are set before onCreate attaches the text watchers, so they do not
		// trigger a redraw here.
		e1.setText("2");
		e2.setText("10");

		hs = (HorizontalScrollView) findViewById(R.id.hs);

		tv = new TextView[10];
		tv[0] = (TextView) findViewById(R.id.tv1);
		tv[1] = (TextView) findViewById(R.id.tv2);
		tv[2] = (TextView) findViewById(R.id.tv3);
		tv[3] = (TextView) findViewById(R.id.tv4);
		tv[4] = (TextView) findViewById(R.id.tv5);
		tv[5] = (TextView) findViewById(R.id.tv6);
		tv[6] = (TextView) findViewById(R.id.tv7);
		tv[7] = (TextView) findViewById(R.id.tv8);
		tv[8] = (TextView) findViewById(R.id.tv9);
		tv[9] = (TextView) findViewById(R.id.tv10);

		ll = new LinearLayout[9];
		ll[0] = (LinearLayout) findViewById(R.id.ll1);
		ll[1] = (LinearLayout) findViewById(R.id.ll2);
		ll[2] = (LinearLayout) findViewById(R.id.ll3);
		ll[3] = (LinearLayout) findViewById(R.id.ll4);
		ll[4] = (LinearLayout) findViewById(R.id.ll5);
		ll[5] = (LinearLayout) findViewById(R.id.ll6);
		ll[6] = (LinearLayout) findViewById(R.id.ll7);
		ll[7] = (LinearLayout) findViewById(R.id.ll8);
		ll[8] = (LinearLayout) findViewById(R.id.ll9);

		// An empty or unknown mode string ends in the else branch and shows the default table.
		if (fn.equals(getResources().getString(R.string.Multi_tables))) {
			showTable();
			spinner1.setSelection(0);
		} else if (fn.equals(getResources().getString(R.string.Squares))) {
			showSquares();
			spinner1.setSelection(1);
		} else if (fn.equals(getResources().getString(R.string.Cubes))) {
			showCubes();
			spinner1.setSelection(2);
		} else {
			showTable();
			spinner1.setSelection(0);
		}
	}

	/**
	 * Loads a banner only when the stored flag var(1, 1) equals 1 on Gingerbread or later; the
	 * database is closed in either case.
	 */
	private void loadAd() {
		TMDatabase db = new TMDatabase(getApplicationContext());
		Var var = db.getVar(1, 1);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD && var.getVal() == 1) {
			ad = new AdView(this);
			ad.setAdSize(AdSize.BANNER);
			ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			layout = (LinearLayout) findViewById(R.id.adLL);
			layout.setVisibility(View.VISIBLE);

			ad.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}
			});
			layout.setVisibility(View.VISIBLE);
			layout.addView(ad);
			
			AdRequest adRequest;
			// When MenuFunctions.isAdsNPA reports true, the request carries the AdMob "npa" extra
			// set to "1" for non-personalised ads.
			if(MenuFunctions.isAdsNPA(MTableActivity.this)) {
				Bundle extras = new Bundle();
		        extras.putString("npa", "1");

		        adRequest = new AdRequest.Builder()
		                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		                .build();
			} else {
				adRequest = new AdRequest.Builder()
				.build();
			}
			
			ad.loadAd(adRequest);
		}
		db.closeDB();
		MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 2);
	}

	/**
	 * Hides the scroll view and all ten columns, and clears their text; the ll array has nine
	 * rows, so ll[i - 1] hides rows 0 to 8 as i runs from 1 to 9.
	 */
	private void makeInvisible() {
		hs.setVisibility(View.GONE);
		for (int i = 0; i < 10; i++) {
			tv[i].setText("");
			tv[i].setVisibility(View.GONE);
			if(i > 0)
			ll[i - 1].setVisibility(View.GONE);
		}
	}

	private void showCubes() {
		makeInvisible();
		tll1.setVisibility(View.VISIBLE);
		tll2.setVisibility(View.GONE);
		tptv1.setVisibility(View.VISIBLE);
		tptv1.setText("" + getString(R.string.cube_of) + ": ");
		// Caps typed input at three digits in cube mode.
		e1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		int rc[] = new int[10];
		Random r = new Random();
		// Redraws a colour whenever it equals the previous one by stepping i back, so adjacent
		// columns never share a colour.
		for (int i = 0; i < 10; i++) {
			rc[i] = colors[r.nextInt(8)];
			if (i > 0 && rc[i] == rc[i - 1]) {
				i--;
			}
		}

		String Is = e1.getText().toString();
		// An empty field counts as 0, so restv shows "0³ = 0".
		if (Is.equals("")) {
			Is = "0";
		} 
		int iI = Integer.parseInt(Is);
		restv.setVisibility(View.VISIBLE);
		restv.setText(iI + "\u00B3 = " + (iI*iI*iI));
		String[] tv_table_data = new String[10];
		
		for(int i = 0;i<10;i++) {
			tv_table_data[i] = "";
		}
		
		{
			for(int i = 0;i<10;i++) {
				// Column i lists j from 10i+1 to 10i+10, so the ten columns cover 1 to 100 with
				// one entry per line.
				for(int j = ((i*10)+1);j<=((i+1)*10);j++) {
					if(j <= 100) {
						if (!tv_table_data[i].equals("")) {
							tv_table_data[i] += "\n";
						}

						tv_table_data[i] += j + "\u00B3  =  " + (j*j*j);
					}
				}
				tv[i].setVisibility(View.VISIBLE);
				tv[i].setText("" + tv_table_data[i]);
				tv[i].setBackgroundColor(getResources().getColor(rc[i]));
				hs.setVisibility(View.VISIBLE);
			}
		}
		practice_msg = "C";
	}

	private void showSquares() {
		makeInvisible();
		tll1.setVisibility(View.VISIBLE);
		tll2.setVisibility(View.GONE);
		tptv1.setVisibility(View.VISIBLE);
		tptv1.setText("" + getString(R.string.square_of) + ": ");
		e1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		int rc[] = new int[10];
		Random r = new Random();
		for (int i = 0; i < 10; i++) {
			rc[i] = colors[r.nextInt(8)];
			if (i > 0 && rc[i] == rc[i - 1]) {
				i--;
			}
		}

		// An empty field counts as 0 here, unlike showTable, which defaults to 2.
		String Is = e1.getText().toString();
		if (Is.equals("")) {
			Is = "0";
		} 
		int iI = Integer.parseInt(Is);
		restv.setVisibility(View.VISIBLE);
		restv.setText(iI + "\u00B2 = " + (iI*iI));
		String[] tv_table_data = new String[10];
		
		for(int i = 0;i<10;i++) {
			tv_table_data[i] = "";
		}
		
		{
			for(int i = 0;i<10;i++) {
				for(int j = ((i*10)+1);j<=((i+1)*10);j++) {
					if(j <= 100) {
						if (!tv_table_data[i].equals("")) {
							tv_table_data[i] += "\n";
						}

						tv_table_data[i] += j + "\u00B2  =  " + (j*j);
					}
				}
				tv[i].setVisibility(View.VISIBLE);
				tv[i].setText("" + tv_table_data[i]);
				tv[i].setBackgroundColor(getResources().getColor(rc[i]));
				hs.setVisibility(View.VISIBLE);
				practice_msg = "S";
			}
		}
	}

	/**
	 * Builds the table of e1 up to e2, one column per ten multipliers, and hides the single-result
	 * line that squares and cubes use.
	 */
	private void showTable() {
		makeInvisible();
		tll1.setVisibility(View.VISIBLE);
		tll2.setVisibility(View.VISIBLE);
		tptv1.setVisibility(View.VISIBLE);
		tptv2.setVisibility(View.VISIBLE);

		restv.setVisibility(View.GONE);
		restv.setText("");

		tptv1.setText("" + getString(R.string.table_of) + ": ");
		tptv2.setText("" + getString(R.string.up_to_times) + ": ");

		e1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

		int rc[] = new int[10];
		Random r = new Random();
		for (int i = 0; i < 10; i++) {
			rc[i] = colors[r.nextInt(8)];
			if (i > 0 && rc[i] == rc[i - 1]) {
				i--;
			}
		}

		String Is = e1.getText().toString();
		String Es = e2.getText().toString();
		if (Is.equals("")) {
			Is = "2";
		} 
		if (Es.equals("")) {
			Es = "10";
		} 
		int iI = Integer.parseInt(Is);
		int iE = Integer.parseInt(Es);

		// Number of columns is iE divided by 10, rounded up: iE = 25 gives 2, plus 1 for the
		// remainder 5, so three columns of 1-10, 11-20 and 21-25.
		int cou = iE / 10;

		if (iE % 10 != 0) {
			cou++;
		}

		String[] tv_table_data = new String[10];
		
		for(int i = 0;i<10;i++) {
			tv_table_data[i] = "";
		}
		
		{
			for(int i = 0;i<cou;i++) {
				for(int j = ((i*10)+1);j<=((i+1)*10);j++) {
					// Stops the last column early when iE is not a multiple of ten.
					if(j <= iE) {
						if (!tv_table_data[i].equals("")) {
							tv_table_data[i] += "\n";
						}

						// The space after the sign shrinks as j gains digits (three spaces below
						// 10, two up to 99, one at 100), so the "=" signs line up.
						if(j < 10)
							tv_table_data[i] += iI + "  \u00D7   "
								+ j + "  =  " + (iI * j);
						else {
							if (j == 100) {
								tv_table_data[i] += iI + "  \u00D7 "
									+ j + "  =  " + (iI * j);
							} else {
								tv_table_data[i] += iI + "  \u00D7  "
									+ j + "  =  " + (iI * j);
							}
						}
						
					}
				}
				tv[i].setVisibility(View.VISIBLE);
				tv[i].setText("" + tv_table_data[i]);
				tv[i].setBackgroundColor(getResources().getColor(rc[i]));
				hs.setVisibility(View.VISIBLE);
				// Written on each column, so after the loop it holds the code for the values
				// actually drawn.
				practice_msg = "T" + "$" + iI + "#" + iE;
			}
		}

	}

	/**
	 * Below KitKat the flags are 0, so the bars stay visible; any exception from the call is
	 * ignored.
	 */
	public void hideNavBar() {
		// This snippet hides the system bars.
		try {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
									| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
									| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
									: 0);
		} catch(Exception e) {
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mtable);
		
		lang = MenuFunctions.getLang(this);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Intent intent = getIntent();
		fn = intent
				.getStringExtra("com.example.trickymaths.MESSAGE");

		if (fn == null) {
			fn = "";
		}
		
		// Must run before the watchers below are attached, since it assigns e1 and e2.
		createUI();

		e1.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The same edit redraws whichever view the spinner last chose, because e1 serves
				// the table, square and cube inputs.
				if (position == 0) {
					showTable();
				} else if (position == 1) {
					showSquares();
				} else if (position == 2) {
					showCubes();
				} else {
					showTable();
				}

			}

		});

		e2.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Always redraws the table, because e2 sits in tll2, which only the table view
				// makes visible.
				showTable();

			}

		});

		// Ad setup and night colours run after the UI exists, since both look up views in the
		// inflated layout.
		loadAd();
		checkNightMode();
		MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 2);
	}

	@Override
	public void onDestroy() {
		// ad stays null when loadAd skipped the banner, so the checks here and in onPause and
		// onResume avoid calls on a missing view.
		if (ad != null) {
			ad.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int which_pos,
			long id) {
		// Saved before any redraw, so a setText on e1 below already sends the e1 watcher to the
		// cube view.
		position = which_pos;
		String item = parent.getItemAtPosition(which_pos).toString();

		if (item.equals(getString(R.string.Multi_tables))) {
			showTable();
		} else if (item.equals(getString(R.string.Squares))) {
			showSquares();
		} else if (item.equals(getString(R.string.Cubes))) {
			String Is = e1.getText().toString();
			if (Is.equals("")) {
				e1.setText("0");
			} else {
				int iI = Integer.parseInt(Is);
				// Cube mode accepts at most three digits, so values above 999 carried over from
				// table or square mode are reset to 0.
				if (iI > 999) {
					e1.setText("0");
				}
			}
			showCubes();
		} else {
			showTable();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	protected void onPause() {
		if (ad != null) {
			ad.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (ad != null) {
			ad.resume();
		}
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	

	/**
	 * Opens PracticeActivity with the code of the view most recently drawn.
	 */
	public void practice(View v) {
		Intent m_intent = new Intent(MTableActivity.this, PracticeActivity.class);
		m_intent.putExtra(table_practice, practice_msg);
		startActivity(m_intent);
	}
}
