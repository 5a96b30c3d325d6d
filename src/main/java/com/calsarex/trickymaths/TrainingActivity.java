package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMTraining;
import com.calsarex.trickymaths.database.Var;

/**
 * TrainingActivity.java [class]
 *
 * 	Purpose -
 *  Training screen for multiplication tables, subtraction and multiplication tricks.
 */
public class TrainingActivity extends Activity 
{
    /**
     * Every training and setting lookup in this class uses user id 1.
     */
    private int uid = 1;
	private TMTraining tr;
    private TMDatabase db;
	
	private TextView phead;
	String heading, tutStr;
	
	private InterstitialAd interstitial;
	private AdView ad;
	private LinearLayout layout;
	private int current = 0;
	private int x = 0;
	private int y = 0;
	private int z = 0;
	
	private int p = 0, q = 0, r = 0;
	private int carryAB = 0;
	private int carryBC = 0;
	private int carryCD = 0;
	private int num1 = 0;
	private int num2 = 0;
	private int digitA = 0, digitB = 0, digitC = 0, digitD = 0;
	
	private boolean isShowTut = false;
	boolean isStarted = false;
	
	public static String Training = "T_M_TRAINING";
	public static String TrainingLevel = "T_M_TRAINING_Level";

	// Loads the training record and heading for the selected training.
	private void getTrainingRecord(String selected) 
	{
    	// db is assigned here and is read later by loadAd, so this method must run before loadAd
    	// or that call fails on a null db. Each call creates a new TMDatabase.
    	db = new TMDatabase(getApplicationContext());
    	// The selection is matched against both the English literal and the localized string
    	// resource, so it works whether the caller passes either form. Tables 2 to 30 map to
    	// training ids 2 to 30, and the tricks below use ids 31 to 39. If nothing matches, tr and
    	// heading keep their earlier values, which are null on the first call.
    	if(selected.equals("Table of 2") || selected.equals(getString(R.string.multiTable2)))
    	{		
    		tr = db.getTraining(2,uid);
            heading = getString(R.string.multiTable2);
    	}
    	else if(selected.equals("Table of 3") || selected.equals(getString(R.string.multiTable3)))
    	{
    		tr = db.getTraining(3,uid);
    		heading = getString(R.string.multiTable3);	
    	}
    	else if(selected.equals("Table of 4") || selected.equals(getString(R.string.multiTable4)))
    	{
    		tr = db.getTraining(4, uid);
    		heading = getString(R.string.multiTable4);
    	}
    	else if(selected.equals("Table of 5") || selected.equals(getString(R.string.multiTable5)))
    	{
    		tr = db.getTraining(5, uid);
    		heading = getString(R.string.multiTable5);
    	}
    	else if(selected.equals("Table of 6") || selected.equals(getString(R.string.multiTable6)))
    	{
    		tr = db.getTraining(6, uid);
    		heading = getString(R.string.multiTable6);
    	}
    	else if(selected.equals("Table of 7") || selected.equals(getString(R.string.multiTable7)))
    	{
    		tr= db.getTraining(7, uid);
    		heading = getString(R.string.multiTable7);
    	}
    	else if(selected.equals("Table of 8") || selected.equals(getString(R.string.multiTable8)))
    	{
    		tr = db.getTraining(8,uid);
    		heading = getString(R.string.multiTable8);
    	}
    	else if(selected.equals("Table of 9") || selected.equals(getString(R.string.multiTable9)))
    	{
    		tr = db.getTraining(9,uid);
    		heading = getString(R.string.multiTable9);
    	}
    	else if(selected.equals("Table of 10") || selected.equals(getString(R.string.multiTable10)))
    	{
    		tr = db.getTraining(10,uid);
    		heading = getString(R.string.multiTable10);
    	}
		else if(selected.equals("Table of 11") || selected.equals(getString(R.string.multiTable11)))
		{
			tr = db.getTraining(11,uid);
			heading = getString(R.string.multiTable11);
		}
		else if(selected.equals("Table of 12") || selected.equals(getString(R.string.multiTable12)))
		{
			tr = db.getTraining(12,uid);
			heading = getString(R.string.multiTable12);
		}
		else if(selected.equals("Table of 13") || selected.equals(getString(R.string.multiTable13)))
		{
			tr = db.getTraining(13,uid);
			heading = getString(R.string.multiTable13);
		}
		else if(selected.equals("Table of 14") || selected.equals(getString(R.string.multiTable14)))
		{
			tr = db.getTraining(14,uid);
			heading = getString(R.string.multiTable14);
		}
		else if(selected.equals("Table of 15") || selected.equals(getString(R.string.multiTable15)))
		{
			tr = db.getTraining(15,uid);
			heading = getString(R.string.multiTable15);
		}
		else if(selected.equals("Table of 16") || selected.equals(getString(R.string.multiTable16)))
		{
			tr = db.getTraining(16,uid);
			heading = getString(R.string.multiTable16);
		}
		else if(selected.equals("Table of 17") || selected.equals(getString(R.string.multiTable17)))
		{
			tr = db.getTraining(17,uid);
			heading = getString(R.string.multiTable17);
		}
		else if(selected.equals("Table of 18") || selected.equals(getString(R.string.multiTable18)))
		{
			tr = db.getTraining(18,uid);
			heading = getString(R.string.multiTable18);
		}
		else if(selected.equals("Table of 19") || selected.equals(getString(R.string.multiTable19)))
		{
			tr = db.getTraining(19,uid);
			heading = getString(R.string.multiTable19);
		}
		else if(selected.equals("Table of 20") || selected.equals(getString(R.string.multiTable20)))
		{
			tr = db.getTraining(20,uid);
			heading = getString(R.string.multiTable20);
		}
		else if(selected.equals("Table of 21") || selected.equals(getString(R.string.multiTable21)))
		{
			tr = db.getTraining(21,uid);
			heading = getString(R.string.multiTable21);
		}
		else if(selected.equals("Table of 22") || selected.equals(getString(R.string.multiTable22)))
		{
			tr = db.getTraining(22,uid);
			heading = getString(R.string.multiTable22);
		}
		else if(selected.equals("Table of 23") || selected.equals(getString(R.string.multiTable23)))
		{
			tr = db.getTraining(23,uid);
			heading = getString(R.string.multiTable23);
		}
		else if(selected.equals("Table of 24") || selected.equals(getString(R.string.multiTable24)))
		{
			tr = db.getTraining(24,uid);
			heading = getString(R.string.multiTable24);
		}
		else if(selected.equals("Table of 25") || selected.equals(getString(R.string.multiTable25)))
		{
			tr = db.getTraining(25,uid);
			heading = getString(R.string.multiTable25);
		}
		else if(selected.equals("Table of 26") || selected.equals(getString(R.string.multiTable26)))
		{
			tr = db.getTraining(26,uid);
			heading = getString(R.string.multiTable26);
		}
		else if(selected.equals("Table of 27") || selected.equals(getString(R.string.multiTable27)))
		{
			tr = db.getTraining(27,uid);
			heading = getString(R.string.multiTable27);
		}
		else if(selected.equals("Table of 28") || selected.equals(getString(R.string.multiTable28)))
		{
			tr = db.getTraining(28,uid);
			heading = getString(R.string.multiTable28);
		}
		else if(selected.equals("Table of 29") || selected.equals(getString(R.string.multiTable29)))
		{
			tr = db.getTraining(29,uid);
			heading = getString(R.string.multiTable29);
		}
		else if(selected.equals("Table of 30") || selected.equals(getString(R.string.multiTable30)))
		{
			tr = db.getTraining(30,uid);
			heading = getString(R.string.multiTable30);
		}		
		else if(selected.equals("Subtract from 100") || selected.equals(getString(R.string.subList0)) )
		{
			// The trick ids follow this branch order, not the number in the name. For example,
			// "Multiply by 11" is id 35 and "Multiply by 9" is id 36, so keep the ids as they are
			// when reordering branches.
			tr = db.getTraining(31,uid);
			heading = getString(R.string.subList0);
		}
		else if(selected.equals("Subtract from 1000") || selected.equals(getString(R.string.subList1)))
		{
			tr = db.getTraining(32,uid);
			heading = getString(R.string.subList1);
		}
		else if(selected.equals("Subtract from 3-digit number") || selected.equals(getString(R.string.subList2)))
		{
			tr = db.getTraining(33,uid);
			heading = getString(R.string.subList2);
		}
		else if(selected.equals("Multiply by 5") || selected.equals(getString(R.string.mulList1)))
		{
			tr = db.getTraining(34,uid);
			heading = getString(R.string.mulList1);
		}
		else if(selected.equals("Multiply by 11") || selected.equals(getString(R.string.mulList9)))
		{
			tr = db.getTraining(35,uid);
			heading = getString(R.string.mulList9);
		}
		else if(selected.equals("Multiply by 9") || selected.equals(getString(R.string.mulList8)))
		{
			tr = db.getTraining(36,uid);
			heading = getString(R.string.mulList8);
		}
		else if(selected.equals("Multiply by 50") || selected.equals(getString(R.string.mulListby50)))
		{
			tr = db.getTraining(37,uid);
			heading = getString(R.string.mulListby50);
		}
		else if(selected.equals("Multiply by 25") || selected.equals(getString(R.string.mulListby25)))
		{
			tr = db.getTraining(38,uid);
			heading = getString(R.string.mulListby25);
		}
		else if(selected.equals("Multiply by 20") || selected.equals(getString(R.string.mulListby20)))
		{
			tr = db.getTraining(39,uid);
			heading = getString(R.string.mulListby20);
		}
    }
	
	/**
	 * This only switches backgrounds to the night drawables and never restores the day ones. It
	 * must run after the content view holding all these ids is set, because a missing view makes
	 * findViewById return null and setBackground then fails.
	 */
	private void checkNightMode() {
		// Check background mode
		if (MenuFunctions.getNightMode(this)){
			View ll = findViewById(R.id.main_ll);
			ll.setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			View rl = findViewById(R.id.tut_2_RL);
			rl.setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			View ll2 = findViewById(R.id.tutLL_outer);
			ll2.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			View tv = findViewById(R.id.tutTv);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			// The same tv variable is reused for the ten level views, each of which gets the
			// button background.
			tv = findViewById(R.id.t_level1);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level2);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level3);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level4);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level5);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level6);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level7);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level8);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level9);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
			tv = findViewById(R.id.t_level10);
			tv.setBackground(getResources().getDrawable(R.drawable.night_mode_bg_button));
		}
	}
	
	//  This method is used to check if there is an active internet connection or not.
	private boolean isNetworkAvailable() {
	    // getActiveNetworkInfo returns null when there is no default network, hence the null check
	    // before isConnected.
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	private void loadAd()
	{
		// Var 1 is the ad switch, and a banner is requested only when its value is exactly 1.
		Var v = db.getVar(1, uid);
		// Load Banner Ad
		if(Build.VERSION.SDK_INT>=9 && isNetworkAvailable() && v.getVal()==1)
		{
			ad = new AdView(TrainingActivity.this);
			ad.setAdSize(AdSize.BANNER);
			ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		    
		    ad.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
				}			
				@Override
				public void onAdFailedToLoad(int errorCode) {					
				}
				@Override
				public void onAdLeftApplication() {					
				}
				@Override
				public void onAdLoaded() {
				}
				@Override
				public void onAdOpened() {					
				}			
			});
			// layout must already be set before loadAd runs. It is shown only when a banner is
			// actually added to it.
			layout.setVisibility(View.VISIBLE);
            layout.addView(ad);
            AdRequest adRequest ;   
            // The AdMob adapter reads "npa" = "1" as a request for non-personalized ads. Without
            // the extras bundle, the request uses default personalization.
            if(MenuFunctions.isAdsNPA(this))
            {
          	  	Bundle extra = new Bundle();
          	  	extra.putString("npa", "1");
         		adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extra).build();
            }
            else
          	  	adRequest = new AdRequest.Builder().build();
            // The load is asynchronous, and the empty listener above ignores both its success and
            // its failure.
            ad.loadAd(adRequest);			
		}		
	}
}
