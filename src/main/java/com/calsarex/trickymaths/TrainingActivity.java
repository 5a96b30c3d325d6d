package com.calsarex.trickymaths;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import java.util.Random;

/**
 * TrainingActivity.java [class]
 *
 * 	Purpose -
 *  Training screen for multiplication tables, subtraction and multiplication tricks.
 *  It shows one training topic, chosen by the string extra read in onCreate; every button
 *  handler dispatches on that string, so it must be present and match one of the topic labels.
 *  It lists ten training levels with per-level status badges, can show a multiplication table,
 *  and loads and shows banner and interstitial ads.
 *  The tricks are walked through one step at a time on a grid of cells named rowN_tvM, and the
 *  step reached is kept in current. Cell tv1 is always the units column, so numbers are written
 *  starting from their last digit. In the multiplication tricks row 1 holds the number, row 2 the
 *  multiplier, row 3 the first result, row 4 a second operand or the carries, and row 5 the
 *  answer. In the subtraction tricks row 1 holds num1, row 2 num2 with "-" in its last used
 *  column, row 3 the result and, in mode 2, row 4 the borrow marks.
 */
@SuppressWarnings("deprecation")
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
    /**
     * The tutorial step now on screen for each lesson (1-based). multiply sets it to 1 in every
     * handled case, at the same time as it shows only the disabled previous button. mulPrevious
     * acts only from step 2 upward and steps down by one, so it never takes current below 1. Each
     * branch of subPrevious redraws step current-1 and then decrements. A value with no matching
     * case leaves both the screen and current unchanged.
     */
	private int current = 0;
    /**
     * Digits and working values shared across steps. In the subtraction lessons they are the
     * digits of the entered number num2: x the last digit, y the 2nd last and z the 3rd last.
     * Mode 0 uses x and y; the other modes use x, y and z.
     */
	private int x = 0;
	private int y = 0;
	private int z = 0;
	
    /**
     * Digits of num1, the number that x, y and z are subtracted from in mode 2, matched as p
     * with x, q with y, r with z: p is the last digit, q the 2nd last and r the 3rd last.
     * Inside each case of multiply a local Random also named r shadows this field, so the r used
     * there never refers to this int.
     */
	private int p = 0, q = 0, r = 0;
    /**
     * Carry flags for trick 9's digit-pair sums: 1 when the pair adds to more than 9, otherwise 0.
     * Each flag is rewritten every time its step is rebuilt. In subtraction mode 2, carryAB and
     * carryBC are the borrow state of the p/x and q/y columns: 0 for none, -1 when 10 was borrowed.
     */
	private int carryAB = 0;
	private int carryBC = 0;
	private int carryCD = 0;
    /**
     * num1 holds the intermediate result that later steps divide, multiply or subtract from.
     * After a step-3 rebuild in mulPrevious, it holds the entry scaled by that trick (×10, ×100 or
     * ×2), except in trick 9, where it holds the entry as typed. num2 keeps the original, unscaled
     * entry in the ×9 and ×99 lessons (tricks 8 and 10).
     */
	private int num1 = 0;
	private int num2 = 0;
    /**
     * Read by trick 9 of mulPrevious to rebuild its sums. mulPrevious never assigns them, so
     * they keep whatever was stored before it runs.
     */
	private int digitA = 0, digitB = 0, digitC = 0, digitD = 0;
	
	private boolean isShowTut = false;
    /**
     * True from the start of an ad load until the next displayInterstitial call.
     */
	boolean isStarted = false;
	
    /**
     * These are the extra keys for the explanation text and the level id sent to
     * TrainingSessionActivity.
     */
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
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && v.getVal()==1)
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

    /**
     * Requires tr to be loaded before the call. The ten blocks below repeat the same mapping for
     * levels 1 to 10, each with its own view ids.
     */
    private void locks()
    {
        // Each level score maps to exactly one of four views: -1 shows the locked badge, exactly
        // 100 the full-score badge, 50 to 99 the passed badge, and anything else the playable
        // button. The 100 test must stay ahead of the >=50 test, or a perfect score would show as
        // only passed. Scores above 100 land in the passed branch, and scores below -1 land in the
        // playable branch.
        if(tr.getLevel1()==-1)
        {
            findViewById(R.id.t_level1).setClickable(false);
            findViewById(R.id.t_level1).setVisibility(View.GONE);
            findViewById(R.id.t_level1_100).setVisibility(View.GONE);
            findViewById(R.id.t_level1_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level1_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel1()==100) {
            findViewById(R.id.t_level1).setVisibility(View.GONE);
            findViewById(R.id.t_level1_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level1_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level1_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel1()>=50)
        {
            findViewById(R.id.t_level1).setVisibility(View.GONE);
            findViewById(R.id.t_level1_100).setVisibility(View.GONE);
            findViewById(R.id.t_level1_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level1_locked).setVisibility(View.GONE);
        }
        else
        {
            // Clickability is set only in the locked and playable branches. The 100 and passed
            // branches leave it as it was.
            findViewById(R.id.t_level1).setClickable(true);
            findViewById(R.id.t_level1).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level1_100).setVisibility(View.GONE);
            findViewById(R.id.t_level1_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level1_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel2()==-1)
        {
            findViewById(R.id.t_level2).setClickable(false);
            findViewById(R.id.t_level2).setVisibility(View.GONE);
            findViewById(R.id.t_level2_100).setVisibility(View.GONE);
            findViewById(R.id.t_level2_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level2_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel2()==100) {
            findViewById(R.id.t_level2).setVisibility(View.GONE);
            findViewById(R.id.t_level2_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level2_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level2_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel2()>=50)
        {
            findViewById(R.id.t_level2).setVisibility(View.GONE);
            findViewById(R.id.t_level2_100).setVisibility(View.GONE);
            findViewById(R.id.t_level2_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level2_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level2).setClickable(true);
            findViewById(R.id.t_level2).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level2_100).setVisibility(View.GONE);
            findViewById(R.id.t_level2_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level2_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel3()==-1)
        {
            findViewById(R.id.t_level3).setClickable(false);
            findViewById(R.id.t_level3).setVisibility(View.GONE);
            findViewById(R.id.t_level3_100).setVisibility(View.GONE);
            findViewById(R.id.t_level3_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level3_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel3()==100) {
            findViewById(R.id.t_level3).setVisibility(View.GONE);
            findViewById(R.id.t_level3_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level3_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level3_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel3()>=50)
        {
            findViewById(R.id.t_level3).setVisibility(View.GONE);
            findViewById(R.id.t_level3_100).setVisibility(View.GONE);
            findViewById(R.id.t_level3_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level3_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level3).setClickable(true);
            findViewById(R.id.t_level3).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level3_100).setVisibility(View.GONE);
            findViewById(R.id.t_level3_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level3_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel4()==-1)
        {
            findViewById(R.id.t_level4).setClickable(false);
            findViewById(R.id.t_level4).setVisibility(View.GONE);
            findViewById(R.id.t_level4_100).setVisibility(View.GONE);
            findViewById(R.id.t_level4_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level4_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel4()==100) {
            findViewById(R.id.t_level4).setVisibility(View.GONE);
            findViewById(R.id.t_level4_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level4_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level4_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel4()>=50)
        {
            findViewById(R.id.t_level4).setVisibility(View.GONE);
            findViewById(R.id.t_level4_100).setVisibility(View.GONE);
            findViewById(R.id.t_level4_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level4_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level4).setClickable(true);
            findViewById(R.id.t_level4).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level4_100).setVisibility(View.GONE);
            findViewById(R.id.t_level4_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level4_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel5()==-1)
        {
            findViewById(R.id.t_level5).setClickable(false);
            findViewById(R.id.t_level5).setVisibility(View.GONE);
            findViewById(R.id.t_level5_100).setVisibility(View.GONE);
            findViewById(R.id.t_level5_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level5_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel5()==100) {
            findViewById(R.id.t_level5).setVisibility(View.GONE);
            findViewById(R.id.t_level5_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level5_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level5_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel5()>=50)
        {
            findViewById(R.id.t_level5).setVisibility(View.GONE);
            findViewById(R.id.t_level5_100).setVisibility(View.GONE);
            findViewById(R.id.t_level5_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level5_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level5).setClickable(true);
            findViewById(R.id.t_level5).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level5_100).setVisibility(View.GONE);
            findViewById(R.id.t_level5_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level5_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel6()==-1)
        {
            findViewById(R.id.t_level6).setClickable(false);
            findViewById(R.id.t_level6).setVisibility(View.GONE);
            findViewById(R.id.t_level6_100).setVisibility(View.GONE);
            findViewById(R.id.t_level6_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level6_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel6()==100) {
            findViewById(R.id.t_level6).setVisibility(View.GONE);
            findViewById(R.id.t_level6_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level6_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level6_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel6()>=50)
        {
            findViewById(R.id.t_level6).setVisibility(View.GONE);
            findViewById(R.id.t_level6_100).setVisibility(View.GONE);
            findViewById(R.id.t_level6_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level6_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level6).setClickable(true);
            findViewById(R.id.t_level6).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level6_100).setVisibility(View.GONE);
            findViewById(R.id.t_level6_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level6_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel7()==-1)
        {
            findViewById(R.id.t_level7).setClickable(false);
            findViewById(R.id.t_level7).setVisibility(View.GONE);
            findViewById(R.id.t_level7_100).setVisibility(View.GONE);
            findViewById(R.id.t_level7_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level7_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel7()==100) {
            findViewById(R.id.t_level7).setVisibility(View.GONE);
            findViewById(R.id.t_level7_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level7_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level7_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel7()>=50)
        {
            findViewById(R.id.t_level7).setVisibility(View.GONE);
            findViewById(R.id.t_level7_100).setVisibility(View.GONE);
            findViewById(R.id.t_level7_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level7_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level7).setClickable(true);
            findViewById(R.id.t_level7).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level7_100).setVisibility(View.GONE);
            findViewById(R.id.t_level7_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level7_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel8()==-1)
        {
            findViewById(R.id.t_level8).setClickable(false);
            findViewById(R.id.t_level8).setVisibility(View.GONE);
            findViewById(R.id.t_level8_100).setVisibility(View.GONE);
            findViewById(R.id.t_level8_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level8_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel8()==100) {
            findViewById(R.id.t_level8).setVisibility(View.GONE);
            findViewById(R.id.t_level8_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level8_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level8_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel8()>=50)
        {
            findViewById(R.id.t_level8).setVisibility(View.GONE);
            findViewById(R.id.t_level8_100).setVisibility(View.GONE);
            findViewById(R.id.t_level8_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level8_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level8).setClickable(true);
            findViewById(R.id.t_level8).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level8_100).setVisibility(View.GONE);
            findViewById(R.id.t_level8_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level8_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel9()==-1)
        {
            findViewById(R.id.t_level9).setClickable(false);
            findViewById(R.id.t_level9).setVisibility(View.GONE);
            findViewById(R.id.t_level9_100).setVisibility(View.GONE);
            findViewById(R.id.t_level9_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level9_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel9()==100) {
            findViewById(R.id.t_level9).setVisibility(View.GONE);
            findViewById(R.id.t_level9_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level9_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level9_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel9()>=50)
        {
            findViewById(R.id.t_level9).setVisibility(View.GONE);
            findViewById(R.id.t_level9_100).setVisibility(View.GONE);
            findViewById(R.id.t_level9_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level9_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level9).setClickable(true);
            findViewById(R.id.t_level9).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level9_100).setVisibility(View.GONE);
            findViewById(R.id.t_level9_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level9_locked).setVisibility(View.GONE);
        }

        if(tr.getLevel10()==-1)
        {
            findViewById(R.id.t_level10).setClickable(false);
            findViewById(R.id.t_level10).setVisibility(View.GONE);
            findViewById(R.id.t_level10_100).setVisibility(View.GONE);
            findViewById(R.id.t_level10_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level10_locked).setVisibility(View.VISIBLE);
        }
        else if (tr.getLevel10()==100) {
            findViewById(R.id.t_level10).setVisibility(View.GONE);
            findViewById(R.id.t_level10_100).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level10_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level10_locked).setVisibility(View.GONE);
        }
        else if(tr.getLevel10()>=50)
        {
            findViewById(R.id.t_level10).setVisibility(View.GONE);
            findViewById(R.id.t_level10_100).setVisibility(View.GONE);
            findViewById(R.id.t_level10_passed).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level10_locked).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.t_level10).setClickable(true);
            findViewById(R.id.t_level10).setVisibility(View.VISIBLE);
            findViewById(R.id.t_level10_100).setVisibility(View.GONE);
            findViewById(R.id.t_level10_passed).setVisibility(View.GONE);
            findViewById(R.id.t_level10_locked).setVisibility(View.GONE);
        }
    }

    private void release()
    {
    }

    public void createTable(int x)
    {
        findViewById(R.id.tut_SV).setVisibility(View.VISIBLE);
        TextView []text_full = new TextView[30];
        LinearLayout ll = (LinearLayout) findViewById(R.id.tut_LL);
        // One LayoutParams instance is shared by all 30 rows. The margins are in pixels, so they
        // do not scale with screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(5, 3, 5, 3);
        for(int i=0;i<30;i++)
        {
            text_full[i] = new TextView(this);
            // The size is in sp, the default unit of TextView.setTextSize.
            text_full[i].setTextSize(22);
            text_full[i].setPadding(5, 5, 5, 5);
            text_full[i].setLayoutParams(lp);
            text_full[i].setTextColor(getResources().getColor(R.color.black_100));
            text_full[i].setGravity(Gravity.CENTER);
            // Builds rows for multipliers 1 to 30. For x = 7 the rows run from "7 × 1 = 7" through
            // "7 × 30 = 210". The product is an int, so it stays exact only while the absolute
            // value of x is below about 71 million.
            text_full[i].setText(x+" \u00D7 "+(i+1)+" = "+(x*(i+1)));
            // Rows are appended to tut_LL without clearing it, so each call adds another 30 rows
            // below any existing ones.
            ll.addView(text_full[i]);
        }
    }

	public void displayInterstitial() {
		
		// The counter is tested first, so interstitial is only touched once the count is above 3,
		// the same threshold under which loadInterstial creates it. An ad that has not finished
		// loading is skipped rather than waited for.
		if (MenuFunctions.getGame_AD_COUNTER(this)> 3 && interstitial.isLoaded()) 
		{
				interstitial.show();
				// After a show the counter has to climb past 3 again before the next ad can
				// appear.
				MenuFunctions.setGame_AD_COUNTER(this, 0);
		}
		// Cleared whether or not an ad was shown, so isStarted only covers the span from starting
		// a load to the next display attempt.
		isStarted = false;
			
	}

    /**
     * TargetApi silences the lint warning for the KitKat-only constants, which the SDK_INT check
     * guards at run time.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void hideNavBar()
    {
        try
        {
            int flags = 0;
            // Below API 19 flags stays 0, which clears any system UI flags set earlier instead of
            // hiding anything.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                // The LAYOUT_ flags lay the content out as if the bars were already hidden, so it
                // does not jump when they toggle. IMMERSIVE_STICKY lets a swipe reveal the bars
                // briefly before they hide again.
                flags  = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        |View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            // Any exception from setting the flags is caught and ignored.
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }catch (Exception e){}
    }

	/**
	 * An ad is requested only when the network is up, Var 1 for this uid equals 1, and the ad
	 * counter is above 3. Otherwise interstitial keeps its previous value.
	 */
	public void loadInterstial() {
			// Requires db to be open before this call.
			Var v = db.getVar(1, uid);
			if(isNetworkAvailable()&& v.getVal()==1)
				if (MenuFunctions.getGame_AD_COUNTER(this)> 3) 
				{
					// A new InterstitialAd is created on every qualifying call, replacing any
					// earlier one.
					interstitial = new InterstitialAd(this);	// Create the interstitial
					interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest adRequest = null;
                    if(MenuFunctions.isAdsNPA(this))
                    {
                        // request non-personalized ads
                        Bundle extras = new Bundle();
                        // The AdMob network extra "npa" set to "1" asks for non-personalized ads.
                        extras.putString("npa", "1");
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class,extras)
                                .build();
                    }
                    else
                    {
                        adRequest = new AdRequest.Builder()
                                .build();
                    }
					interstitial.loadAd(adRequest);	// Load the interstitial ad		
					// Set as soon as the request is issued, before the ad has actually loaded.
					isStarted = true;
			}
	}

    /**
     * Carries of the ×11 lesson, each 0 or 1: c3 from d + c, c2 from c + b, and c1 from b + a.
     * Step 6 folds a passed-on carry into local copies of c2 and c3. In the subtraction lessons c1 is the borrow
     * taken by the last digit from the 2nd last, and c2 the borrow taken by the 2nd last digit from
     * the 3rd last.
     */
    private int c1 = 0, c2 = 0, c3 = 0;
    /**
     * In the ×11 lesson, d is the leftmost digit and a the units digit. In the ×5, ×50, ×20 and
     * ×25 lessons, a is the thousands digit of the padded input.
     */
    private int a = 0, b = 0, c = 0, d = 0;

    /**
     * Advances the selected multiplication tutorial by one step.
     */
    public void mulNext(int number) {
        // These two captions show the instruction for the current step and its worked arithmetic.
        TextView tut_tv_1 = (TextView) findViewById(R.id.tut_tv_1);
        TextView tut_tv_2 = (TextView) findViewById(R.id.tut_tv_2);
        // number selects the lesson. Only 1, 3, 4, 5, 8, 9 and 10 are handled, and any other value
        // does nothing. Each lesson looks up its own cells because the grid widths differ: four
        // columns for ×9, five for ×5 and ×99, and six for ×50, ×20, ×25 and ×11.
        switch (number) {
            case 1: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);

                // Steps must run in the order 1, 2, 3. Each later step reads num1, which only step
                // 1 sets, so a step cannot be shown on its own.
                switch (current) {
                    case 1: {
                        // Clearing focus first lets getCurrentFocus return whichever view took
                        // focus next, and the keyboard is hidden against that view's window. Both
                        // try blocks make the hide best-effort: any failure is dropped and the
                        // step still runs.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        // This hides the input panel and shows the worked grid before the number
                        // is read.
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // The input is left-padded with zeros to at least four characters, so
                        // charAt(0) to charAt(3) can read the thousands, hundreds, tens and units
                        // digits. An empty field gets a random number of 10 to 99, and two zeros
                        // bring it to four characters.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            // The value is read back from the field after it is set, so the grid
                            // uses the same text the field shows.
                            numbere = "00" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "000" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 3) {
                            numbere = "0" + numbere;
                        }
                        // a is the thousands digit, z the hundreds, y the tens and x the units.
                        // Example 47: the padded text is "0047", so a = 0, z = 0, y = 4, x = 7.
                        a = Integer.parseInt("" + numbere.charAt(0));
                        z = Integer.parseInt("" + numbere.charAt(1));
                        y = Integer.parseInt("" + numbere.charAt(2));
                        x = Integer.parseInt("" + numbere.charAt(3));
                        row1_tv1.setText("" + x);
                        // Padding zeros show as blank cells. A digit is hidden only when it and
                        // every digit to its left are zero, so 1005 keeps both inner zeros. The
                        // units digit is always shown, even when it is 0.
                        if (y == 0 && z == 0 && a == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0 && a == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        if (a == 0)
                            row1_tv4.setText("");
                        else
                            row1_tv4.setText("" + a);
                        row2_tv1.setText("5");
                        row2_tv4.setText("\u00d7");
                        // Rows 3 to 5 are reset to a space, so no digit from an earlier run stays
                        // in a cell that this run leaves unused.
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        // num1 is parsed from the whole padded string, so leading zeros drop out.
                        // Integer.parseInt accepts only decimal digits, and a
                        // NumberFormatException is not caught here.
                        num1 = Integer.parseInt(numbere);
                        // ×5 is taught as ×10 followed by ÷2. Example 47: num1 = 470, then 470 ÷ 2
                        // = 235 = 47 × 5. Inputs up to 9999 give at most 99990, five digits, which
                        // fits the five cells of this grid.
                        num1 = num1 * 10;
                        String num3 = "" + num1;
                        // Digits go in right to left, with the last character in tv1, so the
                        // product lines up by place value under row 1. Example "470": tv1 = 0, tv2
                        // = 7, tv3 = 4. Any input from 1 to 9999 gives 2 to 5 digits here.
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_10));
                        // num1 / 10 is exact and gives back the input as a plain number, so
                        // padding zeros do not appear in the caption.
                        tut_tv_2.setText((num1 / 10) + " \u00d7 10 = " + num1);
                        // Rows 1 and 2 go back to black and row 3, the new result of this step,
                        // turns blue. Every step below marks its active row the same way.
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));

                        // After step 1 there is a step to return to, so the previous button
                        // replaces its disabled form.
                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows the divisor under the highlighted ×10 result.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.divide_by_2));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // The ÷ sign goes in the operator cell and the 2 in the units column, the
                        // same layout the multiplier uses in row 2.
                        row4_tv4.setText("\u00f7");
                        row4_tv1.setText("2");
                        current++;
                        break;
                    }
                    // Step 3 draws the final answer in row 5 in the answer colour.
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // num1 is a multiple of 10 and therefore even, so num1 / 2 is exact and
                        // equals the input × 5.
                        tut_tv_2.setText(num1 + " \u00f7 2 = " + (num1 / 2));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        // The quotient is at most 99990 / 2 = 49995, five digits. It is drawn
                        // right to left, like row 3.
                        String numbere = "" + (num1 / 2);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        }
                        // The last step hides next in favour of its disabled form and shows the
                        // spacer line. current still advances, so further calls match no inner
                        // case.
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×50 lesson, on a six-column grid because n × 100 can reach six digits.
            case 3: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row1_tv6 = (TextView) findViewById(R.id.row1_tv6);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row2_tv6 = (TextView) findViewById(R.id.row2_tv6);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row3_tv6 = (TextView) findViewById(R.id.row3_tv6);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row4_tv6 = (TextView) findViewById(R.id.row4_tv6);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                TextView row5_tv6 = (TextView) findViewById(R.id.row5_tv6);

                // The steps follow the ×5 lesson: ×100, then ÷2, then the answer.
                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // Same padding to four characters as in the ×5 lesson. A random fill of 10
                        // to 99 gets two leading zeros.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "00" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "000" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 3) {
                            numbere = "0" + numbere;
                        }
                        // a is the thousands digit, z the hundreds, y the tens and x the units of
                        // the padded input.
                        a = Integer.parseInt("" + numbere.charAt(0));
                        z = Integer.parseInt("" + numbere.charAt(1));
                        y = Integer.parseInt("" + numbere.charAt(2));
                        x = Integer.parseInt("" + numbere.charAt(3));
                        row1_tv1.setText("" + x);
                        if (y == 0 && z == 0 && a == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0 && a == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        if (a == 0)
                            row1_tv4.setText("");
                        else
                            row1_tv4.setText("" + a);

                        // The multiplier 50 is drawn digit by digit: 0 in the units cell and 5 in
                        // the tens cell.
                        row2_tv1.setText("0");
                        row2_tv2.setText("5");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row3_tv6.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row4_tv6.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        row5_tv6.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // ×50 is taught as ×100 followed by ÷2. Example 47: 4700 ÷ 2 = 2350 = 47 ×
                        // 50. Inputs up to 9999 give at most 999900, six digits.
                        num1 = num1 * 100;
                        String num3 = "" + num1;
                        // Any input from 1 to 9999 gives 3 to 6 digits here. They are drawn right
                        // to left, with the last character in tv1.
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        } else if (num3.length() == 6) {
                            row3_tv1.setText("" + num3.charAt(5));
                            row3_tv2.setText("" + num3.charAt(4));
                            row3_tv3.setText("" + num3.charAt(3));
                            row3_tv4.setText("" + num3.charAt(2));
                            row3_tv5.setText("" + num3.charAt(1));
                            row3_tv6.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_100));
                        // num1 / 100 is exact and gives back the input without padding zeros.
                        tut_tv_2.setText((num1 / 100) + " \u00d7 100 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv6.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows ÷2 under the ×100 result.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.divide_by_2));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // The ÷ sign goes in the operator cell and the 2 in the units cell.
                        row4_tv4.setText("\u00f7");
                        row4_tv1.setText("2");
                        current++;
                        break;
                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // num1 is a multiple of 100, so halving it is exact and gives the input ×
                        // 50.
                        tut_tv_2.setText(num1 + " \u00f7 2 = " + (num1 / 2));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv6.setTextColor(getResources().getColor(R.color.scolor27));

                        // The quotient is at most 999900 / 2 = 499950, six digits, which fills row
                        // 5.
                        String numbere = "" + (num1 / 2);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 6) {
                            row5_tv1.setText("" + numbere.charAt(5));
                            row5_tv2.setText("" + numbere.charAt(4));
                            row5_tv3.setText("" + numbere.charAt(3));
                            row5_tv4.setText("" + numbere.charAt(2));
                            row5_tv5.setText("" + numbere.charAt(1));
                            row5_tv6.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×20 lesson, taught as doubling followed by ×10, on a six-column grid.
            case 4: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row1_tv6 = (TextView) findViewById(R.id.row1_tv6);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row2_tv6 = (TextView) findViewById(R.id.row2_tv6);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row3_tv6 = (TextView) findViewById(R.id.row3_tv6);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row4_tv6 = (TextView) findViewById(R.id.row4_tv6);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                TextView row5_tv6 = (TextView) findViewById(R.id.row5_tv6);

                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // Same padding to four characters as in the ×5 lesson.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "00" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "000" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 3) {
                            numbere = "0" + numbere;
                        }
                        a = Integer.parseInt("" + numbere.charAt(0));
                        z = Integer.parseInt("" + numbere.charAt(1));
                        y = Integer.parseInt("" + numbere.charAt(2));
                        x = Integer.parseInt("" + numbere.charAt(3));
                        row1_tv1.setText("" + x);
                        if (y == 0 && z == 0 && a == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0 && a == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        if (a == 0)
                            row1_tv4.setText("");
                        else
                            row1_tv4.setText("" + a);
                        // The multiplier 20: 0 in the units cell, 2 in the tens cell.
                        row2_tv1.setText("0");
                        row2_tv2.setText("2");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row3_tv6.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row4_tv6.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        row5_tv6.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // Unlike the ×5, ×50 and ×25 lessons, the first operation here is ×2.
                        // Example 47: num1 = 94, then step 3 gives 940 = 47 × 20.
                        num1 = num1 * 2;
                        String num3 = "" + num1;
                        // n × 2 is at most 19998, five digits.
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        } else if (num3.length() == 6) {
                            row3_tv1.setText("" + num3.charAt(5));
                            row3_tv2.setText("" + num3.charAt(4));
                            row3_tv3.setText("" + num3.charAt(3));
                            row3_tv4.setText("" + num3.charAt(2));
                            row3_tv5.setText("" + num3.charAt(1));
                            row3_tv6.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.double_no));
                        // num1 / 2 is exact because num1 was just doubled, so the caption shows
                        // the original input.
                        tut_tv_2.setText((num1 / 2) + " \u00d7 2 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv6.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows ×10 under the doubled value.
                    case 2: {
                        tut_tv_1.setText(R.string.mul_by_10);
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // 10 is written as 0 in the units cell and 1 in the tens cell, beside the
                        // × sign.
                        row4_tv4.setText("\u00d7");
                        row4_tv1.setText("0");
                        row4_tv2.setText("1");
                        current++;
                        break;
                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // The answer is num1 × 10, at most 199980.
                        tut_tv_2.setText(num1 + " \u00d7 10 = " + (num1 * 10));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv6.setTextColor(getResources().getColor(R.color.scolor27));

                        // At most 199980, six digits, drawn right to left like the other rows.
                        String numbere = "" + (num1 * 10);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 6) {
                            row5_tv1.setText("" + numbere.charAt(5));
                            row5_tv2.setText("" + numbere.charAt(4));
                            row5_tv3.setText("" + numbere.charAt(3));
                            row5_tv4.setText("" + numbere.charAt(2));
                            row5_tv5.setText("" + numbere.charAt(1));
                            row5_tv6.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×25 lesson, taught as ×100 followed by ÷4, on a six-column grid.
            case 5: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row1_tv6 = (TextView) findViewById(R.id.row1_tv6);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row2_tv6 = (TextView) findViewById(R.id.row2_tv6);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row3_tv6 = (TextView) findViewById(R.id.row3_tv6);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row4_tv6 = (TextView) findViewById(R.id.row4_tv6);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                TextView row5_tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // Same padding to four characters as in the ×5 lesson.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "00" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "000" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 3) {
                            numbere = "0" + numbere;
                        }
                        a = Integer.parseInt("" + numbere.charAt(0));
                        z = Integer.parseInt("" + numbere.charAt(1));
                        y = Integer.parseInt("" + numbere.charAt(2));
                        x = Integer.parseInt("" + numbere.charAt(3));
                        row1_tv1.setText("" + x);
                        if (y == 0 && z == 0 && a == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0 && a == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        if (a == 0)
                            row1_tv4.setText("");
                        else
                            row1_tv4.setText("" + a);

                        // The multiplier 25: 5 in the units cell, 2 in the tens cell.
                        row2_tv1.setText("5");
                        row2_tv2.setText("2");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row3_tv6.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row4_tv6.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        row5_tv6.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // Example 47: num1 = 4700, and step 3 gives 4700 ÷ 4 = 1175 = 47 × 25.
                        // Inputs up to 9999 give at most 999900.
                        num1 = num1 * 100;
                        String num3 = "" + num1;
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        } else if (num3.length() == 6) {
                            row3_tv1.setText("" + num3.charAt(5));
                            row3_tv2.setText("" + num3.charAt(4));
                            row3_tv3.setText("" + num3.charAt(3));
                            row3_tv4.setText("" + num3.charAt(2));
                            row3_tv5.setText("" + num3.charAt(1));
                            row3_tv6.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_100));
                        // num1 / 100 is exact and gives back the input.
                        tut_tv_2.setText((num1 / 100) + " \u00d7 100 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv6.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows ÷4 under the ×100 result.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.div_by_4));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // The divisor 4 takes the units cell.
                        row4_tv4.setText("\u00f7");
                        row4_tv1.setText("4");
                        current++;
                        break;
                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // Every multiple of 100 is divisible by 4, so num1 / 4 loses nothing and
                        // equals the input × 25.
                        tut_tv_2.setText(num1 + " \u00f7 4 = " + (num1 / 4));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv6.setTextColor(getResources().getColor(R.color.scolor27));

                        // The quotient is at most 999900 / 4 = 249975, six digits.
                        String numbere = "" + (num1 / 4);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 6) {
                            row5_tv1.setText("" + numbere.charAt(5));
                            row5_tv2.setText("" + numbere.charAt(4));
                            row5_tv3.setText("" + numbere.charAt(3));
                            row5_tv4.setText("" + numbere.charAt(2));
                            row5_tv5.setText("" + numbere.charAt(1));
                            row5_tv6.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×9 lesson on a four-column grid, taught as ×10 minus the number.
            case 8: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        String numbere = num1_et.getText().toString();
                        // This lesson works with up to three digits. Input is left-padded to three
                        // characters, so a random fill of 10 to 99 gets one leading zero.
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "0" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "0" + numbere;
                        }
                        // z is the hundreds digit, y the tens and x the units. a keeps whatever an
                        // earlier lesson left in it.
                        z = Integer.parseInt("" + numbere.charAt(0));
                        y = Integer.parseInt("" + numbere.charAt(1));
                        x = Integer.parseInt("" + numbere.charAt(2));
                        row1_tv1.setText("" + x);
                        // Same blanking rule as the four-digit lessons: a zero is hidden only when
                        // every digit to its left is zero too.
                        if (y == 0 && z == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        // Only three digits are shown, so the fourth cell of row 1 is cleared.
                        row1_tv4.setText("");
                        // The one-digit multiplier 9 fills the units cell, and the × sign sits in
                        // tv3.
                        row2_tv1.setText("9");
                        row2_tv3.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // ×9 is taught as n × 10 − n. Example 47: 470 − 47 = 423 = 47 × 9.
                        num1 = num1 * 10;
                        // num2 keeps n itself for the subtraction in steps 2 and 3.
                        num2 = Integer.parseInt(numbere);
                        String num3 = "" + num1;
                        // n up to 999 gives at most 9990, four digits, which fits the four cells.
                        if (num3.length() == 2) {
                            row3_tv1.setText("" + num3.charAt(1));
                            row3_tv2.setText("" + num3.charAt(0));
                        } else if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_10));
                        tut_tv_2.setText((num1 / 10) + " \u00d7 10 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows n under the ×10 result as the amount to subtract.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.sub_no_from_it));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        // The minus sign takes the fourth cell, and num2 fills tv1 to tv3 right to
                        // left.
                        row4_tv4.setText("-");
                        // num2 has 1 to 3 digits because the padded input is three characters.
                        String numbere = "" + num2;
                        if (numbere.length() == 1) {
                            row4_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row4_tv1.setText("" + numbere.charAt(1));
                            row4_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row4_tv1.setText("" + numbere.charAt(2));
                            row4_tv2.setText("" + numbere.charAt(1));
                            row4_tv3.setText("" + numbere.charAt(0));
                        }
                        current++;
                        break;
                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // The result is at most 999 × 9 = 8991, four digits, which fills row 5
                        // exactly.
                        tut_tv_2.setText(num1 + " - " + num2 + " = " + (num1 - num2));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        String numbere = "" + (num1 - num2);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            case 9: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row1_tv6 = (TextView) findViewById(R.id.row1_tv6);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row2_tv6 = (TextView) findViewById(R.id.row2_tv6);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row3_tv6 = (TextView) findViewById(R.id.row3_tv6);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row4_tv6 = (TextView) findViewById(R.id.row4_tv6);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                TextView row5_tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (current) {
                    case 1: {
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        // Unlike the other lessons, this one pads on the right, so short input is
                        // scaled instead of zero-filled: 7 is worked as 7000 and 12 as 1200. The
                        // grid takes its digits from the first four characters only.
                        String num_1 = num1_et.getText().toString();
                        if (num_1.length() == 0) {
                            // The random fill is 1000 to 9999, already four digits, so it needs no
                            // padding. It is written into the field and read back, so the grid and
                            // the field show the same number.
                            num_1 = "" + (new Random().nextInt(9000) + 1000);
                            num1_et.setText(num_1);
                            num_1 = num1_et.getText().toString();
                        } else if (num_1.length() == 1) {
                            num_1 = num_1 + "000";
                        } else if (num_1.length() == 2) {
                            num_1 = num_1 + "00";
                        } else if (num_1.length() == 3) {
                            num_1 = num_1 + "0";
                        }
                        // d is the leftmost digit and a the units digit. Example 4567: d = 4, c =
                        // 5, b = 6, a = 7.
                        d = Integer.parseInt("" + num_1.charAt(0));
                        c = Integer.parseInt("" + num_1.charAt(1));
                        b = Integer.parseInt("" + num_1.charAt(2));
                        a = Integer.parseInt("" + num_1.charAt(3));
                        digitA = a; digitB = b; digitC = c; digitD = d;
                        // Row 1 fills from the units cell, so a goes in tv1 and d in tv4. row1_tv5
                        // is cleared because no input digit reaches it.
                        row1_tv1.setText("" + a);
                        row1_tv2.setText("" + b);
                        row1_tv3.setText("" + c);
                        row1_tv4.setText("" + d);
                        row1_tv5.setText("");
                        // The multiplier 11 takes the two rightmost cells of row 2, and the × sign
                        // goes in tv4.
                        row2_tv1.setText("1");
                        row2_tv2.setText("1");
                        row2_tv3.setText("");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row3_tv6.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row4_tv6.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        row5_tv6.setText(" ");
                        num1 = Integer.parseInt(num_1);
                        // Before carries, the leading digit of n × 11 is d itself, placed in the
                        // ten-thousands cell tv5. For 4567 that cell shows 4.
                        row3_tv5.setText("" + d);
                        tut_tv_1.setText(getString(R.string.write_first_digit));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // The full reset above has to come first. It turns every cell black, and
                        // only after that are d and its copy in row 3 highlighted.
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv4.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 adds the two leftmost digits into the thousands cell of row 3.
                    case 2: {
                        // A sum of 10 to 18 keeps its units digit and puts a 1 in row 4 above the
                        // ten-thousands column. c3 remembers that carry for step 6. Example 4567:
                        // 4 + 5 = 9, so there is no carry and c3 = 0.
                        if (d + c > 9) {
                            tut_tv_1.setText(getString(R.string.add_first_2_digits_and_write_carry));
                            tut_tv_2.setText(d + " + " + c + " = " + (d + c));
                            row3_tv4.setText("" + ((d + c) % 10));
                            row4_tv5.setText("1");
                            c3 = 1;
                        } else {
                            tut_tv_1.setText(getString(R.string.add_first_2_digits));
                            tut_tv_2.setText(d + " + " + c + " = " + (d + c));
                            row3_tv4.setText("" + (d + c));
                            row4_tv5.setText("");
                            c3 = 0;
                        }
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // This highlights the new sum, the two digits that were added and the
                        // carry cell above the next column.
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        break;
                    }
                    case 3: {
                        // The hundreds cell gets c + b, and any carry goes above the thousands
                        // column in row4_tv4. Example 4567: 5 + 6 = 11, so the cell shows 1 and c2
                        // = 1.
                        if (c + b > 9) {
                            tut_tv_1.setText(getString(R.string.add_next_2_digits_and_write_carry));
                            tut_tv_2.setText(c + " + " + b + " = " + (c + b));
                            row3_tv3.setText("" + ((c + b) % 10));
                            row4_tv4.setText("1");
                            c2 = 1;
                        } else {
                            tut_tv_1.setText(getString(R.string.add_next_2_digits));
                            tut_tv_2.setText(c + " + " + b + " = " + (c + b));
                            row3_tv3.setText("" + (c + b));
                            row4_tv4.setText("");
                            c2 = 0;
                        }
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // The reset comes before these highlights so that only this step's cells
                        // are blue.
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        break;
                    }
                    case 4: {
                        // The tens cell gets b + a, and any carry goes above the hundreds column
                        // in row4_tv3. The caption lists b first to match the digit order on
                        // screen. Example 4567: 6 + 7 = 13, so the cell shows 3 and c1 = 1.
                        if (a + b > 9) {
                            tut_tv_1.setText(getString(R.string.add_next_2_digits_and_write_carry));
                            tut_tv_2.setText(b + " + " + a + " = " + (a + b));
                            row3_tv2.setText("" + ((a + b) % 10));
                            row4_tv3.setText("1");
                            c1 = 1;
                        } else {
                            tut_tv_1.setText(getString(R.string.add_next_2_digits));
                            tut_tv_2.setText(b + " + " + a + " = " + (a + b));
                            row3_tv2.setText("" + (a + b));
                            row4_tv3.setText("");
                            c1 = 0;
                        }
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // This highlights the tens sum, its two digits and the carry above the
                        // hundreds column.
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        break;
                    }
                    case 5: {
                        tut_tv_1.setText(getString(R.string.write_last_digit));
                        tut_tv_2.setText("");
                        // The units digit of n × 11 is always the units digit of n. For 4567, row
                        // 3 now reads 4 9 1 3 7 before carries, and step 6 turns it into 50237.
                        row3_tv1.setText("" + a);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                        // Only the units digit and its copy in row 3 stay highlighted for this
                        // step.
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row1_tv1.setTextColor(getResources().getColor(R.color.blue));
                        current++;
                        break;
                    }
                    case 6: {
                        // With every carry 0, row 3 already spells the full product, so it is
                        // coloured as the answer and row 5 stays blank. Example 1234: row 3 reads
                        // 1 3 5 7 4, which is 13574 = 1234 × 11.
                        if (c1 == 0 && c2 == 0 && c3 == 0) {
                            tut_tv_1.setText(getString(R.string.final_answer));
                            tut_tv_2.setText("");
                            row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                            row3_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                            row3_tv6.setTextColor(getResources().getColor(R.color.scolor27));
                        } else {
                            tut_tv_1.setText(getString(R.string.final_answer));
                            tut_tv_2.setText(getString(R.string.add_carry_digits));
                            // The spacer line is shown only in this branch, where row 5 carries
                            // the answer.
                            findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                            // Carries sit in tv3 to tv5 of row 4, so its units cell is free. It
                            // takes the plus sign, so the grid reads row 3 + row 4 = row 5.
                            row4_tv1.setText("+");
                            // The units column never receives a carry, so a is already final.
                            row5_tv1.setText("" + a);
                            // The tens digit is row3_tv2 unchanged. The carry c1 from b + a
                            // belongs to the hundreds column, not this one.
                            row5_tv2.setText("" + ((b + a) % 10));

                            // These tests read back the text that steps 2 to 4 drew in row 3, so
                            // those steps must have run and row 3 must be unchanged since then. A
                            // 9 plus an incoming carry makes 10, so the cell shows 0 and the carry
                            // moves one column left. A 9 in this cell means c + b was exactly 9,
                            // so c2 was 0 and its copy becomes c1, never more than 1. Example 1367: row 3
                            // reads 1 4 9 3 7 and c1 = 1, so this cell becomes 0, the copy of c2 becomes 1,
                            // and the result is 15037.
                            int carry2 = c2, carry3 = c3;
                            if ((row3_tv3.getText().toString()).equals("9") && c1 != 0) {
                                row5_tv3.setText("0");
                                carry2 = c2 + c1;
                            } else {
                                // This branch runs when the digit is not 9 or no carry comes in,
                                // so the sum is at most 9 and fits one cell. (c + b) % 10 is the
                                // digit that step 3 wrote in row3_tv3.
                                row5_tv3.setText("" + (((c + b) % 10) + c1));
                            }

                            // The thousands column follows the same rule. A 9 in row3_tv4 means d
                            // + c was exactly 9, so c3 was 0, and the copy of c3 is just the incoming
                            // carry, at most 1.
                            if ((row3_tv4.getText().toString()).equals("9") && carry2 != 0) {
                                row5_tv4.setText("0");
                                carry3 = carry2 + c3;
                            } else {
                                // (c + d) % 10 is the digit that step 2 wrote in row3_tv4. Adding
                                // c2 stays below 10 for the same reason as in the column before.
                                row5_tv4.setText("" + (((c + d) % 10) + carry2));
                            }

                            // The leading column overflows only when d is 9 and a carry arrives.
                            // It then shows 0 and puts a 1 in row5_tv6, the sixth digit. Example
                            // 9999: row 3 reads 9 8 8 8 9 with every carry 1, and the result is
                            // 109989.
                            if ((row3_tv5.getText().toString()).equals("9") && carry3 != 0) {
                                row5_tv5.setText("0");
                                row5_tv6.setText("1");
                            } else {
                                // d + c3 is at most 9 here, because d = 9 with c3 = 1 took the
                                // branch above.
                                row5_tv5.setText("" + (d + carry3));
                            }

                            row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv1.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv2.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv3.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv4.setTextColor(getResources().getColor(R.color.black_100));
                            row1_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row2_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                            row5_tv5.setTextColor(getResources().getColor(R.color.black_100));

                            row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                            row5_tv6.setTextColor(getResources().getColor(R.color.scolor27));
                        }
                        // As in the other lessons, the last step disables next but still advances
                        // current, so later calls match no case and change nothing.
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }
            // ×99 lesson on a five-column grid, taught as ×100 minus the number.
            case 10: {
                TextView row1_tv1 = (TextView) findViewById(R.id.row1_tv1);
                TextView row1_tv2 = (TextView) findViewById(R.id.row1_tv2);
                TextView row1_tv3 = (TextView) findViewById(R.id.row1_tv3);
                TextView row1_tv4 = (TextView) findViewById(R.id.row1_tv4);
                TextView row1_tv5 = (TextView) findViewById(R.id.row1_tv5);
                TextView row2_tv1 = (TextView) findViewById(R.id.row2_tv1);
                TextView row2_tv2 = (TextView) findViewById(R.id.row2_tv2);
                TextView row2_tv3 = (TextView) findViewById(R.id.row2_tv3);
                TextView row2_tv4 = (TextView) findViewById(R.id.row2_tv4);
                TextView row2_tv5 = (TextView) findViewById(R.id.row2_tv5);
                TextView row3_tv1 = (TextView) findViewById(R.id.row3_tv1);
                TextView row3_tv2 = (TextView) findViewById(R.id.row3_tv2);
                TextView row3_tv3 = (TextView) findViewById(R.id.row3_tv3);
                TextView row3_tv4 = (TextView) findViewById(R.id.row3_tv4);
                TextView row3_tv5 = (TextView) findViewById(R.id.row3_tv5);
                TextView row4_tv1 = (TextView) findViewById(R.id.row4_tv1);
                TextView row4_tv2 = (TextView) findViewById(R.id.row4_tv2);
                TextView row4_tv3 = (TextView) findViewById(R.id.row4_tv3);
                TextView row4_tv4 = (TextView) findViewById(R.id.row4_tv4);
                TextView row4_tv5 = (TextView) findViewById(R.id.row4_tv5);
                TextView row5_tv1 = (TextView) findViewById(R.id.row5_tv1);
                TextView row5_tv2 = (TextView) findViewById(R.id.row5_tv2);
                TextView row5_tv3 = (TextView) findViewById(R.id.row5_tv3);
                TextView row5_tv4 = (TextView) findViewById(R.id.row5_tv4);
                TextView row5_tv5 = (TextView) findViewById(R.id.row5_tv5);
                switch (current) {
                    case 1: {
                        // Best-effort keyboard hide, the same as in the ×5 lesson.
                        try {
                            EditText num1_et = (EditText) findViewById(R.id.num1);
                            num1_et.clearFocus();
                            View view = this.getCurrentFocus();
                            if (view != null) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {

                        }
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                        EditText num1_et = (EditText) findViewById(R.id.num1);
                        // Padded to three characters, as in the ×9 lesson. A random fill of 10 to
                        // 99 gets one leading zero.
                        String numbere = num1_et.getText().toString();
                        if (numbere.length() == 0) {
                            numbere = "" + (new Random().nextInt(90) + 10);
                            num1_et.setText(numbere);
                            numbere = "0" + num1_et.getText().toString();
                        } else if (numbere.length() == 1) {
                            numbere = "00" + numbere;
                        } else if (numbere.length() == 2) {
                            numbere = "0" + numbere;
                        }
                        // z is the hundreds digit, y the tens and x the units.
                        z = Integer.parseInt("" + numbere.charAt(0));
                        y = Integer.parseInt("" + numbere.charAt(1));
                        x = Integer.parseInt("" + numbere.charAt(2));
                        row1_tv1.setText("" + x);
                        if (y == 0 && z == 0) {
                            row1_tv2.setText("");
                        } else {
                            row1_tv2.setText("" + y);
                        }
                        if (z == 0)
                            row1_tv3.setText("");
                        else
                            row1_tv3.setText("" + z);
                        // Only three input digits are used, so the two leftmost cells of row 1 are
                        // cleared.
                        row1_tv4.setText("");
                        row1_tv5.setText("");
                        // The multiplier 99 takes the two rightmost cells, and the × sign goes in
                        // tv4, one cell further left than in the ×9 lesson.
                        row2_tv1.setText("9");
                        row2_tv2.setText("9");
                        row2_tv3.setText("");
                        row2_tv4.setText("\u00d7");
                        row3_tv1.setText(" ");
                        row3_tv2.setText(" ");
                        row3_tv3.setText(" ");
                        row3_tv4.setText(" ");
                        row3_tv5.setText(" ");
                        row4_tv1.setText(" ");
                        row4_tv2.setText(" ");
                        row4_tv3.setText(" ");
                        row4_tv4.setText(" ");
                        row4_tv5.setText(" ");
                        row5_tv1.setText(" ");
                        row5_tv2.setText(" ");
                        row5_tv3.setText(" ");
                        row5_tv4.setText(" ");
                        row5_tv5.setText(" ");
                        num1 = Integer.parseInt(numbere);
                        // ×99 is taught as n × 100 − n. Example 47: 4700 − 47 = 4653 = 47 × 99.
                        // num2 keeps n for the subtraction.
                        num1 = num1 * 100;
                        num2 = Integer.parseInt(numbere);
                        String num3 = "" + num1;
                        // Any input from 1 to 999 gives 3 to 5 digits here.
                        if (num3.length() == 3) {
                            row3_tv1.setText("" + num3.charAt(2));
                            row3_tv2.setText("" + num3.charAt(1));
                            row3_tv3.setText("" + num3.charAt(0));
                        } else if (num3.length() == 4) {
                            row3_tv1.setText("" + num3.charAt(3));
                            row3_tv2.setText("" + num3.charAt(2));
                            row3_tv3.setText("" + num3.charAt(1));
                            row3_tv4.setText("" + num3.charAt(0));
                        } else if (num3.length() == 5) {
                            row3_tv1.setText("" + num3.charAt(4));
                            row3_tv2.setText("" + num3.charAt(3));
                            row3_tv3.setText("" + num3.charAt(2));
                            row3_tv4.setText("" + num3.charAt(1));
                            row3_tv5.setText("" + num3.charAt(0));
                        }
                        tut_tv_1.setText(getString(R.string.mul_no_by_100));
                        tut_tv_2.setText((num1 / 100) + " \u00d7 100 = " + num1);
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3_tv5.setTextColor(getResources().getColor(R.color.blue));

                        current++;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    // Step 2 shows n under the ×100 result as the amount to subtract.
                    case 2: {
                        tut_tv_1.setText(getString(R.string.sub_no_from_it));
                        tut_tv_2.setText("");
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // In this five-wide grid the minus sign goes in tv5, and num2 uses at most
                        // tv1 to tv3.
                        row4_tv5.setText("-");
                        String numbere = "" + num2;
                        if (numbere.length() == 1) {
                            row4_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row4_tv1.setText("" + numbere.charAt(1));
                            row4_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row4_tv1.setText("" + numbere.charAt(2));
                            row4_tv2.setText("" + numbere.charAt(1));
                            row4_tv3.setText("" + numbere.charAt(0));
                        }
                        current++;
                        break;

                    }
                    case 3: {
                        tut_tv_1.setText(getString(R.string.final_answer));
                        // The result is at most 999 × 99 = 98901, five digits.
                        tut_tv_2.setText(num1 + " - " + num2 + " = " + (num1 - num2));
                        row1_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4_tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5_tv1.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv2.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv3.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv4.setTextColor(getResources().getColor(R.color.scolor27));
                        row5_tv5.setTextColor(getResources().getColor(R.color.scolor27));
                        // The difference is drawn right to left, at most five digits.
                        String numbere = "" + (num1 - num2);
                        if (numbere.length() == 1) {
                            row5_tv1.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 2) {
                            row5_tv1.setText("" + numbere.charAt(1));
                            row5_tv2.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 3) {
                            row5_tv1.setText("" + numbere.charAt(2));
                            row5_tv2.setText("" + numbere.charAt(1));
                            row5_tv3.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 4) {
                            row5_tv1.setText("" + numbere.charAt(3));
                            row5_tv2.setText("" + numbere.charAt(2));
                            row5_tv3.setText("" + numbere.charAt(1));
                            row5_tv4.setText("" + numbere.charAt(0));
                        } else if (numbere.length() == 5) {
                            row5_tv1.setText("" + numbere.charAt(4));
                            row5_tv2.setText("" + numbere.charAt(3));
                            row5_tv3.setText("" + numbere.charAt(2));
                            row5_tv4.setText("" + numbere.charAt(1));
                            row5_tv5.setText("" + numbere.charAt(0));
                        }
                        findViewById(R.id.next).setVisibility(View.GONE);
                        findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_line2).setVisibility(View.VISIBLE);
                        current++;
                        break;
                    }
                }
                break;
            }

        }
    }

    // Moves the tutorial of the given trick back by one step.
    public void mulPrevious(int trick) {
        // Shared by every trick: tv1 carries the instruction for the step being shown, and tv2
        // carries its worked equation or an empty string.
        final TextView tv1 = (TextView) findViewById(R.id.tut_tv_1);
        final TextView tv2 = (TextView) findViewById(R.id.tut_tv_2);

        // Only tricks 1, 3, 4, 5, 8, 9 and 10 have a case. Any other trick number leaves the
        // screen and current as they are.
        switch (trick) {
            case 1: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                // Each case n rebuilds the screen of step n − 1 and then decrements current. A
                // current value with no case here leaves both the screen and current unchanged.
                switch (this.current) {
                    // Back to step 1, the number entry. The input panel returns, the grid panel
                    // hides, and previous is swapped for its disabled copy because there is no
                    // earlier step.
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        // Rows 3 to 5 are blanked with a space before row 3 is refilled. This
                        // stops a shorter result from leaving digits of an earlier, longer one in
                        // its upper columns.
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");

                        // The field must hold an integer at this point. Integer.parseInt throws
                        // NumberFormatException on empty or non-numeric text, and this trick has
                        // no empty-field fallback like the ones in tricks 8 and 10.
                        num1 = Integer.parseInt(temp);
                        // num1 is overwritten with the scaled value, not the typed number. The
                        // typed number is recovered for tv2 below as num1 / 10.
                        num1 *= 10;

                        String data = "" + num1;
                        // Only results 2 to 5 characters long are drawn. Any other length matches
                        // no branch, and row 3 keeps the spaces written above. An input of 0 gives
                        // "0", which is one character, so row 3 stays blank.
                        if (data.length() == 2) {
                            // Cells are numbered from the right, so column 1 takes the last
                            // character and holds the units digit. For an input of 37, num1 is 370
                            // and data is "370", so column 1 gets '0', column 2 gets '7' and
                            // column 3 gets '3'.
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_10));
                        // Dividing by 10 gives back the entry exactly, because num1 was just
                        // multiplied by 10. For 37 the line reads "37 × 10 = 370".
                        tv2.setText(num1 / 10 + " \u00d7 10 = " + num1);
                        // Rows 1 and 2 go back to the default colour and the refilled row 3 is
                        // highlighted in blue. This undoes any highlight the later step put on
                        // them.
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    // Step 4 is the highest step this trick handles here. Going back from it
                    // re-enables next, because a later step exists again.
                    case 4:
                        tv1.setText(getString(R.string.divide_by_2));
                        tv2.setText("");
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // Row 4 is set up as "÷" with 2 in column 1, under the ten-times value in
                        // row 3. Row 5 is emptied because it belongs to the step being undone.
                        row4Tv4.setText("\u00f7");
                        row4Tv1.setText("2");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                }
            }
            break;
            case 3: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row1Tv6 = (TextView) findViewById(R.id.row1_tv6);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row2Tv6 = (TextView) findViewById(R.id.row2_tv6);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row3Tv6 = (TextView) findViewById(R.id.row3_tv6);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row4Tv6 = (TextView) findViewById(R.id.row4_tv6);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                final TextView row5Tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (this.current) {
                    // This is the same return to the entry screen as in trick 1.
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row3Tv6.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row4Tv6.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");
                        row5Tv6.setText(" ");

                        num1 = Integer.parseInt(temp);
                        // This trick scales by 100, so results run one column wider than in trick
                        // 1 and a sixth column is used. For example, 375 gives 37500.
                        num1 *= 100;

                        String data = "" + num1;
                        // Lengths up to 6 are drawn here. Longer results, and int products that
                        // wrap on overflow, fall through and leave row 3 as spaces.
                        if (data.length() == 2) {
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        } else if (data.length() == 6) {
                            row3Tv1.setText("" + data.charAt(5));
                            row3Tv2.setText("" + data.charAt(4));
                            row3Tv3.setText("" + data.charAt(3));
                            row3Tv4.setText("" + data.charAt(2));
                            row3Tv5.setText("" + data.charAt(1));
                            row3Tv6.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_100));
                        tv2.setText(num1 / 100 + " \u00d7 100 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv6.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    case 4:
                        // The text is built from divide_by plus the divisor, so the same string
                        // serves for ÷2 here and for ÷4 in trick 5.
                        tv1.setText(getString(R.string.divide_by) + " 2");
                        tv2.setText("");
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setText("\u00f7");
                        row4Tv1.setText("2");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        row5Tv6.setText("");
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                }
            }
            break;
            case 4: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row1Tv6 = (TextView) findViewById(R.id.row1_tv6);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row2Tv6 = (TextView) findViewById(R.id.row2_tv6);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row3Tv6 = (TextView) findViewById(R.id.row3_tv6);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row4Tv6 = (TextView) findViewById(R.id.row4_tv6);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                final TextView row5Tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (this.current) {
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row3Tv6.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row4Tv6.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");
                        row5Tv6.setText(" ");

                        num1 = Integer.parseInt(temp);
                        // This trick doubles the entry in step 3. num1 / 2 in tv2 is exact because
                        // num1 is even, so 48 gives "48 × 2 = 96".
                        num1 *= 2;

                        String data = "" + num1;
                        if (data.length() == 2) {
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        } else if (data.length() == 6) {
                            row3Tv1.setText("" + data.charAt(5));
                            row3Tv2.setText("" + data.charAt(4));
                            row3Tv3.setText("" + data.charAt(3));
                            row3Tv4.setText("" + data.charAt(2));
                            row3Tv5.setText("" + data.charAt(1));
                            row3Tv6.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.double_no));
                        tv2.setText(num1 / 2 + " \u00d7 2 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv6.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    case 4:
                        tv1.setText(getString(R.string.mul_by_10));
                        tv2.setText("");
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // Row 4 shows "×" with the digits of 10 written right to left: column 1
                        // gets '0' and column 2 gets '1'.
                        row4Tv4.setText("\u00d7");
                        row4Tv1.setText("0");
                        row4Tv2.setText("1");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        row5Tv6.setText("");
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                }
            }
            break;
            case 5: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row1Tv6 = (TextView) findViewById(R.id.row1_tv6);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row2Tv6 = (TextView) findViewById(R.id.row2_tv6);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row3Tv6 = (TextView) findViewById(R.id.row3_tv6);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row4Tv6 = (TextView) findViewById(R.id.row4_tv6);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                final TextView row5Tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (this.current) {
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row3Tv6.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row4Tv6.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");
                        row5Tv6.setText(" ");

                        num1 = Integer.parseInt(temp);
                        // This is the same ×100 step as in trick 3. What differs is step 4, which
                        // sets up division by 4 instead of 2.
                        num1 *= 100;

                        String data = "" + num1;
                        if (data.length() == 2) {
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        } else if (data.length() == 6) {
                            row3Tv1.setText("" + data.charAt(5));
                            row3Tv2.setText("" + data.charAt(4));
                            row3Tv3.setText("" + data.charAt(3));
                            row3Tv4.setText("" + data.charAt(2));
                            row3Tv5.setText("" + data.charAt(1));
                            row3Tv6.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_100));
                        tv2.setText(num1 / 100 + " \u00d7 100 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv6.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    case 4:
                        // 4 goes in column 1 of row 4, under the "÷" sign in column 4.
                        tv1.setText(getString(R.string.divide_by) + " 4");
                        tv2.setText("");
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setText("\u00f7");
                        row4Tv1.setText("4");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        row5Tv6.setText("");
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                }
            }
            break;
            case 8: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                switch (this.current) {
                    // This is the same return to the entry screen as in trick 1.
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        EditText num1ET = (EditText) findViewById(R.id.num1);
                        String temp = num1ET.getText().toString();
                        // An empty field is filled with a random two-digit number instead of
                        // failing in parseInt. nextInt(90) returns 0 to 89, so the value is 10 to
                        // 99. It is written back into the field so that the entry screen and later
                        // reads show the same number.
                        if (temp.length() == 0) {
                            Random r = new Random();
                            num1ET.setText("" + (r.nextInt(90) + 10));
                            temp = num1ET.getText().toString();
                        } else if (temp.length() == 1) {
                            // The leading zero goes into temp only. parseInt ignores it, so "7"
                            // becomes "07" and still parses to 7, and num1 and num2 are the same
                            // as for the bare digit.
                            temp = "0" + temp;
                        }
                        // Row 2 gets 9 in column 1 and "-" in column 3. These cells lie outside
                        // the rows blanked below, so they survive the clearing.
                        row2Tv1.setText("9");
                        row2Tv3.setText("-");
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");

                        // num1 is overwritten by the ×10 value, so num2 keeps the entry as typed
                        // for step 4 to write back as the number to subtract. For 47, num1 is 470
                        // and num2 is 47.
                        num1 = Integer.parseInt(temp);
                        num1 *= 10;
                        num2 = Integer.parseInt(temp);

                        String data = "" + num1;
                        // Only lengths 2 to 4 are drawn, matching the four columns this trick
                        // uses. Entries of 10 to 99 give three characters after ×10.
                        if (data.length() == 2) {
                            row3Tv1.setText("" + data.charAt(1));
                            row3Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_10));
                        tv2.setText(num1 / 10 + " \u00d7 10 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    case 4: {
                        tv1.setText(getString(R.string.subtract_from_it));
                        tv2.setText("");
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        // The minus sign sits in column 4, to the left of a number of up to three
                        // digits.
                        row4Tv4.setText("-");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        // Step 4 is rebuilt from num2 as it was stored by the latest pass through
                        // step 3. It does not read the field again.
                        String data = "" + num2;
                        // num2 is written right-aligned into row 4 with its units in column 1, so
                        // 47 gives '7' in column 1 and '4' in column 2. Lengths above 3 are not
                        // drawn.
                        if (data.length() == 1) {
                            row4Tv1.setText("" + data.charAt(0));
                        } else if (data.length() == 2) {
                            row4Tv1.setText("" + data.charAt(1));
                            row4Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row4Tv1.setText("" + data.charAt(2));
                            row4Tv2.setText("" + data.charAt(1));
                            row4Tv3.setText("" + data.charAt(0));
                        }
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                    }
                }
            }
            break;
            case 9: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row1Tv6 = (TextView) findViewById(R.id.row1_tv6);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row2Tv6 = (TextView) findViewById(R.id.row2_tv6);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row3Tv6 = (TextView) findViewById(R.id.row3_tv6);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row4Tv6 = (TextView) findViewById(R.id.row4_tv6);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                final TextView row5Tv6 = (TextView) findViewById(R.id.row5_tv6);
                switch (this.current) {
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        // Going back to step 2 in this trick also restores the grid panel and
                        // re-enables previous, because step 2 can still go back to step 1.
                        findViewById(R.id.sumll_1).setVisibility(View.GONE);
                        findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);
                        String temp = ((EditText) findViewById(R.id.num1)).getText().toString();
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row3Tv6.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row4Tv6.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");
                        row5Tv6.setText(" ");
                        // In this trick num1 holds the entry unscaled. Only digitD is placed, in
                        // column 5, since the pair sums come in later steps.
                        num1 = Integer.parseInt(temp);
                        row3Tv5.setText("" + digitD);
                        tv1.setText(getString(R.string.write_fist_digit));
                        tv2.setText("");
                        // Every cell in columns 1 to 5 is first reset to the default colour, and
                        // only then are the cells for this step set blue. Swapping the order would
                        // turn the highlight back to black.
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv4.setTextColor(getResources().getColor(R.color.blue));
                        // This empties the cells filled by the step being undone: the pair sum in
                        // row 3 column 4 and its carry in row 4 column 5.
                        row3Tv4.setText("");
                        row4Tv5.setText("");
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.VISIBLE);
                        findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                        break;
                    }
                    case 4:
                        // A pair sum above 9 keeps only its units digit in row 3 and puts the
                        // carry 1 in row 4, one column to the left. For digitD 7 and digitC 5, tv2
                        // shows "7 + 5 = 12", row 3 column 4 gets 2, row 4 column 5 gets 1, and
                        // carryCD becomes 1.
                        if (digitD + digitC > 9) {
                            tv1.setText(getString(R.string.add_first_2_digits_and_write_carry));
                            tv2.setText(digitD + " + " + digitC + " = " + (digitD + digitC));
                            // Row 3 holds the bare pair sum, with no carry added from the column
                            // to its right. Carries are kept apart in row 4.
                            row3Tv4.setText("" + (digitD + digitC) % 10);
                            row4Tv5.setText("1");
                            carryCD = 1;
                        } else {
                            tv1.setText(getString(R.string.add_first_2_digits));
                            tv2.setText(digitD + " + " + digitC + " = " + (digitD + digitC));
                            row3Tv4.setText("" + (digitD + digitC));
                            row4Tv5.setText("");
                            carryCD = 0;
                        }
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.blue));
                        // This clears the sum and carry written by the following step, which adds
                        // digitC and digitB: row 3 column 3 and row 4 column 4.
                        row3Tv3.setText("");
                        row4Tv4.setText("");
                        this.current--;
                        break;
                    case 5:
                        // The same rule applies one column further right: the sum goes in column
                        // 3, the carry in column 4, and the flag in carryBC.
                        if (digitC + digitB > 9) {
                            tv1.setText(getString(R.string.add_next_2_digits_and_write_carry));
                            tv2.setText(digitC + " + " + digitB + " = " + (digitC + digitB));
                            row3Tv3.setText("" + (digitC + digitB) % 10);
                            row4Tv4.setText("1");
                            carryBC = 1;
                        } else {
                            tv1.setText(getString(R.string.add_next_2_digits));
                            tv2.setText(digitC + " + " + digitB + " = " + (digitC + digitB));
                            row3Tv3.setText("" + (digitC + digitB));
                            row4Tv4.setText("");
                            carryBC = 0;
                        }
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        // This clears the next step's cells, the digitA plus digitB sum in row 3
                        // column 2 and its carry in row 4 column 3.
                        row3Tv2.setText("");
                        row4Tv3.setText("");
                        this.current--;
                        break;
                    case 6:
                        // The sum of digitA and digitB goes in column 2, with its carry in column
                        // 3. tv2 lists digitB first, but the total is the same.
                        if (digitA + digitB > 9) {
                            tv1.setText(getString(R.string.add_next_2_digits_and_write_carry));
                            tv2.setText(digitB + " + " + digitA + " = " + (digitA + digitB));
                            row3Tv2.setText("" + (digitA + digitB) % 10);
                            row4Tv3.setText("1");
                            carryAB = 1;
                        } else {
                            tv1.setText(getString(R.string.add_next_2_digits));
                            tv2.setText(digitB + " + " + digitA + " = " + (digitA + digitB));
                            row3Tv2.setText("" + (digitA + digitB));
                            row4Tv3.setText("");
                            carryAB = 0;
                        }
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        // Column 1 of row 3 is left empty for digitA, which the next step writes.
                        row3Tv1.setText("");
                        this.current--;
                        break;
                    case 7:
                        // Rebuilds step 6. digitA is written in column 1 of row 3, and the cells
                        // of the step being undone are emptied: row 5 and row 4 column 1.
                        tv1.setText(getString(R.string.write_last_digit));
                        tv2.setText("");
                        row3Tv1.setText("" + digitA);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row5Tv6.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row1Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        row5Tv6.setText("");
                        row4Tv1.setText("");
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        // Step 7 is the highest step this trick handles here, so going back from
                        // it re-enables next.
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        this.current--;
                        break;
                }
            }
            break;
            case 10: {
                final TextView row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
                final TextView row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
                final TextView row1Tv3 = (TextView) findViewById(R.id.row1_tv3);
                final TextView row1Tv4 = (TextView) findViewById(R.id.row1_tv4);
                final TextView row1Tv5 = (TextView) findViewById(R.id.row1_tv5);
                final TextView row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
                final TextView row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
                final TextView row2Tv3 = (TextView) findViewById(R.id.row2_tv3);
                final TextView row2Tv4 = (TextView) findViewById(R.id.row2_tv4);
                final TextView row2Tv5 = (TextView) findViewById(R.id.row2_tv5);
                final TextView row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
                final TextView row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
                final TextView row3Tv3 = (TextView) findViewById(R.id.row3_tv3);
                final TextView row3Tv4 = (TextView) findViewById(R.id.row3_tv4);
                final TextView row3Tv5 = (TextView) findViewById(R.id.row3_tv5);
                final TextView row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
                final TextView row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
                final TextView row4Tv3 = (TextView) findViewById(R.id.row4_tv3);
                final TextView row4Tv4 = (TextView) findViewById(R.id.row4_tv4);
                final TextView row4Tv5 = (TextView) findViewById(R.id.row4_tv5);
                final TextView row5Tv1 = (TextView) findViewById(R.id.row5_tv1);
                final TextView row5Tv2 = (TextView) findViewById(R.id.row5_tv2);
                final TextView row5Tv3 = (TextView) findViewById(R.id.row5_tv3);
                final TextView row5Tv4 = (TextView) findViewById(R.id.row5_tv4);
                final TextView row5Tv5 = (TextView) findViewById(R.id.row5_tv5);
                switch (this.current) {
                    case 2:
                        tv1.setText(getString(R.string.Enter_Number));
                        tv2.setText("");
                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        this.current--;
                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                        break;
                    case 3: {
                        EditText num1ET = (EditText) findViewById(R.id.num1);
                        String temp = num1ET.getText().toString();
                        if (temp.length() == 0) {
                            Random r = new Random();
                            num1ET.setText("" + (r.nextInt(90) + 10));
                            temp = num1ET.getText().toString();
                        } else if (temp.length() == 1) {
                            temp = "0" + temp;
                        }
                        // This uses the same layout as trick 8, shifted one column left. The minus
                        // sign goes in column 4 of row 2, since the ×100 value is one digit
                        // longer.
                        row2Tv1.setText("9");
                        row2Tv4.setText("-");
                        row3Tv1.setText(" ");
                        row3Tv2.setText(" ");
                        row3Tv3.setText(" ");
                        row3Tv4.setText(" ");
                        row3Tv5.setText(" ");
                        row4Tv1.setText(" ");
                        row4Tv2.setText(" ");
                        row4Tv3.setText(" ");
                        row4Tv4.setText(" ");
                        row4Tv5.setText(" ");
                        row5Tv1.setText(" ");
                        row5Tv2.setText(" ");
                        row5Tv3.setText(" ");
                        row5Tv4.setText(" ");
                        row5Tv5.setText(" ");

                        num1 = Integer.parseInt(temp);
                        // For 47, num1 is 4700 and num2 stays 47. Every two-digit entry gives four
                        // characters here.
                        num1 *= 100;
                        num2 = Integer.parseInt(temp);

                        String data = "" + num1;
                        // Lengths 3 to 5 are drawn. A one-digit entry such as 7 gives 700, which
                        // is three characters.
                        if (data.length() == 3) {
                            row3Tv1.setText("" + data.charAt(2));
                            row3Tv2.setText("" + data.charAt(1));
                            row3Tv3.setText("" + data.charAt(0));
                        } else if (data.length() == 4) {
                            row3Tv1.setText("" + data.charAt(3));
                            row3Tv2.setText("" + data.charAt(2));
                            row3Tv3.setText("" + data.charAt(1));
                            row3Tv4.setText("" + data.charAt(0));
                        } else if (data.length() == 5) {
                            row3Tv1.setText("" + data.charAt(4));
                            row3Tv2.setText("" + data.charAt(3));
                            row3Tv3.setText("" + data.charAt(2));
                            row3Tv4.setText("" + data.charAt(1));
                            row3Tv5.setText("" + data.charAt(0));
                        }
                        tv1.setText(getString(R.string.mul_no_by_100));
                        tv2.setText(num1 / 100 + " \u00d7 100 = " + num1);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row3Tv5.setTextColor(getResources().getColor(R.color.blue));
                        this.current--;
                        break;
                    }
                    // Like trick 8's step 4, this is rebuilt from the stored num2, not from the
                    // field.
                    case 4: {
                        tv1.setText(getString(R.string.subtract_from_it));
                        tv2.setText("");
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        row1Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row1Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row2Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv1.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv2.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv3.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv4.setTextColor(getResources().getColor(R.color.black_100));
                        row3Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        row4Tv1.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv2.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv3.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv4.setTextColor(getResources().getColor(R.color.blue));
                        row4Tv5.setTextColor(getResources().getColor(R.color.black_100));
                        // The minus sign sits in column 5 here, one column left of trick 8's, to
                        // clear the wider row-3 value.
                        row4Tv5.setText("-");
                        row5Tv1.setText("");
                        row5Tv2.setText("");
                        row5Tv3.setText("");
                        row5Tv4.setText("");
                        row5Tv5.setText("");
                        String data = "" + num2;
                        if (data.length() == 1) {
                            row4Tv1.setText("" + data.charAt(0));
                        } else if (data.length() == 2) {
                            row4Tv1.setText("" + data.charAt(1));
                            row4Tv2.setText("" + data.charAt(0));
                        } else if (data.length() == 3) {
                            row4Tv1.setText("" + data.charAt(2));
                            row4Tv2.setText("" + data.charAt(1));
                            row4Tv3.setText("" + data.charAt(0));
                        }
                        this.current--;
                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                        findViewById(R.id.empty_line2).setVisibility(View.GONE);
                        break;
                    }
                }
            }
            break;
        }
    }

    /**
     * Sets up the training screen for the exercise number in selected. Only 1, 3, 4, 5, 8, 9 and
     * 10 are handled. Any other value changes just the three containers below and leaves the grid,
     * the operands and the buttons as they were.
     */
    public void multiply(int selected) {
        // These three visibility changes run before the switch for every value of selected, so
        // even an unhandled value shows sumll_1 and hides sumll_2.
        findViewById(R.id.tut_2_RL).setVisibility(View.VISIBLE);
        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
        findViewById(R.id.sumll_2).setVisibility(View.GONE);

        switch (selected) {
            // Multiplier 5 with a first number from 100 to 9099. There are five cells per row
            // because the largest product is 9099 × 5 = 45495, five digits.
            case 1: {
                current = 1;
                // Only cells 1 to 5 of each row are set here. Cell 6 is not touched, so one made
                // visible by an earlier call stays visible.
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                // The fixed multiplier is written first, then the field is disabled and made
                // unfocusable, so num1 is the only operand the user can change.
                et1.setText("5");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                // Declared final so the anonymous focus listener below can capture it. Within this
                // block it shadows the int field r.
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                // nextInt(9000) yields 0 to 8999, so num1 starts between 100 and 9099. That is
                // never more than four digits, which fits the LengthFilter(4) set next.
                et2.setText(r.nextInt(9000) + 100 + "");
                // Caps typed input at four characters, the same width as the largest generated
                // value.
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                // Runs on both gaining and losing focus because hasFocus is ignored. Whenever num1
                // is empty at that moment it gets a fresh random value from the same range, so the
                // field is not left blank after focus moves.
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Only an empty field is refilled. The filter limits length alone, so a
                        // typed value such as 7 or 0 is kept as it is.
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(9000) + 100 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                // previous is hidden and its disabled twin shown, while next is shown and its
                // disabled twin hidden. Together with current = 1, this puts the buttons in their
                // first-step state.
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 50 with the same 100 to 9099 range. There are six cells per row because
            // the largest product is 9099 × 50 = 454950.
            case 3: {
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv6).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("50");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                et2.setText(r.nextInt(9000) + 100 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(9000) + 100 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 25 with the same 100 to 9099 range. There are six cells per row because
            // the largest product is 9099 × 25 = 227475.
            case 5: {
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv6).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("25");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                et2.setText(r.nextInt(9000) + 100 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(9000) + 100 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 20 with the same range. The largest product, 9099 × 20 = 181980, fills
            // the six cells per row.
            case 4: {
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv6).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("20");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                et2.setText(r.nextInt(9000) + 100 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(9000) + 100 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 11. Unlike the other cases, the first number always has four digits:
            // nextInt(9000) + 1000 gives 1000 to 9999, and the largest product, 9999 × 11 =
            // 109989, fills six cells.
            case 9: {
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv6).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv6).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("11");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                // The lower bound is 1000 here, not 100, so the value always has four digits and
                // matches the four-digit prompt set at tut_tv_1 below.
                et2.setText(r.nextInt(9000) + 1000 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            // The refill uses the same 1000 to 9999 range as the initial value;
                            // keep the two in step.
                            et2.setText(r.nextInt(9000) + 1000 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.enter_4_digit_no));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 9 with a first number from 10 to 909, and only four cells per row, since
            // 909 × 9 = 8181 is the largest product.
            case 8: {
                current = 1;
                // Cells 5 and 6 are not hidden in this case, so any left visible by an earlier
                // call stay on screen.
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("9");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                // nextInt(900) + 10 gives 10 to 909, at most three digits, which matches the
                // LengthFilter(3) set next.
                et2.setText(r.nextInt(900) + 10 + "");
                // A three-character cap, matching the widest value the 10 to 909 range can
                // produce.
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(900) + 10 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // Multiplier 99 with the same 10 to 909 range. There are five cells per row because
            // the largest product is 909 × 99 = 89991.
            case 10: {
                current = 1;
                // As in case 8, only the cells listed here are set; cell 6 keeps whatever
                // visibility it already had.
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv5).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv4).setVisibility(View.VISIBLE);
                findViewById(R.id.row5_tv5).setVisibility(View.VISIBLE);
                EditText et1 = (EditText) findViewById(R.id.num2);
                et1.setText("99");
                et1.setEnabled(false);
                et1.setFocusable(false);
                ((TextView) findViewById(R.id.sign)).setText("\u00d7");
                final Random r;
                final EditText et2 = (EditText) findViewById(R.id.num1);
                r = new Random();
                et2.setText(r.nextInt(900) + 10 + "");
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if ((et2.getText().toString()).equals("")) {
                            et2.setText(r.nextInt(900) + 10 + "");
                        }
                    }
                });
                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                findViewById(R.id.empty_line2).setVisibility(View.GONE);
                break;
            }

            // An unhandled value leaves current, both operands and the navigation buttons
            // unchanged.
            default:
                break;
        }
    }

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
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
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

    // num1 = number in the top row, from which num2 is being subtracted
    // num2 = number in the bottom row, which is subtracted from num1. Problem => num1 - num2 = ?

    // Advances the subtraction tutorial by one step.
    // index 0: 100 - two-digit number, index 1: 1000 - three-digit number, index 2: num1 - num2
    public void subNext(int index) {
        TextView tutTv1 = (TextView) findViewById(R.id.tut_tv_1);
        TextView tutTv2 = (TextView) findViewById(R.id.tut_tv_2);

        Random rand = new Random();

        TextView tv1_1, tv1_2, tv1_3, tv1_4,
                tv2_1, tv2_2, tv2_3, tv2_4,
                tv3_1, tv3_2, tv3_3, tv3_4,
                tv4_1, tv4_2, tv4_3, tv4_4;

        if (index == 0) {
            tv1_1 = (TextView) findViewById(R.id.row1_tv1);
            tv1_2 = (TextView) findViewById(R.id.row1_tv2);
            tv1_3 = (TextView) findViewById(R.id.row1_tv3);
            tv2_1 = (TextView) findViewById(R.id.row2_tv1);
            tv2_2 = (TextView) findViewById(R.id.row2_tv2);
            tv2_3 = (TextView) findViewById(R.id.row2_tv3);
            tv3_1 = (TextView) findViewById(R.id.row3_tv1);
            tv3_2 = (TextView) findViewById(R.id.row3_tv2);
            tv3_3 = (TextView) findViewById(R.id.row3_tv3);

            // Steps are keyed on current. Each case draws one step and increments current, so the
            // next call shows the next step; a value with no case leaves the screen unchanged.
            switch (current) {
                case 1:
                    // Hides the soft keyboard before the grid appears. After clearFocus the window
                    // may have no focused view, and then nothing is hidden. Any exception is
                    // ignored so the step still runs.
                    try {
                        ((EditText) findViewById(R.id.num2)).clearFocus();
                        View view = this.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } catch (Exception ee) {
                    }

                    // Swaps the input panel for the worked grid.
                    findViewById(R.id.sumll_1).setVisibility(View.GONE);
                    findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                    // 100 is rewritten as 9 in tens and 10 in units, matching "100 => 9 10". Step
                    // 4 puts 1, 0, 0 back.
                    tv1_1.setText("10");
                    tv1_2.setText("9");

                    tutTv1.setText(getString(R.string.sub_first_digit_from_9_and_last_from_10));
                    tutTv2.setText("100 => 9 10");

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));

                    // An empty field gets a random 10..99 written back into it, so the number
                    // shown and the number parsed are the same.
                    EditText tmp2 = (EditText) findViewById(R.id.num2);
                    String num2 = tmp2.getText().toString();
                    if (num2.length() == 0) {
                        tmp2.setText(rand.nextInt(90) + 10 + "");
                        num2 = tmp2.getText().toString();
                    } else {
                        // A single digit is padded to two so charAt(1) exists. With longer input
                        // only the first two characters are read.
                        if (num2.length() == 1) {
                            num2 = "0" + num2;
                        }
                    }

                    // Each character is parsed as its own one-digit string.
                    y = Integer.parseInt("" + num2.charAt(0));
                    x = Integer.parseInt("" + num2.charAt(1));

                    tv2_1.setText("" + x);
                    tv2_2.setText("" + y);
                    tv2_3.setText("-");
                    // Blanks the result row; later steps fill it one column at a time.
                    tv3_1.setText(" ");
                    tv3_2.setText(" ");
                    tv3_3.setText(" ");
                    // Clears the "1" a previous final step may have left in this cell.
                    tv1_3.setText("");

                    // From here the user can step back.
                    current++;
                    findViewById(R.id.previous).setVisibility(View.VISIBLE);
                    findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                    break;

                case 2:
                    tutTv1.setText(getString(R.string.sub_first_digit_from_9));

                    // 9 - y is always 0..9, so this column never borrows.
                    tutTv2.setText("9 - " + y + " = " + (9 - y));
                    tv3_2.setText((9 - y) + "");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv2_2.setTextColor(getResources().getColor(R.color.blue));
                    tv3_2.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 3:
                    tutTv1.setText(getString(R.string.sub_last_digit_from_10));

                    // 10 - x is 1..10. It is 10 only when x is 0, and step 4 carries that.
                    tutTv2.setText("10 - " + x + " = " + (10 - x));
                    tv3_1.setText("" + (10 - x));
                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv2_1.setTextColor(getResources().getColor(R.color.blue));
                    tv3_1.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 4:
                    tutTv1.setText(getString(R.string.final_answer));
                    tutTv2.setText("");
                    tv1_3.setText("1");
                    tv1_2.setText("0");
                    tv1_1.setText("0");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    // Units shows "10" only when x is 0, so its 1 is carried into tens. E.g. 100 -
                    // 50: 4, 10 becomes 5, 0 = 50.
                    if (tv3_1.getText().toString().equals("10")) {
                        tv3_2.setText("" + (Integer.parseInt(tv3_2.getText().toString()) + 1));
                        tv3_1.setText("0");
                    }
                    // Hides the zero padded in front of a single-digit entry, e.g. "7" shows as 7,
                    // not 07.
                    if (tv2_2.getText().toString().equals("0")) {
                        tv2_2.setText("");
                    }

                    // Final step: next is swapped for its disabled copy.
                    findViewById(R.id.next).setVisibility(View.GONE);
                    findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                    current++;
                    break;
            }

        } else if (index == 1) {
            tv1_1 = (TextView) findViewById(R.id.row1_tv1);
            tv1_2 = (TextView) findViewById(R.id.row1_tv2);
            tv1_3 = (TextView) findViewById(R.id.row1_tv3);
            tv1_4 = (TextView) findViewById(R.id.row1_tv4);
            tv2_1 = (TextView) findViewById(R.id.row2_tv1);
            tv2_2 = (TextView) findViewById(R.id.row2_tv2);
            tv2_3 = (TextView) findViewById(R.id.row2_tv3);
            tv2_4 = (TextView) findViewById(R.id.row2_tv4);
            tv3_1 = (TextView) findViewById(R.id.row3_tv1);
            tv3_2 = (TextView) findViewById(R.id.row3_tv2);
            tv3_3 = (TextView) findViewById(R.id.row3_tv3);
            tv3_4 = (TextView) findViewById(R.id.row3_tv4);

            switch (current) {
                case 1:
                    try {
                        ((EditText) findViewById(R.id.num2)).clearFocus();
                        View view = this.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } catch (Exception ee) {
                    }

                    findViewById(R.id.sumll_1).setVisibility(View.GONE);
                    findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                    // 1000 is rewritten as 9, 9, 10 across hundreds, tens and units.
                    tv1_1.setText("10");
                    tv1_2.setText("9");
                    tv1_3.setText("9");
                    tv1_4.setText(" ");

                    tutTv1.setText(getString(R.string.sub_each_digit_from_9_last_from_10));
                    tutTv2.setText("1000 => 9 9 10");

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv1_3.setTextColor(getResources().getColor(R.color.blue));

                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));

                    EditText tmp2 = (EditText) findViewById(R.id.num2);
                    String num2 = tmp2.getText().toString();
                    if (num2.length() == 0) {
                        // An empty field gets a random 100..999 written back into it.
                        tmp2.setText(rand.nextInt(900) + 100 + "");
                        num2 = tmp2.getText().toString();
                    } else {
                        // Input is padded to three digits so charAt(2) exists.
                        if (num2.length() == 1) {
                            num2 = "00" + num2;
                        } else if (num2.length() == 2) {
                            num2 = "0" + num2;
                        }
                    }

                    z = Integer.parseInt("" + num2.charAt(0));
                    y = Integer.parseInt("" + num2.charAt(1));
                    x = Integer.parseInt("" + num2.charAt(2));

                    tv2_1.setText("" + x);
                    tv2_2.setText("" + y);
                    tv2_3.setText("" + z);
                    tv2_4.setText("-");

                    tv3_1.setText(" ");
                    tv3_2.setText(" ");
                    tv3_3.setText(" ");
                    tv3_4.setText(" ");

                    current++;
                    findViewById(R.id.previous).setVisibility(View.VISIBLE);
                    findViewById(R.id.previousDisabled).setVisibility(View.GONE);
                    break;

                case 2:
                    tutTv1.setText(getString(R.string.sub_first_digit_from_9));
                    // 9 - z and 9 - y are always 0..9, so neither column borrows.
                    tutTv2.setText("9 - " + z + " = " + (9 - z));

                    tv3_3.setText((9 - z) + "");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_3.setTextColor(getResources().getColor(R.color.blue));
                    tv2_3.setTextColor(getResources().getColor(R.color.blue));
                    tv3_3.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 3:
                    tutTv1.setText(getString(R.string.sub_second_digit_from_9));
                    tutTv2.setText("9 - " + y + " = " + (9 - y));

                    tv3_2.setText((9 - y) + "");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv2_2.setTextColor(getResources().getColor(R.color.blue));
                    tv3_2.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 4:
                    tutTv1.setText(getString(R.string.sub_last_digit_from_10));
                    tutTv2.setText("10 - " + x + " = " + (10 - x));

                    tv3_1.setText("" + (10 - x));
                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv2_1.setTextColor(getResources().getColor(R.color.blue));
                    tv3_1.setTextColor(getResources().getColor(R.color.blue));
                    current++;
                    break;

                case 5:
                    tutTv1.setText(getString(R.string.final_answer));
                    tutTv2.setText("");

                    // Restores 1000 in row 1, with the leading 1 in column 4 where step 1 left a
                    // blank.
                    tv1_4.setText("1");
                    tv1_3.setText("0");
                    tv1_2.setText("0");
                    tv1_1.setText("0");
                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    // Units shows "10" only when x is 0. Its 1 is carried into tens, and into
                    // hundreds if tens reaches 10. E.g. 1000 - 300: 6, 9, 10 becomes 7, 0, 0 =
                    // 700.
                    if (tv3_1.getText().toString().equals("10")) {
                        String col3 = tv3_3.getText().toString();
                        String col2 = tv3_2.getText().toString();

                        int hundreds = Integer.parseInt(col3);
                        int tens = Integer.parseInt(col2);

                        tens = tens + 1;
                        if (tens == 10) {
                            hundreds = hundreds + 1;
                            tens = 0;
                        }

                        tv3_3.setText("" + hundreds);
                        tv3_2.setText("" + tens);
                        tv3_1.setText("0");
                    }
                    // Tens must be tested before the hundreds zero is cleared; clearing tv2_3
                    // first would make this test fail and leave a leading tens zero. E.g. "005"
                    // shows as 5 and "050" shows as 50.
                    if (tv2_2.getText().toString().equals("0") && tv2_3.getText().toString().equals("0")) {
                        tv2_2.setText("");
                    }
                    // Hides a padded zero in the hundreds column.
                    if (tv2_3.getText().toString().equals("0")) {
                        tv2_3.setText("");
                    }
                    current++;
                    findViewById(R.id.next).setVisibility(View.GONE);
                    findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                    break;
            }

        } else if (index == 2) {
            tv1_1 = (TextView) findViewById(R.id.row1_tv1);
            tv1_2 = (TextView) findViewById(R.id.row1_tv2);
            tv1_3 = (TextView) findViewById(R.id.row1_tv3);
            tv1_4 = (TextView) findViewById(R.id.row1_tv4);
            tv2_1 = (TextView) findViewById(R.id.row2_tv1);
            tv2_2 = (TextView) findViewById(R.id.row2_tv2);
            tv2_3 = (TextView) findViewById(R.id.row2_tv3);
            tv2_4 = (TextView) findViewById(R.id.row2_tv4);
            tv3_1 = (TextView) findViewById(R.id.row3_tv1);
            tv3_2 = (TextView) findViewById(R.id.row3_tv2);
            tv3_3 = (TextView) findViewById(R.id.row3_tv3);
            tv3_4 = (TextView) findViewById(R.id.row3_tv4);
            tv4_1 = (TextView) findViewById(R.id.row4_tv1);
            tv4_2 = (TextView) findViewById(R.id.row4_tv2);
            tv4_3 = (TextView) findViewById(R.id.row4_tv3);
            tv4_4 = (TextView) findViewById(R.id.row4_tv4);

            switch (current) {
                case 1:
                    try {
                        ((EditText) findViewById(R.id.num2)).clearFocus();
                        ((EditText) findViewById(R.id.num1)).clearFocus();
                        View view1 = this.getCurrentFocus();
                        if (view1 != null) {
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                    } catch (Exception ee) {
                    }

                    findViewById(R.id.sumll_1).setVisibility(View.GONE);
                    findViewById(R.id.sumll_2).setVisibility(View.VISIBLE);

                    EditText tmp2 = (EditText) findViewById(R.id.num2);
                    String num2 = tmp2.getText().toString();
                    if (num2.length() == 0) {
                        tmp2.setText(rand.nextInt(900) + 100 + "");
                        num2 = tmp2.getText().toString();
                    } else {
                        if (num2.length() == 1) {
                            num2 = "00" + num2;
                        } else if (num2.length() == 2) {
                            num2 = "0" + num2;
                        }
                    }

                    // z, y and x are the hundreds, tens and units of num2 after padding.
                    z = Integer.parseInt("" + num2.charAt(0));
                    y = Integer.parseInt("" + num2.charAt(1));
                    x = Integer.parseInt("" + num2.charAt(2));

                    EditText tmp1 = (EditText) findViewById(R.id.num1);
                    String num1 = tmp1.getText().toString();
                    if (num1.length() == 0) {
                        // num1 is drawn independently of num2, so a random pair can have num1 <
                        // num2.
                        tmp1.setText(rand.nextInt(900) + 100 + "");
                        num1 = tmp1.getText().toString();
                    } else {
                        if (num1.length() == 1) {
                            num1 = "00" + num1;
                        } else if (num1.length() == 2) {
                            num1 = "0" + num1;
                        }
                    }

                    // r, q and p are the hundreds, tens and units of num1 after padding.
                    r = Integer.parseInt("" + num1.charAt(0));
                    q = Integer.parseInt("" + num1.charAt(1));
                    p = Integer.parseInt("" + num1.charAt(2));

                    // set digits of num1 = tv1_1, tv1_2 etc
                    // set digits of num2 = tv2_1, tv2_2 etc
                    tv1_1.setText(p + "");
                    tv1_2.setText(q + "");
                    tv1_3.setText(r + "");
                    tv1_4.setText(" ");

                    tv2_1.setText(x + "");
                    tv2_2.setText(y + "");
                    tv2_3.setText(z + "");
                    tv2_4.setText("-");

                    tv3_1.setText(" ");
                    tv3_2.setText(" ");
                    tv3_3.setText(" ");
                    tv3_4.setText(" ");

                    tv4_1.setText(" ");
                    tv4_2.setText(" ");
                    tv4_3.setText(" ");
                    tv4_4.setText(" ");

                    current++;
                    findViewById(R.id.previous).setVisibility(View.VISIBLE);
                    findViewById(R.id.previousDisabled).setVisibility(View.GONE);

                    // The hundreds column is worked in the same call as the setup, so the first
                    // visible step already shows r - z.
                    tutTv1.setText(getString(R.string.sub_first_digit));
                    // The hundreds difference is shown as computed, negative when r < z, and is
                    // lowered by c2 in step 4.
                    tutTv2.setText(r + " - " + z + " = " + (r - z));

                    tv3_3.setText((r - z) + "");
                    tv1_3.setTextColor(getResources().getColor(R.color.blue));
                    tv2_3.setTextColor(getResources().getColor(R.color.blue));
                    tv3_3.setTextColor(getResources().getColor(R.color.blue));

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));
                    break;

                case 2:
                    // The tens digit of num1 borrows 10 from hundreds only when it is smaller than
                    // y.
                    if (q >= y) {
                        tutTv1.setText(getString(R.string.sub_second_digit));
                        tutTv2.setText(q + " - " + y + " = " + (q - y));
                        c2 = 0;
                        tv3_2.setText((q - y) + "");

                    } else {
                        tutTv1.setText(getString(R.string.sub_second_digit_and_write_carry_below_first));
                        tutTv2.setText((q + 10) + " - " + y + " = " + (q + 10 - y));

                        c2 = -1;
                        // With q < y, q + 10 - y is 1..9, so % 10 leaves it unchanged.
                        tv3_2.setText(((q + 10 - y) % 10) + "");
                        // The tens borrow is marked under the hundreds column (row 4, column 3),
                        // and step 4 subtracts it there.
                        tv4_3.setText("-1");
                    }

                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_1.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_2.setTextColor(getResources().getColor(R.color.blue));
                    tv2_2.setTextColor(getResources().getColor(R.color.blue));
                    tv3_2.setTextColor(getResources().getColor(R.color.blue));

                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.black_100));

                    current++;
                    break;

                case 3:
                    // Same borrow rule for units, with the mark written under the tens column.
                    if (p >= x) {
                        tutTv1.setText(getString(R.string.sub_third_digit));
                        tutTv2.setText(p + " - " + x + " = " + (p - x));
                        c1 = 0;
                        tv3_1.setText((p - x) + "");

                    } else {
                        tutTv1.setText(getString(R.string.sub_third_digit_and_write_carry_below_second));
                        tutTv2.setText((p + 10) + " - " + x + " = " + (p + 10 - x));
                        c1 = -1;
                        tv3_1.setText(((p + 10 - x) % 10) + "");
                        tv4_2.setText("-1");
                    }

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.black_100));

                    tv1_1.setTextColor(getResources().getColor(R.color.blue));
                    tv2_1.setTextColor(getResources().getColor(R.color.blue));
                    tv3_1.setTextColor(getResources().getColor(R.color.blue));

                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.black_100));

                    current++;
                    break;

                case 4:
                    // c1 and c2 are set by steps 2 and 3 of this same pass. When both are 0, no
                    // column borrowed and row 3 already holds the answer.
                    if (c1 == 0 && c2 == 0) {
                        tutTv1.setText(getString(R.string.final_answer));
                        tutTv2.setText(" ");
                    } else {
                        tutTv1.setText(getString(R.string.final_answer));
                        tutTv2.setText(getString(R.string.reduce_carry));

                        String col3 = tv3_3.getText().toString();
                        String col2 = tv3_2.getText().toString();

                        int hundreds = Integer.parseInt(col3);
                        int tens = Integer.parseInt(col2);

                        // The tens borrow always lowers hundreds. E.g. 523 - 247 gives columns 3,
                        // 8, 6 with c2 = c1 = -1, which become 2, 7, 6 = 276.
                        hundreds = hundreds + c2;

                        // tens is 0 here only when c2 is 0 and c1 is -1, because a borrowed tens
                        // digit is always 1..9. The units borrow then passes through to hundreds.
                        // E.g. 302 - 105: columns 2, 0, 7 become 1, 9, 7 = 197.
                        if (tens == 0) {
                            hundreds = hundreds + c1;
                            tens = 9;
                        } else {
                            tens = tens + c1;
                        }

                        tv3_3.setText("" + hundreds);
                        tv3_2.setText("" + tens);

                        // The borrow marks are cleared once step 4 has applied them.
                        tv4_3.setText("");
                        tv4_2.setText("");
                    }

                    tv1_1.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_1.setTextColor(getResources().getColor(R.color.black_100));
                    // The whole result row takes scolor27 to mark the final answer.
                    tv3_1.setTextColor(getResources().getColor(R.color.scolor27));

                    tv1_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_2.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_2.setTextColor(getResources().getColor(R.color.scolor27));

                    tv1_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv2_3.setTextColor(getResources().getColor(R.color.black_100));
                    tv3_3.setTextColor(getResources().getColor(R.color.scolor27));

                    current++;
                    findViewById(R.id.next).setVisibility(View.GONE);
                    findViewById(R.id.nextDisabled).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Steps the tutorial back by one. currentStep picks the method: 0 subtracts a two-digit number
     * from 100, 1 a three-digit number from 1000, and 2 subtracts x y z from p q r with borrows.
     * Any other value does nothing.
     */
    public void subPrevious(int currentStep){
        TextView command = findViewById(R.id.tut_tv_1);
        TextView value = findViewById(R.id.tut_tv_2);

        switch (currentStep){
            case 0:

                TextView r1_1 = findViewById(R.id.row1_tv1);
                TextView r1_2 = findViewById(R.id.row1_tv2);
                TextView r1_3 = findViewById(R.id.row1_tv3);

                TextView r2_1 = findViewById(R.id.row2_tv1);
                TextView r2_2 = findViewById(R.id.row2_tv2);
                TextView r2_3 = findViewById(R.id.row2_tv3);

                TextView r3_1 = findViewById(R.id.row3_tv1);
                TextView r3_2 = findViewById(R.id.row3_tv2);
                TextView r3_3 = findViewById(R.id.row3_tv3);

                switch (current) {

                    // Back to the first step: the input panel returns and Previous is swapped for
                    // its disabled twin, since there is no earlier step.
                    case 2: // home -> input
                        command.setText(getString(R.string.Enter_Number));
                        value.setText("");


                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        current--;

                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);


                        break;
                    // Redraws the intro step. Row1 is reset to the 10 and 9 that stand for 100,
                    // row2 shows x and y, and row3 is blanked so no later result remains.
                    case 3:
                        //region case 3

                        //region update row1
                        r1_1.setText("10");
                        r1_2.setText("9");
                        //endregion

                        //region change command and value text
                        command.setText(getString(R.string.sub_first_digit_from_9_and_last_from_10));
                        value.setText("100 => 9 10");
                        //endregion

                        //region colour
                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion


                        //region update row2
                        r2_1.setText(x+"");
                        r2_2.setText(y+"");
                        r2_3.setText("-");
                        //endregion


                        //region update row3
                        r3_1.setText(" ");
                        r3_2.setText(" ");
                        r3_3.setText(" ");
                        //endregion

                        //region decolour
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion
                        current--;
                        //endregion

                        break;

                    case 4:
                        //region case 4

                        //region change command and value text
                        command.setText(getString(R.string.sub_first_digit_from_9));
                        // With y=2 this shows 9 - 2 = 7. r3_1 is cleared because the 10 - x result
                        // belongs to the next step.
                        value.setText("9 - "+y+" = "+(9-y));
                        //endregion

                        //region update r3
                        r3_1.setText("");
                        r3_2.setText(""+(9-y));
                        //endregion


                        //region color adjust
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        r2_2.setTextColor(getResources().getColor((R.color.blue)));
                        r3_2.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        current--;
                        //endregion


                        break;

                    case 5:
                        //region case 5

                        //region change command and value text
                        command.setText(getString(R.string.sub_last_digit_from_10));
                        // Redraws the final step. With x=3 and y=2 the two result cells read 7 and
                        // 7.
                        value.setText("10 - "+x+" = "+(10-x));
                        //endregion

                        //region update r1
                        r1_3.setText(" ");
                        r1_2.setText("9");
                        r1_1.setText("10");
                        r3_2.setText(""+(9-y));
                        //endregion

                        //region update row3_1
                        r3_1.setText(""+(10-x));
                        //endregion


                        //region color adjust
                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r2_1.setTextColor(getResources().getColor((R.color.blue)));
                        r3_1.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion


                        //region set2
                        if (r2_2.getText().toString().equals(""))
                            r2_2.setText("0");

                        //endregion

                        current--;
                        //endregion

                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);

                        break;

                }

                break;
            case 1:
                // The TextViews declared under case 0 are in scope for the whole outer switch
                // block but are unassigned here. Every later case must assign them again before
                // use, and redeclaring them would not compile.
                r1_1 = findViewById(R.id.row1_tv1);
                r1_2 = findViewById(R.id.row1_tv2);
                r1_3 = findViewById(R.id.row1_tv3);
                TextView r1_4 = findViewById(R.id.row1_tv4);

                r2_1 = findViewById(R.id.row2_tv1);
                r2_2 = findViewById(R.id.row2_tv2);
                r2_3 = findViewById(R.id.row2_tv3);
                TextView r2_4 = findViewById(R.id.row2_tv4);

                r3_1 = findViewById(R.id.row3_tv1);
                r3_2 = findViewById(R.id.row3_tv2);
                r3_3 = findViewById(R.id.row3_tv3);
                TextView r3_4 = findViewById(R.id.row3_tv4);

                switch (current) {

                    case 2: // home -> input
                        command.setText(getString(R.string.Enter_Number));
                        value.setText("");


                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        current--;

                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);


                        break;
                    case 3:

                        //region case 3

                        //region change command and value text
                        command.setText(getString(R.string.sub_each_digit_from_9_last_from_10));
                        // Intro for 1000, which is replaced by three digits. Row3 is blanked so no
                        // later result remains.
                        value.setText("100 => 9 9 10");
                        //endregion

                        //region colour
                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        r1_3.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        //region update row2
                        r2_1.setText(x+"");
                        r2_2.setText(y+"");
                        r2_3.setText(z+"");
                        r2_4.setText("-");
                        //endregion


                        //region update row3
                        r3_1.setText(" ");
                        r3_2.setText(" ");
                        r3_3.setText(" ");
                        r3_4.setText(" ");
                        //endregion

                        //region decolour
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion
                        current--;
                        //endregion

                        break;

                    case 4:
                        //region case 4

                        //region change command and value text
                        command.setText(getString(R.string.sub_first_digit_from_9));
                        // With z=4 this shows 9 - 4 = 5. The other two result cells are cleared so
                        // only this column's result remains.
                        value.setText("9 - "+z+" = "+(9-z));
                        //endregion

                        //region update row3s
                        r3_1.setText("");
                        r3_2.setText("");
                        r3_3.setText(""+(9-z));
                        //endregion


                        //region color adjust
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_3.setTextColor(getResources().getColor((R.color.blue)));
                        r2_3.setTextColor(getResources().getColor((R.color.blue)));
                        r3_3.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        current--;
                        //endregion

                        break;

                    case 5:
                        //region case 5

                        //region change command and value text
                        command.setText(getString(R.string.sub_second_digit_from_9));
                        // With y=3 this shows 9 - 3 = 6, and r3_1 is cleared again.
                        value.setText("9 - "+y+" = "+(9-y));
                        //endregion

                        //region update row3
                        r3_1.setText("");
                        r3_2.setText(""+(9-y));
                        //endregion


                        //region color adjust
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        r2_2.setTextColor(getResources().getColor((R.color.blue)));
                        r3_2.setTextColor(getResources().getColor((R.color.blue)));

                        r1_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion

                        current--;
                        //endregion


                        break;

                    case 6:
                        //region case 6

                        //region change command and value text
                        command.setText(getString(R.string.sub_last_digit_from_10));
                        value.setText("10 - "+x+" = "+(10-x));
                        //endregion

                        //region update r1
                        r1_4.setText(" ");
                        r1_3.setText("9");
                        r1_2.setText("9");
                        r1_1.setText("10");
                        //endregion


                        //region if row3_1 is 0 then take the borrow back from the upper digits
                        if(r3_1.getText().toString().equals("0")){
                            // Runs only when the r3_1 cell reads exactly "0". Both r3_3 and r3_2
                            // must then hold integers, or parseInt throws.
                            int r33 = Integer.parseInt(r3_3.getText().toString());
                            int r32 = Integer.parseInt(r3_2.getText().toString());
                            // Borrows one from the two upper result cells. If r3_2 is 0 it becomes
                            // 9 and r3_3 drops by one, so "5","0" becomes "4","9". Otherwise only
                            // r3_2 drops, so "5","3" becomes "5","2".
                            if(r32 == 0){
                                r33--;
                                r32 = 9;
                            }else
                                r32 -= 1;

                            r3_3.setText(""+r33);
                            r3_2.setText(""+r32);
                        }
                        //endregion

                        //region update row3_1
                        r3_1.setText(""+(10-x));
                        //endregion


                        //region color adjust
                        r1_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r2_1.setTextColor(getResources().getColor((R.color.blue)));
                        r3_1.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        //region set2

                        if (r2_3.getText().toString().equals(""))
                            r2_3.setText("0");


                        if (r2_2.getText().toString().equals(""))
                            r2_2.setText("0");

                        //endregion

                        current--;
                        //endregion

                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        // When coming back from beyond the last step, Next is shown again and its
                        // disabled twin hidden.
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);

                        break;

                }


                break;
            case 2:
                r1_1 = findViewById(R.id.row1_tv1);
                r1_2 = findViewById(R.id.row1_tv2);
                r1_3 = findViewById(R.id.row1_tv3);
                r1_4 = findViewById(R.id.row1_tv4);

                r2_1 = findViewById(R.id.row2_tv1);
                r2_2 = findViewById(R.id.row2_tv2);
                r2_3 = findViewById(R.id.row2_tv3);
                r2_4 = findViewById(R.id.row2_tv4);

                r3_1 = findViewById(R.id.row3_tv1);
                r3_2 = findViewById(R.id.row3_tv2);
                r3_3 = findViewById(R.id.row3_tv3);
                r3_4 = findViewById(R.id.row3_tv4);

                TextView r4_1 = findViewById(R.id.row4_tv1);
                TextView r4_2 = findViewById(R.id.row4_tv2);
                TextView r4_3 = findViewById(R.id.row4_tv3);
                TextView r4_4 = findViewById(R.id.row4_tv4);

                switch (current) {

                    case 2: // home -> input
                        command.setText(getString(R.string.Enter_Number));
                        value.setText("");


                        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
                        findViewById(R.id.sumll_2).setVisibility(View.GONE);
                        current--;

                        findViewById(R.id.previous).setVisibility(View.GONE);
                        findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);


                        break;
                    case 3:

                        //region case 3

                        //region change command and value text
                        command.setText(getString(R.string.sub_first_digit));
                        // With r=7 and z=3 this shows 7 - 3 = 4, and r3_3 gets 4.
                        value.setText(r+" - "+z+" = "+(r-z));
                        //endregion

                        //region update row3_3
                        r3_3.setText(""+(r-z));
                        //endregion

                        //region colour
                        r1_3.setTextColor(getResources().getColor((R.color.blue)));
                        r2_3.setTextColor(getResources().getColor((R.color.blue)));
                        r3_3.setTextColor(getResources().getColor((R.color.blue)));
                        //endregion

                        //region decolour
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion

                        //region clear carry and row 3_2
                        r4_3.setText("");
                        r3_2.setText("");
                        //endregion

                        current--;
                        //endregion

                        break;
                    case 4:

                        //region case 4

                        if(q >= y){
                            command.setText(getString(R.string.sub_second_digit));
                            value.setText(q+" - "+y+" = "+(q-y));
                            carryBC = 0;
                            r3_2.setText(""+(q-y));
                        }else{
                            command.setText(getString(R.string.sub_second_digit_and_write_carry_below_first));
                            value.setText((q+10)+" - "+y+" = "+(q+10-y));
                            carryBC = -1;
                            // For single digits with q < y, q+10-y lies in 1..9, so the % 10
                            // leaves it unchanged.
                            r3_2.setText(""+(q+10-y)%10);
                            r4_3.setText("-1");
                        }

                        //region clear carry and row3_1
                        r4_2.setText("");
                        r3_1.setText("");
                        //endregion


                        //region color adjust
                        r1_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_1.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_1.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_2.setTextColor(getResources().getColor((R.color.blue)));
                        r2_2.setTextColor(getResources().getColor((R.color.blue)));
                        r3_2.setTextColor(getResources().getColor((R.color.blue)));

                        r1_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion

                        current--;
                        //endregion

                        break;
                    case 5:

                        //region case 5

                        if(p >= x){
                            command.setText(getString(R.string.sub_third_digit));
                            value.setText(p+" - "+x+" = "+(p-x));
                            carryAB = 0;
                            r3_1.setText(""+(p-x));
                        }else{
                            command.setText(getString(R.string.sub_third_digit_and_write_carry_below_second));
                            value.setText((p+10)+" - "+x+" = "+(p+10-x));
                            carryAB = -1;
                            r3_1.setText(""+(p+10-x)%10);
                            r4_2.setText("-1");
                        }

                        if(q >= y){
                            carryBC = 0;
                            r3_2.setText(""+(q-y));
                        }else{
                            carryBC = -1;
                            r3_2.setText(""+(q+10-y)%10);
                            r4_3.setText("-1");
                        }

                        //region update row3_3
                        r3_3.setText(""+(r-z));
                        //endregion


                        //region color adjust
                        r1_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_2.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_2.setTextColor(getResources().getColor((R.color.black_100)));

                        r1_1.setTextColor(getResources().getColor((R.color.blue)));
                        r2_1.setTextColor(getResources().getColor((R.color.blue)));
                        r3_1.setTextColor(getResources().getColor((R.color.blue)));

                        r1_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r2_3.setTextColor(getResources().getColor((R.color.black_100)));
                        r3_3.setTextColor(getResources().getColor((R.color.black_100)));
                        //endregion

                        findViewById(R.id.next).setVisibility(View.VISIBLE);
                        // When coming back from beyond the last step, Next is shown again and its
                        // disabled twin hidden.
                        findViewById(R.id.nextDisabled).setVisibility(View.GONE);

                        current--;
                        //endregion

                        break;

                }
                break;

        }



    }

    // Shows the subtraction layout for the given level and fills in the two operands.
    public void subtract(int level) {
        findViewById(R.id.tut_2_RL).setVisibility(View.VISIBLE);
        findViewById(R.id.sumll_1).setVisibility(View.VISIBLE);
        findViewById(R.id.sumll_2).setVisibility(View.GONE);

        // Any level other than 0, 1 or 2 only switches the containers above and leaves the rows
        // and operands unchanged.
        switch (level) {
            case 0:
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);

                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);

                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                EditText num1_2 = (EditText) findViewById(R.id.num1);
                num1_2.setText("100");
                num1_2.setEnabled(false);
                num1_2.setFocusable(false);
                TextView sign_2 = (TextView) findViewById(R.id.sign);
                sign_2.setText("-");
                EditText num2_2 = (EditText) findViewById(R.id.num2);
                // nextInt(90) + 10 gives 10..99, which always fits the two-digit LengthFilter set
                // just below. The minuend of 100 is fixed and disabled, so only this operand can
                // be edited.
                num2_2.setText("" + ((new Random().nextInt(90)) + 10));
                num2_2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                // Each arrow has an enabled and a disabled view, and exactly one of each pair is
                // shown. The opening step offers no way back.
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                break;
            case 1:
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);
                EditText num1_3 = (EditText) findViewById(R.id.num1);
                num1_3.setText("1000");
                num1_3.setEnabled(false);
                num1_3.setFocusable(false);
                TextView sign_3 = (TextView) findViewById(R.id.sign);
                sign_3.setText("-");
                EditText num2_3 = (EditText) findViewById(R.id.num2);
                // nextInt(900) + 100 gives 100..999, matching the three-digit filter, against a
                // fixed, disabled 1000.
                num2_3.setText("" + ((new Random().nextInt(900)) + 100));
                num2_3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                break;
            case 2:
                current = 1;
                findViewById(R.id.row1_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row1_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row2_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row2_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row3_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row3_tv4).setVisibility(View.VISIBLE);

                findViewById(R.id.row4_tv1).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv2).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv3).setVisibility(View.VISIBLE);
                findViewById(R.id.row4_tv4).setVisibility(View.VISIBLE);

                // A single Random is shared by the initial values and by every listener created
                // below.
                final Random random = new Random();

                final EditText et = (EditText) findViewById(R.id.num1);
                et.setText("" + (random.nextInt(900) + 100));
                TextView signView2 = (TextView) findViewById(R.id.sign);
                signView2.setText("-");
                final EditText et2 = (EditText) findViewById(R.id.num2);
                // The subtrahend is drawn as nextInt(first - 12) + 12, so it lies in 12..first-1
                // and always starts below the first operand; with first = 100 it falls in 12..99.
                et2.setText("" + (random.nextInt(Integer.parseInt(et.getText().toString()) - 12) + 12));

                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                et2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                // Keeps the first operand three digits long and the second one below it.
                et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (et.getText().toString().equals("")) {
                            et.setText("" + (random.nextInt(900) + 100));
                        }
                        int et_1 = Integer.parseInt(et.getText().toString());

                        if (et2.getText().toString().equals("")) {
                            // The refill uses the first operand before the scaling below, giving a
                            // value in 10..et_1-3. For 450 that is 10..447.
                            et2.setText("" + ((random.nextInt(et_1 - 12)) + 10));
                        }
                        int et2_1 = Integer.parseInt(et2.getText().toString());

                        // A first operand cut to two digits is scaled up once by ten, so 45
                        // becomes 450. The field and et_1 both change so that the comparison below
                        // uses the scaled value.
                        if (et_1 < 100) {
                            et.setText("" + (et_1 * 10));
                            et_1 *= 10;
                        }

                        if (et_1 < et2_1) {
                            // The replacement lies in 10..et_1-6, so for 450 it falls in 10..444
                            // and ends up below the first operand.
                            et2.setText("" + (random.nextInt(et_1 - 15) + 10));
                        }

                    }
                });

                // This listener repeats the first one, so leaving either field restores the same
                // rules.
                et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (et.getText().toString().equals("")) {
                            et.setText("" + (random.nextInt(900) + 100));
                        }
                        int et_1 = Integer.parseInt(et.getText().toString());

                        if (et2.getText().toString().equals("")) {
                            et2.setText("" + ((random.nextInt(et_1 - 12)) + 10));
                        }
                        int et2_1 = Integer.parseInt(et2.getText().toString());

                        if (et_1 < 100) {
                            et.setText("" + (et_1 * 10));
                            et_1 *= 10;
                        }

                        if (et_1 < et2_1) {
                            et2.setText("" + (random.nextInt(et_1 - 15) + 10));
                        }
                    }
                });

                // Drops the last typed digit when the second operand grows past the first.
                et2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Calling setText here fires this watcher again, so digits keep being
                        // dropped until the value is no longer above the first operand or the
                        // field is empty. With 250 on top, typing 3, 0, 0 gives "300", which is
                        // cut back to "30".
                        String X = et2.getText().toString();
                        // This reads the first operand on every edit of the second, so the first
                        // field must hold digits whenever the second one changes.
                        int xValue = Integer.parseInt(et.getText().toString());
                        // An emptied field is left alone so that parseInt never sees an empty
                        // string.
                        if (!et2.getText().toString().equals("")) {
                            if (xValue < Integer.parseInt(et2.getText().toString())) {
                                String tempX = X.substring(0, X.length() - 1);
                                et2.setText(tempX);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                ((TextView) findViewById(R.id.tut_tv_1)).setText(getString(R.string.Enter_Number));
                findViewById(R.id.previous).setVisibility(View.GONE);
                findViewById(R.id.previousDisabled).setVisibility(View.VISIBLE);
                findViewById(R.id.next).setVisibility(View.VISIBLE);
                findViewById(R.id.nextDisabled).setVisibility(View.GONE);
                break;

        }
    }

    // Maps any of a level's buttons to that level's main id and opens the session screen.
    public void trainingSession(View view) {
        int id = view.getId();

        // Each level has four buttons (plain, _100, _locked and _passed), and all of them start
        // the same session. An id outside these groups is passed on unchanged.
        if (id == R.id.t_level1 || id == R.id.t_level1_100 || id == R.id.t_level1_locked || id == R.id.t_level1_passed) {
            id = R.id.t_level1;
        } else if (id == R.id.t_level2 || id == R.id.t_level2_100 || id == R.id.t_level2_locked || id == R.id.t_level2_passed) {
            id = R.id.t_level2;
        } else if (id == R.id.t_level3 || id == R.id.t_level3_100 || id == R.id.t_level3_locked || id == R.id.t_level3_passed) {
            id = R.id.t_level3;
        } else if (id == R.id.t_level4 || id == R.id.t_level4_100 || id == R.id.t_level4_locked || id == R.id.t_level4_passed) {
            id = R.id.t_level4;
        } else if (id == R.id.t_level5 || id == R.id.t_level5_100 || id == R.id.t_level5_locked || id == R.id.t_level5_passed) {
            id = R.id.t_level5;
        } else if (id == R.id.t_level6 || id == R.id.t_level6_100 || id == R.id.t_level6_locked || id == R.id.t_level6_passed) {
            id = R.id.t_level6;
        } else if (id == R.id.t_level7 || id == R.id.t_level7_100 || id == R.id.t_level7_locked || id == R.id.t_level7_passed) {
            id = R.id.t_level7;
        } else if (id == R.id.t_level8 || id == R.id.t_level8_100 || id == R.id.t_level8_locked || id == R.id.t_level8_passed) {
            id = R.id.t_level8;
        } else if (id == R.id.t_level9 || id == R.id.t_level9_100 || id == R.id.t_level9_locked || id == R.id.t_level9_passed) {
            id = R.id.t_level9;
        } else if (id == R.id.t_level10 || id == R.id.t_level10_100 || id == R.id.t_level10_locked || id == R.id.t_level10_passed) {
            id = R.id.t_level10;
        }

        Intent intent = new Intent(TrainingActivity.this, TrainingSessionActivity.class);
        intent.putExtra(Training, tutStr);
        intent.putExtra(TrainingLevel, id);
        startActivity(intent);
    }

}
