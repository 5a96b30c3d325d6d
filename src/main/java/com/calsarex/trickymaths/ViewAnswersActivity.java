/*
 * Shows a text passed in by the starting Intent and may add a banner ad below it. The ad is built
 * only when three conditions hold: Gingerbread or later, a connected network, and a value of 1
 * from the database's getVar(1, 1). The database is closed right after this check. Night-mode
 * colours are then applied, and the options menu offers rating, sharing, a social page and the
 * user profile.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

public class ViewAnswersActivity extends Activity {

	/*
	 ****************************************************************************
	 * ***********************************PUBLIC **********************************
	 ****************************************************************************
	 */


	public void hideNavBar() {
		try {
			// From KitKat on, this asks for sticky immersive full screen with the navigation
			// hidden; older versions get 0. Exceptions are ignored.
			getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
		} catch (Exception e) {
		}
	}

	/*
	 ****************************************************************************
	 * ***********************************PROTECTED ********************************
	 ****************************************************************************
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_answers);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Intent intent = getIntent();
		// The text arrives under this extra key, so the starting activity must put it under
		// exactly this name.
		String message = intent
				.getStringExtra("com.example.trickymaths.MESSAGE");
		TextView tv = (TextView) findViewById(R.id.display);
		tv.setText(message);
		// ads
		TMDatabase db = new TMDatabase(getApplicationContext());
		Var v = db.getVar(1, 1);
		// The && conditions short-circuit: the network is queried only on Gingerbread or later,
		// and the stored value is read only when a network is connected.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && v.getVal() == 1) {
			ad = new AdView(this);
			ad.setAdSize(AdSize.BANNER);
			ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.adLL);
			// The ad view is added and its container shown before loading, so the banner fills in
			// whenever the asynchronous request completes.
			adLayout.addView(ad);
			adLayout.setVisibility(View.VISIBLE);
			AdRequest adRequest;
			// When MenuFunctions.isAdsNPA is true, the request carries the "npa" extra set to "1",
			// the AdMob flag for non-personalized ads.
			if (MenuFunctions.isAdsNPA(this)) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder().addNetworkExtrasBundle(
						AdMobAdapter.class, extras).build();
			} else
				adRequest = new AdRequest.Builder().build();

			ad.loadAd(adRequest);
		}
		db.closeDB();
		checkNightMode();
		// hideAdView runs last, after the container may already have been made visible above.
		MenuFunctions.hideAdView(ViewAnswersActivity.this,
				findViewById(R.id.adLL), 0);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			inflater.inflate(R.menu.menu2, menu);
		else
			inflater.inflate(R.menu.menu3, menu);
		// findItem must find share_menu and rate_app in whichever menu was inflated; otherwise
		// setTitle is called on null. getMenuString returns its string argument unchanged, so the
		// titles are the plain resource strings.
		menu.findItem(R.id.share_menu).setTitle(
				Translator.getMenuString(this, MenuFunctions.getLang(this),
						getString(R.string.shr)));
		menu.findItem(R.id.rate_app).setTitle(
				Translator.getMenuString(this, MenuFunctions.getLang(this),
						getString(R.string.rate_app)));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.rate_app:
			MenuFunctions.rateApp(this);
			return true;
		case R.id.facebook:
			MenuFunctions.fbPage(this);
			return true;
		case R.id.share_menu:
			MenuFunctions.share(this);
			return true;
		case R.id.userprofile:
			showProfile();
			return true;
		default:
			// Unhandled ids return false so the framework can handle them.
			return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}


	public void showProfile() 		{
		this.startActivity(new Intent(this,UserProfileActivity.class));
	}

	/*
	 ****************************************************************************
	 * ***********************************PRIVATE **********************************
	 ****************************************************************************
	 */

	private AdView ad;

	private void checkNightMode() {
		// Only the night-mode case changes anything; otherwise the layout's own background and
		// text colour stay.
		if (MenuFunctions.getNightMode(this)) {
			findViewById(R.id.main_ll).setBackground(
					getResources().getDrawable(R.drawable.night_mode_bg));
			((TextView) findViewById(R.id.display))
					.setTextColor(getResources().getColor(R.color.grey));
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		boolean isAvailable = false;
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// unavailable, and so does a network that exists but is not connected.
		if (networkInfo != null && networkInfo.isConnected()) {
			isAvailable = true;
		}
		return isAvailable;
	}

}
