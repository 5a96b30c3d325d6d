/*
 * Runs a timed number game in which each new number is compared with the previous one: the player
 * taps whether it is less or more, and on hard the number is written as an arithmetic expression.
 * onCreate loads the stored stats, views and ads, then starts the 3-2-1 countdown directly or asks
 * for a mode. startGame shows a two-second preview and then runs a two-minute clock in
 * myCountDownTimer. checkOption scores each tap and, once the remaining time j reaches zero, ends
 * the round with a counted-up score that updateRating and updateDB save. Fields such as i, j, bf,
 * previous and present carry the round's state between timer callbacks and click handlers, so
 * initialize and startGame must reset them before each round.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public class MoreOrLessActivity extends Activity {

	/**
	 * One Random serves the starting number, every step size, the expression choices and the
	 * number passed when sharing.
	 */
	private Random r;
	private MediaPlayer w_sound;
	/**
	 * myCountDownTimer is the round clock, whether it is running the preview, the main countdown
	 * or the short pause after a wrong answer; mycd is only the end-screen count-up, which
	 * stopScoreTimer and release cancel.
	 */
	private CountDownTimer myCountDownTimer, mycd;
	private ScrollView svResult;
	private Animation aFI, sh, sr, sl;
	private AchievementsClient mAchievementsClient;
	private LeaderboardsClient mLeaderboardsClient;
	private EventsClient mEventsClient;
	private PlayersClient mPlayersClient;
	private TMDatabase db;
	private Users user;
	private TMGames g;
	private TMGamesMeta gmeta;
	private SoundManager soundManager;

	/**
	 * Filled from a string resource in onCreate; every leaderboard call reads it, and sign-in only
	 * begins later in onResume, so it is set before any client callback can use it.
	 */
	String MOLLeaderBoardID = "";
	/**
	 * Keys passed to every database lookup for this game and user.
	 */
	private int gid = 12;
	private int uid = 1;// user id
	/**
	 * Length in milliseconds of the main clock; startGame sets it to 120000 for both levels.
	 */
	private int time;
	/**
	 * isStarted is true once an interstitial load has been requested and not yet handled by
	 * displayInterstitial. gameStarted is false from a replay tap until startAgain() runs, so the
	 * ad-close callback and the direct path cannot both restart the round.
	 */
	boolean isStarted = false, gameStarted = true;
	/**
	 * Elements of layout and dialog;
	 */
	private TextView qnoCL1, rightCL1, wrongCL1;
	private LinearLayout CL2, oll, llpb, topRes;
	/**
	 * options holds the More and Less buttons, in that order.
	 */
	private LinearLayout llmol, options[], ll21;
	private LinearLayout tfall, tfll, rll;
	private ProgressBar pbCL;
	private String s = "", lang = "";
	/**
	 * Pending action code to resume after a permission prompt; only 101, the score share, is acted
	 * on.
	 */
	int task;
	/**
	 * i is the correct-answer streak that drives bf. x counts numbers shown by generateQ, and y
	 * counts generateQ calls starting from -1, so it ends equal to the answers given. z counts
	 * wrong answers, and j is the milliseconds left on the running clock, with 0 meaning the round
	 * is over. The 50 given to totalReward here is replaced by 0 in initialize, which onCreate
	 * calls.
	 */
	private int i = 0, x = 0, y = -1, z = 0, zPenalty = 0, previous = 0,
			present = 0, j = 0, times_played, totalReward = 50;
	/**
	 * bf is the points won or lost per answer. level and lm1 are both 1 for hard and 0 for easy,
	 * and lm1 == 1 makes generateQ show expressions.
	 */
	private int bestScore, coins, lastScore, bf = 0, xp, level = 1, lm1 = 0;
	private TextView quesCL2, resCL2, startertv, scoretv, ltv, mtv;
	/**
	 * if game is ended or not
	 */
	private boolean gameEnded = false, timerEnded = false;
	/**
	 * Milliseconds the end-screen count-up spends per point; checkOption sets it to 20, so 150
	 * points take 3 s.
	 */
	private int countWeight;
	private InterstitialAd interstitial;
	private AdView ad;
	/**
	 * True only while mycd counts up, so stopScoreTimer acts once and does nothing after the count
	 * has finished.
	 */
	private boolean mycdRunning = false;

	/**
	 * Overrides the starter text color that style() sets, so it must run after style() as onCreate
	 * does.
	 */
	private void checkNightMode() {
		if (MenuFunctions.getNightMode(this)) {
			findViewById(R.id.main_ll)
					.setBackground(
							getResources().getDrawable(
									R.drawable.night_mode_bg));
			((TextView) findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
			((TextView) findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * Returns a string whose value equals nb: op 0 to 3 pick addition, subtraction, division or
	 * multiplication, and op 4 returns plain digits. For nb = 12, op 0 with a = 5 gives "7 + 5",
	 * op 1 gives "17 - 5", and op 2 with a = 5 gives "60 ÷ 5".
	 */
	private String expression(int nb) {
		int a = 0, op;
		String s = "";
		op = r.nextInt(5);
		int[] nb_f = new int[10];
		// Positive numbers draw the second operand of + and - from 1..nb, so the left operand of +
		// stays between 0 and nb - 1.
		if (nb > 0)
		{
			switch (op) {
			case 0:
				a = r.nextInt(nb) + 1;
				s = (nb - a) + " + " + a;
				break;
			case 1:
				a = r.nextInt(nb) + 1;
				s = (nb + a) + " - " + a;
				break;
			case 2:
				a = r.nextInt(10) + 1;
				s = (nb * a) + " ÷ " + a;
				break;
			case 3:
				int i = -1;
				// Collects divisors between 2 and 15 into nb_f, with i as the last filled index.
				// For 12 it stores 2, 3, 4, 6 and 12, leaving i at 4, so the result is one of "6 ×
				// 2", "4 × 3", "3 × 4", "2 × 6" or "1 × 12".
				for (a = 2; a < 16; a++) {
					if (nb % (a) == 0) {
						nb_f[++i] = a;
					}
					// Stops at ten divisors because nb_f has ten slots.
					if (i == 9)
						break;
				}
				// No divisor in 2..15, as for 1 or 17: the code falls back to addition half the
				// time and otherwise to division or subtraction, a quarter each.
				if (i == -1) {
					if (r.nextBoolean()) {
						a = r.nextInt(nb) + 1;
						s = (nb - a) + " + " + a;
					} else {
						if (r.nextBoolean()) {
							a = r.nextInt(10) + 1;
							s = (nb * a) + " ÷ " + a;
						} else {
							a = r.nextInt(nb) + 1;
							s = (nb + a) + " - " + a;
						}
					}
				} else {
					// Picks one stored divisor uniformly; the division is exact, so the product
					// equals nb.
					a = r.nextInt(i + 1);
					s = (nb / nb_f[a]) + " × " + nb_f[a];
				}
				break;
			default:
				s = nb + "";
			}
		} else if (nb <= 0) {
			switch (op) {
			case 0:
				a = r.nextInt(10) + 1;
				s = (nb - a) + " + " + a;
				break;
			case 1:
				a = r.nextInt(10) + 1;
				s = (nb + a) + " - " + a;
				break;
			case 2:
				a = r.nextInt(10) + 1;
				s = (nb * a) + " ÷ " + a;
				break;
			case 3:
				int i = -1;
				// Java's % and / keep signs, so -6 yields divisors 2, 3 and 6 and strings such as
				// "-3 × 2". Zero is divisible by every a, so all ten slots fill with 2..11 and the
				// result is "0 × k".
				for (a = 2; a < 16; a++) {
					if (nb % (a) == 0) {
						nb_f[++i] = a;
					}
					if (i == 9)
						break;
				}

				if (i == -1) {
					if (r.nextBoolean()) {
						a = r.nextInt(10) + 1;
						s = (nb - a) + " + " + a;
					} else {
						if (r.nextBoolean()) {
							a = r.nextInt(10) + 1;
							s = (nb * a) + " ÷ " + a;
						} else {
							a = r.nextInt(10) + 1;
							s = (nb + a) + " - " + a;
						}
					}
				} else {
					a = r.nextInt(i + 1);
					s = (nb / nb_f[a]) + " × " + nb_f[a];
				}
				break;
			default:
				s = nb + "";
			}
		}
		return s;
	}

	/**
	 * Asks the games services for the signed-in player's all-time public rank and writes it to
	 * both rank labels. pre_rank keeps the last rank seen by this activity instance, so a later,
	 * smaller rank shows the gain. For pre_rank 120 and rank 95, both labels end in ": 95 (↑ 25)".
	 */
	private void getLBRank() {
		try {
			if (mLeaderboardsClient != null && isSignedIn()) {
				mLeaderboardsClient
						.loadCurrentPlayerLeaderboardScore(MOLLeaderBoardID,
								LeaderboardVariant.TIME_SPAN_ALL_TIME,
								LeaderboardVariant.COLLECTION_PUBLIC)
						.addOnCompleteListener(
								new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
									@Override
									public void onComplete(
											Task<AnnotatedData<LeaderboardScore>> task) {
										if (task.isSuccessful()) {
											AnnotatedData<LeaderboardScore> lbScore = task
													.getResult();
											LeaderboardScore ls;
											try {
												ls = lbScore.get();
												// Any failure reading the score sets rank to -1,
												// which hides both labels.
												rank = ls.getRank();
											} catch (Exception e) {
												rank = -1;
											}
											if (rank == -1) {
												findViewById(R.id.lb_rank_shr)
														.setVisibility(View.INVISIBLE);
												findViewById(R.id.lb_rank)
														.setVisibility(
																View.INVISIBLE);
											} else {
												TextView lb = (TextView) findViewById(R.id.lb_rank);
												lb.setText(getString(R.string.rank)
														+ ": " + rank);
												lb = (TextView) findViewById(R.id.lb_rank_shr);
												lb.setText(getString(R.string.rank)
														+ ": " + rank);
												// The first successful load only records pre_rank
												// and sets the text; the labels are made visible on
												// the branch where an earlier rank exists.
												if (pre_rank == -1) {
													pre_rank = rank;
												} else {
													if (pre_rank > rank) {

														improvement = pre_rank - rank;
														pre_rank = rank;
														lb = (TextView) findViewById(R.id.lb_rank);
														lb.setText(getString(R.string.rank)
																+ ": "
																+ rank
																+ "\t\t(↑ "
																+ improvement
																+ ")");
														lb = (TextView) findViewById(R.id.lb_rank_shr);
														lb.setText(getString(R.string.rank)
																+ ": "
																+ rank
																+ "\t\t(↑ "
																+ improvement
																+ ")");
													}
													lb = (TextView) findViewById(R.id.lb_rank_shr);
													lb.setVisibility(View.VISIBLE);
													lb = (TextView) findViewById(R.id.lb_rank);
													lb.setVisibility(View.VISIBLE);
												}
											}
										}
									}
								});
			}
		} catch (Exception e) {
			// An exception while starting the request hides both labels.
			findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
			findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		}
	}

	private void handleException(Exception e, String s) {
	}

	/**
	 * True only when an active network reports itself connected; ads, rank refreshes and the
	 * leaderboard button all depend on it.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Treats any cached account as signed in and does not check whether the games clients exist,
	 * so callers still test the client fields for null.
	 */
	private boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}

	/**
	 * Loads events with a forced reload and only logs each name and value; a null buffer logs a
	 * count of 0.
	 */
	private void loadAndPrintEvents() {
		mEventsClient
				.load(true)
				.addOnSuccessListener(
						new OnSuccessListener<AnnotatedData<EventBuffer>>() {
							@Override
							public void onSuccess(
									AnnotatedData<EventBuffer> eventBuffer) {
								EventBuffer buf = eventBuffer.get();
								int count = 0;
								if (buf != null) {
									count = buf.getCount();
								}
								Log.i("TrickyMaths_TAG", "number of events: "
										+ count);
								for (int i = 0; i < count; i++) {
									Event ev = buf.get(i);
									Log.i("TrickyMaths_TAG", "event: "
											+ ev.getName() + " -> "
											+ ev.getValue());
								}
							}
						})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						handleException(e,
								getString(R.string.achievements_exception));
					}
				});
	}

	/**
	 * Builds the four games clients for the account, then fetches the current player. On success
	 * it finishes a leaderboard request left pending by checkSignIn, and it loads the rank if none
	 * is known yet, meaning rank is still 0 or -1.
	 */
	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");
		mLeaderboardsClient = Games
				.getLeaderboardsClient(this, googleSignInAccount);
		mEventsClient = Games.getEventsClient(this, googleSignInAccount);
		mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
		mAchievementsClient = Games.getAchievementsClient(this,
				googleSignInAccount);
		mPlayersClient.getCurrentPlayer().addOnCompleteListener(
				new OnCompleteListener<Player>() {
					@Override
					public void onComplete(Task<Player> task) {
						if (task.isSuccessful()) {
							Player player = task.getResult();
							player.getDisplayName();
							// checkSignIn sets leaderBoardDemanded when it had to start an
							// interactive sign-in; clearing it first means each request leads to
							// one submission and one leaderboard launch.
							if (leaderBoardDemanded) {
								leaderBoardDemanded = false;
								updateLeaderboards(totalReward);
								onShowLeaderboardsRequested();
							}
							if (rank <= 0 && isNetworkAvailable())
								getLBRank();
						} else {
							Exception e = task.getException();
							handleException(e,
									getString(R.string.players_exception));
						}
					}
				});
		loadAndPrintEvents();
	}

	/**
	 * Clears only the leaderboard and player clients, so later leaderboard calls see null and take
	 * their no-client paths.
	 */
	private void onDisconnected() {
		Log.d("TrickyMaths_TAG", "onDisconnected()");
		mLeaderboardsClient = null;
		mPlayersClient = null;
	}

	/**
	 * Cancels the count-up timer and drops view, animation and record references. onBackPressed
	 * calls it just before finish, so no handler may use these fields afterwards.
	 */
	private void release() {
		if (mycd != null)
			mycd.cancel();
		mycd = null;
		aFI = null;
		sh = null;
		sr = null;
		sl = null;
		g = null;
		gmeta = null;
		user = null;
		svResult = null;
		llpb = null;
		topRes = null;
		oll = null;
		rll = null;
		CL2 = null;
		tfll = null;
		tfall = null;
		llmol = null;
		ll21 = null;
		options = null;
		ltv = null;
		mtv = null;
		qnoCL1 = null;
		rightCL1 = null;
		wrongCL1 = null;
		quesCL2 = null;
		resCL2 = null;
		pbCL = null;
		myCountDownTimer = null;
		w_sound = null;
	}

	/**
	 * Opens the database and caches this game's record, its ten-day metadata and the user's coins
	 * and XP; updateDB writes them back, so this must run before any round can end.
	 */
	private void setUpDB() {
		db = new TMDatabase(getApplicationContext());
		g = db.getGame(gid, uid);
		gmeta = db.getGameMeta(gid, uid);
		bestScore = g.getBest_score();
		lastScore = g.getLast_score();
		times_played = g.getTimes_played();
		user = db.getUser(uid);
		coins = user.getCoins();
		xp = user.getXp();
	}

	/**
	 * Mode dialog that cannot be dismissed without a choice: Easy sets level and lm1 to 0, Hard
	 * sets them to 1, and either button starts the countdown.
	 */
	private void showStartBox() {
		LayoutInflater layoutInflater;
		View allView;
		AlertDialog alertDialogBuilder;
		AlertDialog.Builder b;
		TextView showDialog;
		layoutInflater = LayoutInflater.from(this);
		allView = layoutInflater.inflate(R.layout.tf_prompt, null);
		b = new AlertDialog.Builder(this);
		b.setView(allView);
		showDialog = (TextView) allView.findViewById(R.id.textView1);
		showDialog.setText(Translator.getMenuString(this,
				MenuFunctions.getLang(this),
				getString(R.string.choosemode)));
		alertDialogBuilder = b
				.setCancelable(false)
				.setPositiveButton(getString(R.string.Easy),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								level = 0;
								lm1 = 0;
								startTimer();
							}
						})
				.setNeutralButton(getString(R.string.hard),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								level = 1;
								lm1 = 1;
								startTimer();
							}
						}).create();
		alertDialogBuilder.show();
	}

	/**
	 * Tries to sign in without showing UI: success builds the clients through onConnected and
	 * failure clears them through onDisconnected. The listener is tied to this activity, so the
	 * Tasks library drops it when the activity stops.
	 */
	private void signInSilently() {
		Log.d("TrickyMaths_TAG", "signInSilently()");

		mGoogleSignInClient
				.silentSignIn()
				.addOnCompleteListener(
						this,
						new OnCompleteListener<GoogleSignInAccount>() {
							@Override
							public void onComplete(
									Task<GoogleSignInAccount> task) {
								if (task.isSuccessful()) {
									Log.d("TrickyMaths_TAG",
											"signInSilently(): success");
									onConnected(task.getResult());
								} else {
									Log.d("TrickyMaths_TAG",
											"signInSilently(): failure",
											task.getException());
									onDisconnected();
								}
							}
						});
	}

	/**
	 * Returns at once when no account is cached; otherwise it clears the clients once sign-out
	 * completes, whether or not it succeeded.
	 */
	private void signOut() {
		Log.d("TrickyMaths_TAG", "signOut()");
		if (!isSignedIn()) {
			Log.w("TrickyMaths_TAG",
					"signOut() called, but was not signed in!");
			return;
		}
		mGoogleSignInClient.signOut().addOnCompleteListener(this,
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						boolean successful = task.isSuccessful();
						Log.d("TrickyMaths_TAG",
								"signOut(): " + (successful ? "success" : "failed"));
						onDisconnected();
					}
				});
	}

	/**
	 * The result arrives in onActivityResult under RC_SIGN_IN.
	 */
	private void startSignInIntent() {
		startActivityForResult(mGoogleSignInClient.getSignInIntent(),
				RC_SIGN_IN);
	}

	/**
	 * Shows a 3, 2, 1, go countdown by chaining one-shot CountDownTimers of 200 ms blank, 800 ms
	 * per digit and 600 ms for go, then calls startGame, about 3.2 s in all. timerEnded stays
	 * false until the chain ends, so the back button is ignored during the countdown.
	 */
	private void startTimer() {
		final Animation zi = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_in);
		startertv = (TextView) findViewById(R.id.starterTV);
		startertv.setText("");
		timerEnded = false;

		new CountDownTimer(200, 1) {
			@Override
			public void onFinish() {
				startertv.setText("3");
				startertv.startAnimation(zi);
				new CountDownTimer(800, 1) {
					@Override
					public void onFinish() {
						startertv.setText("2");
						startertv.startAnimation(zi);
						new CountDownTimer(800, 1) {
							@Override
							public void onFinish() {
								startertv.setText("1");
								startertv.startAnimation(zi);
								new CountDownTimer(800, 1) {
									@Override
									public void onFinish() {
										startertv.setText(getResources().getString(R.string.go));
										startertv.startAnimation(zi);
										new CountDownTimer(600, 1) {
											@Override
											public void onFinish() {
												startGame();
												// Set after startGame, so back works only once the
												// round is running.
												timerEnded = true;
												startertv.clearAnimation();
											}

											@Override
											public void onTick(
													long millisUntilFinished) {

											}
										}.start();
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

	/**
	 * Applies this game's color to the shared starter and result views and sets the title, which
	 * shareScore later reads back.
	 */
	private void style() {
		((TextView) findViewById(R.id.starterTV)).setTextColor(getResources()
				.getColor(R.color.mol));
		((TextView) findViewById(R.id.tv_replay)).setTextColor(getResources()
				.getColor(R.color.mol));
		((TextView) findViewById(R.id.tv_share_score)).setTextColor(getResources()
				.getColor(R.color.mol));
		((TextView) findViewById(R.id.tv_share_score_shr)).setTextColor(getResources()
				.getColor(R.color.mol));
		((TextView) findViewById(R.id.game_name)).setText(getResources()
				.getString(R.string.more_or_less));
		((LinearLayout)findViewById(R.id.top_result_bar)).setBackgroundColor(getResources()
				.getColor(R.color.mol));
		((LinearLayout) findViewById(R.id.llcresult))
				.setBackgroundColor(getResources().getColor(R.color.mol));
		((RelativeLayout) findViewById(R.id.gameEndRL)).setBackground(getResources()
				.getDrawable(R.drawable.result_mol));
		((RelativeLayout) findViewById(R.id.ResShareRL)).setBackground(getResources()
				.getDrawable(R.drawable.result_mol));
		((RelativeLayout) findViewById(R.id.gameEndResRL)).setBackground(getResources()
				.getDrawable(R.drawable.result_mol));
	}

	/**
	 * Submits c as a score and refreshes the rank labels when the submission completes, fails or
	 * is cancelled, but only while a network is available. If mLeaderboardsClient is still null,
	 * the exception is caught and nothing is submitted.
	 */
	private void updateLeaderboards(int c) {
		try {
			mLeaderboardsClient.submitScoreImmediate(MOLLeaderBoardID, c)
					.addOnCompleteListener(
							new OnCompleteListener<ScoreSubmissionData>() {
								@Override
								public void onComplete(
										Task<ScoreSubmissionData> task) {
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
								findViewById(R.id.lb_rank).setVisibility(
										View.INVISIBLE);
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
								findViewById(R.id.lb_rank).setVisibility(
										View.INVISIBLE);
								getLBRank();
							}
						}
					});
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only when both storage permissions are already granted. Otherwise it requests
	 * the missing ones under request code 4004, stores t in task so onRequestPermissionsResult can
	 * repeat the action, and returns false.
	 */
	public boolean checkForReadWritePermissions(int t) {
		boolean read_perm = checkReadPermission();
		boolean write_perm = checkWritePermission();
		if (!read_perm && !write_perm) {
			ActivityCompat
					.requestPermissions(
							this,
							new String[] {
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_EXTERNAL_STORAGE },
							4004);
			task = t;
			return false;
		} else {
			if (!write_perm) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						4004);
				task = t;
				return false;
			}

			if (!read_perm) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
						4004);
				task = t;
				return false;
			}
		}
		return true;
	}

	/**
	 * Function to check answer and load another question or ends game
	 * correspondingly;
	 * 
	 * @param v
	 */
	public void checkOption(View v) {
		// j is 0 only after the main clock has finished, so a call with j == 0 ends the round and
		// v is not judged; the timer and generateQ both reach this path.
		if (j == 0) {
			// gameEnded makes the end sequence run once, even if checkOption is reached again
			// after time runs out.
			if (!gameEnded) {
				final Animation sh_t = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.slide_in_right_2);
				final Animation sh_st = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.slide_in_left_2);

				makeLayoutInvisible();
				myCountDownTimer.cancel();
				findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
				startertv = (TextView) findViewById(R.id.resultTV);
				scoretv = (TextView) findViewById(R.id.totalScore);
				scoretv.setText(" " + coins);

				((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
				((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
				((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
				((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_hollow);
				((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_hollow);
				((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_hollow);
				// Replay stays disabled and back stays blocked (timerEnded false) until the score
				// has been counted up and saved.
				findViewById(R.id.replay).setClickable(false);
				timerEnded = false;
				findViewById(R.id.gameEndRL).startAnimation(
						sh_st);
				scoretv.startAnimation(sh_t);
				startertv.setText(" " + 0);
				countWeight = 20;
				// Waits 450 ms (7 × 25 + 275) for the slide animations before counting.
				new CountDownTimer(7 * 25 + 275, 1) {
					@Override
					public void onFinish() {
						// A negative score is shown at once, with no stars and no count-up.
						if (totalReward < 0) {
							startertv.setText(" " + totalReward);
							findViewById(R.id.replay).setClickable(true);
							timerEnded = true;
							updateRating();
							updateDB();
							scoretv.clearAnimation();
							findViewById(R.id.gameEndLL).clearAnimation();
						} else {
							((Button)findViewById(R.id.stopScoreTimer)).setVisibility(View.VISIBLE);
							mycdRunning = true;
							// Counts up over totalReward × countWeight ms, so 150 points take 3000
							// ms.
							mycd = new CountDownTimer(totalReward
									* countWeight, 1) {
								@Override
								public void onFinish() {
									((Button)findViewById(R.id.stopScoreTimer)).setVisibility(View.GONE);
									mycdRunning = false;
									startertv.setText(" "
											+ totalReward);
									((TextView)findViewById(R.id.resultTV_shr)).setText(" "+totalReward);
									// Stars are awarded at 75, 150 and 300 points and set on both
									// the main and the _shr image views.
									if (totalReward >= 75){
										((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
										((ImageView)findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
									}
									if (totalReward >= 150){
										((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
										((ImageView)findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
									}
									if (totalReward >= 300){
										((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
										((ImageView)findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
									}
									findViewById(R.id.replay).setClickable(true);
									timerEnded = true;
									scoretv.setText(" "
											+ (coins + totalReward));
									// updateRating must run before updateDB, which saves the new
									// xp.
									updateRating();
									updateDB();
									scoretv.clearAnimation();
									findViewById(R.id.gameEndLL).clearAnimation();
								}

								@Override
								public void onTick(long millisUntilFinished) {
									// Shows totalReward minus the remaining ms divided by 20: with
									// 150 points and 1000 ms left it reads 100, and the coin label
									// shows coins plus that same amount.
									startertv
											.setText(" "
													+ (totalReward - (millisUntilFinished / countWeight)));
									scoretv.setText(" "
											+ (coins + (totalReward - (millisUntilFinished / countWeight))));
									// Each tick sets only the highest star reached, and only on
									// the main panel; onFinish then sets every earned star on both
									// panels.
									if (totalReward - (millisUntilFinished / countWeight) >= 300){
										((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
									}else if (totalReward - (millisUntilFinished / countWeight) >= 150){
										((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
									}else if (totalReward - (millisUntilFinished / countWeight) >= 75){
										((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
									}
								}
							}.start();
						}
					}

					@Override
					public void onTick(long millisUntilFinished) {

					}
				}.start();
				gameEnded = true;
			}
		} else {
			// present is previous plus or minus 1..20, so the two are never equal and exactly one
			// button is correct.
			boolean b = false;
			switch (v.getId()) {
			case R.id.optLess:
				if (previous > present)
					b = true;
				else
					b = false;
				break;
			case R.id.optMore:
				if (previous < present)
					b = true;
				else
					b = false;
				break;
			default:
				b = false;
			}
			if (b) {
				String result_msg = "";
				// The message depends on the streak i in four bands: below 5, 5 to 9, 10 to 19,
				// and 20 or more.
				if (i < 5) {
					result_msg = EnterValue
							.getString(0, 2);
				} else if (i < 10) {
					result_msg = EnterValue
							.getString(2, 8);
				} else if (i < 20) {
					result_msg = EnterValue
							.getString(
									6,
									8);
				} else {
					result_msg = EnterValue
							.getString(
									11 + 3,
									11);
				}
				// In any other language the message is replaced by the plain right string.
				if (!lang.equals("English"))
					result_msg = getString(R.string.right);
				/**
				 * Basically play the sound
				 */
				soundManager.playCorrect();
				/**
				 * do all updations like points, score here
				 */
				i++;
				// bf is shown and added before the streak check below, so the 10th correct answer
				// still earns the old value.
				resCL2.setVisibility(View.VISIBLE);
				resCL2.setTextColor(getResources().getColor(R.color.scolor27));
				resCL2.setText(result_msg + "\t\t\t" + bf);
				totalReward += bf;
				rightCL1.setText(" " + totalReward);
				// bf rises at streaks 10, 20 and 30: on hard an answer is worth 5, then 10, 15 and
				// 20 points, and on easy 3, 6, 9 and 12. Ten correct hard answers give 50, and the
				// eleventh adds 10 more.
				if (level == 1) {
					lm1 = 1;
					if (i == 10 || i == 20 || i == 30) {
						bf += 5;
					}
				} else {
					lm1 = 0;
					if (i == 10 || i == 20 || i == 30) {
						bf += 3;
					}
				}
				// The number just judged becomes the reference for the next one.
				previous = present;
				generateQ();
			} else {
				// The tapped arrow turns red and the other, correct arrow turns green until the
				// pause ends.
				switch (v.getId()) {
				case R.id.optLess:
					ltv.setTextColor(getResources().getColor(R.color.red));
					mtv.setTextColor(getResources().getColor(R.color.green));
					break;
				case R.id.optMore:
					ltv.setTextColor(getResources().getColor(R.color.green));
					mtv.setTextColor(getResources().getColor(R.color.red));
					break;
				}
				// Every third wrong answer, counting from the second (z = 2, 5, 8 ...), lowers the
				// streak by one, and landing on 9, 19 or 29 undoes the matching bf step. For
				// example, on hard with i = 10 and bf = 10, z reaching 2 gives i = 9 and bf = 5.
				z++;
				if ((z + 1) % 3 == 0) {
					i--;
					if (level == 1) {
						lm1 = 1;
						if (i == 9 || i == 19 || i == 29) {
							bf = bf - 5;
						}
					} else {
						lm1 = 0;
						if (i == 9 || i == 19 || i == 29) {
							bf -= 3;
						}
					}
				}
				// Taps are blocked during the 300 ms pause so one number cannot be judged twice.
				for (int r = 0; r < 2; r++) {
					options[r].setClickable(false);
				}
				// The round clock stops for the pause and restarts from the saved j, so the pause
				// does not use up play time.
				myCountDownTimer.cancel();
				myCountDownTimer = new CountDownTimer(300, 10) {
					@Override
					public void onFinish() {
						previous = present;
						generateQ();
						ltv.setTextColor(getResources().getColor(
								R.color.buttonTxt));
						mtv.setTextColor(getResources().getColor(
								R.color.buttonTxt));
						for (int r = 0; r < 2; r++) {
							options[r].setClickable(true);
						}
						// The new clock starts from the remaining time less zPenalty seconds and
						// keeps j and the progress bar updated as before.
						j = j - ( zPenalty * 1000);
						myCountDownTimer = new CountDownTimer(j, 5) {
							@Override
							public void onFinish() {
								j = 0;
								pbCL.setProgress(0);
								checkOption(CL2);
							}

							@Override
							public void onTick(long millisUntilFinished) {
								j = (int) millisUntilFinished;
								pbCL.setProgress(j);
							}

						}.start();
					}

					@Override
					public void onTick(long millisUntilFinished) {
					}
				}.start();
				// The penalty equals the current bf and can take totalReward below zero.
				resCL2.setVisibility(View.VISIBLE);
				resCL2.setTextColor(getResources().getColor(R.color.red));
				resCL2.setText(getString(R.string.wrong) + "\t\t-" + bf);
				totalReward -= bf;
				rightCL1.setText(" " + totalReward);
				// w_sound is the clip chosen in onCreate from the sound setting.
				if (w_sound != null)
					w_sound.start();
				Vibrator vi = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrates for 150 ms only when the vibration setting is on.
				if (MenuFunctions.getVib(this))
					vi.vibrate(150);
				oll.startAnimation(sh);
			}
		}
	}

	/**
	 * check read permission on runtime. It's required for Version 6+ devices
	 * 
	 * @return true if permissin is granted else false
	 */
	public boolean checkReadPermission() {
		// Below API 23 permissions are granted at install time, so the runtime check is skipped.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		} else {
			int p = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			if (p == PackageManager.PERMISSION_GRANTED)
				return true;
			else
				return false;
		}
	}

	/**
	 * Leaderboard button handler. It tries a silent sign-in when the stored silent flag is off.
	 * With a network, it then either starts interactive sign-in and sets leaderBoardDemanded so
	 * onConnected submits and opens the board, or submits totalReward and opens the board right
	 * away.
	 */
	public void checkSignIn(View v) {
		try {
			if (!MenuFunctions.getSignInSilent(this)) {
				signInSilently();
			}
		} catch (Exception e) {
		}
		if (isNetworkAvailable()) {
			if (!isSignedIn()) {
				onSignInButtonClicked();
				leaderBoardDemanded = true;
			} else {
				updateLeaderboards(totalReward);
				onShowLeaderboardsRequested();
			}
		} else {
			Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * check write permission on runtime. It's required for Version 6+ devices
	 * 
	 * @return true if permissin is granted else false
	 */
	public boolean checkWritePermission() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		} else {
			int p = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (p == PackageManager.PERMISSION_GRANTED)
				return true;
			else
				return false;
		}
	}

	/**
	 * Display Interstitial add
	 */
	public void displayInterstitial() {
		// Clears isStarted so the next replay requests a fresh ad. The ad shows only after more
		// than three rounds and once it has loaded; the counter then resets and the ad's close
		// listener restarts the round. Otherwise the round restarts here unless startAgain() has
		// already run.
		isStarted = false;
		if (MenuFunctions.getGame_AD_COUNTER(this) > 3
				&& interstitial.isLoaded()) {
			interstitial.show();
			MenuFunctions.setGame_AD_COUNTER(this, 0);
		} else if (!gameStarted) {
			startAgain();
		}
	}

	/**
	 * Display question using previous, random number between 1 and 20
	 */
	public void generateQ() {
		// With j at 0 this ends the round instead of drawing a number; y counts every call,
		// starting from -1.
		y++;
		if (j == 0) {
			checkOption(qnoCL1);
			myCountDownTimer.cancel();
		} else {
			// Steps up or down by 1..20 from previous, so values can fall below zero: previous 7
			// with a down step of 12 gives -5.
			boolean up = r.nextBoolean();
			int nb;
			nb = r.nextInt(20) + 1;
			if (up) {
				present = previous + nb;
			} else {
				present = previous - nb;
			}
			// On hard, present is shown through expression(); on easy it is shown as digits.
			if (lm1 == 1) {
				s = expression(present);
			} else {
				s = present + "";
			}

			x++;
		}
		quesCL2.startAnimation(aFI);
		quesCL2.setText(s);
		quesCL2.setTextSize(40);
		qnoCL1.setText(getString(R.string.q_no) + ": " + x);
	}

	/**
	 * Requests sticky immersive full screen on API 19 and above; on older versions uiOptions stays
	 * 0, which clears any earlier flags. Exceptions are ignored.
	 */
	public void hideNavBar() {
		try {
			int uiOptions = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
				uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
				uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
				uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			}
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(uiOptions);
		} catch (Exception e) {
		}
	}

	/**
	 * Method to start game or restart game
	 */
	public void initialize() {
		// Resets the round counters and shows the starter panel; startGame sets bf, previous and
		// the clock later.
		s = "";
		i = 0;
		x = 0;
		y = -1;
		z = 0;
		zPenalty = 0;
		j = 0;
		totalReward = 0;
		findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
		findViewById(R.id.gameEndLL).setVisibility(View.GONE);
		findViewById(R.id.outerLL).setVisibility(View.GONE);
	}

	/**
	 * Load Interstitial Ad
	 */
	@SuppressWarnings("deprecation")
	public void loadInterstial() {
		// Requests an interstitial only when online, the user's Var 1 equals 1, more than three
		// rounds have been counted and no load is pending; isStarted then marks the load for
		// displayInterstitial.
		Var v = db.getVar(1, uid);
		if (isNetworkAvailable() && v.getVal() == 1) {
			if (MenuFunctions.getGame_AD_COUNTER(this) > 3 && !isStarted) {
				interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(getString(R.string.inter_ad_id));
				AdRequest adRequest;
				// When the non-personalized setting is on, the request carries the npa=1 extra;
				// the banner in onCreate builds its request the same way.
				if (MenuFunctions.isAdsNPA(this)) {
					Bundle extras = new Bundle();
					extras.putString("npa", "1");

					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				} else {
					adRequest = new AdRequest.Builder().build();
				}
				interstitial.loadAd(adRequest);
				isStarted = true;
				// Closing the ad restarts the round only if a replay tap is still waiting, that is
				// while gameStarted is false.
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						if (!gameStarted)
							startAgain();
					}
				});
			}
		}

	}

	/**
	 * Make game layout invisible before starting game or showing result
	 */
	public void makeLayoutInvisible() {
		// Hides every panel and clears the option animations; startGame and the end branch of
		// checkOption call it first and then show only what they need.
		findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
		findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		svResult.setVisibility(View.GONE);
		topRes.setVisibility(View.GONE);
		llpb.setVisibility(View.GONE);
		CL2.setVisibility(View.GONE);
		resCL2.setVisibility(View.INVISIBLE);
		oll.setVisibility(View.GONE);
		oll.clearAnimation();
		options[0].clearAnimation();
		options[1].clearAnimation();

		tfll.setVisibility(View.GONE);
		tfall.setVisibility(View.GONE);
		rll.setVisibility(View.GONE);
		findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
		findViewById(R.id.gameEndLL).setVisibility(View.GONE);
		findViewById(R.id.outerLL).setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A sign-in result builds the clients on success, while an ApiException clears them; other
		// request codes, including RC_LEADERBOARD_UI, are ignored.
		if (requestCode == RC_SIGN_IN) {
			Task<GoogleSignInAccount> task = GoogleSignIn
					.getSignedInAccountFromIntent(intent);
			try {
				GoogleSignInAccount account = task
						.getResult(ApiException.class);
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
	public void onBackPressed() {
		// Back is ignored while timerEnded is false, which covers the 3-2-1 countdown and the
		// end-screen count-up before the score is saved. Otherwise it stops the clock, closes the
		// database, frees sounds and references, and finishes.
		if (timerEnded) {
			if (myCountDownTimer != null)
				myCountDownTimer.cancel();
			db.close();
			soundManager.destroy();
			release();
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: setUpDB runs before any round can end, the views are looked up
		// before initialize and the countdown use them, and checkNightMode runs after style so the
		// night colors win.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_true_false_arcade);
		findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
		findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
		setUpDB();
		style();
		MOLLeaderBoardID = getString(R.string.leaderboard_more_or_less_high_scores);
		soundManager = new SoundManager(this);
		/**
		 * Google Play service to keep track of score
		 */
		if (mGoogleSignInClient == null)
			mGoogleSignInClient = GoogleSignIn.getClient(this,
					new GoogleSignInOptions.Builder(
							GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
		/**
		 * MediaPlayer instance initial setup with sound setting implementation
		 */
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// A false sound setting loads the wrong-answer clip and a true one loads the silent clip;
		// checkOption plays whichever clip was loaded.
		if (!MenuFunctions.getSound(this)) {
			w_sound = MediaPlayer
					.create(getApplicationContext(), R.raw.wrong);
		} else {
			w_sound = MediaPlayer.create(getApplicationContext(),
					R.raw.silent);
		}
		svResult = (ScrollView) findViewById(R.id.cResultS);
		topRes = (LinearLayout) findViewById(R.id.llcresult);
		llpb = (LinearLayout) findViewById(R.id.llpb);
		oll = (LinearLayout) findViewById(R.id.outerLL);
		tfll = (LinearLayout) findViewById(R.id.tfLL);
		tfall = (LinearLayout) findViewById(R.id.tfArcadeLL);
		rll = (LinearLayout) findViewById(R.id.resultLL);
		ll21 = (LinearLayout) findViewById(R.id.ll21);
		ll21.setVisibility(View.GONE);
		llmol = (LinearLayout) findViewById(R.id.llmol);
		llmol.setVisibility(View.VISIBLE);
		pbCL = (android.widget.ProgressBar) findViewById(R.id.progressBar);
		qnoCL1 = (TextView) findViewById(R.id.qNo);
		rightCL1 = (TextView) findViewById(R.id.correct);
		wrongCL1 = (TextView) findViewById(R.id.wrong);
		ltv = (TextView) findViewById(R.id.lesstv);
		mtv = (TextView) findViewById(R.id.moretv);
		ltv.setText("<");
		mtv.setText(">");
		wrongCL1.setVisibility(View.GONE);
		CL2 = (LinearLayout) findViewById(R.id.challengeLayout2);
		// checkOption tells the two buttons apart by view id, not by their index here.
		options = new LinearLayout[2];
		options[0] = (LinearLayout) findViewById(R.id.optMore);
		options[1] = (LinearLayout) findViewById(R.id.optLess);
		quesCL2 = (TextView) findViewById(R.id.question2);
		resCL2 = (TextView) findViewById(R.id.result2);
		lang = MenuFunctions.getLang(this);
		((TextView) findViewById(R.id.moretv1))
				.setText(getString(R.string.More));
		((TextView) findViewById(R.id.lesstv1))
				.setText(getString(R.string.Less));
		r = new Random();
		aFI = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_in);
		sh = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.shake);
		sr = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_right);
		sl = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_left);
		initialize();
		// Mode 1 starts easy and mode 2 starts hard without the dialog; any other value, including
		// a missing extra, shows the mode dialog.
		int game_mode = getIntent().getIntExtra("TrickyMaths_Game_Mode", 0);
		if (game_mode == 1) {
			level = 0;
			lm1 = 0;
			startTimer();
		} else if (game_mode == 2) {
			level = 1;
			lm1 = 1;
			startTimer();
		} else
			showStartBox();
		// The banner is added only with a network and when the user's Var 1 equals 1, the same
		// test loadInterstial uses.
		Var v = db.getVar(1, uid);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (isNetworkAvailable() && v.getVal() == 1) {
				ad = new AdView(this);
				ad.setAdSize(AdSize.BANNER);
				ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				LinearLayout layout = (LinearLayout) findViewById(R.id.adLL);
				layout.addView(ad);
				layout.setVisibility(View.VISIBLE);
				AdRequest adRequest;
				if (MenuFunctions.isAdsNPA(this)) {
					Bundle extras = new Bundle();
					extras.putString("npa", "1");

					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				} else {
					adRequest = new AdRequest.Builder().build();
				}
				ad.loadAd(adRequest);
			}
		}
		// Requests the first interstitial here so one may be ready at the first replay.
		loadInterstial();
		checkNightMode();
		MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
	}

	@Override
	public void onDestroy() {
		// Releases the banner and cancels the round clock so it fires no more callbacks into this
		// activity.
		if (ad != null)
			ad.destroy();
		if (myCountDownTimer != null)
			myCountDownTimer.cancel();
		db.close();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (ad != null)
			ad.pause();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked; when it is granted and the pending task is 101, the
		// share is retried and task is cleared.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (task == 101) {
				shareScore(oll);
				task = -1;
			}
		}
	}

	@Override
	protected void onResume() {
		if (ad != null)
			ad.resume();
		// Rebuilds the sign-in client if needed, and signs in silently only when the stored
		// setting is on.
		if (mGoogleSignInClient == null)
			mGoogleSignInClient = GoogleSignIn.getClient(this,
					new GoogleSignInOptions.Builder(
							GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
		if (MenuFunctions.getSignInSilent(this)) {
			signInSilently();
		}
		super.onResume();
	}

	/**
	 * Opens the leaderboard screen when a client exists; otherwise a toast is shown.
	 */
	public void onShowLeaderboardsRequested() {
		if (mLeaderboardsClient != null) {
			mLeaderboardsClient
					.getLeaderboardIntent(MOLLeaderBoardID)
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							startActivityForResult(intent, RC_LEADERBOARD_UI);
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(Exception e) {
							handleException(e,
									getString(R.string.leaderboards_exception));
						}
					});
		} else {
			Toast.makeText(this, "Cannot connect to play services!!",
					Toast.LENGTH_SHORT).show();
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

	/**
	 * Rate the App.
	 * 
	 * @param v
	 */
	public void rateApp(View v) {
		MenuFunctions.rateApp(this);
	}

	/**
	 * Runs only when the storage permissions are already granted; otherwise
	 * checkForReadWritePermissions stores 101 so the grant callback calls this again. The share
	 * icon and gameEndResRL are hidden only for the MenuFunctions.shareScore call, and the message
	 * uses totalReward and the title set by style.
	 */
	public void shareScore(View v) {
		if (checkForReadWritePermissions(101)) {
			ArrayList<View> al = new ArrayList<>();
			al.add(findViewById(R.id.shareScoreIV));
			MenuFunctions.hideExtra(al);
			TextView operationTV = (TextView) findViewById(R.id.game_name);
			String share_msg = getString(R.string.I_scored) + " "
					+ totalReward + " " + getString(R.string.I_scored_2) + " "
					+ operationTV.getText() + "!!!!";
			findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
			MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL),
					r.nextInt(999), share_msg, (String) operationTV.getText());
			MenuFunctions.showExtra(al);
			findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the charts of this game
	 * 
	 * @param v
	 */
	public void showCharts(View v) {
		Intent intent = new Intent(MoreOrLessActivity.this, ChartActivity.class);
		intent.putExtra("TM_GAME_ID_CHARTS", gid);
		startActivity(intent);
	}

	public void signOut(View v) {
		onSignOutButtonClicked();
	}

	/**
	 * Function to start the game from, before which result is displayed.
	 */
	public void startAgain() {
		// Setting gameStarted first stops the ad-close listener and displayInterstitial from
		// starting a second round. The method then cancels the old clock, locks replay, and reruns
		// initialize and the countdown.
		gameStarted = true;
		myCountDownTimer.cancel();
		findViewById(R.id.replay).setClickable(false);
		initialize();
		startTimer();
	}

	public void startAgain(View v) {
		// Replay button. With an ad load pending it goes through displayInterstitial, which either
		// shows the ad and restarts when it closes or restarts directly; with none pending it
		// requests an ad for a later replay and restarts now.
		gameStarted = false;
		try {
			if (isStarted)
				displayInterstitial();
			else {
				loadInterstial();
				if (!gameStarted)
					startAgain();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Function to start game
	 * 
	 */
	public void startGame() {
		/**
		 * add code to support ad, game time counter, score card store and send,
		 * etc utilities
		 */
		MenuFunctions
				.setGame_AD_COUNTER(this,
						MenuFunctions.getGame_AD_COUNTER(this) + 1);
		// Each start adds one to the ad counter and to times_played; updateDB saves times_played
		// when the round ends.
		times_played++;
		/**
		 * Reset all and start the game fresh, slow.
		 */
		makeLayoutInvisible();
		gameEnded = false;
		topRes.setVisibility(View.VISIBLE);
		CL2.setVisibility(View.VISIBLE);
		oll.setVisibility(View.VISIBLE);
		llpb.setVisibility(View.VISIBLE);
		/**
		 * Initializing setup
		 */
		qnoCL1.setText(getString(R.string.q_no) + ": 0");
		rightCL1.setText(" 0");
		options[0].setClickable(false);
		options[1].setClickable(false);
		options[0].startAnimation(sl);
		options[1].startAnimation(sr);
		ltv.setTextColor(getResources().getColor(R.color.black_overlay));
		mtv.setTextColor(getResources().getColor(R.color.black_overlay));
		/**
		 * Display question
		 */
		totalReward = 0;
		int nb;
		// Hard starts from 5..24, shown as an expression and worth 5 points per answer; easy
		// starts from 1..20, shown as digits and worth 3. Both levels get 120 s.
		if (level == 1) {
			bf = 5;
			time = 120000;
			nb = r.nextInt(20) + 5;
			s = expression(nb);
			previous = nb;
		} else {
			bf = 3;
			time = 120000;
			nb = r.nextInt(20) + 1;
			s = nb + "";
			previous = nb;
		}
		quesCL2.setVisibility(View.VISIBLE);
		quesCL2.startAnimation(aFI);
		quesCL2.setText(s);
		quesCL2.setTextSize(40);
		// A 2 s preview of the first number runs before any answer is allowed; its onFinish
		// enables the buttons, shows the second number through generateQ and starts the main
		// clock.
		j = 2000;
		pbCL.setMax(2000);
		pbCL.setProgress(0);
		myCountDownTimer = new CountDownTimer(j, 5) {
			@Override
			public void onFinish() {
				options[0].setClickable(true);
				options[1].setClickable(true);
				ltv.setTextColor(getResources().getColor(R.color.buttonTxt));
				mtv.setTextColor(getResources().getColor(R.color.buttonTxt));
				generateQ();
				// From here j is refreshed on every tick, so checkOption can restart the clock
				// from the time left.
				j = time;
				pbCL.setMax(j);
				pbCL.setProgress(j);
				myCountDownTimer = new CountDownTimer(j, 5) {
					@Override
					public void onFinish() {
						j = 0;
						pbCL.setProgress(0);
						// Time is up: j is 0, so checkOption takes its end-of-round branch.
						checkOption(CL2);
					}

					@Override
					public void onTick(long millisUntilFinished) {
						j = (int) millisUntilFinished;
						pbCL.setProgress(j);
					}
				}.start();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				j = (int) millisUntilFinished;
				pbCL.setProgress(j);
			}
		}.start();
		// The streak starts at 0 for every round.
		i = 0;
	}

	/**
	 * Skip button for the count-up: it cancels mycd and applies the same final state as mycd's
	 * onFinish, save included. mycdRunning ensures the save happens only once.
	 */
	public void stopScoreTimer(View v) {
		if(mycdRunning){
			if (mycd != null)
				mycd.cancel();
			((Button)findViewById(R.id.stopScoreTimer)).setVisibility(View.GONE);
			mycdRunning = false;
			startertv.setText(" "+ totalReward);
			((TextView)findViewById(R.id.resultTV_shr)).setText(" "+totalReward);
			if (totalReward >= 75){
				((ImageView)findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
				((ImageView)findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
			}
			if (totalReward >= 150){
				((ImageView)findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
				((ImageView)findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
			}
			if (totalReward >= 300){
				((ImageView)findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
				((ImageView)findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
			}
			findViewById(R.id.replay).setClickable(true);
			timerEnded = true;
			scoretv.setText(" "
					+ (coins + totalReward));
			updateRating();
			updateDB();
			scoretv.clearAnimation();
			findViewById(R.id.gameEndLL).clearAnimation();
		}
	}
	
	/**
	 * Saves the round in this order: ten-day history, game record, user coins and XP, daily
	 * activity, then games-services results when signed in. coins becomes the old total plus
	 * totalReward, so a negative score lowers it.
	 */
	public void updateDB() {
		int tpt = coins;
		String call = MenuFunctions.getCurrentDate();
		gmeta.setLast_played(call);
		// On the same day as the newest slot, only the day's best is kept. A new day shifts the
		// ten day and score slots down by one, drops slot 1, and stores today with this score in
		// slot 10. With day_10 set to yesterday, today's 80 goes into slot 10 and yesterday's best
		// moves to slot 9.
		if (call.equals(gmeta.getDay_10())) {
			if (totalReward > gmeta.getScore_10())
				gmeta.setScore_10(totalReward);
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
			gmeta.setDay_10(call);
			gmeta.setScore_10(totalReward);
		}
		db.updateGamesMeta(gmeta);
		coins = tpt + totalReward;
		if (bestScore < totalReward)
			bestScore = totalReward;
		lastScore = totalReward;
		g.setBest_score(bestScore);
		g.setLast_score(lastScore);
		g.setTimes_played(times_played);
		db.updateGames(g);
		user.setCoins(coins);
		user.setXp(xp);
		db.updateUsers(user);

		// The master achievement unlocks at 500 points or more.
		if(isSignedIn()){
			updateLeaderboards(totalReward);
			if (mAchievementsClient != null) {
				if(totalReward >= 500)
					mAchievementsClient
							.unlock(getString(R.string.achievement_more_or_less_master));
			}
		}
		int da_id = MenuFunctions.getDA_ID(this);
		DailyActivity daa = db.getDailyActivity(da_id, uid);
		// y, the count of numbers answered this round, is added to both question counters and to
		// each question-target achievement.
		daa.setGame_questions(daa.getGame_questions() + y);
		daa.setNo_of_questions(daa.getNo_of_questions() + y);
		if (totalReward > daa.getMol_score())
			daa.setMol_score(totalReward);
		db.updateDailyActivity(daa);
		if (isSignedIn()) {
			if (mAchievementsClient != null) {
				mAchievementsClient.increment(
						getString(R.string.achievement_100_questions_target),
						y);
				mAchievementsClient.increment(
						getString(R.string.achievement_500_questions_target),
						y);
				mAchievementsClient.increment(getString(R.string.achievement_1000_question_target),
						y);
				mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target),
						y);
				mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target),
						y);
				mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target),
						y);
			}
		}
	}
	
	/**
	 * See updated level
	 * 
	 */
	public void updateRating() {
		// Scores under 30 cost 2 XP; others add totalReward / 20 using integer division, and XP
		// never drops below 0. A score of 150 raises XP by 7, while 29 lowers it by 2.
		int _r = xp;
		if(totalReward < 30){
			_r = _r - 2;
		}else{
			_r = _r + totalReward / 20;
		}
		if(_r < 0)
			_r = 0;
		xp = _r;
	}
	
	/**
	 * rank is the last loaded leaderboard rank, 0 before any load and -1 when unavailable;
	 * pre_rank is the earlier rank used to compute improvement.
	 */
	long rank, pre_rank = -1, improvement;
	// Request code used to invoke sign in user interactions.
	private static final int RC_SIGN_IN = 9001;
	private static final int RC_LEADERBOARD_UI = 5001;
	private GoogleSignInClient mGoogleSignInClient;
	/**
	 * Set when checkSignIn has to sign in first, so onConnected opens the leaderboard afterwards.
	 */
	boolean leaderBoardDemanded = false;
}
