package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;

/**
 * Full play menu for game ids 1 to 15. It shows best, last and times-played text per game and
 * reloads it all in onResume.
 */
public class PlayMenuActivity extends Activity {
    
    /**
     * Same key strings as PlayMenu2Fragment for ids 1 to 9.
     */
    public final static String p2 = "TRICKYMATHS_normal_best_score";
    public final static String p1 = "TRICKYMATHS_easy_best_score";
    public final static String p4 = "TRICKYMATHS_brain_twister_best_score";
    public final static String p3 = "TRICKYMATHS_expert_best_score";
    public final static String p5 = "TRICKYMATHS_True_False_best_score";
    public final static String p6 = "TRICKYMATHS_Survival_best_score";
    public final static String p7 = "TRICKYMATHS_Question_best_score";
    public final static String p8 = "TRICKYMATHS_Series_best_score";
    public final static String p9 = "TRICKYMATHS_Speeduracy_best_score";
    
    private int uid = 1;
    
    private TextView eBest, exBest, nBest, tfBest, sBest,
    qBest, srBest, btBest , srcBest, oBest, aBest, molBest,
    matchBest, percentBest, memoryBest;
    
    private TextView eTimes, exTimes, nTimes, tfTimes, sTimes,
    qTimes, srTimes, btTimes , srcTimes, oTimes, aTimes, molTimes,
    matchTimes, percentTimes, memoryTimes;
    
    public final static String Play_ID = "com.example.trickymaths.Play";
    private TMDatabase db;
    private TMGames[] games;
    
    /**
     * nameArr is matched to tvArr by position, so the names must come in this view order.
     * translatePlayMenu must return at least 15 names or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private void translate(){
		String lang = MenuFunctions.getLang(this);
		String[] nameArr = Translator.translatePlayMenu(this,lang);
		TextView[] tvArr = new TextView[]{(TextView) this.findViewById(R.id.trueFalseArcade),
				(TextView) this.findViewById(R.id.brainTwister),
				(TextView) this.findViewById(R.id.arrange),	
				(TextView) this.findViewById(R.id.ooo),
				(TextView) this.findViewById(R.id.survival),
				(TextView) this.findViewById(R.id.question),
				(TextView) this.findViewById(R.id.srcy),
				(TextView) this.findViewById(R.id.easy),
				(TextView) this.findViewById(R.id.normal),
				(TextView) this.findViewById(R.id.expert),
				(TextView) this.findViewById(R.id.series),
				(TextView) this.findViewById(R.id.moreLess),
				(TextView) this.findViewById(R.id.matchMaker),
				(TextView) this.findViewById(R.id.memory_game),
				(TextView) this.findViewById(R.id.percent)
				};
		for(int i=0;i<tvArr.length;i++){
			tvArr[i].setText(nameArr[i]);
		}
	}
    
    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry. In that case the download helper runs instead.
     */
    public void crowdyDownload(View view){
    	Intent intent = getPackageManager().getLaunchIntentForPackage("com.example.CrowdySpaceRacer");
    	if(intent != null)
    	this.startActivity(intent);
    	else{
    		MenuFunctions.downloadcrowdyAPP(this);
    	}
    }
    
	public int getBestScore(int gid)
	{
		return games[gid].getBest_score();
	}
	
	/**
	 * Builds two lines, best and last. When best is nonzero but last is 0, the last line repeats
	 * the best. For example, best 30 with last 0 shows 30 on both lines, while best 30 with last
	 * 12 shows 30 and 12.
	 */
	public String getBestString(int gid)
	{
		String s = Translator.getPlayMenu(this,MenuFunctions.getLang(this), "Best Score") + ": ";
		String s1 = Translator.getPlayMenu(this,MenuFunctions.getLang(this), "Last Score") + ": ";
		if(getBestScore(gid)!=0 && getLastScore(gid)==0)
			return  (s + "" + getBestScore(gid)
					+ "\n"+ s1 +  getBestScore(gid));
		return s + "" + getBestScore(gid)
		+ "\n"+ s1 +  getLastScore(gid);
	}
	
	public int getLastScore(int gid)
	{
		return games[gid].getLast_score();
	}
	
	/**
	 * The checks run in this order. A count of 0 with a nonzero best gives a placeholder, and 1
	 * and 2 get word forms. A count of 0 with best 0 means not played. Any other count, including
	 * a negative one, is spliced in, so 5 becomes "Played 5 Times" after translation.
	 */
	public String getTimesPlayed(int gid)
	{
		if(games[gid].getTimes_played()==0 && games[gid].getBest_score()!=0)
			return Translator.getPlayMenu(this,MenuFunctions.getLang(this), "Played -- Times");
		if(games[gid].getTimes_played()==1)
			return Translator.getPlayMenu(this,MenuFunctions.getLang(this), "Played Once");
		if(games[gid].getTimes_played()==2)
			return Translator.getPlayMenu(this,MenuFunctions.getLang(this), "Played Twice");
		if(games[gid].getTimes_played()==0 && games[gid].getBest_score()==0)
			return Translator.getPlayMenu(this,MenuFunctions.getLang(this), "Not played yet");
		
		return Translator.getPlayMenu(this,MenuFunctions.getLang(this), "Played ") + games[gid].getTimes_played()
				+ Translator.getPlayMenu(this,MenuFunctions.getLang(this), " Times");
	}
	
	/**
	 * On API 19 and later this sets the full-screen flags, and earlier versions get 0, which
	 * clears them all. Any exception is swallowed so a failure here never stops the caller.
	 */
	public void hideNavBar(){
		try{
		  // immersive sticky full screen with hidden navigation on KitKat and later
		  getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
		    (0x1000 | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		   |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		   |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) : 0);
		}catch(Exception e){
			
		 }
	}
	
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Closes and drops the database before finishing. super is not called, so finish() is what
     * ends the activity.
     */
    @Override
    public void onBackPressed() {
        db.close();
        db = null;
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // translate() looks views up by id, so the layout must be set first.
        setContentView(R.layout.activity_play_menu);
        
        translate();
        
        // Volume keys change the music stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        
        // The application context lives longer than this activity.
        db = new TMDatabase(this.getApplicationContext());
        // Size 22 with ids 1 to 15 filled. Slot 0 and slots 16 to 21 stay null, so the score and
        // count getters are only valid for 1 to 15.
        games = new TMGames[22];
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
	    games[12] = db.getGame(12, uid);
	    games[13] = db.getGame(13, uid);
	    games[14] = db.getGame(14, uid);
	    games[15] = db.getGame(15, uid);
		
		eBest = (TextView) this.findViewById(R.id.easyScore);
        nBest = (TextView) this.findViewById(R.id.normalScore);
        btBest = (TextView) this.findViewById(R.id.btScore);
        exBest = (TextView) this.findViewById(R.id.expertScore);
        tfBest = (TextView) this.findViewById(R.id.tfScore);
        sBest = (TextView) this.findViewById(R.id.surScore);
        qBest = (TextView) this.findViewById(R.id.qScore);
        srBest = (TextView) this.findViewById(R.id.seriesScore);
        srcBest = (TextView) this.findViewById(R.id.srcyScore);
        oBest = (TextView) this.findViewById(R.id.oScore);
        aBest = (TextView) this.findViewById(R.id.aScore);
        molBest = (TextView) this.findViewById(R.id.molScore);
        matchBest = (TextView) this.findViewById(R.id.matchScore);
        memoryBest = (TextView) this.findViewById(R.id.memoryScore);
        percentBest = (TextView) this.findViewById(R.id.percentScore);
		
        eBest.setText(getBestString(1));
        exBest.setText(getBestString(3));
        nBest.setText(getBestString(2));
        btBest.setText(getBestString(4));
        tfBest.setText(getBestString(5));
        sBest.setText(getBestString(6));
        qBest.setText(getBestString(7));
        srBest.setText(getBestString(8));
        srcBest.setText(getBestString(9));
        oBest.setText(getBestString(10));
        aBest.setText(getBestString(11));
        molBest.setText(getBestString(12));
        matchBest.setText(getBestString(13));
        memoryBest.setText(getBestString(14));
        percentBest.setText(getBestString(15));
        
        eTimes = (TextView) this.findViewById(R.id.easyTimes);
        nTimes = (TextView) this.findViewById(R.id.normalTimes);
        btTimes = (TextView) this.findViewById(R.id.btTimes);
        exTimes = (TextView) this.findViewById(R.id.expertTimes);
        tfTimes = (TextView) this.findViewById(R.id.tfTimes);
        sTimes = (TextView) this.findViewById(R.id.surTimes);
        qTimes = (TextView) this.findViewById(R.id.qTimes);
        srTimes = (TextView) this.findViewById(R.id.seriesTimes);
        srcTimes = (TextView) this.findViewById(R.id.srcyTimes);
        oTimes = (TextView) this.findViewById(R.id.oTimes);
        aTimes = (TextView) this.findViewById(R.id.aTimes);
        molTimes = (TextView) this.findViewById(R.id.molTimes);
        matchTimes = (TextView) this.findViewById(R.id.matchTimes);
        memoryTimes = (TextView) this.findViewById(R.id.memoryTimes);
        percentTimes = (TextView) this.findViewById(R.id.percentTimes);
        
        eTimes.setText(getTimesPlayed(1));
        exTimes.setText(getTimesPlayed(3));
        nTimes.setText(getTimesPlayed(2));
        btTimes.setText(getTimesPlayed(4));
        tfTimes.setText(getTimesPlayed(5));
        sTimes.setText(getTimesPlayed(6));
        qTimes.setText(getTimesPlayed(7));
        srTimes.setText(getTimesPlayed(8));
        srcTimes.setText(getTimesPlayed(9));
        oTimes.setText(getTimesPlayed(10));
        aTimes.setText(getTimesPlayed(11));
        molTimes.setText(getTimesPlayed(12));
        matchTimes.setText(getTimesPlayed(13));
        memoryTimes.setText(getTimesPlayed(14));
        percentTimes.setText(getTimesPlayed(15));
       
       int currentapiVersion = android.os.Build.VERSION.SDK_INT;
       
    }
	
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		 MenuInflater inflater = getMenuInflater();
		 // Picks menu2 on API 9 and later, and menu3 below that.
		 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD)
		 inflater.inflate(R.menu.menu2, menu);
		 else
		 inflater.inflate(R.menu.menu3, menu);
		 return true;
	 }
    
    @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {
			 case R.id.facebook: MenuFunctions.fbPage(this); return true;
			 case R.id.share_menu: MenuFunctions.share(this); return true;
			 case R.id.rate_app: MenuFunctions.rateApp(this); return true;
			 case R.id.userprofile: showProfile(); return true;
			 default: return false;
		 }
	 }
	
	@Override
	protected void onResume(){
		super.onResume();
	
		// Reloads every record so scores from a game just played appear on return. This needs db
		// still open, which onBackPressed ends.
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
	    games[12] = db.getGame(12, uid);
	    games[13] = db.getGame(13, uid);
	    games[14] = db.getGame(14, uid);
	    games[15] = db.getGame(15, uid);
		
        eBest.setText(getBestString(1));
        exBest.setText(getBestString(3));
        nBest.setText(getBestString(2));
        btBest.setText(getBestString(4));
        tfBest.setText(getBestString(5));
        sBest.setText(getBestString(6));
        qBest.setText(getBestString(7));
        srBest.setText(getBestString(8));
        srcBest.setText(getBestString(9));
        oBest.setText(getBestString(10));
        aBest.setText(getBestString(11));
        molBest.setText(getBestString(12));
        matchBest.setText(getBestString(13));
        memoryBest.setText(getBestString(14));
        percentBest.setText(getBestString(15));
        
        eTimes.setText(getTimesPlayed(1));
        exTimes.setText(getTimesPlayed(3));
        nTimes.setText(getTimesPlayed(2));
        btTimes.setText(getTimesPlayed(4));
        tfTimes.setText(getTimesPlayed(5));
        sTimes.setText(getTimesPlayed(6));
        qTimes.setText(getTimesPlayed(7));
        srTimes.setText(getTimesPlayed(8));
        srcTimes.setText(getTimesPlayed(9));
        oTimes.setText(getTimesPlayed(10));
        aTimes.setText(getTimesPlayed(11));
        molTimes.setText(getTimesPlayed(12));
        matchTimes.setText(getTimesPlayed(13));
        memoryTimes.setText(getTimesPlayed(14));
        percentTimes.setText(getTimesPlayed(15));
        
        // translate() reads the language again on each call, so a change made on another screen
        // shows up on return.
        translate();
	}
	
	
	@Override 
	public void onWindowFocusChanged(boolean focused) {
         super.onWindowFocusChanged(focused);
	}
	
    
    public void play(View view)
    {
        switch(view.getId())
        {
            case R.id.p1: startActivity(new Intent(this, TrueFalseArcadeActivity.class));
                          break;
            case R.id.p8: startActivity(new Intent(this, EasyPlayActivity.class));
                          break;
            case R.id.p9: startActivity(new Intent(this, PlayActivity.class));
                          break;
            case R.id.p10:startActivity(new Intent(this, HardPlayActivity.class));
                          break;
            case R.id.p2: startActivity(new Intent(this, BrainTwisterActivity.class));
                          break;
            case R.id.p6: startActivity(new Intent(this, QuestionArcadeActivity.class));
                          break;
            case R.id.p3: startActivity(new Intent(this, OddOneActivity.class));
                          break;
            case R.id.p4: startActivity(new Intent(this, ArrangeActivity.class));
                          break;
            case R.id.p5: startActivity(new Intent(this, SurvivalPlayActivity.class));
                          break;
            case R.id.p11: startActivity(new Intent(this, SeriesArcadeActivity.class));
            			  break;
            case R.id.p7: startActivity(new Intent(this, SpeeduracyActivity.class));
    			  			break;
            case R.id.p12: startActivity(new Intent(this, MoreOrLessActivity.class));
            				break;
            case R.id.p13: startActivity(new Intent(this, MatchMakerActivity.class));
            				break;
            case R.id.p14: startActivity(new Intent(this, MemoryOrderActivity.class));
            				break;
            case R.id.p15: {
                // Percentages has a price until it is bought from its card.
                TMDatabase costs = new TMDatabase(view.getContext());
                boolean priced = costs.getGameCost(Values.gid_Percentages, uid).getCost() != 0;
                costs.close();
                if (priced)
                    Toast.makeText(view.getContext(), R.string.play_locked, Toast.LENGTH_SHORT).show();
                else
                    startActivity(new Intent(this, PercentagesActivity.class));
            }
            				break;
            
        }
    }
    
    
   
    /**
     * Sets the first six tiles (p1 to p6) to a third of the screen height. With a height of 1920
     * px each becomes 640 px. Entries 6 to 10 of l are looked up but not resized.
     */
    public void setTabWidth()
    {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;
        LinearLayout[] l = {(LinearLayout)findViewById(R.id.p1),
        (LinearLayout)findViewById(R.id.p2), (LinearLayout)findViewById(R.id.p3),
        (LinearLayout)findViewById(R.id.p4), (LinearLayout)findViewById(R.id.p5), (LinearLayout)findViewById(R.id.p6),
        (LinearLayout)findViewById(R.id.p7), (LinearLayout)findViewById(R.id.p8), (LinearLayout)findViewById(R.id.p9),
        (LinearLayout)findViewById(R.id.p10), (LinearLayout)findViewById(R.id.p11)};
        for(int i =0; i < 6; i++)
          l[i].getLayoutParams().height = screenHeight/3;
    }
    
    public void showProfile()
    {
    	startActivity(new Intent(this, UserProfileActivity.class));
    }
    
    /**
     * Same as the fragment: the extra carries the view's resource id under Play_ID.
     */
    public void showRules(View view)
    {
        int game_id = view.getId();
        Intent i = new Intent(this, DescriptionActivity.class);
        i.putExtra(Play_ID, game_id);
        startActivity(i);
    }
    
}
