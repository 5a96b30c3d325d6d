/*
 * Runs repeated timed arithmetic rounds in one screen. startGameTimer shows a 3-2-1-GO countdown
 * and then startGame opens a 100-second round. generateQuestion builds each question from the
 * difficulty counter res, and enter either checks a typed answer or, once the clock reaches zero,
 * plays the results animation and saves the round. Round counters, the round timer and the result
 * views are fields shared by these methods, and timerEnded blocks back, replay and saving until
 * each phase has finished. Results go to the local TMDatabase rows for game 2 and user 1 and, when
 * a Google account is signed in, to a Play Games leaderboard and achievements; ads load only when
 * the network is up and a stored setting allows them.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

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
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesMeta;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;

import java.util.ArrayList;
import java.util.Random;

/**
 * All round state lives in fields rather than being passed between methods, so every method that
 * reads x, y, z, res, cr or score sees the round in progress, and a new round starts only after
 * startGame resets them.
 */
public class PlayActivity extends Activity {

	/**
	 * Filled in onCreate from a string resource, then used for score submission, the rank lookup
	 * and the leaderboard intent.
	 */
	String LeaderBoardID = "";
	/**
	 * Set by checkSignIn when the leaderboard cannot open yet because sign-in or the clients are
	 * missing. onConnected clears it once and then submits the score and opens the board.
	 */
	boolean leaderBoardDemanded = false;
	/**
	 * The key for the game and game-meta rows read in setUpDB. showCharts passes the same id 2 to
	 * ChartActivity.
	 */
	private int gid = 2;
	private int uid = 1;
	private TMDatabase db;
	private TMGames game;
	private TMGamesMeta gmeta;
	private Users user;
	/**
	 * best_score, last_score and times_played are copied from the game row in setUpDB, changed in
	 * memory during play, and written back together when a round is saved.
	 */
	private int best_score;
	private int last_score;
	private int times_played;
	/**
	 * Until a round is saved, coins holds the total from before that round. The results panel
	 * counts up from this value, and the save adds score to it.
	 */
	private int coins;
	private int xp;
	private int counter;
	private String uans;
	private int firstOperand=0, secondOperand=0;
	/**
	 * expectedAnswer is the answer to the question text in s. enter compares the typed input
	 * against it through EnterValue.checkAns and writes it into the history.
	 */
	private int questionType=0,expectedAnswer=0;
	/**
	 * Scratch operands for generateQuestion. Each question type sets the ones it needs and leaves
	 * the rest holding older values.
	 */
	private int thirdOperand=0,variant=0,radicand=0;
	/**
	 * x counts answered questions, y correct ones and z wrong ones. res drives the difficulty
	 * level, r holds the last check result, cr sums the points earned by correct answers, and
	 * score is derived as cr minus 2 per wrong answer, never below 0.
	 */
	private int x=0,y=0,z=0, res=0, r=0, cr=0,score=0;
	private int acc=0;
	/**
	 * his builds the answer history text shown by viewAnswers. rw is the result word added to each
	 * entry, empty for a correct answer.
	 */
	private String his="",rw="";
	private String s;
	private TextView ques;
	private TextView answer;
	private String lang="";
	private TextView result;
	/**
	 * Remembers which action asked for storage permission, so that onRequestPermissionsResult can
	 * resume it. The value 101 means shareScore, and -1 means none is pending.
	 */
	int task;
	private TextView totalScore,correct,wrong,level;
	private LinearLayout ll1;
	private ProgressBar pb;
	/**
	 * timeLeftMs mirrors the round clock in milliseconds. streak counts correct answers since the
	 * last bonus or miss, and bonusMs is the bonus time not yet added. totalSeconds is the round
	 * length shown on the results screen (100 plus bonus seconds), and countWeight is the
	 * milliseconds per point in the score count-up.
	 */
	private int timeLeftMs=0,streak=0,bonusMs=0,totalSeconds=0,countWeight=20;
	/**
	 * myCountDownTimer is the round clock, which is rebuilt whenever bonus time is added. cd runs
	 * the results count-up.
	 */
	private CountDownTimer myCountDownTimer,cd;
	/**
	 * True only while cd is counting up. It lets stopScoreTimer know that it must finish the count
	 * and save the round itself.
	 */
	private boolean cdRunning = false;
	/**
	 * False while the starting countdown or the results reveal is running. back, onBackPressed and
	 * replay do nothing until it turns true again.
	 */
	private boolean timerEnded = false;
	private Animation aFI,aFO,sd;
	private TextView startertv,scoretv,besttv;
	public static final String History_Message = "com.example.trickymaths.MESSAGE";
	private MediaPlayer w_sound;
	private LinearLayout layout;
	private InterstitialAd interstitial;
	/**
	 * isStarted is true between requesting an interstitial and the next displayInterstitial call.
	 * gameStarted is false from a replay tap until replay() restarts the countdown.
	 */
	boolean isStarted = false;
	boolean gameStarted = true;
	/**
	 * rank is the player's last loaded leaderboard rank, or -1 if it could not be read. pre_rank
	 * is the earlier rank used to show an improvement, and improvement is the size of the last
	 * gain.
	 */
	long rank=0,pre_rank=-1,improvement=0;
	private AdView ad;
	private SoundManager soundManager;

	private GoogleSignInClient mGoogleSignInClient;

	private LeaderboardsClient mLeaderboardsClient;

	private PlayersClient mPlayersClient;
	private EventsClient mEventsClient;
	/**
	 * The four Play Games clients are created in onConnected. onDisconnected clears only the
	 * leaderboards and players clients.
	 */
	private AchievementsClient mAchievementsClient;

	public static final String progress = "PROGRESS_KEY";
	public static final String highScore = "TrickyMaths_High_Score";
	public static final String attemptHS = "TrickyMaths_Attempted_High_Score";
	public static final String savedScore = "TM_Saved_Score";
	/**
	 * Pushes a finished round beyond the game and user rows: it submits the leaderboard score,
	 * updates today's activity totals and advances the achievements. Both save paths (cd onFinish
	 * and stopScoreTimer) call it after the game and user rows are written.
	 */
	private void UpdateDB(){
		if (isSignedIn()) {
			updateLeaderboards(score);
			if (mAchievementsClient != null) {
				// A round score of 150 or more unlocks the normal-mode mastery achievement. The
				// check runs only while signed in with an achievements client.
				if(score>=150){
					mAchievementsClient.unlock(getString(R.string.achievement_master_of_normal_mode));
				}
			}
		}

		// Today's activity row is chosen by the id from MenuFunctions.getDA_ID. Both question
		// counters grow by y, the number of correct answers only; for example, 12 right out of 15
		// answered adds 12.
		int da_ID=MenuFunctions.getDA_ID(this);
		DailyActivity d=db.getDailyActivity(da_ID,uid);
		d.setGame_questions(d.getGame_questions()+y);
		d.setNo_of_questions(d.getNo_of_questions()+y);
		// The daily row keeps the highest normal-mode score of the day, not the latest one.
		if(score>d.getNormal_score()){
			d.setNormal_score(score);
		}
		db.updateDailyActivity(d);

		if (isSignedIn()) {
			if (mAchievementsClient != null) {

				// Every question-count achievement advances by the same y, so a round with 20
				// correct answers moves each target forward by 20 at once.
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
		 * Runs at the end of onCreate, after the layout is set. When night mode is on, it swaps
		 * the background of the keypad buttons and the screen and recolours the texts. Otherwise
		 * the layout's own colours stay.
		 */
		private void checkNightMode(){
			if(MenuFunctions.getNightMode(this)){
				findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
				findViewById(R.id.one).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.two).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.three).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.four).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.five).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.six).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.seven).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.eight).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.nine).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.zero).setBackground(getResources().getDrawable(R.drawable.night_normal));
				findViewById(R.id.clear).setBackground(getResources().getDrawable(R.drawable.night_normal));
				((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
				((TextView)findViewById(R.id.question)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.answer)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.one)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.two)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.three)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.four)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.five)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.six)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.seven)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.eight)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.nine)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.zero)).setTextColor(getResources().getColor(R.color.white));
				((TextView)findViewById(R.id.totalScore)).setTextColor(getResources().getColor(R.color.coin_color));
				((TextView)findViewById(R.id.level)).setTextColor(getResources().getColor(R.color.scolor10));
			}
			
		}
		/**
		 * Loads the signed-in player's leaderboard entry and shows the rank on both rank labels,
		 * plus an up-arrow gain when the rank has improved since the last load. It does nothing
		 * without a leaderboards client or a signed-in account, and any exception hides both
		 * labels.
		 */
		private void getLBRank() {
		try {
				if (mLeaderboardsClient != null) {
					if (isSignedIn()) {
						mLeaderboardsClient
								.loadCurrentPlayerLeaderboardScore(
										LeaderBoardID,
										2, 0)
								.addOnCompleteListener(
										new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
											@Override
											public void onComplete(
													Task<AnnotatedData<LeaderboardScore>> task) {
												if (task.isSuccessful()) {
													try {
														// Any exception while reading the result, such as an
														// empty score entry, becomes rank -1, and the next
														// branch then hides the labels.
														rank = task.getResult()
																.get()
																.getRank();
													} catch (Exception e) {
														rank = -1;
													}
													if (rank == -1) {
														findViewById(
																R.id.lb_rank_shr)
																.setVisibility(
																		View.INVISIBLE);
														findViewById(
																R.id.lb_rank)
																.setVisibility(
																		View.INVISIBLE);
													} else {
														TextView l_rank = (TextView) findViewById(R.id.lb_rank);
														l_rank.setText(getString(R.string.rank)+": "+ rank);

														l_rank = (TextView) findViewById(R.id.lb_rank_shr);
														l_rank.setText(getString(R.string.rank)+": "+ rank);

														// The first rank loaded is only stored in pre_rank,
														// and the labels are made visible only from the
														// second load onward. For example, with pre_rank 40
														// and a new rank of 35, improvement is 5 and the
														// labels read "Rank: 35 (↑ 5)".
														if (pre_rank == -1) {
															pre_rank = rank;
														} else {
															if (pre_rank > rank) {
																improvement = pre_rank
																		- rank;

																pre_rank = rank;

																l_rank.setText(getString(R.string.rank)+
																		 ": "
																				+ rank
																				+ "\t\t(\u2191 "
																				+ improvement
																				+ ")");
																l_rank = (TextView) findViewById(R.id.lb_rank);
																l_rank.setText(getString(R.string.rank)+
																		 ": "
																				+ rank
																				+ "\t\t(\u2191 "
																				+ improvement
																				+ ")");
															}
															// Both labels become visible whenever a rank is
															// known and pre_rank was already set, whether or not
															// the rank improved.
															l_rank = (TextView) findViewById(R.id.lb_rank_shr);
															l_rank.setVisibility(View.VISIBLE);

															l_rank = (TextView) findViewById(R.id.lb_rank);
															l_rank.setVisibility(View.VISIBLE);
														}
													}
												}
											}
										});
					}
				}
			} catch (Exception e) {
				findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
				findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
			}
		}

	private void handleException(Exception e, String s) {

	}

	/**
	 * True only when an active network exists and reports itself connected. A null network info
	 * counts as offline.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * Sign-in state is read from the last signed-in account kept by GoogleSignIn, not from whether
	 * the clients in this activity exist.
	 */
	private boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}
	/**
	 * Forces a fresh load of the Play Games events and logs each name and value. A null buffer
	 * gives a count of 0, so the loop is skipped.
	 */
	private void loadAndPrintEvents() {
		mEventsClient.load(true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
			@Override
			public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
				int count = 0;
				EventBuffer buf = eventBufferAnnotatedData.get();
				if (buf != null) {
					count = buf.getCount();
				}
				Log.i("TrickyMaths_TAG", "number of events: " + count);
				for (int i = 0; i < count; i++) {
					Event event = buf.get(i);
					Log.i("TrickyMaths_TAG", "event: " + event.getName() + " -> " + event.getValue());
				}
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				handleException(e, getString(R.string.achievements_exception));
			}
		});
	}

	/**
	 * Builds all four Play Games clients for the account, then fetches the current player. Only
	 * after that fetch succeeds does it serve a pending leaderboard request and load the rank.
	 */
	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

		mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
		mEventsClient = Games.getEventsClient(this, googleSignInAccount);
		mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
		mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);

		mPlayersClient.getCurrentPlayer()
				.addOnCompleteListener(new OnCompleteListener<Player>() {
					@Override
					public void onComplete(Task<Player> task) {
						if (task.isSuccessful()) {
							task.getResult().getDisplayName();

							// The request set by checkSignIn is served once: the flag is cleared
							// first, then the current score is submitted and the board is opened.
							if (leaderBoardDemanded) {
								leaderBoardDemanded = false;
								updateLeaderboards(score);
								onShowLeaderboardsRequested();
							}
							// A rank of 0 or -1 means none has been loaded yet or the last load
							// failed, so the lookup is retried. Once a positive rank is known,
							// reconnecting does not reload it here.
							if (rank <= 0) {
								if (isNetworkAvailable()) {
									getLBRank();
								}
							}
						}
						else {
							Exception e = task.getException();
							handleException(e, getString(R.string.players_exception));
						}
					}
				});

		loadAndPrintEvents();
	}
	/**
	 * Only the leaderboards and players clients are cleared. UpdateDB also checks isSignedIn
	 * before using the achievements client.
	 */
	private void onDisconnected() {
		Log.d("TrickyMaths_TAG", "onDisconnected()");

		mLeaderboardsClient = null;
		mPlayersClient = null;

	}
	/**
	 * Drops the references to views, animations, rows and the timer. It is called only from
	 * onBackPressed just before finish, since every method that uses these fields would fail
	 * afterward.
	 */
	private void release() {
		sd = null;
		game =  null;
		gmeta = null;
		user = null;
		totalScore =  null;
		correct  =  null;
		wrong  = null;
		level =  null;
		ll1 = null;
		pb = null;
		myCountDownTimer = null;
		aFI =  null;
		aFO =  null;
		w_sound = null;
	}
	/**
	 * Must run before anything reads game, gmeta or user. onCreate calls it right after setting
	 * the layout and before the countdown starts. The scalar fields are copied out of the rows
	 * here and written back on save.
	 */
	private void setUpDB() {
		db = new TMDatabase(getApplicationContext());
		game = db.getGame(gid, uid);
		gmeta = db.getGameMeta(gid, uid);

		best_score = game.getBest_score();
		last_score = game.getLast_score();
		times_played = game.getTimes_played();

		user = db.getUser(uid);
		coins = user.getCoins();
		xp = user.getXp();
	}


	/**
	 * Tries to sign in without showing UI. Success routes to onConnected and failure to
	 * onDisconnected, and the listener is bound to this activity.
	 */
	private void signInSilently() {
		Log.d("TrickyMaths_TAG", "signInSilently()");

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
	 * Returns early when no account is signed in. Otherwise, after the sign-out task completes,
	 * successful or not, it clears the clients through onDisconnected.
	 */
	private void signOut() {
		Log.d("TrickyMaths_TAG", "signOut()");

		if (!isSignedIn()) {
			Log.w("TrickyMaths_TAG", "signOut() called, but was not signed in!");
			return;
		}
		mGoogleSignInClient.signOut().addOnCompleteListener(this,
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						boolean successful  = task.isSuccessful();
						Log.d("TrickyMaths_TAG", "signOut(): " + (successful ? "success" : "failed"));

						onDisconnected();
					}
				});


	}
	/**
	 * Resets the per-game counters x, y, z, res, cr, score, streak, bonusMs and his, and shows the
	 * game. times_played goes up here but is only written to the db when results are saved.
	 */
	private void startGame(){
		// The ad counter grows by one each round. Interstitials are considered only once it
		// exceeds 3, so from 0 the fourth round pushes it to 4, and showing an ad resets it to 0.
		MenuFunctions.setGame_AD_COUNTER(this,MenuFunctions.getGame_AD_COUNTER(this)+1);
		findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
		findViewById(R.id.gameEndLL).setVisibility(View.GONE);
		findViewById(R.id.resWrapperRL).setVisibility(View.GONE);
		findViewById(R.id.mainGame).setVisibility(View.VISIBLE);
		// The result-screen stat labels are hidden again so that the next results reveal can fade
		// them in.
		findViewById(R.id.info_acc).setVisibility(View.INVISIBLE);
		findViewById(R.id.info_r).setVisibility(View.INVISIBLE);
		findViewById(R.id.info_w).setVisibility(View.INVISIBLE);
		findViewById(R.id.info_q).setVisibility(View.INVISIBLE);
		findViewById(R.id.info_time).setVisibility(View.INVISIBLE);
		times_played++;
		x = 0; y = 0; z = 0; res = 0; cr = 0; score = 0;
		streak = 0; bonusMs = 0; his = "";
		// The views are looked up before generateQuestion runs, because it writes to level and
		// ques.
		ques = (TextView) findViewById(R.id.question);
		answer = (TextView) findViewById(R.id.answer);
		result = (TextView) findViewById(R.id.result);
		totalScore = (TextView) findViewById(R.id.totalScore);
		correct = (TextView) findViewById(R.id.correct);
		wrong = (TextView) findViewById(R.id.wrong);
		level = (TextView) findViewById(R.id.level);
		totalScore.setText(" "+score);
		correct.setText(" 0");
		wrong.setText(" 0");
		result.setText("");
		// res is 0 here, so the first question of every round comes from level 1.
		generateQuestion(res);
		
		// Every round starts at 100 seconds. totalSeconds begins at the same value and grows only
		// by bonus seconds, for display on the results screen.
		timeLeftMs=100*1000; totalSeconds = 100;
		pb =(ProgressBar)findViewById(R.id.progressBar1);        
		pb.setProgress(timeLeftMs);
		// Each one-second tick copies the remaining time into timeLeftMs and the progress bar.
		// onFinish sets timeLeftMs to 0 before calling enter, and that zero is what sends enter
		// into its end-of-round branch.
		myCountDownTimer = new CountDownTimer(timeLeftMs, 1000) {
			public void onTick(long millisUntilFinished) {
				timeLeftMs= (int) millisUntilFinished;
				pb.setProgress(timeLeftMs);
			}
			public void onFinish() {
				timeLeftMs = 0;
				pb.setProgress(0);
				enter(answer);
			}
		};
		myCountDownTimer.start();
		
		
	}
	
	/**
	 * Shows the starter panel and runs a chain of one-shot timers that display 3, 2, 1 and GO!!
	 * before startGame. Since timerEnded is false first, back and replay are ignored during the
	 * countdown.
	 */
	private void startGameTimer(){
		timerEnded = false;
		findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
		findViewById(R.id.gameEndLL).setVisibility(View.GONE);
		findViewById(R.id.resWrapperRL).setVisibility(View.GONE);
		findViewById(R.id.mainGame).setVisibility(View.GONE);
		
		final Animation zi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		startertv = (TextView)findViewById(R.id.starterTV);
		startertv.setText("");
		// Each nested timer acts only in onFinish. Its delays of 200, 800, 800, 800 and 600 ms put
		// the round start about 3200 ms after this call.
		new CountDownTimer(200, 1) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				
				startertv.setText("3");
				startertv.startAnimation(zi);
				new CountDownTimer(800, 1) {

					public void onTick(long millisUntilFinished) {

					}

					public void onFinish() {
						
						startertv.setText("2");
						startertv.startAnimation(zi);
						
						new CountDownTimer(800, 1) {

							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {
								
								startertv.setText("1");
								startertv.startAnimation(zi);
								
								new CountDownTimer(800, 1) {

									public void onTick(long millisUntilFinished) {

									}

									public void onFinish() {
										
										startertv.setText("GO!!");
										startertv.startAnimation(zi);
										new CountDownTimer(600, 1) {

											public void onTick(long millisUntilFinished) {

											}

											public void onFinish() {
												
												// ll1 is kept because onRequestPermissionsResult
												// later passes it to shareScore.
												ll1 = (LinearLayout)findViewById(R.id.mainGame);
												ll1.setVisibility(View.VISIBLE);
												startGame();
												startertv.clearAnimation();
												// From here back can leave the activity even
												// mid-round.
												timerEnded = true;
											}  
										}.start();
									}  
								}.start();
							}  
						}.start();
					}  
				}.start();
			}  
		}.start();
		
		
	}
	/**
	 * Request code 9001 is the value onActivityResult matches to handle the sign-in result.
	 */
	private void startSignInIntent() {
		startActivityForResult(mGoogleSignInClient.getSignInIntent(), 9001);
	}
	/**
	 * Ignored while the countdown or the results reveal runs. Unlike onBackPressed it does not
	 * call release before finishing.
	 */
	public void back(View v) {
		if (timerEnded) {
			db.close();
			
			soundManager.destroy();
			if (myCountDownTimer!=null) {
				myCountDownTimer.cancel();
			}
			finish();
		}
		
	}
	/**
	 * Removes the last typed character; an empty answer stays empty.
	 */
	public void backspace(View v) {
		TextView ans = (TextView) findViewById(R.id.answer);
		String ansStr = ans.getText().toString();
		
		if(ansStr.length()>1){
			ansStr = ansStr.substring(0,ansStr.length()-1);
		}
		else if(ansStr.length()==1){
			ansStr="";
		}
		ans.setText(ansStr);
	}
	
	
	/**
	 * The key press is applied to the answer view by EnterValue.enterValue. The last right or
	 * wrong message is hidden so it does not linger over the new input.
	 */
	public void buttonClick(View v) {
		EnterValue.enterValue(v.getId(), answer,expectedAnswer);
		result.setVisibility(View.INVISIBLE);
		
	}
	 /**
	  * Returns true only when both storage permissions are held. Otherwise it requests the missing
	  * ones with code 4004, stores task for onRequestPermissionsResult, and returns false so the
	  * caller stops for now.
	  */
	 public boolean checkForReadWritePermissions(int task){
			boolean a=checkReadPermission(),b=checkWritePermission();
			if(!a && !b){
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
				this.task = task;
				return false;
				
			}
			else if(!b){
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4004);
				this.task = task;
				return false;
			}
			else if(!a){
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
				this.task = task;
				return false;
			}
			return true;
		}
	 /**
	  * Below Android M permissions are granted at install, so only newer versions check at
	  * runtime; checkWritePermission follows the same rule.
	  */
	 public boolean checkReadPermission(){
			return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
		}
	 /**
	  * Serves the leaderboard button. While offline it shows a toast. With no account it starts
	  * the sign-in UI, and with an account but no clients it rebuilds them. In both cases
	  * leaderBoardDemanded makes onConnected open the board afterward; when everything is ready it
	  * submits the score and opens the board directly.
	  */
	 public void checkSignIn(View v) {
			try {
				// A silent sign-in is tried here only when the silent-sign-in setting is false.
				// onResume covers the case where it is true.
				if (!MenuFunctions.getSignInSilent(this)) {
					signInSilently();
				} 
			} catch (Exception e) {

			}
			
			
			if (!isNetworkAvailable()) {
				Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
				
			} 
			else if (!isSignedIn()) {
					
					onSignInButtonClicked();
					leaderBoardDemanded = true;
				}
				else if (mLeaderboardsClient == null) {
					leaderBoardDemanded = true;
					// Signed in but without clients, for example after an earlier silent sign-in
					// failure cleared them. onConnected rebuilds them and then serves the pending
					// request.
					onConnected(GoogleSignIn.getLastSignedInAccount(this));
				}
				else {
					updateLeaderboards(score);
					onShowLeaderboardsRequested();
				}

		}
	 public boolean checkWritePermission(){
		 return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
	 }
	
	
	/**
	 * Shows a loaded interstitial once more than 3 rounds have been counted and resets the
	 * counter. The replay then comes from the ad's onAdClosed listener. When no ad is shown, it
	 * replays directly if a replay tap is pending.
	 */
	public void displayInterstitial() {
		isStarted = false;
		if(MenuFunctions.getGame_AD_COUNTER(this)>3){
			if (interstitial.isLoaded()) {
				interstitial.show();
				MenuFunctions.setGame_AD_COUNTER(this,0);
			}
			
			else{
				if (!gameStarted) {
					replay();
				}
			} 
		}
		else if (!gameStarted) {
				replay();
		} 
	  }
	
	
	/**
	 * Serves two roles. When the round clock has run out, it builds the results screen and saves
	 * the round; otherwise it checks the typed answer, scores it and moves to the next question.
	 */
	public void enter(View v)
	{
		// timeLeftMs is 0 only after the timer's onFinish sets it. A call while time remains takes
		// the answer-checking branch.
		if(timeLeftMs==0){
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			if(MenuFunctions.getVib(this)){
				vibrator.vibrate(150);
			}
			
			// coins still holds the total before this game: the panel counts up from it, and the
			// raw score is added to it when the game is saved.
			// With no question answered, the leaderboard button is disabled for this results
			// screen.
			if(x==0){
				// With no question answered, the leaderboard button on the results screen stops
				// responding to taps.
				ImageView lb = (ImageView)findViewById(R.id.lbButton);
				lb.setClickable(false);
			}

			// The rank labels stay hidden until updateLeaderboards, run during the save, triggers
			// getLBRank.
			findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
			findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
			Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
			Animation slideIn2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
			findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
			findViewById(R.id.mainGame).setVisibility(View.GONE);
			// The clock is cancelled here as well, because this branch can be reached from paths
			// other than the timer's own onFinish.
			if (myCountDownTimer!=null) {
				myCountDownTimer.cancel();
			}
			
			findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
			findViewById(R.id.resWrapperRL).setVisibility(View.VISIBLE);
			startertv = (TextView)findViewById(R.id.resultTV);
			scoretv = (TextView)findViewById(R.id.totalCoins);
			scoretv.setText(" "+coins);
			((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
			((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
			((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
			((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_hollow);
			((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_hollow);
			((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_hollow);
			// timerEnded stays false through the whole reveal and count-up, so back and replay
			// cannot interrupt before the round is saved.
			timerEnded = false;
			findViewById(R.id.gameEndInfoRL).startAnimation(slideIn2);
			scoretv.startAnimation(slideIn);
			findViewById(R.id.gameEndRL).setVisibility(View.INVISIBLE);
			findViewById(R.id.infoll_4).setVisibility(View.GONE);
			
			startertv.setText(" "+0);
			besttv = (TextView)findViewById(R.id.bestScore);
			besttv.setText("Best: "+best_score);
			
			// The reveal runs as nested one-shot timers. After 450 ms the answered count appears,
			// then correct, wrong, accuracy and time at 300 ms steps, and after another 450 ms the
			// score count-up starts, about 2.1 s after the round ends.
			new CountDownTimer(450, 1) {

				public void onTick(long millisUntilFinished) {

				}

				public void onFinish() {
					TextView infoTV = (TextView) findViewById(R.id.info_q);
					infoTV.setText(""+x);
					Animation aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
					infoTV.startAnimation(aFI);
					infoTV.setVisibility(View.VISIBLE);
					
					new CountDownTimer(300, 100) {

						public void onTick(long millisUntilFinished) {

						}

						public void onFinish() {
							TextView infoTV = (TextView) findViewById(R.id.info_r);
							infoTV.setText(""+y);
							Animation aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
							infoTV.startAnimation(aFI);
							infoTV.setVisibility(View.VISIBLE);

							new CountDownTimer(300, 100) {

								public void onTick(long millisUntilFinished) {

								}

								public void onFinish() {
									TextView infoTV = (TextView) findViewById(R.id.info_w);
									infoTV.setText(""+z);
									Animation aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
									infoTV.startAnimation(aFI);
									infoTV.setVisibility(View.VISIBLE);
									
									new CountDownTimer(300, 100) {

										public void onTick(long millisUntilFinished) {

										}

										public void onFinish() {
											TextView infoTV = (TextView) findViewById(R.id.info_acc);
											// Accuracy uses integer division, with x equal to 0
											// handled separately. For example, 5 correct of 7
											// gives 500/7, which shows 71%.
											if(x==0) {infoTV.setText("0 %");}
											else{infoTV.setText(y*100/x+"%");}
											Animation aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
											infoTV.startAnimation(aFI);
											infoTV.setVisibility(View.VISIBLE);
											
											new CountDownTimer(300, 100) {

												public void onTick(long millisUntilFinished) {

												}

												public void onFinish() {
													TextView infoTV = (TextView) findViewById(R.id.info_time);
													// Shows 100 plus the whole bonus seconds earned, not
													// the time actually spent answering.
													infoTV.setText(""+totalSeconds+" secs");
													Animation aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
													infoTV.startAnimation(aFI);
													infoTV.setVisibility(View.VISIBLE);
													
													findViewById(R.id.gameEndRL).startAnimation(slideIn2);
													scoretv.startAnimation(slideIn);
													startertv.setText(" "+0);
													scoretv.setVisibility(View.VISIBLE);
													findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);
													
													new CountDownTimer(450, 1) {

														public void onTick(long millisUntilFinished) {

														}

														public void onFinish() {
															// The count-up lasts score times countWeight
															// milliseconds. A 60-point round counts for 1200 ms,
															// and a score of 0 gives a zero-length timer that
															// goes straight to onFinish.
															countWeight=20;
															Button ssb = (Button)findViewById(R.id.stopScoreTimer);
															ssb.setVisibility(View.VISIBLE);
															cdRunning = true;
															cd = new CountDownTimer(score*countWeight, 1) {

																public void onTick(long millisUntilFinished) {
																	// The shown value is score minus the remaining time
																	// divided by countWeight. In a 60-point count with
																	// 600 ms left it shows 60 - 30 = 30, and the coins
																	// label shows coins plus that value.
																	startertv.setText(" "+(score-millisUntilFinished/countWeight));
																	scoretv.setText(" "+(coins+(score-millisUntilFinished/countWeight)));
																	// The best label follows the running count only when
																	// this round beats the stored best. Its colour flips
																	// whenever the running coin total is 0 or 5 modulo
																	// 9.
																	if(best_score<score){
																		besttv.setText("Best: "+(score-millisUntilFinished/countWeight));
																		if((coins+(score-millisUntilFinished/countWeight))%9==0){
																			besttv.setTextColor(getResources().getColor(R.color.scolor27));
																		}
																		else if((coins+(score-millisUntilFinished/countWeight))%9==5){
																			besttv.setTextColor(getResources().getColor(R.color.coin_color_dark));
																		}
																		
																	}
																	// On each tick the else-if chain sets only the
																	// highest star reached. Lower stars were set on
																	// earlier ticks as the count passed 30 and then 60.
																	if((score-millisUntilFinished/countWeight)>=90){((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);}
																	else if((score-millisUntilFinished/countWeight)>=60){((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);}
																	else if((score-millisUntilFinished/countWeight)>=30){((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);}
																}

																// Finishes the display and saves the round.
																// stopScoreTimer repeats the same save steps for the
																// case where the count-up is cut short, so a change
																// to one must be made in both.
																public void onFinish() {
																	Button ssb = (Button)findViewById(R.id.stopScoreTimer);
																	ssb.setVisibility(View.GONE);
																	cdRunning = false;
																	startertv.setText(" "+score);
																	besttv.setTextColor(getResources().getColor(R.color.coin_color_dark));
																	TextView stv = (TextView) findViewById(R.id.resultTV_shr);
																	stv.setText(" "+score);
																	// Every threshold reached lights both the on-screen
																	// star and the matching star on the shareable panel.
																	if(score>=30){
																		((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
																		((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
																	}
																	if(score>=60){
																		((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
																		((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
																	}
																	if(score>=90){
																		((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
																		((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
																	}
																    scoretv.setText(" "+(coins+score));
																    findViewById(R.id.replay).setClickable(true);
																    timerEnded = true;
																    
																    // xpAfterGame starts from the current xp, loses 2
																    // below 50 points or gains 2 per full 50 points, is
																    // floored at 0, and is then added to xp. For
																    // example, xp 10 with score 120 gives 14 and xp
																    // becomes 24, while xp 10 with score 20 gives 8 and
																    // xp becomes 18.
																    int xpAfterGame = xp;
																    if(score<50){xpAfterGame -=2;}
																    else {xpAfterGame +=(score/50)*2;}
																    if (xpAfterGame<0) {xpAfterGame = 0;}
																    xp += xpAfterGame;
																				
																    
																    // last_score and best_score are updated before the
																    // game row is written, so the row stores this round.
																    last_score = score;
																    if(best_score<score){best_score = score;} 
																    game.setBest_score(best_score);
																    game.setLast_score(last_score);
																    game.setTimes_played(times_played);
																    db.updateGames(game);
																    
																    // The round's score joins coins only at this point.
																    // Before it, coins still held the total from before
																    // the round.
																    coins+=score;
																    user.setCoins(coins);
																    user.setXp(xp);
																    db.updateUsers(user);
																    
																    // gmeta keeps a ten-slot history, day_1 oldest to
																    // day_10 newest. When today differs from day_10,
																    // every slot shifts down one, dropping day_1, and
																    // today's date and score fill slot 10. On a later
																    // round the same day, slot 10 keeps the higher
																    // score.
																    String currentDate = MenuFunctions.getCurrentDate();
																	gmeta.setLast_played(currentDate);
																	if (!currentDate.equals(gmeta.getDay_10())) {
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
																		
																		gmeta.setDay_10(currentDate);
																		gmeta.setScore_10(last_score);
																		
																	}
																	else {
																		if (last_score > gmeta.getScore_10()) {
																			gmeta.setScore_10(last_score);
																		}
																	}
																	// UpdateDB runs before the game-meta row is written.
																	// It reads y and score, which are still this round's
																	// values.
																	UpdateDB();
																	db.updateGamesMeta(gmeta);
																	scoretv.clearAnimation();
																	findViewById(R.id.gameEndLL)
																			.clearAnimation();

																	scoretv.clearAnimation();
																	findViewById(R.id.gameEndLL)
																			.clearAnimation();
																	timerEnded = true;
																}
														}.start();
														
													}  
												}.start();
											}  
										}.start();
									}  
								}.start();
							}  
						}.start();
					}  
				}.start();	
			}
			}.start();
		}
		else{
			// Empty input is ignored entirely: no counter, score or question changes.
			uans = answer.getText().toString();
			if(uans.length() != 0){
				// Only a result of 1 from EnterValue.checkAns counts as correct. The answer field
				// is cleared either way before scoring.
				r=EnterValue.checkAns(expectedAnswer, uans);
				answer.setText("");
				if (r==1) {
					streak++;
					y++;
					result.setVisibility(View.VISIBLE);
					result.setTextColor(getResources().getColor(R.color.scolor27));
					// The reward depends on res before it is incremented. res 0-4 gives 2 points
					// and 1000 bonus ms, 5-9 gives 4 and 1500, 10-14 gives 6 and 2000, 15-19 gives
					// 8 and 3000, and 20 or more gives 10 and 4000.
					if (res<5) {
						bonusMs+=1000;
						score+=2; 
						// On the fifth correct answer in a row, totalSeconds grows by the whole
						// accumulated bonus in seconds. Five level-2 answers give 7500 ms, which
						// adds 7 seconds.
						if (streak>=5) {
							totalSeconds+=(bonusMs/1000);
							result.setText("+"+bonusMs/1000+" "+getString(R.string.secs)+"\t"+getString(R.string.right)+"\t +2");
						}
						else{
							result.setText(getString(R.string.right)+"\t\t +2");
						}
						// cr, not the score changes above, decides the final score: score is
						// rebuilt from cr and z further down.
						cr+=2;
					}
					else if (res>4 && res<10) {
						bonusMs+=1500;
						score +=4; 
						if (streak>=5) {
							totalSeconds+=(bonusMs/1000);
							result.setText("+"+bonusMs/1000+" "+getString(R.string.secs)+"\t"+getString(R.string.right)+"\t +4");
						}
						else{
							result.setText(getString(R.string.right)+"\t\t +4");
						}
						cr+=4;
					} 
					else if (res>9 && res<15) {
						bonusMs+=2000;
						score +=6; 
						if (streak>=5) {
							totalSeconds+=(bonusMs/1000);
							result.setText("+"+bonusMs/1000+" "+getString(R.string.secs)+"\t"+getString(R.string.right)+"\t +6");
						}
						else{
							result.setText(getString(R.string.right)+"\t\t +6");
						}
						cr+=6;
					}
					else if (res>14 && res<20) {
						bonusMs+=3000;
						score +=8; 
						if (streak>=5) {
							totalSeconds+=(bonusMs/1000);
							result.setText("+"+bonusMs/1000+" "+getString(R.string.secs)+"\t"+getString(R.string.right)+"\t +8");
						}
						else{
							result.setText(getString(R.string.right)+"\t\t +8");
						}
						cr+=8;
					}
					else{
						bonusMs+=4000;
						score +=10; 
						if (streak>=5) {
							totalSeconds+=(bonusMs/1000);
							result.setText("+"+bonusMs/1000+" "+getString(R.string.secs)+"\t"+getString(R.string.right)+"\t +10");
						}
						else{
							result.setText(getString(R.string.right)+"\t\t +10");
						}
						cr+=10;
					}
					// res rises after the points are chosen. The answer that takes res from 4 to 5
					// still earns level-1 points, and the question that follows is level 2.
					res++;
					correct.setText(" "+y);
					rw="";
					soundManager.playCorrect();
					
					// The bonus moves into the clock in 500 ms steps, and each step is added only
					// while the result stays below 100000. bonusMs is always a multiple of 500, so
					// the loop reaches 0. For example, 97000 ms left plus a 5000 ms bonus stops at
					// 99500.
					if(streak>=5){
						streak =0;
						while(bonusMs!=0){
							if(timeLeftMs+500<100000){
								timeLeftMs+=500;
							}bonusMs-=500;
						}
						
						// A CountDownTimer cannot be extended, so it is cancelled and rebuilt from
						// the new timeLeftMs with the same callbacks used in startGame.
						myCountDownTimer.cancel();
					myCountDownTimer = new CountDownTimer(timeLeftMs, 1000) {
						public void onTick(long millisUntilFinished) {
							timeLeftMs= (int) millisUntilFinished;
								pb.setProgress(timeLeftMs);
						}
						public void onFinish() {
							timeLeftMs = 0;
								pb.setProgress(0);
							enter(answer);
						}
					};
					myCountDownTimer.start();
						
						
						
					}
				}
				else {
					// A miss clears the streak and throws away any bonus not yet applied. res
					// drops by 5, one level, floored at 0, so res 7 becomes 2 and res 3 becomes 0.
					streak=0; bonusMs=0;
					if (res>4) {
						res-=5;
					}
					else {
						res=0;
					}
					z++;
					
					
					// This provisional deduction is replaced by the cr-based recalculation a few
					// lines down.
					score -=2; 
					if (score<0 || cr+(-2*z)<=0) {
						score = 0;
					}
					result.setVisibility(View.VISIBLE);

					result.setText(getString(R.string.Wrong)+" \t\t -2");
					result.setTextColor(getResources().getColor(R.color.red));
					wrong.setText(" "+z);
					rw = getString(R.string.Wrong);
					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					if(MenuFunctions.getVib(this)){
						vibrator.vibrate(150);
					}
					
					// w_sound holds either the wrong-answer clip or the silent clip, depending on
					// the sound setting read in onCreate.
					if(w_sound!=null){
						w_sound.start();
					}
				}
				// The score shown and saved is cr minus 2 per wrong answer, never negative. For
				// example, cr 20 with z 3 gives 14, and cr 4 with z 3 gives 0.
				if (cr+(-2*z)<=0) {
					score = 0;
				}
				else {
					score = cr+(-2*z);
				}
				
				// x is raised first so the history numbers its entries from 1. The entry is
				// written before nextQuestion, so s still holds the question that was just
				// answered.
				x++;

				his=his+x+") "+s+" = "+uans+"\t\t\t"+rw+"\n"+getString(R.string.right_answer)+" = "+expectedAnswer+"\n\n";
				
				totalScore.setText(" "+score);
				nextQuestion(res);
			}	
		}
	}
	/**
	 * Builds one question for difficulty counter r: it sets s to the display text and
	 * expectedAnswer to its value, and overwrites the operand fields. res 0-4 gives level 1, 5-9
	 * level 2, 10-14 level 3, 15-19 level 4 and 20 or more level 5. level, ques and aFI must
	 * already be set.
	 */
	public void generateQuestion(int r){
		Random rand = new Random();
		// Level 1 operands are 2 to 11, and the type picks addition, subtraction, multiplication,
		// division or a square.
		if (r<5) {
			level.setText(getString(R.string.level)+" 1");
			firstOperand = rand.nextInt(10)+2;
			secondOperand = rand.nextInt(10)+2;
			questionType = rand.nextInt(5);
			switch (questionType) {
            case 0:
            	s = firstOperand+" + "+secondOperand;
            	expectedAnswer = firstOperand+secondOperand;
                break;
            case 1:
            	// The larger operand goes first, so the answer is never negative.
            	if (firstOperand > secondOperand) {
            		s = firstOperand+" - "+secondOperand;
                	expectedAnswer = firstOperand-secondOperand;
				}
            	else {
            		s = secondOperand+" - "+firstOperand;
                	expectedAnswer = secondOperand-firstOperand;
				}
            	
                break;
            case 2:
            	s = firstOperand+" × "+secondOperand;
            	expectedAnswer = firstOperand*secondOperand;
                break;
            case 3:
            	if(secondOperand==0){secondOperand++;}
            	// Division is kept exact. If the first operand is not a multiple of the second, it
            	// is replaced by their product, so 7 and 3 become 21 ÷ 3 = 7.
            	if(firstOperand%secondOperand==0){
            		s = firstOperand+" ÷ "+secondOperand;
                	expectedAnswer = firstOperand/secondOperand;
            	}
            	else{
            		firstOperand*=secondOperand;
            		s = firstOperand+" ÷ "+secondOperand;
                	expectedAnswer = firstOperand/secondOperand;
            	}
                
                break;
            default:
            	s = secondOperand+"²";
            	expectedAnswer = secondOperand*secondOperand;
                break;
			}
		} 
		else if (r>4 && r<10) {
			level.setText(getString(R.string.level)+" 2");
			// The first operand is 9 to 43. The second is 10 to 60 for addition and subtraction
			// and 2 to 16 otherwise.
			firstOperand = rand.nextInt(35)+9;
			questionType = rand.nextInt(8);
			
			if (questionType==0 || questionType==1) {
				secondOperand = rand.nextInt(51)+10;
			}
			else {
				secondOperand = rand.nextInt(15)+2;
			}
			// Operands below 10 are lifted by 10, so 9 becomes 19 and a second operand of 2 to 9
			// becomes 12 to 19.
			if (firstOperand<10) {
				firstOperand+=10;
			}
			if (secondOperand<10) {
				secondOperand+=10;
			}
			
			switch (questionType) {
	            case 0:
	            	s = firstOperand+" + "+secondOperand;
	            	expectedAnswer = firstOperand+secondOperand;
	                break;
	            case 1:
	            	
	            	if (firstOperand > secondOperand) {
	            		s = firstOperand+" - "+secondOperand;
	                	expectedAnswer = firstOperand-secondOperand;
					}
	            	else {
	            		s = secondOperand+" - "+firstOperand;
	                	expectedAnswer = secondOperand-firstOperand;
					}
	                break;
	            case 2:
	            	s = firstOperand+" × "+secondOperand;
	            	expectedAnswer = firstOperand*secondOperand;
	                break;
	            case 3:
	            	if(secondOperand==0){secondOperand++;}
	            	if(firstOperand%secondOperand==0){
	            		s = firstOperand+" ÷ "+secondOperand;
	                	expectedAnswer = firstOperand/secondOperand;
	            	}
	            	else{
	            		firstOperand*=secondOperand;
	            		s = firstOperand+" ÷ "+secondOperand;
	                	expectedAnswer = firstOperand/secondOperand;
	            	}
	                
	                
	                break;
	            case 4:
	            	// Squares at level 2 use bases 10 to 19.
	            	firstOperand = rand.nextInt(10)+10;
	            	s = firstOperand+"²";
	            	expectedAnswer = firstOperand*firstOperand;
	                break;
	            case 5:
	            	// Cases 5 and 6 replace both operands with a 40-89 number and a 2-11 number,
	            	// for a larger multiplication or an exact division.
	            	firstOperand = rand.nextInt(50)+40;
	            	secondOperand = rand.nextInt(10)+2;
	            	s = firstOperand+" × "+secondOperand;
	            	expectedAnswer = firstOperand*secondOperand;
	                break;
	            case 6:
	            	firstOperand = rand.nextInt(50)+40;
	            	secondOperand = rand.nextInt(10)+2;
	            	if(secondOperand==0){secondOperand++;}
	            	if(firstOperand%secondOperand==0){
	            		s = firstOperand+" ÷ "+secondOperand;
	                	expectedAnswer = firstOperand/secondOperand;
	            	}
	            	else{
	            		firstOperand*=secondOperand;
	            		s = firstOperand+" ÷ "+secondOperand;
	                	expectedAnswer = firstOperand/secondOperand;
	            	}
	            	
	                break;
	            default:
	            	// Square root: the radicand is a perfect square of 2 to 11, and the expected
	            	// answer is that base.
	            	firstOperand = rand.nextInt(10)+2;
	            	secondOperand=firstOperand*firstOperand;
	            	s = "√"+secondOperand;
	            	expectedAnswer = firstOperand;
	                break;
			}
		}
		else if (r>9 && r<15) {
			level.setText(getString(R.string.level)+" 3");
			
			questionType = rand.nextInt(11);
			switch (questionType) {
		            case 0:
		            	firstOperand = rand.nextInt(112)+50;
		            	secondOperand = rand.nextInt(100)+50;
		            	s = firstOperand+" + "+secondOperand;
		            	expectedAnswer = firstOperand+secondOperand;
		                break;
		            case 1:
		            	firstOperand = rand.nextInt(112)+50;
		            	secondOperand = rand.nextInt(100)+50;
		            	if (firstOperand > secondOperand) {
		            		s = firstOperand+" - "+secondOperand;
		                	expectedAnswer = firstOperand-secondOperand;
						}
		            	else {
		            		s = secondOperand+" - "+firstOperand;
		                	expectedAnswer = secondOperand-firstOperand;
						}
		                break;
		            case 2:
		            	firstOperand = rand.nextInt(112)+50;
		            	secondOperand = EnterValue.getValue();
		            	s = firstOperand+" × "+secondOperand;
		            	expectedAnswer = firstOperand*secondOperand;
		                break;
		            case 3:
		            	firstOperand = rand.nextInt(112)+50;
		            	secondOperand = rand.nextInt(100)+50;
		            	if(secondOperand==0){secondOperand++;}
		            	// An exact division of two 50+ numbers happens only when the first is a
		            	// multiple of the second. Otherwise the question becomes a÷b + c with a
		            	// built as a product, so 7 and 6 give 42 ÷ 6 + c.
		            	if(firstOperand%secondOperand==0){
		            		s = firstOperand+" ÷ "+secondOperand;
		                	expectedAnswer = firstOperand/secondOperand;
		            	}
		            	else{
		            		firstOperand = rand.nextInt(10)+5;
		            		secondOperand = rand.nextInt(10)+5;
		            		thirdOperand = rand.nextInt(20)+10;
		            		firstOperand*=secondOperand;
		            		s = firstOperand+" ÷ "+secondOperand+" + "+thirdOperand;
		                	expectedAnswer = firstOperand/secondOperand+thirdOperand;
		            	}
		                break;
		            case 4:
		            	// Squares use bases 20 to 40, and case 5 roots use bases 10 to 30.
		            	firstOperand = rand.nextInt(21)+20;
		            	s = firstOperand+"²";
		            	expectedAnswer = firstOperand*firstOperand;
		                break;
		            case 5:
		            	firstOperand = rand.nextInt(21)+10;
		            	secondOperand = firstOperand*firstOperand;
		            	s = "√"+secondOperand;
		            	expectedAnswer = firstOperand;
		                break;
		            case 6:
		            	// Cubes use bases 2 to 11, so answers run from 8 to 1331.
		            	firstOperand = rand.nextInt(10)+2;
		            	s = firstOperand+"³";
		            	expectedAnswer = firstOperand*firstOperand*firstOperand;
		                break;
		            case 7:
		            	firstOperand = rand.nextInt(10)+5;
		            	secondOperand = rand.nextInt(20)+15;
		            	thirdOperand = rand.nextInt(10) +10;
		            	s =  firstOperand+" + "+secondOperand+" + "+thirdOperand;
		                expectedAnswer = firstOperand+secondOperand+thirdOperand;
		                break;
		            case 8:
		            	firstOperand = rand.nextInt(10)+5;
		            	secondOperand = rand.nextInt(5)+2;
		            	thirdOperand = rand.nextInt(8)+2;
		            	s =  firstOperand+" × "+secondOperand+" × "+thirdOperand;
		                expectedAnswer = firstOperand*secondOperand*thirdOperand;
		                break;
		            case 9:
		            	firstOperand = rand.nextInt(10)+5;
		            	secondOperand = rand.nextInt(5)+2;
		            	thirdOperand = rand.nextInt(10) +10;
		            	s =  firstOperand+" × "+secondOperand+" + "+thirdOperand;
		                expectedAnswer = firstOperand*secondOperand+thirdOperand;
		                break;
		            // The default adds two squares, with bases 2 to 11 and 2 to 6.
		            default:
		            	thirdOperand= rand.nextInt(10)+2;
		            	variant= rand.nextInt(5)+2;
		            	firstOperand=thirdOperand*thirdOperand;
		            	secondOperand = variant*variant;
		            	s = thirdOperand+"² + "+variant+"²";
		            	expectedAnswer = firstOperand+secondOperand;
		                break;
				}
			
		}
		else if (r>14 && r<20) {
			level.setText(getString(R.string.level)+" 4");
			questionType = rand.nextInt(12);
			switch (questionType) {
            case 0:
            	firstOperand = rand.nextInt(40)+20;
            	secondOperand = rand.nextInt(40)+15;
            	thirdOperand = rand.nextInt(40)+20;
            	s =  firstOperand+" + "+secondOperand+" + "+thirdOperand;
                expectedAnswer = firstOperand+secondOperand+thirdOperand;
                break;
            case 1:
            	firstOperand = rand.nextInt(60)+10;
            	secondOperand = rand.nextInt(40)+3;
            	thirdOperand = rand.nextInt(40)+4;
            	// The first operand keeps growing by random amounts until it is at least the sum
            	// of the other two, so the double subtraction does not go negative.
            	while (firstOperand < secondOperand+thirdOperand) {
            		firstOperand+=rand.nextInt(60);
				}
            	s =  firstOperand+" - "+secondOperand+" - "+thirdOperand;
            	expectedAnswer = firstOperand-secondOperand-thirdOperand;
                break;
            case 2:
            	firstOperand = rand.nextInt(20)+10;
            	secondOperand = rand.nextInt(10)+5;
            	thirdOperand = rand.nextInt(8)+2;
            	s =  firstOperand+" × "+secondOperand+" × "+thirdOperand;
                expectedAnswer = firstOperand*secondOperand*thirdOperand;
                break;
            case 3:
            	firstOperand = rand.nextInt(112)+50;
            	secondOperand = rand.nextInt(100)+50;
            	if(secondOperand==0){secondOperand++;}
            	if(firstOperand%secondOperand==0){
            		s = firstOperand+" ÷ "+secondOperand;
                	expectedAnswer = firstOperand/secondOperand;
            	}
            	else{
            		// The fallback here and in case 4 uses a dividend of 15-29 times a 5-14
            		// divisor, so the division is exact. The order of terms is picked at random.
            		firstOperand = rand.nextInt(15)+15;
            		secondOperand = rand.nextInt(10)+5;
            		thirdOperand = rand.nextInt(40) +30;
            		firstOperand*=secondOperand;
            		if (rand.nextBoolean()) {
            			s =  firstOperand+" ÷ "+secondOperand+" + "+thirdOperand;
                    	expectedAnswer = firstOperand/secondOperand+thirdOperand;
					}
            		else {
            			s =  thirdOperand+" + "+firstOperand+" ÷ "+secondOperand;
                    	expectedAnswer = thirdOperand+firstOperand/secondOperand;
					}
            		
            	}
                
                break;
            case 4:
            	firstOperand = rand.nextInt(112)+50;
            	secondOperand = rand.nextInt(100)+50;
            	if(secondOperand==0){secondOperand++;}
            	if(firstOperand%secondOperand==0){
            		s = firstOperand+" ÷ "+secondOperand;
                	expectedAnswer = firstOperand/secondOperand;
            	}
            	else{
            		firstOperand = rand.nextInt(15)+15;
            		secondOperand = rand.nextInt(10)+5;
            		thirdOperand = rand.nextInt(40) +30;
            		firstOperand=firstOperand*secondOperand;
            		// The subtraction order is chosen so the larger value comes first and the
            		// answer is not negative.
            		if (firstOperand/secondOperand>thirdOperand) {
            			s =  firstOperand+" ÷ "+secondOperand+" - "+thirdOperand;
                		expectedAnswer = firstOperand/secondOperand-thirdOperand;
					}
            		else {
            			s =  thirdOperand+" - "+firstOperand+" ÷ "+secondOperand;
                		expectedAnswer = thirdOperand-firstOperand/secondOperand;
					}
                	
                	
            	}
                break;
            case 5:
            	firstOperand = rand.nextInt(100)+10;
            	secondOperand = EnterValue.getValue();
            	s = firstOperand+" × "+secondOperand;
            	expectedAnswer = firstOperand*secondOperand;
                break;
            case 6:
            	firstOperand = rand.nextInt(40)+10;
            	secondOperand = rand.nextInt(40)+15;
            	thirdOperand =rand.nextInt(40)+10;
            	// When first plus second is less than third, first is raised by third, so the
            	// result first + second - third is at least 0 whichever display order is picked.
            	if (firstOperand+secondOperand<thirdOperand) {
					firstOperand+=thirdOperand;
				}
            	variant =rand.nextInt(2);
            	if (variant==0) {
            		s =  firstOperand+" + "+secondOperand+" - "+thirdOperand;
				}
            	else {
					s =  firstOperand+" - "+thirdOperand+" + "+secondOperand;
				}
                expectedAnswer = firstOperand+secondOperand-thirdOperand;
                break;
            case 7:
            	thirdOperand= rand.nextInt(10)+10;
            	variant= rand.nextInt(5)+10;
            	firstOperand=thirdOperand*thirdOperand;
            	secondOperand = variant*variant;
            	s = thirdOperand+"² + "+variant+"²";
            	expectedAnswer = firstOperand+secondOperand;
                break;
            // The smallest case-8 answer is 10² - 6² = 64, so this difference is always positive.
            case 8:
            	thirdOperand= rand.nextInt(10)+10;
            	variant= rand.nextInt(5)+2;
            	firstOperand=thirdOperand*thirdOperand;
            	secondOperand = variant*variant;
            	s = thirdOperand+"² - "+variant+"²";
            	expectedAnswer = firstOperand-secondOperand;
                break;
            case 9:
            	firstOperand = rand.nextInt(20)+10;
            	secondOperand = rand.nextInt(10)+5;
            	thirdOperand = rand.nextInt(70)+20;
            	if(rand.nextBoolean()){
            		s =  firstOperand+" × "+secondOperand+" + "+thirdOperand;
                    expectedAnswer = firstOperand*secondOperand+thirdOperand;
            	}
            	else{
            		s =  thirdOperand+" + "+firstOperand+" × "+secondOperand;
                    expectedAnswer = thirdOperand+firstOperand*secondOperand;
            	}
                
                break;
            case 10:
            	firstOperand = rand.nextInt(20)+10;
            	secondOperand = rand.nextInt(10)+5;
            	thirdOperand = rand.nextInt(70)+20;
            	// As in case 4, the product or the third number goes first, whichever is larger.
            	if(firstOperand*secondOperand>thirdOperand){
            		s =  firstOperand+" × "+secondOperand+" - "+thirdOperand;
                    expectedAnswer = firstOperand*secondOperand-thirdOperand;
            	}
            	else{
            		s =  thirdOperand+" - "+firstOperand+" × "+secondOperand;
                    expectedAnswer = thirdOperand-firstOperand*secondOperand;
            	}
                
                break;
            // The default is the sum of two square roots, each of a perfect square with a base
            // from 10 to 30.
            default:
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand = rand.nextInt(21)+10;
            	thirdOperand=firstOperand*firstOperand;
            	variant = secondOperand*secondOperand;
            	s = "√"+thirdOperand+" + √"+variant;
            	expectedAnswer = firstOperand+secondOperand;
                break;
			}
		}
		else{
			
			// Level 5 has thirteen types, chosen from 0 to 12. Most have variants that reorder the
			// terms or switch between adding and subtracting.
			level.setText(getString(R.string.level)+" 5");
			questionType = rand.nextInt(13);
			switch (questionType) {
            case 0:
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand = rand.nextInt(100)+10;
            	thirdOperand = rand.nextInt(100)+10;
            	// Variants 0 to 2 reorder a plain sum. Variants 3 to 5 add subtraction and adjust
            	// an operand or the order so the answer is not negative.
            	variant= rand.nextInt(6);
            	if (variant==0) {
                	s =  firstOperand+"² + "+secondOperand+" + "+thirdOperand;
                	expectedAnswer = firstOperand*firstOperand+secondOperand+thirdOperand;
				}
				else if (variant==1) {
					s = secondOperand+" + "+ firstOperand+"² + "+thirdOperand;
					expectedAnswer = firstOperand*firstOperand+secondOperand+thirdOperand;
				}
	            else if (variant==2) {
	            	s = secondOperand+" + "+thirdOperand+" + "+ firstOperand+"²";
	            	expectedAnswer = firstOperand*firstOperand+secondOperand+thirdOperand;
				}
				else if (variant==3) {
					// For example, with 10² + 15 - 120, the 115 is below 120, so the second
					// operand becomes 135 and the answer is 100 + 135 - 120 = 115.
					if (firstOperand*firstOperand+secondOperand<thirdOperand) {
						secondOperand+=thirdOperand;
					}
					s =  firstOperand+"² + "+secondOperand+" - "+thirdOperand;
                	expectedAnswer = firstOperand*firstOperand+secondOperand-thirdOperand;
				}
				else if (variant==4) {
					if (firstOperand*firstOperand+thirdOperand<secondOperand) {
						thirdOperand+=secondOperand;
					}
					s =  firstOperand+"² - "+secondOperand+" + "+thirdOperand;
                	expectedAnswer = firstOperand*firstOperand-secondOperand+thirdOperand;
				}
				else{
					// The subtrahend is placed last only when the square covers both other terms.
					// Otherwise the two terms come first and the square is subtracted.
					if (firstOperand*firstOperand<secondOperand+thirdOperand) {
						s =  secondOperand+" + "+thirdOperand+" - "+firstOperand+"²";
	                	expectedAnswer = secondOperand+thirdOperand-firstOperand*firstOperand;
					}
					else {
						s =   firstOperand+"² - "+thirdOperand+" - "+secondOperand;
	                	expectedAnswer = firstOperand*firstOperand-secondOperand-thirdOperand;
					}
                	
				}
                break;
            case 1:
            	firstOperand = rand.nextInt(21)+10;
            	// radicand is the perfect square shown under √, and firstOperand, its base from 10
            	// to 30, is what enters the answer.
            	radicand=firstOperand*firstOperand;
            	secondOperand = rand.nextInt(100)+10;
            	thirdOperand = rand.nextInt(100)+10;
            	variant= rand.nextInt(8);
            	if (variant==0) {
                	s =  "√"+radicand+" + "+secondOperand+" + "+thirdOperand;
                	expectedAnswer = firstOperand + secondOperand+thirdOperand;
				}
            	else if (variant==1) {
            		s = secondOperand+" + "+"√"+radicand+" + "+ thirdOperand;
                	expectedAnswer = firstOperand + secondOperand+thirdOperand;
				}
            	else if (variant==2) {
            		s = secondOperand+" + "+thirdOperand+" + "+ "√"+radicand;
                	expectedAnswer = firstOperand + secondOperand+thirdOperand;
				}
	            else if (variant==3) {
	            	if (firstOperand+secondOperand<thirdOperand) {
						secondOperand+=thirdOperand;
					}
	            	s =  "√"+radicand+" + "+secondOperand+" - "+thirdOperand;
                	expectedAnswer = firstOperand+secondOperand-thirdOperand;
				}
				else if (variant==4) {
					if (firstOperand+thirdOperand<secondOperand) {
						thirdOperand+=secondOperand;
					}
					s =  "√"+radicand+" - "+secondOperand+" + "+thirdOperand;
                	expectedAnswer = firstOperand-secondOperand+thirdOperand;
				}
	            else if (variant==5) {
					if (firstOperand<secondOperand+thirdOperand) {
						s = secondOperand+" + "+thirdOperand+" - "+"√"+radicand;
						expectedAnswer = secondOperand+thirdOperand-firstOperand;
					}
					else {
						s =   "√"+radicand+" - "+thirdOperand+" - "+secondOperand;
	                	expectedAnswer = firstOperand-secondOperand-thirdOperand;
					}
				}
				else if (variant==6) {
					// Variants 6 and 7 replace the second operand with a 10-29 base, so a square
					// is added to or subtracted from the root.
					secondOperand= rand.nextInt(20)+10;
					if (rand.nextBoolean()) {
						s = secondOperand+"² + "+"√"+radicand;
	                	expectedAnswer = secondOperand*secondOperand+firstOperand;
					}
					else {
						s = "√"+radicand+" + "+secondOperand+"²";
	                	expectedAnswer = firstOperand+secondOperand*secondOperand;
					}
				}
				else{
					secondOperand= rand.nextInt(20)+10;
					if(firstOperand < secondOperand*secondOperand){
						s = secondOperand+"² - "+"√"+radicand;
	                	expectedAnswer =  secondOperand*secondOperand-firstOperand;
					}else {
						s = "√"+radicand+" - "+secondOperand+"²";
	                	expectedAnswer =  firstOperand-secondOperand*secondOperand;
					}
					
				}
                break;
            case 2:
            	firstOperand = rand.nextInt(10)+2;
            	secondOperand = rand.nextInt(100)+10;
            	thirdOperand = rand.nextInt(100)+10;
            	variant= rand.nextInt(6);
            	if (variant==0) {
                	s =  firstOperand+"³ + "+secondOperand+" + "+thirdOperand;
                	expectedAnswer = firstOperand*firstOperand*firstOperand+secondOperand+thirdOperand;
				}
				else if (variant==1) {
					s = secondOperand+" + "+ firstOperand+"³ + "+thirdOperand;
					expectedAnswer = firstOperand*firstOperand*firstOperand+secondOperand+thirdOperand;
				}
	            else if (variant==2) {
	            	s = secondOperand+" + "+thirdOperand+" + "+ firstOperand+"³";
	            	expectedAnswer = firstOperand*firstOperand*firstOperand+secondOperand+thirdOperand;
				}
				else if (variant==3) {
					if (firstOperand*firstOperand*firstOperand+secondOperand<thirdOperand) {
						secondOperand+=thirdOperand;
					}
					s =  firstOperand+"³ + "+secondOperand+" - "+thirdOperand;
                	expectedAnswer = firstOperand*firstOperand*firstOperand+secondOperand-thirdOperand;
				}
				else if (variant==4) {
					if (firstOperand*firstOperand*firstOperand+thirdOperand<secondOperand) {
						thirdOperand+=secondOperand;
					}
					s =  firstOperand+"³ - "+secondOperand+" + "+thirdOperand;
                	expectedAnswer = firstOperand*firstOperand*firstOperand-secondOperand+thirdOperand;
				}
				else{
					if (firstOperand*firstOperand*firstOperand<secondOperand+thirdOperand) {
						s =  secondOperand+" + "+thirdOperand+" - "+firstOperand+"³";
	                	expectedAnswer = secondOperand+thirdOperand-firstOperand*firstOperand*firstOperand;
					}
					else {
						s =  firstOperand+"³ - "+thirdOperand+" - "+secondOperand;
	                	expectedAnswer = firstOperand*firstOperand*firstOperand-secondOperand-thirdOperand;
					}
                	
				}
                break;
            case 3:
            	firstOperand = rand.nextInt(10)+2;
            	// For the cube-root types, radicand is the cube of a 2-11 base, from 8 to 1331.
            	radicand=firstOperand*firstOperand*firstOperand;
            	secondOperand = rand.nextInt(100)+10;
            	thirdOperand = rand.nextInt(100)+10;
            	variant= rand.nextInt(8);
            	if (variant==0) {
                	s =  "³√"+radicand+" + "+secondOperand+" + "+thirdOperand;
                	expectedAnswer = firstOperand + secondOperand+thirdOperand;
				}
            	else if (variant==1) {
            		s = secondOperand+" + "+"³√"+radicand+" + "+ thirdOperand;
                	expectedAnswer = firstOperand + secondOperand+thirdOperand;
				}
            	else if (variant==2) {
            		s = secondOperand+" + "+thirdOperand+" + "+ "³√"+radicand;
                	expectedAnswer = firstOperand + secondOperand+thirdOperand;
				}
	            else if (variant==3) {
	            	if (firstOperand+secondOperand<thirdOperand) {
						secondOperand+=thirdOperand;
					}
	            	s =  "³√"+radicand+" + "+secondOperand+" - "+thirdOperand;
                	expectedAnswer = firstOperand+secondOperand-thirdOperand;
				}
				else if (variant==4) {
					if (firstOperand+thirdOperand<secondOperand) {
						thirdOperand+=secondOperand;
					}
					s =  "³√"+radicand+" - "+secondOperand+" + "+thirdOperand;
                	expectedAnswer = firstOperand-secondOperand+thirdOperand;
				}
	            else if (variant==5) {
					if (firstOperand<secondOperand+thirdOperand) {
						s = secondOperand+" + "+thirdOperand+" - "+"³√"+radicand;
						expectedAnswer = secondOperand+thirdOperand-firstOperand;
					}
					else {
						s =   "³√"+radicand+" - "+thirdOperand+" - "+secondOperand;
	                	expectedAnswer = firstOperand-secondOperand-thirdOperand;
					}
				}
				else if (variant==6) {
					secondOperand= rand.nextInt(10)+2;
					if (rand.nextBoolean()) {
						s = secondOperand+"³ + "+"³√"+radicand;
	                	expectedAnswer = secondOperand*secondOperand*secondOperand+firstOperand;
					}
					else {
						s = "³√"+radicand+" + "+secondOperand+"³";
	                	expectedAnswer = firstOperand+secondOperand*secondOperand*secondOperand;
					}
				}
				else{
					secondOperand= rand.nextInt(10)+2;
					if(firstOperand < secondOperand*secondOperand*secondOperand){
						s = secondOperand+"³ - "+"³√"+radicand;
	                	expectedAnswer =  secondOperand*secondOperand*secondOperand-firstOperand;
					}else {
						s = "³√"+radicand+" - "+secondOperand+"³";
	                	expectedAnswer =  firstOperand-secondOperand*secondOperand*secondOperand;
					}
					
				}
                break;
            case 4:
            	// The root's base is multiplied by a 10-25 number, and a 20-219 number is added or
            	// subtracted, keeping the larger side first when subtracting.
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand = rand.nextInt(16)+10;
            	thirdOperand = rand.nextInt(200)+20;
            	radicand = firstOperand*firstOperand;
            	variant = rand.nextInt(6);
            	switch (variant) {
				case 0:
					s = "√"+radicand+" × "+secondOperand+" + "+thirdOperand;
		        	expectedAnswer = firstOperand*secondOperand+thirdOperand;
					break;
				case 1:
					s = secondOperand+" × "+"√"+radicand+" + "+ thirdOperand;
		        	expectedAnswer = firstOperand*secondOperand+thirdOperand;
					break;
				case 2:
					
			        	if (firstOperand*secondOperand>thirdOperand) {
			        		s =  "√"+radicand+"" +
			        				" × "+secondOperand+" - "+thirdOperand;
				        	expectedAnswer = firstOperand*secondOperand-thirdOperand;
						}
			        	else {
			        		s =  thirdOperand+" - "+"√"+radicand+" × "+secondOperand;
				        	expectedAnswer = thirdOperand-firstOperand*secondOperand;
						}
						
					break;
				case 3:
					if (firstOperand*secondOperand>thirdOperand) {
						s = secondOperand+" × "+"√"+radicand+" - "+thirdOperand;
	                	expectedAnswer = firstOperand*secondOperand-thirdOperand;
					}
					else {
						s = thirdOperand+" - "+secondOperand+" × "+"√"+radicand;
	                	expectedAnswer = thirdOperand-firstOperand*secondOperand;
					}
					
					break;
				case 4:
					// Variant 4 sets new small operands and wraps their sum in parentheses, so the
					// answer is the root's base times that sum.
					secondOperand = rand.nextInt(15)+2;
					thirdOperand =  rand.nextInt(8)+2;
		        	if (rand.nextBoolean()) {
		        		s =  "√"+radicand+" × ("+secondOperand+" + "+thirdOperand+")";
				        expectedAnswer = firstOperand*(secondOperand+thirdOperand);
					}
		        	else {
		        		s =  "("+secondOperand+" + "+thirdOperand+") × "+"√"+radicand;
				        expectedAnswer = firstOperand*(secondOperand+thirdOperand);
					}
		        	
					
					break;
				default:
					secondOperand = rand.nextInt(30)+2;
					thirdOperand =  rand.nextInt(15)+2;
					// The second operand is raised when it is smaller, so the parenthesised
					// difference is not negative.
					if (secondOperand<thirdOperand) {
						secondOperand+=thirdOperand;
					}
		        	if (rand.nextBoolean()) {
		        		s =  "√"+radicand+" × ("+secondOperand+" - "+thirdOperand+")";
		        		expectedAnswer = firstOperand *(secondOperand-thirdOperand);
					}
		        	else {
		        		s =  "("+secondOperand+" - "+thirdOperand+") × "+"√"+radicand;
		        		expectedAnswer = firstOperand *(secondOperand-thirdOperand);
					}
		        	
					break;
            	}                
                break;
            case 5:
            	firstOperand = rand.nextInt(10)+2;
            	secondOperand = rand.nextInt(16)+10;
            	thirdOperand = rand.nextInt(200)+20;
            	radicand = firstOperand*firstOperand*firstOperand;
            	variant = rand.nextInt(6);
            	switch (variant) {
				case 0:
					s = "³√"+radicand+" × "+secondOperand+" + "+thirdOperand;
		        	expectedAnswer = firstOperand*secondOperand+thirdOperand;
					break;
				case 1:
					s = secondOperand+" × "+"³√"+radicand+" + "+ thirdOperand;
		        	expectedAnswer = firstOperand*secondOperand+thirdOperand;
					break;
				case 2:
					
			        	if (firstOperand*secondOperand>thirdOperand) {
			        		s =  "³√"+radicand+" × "+secondOperand+" - "+thirdOperand;
				        	expectedAnswer = firstOperand*secondOperand-thirdOperand;
						}
			        	else {
			        		s =  thirdOperand+" - "+"³√"+radicand+" × "+secondOperand;
				        	expectedAnswer = thirdOperand-firstOperand*secondOperand;
						}
						
					break;
				case 3:
					if (firstOperand*secondOperand>thirdOperand) {
						s = secondOperand+" × "+"³√"+radicand+" - "+thirdOperand;
	                	expectedAnswer = firstOperand*secondOperand-thirdOperand;
					}
					else {
						s = thirdOperand+" - "+secondOperand+" × "+"³√"+radicand;
	                	expectedAnswer = thirdOperand-firstOperand*secondOperand;
					}
					
					break;
				case 4:
					secondOperand = rand.nextInt(15)+20;
					thirdOperand =  rand.nextInt(15)+20;
		        	if (rand.nextBoolean()) {
		        		s =  "³√"+radicand+" × ("+secondOperand+" + "+thirdOperand+")";
				        expectedAnswer = firstOperand*(secondOperand+thirdOperand);
					}
		        	else {
		        		s =  "("+secondOperand+" + "+thirdOperand+") × "+"³√"+radicand;
				        expectedAnswer = firstOperand*(secondOperand+thirdOperand);
					}
		        	
					
					break;
				default:
					secondOperand = rand.nextInt(30)+20;
					thirdOperand =  rand.nextInt(15)+20;
					if (secondOperand<thirdOperand) {
						secondOperand+=thirdOperand;
					}
		        	if (rand.nextBoolean()) {
		        		s =  "³√"+radicand+" × ("+secondOperand+" - "+thirdOperand+")";
		        		expectedAnswer = firstOperand *(secondOperand-thirdOperand);
					}
		        	else {
		        		s =  "("+secondOperand+" - "+thirdOperand+") × "+"³√"+radicand;
		        		expectedAnswer = firstOperand *(secondOperand-thirdOperand);
					}
		        	
					break;
            	}                
                break;
            case 6:
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand = rand.nextInt(16)+10;
            	// The dividend is the base times 10 to 25, so dividing by the shown root is exact;
            	// for example, base 12 and factor 15 give 180 ÷ √144 = 15.
            	secondOperand = secondOperand * firstOperand;
            	thirdOperand = rand.nextInt(200)+20;
            	radicand = firstOperand*firstOperand;
            	variant = rand.nextInt(5);
            	switch (variant) {
				case 0:
					s = secondOperand+"÷  √"+radicand+" + "+thirdOperand;
		        	expectedAnswer = secondOperand/firstOperand+thirdOperand;
					break;
				case 1:
					thirdOperand = rand.nextInt(21)+5;
					s = secondOperand+" ÷ "+"√"+radicand+" + "+ thirdOperand+"²";
		        	expectedAnswer = secondOperand/firstOperand+thirdOperand*thirdOperand;
					break;
				case 2:
					
			        	if (secondOperand/firstOperand>thirdOperand) {
			        		s =  secondOperand+" ÷ "+"√"+radicand+" - "+thirdOperand;
				        	expectedAnswer = secondOperand/firstOperand-thirdOperand;
						}
			        	else {
			        		s = thirdOperand+" - "+secondOperand+" ÷ "+"√"+radicand;
				        	expectedAnswer = thirdOperand-secondOperand/firstOperand;
						}
						
					break;
				case 3:
					// The dividend is at least 10 × 10 = 100, so the bound passed to nextInt is at
					// least 90 and positive. The dividend is split into two parts that sum back to
					// it, keeping the division exact.
					thirdOperand = rand.nextInt(secondOperand-10)+1;
					secondOperand -= thirdOperand;
					s = "("+secondOperand+" + "+thirdOperand+") "+"÷"+" √"+radicand;
		        	expectedAnswer = (secondOperand+thirdOperand)/firstOperand;
					break;
				default:
					// The default adds a number to the dividend and then subtracts it in the
					// display, so the difference is still the exact multiple.
					thirdOperand = rand.nextInt(100)+20;
					secondOperand += thirdOperand;
					s = "("+secondOperand+" - "+thirdOperand+") "+"÷"+" √"+radicand;
		        	expectedAnswer = (secondOperand-thirdOperand)/firstOperand;
					break;
            	}                
                break;
            case 7:
            	firstOperand = rand.nextInt(10)+2;
            	secondOperand = rand.nextInt(16)+10;
            	// With bases from 2, the dividend is at least 20, so the split in case 3 below
            	// still has a positive bound of at least 10.
            	secondOperand = secondOperand * firstOperand;
            	thirdOperand = rand.nextInt(200)+20;
            	radicand = firstOperand*firstOperand*firstOperand;
            	variant = rand.nextInt(5);
            	switch (variant) {
				case 0:
					s = secondOperand+"÷  "+"³√"+radicand+" + "+thirdOperand;
		        	expectedAnswer = secondOperand/firstOperand+thirdOperand;
					break;
				case 1:
					// This variant adds a cube with a base of 10 to 30, so answers can exceed
					// 27000.
					thirdOperand = rand.nextInt(21)+10;
					s = secondOperand+" ÷ "+"³√"+radicand+" + "+ thirdOperand+"³";
		        	expectedAnswer = secondOperand/firstOperand+thirdOperand*thirdOperand*thirdOperand;
					break;
				case 2:
					
			        	if (secondOperand/firstOperand>thirdOperand) {
			        		s =  secondOperand+" ÷ "+"³√"+radicand+" - "+thirdOperand;
				        	expectedAnswer = secondOperand/firstOperand-thirdOperand;
						}
			        	else {
			        		s = thirdOperand+" - "+secondOperand+" ÷ "+"³√"+radicand;
				        	expectedAnswer = thirdOperand-secondOperand/firstOperand;
						}
						
					break;
				case 3:
					thirdOperand = rand.nextInt(secondOperand-10)+1;
					secondOperand -= thirdOperand;
					s = "("+secondOperand+" + "+thirdOperand+") "+"÷"+" ³√"+radicand;
		        	expectedAnswer = (secondOperand+thirdOperand)/firstOperand;
					break;
				default:
					thirdOperand = rand.nextInt(100)+20;
					secondOperand += thirdOperand;
					s = "("+secondOperand+" - "+thirdOperand+") "+"÷"+" ³√"+radicand;
		        	expectedAnswer = (secondOperand-thirdOperand)/firstOperand;
					break;
            	}                
                break;
            case 8:
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand=rand.nextInt(10)+2;
            	thirdOperand = firstOperand*firstOperand;
            	variant = secondOperand*secondOperand*secondOperand;
            	if(rand.nextBoolean()){
            		s = "³√"+variant+" + "+"√"+thirdOperand;
                	expectedAnswer = secondOperand+firstOperand;
            	}
            	else{
            		s = "√"+thirdOperand+" + "+"³√"+variant;
                	expectedAnswer = secondOperand+firstOperand;
            	}
            	
                break;
            case 9:
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand=rand.nextInt(10)+2;
            	thirdOperand = firstOperand*firstOperand;
            	variant = secondOperand*secondOperand*secondOperand;
            	// The root that is larger goes first, so the difference is not negative.
            	if(firstOperand<secondOperand){
            		s = "³√"+variant+" - "+"√"+thirdOperand;
                	expectedAnswer = secondOperand-firstOperand;
            	}
            	else{
            		s = "√"+thirdOperand+" - "+"³√"+variant;
                	expectedAnswer = firstOperand-secondOperand;
            	}
            	
                break;
            case 10:
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand=rand.nextInt(10)+2;
            	thirdOperand = firstOperand*firstOperand;
            	variant = secondOperand*secondOperand*secondOperand;
            	// In cases 10 to 12, radicand is a plain extra term of 30 to 229, not a number
            	// under a root.
            	radicand = rand.nextInt(200)+30;
            	if(rand.nextBoolean()){
            		s =  secondOperand+"³ + "+firstOperand+"² + "+radicand;
                	expectedAnswer = variant+thirdOperand+radicand;
            	}
            	else{
            		s = firstOperand+"² + "+secondOperand+"³ + "+radicand;
                	expectedAnswer = variant+thirdOperand+radicand;
            	}
            	
                break;
            case 11:
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand=rand.nextInt(10)+2;
            	thirdOperand = firstOperand*firstOperand;
            	variant = secondOperand*secondOperand*secondOperand;
            	radicand = rand.nextInt(200)+30;
            	// The square and cube come first only when together they exceed the extra term.
            	// Otherwise the term is written first and both powers are subtracted.
            	if(radicand<thirdOperand+variant){
            		s = secondOperand+"³ + "+firstOperand+"² - "+radicand;
                	expectedAnswer = variant+thirdOperand-radicand;
            	}
            	else{
            		s =  radicand+" - "+firstOperand+"² - "+secondOperand+"³";
                	expectedAnswer = radicand-variant-thirdOperand;
            	}
            	
                break;
            default:
            	firstOperand = rand.nextInt(21)+10;
            	secondOperand=rand.nextInt(10)+2;
            	thirdOperand = firstOperand*firstOperand;
            	variant = secondOperand*secondOperand*secondOperand;
            	radicand = rand.nextInt(200)+30;
            	if(thirdOperand<radicand+variant){
            		s = secondOperand+"³ - "+firstOperand+"² + "+radicand;
                	expectedAnswer = variant-thirdOperand+radicand;
            	}
            	else{
            		s =  firstOperand+"² - "+secondOperand+"³ -"+radicand;
                	expectedAnswer = thirdOperand-variant-radicand;
            	}
            	
                break;
			}
		}
		
		// The shared fade-in animation restarts on the question view each time new text is set.
		ques.startAnimation(aFI);
		ques.setText(s);
		
	}
	/**
	 * On KitKat and later it hides the status and navigation bars in sticky immersive mode. Older
	 * versions get the default flags, and any failure is ignored.
	 */
	public void hideNavBar() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				View v = getWindow().getDecorView();
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

			} else {
				// lower api
				View v = this.getWindow().getDecorView();
				v.setSystemUiVisibility(0);
			}
		} catch (Exception e) {

		}

	}
	/**
	 * Requests an interstitial only when online, when the stored Var with id 1 holds 1, when more
	 * than 3 rounds have been counted and when no request is already pending. The same Var check
	 * gates the banner in onCreate.
	 */
	public void loadInterstial(){
		Var ad = db.getVar(1, uid);
		if (isNetworkAvailable() && ad.getVal()==1) {
			if (MenuFunctions.getGame_AD_COUNTER(this)>3) {
				if (!isStarted) {
					interstitial = new InterstitialAd(this);
					interstitial.setAdUnitId(this.getString(R.string.inter_ad_id));
					AdRequest adRequest;
					// When MenuFunctions.isAdsNPA is true, the request carries the AdMob extra
					// npa=1.
					if (MenuFunctions.isAdsNPA(this)) {
						Bundle extras = new Bundle();
						extras.putString("npa", "1");
						adRequest = new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class, extras)
								.build();
					}
					else{
						adRequest = new AdRequest.Builder()
								.build();
					}

					interstitial.loadAd(adRequest);
					// isStarted makes the next replay tap go to displayInterstitial instead of
					// requesting another ad.
					isStarted = true;
					// After the ad is closed, the round restarts only if a replay tap is pending.
					interstitial.setAdListener(new AdListener() {

						@Override
						public void onAdClosed() {
							if (!gameStarted) {
								replay();
							}
						}
					});
				}  
			}  
		} 
	}
	/**
	 * Each next question uses the res value that enter has just updated.
	 */
	public void nextQuestion(int r){
		generateQuestion(r);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handles the result of the sign-in UI started with code 9001. A valid account builds the
		// clients, and an ApiException leaves the activity disconnected.
		if (requestCode == 9001) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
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
	/**
	 * Ignored while the countdown or the results reveal runs, because timerEnded is false.
	 * Otherwise it stops the clock, closes the database and sound, drops references and finishes.
	 */
	@Override
	public void onBackPressed() {
		if (timerEnded) {
			if (myCountDownTimer!=null) {
				myCountDownTimer.cancel();
			}
			db.close();
			
			soundManager.destroy();
			release();
			finish();
			return;
			}
        
    }
	/**
	 * The order matters: the layout comes first, then setUpDB, because the results and save code
	 * need the rows, and then the animations, because generateQuestion uses aFI, before
	 * startGameTimer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
		findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		
		setUpDB();
		soundManager = new SoundManager(PlayActivity.this);
		LeaderBoardID = getString(R.string.leaderboard_normal_mode_high_scores);
		if (mGoogleSignInClient == null) {
			mGoogleSignInClient = GoogleSignIn.getClient(this,
					new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
		}
		
		lang = MenuFunctions.getLang(this);

		// Volume Control for Hardware buttons
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// When the sound setting is false the wrong-answer clip is loaded, otherwise a silent
		// clip, so enter can start w_sound the same way in both cases.
		if (!MenuFunctions.getSound(this)) {
        	w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        }
		else{
			w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
		}
		aFI = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		aFO = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		sd = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
		// startGameTimer returns at once, so the ad setup and night mode below run while the
		// countdown is on screen.
		startGameTimer();
			
			Var ad = db.getVar(1, uid);
			// The banner is created only on Gingerbread or later, online, and when the stored Var
			// with id 1 holds 1. Its listener callbacks are empty.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && ad.getVal()==1) {
				this.ad = new AdView(this);
				this.ad.setAdSize(AdSize.BANNER);
				this.ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				layout = (LinearLayout)findViewById(R.id.adLL);
				this.ad.setAdListener(new AdListener(){

					@Override
					public void onAdClosed() {
					}

					@Override
					public void onAdFailedToLoad(
			            int errorCode) {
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
				layout.setVisibility(View.VISIBLE);
				layout.addView(this.ad);
				AdRequest a;
				// The banner request uses the same npa extra rule as loadInterstial.
				if (MenuFunctions.isAdsNPA(this)) {
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					a = new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class, extras)
								.build();
				}
				else{
					a = new AdRequest.Builder().build();
				}
				this.ad.loadAd(a);
			}	
		loadInterstial();
		checkNightMode();
		MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);
	}
	/**
	 * Returns true without adding items, so this activity puts nothing in the options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * Releases the banner, stops the round clock and closes the database before the activity goes
	 * away.
	 */
	@Override
    public void onDestroy() {
		if(ad!=null)
            ad.destroy();
		if(myCountDownTimer!=null)
            myCountDownTimer.cancel();
        db.close();
        super.onDestroy();
    }
	
	@Override
    protected void onPause() {
        if(ad!=null)
            ad.pause();
	 super.onPause();
    }

	/**
	 * Only the first grant result is checked. When it is granted and the pending task is 101, the
	 * share runs again with ll1 and the task is cleared to -1.
	 */
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && task==101){
             shareScore(ll1);
             task= -1;
        }
    }
	
	/**
	 * Recreates the sign-in client if needed. When online with the silent-sign-in setting on, it
	 * tries a silent sign-in, which refreshes the clients each time the screen returns.
	 */
	@Override
    protected void onResume() {
        if(ad!=null)
            ad.resume();
        
        if (mGoogleSignInClient == null) {
			mGoogleSignInClient = GoogleSignIn.getClient(this,
					new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
		}
        if (isNetworkAvailable()) {
			if (MenuFunctions.getSignInSilent(this)) {
				signInSilently();
			}
		}
        super.onResume();
    }

	/**
	 * Needs mLeaderboardsClient to be set; callers reach it only through onConnected or after
	 * checkSignIn finds the client present. The board opens with request code 5001, which
	 * onActivityResult passes only to the superclass.
	 */
	public void onShowLeaderboardsRequested() {
		mLeaderboardsClient.getLeaderboardIntent(LeaderBoardID)
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						startActivityForResult(intent, 5001);
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						handleException(e, getString(R.string.leaderboards_exception));
					}
				});
	}
	public void onSignInButtonClicked() {
		startSignInIntent();
	}

	public void onSignOutButtonClicked() {
		signOut();
	}

	/**
	 * Submits the score, and after completion, failure or cancellation it hides the rank labels
	 * and reloads the rank when online. If mLeaderboardsClient is still null, the call throws and
	 * the catch ends the method with nothing submitted.
	 */
	private void updateLeaderboards(int finalScore) {
		try {
			mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, finalScore)
					.addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
						@Override
						public void onComplete(Task<ScoreSubmissionData> task) {
							if (isNetworkAvailable()) {
								findViewById(R.id.lb_rank_shr)
										.setVisibility(View.INVISIBLE);
								findViewById(R.id.lb_rank)
										.setVisibility(View.INVISIBLE);
								getLBRank();
							}
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(Exception e) {
							if (isNetworkAvailable()) {
								findViewById(R.id.lb_rank_shr)
										.setVisibility(View.INVISIBLE);
								findViewById(R.id.lb_rank)
										.setVisibility(View.INVISIBLE);
								getLBRank();
							}
						}
					})
					.addOnCanceledListener(new OnCanceledListener() {
						@Override
						public void onCanceled() {
							if (isNetworkAvailable()) {
								findViewById(R.id.lb_rank_shr)
										.setVisibility(View.INVISIBLE);
								findViewById(R.id.lb_rank)
										.setVisibility(View.INVISIBLE);
								getLBRank();
							}
						}
					});
		} catch (Exception e) {

		}
	}

	@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
		}
	/**
	 * Acts only after the results are saved (timerEnded true). It marks the replay as done, clears
	 * the question and answer text and restarts the countdown.
	 */
	public void replay() {
		if (timerEnded) {
			gameStarted = true;
			TextView q = (TextView) findViewById(R.id.question);
			TextView a = (TextView) findViewById(R.id.answer);
			q.setText("");
			a.setText("");
			startGameTimer();
		}
	}

	/**
	 * Handles the replay tap. With an ad request already pending it goes through
	 * displayInterstitial. Otherwise it requests one for later and replays at once, since
	 * gameStarted is still false.
	 */
	public void replay(View v) {
		gameStarted = false;
		try {
			if (isStarted) {
				displayInterstitial();
			}
			else {
				loadInterstial();
				if (!gameStarted) {
					replay();
				}
			}

		} catch (Exception e) {
			
		}

	}
	 /**
	  * Runs only once storage permissions are held; otherwise task 101 makes it run again after
	  * the grant. The share icon and the detailed results are hidden while
	  * MenuFunctions.shareScore captures the results panel, then restored. A random number below
	  * 999 is passed along with the message and the game title.
	  */
	 public void shareScore(View v){
		 if(checkForReadWritePermissions(101)){
			ArrayList<View> views = new ArrayList<View>();
			views.add(findViewById(R.id.shareScoreIV));
			MenuFunctions.hideExtra(views);
			TextView header = (TextView) findViewById(R.id.game_name);
			String message = getString(R.string.I_scored)+" "+score+" "+getString(R.string.I_scored_2)+" "+header.getText()+"!!!!";
			findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
			Random r = new Random();
			 MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), r.nextInt(999), message, (String)header.getText());
			MenuFunctions.showExtra(views);
			findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
		}
	  }

	/**
	 * Opens the charts for game id 2, the same id as gid.
	 */
	public void showCharts(View v){
		Intent intent = new Intent(this, ChartActivity.class);
		intent.putExtra("TM_GAME_ID_CHARTS", 2);
		startActivity(intent);
	}
	public void signOut(View v) {
		onSignOutButtonClicked();
	}


	/**
	 * Cuts the score count-up short. When cd is still running, it cancels it and performs the same
	 * display updates and save as cd's onFinish. If the count has already finished, cdRunning is
	 * false and only the button is hidden, so the round is not saved twice.
	 */
	public void stopScoreTimer(View v){
		Button ssb = (Button)findViewById(R.id.stopScoreTimer);
		ssb.setVisibility(View.GONE);
		if(cdRunning){
			if(cd!=null){
				cd.cancel();
			}
			cdRunning = false;
			startertv.setText(" "+score);
			besttv.setTextColor(getResources().getColor(R.color.coin_color_dark));
			TextView stv = (TextView) findViewById(R.id.resultTV_shr);
			stv.setText(" "+score);
			if(score>=30){
				((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
				((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
			}
			if(score>=60){
				((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
				((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
			}
			if(score>=90){
				((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
				((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
			}
		    scoretv.setText(" "+(coins+score));
		    findViewById(R.id.replay).setClickable(true);
		    timerEnded = true;
		    int xpAfterGame = xp;
		    if(score<50){xpAfterGame -=2;}
		    else {xpAfterGame +=(score/50)*2;}
		    if (xpAfterGame<0) {xpAfterGame = 0;}
		    xp += xpAfterGame;
		    
			last_score = score;
		    // Unlike the onFinish path, the best label here is also rewritten with the new best
		    // score.
		    if(best_score<score){best_score = score; besttv.setText(getString(R.string.best)+" "+score);} 
		    game.setBest_score(best_score);
		    game.setLast_score(last_score);
		    game.setTimes_played(times_played);
		    db.updateGames(game);
		    
		    coins+=score;
		    user.setCoins(coins);
		    user.setXp(xp);
		    db.updateUsers(user);
		    
		    String currentDate = MenuFunctions.getCurrentDate();
			gmeta.setLast_played(currentDate);
			if (!currentDate.equals(gmeta.getDay_10())) {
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
				
				gmeta.setDay_10(currentDate);
				gmeta.setScore_10(last_score);
				
			}
			else {
				if (last_score > gmeta.getScore_10()) {
					gmeta.setScore_10(last_score);
				}
			}
			UpdateDB();
			db.updateGamesMeta(gmeta);
			scoretv.clearAnimation();
			findViewById(R.id.gameEndLL).clearAnimation();
			
			scoretv.clearAnimation();
			findViewById(R.id.gameEndLL).clearAnimation();
			timerEnded = true;
		}
		
	}
	/**
	 * Passes the accumulated answer history to ViewAnswersActivity under the History_Message key.
	 */
	public void viewAnswers(View v) {
		Intent intent = new Intent(this,ViewAnswersActivity.class);
		intent.putExtra(History_Message, his);
		startActivity(intent);
	}

}
