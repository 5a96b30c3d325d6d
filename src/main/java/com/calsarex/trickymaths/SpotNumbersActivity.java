/*
 * Runs a timed spot-the-number game on a 4 by 4 grid of tiles. A prompt names a number, even or
 * odd, or multiples of a divisor, and the player taps every matching tile before a 120-second
 * clock runs out. onCreate binds the views, loads saved records and plays a 3-2-1 countdown into
 * startGame, which resets state and hands off to start, generateQ, optionAssigner and enableClick
 * to deal each grid. Each tap goes to check, which scores it and deals the next grid once all
 * targets are found; at zero time check calls gameEnd, whose count-up ends in updateDB saving
 * coins, experience, history and daily counts. Sign-in, leaderboard, achievement and ad calls
 * share the score and rank fields with the result screen.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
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
import com.calsarex.trickymaths.layout.SquareLayout;

import java.util.ArrayList;
import java.util.Random;

public class SpotNumbersActivity extends Activity {
	private GoogleSignInClient mGoogleSignInClient;
	private LeaderboardsClient mLeaderboardsClient;
	private EventsClient mEventsClient;
	private PlayersClient mPlayersClient;
	private AchievementsClient mAchievementsClient;
	/**
	 * Pending action saved by checkForReadWritePermissions so onRequestPermissionsResult can
	 * resume it after the user answers; 101 means share the score and -1 means nothing is pending.
	 */
	int task;
	private SoundManager soundManager;
	/**
	 * Leaderboard rank from getLBRank; pre_rank holds the rank seen earlier (-1 until the first
	 * fetch) and improvement the places gained since, shown with an up arrow.
	 */
	long rank = 0,pre_rank=-1,improvement=0;
	/**
	 * isRight is per-tap scratch in check; timerEnded gates the back button and is true only
	 * outside the start countdown and the score count-up; gameEnded marks that results are due;
	 * cdRunning is true only while cd1 is the score count-up.
	 */
	private boolean isRight=false,timerEnded=false,gameEnded=false,cdRunning=false;
	/**
	 * gameStarted keeps the interstitial close listener and the direct path from both starting a
	 * game; isStarted means an interstitial load has been begun; leaderBoardDemanded asks
	 * onConnected to show the leaderboard once sign-in finishes.
	 */
	boolean gameStarted=true,isStarted=false,leaderBoardDemanded=false;
	private LinearLayout oLL,resultLL;
	private RelativeLayout resultLL2;
	/**
	 * countWeight is milliseconds per score point in the end-of-game count-up; no_Left counts
	 * targets still hidden in the current grid; color holds colour resource ids indexed 0 to 10 by
	 * the tile colouring.
	 */
	private int colorIndex,	score,timeLeft,bestScore,lastScore,times_played,coins,no_Left,countWeight =20,color[];
	private TextView timer,scoreTV,numbers,numbersLeft,numbersFound,scoretv,startertv;
	private ProgressBar pb;
	private AdView ad;
	private TMDatabase db;
	private Users  user;
	private LinearLayout ll,layout;
	private Random random;
	private String optionstr[];
	private TextView opt[];
	/**
	 * answerPositions holds the view ids of the target tiles; optionIndexes maps term i to the
	 * tile index that shows it; time is the game length in seconds.
	 */
	private int answerPositions[],optionIndexes[],time,xp,numbersToSpot=3;
	private SquareLayout[] optll;
	private Animation sh,right_in,left_out,left_in,right_out;
	private CountDownTimer cd1;
	private MediaPlayer w_sound;
	String LeaderBoardID = "";
	private TMGames game;
	private TMGamesMeta gmeta;
	/**
	 * gid and uid select this game's and this user's rows in the local database; marks is the
	 * points won or lost per tap; numberTerms holds the 16 values dealt, targets first.
	 */
	private int wrongCount=0, gid=18,uid=1,level = 0, marks = 5,noofTerms=16,numbersFoundCount=0,numberTerms[];
	private InterstitialAd interstitial;
	/**
	 * Fallback used before Jelly Bean, where setBackground(Drawable) is unavailable: paints each
	 * of the 16 tiles a flat random colour, so color needs at least 11 entries, then resets the
	 * tile text colour.
	 */
	private void applyRandomColor() {
		for(int i=0;i<16;i++) {
			colorIndex = random.nextInt(11);
			optll[i].setBackgroundColor(getResources().getColor(color[colorIndex]));
		}
		for(int i=0;i<16;i++)
			opt[i].setTextColor(getResources().getColor(R.color.EC));
	}
	/**
	 * Same colouring as applyRandomColor, but each tile gets its own new GradientDrawable with
	 * 10-pixel rounded corners.
	 */
	private void changeBG() {
		for(int i=0;i<16;i++){
			colorIndex = random.nextInt(11);
			GradientDrawable cardBackground = new GradientDrawable();
			cardBackground.setCornerRadius(10f);
			cardBackground.setColor(getResources().getColor(color[colorIndex]));
			optll[i].setBackground(cardBackground);
		}
		for(int i=0;i<16;i++)
			opt[i].setTextColor(getResources().getColor(R.color.EC));
	}
	/**
	 * Recolours one tile after a tap; check passes the found colour for a hit and black for a
	 * miss.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void changeBG(SquareLayout target, int toColor) {
		GradientDrawable cardBackground = new GradientDrawable();
		cardBackground.setCornerRadius(10f);
		cardBackground.setColor(toColor);
		target.setBackground(cardBackground);
	}
	/**
	 * Applies the night palette only when the preference is on; no branch restores day colours,
	 * which come from the layout.
	 */
	private void checkNightMode(){
		if(MenuFunctions.getNightMode(this)){
			findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
			((TextView)findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
			((TextView)findViewById(R.id.number)).setTextColor(getResources().getColor(R.color.s_sky));
			((TextView)findViewById(R.id.numbersFound)).setTextColor(getResources().getColor(R.color.grey));
			((TextView)findViewById(R.id.numbersLeft)).setTextColor(getResources().getColor(R.color.grey));
		}
	}
	/**
	 * Loads the tile palette; it must run before the first generateQ, which indexes it.
	 */
	private void colors() {
		color=EnterValue.getColors2();
	}
	/**
	 * Runs 400 ms after optionAssigner: writes term i into tile optionIndexes[i] and makes it
	 * tappable, then records the view ids of the tiles holding the targets. answerPositions is
	 * rebuilt for every grid from numbersToSpot; e.g. with 5 targets and optionIndexes starting 7,
	 * 2, taps on opt8t and opt3t count as hits.
	 */
	private void enableClick() {
		answerPositions=new int[numbersToSpot];
		for(int i=0;i<noofTerms;i++){
			opt[optionIndexes[i]].setText(optionstr[i]);
			opt[optionIndexes[i]].setClickable(true);
		}
		// the first numbersToSpot terms are the ones to find
		for(int i=0;i<numbersToSpot;i++)
			answerPositions[i]=opt[optionIndexes[i]].getId();
		for(int i=0;i<16;i++){
		}
	}
	// Writes num as a small arithmetic expression
	private String expression(int num) {
		// Picks one of five forms at random; t is the second operand, 1 to 20 for the sum,
		// difference and quotient forms. Each form evaluates back to num, e.g. num 6 with t 4
		// gives "2 + 4", "10 - 4" or "24÷4". The sum form shows a zero or negative first operand
		// when t is at least num, as num 2 with t 5 gives "-3 + 5".
		int r = random.nextInt(5),t=0;
		int factors[] = new int[10];
		switch (r){
			case 0:return (num - (t=random.nextInt(20) + 1)) + " + " + t;
			case 1:return (num + (t=random.nextInt(20) + 1)) + " - " + t;
			case 2:return (num * (t=random.nextInt(20) + 1)) + "÷" + t;
			// Product form: collects the divisors of num from 2 to 9 into factors, k being the
			// index of the last one found; num 6 yields 2, 3 and 6, and picking 3 gives "2 × 3".
			case 3:
				int k = -1;
				for(int i=2;i<10;i++) {
					if (num % i == 0) {
						factors[(++k)] = i;
					}
					if(k == 9)
						break;
				}
				// No divisor from 2 to 9, as for 11: falls back to the sum, quotient or difference
				// form with t from 1 to 10.
				if(k == -1){
					if(random.nextBoolean())
						return (num - (t=random.nextInt(10) + 1)) + " + " + t;
					else
					if(random.nextBoolean())
						return (num * (t=random.nextInt(10) + 1)) + "÷" + t;
					else
						return (num + (t=random.nextInt(10) + 1)) + " - " + t;
				}else
					return (num/(t = factors[(r = random.nextInt(k+1))]))+" × "+t;
			// r of 4 shows the plain number.
			default:return num+"";
		}
	}
	/**
	 * Switches to the result screen: hides the game, stops the round timer, resets all six star
	 * images and blocks replay and back (timerEnded false) until scoring ends. After a 450 ms
	 * pause it starts a count-up in cd1 lasting score × countWeight ms, so 150 points take 3 s;
	 * its onFinish, or stopScoreTimer if the player skips, fills the stars and calls updateDB.
	 * gameEnded is set at once.
	 */
	private void gameEnd(){
		Animation right_in_ = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
		Animation left_in_ = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
		makeInvisible();
		resultLL.setVisibility(View.VISIBLE);
		resultLL2.setVisibility(View.VISIBLE);
		if(cd1!=null)
			cd1.cancel();
		startertv = (TextView) findViewById(R.id.resultTV);
		scoretv = (TextView) findViewById(R.id.totalScore);
		// Shows the coins held before this game; the count-up adds the score on top.
		scoretv.setText(" "+coins);
		((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
		((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_hollow);
		((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
		((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_hollow);
		((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
		((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_hollow);
		findViewById(R.id.replay).setClickable(false);
		timerEnded = false;
		findViewById(R.id.gameEndRL).startAnimation(left_in_);
		scoretv.startAnimation(right_in_);
		startertv.setText(" 0");
		new CountDownTimer(450,1){
			@Override
			public void onTick(long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				countWeight = 20;
				findViewById(R.id.stopScoreTimer).setVisibility(View.VISIBLE);
				cdRunning = true;
				// counts the score up on screen
				cd1 = new CountDownTimer(score*countWeight,1){
					@Override
					public void onTick(long millisUntilFinished) {
						// Points shown so far are score minus remaining ms divided by countWeight;
						// for score 150 with 1000 ms left that is 150 - 50 = 100, which lights the
						// first star.
						startertv.setText(" "+(score - (millisUntilFinished / countWeight)));
						scoretv.setText(" "+(coins + (score - (millisUntilFinished / countWeight))));
						// Lights only the highest star reached on each tick; stars lit on earlier
						// ticks stay lit, and onFinish sets every star and its share-card copy
						// from the final score.
						if((score - (millisUntilFinished / countWeight)) >= 300)
							((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
						else if((score - (millisUntilFinished / countWeight)) >= 200)
							((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
						else if((score - (millisUntilFinished / countWeight)) >= 100)
							((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
					}
					@Override
					public void onFinish() {
						findViewById(R.id.stopScoreTimer).setVisibility(View.GONE);
						cdRunning = false;
						// Final values overwrite the count, since the last tick can stop short of
						// score.
						startertv.setText(" "+score);
						((TextView) findViewById(R.id.resultTV_shr)).setText(" "+score);
						if(score >= 100) {
							((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
							((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
						}
						if(score >= 200) {
							((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
							((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
						}
						if(score >= 300) {
							((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
							((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
						}
						scoretv.setText(" "+(coins + score));
						findViewById(R.id.replay).setClickable(true);
						timerEnded = true;
						// Saving happens here or in stopScoreTimer, whichever ends the count-up;
						// stopScoreTimer acts only while cdRunning is true.
						updateDB();
						scoretv.clearAnimation();
						findViewById(R.id.gameEndRL).clearAnimation();
					}
				}.start();
			}
		}.start();
		gameEnded = true;
	}
	private void generateQ() {
		// Level picks the challenge: level 0 gives 0 (one repeated number), level 1 gives 1 or 2
		// (even or odd), level 2 gives 3 to 11 (multiples of 2, 3, 4, 6, 7, 8, 9, 10 or 5 as a
		// plain number) and level 3 gives 12 to 20 (the same divisors written by expression); any
		// other level draws from 0 to 11.
		final int challengeType = (level==0?0:(level==1?random.nextInt(2) + 1:(level==2?random.nextInt(9) + 3:(level==3?random.nextInt(9) + 12:random.nextInt(12)))));
		// The local array shadows the field, so the field keeps the previous grid's labels until
		// the assignment at the end.
		String optionstr[];
		numberTerms = new int[noofTerms];
		optionstr=new String[noofTerms];
		// Clears every tile and blocks taps, so nothing can be tapped in the 400 ms before
		// enableClick writes the new values.
		for(int i=0;i<16;i++) {
			opt[i].setText("");
			opt[i].setClickable(false);
			opt[i].setBackgroundColor(getResources().getColor(R.color.transparent));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			changeBG();
		} else {
			applyRandomColor();
		}
		String qstr = "";
		switch (challengeType){
			// Case 0: the first numbersToSpot terms all hold one number from 11 to 98, and that
			// number is the prompt; distractors also come from 11 to 98, and a draw matching an
			// earlier term steps i back so the loop draws again.
			case 0: numberTerms[0]=random.nextInt(88)+11;
				for(int i=1;i<numbersToSpot;i++)
					numberTerms[i]=numberTerms[0];
				for(int i=numbersToSpot;i<noofTerms;i++) {
					numberTerms[i] = random.nextInt(88) + 11;
					for(int j=0;j<i;j++) {
						if(numberTerms[j]==numberTerms[i])
							i--;
					}
				}qstr=numberTerms[0]+"";
				break;
			// Even targets: draws 11 to 97 and bumps odd draws up by one, giving even values 12 to
			// 98; distractors get the opposite bump and end odd in 11 to 97, e.g. 40 becomes 41,
			// so no distractor can equal a target.
			case 1: 
				for(int i=0;i<numbersToSpot;i++){
					numberTerms[i]=random.nextInt(87)+11;
					if(numberTerms[i]%2!=0)
						numberTerms[i]++;
					for(int j=0;j<i;j++) {
						if(numberTerms[j]==numberTerms[i])
							i--;
					}
				}
				for(int i=numbersToSpot;i<noofTerms;i++) {
					numberTerms[i] = random.nextInt(87) + 11;
					if(numberTerms[i] % 2==0)
						numberTerms[i]++;
					for(int j=0;j<i;j++) {
						if(numberTerms[j]==numberTerms[i])
							i--;
					}
				}qstr="Even Number";
				break;
			// Odd targets, with the bumps reversed: targets end odd in 11 to 97, distractors even
			// in 12 to 98.
			case 2: 
				for(int i=0;i<numbersToSpot;i++){
					numberTerms[i]=random.nextInt(87)+11;
					if(numberTerms[i]%2==0)
						numberTerms[i]++;
					for(int j=0;j<i;j++) {
						if(numberTerms[j]==numberTerms[i])
							i--;
					}
				}
				for(int i=numbersToSpot;i<noofTerms;i++) {
					numberTerms[i] = random.nextInt(87) + 11;
					if(numberTerms[i] % 2!=0)
						numberTerms[i]++;
					for(int j=0;j<i;j++) {
						if(numberTerms[j]==numberTerms[i])
							i--;
					}
				}qstr="Odd Number";
				break;
			// The multiples cases draw a factor and multiply; here 5 to 44 times 2 gives 10 to 88.
			// A distractor from 11 to 97 that is a multiple is bumped by one, and one past a
			// multiple of a divisor above 1 is never a multiple, so no distractor is a valid
			// answer.
			case 3: for(int i=0;i<numbersToSpot;i++){
										numberTerms[i]=random.nextInt(40)+5;
										numberTerms[i]*=2;
										for(int j=0;j<i;j++) {
											if(numberTerms[j]==numberTerms[i])
												i--;
										}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 2==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr= "Multiples of 2";
								break;
			// 4 to 32 times 3 gives 12 to 96; a distractor such as 27 becomes 28.
			case 4: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(29)+4;
									numberTerms[i]*=3;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 3 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of 3";
								break;
			// 3 to 24 times 4 gives 12 to 96.
			case 5: for(int i=0;i<numbersToSpot;i++){
										numberTerms[i]=random.nextInt(22)+3;
										numberTerms[i]*=4;
										for(int j=0;j<i;j++) {
											if(numberTerms[j]==numberTerms[i])
												i--;
										}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 4 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of 4";
								break;
			// 3 to 16 times 6 gives 18 to 96.
			case 6: for(int i=0;i<numbersToSpot;i++){
										numberTerms[i]=random.nextInt(14)+3;
										numberTerms[i]*=6;
										for(int j=0;j<i;j++) {
											if(numberTerms[j]==numberTerms[i])
												i--;
										}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 6==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								} qstr="Multiples of 6";
								break;
			// 2 to 15 times 7 gives 14 to 105, so a target can exceed the distractor range of 11
			// to 97.
			case 7: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(14)+2;
									numberTerms[i]*=7;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 7==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of 7";
								break;
			// 2 to 11 times 8 gives 16 to 88.
			case 8: for(int i=0;i<numbersToSpot;i++){
										numberTerms[i]=random.nextInt(10)+2;
										numberTerms[i]*=8;
										for(int j=0;j<i;j++) {
											if(numberTerms[j]==numberTerms[i])
												i--;
										}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 8 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of 8";
								break;
			// 2 to 11 times 9 gives 18 to 99.
			case 9: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(10)+2;
									numberTerms[i]*=9;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 9 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of 9";
								break;
			// 2 to 10 times 10 gives 20 to 100.
			case 10: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(9)+2;
									numberTerms[i]*=10;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 10 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of 10";
								break;
			// 2 to 19 times 5 gives 10 to 95.
			case 11: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(18)+2;
									numberTerms[i]*=5;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 5 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of 5";
								break;
			// Cases 12 to 20 deal the same values as cases 3 to 11; only the prompt differs,
			// writing the divisor through expression, e.g. expression(2) with t 3 gives "Multiples
			// of 6÷3".
			case 12: for(int i=0;i<numbersToSpot;i++){
										numberTerms[i]=random.nextInt(40)+5;
										numberTerms[i]*=2;
										for(int j=0;j<i;j++) {
											if(numberTerms[j]==numberTerms[i])
												i--;
										}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 2==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr= "Multiples of "+expression(2);
								break;
			case 13: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(29)+4;
									numberTerms[i]*=3;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 3 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of "+expression(3);
								break;
			case 14: for(int i=0;i<numbersToSpot;i++){
										numberTerms[i]=random.nextInt(22)+3;
										numberTerms[i]*=4;
										for(int j=0;j<i;j++) {
											if(numberTerms[j]==numberTerms[i])
												i--;
										}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 4 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of "+expression(4);
								break;
			case 15: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(14)+3;
									numberTerms[i]*=6;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 6==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of "+expression(6);
								break;
			case 16: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(14)+2;
									numberTerms[i]*=7;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 7==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of "+expression(7);
								break;
			case 17: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(10)+2;
									numberTerms[i]*=8;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 8 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of "+expression(8);
								break;
			case 18: for(int i=0;i<numbersToSpot;i++){
										numberTerms[i]=random.nextInt(10)+2;
										numberTerms[i]*=9;
										for(int j=0;j<i;j++) {
											if(numberTerms[j]==numberTerms[i])
												i--;
										}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 9 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of "+expression(9);
								break;
			case 19: 
								for(int i=0;i<numbersToSpot;i++){
									numberTerms[i]=random.nextInt(9)+2;
									numberTerms[i]*=10;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 10 ==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr ="Multiples of "+expression(10);
								break;
			case 20: for(int i=0;i<numbersToSpot;i++){
										numberTerms[i]=random.nextInt(18)+2;
										numberTerms[i]*=5;
										for(int j=0;j<i;j++) {
											if(numberTerms[j]==numberTerms[i])
												i--;
										}
								}
								for(int i=numbersToSpot;i<noofTerms;i++) {
									numberTerms[i] = random.nextInt(87) + 11;
									if(numberTerms[i] % 5==0)
										numberTerms[i]++;
									for(int j=0;j<i;j++) {
										if(numberTerms[j]==numberTerms[i])
											i--;
									}
								}qstr="Multiples of "+expression(5);
								break;
			default: numberTerms[0]=random.nextInt(88)+11;
				for(int i=1;i<noofTerms-1;i++) {
					numberTerms[i] = random.nextInt(88) + 11;
					if(numberTerms[i]==numberTerms[0])
						i--;
				}qstr=numberTerms[0]+"";
				break;
		}
		// Turns every term into its label; the order still has targets first, and optionAssigner
		// decides which tile shows which.
		for(int i=0;i<noofTerms;i++)
			optionstr[i]=numberTerms[i]+"";
		// Resets the per-grid count of hidden targets that check decrements.
		no_Left=numbersToSpot;
		numbers.setText(qstr + "");
		numbersLeft.setText(getString(R.string.numbers_left)+": "+numbersToSpot);
		this.optionstr = optionstr;
		// Must follow the assignment to this.optionstr, since enableClick reads the field.
		optionAssigner();
	}
	/**
	 * Fetches the player's all-time public rank on LeaderBoardID into the result and share labels.
	 * A missing score or a thrown error sets rank -1 and hides both labels. The first rank seen is
	 * only stored in pre_rank; later fetches make the labels visible and append any gain, e.g.
	 * pre_rank 120 and rank 95 shows "(↑ 25)" and moves pre_rank to 95.
	 */
	private void getLBRank(){
		try {
			if(mLeaderboardsClient!=null) {
				if (isSignedIn()) {
					mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(LeaderBoardID,LeaderboardVariant.TIME_SPAN_ALL_TIME,LeaderboardVariant.COLLECTION_PUBLIC).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
						@Override
						public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
							if (task.isSuccessful()) {
								try {
									rank = task.getResult().get().getRank();
								}catch (Exception e){
									rank = -1;
								}
								if(rank == -1){
									findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
									findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
								}
								else {
									TextView tv = (TextView) findViewById(R.id.lb_rank);
									tv.setText(getString(R.string.rank) + ": " + rank);
									tv = (TextView) findViewById(R.id.lb_rank_shr);
									tv.setText(getString(R.string.rank) + ": " + rank);
									if (pre_rank == -1) {
										pre_rank = rank;
									} else {
										if (pre_rank > rank) {
											improvement = pre_rank - rank;
											pre_rank = rank;
											tv = (TextView) findViewById(R.id.lb_rank);
											tv.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement+")");
											tv = (TextView) findViewById(R.id.lb_rank_shr);
											tv.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement+")");
										}
										// tv still points at the share label here, so both labels
										// end up visible.
										tv.setVisibility(View.VISIBLE);
										tv = (TextView) findViewById(R.id.lb_rank);
										tv.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					});
				}
			}
		}catch (Exception e){
			findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
			findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Maps a tile's TextView id to the id of its enclosing SquareLayout so check can recolour the
	 * whole square; any other id falls back to the first tile.
	 */
	private int getllId(int id) {
		switch(id){
			case R.id.opt1t:
				return R.id.opt1;
			case R.id.opt2t:
				return R.id.opt2;
			case R.id.opt3t:
				return R.id.opt3;
			case R.id.opt4t:
				return R.id.opt4;
			case R.id.opt5t:
				return R.id.opt5;
			case R.id.opt6t:
				return R.id.opt6;
			case R.id.opt7t:
				return R.id.opt7;
			case R.id.opt8t:
				return R.id.opt8;
			case R.id.opt9t:
				return R.id.opt9;
			case R.id.opt10t:
				return R.id.opt10;
			case R.id.opt11t:
				return R.id.opt11;
			case R.id.opt12t:
				return R.id.opt12;
			case R.id.opt13t:
				return R.id.opt13;
			case R.id.opt14t:
				return R.id.opt14;
			case R.id.opt15t:
				return R.id.opt15;
			case R.id.opt16t:
				return R.id.opt16;
			default:
				return R.id.opt1;
		}
	}
	private void handleException(Exception e, String details) {
	}
	/**
	 * Resets per-game state before start: score, a 120-second length, 5 points per tap, level 1 so
	 * the first grids ask for even or odd, and 5 targets per grid.
	 */
	private void initialize() {
		scoreTV.setText(" 0");
		score = 0;
		time=120;
		marks = 5;
		wrongCount = 0;
		numbersFoundCount = 0;
		level = 1;
		gameEnded = false;
		isRight = false;
		numbersToSpot=5;
		numbersFound.setText(getString(R.string.numbers_found)+": "+numbersFoundCount);
	}
	/**
	 * True only when an active network reports connected; it gates ads, leaderboard calls and the
	 * rank fetch.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * Judged only by the cached signed-in account; the client fields are set separately in
	 * onConnected.
	 */
	private boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}
	/**
	 * Adds a banner only from Gingerbread on, with a network up and the user's variable 1 equal to
	 * 1; the npa extra asks AdMob for non-personalized ads when MenuFunctions.isAdsNPA says so.
	 * The interstitial preload is attempted either way.
	 */
	private void loadAd(){
		Var v = db.getVar(1,uid);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD || !isNetworkAvailable() || v.getVal() != 1){
		} else {
			ad = new AdView(this);
			ad.setAdSize(AdSize.BANNER);
			ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}
				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
				}
				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}
				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}
			});
			layout.setVisibility(View.VISIBLE);
			layout.addView(ad);
			AdRequest adRequest;
			if (MenuFunctions.isAdsNPA(this)) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			} else
				adRequest = new AdRequest.Builder().build();
			ad.loadAd(adRequest);
		}
		loadInterstial();
	}
	/**
	 * Logs each Play Games event name and value; a null buffer counts as zero events.
	 */
	private void loadAndPrintEvents() {
		mEventsClient.load(true)
				.addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
					@Override
					public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
						EventBuffer eventBuffer = eventBufferAnnotatedData.get();

						int count = 0;
						if (eventBuffer != null) {
							count = eventBuffer.getCount();
						}
						Log.i("TrickyMaths_TAG", "number of events: "+count);
						for (int i = 0; i < count; i++) {
							Event event = eventBuffer.get(i);
							Log.i("TrickyMaths_TAG", "event: "+event.getName()+" -> "+event.getValue());
						}
					}
				}).addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						handleException(e, getString(R.string.achievements_exception));
					}
				});
	}
	/**
	 * Hides the rank labels, results, grid and countdown panel; callers then show the one panel
	 * they need.
	 */
	private void makeInvisible() {
		findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
		findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		ll.clearAnimation();
		oLL.clearAnimation();
		resultLL.setVisibility(View.GONE);
		resultLL2.setVisibility(View.GONE);
		oLL.setVisibility(View.GONE);
		findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
	}
	/**
	 * Builds the four Play Games clients for the account, then loads the current player; on
	 * success it completes a leaderboard request deferred by checkSignIn and fetches the rank if
	 * none is known yet (rank 0 or below).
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
					public void onComplete(@NonNull Task<Player> task) {
						if (task.isSuccessful()) {
							task.getResult().getDisplayName();
							if (leaderBoardDemanded) {
								leaderBoardDemanded = false;
								updateLeaderboards(score);
								onShowLeaderboardsRequested();
							}
							if (rank <= 0 && isNetworkAvailable())
								getLBRank();
						}else {
							Exception e = task.getException();
							handleException(e, getString(R.string.players_exception));
						}
					}
				});

		loadAndPrintEvents();
	}
	/**
	 * Drops the leaderboard and players clients; onShowLeaderboardsRequested then shows a toast
	 * instead of the board.
	 */
	private void onDisconnected() {
		Log.d("TrickyMaths_TAG", "onDisconnected()");

		mLeaderboardsClient = null;
		mPlayersClient = null;
	}
	// Gives every term its own tile: on a clash the index moves to the next tile, wrapping at the end
	private void optionAssigner() {
		// Each term starts at a random tile and steps forward past tiles taken by earlier terms,
		// wrapping from 15 to 0, until a pass finds no clash; optionIndexes ends as a permutation
		// of 0 to 15. The j loop caps the search at noofTerms passes.
		for(int i=0;i<noofTerms;i++){
			optionIndexes[i] = random.nextInt(noofTerms);
			for(int j=0,k=0;j<noofTerms;j++) {
				k=0;
				for(int m=0;m<i;m++){
					if (optionIndexes[m] == optionIndexes[i]){
						k=1;
						if (optionIndexes[i] == noofTerms - 1)
							optionIndexes[i] = 0;
						else
							optionIndexes[i]++;
					}
				}
				if(k == 0)
					break;
			}
		}
		// Values appear and tiles become tappable only after this 400 ms delay.
		new CountDownTimer(400,1){
			@Override
			public void onTick(long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				enableClick();
			}
		}.start();
	}
	/**
	 * Drops view, animation and record references; back and onBackPressed call it after closing
	 * the database and sound manager, just before finish.
	 */
	private void release(){
		game = null;
		gmeta = null;
		user = null;
		resultLL = null;
		oLL = null;
		resultLL2 = null;
		oLL = null;
		timer = null;
		scoreTV = null;
		opt = null;
		pb = null;
		ll = null;
		optll = null;
		sh = null;
		right_in = null;
		left_out = null;
		left_in = null;
		right_out = null;
		cd1 = null;
		w_sound = null;
	}
	/**
	 * Opens the database and caches this game's record, its ten-day history record and the user's
	 * coins and experience; updateDB writes the changed copies back.
	 */
	private void setUpDB() {
		db = new TMDatabase(getApplicationContext());
		game = db.getGame(gid,uid);
		gmeta = db.getGameMeta(gid,uid);
		bestScore = game.getBest_score();
		lastScore = game.getLast_score();
		times_played = game.getTimes_played();
		user = db.getUser(uid);
		coins = user.getCoins();
		xp=user.getXp();
	}
	/**
	 * Tries sign-in without UI; success wires the clients through onConnected, failure clears
	 * them.
	 */
	private void signInSilently() {
		Log.d("TrickyMaths_TAG", "signInSilently()");
		mGoogleSignInClient.silentSignIn().addOnCompleteListener(SpotNumbersActivity.this,
				new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
						if (task.isSuccessful()) {
							Log.d("TrickyMaths_TAG", "signInSilently(): success");
							onConnected(task.getResult());
						} else {
							Log.d("TrickyMaths_TAG", "signInSilently(): failure", task.getException());
							onDisconnected();
						}
					}
				});}

	/**
	 * Returns early when no account is cached; otherwise signs out and clears the clients whatever
	 * the outcome.
	 */
	private void signOut(){
		Log.d("TrickyMaths_TAG", "signOut()");
		if(!isSignedIn()){
			Log.w("TrickyMaths_TAG","signOut() called, but was not signed in!");
			return;
		}
		mGoogleSignInClient.signOut().addOnCompleteListener(this,new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				boolean successful = task.isSuccessful();
				Log.d("TrickyMaths_TAG","signOut(): "+(successful?"success":"failed"));
				onDisconnected();
			}
		});
	}
	/**
	 * Starts the game clock: timeLeft counts milliseconds from time × 1000 and doubles as the
	 * progress value, so pb's maximum is 120000 for 120 s. The label shows whole seconds plus one,
	 * e.g. 119400 ms shows 120 and 300 ms shows 1. At the end it sets timeLeft to 0 and calls
	 * check(pb), which takes the game-over branch.
	 */
	private void start() {
		numbersToSpot=5;
		optionIndexes = new int[noofTerms]; 
		// Counted at game start, so a game quit early still counts as played.
		times_played++;
		timeLeft = time * 1000;
		pb.setMax(timeLeft);
		timer.setText(time+"");
		cd1 = new CountDownTimer(timeLeft, 1){
			@Override
			public void onTick(long millisUntilFinished) {
				timeLeft= (int) millisUntilFinished;
				pb.setProgress(timeLeft);
				timer.setText((timeLeft/1000+1)+"");
			}				
			@Override
			public void onFinish() {
				timeLeft = 0;
				check(pb);
				timer.setText("0");
			}
		}.start();
		// The first grid is dealt right after the clock starts; its tiles become tappable 400 ms
		// later.
		generateQ();
		oLL.setVisibility(View.VISIBLE);
		if(random.nextBoolean())
			oLL.startAnimation(right_in);
		else
			oLL.startAnimation(left_in);

	}
	/**
	 * Begins play: sets gameStarted so the interstitial close listener won't start the game again,
	 * counts one game towards the next interstitial, then resets state and starts the clock.
	 */
	private void startGame(){
		gameStarted = true;
		MenuFunctions.setGame_AD_COUNTER(this,(MenuFunctions.getGame_AD_COUNTER(this)+1));
		makeInvisible();
		initialize();
		start();
	}
	// 3, 2, 1, go countdown before the game starts
	private void startGameTimer(){
		makeInvisible();
		findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
		// Back stays ignored until this countdown sets timerEnded, 3.2 s later (200 + 3 × 800 +
		// 600 ms).
		timerEnded = false;
		final Animation zi =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		final TextView startertv = (TextView) findViewById(R.id.starterTV);
		startertv.setText("");
		new CountDownTimer(200,1){
			@Override
			public void onTick(long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				startertv.setText("3");
				startertv.startAnimation(zi);
				new CountDownTimer(800,1){
					@Override
					public void onTick(long millisUntilFinished) {
					}
					@Override
					public void onFinish() {
						startertv.setText("2");
						startertv.startAnimation(zi);
						new CountDownTimer(800,1){
							@Override
							public void onTick(long millisUntilFinished) {
							}
							@Override
							public void onFinish() {
								startertv.setText("1");
										startertv.startAnimation(zi);
										new CountDownTimer(800,1){
											@Override
											public void onTick(long millisUntilFinished) {
											}
											@Override
											public void onFinish() {
												startertv.setText(getString(R.string.go));
												startertv.startAnimation(zi);
												new CountDownTimer(600,1){
													@Override
													public void onTick(long millisUntilFinished) {
													}
													@Override
													public void onFinish() {
														startGame();
														startertv.clearAnimation();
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
	 * Request code 9001 is matched in onActivityResult.
	 */
	private void startSignInIntent() {
		startActivityForResult(mGoogleSignInClient.getSignInIntent(), 9001);
	}
	/**
	 * Saves one finished game: experience first, since updateRating reads score, then coins, best
	 * and last score, and the play count only if it grew past the stored one. The ten-day history
	 * is keyed by date, daily activity adds the numbers found to both question counters and keeps
	 * the day's best, and signed-in players get achievement progress, a leaderboard submit and the
	 * 350-point achievement.
	 */
	private void updateDB() {
		updateRating();
		coins += score;
		if(bestScore < score)
			bestScore = score;
		lastScore = score;
		game.setBest_score(bestScore);
		game.setLast_score(lastScore);
		if(times_played > game.getTimes_played())
			game.setTimes_played(times_played);
		db.updateGames(game);
		user.setCoins(coins);
		user.setXp(xp);
		db.updateUsers(user);
		String today = MenuFunctions.getCurrentDate();
		gmeta.setLast_played(today);
		// A second game on the newest day keeps that day's best, e.g. 120 stays when a later game
		// scores 90.
		if(today.equals(gmeta.getDay_10())){
			if(score > gmeta.getScore_10())
				gmeta.setScore_10(score);
		}else{
			// shift the ten-day history by one day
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
			gmeta.setScore_10(score);
		}
		db.updateGamesMeta(gmeta);
		int da_ID = MenuFunctions.getDA_ID(this);
		DailyActivity da = db.getDailyActivity(da_ID,uid);
		da.setGame_questions(da.getGame_questions() + numbersFoundCount);
		da.setNo_of_questions(da.getNo_of_questions() + numbersFoundCount);
		if(score > da.getSpot_score())
			da.setSpot_score(score);
		db.updateDailyActivity(da);

		// Each question-count achievement advances by the numbers found this game, e.g. 45 finds
		// add 45 to every one.
		if(isSignedIn() && mAchievementsClient!=null){
			mAchievementsClient.increment(getString(R.string.achievement_100_questions_target),numbersFoundCount);
			mAchievementsClient.increment(getString(R.string.achievement_500_questions_target),numbersFoundCount);
			mAchievementsClient.increment(getString(R.string.achievement_1000_question_target),numbersFoundCount);
			mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target),numbersFoundCount);
			mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target),numbersFoundCount);
			mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target),numbersFoundCount);
		}

		if(isSignedIn()){
			updateLeaderboards(score);
			if(mAchievementsClient!=null)
				if(score >= 350)
					mAchievementsClient.unlock(getString(R.string.achievement_master_spotter));
		}
	}
	/**
	 * Submits the score; when the call completes, fails or is cancelled with a network up, hides
	 * the rank labels and refetches the rank. Exceptions thrown while starting the call, such as
	 * from a null client, are caught and ignored.
	 */
	private void updateLeaderboards(int score) {
		try {
			mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, score)
					.addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
						@Override
						public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
							if(isNetworkAvailable()) {
								findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
								findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
								getLBRank();
							}
						}
					}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(@NonNull Exception e) {
					if(isNetworkAvailable()){
						findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
						findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
						getLBRank();
					}
				}
			}).addOnCanceledListener(new OnCanceledListener() {
				@Override
				public void onCanceled() {
					if(isNetworkAvailable()){
						findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
						findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
						getLBRank();
					}
				}
			});
		}catch (Exception e){}
	}
	/**
	 * Experience falls by 2 for scores under 40 and otherwise rises by one per 20 points, never
	 * below 0: score 150 adds 7, score 35 takes 2, and xp 1 with score 0 ends at 0.
	 */
	private void updateRating() {
		int x = xp;
		if(score < 40)
			x = x-2;
		else
			x= x + (score/20);
		if(x < 0)
			x = 0;
		xp=x;
	}
	/**
	 * Leaves only when timerEnded is true; it is false during the start countdown and the score
	 * count-up, so the database stays open for the updateDB at the count-up's end.
	 */
	public void back(View v){
		if(timerEnded){
			db.close();
			soundManager.destroy();
			release();
			finish();
		}
	}
	/**
	 * Tap handler for every tile, also called with the progress bar when the clock ends. While
	 * time remains, the tapped id is matched against answerPositions: a hit colours the tile and
	 * adds marks; a miss shakes the grid, plays the wrong sound, vibrates if enabled, takes marks
	 * off and blackens the tile. Either way the tile is locked so it counts once. At zero time it
	 * ends the game.
	 */
	public void check(View v) {
		if (timeLeft != 0) {
			// The colour change applies to the whole square, so the enclosing container is looked
			// up from the text id.
			SquareLayout ll = (SquareLayout)findViewById(getllId(v.getId()));
			for (int i = 0; i < numbersToSpot; i++) {
				if (v.getId() == answerPositions[i]) {
					isRight = true;
					no_Left--;
					numbersLeft.setText(getString(R.string.numbers_left)+": "+no_Left);
					break;
				} else {
					isRight = false; 
				}
			}
			final TextView tv = (TextView) findViewById(v.getId());
			tv.setClickable(false);
			if (isRight) {
				tv.setTextColor(getResources().getColor(R.color.scolor27));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					changeBG(ll, getResources().getColor(R.color.EC));
				} else {
					ll.setBackgroundColor(getResources().getColor(R.color.EC));
				}
				score += marks;
				numbersFoundCount++;
				numbersFound.setText(getString(R.string.numbers_found) + ": " + numbersFoundCount);
				// With 5 targets a grid, 20 finds end the fourth grid, so grids from the fifth on
				// ask for plain multiples; 50 end the tenth, after which divisors appear as
				// expressions.
				if (numbersFoundCount == 5)
					level = 1;
				else if (numbersFoundCount == 20)
					level = 2;
				else if (numbersFoundCount == 50)
					level = 3;
				soundManager.playCorrect();
				isRight = false;
				// Last target of the grid: stop the clock, slide the grid out and lock every tile,
				// then after 400 ms restart the clock from the remaining time and deal the next
				// grid.
				if(no_Left == 0) {
					cd1.cancel();
					if(random.nextBoolean())
						this.ll.startAnimation(left_out);
					else
						this.ll.startAnimation(right_out);
					for(int i=0;i<16;i++)
						opt[i].setClickable(false);

					new CountDownTimer(400,1){
						@Override
						public void onTick(long millisUntilFinished) {
						}
						@Override
						public void onFinish() {
							// bonus time every 20 numbers found
							if((numbersFoundCount%20)==0)
							{
								// Every fourth grid adds 10 s, capped at 120 s so the progress
								// value stays within pb's maximum; e.g. 115 s left becomes 120 s,
								// not 125.
								timeLeft+=10000;
								if(timeLeft>120000)
									timeLeft=120000;
								final TextView tv = (TextView)findViewById(R.id.status);
								tv.setText("+10 "+getString(R.string.seconds));
								tv.setTextColor(getResources().getColor(R.color.scolor27));
								final Animation fade_in_slow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_slow),fade_out_slow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_slow);
								tv.startAnimation(fade_in_slow);
								new CountDownTimer(500,100){
									@Override
									public void onTick(long millisUntilFinished) {
									}
									@Override
									public void onFinish() {
										tv.startAnimation(fade_out_slow);
										new CountDownTimer(500,100){
											@Override
											public void onTick(long millisUntilFinished) {
											}
											@Override
											public void onFinish() {
												tv.setText("");
											}
										}.start();
									}
								}.start();
							}
							// A CountDownTimer can't be resumed, so a new one runs from the saved
							// timeLeft and ends the game the same way as the one in start.
							timer.setText(timeLeft/1000+"");
							cd1 = new CountDownTimer(timeLeft, 1){
								@Override
								public void onTick(long millisUntilFinished) {
									timeLeft= (int) millisUntilFinished;
									pb.setProgress(timeLeft);
									timer.setText((timeLeft/1000+1)+"");
								}
								@Override
								public void onFinish() {
									timeLeft = 0;
									timer.setText("0");
									check(pb);
								}
							}.start();
							generateQ();
							if(random.nextBoolean())
								SpotNumbersActivity.this.ll.startAnimation(right_in);
							else
								SpotNumbersActivity.this.ll.startAnimation(left_in);
						}
					}.start();
				}

			} else {
				this.ll.startAnimation(sh);
				if (w_sound != null) {
					w_sound.start();
				}
				Vibrator vL = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				if (MenuFunctions.getVib(this))
					vL.vibrate(150);
				wrongCount++;
				// A miss costs the same 5 points a hit earns, floored at 0, so a score of 0 stays
				// 0.
				score -= marks;
				if (score < 0)
					score = 0;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					changeBG(ll, getResources().getColor(R.color.black_100));
				} else {
					ll.setBackgroundColor(getResources().getColor(R.color.black_100));
				}
				tv.setTextColor(getResources().getColor(R.color.white));
				final TextView tv2 = (TextView) findViewById(R.id.status);
				tv2.setText(getString(R.string.wrong));
				tv2.setTextColor(getResources().getColor(R.color.red));
				final Animation fade_in_slow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_slow), fade_out_slow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_slow);
				tv2.startAnimation(fade_in_slow);
				new CountDownTimer(500, 100) {
					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						tv2.startAnimation(fade_out_slow);
						new CountDownTimer(500, 100) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								tv2.setText("");
							}
						}.start();
					}
				}.start();

			}
			// Set after both branches so the label follows every tap.
			scoreTV.setText(" " + score);
		}else
			gameEnd();
	}
	/**
	 * Returns true only when both storage permissions are held; otherwise asks for the missing
	 * ones under request code 4004, remembers task and returns false, so the caller stops and
	 * onRequestPermissionsResult resumes it.
	 */
	public boolean checkForReadWritePermissions(int task){
		boolean p1 = checkReadPermission(),p2 = checkWritePermission();
		if(p1 || p2){
			if(!p2){
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},4004);
				this.task = task;
				return false;
			}if(!p1){
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},4004);
				this.task = task;
				return false;
			}
			return true;
		}
		else{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},4004);
			this.task = task;
			return false;
		}
	}
	/**
	 * Below API 23 permissions are granted at install, so the check passes.
	 */
	public boolean checkReadPermission(){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			return true;
		return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * Leaderboard button: starts a silent sign-in here only when onResume doesn't. With a network,
	 * an unsigned player goes to the sign-in screen and leaderBoardDemanded makes onConnected
	 * submit and show the board afterwards; a signed-in player submits the current score and opens
	 * the board.
	 */
	public void checkSignIn(View v){
		try {
			if(!MenuFunctions.getSignInSilent(this))
				signInSilently();
		} catch (Exception e) {

		}
		if(isNetworkAvailable()) {
			if (!isSignedIn()) {
				onSignInButtonClicked();
				leaderBoardDemanded = true;
			} else {
				updateLeaderboards(score);
				onShowLeaderboardsRequested();
			}
		}else{
			Toast.makeText(this,R.string.check_network_connection,Toast.LENGTH_SHORT).show();
		}
	}
	public boolean checkWritePermission(){
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			return true;
		return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * Shows the preloaded interstitial once more than 3 games have been counted and it has loaded,
	 * resetting the counter; its close listener then starts the game. Otherwise the game starts at
	 * once unless already started.
	 */
	public void displayInterstitial(){
		isStarted = false;
		if (MenuFunctions.getGame_AD_COUNTER(this) > 3 && interstitial.isLoaded()) {
			interstitial.show();
			MenuFunctions.setGame_AD_COUNTER(this,0);
		} else {
			if(!gameStarted)
				startGame();
		}
	}
	/**
	 * Quit path from onBackPressed: runs only with gameEnded set, halves the score by integer
	 * division (85 becomes 42), stops the clock if time remains and shows the result screen.
	 */
	public void endGame(){
		if(gameEnded) {
			score = score / 2;
			if (timeLeft != 0)
				cd1.cancel();
			makeInvisible();
			resultLL.setVisibility(View.VISIBLE);
			resultLL2.setVisibility(View.VISIBLE);
			gameEnd();
		}
	}
	/**
	 * Immersive sticky full-screen from KitKat on; earlier platforms get no flags, and any
	 * exception is swallowed.
	 */
	public void hideNavBar(){
		try {
			getWindow().getDecorView().setSystemUiVisibility((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					: 0);
		}catch (Exception e){
			
		}
	}
	/**
	 * Preloads one interstitial only when ads are on for this user, a network is up, more than 3
	 * games have been counted and no load is under way; isStarted stays true until
	 * displayInterstitial clears it.
	 */
	public void loadInterstial(){
		Var v = db.getVar(1, uid);
		if (isNetworkAvailable() && v.getVal() == 1) {
			if (MenuFunctions.getGame_AD_COUNTER(this) > 3 && !isStarted) {
				interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(getString(R.string.inter_ad_id));
				AdRequest adRequest2;
				if (MenuFunctions.isAdsNPA(this)) {
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					adRequest2 = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
				} else
					adRequest2 = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest2);
				isStarted = true;
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						if (!gameStarted)
							startGame();
					}
				});
			}
		}
	}
	/**
	 * Handles the 9001 sign-in result: a resolved account wires the clients, an ApiException
	 * clears them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 9001) {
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
	/**
	 * Ignored while timerEnded is false. During play the first press sets gameEnded so endGame's
	 * guard passes and halved results show; once results are up, a press closes the database and
	 * sound, drops references and finishes.
	 */
	@Override
	public void onBackPressed() {
		if(timerEnded){
			if(!gameEnded){
				gameEnded = true;
				endGame();
			}else{
				db.close();
				soundManager.destroy();
				release();
				finish();
			}
		}
	}
	/**
	 * Order matters: setUpDB must run before loadAd, which reads the database, and colors before
	 * startGameTimer, whose countdown leads into generateQ. opt and optll are filled in tile order
	 * so that opt[i] sits inside optll[i].
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spot_numbers);
		findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
		findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		setUpDB();
		colors();
		soundManager = new SoundManager(this);
		LeaderBoardID = getString(R.string.leaderboard_spot_the_number__high_scores);
		if(mGoogleSignInClient == null)
			mGoogleSignInClient = GoogleSignIn.getClient(this,new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Selects the silent clip when getSound returns true and the wrong-answer clip otherwise.
		if (!MenuFunctions.getSound(this))
			w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
		else
			w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
		resultLL = (LinearLayout) findViewById(R.id.resWrapper);
		resultLL2 = (RelativeLayout) findViewById(R.id.gameEndReL);
		layout = (LinearLayout) findViewById(R.id.adLL);
		oLL = (LinearLayout) findViewById(R.id.outerLL);
		ll = (LinearLayout) findViewById(R.id.challengeLayout2);
		timer = (TextView) findViewById(R.id.timer);
		scoreTV = (TextView) findViewById(R.id.score);
		numbers = (TextView) findViewById(R.id.number);
		numbersLeft = (TextView) findViewById(R.id.numbersLeft);
		numbersFound = (TextView) findViewById(R.id.numbersFound);
		pb = (ProgressBar) findViewById(R.id.progressBar);
		opt = new TextView[16];
		opt[0] = (TextView) findViewById(R.id.opt1t);
		opt[1] = (TextView) findViewById(R.id.opt2t);
		opt[2] = (TextView) findViewById(R.id.opt3t);
		opt[3] = (TextView) findViewById(R.id.opt4t);
		opt[4] = (TextView) findViewById(R.id.opt5t);
		opt[5] = (TextView) findViewById(R.id.opt6t);
		opt[6] = (TextView) findViewById(R.id.opt7t);
		opt[7] = (TextView) findViewById(R.id.opt8t);
		opt[8] = (TextView) findViewById(R.id.opt9t);
		opt[9] = (TextView) findViewById(R.id.opt10t);
		opt[10] = (TextView) findViewById(R.id.opt11t);
		opt[11] = (TextView) findViewById(R.id.opt12t);
		opt[12] = (TextView) findViewById(R.id.opt13t);
		opt[13] = (TextView) findViewById(R.id.opt14t);
		opt[14] = (TextView) findViewById(R.id.opt15t);
		opt[15] = (TextView) findViewById(R.id.opt16t);
		optll = new SquareLayout[16];
		optll[0] = (SquareLayout) findViewById(R.id.opt1);
		optll[1] = (SquareLayout) findViewById(R.id.opt2);
		optll[2] = (SquareLayout) findViewById(R.id.opt3);
		optll[3] = (SquareLayout) findViewById(R.id.opt4);
		optll[4] = (SquareLayout) findViewById(R.id.opt5);
		optll[5] = (SquareLayout) findViewById(R.id.opt6);
		optll[6] = (SquareLayout) findViewById(R.id.opt7);
		optll[7] = (SquareLayout) findViewById(R.id.opt8);
		optll[8] = (SquareLayout) findViewById(R.id.opt9);
		optll[9] = (SquareLayout) findViewById(R.id.opt10);
		optll[10] = (SquareLayout) findViewById(R.id.opt11);
		optll[11] = (SquareLayout) findViewById(R.id.opt12);
		optll[12] = (SquareLayout) findViewById(R.id.opt13);
		optll[13] = (SquareLayout) findViewById(R.id.opt14);
		optll[14] = (SquareLayout) findViewById(R.id.opt15);
		optll[15] = (SquareLayout) findViewById(R.id.opt16);
		// Tile count for generateQ, optionAssigner and enableClick; the view arrays hold 16, so it
		// must stay 16.
		noofTerms=16;
		sh = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		right_in= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
		left_out= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
		left_in= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
		right_out= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);
		random = new Random();
		loadAd();
		startGameTimer();
		checkNightMode();
		MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);
	}
	/**
	 * Cancels cd1 only when it is not the score count-up, then closes the database.
	 */
	@Override
	public void onDestroy() {
		if(ad != null)
			ad.destroy();
		if(cd1!=null && !cdRunning)
			cd1.cancel();
		db.close();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		if(ad != null)
			ad.pause();
		super.onPause();
	}
	/**
	 * Resumes a share deferred by checkForReadWritePermissions when the first requested permission
	 * was granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
			if(task == 101){
				shareScore(ll);
				task = -1;
			}
		}
	}
	/**
	 * Recreates the sign-in client if needed and signs in silently when the preference says so;
	 * checkSignIn covers the opposite setting.
	 */
	@Override
	protected void onResume() {
		if(ad != null)
			ad.resume();
		if(mGoogleSignInClient == null)
			mGoogleSignInClient = GoogleSignIn.getClient(this,new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
		if(MenuFunctions.getSignInSilent(this))
			signInSilently();
		super.onResume();
	}
	/**
	 * Opens the leaderboard screen under request code 5001, or shows a toast when no client
	 * exists.
	 */
	public void onShowLeaderboardsRequested() {
		if(mLeaderboardsClient != null) {
			mLeaderboardsClient.getLeaderboardIntent(LeaderBoardID).addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					startActivityForResult(intent, 5001);
				}
			}).addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(@NonNull Exception e) {
					handleException(e, getString(R.string.leaderboards_exception));
				}
			});
		}else
			Toast.makeText(SpotNumbersActivity.this,"Cannot connect to play services!!",Toast.LENGTH_SHORT).show();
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
	/**
	 * Needs storage permission; when held, hides the share icon and result details, lets
	 * MenuFunctions.shareScore capture the result card with the score message and a random number
	 * from 0 to 998, then restores both.
	 */
	public void shareScore(View view){
		if(checkForReadWritePermissions(101)) {
			ArrayList<View> objs = new ArrayList<>();
			objs.add(findViewById(R.id.shareScoreIV));
			MenuFunctions.hideExtra(objs);
			TextView tv = (TextView) findViewById(R.id.game_name);
			String msg = getString(R.string.I_scored) + " " + score + " " + getString(R.string.I_scored_2) + " " + tv.getText() + "!!!!";
			findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
			MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), random.nextInt(999), msg, (String) tv.getText());
			MenuFunctions.showExtra(objs);
			findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Opens the chart screen for this game's id.
	 */
	public void showCharts(View v){
		Intent i = new Intent(SpotNumbersActivity.this,ChartActivity.class);
		i.putExtra("TM_GAME_ID_CHARTS",gid);
		startActivity(i);
	}
	public void signOut(View v){
		onSignOutButtonClicked();
	}
	/**
	 * Restarts the clock and deals a grid without initialize, so score and level carry over.
	 */
	public void start(View v) {
		start();
	}
	/**
	 * Replay button: clears gameStarted so only the first of the interstitial close listener or a
	 * direct call starts the next game. If an interstitial load was begun it goes through
	 * displayInterstitial; otherwise it tries a preload and starts at once.
	 */
	public void startGame(View v){
		gameStarted = false;
		try {
			if (isStarted)
				displayInterstitial();
			else {
				loadInterstial();
				if (!gameStarted)
					startGame();
			}
		}catch (Exception e){}
	}
	/**
	 * Skip button during the count-up: does at once what the count-up's onFinish does, filling the
	 * final score, stars and total, re-enabling replay and back, and saving via updateDB. Does
	 * nothing once the count-up has ended.
	 */
	public void stopScoreTimer(View v){
		findViewById(R.id.stopScoreTimer).setVisibility(View.GONE);
		if(cdRunning) {
			if(cd1!=null)
				cd1.cancel();
			cdRunning = false;
			startertv.setText(" " + score);
			((TextView) findViewById(R.id.resultTV_shr)).setText(" " + score);
			if (score >= 100) {
				((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
				((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
			}
			if (score >= 200) {
				((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
				((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
			}
			if (score >= 300) {
				((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
				((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
			}
			scoretv.setText(" " + (coins + score));
			findViewById(R.id.replay).setClickable(true);
			timerEnded = true;
			updateDB();
			scoretv.clearAnimation();
			findViewById(R.id.gameEndRL).clearAnimation();
		}
	}
}
