/*
 * Shows the ten challenges with how many of each one's ten levels the single user (uid 1) has
 * finished, read from TMDatabase, and opens the next screen when one is tapped. onCreate loads the
 * layout, translates the titles, opens the database, fills the "levels done" labels through
 * getChProgress and then recolours the screen if night mode is on. onResume refreshes the labels
 * and titles. getChProgress also writes each challenge's next level (done + 1, capped at 10) to
 * SharedPreferences under the same strings as c1..c10. A tap reaches challengeStarter, which looks
 * the level up again through getCLevel and passes the view id and required level to
 * ChallengeStarterActivity.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.TMDatabase;

public class ChallengeMenuActivity extends Activity {

     /**
      * Level labels, one per challenge: index i holds challenge i+1's "Levels Done" text; onCreate
      * fills it before getChProgress writes to it.
      */
     private TextView[] ltv;
     /**
      * Number of challenges; getChProgress loops 1..noOfChls and indexes ltv by i-1, so this must
      * not exceed ltv's length.
      */
     private int noOfChls = 10;
     TMDatabase db;
     /**
      * Every database read here uses this fixed user id.
      */
     private int uid=1; 
     
     /**
      * Intent extra keys; the receiving activities must read the same strings. Challenge_ID
      * carries the tapped view's resource id, not the challenge number.
      */
     public final static String Challenge_ID = "com.example.trickymaths.Challenge";
     public final static String Challenge_LEVEL = "com.calsarex.trickymaths.Challenge_LEVEL";
     public final static String Challenge_REQ_LEVEL = "com.example.trickymaths.Challenge_REQ_LEVEL";
     
     /**
      * Each string serves both as a SharedPreferences file name and as the key inside it;
      * getChProgress builds the same strings from its loop index rather than reading these
      * constants.
      */
     public final static String c1 = "TRICKYMATHS_C1_LEVEL";
     public final static String c2 = "TRICKYMATHS_C2_LEVEL";
     public final static String c3 = "TRICKYMATHS_C3_LEVEL";
     public final static String c4 = "TRICKYMATHS_C4_LEVEL";
     public final static String c5 = "TRICKYMATHS_C5_LEVEL";
     public final static String c6 = "TRICKYMATHS_C6_LEVEL";
     public final static String c7 = "TRICKYMATHS_C7_LEVEL";
     public final static String c8 = "TRICKYMATHS_C8_LEVEL";
     public final static String c9 = "TRICKYMATHS_C9_LEVEL";
     public final static String c10 = "TRICKYMATHS_C10_LEVEL"; 
	/**
	 * Indexed by challenge number 1..10; slot 0 is never filled.
	 */
	private Challenges[] chl;
	    
	    /**
	     * Acts only when night mode is on: swaps the backgrounds and turns the label text white;
	     * otherwise the layout's own look stays. Called once from onCreate, after the labels are
	     * filled, and not again on resume.
	     */
	    private void checkNightMode() {
			boolean nightMode = MenuFunctions.getNightMode(this);
			if(nightMode){
				findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.playmenu));
				findViewById(R.id.challenge1).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge10).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge2).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge3).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge4).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge5).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge6).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge7).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge8).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				findViewById(R.id.challenge9).setBackground(getResources().getDrawable( R.drawable.p_menu_buttons ));
				((TextView)findViewById(R.id.levels_1)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_2)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_3)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_4)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_5)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_6)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_7)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_8)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_9)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.levels_10)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.twistedTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.quesTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.tfTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.accuracyTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.speedTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.streakTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.clear_boardTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.signTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.seriesTV)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.compareTV)).setTextColor(getResources().getColor(R.color.white));

			}
		}
	    
	    /**
	     * Maps a challenge button's id to its number 1..10 and returns that challenge's levels
	     * done from the database. An id outside the ten leaves level at 0, which is still passed
	     * to getCHL.
	     */
	    private int getCLevel(int id){
	    	int level = 0;
	    	switch(id){
	    	case R.id.challenge1:level = 1 ;
				break;
	    	case R.id.challenge10:level = 10 ;
				break;
	    	case R.id.challenge2:level = 2 ;
				break;
	    	case R.id.challenge3:level = 3 ;
				break;
	    	case R.id.challenge4:level = 4 ;
				break;
	    	case R.id.challenge5:level = 5 ;
				break;
	    	case R.id.challenge6:level = 6 ;
				break;
	    	case R.id.challenge7:level = 7 ;
				break;
	    	case R.id.challenge8:level = 8 ;
				break;
	    	case R.id.challenge9:level = 9 ;
				break;
	    	}
	    	int l = db.getCHL(level, uid).getLevels_done();
	    	return l;
	    }
	
    
    /** function to get challenge progress */
    private void getChProgress()
    {
    	// A fresh TMDatabase is made on each call, so onCreate and every onResume replace db.
    	db = new TMDatabase(getApplicationContext());

    	// Runs i = 1..10. For example, with 4 levels done for challenge 3, ltv[2] reads "Levels
    	// Done: 4/10" in the chosen language and C3's stored level becomes 5.
    	for (int i=1; i <noOfChls+1; i++) {
    		int ch = db.getCHL(i, uid).getLevels_done();
    		ltv[i-1].setText(Translator.getGameStrings(this,MenuFunctions.getLang(this),"Levels Done: ")+ ch+"/10");
    		// Stores the next level to play, capped: 9 done gives 10, and 10 done also gives 10,
    		// so the value stays in 1..10. apply() writes in the background.
    		getSharedPreferences("TRICKYMATHS_C" + i + "_LEVEL", MODE_PRIVATE).edit().putInt("TRICKYMATHS_C" + i + "_LEVEL", Math.min(ch + 1, 10)).apply();
    	}
    }	
    
	/**
	 * Collects the ten challenge title views in a fixed order for Translator to set their text in
	 * the current language; each view is matched to its title only by its position in the array.
	 */
	private void translate() {
		TextView[] tv = new TextView[10];
		tv[0] = (TextView) findViewById(R.id.twistedTV);
		tv[1] = (TextView) findViewById(R.id.quesTV);
		tv[2] = (TextView) findViewById(R.id.tfTV);
		tv[3] = (TextView) findViewById(R.id.accuracyTV);
		tv[4] = (TextView) findViewById(R.id.speedTV);
		tv[5] = (TextView) findViewById(R.id.streakTV);
		tv[6] = (TextView) findViewById(R.id.clear_boardTV);
		tv[7] = (TextView) findViewById(R.id.signTV);
		tv[8] = (TextView) findViewById(R.id.seriesTV);
		tv[9] = (TextView) findViewById(R.id.compareTV);
		Translator.translateChlMenu(this, MenuFunctions.getLang(this), tv);		
	}
    
	/** called when challenge viewed is selected for challenge starting */
    public void challengeStarter(View v)
    {
    	// Reads from db, so onCreate must have opened it before any tap can arrive.
    	int level = getCLevel(v.getId());
    	// Required level is levels done plus one, held at 10: 3 done gives 4, and 10 done stays
    	// 10.
    	if(level<10){
    		level = level + 1;
    	}
    	Intent intent = new Intent(this, ChallengeStarterActivity.class);
    	intent.putExtra(Challenge_ID, v.getId());
    	intent.putExtra(Challenge_REQ_LEVEL, level);
    	startActivity(intent);
    }
    
	/**
	 * Reads a preferences file whose name equals its key; returns 0 when nothing has been stored.
	 */
	public int getRating(){
	  	SharedPreferences prefs = getSharedPreferences("TRICKYMATHS_RATING_POINTS", MODE_PRIVATE);
      	int ratingpoints = prefs.getInt("TRICKYMATHS_RATING_POINTS", 0); 
      	return ratingpoints;
	}
	
	/**
	 * Same pattern as getRating: the file name and the key match, with a default of 0.
	 */
	public int getSavedScore(){
	  	SharedPreferences prefs = getSharedPreferences("TM_Saved_Score", MODE_PRIVATE);
      	int saved_score = prefs.getInt("TM_Saved_Score", 0); 
      	return saved_score;
	}
	
	/**
	 * On KitKat and later, hides the status and navigation bars in sticky immersive mode and keeps
	 * the layout stable; earlier versions get flags 0. Any exception is ignored.
	 */
	public void hideNavBar() {
		try {
			getWindow().getDecorView().setSystemUiVisibility(
			        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
			        ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
			        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
			        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
			        View.SYSTEM_UI_FLAG_FULLSCREEN
			        : 0
					);
		} catch (Exception e) {

		}
	}
	
	 public void onBackPressed() {
		 // Closes db, which is the instance opened by the latest getChProgress call, before the
		 // screen finishes.
		 db.close();
			finish();
	 }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge_menu);
		// While this screen is shown, the volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		boolean sound = MenuFunctions.getSound(this);

		// Titles are translated before the database is opened; onResume repeats this.
		translate();
		db = new TMDatabase(getApplicationContext());
		// get challenges
		chl=new Challenges[11];
		chl[8]= db.getCHL(8, uid);
		chl[1]= db.getCHL(1, uid);
		chl[5]= db.getCHL(5, uid);
		chl[6]= db.getCHL(6, uid);
		chl[10]= db.getCHL(10, uid);
		chl[9]= db.getCHL(9, uid);
		chl[4]= db.getCHL(4, uid);
		chl[7]= db.getCHL(7, uid);
		chl[2]= db.getCHL(2, uid);
		chl[3]= db.getCHL(3, uid);
		
		ltv = new TextView[noOfChls];
		ltv[0] =(TextView) findViewById(R.id.levels_1);
		ltv[1] =(TextView) findViewById(R.id.levels_2);
		ltv[2] =(TextView) findViewById(R.id.levels_3);
		ltv[3] =(TextView) findViewById(R.id.levels_4);
		ltv[4] =(TextView) findViewById(R.id.levels_5);
		ltv[5] =(TextView) findViewById(R.id.levels_6);
		ltv[6] =(TextView) findViewById(R.id.levels_7);
		ltv[7] =(TextView) findViewById(R.id.levels_8);
		ltv[8] =(TextView) findViewById(R.id.levels_9);
		ltv[9] =(TextView) findViewById(R.id.levels_10);
        
        // The labels must be in ltv before this runs; the night-mode colours come afterwards.
        getChProgress();      
        checkNightMode();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Gingerbread and later get menu2, older versions menu3; both must define share_menu and
		// rate_app, because the lookups below are dereferenced without a null check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			inflater.inflate(R.menu.menu2, menu);
		} else {
			inflater.inflate(R.menu.menu3, menu);
		}

		menu.findItem(R.id.share_menu).setTitle(Translator.getMenuString(this, MenuFunctions.getLang(this), "Share"));
		menu.findItem(R.id.rate_app).setTitle(Translator.getMenuString(this, MenuFunctions.getLang(this), "Rate this app"));
		
		return true;
	}
	
		/**
		 * Returns false for any item not handled here, which leaves it to the default handling.
		 */
		public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.share_menu:
			MenuFunctions.share(this);
			return true;
		case R.id.rate_app:
			MenuFunctions.rateApp(this);
			return true;
		case R.id.facebook:
			MenuFunctions.fbPage(this);
			return true;
		case R.id.userprofile:
			showProfile();
			return true;
		}
		return false;
	}

		@Override
		protected void onResume() {
		  super.onResume();
		  	// Refreshes the counts and stored next levels when the user comes back to this screen.
		  	getChProgress();
			translate();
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
	  * Sends only the tapped view's id to ShowCInfoActivity, with no level.
	  */
	 public void startChallenge(View v) {
		 int ch = v.getId();
		 Intent intent = new Intent(this, ShowCInfoActivity.class);
		 intent.putExtra(Challenge_ID, ch);
		 startActivity(intent);	
	  }

}
