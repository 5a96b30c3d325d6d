/*
 * Runs one timed arithmetic challenge level: a number is shown and the player must tap which of
 * four expression buttons evaluates to it. startChallenge sets the level's limits and starts a
 * countdown. generateQ builds the correct expression and its value, generateOptQ adds three
 * expressions with other values, and optionsAssinger shuffles all four onto the buttons while
 * recording the right button in ansFlag. checkOption scores each tap and ends the run either when
 * the timer reaches zero or when the right-answer count y reaches yMax; updateDB then writes
 * coins, experience, level progress and daily question totals to TMDatabase. Banner and
 * interstitial ads and Google Play Games sign-in, achievements and events run alongside through
 * lifecycle callbacks and button handlers.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.calsarex.trickymaths.database.Challenges;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;

import java.util.Random;

public class QuestionActivity extends Activity{

    /**
     * Request code for the interactive sign-in activity; onActivityResult only handles results
     * that carry this code.
     */
    private static final int RC_SIGN_IN = 9001;

    private ScrollView svResult;
    private LinearLayout progressBarLayout, topRes, outerLayout, challengeLayout, layout;
    /**
     * gid and uid are the keys passed to TMDatabase when setUpDB loads the challenge record and
     * the user row; uid also keys the Var and daily-activity lookups.
     */
    private int gid = 9, uid = 1;
    /**
     * challengeLevel is the highest level recorded as done and is changed only by increaseRating;
     * times_played is bumped by every startChallenge. Both are written back only by updateDB.
     */
    private int challengeLevel, times_played;
    private TextView resultHeadText, resultText, questionNumberText, wrongCL1, quesCL2, resCL2, rightCL1;
    /**
     * totalReward is what updateDB adds to coins: checkOption sets it to reward plus time bonus on
     * a win and to 0 on a time-out. level is the level being played, read from the launching
     * intent.
     */
    private int totalReward = 50,coins,xp,level = 1;
    /**
     * True once loadInterstial has requested an interstitial; startAgain(View) uses it to choose
     * between showing that ad and requesting one, and displayInterstitial clears it.
     */
    private boolean isStarted = false;
    private MediaPlayer w_sound;
    private Animation fadeInAnimation, fadeOutAnimation, shakeAnimation, slideInDownAnimation;
    /**
     * Plays the correct-answer sound in checkOption; startNextChallenge and onBackPressed destroy
     * it before finishing.
     */
    private SoundManager soundManager;
    /**
     * The four answer buttons in layout order A to D; ansFlag is an index into this array.
     */
    private Button[] options;
    private Random random;
    /**
     * s is the correct expression built by generateQ; lang is the language setting read once in
     * onCreate and compared with "English" when praise text is chosen.
     */
    private String s ="",lang ="";
    /**
     * d is the numeric value of s and is what the question area shows; i is the streak counter for
     * praise tiers, raised by one on a right answer and lowered by two on a wrong one.
     */
    private int d = 0,i = 0;
    /**
     * Expression slots: indices 0 to 2 hold the wrong options from generateOptQ and index 3 holds
     * the correct one from generateQ.
     */
    private String[] optionstr;
    private TMDatabase db;
    private Users user;
    private Challenges chl;
    private String resultStr ="";
    /**
     * x counts questions shown, y right answers and z wrong answers in this run. yMax is the
     * number of right answers needed to win, zPenalty the seconds taken off per wrong answer, and
     * ansFlag the index of the button holding the correct expression; it starts at 5 so no button
     * matches before the first question.
     */
    private int x = 0,y = 0,yMax,z = 0, zPenalty, ansFlag = 5;
    /**
     * The live timer: checkOption swaps it for a 600 ms pause timer and then a fresh countdown
     * after each wrong answer, so whichever timer is running is always held here.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * reward, rating and time come from the level table in startChallenge; remainingMillis and
     * remainingSeconds are refreshed by timer ticks and drive both the time bonus and the time-out
     * check.
     */
    private int reward, rating, time, remainingMillis, remainingSeconds;
    /**
     * Questions are drawn from switch cases operationOffset to operationOffset + operationRange -
     * 1; these defaults give cases 0 and 1.
     */
    private int operationOffset = 0, operationRange=2;
    /**
     * Points per whole second left when the level is won.
     */
    private float timeBonusFactor;
    private ProgressBar challengeProgressBar;

    public static final String c = "TRICKYMATHS_C9_LEVEL";
    public static final String Challenge_ID = "com.example.trickymaths.Challenge";
    /**
     * These three Play Games clients stay null until onConnected runs after a successful sign-in.
     */
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;
    private AchievementsClient mAchievementsClient;
    private GoogleSignInClient mGoogleSignInClient;

    private AdView adView;
    private InterstitialAd interstitial;
    public void viewAnswers(View v) {
    }

    public void rateApp(View view)
    {
	MenuFunctions.rateApp(this);
    }

    //Initializing values to use in game.
    public void initialize() {
	// Resets per-run counters, including the streak i and the time left. yMax and zPenalty are
	// zeroed too, so the level table in startChallenge has to run after this call; otherwise y ==
	// yMax would already hold and generateQ would end the run at once.
	s = "";
	d = 0;
	i = 0;
	resultStr = "";
	x = 0;
	y = 0;
	yMax = 0;
	z = 0;
	zPenalty = 0;
	remainingMillis = 0;
	remainingSeconds = 0;
    }

    //Assign saved values to respected variables
    private void setUpDB() {
	// Copies levels done, times played, coins and xp into fields; play changes only these copies
	// until updateDB writes them back. Everything in onCreate that reads db or chl depends on this
	// running first.
	db = new TMDatabase(getApplicationContext());
	chl = db.getCHL(gid, uid);
	challengeLevel = chl.getLevels_done();
	times_played = chl.getTimes_played();
	user = db.getUser(uid);
	coins = user.getCoins();
	xp = user.getXp();

    }
    //Initialize views and variables used in game
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_question);
	/** Setting up Database */
	setUpDB();

	soundManager = new SoundManager(this);

	// The sign-in client is created here only if missing; onResume repeats the same check so it
	// exists before signInSilently runs.
	if (mGoogleSignInClient == null) {
		// Create the client used to sign in to Google services.
		mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
	}

	//Initializing
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	// When MenuFunctions.getSound returns false the wrong-answer clip is loaded, otherwise a
	// silent clip, so checkOption can start w_sound without reading the setting again.
	if (MenuFunctions.getSound(this) == false)
	    w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
	else
	    w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
	lang = MenuFunctions.getLang(this);
	svResult = (ScrollView) findViewById(R.id.cResultS);
	optionstr = new String[4];
	resultHeadText = (TextView) findViewById(R.id.cResultHead);
	resultText = (TextView) findViewById(R.id.cResult);
	topRes = (LinearLayout) findViewById(R.id.llcresult);
	progressBarLayout = (LinearLayout) findViewById(R.id.llpb);
	outerLayout = (LinearLayout) findViewById(R.id.outerLL);

	challengeProgressBar= (ProgressBar) findViewById(R.id.progressBar);
	questionNumberText = (TextView) findViewById(R.id.qNo);
	rightCL1 = (TextView) findViewById(R.id.correct);
	wrongCL1 = (TextView) findViewById(R.id.wrong);
	challengeLayout = (LinearLayout) findViewById(R.id.challengeLayout2);
	options = new Button[4];
	options[0] = (Button) findViewById(R.id.optA);
	options[1] = (Button) findViewById(R.id.optB);
	options[2] = (Button) findViewById(R.id.optC);
	options[3] = (Button) findViewById(R.id.optD);
	quesCL2 = (TextView) findViewById(R.id.question2);
	resCL2 = (TextView) findViewById(R.id.result2);
	random = new Random();
	fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
	fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
	shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
	// The level comes from the launching intent and defaults to 1; it must be set before
	// startChallenge, which picks the level's limits from it.
	level = getIntent().getIntExtra("com.example.trickymaths.Challenge_LEVEL", 1);
	initialize();
	// Starts the first run straight away, so the countdown begins as soon as the screen is
	// created.
	startChallenge(challengeLayout);


	/*Animations*/
	slideInDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);

	/*Ad*/
	Var var = db.getVar(1, uid);
	// A banner is only added on GINGERBREAD or later, with a connected network, and when the Var
	// record with id 1 for this user has the value 1.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() == true && var.getVal() == 1) {
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	    layout = (LinearLayout) findViewById(R.id.adLL);
	    adView.setAdListener(new AdListener() {
		@Override
		public void onAdLeftApplication() {
		}

		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdLoaded() {
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
		}

		@Override
		public void onAdClosed() {
		}
	    });
	    layout.setVisibility(View.VISIBLE);
	    layout.addView(adView);

	    AdRequest adRequest ;
	    // When MenuFunctions.isAdsNPA is true the request carries the AdMob "npa" extra set to
	    // "1", which asks for non-personalized ads; otherwise a plain request is built.
	    if(MenuFunctions.isAdsNPA(this)) {
		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		adRequest =  new AdRequest.Builder()
			.addNetworkExtrasBundle(AdMobAdapter.class, extras)
			.build();
	    }else{
		adRequest = new AdRequest.Builder().build()
		    ;}
	    adView.loadAd(adRequest);
	}
	    //Ad setup ends

	// SET NIGHT MODE IF ENABLED
	checkNightMode();
	MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);


    }

    private void checkNightMode() {
	// Only switches to the night background and white text for the result heading, result body and
	// question when night mode is on; nothing here sets day colours back.
	if(MenuFunctions.getNightMode(this)){
	    findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
	    ((TextView)findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
	    ((TextView)findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
	    ((TextView)findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));

	}
    }

    /*
     * Generates three wrong options whose values differ from the given answer.
     * */
    public void generateOptQ(int answer) {
	// Uses the same case table and the same operation window as generateQ, so the wrong options
	// look like the right one. Each candidate is compared only with the correct value; a match
	// decrements i1 so the same slot is drawn again. With answer 7, a candidate 3 + 4 is thrown
	// away and redrawn, while 5 + 1 (value 6) is stored.
	int i1 = 0, j1 = 0, k1 = 0;
	int ans = 0;
	String s1 = "";
	for (i1 = 0; i1 < 3; i1++) {
	    // The window decides which operations appear: level 2 (offset 2, range 2) only draws cases
	    // 2 and 3, multiplication and division.
	    switch (operationOffset + random.nextInt(operationRange))  {
		case 0:
		    j1 = random.nextInt(10) + 1;
		    k1 = random.nextInt(10);
		    s1 = "" + j1 + " + " + k1;
		    ans = j1 + k1;
		    break;
		case 1:
		    j1 = random.nextInt(10) + 1;
		    k1 = random.nextInt(10);
		    // The larger term is put first so the shown subtraction never has a negative result.
		    if (j1 < k1) {
			s1 = "" + k1 + " - " + j1;
			ans = k1 - j1;
		    } else {
			s1 = "" + j1 + " - " + k1;
			ans = j1 - k1;
		    }
		    break;
		case 2:
		    j1 = random.nextInt(10) + 1;
		    k1 = random.nextInt(5) + 1;
		    s1 = "" + j1 + " \u00D7 " + k1;
		    ans = j1 * k1;
		    break;
		case 3:
		    j1 = random.nextInt(7) + 1;
		    k1 = random.nextInt(5) + 1;
		    // Division is built backwards from a product so it is always exact: j1 = 4, k1 = 3
		    // gives 12 ÷ 3 with value 4. k2, declared here, stays in scope for later cases because
		    // the whole switch body is one block.
		    int k2 = j1 * k1;
		    s1 = "" + k2 + " \u00F7 " + k1;
		    ans = k2 / k1;
		    break;
		case 4:
		    // Larger addition range for the upper levels: both terms run from 15 to 64.
		    j1 = random.nextInt(50) + 1 + 14;
		    k1 = random.nextInt(50) + 1 + 14;
		    s1 = "" + j1 + " + " + k1;
		    ans = j1 + k1;
		    break;
		case 5:
		    j1 = random.nextInt(40) + 1 + 14;
		    k1 = random.nextInt(40) + 1 + 14;
		    if (j1 < k1) {
			s1 = "" + k1 + " - " + j1;
			ans = k1 - j1;
		    } else {
			s1 = "" + j1 + " - " + k1;
			ans = j1 - k1;
		    }
		    break;
		case 6:
		    j1 = random.nextInt(15) + 1 + 4;
		    k1 = random.nextInt(10) + 1 + 4;
		    s1 = "" + j1 + " \u00D7 " + k1;
		    ans = j1 * k1;
		    break;
		case 7:
		    j1 = random.nextInt(15) + 1 + 4;
		    k1 = random.nextInt(10) + 1 + 4;
		    k2 = j1 * k1;
		    s1 = "" + k2 + " \u00F7 " + k1;
		    ans = k2 / k1;
		    break;
		case 8:
		    j1 = random.nextInt(10)+1;
		    s1 = ""+j1+"\u00B2";
		    ans = j1*j1;
		    break;
		case 9:
		    k1 = random.nextInt(30)+1;
		    s1 = "\u221A"+(k1*k1);
		    ans = k1;
		    break;
		case 10:
		    j1 = random.nextInt(30)+1;
		    s1 = ""+j1+"\u00B2";
		    ans = j1*j1;
		    break;
		case 11:
		    k1 = random.nextInt(10)+1;
		    s1 = "\u221A"+(k1*k1);
		    ans = k1;
		    break;
		case 12:
		    j1 = random.nextInt(15)+1;
		    // k3 and l1 are declared in this case and reused by later cases, each of which assigns
		    // them before reading.
		    int k3 = random.nextInt(10)+1;
		    int l1 = random.nextInt(10)+1;
		    s1= ""+j1+" + "+k3+" + "+l1;
		    ans = j1+k3+l1;
		    break;
		case 13:
		    j1 = random.nextInt(15)+1;
		    k3 = random.nextInt(10)+1;
		    l1 = random.nextInt(10)+1;
		    k2 = j1+k3;
		    // If j1 + k3 exceeds l1 either ordering of the sum is shown; otherwise l1 goes first
		    // and both others are subtracted, e.g. j1 = 2, k3 = 3, l1 = 9 gives 9 - 3 - 2 with
		    // value 4, and equal sums give 0.
		    if(k2>l1) {
			if (random.nextBoolean() == true) {
			    s1 = "" + j1 + " + " + k3 + " - " +l1;
			}else s1 = "" + j1 + " - " + l1 +" + "+k3;
			ans = k2 - l1;
		    }else{
			s1 = ""+l1+" - "+k3+" - "+j1;
			ans = l1-k3-j1;
		    }
		    break;
		case 14:
		    j1 = random.nextInt(15)+1;
		    k1 = j1 * j1;
		    k3 = random.nextInt(20)+1;
		    if(random.nextBoolean()==true) {
			s1 = "" + j1 + "\u00B2 +" + k3;
			ans = k1 + k3;
		    }else{
			// For the subtraction form the larger of j1² and k3 goes first, keeping the value
			// non-negative.
			if(k1>k3) {
			    s1 = "" + j1 + "\u00B2 -" + k3;
			    ans = k1 - k3;
			}else{
			    s1 = ""+k3 + " - " + j1 + "\u00B2";
			    ans = k3-k1;
			}
		    }
		    break;
		case 15:
		    j1 = random.nextInt(15)+1;
		    k1 = j1 * j1;
		    k3 = random.nextInt(20)+1;
		    if(random.nextBoolean()==true) {
			s1 = "\u221A" + k1 + " + " + k3;
			ans = j1 + k3;
		    }else{
			// Compares the root j1 with k3, not the radicand k1, because the root is the amount
			// that takes part in the subtraction.
			if(j1>k3) {
			    s1 = "\u221A" + k1 + " - " + k3;
			    ans = j1 - k3;
			}else{
			    s1 = ""+k3 + " - \u221A" + k1;
			    ans = k3 - j1;
			}
		    }
		    break;
		case 16:
		    j1 = random.nextInt(10)+1;
		    k1 = random.nextInt(8)+1;
		    k3 = random.nextInt(5)+1;
		    if(random.nextBoolean()==true)s1 = "" + j1 + " \u00D7 " + k1+ " \u00D7 " + k3 ;
		    else s1 = "" + k3 + " \u00D7 " + k1+ " \u00D7 " + j1 ;
		    ans = j1*k1*k3;
		    break;
		case 17:
		    j1 = random.nextInt(11)+1;
		    k1 = random.nextInt(11)+1;
		    k3 = random.nextInt(11)+1;
		    k2= j1*k1;
		    if(random.nextBoolean()==true) {
			s1 = "" + k2 + " \u00F7 " + k1 + " \u00D7 " + k3;
			ans = (k2/k1)*k3;
		    }else{
			s1 = "" + k3 + " \u00D7 " + k2 + " \u00F7 " + k1;
			// k2 is a multiple of k1, so (k3*k2)/k1 is exact in integer arithmetic: j1 = 3, k1 =
			// 4, k3 = 5 gives k2 = 12 and both forms evaluate to 15.
			ans = (k3*k2)/k1;
		    }
		    break;
		case 18:
		    j1 = random.nextInt(11)+2;
		    k1 = random.nextInt(7)+1;
		    k3 = random.nextInt(5)+1;
		    // The dividend is built as j1*k1*k3 and divided back down, so the expression always
		    // comes to j1: 5, 3, 2 give (30 ÷ 3) ÷ 2 with value 5.
		    ans= j1*k1*k3;
		    s1 = "("+ans+" \u00F7 "+k1+") \u00F7 "+k3;
		    ans/=k1;
		    ans/=k3;
		    break;
		case 19:
		    j1 = random.nextInt(10)+2;
		    k1 = j1*j1;
		    k3 = random.nextInt(7)+1;
		    if(random.nextBoolean()){
			s1 = ""+j1+"\u00B2 \u00D7 "+k3;
			ans = k1*k3;
		    }else{
			s1 = ""+k3+" \u00D7 "+j1+"\u00B2" ;
			ans = k1*k3;
		    }
		    break;
		case 20:
		    j1 = random.nextInt(10)+2;
		    k1 = j1*j1;
		    k3 = random.nextInt(7)+1;
		    if(random.nextBoolean()){
			s1 = "\u221A"+k1+" \u00D7 "+k3;
			ans = j1*k3;
		    }else{
			s1 = ""+k3+" \u00D7 \u221A"+k1;
			ans = j1*k3;
		    }
		    break;
		case 21:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= (j1*k3);
		    // The bracket reduces to j1, so the value is j1 squared.
		    s1 = "("+k2+" \u00F7 "+k3+")\u00B2";
		    ans = j1*j1;
		    break;
		case 22:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    // j1 = 4, k3 = 3 gives √(48 ÷ 3), which is √16 or 4.
		    k2= j1*j1*k3;
		    s1 = "\u221A("+k2+" \u00F7 "+k3+")";
		    ans = j1;
		    break;
		case 23:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= j1*j1;
		    k1= k3*k3;
		    s1= ""+j1+"\u00B2 + "+k3+"\u00B2";
		    ans= k2+k1;
		    break;
		case 24:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= j1*j1;
		    k1= k3*k3;
		    s1= ""+"\u221A"+k2+" + \u221A"+k1;
		    ans= j1+k3;
		    break;
		case 25:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2 = j1*j1;
		    k1 = k3*k3;
		    if(k2>k1) {
			s1 = "" + j1 + "\u00B2 - " + k3 + "\u00B2";
			ans = k2 - k1;
		    }else{
			s1 = "" + k3 + "\u00B2 - " + j1 + "\u00B2";
			ans = k1 - k2;
		    }
		    break;
		case 26:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2 = j1*j1;
		    k1 =  k3*k3;
		    if(j1>k3) {
			s1 = "\u221A" + k2 + " - \u221A" + k1;
			ans = j1 - k3;
		    }else{
			s1 = "\u221A" + k1 + " - \u221A" + k2;
			ans = k3 - j1;
		    }
		    break;
		case 27:
		    j1 = random.nextInt(5)+2;
		    k3 = random.nextInt(7)+1;
		    s1= ""+j1+"\u00B2 \u00D7 "+k3+"\u00B2";
		    k1= j1*j1;
		    k2 = (k3*k3);
		    ans = (k1*k2);
		    break;
		case 28:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= (j1*j1);
		    k1=(k3*k3);
		    s1= "\u221A"+k2+" \u00D7 \u221A"+k1;
		    ans= j1*k3;
		    break;
		case 29:
		    j1 = random.nextInt(5)+1;
		    k3 = random.nextInt(6)+1;
		    k2= k3*j1;
		    // The two roots are k2 = k3*j1 and j1, so the quotient is k3: j1 = 2, k3 = 3 gives √36
		    // ÷ √4 = 3.
		    s1= "\u221A"+(k2*k2)+" \u00F7 \u221A"+(j1*j1);
		    ans = k3;
		    break;
		case 30:
		    j1 = random.nextInt(5)+1;
		    k3 = random.nextInt(6)+1;
		    // (k3*j1)² ÷ j1² reduces to k3²: j1 = 2, k3 = 3 gives 6² ÷ 2² = 9.
		    s1= ""+(k3*j1)+"\u00B2 \u00F7 "+j1+"\u00B2";
		    ans = k3*k3;
		    break;
		case 31:
		    j1 = random.nextInt(10)+1;
		    k3 = j1*j1*j1;
		    if(random.nextBoolean()){
			s1 = ""+j1+"\u00B3";
			ans = (k3);
		    }else{
			s1 = "\u00B3\u221A"+(k3);
			ans = j1;
		    }
		    break;
		case 32:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(30)+10;
		    s1= ""+j1+"\u00B3 + "+k3;
		    k1 =j1*j1*j1;
		    ans= k1+k3;
		    break;
		case 33:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(30)+10;
		    s1= "\u00B3\u221A"+(j1*j1*j1)+" + "+k3;
		    ans= j1+k3;
		    break;
		case 34:
		    j1 = random.nextInt(10)+2;
		    k1= j1*j1*j1;
		    k3 = random.nextInt(20)+5;
		    if(k1>k3){
			s1 = ""+j1+"\u00B3 - "+k3;
			ans = k1 - k3;
		    }else{
			s1 = ""+k3+" - "+j1+"\u00B3";
			ans= k3 - k1;
		    }
		    break;
		case 35:
		    j1 = random.nextInt(10)+2;
		    k1= j1*j1*j1;
		    k3 = random.nextInt(30)+10;
		    // j1 is at most 11 and k3 at least 10, so the cube root goes first only for j1 = 11
		    // and k3 = 10.
		    if(j1>k3){
			s1 = "\u00B3\u221A"+k1+" - "+k3;
			ans = j1 - k3;
		    }else{
			s1 = ""+k3+" -\u00B3\u221A"+k1;
			ans= k3 - j1;
		    }
		    break;
		case 36:
		    j1 = random.nextInt(10)+10;
		    k3 = random.nextInt(10)+5;
		    int k4 = random.nextInt(10)+5;
		    int l2 = random.nextInt(10)+5;
		    // k1 is a multiple of l2, so the division is exact in either order: j1 = 10, k3 = 5,
		    // k4 = 6, l2 = 5 gives k1 = 30 and 10 × 5 × 30 ÷ 5 = 300.
		    k1 = k4*l2;
		    if(random.nextBoolean()){
			s1 = ""+j1+" \u00D7 "+k3+" \u00D7 "+k1+" \u00F7 "+l2;
			ans = j1*k3*k1;
			ans /= l2;
		    }else{
			s1 = ""+j1+" \u00D7 "+k1+" \u00F7 "+l2+" \u00D7 "+k3;
			ans = j1*k1;
			ans/=l2;
			ans*=k3;
		    }
		    break;
		case 37:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(10)+2;
		    k1 = j1*j1*j1;

		    if (random.nextBoolean()==true) {
			s1 = ""+j1+"\u00B3 \u00D7 "+k3;
			ans = k1*k3;
		    }else {
			s1 = ""+k3+" \u00D7 "+j1+"\u00B3";
			ans = k1 * k3;
		    }
		    break;
		case 38:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(16)+5;
		    k2 = j1*j1*j1;
		    if(random.nextBoolean()){
			s1 = k3+" \u00D7\u00B3\u221A"+k2;
			ans = j1*k3;
		    }else{
			s1 = "\u00B3\u221A"+k2+" \u00D7 "+k3;
			ans = j1*k3;
		    }
		    break;
		case 39:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(16)+5;
		    k2 = j1*k3;
		    s1 = "("+k2+" \u00F7 "+k3+")\u00B3";
		    ans = j1*j1*j1;
		    break;

		case 40:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2= j1*j1*j1;
		    k1 = k3*k3;
		    if(random.nextBoolean()==true) {
			s1 = "" + j1 + "\u00B3 + " +k3 + "\u00B2";
			ans = k2 + k1;
		    }else{
			s1 = ""+k3+"\u00B2 + " + j1 + "\u00B3";
			ans = k2+k1;
		    }
		    break;
		case 41:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2= j1*j1*j1;
		    k1 = k3*k3;
		    if(k2>k1){
			s1 = ""+j1+"\u00B3 - "+ k3+"\u00B2";
			ans= k2 - k1;
		    }else{
			s1 = ""+k3+"\u00B2 - "+ j1+"\u00B3";
			ans = k1 - k2;
		    }
		    break;
		case 42:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1;
		    k1 = k3*k3;
		    if(random.nextBoolean()){
			s1 = ""+j1+"\u00B2 + "+"\u221A"+k1;
			ans = k2+k3;
		    }else{
			s1 = "\u221A"+k2+" + "+k3+"\u00B2";
			ans = k1 + j1;
		    }
		    break;
		case 43:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1;
		    k1 = k3*k3;
		    if(k2>k3){
			s1 = ""+j1+"\u00B2 - "+"\u221A"+k1;
			ans = k2 - k3;
		    }else{
			s1 = "\u221A"+k1+" - "+j1+"\u00B2";
			ans = k3 - k2;
		    }
		    break;
		case 44:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1*j1;
		    // k3 up to 30 makes k1 as large as 27000, well inside int range.
		    k1 = k3*k3*k3;
		    if(random.nextBoolean()){
			s1 = ""+j1+"\u00B3 + \u00B3\u221A"+k1;
			ans = k2+k3;
		    }else{
			s1 = "\u00B3\u221A"+k1+" + "+j1+"\u00B3";
			ans = k3 + k2;
		    }
		    break;
		case 45:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1*j1;
		    k1 = k3*k3;
		    if(random.nextBoolean()){
			s1 = ""+j1+"\u00B3 + "+k3+"\u00B2";
			ans = k1+k2;
		    }else{
			s1 = ""+k3+"\u00B2 + "+j1+"\u00B3";
			ans = k2+k1;
		    }
		    break;
		case 46:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1*j1;
		    k1 = k3*k3;
		    if(random.nextBoolean()){
			s1 = ""+j1+"\u00B3 + "+"\u221A"+k1;
			ans = k3+k2;
		    }else{
			s1 = "\u221A"+k1+" + "+j1+"\u00B3";
			ans = k3+k2;
		    }
		    break;
		case 47:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1*j1;
		    k1 = k3*k3;
		    if(k2>k3){
			s1 = ""+j1+"\u00B3 - "+"\u221A"+k1;
			ans = k2 - k3;
		    }else{
			s1 = "\u221A"+k1+" - "+j1+"\u00B3";
			ans = k3 - k2;
		    }
		    break;
		case 48:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1*j1;
		    k1 = k3*k3;
		    if(random.nextBoolean()){
			s1 = "\u00B3\u221A"+k2+" + "+k3+"\u00B2";
			ans = j1+k1;
		    }else{
			s1 = ""+k3+"\u00B2 + \u00B3\u221A"+k2;
			ans = k1+j1;
		    }
		    break;
		case 49:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1*j1;
		    k1 = k3*k3;
		    if(j1>k1){
			s1 = "\u00B3\u221A"+k2+" - "+k3+"\u00B2";
			ans = j1-k1;
		    }else{
			s1 = ""+k3+"\u00B2 - \u00B3\u221A"+k2;
			ans = k1 - j1;
		    }
		    break;
		case 50:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1*j1;
		    k1 = k3*k3;
		    if(random.nextBoolean()){
			s1 = "\u00B3\u221A"+k2+" + "+"\u221A"+k1;
			ans = j1+k3;
		    }else{
			s1 = "\u221A"+k1+" + "+"\u00B3\u221A"+k2;
			ans = k3 + j1;
		    }
		    break;
		case 51:
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j1*j1*j1;
		    k1 = k3*k3;
		    if(j1>k3){
			s1 = "\u00B3\u221A"+k2+" - "+"\u221A"+k1;
			ans = j1-k3;
		    }else{
			s1 = "\u221A"+k1+" - "+"\u00B3\u221A"+k2;
			ans = k3-j1;
		    }
		    break;
		default:
		    // Reached for any case number above 51, which only the level 10 window (cases 12 to
		    // 52) produces.
		    j1 = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    l1 = random.nextInt(28)+20;
		    k2 = j1*j1*j1;
		    k1 = k3*k3;
		    if(j1>k3) {
			s1 = "\u00B3\u221A" + k2 + " - " + "\u221A" + k1 + " + " + l1;
			ans = j1-k3+l1;
		    }else{
			s1 = l1+" + " + "\u221A" + k1 + " - " + "\u00B3\u221A" + k2 ;
			ans = l1+k3-j1;
		    }

		    break;
	    }
	    if (answer == ans) {//if generated answer matches result - re-calculate
		i1--;
	    } else {
		// Only accepted candidates are stored; slot 3 is left for the correct expression that
		// generateQ wrote before this call.
		optionstr[i1] = s1;
	    }

	}
	// Placement runs only after all three wrong slots are filled.
	optionsAssinger();
    }

    // Places the correct expression (optionstr[3]) and the three wrong ones on the buttons in random order.
    private void optionsAssinger(){
	// The outer pick chooses which of the four strings goes on button A, the nested pick chooses
	// button B from the three left, and a coin flip orders the last two, so each of the 24
	// orderings has chance 1/24. Every branch sets ansFlag to the index of the button that
	// receives optionstr[3].
	switch (random.nextInt(4)) {
	    case 0:
		options[0].setText(optionstr[0]);
		switch(random.nextInt(3)){
		    case 0: options[1].setText(optionstr[1]);
			if(random.nextBoolean()==true){
			    options[2].setText(optionstr[2]);
			    options[3].setText(optionstr[3]);
			    ansFlag = 3;
			}else{
			    options[2].setText(optionstr[3]);
			    ansFlag = 2;
			    options[3].setText(optionstr[2]);
			}
			break;
		    case 1: options[1].setText(optionstr[2]);
			if(random.nextBoolean()){
			    options[2].setText(optionstr[1]);
			    options[3].setText(optionstr[3]);
			    ansFlag = 3;
			}else{
			    options[2].setText(optionstr[3]);
			    ansFlag = 2;
			    options[3].setText(optionstr[1]);
			}
			break;
		    case 2: options[1].setText(optionstr[3]);
			ansFlag = 1;
			if(random.nextBoolean()){
			    options[2].setText(optionstr[2]);
			    options[3].setText(optionstr[1]);
			}else {
			    options[2].setText(optionstr[1]);
			    options[3].setText(optionstr[2]);
			}
			break;
		}

		break;
	    case 1:
		options[0].setText(optionstr[1]);
		switch(random.nextInt(3)){
		    case 0: options[1].setText(optionstr[0]);
			if(random.nextBoolean()==true){
			    options[2].setText(optionstr[2]);
			    options[3].setText(optionstr[3]);
			    ansFlag = 3;
			}else{
			    options[2].setText(optionstr[3]);
			    ansFlag = 2;
			    options[3].setText(optionstr[2]);
			}
			break;
		    case 1: options[1].setText(optionstr[2]);
			if(random.nextBoolean()){
			    options[2].setText(optionstr[0]);
			    options[3].setText(optionstr[3]);
			    ansFlag = 3;
			}else{
			    options[2].setText(optionstr[3]);
			    ansFlag = 2;
			    options[3].setText(optionstr[0]);
			}
			break;
		    case 2: options[1].setText(optionstr[3]);
			ansFlag = 1;
			if(random.nextBoolean()){
			    options[2].setText(optionstr[2]);
			    options[3].setText(optionstr[0]);
			}else {
			    options[2].setText(optionstr[0]);
			    options[3].setText(optionstr[2]);
			}
			break;
		}
		break;
	    case 2:
		options[0].setText(optionstr[2]);
		switch(random.nextInt(3)){
		    case 0: options[1].setText(optionstr[0]);
			if(random.nextBoolean()==true){
			    options[2].setText(optionstr[1]);
			    options[3].setText(optionstr[3]);
			    ansFlag = 3;
			}else{
			    options[2].setText(optionstr[3]);
			    ansFlag = 2;
			    options[3].setText(optionstr[1]);
			}
			break;
		    case 1: options[1].setText(optionstr[1]);
			if(random.nextBoolean()){
			    options[2].setText(optionstr[0]);
			    options[3].setText(optionstr[3]);
			    ansFlag = 3;
			}else{
			    options[2].setText(optionstr[3]);
			    ansFlag = 2;
			    options[3].setText(optionstr[0]);
			}
			break;
		    case 2: options[1].setText(optionstr[3]);
			ansFlag = 1;
			if(random.nextBoolean()){
			    options[2].setText(optionstr[0]);
			    options[3].setText(optionstr[1]);
			}else {
			    options[2].setText(optionstr[1]);
			    options[3].setText(optionstr[0]);
			}
			break;
		}

		break;
	    case 3:
		options[0].setText(optionstr[3]);
		// optionstr[3] lands on button A in this branch, so ansFlag is 0 for all three sub-cases
		// below.
		ansFlag = 0;
		switch(random.nextInt(3)){
		    case 0: options[1].setText(optionstr[0]);
			if(random.nextBoolean()==true){
			    options[2].setText(optionstr[1]);
			    options[3].setText(optionstr[2]);
			}else{
			    options[2].setText(optionstr[2]);
			    options[3].setText(optionstr[1]);
			}
			break;
		    case 1: options[1].setText(optionstr[1]);
			if(random.nextBoolean()){
			    options[2].setText(optionstr[0]);
			    options[3].setText(optionstr[2]);
			}else{
			    options[2].setText(optionstr[2]);
			    options[3].setText(optionstr[0]);
			}
			break;
		    case 2: options[1].setText(optionstr[2]);
			if(random.nextBoolean()){
			    options[2].setText(optionstr[0]);
			    options[3].setText(optionstr[1]);
			}else {
			    options[2].setText(optionstr[1]);
			    options[3].setText(optionstr[0]);
			}
			break;
		}
		break;
	}
    }
    public void generateQ() {
	// The local i shadows the streak field i, so choosing a case here leaves the streak untouched.
	int i = 0, j = 0, k = 0;
	/*
	 * Random number bounds are hard coded according to the current level.
	 */

	i = operationOffset + random.nextInt(operationRange);
	// Once y reaches yMax no new question is built; checkOption is called instead and shows the
	// win screen unless the time has already reached zero.
	if (y == yMax)
	    this.checkOption(questionNumberText);
	else {
	    // Cases mirror generateOptQ one for one, so a case number yields the same kind of
	    // expression for the right answer as for the wrong ones.
	    switch (i)  {
		case 0:
		    j = random.nextInt(10) + 1;
		    k = random.nextInt(10);
		    s = "" + j + " + " + k;
		    d = j + k;
		    break;
		case 1:
		    j = random.nextInt(10) + 1;
		    k = random.nextInt(10);
		    if (j < k) {
			s = "" + k + " - " + j;
			d = k - j;
		    } else {
			s = "" + j + " - " + k;
			d = j - k;
		    }
		    break;
		case 2:
		    j = random.nextInt(10) + 1;
		    k = random.nextInt(5) + 1;
		    s = "" + j + " \u00D7 " + k;
		    d = j * k;
		    break;

    		case 3:
		    j = random.nextInt(7) + 1;
		    k = random.nextInt(5) + 1;
		    int k2 = j * k;
		    s = "" + k2 + " \u00F7 " + k;
		    d = k2 / k;
		    break;

		case 4:
		    j = random.nextInt(50) + 1 + 14;
		    k = random.nextInt(50) + 1 + 14;
		    s = "" + j + " + " + k;
		    d = j + k;
		    break;
		case 5:
		    j = random.nextInt(40) + 1 + 14;
		    k = random.nextInt(40) + 1 + 14;
		    if (j < k) {
			s = "" + k + " - " + j;
			d = k - j;
		    } else {
			s = "" + j + " - " + k;
			d = j - k;
		    }
		    break;
		case 6:
		    j = random.nextInt(15) + 1 + 4;
		    k = random.nextInt(10) + 1 + 4;
		    s = "" + j + " \u00D7 " + k;
		    d = j * k;
		    break;
		case 7:
		    j = random.nextInt(15) + 1 + 4;
		    k = random.nextInt(10) + 1 + 4;
		    k2 = j * k;
		    s = "" + k2 + " \u00F7 " + k;
		    d = k2 / k;
		    break;
		//SQUARES
		case 8:
		    j = random.nextInt(10)+1;
		    s = ""+j+"\u00B2";
		    d = j*j;
		    break;
		case 9:
		    k = random.nextInt(30)+1;
		    s = "\u221A"+(k*k);
		    d = k;
		    break;
		case 10:
		    j = random.nextInt(30)+1;
		    s = ""+j+"\u00B2";
		    d = j*j;
		    break;
		case 11:
		    k = random.nextInt(10)+1;
		    s = "\u221A"+(k*k);
		    d = k;
		    break;

		case 12:
		    j = random.nextInt(15)+1;
		    int k3 = random.nextInt(10)+1;
		    int l = random.nextInt(10)+1;
		    s= ""+j+" + "+k3+" + "+l;
		    d = j+k3+l;
		    break;
		case 13:
		    j = random.nextInt(15)+1;
		    k3 = random.nextInt(10)+1;
		    l = random.nextInt(10)+1;
		    k2 = j+k3;
		    if(k2>l) {
			if (random.nextBoolean() == true) {
			    s = "" + j + " + " + k3 + " - " +l;
			}else s = "" + j + " - " + l +" + "+k3;
			d = k2 - l;
		    }else{
			s = ""+l+" - "+k3+" - "+j;
			d = l-k3-j;
		    }
		    break;
		case 14:
		    j = random.nextInt(15)+1;
		    k = j * j;
		    k3 = random.nextInt(20)+1;
		    if(random.nextBoolean()==true) {
			s = "" + j + "\u00B2 +" + k3;
			d = k + k3;
		    }else{
			if(k>k3) {
			    s = "" + j + "\u00B2 -" + k3;
			    d = k - k3;
			}else{
			    s = ""+k3 + " - " + j + "\u00B2";
			    d = k3-k;
			}
		    }
		    break;
		case 15:
		    j = random.nextInt(15)+1;
		    k = j * j;
		    k3 = random.nextInt(20)+1;
		    if(random.nextBoolean()==true) {
			s = "\u221A" + k + " + " + k3;
			d = j + k3;
		    }else{
			if(j>k3) {
			    s = "\u221A" + k + " - " + k3;
			    d = j - k3;
			}else{
			    s = ""+k3 + " - \u221A" + k;
			    d = k3 - j;
			}
		    }
		    break;
		case 16:
		    j = random.nextInt(10)+1;
		    k = random.nextInt(8)+1;
		    k3 = random.nextInt(5)+1;
		    if(random.nextBoolean()==true)s = "" + j + " \u00D7 " + k+ " \u00D7 " + k3 ;
		    else s = "" + k3 + " \u00D7 " + k+ " \u00D7 " + j ;
		    d = j*k*k3;
		    break;
		case 17:
		    j = random.nextInt(11)+1;
		    k = random.nextInt(11)+1;
		    k3 = random.nextInt(11)+1;
		    k2= j*k;
		    if(random.nextBoolean()==true) {
			s = "" + k2 + " \u00F7 " + k + " \u00D7 " + k3;
			d = (k2/k)*k3;
		    }else{
			s = "" + k3 + " \u00D7 " + k2 + " \u00F7 " + k;
			d = (k3*k2)/k;
		    }
		    break;
		case 18:
		    j = random.nextInt(11)+2;
		    k = random.nextInt(7)+1;
		    k3 = random.nextInt(5)+1;
		    d= j*k*k3;
		    // d briefly holds the dividend so it can be put in the text, then is divided back down
		    // to j.
		    s = "("+d+" \u00F7 "+k+") \u00F7 "+k3;
		    d/=k;
		    d/=k3;
		    break;
		case 19:
		    j = random.nextInt(10)+2;
		    k = j*j;
		    k3 = random.nextInt(7)+1;
		    if(random.nextBoolean()){
			s = ""+j+"\u00B2 \u00D7 "+k3;
			d = k*k3;
		    }else{
			s = ""+k3+" \u00D7 "+j+"\u00B2" ;
			d = k*k3;
		    }
		    break;
		case 20:
		    j = random.nextInt(10)+2;
		    k = j*j;
		    k3 = random.nextInt(7)+1;
		    if(random.nextBoolean()){
			s = "\u221A"+k+" \u00D7 "+k3;
			d = j*k3;
		    }else{
			s = ""+k3+" \u00D7 \u221A"+k;
			d = j*k3;
		    }
		    break;
		case 21:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= (j*k3);
		    s = "("+k2+" \u00F7 "+k3+")\u00B2";
		    d = j*j;
		    break;
		case 22:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= j*j*k3;
		    s = "\u221A("+k2+" \u00F7 "+k3+")";
		    d = j;
		    break;
		case 23:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= j*j;
		    k= k3*k3;
		    s= ""+j+"\u00B2 + "+k3+"\u00B2";
		    d= k2+k;
		    break;
		case 24:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= j*j;
		    k= k3*k3;
		    s= ""+"\u221A"+k2+" + \u221A"+k;
		    d= j+k3;
		    break;
		case 25:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2 = j*j;
		    k = k3*k3;
		    if(k2>k) {
			s = "" + j + "\u00B2 - " + k3 + "\u00B2";
			d = k2 - k;
		    }else{
			s = "" + k3 + "\u00B2 - " + j + "\u00B2";
			d = k - k2;
		    }
		    break;
		case 26:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2 = j*j;
		    k =  k3*k3;
		    if(j>k3) {
			s = "\u221A" + k2 + " - \u221A" + k;
			d = j - k3;
		    }else{
			s = "\u221A" + k + " - \u221A" + k2;
			d = k3 - j;
		    }
		    break;
		case 27:
		    j = random.nextInt(5)+2;
		    k3 = random.nextInt(7)+1;
		    s= ""+j+"\u00B2 \u00D7 "+k3+"\u00B2";
		    k= j*j;
		    k2 = (k3*k3);
		    d = (k*k2);
		    break;
		case 28:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(7)+1;
		    k2= (j*j);
		    k=(k3*k3);
		    s= "\u221A"+k2+" \u00D7 \u221A"+k;
		    d= j*k3;
		    break;
		case 29:
		    j = random.nextInt(5)+1;
		    k3 = random.nextInt(6)+1;
		    k2= k3*j;
		    s= "\u221A"+(k2*k2)+" \u00F7 \u221A"+(j*j);
		    d = k3;
		    break;
		case 30:
		    j = random.nextInt(5)+1;
		    k3 = random.nextInt(6)+1;
		    s= ""+(k3*j)+"\u00B2 \u00F7 "+j+"\u00B2";
		    d = k3*k3;
		    break;
		//CUBES
		case 31:
		    j = random.nextInt(10)+1;
		    k3 = j*j*j;
		    if(random.nextBoolean()){
			s = ""+j+"\u00B3";
			d = (k3);
		    }else{
			s = "\u00B3\u221A"+(k3);
			d = j;
		    }
		    break;
		case 32:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(30)+10;
		    s= ""+j+"\u00B3 + "+k3;
		    k =j*j*j;
		    d= k+k3;
		    break;
		case 33:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(30)+10;
		    s= "\u00B3\u221A"+(j*j*j)+" + "+k3;
		    d= j+k3;
		    break;
		case 34:
		    j = random.nextInt(10)+2;
		    k= j*j*j;
		    k3 = random.nextInt(20)+5;
		    if(k>k3){
			s = ""+j+"\u00B3 - "+k3;
			d = k - k3;
		    }else{
			s = ""+k3+" - "+j+"\u00B3";
			d= k3 - k;
		    }
		    break;
		case 35:
		    j = random.nextInt(10)+2;
		    k= j*j*j;
		    k3 = random.nextInt(30)+10;
		    if(j>k3){
			s = "\u00B3\u221A"+k+" - "+k3;
			d = j - k3;
		    }else{
			s = ""+k3+" -\u00B3\u221A"+k;
			d= k3 - j;
		    }
		    break;
		case 36:
		    j = random.nextInt(10)+10;
		    k3 = random.nextInt(10)+5;
		    int k4 = random.nextInt(10)+5;
		    int l2 = random.nextInt(10)+5;
		    k = k4*l2;
		    if(random.nextBoolean()){
			s = ""+j+" \u00D7 "+k3+" \u00D7 "+k+" \u00F7 "+l2;
			d = j*k3*k;
			d /= l2;
		    }else{
			s = ""+j+" \u00D7 "+k+" \u00F7 "+l2+" \u00D7 "+k3;
			d = j*k;
			d/=l2;
			d*=k3;
		    }
		    break;
		case 37:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(10)+2;
		    k = j*j*j;

		    if (random.nextBoolean()==true) {
			s = ""+j+"\u00B3 \u00D7 "+k3;
			d = k*k3;
		    }else {
			s = ""+k3+" \u00D7 "+j+"\u00B3";
			d = k * k3;
		    }
		    break;
		case 38:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(16)+5;
		    k2 = j*j*j;
		    if(random.nextBoolean()){
			s = k3+" \u00D7\u00B3\u221A"+k2;
			d = j*k3;
		    }else{
			s = "\u00B3\u221A"+k2+" \u00D7 "+k3;
			d = j*k3;
		    }
		    break;
		case 39:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(16)+5;
		    k2 = j*k3;
		    s = "("+k2+" \u00F7 "+k3+")\u00B3";
		    d = j*j*j;
		    break;
		case 40:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2= j*j*j;
		    k = k3*k3;
		    if(random.nextBoolean()==true) {
			s = "" + j + "\u00B3 + " +k3 + "\u00B2";
		    	d = k2 + k;
			}else{
			s = ""+k3+"\u00B2 + " + j + "\u00B3";
			d = k2+k;
			}
		    break;
		case 41:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2= j*j*j;
		    k = k3*k3;
		    if(k2>k){
			s = ""+j+"\u00B3 - "+ k3+"\u00B2";
			d= k2 - k;
		    }else{
			s = ""+k3+"\u00B2 - "+ j+"\u00B3";
			d = k - k2;
		    }
		    break;
		case 42:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j;
		    k = k3*k3;
		    if(random.nextBoolean()){
			s = ""+j+"\u00B2 + "+"\u221A"+k;
			d = k2+k3;
		    }else{
			s = "\u221A"+k2+" + "+k3+"\u00B2";
			d = k + j;
		    }
		    break;
		case 43:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j;
		    k = k3*k3;
		    if(k2>k3){
			s = ""+j+"\u00B2 - "+"\u221A"+k;
			d = k2 - k3;
		    }else{
			s = "\u221A"+k+" - "+j+"\u00B2";
			d = k3 - k2;
		    }
		    break;
		case 44:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j*j;
		    k = k3*k3*k3;
		    if(random.nextBoolean()){
			s = ""+j+"\u00B3 + \u00B3\u221A"+k;
			d = k2+k3;
		    }else{
			s = "\u00B3\u221A"+k+" + "+j+"\u00B3";
			d = k3 + k2;
		    }
		    break;
		case 45:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j*j;
		    k = k3*k3;
		    if(random.nextBoolean()){
			s = ""+j+"\u00B3 + "+k3+"\u00B2";
			d = k+k2;
		    }else{
			s = ""+k3+"\u00B2 + "+j+"\u00B3";
			d = k2+k;
		    }
		    break;
		case 46:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j*j;
		    k = k3*k3;
		    if(random.nextBoolean()){
			s = ""+j+"\u00B3 + "+"\u221A"+k;
			d = k2+k3;
		    }else{
			s = "\u221A"+k+" + "+j+"\u00B3";
			d = k3+k2;
		    }
		    break;
		case 47:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j*j;
		    k = k3*k3;
		    if(k2>k3){
			s = ""+j+"\u00B3 - "+"\u221A"+k;
			d = k2 - k3;
		    }else{
			s = "\u221A"+k+" - "+j+"\u00B3";
			d = k3 - k2;
		    }
		    break;
		case 48:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j*j;
		    k = k3*k3;
		    if(random.nextBoolean()){
			s = "\u00B3\u221A"+k2+" + "+k3+"\u00B2";
			d = j+k;
		    }else{
			s = ""+k3+"\u00B2 + \u00B3\u221A"+k2;
			d = k+j;
		    }
		    break;
		case 49:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j*j;
		    k = k3*k3;
		    if(j>k){
			s = "\u00B3\u221A"+k2+" - "+k3+"\u00B2";
			d = j-k;
		    }else{
			s = ""+k3+"\u00B2 - \u00B3\u221A"+k2;
			d = k - j;
		    }
		    break;
		case 50:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j*j;
		    k = k3*k3;
		    if(random.nextBoolean()){
			s = "\u00B3\u221A"+k2+" + "+"\u221A"+k;
			d = j+k3;
		    }else{
			s = "\u221A"+k+" + "+"\u00B3\u221A"+k2;
			d = k3 + j;
		    }
		    break;
		case 51:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    k2 = j*j*j;
		    k = k3*k3;
		    if(j>k3){
			s = "\u00B3\u221A"+k2+" - "+"\u221A"+k;
			d = j-k3;
		    }else{
			s = "\u221A"+k+" - "+"\u00B3\u221A"+k2;
			d = k3-j;
		    }
		    break;
		default:
		    j = random.nextInt(10)+2;
		    k3 = random.nextInt(28)+3;
		    l = random.nextInt(28)+20;
		    k2 = j*j*j;
		    k = k3*k3;
		    if(j>k3) {
			s = "\u00B3\u221A" + k2 + " - " + "\u221A" + k + " + " + l;
		    d = j-k3+l;
		    }else{
			s = l+" + " + "\u221A" + k + " - " + "\u00B3\u221A" + k2 ;
			d = l+k3-j;
		    }

		    break;

	    }

	    // The correct expression has to be in slot 3 before generateOptQ runs, because
	    // optionsAssinger reads all four slots when placing them.
	    optionstr[3] = s;
	    generateOptQ(d);
	    quesCL2.startAnimation(fadeInAnimation);
	    // The question area shows the value d; the player answers by choosing the button whose
	    // expression equals it.
	    quesCL2.setText("" + d);
	    // x also counts the question still unanswered when time runs out.
	    x++;
	    questionNumberText.setText(getString(R.string.q_no) + ": " + x);
	}
    }

    /**
     * @param v View for starting challenge
     */



    public void startChallenge(View v) {

	// Each run bumps the stored game counter that loadInterstial and displayInterstitial compare
	// with 3.
	MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);

	// Counted at the start of a run but saved only when a run ends through updateDB.
	times_played ++;


	// Hides every game view first, then shows the ones a run needs, which also removes the result
	// screen left by a previous run.
	makeLayoutInvisible();
	// Must come before the level table, since initialize zeroes yMax and zPenalty.
	initialize();
	topRes.setVisibility(View.VISIBLE);
	challengeLayout.setVisibility(View.VISIBLE);
	outerLayout.setVisibility(View.VISIBLE);
	progressBarLayout.setVisibility(View.VISIBLE);
	questionNumberText.setText(getString(R.string.q_no) + ": 0");
	rightCL1.setText(" 0");
	wrongCL1.setText(" 0");

	// Level table: win by getting yMax right within time seconds for reward plus the time bonus;
	// zPenalty seconds are lost per wrong answer; questions come from cases operationOffset to
	// operationOffset + operationRange - 1, so level 9 draws cases 10 to 31 and level 10 cases 12
	// to 52. Any other level uses the default row.
	switch (level) {
	    case 1: zPenalty= 0; yMax = 20; reward = 75; rating = 2; timeBonusFactor = 0.5f; time = 60; operationOffset=0; operationRange=2; break;
	    case 2: zPenalty= 0; yMax = 20; reward = 100; rating = 4; timeBonusFactor = 0.5f; time = 60; operationOffset=2; operationRange=2; break;
	    case 3: zPenalty= 0; yMax = 25; reward = 120; rating = 6; timeBonusFactor = 0.75f; time = 75; operationOffset=0; operationRange=4; break;
	    case 4: zPenalty= 0; yMax = 20; reward = 140; rating = 8; timeBonusFactor = 1f; time = 75; operationOffset=4; operationRange=2; break;
	    case 5: zPenalty= 0; yMax = 20; reward = 160; rating = 10; timeBonusFactor = 1.5f; time = 60; operationOffset=4; operationRange=4; break;
	    case 6: zPenalty= 2; yMax = 30; reward = 200; rating = 12; timeBonusFactor = 2f; time = 100; operationOffset=4; operationRange=8; break;
	    case 7: zPenalty= 2; yMax = 30; reward = 230; rating = 14; timeBonusFactor = 3f; time = 100; operationOffset=4; operationRange=10; break;
	    case 8: zPenalty= 2; yMax = 30; reward = 260; rating = 18; timeBonusFactor = 4f; time = 100; operationOffset=10; operationRange=10; break;
	    case 9: zPenalty= 3; yMax = 30; reward = 300; rating = 20; timeBonusFactor = 5f; time = 100; operationOffset=10; operationRange= 22; break;
	    case 10: zPenalty=3; yMax = 40; reward = 500; rating = 25; timeBonusFactor = 6f; time = 120; operationOffset=12; operationRange= 41;break;
	    default : zPenalty= 0; yMax = 20; reward = 50; rating= 1; timeBonusFactor = 0.25f; time = 60; operationOffset=0; operationRange=2; break;
    }

	// The progress bar is scaled in milliseconds and starts full: level 1 gives a max of 60000.
	remainingMillis = time * 1000;
	remainingSeconds = remainingMillis / 1000;
	challengeProgressBar.setMax(remainingMillis);
	challengeProgressBar.setProgress(remainingMillis);
	// Ticks every 10 ms to keep remainingMillis, remainingSeconds and the bar current; on finish
	// it zeroes them and calls checkOption, which then takes the time-out branch.
	myCountDownTimer = new CountDownTimer(remainingMillis, 10) {

	    public void onTick(long millisUntilFinished) {
		remainingMillis = (int)millisUntilFinished;
		remainingSeconds = remainingMillis / 1000;
		challengeProgressBar.setProgress(remainingMillis);
	    }

	    public void onFinish() {
		remainingMillis = 0;
		remainingSeconds = 0;
		challengeProgressBar.setProgress(0);
		checkOption( challengeLayout);
	    }
	}.start();
	i = 0;

	//Generating a question on startChallenge.
	generateQ();
    }


    /**
     * Cancels the countdown before clearing view fields, since a tick writes to
     * challengeProgressBar; both callers shown call finish right after this.
     */
    private void release() {
	//Finishing the Countdown reference
	if (myCountDownTimer != null) {
	    myCountDownTimer.cancel();
	    // Nulling the timer also makes the null check in onDestroy skip a second cancel.
	    myCountDownTimer = null;
	}

	//Nulling Off the animations
	fadeInAnimation = null;
	fadeOutAnimation = null;

	shakeAnimation = null;
	//Nulling off other variables
	user = null;


	//Removing Views from references
	svResult = null;
	progressBarLayout = null;
	topRes = null;
	outerLayout = null;
	challengeLayout = null;
	options = null;
	resultHeadText = null;
	resultText = null;
	questionNumberText = null;
	rightCL1 = null;
	wrongCL1 = null;
	quesCL2 = null;
	resCL2 = null;
	challengeProgressBar = null;
	w_sound = null;
    }


    /**
     * @param b
     *            Button pressed by user as an answer
     */

    public void checkOption(View b) {
	// Three outcomes in this order: time-out when remainingMillis is 0 (from a timer's onFinish),
	// win when y == yMax (from generateQ after the last right answer), otherwise the tapped button
	// b is scored. Checking time first means a run whose time hits zero is always a loss.
	if(remainingMillis == 0)
	{
	    svResult.setVisibility(View.VISIBLE);
	    findViewById(R.id.outerLL).setVisibility(View.GONE);
	    myCountDownTimer.cancel();
	    // Missed By is how many right answers were still needed: yMax 20 and y 14 gives 6.
	    resultStr = getString(R.string.Questions) + ": " + x + "\n" + getString(R.string.Right) + ": " + y + "\n" + getString(R.string.Wrong)
		    + ": " + z + "\n\n"+getString(R.string.Missed_By) + ": " + (yMax - y);
	    resultHeadText.setText(getString(R.string.Challenge_Failed));
	    resultText.setText(resultStr);
	    // No coins on a time-out; decreaseRating takes 2 xp, and updateDB still saves times played
	    // and adds the right answers to the daily totals.
	    totalReward = 0;
	    decreaseRating();
	    updateDB();
	    quesCL2.startAnimation(fadeOutAnimation);
	    ((ImageButton)findViewById(R.id.nextChallenge)).setVisibility(View.GONE);
	    ((ImageButton)findViewById(R.id.startAgain)).setVisibility(View.VISIBLE);
	}
	else
	if (y == yMax) {
	    quesCL2.startAnimation(fadeOutAnimation);
	    svResult.setVisibility(View.VISIBLE);
	    findViewById(R.id.outerLL).setVisibility(View.GONE);
	    myCountDownTimer.cancel();
	    String timBox = getString(R.string.Time_Bonus);
	    // The bonus is whole seconds left times the level factor, cut to int: level 5 with 23 s
	    // left gives 34 points (23 × 1.5 = 34.5), so the total is 160 + 34 = 194.
	    int timeBonus = (int)(remainingSeconds*timeBonusFactor);
	    totalReward = reward + timeBonus;
	    resultStr = getString(R.string.Questions) + ": " + x + "\n" + getString(R.string.Right) + ": " + y + "\n" + getString(R.string.Wrong)
		    + ": " + z + "\n" + getString(R.string.Time_Saved) + ": " + remainingSeconds + " "+getString(R.string.seconds)+"\n"
		    + "\n"  + getString(R.string.Reward) + ": " + reward + " "+getString(R.string.points)+"\n"
		    + timBox +": " + timeBonus + " "+getString(R.string.points)+"\n"
		    + getString(R.string.Total_Score) + ": " + totalReward + " "+getString(R.string.points)+"";

	    resultHeadText.setText(getString(R.string.well_done));
	    resultText.setText(resultStr);
	    ImageButton nextC = (ImageButton)findViewById(R.id.nextChallenge);
	    nextC.setVisibility(View.VISIBLE);
	    // Level 10 hides the next-challenge button and shows the all-levels heading instead.
	    if(level == 10) {
		resultHeadText.setText(getString(R.string.all_lvl_complete));
		nextC.setVisibility(View.GONE);
	    } else {
		resultHeadText.setText(getString(R.string.well_done));
	    }

	    ((ImageButton)findViewById(R.id.startAgain)).setVisibility(View.GONE);
	    // increaseRating must run before updateDB so the new xp and level progress are the values
	    // saved.
	    increaseRating();
	    updateDB();
	} else {

	    int ans = 0;
	    // ans stays 0 only when the tapped button's index equals ansFlag; otherwise it records
	    // which button was wrong, and any other view gives 5.
	    switch (b.getId()) {

		case R.id.optA:
		    if (ansFlag == 0) y++;
		    else ans = 1;
		    break;
		case R.id.optB:
		    if (ansFlag == 1) y++;
		    else ans = 2;
		    break;
		case R.id.optC:
		    if (ansFlag == 2) y++;
		    else ans = 3;
		    break;
		case R.id.optD:
		    if (ansFlag == 3) y++;
		    else ans = 4;
		    break;
		default:
		    ans = 5;
		    break;

	    }
	    if (ans == 0) {
		// Praise message depends on the streak of right answers.
		String s;
		// Praise tiers follow the streak: below 3, below a third of yMax, below two thirds, below
		// yMax - 1, then the top tier; with yMax 30 the cut points are 3, 10, 20 and 29.
		i++;
		if (i < 3) s = EnterValue.getString(0, 2);
		else if (i < (yMax/3)) s = EnterValue.getString(2, 8);
		     else if	 (i < ((2*yMax)/3)) s = EnterValue.getString(8, 8);
		     else if	 (i < (yMax-1)) s = EnterValue.getString(8, 8);
		     else s = EnterValue.getString(25, 1);
		// Only the English setting uses the tiered strings from EnterValue; every other language
		// gets the single right string.
		if(lang.equals("English") == false) s = getString(R.string.right);

		resCL2.setVisibility(View.VISIBLE);
		resCL2.setTextColor(getResources().getColor(R.color.scolor27));
		resCL2.setText(s);

		rightCL1.setText(" " + y);
		soundManager.playCorrect();
		// The next question follows at once and the countdown keeps running.
		generateQ();

	    } else {
		// Wrong answer: the tapped button turns red and the correct one green.
		switch (b.getId()) {
		    case R.id.optA:
			options[0].setTextColor(getResources().getColor(R.color.red));
			break;
		    case R.id.optB:
			options[1].setTextColor(getResources().getColor(R.color.red));
			break;
		    case R.id.optC:
			options[2].setTextColor(getResources().getColor(R.color.red));
			break;
		    case R.id.optD:
			options[3].setTextColor(getResources().getColor(R.color.red));
			break;
		}

		switch (ansFlag) {
		    case 0: options[0].setTextColor(getResources().getColor(R.color.green));break;
		    case 1: options[1].setTextColor(getResources().getColor(R.color.green));break;
		    case 2: options[2].setTextColor(getResources().getColor(R.color.green));break;
		    case 3: options[3].setTextColor(getResources().getColor(R.color.green));break;
		}

		// Buttons are disabled and the main countdown is cancelled, so the 600 ms pause neither
		// accepts taps nor uses up time.
		for(int i2 = 0; i2 < 4; i2++)options[i2].setClickable(false);
		myCountDownTimer.cancel();
		// After the pause a new question appears, colours and clicks are restored, the penalty is
		// subtracted and a fresh countdown starts from what is left.
		myCountDownTimer = new CountDownTimer(600,10) {
		    public void onTick(long millisUntilFinished) {
		    }

		    public void onFinish() {
			generateQ();
			options[0].setTextColor(getResources().getColor(R.color.buttonTxt));
			options[1].setTextColor(getResources().getColor(R.color.buttonTxt));
			options[2].setTextColor(getResources().getColor(R.color.buttonTxt));
			options[3].setTextColor(getResources().getColor(R.color.buttonTxt));
			for (int i2 = 0; i2 < 4; i2++) options[i2].setClickable(true);
			// Deduct the wrong-answer penalty from the remaining time
			if(remainingMillis > (zPenalty*1000)) {
			    // With 37500 ms left and zPenalty 2 this leaves 35500 ms; 1500 ms left would be
			    // clamped to 0 instead.
			    remainingMillis -= zPenalty * 1000;
			    remainingSeconds = remainingMillis / 1000;
			}else{
			    remainingMillis = 0;
			    remainingSeconds = 0;
			}
			// The progress bar keeps its original max, so the bar visibly drops by the penalty;
			// with 0 ms left this timer finishes at once and its onFinish takes the time-out
			// branch.
			myCountDownTimer = new CountDownTimer(remainingMillis, 10) {
			    public void onTick(long millisUntilFinished) {
				remainingMillis = (int) millisUntilFinished;
				remainingSeconds = remainingMillis / 1000;
				challengeProgressBar.setProgress(remainingMillis);
			    }

			    public void onFinish() {
				remainingMillis = 0;
				remainingSeconds = 0;
				challengeProgressBar.setProgress(0);
				checkOption( challengeLayout);
			    }

			}.start();
		    }
		}.start();
		// z feeds the Wrong label and the result screen.
		z++;
		resCL2.setVisibility(View.VISIBLE);
		resCL2.setTextColor(getResources().getColor(R.color.red));
		// The penalty text is shown only on levels that have one.
		if(zPenalty==0)resCL2.setText(getString(R.string.wrong));
		else resCL2.setText(getString(R.string.wrong)+"\t\t\t-"+zPenalty+" "+getString(R.string.secs));
		wrongCL1.setText(" " + z);
		// w_sound is either the wrong clip or the silent one chosen in onCreate; vibration happens
		// only when MenuFunctions.getVib is true.
		if (w_sound != null)  w_sound.start();
		Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (MenuFunctions.getVib(this)) v.vibrate(150);
		outerLayout.startAnimation(shakeAnimation);
		// A wrong answer drops the streak by two and it can go below zero, so several right
		// answers are needed before the higher praise tiers return.
		i-=2;
	    }

	}

    }

    /**
     * Hides the result and game views and clears button and layout animations; startChallenge
     * calls it first and then shows only what a run needs.
     */
    public void makeLayoutInvisible( ) {
	svResult.setVisibility(View.GONE);
	topRes.setVisibility(View.GONE);
	progressBarLayout.setVisibility(View.GONE);
	challengeLayout.setVisibility(View.GONE);
	resCL2.setVisibility(View.INVISIBLE);
	outerLayout.setVisibility(View.GONE);
	for(int i = 0; i < 4; i++)options[i].clearAnimation();
	outerLayout.clearAnimation();
    }

    /**
     * Opens the challenge starter with the current level and level + 1 as the required level, then
     * closes the database, frees sounds and views and finishes so this screen is not returned to.
     */
    public void startNextChallenge(View v) {
	Intent in = new Intent(this, ChallengeStarterActivity.class);
	in.putExtra("com.example.trickymaths.Challenge", R.id.challenge9);
	in.putExtra("com.example.trickymaths.Challenge_LEVEL", level);
	in.putExtra("com.example.trickymaths.Challenge_REQ_LEVEL", level + 1);
	startActivity(in);
	db.close();
	soundManager.destroy();
	release();
	finish();
    }

    @Override
    public void onBackPressed() {
	new Random();
	// Same teardown as startNextChallenge, without opening another screen.
	db.close();
	soundManager.destroy();
	release();
	finish();

    }

    public void startAgain(View v) {
	try {
	    // If an interstitial was requested earlier, displayInterstitial tries to show it and the
	    // restart comes from that ad's onAdClosed; otherwise an interstitial may be requested and
	    // the run restarts at once.
	    if (isStarted) displayInterstitial();
	    else {
		loadInterstial();
		startAgain();
	    }

	} catch (Exception e) {

	}
    }

    /**
     * Restarts at the same level through startChallenge; also called from the interstitial's
     * onAdClosed.
     */
    public void startAgain() {
	startChallenge(challengeLayout);
    }


    public void updateDB() {
	// Coins grow by totalReward: checkOption's reward on success, 0 on failure.
	coins = coins+totalReward;
	// Writes the copies loaded in setUpDB back to the challenge and user rows.
	chl.setLevels_done(challengeLevel);
	chl.setTimes_played(times_played);
	db.updateCHL(chl);
	user.setCoins(coins);
	user.setXp(xp);
	db.updateUsers(user);

	// The daily record chosen by MenuFunctions.getDA_ID gets this run's right answers y added to
	// both question counters; wrong answers are not counted.
	int DA_ID = MenuFunctions.getDA_ID(this);
	DailyActivity daily = db.getDailyActivity(DA_ID, uid);
	daily.setGame_questions(daily.getGame_questions() + y);
	daily.setNo_of_questions(daily.getNo_of_questions() + y);
	db.updateDailyActivity(daily);

	// Achievements are incremented by y only when an account is signed in and onConnected has
	// created mAchievementsClient.
	if(isSignedIn()==true) {
	    if (mAchievementsClient != null) {
		mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
		mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
		mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
		mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
		mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
		mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);
	    }
	}
    }

    /**
     * Each failure costs 2 xp, floored at 0, so 1 xp becomes 0.
     */
    private void decreaseRating() {
	xp-=2;
	if(xp < 0 )xp = 0;
    }


    /**
     * Adds the level's rating to xp. A record of 0 moves to 1 whatever level was won; otherwise it
     * advances by one only when the won level is the next one, e.g. 4 done and level 5 won gives
     * 5, while replaying level 3 leaves 4. It never goes above 10.
     */
    private void increaseRating() {
	xp+=rating;
	if(challengeLevel==0)challengeLevel=1;
	else {
	    if (challengeLevel < 10) {
		if(challengeLevel+1 == level) {
		    challengeLevel = challengeLevel + 1;

		}


	    }

	}


    }

    /**
     * True only when an active network exists and reports connected; no active network gives
     * false.
     */
    private boolean isNetworkAvailable() {
	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	if (activeNetworkInfo != null) { // connected to the internet
	    return activeNetworkInfo.isConnected();
	}
	return false;
    }

    @Override
    protected void onPause() {
	if (adView != null) adView.pause();
	super.onPause();
    }

    @Override
    protected void onResume() {
	// Resumes the banner, makes sure the sign-in client exists, and tries a silent sign-in when
	// MenuFunctions.getSignInSilent returns true; a successful one runs onConnected.
	if (adView != null)	adView.resume();
	if (mGoogleSignInClient == null) {
		mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
	}
	if (MenuFunctions.getSignInSilent(this)) signInSilently();
	super.onResume();
    }

    @Override
    public void onDestroy() {
	// Releases the banner and any live timer and closes the database.
	if (adView != null) adView.destroy();
	if (myCountDownTimer != null) myCountDownTimer.cancel();
	db.close();
	super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
	super.onWindowFocusChanged(hasWindowFocus);
    }

    public void hideNavBar() {
	try {
		// On KITKAT and later the immersive sticky flags hide the navigation and status bars;
		// earlier versions get 0, which sets no flags.
		int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0;
		getWindow().getDecorView().setSystemUiVisibility(flags);
	} catch (Exception e) {
	}
    }

    public void loadInterstial() {

	Var var = db.getVar(1, uid);

	// Requests an interstitial only with a network, Var record 1 at value 1, a game counter above
	// 3 and no request already pending. isStarted is set right after loadAd so the next
	// startAgain(View) goes to displayInterstitial, and the listener restarts the run when the ad
	// closes.
	if ( isNetworkAvailable() == true && var.getVal() == 1 && MenuFunctions.getGame_AD_COUNTER(this) > 3 && isStarted == false) {
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.inter_ad_id));
	    AdRequest adRequest;
	    if(MenuFunctions.isAdsNPA(this)) {
		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		adRequest =  new AdRequest.Builder()
			.addNetworkExtrasBundle(AdMobAdapter.class, extras)
			.build();
	    }else{
		adRequest = new AdRequest.Builder().build()
		;}

	    interstitial.loadAd(adRequest);
	    isStarted = true;
	    interstitial.setAdListener(new AdListener() {
		@Override
		public void onAdClosed() {
		    startAgain();
		}
	    });

	}
    }

    public void displayInterstitial() {
	// The counter is bumped first, then the ad is shown only if the counter is above 3 and loading
	// has finished; showing resets the counter to 0. isStarted is cleared either way so the next
	// restart requests a new ad.
	MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);
	// Show the interstitial once enough games have been played and it is loaded
	if (MenuFunctions.getGame_AD_COUNTER(this) > 3 && interstitial.isLoaded()) {
	    interstitial.show();
	    MenuFunctions.setGame_AD_COUNTER(this, 0);
	}
	isStarted = false;

    }

    public void checkSignIn(View v) {

	try {
	    // Tries a silent sign-in when MenuFunctions.getSignInSilent returns false, then with a
	    // network opens the interactive sign-in if no account is signed in; without a network it
	    // only shows a toast.
	    if(MenuFunctions.getSignInSilent(this)==false)signInSilently();
	} catch (Exception e) {

	}
	if(isNetworkAvailable() == true) {
	if (isSignedIn() == false)
	    onSignInButtonClicked();
	}else {
	    Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
	}



    }

    private void loadAndPrintEvents() {
	// Loads the player's events with forceReload true and logs their count and each name and
	// value; a null buffer counts as zero events. Needs mEventsClient, which onConnected sets just
	// before calling this.
	Task<AnnotatedData<EventBuffer>> eventsTask =
		mEventsClient.load(true);
	eventsTask.addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
	    @Override
	    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
		EventBuffer eventBuffer = eventBufferAnnotatedData.get();

		int count = 0;
		if (eventBuffer != null) {
		    count = eventBuffer.getCount();
		}
		Log.i("TrickyMaths_TAG", "number of events: " + count);

		for (int i = 0; i < count; i++) {
		    Event ev = eventBuffer.get(i);
		    Log.i("TrickyMaths_TAG", "event: " + ev.getName() +
			    " -> " + ev.getValue());
		}
	    }
	}).addOnFailureListener(new OnFailureListener() {
	    @Override
	    public void onFailure(Exception e) {
		handleException(e, getString(R.string.achievements_exception));

	    }
	});
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
	Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

	// Creates the events, players and achievements clients for the signed-in account; updateDB
	// relies on the achievements client set here. Then it requests the current player, passing
	// failures to handleException, and loads events.
	mEventsClient = Games.getEventsClient(this, googleSignInAccount);
	mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
	mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);

	mPlayersClient.getCurrentPlayer()
		.addOnCompleteListener(new OnCompleteListener<Player>() {
		    @Override
		    public void onComplete(Task<Player> task) {
			if (task.isSuccessful()) {
			    task.getResult().getDisplayName();
			} else {
			    Exception e = task.getException();
			    handleException(e, getString(R.string.players_exception));
			}

		    }
		});

	loadAndPrintEvents();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
	super.onActivityResult(requestCode, resultCode, intent);
	// Only the sign-in request is handled; getResult throws ApiException when sign-in failed,
	// which leads to onDisconnected instead of onConnected.
	if (requestCode == RC_SIGN_IN) {
	    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
	    try {
		GoogleSignInAccount account = task.getResult(ApiException.class);
		onConnected(account);
	    } catch (ApiException apiException) {
		String message = apiException.getMessage();
		if (message == null || message.isEmpty()) {
		    message = getString(R.string.signin_other_error);
		}

		onDisconnected();
	    }

	}
    }


    private void
    onDisconnected() {
	Log.d("TrickyMaths_TAG", "onDisconnected()");

	// Clears only mPlayersClient; the events and achievements clients keep their values, and
	// updateDB also checks isSignedIn before using achievements.
	mPlayersClient = null;
    }

    private boolean isSignedIn() {
	// Signed in means GoogleSignIn holds a last signed-in account for this context.
	return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    public void signOut(View v) {
	onSignOutButtonClicked();
    }

    private void signInSilently() {
	Log.d("TrickyMaths_TAG", "signInSilently()");

	// Routes the silent sign-in result to onConnected or onDisconnected; the listener is bound to
	// this activity.
	mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
		new OnCompleteListener<GoogleSignInAccount>() {
		    @Override
		    public void onComplete(Task<GoogleSignInAccount> task) {
			if (task.isSuccessful()) {
			    Log.d("TrickyMaths_TAG", "signInSilently(): success");
			    onConnected(task.getResult());
			} else {
			    Log.d("TrickyMaths_TAG", "signInSilently(): failure", task.getException());
			    onDisconnected();
			}
		    }
		});
    }






    public void onSignInButtonClicked() {
	startSignInIntent();
    }



    private void startSignInIntent() {
	// The result comes back through onActivityResult with RC_SIGN_IN.
	startActivityForResult(mGoogleSignInClient.getSignInIntent(),
		RC_SIGN_IN);
    }

    public void onSignOutButtonClicked() {
	signOut();
    }

    private void signOut() {
	Log.d("TrickyMaths_TAG", "signOut()");

	// Returns early when no account is signed in; otherwise signs out and calls onDisconnected
	// whether or not signing out succeeded.
	if (!isSignedIn()) {
	    Log.w("TrickyMaths_TAG", "signOut() called, but was not signed in!");
	    return;
	}

	mGoogleSignInClient.signOut().addOnCompleteListener(this,
		new OnCompleteListener<Void>() {
		    @Override
		    public void onComplete(Task<Void> task) {
			boolean successful = task.isSuccessful();
			Log.d("TrickyMaths_TAG", "signOut(): " + (successful ? "success" : "failed"));

			onDisconnected();
		    }
		});
    }


    private void handleException(Exception e, String details) {
    }

}
