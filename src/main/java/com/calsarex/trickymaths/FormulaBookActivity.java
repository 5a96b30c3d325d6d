/*
 * Displays one of nine formula topics as a local HTML asset in a WebView, chosen from a spinner or
 * from the title passed in the launching intent, with dark pages under night mode. onCreate bumps
 * an ad counter kept by MenuFunctions. A banner and an interstitial are requested only when a
 * network is connected and database variable (1, 1) holds 1, and the interstitial also needs the
 * counter above 3. While an interstitial is pending, the first back press goes to
 * displayInterstitial and only a later press closes the screen.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.util.ArrayList;

public class FormulaBookActivity extends Activity implements AdapterView.OnItemSelectedListener{
	
	private Spinner spinner1;
	private WebView wv;
	private String fn;
	private InterstitialAd interstitial;
	
	private AdView ad;
	/**
	 * Set only by loadInterstial once it creates and loads the interstitial, and cleared by
	 * displayInterstitial. It decides whether a back press tries an ad or finishes the activity.
	 */
	boolean isStarted = false;
	
    /**
     * Topic titles in spinner order; positions 0 to 8 must match the indices showFormula selects
     * for FB1 to FB9.
     */
    private ArrayList<String> items;
	
	private void checkNightMode(){
		if (MenuFunctions.getNightMode(FormulaBookActivity.this)) {
			findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
		}
	}
	
	private void createUI(){
		spinner1 = (Spinner) findViewById(R.id.spinner1);
	    spinner1.setOnItemSelectedListener(this);
	    items = new ArrayList<String>();
	    items.add(getResources().getString(R.string.FB1));
	    items.add(getResources().getString(R.string.FB2));
	    items.add(getResources().getString(R.string.FB3));
	    items.add(getResources().getString(R.string.FB4));
	    items.add(getResources().getString(R.string.FB5));
	    items.add(getResources().getString(R.string.FB6));
	    items.add(getResources().getString(R.string.FB7));
	    items.add(getResources().getString(R.string.FB8));
	    items.add(getResources().getString(R.string.FB9));
	    
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item, items);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinner1.setAdapter(adapter);
	    // fn is never null here, and a title matching none of the nine topics opens the first one.
	    showFormula(fn);
	}
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and the null check turns
		// that into false.
		return networkInfo != null && networkInfo.isConnected();
	}
	
	private void showDisBox(){
  		LayoutInflater li = LayoutInflater.from(this);
  		View disBox = li.inflate(R.layout.prompt_disclaim, null);
    
  		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    
  		alertDialogBuilder.setView(disBox);
    
  		// Neither back nor an outside touch dismisses the dialog. The OK listener is empty and
  		// relies on the dialog closing itself when a button is pressed.
  		alertDialogBuilder
  			.setCancelable(false)
  			.setPositiveButton("OK",
  			  	new DialogInterface.OnClickListener() {
  			    public void onClick(DialogInterface dialog,int id) {
  			    }
  			  });

  		AlertDialog alertDialog = alertDialogBuilder.create();
  		alertDialog.show();
  	}
	
	/**
	 * Matches str against the nine topic titles and loads the matching asset, using the dark
	 * variant under night mode. It then moves the spinner to the same position so page and spinner
	 * agree. If that selection reaches onItemSelected, it calls back here with the same title and
	 * position.
	 */
	private void showFormula(String str){
		if(MenuFunctions.getNightMode(FormulaBookActivity.this)){
			// str.equals needs a non-null str; callers pass fn, which onCreate sets to at least an
			// empty string, or a spinner item's text.
			if(str.equals(getResources().getString(R.string.FB1))){
				showFormulaBook("algbra_dark");
				spinner1.setSelection(0);
			}else if(str.equals(getResources().getString(R.string.FB2))){
				showFormulaBook("averages_dark");
				spinner1.setSelection(1);
			}else if(str.equals(getResources().getString(R.string.FB3))){
				showFormulaBook("percentages_dark");
				spinner1.setSelection(2);
			}else if(str.equals(getResources().getString(R.string.FB4))){
				showFormulaBook("ratio_and_proportion_dark");
				spinner1.setSelection(3);
			}else if(str.equals(getResources().getString(R.string.FB5))){
				showFormulaBook("Time_Speed_And_Distance_dark");
				spinner1.setSelection(4);
			}else if(str.equals(getResources().getString(R.string.FB6))){
				showFormulaBook("profit_and_loss_dark");
				spinner1.setSelection(5);
			}
			else if(str.equals(getResources().getString(R.string.FB7))){
				showFormulaBook("Interest_and_installments_dark");
				spinner1.setSelection(6);
			}
			else if(str.equals(getResources().getString(R.string.FB8))){
				showFormulaBook("probability_dark");
				spinner1.setSelection(7);
			}
			else if(str.equals(getResources().getString(R.string.FB9))){
				showFormulaBook("series_dark");
				spinner1.setSelection(8);
			}
			else{
				showFormulaBook("algbra_dark");
				spinner1.setSelection(0);
			}
		}else{
			if(str.equals(getResources().getString(R.string.FB1))){
				showFormulaBook("algbra");
				spinner1.setSelection(0);
			}else if(str.equals(getResources().getString(R.string.FB2))){
				showFormulaBook("averages");
				spinner1.setSelection(1);
			}else if(str.equals(getResources().getString(R.string.FB3))){
				showFormulaBook("percentages");
				spinner1.setSelection(2);
			}else if(str.equals(getResources().getString(R.string.FB4))){
				showFormulaBook("ratio_and_proportion");
				spinner1.setSelection(3);
			}else if(str.equals(getResources().getString(R.string.FB5))){
				showFormulaBook("Time_Speed_And_Distance");
				spinner1.setSelection(4);
			}else if(str.equals(getResources().getString(R.string.FB6))){
				showFormulaBook("profit_and_loss");
				spinner1.setSelection(5);
			}
			else if(str.equals(getResources().getString(R.string.FB7))){
				showFormulaBook("Interest_and_installments");
				spinner1.setSelection(6);
			}
			else if(str.equals(getResources().getString(R.string.FB8))){
				showFormulaBook("probability");
				spinner1.setSelection(7);
			}
			else if(str.equals(getResources().getString(R.string.FB9))){
				showFormulaBook("series");
				spinner1.setSelection(8);
			}
			else{
				showFormulaBook("algbra");
				spinner1.setSelection(0);
			}
		}
	}
	
	private void showFormulaBook(String fm){
		// Builds an android_asset URL, so "series" loads series.html from the app assets; the name
		// must match the file exactly, case included.
		wv.loadUrl("file:///android_asset/"+fm+".html");
	}
	
	public void displayInterstitial() {	
		// Shows the interstitial only when the counter is above 3 and loading has finished, then
		// resets the counter to 0. isStarted is cleared in every case, so even when nothing shows,
		// the next back press finishes the activity.
		if(MenuFunctions.getGame_AD_COUNTER(FormulaBookActivity.this)>3){
			if (interstitial.isLoaded()) {
				interstitial.show();
				MenuFunctions.setGame_AD_COUNTER(FormulaBookActivity.this,0);
			}	
		}	
		isStarted = false;
	}
	
	public void hideNavBar(){
		try{
			int currentapiVersion = Build.VERSION.SDK_INT;
			int uiOptions = 0;
			// Below KitKat, uiOptions stays 0, which clears the system UI flags instead of hiding
			// the bars. Exceptions from the window are ignored.
			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
				uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			}
			getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}catch(Exception e){
			
		}
	}
	
	public void loadInterstial(){
		// Reads the same database variable that onCreate checks for the banner; its value 1 plus a
		// connected network is the condition for requesting ads.
		TMDatabase db = new TMDatabase(getApplicationContext());
		Var var = db.getVar(1, 1);
		if ((isNetworkAvailable() && var.getVal()==1)) {
			// onCreate raises the counter before calling this, so a stored 3 becomes 4 and passes
			// this test.
			if(MenuFunctions.getGame_AD_COUNTER(FormulaBookActivity.this)>3){
				interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
				
				// Both branches load the same ad unit. When isAdsNPA is true, the request carries
				// a network extras bundle for the AdMob adapter with "npa" set to "1".
				if (MenuFunctions.isAdsNPA(this)) {
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
					interstitial.loadAd(adRequest);
				} else {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				}
				isStarted = true;
			}	
		}
	}
	
	@Override
	public void onBackPressed() {
		// With an interstitial pending, this press only calls displayInterstitial and leaves the
		// screen open.
		if(isStarted)
			displayInterstitial();
		else{
			this.finish();
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_formula_book);
		
		checkNightMode();
		
		// Runs once per creation, including recreation after a configuration change, and before
		// loadInterstial reads the counter.
		MenuFunctions.setGame_AD_COUNTER(FormulaBookActivity.this,MenuFunctions.getGame_AD_COUNTER(FormulaBookActivity.this)+1);
		
		wv = (WebView) findViewById(R.id.displayWeb);
		wv.setVerticalScrollBarEnabled(true);
		wv.setHorizontalScrollBarEnabled(true);
		wv.getSettings().setBuiltInZoomControls(true);
		
		Intent intent = getIntent();
		fn = intent.getStringExtra("com.example.trickymaths.MESSAGE");
		// A launch without the extra leaves fn empty, which showFormula maps to the first topic.
		if(fn==null)
			fn="";
		
		// Must follow the WebView setup, because createUI's showFormula call loads a page into wv
		// immediately.
		createUI();
		TMDatabase db = new TMDatabase(getApplicationContext());
		Var var = db.getVar(1, 1);
		if ((isNetworkAvailable() && var.getVal()==1)) {
			ad = new AdView(this);
			ad.setAdSize(AdSize.BANNER);
			ad.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLL);
			adLayout.addView(ad);
			adLayout.setVisibility(View.VISIBLE);
			
			if (MenuFunctions.isAdsNPA(this)) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.build();
				ad.loadAd(adRequest);
			} else {
				AdRequest adRequest = new AdRequest.Builder().build();
				ad.loadAd(adRequest);
			}
		}
		// Closed after the banner check; loadInterstial opens its own TMDatabase to read the
		// variable again.
		db.closeDB();
		
		loadInterstial();
		
		// Runs whether or not ads were requested, passing the ad container and the value 2.
		MenuFunctions.hideAdView(FormulaBookActivity.this, findViewById(R.id.adLL), 2);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu4, menu);
		
		MenuItem share = menu.findItem(R.id.share_menu);
		// Each of the three titles is replaced by Translator's text for the language from getLang.
		// findItem returns null for an id missing from menu4, so these ids must stay in that menu.
		share.setTitle(Translator.getMenuString(FormulaBookActivity.this,MenuFunctions.getLang(FormulaBookActivity.this),
					getString(R.string.shr)));
	
		MenuItem rate = menu.findItem(R.id.rate_app);
		rate.setTitle(Translator.getMenuString(FormulaBookActivity.this,MenuFunctions.getLang(FormulaBookActivity.this),
					getString(R.string.rate_app)));
		
		MenuItem dis = menu.findItem(R.id.disclaimer);
		dis.setTitle(Translator.getMenuString(FormulaBookActivity.this,MenuFunctions.getLang(FormulaBookActivity.this),
					getString(R.string.Disclaimer)));
		return true;
	}
	
	@Override
	public void onDestroy() {
		// ad stays null when the network or database check fails, so onPause and onResume also
		// test it before use.
		if (ad != null) {
			ad.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The item text is a topic title, so showFormula's string match maps it back to its page.
		showFormula(parent.getItemAtPosition(position).toString());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.userprofile:
				showProfile();
				return true;
			case R.id.disclaimer:
				showDisBox();
				return true;
			case R.id.rate_app:
				MenuFunctions.rateApp(FormulaBookActivity.this);
				return true;
			case R.id.share_menu:
				MenuFunctions.share(FormulaBookActivity.this);
				return true;
			case R.id.facebook:
				MenuFunctions.fbPage(FormulaBookActivity.this);
				return true;
			default:
				// Returning false lets other handlers process items not listed here.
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
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	public void showProfile(){
		Intent intent = new Intent(this, UserProfileActivity.class);
		startActivity(intent);
	}
}
