/*
 * Runs a timed quiz that shows a number; the player must pick, from four buttons, the arithmetic
 * expression that evaluates to it. generateQ builds the correct expression and its value.
 * generateOptQ builds three expressions with other values from the same difficulty band, and
 * optionsAssinger shuffles all four onto the buttons, recording the right one in answerIndex.
 * checkOption scores each tap, shortens the time and moves the question band as correct answers
 * grow, and ends the run on timeout or when the miss limit is reached. A timed reveal and score
 * tally then hand off to updateRating and updateDB. All of these share state through the fields
 * below, while Play Games sign-in, leaderboard rank and AdMob ads run alongside.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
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
 * CountDownTimer callbacks, dialog clicks and Play Games task listeners all run on the main thread
 * here, so the shared fields below are read and written by them without locking; order of
 * callbacks, not threads, is what the code has to keep straight.
 */
public class QuestionArcadeActivity extends Activity{

	/**
	 * RC_SIGN_IN is matched in onActivityResult to pick out the interactive sign-in result;
	 * RC_LEADERBOARD_UI is only passed when opening the leaderboard screen and its result is not
	 * handled.
	 */
	private static final String TAG = "TrickyMaths_TAG";
	private static final int RC_SIGN_IN = 9001;
	private static final int RC_LEADERBOARD_UI = 5001;

	private Animation fadeInAnim;
	private AdView adView;
	/**
	 * db stays open for the life of the activity and is closed in onBackPressed or onDestroy;
	 * game, gmeta and user are the records loaded from it in setUpDB and written back in updateDB.
	 */
	private TMDatabase db;
	private TMGames game;
	private TMGamesMeta gmeta;
	private Users user;
	/**
	 * gid 7 and uid 1 key every database lookup in setUpDB, loadInterstial and updateDB.
	 * lastScore, bestScore, times_played, coins and xp are working copies of stored values that
	 * updateDB writes back. totalReward is the score of the current run; its initial 50 is
	 * replaced by initialize before any run starts. level is 0 for easy and 1 for hard.
	 */
	private int lastScore,bestScore,times_played,coins,xp,gid=7,uid=1,totalReward=50,level=1;
	private String question="";
	/**
	 * Slot 3 always holds the correct expression and slots 0 to 2 the distractors; generateQ
	 * allocates a fresh array for each question.
	 */
	private String[] optionTexts;
	private SoundManager soundManager;
	private LinearLayout progressLayout,topResultLayout,outerLayout,challengeLayout;
	/**
	 * Index 0 to 3 corresponds to the optA to optD buttons, the same numbering answerIndex and
	 * checkOption use.
	 */
	private Button[] options;
	private TextView questionNoView,correctCountView,wrongCountView,questionView,resultView,timerTV;
	private InterstitialAd interstitial;
	private MediaPlayer wrongSound;
	/**
	 * answerValue is the number shown as the prompt. timeLeft is the remaining ms of the current
	 * question and time the full per-question ms. opOffset and opRange select question cases
	 * opOffset to opOffset+opRange-1. bonusStep is points per correct answer, maxWrong the miss
	 * limit and countWeight the ms per point in the end tally. answerIndex starts at 5, which
	 * matches no button, until optionsAssinger sets it.
	 */
	private int answerValue=0,streak=0,questionCount=0,correctCount=0,wrongCount=0,zPenalty,timeLeft,answerIndex=5,countWeight=20,opOffset=0,opRange=2,maxWrong=1,bonusStep=0,time;
	private String rightText="",wrongText="",lang="";
	/**
	 * One Random instance feeds the question case, every operand, the distractors, the button
	 * order and the share id.
	 */
	private Random random;
	private Animation slideDownAnim,shakeAnim;
	private ProgressBar progressBar;
	/**
	 * myCountDownTimer holds whichever timer currently drives a question: the per-question
	 * countdown, or the 500 ms pause after a miss. scoreTimer drives the end-of-run score tally.
	 */
	private CountDownTimer myCountDownTimer,scoreTimer;
	private TextView starterView,scoreView;
	/**
	 * gameEnded makes the end sequence run at most once per run. timerEnded gates onBackPressed.
	 * cdRunning is true only while the score tally is counting, and it guards against saving the
	 * run twice.
	 */
	private boolean gameEnded=false,timerEnded=false,cdRunning=false;
	/**
	 * isStarted is true from the moment an interstitial load is started until displayInterstitial
	 * consumes it. gameStarted is false while a replay is pending, and the ad close listener
	 * restarts the game only in that state.
	 */
	boolean isStarted =false,gameStarted=true;

	private GoogleSignInClient mGoogleSignInClient;
	private AchievementsClient mAchievementsClient;
	private LeaderboardsClient mLeaderboardsClient;
	private EventsClient mEventsClient;
	private PlayersClient mPlayersClient;
	/**
	 * Filled from resources in onCreate; every leaderboard submit, rank fetch and leaderboard
	 * screen uses this id.
	 */
	String LeaderBoardID = "";
	/**
	 * Set when the player asked for the leaderboard while signed out, so onConnected can finish
	 * that request after sign-in completes.
	 */
	boolean leaderBoardDemanded=false;
	/**
	 * rank is the last fetched leaderboard rank: 0 before any fetch and -1 when none could be
	 * read. previousRank of -1 means no rank has been seen yet. improvement is the most recent
	 * drop in rank number.
	 */
	long rank=0,previousRank=-1,improvement=0;
	/**
	 * Names the action to resume after a permission grant: 101 means share the score, and -1 means
	 * nothing is pending.
	 */
	int task;

	/**
	 * Runs last in onCreate, after style, so the night colours overwrite the starter text colour
	 * that style has just set.
	 */
	private void checkNightMode(){
		if (MenuFunctions.getNightMode(this)){
			findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
			((TextView)findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * Fetches the player's all-time public leaderboard entry and writes the rank to both the
	 * result panel label and its copy on the share panel. Smaller rank numbers are better, so a
	 * drop in the number counts as an improvement.
	 */
	private void getLBRank(){
		try {
			if (mLeaderboardsClient != null && isSignedIn()) {
				mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(LeaderBoardID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
						.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
									@Override
									public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
										if (task.isSuccessful()) {
											TextView textView1, textView2;
											try {
												// Any exception while reading the entry, for example
												// when there is nothing to read, is treated as rank
												// -1, which hides both labels.
												rank = task.getResult().get().getRank();
											} catch (Exception e) {
												rank = -1;
											}
											if (rank == -1) {
												findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
												findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);

											} else {
												textView2=findViewById(R.id.lb_rank);
												textView2.setText(getString(R.string.rank)+": "+rank);

												textView1=findViewById(R.id.lb_rank_shr);
												textView1.setText(getString(R.string.rank)+": "+rank);

												// The first rank fetched only seeds previousRank and
												// leaves the labels hidden; from the second fetch on
												// they are shown. Example: previousRank 12 and rank
												// 9 give improvement 3 and the text "Rank: 9 (up
												// arrow 3)". An equal or worse rank keeps the plain
												// text and does not update previousRank.
												if (previousRank == -1) {
													previousRank = rank;
												} else {
													if (previousRank > rank) {
														improvement = previousRank - rank;
														previousRank = rank;
														textView2.setText(getString(R.string.rank)+": "+rank+"\t\t(\u2191 "+improvement+")");
														textView1.setText(getString(R.string.rank)+": "+rank+"\t\t(\u2191 "+improvement+")");
													}
													textView1.setVisibility(View.VISIBLE);
													textView2.setVisibility(View.VISIBLE);
												}
											}
										}
									}
								}
						);
			}
		}
		catch (Exception e){
			// Exceptions raised before the task exists, such as from the client call itself, hide
			// the rank labels instead of propagating to the caller.
			findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
			findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * True only when an active network exists and reports connected; it gates rank fetches,
	 * leaderboard actions, banner setup and interstitial loading.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Only checks for a cached signed-in Google account; it does not guarantee the Play Games
	 * client fields are set, which is why callers also test those fields for null.
	 */
	private boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}

	/**
	 * Forces a fresh load of Play Games events and only logs each name and value; nothing else in
	 * the game reads them.
	 */
	private void loadAndPrintEvents() {
		mEventsClient.load(true)
				.addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
					@Override
					public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
						EventBuffer eventBuffer = eventBufferAnnotatedData.get();
						int count = 0;

						// A null buffer leaves count at 0, so the loop below is skipped.
						if (eventBuffer != null) {
							count = eventBuffer.getCount();
						}

						Log.i(TAG, "number of events: " + count);

						for (int i = 0; i < count; i++) {
							Event event= eventBuffer.get(i);
							Log.i(TAG, "event: " + event.getName() + " -> " + event.getValue());
						}
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						handleException(e, getString(R.string.achievements_exception));
					}
				});
	}

	/**
	 * Runs after silent or interactive sign-in succeeds. It builds the four Play Games clients
	 * from the account, then waits for the current player to load before acting on a pending
	 * leaderboard request or fetching the rank.
	 */
	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		Log.d(TAG, "onConnected(): connected to Google APIs");

		mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
		mEventsClient = Games.getEventsClient(this, googleSignInAccount);
		mPlayersClient=Games.getPlayersClient(this,googleSignInAccount);
		mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
		mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
			@Override
			public void onComplete(@NonNull Task<Player> task) {
				if (task.isSuccessful()) {
					task.getResult().getDisplayName();
					// The flag is cleared before acting, so each request made while signed out
					// leads to exactly one score submission and one leaderboard screen.
					if (leaderBoardDemanded){
						leaderBoardDemanded =false;
						updateLeaderboards(totalReward);
						onShowLeaderboardsRequested();
					}
					// rank stays at 0 until a fetch succeeds, or at -1 after a failed read, so a
					// connection triggers a rank fetch only when no rank is known yet.
					if (rank<=0){
						if (isNetworkAvailable()){
							getLBRank();
						}
					}
				} else {
					Exception e = task.getException();
					handleException(e, getString(R.string.players_exception));
				}
			}
		});
		loadAndPrintEvents();
	}

	/**
	 * Only the leaderboards and players clients are cleared; mEventsClient and mAchievementsClient
	 * keep their last values.
	 */
	private void onDisconnected() {
		Log.d(TAG, "onDisconnected()");
		mLeaderboardsClient = null;
		mPlayersClient = null;
	}


	/**
	 * Puts the four texts on the buttons in random order and records in answerIndex which button
	 * received options1[3], the correct expression. Button 0 takes one of four texts, button 1 one
	 * of the remaining three, and a coin flip orders the last two. Each of the 24 orders therefore
	 * has probability 1/24, and the correct answer lands on each button one time in four.
	 */
	private void optionsAssinger(String[] options1){
		// index first picks the text for button 0; it is then reused to pick button 1 from the
		// three texts left.
		int index=random.nextInt(4);
		switch (index){
			case 0: {
				options[0].setText(options1[0]);
				index=random.nextInt(3);
				switch (index){
					case 0: {
						options[1].setText(options1[1]);
						if (random.nextBoolean()){
							options[2].setText(options1[2]);
							options[3].setText(options1[3]);
							answerIndex=3;
						}
						else {
							options[2].setText(options1[3]);
							answerIndex=2;
							options[3].setText(options1[2]);
						}
						break;
					}
					case 1: {
						options[1].setText(options1[2]);
						if (random.nextBoolean()){
							options[2].setText(options1[1]);
							options[3].setText(options1[3]);
							answerIndex=3;
						}
						else {
							options[2].setText(options1[3]);
							answerIndex=2;
							options[3].setText(options1[1]);
						}
						break;
					}
					case 2: {
						options[1].setText(options1[3]);
						answerIndex=1;
						if (random.nextBoolean()){
							options[2].setText(options1[2]);
							options[3].setText(options1[1]);
						}
						else {
							options[2].setText(options1[1]);
							options[3].setText(options1[2]);
						}
						break;
					}
				}
				break;
			}
			case 1: {
				options[0].setText(options1[1]);
				index=random.nextInt(3);
				switch (index){
					case 0: {
						options[1].setText(options1[0]);
						if (random.nextBoolean()){
							options[2].setText(options1[2]);
							options[3].setText(options1[3]);
							answerIndex=3;
						}
						else {
							options[2].setText(options1[3]);
							answerIndex=2;
							options[3].setText(options1[2]);
						}
						break;
					}
					case 1: {
						options[1].setText(options1[2]);
						if (random.nextBoolean()){
							options[2].setText(options1[0]);
							options[3].setText(options1[3]);
							answerIndex=3;
						}
						else {
							options[2].setText(options1[3]);
							answerIndex=2;
							options[3].setText(options1[0]);
						}
						break;
					}
					case 2: {
						options[1].setText(options1[3]);
						answerIndex=1;
						if (random.nextBoolean()){
							options[2].setText(options1[2]);
							options[3].setText(options1[0]);
						}
						else {
							options[2].setText(options1[0]);
							options[3].setText(options1[2]);
						}
						break;
					}
				}
				break;
			}
			case 2: {
				options[0].setText(options1[2]);
				index=random.nextInt(3);
				switch (index){
					case 0: {
						options[1].setText(options1[0]);
						if (random.nextBoolean()){
							options[2].setText(options1[1]);
							options[3].setText(options1[3]);
							answerIndex=3;
						}
						else {
							options[2].setText(options1[3]);
							answerIndex=2;
							options[3].setText(options1[1]);
						}
						break;
					}
					case 1: {
						options[1].setText(options1[1]);
						if (random.nextBoolean()){
							options[2].setText(options1[0]);
							options[3].setText(options1[3]);
							answerIndex=3;
						}
						else {
							options[2].setText(options1[3]);
							answerIndex=2;
							options[3].setText(options1[0]);
						}
						break;
					}
					case 2: {
						options[1].setText(options1[3]);
						answerIndex=1;
						if (random.nextBoolean()){
							options[2].setText(options1[0]);
							options[3].setText(options1[1]);
						}
						else {
							options[2].setText(options1[1]);
							options[3].setText(options1[0]);
						}
						break;
					}
				}
				break;
			}
			case 3: {
				options[0].setText(options1[3]);
				index=random.nextInt(3);
				switch (index){
					case 0: {
						options[1].setText(options1[0]);
						if (random.nextBoolean()){
							options[2].setText(options1[1]);
							options[3].setText(options1[2]);
						}
						else {
							options[2].setText(options1[2]);
							options[3].setText(options1[1]);
						}
						break;
					}
					case 1: {
						options[1].setText(options1[1]);
						if (random.nextBoolean()){
							options[2].setText(options1[0]);
							options[3].setText(options1[2]);
						}
						else {
							options[2].setText(options1[2]);
							options[3].setText(options1[0]);
						}
						break;
					}
					case 2: {
						options[1].setText(options1[2]);
						if (random.nextBoolean()){
							options[2].setText(options1[0]);
							options[3].setText(options1[1]);
						}
						else {
							options[2].setText(options1[1]);
							options[3].setText(options1[0]);
						}
						break;
					}
				}
				// Set after the inner switch because every branch of this case has already put
				// options1[3] on button 0.
				answerIndex=0;
				break;
			}
		}
	}

	// Play Games errors are ignored.
	private void handleException(Exception e, String details) {
	}

	/**
	 * Cancels both timers so no pending callback touches views after the activity finishes, then
	 * drops the references to views, animations and records. It runs from onBackPressed after
	 * db.close and soundManager.destroy, so nothing may use these fields afterwards.
	 */
	private void release(){
		if (myCountDownTimer!=null){
			myCountDownTimer.cancel();
		}
		myCountDownTimer=null;
		if (scoreTimer!=null){
			scoreTimer.cancel();
		}
		scoreTimer=null;
		fadeInAnim=null;
		shakeAnim=null;
		slideDownAnim=null;
		game=null;
		gmeta=null;
		user=null;
		progressLayout=topResultLayout=outerLayout=challengeLayout=null;
		options=null;
		questionNoView=correctCountView=wrongCountView=questionView=resultView=null;
		progressBar=null;
		wrongSound=null;
	}

	/**
	 * Opens the database with the application context and loads the game record, its ten-day
	 * history and the user record for gid and uid. It must run before the banner check,
	 * loadInterstial and updateDB, which all read db or these records.
	 */
	private void setUpDB() {
		db=new TMDatabase(getApplicationContext());
		game=db.getGame(gid,uid);
		gmeta=db.getGameMeta(gid,uid);
		bestScore=game.getBest_score();
		lastScore=game.getLast_score();
		times_played=game.getTimes_played();
		user=db.getUser(uid);
		coins=user.getCoins();
		xp=user.getXp();
	}

	/**
	 * Shows a mode dialog that cannot be cancelled: Easy sets level 0 and Hard sets level 1, and
	 * either button starts the pre-game countdown. The player must therefore choose a mode before
	 * any play begins.
	 */
	private void showStartBox() {
		View whatIisSee = LayoutInflater.from(this)
				.inflate(R.layout.tf_prompt, null);

		// Build dialog
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setView(whatIisSee);
		((TextView)whatIisSee.findViewById(R.id.textView1)).setText(getString(R.string.choosemode));

		alert.setCancelable(false)
				.setPositiveButton(
						getString(R.string.Easy),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								level=0;
								startTimer();
							}
						})
				.setNeutralButton(
						getString(R.string.hard),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								level=1;
								startTimer();
							}
						});
		final AlertDialog dialog = alert.create();
		dialog.show();
	}

	/**
	 * Tries sign-in without any UI. Success continues in onConnected, and failure clears the
	 * leaderboard and player clients through onDisconnected. The listener is bound to this
	 * activity, so it is dropped if the activity stops before the task completes.
	 */
	private void signInSilently() {
		Log.d(TAG, "signInSilently()");

		mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
				new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
						if (task.isSuccessful()) {
							Log.d(TAG, "signInSilently(): success");
							onConnected(task.getResult());
						} else {
							Log.d(TAG, "signInSilently(): failure", task.getException());
							onDisconnected();
						}
					}
				});
	}

	/**
	 * Returns early when no cached account exists. Otherwise it signs out and clears the clients
	 * whether or not the sign-out succeeded.
	 */
	private void signOut() {
		Log.d(TAG, "signOut()");

		if (!isSignedIn()) {
			Log.w(TAG, "signOut() called, but was not signed in!");
			return;
		}

		mGoogleSignInClient.signOut().addOnCompleteListener(this,
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						boolean successful = task.isSuccessful();
						Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));

						onDisconnected();
					}
				});
	}

	/**
	 * The result comes back through onActivityResult under RC_SIGN_IN.
	 */
	private void startSignInIntent() {
		startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}

	/**
	 * Shows a 3, 2, 1, go countdown by nesting one-shot CountDownTimers whose ticks are ignored:
	 * 200 ms first, then 800 ms each for 3, 2 and 1, then 600 ms for go. Play therefore begins
	 * about 3.2 s after the call. timerEnded stays false throughout, so onBackPressed ignores
	 * presses until play has started.
	 */
	private void startTimer(){
		final Animation zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		starterView=((TextView)findViewById(R.id.starterTV));
		starterView.setText("");
		timerEnded=false;
		new CountDownTimer(200,1)
		{
			@Override
			public void onTick(long millisUntilFinished) {}

			@SuppressLint("SetTextI18n")
			@Override
			public void onFinish() {
				starterView.setText("3");
				starterView.startAnimation(zoomIn);
				new CountDownTimer(800,1)
				{
					@Override
					public void onTick(long millisUntilFinished) {}

					@SuppressLint("SetTextI18n")
					@Override
					public void onFinish() {
						starterView.setText("2");
						starterView.startAnimation(zoomIn);
						new CountDownTimer(800,1)
						{
							@Override
							public void onTick(long millisUntilFinished) {}

							@SuppressLint("SetTextI18n")
							@Override
							public void onFinish() {
								starterView.setText("1");
								starterView.startAnimation(zoomIn);
								new CountDownTimer(800,1)
								{
									@Override
									public void onTick(long millisUntilFinished) {}

									@Override
									public void onFinish() {
										starterView.setText(getString(R.string.go));
										starterView.startAnimation(zoomIn);
										new CountDownTimer(600,1)
										{
											@Override
											public void onTick(long millisUntilFinished) {}

											@Override
											public void onFinish() {
												// timerEnded is set only after startGame, so the
												// back button stays blocked until the game views are
												// in place.
												startGame();
												timerEnded=true;
												starterView.clearAnimation();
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
	 * Applies this game's colours and backgrounds to the shared play layout. It also sets the game
	 * name text that shareScore later reads back from the game_name view.
	 */
	private void style() {
		((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.question));
		((TextView)findViewById(R.id.tv_replay)).setTextColor(getResources().getColor(R.color.question));
		((TextView)findViewById(R.id.tv_share_score)).setTextColor(getResources().getColor(R.color.question));
		((TextView)findViewById(R.id.tv_share_score_shr)).setTextColor(getResources().getColor(R.color.question));
		((TextView)findViewById(R.id.game_name)).setText(getString(R.string.find_question));
		((LinearLayout)findViewById(R.id.top_result_bar)).setBackgroundColor(getResources().getColor(R.color.question));

		((RelativeLayout)findViewById(R.id.gameEndInfoRL)).setBackground(getResources().getDrawable(R.drawable.question_prompt));
		((RelativeLayout)findViewById(R.id.gameEndRL)).setBackground(getResources().getDrawable(R.drawable.result_question));
		((RelativeLayout)findViewById(R.id.ResShareRL)).setBackground(getResources().getDrawable(R.drawable.result_question));
		((RelativeLayout)findViewById(R.id.gameEndResRL)).setBackground(getResources().getDrawable(R.drawable.result_question));

		((LinearLayout)findViewById(R.id.llcresult)).setBackgroundColor(getResources().getColor(R.color.question));

		((Button)findViewById(R.id.optA)).setBackground(getResources().getDrawable(R.drawable.button_question));
		((Button)findViewById(R.id.optB)).setBackground(getResources().getDrawable(R.drawable.button_question));
		((Button)findViewById(R.id.optC)).setBackground(getResources().getDrawable(R.drawable.button_question));
		((Button)findViewById(R.id.optD)).setBackground(getResources().getDrawable(R.drawable.button_question));

		((ProgressBar)findViewById(R.id.progressBar)).setProgressDrawable(getResources().getDrawable(R.drawable.progress_tf_arcade));
	}

	/**
	 * Submits score to the leaderboard. When the submission completes, fails or is cancelled, it
	 * hides the rank labels and refetches the rank if a network is up. A null mLeaderboardsClient
	 * throws NullPointerException at the call, which the catch swallows, so nothing happens when
	 * the client is missing.
	 */
	private void updateLeaderboards(int score) {
		try{
			mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, score).addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
				@Override
				public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
					if (isNetworkAvailable()){
						findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
						findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
						getLBRank();
					}
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(@NonNull Exception e) {
					if (isNetworkAvailable()){
						findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
						findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
						getLBRank();
					}
				}
			}).addOnCanceledListener(new OnCanceledListener() {
				@Override
				public void onCanceled() {
					if (isNetworkAvailable()){
						findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
						findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
						getLBRank();
					}
				}
			});
		}
		catch (Exception ignored){

		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == RC_SIGN_IN) {
			Task<GoogleSignInAccount> task =
					GoogleSignIn.getSignedInAccountFromIntent(intent);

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


	@Override
	public void onBackPressed()
	{
		if (timerEnded){
			db.close();
			soundManager.destroy();
			release();
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survival_play);
		findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
		findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		setUpDB();
		soundManager = new SoundManager(this);
		style();
		LeaderBoardID = getString(R.string.leaderboard_find_a_question_high_scores);
		if (mGoogleSignInClient == null) {
			mGoogleSignInClient = GoogleSignIn.getClient(this,
					new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
		}

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// When MenuFunctions.getSound returns false the audible wrong clip is loaded, and when it
		// returns true a silent clip is loaded. Either way, checkOption starts wrongSound on every
		// miss, guarding only against create having returned null.
		if (!MenuFunctions.getSound(this)){
			wrongSound=MediaPlayer.create(getApplicationContext(),R.raw.wrong);
		}
		else {
			wrongSound=MediaPlayer.create(getApplicationContext(),R.raw.silent);
		}
		topResultLayout=(LinearLayout)findViewById(R.id.llcresult);
		progressLayout=(LinearLayout)findViewById(R.id.llpb);
		outerLayout=(LinearLayout)findViewById(R.id.outerLL);
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		questionNoView=(TextView)findViewById(R.id.qNo);
		correctCountView=(TextView)findViewById(R.id.correct);
		wrongCountView=(TextView)findViewById(R.id.wrong);
		// The miss counter stays hidden; correctCountView is used to show the running score
		// instead.
		wrongCountView.setVisibility(View.GONE);
		challengeLayout=(LinearLayout)findViewById(R.id.challengeLayout2);
		// Array order must match the ids checkOption switches on, optA as 0 through optD as 3,
		// because answerIndex is compared against these positions.
		options= new Button[4];
		options[0]=(Button)findViewById(R.id.optA);
		options[1]=(Button)findViewById(R.id.optB);
		options[2]=(Button)findViewById(R.id.optC);
		options[3]=(Button)findViewById(R.id.optD);
		questionView=(TextView)findViewById(R.id.question2);
		resultView=(TextView)findViewById(R.id.result2);
		lang=MenuFunctions.getLang(this);
		random=new Random();

		fadeInAnim= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		shakeAnim= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

		initialize();

		// The launching intent may preselect a mode: 1 means easy and 2 means hard. Any other
		// value, including a missing extra that defaults to 0, shows the mode dialog.
		int mode=getIntent().getIntExtra("TrickyMaths_Game_Mode",0);
		if (mode==1){
			level=0;
			startTimer();
		}
		else if (mode==2){
			level=1;
			startTimer();
		}
		else{
			showStartBox();
		}
		slideDownAnim=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
		// The value of Var 1 for this user acts as the ads switch: the banner is built only when
		// it is 1 and a network is up. loadInterstial applies the same test.
		Var ad=db.getVar(1,uid);
		if (isNetworkAvailable() && ad.getVal()==1 ){
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			LinearLayout layout = (LinearLayout) findViewById(R.id.adLL);
			layout.addView(adView);
			AdListener adListener =new AdListener() {
				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();
				}
				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					super.onAdFailedToLoad(errorCode);
				}
				@Override
				public void onAdOpened()
				{
					super.onAdOpened();
				}
				@Override
				public void onAdClosed()
				{
					super.onAdClosed();
				}
				@Override
				public void onAdLeftApplication()
				{
					super.onAdLeftApplication();
				}
			};
			adView.setAdListener(adListener);
			layout.setVisibility(View.VISIBLE);
			AdRequest ar;
			// With the non-personalized setting on, the request carries npa set to "1" in the
			// AdMob adapter extras; otherwise a plain request is sent.
			if (MenuFunctions.isAdsNPA(this)){
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				ar= new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class,extras)
						.build();
			}
			else {
				ar= new AdRequest.Builder().build();
			}
			adView.loadAd(ar);
			layout.setVisibility(View.VISIBLE);
			MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);
		}
		loadInterstial();
		checkNightMode();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		if (myCountDownTimer != null) {
			myCountDownTimer.cancel();
		}
		db.close();
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && task == 101)
		{
			shareScore(outerLayout);
			task = -1;
		}
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		if (mGoogleSignInClient == null) {
			mGoogleSignInClient = GoogleSignIn.getClient(this,
					new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
		}
		if (MenuFunctions.getSignInSilent(this)){
			signInSilently();
		}
		super.onResume();
	}

	/**
	 * Opens the Play Games leaderboard screen for LeaderBoardID when a client exists; otherwise it
	 * shows a toast. Failures go to handleException, which does nothing.
	 */
	public void onShowLeaderboardsRequested() {
		if (mLeaderboardsClient != null) {
			mLeaderboardsClient.getLeaderboardIntent(LeaderBoardID)
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							startActivityForResult(intent, RC_LEADERBOARD_UI);
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							handleException(e, getString(R.string.leaderboards_exception));
						}
					});
		}
		else {
			Toast.makeText(this,"Cannot connect to play services!!",Toast.LENGTH_SHORT).show();
		}
	}

	public void onSignInButtonClicked() {
		startSignInIntent();
	}

	public void onSignOutButtonClicked() {
		signOut();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	public void rateApp(View v){
		MenuFunctions.rateApp(this);
	}

	/**
	 * Requires storage permissions. If they are missing, checkForReadWritePermissions requests
	 * them with task 101, and onRequestPermissionsResult calls this method again after a grant.
	 * The share icon and gameEndResRL are hidden while the gameEndRL view is shared, then
	 * restored. The message uses the final totalReward and the name set by style.
	 */
	public void shareScore(View v){
		boolean accepted=false;
		if (checkForReadWritePermissions(101)){
			accepted=true;
		}
		if (accepted){
			ArrayList<View> views = new ArrayList<>();
			views.add(findViewById(R.id.shareScoreIV));
			MenuFunctions.hideExtra(views);
			TextView textView=(TextView)findViewById(R.id.game_name);
			String gameName=(String) textView.getText();
			String score = getString(R.string.I_scored) + " " + totalReward + " " + getString(R.string.I_scored_2) + " " + gameName + "!!!!";
			findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
			// random.nextInt(999) passes a value from 0 to 998 on to MenuFunctions.shareScore.
			MenuFunctions.shareScore(this,findViewById(R.id.gameEndRL),random.nextInt(999),score,gameName);
			MenuFunctions.showExtra(views);
			findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
		}
	}

	public void showCharts(View v){
		Intent intent = new Intent(this,ChartActivity.class);
		// 7 matches gid, so the charts open for this game.
		intent.putExtra("TM_GAME_ID_CHARTS",7);
		startActivity(intent);
	}


	public void signOut(View v) {
		onSignOutButtonClicked();
	}

	/**
	 * Restarts directly. gameStarted becomes true first, so the interstitial's onAdClosed
	 * listener, which restarts only while gameStarted is false, cannot start a second run. The old
	 * question timer is non-null by now because a run has already happened. Replay is disabled,
	 * counters are reset and the countdown begins.
	 */
	public void startAgain(){
		gameStarted=true;
		myCountDownTimer.cancel();
		findViewById(R.id.replay).setClickable(false);
			initialize();
			startTimer();
	}

	/**
	 * Replay entry point; clearing gameStarted marks a restart as pending. If an ad load was
	 * started earlier, displayInterstitial either shows the ad, leaving the restart to onAdClosed,
	 * or restarts at once. Otherwise an ad load is started for a later replay and the game
	 * restarts immediately. Exceptions from either path are caught and ignored.
	 */
	public void startAgain(View v) {
		gameStarted=false;
		try {
			if (isStarted){
				displayInterstitial();
			}
			else {
				loadInterstial();
				if (gameStarted == false){
					startAgain();
				}
			}
		}
		catch (Exception ignored){
		}
	}

	/**
	 * Begins a run. It bumps the stored ad counter and times_played, resets the score, difficulty
	 * band and per-question time, then starts the question countdown and the first question. Both
	 * levels start with 10000 ms per question and cases 0 to 3; hard scores 4 points per correct
	 * answer and easy scores 3.
	 */
	public void startGame(){
		// The counter persists across games through MenuFunctions; loadInterstial and
		// displayInterstitial compare it with 3, and it is reset only when an interstitial is
		// shown.
		MenuFunctions.setGame_AD_COUNTER(this,MenuFunctions.getGame_AD_COUNTER(this)+1);
		times_played++;
		// makeLayoutInvisible also hides outerLL, so the visibility calls after it are what
		// actually bring the play views back.
		makeLayoutInvisible();
		gameEnded=false;
		topResultLayout.setVisibility(View.VISIBLE);
		challengeLayout.setVisibility(View.VISIBLE);
		outerLayout.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.VISIBLE);
		questionNoView.setText(getString(R.string.q_no) + ": 0");
		correctCountView.setText(" 0");
		maxWrong=1;
		opOffset=0;
		opRange=4;
		totalReward=0;
		if (level==1){
			bonusStep=4;
			time=10000;
		}
		else {
			bonusStep=3;
			time=10000;
		}
		timeLeft=time;
		progressBar.setMax(time);
		progressBar.setProgress(timeLeft);
		// Ticks every 5 ms so the progress bar moves smoothly. timeLeft mirrors the remaining ms
		// so a miss can resume from it. Reaching zero ends the run through checkOption, called
		// with a view that is not an option button.
		myCountDownTimer=new CountDownTimer(timeLeft, 5)
		{
			@SuppressLint("SetTextI18n")
			@Override
			public void onTick(long millisUntilFinished) {
				timeLeft=(int) millisUntilFinished;
				progressBar.setProgress(timeLeft);
			}
			@Override
			public void onFinish() {
				timeLeft=0;
				progressBar.setProgress(0);
				checkOption(challengeLayout);
			}
		}.start();
		streak =0;
		generateQ();
	}

	/**
	 * Resets per-run counters and answer texts and shows only the starter panel, so nothing from
	 * the previous run appears during the countdown. timeLeft of 0 here cannot end a run, because
	 * the option buttons sit inside outerLL, which stays hidden until startGame has set timeLeft.
	 */
	public void initialize(){
		question="";
		answerValue=0;
		streak =0;
		questionCount=0;
		correctCount=0;
		wrongCount=0;
		zPenalty=0;
		timeLeft=0;
		totalReward=0;
		wrongText="";
		rightText="";
		findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
		findViewById(R.id.gameEndLL).setVisibility(View.GONE);
		findViewById(R.id.gameEndReL).setVisibility(View.GONE);
		findViewById(R.id.outerLL).setVisibility(View.GONE);
	}

	/**
	 * Starts an interstitial load only when the ads switch is on, a network is up, the stored
	 * counter exceeds 3 and no load is pending. isStarted then stays true until
	 * displayInterstitial consumes it. The listener restarts the game when the ad closes, but only
	 * if a replay is still pending.
	 */
	public void loadInterstial(){
		Var ad=db.getVar(1,uid);
		if (isNetworkAvailable() && ad.getVal()==1 ){
			if(MenuFunctions.getGame_AD_COUNTER(this)>3){
				if (isStarted==false){
					interstitial=new InterstitialAd(this);
					interstitial.setAdUnitId(getString(R.string.inter_ad_id));
					AdRequest ar;
					if (MenuFunctions.isAdsNPA(this)){
						Bundle extras = new Bundle();
						extras.putString("npa", "1");
						ar= new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class,extras)
								.build();
					}
					else {
						ar= new AdRequest.Builder().build();
					}
					interstitial.loadAd(ar);
					isStarted =true;
					AdListener adListener=new AdListener (){
						@Override
						public void onAdClosed(){
							if (gameStarted==false){
								startAgain();
							}
						}
					};
					interstitial.setAdListener(adListener);
				}
			}
		}
	}

	/**
	 * Handles every option tap and also serves as the end-of-run trigger. The question timer calls
	 * it with timeLeft 0, and generateQ calls it once wrongCount reaches maxWrong. The end branch
	 * runs once per run because gameEnded is set at its end and cleared only by startGame.
	 */
	public void checkOption(View v) {
		if (timeLeft==0||wrongCount>=maxWrong){
			if (gameEnded==false){
				Animation rollIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
				Animation rollOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
				makeLayoutInvisible();
				myCountDownTimer.cancel();
				// timerEnded false blocks the back button until the score tally finishes or is
				// skipped.
				timerEnded=false;
				findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
				findViewById(R.id.gameEndReL).setVisibility(View.VISIBLE);
				starterView=(TextView)findViewById(R.id.resultTV);
				scoreView=(TextView)findViewById(R.id.totalScore);
				// The total first shows the coins held before this run; the tally then counts it
				// up toward coins plus totalReward.
				scoreView.setText(" "+coins);
				((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
				((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
				((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
				((ImageView)findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_hollow);
				((ImageView)findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_hollow);
				((ImageView)findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_hollow);
				// Replay stays disabled until the tally ends, so a restart cannot begin while the
				// reveal timers are still pending.
				findViewById(R.id.replay).setClickable(false);
				findViewById(R.id.gameEndInfoRL).setVisibility(View.VISIBLE);
				findViewById(R.id.gameEndInfoRL).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left));
				// Reveal sequence: after 400 ms the wrong answer, or the Missed text; 350 ms later
				// the right answer; 350 ms later the result panel; and 450 ms after that the score
				// tally starts.
				new CountDownTimer(400,1)
				{
					@Override
					public void onTick(long millisUntilFinished) {}
					@Override
					public void onFinish() {
						// wrongText is empty only when no option was picked wrongly, meaning the
						// run ended by timeout, so the Missed text is shown instead.
						if (wrongText.equals("")){
							wrongText=getResources().getString(R.string.Missed);
						}
						else {
							wrongText=" "+wrongText;
						}
						((TextView)findViewById(R.id.wrongAnswer)).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.wrongAnswer)).setText(wrongText);
						((TextView)findViewById(R.id.wrongAnswer)).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
						new CountDownTimer(350,1)
						{
							@Override
							public void onTick(long millisUntilFinished) {}
							@Override
							public void onFinish() {
								// rightText still describes the question that ended the run,
								// because generateQ stops building new questions once the miss
								// limit is reached.
								rightText=" "+rightText;
								((TextView)findViewById(R.id.rightAnswer)).setVisibility(View.VISIBLE);
								((TextView)findViewById(R.id.rightAnswer)).setText(rightText);
								((TextView)findViewById(R.id.rightAnswer)).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
								new CountDownTimer(350,1)
								{
									@Override
									public void onTick(long millisUntilFinished) {}
									@Override
									public void onFinish() {
										findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);
										findViewById(R.id.gameEndRL).startAnimation(rollOut);
										scoreView.startAnimation(rollIn);
										starterView.setText(" 0");
										new CountDownTimer(450,1)
										{
											@Override
											public void onTick(long millisUntilFinished) {}
											@Override
											public void onFinish() {
												countWeight=20;
												findViewById(R.id.stopScoreTimer).setVisibility(View.VISIBLE);
												cdRunning=true;
												// The tally lasts countWeight ms per point, 20 ms
												// each, and shows totalReward minus
												// millisUntilFinished/20. Example: totalReward 80
												// runs 1600 ms; with 1000 ms left it shows 80 - 50 =
												// 30 and fills star1, since 30 is at least 25. A
												// score of 0 gives a zero-length timer that goes
												// straight to onFinish.
												scoreTimer=new CountDownTimer(totalReward*countWeight,1)
												{
													@Override
													public void onTick(long millisUntilFinished) {
														starterView.setText(" "+(totalReward-(millisUntilFinished/countWeight)));
														scoreView.setText(" "+(coins+totalReward-(millisUntilFinished/countWeight)));
														// Only the highest star reached so far is set and
														// animated on each tick. The lower stars are filled
														// in onFinish, or in stopScoreTimer, using the same
														// 25, 50 and 100 thresholds.
														if (totalReward-(millisUntilFinished/countWeight)>=100){
															ImageView imageView=(ImageView)findViewById(R.id.star3);
															imageView.setImageResource(R.drawable.star_1);
															imageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1));
														}
														else if (totalReward-(millisUntilFinished/countWeight)>=50){
															ImageView imageView=(ImageView)findViewById(R.id.star2);
															imageView.setImageResource(R.drawable.star_1);
															imageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1));
														}
														else if (totalReward-(millisUntilFinished/countWeight)>=25){
															ImageView imageView=(ImageView)findViewById(R.id.star1);
															imageView.setImageResource(R.drawable.star_1);
															imageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1));
														}
													}
													@Override
													public void onFinish() {
														findViewById(R.id.stopScoreTimer).setVisibility(View.GONE);
														// cdRunning is cleared before saving, so a later tap
														// on the skip button cannot save this run again.
														// stopScoreTimer repeats this same finishing block
														// for the skip path.
														cdRunning=false;
														starterView.setText(" "+(totalReward));
														((TextView)findViewById(R.id.resultTV_shr)).setText(" "+totalReward);
														if (totalReward>=25){
															((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
															((ImageView)findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
														}
														if (totalReward>=50){
															((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
															((ImageView)findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
														}
														if (totalReward>=100){
															((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
															((ImageView)findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
														}
														findViewById(R.id.replay).setClickable(true);
														timerEnded=true;
														scoreView.setText(" "+(coins+totalReward));
														// updateRating must run before updateDB, because
														// updateDB stores xp.
														updateRating();
														updateDB();
														scoreView.clearAnimation();
														findViewById(R.id.gameEndLL).clearAnimation();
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
				// Set synchronously, before any of the timers above fire, so a second trigger in
				// the meantime, such as a leftover question timer, finds the run already ended.
				gameEnded=true;
			}
		}
		else {
			// Maps the tapped button to its position and compares it with answerIndex from
			// optionsAssinger; any other view leaves correctResult false.
			boolean correctResult=false;
			switch (v.getId()) {
				case R.id.optA: {
					if (answerIndex==0){
						correctResult=true;
					}
					break;
				}
				case R.id.optB: {
					if (answerIndex==1){
						correctResult=true;
					}
					break;
				}
				case R.id.optC: {
					if (answerIndex==2){
						correctResult=true;
					}
					break;
				}
				case R.id.optD: {
					if (answerIndex==3){
						correctResult=true;
					}
					break;
				}
			}
			if (correctResult){
				streak++;
				String randomPraise;
				// Streak buckets below 5, below 10, below 20 and beyond pass different arguments
				// to EnterValue.getString for the praise text. Outside English, the fixed right
				// string replaces it. streak can be negative after misses, which falls into the
				// first bucket.
				if (streak<5){
					randomPraise=EnterValue.getString(0,2);
				}
				else if (streak<10){
					randomPraise=EnterValue.getString(2,8);
				}
				else if (streak<20){
					randomPraise=EnterValue.getString(6,8);
				}
				else {
					randomPraise=EnterValue.getString(14,11);
				}
				String answer=randomPraise;
				if (!lang.equals("English")){
					answer = getString(R.string.right);
				}
				soundManager.playCorrect();
				correctCount++;
				resultView.setVisibility(View.VISIBLE);
				resultView.setTextColor(getResources().getColor(R.color.scolor27));
				resultView.setText(answer);
				// The score grows by bonusStep per correct answer, and correctCountView displays
				// the score rather than the count.
				totalReward=totalReward+bonusStep;
				correctCountView.setText(" "+totalReward);
				// Hard moves the question band as correctCount grows: 1 to 9 correct draw from
				// cases 4 to 13, 10 to 29 from 13 to 22, 30 to 39 from 22 to 31, 40 to 49 from 31
				// to 40, and 50 on from 41 to 53. The very first hard question, set by startGame,
				// comes from 0 to 3.
				if (level==1){
					if (correctCount<10){
						opOffset=4;
						opRange=10;
					}
					else if (correctCount<20){
						opOffset=13;
						opRange=10;
					}
					else if (correctCount<30){
						opOffset=13;
						opRange=10;
					}
					else if (correctCount<40){
						opOffset=22;
						opRange=10;
					}
					else if (correctCount<50){
						opOffset=31;
						opRange=10;
					}
					else {
						opOffset=41;
						opRange=13;
					}
					// Per-question time drops 300 ms per correct answer while above 4000 ms,
					// reaching the 4000 ms floor after 20 correct answers (10000 - 20 × 300).
					if (time>4000){
						time=time-300;
					}
					// The step rises after this answer's points are added, so in hard the first 20
					// correct answers give 4 points each (80 in total) and the 21st to 40th give 9
					// each.
					if (correctCount==20||correctCount==40||correctCount==60){
						bonusStep=bonusStep+5;
					}
				}
				else {
						// Easy stays on cases 0 to 3 for the first 14 correct answers, then moves
						// to 4 to 7. Time falls 250 ms per answer to the 4000 ms floor after 24
						// correct answers. The step rises by 3 at 20, 40 and 60, giving 3, then 6,
						// then 9 points.
						if (correctCount<15){
							opOffset=0;
							opRange=4;
						}
						else {
							opOffset=4;
							opRange=4;
						}
					if (time>4000){
						time=time-250;
					}
					if (correctCount==20||correctCount==40||correctCount==60){
						bonusStep=bonusStep+3;
					}
				}
				// Each correct answer restarts the countdown at the full, now shorter, time and
				// resizes the bar to match.
				myCountDownTimer.cancel();
				timeLeft=time;
				progressBar.setMax(timeLeft);
				progressBar.setProgress(timeLeft);
				myCountDownTimer=new CountDownTimer(timeLeft, 5)
				{
					@SuppressLint("SetTextI18n")
					@Override
					public void onTick(long millisUntilFinished) {
						timeLeft=(int) millisUntilFinished;
						progressBar.setProgress(timeLeft);
					}
					@Override
					public void onFinish() {
						timeLeft=0;
						progressBar.setProgress(0);
						checkOption(challengeLayout);
					}
				}.start();
				generateQ();
			}
			else {
				// wrongText records the shown number and the expression the player picked, for
				// display on the end screen.
				switch (v.getId()) {
					case R.id.optA: {
						options[0].setTextColor(getResources().getColor(R.color.red));
						wrongText = answerValue + " = " + options[0].getText().toString();
						break;
					}
					case R.id.optB: {
						options[1].setTextColor(getResources().getColor(R.color.red));
						wrongText=answerValue + " = " + options[1].getText().toString();
						break;
					}
					case R.id.optC: {
						options[2].setTextColor(getResources().getColor(R.color.red));
						wrongText=answerValue + " = " + options[2].getText().toString();
						break;
					}
					case R.id.optD: {
						options[3].setTextColor(getResources().getColor(R.color.red));
						wrongText=answerValue + " = " + options[3].getText().toString();
						break;
					}
				}
				// The right button turns green and the picked one red, so the correction is
				// visible during the pause.
				switch (answerIndex){
					case 0: {
						options[0].setTextColor(getResources().getColor(R.color.green));
						break;
					}
					case 1: {
						options[1].setTextColor(getResources().getColor(R.color.green));
						break;
					}
					case 2: {
						options[2].setTextColor(getResources().getColor(R.color.green));
						break;
					}
					case 3: {
						options[3].setTextColor(getResources().getColor(R.color.green));
						break;
					}
				}
				// A miss costs two streak points; the score itself is not reduced.
				streak=streak-2;
				// Options are disabled for the 500 ms pause so a second tap cannot be scored
				// against the same question.
				for (int i=0;i<4;i++){
					options[i].setClickable(false);
				}
				myCountDownTimer.cancel();
				// The pause replaces the question timer, freezing timeLeft at its last tick. When
				// it ends, generateQ either ends the run, as happens after any miss while maxWrong
				// is 1, or shows a new question. The countdown then restarts from the frozen
				// timeLeft rather than the full time.
				myCountDownTimer=new CountDownTimer(500, 10)
				{
					@SuppressLint("SetTextI18n")
					@Override
					public void onTick(long millisUntilFinished) {}

					@SuppressLint("SetTextI18n")
					@Override
					public void onFinish() {
						generateQ();
						options[0].setTextColor(getResources().getColor(R.color.buttonTxt));
						options[1].setTextColor(getResources().getColor(R.color.buttonTxt));
						options[2].setTextColor(getResources().getColor(R.color.buttonTxt));
						options[3].setTextColor(getResources().getColor(R.color.buttonTxt));
						for (int i=0;i<4;i++){
							options[i].setClickable(true);
						}
						myCountDownTimer = new CountDownTimer(timeLeft, 5) {
							@SuppressLint("SetTextI18n")
							@Override
							public void onTick(long millisUntilFinished) {
								timeLeft = (int) millisUntilFinished;
								progressBar.setProgress(timeLeft);
							}

							@Override
							public void onFinish() {
								timeLeft = 0;
								progressBar.setProgress(0);
								checkOption(challengeLayout);
							}
						}.start();
					}
				}.start();
				wrongCount++;
				resultView.setVisibility(View.VISIBLE);
				resultView.setTextColor(getResources().getColor(R.color.red));
				if (zPenalty==0){
					resultView.setText(getString(R.string.wrong));
				}
				else {
					resultView.setText(getString(R.string.wrong));
				}
				if (wrongSound!=null){
					wrongSound.start();
				}
				final Vibrator _vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				if (MenuFunctions.getVib(this)){
					_vibrator.vibrate(150);
				}
				// The shake plays on the option area while the pause timer runs.
				outerLayout.startAnimation(shakeAnim);
			}

		}
	}

	/**
	 * Returns true only when both storage permissions are already held. Otherwise it requests the
	 * missing ones under request code 4004, stores t in task so onRequestPermissionsResult knows
	 * what to resume, and returns false.
	 */
	public boolean checkForReadWritePermissions(int t){
		boolean allow=true; boolean write=checkWritePermission(); boolean read=checkReadPermission();
		if (!write&&!read){
			allow=false;
			ActivityCompat.requestPermissions(this,new String[]
					{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},4004);
			task=t;
		}
		else if (!write){
			allow=false;
			ActivityCompat.requestPermissions(this,new String[]
					{Manifest.permission.WRITE_EXTERNAL_STORAGE},4004);
			task=t;
		}
		else if (!read){
			allow=false;
			ActivityCompat.requestPermissions(this,new String[]
					{Manifest.permission.READ_EXTERNAL_STORAGE},4004);
			task=t;
		}
		return allow;
	}

	/**
	 * Runtime permissions exist only from API 23 (M); on earlier releases the check passes because
	 * the permission is granted at install.
	 */
	public boolean checkReadPermission(){
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M||
				(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
	}

	/**
	 * Same rule as checkReadPermission, applied to write access.
	 */
	public boolean checkWritePermission(){
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M||
				(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
	}

	/**
	 * Leaderboard button path. It first tries silent sign-in when the silent preference is off,
	 * since onResume covers the on case. With a network, it either starts interactive sign-in and
	 * sets leaderBoardDemanded, or submits totalReward and opens the board at once.
	 */
	public void checkSignIn(View v){
		try {
			if (!MenuFunctions.getSignInSilent(this)){
				signInSilently();
			}
		}
		catch (Exception ignored){}
		if (isNetworkAvailable()){

			if (!isSignedIn()){
				onSignInButtonClicked();
				// Setting the flag after launching sign-in is enough, because the result only
				// arrives later through onActivityResult and onConnected.
				leaderBoardDemanded =true;
			}
			else {
				updateLeaderboards(totalReward);
				onShowLeaderboardsRequested();
			}
		}
		else {
			Toast.makeText(this,R.string.check_network_connection,Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Consumes the pending load by clearing isStarted. With the counter above 3 and the ad loaded,
	 * it shows the ad and resets the counter, leaving the restart to onAdClosed. Otherwise it
	 * restarts at once if a replay is pending. interstitial is non-null here because isStarted is
	 * only set after it is created.
	 */
	public void displayInterstitial() {
		isStarted =false;
		if (MenuFunctions.getGame_AD_COUNTER(this)>3){
			if (interstitial.isLoaded()) {
				interstitial.show();
				MenuFunctions.setGame_AD_COUNTER(this,0);
			}
			else {
				if (gameStarted==false){
					startAgain();
				}
			}
		}
		else {
			if (gameStarted == false){
				startAgain();
			}
		}
	}

	/**
	 * Fills optionTexts 0 to 2 with distractor expressions from the same band as the real
	 * question, then hands all four texts to optionsAssinger. Each case builds the same expression
	 * as the matching case in generateQ. Distractors are compared only with ans, not with each
	 * other, so two of them may share a value.
	 */
	public void generateOptQ(int ans){
		int qIndex;
		for (int i=0;i<3;i++){
			qIndex=opOffset+random.nextInt(opRange);
			int a,b;
			// wrong options are built in locals so the real question and its answer stay untouched
			String question;
			int answerValue;
			switch (qIndex){
				case 0: {
					a=1+random.nextInt(10);
					b=0+random.nextInt(10);
					question = a+" + "+b;
					answerValue=(a+b);
					break;
				}
				case 1: {
					a=1+random.nextInt(10);
					b=0+random.nextInt(10);
					if (a<b){
						question = b+" - "+a;
						answerValue = (b - a);
					}
					else {
						question = a+" - "+b;
						answerValue = (a - b);
					}
					break;
				}
				case 2: {
					a=1+random.nextInt(10);
					b=1+random.nextInt(5);
					question= a+" \u00D7 "+b;
					answerValue= (a * b);
					break;
				}
				case 3: {
					a=1+random.nextInt(7);
					b=1+random.nextInt(5);
					question = (a * b)+" \u00F7 "+b;
					answerValue = (a);
					break;
				}
				case 4: {
					a=15+random.nextInt(50);
					b=15+random.nextInt(50);
					question= a+" + "+b;
					answerValue= (a + b);
					break;
				}
				case 5: {
					a=15+random.nextInt(40);
					b=15+random.nextInt(40);
					if (a<b){
						question = b+" - "+a;
						answerValue = (b - a);
					}
					else {
						question = a+" - "+b;
						answerValue = (a - b);
					}
					break;
				}
				case 6: {
					a=5+random.nextInt(15);
					b=5+random.nextInt(10);
					question = a + " \u00D7 "+b;
					answerValue = (a * b);
					break;
				}
				case 7: {
					a=5+random.nextInt(15);
					b=5+random.nextInt(10);
					question = (b * a)+" \u00F7 "+b;
					answerValue = (a);
					break;
				}
				case 8: {
					a = 1 + random.nextInt(10);
					answerValue = (a * a);
					question = a + "\u00B2";
					break;
				}
				case 9: {
					a = 1 + random.nextInt(30);
					answerValue = (a);
					question = "\u221A" + (a * a);
					break;
				}
				case 10: {
					a = 1 + random.nextInt(30);
					answerValue = (a * a);
					question = a + "\u00B2";
					break;
				}
				case 11: {
					a = 1 + random.nextInt(10);
					answerValue = (a);
					question = "\u221A" + (a * a);
					break;
				}
				case 12: {
					a=1+random.nextInt(15);
					b=1+random.nextInt(10);
					int c=1+random.nextInt(10);
					question= a+" + "+b+" + "+c;
					answerValue = (a + b+c);
					break;
				}
				case 13: {
					a=1+random.nextInt(15);
					b=1+random.nextInt(10);
					int c=1+random.nextInt(10);
					int sum=a+b;
					if (sum>c){
						if (random.nextBoolean()){
							question = a + " + " + b+" - "+c;
							answerValue = (sum - c);
						}
						else {
							question = a + " - " + c+" + "+b;
							answerValue = (sum - c);
						}
					}
					else {
						question = c + " - " + b+" - "+a;
						answerValue = (c - b - a);
					}
					break;
				}
				case 14: {
					a=1+random.nextInt(15);
					int sq=a*a;
					b=1+random.nextInt(20);
					if (random.nextBoolean()){
						question = a + "\u00B2" +" +"+b;
						answerValue = (sq+b);
					}
					else if (sq>b){
						question = a + "\u00B2" +" -"+b;
						answerValue = (sq - b);
					}
					else {
						question = b + " - "+a+"\u00B2";
						answerValue = (b - sq);
					}
					break;
				}
				case 15: {
					b=1+random.nextInt(15);
					a=(int)Math.sqrt(b*b);
					b=1+random.nextInt(20);
					if (random.nextBoolean()){
						question ="\u221A"+(a * a) +" + "+b;
						answerValue = (a + b);
					}
					else if (a>b){
						question = "\u221A"+(a * a) +" - "+b;
						answerValue = (a - b);
					}
					else {
						question = b + " - \u221A"+(a * a);
						answerValue = (b - a);
					}
					break;
				}
				case 16: {
					a=1+random.nextInt(10);
					b=1+random.nextInt(8);
					int c=1+random.nextInt(5);
					if (random.nextBoolean()){
						question = a + " \u00D7 "+b+" \u00D7 "+c;
					}
					else {
						question = c + " \u00D7 "+b+" \u00D7 "+a;
					}
					answerValue= (a * b * c);
					break;
				}
				case 17: {
					a=1+random.nextInt(11);
					b=1+random.nextInt(11);
					int c=1+random.nextInt(11);
					if (random.nextBoolean()){
						question = (a*b) + " \u00F7 "+b+" \u00D7 "+c;
						answerValue= ((a* b/ b) * c);
					}
					else {
						question = c + " \u00D7 "+(a*b)+" \u00F7 "+b;
						answerValue= ((c* a* b/ b));
					}
					break;
				}
				case 18: {
					a=2+random.nextInt(11);
					b=1+random.nextInt(7);
					int c=1+random.nextInt(5);
					question = "("+(a*b*c) + " \u00F7 "+b+") \u00F7 "+c;
					answerValue= ((a* b* c/ b/ c));
					break;
				}
				case 19: {
					a=2+random.nextInt(10);
					int sq=a*a;
					b=1+random.nextInt(7);
					if (random.nextBoolean()){
						question = a + "\u00B2 \u00D7 "+b;
						answerValue= (sq * b);
					}
					else {
						question = b + " \u00D7 "+a+"\u00B2";
						answerValue= (sq * b);
					}
					break;
				}
				case 20: {
					a=2+random.nextInt(10);
					b=(int)Math.sqrt(a*a);
					int c=1+random.nextInt(7);
					if (random.nextBoolean()){
						question = "\u221A"+(a * a) +" \u00D7 "+c;
						answerValue = (b * c);
					}
					else {
						question = c + " \u00D7 \u221A"+(a * a);
						answerValue = (b*c);
					}
					break;
				}
				case 21: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = "("+(a*b)+" \u00F7 "+b +")\u00B2";
					answerValue = (a * a);
					break;
				}
				case 22: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = "\u221A("+(a*a*b)+" \u00F7 "+b +")";
					answerValue = (a);
					break;
				}
				case 23: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = a + "\u00B2 + "+b+"\u00B2";
					answerValue = (a * a + b * b);
					break;
				}
				case 24: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = "\u221A" + (a * a) + " + \u221A" + b * b;
					answerValue = (a + b);
					break;
				}
				case 25: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					int sqa=a*a,sqb=b*b;
					if (sqa>sqb){
						question = a + "\u00B2 - "+b+"\u00B2";
						answerValue = (sqa - sqb);
					}
					else {
						question = b + "\u00B2 - "+a+"\u00B2";
						answerValue = (sqb - sqa);
					}
					break;
				}
				case 26: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					int sqa=a*a,sqb=b*b;
					if (a>b){
						question = "\u221A" + sqa + " - \u221A" + (sqb);
						answerValue = (a - b);
					}
					else {
						question = "\u221A" + sqb + " - \u221A" + (sqa);
						answerValue = (b - a);
					}
					break;
				}
				case 27: {
					a=2+random.nextInt(5);
					b=1+random.nextInt(7);
					question = a + "\u00B2 \u00D7 "+b+"\u00B2";
					answerValue = (a * a * b * b);
					break;
				}
				case 28: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = "\u221A" + (a * a) + " \u00D7 \u221A" + (b * b);
					answerValue = (a * b);
					break;
				}
				case 29: {
					a=1+random.nextInt(5);
					b=1+random.nextInt(6);
					int c=a*b;
					question = "\u221A" + (c * c) + " \u00F7 \u221A"+a*a;
					answerValue = (b);
					break;
				}
				case 30: {
					a=1+random.nextInt(5);
					b=1+random.nextInt(6);
					question = (a * b) + "\u00B2 \u00F7 "+a+"\u00B2";
					answerValue = (b * b);
					break;
				}
				case 31: {
					a=1+random.nextInt(10);
					b=a*a*a;
					if (random.nextBoolean()){
						question =  a + "\u00B3";
						answerValue = (b);
					}
					else {
						question =  "\u00B3\u221A" +b;
						answerValue = (a);
					}
					break;
				}
				case 32: {
					a=2+random.nextInt(10);
					b=10+random.nextInt(30);
					question =  a + "\u00B3" +" + "+b;
					answerValue = (a * a * a+b);
					break;
				}
				case 33: {
					a=2+random.nextInt(10);
					b=10+random.nextInt(30);
					question =  "\u00B3\u221A" + (a * a * a) +" + "+b;
					answerValue = (a + b);
					break;
				}
				case 34: {
					a=2+random.nextInt(10);
					b=a*a*a;
					int c=5+random.nextInt(20);
					if (b>c){
						question = a + "\u00B3"+" - "+c;
						answerValue = (b - c);
					}
					else {
						question = c + " - "+a + "\u00B3";
						answerValue = (c - b);
					}
					break;
				}
				case 35: {
					a=2+random.nextInt(10);
					b=a*a*a;
					int c=10+random.nextInt(30);
					if (a>c){
						question = "\u00B3\u221A"+b+" - "+c;
						answerValue = (a - c);
					}
					else {
						question = c + " -\u00B3\u221A" +b;
						answerValue = (c - a);
					}
					break;
				}
				case 36: {
					a=10+random.nextInt(10);
					b=5+random.nextInt(10);
					int c=5+random.nextInt(10);
					int d=5+random.nextInt(10);
					int m=c*d;
					if (random.nextBoolean()){
						question = a + " \u00D7 "+b+" \u00D7 "+m+" \u00F7 "+d;
						answerValue = (a * b * m / d);
					}
					else {
						question = a + " \u00D7 "+m+" \u00F7 "+d+" \u00D7 "+b;
						answerValue = (a * m/ d* b );
					}
					break;
				}
				case 37: {
					a=2+random.nextInt(10);
					b=2+random.nextInt(10);
					int cube=a*a*a;
					if (random.nextBoolean()){
						question = a + "\u00B3 \u00D7 "+b;
					}
					else {
						question = b + " \u00D7 "+a+"\u00B3";
					}
					answerValue = (cube*b);
					break;
				}
				case 38: {
					a=2+random.nextInt(10);
					b=5+random.nextInt(16);
					int cube=a*a*a;
					if (random.nextBoolean()){
						question = b + " \u00D7\u00B3\u221A"+cube;
					}
					else {
						question = "\u00B3\u221A"+cube +" \u00D7 "+b;
					}
					answerValue = (a*b);
					break;
				}
				case 39: {
					a=2+random.nextInt(10);
					b=5+random.nextInt(16);
					question = "("+(a*b)+" \u00F7 "+b +")\u00B3";
					answerValue = (a * a * a);
					break;
				}
				case 40: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = a + "\u00B3 +"+ " "+square+"\u00B2";
					}
					else {
						question = square+ "\u00B2 + "+a+"\u00B3";
					}
					answerValue = (cube+sqa);
					break;
				}
				case 41: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (cube>sqa){
						question = a + "\u00B3 - "+square+"\u00B2";
						answerValue = (cube-sqa);
					}
					else {
						question = square+"\u00B2 - "+a+"\u00B3";
						answerValue = (sqa-cube);
					}
					break;
				}
				case 42: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int sqA=a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = a + "\u00B2 + "+"\u221A"+sqa;
						answerValue = (square+sqA);
					}
					else {
						question = "\u221A"+sqA+ " + "+square+"\u00B2";
						answerValue = (sqa+a);
					}
					break;
				}
				case 43: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int sqA=a*a,sqa=square*square;
					if (sqA>square){
						question = a + "\u00B2 - "+"\u221A"+sqa;
						answerValue = (sqA-square);
					}
					else {
						question = "\u221A"+sqa+" - "+a+"\u00B2";
						answerValue = (square-sqA);
					}
					break;
				}
				case 44: {
					a=2+random.nextInt(10);
					int cube=3+random.nextInt(28);
					int cubeA=a*a*a,cubea=cube*cube*cube;
					if (random.nextBoolean()){
						question = a + "\u00B3 + "+"\u00B3\u221A"+cubea;
						answerValue = (cube+cubeA);
					}
					else {
						question = "\u00B3\u221A"+cubea+ " + "+a+"\u00B3";
						answerValue = (cube+cubeA);
					}
					break;
				}
				case 45: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = a + "\u00B3 + "+square+"\u00B2";
						answerValue = (cube+sqa);
					}
					else {
						question = square+"\u00B2 + "+a+"\u00B3";
						answerValue = (sqa+cube);
					}
					break;
				}
				case 46: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = a + "\u00B3 + "+"\u221A"+sqa;
						answerValue = (square+cube);
					}
					else {
						question = "\u221A"+sqa+ " + "+a+"\u00B3";
						answerValue = (square+cube);
					}
					break;
				}
				case 47: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (cube>square){
						question = a + "\u00B3 - "+"\u221A"+sqa;
						answerValue = (cube-square);
					}
					else {
						question = "\u221A"+sqa+ " - "+a+"\u00B3";
						answerValue = (square-cube);
					}
					break;
				}
				case 48: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = "\u00B3\u221A"+cube+ " + "+square+"\u00B2";
						answerValue = (a+sqa);
					}
					else {
						question = square+"\u00B2 + "+"\u00B3\u221A"+cube;
						answerValue = (sqa+a);
					}
					break;
				}
				case 49: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (a>sqa){
						question = "\u00B3\u221A"+cube+ " - "+square+"\u00B2";
						answerValue = (a-sqa);
					}
					else {
						question = square+"\u00B2 - "+"\u00B3\u221A"+cube;
						answerValue = (sqa-a);
					}
					break;
				}
				case 50: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = "\u00B3\u221A"+cube+ " + "+"\u221A"+sqa;
						answerValue = (a+square);
					}
					else {
						question = "\u221A"+sqa+ " + "+ "\u00B3\u221A"+cube;
						answerValue = (square+a);
					}
					break;
				}
				case 51: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (a>square){
						question = "\u00B3\u221A"+cube+ " - "+"\u221A"+sqa;
						answerValue = (a-square);
					}
					else {
						question = "\u221A"+sqa+ " - "+"\u00B3\u221A"+cube;
						answerValue = (square-a);
					}
					break;
				}
				default: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int num=20+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (a>square){
						question = "\u00B3\u221A"+cube+ " - "+"\u221A"+sqa+" + "+num;
						answerValue = (a-square+num);
					}
					else {
						question = num+" + "+"\u221A"+sqa+ " - "+"\u00B3\u221A"+cube;
						answerValue = (num+square-a);
					}
					break;
				}
			}
			// A draw whose value equals ans is discarded by stepping i back, so the slot is
			// redrawn. Example: ans 7 and a draw of "3 + 4" gives 7, so the same slot is tried
			// again.
			if (ans==answerValue){
				i--;
			}
			else {
				optionTexts[i]=question;
			}
		}
		// optionTexts[3] was filled by generateQ before this call and holds the correct
		// expression.
		optionsAssinger(optionTexts);
	}

	/**
	 * Draws case opOffset + nextInt(opRange), stores its expression and value in the question and
	 * answerValue fields, and shows the value as the prompt. Once wrongCount has reached maxWrong,
	 * it builds nothing and ends the run through checkOption instead. question, answerValue and
	 * rightText then still describe the missed question.
	 */
	public void generateQ(){
		int qIndex=opOffset+random.nextInt(opRange);
		// A fresh array per question: slot 3 receives the correct expression here and slots 0 to 2
		// are filled by generateOptQ.
		optionTexts=new String[4];
		int a,b;
		if (wrongCount>=maxWrong){
			checkOption(questionNoView);
			myCountDownTimer.cancel();
		}
		else {
			switch (qIndex){
				case 0: {
					a=1+random.nextInt(10);
					b=0+random.nextInt(10);
					question = a+" + "+b;
					answerValue=(a+b);
					break;
				}
				// Operands are swapped when needed so the value is never negative. Every
				// subtraction case below likewise compares its terms first and subtracts the
				// smaller.
				case 1: {
					a=1+random.nextInt(10);
					b=0+random.nextInt(10);
					if (a<b){
						question = b+" - "+a;
						answerValue = (b - a);
					}
					else {
						question = a+" - "+b;
						answerValue = (a - b);
					}
					break;
				}
				case 2: {
					a=1+random.nextInt(10);
					b=1+random.nextInt(5);
					question= a+" \u00D7 "+b;
					answerValue= (a * b);
					break;
				}
				// Built from the product so the division is exact: a 4 and b 3 give "12 ÷ 3" with
				// value 4.
				case 3: {
					a=1+random.nextInt(7);
					b=1+random.nextInt(5);
					question = (a * b)+" \u00F7 "+b;
					answerValue = (a);
					break;
				}
				case 4: {
					a=15+random.nextInt(50);
					b=15+random.nextInt(50);
					question= a+" + "+b;
					answerValue= (a + b);
					break;
				}
				case 5: {
					a=15+random.nextInt(40);
					b=15+random.nextInt(40);
					if (a<b){
						question = b+" - "+a;
						answerValue = (b - a);
					}
					else {
						question = a+" - "+b;
						answerValue = (a - b);
					}
					break;
				}
				case 6: {
					a=5+random.nextInt(15);
					b=5+random.nextInt(10);
					question = a + " \u00D7 "+b;
					answerValue = (a * b);
					break;
				}
				case 7: {
					a=5+random.nextInt(15);
					b=5+random.nextInt(10);
					question = (b * a)+" \u00F7 "+b;
					answerValue = (a);
					break;
				}
				// Cases 8 and 10 differ only in base range, 1 to 10 versus 1 to 30, as do the root
				// cases 11 and 9. Roots are always of perfect squares, so values stay whole.
				case 8: {
					a = 1 + random.nextInt(10);
					answerValue = (a * a);
					question = a + "\u00B2";
					break;
				}
				case 9: {
					a = 1 + random.nextInt(30);
					answerValue = (a);
					question = "\u221A" + (a * a);
					break;
				}
				case 10: {
					a = 1 + random.nextInt(30);
					answerValue = (a * a);
					question = a + "\u00B2";
					break;
				}
				case 11: {
					a = 1 + random.nextInt(10);
					answerValue = (a);
					question = "\u221A" + (a * a);
					break;
				}
				case 12: {
					a=1+random.nextInt(15);
					b=1+random.nextInt(10);
					int c=1+random.nextInt(10);
					question= a+" + "+b+" + "+c;
					answerValue = (a + b+c);
					break;
				}
				// When a + b does not exceed c, the form c - b - a is used instead and is still
				// not negative: a 2, b 3 and c 9 give "9 - 3 - 2" = 4.
				case 13: {
					a=1+random.nextInt(15);
					b=1+random.nextInt(10);
					int c=1+random.nextInt(10);
					int sum=a+b;
					if (sum>c){
						if (random.nextBoolean()){
							question = a + " + " + b+" - "+c;
							answerValue = (sum - c);
						}
						else {
							question = a + " - " + c+" + "+b;
							answerValue = (sum - c);
						}
					}
					else {
						question = c + " - " + b+" - "+a;
						answerValue = (c - b - a);
					}
					break;
				}
				case 14: {
					a=1+random.nextInt(15);
					int sq=a*a;
					b=1+random.nextInt(20);
					if (random.nextBoolean()){
						question = a + "\u00B2" +" +"+b;
						answerValue = (sq+b);
					}
					else if (sq>b){
						question = a + "\u00B2" +" -"+b;
						answerValue = (sq - b);
					}
					else {
						question = b + " - "+a+"\u00B2";
						answerValue = (b - sq);
					}
					break;
				}
				// a = (int)Math.sqrt(b*b) equals the first b, 1 to 15, before b is redrawn as the
				// 1 to 20 term.
				case 15: {
					b=1+random.nextInt(15);
					a=(int)Math.sqrt(b*b);
					b=1+random.nextInt(20);
					if (random.nextBoolean()){
						question ="\u221A"+(a * a) +" + "+b;
						answerValue = (a + b);
					}
					else if (a>b){
						question = "\u221A"+(a * a) +" - "+b;
						answerValue = (a - b);
					}
					else {
						question = b + " - \u221A"+(a * a);
						answerValue = (b - a);
					}
					break;
				}
				case 16: {
					a=1+random.nextInt(10);
					b=1+random.nextInt(8);
					int c=1+random.nextInt(5);
					if (random.nextBoolean()){
						question = a + " \u00D7 "+b+" \u00D7 "+c;
					}
					else {
						question = c + " \u00D7 "+b+" \u00D7 "+a;
					}
					answerValue= (a * b * c);
					break;
				}
				// Integer arithmetic runs left to right, so a*b/b is exactly a and c*a*b/b is c*a.
				// Example: a 3, b 4 and c 5 give "12 ÷ 4 × 5" = 15.
				case 17: {
					a=1+random.nextInt(11);
					b=1+random.nextInt(11);
					int c=1+random.nextInt(11);
					if (random.nextBoolean()){
						question = (a*b) + " \u00F7 "+b+" \u00D7 "+c;
						answerValue= ((a* b/ b) * c);
					}
					else {
						question = c + " \u00D7 "+(a*b)+" \u00F7 "+b;
						answerValue= ((c* a* b/ b));
					}
					break;
				}
				// a*b*c divided by b and then by c leaves a exactly: a 6, b 2 and c 3 give "(36 ÷
				// 2) ÷ 3" = 6.
				case 18: {
					a=2+random.nextInt(11);
					b=1+random.nextInt(7);
					int c=1+random.nextInt(5);
					question = "("+(a*b*c) + " \u00F7 "+b+") \u00F7 "+c;
					answerValue= ((a* b* c/ b/ c));
					break;
				}
				case 19: {
					a=2+random.nextInt(10);
					int sq=a*a;
					b=1+random.nextInt(7);
					if (random.nextBoolean()){
						question = a + "\u00B2 \u00D7 "+b;
						answerValue= (sq * b);
					}
					else {
						question = b + " \u00D7 "+a+"\u00B2";
						answerValue= (sq * b);
					}
					break;
				}
				case 20: {
					a=2+random.nextInt(10);
					b=(int)Math.sqrt(a*a);
					int c=1+random.nextInt(7);
					if (random.nextBoolean()){
						question = "\u221A"+(a * a) +" \u00D7 "+c;
						answerValue = (b * c);
					}
					else {
						question = c + " \u00D7 \u221A"+(a * a);
						answerValue = (b*c);
					}
					break;
				}
				case 21: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = "("+(a*b)+" \u00F7 "+b +")\u00B2";
					answerValue = (a * a);
					break;
				}
				case 22: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = "\u221A("+(a*a*b)+" \u00F7 "+b +")";
					answerValue = (a);
					break;
				}
				case 23: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = a + "\u00B2 + "+b+"\u00B2";
					answerValue = (a * a + b * b);
					break;
				}
				// b * b is multiplied before being joined to the string, because * binds tighter
				// than +. Example: a 5 and b 3 give "√25 + √9" = 8.
				case 24: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = "\u221A" + (a * a) + " + \u221A" + b * b;
					answerValue = (a + b);
					break;
				}
				case 25: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					int sqa=a*a,sqb=b*b;
					if (sqa>sqb){
						question = a + "\u00B2 - "+b+"\u00B2";
						answerValue = (sqa - sqb);
					}
					else {
						question = b + "\u00B2 - "+a+"\u00B2";
						answerValue = (sqb - sqa);
					}
					break;
				}
				case 26: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					int sqa=a*a,sqb=b*b;
					if (a>b){
						question = "\u221A" + sqa + " - \u221A" + (sqb);
						answerValue = (a - b);
					}
					else {
						question = "\u221A" + sqb + " - \u221A" + (sqa);
						answerValue = (b - a);
					}
					break;
				}
				case 27: {
					a=2+random.nextInt(5);
					b=1+random.nextInt(7);
					question = a + "\u00B2 \u00D7 "+b+"\u00B2";
					answerValue = (a * a * b * b);
					break;
				}
				case 28: {
					a=2+random.nextInt(10);
					b=1+random.nextInt(7);
					question = "\u221A" + (a * a) + " \u00D7 \u221A" + (b * b);
					answerValue = (a * b);
					break;
				}
				// c = a*b, so √(c²) ÷ √(a²) equals b: a 2 and b 3 give "√36 ÷ √4" = 3.
				case 29: {
					a=1+random.nextInt(5);
					b=1+random.nextInt(6);
					int c=a*b;
					question = "\u221A" + (c * c) + " \u00F7 \u221A"+a*a;
					answerValue = (b);
					break;
				}
				case 30: {
					a=1+random.nextInt(5);
					b=1+random.nextInt(6);
					question = (a * b) + "\u00B2 \u00F7 "+a+"\u00B2";
					answerValue = (b * b);
					break;
				}
				case 31: {
					a=1+random.nextInt(10);
					b=a*a*a;
					if (random.nextBoolean()){
						question =  a + "\u00B3";
						answerValue = (b);
					}
					else {
						question =  "\u00B3\u221A" +b;
						answerValue = (a);
					}
					break;
				}
				case 32: {
					a=2+random.nextInt(10);
					b=10+random.nextInt(30);
					question =  a + "\u00B3" +" + "+b;
					answerValue = (a * a * a+b);
					break;
				}
				case 33: {
					a=2+random.nextInt(10);
					b=10+random.nextInt(30);
					question =  "\u00B3\u221A" + (a * a * a) +" + "+b;
					answerValue = (a + b);
					break;
				}
				case 34: {
					a=2+random.nextInt(10);
					b=a*a*a;
					int c=5+random.nextInt(20);
					if (b>c){
						question = a + "\u00B3"+" - "+c;
						answerValue = (b - c);
					}
					else {
						question = c + " - "+a + "\u00B3";
						answerValue = (c - b);
					}
					break;
				}
				// a is at most 11 and c at least 10, so the first form appears only for a 11 and c
				// 10, with value 1.
				case 35: {
					a=2+random.nextInt(10);
					b=a*a*a;
					int c=10+random.nextInt(30);
					if (a>c){
						question = "\u00B3\u221A"+b+" - "+c;
						answerValue = (a - c);
					}
					else {
						question = c + " -\u00B3\u221A" +b;
						answerValue = (c - a);
					}
					break;
				}
				// m = c*d makes m ÷ d exact, and with left-to-right evaluation both orders equal
				// a*b*c. Example: a 10, b 5, c 6 and d 7 give m 42 and value 10 × 5 × 42 ÷ 7 =
				// 300.
				case 36: {
					a=10+random.nextInt(10);
					b=5+random.nextInt(10);
					int c=5+random.nextInt(10);
					int d=5+random.nextInt(10);
					int m=c*d;
					if (random.nextBoolean()){
						question = a + " \u00D7 "+b+" \u00D7 "+m+" \u00F7 "+d;
						answerValue = (a * b * m / d);
					}
					else {
						question = a + " \u00D7 "+m+" \u00F7 "+d+" \u00D7 "+b;
						answerValue = (a * m/ d* b );
					}
					break;
				}
				case 37: {
					a=2+random.nextInt(10);
					b=2+random.nextInt(10);
					int cube=a*a*a;
					if (random.nextBoolean()){
						question = a + "\u00B3 \u00D7 "+b;
					}
					else {
						question = b + " \u00D7 "+a+"\u00B3";
					}
					answerValue = (cube*b);
					break;
				}
				case 38: {
					a=2+random.nextInt(10);
					b=5+random.nextInt(16);
					int cube=a*a*a;
					if (random.nextBoolean()){
						question = b + " \u00D7\u00B3\u221A"+cube;
					}
					else {
						question = "\u00B3\u221A"+cube +" \u00D7 "+b;
					}
					answerValue = (a*b);
					break;
				}
				case 39: {
					a=2+random.nextInt(10);
					b=5+random.nextInt(16);
					question = "("+(a*b)+" \u00F7 "+b +")\u00B3";
					answerValue = (a * a * a);
					break;
				}
				case 40: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = a + "\u00B3 +"+ " "+square+"\u00B2";
					}
					else {
						question = square+ "\u00B2 + "+a+"\u00B3";
					}
					answerValue = (cube+sqa);
					break;
				}
				case 41: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (cube>sqa){
						question = a + "\u00B3 - "+square+"\u00B2";
						answerValue = (cube-sqa);
					}
					else {
						question = square+"\u00B2 - "+a+"\u00B3";
						answerValue = (sqa-cube);
					}
					break;
				}
				// The two forms give different sums. The first is a² plus square, from √(square²);
				// the second is a, from √(a²), plus square².
				case 42: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int sqA=a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = a + "\u00B2 + "+"\u221A"+sqa;
						answerValue = (square+sqA);
					}
					else {
						question = "\u221A"+sqA+ " + "+square+"\u00B2";
						answerValue = (sqa+a);
					}
					break;
				}
				case 43: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int sqA=a*a,sqa=square*square;
					if (sqA>square){
						question = a + "\u00B2 - "+"\u221A"+sqa;
						answerValue = (sqA-square);
					}
					else {
						question = "\u221A"+sqa+" - "+a+"\u00B2";
						answerValue = (square-sqA);
					}
					break;
				}
				// Here cube is the base, from 3 to 30, and cubea its cube, so the cube-root term
				// evaluates to cube.
				case 44: {
					a=2+random.nextInt(10);
					int cube=3+random.nextInt(28);
					int cubeA=a*a*a,cubea=cube*cube*cube;
					if (random.nextBoolean()){
						question = a + "\u00B3 + "+"\u00B3\u221A"+cubea;
						answerValue = (cube+cubeA);
					}
					else {
						question = "\u00B3\u221A"+cubea+ " + "+a+"\u00B3";
						answerValue = (cube+cubeA);
					}
					break;
				}
				case 45: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = a + "\u00B3 + "+square+"\u00B2";
						answerValue = (cube+sqa);
					}
					else {
						question = square+"\u00B2 + "+a+"\u00B3";
						answerValue = (sqa+cube);
					}
					break;
				}
				case 46: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = a + "\u00B3 + "+"\u221A"+sqa;
						answerValue = (square+cube);
					}
					else {
						question = "\u221A"+sqa+ " + "+a+"\u00B3";
						answerValue = (square+cube);
					}
					break;
				}
				case 47: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (cube>square){
						question = a + "\u00B3 - "+"\u221A"+sqa;
						answerValue = (cube-square);
					}
					else {
						question = "\u221A"+sqa+ " - "+a+"\u00B3";
						answerValue = (square-cube);
					}
					break;
				}
				case 48: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = "\u00B3\u221A"+cube+ " + "+square+"\u00B2";
						answerValue = (a+sqa);
					}
					else {
						question = square+"\u00B2 + "+"\u00B3\u221A"+cube;
						answerValue = (sqa+a);
					}
					break;
				}
				// a is at most 11 and sqa at least 9, so the first form appears only when square
				// is 3 and a is 10 or 11.
				case 49: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (a>sqa){
						question = "\u00B3\u221A"+cube+ " - "+square+"\u00B2";
						answerValue = (a-sqa);
					}
					else {
						question = square+"\u00B2 - "+"\u00B3\u221A"+cube;
						answerValue = (sqa-a);
					}
					break;
				}
				case 50: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (random.nextBoolean()){
						question = "\u00B3\u221A"+cube+ " + "+"\u221A"+sqa;
						answerValue = (a+square);
					}
					else {
						question = "\u221A"+sqa+ " + "+ "\u00B3\u221A"+cube;
						answerValue = (square+a);
					}
					break;
				}
				case 51: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (a>square){
						question = "\u00B3\u221A"+cube+ " - "+"\u221A"+sqa;
						answerValue = (a-square);
					}
					else {
						question = "\u221A"+sqa+ " - "+"\u00B3\u221A"+cube;
						answerValue = (square-a);
					}
					break;
				}
				// Reached by draws 52 and 53, which only the last hard band (offset 41, range 13)
				// produces.
				default: {
					a=2+random.nextInt(10);
					int square=3+random.nextInt(28);
					int num=20+random.nextInt(28);
					int cube=a*a*a,sqa=square*square;
					if (a>square){
						question = "\u00B3\u221A"+cube+ " - "+"\u221A"+sqa+" + "+num;
						answerValue = (a-square+num);
					}
					else {
						question = num+" + "+"\u221A"+sqa+ " - "+"\u00B3\u221A"+cube;
						answerValue = (num+square-a);
					}
					break;
				}
			}
			// The correct expression must be in slot 3 before generateOptQ runs, because
			// optionsAssinger reads it there. rightText is built afterwards from the same values.
			optionTexts[3] = question;
			generateOptQ(answerValue);
			rightText = answerValue + " = " + optionTexts[3];
		}
		// Runs on both branches, so when the run has just ended, the prompt and question number
		// still update once more for the missed question.
		questionView.setText(""+answerValue);
		questionCount++;
		questionNoView.setText(getString(R.string.q_no)+": " + questionCount);
		questionView.startAnimation(fadeInAnim);
	}

	/**
	 * Reads a best score kept in its own SharedPreferences file, separate from the bestScore that
	 * updateDB stores in the database; it returns 0 when nothing has been saved.
	 */
	public int getBestScore(){
		SharedPreferences store=getSharedPreferences("TRICKYMATHS_Question_best_score", Context.MODE_PRIVATE);
		return store.getInt("TRICKYMATHS_Question_best_score",0);
	}
	/**
	 * On KitKat and later, applies sticky immersive mode, hiding both the status bar and the
	 * navigation bar. On older releases uiOptions stays 0, which clears any flags. Exceptions are
	 * ignored.
	 */
	public void hideNavBar(){
		try {
		View decorView = getWindow().getDecorView();
		int uiOptions=0;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
					| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		decorView.setSystemUiVisibility(uiOptions);
	}
	catch (Exception ignored){

	}
	}

	/**
	 * Hides every play, starter and end-screen view and stops their animations, giving callers a
	 * blank state to reveal from. Both rank labels are hidden too, so a rank shows again only when
	 * getLBRank makes it visible.
	 */
	public void makeLayoutInvisible() {
		findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
		findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		topResultLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		challengeLayout.setVisibility(View.GONE);
		resultView.setVisibility(View.INVISIBLE);
		outerLayout.setVisibility(View.GONE);
		outerLayout.clearAnimation();
		findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
		findViewById(R.id.gameEndLL).setVisibility(View.GONE);
		findViewById(R.id.gameEndReL).setVisibility(View.GONE);
		findViewById(R.id.outerLL).setVisibility(View.GONE);
		findViewById(R.id.gameEndInfoRL).setVisibility(View.INVISIBLE);
		findViewById(R.id.gameEndRL).setVisibility(View.INVISIBLE);
		findViewById(R.id.wrongAnswer).setVisibility(View.INVISIBLE);
		findViewById(R.id.rightAnswer).setVisibility(View.INVISIBLE);
		findViewById(R.id.wrongAnswer).clearAnimation();
		findViewById(R.id.rightAnswer).clearAnimation();
	}

	/**
	 * apply() writes to disk in the background, but getBestScore sees the new value immediately.
	 */
	public void setBestScore(int score){
		SharedPreferences store=getSharedPreferences("TRICKYMATHS_Question_best_score", Context.MODE_PRIVATE);
		SharedPreferences.Editor e=store.edit();
		e.putInt("TRICKYMATHS_Question_best_score",score);
		e.apply();
	}

	/**
	 * Skip button for the score tally. It does the same finishing work as the tally's onFinish,
	 * but only while cdRunning is true, so a tap after the tally has ended, or a second tap,
	 * cannot save the run twice.
	 */
	public void stopScoreTimer(View v){
		findViewById(R.id.stopScoreTimer).setVisibility(View.GONE);
		if (cdRunning){
			if (scoreTimer!=null){
				scoreTimer.cancel();
			}
			cdRunning=false;
			starterView.setText(" "+(totalReward));
			((TextView)findViewById(R.id.resultTV_shr)).setText(" "+totalReward);
			if (totalReward>=25){
				((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
				((ImageView)findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
			}
			if (totalReward>=50){
				((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
				((ImageView)findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
			}
			if (totalReward>=100){
				((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
				((ImageView)findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
			}
			findViewById(R.id.replay).setClickable(true);
			timerEnded=true;
			scoreView.setText(" "+(coins+totalReward));
			updateRating();
			updateDB();
			scoreView.clearAnimation();
			findViewById(R.id.gameEndLL).clearAnimation();
		}
	}

	/**
	 * Saves the finished run in order: the ten-day history in gmeta; then coins, best and last
	 * score and play count; then leaderboard and achievement updates when signed in; then the
	 * daily activity totals. It expects updateRating to have set xp already.
	 */
	public void updateDB(){
		int previousCoins=coins;
		String date = MenuFunctions.getCurrentDate();
		gmeta.setLast_played(date);
		// day_10 is the newest slot. A second run on the same date keeps only the higher score. A
		// new date shifts every slot one place toward day_1, dropping the oldest. Example: day_10
		// is yesterday with 40 and today scores 25, so yesterday moves to day_9 and day_10 becomes
		// today with 25.
		if (date.equals(gmeta.getDay_10())) {
			if (totalReward > gmeta.getScore_10()) {
				gmeta.setScore_10(totalReward);
			}
		} else {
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
			gmeta.setDay_10(date);
			gmeta.setScore_10(totalReward);
		}
		db.updateGamesMeta(gmeta);
		// coins grows by totalReward; times_played was already incremented in startGame, so it is
		// stored as is.
		coins=previousCoins+totalReward;
		if (bestScore<totalReward){
			bestScore=totalReward;
		}
		lastScore=totalReward;
		game.setBest_score(bestScore);
		game.setLast_score(lastScore);
		game.setTimes_played(times_played);
		db.updateGames(game);
		user.setCoins(coins);
		user.setXp(xp);
		db.updateUsers(user);

		if (isSignedIn()) {
			updateLeaderboards(totalReward);
			// The question-finder achievement unlocks when a single run scores 200 or more.
			if (mAchievementsClient!=null&&totalReward>=200)
				mAchievementsClient.unlock(getString(R.string.achievement_question_finder));
		}

		DailyActivity da;
		// The daily record id comes from MenuFunctions. correctCount is added to both question
		// totals, and the day's best question score is kept.
		int daID=MenuFunctions.getDA_ID(this);
		da=db.getDailyActivity(daID,uid);
		da.setGame_questions(da.getGame_questions()+correctCount);
		da.setNo_of_questions(da.getNo_of_questions()+correctCount);
		if (totalReward>da.getQuestion_score()){
			da.setQuestion_score(totalReward);
		}
		db.updateDailyActivity(da);

		// Each question-count achievement is incremented by this run's correct answers.
		if (isSignedIn() && mAchievementsClient != null){
			mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), correctCount);
			mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), correctCount);
			mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), correctCount);
			mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), correctCount);
			mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), correctCount);
			mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), correctCount);
		}
	}

	/**
	 * Adjusts xp: a score under 30 costs 2, otherwise xp gains totalReward / 20 rounded down, and
	 * xp never drops below 0. Examples: 80 gives +4, 39 gives +1, 29 gives -2, and xp 1 with a
	 * score of 10 ends at 0.
	 */
	public void updateRating(){
		int newRating=xp;
		if (totalReward<30){
			newRating=newRating-2;
		}
		else {
			newRating=newRating+(totalReward/20);
		}
		if (newRating<0){
			newRating=0;
		}
		xp=newRating;

	}
}
