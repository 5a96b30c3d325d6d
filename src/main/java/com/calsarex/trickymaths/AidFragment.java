/*
 * Shows a screen of clickable entries: three table entries open MTableActivity and nine formula
 * entries open FormulaBookActivity, each passing its label string as an Intent extra. onCreate
 * inflates the layout, builds parallel label and view arrays, wires a click listener per entry,
 * then may add a banner ad, applies night-mode colours, and finally hands the ad container to
 * MenuFunctions.hideAdView. A separate button path launches an external calculator app, or opens
 * its store page when it is not installed.
 */
package com.calsarex.trickymaths;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

public class AidFragment extends Activity {

	private boolean tableBool = false, fbBool = false;
	private TextView tabletv,fbtv;
	private LinearLayout tableLL,fbLL;
	/**
	 * Array sizes for the two groups; onCreate fills indices 0..2 and 0..8 by hand, so changing
	 * either count without changing those assignments throws ArrayIndexOutOfBoundsException or
	 * leaves null entries that fail when a listener is attached.
	 */
	private int table =3,fb=9;
	private TextView[] tableTV,fbTV;
	private String[] tableList,fbList;
	private int pad=6;
	@SuppressLint("NewApi")
	private AdView ad;

	/**
	 * Returns false instead of throwing when no installed app can handle the Intent, which lets
	 * downloadcalcAPP try its next URI.
	 */
	private boolean MyStartActivity(Intent aIntent, Context c) {
		try {
			c.startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Does nothing when night mode is off, leaving the layout's own colours; it uses findViewById,
	 * so it must run after setContentView.
	 */
	private void checkNightMode(){
		if (MenuFunctions.getNightMode(AidFragment.this)) {
			findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			TextView tv = (TextView) findViewById(R.id.multitableTV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.squaresTV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.cubesTV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));

			tv = (TextView) findViewById(R.id.fb1TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.fb2TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.fb3TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.fb4TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.fb5TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.fb6TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.fb7TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.fb8TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
			tv = (TextView) findViewById(R.id.fb9TV);
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setBackgroundColor(getResources().getColor(R.color.grey666));
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
                              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so the null check
		// comes first and a missing network yields false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * getLaunchIntentForPackage returns null when the package is not installed, and that null is
	 * what sends control to the store fallback.
	 */
	public void calcDownload(View view){
		Intent intent = getPackageManager().getLaunchIntentForPackage("com.example.calqwikfreecalculator");
		if (intent != null) {
			startActivity(intent);
		} else {
			downloadcalcAPP();
		}
	}

	/**
	 * Tries the market: scheme first, then the same details page over https, and shows a toast
	 * only when neither Intent finds a handler.
	 */
	public void downloadcalcAPP() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("market://details?id=com.example.calqwikfreecalculator"));
		if (!MyStartActivity(intent, AidFragment.this)) {
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.calqwikfreecalculator"));
			if (!MyStartActivity(intent, AidFragment.this)) {
				Toast.makeText(
						AidFragment.this,
						"Could not open Android market, please install the market app.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void goBack(View view){
		// Closes this screen, returning to whatever activity is below it on the back stack.
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tools);

		tableLL = (LinearLayout) findViewById(R.id.tablesLL);
		fbLL = (LinearLayout) findViewById(R.id.formulaBookLL);
		tableLL.setFocusable(true);
		fbLL.setFocusable(true);
		
		tabletv = (TextView) findViewById(R.id.tableTV);
		fbtv = (TextView) findViewById(R.id.formulaBookTV);
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(5,3,5,3);
		
		// Label order must match tableTV below: index 0 pairs the multiplication label with
		// multitableTV, 1 with squaresTV, 2 with cubesTV.
		tableList = new String[table];
		tableList[0] = getResources().getString(R.string.Multi_tables);
		tableList[1] = getResources().getString(R.string.Squares);
		tableList[2] = getResources().getString(R.string.Cubes);
		
		tableTV = new TextView[table];
		tableTV[0] = (TextView) findViewById(R.id.multitableTV);
		tableTV[1] = (TextView) findViewById(R.id.squaresTV);
		tableTV[2] = (TextView) findViewById(R.id.cubesTV);

		for (int i = 0; i < table; i++) {
			// The loop variable cannot be captured by the anonymous listener, so each pass copies
			// it into a final local; the label is read from tableList when the click happens.
			final int j = i;
			final Context c = getApplicationContext();
			tableTV[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(c, MTableActivity.class);
					// Receiving activities read the label under this key, so the same key string
					// is used for both groups.
					intent.putExtra("com.example.trickymaths.MESSAGE", tableList[j]);
					startActivity(intent);
				}
			});
		}
		
		// As with tables, fbList[k] is sent when fbTV[k] is clicked, so the two arrays must stay
		// in the same order.
		fbList = new String[fb];
		fbList[0] = getResources().getString(R.string.FB1);
		fbList[1] = getResources().getString(R.string.FB2);
		fbList[2] = getResources().getString(R.string.FB3);
		fbList[3] = getResources().getString(R.string.FB4);
		fbList[4] = getResources().getString(R.string.FB5);
		fbList[5] = getResources().getString(R.string.FB6);
		fbList[6] = getResources().getString(R.string.FB7);
		fbList[7] = getResources().getString(R.string.FB8);
		fbList[8] = getResources().getString(R.string.FB9);
		
		fbTV = new TextView[fb];
		fbTV[0] = (TextView) findViewById(R.id.fb1TV);
		fbTV[1] = (TextView) findViewById(R.id.fb2TV);
		fbTV[2] = (TextView) findViewById(R.id.fb3TV);
		fbTV[3] = (TextView) findViewById(R.id.fb4TV);
		fbTV[4] = (TextView) findViewById(R.id.fb5TV);
		fbTV[5] = (TextView) findViewById(R.id.fb6TV);
		fbTV[6] = (TextView) findViewById(R.id.fb7TV);
		fbTV[7] = (TextView) findViewById(R.id.fb8TV);
		fbTV[8] = (TextView) findViewById(R.id.fb9TV);

		for (int i = 0; i < fb; i++) {
			final int j = i;
			final Context c = getApplicationContext();
			fbTV[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(c, FormulaBookActivity.class);
					intent.putExtra("com.example.trickymaths.MESSAGE", fbList[j]);
					startActivity(intent);
				}
			});
		}
		
		TMDatabase db = new TMDatabase(AidFragment.this);
		// The value stored for this (1, 1) entry decides below whether a banner is created; only a
		// value of exactly 1 shows one.
		Var var = db.getVar(1, 1);
		
		// A banner is built only when the API level, an active connection and the stored flag all
		// pass; otherwise adLL is left unchanged here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (isNetworkAvailable()) {
				if (var.getVal() == 1) {
					ad = new AdView(AidFragment.this);
					ad.setAdSize(AdSize.BANNER);
					ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

					LinearLayout layout = (LinearLayout) findViewById(R.id.adLL);
					// The AdView is created in code and appended to adLL, so adLL must be a
					// LinearLayout in fragment_tools.
					layout.addView(ad);

					layout.setVisibility(View.VISIBLE);
					AdRequest adRequest;
					// When isAdsNPA is true the request carries the "npa" extra through
					// AdMobAdapter; otherwise a plain request is sent.
					if(MenuFunctions.isAdsNPA(AidFragment.this)){
						 Bundle extras = new Bundle();
						    extras.putString("npa", "1"); //this turns off personalized ads
						    adRequest = new AdRequest.Builder()
						        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
						        .build();

					}else{
						 adRequest = new AdRequest.Builder().build();
					}
					ad.loadAd(adRequest);
				}
			}
		}
		// Night-mode colours are applied after all views are wired, so they override the layout
		// defaults.
		checkNightMode();
		// Runs last, so it acts on adLL after it may have been made visible at the banner step.
		MenuFunctions.hideAdView(AidFragment.this, findViewById(R.id.adLL),1);
	}
}
