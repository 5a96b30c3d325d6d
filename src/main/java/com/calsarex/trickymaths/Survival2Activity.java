/*
 * Runs a timed mental-arithmetic round. The player answers generated questions against a
 * 100-second clock, moves up through five difficulty bands as right answers pile up, and drops
 * back one band on each wrong one. onCreate loads the game, history and user rows, then
 * startGameTimer plays a 3-2-1-GO intro of chained CountDownTimers before startGame resets the
 * counters and starts the main clock. Each submitted answer goes through enter, which scores it,
 * may extend the clock after a five-answer streak, and asks generateQuestion for the next question
 * using the shared res counter. When the clock runs out, the same enter call shows the end screen,
 * animates the statistics and score, and writes best score, coins, XP and a ten-day score history
 * back to the database, while the timerEnded flag holds back, replay and the system back key until
 * that finishes.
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
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesMeta;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;

import java.util.Random;

public class Survival2Activity extends Activity {

	public static final String savedScore = "TM_Saved_Score";
	public static final String progress = "PROGRESS_KEY";
	public static final String highScore = "TrickyMaths_High_Score";
	public static final String attemptHS = "TrickyMaths_Attempted_High_Score";
	/**
	 * Intent extra key under which viewAnswers passes the answer history text.
	 */
	public static final String History_Message = "com.example.trickymaths.MESSAGE";
	private TMGames game;
	private TMGamesMeta gmeta;
	private Users user;
	private SoundManager soundManager;
	/**
	 * Opened in setUpDB and closed by back, onBackPressed and onDestroy.
	 */
	private TMDatabase db;
	
	/**
	 * Game id and user id passed to every database lookup and update here; this activity always
	 * reads game 2 for user 1.
	 */
	private int gid=2;
	private int uid=1;
	
	private LinearLayout ll1;
	private TextView ques;
	private TextView answer;
	private TextView result;
	private TextView totalScore;
	private TextView correct;
	private TextView wrong;
	private TextView level;
	private CountDownTimer myCountDownTimer;
	/**
	 * Milliseconds left on the main clock, updated once per tick; the value 0 is what makes enter
	 * switch from answer checking to the end-of-round path.
	 */
	private int timeLeftMillis=0;

	/**
	 * Scratch operands rewritten by every generateQuestion call; some question types reuse
	 * operandC for a squared value rather than a third term.
	 */
	private int operandA = 0;
	private int operandB = 0;
	private int operandC = 0;
	/**
	 * Index of the question form picked in the current level's switch; answerValue holds the
	 * integer answer the typed text is checked against.
	 */
	private int questionType = 0;
	private int answerValue = 0;

	private String uans;
	private String questionText;
	/**
	 * Per-round counters reset in startGame; answeredCount counts every submitted non-empty
	 * answer, right or wrong.
	 */
	private int answeredCount = 0;
	private int correctCount = 0;
	private int wrongCount = 0;
	/**
	 * res is the difficulty counter: it rises by one per right answer and falls by five, not below
	 * zero, per wrong one, and both scoring and generateQuestion read it in bands of five.
	 */
	private int res = 0;
	private int checkResult = 0;
	/**
	 * Sum of points earned by right answers in this round; the displayed score is rederived from
	 * it after each answer.
	 */
	private int correctPoints = 0;

	private int score = 0;
	/**
	 * coins and xp mirror the user row; coins gains the round score at the end, and xp is adjusted
	 * by score thresholds in the final animation step.
	 */
	private int coins;
	private TextView startertv;
	private TextView scoretv;
	/**
	 * Best and last score of this game as loaded in setUpDB and written back after the round.
	 */
	private int bestScore;
	private int lastScore;
	private int xp;
	private MediaPlayer w_sound;
	/**
	 * Drops references to views, animations, data rows and the timer; onBackPressed calls it after
	 * closing the database and destroying the sound manager, so none of these fields may be used
	 * afterwards.
	 */
	private void release(){

		w_sound=null;
		layout=null;
		slideDown=null;
		game=null;
		gmeta=null;
		user=null;
		answer=null;
		ques=null;
		result=null;
		totalScore=null;
		correct=null;
		wrong=null;
		level=null;
		ll1=null;
		pb=null;
		myCountDownTimer=null;
		fadeIn=null;
	
		

	}
	private int coinsTemp = 0;
	/**
	 * Incremented in startGame for each round started but saved only when a round reaches the end
	 * of its end-screen animation.
	 */
	private int times_played;
	/**
	 * Accumulated answer log handed to ViewAnswersActivity; resultNote is appended to each entry
	 * and is empty for right answers.
	 */
	private String history = "";
	private String resultNote = "";
	/**
	 * Container for the banner ad, set only when an ad is created in onCreate.
	 */
	private LinearLayout layout;

	private ProgressBar pb;
	
	/**
	 * Language code read in onCreate and passed to the translator for every in-game string.
	 */
	private String lang="";
	/**
	 * streakCount counts consecutive right answers and bonusMillis the time bonus they have earned
	 * so far; a wrong answer clears both.
	 */
	private int streakCount=0;
	private int bonusMillis=0;
	/**
	 * Shown as the round length on the end screen; starts at 100 in startGame and grows by the
	 * whole seconds of each streak bonus granted.
	 */
	private int secondsElapsed=0;
	private AdView ad;

	/**
	 * Looks up a display string for the current language through Translator.
	 */
	private String getStr(String st){
		return Translator.getGameStrings(this, lang, st);
	}
	/**
	 * Reports whether a connected active network exists; a null active network info means no
	 * connection and yields false. onCreate uses it to decide whether to build the ad.
	 */
	private boolean isNetworkAvailable() {
		final ConnectivityManager connectivityManager = ((ConnectivityManager)
				getSystemService(CONNECTIVITY_SERVICE));
		final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Opens the database and caches the game, per-game history and user rows plus their score,
	 * play count, coin and XP values; it must run before any round ends, since the end-of-round
	 * code writes these objects back.
	 */
	private void setUpDB(){
		db=new TMDatabase(this.getApplicationContext());
		game=db.getGame(gid, uid);
		gmeta=db.getGameMeta(gid,uid);
		bestScore=game.getBest_score();
		lastScore=game.getLast_score();
		times_played=game.getTimes_played();
		user=db.getUser(uid);
		coins=user.getCoins();
		xp=user.getXp();
	}
	
	/**
	 * Switches from the intro panel to the play panel, hides the end-screen statistic views so
	 * they can be revealed one by one later, and resets every per-round counter before drawing the
	 * first question.
	 */
	private void startGame() {
		findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
		findViewById(R.id.gameEndLL).setVisibility(View.GONE);
		findViewById(R.id.mainGame).setVisibility(View.VISIBLE);
		
		findViewById(R.id.info_acc).setVisibility(View.INVISIBLE);
		findViewById(R.id.info_r).setVisibility(View.INVISIBLE);
		findViewById(R.id.info_w).setVisibility(View.INVISIBLE);
		findViewById(R.id.info_q).setVisibility(View.INVISIBLE);
		findViewById(R.id.info_time).setVisibility(View.INVISIBLE);
		
		times_played++;

		answeredCount = 0;
		streakCount = 0;
		bonusMillis = 0;
		history = "";
		correctCount = 0;
		wrongCount = 0;
		res = 0;
		correctPoints = 0;
		score = 0;
		// Views are looked up here, before generateQuestion, because that method writes to level
		// and ques.
		ques = (TextView) findViewById(R.id.question);
		answer = (TextView) findViewById(R.id.answer);
		result = (TextView) findViewById(R.id.result);
		totalScore = (TextView) findViewById(R.id.totalScore);
		correct = (TextView) findViewById(R.id.correct);
		wrong = (TextView) findViewById(R.id.wrong);
		level = (TextView) findViewById(R.id.level);
		totalScore.setText(" " + score);
		correct.setText(" 0");
		wrong.setText(" 0");
		result.setText("");
		// res is 0 here, so the first question always comes from level 1.
		generateQuestion(res);

		// The round lasts 100 seconds; secondsElapsed starts from the same 100 and later gains
		// streak bonus seconds.
		timeLeftMillis = 100000;
		secondsElapsed=100;
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		pb.setProgress(timeLeftMillis);
		// Ticks once a second and stores the remaining time so streak bonuses can restart the
		// clock from it; on finish it zeroes the time and calls enter, which then takes the
		// end-of-round path.
		myCountDownTimer = new CountDownTimer(timeLeftMillis, 1000) {

			public void onFinish() {
				timeLeftMillis = 0;
				pb.setProgress(0);
				enter(answer);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// The cast to int is exact because the clock never starts above 100000 ms.
				timeLeftMillis = (int) millisUntilFinished;
				pb.setProgress(timeLeftMillis);

			}

		}.start();
	}

	/**
	 * Shows the intro panel and runs chained one-shot timers: 200 ms blank, 800 ms each for "3",
	 * "2" and "1", then 600 ms on "GO!!" before startGame, about 3.2 seconds in all. timerEnded
	 * stays false until the last step, so back and replay are ignored meanwhile.
	 */
	private void startGameTimer() {
		
		timerEnded=false;
		findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
		findViewById(R.id.gameEndLL).setVisibility(View.GONE);
		findViewById(R.id.mainGame).setVisibility(View.GONE);

		final Animation zi = AnimationUtils
				.loadAnimation(this.getApplicationContext(), R.anim.zoom_in);
		startertv = (TextView) findViewById(R.id.starterTV);
		startertv.setText("");
		// Base unit in milliseconds for the intro steps; the 1 ms tick interval has no effect,
		// since every onTick is empty.
		final int counttime=100;
		// 3, 2, 1, GO!! countdown before the game starts
		new CountDownTimer(2*counttime, 1) {

			public void onFinish() {

				startertv.setText("3");
				startertv.startAnimation(zi);
				new CountDownTimer(counttime*8, 1) {

					public void onFinish() {
						startertv.setText("2");
						startertv.startAnimation(zi);

						new CountDownTimer(counttime*8, 1) {

							public void onFinish() {
								startertv.setText("1");
								startertv.startAnimation(zi);
								new CountDownTimer(counttime*8, 1) {

									public void onFinish() {
										startertv.setText("GO!!");
										startertv.startAnimation(zi);
										new CountDownTimer(6*counttime, 1) {

											public void onFinish() {
												// timerEnded turns true only after startGame has
												// built the round, which lets back and replay act
												// during play.
												ll1 = (LinearLayout) findViewById(R.id.mainGame);
												ll1.setVisibility(View.VISIBLE);
												startGame();
												startertv.clearAnimation();
												timerEnded=true;
											}

											@Override
											public void onTick(
													long millisUntilFinished) {

											}
										}.start();

									}

									@Override
									public void onTick(long millisUntilFinished) {

									}
								}.start();

							}

							@Override
							public void onTick(long millisUntilFinished) {

							}
						}.start();

					}

					@Override
					public void onTick(long millisUntilFinished) {

					}
				}.start();

			}

			@Override
			public void onTick(long millisUntilFinished) {

			}
		}.start();
	}

	private void translate(){
	}
	/**
	 * Leaves the activity from the on-screen back button, but only while timerEnded is true;
	 * unlike onBackPressed it does not call release.
	 */
	public void back(View v) {
		if(timerEnded){
			db.close();
		soundManager.destroy();
		if (myCountDownTimer != null) {
			myCountDownTimer.cancel();
		}
		finish();
		}
	}

	/**
	 * Removes the last typed character from the answer view; an empty answer is left unchanged. It
	 * looks the view up by id each time instead of using the cached field.
	 */
	public void backspace(View v) {
		TextView mAnswerTextView = (TextView) findViewById(R.id.answer);
		String ansFromTV = (mAnswerTextView.getText()).toString();
		String newTV=ansFromTV;
		if (ansFromTV.length() > 1) {
			newTV = ansFromTV.substring(0, ansFromTV.length() - 1);
		} else if (ansFromTV.length() == 1) {
			newTV = "";
		}

		mAnswerTextView.setText(newTV);

	}

	/**
	 * Passes the tapped key id, the answer view and the expected answer to EnterValue, then hides
	 * the verdict of the previous answer.
	 */
	public void buttonClick(View view) {
		EnterValue.enterValue(view.getId(), answer, answerValue);
		result.setVisibility(View.INVISIBLE);
	}

	/**
	 * variant and radicand are scratch values for generateQuestion: variant picks the layout of a
	 * question or holds a second squared or cubed value, and radicand holds the number under a
	 * root or an extra term.
	 */
	private int variant=0;

	private int radicand=0;
	private Animation fadeIn;
	private Animation slideDown;
	/**
	 * True when back, replay and the system back key may act, which is during play and after the
	 * end screen finishes; false during the intro and the end-screen animation.
	 */
	private boolean timerEnded=false;
	/**
	 * Handles both an answer submission and the end of the round, chosen by timeLeftMillis. The
	 * main clock's onFinish sets it to 0 and calls this method; the enter button reaches the
	 * answer branch whenever time remains.
	 */
	public void enter(final View view) {
		if(timeLeftMillis==0){
			Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			if(MenuFunctions.getVib(this))
				v.vibrate(150);
			// The round's score is added to the coin balance once, before the animated count-up,
			// so the count-up shows coins rising to this total.
			coins =coins + score;
			coinsTemp=coins;
			// With no answers there is no history to show, so the answers button is disabled.
			if (answeredCount == 0) {
				findViewById(R.id.viewAnswers).setClickable(false);
			}
			final Animation slideRight = AnimationUtils.loadAnimation(
					this.getApplicationContext(), R.anim.slide_in_right_2);
			final Animation slideLeft = AnimationUtils.loadAnimation(
					this.getApplicationContext(), R.anim.slide_in_left_2);
			findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
			findViewById(R.id.mainGame).setVisibility(View.GONE);
			// Stops the main clock so it cannot call enter again while the end screen is up.
			if (myCountDownTimer != null) {
				myCountDownTimer.cancel();
			}

			findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);

			startertv = (TextView) findViewById(R.id.resultTV);
			scoretv = (TextView) findViewById(R.id.totalCoins);
			int displayCoins;
			displayCoins=coins;
			scoretv.setText(" " + displayCoins);
			((ImageView) findViewById(R.id.star1)).setImageResource(
					R.drawable.star_hollow);
			((ImageView) findViewById(R.id.star2)).setImageResource(
					R.drawable.star_hollow);
			((ImageView) findViewById(R.id.star3)).setImageResource(
					R.drawable.star_hollow);
			// Back stays disabled and timerEnded false until the score count-up finishes and the
			// results are saved.
			findViewById(R.id.back).setClickable(false);
			timerEnded=false;
			findViewById(R.id.gameEndInfoRL).startAnimation(slideLeft);
			scoretv.startAnimation(slideRight);
			findViewById(R.id.gameEndRL).setVisibility(View.INVISIBLE);
			findViewById(R.id.infoll_4).setVisibility(View.GONE);
			startertv.setText(" 0");
			final TextView besttv = (TextView) findViewById(R.id.bestScore);
			besttv.setText("Best: " + bestScore);
			// reveal the game statistics one after another
			new CountDownTimer(450, 1) {

				public void onFinish() {
					TextView t_q = (TextView) findViewById(R.id.info_q);
					t_q.setText("" + answeredCount);
					t_q.startAnimation(AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_in));
					t_q.setVisibility(View.VISIBLE);
					new CountDownTimer(300, 100){
						public void onFinish(){
							TextView t_r = (TextView) findViewById(R.id.info_r);
							t_r.setText("" + correctCount);
							t_r.startAnimation(AnimationUtils.loadAnimation(
									getApplicationContext(), R.anim.fade_in));
							t_r.setVisibility(View.VISIBLE);
							new CountDownTimer(300, 100){
								public void onFinish(){
									TextView t_w = (TextView) findViewById(R.id.info_w);
									t_w.setText("" + wrongCount);
									t_w.startAnimation(AnimationUtils.loadAnimation(
											getApplicationContext(), R.anim.fade_in));
									t_w.setVisibility(View.VISIBLE);
									new CountDownTimer(300, 100){
										public void onFinish(){
											TextView t_acc = (TextView) findViewById(R.id.info_acc);
											// Accuracy is an integer percentage of answered
											// questions; for example 7 right of 9 gives 700 / 9 =
											// 77%. Zero answers shows 0 % and avoids division by
											// zero.
											if(answeredCount==0)
													t_acc.setText("0 %");
												
											else
												t_acc.setText(correctCount * 100/ answeredCount + "%");
												
											t_acc.startAnimation(AnimationUtils.loadAnimation(
													getApplicationContext(), R.anim.fade_in));
											t_acc.setVisibility(View.VISIBLE);
											new CountDownTimer(300, 100){
												public void onFinish(){
													TextView t_time = (TextView) findViewById(R.id.info_time);
													t_time.setText(secondsElapsed+" secs");
													t_time.startAnimation(AnimationUtils.loadAnimation(
															getApplicationContext(), R.anim.fade_in));
													t_time.setVisibility(View.VISIBLE);
													findViewById(R.id.gameEndRL).startAnimation(slideLeft);
													scoretv.startAnimation(slideRight);
													startertv.setText(" 0");
													scoretv.setVisibility(View.VISIBLE);
													
													findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);
													// After a further 450 ms the score starts counting
													// up.
													new CountDownTimer(450, 1){
														public void onFinish(){
															// count the score up to its final value
															new CountDownTimer(
																	score * 20, 1) {

																// Sets the final score and the stars (30, 60 and 90
																// points light one, two and three), re-enables
																// replay and back, then saves the results.
																public void onFinish() {
																	startertv.setText(" "
																			+ score);
																	besttv.setTextColor(getResources()
																			.getColor(
																					R.color.coin_color_dark));
																	if (score >= 30)
																		((ImageView) findViewById(
																				R.id.star1))
																				.setImageResource(
																						R.drawable.star_1);
																	if (score >= 60)
																		((ImageView) findViewById(
																				R.id.star2))
																				.setImageResource(
																						R.drawable.star_1);
																	if (score >= 90)
																		((ImageView) findViewById(
																				R.id.star3))
																				.setImageResource(
																						R.drawable.star_1);
																	findViewById(R.id.replay).setClickable(true);
																	findViewById(R.id.back).setClickable(true);
																	timerEnded=true;
																	// XP falls by 2 for a score under 50, not below 0,
																	// and otherwise rises by 2 per full 50 points; for
																	// example a score of 120 gives +4 and 49 gives -2.
																	int tempxp=xp;
																	if(score<50)
																		tempxp=tempxp-2;
																	else
																		tempxp=tempxp+(score/50)*2;
																	if(tempxp<0)
																		tempxp=0;
																	xp=tempxp;
																	 lastScore=score;
																	if(bestScore<score)
																		bestScore=score;
																	// Round results are saved only here, at the end of
																	// the count-up animation.
																	game.setBest_score(bestScore);
																	game.setLast_score(lastScore);
																	game.setTimes_played(times_played);
																	db.updateGames(game);
																	user.setCoins(coins);
																	user.setXp(xp);
																	db.updateUsers(user);
																	// Ten-slot daily history. If slot 10 already holds
																	// today, it keeps the higher of its score and this
																	// one; otherwise every slot shifts one older, slot
																	// 1's old value is dropped, and today with this
																	// score fills slot 10. For example, with slot 10
																	// holding an earlier day at 40 and a round of 55
																	// today, that day moves to slot 9 and today with 55
																	// takes slot 10.
																	String today=MenuFunctions.getCurrentDate();
																	gmeta.setLast_played(today);
																	if(today.equals(gmeta.getDay_10())){
																		if(lastScore>gmeta.getScore_10())
																			gmeta.setScore_10(lastScore);
																	}else{
																		gmeta.setDay_1(gmeta.getDay_2());
																		gmeta.setDay_2(gmeta.getDay_3());
																		gmeta.setDay_3(gmeta.getDay_4());
																		gmeta.setDay_4(gmeta.getDay_5());
																		gmeta.setDay_5(gmeta.getDay_6());
																		gmeta.setDay_6(gmeta.getDay_7());
																		gmeta.setDay_7(gmeta.getDay_8());
																		gmeta.setDay_8(gmeta.getDay_9());
																		gmeta.setDay_9(gmeta.getDay_10());
																		gmeta.setScore_1(gmeta.getScore_2());
																		gmeta.setScore_2(gmeta.getScore_3());
																		gmeta.setScore_3(gmeta.getScore_4());
																		gmeta.setScore_4(gmeta.getScore_5());
																		gmeta.setScore_5(gmeta.getScore_6());
																		gmeta.setScore_6(gmeta.getScore_7());
																		gmeta.setScore_7(gmeta.getScore_8());
																		gmeta.setScore_8(gmeta.getScore_9());
																		gmeta.setScore_9(gmeta.getScore_10());
																		gmeta.setDay_10(today);
																		gmeta.setScore_10(lastScore);
																	}
																	db.updateGamesMeta(gmeta);
																	scoretv.clearAnimation();
																	findViewById(R.id.gameEndLL).clearAnimation();
																	scoretv.clearAnimation();
																	findViewById(R.id.gameEndLL).clearAnimation();
																	timerEnded=true;
																}

																@Override
																public void onTick(
																		long millisUntilFinished) {
																	// Shows the score counting up as score minus
																	// remaining ms / 20, so with a score of 40 and 500
																	// ms left it shows 40 - 25 = 15; coins count up the
																	// same way to their new total.
																	startertv
																			.setText(" "
																					+ (score - millisUntilFinished
																							/ 20));
																	scoretv.setText(" "
																			+ (coins - (millisUntilFinished / 20)));
																	// While the score counts past the old best, the best
																	// label follows it and switches color whenever the
																	// coins plus the counted score is 0 or 5 modulo 9.
																	if (bestScore < score) {
																		besttv.setText("Best: "
																				+ (score - millisUntilFinished
																						/ 20));
																		if ((coins
																				+ score - millisUntilFinished
																				/ 20) % (9l) == 0l)
																			besttv.setTextColor(getResources()
																					.getColor(
																							R.color.scolor27));
																		else if ((coins
																				+ score - millisUntilFinished
																				/ 20) % (9l) == 5l)
																			besttv.setTextColor(getResources()
																					.getColor(
																							R.color.coin_color_dark));

																	}
																	// Lights stars while counting, checking the highest
																	// threshold first so each tick sets at most one
																	// star; onFinish sets all earned stars again.
																	if (score
																			- millisUntilFinished
																			/ 20 >= 90l)
																		((ImageView) findViewById(
																				R.id.star3))
																				.setImageResource(
																						R.drawable.star_1);
																	else if (score
																			- millisUntilFinished
																			/ 20 >= 60l)
																		((ImageView) findViewById(
																				R.id.star2))
																				.setImageResource(
																						R.drawable.star_1);
																	else if (score
																			- millisUntilFinished
																			/ 20 >= 30l)
																		((ImageView) findViewById(
																				R.id.star1))
																				.setImageResource(
																						R.drawable.star_1);

																}

															}.start();
														}

														@Override
														public void onTick(long millisUntilFinished) {
															
														}
													}.start();
												
												}

												@Override
												public void onTick(long millisUntilFinished) {
													
												}
											}.start();
										
										}

										@Override
										public void onTick(long millisUntilFinished) {
											
										}
									}.start();
								}

								@Override
								public void onTick(long millisUntilFinished) {
									
								}
							}.start();
						}

						@Override
						public void onTick(long millisUntilFinished) {
							
						}
					}.start();
				}

				@Override
				public void onTick(long millisUntilFinished) {

				}
			}.start();

		} else {

			// Answer branch: an empty answer is ignored and counts for nothing.
			uans = (answer.getText()).toString();
			if (uans.length() != 0) {

				// EnterValue.checkAns returning 1 means a right answer; every other value is
				// treated as wrong.
				checkResult = EnterValue.checkAns(answerValue, uans);
				answer.setText("");
				if (checkResult == 1) {
					streakCount++;
					correctCount++;
					result.setVisibility(View.VISIBLE);
					result.setTextColor(getResources().getColor(
							R.color.scolor27));
					// Points and time bonus depend on the band of res before this answer: 0-4
					// gives 2 points and 1 s, 5-9 gives 4 and 1.5 s, 10-14 gives 6 and 2 s, 15-19
					// gives 8 and 3 s, and 20 and above gives 10 and 4 s.
					if (res < 5) {
						bonusMillis+=1000;
						score = score + 2;
						if(streakCount>=5){
						// On the fifth answer of a streak the verdict shows the whole bonus in
						// whole seconds; five right answers at level 2 give 7500 ms, shown as +7
						// and added as 7 to secondsElapsed.
						result.setText("+"+(bonusMillis/1000)+" "+getStr("secs")+"\t"+ getStr("right") + "\t +2");
						secondsElapsed+=(bonusMillis/1000);
						}else{
							result.setText(getStr("right") + "\t\t +2");
						}
						correctPoints = correctPoints + 2;
					} else if (res > 4 && res < 10) {
						bonusMillis+=1500;
						score = score + 4;
						if(streakCount>=5){
							result.setText("+"+(bonusMillis/1000)+" "+getStr("secs")+"\t"+ getStr("right") + "\t +4");
							secondsElapsed+=(bonusMillis/1000);
							}else{
								result.setText(getStr("right") + "\t\t +4");
							}
						correctPoints = correctPoints + 4;
					} else if (res > 9 && res < 15) {
						bonusMillis+=2000;
						score = score + 6;
						if(streakCount>=5){
							result.setText("+"+(bonusMillis/1000)+" "+getStr("secs")+"\t"+ getStr("right") + "\t +6");
							secondsElapsed+=(bonusMillis/1000);
							}else{
								result.setText(getStr("right") + "\t\t +6");
							}
						correctPoints = correctPoints + 6;
					} else if (res > 14 && res < 20) {
						bonusMillis+=3000;
						score = score + 8;
						if(streakCount>=5){
							result.setText("+"+(bonusMillis/1000)+" "+getStr("secs")+"\t"+ getStr("right") + "\t +8");
							secondsElapsed+=(bonusMillis/1000);
							}else{
								result.setText(getStr("right") + "\t\t +8");
							}
						correctPoints = correctPoints + 8;
					} else {

						bonusMillis+=4000;
						score = score + 10;
						if(streakCount>=5){
							result.setText("+"+(bonusMillis/1000)+" "+getStr("secs")+"\t"+ getStr("right") + "\t +10");
							secondsElapsed+=(bonusMillis/1000);
							}else{
								result.setText(getStr("right") + "\t\t +10");
							}
						correctPoints = correctPoints + 10;
					}
					// Raising res after scoring means a right answer at res 4 moves it to 5, so
					// the next question is level 2.
					res = res + 1;
					correct.setText(" " + correctCount);
					resultNote = "";
					soundManager.playCorrect();
					// five right answers in a row add the collected bonus time, capped below 100 seconds
					if(streakCount>=5){
						streakCount=0;
						// Adds the bonus in 500 ms steps, each only if the clock stays under
						// 100000 ms. Every bonus is a multiple of 500, so the loop ends with
						// bonusMillis at exactly 0. For example, 98000 ms left and a 5000 ms bonus
						// ends at 99500, since 99500 + 500 is not below 100000.
						while(bonusMillis!=0){
							
							if(timeLeftMillis+500<100000){
								timeLeftMillis+=500;
							
							}
							bonusMillis-=500;
							

						}
						// A running CountDownTimer cannot change its end time, so it is cancelled
						// and replaced by one starting from the new remaining time, with the same
						// tick and finish behaviour as in startGame.
						myCountDownTimer.cancel();
						myCountDownTimer = new CountDownTimer(timeLeftMillis, 1000) {

							@Override
							public void onFinish() {
								timeLeftMillis = 0;
								pb.setProgress(0);
								enter(answer);
							}

							@Override
							public void onTick(long millisUntilFinished) {
								timeLeftMillis = (int) millisUntilFinished;
								pb.setProgress(timeLeftMillis);

							}

						}.start();
						
					}
					

				} else {
					// A wrong answer ends the streak, discards the bonus time not yet granted and
					// drops res by one band; for example 12 becomes 7 (level 3 to level 2), and 3
					// becomes 0.
					streakCount=0;
					bonusMillis=0;
					if (res > 4) {
						res = res - 5;
					} else {
						res = 0;
					}
					wrongCount = wrongCount + 1;
					score = (int) score - 2;
					if (score < 0 || (correctPoints + -2 * wrongCount <= 0)) {
						score = 0;
					}
					result.setVisibility(View.VISIBLE);
					result.setText(getStr("Wrong") +" \t\t -2");
					result.setTextColor(getResources().getColor(R.color.red));
					wrong.setText(" " + wrongCount);
					resultNote = getStr("Wrong");
					// MediaPlayer.create returns null when it fails, so the clip is only started
					// if onCreate got one.
					if (w_sound != null) {
						w_sound.start();
					}
				}
				// The shown score is always correctPoints minus 2 per wrong answer, floored at 0;
				// for example 10 points and 3 wrong gives 4, while 10 points and 6 wrong gives 0.
				if ((correctPoints + -2 * wrongCount) <= 0) {
					score = 0;
				} else
					score = (int) (correctPoints + -2 * wrongCount);

				answeredCount = answeredCount + 1;
				// Each entry reads "n) question = typed answer" with the wrong-note if any, then
				// the right answer on the next line.
				history = history + answeredCount + ") " + questionText + " = "
						+ uans + "\t\t\t" + resultNote + "\n" + getStr("Right Answer")+" = "
						+ answerValue + "\n\n";
				totalScore.setText(" " + score);
				// res decides the level of the next question.
				nextQuestion(res);
			}
		}
	}

	/**
	 * Builds a random question and its integer answer for the level of quesno (0-4 level 1, 5-9
	 * level 2, 10-14 level 3, 15-19 level 4, 20 and above level 5). It picks one of the level's
	 * forms uniformly, writes the level label and fades the question text in. Division forms build
	 * operands so the quotient is whole, and subtraction forms order or adjust their terms to
	 * avoid negative answers.
	 */
	public void generateQuestion(int quesno) {
		Random rand = new Random();
		int range;
		if (quesno < 5) {
			level.setText(getStr("Level")+" 1");
			// Level 1 operands are 2 to 11.
			operandA = rand.nextInt(10) + 2;
			operandB = rand.nextInt(10) + 2;
			range = 5;
			questionType = rand.nextInt(range);
			switch (questionType) {
			case 0: // Addition
				questionText = operandA
						+ " + " + operandB;
				answerValue = operandA + operandB;
				break;
			case 1: // Subtraction
				if (operandA > operandB) {

					questionText = operandA
							+ " - " + operandB;
					answerValue = operandA - operandB;
				} else {
					questionText = operandB
							+ " - " + operandA;
					answerValue = operandB - operandA;
				}
				break;
			case 2: // Multiplication
				questionText = operandA
						+ " \u00D7 " + operandB;
				answerValue = operandA * operandB;
				break;
			case 3: // Division
				if(operandB==0)
					operandB++;
				// If A is not a multiple of B, A is replaced by A * B so the quotient is the old
				// A; for example 7 and 3 become 21 ÷ 3 = 7.
				if (operandA % operandB != 0) {
					operandA = operandA * operandB;
				}
				questionText = operandA
						+ " \u00F7 " + operandB;
				answerValue = operandA / operandB;
				break;
			// The fifth form squares B, giving 4 to 121.
			default: // B^2
				questionText = "" + operandB
						+ "\u00B2";
				answerValue = operandB * operandB;

				break;
			}

		} else if (quesno > 4 && quesno < 10) {
			level.setText(getStr("Level")+" 2");
			// A starts at 9 to 43 and B depends on the form; values under 10 are then raised by
			// 10, so A ends at 10 to 43 and, outside forms 0 and 1, B ends at 10 to 19 (2 to 9
			// become 12 to 19).
			operandA = rand.nextInt(35) + 9;
			range = 8;
			questionType = rand.nextInt(range);
			if (questionType == 0 || questionType == 1)
				operandB = rand.nextInt(51) + 10;
			else
				operandB = rand.nextInt(15) + 2;
			if (operandA < 10)
				operandA = operandA + 10;
			if (operandB < 10)
				operandB = operandB + 10;

			switch (questionType) {
			case 0: // Addition
				questionText = operandA
						+ " + " + operandB;
				answerValue = operandA + operandB;
				break;
			case 1: // Subtraction
				if (operandA > operandB) {
					questionText = operandA
							+ " - " + operandB;
					answerValue = operandA - operandB;
				} else {
					questionText = operandB
							+ " - "	+ operandA;
					answerValue = operandB - operandA;
				}
			
				break;
			case 2: // Multiplication
				questionText = operandA
						+ " \u00D7 " + operandB;
				answerValue = operandA * operandB;

				break;
			case 3: // Division
				if(operandB==0)
					operandB++;
				if (operandA % operandB != 0) {
					operandA = operandA * operandB;
				}
				questionText = operandA
						+ " \u00F7 "+ operandB;
				answerValue = operandA / operandB;

				break;
			case 4: // A^2
			{
				// Forms 4 to 7 pick their own operands, replacing the ones drawn above.
				operandA = rand.nextInt(10) + 10;
				questionText = operandA
						+ "\u00B2";
				answerValue = operandA * operandA;

				break;
			}
			case 5: {// (A)*(B)
				operandA = rand.nextInt(50) + 40;
				operandB = rand.nextInt(10) + 2;

				questionText = operandA
						+ " \u00D7 " + operandB;
				answerValue = operandA * operandB;

				break;
			}
			case 6:
				operandA = rand.nextInt(50) + 40;
				operandB = rand.nextInt(10) + 2;
				if(operandB==0)
					operandB++;
				if (operandA % operandB != 0) {
					operandA = operandA * operandB;
				}
				questionText = operandA
						+ " \u00F7 "+ operandB;
				answerValue = operandA / operandB;

				break;
			default: // SQRT(B^2)
				// operandB is built as A squared, so the root is exactly A, 2 to 11.
				operandA = rand.nextInt(10) + 2;
				operandB = operandA * operandA;
				questionText = "\u221A" + operandB;
				answerValue = operandA;


				break;
			}
		} else if (quesno > 9 && quesno < 15) {
					level.setText(getStr("Level")+" 3");
					// Level 3 has eleven forms, and each case draws its own operand ranges.
					range = 11;
			questionType = rand.nextInt(range);

			switch(questionType){

			case 0: // Addition
				operandA = rand.nextInt(112) + 50;
				operandB = rand.nextInt(100) + 50;
				questionText = operandA
						+ " + " + operandB;
				answerValue = operandA + operandB;
				break;
			case 1: // Subtraction
				operandA = rand.nextInt(112) + 50;
				operandB = rand.nextInt(100) + 50;
				if (operandA > operandB) {

					questionText = operandA
							+ " - " + operandB;
					answerValue = operandA - operandB;
				} else {
					questionText = operandB
							+ " - " + operandA;
					answerValue = operandB - operandA;
				}
				break;
			
			case 2: // Multiplication
				operandA = rand.nextInt(112) + 50;

				// The second factor comes from EnterValue.getValue.
				operandB = EnterValue.getValue();

				questionText = operandA
						+ " \u00D7 " + operandB;
				answerValue = operandA * operandB;

				break;
			case 3: // Division
				operandA = rand.nextInt(112) + 50;
				operandB = rand.nextInt(100) + 50;
				if(operandB==0)
					operandB++;
				// When the large A and B divide evenly (for example 100 and 50) the plain quotient
				// is asked. Otherwise the form switches to an exact quotient plus a third number;
				// for example 6 * 8 = 48 gives 48 ÷ 8 + 20 = 26.
				if (operandA % operandB != 0) {
					operandA = rand.nextInt(10) + 5;
					operandB = rand.nextInt(10) + 5;
					operandC = rand.nextInt(20) + 10;
					operandA = operandA * operandB;
					questionText = operandA
							+ " \u00F7 "+ operandB + " + " + operandC;
					answerValue = (operandA / operandB) + operandC;
				} else {
					questionText = operandA
							+ " \u00F7 "
							+ operandB;
					answerValue = operandA / operandB;
				}

				break;
			case 4: // A^2
			{

				operandA = rand.nextInt(21) + 20;
				questionText = operandA
						+ "\u00B2";
				answerValue = operandA * operandA;
				break;
			}
			case 5: // sqrt(b^2)
			{
				operandA = rand.nextInt(21) + 10;
				operandB = operandA * operandA;
				questionText = "\u221A" + operandB;
				answerValue = operandA;
				break;
			}
			case 6: // a^3
			{
				// A cubed for A 2 to 11, so answers run from 8 to 1331.
				operandA = rand.nextInt(10) + 2;
				questionText = operandA
						+ "\u00B3";
				answerValue = operandA * operandA * operandA;
				break;
			}
			case 7:{
				operandA = rand.nextInt(10)+5;
				operandB = rand.nextInt(20)+15;
				operandC = rand.nextInt(10)+10;
				questionText = operandA + " + "
						+ operandB + " + " + operandC;
				answerValue = operandA + operandB + operandC;
				break;
			}
			case 8:{
				operandA = rand.nextInt(10)+5;
				operandB = rand.nextInt(5)+2;
				operandC = rand.nextInt(8)+2;
				questionText = operandA + " \u00D7 "
						+ operandB + " \u00D7 " + operandC;
				answerValue = operandA * operandB * operandC;
				break;
			}
			case 9:{
				operandA = rand.nextInt(10)+5;
				operandB = rand.nextInt(5)+2;
				operandC = rand.nextInt(10)+10;
				questionText = operandA + " \u00D7 "
						+ operandB + " + " + operandC;
				answerValue = operandA * operandB + operandC;
				break;
			}
			default:
			{
				//a^2+b^2
				operandC = rand.nextInt(10)+2;
				// The second squared number is kept in variant, 2 to 6.
				variant = rand.nextInt(5)+2;
				operandA = operandC*operandC;
				operandB = variant*variant;
				questionText =operandC + "\u00B2 + "+variant+"\u00B2";
				answerValue = operandA+operandB;
				break;
			}

			}
			
			
				
			}
		 else if (quesno > 14 && quesno < 20) {
					level.setText(getStr("Level")+" 4");
					range = 12;
			questionType = rand.nextInt(range);

			switch(questionType){
			case 0: // Addition - 3 numbers
				operandA = rand.nextInt(40) + 20;
				operandB = rand.nextInt(40) + 15;
				operandC = rand.nextInt(40) + 20;
				questionText = operandA
						+ " + " + operandB + " + " + operandC;
				answerValue = operandA + operandB + operandC;
				break;
			case 1: // Subtraction - 3 numbers
				operandA = rand.nextInt(60) + 10;
				operandB = rand.nextInt(40) + 3;
				operandC = rand.nextInt(40) + 4;
				

				// Keeps adding random amounts until A is at least B + C, so the answer is not
				// negative; nextInt can return 0, so some passes add nothing.
				while(operandA<operandB+operandC)
				operandA+=rand.nextInt(60);
				questionText = operandA
							+ " - " + operandB + " - " + operandC;
					answerValue = operandA - operandB - operandC;
				break;
			case 2: // Multiplication - 3 numbers
				operandA = rand.nextInt(20) + 10;
				operandB = rand.nextInt(10) + 5;
				operandC = rand.nextInt(8)+2;
				questionText = operandA + " \u00D7 "
						+ operandB + " \u00D7 "+ operandC;
				answerValue = operandA * operandB * operandC;
				break;
			case 3: // Division
				operandA = rand.nextInt(112) + 50;

				operandB = rand.nextInt(100) + 50;
				if(operandB==0)
					operandB++;
				if (operandA % operandB != 0) {
					operandA = rand.nextInt(15) + 15;
					operandB = rand.nextInt(10) + 5;
					operandC = rand.nextInt(40) + 30;
					operandA = operandA * operandB;
					// The exact quotient and C are shown in either order, chosen at random; the
					// answer is the same.
					if(rand.nextBoolean())
					questionText = operandA
							+ " \u00F7 "+ operandB + " + " + operandC;
					else
						questionText = operandC+" + "+
						operandA
						+ " \u00F7 "+ operandB;
					answerValue = (operandA / operandB) + operandC;
					
				} else {
					questionText = operandA
							+ " \u00F7 "
							+ operandB;
					answerValue = operandA / operandB;
				}

				break;
			case 4: // Division
				operandA = rand.nextInt(112) + 50;

				operandB = rand.nextInt(100) + 50;
				if(operandB==0)
					operandB++;
				if (operandA % operandB != 0) {
					operandA = rand.nextInt(15) + 15;
					operandB = rand.nextInt(10) + 5;
					operandC = rand.nextInt(40) + 30;
					operandA = operandA * operandB;
					// Puts the larger of quotient and C first so the difference is not negative.
					if(operandA/operandB>operandC){
					questionText = operandA
							+ " \u00F7 "+ operandB + " - " + operandC;
					answerValue = (operandA / operandB) - operandC;
					}else{
						questionText = operandC+" - "+
								operandA
								+ " \u00F7 "+ operandB;
						answerValue = operandC - (operandA / operandB);
					}
				} else {
					questionText = operandA
							+ " \u00F7 "
							+ operandB;
					answerValue = operandA / operandB;
				}

				break;
			case 5:
				// A from 10 to 109 times a factor from EnterValue.getValue.
				operandA = rand.nextInt(100)+10;
				operandB = EnterValue.getValue();

				questionText = operandA
						+ " \u00D7 " + operandB;
				answerValue = operandA * operandB;
				break;
			case 6: // Addition/Subtraction - 3 numbers
				operandA = rand.nextInt(40) + 10;
				operandB = rand.nextInt(40) + 15;
				operandC = rand.nextInt(40) + 10;
				// If A + B is less than C, C is added to A, which keeps A + B - C non-negative;
				// the two displayed orders give the same answer.
				if(operandA+operandB<operandC)
					operandA+=operandC;
				 variant=rand.nextInt(2);
				if(variant==0)
				questionText = operandA
						+ " + " + operandB + " - " + operandC;
				else
					questionText = operandA
								+ " - " + operandC+" + " + operandB;
				answerValue = operandA + operandB - operandC;
				break;

			case 7: {
				//a^2+b^2
				operandC = rand.nextInt(10)+10;
				variant = rand.nextInt(5)+10;
				operandA = operandC*operandC;
				operandB = variant*variant;
				questionText =operandC + "\u00B2 + "+variant+"\u00B2";
				answerValue = operandA+operandB;
				break;
			}
			case 8: {
				//a^2-b^2
				operandC = rand.nextInt(10)+10;
				// 10-19 squared minus 2-6 squared; the smallest case is 100 - 36, so the answer is
				// always positive.
				variant = rand.nextInt(5)+2;
				operandA = operandC*operandC;
				operandB = variant*variant;
				questionText =operandC + "\u00B2 - "+variant+"\u00B2";
				answerValue = operandA-operandB;
				break;
			}
			case 9:{
				operandA = rand.nextInt(20) + 10;
				operandB = rand.nextInt(10) + 5;
				operandC = rand.nextInt(70) + 20;
				if(rand.nextBoolean())
				questionText = operandA
						+ " \u00D7 "+ operandB + " + " + operandC;
				else
					questionText = operandC+" + "+operandA+
									" \u00D7 "+ operandB;
				answerValue = operandA*operandB + operandC;
				break;
			}
			case 10:{
				operandA = rand.nextInt(20) + 10;
				operandB = rand.nextInt(10) + 5;
				operandC = rand.nextInt(70) + 20;
				// The larger of the product and C goes first so the difference is not negative.
				if(operandA*operandB>operandC){
				questionText = operandA
						+ " \u00D7 "+ operandB + " - " + operandC;
				answerValue = operandA*operandB - operandC;
				}else{
					questionText = operandC+" - "+operandA+
								" \u00D7 "+ operandB;
					answerValue = operandC - operandA*operandB;
				}
				break;
			}
			default:
			{
				//sqrt(a^2)+sqrt(b^2)
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(21)+10;
				operandC = operandA*operandA;
				variant = operandB*operandB;
				questionText ="\u221A"+operandC + " + \u221A"+variant;
				answerValue = operandA+operandB;
				break;
			}

			}


		}
		else{
			level.setText(getStr("Level")+" 5");
			// Level 5 has thirteen forms mixing squares, cubes and roots with extra numbers;
			// variant picks the layout and radicand mostly holds the number under a root.
			range = 13;
			questionType = rand.nextInt(range);
			switch(questionType){
			case 0: // square with two numbers
			{
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(100)+10;
				operandC = rand.nextInt(100)+10;
				// Six layouts of A squared with B and C. Layouts 3 and 4 add the subtracted term
				// to another term so the result is not negative, and layout 5 switches to B + C -
				// A² when A² is smaller, leaving the switch early with break.
				variant = rand.nextInt(6);
				if(variant==0){
				questionText =operandA+"\u00B2 + "+operandB+" + " + operandC;
				answerValue=operandA*operandA+operandB+operandC;
				}
				else if(variant==1){
					questionText =operandB+" + "+operandA+"\u00B2 + " + operandC;
					answerValue=operandA*operandA+operandB+operandC;
				}
				else if(variant==2){
					questionText =operandB+" + "+operandC+" + " + operandA+"\u00B2";
					answerValue=operandA*operandA+operandB+operandC;
				}
				else if(variant==3){
					if(operandA*operandA+operandB<operandC)
						operandB+=operandC;
					questionText =operandA+"\u00B2 + "+operandB+" - " + operandC;
					answerValue=operandA*operandA+operandB-operandC;
				}
				else if(variant==4){
					if(operandA*operandA+operandC<operandB)
						operandC+=operandB;
					questionText =operandA+"\u00B2 - "+operandB+" + " + operandC;
					answerValue=operandA*operandA-operandB+operandC;
				}
				else {
					if(operandA*operandA<operandB+operandC){
						questionText =operandB+" + " + operandC+" - " + operandA+"\u00B2";
						answerValue=operandB+operandC-operandA*operandA;
						break;
					}
					questionText =operandA+"\u00B2 - "+operandC+" - " + operandB;
					answerValue=operandA*operandA-operandB-operandC;
				}
				break;
			}
			case 1: // square root with two numbers
			{

				operandA = rand.nextInt(21)+10;
				radicand=operandA*operandA;
				operandB = rand.nextInt(100)+10;
				operandC = rand.nextInt(100)+10;
				// Eight layouts around the root A of radicand; layouts 6 and 7 replace B with 10
				// to 29 and combine its square with the root in either order, putting the larger
				// value first when subtracting.
				variant = rand.nextInt(8);
				if(variant==0){
					questionText ="\u221A"+radicand + " + "+operandB+" + "+operandC;
					answerValue=operandA+operandB+operandC;
				}
				else if(variant==1){
					questionText =operandB+" + \u221A"+radicand+ " + "+operandC;
					answerValue=operandA+operandB+operandC;
				}
				else if(variant==2){
					questionText =operandB+" + "+operandC+" + \u221A"+radicand;
					answerValue=operandA+operandB+operandC;
				}
				else if(variant==3){
					if(operandA+operandB<operandC)
						operandB+=operandC;
					questionText ="\u221A"+radicand + " + "+operandB+" - "+operandC;
					answerValue=operandA+operandB-operandC;
				}
				else if(variant==4){
					if(operandA+operandC<operandB)
						operandC+=operandB;
					questionText ="\u221A"+radicand + " - "+operandB+" + "+operandC;
					answerValue=operandA-operandB+operandC;
				}
				else if(variant==5){
					if(operandA<operandB+operandC){
						questionText =operandB+" + "+operandC+" - \u221A"+radicand;
						answerValue=operandB+operandC-operandA;
					}
					else{
					questionText ="\u221A"+radicand + " - "+operandC+" - "+operandB;
					answerValue=operandA-operandB-operandC;
					}
				}
				else if(variant==6){
					operandB = rand.nextInt(20)+10;
					if(rand.nextBoolean()){
					questionText =operandB+"\u00B2 + \u221A"+radicand;
					answerValue=operandB*operandB+operandA;
					break;
					}

				    questionText ="\u221A"+radicand+" + "+operandB+"\u00B2";
				    answerValue=operandA+operandB*operandB;
				}
					else{
						operandB = rand.nextInt(20)+10;
						if(operandA<operandB*operandB){

							questionText =operandB+"\u00B2 - \u221A"+radicand;
							answerValue=operandB*operandB-operandA;

						}
						else{
						questionText ="\u221A"+radicand+" - "+operandB+"\u00B2";
						answerValue=operandA-operandB*operandB;
						}
					}
				
				break;
			}
			case 2: // cube with two numbers
			{
				// The same six layouts as form 0, with A cubed for A 2 to 11.
				operandA = rand.nextInt(10)+2;
				operandB = rand.nextInt(100)+10;
				operandC = rand.nextInt(100)+10;
				variant = rand.nextInt(6);
				if(variant==0){
				questionText =operandA+"\u00B3 + "+operandB+" + " + operandC;
				answerValue=operandA*operandA*operandA+operandB+operandC;
				}
				else if(variant==1){
					questionText =operandB+" + "+operandA+"\u00B3 + " + operandC;
					answerValue=operandA*operandA*operandA+operandB+operandC;
				}
				else if(variant==2){
					questionText =operandB+" + "+operandC+" + " + operandA+"\u00B3";
					answerValue=operandA*operandA*operandA+operandB+operandC;
				}
				else if(variant==3){
					if(operandA*operandA*operandA+operandB<operandC)
						operandB+=operandC;
					questionText =operandA+"\u00B3 + "+operandB+" - " + operandC;
					answerValue=operandA*operandA*operandA+operandB-operandC;
				}
				else if(variant==4){
					if(operandA*operandA*operandA+operandC<operandB)
						operandC+=operandB;
					questionText =operandA+"\u00B3 - "+operandB+" + " + operandC;
					answerValue=operandA*operandA*operandA-operandB+operandC;
				}
				else {
					if(operandA*operandA*operandA<operandB+operandC){
						questionText =operandB+" + " + operandC+" - " + operandA+"\u00B3";
						answerValue=operandB+operandC-operandA*operandA*operandA;
						break;
					}
					questionText =operandA+"\u00B3 - "+operandC+" - " + operandB;
					answerValue=operandA*operandA*operandA-operandB-operandC;
				}
				break;
			}
			case 3: // cube root with two numbers
			{

				// The same eight layouts as form 1 with a cube root, marked by the superscript
				// three before the root sign; layouts 6 and 7 use B cubed with B 2 to 11.
				operandA = rand.nextInt(10)+2;
				radicand=operandA*operandA*operandA;
				operandB = rand.nextInt(100)+10;
				operandC = rand.nextInt(100)+10;
				variant = rand.nextInt(8);
				if(variant==0){
					questionText ="\u00B3\u221A"+radicand + " + "+operandB+" + "+operandC;
					answerValue=operandA+operandB+operandC;
				}
				else if(variant==1){
					questionText =operandB+" + \u00B3\u221A"+radicand+ " + "+operandC;
					answerValue=operandA+operandB+operandC;
				}
				else if(variant==2){
					questionText =operandB+" + "+operandC+" + \u00B3\u221A"+radicand;
					answerValue=operandA+operandB+operandC;
				}
				else if(variant==3){
					if(operandA+operandB<operandC)
						operandB+=operandC;
					questionText ="\u00B3\u221A"+radicand + " + "+operandB+" - "+operandC;
					answerValue=operandA+operandB-operandC;
				}
				else if(variant==4){
					if(operandA+operandC<operandB)
						operandC+=operandB;
					questionText ="\u00B3\u221A"+radicand + " - "+operandB+" + "+operandC;
					answerValue=operandA-operandB+operandC;
				}
				else if(variant==5){
					if(operandA<operandB+operandC){
						questionText =operandB+" + "+operandC+" - \u00B3\u221A"+radicand;
						answerValue=operandB+operandC-operandA;
					}
					else{
					questionText ="\u00B3\u221A"+radicand + " - "+operandC+" - "+operandB;
					answerValue=operandA-operandB-operandC;
					}
				}
				else if(variant==6){
					operandB = rand.nextInt(10)+2;
					if(rand.nextBoolean()){
					questionText =operandB+"\u00B3 + \u00B3\u221A"+radicand;
					answerValue=operandB*operandB*operandB+operandA;
					break;
					}

				    questionText ="\u00B3\u221A"+radicand+" + "+operandB+"\u00B3";
				    answerValue=operandA+operandB*operandB*operandB;
				}
					else{
						operandB = rand.nextInt(10)+2;
						if(operandA<operandB*operandB*operandB){

							questionText =operandB+"\u00B3 - \u00B3\u221A"+radicand;
							answerValue=operandB*operandB*operandB-operandA;

						}
						else{
						questionText ="\u00B3\u221A"+radicand+" - "+operandB+"\u00B3";
						answerValue=operandA-operandB*operandB*operandB;
						}
					}
				
				break;
			}
			case 4: // square root with multiplication
			{
				// The root A times B plus or minus C, or the root times a bracketed sum or
				// difference. Each layout ends with its own break, and subtraction puts the larger
				// value first or raises B so the bracket stays non-negative.
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(16)+10;
				operandC = rand.nextInt(200)+20;
				radicand=operandA*operandA;
				variant = rand.nextInt(6);
				if(variant==0){
				questionText ="\u221A"+radicand+" \u00D7 "+operandB+" + " + operandC;
				answerValue=operandA*operandB+operandC;
				break;
				}
				if(variant==1){
					questionText =operandB+" \u00D7 \u221A"+radicand+" + " + operandC;
					answerValue=operandA*operandB+operandC;
					break;
				}
				
					if(variant==2){
				
					if(operandA*operandB>operandC){
					questionText ="\u221A"+radicand+" \u00D7 "+operandB+" - " + operandC;
					answerValue=operandA*operandB-operandC;
					}else{
						questionText =operandC+" - \u221A"+radicand+" \u00D7 "+operandB;
						answerValue=operandC-operandA*operandB;
					}
					break;
					}
					
						if(variant==3){
						
						if(operandA*operandB>operandC){
						questionText =operandB+" \u00D7 \u221A"+radicand+" - " + operandC;
						answerValue=operandA*operandB-operandC;
						}else{
							questionText =operandC+" - "+operandB+" \u00D7 \u221A"+radicand;
							answerValue=operandC-operandA*operandB;
						}
						break;
						}
						
						else if(variant==4){
								operandB = rand.nextInt(15)+2;
								operandC = rand.nextInt(8)+2;
								if(rand.nextBoolean()){
								questionText ="\u221A"+radicand + " \u00D7 (" +  operandB + " + "+ operandC+")";
								answerValue=operandA*(operandB+operandC);
								}else{
									questionText = "("+operandB + " + "+ operandC+")" + " \u00D7 \u221A"+radicand;
									answerValue=operandA*(operandB+operandC);
								}
								

								break;
							}
						
						else{
							operandB = rand.nextInt(30)+2;
							operandC = rand.nextInt(15)+2;
							if(operandB<operandC)
								operandB+=operandC;
							if(rand.nextBoolean()){
							questionText ="\u221A"+radicand + " \u00D7 (" + operandB + " - "+ operandC+")";
							answerValue=operandA*(operandB-operandC);
							}else{
								questionText = "("+operandB + " - "+ operandC+")" + " \u00D7 \u221A"+radicand;
								answerValue=operandA*(operandB-operandC);
							}
							

							break;
						}
				
			}
			case 5: // cube root with multiplication
			{
				// The same as form 4 with a cube root and larger bracket terms, from 20 to 49.
				operandA = rand.nextInt(10)+2;
				operandB = rand.nextInt(16)+10;
				operandC = rand.nextInt(200)+20;
				radicand=operandA*operandA*operandA;
				variant = rand.nextInt(6);
				if(variant==0){
				questionText ="\u00B3\u221A"+radicand+" \u00D7 "+operandB+" + " + operandC;
				answerValue=operandA*operandB+operandC;
				break;
				}
				if(variant==1){
					questionText =operandB+" \u00D7 \u00B3\u221A"+radicand+" + " + operandC;
					answerValue=operandA*operandB+operandC;
					break;
				}
				
					if(variant==2){
				
					if(operandA*operandB>operandC){
					questionText ="\u00B3\u221A"+radicand+" \u00D7 "+operandB+" - " + operandC;
					answerValue=operandA*operandB-operandC;
					}else{
						questionText =operandC+" - \u00B3\u221A"+radicand+" \u00D7 "+operandB;
						answerValue=operandC-operandA*operandB;
					}
					break;
					}
					
						if(variant==3){
						
						if(operandA*operandB>operandC){
						questionText =operandB+" \u00D7 \u00B3\u221A"+radicand+" - " + operandC;
						answerValue=operandA*operandB-operandC;
						}else{
							questionText =operandC+" - "+operandB+" \u00D7 \u00B3\u221A"+radicand;
							answerValue=operandC-operandA*operandB;
						}
						break;
						}
						
						else if(variant==4){
								operandB = rand.nextInt(15)+20;
								operandC = rand.nextInt(15)+20;
								if(rand.nextBoolean()){
								questionText ="\u00B3\u221A"+radicand + " \u00D7 (" +  operandB + " + "+ operandC+")";
								answerValue=operandA*(operandB+operandC);
								}else{
									questionText = "("+operandB + " + "+ operandC+")" + " \u00D7 \u00B3\u221A"+radicand;
									answerValue=operandA*(operandB+operandC);
								}
								

								break;
							}
						
						else{
							operandB = rand.nextInt(30)+20;
							operandC = rand.nextInt(15)+20;
							if(operandB<operandC)
								operandB+=operandC;
							if(rand.nextBoolean()){
							questionText ="\u00B3\u221A"+radicand + " \u00D7 (" + operandB + " - "+ operandC+")";
							answerValue=operandA*(operandB-operandC);
							}else{
								questionText = "("+operandB + " - "+ operandC+")" + " \u00D7 \u00B3\u221A"+radicand;
								answerValue=operandA*(operandB-operandC);
							}
							

							break;
						}
				
			}
			case 6: // square root with division
			{
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(16)+10;
				// B is made a multiple of A, 10 to 25 times, so B ÷ A is exact.
				operandB*=operandA;
				operandC = rand.nextInt(200)+20;
				radicand=operandA*operandA;
				variant = rand.nextInt(5);
				if(variant==0){
				questionText =operandB+"\u00F7  \u221A"+radicand+" + "+operandC;
				answerValue=(operandB)/operandA+operandC;
				}
				
					else if(variant==1){
					operandC = rand.nextInt(21)+5;
					questionText =operandB + " \u00F7 \u221A" + radicand+" + " +operandC+"\u00B2";
					answerValue=operandB/operandA+operandC*operandC;
					}
					else if(variant==2){

						if(operandB/operandA>operandC){
						questionText =operandB+" \u00F7 \u221A"+radicand+" - " + operandC;
						answerValue=operandB/operandA-operandC;
						}else{
							questionText =operandC+" - "+operandB+" \u00F7 \u221A"+radicand;
							answerValue=operandC-operandB/operandA;
						}
					}
					else if(variant==3){
						// Splits B into two parts that still sum to the multiple: for A 10 and B
						// 150, C = nextInt(140) + 1 might be 41, giving (109 + 41) ÷ √100 = 15. B
						// is at least 100 here, so the bound passed to nextInt is positive.
						operandC = rand.nextInt(operandB-10)+1;
						operandB-=operandC;
						questionText ="("+operandB+" + "+operandC+") \u00F7 \u221A"+radicand;
						answerValue=(operandB+operandC)/operandA;
					}
					else{
						operandC = rand.nextInt(100)+20;
						// Adds C to B and subtracts it again in the text, so the bracket still
						// equals the multiple.
						operandB+=operandC;
						questionText ="("+operandB+" - "+operandC+") \u00F7 \u221A"+radicand;
						answerValue=(operandB-operandC)/operandA;
					}
					break;
				
				}
			case 7: // cube root with division
			{
				operandA = rand.nextInt(10)+2;
				operandB = rand.nextInt(16)+10;
				// With A 2 to 11, B is 20 to 275, so B - 10 in variant 3 stays positive.
				operandB*=operandA;
				operandC = rand.nextInt(200)+20;
				radicand=operandA*operandA*operandA;
				variant = rand.nextInt(5);
				if(variant==0){
				questionText =operandB+"\u00F7  \u00B3\u221A"+radicand+" + "+operandC;
				answerValue=(operandB)/operandA+operandC;
				}
				
					else if(variant==1){
					operandC = rand.nextInt(21)+10;
					questionText =operandB + " \u00F7 \u00B3\u221A" + radicand+" + " +operandC+"\u00B3";
					answerValue=operandB/operandA+operandC*operandC*operandC;
					}
					else if(variant==2){
					if(operandB/operandA>operandC){
					questionText =operandB+" \u00F7 \u00B3\u221A"+radicand+" - " + operandC;
					answerValue=operandB/operandA-operandC;
					}else{
						questionText =operandC+" - "+operandB+" \u00F7 \u00B3\u221A"+radicand;
						answerValue=operandC-operandB/operandA;
					}
					}
					else if(variant==3){
						operandC = rand.nextInt(operandB-10)+1;
						operandB-=operandC;
						questionText ="("+operandB+" + "+operandC+") \u00F7 \u00B3\u221A"+radicand;
						answerValue=(operandB+operandC)/operandA;
					}
					else{
						operandC = rand.nextInt(100)+20;
						operandB+=operandC;
						questionText ="("+operandB+" - "+operandC+") \u00F7 \u00B3\u221A"+radicand;
						answerValue=(operandB-operandC)/operandA;
					}
					break;
				
				}
			case 8: // cube root plus square root
			{
				// variant holds B cubed and operandC holds A squared; the answer is the sum of
				// their roots.
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(10)+2;
				operandC = operandA*operandA;
				variant = operandB*operandB*operandB;
				if(rand.nextBoolean())
					questionText ="\u00B3\u221A"+variant+" + \u221A"+operandC+"";
				else
					questionText ="\u221A"+operandC+" + \u00B3\u221A"+variant+"";
				answerValue=operandB+operandA;
				break;
				}
			case 9: // difference of cube root and square root
			{
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(10)+2;
				operandC = operandA*operandA;
				variant = operandB*operandB*operandB;
				// The root difference is ordered so the larger root comes first.
				if(operandA<operandB){
				questionText ="\u00B3\u221A"+variant+" - \u221A"+operandC+"";
				answerValue=operandB-operandA;
				}else{
					questionText ="\u221A"+operandC+" - \u00B3\u221A"+variant+"";
					answerValue=operandA-operandB;
				}
				break;
				}
				
			case 10: // cube plus square plus number
			{
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(10)+2;
				operandC = operandA*operandA;
				variant = operandB*operandB*operandB;
				// radicand here is a plain third term of 30 to 229, not a root.
				radicand=rand.nextInt(200)+30;
				if(rand.nextBoolean())
					questionText =operandB+"\u00B3 + "+operandA+"\u00B2 + "+radicand;
				else
					questionText =operandA+"\u00B2 + "+operandB+"\u00B3 + "+radicand;
				answerValue=variant+operandC+radicand;
				break;
				}
				
			case 11: // cube plus square minus number
			{
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(10)+2;
				operandC = operandA*operandA;
				variant = operandB*operandB*operandB;
				radicand=rand.nextInt(200)+30;
				// Cube plus square minus the number when the number is smaller, otherwise the
				// number minus both, so the answer is not negative.
				if(radicand<variant+operandC){
					questionText =operandB+"\u00B3 + "+operandA+"\u00B2 - "+radicand;
					answerValue=variant+operandC-radicand;
				}else{
					questionText =radicand+" - "+operandA+"\u00B2 - "+operandB+"\u00B3";
					answerValue=radicand-variant-operandC;
				}
				break;
				}
			case 12: // cube minus square plus number
			{
				operandA = rand.nextInt(21)+10;
				operandB = rand.nextInt(10)+2;
				operandC = operandA*operandA;
				variant = operandB*operandB*operandB;
				radicand=rand.nextInt(200)+30;
				// Cube minus square plus the number when that is positive, otherwise square minus
				// cube minus the number.
				if(operandC<radicand+variant){
					questionText =operandB+"\u00B3 - "+operandA+"\u00B2 + "+radicand;
					answerValue=variant-operandC+radicand;
				}else{
					questionText =operandA+"\u00B2 - "+operandB+"\u00B3 -"+radicand;
					answerValue=operandC-variant-radicand;
				}
				break;
				}
				
			}
		}

		// Uses the fade animation loaded in onCreate, so onCreate must load it before any question
		// is drawn.
		ques.startAnimation(fadeIn);
		ques.setText(questionText);
	}

	/**
	 * Requests immersive full-screen mode on KitKat and later and the plain visible UI on older
	 * versions; any exception is swallowed.
	 */
	public void hideNavBar() {
		try {
			getWindow().getDecorView().setSystemUiVisibility(
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							: View.SYSTEM_UI_FLAG_VISIBLE);
		} catch (Exception ex) {

		}
	}

	/**
	 * Delegates to generateQuestion with the difficulty counter.
	 */
	public void nextQuestion(int qno) {
		generateQuestion(qno);
	}

	/**
	 * The system back key acts only while timerEnded is true; it then stops the clock, closes the
	 * database, destroys the sound manager and clears references before finishing.
	 */
	@Override
	public void onBackPressed() {
		if(timerEnded){
			if(myCountDownTimer!=null){
				myCountDownTimer.cancel();
			}
			db.close();
		soundManager.destroy();
		release();
		finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survival2);
		// Database rows load before the intro starts, and lang is read before any question text is
		// translated.
		setUpDB();
		lang=MenuFunctions.getLang(this);
		translate();

		// Volume keys control the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundManager = new SoundManager(this);
		// The wrong-answer clip loads when MenuFunctions.getSound returns false; otherwise a
		// silent clip loads, so enter starts w_sound either way.
		if(!MenuFunctions.getSound(this))
			w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
		else
			w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
		fadeIn = AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.fade_in);
		slideDown=AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.slide_in_down);
		startGameTimer();
		// A banner ad is built only when the API level is Gingerbread or later, a network is
		// connected and the Var row with id 1 for this user holds 1.
		Var av=db.getVar(1, uid);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD&&isNetworkAvailable()) {
				if (av.getVal() == 1) {
					ad = new AdView(this);
					ad.setAdSize(AdSize.BANNER);
					ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

					layout = (LinearLayout) findViewById(R.id.adLL);
					ad.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {

						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
						}

						@Override
						public void onAdOpened() {

						}

						@Override
						public void onAdLeftApplication() {

						}

						@Override
						public void onAdClosed() {

						}
					});
					layout.setVisibility(View.VISIBLE);
					layout.addView(ad);
					AdRequest au;
					// Chooses a request carrying the non-personalized ads extra when
					// MenuFunctions.isAdsNPA says so.
					if(MenuFunctions.isAdsNPA(this)){
					    // npa=1 requests non-personalized ads
					    Bundle extras = new Bundle();
					    extras.putString("npa", "1");

					    au =
					        new AdRequest.Builder()
					            .addNetworkExtrasBundle(AdMobAdapter.class, extras)

					            .build();

					}else{
						 au = new AdRequest.Builder().build();
					}
					
					ad.loadAd(au);
				}
			}
		// Passes the ad container to MenuFunctions.hideAdView whether or not an ad was created.
		MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
	}

	/**
	 * Returns true without inflating any items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	/**
	 * Releases the ad and cancels the clock so its onFinish cannot call enter after the activity
	 * is gone, then closes the database.
	 */
	@Override
	public void onDestroy() {
		if (ad != null)
			ad.destroy();
		if (myCountDownTimer != null)
			myCountDownTimer.cancel();
		db.close();
	super.onDestroy();
	}

	/**
	 * Pauses the ad together with the activity when one exists.
	 */
	@Override
	protected void onPause() {
		if (ad != null)
			ad.pause();

		super.onPause();
	}

	/**
	 * Resumes the ad together with the activity when one exists.
	 */
	@Override
	protected void onResume() {

		if (ad != null)
			ad.resume();

		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * Starts a new intro and round only while timerEnded is true.
	 */
	public void replay(View v){
		if(timerEnded)
			startGameTimer();
		
	}
	/**
	 * Opens ViewAnswersActivity with the current round's history text.
	 */
	public void viewAnswers(View view) {
		Intent TMS = new Intent(Survival2Activity.this,
				ViewAnswersActivity.class);

		TMS.putExtra(History_Message, history);

		startActivity(TMS);
	}

}
