package com.calsarex.trickymaths;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMTraining;
import com.calsarex.trickymaths.database.Var;

/**
 * Screen listing ten training levels with per-level status badges. It can also show a
 * multiplication table, and it loads and shows interstitial ads.
 */
public class TrainingActivity extends Activity {

    private TMDatabase db;
    private InterstitialAd interstitial;
    /**
     * True from the start of an ad load until the next displayInterstitial call.
     */
    boolean isStarted = false;
    /**
     * Fixed at 1, so every db.getVar call in this activity uses uid 1.
     */
    private int uid = 1;
    private TMTraining tr;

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
            if(Build.VERSION.SDK_INT >= 19)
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
	
	
}
