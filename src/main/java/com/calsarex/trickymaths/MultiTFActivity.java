/*
 * Runs a two-player True/False arithmetic duel on one screen: both players answer the same
 * pre-generated list of statements at their own pace. Each right answer earns a bonus, each wrong
 * answer loses half of it, and play continues until a shared countdown ends. onCreate binds the
 * views and shows a level dialog; choosing a level calls start(), which fills 400 question slots
 * from TFQuestions, resets the scores and starts the game timer. checkOption1 and checkOption2
 * score the True/False taps and animate each player to their next question with short
 * CountDownTimers. When the clock runs out, showResult reveals the counts and the winner, while
 * timerEnded decides whether Back may leave the screen.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.util.Random;

public class MultiTFActivity extends Activity {
	
	public final static String Challenge_ID = "com.example.trickymaths.Challenge";
	public final static String LEVEL_KEY = "TRICKYMATHS_C10_LEVEL";
	/**
	 * 0 means easy and 1 means hard; it defaults to hard, is set by the start dialog, and is read
	 * by start() to choose the case ranges for each question.
	 */
	private int level = 1;//level for easy or hard

	private SoundManager soundManager;
	private LinearLayout topRes1, topRes2, challengeLayout1, challengeLayout2,
			player1Layout, player2Layout;
	/**
	 * Shows player 1's share of the combined reward points; it is updated after every answer.
	 */
	private ProgressBar pb;

	// views
	private TextView qno_1, right_1, time_1, ques_1, res_1, qno_2, right_2,
			time_2, ques_2, res_2;

	/**
	 * Index 0 holds the True button and index 1 the False button; the wrong-answer colouring and
	 * the slide-in animations rely on this order.
	 */
	private ImageButton[] options_p1, options_p2;

	//question string
	private String questionText = "";
	//true answer, false answer and the answer that is shown
	private int answer = 0, decoy = 0, shownAnswer = 0;

	// end countdowntimer timer
	private CountDownTimer myCountDownTimer;

	private Animation slideInLeftAnim, slideInRightAnim;

	// time per game in seconds
	private int time = 120, timeLeft = 0;

	/**
	 * Picks one case inside the current range [caseStart, caseStart + caseCount) for each
	 * generated question.
	 */
	private Random random;

	//the question bank, shared with the True/False arcade
	private final TFQuestions questions = new TFQuestions();

	/**
	 * qIndex1 and qIndex2 are each player's position in the shared qStr/isTrueAnswer arrays. The
	 * correct and wrong fields count answers, and the reward fields hold points, which never go
	 * below zero.
	 */
	private int qIndex1 = 0, qIndex2 = 0, correct1 = 0, correct2 = 0,
			wrong1 = 0, wrong2 = 0, reward1, reward2;

	// the first two pick the range of the switch cases, bonus is the reward per answer
	private int caseStart = 0, caseCount = 2, bonus = 0;

	/**
	 * Gate for onBackPressed: it is cleared while a question transition or the result sequence is
	 * running, so Back is ignored until the animation finishes and sets it again.
	 */
	private boolean timerEnded = true;
	
	/**
	 * Parallel to qStr: the entry is true when the statement at that index is correct, so pressing
	 * True is the right answer there.
	 */
	private boolean[] isTrueAnswer;
	
	/**
	 * The question texts, generated once per game and read by both players through their own
	 * index.
	 */
	private String[] qStr;

	//shake animation for a wrong answer
	private Animation shakeAnim;
	
    //Database 
	TMDatabase db;
	
	/**
	 * Row passed to TMDatabase.getVar when deciding whether ads may be requested.
	 */
	int uid = 1;
	boolean isStarted = false;
	
	//The AdMob instance to display ads
	private InterstitialAd interstitial;
	/**
	 * Set as soon as an ad request is issued, not when it completes; displayInterstitial therefore
	 * also checks interstitial.isLoaded().
	 */
	boolean interstitialLoaded = false;
	
	//method to check whether night_mode is on or not
	private void checkNightMode(){
		// In night mode, the background is swapped and the two question texts are given different
		// colours, grey for player 2 and white for player 1.
		if(MenuFunctions.getNightMode(this)){
			View v = findViewById(R.id.main_ll);
			v.setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			TextView tv = (TextView) findViewById(R.id.question_p2);
			tv.setTextColor(getResources().getColor(R.color.grey));
			tv = (TextView) findViewById(R.id.question_p1);
			tv.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	//method to check whether a network is available or not
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
			  = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, so both checks are
		// needed before reporting a connection.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	private void setProgress() {
		// Example: reward1 30 and reward2 10 give max 40 and progress 30, so the bar is
		// three-quarters player 1. With both scores at zero, it is set to 1 of 2, the midpoint, to
		// avoid a zero maximum.
		if (reward1 + reward2 > 0) {
			pb.setMax(reward1 + reward2);
			if (reward1 > 0)
				pb.setProgress(reward1);
			else
				pb.setProgress(0);
		} else {
			pb.setMax(2);
			pb.setProgress(1);
		}
	}
	
	//method to show your score and the result as to who won
	private void showResult() {
		// The answer buttons are disabled first so that no tap can change the scores while they
		// are being shown.
		for (int i = 0; i < 2; i++) {
			options_p1[i].setClickable(false);
			options_p2[i].setClickable(false);
		}
		makeLayoutInvisible();
		player1Layout.setVisibility(View.VISIBLE);
		player2Layout.setVisibility(View.VISIBLE);

		// Base step in milliseconds for the staged reveal below.
		int h = 100;
		// Back stays blocked until one of the score count-ups below announces the outcome.
		timerEnded = false;

		findViewById(R.id.resultCard_p1).setVisibility(View.VISIBLE);
		findViewById(R.id.resultCard_p2).setVisibility(View.VISIBLE);

		TextView tv1 = (TextView) findViewById(R.id.right_p1);
		tv1.setText(" " + correct1);
		tv1.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.zoom_in));
		tv1.setVisibility(View.VISIBLE);

		TextView tv2 = (TextView) findViewById(R.id.right_p2);
		tv2.setText(" " + correct2);
		tv2.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.zoom_in));
		tv2.setVisibility(View.VISIBLE);

		// After 400 ms the wrong-answer counts appear with a shake; the empty onTick means the
		// timer is used only as a delay.
		new CountDownTimer(h * 4, h) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				TextView tv3 = (TextView) findViewById(R.id.wrong_p1);
				tv3.setText(" " + wrong1);
				tv3.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.shake));
				tv3.setVisibility(View.VISIBLE);

				TextView tv4 = (TextView) findViewById(R.id.wrong_p2);
				tv4.setText(" " + wrong2);
				tv4.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.shake));
				tv4.setVisibility(View.VISIBLE);

				// After a further 300 ms the score labels appear and both final scores start
				// counting up from 0 in parallel.
				new CountDownTimer(h * 3, 1) {
					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						TextView tv5 = (TextView) findViewById(R.id.scoretv_p1);
						tv5.setText(getString(R.string.your_score));
						tv5.setVisibility(View.VISIBLE);

						TextView tv6 = (TextView) findViewById(R.id.scoretv_p2);
						tv6.setText(getString(R.string.your_score));
						tv6.setVisibility(View.VISIBLE);

						final TextView tv7 = (TextView) findViewById(R.id.finalscore_p1);
						tv7.setVisibility(View.VISIBLE);
						tv7.setText("0");

						final TextView tv8 = (TextView) findViewById(R.id.finalscore_p2);
						tv8.setVisibility(View.VISIBLE);
						tv8.setText("0");

						// The shown score counts up over reward1 * 20 ms, each tick showing
						// reward1 minus the remaining ms divided by 20. For example, reward1 50
						// runs 1000 ms and shows 50 - 30 = 20 with 600 ms left. A zero reward
						// gives a zero-length timer that goes straight to onFinish.
						new CountDownTimer(reward1 * 20, 1) {
							@Override
							public void onTick(long millisUntilFinished) {
								tv7.setText(" "
										+ (reward1 - millisUntilFinished / 20));
							}

							@Override
							public void onFinish() {
								tv7.setText(" " + reward1);
								// Each counter announces only the outcomes it owns: this one
								// handles player 1 winning and a tie. A larger reward takes longer
								// to count, so the verdict appears when the winner's count ends.
								if (reward1 > reward2) {
									timerEnded = true;
									TextView tv = (TextView) findViewById(R.id.finalresult_p1);
									tv.setVisibility(View.VISIBLE);
									tv.setText(getString(R.string.you_won));

									tv = (TextView) findViewById(R.id.finalresult_p2);
									tv.setVisibility(View.VISIBLE);
									tv.setText(getString(R.string.you_lose));
								} else if (reward1 == reward2) {
									timerEnded = true;
									TextView tv = (TextView) findViewById(R.id.finalresult_p2);
									tv.setVisibility(View.VISIBLE);
									tv.setText(getString(R.string.game_tied));

									tv = (TextView) findViewById(R.id.finalresult_p1);
									tv.setVisibility(View.VISIBLE);
									tv.setText(getString(R.string.game_tied));
								}

							}
						}.start();

						new CountDownTimer(reward2 * 20, 1) {
							@Override
							public void onTick(long millisUntilFinished) {
								tv8.setText(" "
										+ (reward2 - millisUntilFinished / 20));
							}

							@Override
							public void onFinish() {
								tv8.setText(" " + reward2);
								// This counter handles player 2 winning and a tie; on a tie, both
								// counters write the same text and re-enable Back.
								if (reward1 < reward2) {
									timerEnded = true;
									TextView tv = (TextView) findViewById(R.id.finalresult_p2);
									tv.setVisibility(View.VISIBLE);
									tv.setText(getString(R.string.you_won));

									tv = (TextView) findViewById(R.id.finalresult_p1);
									tv.setVisibility(View.VISIBLE);
									tv.setText(getString(R.string.you_lose));
								} else if (reward1 == reward2) {
									timerEnded = true;
									TextView tv = (TextView) findViewById(R.id.finalresult_p2);
									tv.setVisibility(View.VISIBLE);
									tv.setText(getString(R.string.game_tied));

									tv = (TextView) findViewById(R.id.finalresult_p1);
									tv.setVisibility(View.VISIBLE);
									tv.setText(getString(R.string.game_tied));
								}
							}
						}.start();
					}
				}.start();
			}
		}.start();
	}
	
	/**
	 * Asks for the level before any game starts; each button stores the level and then calls
	 * start(), so no questions exist until a choice is made.
	 */
	private void showStartBox() {
		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
		View mView = layoutInflaterAndroid.inflate(R.layout.tf_prompt, null);
		AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(
				this);
		alertDialogBuilderUserInput.setView(mView);
		// Made non-cancelable so the dialog cannot be dismissed without choosing a level.
		alertDialogBuilderUserInput
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Easy),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogBox,
									int id) {
								level = 0;
								start();
							}
						})

				.setNeutralButton(getString(R.string.hard),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogBox,
									int id) {
								level = 1;
								start();
							}
						});

		AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
		alertDialogAndroid.show();
	}
	
	//method to check wheather the correct answer is choseen by player 1
	public void checkOption1(View v) {
		// Any view other than the two player-1 buttons leaves b false and is scored as a wrong
		// answer.
		boolean b = false;
		switch (v.getId()) {
		case R.id.optTrue_1: b = isTrueAnswer[qIndex1]; break;
		case R.id.optFalse_1: b = !isTrueAnswer[qIndex1]; break;
		}
		
		// correct Answer
		if (b) {
			correct1++;
			// With the bonus of 10 set in start(), each right answer adds 10 points.
			reward1 += bonus;
			right_1.setText(" " + reward1);
			// The index is advanced immediately, so the question number shown after the slide
			// equals the count of questions answered.
			qIndex1++;
			for (int i = 0; i < 2; i++)
				options_p1[i].setClickable(false);

			final ImageView iv = (ImageView) findViewById(R.id.resImage_p1);
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(getResources().getDrawable(R.drawable.right));

			View v1 = findViewById(R.id.qRL_p1);
			v1.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.slide_out_left));
			// Back is blocked during the 400 ms slide-out; the next question's text is only put in
			// place once the old one has left the screen.
			timerEnded = false;
			new CountDownTimer(400, 1) {

				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					timerEnded = true;
					findViewById(R.id.qRL_p1).startAnimation(
							AnimationUtils.loadAnimation(
									getApplicationContext(),
									R.anim.slide_in_right));
					// The text at the already-advanced index is shown here, together with the
					// re-enabled buttons.
					ques_1.setText(qStr[qIndex1]);
					qno_1.setText(getString(R.string.q_no) + ": " + qIndex1);
					iv.setVisibility(View.GONE);
					for (int i = 0; i < 2; i++)
						options_p1[i].setClickable(true);
				}
			}.start();

			if (timeLeft == 0) {
				showResult();
			}

			soundManager.playCorrect();
		} else // WRONG ANSWER
		{
			
			switch (v.getId()) {
			// The tapped button turns red and the other one green, showing which answer was right;
			// the images are reset to white when the next question slides in.
			case R.id.optTrue_1: options_p1[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_red));
								options_p1[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_green));
								break;
								
			case R.id.optFalse_1: options_p1[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_green));
								options_p1[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_red));
								break;
			}
			
			for (int i = 0; i < 2; i++)
				options_p1[i].setClickable(false);

			final ImageView iv = (ImageView) findViewById(R.id.resImage_p1);
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(getResources().getDrawable(R.drawable.wrong));

			// A 300 ms pause keeps the red/green answer visible before the question advances; the
			// buttons stay disabled during that pause.
			new CountDownTimer(300, 10) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					// Unlike a right answer, the index is advanced only after the pause, so the
					// question behind the coloured buttons stays current until then.
					qIndex1++;
					for (int i = 0; i < 2; i++)
						options_p1[i].setClickable(false);

					View v = findViewById(R.id.qRL_p1);
					v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
					timerEnded = false;
					
					new CountDownTimer(400, 1) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							timerEnded = true;
							findViewById(R.id.qRL_p1).startAnimation(
									AnimationUtils.loadAnimation(
											getApplicationContext(),
											R.anim.slide_in_right));
							ques_1.setText(qStr[qIndex1]);
							qno_1.setText(getString(R.string.q_no) + ": "
									+ qIndex1);
							iv.setVisibility(View.GONE);
							for (int i = 0; i < 2; i++)
								options_p1[i].setClickable(true);
						}
					}.start();
					
					// The button images are reset as the slide-out begins, so the next question
					// appears with neutral buttons.
					options_p1[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
					options_p1[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));
					
				}
			}.start();

			wrong1++;
			// The penalty is half the bonus using integer division, so 5 points for a bonus of 10;
			// for example, 3 points minus 5 is clamped to 0.
			reward1 = reward1 - (bonus / 2);
			if (reward1 < 0) {
				reward1 = 0;
			}
			right_1.setText(" " + reward1);
			Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// The vibration is only made when the user setting allows it; player 1 gets a 75 ms
			// pulse.
			if (MenuFunctions.getVib(this))
				v1.vibrate(75);

			player1Layout.startAnimation(shakeAnim);

			if (timeLeft == 0) {
				showResult();
			}
		}

		// Same calculation as setProgress(): the bar shows player 1's share of the combined
		// reward.
		if (reward1 + reward2 > 0) {
			pb.setMax(reward1 + reward2);
			if (reward1 > 0)
				pb.setProgress(reward1);
			else
				pb.setProgress(0);
		} else {
			pb.setMax(2);
			pb.setProgress(1);
		}

	}
	
	//method to check wheather the correct answer is choseen by player 2
	public void checkOption2(View v) {
		// Mirror of checkOption1 for player 2's buttons, index and score; the progress bar still
		// shows player 1's share, so player 2 gaining points shrinks it.
		boolean b = false;
		switch (v.getId()) {
		case R.id.optTrue_2: b = isTrueAnswer[qIndex2]; break;
		case R.id.optFalse_2: b = !isTrueAnswer[qIndex2]; break;
		}

		// correct Answer
		if (b) {
			correct2++;
			reward2 = reward2 + bonus;
			right_2.setText(" " + reward2);
			qIndex2++;
			for (int i = 0; i < 2; i++)
				options_p2[i].setClickable(false);

			final ImageView iv = (ImageView) findViewById(R.id.resImage_p2);
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(getResources().getDrawable(R.drawable.right));

			View v1 = findViewById(R.id.qRL_p2);
			v1.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.slide_out_left));
			timerEnded = false;
			new CountDownTimer(400, 1) {

				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					timerEnded = true;
					findViewById(R.id.qRL_p2).startAnimation(
							AnimationUtils.loadAnimation(
									getApplicationContext(),
									R.anim.slide_in_right));
					ques_2.setText(qStr[qIndex2]);
					qno_2.setText(getString(R.string.q_no) + ": " + qIndex2);
					iv.setVisibility(View.GONE);
					for (int i = 0; i < 2; i++)
						options_p2[i].setClickable(true);
				}
			}.start();

			if (timeLeft == 0) {
				showResult();
			}

			soundManager.playCorrect();
		} else // WRONG ANSWER
		{
			switch (v.getId()) {
			case R.id.optTrue_2: options_p2[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_red));
								options_p2[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_green));
								break;
								
			case R.id.optFalse_2: options_p2[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_green));
								options_p2[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_red));
								break;
			}
			
			for (int i = 0; i < 2; i++)
				options_p2[i].setClickable(false);

			final ImageView iv = (ImageView) findViewById(R.id.resImage_p2);
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(getResources().getDrawable(R.drawable.wrong));

			new CountDownTimer(300, 10) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					qIndex2++;
					for (int i = 0; i < 2; i++)
						options_p2[i].setClickable(false);

					View v = findViewById(R.id.qRL_p2);
					v.startAnimation(AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.slide_out_left));
					timerEnded = false;
					new CountDownTimer(400, 1) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							timerEnded = true;
							findViewById(R.id.qRL_p2).startAnimation(
									AnimationUtils.loadAnimation(
											getApplicationContext(),
											R.anim.slide_in_right));
							ques_2.setText(qStr[qIndex2]);
							qno_2.setText(getString(R.string.q_no) + ": "
									+ qIndex2);
							iv.setVisibility(View.GONE);
							for (int i = 0; i < 2; i++)
								options_p2[i].setClickable(true);
						}
					}.start();
					
					options_p2[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
					options_p2[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));
					
				}
			}.start();

			wrong2++;
			reward2 = reward2 - (bonus / 2);
			if (reward2 < 0) {
				reward2 = 0;
			}
			right_2.setText(" " + reward2);
			Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// Player 2 gets a longer 150 ms pulse than player 1.
			if (MenuFunctions.getVib(this))
				v1.vibrate(150);

			player2Layout.startAnimation(shakeAnim);

			if (timeLeft == 0) {
				showResult();
			}
		}

		if (reward1 + reward2 > 0) {
			pb.setMax(reward1 + reward2);
			if (reward1 > 0)
				pb.setProgress(reward1);
			else
				pb.setProgress(0);
		} else {
			pb.setMax(2);
			pb.setProgress(1);
		}

	}
	
	//displays the interstitial ad
	public void displayInterstitial(){
		// A stored game counter must first pass 2, so the first three calls only increment it;
		// after that, each call shows a loaded ad with a 50% chance, and only a shown ad resets
		// the counter to 0.
		int counter = MenuFunctions.getGame_AD_COUNTER(this);
		if(counter > 2){
			if(interstitialLoaded){
				Random rand=new Random();
				if(interstitial.isLoaded() && rand.nextBoolean()){
				   interstitial.show();
				   MenuFunctions.setGame_AD_COUNTER(this, 0);
				}
			}
		}else{
			counter++;
			MenuFunctions.setGame_AD_COUNTER(this, counter);
		}
	}
	
	/**
	 * Generates question k from a random case in the current range. The text is taken from the
	 * bank's questionText field right after generate returns, pairing it with the returned truth
	 * value.
	 */
	public void generateQ(int k) {
		isTrueAnswer[k] = questions.generate(caseStart + random.nextInt(caseCount));
		qStr[k] = questions.questionText;
	}

	//method to hide the navigation bar
	public void hideNavBar(){
		try {
			View decorView = getWindow().getDecorView();
			// Immersive sticky full-screen flags are used on KitKat and later; on older versions 0
			// is passed, which clears any flags.
			int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0;
			// Any failure while setting the flags is swallowed, so hiding the bars is best effort
			// only.
			decorView.setSystemUiVisibility(uiOptions);
		} catch (Exception ex) {
			
		}	
	}	
	
	//initialize all the variables
	public void initialize(){
		// Resets the per-game counters and scores and centres the progress bar; the question
		// indices are reset by start() after the questions are generated.
		questionText = "";
		answer = 0;
		decoy = 0;
		shownAnswer = 0;
		correct1 = 0;
		wrong1 = 0;
		correct2 = 0;
		wrong2 = 0;
		reward1 = 0;
		reward2 = 0;
		pb.setMax(2);
		pb.setProgress(1);	
	}
	
	/**
	 * Ads are requested only when a network is available and the stored value for uid equals 1.
	 */
	public void loadInterstitial(){
		db = new TMDatabase(this);
		Var var = db.getVar(1,uid);
		if(isNetworkAvailable() && var.getVal() == 1){
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
			AdRequest adRequest ;
			// When the non-personalised ads setting is on, the request carries the "npa" extra
			// through the AdMob adapter bundle.
			if(MenuFunctions.isAdsNPA(this)){
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();	
			}else{
				adRequest = new AdRequest.Builder().build();	               
			}
			interstitial.loadAd(adRequest);
			isStarted = true;
			interstitial.setAdListener(new AdListener(){
			    @Override 
			    public void onAdClosed() {
			    }
			});
			interstitialLoaded = true;
		}
	}
	
	//sets up the views, animations, start dialog and ads
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Called before setContentView and again in onResume and on every focus change, because
		// the system bars can reappear after those events.
		hideNavBar();
		setContentView(R.layout.activity_multi_tf);
        
        //this sets the "Volume Control Stream" of this application to the "Music" stream, as opposed to the "Ring" stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Intent i = getIntent();
		// Game length in seconds from the launching intent, defaulting to 120.
		time = i.getIntExtra(
				"TM_MULTI_TIME_PREFS", 120);

		// Fixed capacity of 400 questions, shared by both players through their own indices.
		qStr = new String[400];
		isTrueAnswer = new boolean[400];

		soundManager = new SoundManager(this);

		topRes1 = (LinearLayout) findViewById(R.id.llcresult1);
		topRes2 = (LinearLayout) findViewById(R.id.llcresult2);

		player1Layout = (LinearLayout) findViewById(R.id.player1);
		player2Layout = (LinearLayout) findViewById(R.id.player2);

		pb = (ProgressBar) findViewById(R.id.progressBar);

		qno_1 = (TextView) findViewById(R.id.qNo_1);
		right_1 = (TextView) findViewById(R.id.correct_1);
		time_1 = (TextView) findViewById(R.id.time_1);

		qno_2 = (TextView) findViewById(R.id.qNo_2);
		right_2 = (TextView) findViewById(R.id.correct_2);
		time_2 = (TextView) findViewById(R.id.time_2);

		challengeLayout1 = (LinearLayout) findViewById(R.id.challengeLayout_p1);
		challengeLayout2 = (LinearLayout) findViewById(R.id.challengeLayout_p2);

		options_p1 = new ImageButton[2];
		options_p1[0] = (ImageButton) findViewById(R.id.optTrue_1);
		options_p1[1] = (ImageButton) findViewById(R.id.optFalse_1);
		
		options_p2 = new ImageButton[2];
		options_p2[0] = (ImageButton) findViewById(R.id.optTrue_2);
		options_p2[1] = (ImageButton) findViewById(R.id.optFalse_2);

		ques_1 = (TextView) findViewById(R.id.question_p1);
		ques_2 = (TextView) findViewById(R.id.question_p2);

		res_1 = (TextView) findViewById(R.id.result_p1);
		res_2 = (TextView) findViewById(R.id.result_p2);

		random = new Random();

		shakeAnim = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.shake);
		slideInRightAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_right);
		slideInLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_left);
		
		// Must run after the progress bar is looked up, since initialize() sets its maximum and
		// progress.
		initialize();
		
		// The dialog only calls start() later, when a level is tapped; the ad load and night-mode
		// styling run immediately.
		showStartBox();
		loadInterstitial();
		checkNightMode();
	}

	@Override
	protected void onResume(){
		super.onResume();
		hideNavBar();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    hideNavBar();
	}
	
	public void rateApp(View v){
		MenuFunctions.rateApp(this);
	}

	// method to hide all game and result views
	public void makeLayoutInvisible() {
		// Hides the game and result views and clears any running animations, so a new game or the
		// result screen starts from a blank state.
		topRes1.setVisibility(View.GONE);
		topRes2.setVisibility(View.GONE);
		challengeLayout1.setVisibility(View.GONE);
		challengeLayout2.setVisibility(View.GONE);
		res_1.setVisibility(View.INVISIBLE);
		res_2.setVisibility(View.INVISIBLE);
		player1Layout.setVisibility(View.GONE);
		player2Layout.setVisibility(View.GONE);
		player1Layout.clearAnimation();
		player2Layout.clearAnimation();

		options_p1[0].clearAnimation();
		options_p1[1].clearAnimation();
		options_p2[0].clearAnimation();
		options_p2[1].clearAnimation();

		findViewById(R.id.ll21_2).setVisibility(View.GONE);
		findViewById(R.id.ll21_1).setVisibility(View.GONE);

		findViewById(R.id.resultCard_p1).setVisibility(View.GONE);
		findViewById(R.id.resultCard_p2).setVisibility(View.GONE);

		findViewById(R.id.right_p1).setVisibility(View.INVISIBLE);
		findViewById(R.id.wrong_p1).setVisibility(View.INVISIBLE);
		findViewById(R.id.scoretv_p1).setVisibility(View.INVISIBLE);
		findViewById(R.id.finalscore_p1).setVisibility(View.INVISIBLE);
		findViewById(R.id.finalresult_p1).setVisibility(View.INVISIBLE);

		findViewById(R.id.right_p2).setVisibility(View.INVISIBLE);
		findViewById(R.id.wrong_p2).setVisibility(View.INVISIBLE);
		findViewById(R.id.scoretv_p2).setVisibility(View.INVISIBLE);
		findViewById(R.id.finalscore_p2).setVisibility(View.INVISIBLE);
		findViewById(R.id.finalresult_p2).setVisibility(View.INVISIBLE);

		findViewById(R.id.resImage_p1).setVisibility(View.GONE);
		findViewById(R.id.resImage_p2).setVisibility(View.GONE);
	}

	/**
	 * Button handler that restarts with the previously chosen level.
	 */
	public void startAgain(View v) {
		start();
	}

	public void start() {
		// Layouts are hidden and the counters reset before the game views are shown again, so a
		// restart leaves no result cards visible.
		makeLayoutInvisible();

		initialize();
		
		findViewById(R.id.ll21_2).setVisibility(View.VISIBLE);
		findViewById(R.id.ll21_1).setVisibility(View.VISIBLE);
		topRes1.setVisibility(View.VISIBLE);
		topRes2.setVisibility(View.VISIBLE);

		challengeLayout1.setVisibility(View.VISIBLE);
		challengeLayout2.setVisibility(View.VISIBLE);

		player1Layout.setVisibility(View.VISIBLE);
		player2Layout.setVisibility(View.VISIBLE);

		int i;

		qno_1.setText(getString(R.string.q_no) + ": 0");
		right_1.setText(" 0");

		qno_2.setText(getString(R.string.q_no) + ": 0");
		right_2.setText(" 0");

		// Player 2's buttons get the two slide-ins in the opposite order from player 1's.
		options_p1[0].startAnimation(slideInLeftAnim);
		options_p1[1].startAnimation(slideInRightAnim);
		
		options_p2[1].startAnimation(slideInLeftAnim);
		options_p2[0].startAnimation(slideInRightAnim);
		

		// Starting range of cases 0 to 3 for the first question, and a bonus of 10 points per
		// right answer.
		caseStart = 0;
		caseCount = 4;
		reward1 = 0;
		reward2 = 0;
		bonus = 10;
		
		for (i = 0; i < 2; i++) {
			options_p1[i].setClickable(true);
			options_p2[i].setClickable(true);
		}

		// Each question uses the range left by the previous iteration. On hard, question 0 uses
		// cases 0–3, 1–5 use 4–13, 6–15 use 13–22, 16–20 use 22–31, 21–25 use 31–40, and 26 onward
		// use 41–53. On easy, questions 0–10 use cases 0–3 and 11 onward use 4–7.
		for (i = 0; i < 400; i++) {
			generateQ(i);

			if (level == 1) {
				if (i < 5) {
					caseStart = 4;
					caseCount = 10;
				} else if (i < 10) {
					caseStart = 13;
					caseCount = 10;
				} else if (i < 15) {
					caseStart = 13;
					caseCount = 10;
				} else if (i < 20) {
					caseStart = 22;
					caseCount = 10;
				} else if (i < 25) {
					caseStart = 31;
					caseCount = 10;
				} else {
					caseStart = 41;
					caseCount = 13;
				}
			} else {
				if (i < 10) {
					caseStart = 0;
					caseCount = 4;
				} else {
					caseStart = 4;
					caseCount = 4;
				}
			}
		}

		// Both players begin on the same first question.
		ques_1.setText(qStr[0]);
		ques_2.setText(qStr[0]);
		// The indices are reset only after the questions exist, so the first tap reads slot 0.
		qIndex1 = 0;
		qIndex2 = 0;
		ques_1.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_in));
		ques_2.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_in));
		// The game timer counts milliseconds, with a 1 ms tick interval; timeLeft is also read by
		// the answer handlers.
		timeLeft = time * 1000;
		myCountDownTimer = new CountDownTimer(timeLeft, 1) {
			@Override
			public void onTick(long millisUntilFinished) {
				timeLeft = (int) millisUntilFinished;
				// Shows the second in progress: 119500 ms displays 120 and 400 ms displays 1.
				time_1.setText("" + (timeLeft / 1000 + 1));
				time_2.setText("" + (timeLeft / 1000 + 1));
			}

			@Override
			public void onFinish() {
				time_1.setText("0");
				time_2.setText("0");
				// When time runs out, both clocks are set to zero and the result sequence begins.
				showResult();
			}

		}.start();

	}
	
	public void onBackPressed() {
		// Back acts only when no transition or result animation is running; otherwise it is
		// ignored. When it acts, the game timer is stopped and the sounds released before the
		// activity finishes.
		if(timerEnded){
			if (myCountDownTimer!= null) {
				myCountDownTimer.cancel();
			}
			soundManager.destroy();
			finish();
			// An ad may be shown after finish() has been called, according to the counter rules in
			// displayInterstitial.
			displayInterstitial();
		}
	}

	@Override
	public void onDestroy() {
		// Cancelling here keeps the game timer from calling showResult after the activity is
		// destroyed.
		if (myCountDownTimer != null)
			myCountDownTimer.cancel();
		super.onDestroy();
	}
}
