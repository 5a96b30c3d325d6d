package com.calsarex.trickymaths;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;

/**
 * Fragment version of the play menu for game ids 1 to 11. It shows only best scores, not last
 * scores or play counts.
 */
public class PlayMenu2Fragment extends Fragment {
    
    /**
     * The digit in each key name matches the game id passed to getBestScore, for example p1 is
     * easy (id 1) and p11 is arrange (id 11). The R.id.pN view ids used in play() follow a
     * different order.
     */
    public final static String p2 = "TRICKYMATHS_normal_best_score";
    public final static String p1 = "TRICKYMATHS_easy_best_score";
    public final static String p11 = "TRICKYMATHS_Arrange_best_score";
    public final static String p4 = "TRICKYMATHS_brain_twister_best_score";
    public final static String p3 = "TRICKYMATHS_expert_best_score";
    public final static String p10 = "TRICKYMATHS_OddOneOut_best_score";
    public final static String p6 = "TRICKYMATHS_Survival_best_score";
    public final static String p5 = "TRICKYMATHS_True_False_best_score";
    public final static String p8 = "TRICKYMATHS_Series_best_score";
    public final static String p7 = "TRICKYMATHS_Question_best_score";
    public final static String p9 = "TRICKYMATHS_Speeduracy_best_score";
    
    /**
     * Every db.getGame call here uses user id 1.
     */
    private int uid = 1;
    private Context context;
    private TextView eBest, exBest, nBest, oBest, aBest, sBest, tfBest, srcBest, btBest, qBest, srBest;
    /**
     * Extra key under which showRules sends the tapped view's id. It is the same string as
     * PlayMenuActivity.Play_ID, so the receiver gets one key from either screen.
     */
    public final static String Play_ID = "com.example.trickymaths.Play";
    private TMDatabase db;
    private TMGames[] games;
    
    /**
     * Returns false instead of throwing when no activity can handle the intent, so callers can try
     * a fallback.
     */
    private boolean MyStartActivity(Intent aIntent) {
            try
            {
                startActivity(aIntent);
                return true;
            }
            catch (ActivityNotFoundException e)              
            {
                return false;
            }
    }
    
    /**
     * Shares plain text through a chooser. Intent extras are keyed, so the second EXTRA_TEXT put
     * replaces the first and app_url's message is what gets sent.
     */
    private void share()
    {
    	Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody= "https://play.google.com/store/apps/details?id=com.example.trickymaths";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Tricky Maths");
	    String app_url = "Hey, found c android app (Tricky Maths), which allows me to do a lot of maths related stuff...............\n\nI can play, learn, practice and even challenge maths...it's really cool....\nDownload app to learn more...  http://bit.ly/example-app";
	    
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, app_url);
        // createChooser makes the system show the picker each time instead of using a saved
        // default app.
        startActivity(Intent.createChooser(sharingIntent, "Share")); 
        
    }
    
    /**
     * Opens the page with any ACTION_VIEW handler and shows a short toast if no attempt can be
     * started.
     */
    public void fbPage()
    {
    	Intent aIntent = new Intent(Intent.ACTION_VIEW);      
        aIntent.setData(Uri.parse("https://www.facebook.com/pages/Example-Page/100000000000000"));
       
        if(MyStartActivity(aIntent)==false)
        {
            aIntent.setData(Uri.parse("https://www.facebook.com/pages/Example-Page/100000000000000"));
            if(MyStartActivity(aIntent)==false)
            {
                Toast.makeText(context, "Could not open Facebook Page.", Toast.LENGTH_SHORT).show();;
            }
        }
    	
    }
    
	/**
	 * gid indexes games directly, so it must be 1 to 11. Slot 0 is never filled and gives a
	 * NullPointerException, and 12 or more is out of bounds. The same holds for the two getters
	 * below.
	 */
	public int getBestScore(int gid)
	{
		return games[gid].getBest_score();
	}
	
	public int getLastScore(int gid)
	{
		return games[gid].getLast_score();
	}
	
	public int getTimesPlayed(int gid)
	{
		return games[gid].getTimes_played();
	}
	

    
    /**
     * Inflates the layout and loads every game record before the labels are filled, because
     * getBestScore reads from games.
     */
    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        
        View fragmentView = inflater.inflate(R.layout.activity_play_menu2, container, false);
        context = getActivity().getApplicationContext();
        db = new TMDatabase(context);
        
		// Size 12 lets ids 1 to 11 index directly, leaving slot 0 unused. Load order does not
		// matter.
		games = new TMGames[12];
		games[4] = db.getGame(4, uid);
		games[1] = db.getGame(1, uid);
		games[2] = db.getGame(2, uid);
	    games[3] = db.getGame(3, uid);
	    games[5] = db.getGame(5, uid);
	    games[6] = db.getGame(6, uid);
	    games[7] = db.getGame(7, uid);
	    games[8] = db.getGame(8, uid);
	    games[9] = db.getGame(9, uid);
	    games[10] = db.getGame(10, uid);
	    games[11] = db.getGame(11, uid);
		
		eBest = (TextView) fragmentView.findViewById(R.id.easyScore);
        nBest = (TextView) fragmentView.findViewById(R.id.normalScore);
        btBest = (TextView) fragmentView.findViewById(R.id.btScore);
        exBest = (TextView) fragmentView.findViewById(R.id.expertScore);
        tfBest = (TextView) fragmentView.findViewById(R.id.tfScore);
        sBest = (TextView) fragmentView.findViewById(R.id.surScore);
        qBest = (TextView) fragmentView.findViewById(R.id.qScore);
        srBest = (TextView) fragmentView.findViewById(R.id.seriesScore);
        srcBest = (TextView) fragmentView.findViewById(R.id.srcyScore);
        oBest = (TextView) fragmentView.findViewById(R.id.oScore);
        aBest = (TextView) fragmentView.findViewById(R.id.aScore);
		
        
        // Each label is the best_score string followed by ": " and the number, so a stored best of
        // 42 ends in ": 42".
        eBest.setText(getString(R.string.best_score) + ": " + getBestScore(1));
        exBest.setText(getString(R.string.best_score) + ": " + getBestScore(3));
        nBest.setText(getString(R.string.best_score) + ": " + getBestScore(2));
        btBest.setText(getString(R.string.best_score) + ": " + getBestScore(4));
        tfBest.setText(getString(R.string.best_score) + ": " + getBestScore(5));
        sBest.setText(getString(R.string.best_score) + ": " + getBestScore(6));
        qBest.setText(getString(R.string.best_score) + ": " + getBestScore(7));
        srBest.setText(getString(R.string.best_score) + ": " + getBestScore(8));
        srcBest.setText(getString(R.string.best_score) + ": " + getBestScore(9));
        oBest.setText(getString(R.string.best_score) + ": " + getBestScore(10));
        aBest.setText(getString(R.string.best_score) + ": " + getBestScore(11));
       
        // The tiles start their game and the rules buttons open the rules, through this
        // fragment's own play and showRules.
        for (int id : new int[] {R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6, R.id.p7,
                R.id.p8, R.id.p9, R.id.p10, R.id.p11})
            fragmentView.findViewById(id).setOnClickListener(this::play);
        for (int id : new int[] {R.id.tfRules, R.id.btRules, R.id.oRules, R.id.aRules, R.id.surRules,
                R.id.qRules, R.id.srcyRules, R.id.easyRules, R.id.normalRules, R.id.expertRules,
                R.id.seriesRules})
            fragmentView.findViewById(id).setOnClickListener(this::showRules);
        setHasOptionsMenu(true);
       
       return fragmentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu2, menu);
    }
    
    /**
     * Returning true marks the item as handled. Returning false leaves unknown items to other
     * handlers.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.facebook: fbPage(); return true;
			case R.id.share_menu: share(); return true;
			case R.id.rate_app: rateApp(); return true;
			case R.id.userprofile: showProfile(); return true;
			default: return false;
		}
	}
    
    /**
     * Dispatches on the tapped view's id. R.id.p1 starts TrueFalseArcadeActivity even though key
     * p1 is the easy score. An id not listed does nothing.
     */
    public void play(View view)
    {
        switch(view.getId())
        {
            case R.id.p1: startActivity(new Intent(context, TrueFalseArcadeActivity.class));
                          break;
            case R.id.p8: startActivity(new Intent(context, EasyPlayActivity.class));
                          break;
            case R.id.p9: startActivity(new Intent(context, PlayActivity.class));
                          break;
            case R.id.p10:startActivity(new Intent(context, HardPlayActivity.class));
                          break;
            case R.id.p2: startActivity(new Intent(context, BrainTwisterActivity.class));
                          break;
            case R.id.p6: startActivity(new Intent(context, QuestionArcadeActivity.class));
                          break;
            case R.id.p3: startActivity(new Intent(context, OddOneActivity.class));
                          break;
            case R.id.p4: startActivity(new Intent(context, ArrangeActivity.class));
                          break;
            case R.id.p5: startActivity(new Intent(context, SurvivalPlayActivity.class));
                          break;
            case R.id.p11: startActivity(new Intent(context, SeriesArcadeActivity.class));
            			  break;
            case R.id.p7: startActivity(new Intent(context, SpeeduracyActivity.class));
    			  			break;
            
        }
    }
    
    
    
    /**
     * Tries the market: scheme first, then the web store address. The toast appears only when both
     * fail.
     */
    public void rateApp()
    {
    	Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=com.example.trickymaths"));
        if(MyStartActivity(rateIntent)==false)
        {
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.trickymaths"));
            if(MyStartActivity(rateIntent)==false)
            {
                Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    public void showProfile()
    {
    	startActivity(new Intent(context, UserProfileActivity.class));
    }
    
    /**
     * The extra holds the clicked view's resource id, not a game id.
     */
    public void showRules(View view)
    {
        int game_id = view.getId();
        Intent i = new Intent(context, DescriptionActivity.class);
        i.putExtra(Play_ID, game_id);
        startActivity(i);
    }
    
    
}
