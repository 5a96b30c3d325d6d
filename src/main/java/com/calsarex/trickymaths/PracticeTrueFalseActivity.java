/*
 * Runs a 20-question true/false drill that asks whether a shown number is divisible by a shown
 * divisor, with a running clock, a result screen, an answer history and optional ads and Play
 * Games achievements. onCreate wires the views, loads ads when the stored flag allows, then starts
 * the clock and calls start, which resets the counters and calls generateQ. Each button press goes
 * to checkOption, which scores the answer against the divisor and dividend that generateQ stored.
 * It then adjusts the difficulty level and asks the next question either at once or after a 500 ms
 * pause. When generateQ finds 20 questions asked, it sets gameEnded and calls checkOption, which
 * stops the clock, shows the totals and adds the right answers to the daily record.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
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
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.util.Random;

public class PracticeTrueFalseActivity extends Activity {

	/**
	 * Panels that start makes visible during play and that makeLayoutInvisible hides before the
	 * result screen appears.
	 */
	private LinearLayout oll, CL2, topRes;

	/**
	 * Result panel, made visible only in the gameEnded branch of checkOption.
	 */
	private LinearLayout rll;
	private TextView qnoCL1, rightCL1, wrongCL1, ques1, ques2, resCL2, cR, cRH, timer;
	/**
	 * Index 0 is the True button and index 1 the False button; checkOption relies on this order
	 * when it colours the pressed choice and the other one.
	 */
	private Button[] options;
	/**
	 * s and s1 hold the dividend and divisor text of the current question, timeTaken the last
	 * clock text, his the accumulated answer history passed to PAnswersActivity, and rw the
	 * verdict tag added to each history entry.
	 */
	private String s = "", s1 = "", timeTaken, his = "", rw = "";
	/**
	 * d is the divisor and d1 the dividend of the current question; i is the difficulty level, x
	 * the number of questions shown, y and z the right and wrong counts, and acc the final
	 * percentage. initialize resets them all.
	 */
	private int d = 0, d1 = 0, i = 0, x = 0, y = 0, z = 0, acc = 0;

	/**
	 * gameEnded switches checkOption from scoring to showing results; isStarted is set only when
	 * an interstitial was created, so onBackPressed never reaches displayInterstitial without one.
	 */
	private boolean gameEnded = false, isStarted = false;

	private ScrollView svResult;

	private CountDownTimer myCountDownTimer;

	/**
	 * startTime is the uptime at which the clock began, timeInMills the time since then, timeSwap
	 * the time carried over, and finalTime their sum as shown on screen.
	 */
	private long startTime = 0L, timeInMills = 0L, timeSwap = 0L, finalTime = 0L;

	/**
	 * Handler on the main thread that runs updateTimerMethod again and again.
	 */
	private Handler myHandler = new Handler();

	/**
	 * Animations loaded once in onCreate from the fade_in, fade_out, shake and slide resources and
	 * reused for every question.
	 */
	private Animation aFO, aFI, sh, sr, sl;

	/**
	 * Played on a wrong answer; onCreate loads the wrong clip when MenuFunctions.getSound returns
	 * false and a silent clip otherwise.
	 */
	private MediaPlayer w_sound;
	/**
	 * Created and loaded in onCreate only when ads are enabled; shown from displayInterstitial.
	 */
	private com.google.android.gms.ads.InterstitialAd interstitial;

	private AdView ad;

	/**
	 * Plays the correct-answer sound; released in onBackPressed.
	 */
	private SoundManager soundManager;

	// client used to sign in to Google Services
    private GoogleSignInClient mGoogleSignInClient = null;

    // client for the signed-in player
    private PlayersClient mPlayersClient;

    /**
     * Created in onConnected and used only to load and log events.
     */
    private EventsClient mEventsClient;

    // client achievements
    private AchievementsClient mAchievementsClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    setContentView(R.layout.activity_practice_true_false);
	    
	    // Initialize sound manager
        soundManager = new SoundManager(this);

        // Create the client used to sign in.
        if (mGoogleSignInClient == null) {
            // Built with the games sign-in options; onResume builds it again only if it is still
            // null.
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                            .build());
        }

        svResult = (ScrollView)findViewById(R.id.cResultS);

	    // Makes the hardware volume keys adjust the music stream that the sounds play on.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    if (!MenuFunctions.getSound(PracticeTrueFalseActivity.this)) {
			w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
		}
		else {
			w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
		}

	    cRH = (TextView)findViewById(R.id.cResultHead);
	    cR = (TextView)findViewById(R.id.cResult);
	    timer = (TextView)findViewById(R.id.timer);
	    topRes = (LinearLayout)findViewById(R.id.llcresult);
	    oll = (LinearLayout)findViewById(R.id.outerLL);
	    rll = (LinearLayout)findViewById(R.id.resultLL);
	    qnoCL1 = (TextView)findViewById(R.id.qNo);
		rightCL1 = (TextView)findViewById(R.id.correct);
		wrongCL1 = (TextView)findViewById(R.id.wrong);
		CL2 = (LinearLayout)findViewById(R.id.challengeLayout2);
		options = new Button[2];
		options[0] = (Button)findViewById(R.id.optTrue);
		options[1] = (Button)findViewById(R.id.optFalse);

		ques1 = (TextView)findViewById(R.id.question2);
		ques2 = (TextView)findViewById(R.id.question3);
		resCL2 = (TextView)findViewById(R.id.result2);

		aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		aFO = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		sr = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
		sl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

    	initialize();
    	TMDatabase db = new TMDatabase(getApplicationContext());
        // Row read with keys 1 and 1; its value must be 1 before either ad is created, which is
        // why the database stays open until the ad setup is done.
        Var ads = db.getVar(1, 1);

		// The banner is added only on Gingerbread or later, with a connection and ads enabled;
		// otherwise ad stays null and the lifecycle methods skip it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && ads.getVal() == 1) {
			// Create the banner ad
			ad = new AdView(PracticeTrueFalseActivity.this);
		    ad.setAdSize(AdSize.BANNER);
		    ad.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		    // Lookup the LinearLayout with the id adLL
            LinearLayout li = (LinearLayout) findViewById(R.id.adLL);

		    li.addView(ad);
            li.setVisibility(View.VISIBLE);

	        AdRequest request;
	        // When the non-personalized ads preference is set, the npa extra set to "1" asks AdMob
	        // for non-personalized ads; the interstitial request below makes the same choice.
	        if (MenuFunctions.isAdsNPA(PracticeTrueFalseActivity.this)) {
	        	Bundle b = new Bundle();
	        	b.putString("npa", "1");
	        	request = new AdRequest.Builder()
	        								.addNetworkExtrasBundle(AdMobAdapter.class, b)
	        								.build();
	        }
	        else {
	        	request = new AdRequest.Builder().build();
	        }

		    ad.loadAd(request);
		}
		// isStarted is set only inside this block, which ties the back-button interstitial to a
		// request made here.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && ads.getVal() == 1) {
			interstitial = new InterstitialAd(PracticeTrueFalseActivity.this);
			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

	        AdRequest request;
	        if (MenuFunctions.isAdsNPA(PracticeTrueFalseActivity.this)) {
	        	Bundle b = new Bundle();
	        	b.putString("npa", "1");
	        	request = new AdRequest.Builder()
	        								.addNetworkExtrasBundle(AdMobAdapter.class, b)
	        								.build();
	        }
	        else {
	        	request = new AdRequest.Builder().build();
	        }
	        interstitial.loadAd(request);

	        isStarted = true;
		}
		db.closeDB();
		// The clock starts before the first question, so the time shown covers the whole round.
		startTimer();
		start();
		checkNightMode();
		MenuFunctions.hideAdView(this, this.findViewById(R.id.adLL), 1);
	}

	/**
	 * Resets the question state and the history; start calls it before each round.
	 */
	public void initialize() {
		s = "";
		d = 0;
		d1 = 0;
		i = 0;
		x = 0;
		y = 0;
		z = 0;
		acc = 0;
		his = "";
	}

	/**
	 * Builds the next question from the level i and shows it, or ends the round once 20 questions
	 * have been shown. Each branch picks a divisor and a random dividend b, and with one chance in
	 * two multiplies b by the divisor so that it is surely divisible; otherwise b may or may not
	 * be divisible. For example, at level 0 a divisor of 7 and b of 500 with the flag set give b
	 * 3500, so s is " 3500", s1 is "7?", and True is right.
	 */
	public void generateQ() {
		if(x < 20) {
			Random rand = new Random();
			// Levels below 5, including the negative levels reached after wrong answers, use
			// divisors 2 to 11 and dividends 111 to 10109 before any multiplying.
			if(i < 5) {
				final int divisor = rand.nextInt(10) + 2;
				int b = (rand.nextInt(9999) + 111);
				boolean flag = rand.nextBoolean();
				if(flag) {
					b = b * divisor;
				}

				s = " " + b;

				s1 = divisor + "?";
				d = divisor;
				d1 = b;
			}
			else if(i < 14) {
				// Levels 5 to 13 split evenly between the mixed divisor set below and the divisors
				// 13, 15, 17 and 19.
				boolean flag = rand.nextBoolean();
				if(flag) {
					// nextInt(13)+2 gives 2 to 14, with 12, 13 and 14 remapped to 20, 25 and 100,
					// so divisors are 2 to 11, 20, 25 or 100 and dividends run from 1111 to
					// 101109; the largest product, 101109 times 100, still fits in an int.
					int c = rand.nextInt(13) + 2;
					int b = (rand.nextInt(99999) + 1111);
					if(c == 12) {
						c = 20;
					} else if(c == 13) {
						c = 25;
					} else if(c == 14) {
						c = 100;
					}

					boolean flag1 = rand.nextBoolean();
					if(flag1) {
						b = b * c;
					}

					s = " " + b;

					s1 = c + "?";
					d = c;
					d1 = b;
				}
				else {
					// Values 0 to 3 map to 13, 15, 17 and 19, with smaller dividends from 1111 to
					// 11109.
					int c = rand.nextInt(4);
					int b = (rand.nextInt(9999) + 1111);
					if(c == 0) {
						c = 13;
					} else if(c == 1) {
						c = 15;
					} else if(c == 2) {
						c = 17;
					} else if(c == 3) {
						c = 19;
					}

					boolean flag1 = rand.nextBoolean();
					if(flag1) {
						b = b * c;
					}

					s = " " + b;

					s1 = c + "?";
					d = c;
					d1 = b;
				}
			}
			else {
				// Levels 14 and above use dividends from 11111 to 111109.
				boolean flag = rand.nextBoolean();
				if(flag) {
					// nextInt(14)+2 gives 2 to 15, with 12 and 13 remapped to 20 and 25, so 14 and
					// 15 can appear as divisors here but not at the middle levels.
					int c = rand.nextInt(14) + 2;
					int b = (rand.nextInt(99999) + 11111);

					if(c == 12) {
						c = 20;
					} else if(c == 13) {
						c = 25;
					}

					boolean flag1 = rand.nextBoolean();
					if(flag1) {
						b = b * c;
					}

					s = " " + b;

					s1 = c + "?";
					d = c;
					d1 = b;
				}
				else {
					int c = rand.nextInt(4);
					int b = (rand.nextInt(99999) + 11111);
					if(c == 0) {
						c = 13;
					} else if(c == 1) {
						c = 15;
					} else if(c == 2) {
						c = 17;
					} else if(c == 3) {
						c = 19;
					}

					boolean flag1 = rand.nextBoolean();
					if(flag1) {
						b = b * c;
					}

					s = " " + b;

					s1 = c + "?";
					d = c;
					d1 = b;
				}
			}

			// The fade-in restarts on both labels, so a new question is visibly refreshed.
			ques1.startAnimation(aFI);
			ques1.setText(s);

			ques2.startAnimation(aFI);
			ques2.setText(s1);

			// x counts questions shown, not answered, so it already holds the number of the
			// question on screen when checkOption records its history.
			x = x + 1;
	        qnoCL1.setText(getString(R.string.q_no) + ": " + x);
		}
		else {
			// The 21st call ends the round; checkOption gets the question label only because it
			// needs a View, and the gameEnded branch never reads it.
			gameEnded = true;
			checkOption(qnoCL1);
		}
	}

	public void checkOption(View v) {
		if(gameEnded) {

			makeLayoutInvisible();
			rll.setVisibility(View.VISIBLE);
			svResult.setVisibility(View.VISIBLE);
			// the timer only exists after a wrong answer
			if(myCountDownTimer != null) {
				myCountDownTimer.cancel();
			}
			ques2.startAnimation(aFO);
	       	ques1.startAnimation(aFO);

	       	// Integer percentage of right answers. x is at least 20 here because gameEnded is only
	       	// set once x reaches 20, so this never divides by zero; for 15 right out of 20, 1500 /
	       	// 20 gives 75.
	       	acc = ((y * 100) / x);

	       	cR.setText(getString(R.string.no_of_ques) + ": " + x + "\n" +
					getString(R.string.Right_Answers) + ": " + y + "\n" +
					getString(R.string.Wrong_Answers) + ": " + z + "\n" +
					getString(R.string.accuracy) + ": " + acc + " %" + "\n\n" +
					getString(R.string.Time_Taken) + ": " + timeTaken);

	    		cRH.setText(getString(R.string.Result));
	    		resCL2.setVisibility(View.GONE);

	    		timeSwap += timeInMills;
            // Stops the repeating clock; startTimer posts it again for a new round.
            myHandler.removeCallbacks(updateTimerMethod);
            
            int DA_ID = MenuFunctions.getDA_ID(PracticeTrueFalseActivity.this);
            TMDatabase db = new TMDatabase(getApplicationContext());
            // The record for the current daily id is read and updated; both counts grow by y, the
            // number of right answers, not by the number asked.
            DailyActivity da = db.getDailyActivity(DA_ID, 1);
     		DailyActivity daNew = da;
     		daNew.setPractice_questions(da.getPractice_questions() + y);
     		daNew.setNo_of_questions(da.getNo_of_questions() + y);

     		db.updateDailyActivity(daNew);

     		// Achievements are incremented only when an account is signed in and onConnected has
     		// created the client; each one rises by the right-answer count.
     		if(isSignedIn() && mAchievementsClient != null) {
                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);
            }
		}
		else {
			// b first becomes true when the pressed button matches whether d1 is divisible by d,
			// then it is inverted. Below, false means right and true means wrong: for d1 3500 and
			// d 7 the remainder is 0, so pressing True leads to the right-answer branch.
			boolean b = false;
			switch(v.getId()) {
				case R.id.optTrue:
					b = (d1 % d) == 0;
					break;
				case R.id.optFalse:
					b = (d1 % d) != 0;
					break;
			}
			b = !b;

			// Text of the correct answer, stored in the history whatever was pressed.
			String r = (d1 % d) == 0 ? getString(R.string.yes) : getString(R.string.no);

			if(!b) {
				// A right answer raises the level by one, so five in a row from 0 move the
				// questions into the middle band.
				i = i + 1;

				// Praise text chosen by level from ranges held by EnterValue: below 5, below 10,
				// below 20, and 20 or more.
				String str = i < 5 ? EnterValue.getString(0, 2) :
					(i < 10 ? EnterValue.getString(2, 8)
							: (i < 20 ? EnterValue.getString(6, 8)
									: EnterValue.getString(14, 11)));

				y = y + 1;
		    	resCL2.setVisibility(View.VISIBLE);
		    	resCL2.setTextColor(getResources().getColor(R.color.scolor27));
		    	resCL2.setText(str);
		    	rightCL1.setText(getString(R.string.Right) + ": " + y);

		    	// rw is empty for a right answer, so its history entry carries no verdict tag.
		    	rw = "";

		    	his = his + x + ") " + getString(R.string.divisible_1) +
		    			" " + s + " " + getString(R.string.divisible_2)
		    			+ " = " + s1 + "\t" + rw + "\n" + getString(R.string.right_answer)
		    			+ " = " + r +"\n\n";

		    	soundManager.playCorrect();

		    	// The next question follows at once, unlike after a wrong answer.
		    	generateQ();
			}
			else {
				// The pressed button turns red and the other one green; with only two choices, the
				// other one is the correct answer.
				switch(v.getId()) {
					case R.id.optTrue:
						options[0].setTextColor(getResources().getColor(R.color.red));
						options[1].setTextColor(getResources().getColor(R.color.green));
						break;
					case R.id.optFalse:
						options[1].setTextColor(getResources().getColor(R.color.red));
						options[0].setTextColor(getResources().getColor(R.color.green));
						break;
				}

				// A wrong answer drops the level by two with no lower bound; from level 1 it
				// becomes -1, which stays in the easiest band and needs six right answers to reach
				// level 5.
				i -= 2;

				// Both buttons stay unclickable during the 500 ms pause, so a second press cannot
				// score the same question again.
				for(int j = 0; j < 2; j++) {
					options[j].setClickable(false);
				}

				rw = getString(R.string.wrong);

				his = his + x + ") " + getString(R.string.divisible_1) +
		    			" " + s + " " + getString(R.string.divisible_2)  +
		    			" = " + s1 + "\t" + rw + "\n" + getString(R.string.right_answer)
		    			+ " = " + r +"\n\n";

		    	// After 500 ms, onFinish shows the next question and restores the colours and
		    	// clickability; onTick does nothing. If this was the 20th question, generateQ ends
		    	// the round from here.
		    	myCountDownTimer = new CountDownTimer(500, 10) {

					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						generateQ();
						options[0].setTextColor(getResources().getColor(R.color.buttonTxt));
						options[1].setTextColor(getResources().getColor(R.color.buttonTxt));
						for(int j = 0; j < 2; j++) {
							options[j].setClickable(true);
						}
					}
				}.start();

				z = z + 1;
		    	wrongCL1.setText(getString(R.string.Wrong) + ": " + z);
		    	resCL2.setVisibility(View.VISIBLE);
		    	resCL2.setTextColor(getResources().getColor(R.color.red));
		    	resCL2.setText(getString(R.string.wrong));
		    	// MediaPlayer.create can return null, so the sound plays only when a player was
		    	// made.
		    	if(w_sound != null) {
		    		w_sound.start();
		    	}

		    	Vibrator v1 = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		    	// Vibration lasts 150 ms and happens only when MenuFunctions.getVib reports the
		    	// setting as on.
		    	if (MenuFunctions.getVib(PracticeTrueFalseActivity.this)) {
					v1.vibrate(150);
				}
		       	oll.startAnimation(sh);
			}
		}
	}

	/**
	 * Clock tick: the uptime elapsed since startTime plus timeSwap, shown as minutes and
	 * zero-padded seconds. For 83450 ms, seconds is 83, minutes is 1 and the remaining seconds 23,
	 * giving "1:23"; uptimeMillis does not advance while the device is in deep sleep.
	 */
	Runnable updateTimerMethod = new Runnable() {

		public void run() {

			timeInMills = SystemClock.uptimeMillis() - startTime;

			finalTime = timeSwap + timeInMills;

			int seconds = (int) (finalTime / 1000);
			int minutes = seconds / 60;
			seconds = seconds % 60;
			int milliseconds = (int) (finalTime % 1000);

			timeTaken = "" + minutes + ":"
					+ String.format("%02d", seconds);

			timer.setText(timeTaken);

			// Re-runs the update every 100 ms until removeCallbacks is called at game end.
			myHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Begins a round: hides every panel, resets the counters and gameEnded, shows the game panels
	 * with zeroed labels, slides the buttons in and asks the first question. The callers start the
	 * clock separately.
	 */
	public void start() {

		makeLayoutInvisible();
		initialize();
		gameEnded = false;
    		topRes.setVisibility(View.VISIBLE);
    	CL2.setVisibility(View.VISIBLE);
    	oll.setVisibility(View.VISIBLE);
    	qnoCL1.setText(getString(R.string.q_no) + ": 0");
    	rightCL1.setText(getString(R.string.Right) + ": 0");
    	wrongCL1.setText(getString(R.string.Wrong) + ": 0");

    	options[0].startAnimation(sl);
    	options[1].startAnimation(sr);

    	i = 0;

    	generateQ();
	}

	public void makeLayoutInvisible() {
		svResult.setVisibility(View.GONE);
		topRes.setVisibility(View.GONE);
    	CL2.setVisibility(View.GONE);
    	// INVISIBLE rather than GONE keeps the space of the result line, so the layout does not
    	// jump when the line appears.
    	resCL2.setVisibility(View.INVISIBLE);
    	oll.setVisibility(View.GONE);
    	// Clearing the animations stops a running shake or slide from carrying into the next
    	// screen.
    	oll.clearAnimation();
    	options[0].clearAnimation();
    	options[1].clearAnimation();
    	rll.setVisibility(View.GONE);
	}

	public void startAgain(View v) {
		// Restarts the clock before the round, in the same order as onCreate.
		startTimer();
		start();
	}

	/**
	 * Sends the accumulated history to PAnswersActivity under the History_Message key.
	 */
	public void viewAnswers(View v) {
		Intent i = new Intent(this, PAnswersActivity.class);

		i.putExtra(History_Message, his);
        startActivity(i);
	}

	/**
	 * Extra key under which viewAnswers passes the history text.
	 */
	public static final String History_Message = "com.example.trickymaths.MESSAGE";

	/**
	 * Zeroes every clock field, including timeSwap, then posts the tick at once so the display
	 * starts from 0:00.
	 */
	public void startTimer() {
		startTime = 0L;
		timeInMills = 0L;
		timeSwap = 0L;
		finalTime = 0L;

		startTime = SystemClock.uptimeMillis();
		myHandler.postDelayed(updateTimerMethod, 0);
	}

	public void displayInterstitial() {
		// Counts calls in a stored counter, which persists between rounds, and shows the
		// interstitial on the fourth call or later once it is loaded, then resets the counter to
		// 0; isStarted is cleared either way.
		MenuFunctions.setGame_AD_COUNTER(this, 1 + MenuFunctions.getGame_AD_COUNTER(this));
		if(MenuFunctions.getGame_AD_COUNTER(this) > 3 && interstitial.isLoaded()) {
  	    	interstitial.show();
  	    	MenuFunctions.setGame_AD_COUNTER(this, 0);
	   }
		isStarted = false;
	}

	/**
	 * True only when an active network exists and reports itself connected; null network info
	 * means no connection.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
	              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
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

		// Rebuilds the sign-in client only if it is missing, then tries a silent sign-in when the
		// stored preference asks for it.
		if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                            .build());
        }

        if(MenuFunctions.getSignInSilent(PracticeTrueFalseActivity.this))
            signInSilently();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Stops the clock and any pending 500 ms timer, so neither touches the views after the
		// activity is destroyed.
		myHandler.removeCallbacks(updateTimerMethod);
		if (ad != null) {
		    ad.destroy();
		}
		if (myCountDownTimer != null) {
			myCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed()
	{
        // With one chance in two, and only with a network and an interstitial request made, an ad
        // may show; the sound manager is then released and the activity finishes without calling
        // the superclass method.
        Random rand = new Random();
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && rand.nextBoolean() && isStarted) {
			displayInterstitial();
		}

        soundManager.destroy();

		finish();
	}

	public void hideNavBar() {
        try {
            // Below KitKat the flags are 0, which clears any immersive flags; any exception thrown
            // here is ignored.
            View decorView = getWindow().getDecorView();
            // Hide both the navigation bar and the status bar (immersive sticky mode).
            int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    : 0;

            decorView.setSystemUiVisibility(uiOptions);
        }
        catch(Exception e) {
        }
	}

	/**
     * Check if the user has signed in previously.
     * @return true if the user has signed in, false otherwise
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Start sign in activity.
     */
    private void startSignInIntent() {
        // 9001 is the sign-in request code
        startActivityForResult(mGoogleSignInClient.getSignInIntent(),
                9001);
    }

    /**
     * Calls a function that signs out the user from their Google account.
     * Called when the sign out button is clicked. This function calls
     * the signOut method on GoogleSignInClient.
     */
    public void signOut(View view) {
        onSignOutButtonClicked();
    }

    /**
     * Calls a function that displays the activity to choose a Google account.
     * Called when the connect button is clicked. This function calls the
     * getSignInIntent method on GoogleSignInClient.
     */
    public void checkSignIn(View view) {
        // A silent sign-in is tried here when the preference is off, the opposite of onResume, and
        // its exceptions are swallowed; the sign-in screen opens only with a network and no
        // signed-in account.
        try {
            if(!MenuFunctions.getSignInSilent(this))
                signInSilently();
        }
        catch(Exception e) {
        }

        if(isNetworkAvailable()) {
            if(!isSignedIn())
                onSignInButtonClicked();
        }
        else {
            Toast.makeText(PracticeTrueFalseActivity.this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the sign in activity.
     */
    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    /**
     * Calls a function that signs out the user from their Google account.
     * This function calls a method signOut from class GoogleSignInClient.
     */
    public void onSignOutButtonClicked() {
        signOut();
    }

    /**
     * Attempt a sign in with the Google Account the user last used
     * to sign in, or the only account on their device.
     */
    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");

        // The listener is tied to this activity, so it is dropped if the activity stops before the
        // task completes.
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

    /**
     * Handles the result of the sign in activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // getResult throws ApiException when sign-in failed, and that path ends in
                // onDisconnected.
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

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

        // Builds the clients bound to the signed-in account; the mAchievementsClient set below is
        // what checkOption needs to increment achievements.
        mEventsClient = Games.getEventsClient(PracticeTrueFalseActivity.this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(PracticeTrueFalseActivity.this, googleSignInAccount);

        // Fetches the current player; a failure is passed to handleException.
        mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                String displayName;
                if (task.isSuccessful()) {
                    displayName = task.getResult().getDisplayName();
                } else {
                    Exception e = task.getException();
                    handleException(e, getString(R.string.players_exception));
                }
            }
        });

        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);

        loadAndPrintEvents();
    }

    private void handleException(Exception e, String details) {
    }

    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");

        // Only the players client is cleared; checkOption also checks isSignedIn before it uses
        // the achievements client.
        mPlayersClient = null;
    }

    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        // Returns early when no account is signed in, so the sign-out task runs only for a
        // signed-in account.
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

    private void loadAndPrintEvents() {
        // load(true) forces a fresh load; each event's name and value are logged, and a null
        // buffer logs a count of 0.
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();

                        int count = 0;

                        if (eventBuffer != null) {
                            count = eventBuffer.getCount();
                        }

                        Log.i("TrickyMaths_TAG", "number of events: " + count);

                        for (int i = 0; i < count; i++) {
                            Event event = eventBuffer.get(i);
                            Log.i("TrickyMaths_TAG", "event: " +
                                    event.getName() + " -> " + event.getValue());
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleException(e, getString(R.string.achievements_exception));
            }
        });
    }

    public void rateApp(View v) {
    	MenuFunctions.rateApp(this);
    }

    private void checkNightMode() {
		// With night mode on, swaps the main background and turns the listed labels white;
		// otherwise the layout keeps its own colours.
		if (MenuFunctions.getNightMode(PracticeTrueFalseActivity.this)) {
			View bg = findViewById(R.id.main_ll);
			bg.setBackground(getResources().getDrawable(R.drawable.night_mode_bg));

			((TextView)findViewById(R.id.timer)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.qNo)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.isTV)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.divisibleTV)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.question3)).setTextColor(getResources().getColor(R.color.white));
		}
	}
}
