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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;

/**
 * Shows one training topic, chosen by the string extra read in onCreate; every button handler
 * dispatches on that string, so it must be present and match one of the labels below.
 */
@SuppressWarnings("deprecation")
public class TrainingActivity extends Activity {

	private LinearLayout layout;
	String tutStr;
	String heading;
	private TextView phead;
	private boolean isShowTut = false;
	private AdView ad;
	boolean isStarted = false;

	@Override
	public void onBackPressed() {

		// While a tutorial overlay is open, Back only closes it and leaves the activity running.
		if (isShowTut) {
			isShowTut = false;
			findViewById(R.id.tut_SV).setVisibility(View.GONE);
			findViewById(R.id.tut_2_RL).setVisibility(View.GONE);
		} else {

			// display Interstitial Ad
			if (isStarted)
				displayInterstitial();
			else {
				release();
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training);

		findViewById(R.id.tut_2_RL).setVisibility(View.GONE);

		// Pre-increment stores the old value plus one, so a stored 3 becomes 4 on each creation of
		// this screen.
		int counter = MenuFunctions.getGame_AD_COUNTER(this);
		MenuFunctions.setGame_AD_COUNTER(this, ++counter);
		layout = (LinearLayout) findViewById(R.id.adLL);

		phead = (TextView) findViewById(R.id.pHead);
		Intent intent = getIntent();
		// The key must match the one the sender uses; if the extra is missing, tutStr is null and
		// the equals calls below throw.
		tutStr = intent.getStringExtra("com.example.trickymaths.MESSAGE");
		// Reset before getTrainingRecord and locks run, since the header is read only after both.
		heading = "";
		getTrainingRecord(tutStr);
		locks();
		phead.setText(heading);

		// Volume keys adjust the media stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		loadAd();
		loadInterstial();
		checkNightMode();

		MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 2);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		// Both menu resources must define share_menu and rate_app, or findItem returns null and
		// setTitle throws.
		if (android.os.Build.VERSION.SDK_INT >= 9) {
			inflater.inflate(R.menu.menu2, menu);
		} else {
			inflater.inflate(R.menu.menu3, menu);
		}
		menu.findItem(R.id.share_menu).setTitle(getString(R.string.shr));

		menu.findItem(R.id.rate_app).setTitle(getString(R.string.rate_app));

		return true;
	}

	@Override
	public void onDestroy() {
		// The ad is created elsewhere and may be absent, so each lifecycle call checks for null.
		if (ad != null) {
			ad.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		case R.id.share_menu:
			MenuFunctions.share(TrainingActivity.this);
			return true;
		case R.id.rate_app:
			// rate app
			MenuFunctions.rateApp(TrainingActivity.this);
			return true;
		case R.id.facebook:
			// facebook
			MenuFunctions.fbPage(TrainingActivity.this);
			return true;
		case R.id.userprofile:
			// user profile
			showProfile();
			return true;
		default:
			// Unhandled items go back to the framework.
			return false;
		}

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
		// Runs again on every return to this screen, so the record and locks are refreshed after
		// another activity such as the profile closes. On first launch this repeats the calls made
		// in onCreate.
		getTrainingRecord(tutStr);
		locks();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public void previous(View view) {
		// Only the English literals are matched here, while showTutorial also accepts the
		// localized resource strings. Table topics fall through and do nothing.
		if (tutStr.equals("Subtract from 100")) {
			subPrevious(0);
		} else if (tutStr.equals("Subtract from 1000")) {
			subPrevious(1);
		} else if (tutStr.equals("Subtract from 3-digit number")) {
			subPrevious(2);
		} else if (tutStr.equals("Multiply by 9")) {
			// The index passed is not in label order: 9 uses 8, 99 uses 10, 11 uses 9, 5 uses 1,
			// 50 uses 3, 25 uses 5 and 20 uses 4. next() and showTutorial() repeat this mapping,
			// so change all three together.
			mulPrevious(8);
		} else if (tutStr.equals("Multiply by 99")) {
			mulPrevious(10);
		} else if (tutStr.equals("Multiply by 11")) {
			mulPrevious(9);
		} else if (tutStr.equals("Multiply by 5")) {
			mulPrevious(1);
		} else if (tutStr.equals("Multiply by 50")) {
			mulPrevious(3);
		} else if (tutStr.equals("Multiply by 25")) {
			mulPrevious(5);
		} else if (tutStr.equals("Multiply by 20")) {
			mulPrevious(4);
		}
	}

	public void next(View view) {

		if (tutStr.equals("Subtract from 100")) {
			subNext(0);
		} else if (tutStr.equals("Subtract from 1000")) {
			subNext(1);
		} else if (tutStr.equals("Subtract from 3-digit number")) {
			subNext(2);
		} else if (tutStr.equals("Multiply by 9")) {
			mulNext(8);
		} else if (tutStr.equals("Multiply by 99")) {
			mulNext(10);
		} else if (tutStr.equals("Multiply by 11")) {
			mulNext(9);
		} else if (tutStr.equals("Multiply by 5")) {
			mulNext(1);
		} else if (tutStr.equals("Multiply by 50")) {
			mulNext(3);
		} else if (tutStr.equals("Multiply by 25")) {
			mulNext(5);
		} else if (tutStr.equals("Multiply by 20")) {
			mulNext(4);
		}
	}

	public void showProfile() {
		startActivity(new Intent(this, UserProfileActivity.class));
	}

	public void showTutorial(View view) {

		// Set before dispatch so the next Back closes the overlay; it is set even when no topic
		// matches.
		isShowTut = true;

		if (tutStr.equals("Table of 2") || tutStr.equals(getString(R.string.multiTable2))) {
			createTable(2);

		} else if (tutStr.equals("Table of 3")
				|| tutStr.equals(getString(R.string.multiTable3))) {
			createTable(3);

		} else if (tutStr.equals("Table of 4")
				|| tutStr.equals(getString(R.string.multiTable4))) {
			createTable(4);

		} else if (tutStr.equals("Table of 5")
				|| tutStr.equals(getString(R.string.multiTable5))) {
			createTable(5);

		} else if (tutStr.equals("Table of 6")
				|| tutStr.equals(getString(R.string.multiTable6))) {
			createTable(6);

		} else if (tutStr.equals("Table of 7")
				|| tutStr.equals(getString(R.string.multiTable7))) {
			createTable(7);

		} else if (tutStr.equals("Table of 8")
				|| tutStr.equals(getString(R.string.multiTable8))) {
			createTable(8);

		} else if (tutStr.equals("Table of 9")
				|| tutStr.equals(getString(R.string.multiTable9))) {
			createTable(9);

		} else if (tutStr.equals("Table of 10")
				|| tutStr.equals(getString(R.string.multiTable10))) {
			createTable(10);

		} else if (tutStr.equals("Table of 11")
				|| tutStr.equals(getString(R.string.multiTable11))) {
			createTable(11);

		} else if (tutStr.equals("Table of 12")
				|| tutStr.equals(getString(R.string.multiTable12))) {
			createTable(12);

		} else if (tutStr.equals("Table of 13")
				|| tutStr.equals(getString(R.string.multiTable13))) {
			createTable(13);

		} else if (tutStr.equals("Table of 14")
				|| tutStr.equals(getString(R.string.multiTable14))) {
			createTable(14);

		} else if (tutStr.equals("Table of 15")
				|| tutStr.equals(getString(R.string.multiTable15))) {
			createTable(15);

		} else if (tutStr.equals("Table of 16")
				|| tutStr.equals(getString(R.string.multiTable16))) {
			createTable(16);

		} else if (tutStr.equals("Table of 17")
				|| tutStr.equals(getString(R.string.multiTable17))) {
			createTable(17);

		} else if (tutStr.equals("Table of 18")
				|| tutStr.equals(getString(R.string.multiTable18))) {
			createTable(18);

		} else if (tutStr.equals("Table of 19")
				|| tutStr.equals(getString(R.string.multiTable19))) {
			createTable(19);

		} else if (tutStr.equals("Table of 20")
				|| tutStr.equals(getString(R.string.multiTable20))) {
			createTable(20);

		} else if (tutStr.equals("Table of 21")
				|| tutStr.equals(getString(R.string.multiTable21))) {
			createTable(21);

		} else if (tutStr.equals("Table of 22")
				|| tutStr.equals(getString(R.string.multiTable22))) {
			createTable(22);

		} else if (tutStr.equals("Table of 23")
				|| tutStr.equals(getString(R.string.multiTable23))) {
			createTable(23);

		} else if (tutStr.equals("Table of 24")
				|| tutStr.equals(getString(R.string.multiTable24))) {
			createTable(24);

		} else if (tutStr.equals("Table of 25")
				|| tutStr.equals(getString(R.string.multiTable25))) {
			createTable(25);

		} else if (tutStr.equals("Table of 26")
				|| tutStr.equals(getString(R.string.multiTable26))) {
			createTable(26);

		} else if (tutStr.equals("Table of 27")
				|| tutStr.equals(getString(R.string.multiTable27))) {
			createTable(27);

		} else if (tutStr.equals("Table of 28")
				|| tutStr.equals(getString(R.string.multiTable28))) {
			createTable(28);

		} else if (tutStr.equals("Table of 29")
				|| tutStr.equals(getString(R.string.multiTable29))) {
			createTable(29);

		} else if (tutStr.equals("Table of 30")
				|| tutStr.equals(getString(R.string.multiTable30))) {
			createTable(30);

		} else if (tutStr.equals("Subtract from 100")
				|| tutStr.equals(getString(R.string.subList0))) {
			subtract(0);
		} else if (tutStr.equals("Subtract from 1000")
				|| tutStr.equals(getString(R.string.subList1))) {
			subtract(1);
		} else if (tutStr.equals("Subtract from 3-digit number")
				|| tutStr.equals(getString(R.string.subList2))) {
			subtract(2);
		} else if (tutStr.equals("Multiply by 9")
				|| tutStr.equals(getString(R.string.mulList8))) {
			multiply(8);
		} else if (tutStr.equals("Multiply by 99")
				|| tutStr.equals(getString(R.string.mulList10))) {
			multiply(10);
		} else if (tutStr.equals("Multiply by 11")
				|| tutStr.equals(getString(R.string.mulList9))) {
			multiply(9);
		} else if (tutStr.equals("Multiply by 5")
				|| tutStr.equals(getString(R.string.mulList1))) {
			multiply(1);
		} else if (tutStr.equals("Multiply by 50")
				|| tutStr.equals(getString(R.string.mulListby50))) {
			multiply(3);
		} else if (tutStr.equals("Multiply by 25")
				|| tutStr.equals(getString(R.string.mulListby25))) {
			multiply(5);
		} else if (tutStr.equals("Multiply by 20")
				|| tutStr.equals(getString(R.string.mulListby20))) {
			multiply(4);
		}
	}
}
