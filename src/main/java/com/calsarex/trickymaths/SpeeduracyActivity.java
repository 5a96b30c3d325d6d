/*
 * Runs a timed multiple-choice arithmetic round: a 3-2-1-go countdown starts a clock, generateQ
 * builds each question from types picked by the player's streak, and checkOption judges each
 * tapped option until 30 correct answers end the round. Every wrong tap adds 10 seconds to the
 * clock and costs 10 points. The result, from elapsed time, wrong taps and accuracy, is revealed
 * by chained CountDownTimers and saved to TMDatabase as coins, xp, scores, a ten-day history and
 * daily totals. When signed in to Google Play Games, the score also goes to a leaderboard and
 * achievements, and the rank is loaded back for display.
 */
package com.calsarex.trickymaths;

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
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * All round state lives in fields that the clock Runnable, the chained CountDownTimer callbacks
 * and the click handlers read and write; the Handler and the timers are created on the main
 * thread, so their callbacks run there in turn with the clicks.
 */
public class SpeeduracyActivity extends Activity {
    /**
     * Number of correct answers that finishes a round: startGame copies it into yMax, and the
     * round ends when correctCount reaches yMax, so changing it lengthens every round and also
     * moves the streak bands of the praise text in checkOption, which are derived from yMax.
     */
    private final int RC_1_BlockCount = 30;
    private Random random;
    /**
     * Per-game record for gid and uid holding best score, last score and play count; read in
     * setUpDB and written back in updateDB.
     */
    private TMGames game;
    private TMDatabase db;
    /**
     * User row whose coins and xp are cached in fields by setUpDB and stored again by updateDB.
     */
    private Users user;
    /**
     * Ten-day score history for this game; updateDB either raises today's slot or shifts the
     * window.
     */
    private TMGamesMeta gmeta;
    /**
     * Text of the current question; generateQ sets it together with answer before it is shown in
     * quesCL2.
     */
    private String questionText;
    /**
     * Integer result of questionText; generateQ puts it into s[3] and builds the three decoys
     * around it.
     */
    private int answer;
    /**
     * Rises by one per correct tap and drops by one on every third wrong tap; checkOption turns it
     * into level after each tap.
     */
    private int streak;
    /**
     * Incremented each time generateQ shows a question, including those that follow wrong taps, so
     * at round end it equals correctCount plus wrongCount and serves as the accuracy denominator.
     */
    private int questionCount;
    /**
     * Correct taps this round; shown in rightTextRC1, compared with yMax to end the round, and
     * added to the daily and achievement totals in updateDB.
     */
    private int correctCount;
    /**
     * Target of correct answers: 0 after initialize, RC_1_BlockCount once startGame has run.
     */
    private int yMax;
    /**
     * Wrong taps this round; each adds 10 s through updateTimer and removes 10 points from the
     * reward, and every third one lowers streak.
     */
    private int wrongCount;
    private SoundManager soundManager;

    private LinearLayout outerLayout;

    /**
     * The four answer buttons A to D; the array index is the value optionsAssinger stores in
     * ansFlag and checkOption compares against.
     */
    private Button[] options;
    private TextView rightTextRC1;
    private TextView timer;
    private TextView quesCL2;
    private TextView startertv;
    private TextView scoreTV;
    private TextView scoretv;

    private Animation fadeInAnimation;
    private Animation shakeAnimation;

    private int coins;
    private int bestScore;
    private int lastScore;
    public static final String c = "TRICKYMATHS_C1_LEVEL";

    /**
     * Uptime in milliseconds at which the clock started; updateTimer moves it 10000 ms earlier per
     * wrong tap, which is how the penalty reaches both the display and the reward.
     */
    private long startTime;
    /**
     * Milliseconds since startTime, refreshed by updateTimerMethod; the reward and the time bonus
     * on the result screen are both computed from it.
     */
    private long timeInMills;
    /**
     * timeSwap plus timeInMills; only used to format the clock text.
     */
    private long finalTime;
    /**
     * Time carried over from earlier stops of the clock; added to at round end and when leaving,
     * and cleared by startAgain.
     */
    private long timeSwap;

    /**
     * Main-thread Handler that reposts updateTimerMethod; every stop of the clock goes through
     * removeCallbacks on it.
     */
    private Handler myHandler;
    private int xp;

    private LinearLayout layout;
    private AdView ad;
    /**
     * True only after onCreate has created an interstitial and requested it; the back paths
     * require it before calling displayInterstitial, which clears it.
     */
    private boolean isStarted;
    private InterstitialAd interstitial;

    /**
     * Leaderboard id read from resources in onCreate and used for every submit, rank load and
     * board screen.
     */
    String SORLeaderBoardID;
    /**
     * Set by checkSignIn when the board was asked for while signed out; onConnected performs the
     * pending submit and board display and clears it.
     */
    boolean leaderBoardDemanded;

    /**
     * False during the start countdown and during the result reveal, true otherwise once a
     * countdown has finished; back and onBackPressed leave the screen only when it is true.
     */
    private boolean timerEnded;

    /**
     * Points of the finished round: the time-based reward minus wrong-tap penalties, plus any
     * accuracy bonus added during the reveal.
     */
    private int totalReward;
    /**
     * Clock text in m:ss form, kept so the result screen can show the final time.
     */
    private String timeTaken;

    /**
     * Difficulty band 1 to 10 derived from streak; generateQ maps it to a range of question types.
     */
    private int level;
    private String lang;

    /**
     * Action waiting for a permission result: 101 means share the score, -1 means none.
     */
    int task;

    /**
     * Label that shows the praise or wrong text after each tap.
     */
    private TextView resCL2;
    // Client used to sign in with Google APIs
    private GoogleSignInClient mGoogleSignInClient = null;
    // Client variables
    private AchievementsClient mAchievementsClient;

    private LeaderboardsClient mLeaderboardsClient;
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;

    public static final String Challenge_ID = "com.example.trickymaths.Challenge";

    /**
     * When the night-mode preference is on, swaps the main background for the dark drawable and
     * recolours the countdown and question texts; it runs at the end of onCreate, after
     * setContentView has created these views.
     */
    private void checkNightMode() {
        boolean nightMode = MenuFunctions.getNightMode(this);
        if (nightMode) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.black_transparent_prompt));
            ((TextView) findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));
            ((TextView) findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Loads the signed-in player's all-time public score on this board asynchronously and writes
     * the rank into the lb_rank and lb_rank_shr labels. Nothing happens without a leaderboards
     * client or a cached sign-in. The listener stores the result in rank, which onConnected reads
     * to decide whether another load is needed.
     */
    private void getLBRank() {
        try {
            if (mLeaderboardsClient != null) {

                if (isSignedIn()) {

                    mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(SORLeaderBoardID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                            .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                                @Override
                                public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                                    if (task.isSuccessful()) {
                                        LeaderboardScore score = null;
                                        try {
                                            // A missing score or any exception while reading it
                                            // sets rank to -1, which hides both labels.
                                            score = task.getResult().get();
                                            rank = score.getRank();
                                        } catch (Exception e) {
                                            rank = -1;
                                        }
                                        if (rank == -1) {
                                            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                        } else {
                                            TextView txt = ((TextView) findViewById(R.id.lb_rank));
                                            txt.setText(getString(R.string.rank) + ": " + rank);
                                            txt = ((TextView) findViewById(R.id.lb_rank_shr));
                                            txt.setText(getString(R.string.rank) + ": " + rank);
                                            // pre_rank holds the last rank seen in this activity,
                                            // -1 before any. A lower number is better: with
                                            // pre_rank 12 and a new rank 9, improvement becomes 3,
                                            // both labels read rank 9 followed by (↑ 3), and
                                            // pre_rank moves to 9 for the next comparison.
                                            if (pre_rank == -1) {
                                                pre_rank = rank;
                                            } else {
                                                if (pre_rank > rank) {//better
                                                    improvement = pre_rank - rank;
                                                    pre_rank = rank;
                                                    txt = ((TextView) findViewById(R.id.lb_rank));
                                                    txt.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement + ")");
                                                    txt = ((TextView) findViewById(R.id.lb_rank_shr));
                                                    txt.setText(getString(R.string.rank) + ": " + rank + "\t\t(↑ " + improvement + ")");
                                                }
                                                findViewById(R.id.lb_rank_shr).setVisibility(View.VISIBLE);
                                                findViewById(R.id.lb_rank).setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            // A failure while starting the request hides both rank labels.
            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the four Play Games clients for the signed-in account; both sign-in paths, silent and
     * the 9001 intent result, reach this method on success. It then requests the current player,
     * finishes a board request left pending by checkSignIn, loads the rank if no positive rank is
     * known, and logs the events.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);


        // The follow-up steps run only when the player request succeeds; the display name is read
        // but not used further.
        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if (task.isSuccessful()) {
                            String displayName;
                            Player player = task.getResult();
                            displayName = player.getDisplayName();
                            // Clearing the flag before acting makes the pending submit and board
                            // screen happen once per request, even if onConnected runs again later
                            // through onResume.
                            if (leaderBoardDemanded) {
                                leaderBoardDemanded = false;
                                updateLeaderboards(totalReward);
                                onShowLeaderboardsRequested();
                            }
                            // rank is 0 before any load and -1 after a load found none, so this
                            // loads whenever no positive rank has been seen and a network
                            // connection is up.
                            if (rank <= 0) {
                                if (isNetworkAvailable()) {
                                    getLBRank();
                                }
                            }
                        } else {
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));
                        }
                    }
                });
        // Started right after the player request rather than after its completion; it relies on
        // mEventsClient set above.
        loadAndPrintEvents();
    }

    /**
     * Force-loads the Play Games events for this player (true requests fresh data instead of a
     * cache) and logs each event's name and value. A null buffer leaves count at 0, so the loop is
     * skipped; failures are passed to handleException.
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

                        Log.i("TrickyMaths_TAG", "number of events: " + count);

                        for (int i = 0; i < count; i++) {
                            Event event = eventBuffer.get(i);

                            Log.i("TrickyMaths_TAG", "event: " + event.getName() + " -> " +
                                    event.getValue());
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
     * Drops the leaderboard and player clients, so onShowLeaderboardsRequested shows its toast and
     * getLBRank returns at once; the achievements and events clients keep their last values.
     */
    private void onDisconnected() {

        Log.d("TrickyMaths_TAG", "onDisconnected()");

        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    private void handleException(Exception e, String details) {
    }

    /**
     * Based only on the account cached by GoogleSignIn, not on whether onConnected has built the
     * clients, which is why callers also test the client fields.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Opens the board screen when a leaderboards client exists; without one, after onDisconnected
     * or before any sign-in, it only shows a toast.
     */
    public void onShowLeaderboardsRequested() {
        if (mLeaderboardsClient != null) {
            mLeaderboardsClient.getLeaderboardIntent(SORLeaderBoardID)
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // Request code 5001; onActivityResult acts only on 9001, so returning
                            // from the board screen triggers nothing here.
                            startActivityForResult(intent, 5001);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            handleException(e, getString(R.string.leaderboards_exception));
                        }
                    });
        } else Toast.makeText(SpeeduracyActivity.this, "Cannot connect to play services!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Click handler for opening the board. When the silent sign-in preference is off it tries a
     * silent sign-in here, since onResume only does so when the preference is on. With a network
     * connection, a signed-out user gets the interactive sign-in; a signed-in user gets the submit
     * and the board at once.
     */
    public void checkSignIn(View v) {
        try {
            if (!MenuFunctions.getSignInSilent(SpeeduracyActivity.this))
                signInSilently();
        } catch (Exception e) {
        }
        if (isNetworkAvailable()) {
            if (!isSignedIn()) {
                onSignInButtonClicked();
                // Setting the flag after launching the sign-in screen is enough, because the
                // result only arrives later through onActivityResult and onConnected.
                leaderBoardDemanded = true;
            } else {
                // Submits the current totalReward before opening the board; before any round has
                // finished this is 0.
                updateLeaderboards(totalReward);
                onShowLeaderboardsRequested();
            }
        } else
            Toast.makeText(SpeeduracyActivity.this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
    }

    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    /**
     * Tries to restore the Play Games sign-in without UI; success leads to onConnected, failure to
     * onDisconnected. The listener is bound to this activity, so the Tasks API removes it if the
     * activity stops before the task completes.
     */
    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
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
                });
    }

    /**
     * Request code 9001 is the value onActivityResult matches to read the account from the
     * returned intent.
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), 9001);
    }

    /**
     * Signs out only when an account is cached; the completion, successful or not, clears the
     * clients through onDisconnected.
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
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d("TrickyMaths_TAG", "signOut(): " + (successful ? "success" : "failed"));
                        onDisconnected();
                    }
                });
    }

    public void signOut(View v) {
        onSignOutButtonClicked();
    }

    private void release() {
    }

    public void onSignOutButtonClicked() {
        signOut();
    }

    /**
     * Handles only the sign-in result (9001); any other request code, including the board's 5001,
     * falls through after the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // getResult(ApiException.class) rethrows a sign-in failure as ApiException, so the
                // catch is the failure path and only a success reaches onConnected.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                // A failed interactive sign-in clears the clients, so board actions fall back to
                // their not-connected paths.
                onDisconnected();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * On KitKat and later requests sticky immersive full screen with hidden status and navigation
     * bars; on older versions the flags are set to 0. Any exception from the window is ignored.
     */
    public void hideNavBar() {

        try {
            getWindow().getDecorView().setSystemUiVisibility(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            : 0);


        } catch (Exception e) {
        }
    }

    /**
     * Opens the database and loads the game record, ten-day history and user row for gid and uid;
     * bestScore, lastScore, times_played, coins and xp are cached here and written back only by
     * updateDB. gid and uid are declared below, but as field initialisers they already hold 9 and
     * 1 when onCreate calls this.
     */
    private void setUpDB() {
        db = new TMDatabase(getApplicationContext());
        game = db.getGame(gid, uid);
        gmeta = db.getGameMeta(gid, uid);
        bestScore = game.getBest_score();
        lastScore = game.getLast_score();
        times_played = game.getTimes_played();
        user = db.getUser(uid);
        coins = user.getCoins();
        xp = user.getXp();
    }

    /**
     * Game id of this screen in the database; showCharts passes the same 9 to ChartActivity.
     */
    private int gid = 9;
    private int uid = 1;

    /**
     * Resets round counters, loads stored progress, prepares sign-in, sound, views and animations
     * and starts the countdown; the banner and interstitial requests follow, and night mode and
     * the ad container are adjusted last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isStarted = false;
        setContentView(R.layout.activity_speeduracy);

        // Rank labels stay hidden until getLBRank has a rank to show.
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        totalReward = 0;
        lang = MenuFunctions.getLang(SpeeduracyActivity.this);

        questionText = "";
        answer = 0;
        streak = 0;
        level = 1;
        questionCount = 0;
        correctCount = 0;
        wrongCount = 0;
        timeInMills = 0;
        finalTime = 0;
        timeSwap = 0;
        myHandler = new Handler();

        setUpDB();
        SORLeaderBoardID = getString(R.string.leaderboard_speedoracy_high_scores);
        soundManager = new SoundManager(SpeeduracyActivity.this);

        // The client is created once and reused; onResume has the same null guard, so whichever
        // runs first creates it.
        if (mGoogleSignInClient == null)
            mGoogleSignInClient =
                    GoogleSignIn.getClient(this,
                            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        // Hardware volume keys adjust the music stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // When MenuFunctions.getSound returns false the wrong-answer clip is loaded, otherwise the
        // silent clip, so checkOption can call start on w_sound in both cases.
        if (!MenuFunctions.getSound(SpeeduracyActivity.this))
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        else w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        outerLayout = (LinearLayout) findViewById(R.id.outerLL);
        rightTextRC1 = (TextView) findViewById(R.id.correct);
        timer = (TextView) findViewById(R.id.timer);
        // Index order A=0, B=1, C=2, D=3 must match the ansFlag values set in optionsAssinger and
        // the id-to-index mapping in checkOption.
        options = new Button[4];
        options[0] = (Button) findViewById(R.id.optA);
        options[1] = (Button) findViewById(R.id.optB);
        options[2] = (Button) findViewById(R.id.optC);
        options[3] = (Button) findViewById(R.id.optD);
        quesCL2 = (TextView) findViewById(R.id.question2);
        resCL2 = (TextView) findViewById(R.id.result2);
        scoreTV = (TextView) findViewById(R.id.score);
        random = new Random();
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        // initialize shows the start panel and hides the play area; startGameTimer then counts
        // down and calls startGame 3800 ms later.
        initialize();
        startGameTimer();
        // Var 1 of this user acts as a stored switch: both ad blocks below run only when its value
        // is 1, a network connection is up and the OS is Gingerbread or newer.
        Var VAR_1 = db.getVar(1, uid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && VAR_1.getVal() == 1) {
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            layout = (LinearLayout) findViewById(R.id.adLL);

            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }
            });
            // The container is made visible and the banner added before the request is sent;
            // MenuFunctions.hideAdView is still applied to the same container at the end of
            // onCreate.
            layout.setVisibility(View.VISIBLE);
            layout.addView(ad);
            AdRequest adRequest;
            // With the non-personalised ads preference set, the request carries npa=1 in the AdMob
            // adapter extras; otherwise a plain request is built. The interstitial block builds
            // its request the same way.
            if (MenuFunctions.isAdsNPA(this)) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().
                        addNetworkExtrasBundle(AdMobAdapter.class, extras).
                        build();
            } else
                adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            ad.loadAd(adRequest);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && VAR_1.getVal() == 1) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest;
            if (MenuFunctions.isAdsNPA(SpeeduracyActivity.this)) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().
                        addNetworkExtrasBundle(AdMobAdapter.class, extras).
                        build();
            } else
                adRequest = new AdRequest.Builder().build();
            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
            // Set only here, so isStarted is true exactly when interstitial has been created; the
            // back paths test it before displayInterstitial reads interstitial.
            isStarted = true;
        }
        checkNightMode();
        MenuFunctions.hideAdView(SpeeduracyActivity.this,findViewById(R.id.adLL),1);
    }

    /**
     * Zeros the question and score counters and shows only the start panel; yMax is 0 after this
     * and gets its real value in startGame.
     */
    public void initialize() {
        questionText = "";
        answer = 0;
        streak = 0;
        questionCount = 0;
        correctCount = 0;
        yMax = 0;
        wrongCount = 0;
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);
    }

    /**
     * Chains five CountDownTimers: 200 ms of blank text, then 3, 2 and 1 for 800 ms each, then the
     * go text for 600 ms, 3800 ms in all, each step zooming the text in. Only onFinish matters,
     * because every onTick is empty. timerEnded stays false for the whole chain, which blocks both
     * ways of leaving.
     */
    private void startGameTimer() {
        timerEnded = false;
        final Animation zi = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        startertv = (TextView) findViewById(R.id.starterTV);
        // checkOption repoints startertv to the result label at round end, so it is looked up
        // again for every countdown.
        startertv.setText("");
        CountDownTimer cdt3 = new CountDownTimer(200, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                startertv.setText("3");
                startertv.startAnimation(zi);
                CountDownTimer cdt2 = new CountDownTimer(800, 1) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        startertv.setText("2");
                        startertv.startAnimation(zi);
                        CountDownTimer cdt1 = new CountDownTimer(800, 1) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                startertv.setText("1");
                                startertv.startAnimation(zi);
                                CountDownTimer cdto = new CountDownTimer(800, 1) {
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    public void onFinish() {
                                        startertv.setText(getString(R.string.go));
                                        startertv.startAnimation(zi);
                                        CountDownTimer cdtgo = new CountDownTimer(600, 1) {
                                            public void onTick(long millisUntilFinished) {
                                            }

                                            // startGame starts the clock and shows the first
                                            // question; only after that is timerEnded set, which
                                            // allows leaving the screen.
                                            public void onFinish() {
                                                startGame();
                                                startertv.clearAnimation();
                                                timerEnded = true;
                                            }
                                        };
                                        cdtgo.start();
                                    }
                                };
                                cdto.start();
                            }
                        };
                        cdt1.start();
                    }
                };
                cdt2.start();
            }
        };
        cdt3.start();

    }

    /**
     * Hides every panel and result label, including each stat and its bonus label, so both
     * startGame and the round end start from an empty screen and reveal only what they need.
     */
    public void makeLayoutInvisible() {
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        resCL2.setVisibility(View.INVISIBLE);
        outerLayout.setVisibility(View.GONE);
        outerLayout.clearAnimation();
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.outerLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndRL).setVisibility(View.INVISIBLE);
        findViewById(R.id.totalScore).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_q).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_r).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_w).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_acc).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_time).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_q_m).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_r_m).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_w_m).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_acc_m).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_time_m).setVisibility(View.INVISIBLE);

    }

    /**
     * Runs when the countdown finishes. times_played counts this start at once but is saved only
     * by updateDB at the end of a completed round.
     */
    public void startGame() {
        times_played++;
        makeLayoutInvisible();
        startTimer();
        outerLayout.setVisibility(View.VISIBLE);
        timer.setVisibility(View.VISIBLE);
        rightTextRC1.setText(" " + 0);
        // yMax gets the real target here; until now it was 0.
        yMax = RC_1_BlockCount;
        // streak restarts at 0 for each round.
        streak = 0;
        generateQ();
    }

    /**
     * Records the start uptime and schedules updateTimerMethod with no delay; from then on it
     * reposts itself until removeCallbacks is called.
     */
    public void startTimer() {
        startTime = SystemClock.uptimeMillis();
        myHandler.postDelayed(updateTimerMethod, 0);
    }

    /**
     * Replay click handler: clears timing and counters and runs the countdown again, whose end
     * calls startGame to set yMax and streak and startTimer to set a fresh startTime.
     */
    public void startAgain(View v) {
        startTime = 0;
        timeInMills = 0;
        finalTime = 0;
        timeSwap = 0;
        questionCount = 0;
        correctCount = 0;
        wrongCount = 0;
        startGameTimer();
    }

    // Updates the elapsed time and the time score shown during the game
    Runnable updateTimerMethod = new Runnable() {

        public void run() {

            // The elapsed time includes 10 s per wrong tap, because updateTimer moves startTime
            // earlier.
            timeInMills = SystemClock.uptimeMillis() - startTime;

            finalTime = timeSwap + timeInMills;

            // Example: finalTime 125400 ms gives 125 s, that is 2 minutes and 5 seconds, shown as
            // 2:05 with the seconds zero-padded.
            int seconds = (int) (finalTime / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;
            timeTaken = ("" + minutes + ":"
                    + String.format("%02d", seconds));
            timer.setText(timeTaken);
            // The live score falls by 1.5 points per elapsed second from 451 at the start: after
            // 60 s it is 1 + 1.5 × 240 = 361. Once more than 300 s have passed, the cast gives 0
            // or less and 0 is shown instead.
            if ((int) (1 + 1.5 * (((double) 300000L) - timeInMills) / 1000) > 0) {
                scoreTV.setText("" + (int) (1 + 1.5 * (((double) 300000L) - timeInMills) / 1000));
            } else scoreTV.setText(" " + 0);

            // Reposting with no delay runs the update on every pass of the main message loop; the
            // round end in checkOption, back, onBackPressed and onDestroy stop it with
            // removeCallbacks.
            myHandler.postDelayed(this, 0);
        }

    };

    /**
     * Shows the interstitial only when the back counter kept by MenuFunctions is above 3 and the
     * ad has loaded, then resets that counter to 0; e.g. after the fourth counted back press the
     * counter reads 4 and the ad can show. isStarted is cleared whether or not it showed.
     */
    public void displayInterstitial() {
        if (MenuFunctions.getGame_AD_COUNTER(SpeeduracyActivity.this) > 3 && interstitial.isLoaded()) {
            interstitial.show();
            MenuFunctions.setGame_AD_COUNTER(this, 0);
        }
        isStarted = false;
    }

    /**
     * Puts the answer (s[3]) and the three wrong values on the option buttons in a random order
     * and records the button holding the answer in ansFlag.
     */
    private void optionsAssinger(String[] s) {
        // The first draw picks which of the four strings goes on button A, the second picks one of
        // the three left for button B, and a coin flip orders the last two, so each of the 24
        // orderings has chance 1/24 and the answer lands on each button one time in four.
        int r = random.nextInt(4);
        switch (r) {
            case 0: {
                options[0].setText(s[0]);
                // Within this case r now picks the string for button B among s[1], s[2] and s[3];
                // the same pattern repeats in the other three cases with the remaining strings.
                r = (random.nextInt(3) + 1);
                switch (r) {
                    case 1: {
                        options[1].setText(s[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[1]);
                            options[3].setText(s[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(s[3]);
                            ansFlag = 2;
                            options[3].setText(s[1]);
                        }
                        break;
                    }
                    case 2: {
                        options[1].setText(s[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(s[2]);
                            options[3].setText(s[1]);
                        } else {
                            options[2].setText(s[1]);
                            options[3].setText(s[2]);
                        }
                        break;
                    }
                    case 3: {
                        options[1].setText(s[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[2]);
                            options[3].setText(s[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(s[3]);
                            ansFlag = 2;
                            options[3].setText(s[2]);
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                options[0].setText(s[1]);
                r = (random.nextInt(3) + 1);
                switch (r) {
                    case 1: {
                        options[1].setText(s[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[0]);
                            options[3].setText(s[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(s[3]);
                            ansFlag = 2;
                            options[3].setText(s[0]);
                        }
                        break;
                    }
                    case 2: {
                        options[1].setText(s[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(s[2]);
                            options[3].setText(s[0]);
                        } else {
                            options[2].setText(s[0]);
                            options[3].setText(s[2]);
                        }
                        break;
                    }
                    case 3: {
                        options[1].setText(s[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[2]);
                            options[3].setText(s[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(s[3]);
                            ansFlag = 2;
                            options[3].setText(s[2]);
                        }
                        break;
                    }
                }
                break;
            }
            case 2: {
                options[0].setText(s[2]);
                r = (random.nextInt(3) + 1);
                switch (r) {
                    case 1: {
                        options[1].setText(s[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[0]);
                            options[3].setText(s[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(s[3]);
                            ansFlag = 2;
                            options[3].setText(s[0]);
                        }
                        break;
                    }
                    case 2: {
                        options[1].setText(s[3]);
                        ansFlag = 1;
                        if (random.nextBoolean()) {
                            options[2].setText(s[0]);
                            options[3].setText(s[1]);
                        } else {
                            options[2].setText(s[1]);
                            options[3].setText(s[0]);
                        }
                        break;
                    }
                    case 3: {
                        options[1].setText(s[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[1]);
                            options[3].setText(s[3]);
                            ansFlag = 3;
                        } else {
                            options[2].setText(s[3]);
                            ansFlag = 2;
                            options[3].setText(s[1]);
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                options[0].setText(s[3]);
                r = (random.nextInt(3) + 1);
                // Button A already holds s[3] here, so the answer index is 0 whatever the inner
                // draw gives.
                ansFlag = 0;
                switch (r) {
                    case 1: {
                        options[1].setText(s[1]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[0]);
                            options[3].setText(s[2]);
                        } else {
                            options[2].setText(s[2]);
                            options[3].setText(s[0]);
                        }
                        break;
                    }
                    case 2: {
                        options[1].setText(s[2]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[0]);
                            options[3].setText(s[1]);
                        } else {
                            options[2].setText(s[1]);
                            options[3].setText(s[0]);
                        }
                        break;
                    }
                    case 3: {
                        options[1].setText(s[0]);
                        if (random.nextBoolean()) {
                            options[2].setText(s[1]);
                            options[3].setText(s[2]);
                        } else {
                            options[2].setText(s[2]);
                            options[3].setText(s[1]);
                        }
                        break;
                    }
                }
                break;
            }

        }
    }

    /**
     * Index 0 to 3 of the button showing the answer, set by optionsAssinger; the start value 5
     * matches no button.
     */
    int ansFlag = 5;

    /**
     * This methods is used to generate the question and calculate the result of that questioin.
     */
    public void generateQ() {
        // s[0] to s[2] will hold the decoy texts and s[3] the answer text, the layout
        // optionsAssinger expects.
        String s[] = new String[4];
        int decoys[] = new int[3];

        // Maps level to a range of question types: 1 gives 0–1, 2 gives 2–3, 3 gives 0–3, 4 gives
        // 4–9, 5 gives 10–16, 6 gives 6–24, 7 gives 25–32, 8 gives 33–38, 9 gives 39–50, 10 gives
        // 33–62, and any other level 0–3. The type is drawn even when the round is about to end
        // and then goes unused.
        int qType = 0;
        switch (level) {
            case 1: {
                qType = random.nextInt(2);
                break;
            }
            case 2: {
                qType = random.nextInt(2) + 2;
                break;
            }
            case 3: {
                qType = random.nextInt(4);
                break;
            }
            case 4: {
                qType = random.nextInt(6) + 4;
                break;
            }
            case 5: {
                qType = random.nextInt(7) + 10;
                break;
            }
            case 6: {
                 qType = random.nextInt(19) + 6;
                break;
            }
            case 7: {
                 qType = random.nextInt(8) + 25;
                break;
            }
            case 8:{
                qType = random.nextInt(6) + 33;
                break;
            }
            case 9:{
                qType = random.nextInt(12) + 39;
                break;
            }
            case 10:{
                // nextInt(30) + 33 reaches 62, which has no case of its own and is served by the
                // default branch below.
                qType = random.nextInt(30) + 33;
                break;
            }
            default:{
                qType = random.nextInt(4);
                break;
            }
        }
        // After the last correct answer this hands over to the end-of-round branch of checkOption
        // instead of making a question; that branch never reads the view passed in.
        if (correctCount == yMax) {
            checkOption(rightTextRC1);
        } else {
            switch (qType) {
                case 0: {//Addition RC1.-L1
                    int x = random.nextInt(15)+2;
                    int y = random.nextInt(10);
                    questionText = x + " + " + y;
                    answer = x + y;
                    break;
                }
                // The larger number is written first so the answer is never negative: x 5 and y 9
                // give 9 - 5 = 4.
                case 1: {//Subtraction RC1.-L1
                    int x = random.nextInt(15)+2;
                    int y = random.nextInt(10);
                    if (x<y){
                        questionText = y + " - " + x;
                        answer = y - x;
                    }else {
                        questionText = x + " - " + y;
                        answer = x - y;
                    }
                    break;
                }
                case 2: {//Multiplication RC1.-L2
                    int x = random.nextInt(15)+2;
                    int y = random.nextInt(10) + 1;
                    questionText = x + " × " + y;
                    answer = x * y;
                    break;
                }
                // The dividend is built as a product so the division is exact: y 7 and z 4 give 28
                // ÷ 4 = 7.
                case 3: {//Division RC1.-L2
                    int y = random.nextInt(15)+2;
                    int z = random.nextInt(10) + 1;
                    int x = y * z;
                    questionText = x + " ÷ " + z;
                    answer = x / z;
                    break;
                }
                case 4: {//Squares RC1.-L3
                    int x = random.nextInt(15)+2;
                    questionText = x + "²";
                    answer = x * x;
                    break;
                }
                // The root sign is placed before x², e.g. x 13 shows √169 with answer 13.
                case 5: {//Sqr. roots RC1.-L3
                    int x = random.nextInt(15)+2;
                    questionText = "√" + x * x;
                    answer =x;
                    break;
                }
                case 6: {//Sum of three numbers RC1.-L4
                    int x = random.nextInt(15)+2;
                    int y = random.nextInt(10) + 2;
                    int z = random.nextInt(10) + 2;
                    questionText = x + " + " + y + " + " + z;
                    answer = x + y + z;
                    break;
                }
                // If x + y exceeds z, x + y - z is shown in one of two orders; otherwise z is at
                // least x + y, so z - y - x stays non-negative, e.g. 2, 2 and 11 give 11 - 2 - 2 =
                // 7.
                case 7: {//Sum and difference of three numbers
                    int x = random.nextInt(15)+2;
                    int y = random.nextInt(10) + 2;
                    int z = random.nextInt(10) + 2;
                    if ((x+y)>z){
                        if (random.nextBoolean()){
                            questionText = x + " + " + y + " - " + z;
                        }else questionText = x + " - " + z + " + " + y;
                        answer = x + y - z;
                    }else{
                        questionText = z + " - " + y +" - "+x;
                        answer = z - y - x;
                    }
                    break;
                }
                // x is 1 to 15 and z 2 to 21; the subtraction form puts the larger side first, so
                // x 3 and z 12 give 12 - 3² = 3.
                case 8: {//Squares with positive negative RC1.-L5
                    int x = random.nextInt(15)+1;
                    int x2 = x*x;
                    int z = random.nextInt(20) + 2;
                    if (random.nextBoolean()) {
                        questionText = x + "² +" + z;
                        answer = x2 + z;
                    } else{
                        if (x2 > z) {
                            questionText = x + "² -" + z;
                            answer = x2 - z;
                        } else{
                            questionText = z + " - " + x + "²";
                            answer = z - x2;
                        }
                    }
                    break;
                }
                // Here the root x, not x², is compared with z, because the root is what gets
                // subtracted: x 4 and z 9 give 9 - √16 = 5.
                case 9: {//Sqr. roots with positive negative
                    int x = random.nextInt(15)+1;
                    int x2 = x*x;
                    int z = random.nextInt(20) + 2;
                    if (random.nextBoolean()) {
                        questionText = "√" + x2 + " + " + z;
                        answer = x + z;
                    } else{
                        if (x > z) {
                            questionText = "√" + x2 + " - " + z;
                            answer = x - z;
                        } else{
                            questionText = z + " - √" + x2;
                            answer = z - x;
                        }
                    }
                    break;
                }
                // The largest product is 10 × 8 × 5 = 400; both orders have the same value.
                case 10: {//thrice multiplications RC1@L10
                    int x = random.nextInt(10)+1;
                    int y = random.nextInt(8) + 1;
                    int z = random.nextInt(5) + 1;
                    if (random.nextBoolean()) {
                        questionText = x + " × " + y + " × " + z;
                    } else questionText = z + " × " + y + " × " + x;
                    answer = x * y * z;
                    break;
                }
                // x1 is a multiple of y, so both left-to-right orders divide exactly and give x ×
                // z: x 6, y 4, z 3 make x1 24 and 24 ÷ 4 × 3 = 18.
                case 11: {//quick dividing and multiplying RC1@L11
                    int x = random.nextInt(11) + 2;
                    int y = random.nextInt(11) + 2;
                    int z = random.nextInt(11) + 2;
                    int x1 = x * y;
                    if (random.nextBoolean()) {
                        questionText = x1 + " ÷ " + y + " × " + z;
                        answer = x1 / y * z;
                    } else{
                        questionText = z + " × " + x1 + " ÷ " + y;
                        answer = z * x1 / y;
                    }
                    break;
                }
                // x1 is x·y·z, so both divisions are exact and the answer is x: x 4, y 5, z 3 give
                // (60 ÷ 5) ÷ 3 = 4.
                case 12: {//double division RC1@L12
                    int x = random.nextInt(11) + 2;
                    int y = random.nextInt(7) + 2;
                    int z = random.nextInt(5) + 2;
                    int x1 = x * y * z;
                    questionText = "(" + x1 + " ÷ " + y + ") ÷ " + z;
                    answer = x1 / y / z;
                    break;
                }
                case 13: {//squares * multiplications RC1@L13
                    int x = random.nextInt(10) + 2;
                    int x1 = x*x;
                    int z = random.nextInt(7) + 2;
                    if (random.nextBoolean()) {
                        questionText = x + "² × " + z;
                        answer = x1 * z;
                    } else{
                        questionText = z + " × " + x + "²";
                        answer = z * x1;
                    }
                    break;
                }
                case 14: {//sqr root * multiplication RC1@14
                    int x = random.nextInt(10) + 2;
                    int x1 = x*x;
                    int z = random.nextInt(7) + 2;
                    if (random.nextBoolean()) {
                        questionText = "√" + x1 + " × " + z;
                        answer = x * z;
                    } else{
                        questionText = z + " × √" + x1;
                        answer = x * z;
                    }
                    break;
                }
                // The bracket reduces to x, so x 6 and z 3 show (18 ÷ 3)² with answer 36.
                case 15: {//squares from division RC1.-L15
                    int x = random.nextInt(10) + 2;
                    int z = random.nextInt(7) + 2;
                    questionText = "(" + x * z + " ÷ " + z + ")²";
                    answer = x * x;
                    break;
                }
                // The bracket holds x²·z ÷ z = x², e.g. x 5 and z 2 show √(50 ÷ 2) with answer 5.
                case 16: {//sqr. root from division RC1@16
                    int x = random.nextInt(10) + 2;
                    int z = random.nextInt(7) + 2;
                    questionText = "√(" + x * x * z + " ÷ " + z + ")";
                    answer = x;
                    break;
                }
                case 17: {//sum of perfect squares RC1@17
                    int x = random.nextInt(10) + 2;
                    int z = random.nextInt(7) + 2;
                    questionText = x + "² + " + z + "²";
                    answer = x * x + z * z;
                    break;
                }
                case 18: {//sum of sqr. roots RC1@18
                    int x = random.nextInt(10) + 2;
                    int z = random.nextInt(7) + 2;
                    questionText = "√" + x * x + " + " + "√" + z * z;
                    answer = x + z;
                    break;
                }
                // The larger square comes first; when x equals z the second form is used and the
                // answer is 0.
                case 19: {//difference of perfect squares RC1@19
                    int x = random.nextInt(10) + 2;
                    int z = random.nextInt(7) + 2;
                    int x1 = x * x;
                    int z1 = z * z;
                    if (x1 > z1) {
                        questionText = x + "² - " + z + "²";
                        answer= x1 - z1;
                    } else {
                        questionText = z + "² - " + x + "²";
                        answer = z1 - x1;
                    }
                    break;
                }
                case 20: {//difference of sqr. roots RC1@20
                    int x = random.nextInt(10) + 2;
                    int z = random.nextInt(7) + 2;
                    int x1 = x * x;
                    int z1 = z * z;
                    // The larger root comes first; when x equals z the second form is used and the
                    // answer is 0.
                    if (x > z) {
                        questionText = "√" + x1 + " - " + "√" + z1;
                        answer = x - z;
                    } else {
                        questionText = "√" + z1 + " - " + "√" + x1;
                        answer = z - x;
                    }
                    break;
                }
                // x stays 2 to 6 and z 2 to 8, so the product is at most 36 × 64 = 2304.
                case 21: {//product of two squares RC1@21
                    int x = random.nextInt(5) + 2;
                    int z = random.nextInt(7) + 2;
                    int x1 = x * x;
                    int z1 = z * z;
                    questionText = x + "² × " + z + "²";
                    answer = x1 * z1;
                    break;
                }
                case 22: {//product of two sqr.roots RC1@22
                    int x = random.nextInt(10) + 2;
                    int z = random.nextInt(7) + 2;
                    int x1 = x * x;
                    int z1 = z * z;
                    questionText = "√" + x1 + " × " + "√" + z1;
                    answer = x * z;
                    break;
                }
                // Both radicands are perfect squares and x is a multiple of divisor, so the
                // quotient is y: divisor 3 and y 4 make x 12 and show √144 ÷ √9 = 4.
                case 23: {//division of two sqr. roots RC1@23
                    int divisor = random.nextInt(5) + 1;
                    int y = random.nextInt(6) + 1;
                    int x = y * divisor;
                    int x1 = x * x;
                    int y1 = divisor * divisor;
                    questionText = "√" + x1 + " ÷ " + "√" + y1;
                    answer = y;
                    break;
                }
                // (x·y)² ÷ x² equals y², e.g. x 2 and y 5 show 10² ÷ 2² with answer 25.
                case 24: {//division of two squares RC1@24
                    int x = random.nextInt(5) + 1;
                    int y = random.nextInt(6) + 1;
                    int y1 = y * y;
                    questionText = (x * y) + "² ÷ " + x + "²";
                    answer = y1;
                    break;
                }
                // z is 1 to 10, so cubes reach 1000; the other form shows the cube-root sign
                // before z³.
                case 25: {//raising and removing cubes RC1@25
                    int z = random.nextInt(10) + 1;
                    int z3 = z * z * z;
                    if (random.nextBoolean()) {
                        answer = z3;
                        questionText = z + "³";
                    } else {
                        questionText = "³√" + z3;
                        answer = z;
                    }
                    break;
                }
                // The smallest terms are 10, 8, 5 and 5 and the largest 29, 27, 24 and 24, so the
                // sum is 28 to 104.
                case 26: {//operations on four numbers RC1@26
                    int a = random.nextInt(20) + 10;
                    int b = random.nextInt(20) + 8;
                    int c = random.nextInt(20) + 5;
                    int d = random.nextInt(20) + 5;
                    questionText = a + " + " + b + " + " + c + " + " + d;
                    answer = a + b + c + d;
                    break;
                }
                // a + b + c is at least 23 and d at most 34; when the sum is larger, all three
                // texts show the same terms in different orders and equal x - d, otherwise d - b -
                // c - a is shown, which is then non-negative.
                case 27: {//operations on four num2 RC1@27
                    int a = random.nextInt(20) + 10;
                    int b = random.nextInt(20) + 8;
                    int c = random.nextInt(20) + 5;
                    int d = random.nextInt(20) + 15;
                    int x = a + b + c;
                    if (x > d) {
                        if (random.nextBoolean()) {
                            questionText = a + " + " + b + " + " + c + " - " + d;
                        } else{
                            if (random.nextBoolean()) {
                                questionText = a + " - " + d + " + " + c + " + " + b;
                            } else{
                                questionText = a + " + " + b + " - " + d + " + " + c;
                            }
                        }
                        answer = x - d;
                    } else{
                        questionText = d + " - " + b + " - " + c + " - " + a;
                        answer = d - a - b - c;
                    }
                    break;
                }
                // a + b against c + d decides which pair is added and which subtracted, so the
                // answer is never negative.
                case 28: {//operations on four num3 RC1@28
                    int a = random.nextInt(20) + 10;
                    int b = random.nextInt(20) + 8;
                    int c = random.nextInt(20) + 5;
                    int d = random.nextInt(20) + 5;
                    int x = a + b;
                    int x1 = c + d;
                    if (x > x1) {
                        if (random.nextBoolean()) {
                            questionText = a + " + " + b + " - " + c + " - " + d;
                        } else questionText = a + " - " + c + " + " + b + " - " + d;
                        answer = x - c - d;
                    } else{
                        questionText = c + " + " + d + " - " + a + " - " + b;
                        answer = x1 - a - b;
                    }
                    break;
                }
                // z³ ranges from 8 to 1331 and y from 10 to 39.
                case 29: {//cube and number RC1@29
                    int z = random.nextInt(10) + 2;
                    int y = random.nextInt(30) + 10;
                    questionText = z + "³ + " + y;
                    answer = z * z * z + y;
                    break;
                }
                case 30: {//cubrt and number RC1@30
                    int z = random.nextInt(10) + 2;
                    int y = random.nextInt(30) + 10;
                    questionText = "³√" + z * z * z + " + " + y;
                    answer = z + y;
                    break;
                }
                // The larger side comes first: z 2 gives 8, so with y 20 the text is 20 - 2³ = 12.
                case 31: {//cube difference RC1@31
                    int z = random.nextInt(10) + 2;
                    int z2 = z * z * z;
                    int y = random.nextInt(20) + 5;
                    if (z2 > y) {
                        questionText = z + "³ - " + y;
                        answer = z2 - y;
                    } else{
                        questionText = y + " - " + z + "³";
                        answer = y - z2;
                    }
                    break;
                }
                // y is 2 to 11 and z 10 to 39; with y 3 and z 15 the text is 15 -³√27 with answer
                // 12.
                case 32: {//num diff cubrt RC1@32
                    int y = random.nextInt(10) + 2;
                    int y2 = y * y * y;
                    int z = random.nextInt(30) + 10;
                    if (y > z) {
                        questionText = "³√" + y2 + " - " + z;
                        answer = y - z;
                    } else{
                        questionText = z + " -³√" + y2;
                        answer = z - y;
                    }
                    break;
                }

                // x1 is a multiple of r, so both orders divide exactly and equal x·y·z: x 12, y 6,
                // z 7, r 5 give 12 × 6 × 35 ÷ 5 = 504 and 12 × 35 ÷ 5 × 6 = 504.
                case 33: {//big *and division RC1@33
                    int x = random.nextInt(10) + 10;
                    int y = random.nextInt(10) + 5;
                    int z = random.nextInt(10) + 5;
                    int r = random.nextInt(10) + 5;
                    int x1 = z * r;
                    if (random.nextBoolean()) {
                        questionText = x + " × " + y + " × " + x1 + " ÷ " + r;
                        answer = x * y * x1 / r;
                    } else{
                        questionText = x + " × " + x1 + " ÷ " + r + " × " + y;
                        answer = x * x1 / r * y;
                    }
                    break;
                }
                // The numerator b·y·z·r divided by y·r leaves b·z in either order of the divisor:
                // b 5, y 3, z 2, r 4 give (15 × 8) ÷ (3 × 4) = 10.
                case 34: {//div. of two div. RC1@34
                    int b = random.nextInt(7) + 4;
                    int z = random.nextInt(5) + 2;
                    int y = random.nextInt(7) + 2;
                    int r = random.nextInt(5) + 4;
                    int x1 = b * y;
                    int y1 = z * r;
                    if (random.nextBoolean()) {
                        questionText = "(" + x1+" × "+y1+ ") ÷ (" + y + " × " + r + ")";
                        answer = (x1 * y1) / (y * r);
                    } else{
                        questionText = "(" + x1+" × "+y1+ ") ÷ (" + r + " × " + y + ")";
                        answer = (x1 * y1) / (y * r);
                    }
                    break;
                }
                // The two forms have different values: the first reduces to b·y, the second to
                // z·r. With b 5, z 3, y 4, r 6: (15 ÷ 3) × (24 ÷ 6) = 20, while (15 ÷ 5) × (24 ÷
                // 4) = 18.
                case 35: {//big option RC1@35
                    int b = random.nextInt(7) + 4;
                    int z = random.nextInt(5) + 2;
                    int y = random.nextInt(7) + 2;
                    int r = random.nextInt(5) + 4;
                    int x1 = b * z;
                    int y1 = y * r;
                    if (random.nextBoolean()) {
                        questionText = "(" + x1+" ÷ "+z+ ") × (" + y1 + " ÷ " + r + ")";
                        answer = x1 / z * (y1 / r);
                    } else {
                        questionText = "(" + x1+" ÷ "+b+ ") × (" + y1 + " ÷ " + y + ")";
                        answer = x1 / b * (y1 / y);
                    }
                    break;
                }
                // With y and r both 2 to 11, the largest value is 11³ × 11 = 14641.
                case 36: {//cube * multiplication RC1@36
                    int y = random.nextInt(10) + 2;
                    int r = random.nextInt(10) + 2;
                    int y3 = y * y * y;
                    if (random.nextBoolean()) {
                        questionText = y + "³ × " + r;
                        answer = y3 * r;
                    } else{
                        questionText = r + " × " + y + "³";
                        answer = r * y3;
                    }
                    break;
                }
                case 37: {//cubert * multiplication RC1@37
                    int y = random.nextInt(10) + 2;
                    int r = random.nextInt(16) + 5;
                    int y3 = y * y * y;
                    if (random.nextBoolean()) {
                        questionText = r + " ×³√" + y3;
                        answer = y * r;
                    } else{
                        questionText = "³√" + y3 + " × " + r;
                        answer = r * y;
                    }
                    break;
                }
                // The bracket reduces to y, so y 4 and r 5 show (20 ÷ 5)³ with answer 64.
                case 38: {//cube of a division RC1@38
                    int y = random.nextInt(10) + 2;
                    int r = random.nextInt(16) + 5;
                    questionText = "(" + y * r + " ÷ " + r + ")³";
                    answer = y * y * y;
                    break;
                }
                // From here on r is 2 to 11, b 3 to 30 and, where used, c 20 to 47; each case
                // below that subtracts first compares the two subtracted values and writes the
                // larger one in front, so answers stay non-negative.
                case 39: {//addition of cube and square RC1@39
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "³ + " + b + "²";
                    } else{
                        questionText = b + "² + " + r + "³";
                    }
                    answer = y3 + b2;
                    break;
                }
                case 40: {//subtraction of cube and square RC1@40
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (y3 > b2) {
                        questionText = r + "³ - " + b + "²";
                        answer = y3 - b2;
                    } else{
                        questionText = b + "² - " + r + "³";
                        answer = b2 - y3;
                    }
                    break;
                }
                // The two forms differ in value: r² + b in the first, r + b² in the second; r 3
                // and b 5 give 9 + √25 = 14 or √9 + 5² = 28.
                case 41: {//addition of square and sqr. root RC1@41
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y2 = r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "² + √" + b2;
                        answer = y2 + b;
                    } else{
                        questionText = "√" + y2 + " + " + b + "²";
                        answer = b2 + r;
                    }
                    break;
                }
                // r² is compared with b, the value the root yields, not with b²: r 3 and b 12 show
                // √144 - 3² = 3.
                case 42: {//subtraction of square and sqr. root RC1@42
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y2 = r * r;
                    int b2 = b * b;
                    if (y2 > b) {
                        questionText = r + "² - √" + b2;
                        answer = y2 - b;
                    } else{
                        questionText = "√" + b2 + " - " + r + "²";
                        answer = b - y2;
                    }
                    break;
                }
                case 43: {//addition of cube and cubert RC1@43
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b3 = b * b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "³ + ³√" + b3;
                        answer = y3 + b;
                    } else{
                        questionText = "³√" + b3 + " + " + r + "³";
                        answer = b + y3;
                    }
                    break;
                }
                case 44: {//adding cube and square RC1@44
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "³ + " + b + "²";
                        answer = y3 + b2;
                    } else{
                        questionText = b + "² + " + r + "³";
                        answer = y3 + b2;
                    }
                    break;
                }
                case 45: {//adding cube and sqrt RC1@45
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "³ + √" + b2;
                        answer = y3 + b;
                    } else{
                        questionText = "√" + b2 + " + " + r + "³";
                        answer = b + y3;
                    }
                    break;
                }
                case 46: {//subtracting cube and sqrt RC1@46
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (y3 > b) {
                        questionText = r + "³ - √" + b2;
                        answer = y3 - b;
                    } else{
                        questionText = "√" + b2 + " - " + r + "³";
                        answer = b - y3;
                    }
                    break;
                }
                case 47: {//adding cubert and square RC1@47
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = "³√" + y3 + " + " + b + "²";
                        answer = r + b2;
                    } else{
                        questionText = b + "² + " + "³√" + y3;
                        answer = b2 + r;
                    }
                    break;
                }
                // r is compared with b², the two values actually subtracted; r 10 with b 3 gives
                // ³√1000 - 3² = 1.
                case 48: {//subracting cubert and square RC1@48
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (r > b2) {
                        questionText = "³√" + y3 + " - " + b + "²";
                        answer = r - b2;
                    } else{
                        questionText = b + "² - " + "³√" + y3;
                        answer = b2 - r;
                    }
                    break;
                }
                case 49: {//adding sqr and cubRt RC1@49
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = "³√" + y3 + " + √" + b2;
                        answer = r + b;
                    } else{
                        questionText = "√" + b2 + " + ³√" + y3;
                        answer = b + r;
                    }
                    break;
                }
                case 50: {//sub of cubert and sqt root RC1@50
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (r > b) {
                        questionText = "³√" + y3 + " - √" + b2;
                        answer = r - b;
                    } else{
                        questionText = "√" + b2 + " - ³√" + y3;
                        answer = b - r;
                    }
                    break;
                }
                case 51: {
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "³ + " + b + "² + " + c;
                    } else questionText = b + "² + " + c + " + " + r + "³";
                    answer = y3 + b2 + c;
                    break;
                }
                // The larger of r³ and b² decides which one is subtracted: r 2, b 5, c 30 compare
                // 8 with 25, so the text is 30 + 5² - 2³ = 47.
                case 52: {//cube, square and number RC1@52
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (y3 > b2) {
                        questionText = r + "³ - " + b + "² +" + c;
                        answer = y3 - b2 + c;
                    } else{
                        questionText = c + " + " + b + "² - " + r + "³";
                        answer = c + b2 - y3;
                    }
                    break;
                }
                case 53: {//square, sqr. root and number RC1@53
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y2 = r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "² +" + c + " + √" + b2;
                        answer = y2 + b + c;
                    } else{
                        questionText = "√" + y2 + " + " + b + "² + " + c;
                        answer = b2 + r + c;
                    }
                    break;
                }
                case 54: {//different variation RC1@54
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y2 = r * r;
                    int b2 = b * b;
                    if (y2 > b) {
                        questionText = c + " + " + r + "² - √" + b2;
                        answer = c + y2 - b;
                    } else
                    {
                        questionText = "√" + b2 + " - " + r + "² + " + c;
                        answer = b - y2 + c;
                    }
                    break;
                }
                // Both texts show r³, ³√b³ and c, so the sum set after the if/else holds for
                // either form.
                case 55: {//variation of four numbers RC1@55
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b3 = b * b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "³ + ³√" + b3 + " + " + c;
                        answer = y3 + b + c;
                    } else questionText = c + " + ³√" + b3 + " + " + r + "³";
                    answer = c + b + y3;
                    break;
                }
                case 56: {
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = r + "³ + " + b + "² + " + c;
                        answer = y3 + b2 + c;
                    } else{
                        questionText = b + "² + " + c + " + " + r + "³";
                        answer = y3 + c + b2;
                    }
                    break;
                }
                // Both texts show c, r³ and √b², so the sum set after the if/else holds for either
                // form.
                case 57: {
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = c + " + " + r + "³ + √" + b2;
                        answer = c + y3 + b;
                    } else questionText = "√" + b2 + " + " + r + "³ + " + c;
                    answer = b + y3 + c;
                    break;
                }
                case 58: {//cube, sqr. root and number
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (y3 > b) {
                        questionText = r + "³ - √" + b2 + " + " + c;
                        answer = y3 - b + c;
                    } else{
                        questionText = c + " + √" + b2 + " - " + r + "³";
                        answer = c + b - y3;
                    }
                    break;
                }
                // Both texts show ³√r³, c and b², so the sum set after the if/else holds for
                // either form.
                case 59: {//cubert, square and number
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = "³√" + y3 + " + " + c + " + " + b + "²";
                        answer = r + c + b2;
                    } else questionText = b + "² + ³√" + y3 + " + " + c;
                    answer = b2 + r + c;
                    break;
                }
                // r is compared with b²; e.g. r 2, b 4, c 30 give 4² - ³√8 + 30 = 44.
                case 60: {//cubert, square and number with difference
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (r > b2) {
                        questionText = "³√" + y3 + " - " + b + "² + " + c;
                        answer = r - b2 + c;
                    } else{
                        questionText = b + "² - ³√" + y3 + " + " + c;
                        answer = b2 - r + c;
                    }
                    break;
                }
                case 61: {//number, cubert and sqr. root
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (random.nextBoolean()) {
                        questionText = c + " + ³√" + y3 + " + √" + b2;
                        answer = c + r + b;
                    } else{
                        questionText = c + " + √" + b2 + " + ³√" + y3;
                        answer = c + b + r;
                    }
                    break;
                }
                // Reached for qType 62 from level 10: r 5, b 7, c 25 show 25 + √49 - ³√125 = 27.
                default: {//cubert, sqr. root and number with difference
                    int r = random.nextInt(10) + 2;
                    int b = random.nextInt(28) + 3;
                    int c = random.nextInt(28) + 20;
                    int y3 = r * r * r;
                    int b2 = b * b;
                    if (r > b) {
                        questionText = "³√" + y3 + " - √" + b2 + " + " + c;
                        answer = r - b + c;
                    } else{
                        questionText = c + " + √" + b2 + " - ³√" + y3;
                        answer = c + b - r;
                    }
                    break;
                }
            }


            {
                // Three decoys near the answer: the first lies 1 to 4 away, the second up to 8,
                // the third up to 10 above or 8 below. A downward value below 0 is replaced by one
                // above the answer, and the loops redraw until each decoy differs from the answer
                // and the earlier decoys, so the four options are distinct. Example: answer 2 with
                // a downward draw of 4 gives -2, replaced by 3 to 6.
                if (random.nextBoolean()) {
                    decoys[0] = answer + 1 + random.nextInt(4);
                } else {
                    decoys[0] = answer - (1 + random.nextInt(4));
                    if (decoys[0] < 0) decoys[0] = answer + 1 + random.nextInt(4);
                }
                if (random.nextBoolean()) {
                    decoys[1] = answer + 1 + random.nextInt(8);
                    // Redraws above the answer until it differs from decoys[0]; only one of the
                    // eight values can collide, so the loop ends.
                    while (decoys[1] == answer || decoys[1] == decoys[0])
                        decoys[1] = answer + 1 + random.nextInt(8);
                } else {
                    decoys[1] = answer - (1 + random.nextInt(8));
                    // A collision or a negative value switches to drawing above the answer.
                    while (decoys[1] == answer || decoys[1] == decoys[0] || decoys[1] < 0)
                        decoys[1] = answer + (1 + random.nextInt(8));
                }
                if (random.nextBoolean()) {
                    decoys[2] = answer + 1 + random.nextInt(10);
                    while (decoys[2] == answer || decoys[2] == decoys[0] || decoys[2] == decoys[1])
                        decoys[2] = answer + 1 + random.nextInt(10);
                } else {
                    decoys[2] = answer - (1 + random.nextInt(8));
                    while (decoys[2] == answer || decoys[2] == decoys[0] || decoys[2] == decoys[1] || decoys[2] < 0)
                        decoys[2] = answer + ((1 + random.nextInt(8)));
                }
            }
            // The answer goes in s[3], the slot optionsAssinger treats as correct when it sets
            // ansFlag.
            s[3] = "" + answer;
            s[0] = "" + decoys[0];
            s[1] = "" + decoys[1];
            s[2] = "" + decoys[2];
            optionsAssinger(s);
            // The fade-in starts just before the text changes, so the new question is what fades
            // in.
            quesCL2.startAnimation(fadeInAnimation);
            quesCL2.setText(questionText);
            // Counted only when a question is shown, so the end-of-round call above leaves it
            // unchanged.
            questionCount++;
        }
    }

    /**
     * Play count loaded by setUpDB, raised in startGame and saved by updateDB.
     */
    private int times_played;

    /**
     * Clip started on each wrong tap: the wrong sound or the silent clip, chosen in onCreate and
     * released in onDestroy.
     */
    private MediaPlayer w_sound;

    /**
     * Moving startTime 10000 ms earlier adds 10 s to the elapsed time on the next run of
     * updateTimerMethod; the live score drops by 15 and the final reward loses the same 15 points,
     * on top of the 10-point wrong-tap deduction.
     */
    public void updateTimer() {

        startTime -= 10000;


    }

    /**
     * rank is 0 before any load, -1 when none was found, else the board position; pre_rank is the
     * last rank seen, -1 before any; improvement is the number of places gained over pre_rank.
     */
    long rank = 0, pre_rank = -1, improvement = 0;

    /**
     * Below Marshmallow storage permissions are granted at install, so only newer versions are
     * checked at runtime; checkWritePermission below works the same way.
     */
    public boolean checkReadPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkWritePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it requests
     * the missing ones with request code 4004, stores clickNumber in task and returns false, and
     * onRequestPermissionsResult retries the action for code 101.
     */
    public boolean checkForReadWritePermissions(int clickNumber) {
        boolean readAvail = checkReadPermission();
        boolean writeAvail = checkWritePermission();
        if (!readAvail && !writeAvail) {
            String[] permissions = new String[2];
            permissions[0] = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissions[1] = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(this,
                    permissions, 4004);
            task = clickNumber;
            return false;
        } else if (!writeAvail) {
            String[] permissions = new String[1];
            permissions[0] = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(this,
                    permissions, 4004);
            task = clickNumber;
            return false;
        } else if (!readAvail) {
            String[] permissions = new String[1];
            permissions[0] = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(this,
                    permissions, 4004);
            task = clickNumber;
            return false;
        } else return true;
    }

    /**
     * Only the first result is examined; when both permissions were asked for, index 0 is the
     * write permission, as ordered in checkForReadWritePermissions. A grant with task 101 retries
     * shareScore, which checks both permissions again before sharing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (task == 101) {
                shareScore(outerLayout);
                task = -1;
            }
        }
    }

    /**
     * Handles a click on an option. When all questions are answered, shows the result screen
     * and saves the score; otherwise checks the chosen option and updates the level.
     */
    public void checkOption(View v) {
        // Whether the tapped button holds the answer.
        boolean l = false;
        // Round finished: stops the clock, computes the reward and reveals the stats one by one
        // before saving. timerEnded is false during the reveal, so the screen cannot be left until
        // updateDB has run.
        if (correctCount == yMax) {
            timerEnded = false;
            makeLayoutInvisible();
            final Animation slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2);
            final Animation slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2);
            findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
            // startertv and scoretv now point at the result labels that the count-up below writes
            // into.
            startertv = ((TextView) findViewById(R.id.resultTV));
            scoretv = ((TextView) findViewById(R.id.totalScore));
            // Starts from the coin balance before this round; the count-up adds the reward to it
            // as it runs.
            scoretv.setText(" " + coins);
            ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_hollow);
            // Replay stays disabled until the count-up has finished and the round is saved.
            findViewById(R.id.replay).setClickable(false);

            // timeInMills is frozen from here on, because the Runnable is removed on the next
            // line.
            timeSwap += timeInMills;
            myHandler.removeCallbacks(updateTimerMethod);
            // Reward = 1 + 1.5 points per second under 300 s, minus 10 per wrong tap, with penalty
            // seconds already inside timeInMills. Example: 120000 ms and 2 wrong taps give 1.5 ×
            // 180 - 20 = 250, plus 1 = 251; anything below 0 is clamped to 0.
            int reward = (int) (1.5 * (((double) 300000L) - timeInMills) / 1000 - 10d * wrongCount) + 1;
            if (reward < 0) reward = 0;
            totalReward = reward;
            findViewById(R.id.gameEndInfoRL).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_2));
            // The reveal runs as nested timers: after 450 ms the question count, after 300 ms more
            // the correct count, then the wrong count with its penalty, then accuracy with its
            // bonus, then time with its bonus, and 450 ms later the count-up starts, 2100 ms after
            // this point.
            CountDownTimer cdpre = new CountDownTimer(450, 100) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    TextView tv1 = ((TextView) findViewById(R.id.info_q));
                    tv1.setText("" + questionCount);
                    tv1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                    tv1.setVisibility(View.VISIBLE);
                    CountDownTimer cdpre2 = new CountDownTimer(300, 100) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            TextView tv2 = ((TextView) findViewById(R.id.info_r));
                            tv2.setText("" + correctCount);
                            tv2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                            tv2.setVisibility(View.VISIBLE);
                            CountDownTimer cdpre3 = new CountDownTimer(300, 100) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    TextView tv3 = ((TextView) findViewById(R.id.info_w));
                                    tv3.setText("" + wrongCount);
                                    tv3 = ((TextView) findViewById(R.id.info_w_m));
                                    if (wrongCount == 0) tv3.setText("");
                                    else {
                                        tv3.setText("- " + wrongCount * 10);
                                        tv3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                                        tv3.setVisibility(View.VISIBLE);
                                    }
                                    tv3 = ((TextView) findViewById(R.id.info_w));
                                    tv3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                                    tv3.setVisibility(View.VISIBLE);
                                    CountDownTimer cdpre4 = new CountDownTimer(300, 100) {

                                        public void onTick(long millisUntilFinished) {
                                        }

                                        public void onFinish() {
                                            TextView tv4 = ((TextView) findViewById(R.id.info_acc));
                                            // Accuracy is an integer percentage: 30 correct out of
                                            // 33 shown is 3000 / 33 = 90 %.
                                            if (questionCount == 0) tv4.setText("0 %");
                                            else
                                                tv4.setText((int) (correctCount * 100 / questionCount) + "%");
                                            tv4 = ((TextView) findViewById(R.id.info_acc_m));
                                            if (questionCount == 0) tv4.setText("");
                                            else{
                                                // The bonus uses the same integer percentage: 100 %
                                                // adds 20 and above 90 % adds 10. With 30 correct, 2
                                                // wrong taps give 3000 / 32 = 93 % and +10, while 3
                                                // wrong taps give 90 % and no bonus.
                                                if (correctCount * 100 / questionCount == 100) {
                                                    tv4.setText("+20");
                                                    totalReward += 20;
                                                    tv4.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
                                                    tv4.setVisibility(View.VISIBLE);
                                                } else if (correctCount * 100 / questionCount > 90) {
                                                    tv4.setText("+10");
                                                    totalReward += 10;
                                                    tv4.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
                                                    tv4.setVisibility(View.VISIBLE);
                                                } else tv4.setText("");
                                            }
                                            tv4 = ((TextView) findViewById(R.id.info_acc));
                                            tv4.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                                            tv4.setVisibility(View.VISIBLE);
                                            CountDownTimer cdpre5 = new CountDownTimer(300, 100) {

                                                public void onTick(long millisUntilFinished) {
                                                }

                                                public void onFinish() {
                                                    TextView tv5 = ((TextView) findViewById(R.id.info_time));
                                                    tv5.setText("" + timeTaken);
                                                    tv5.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                                                    tv5.setVisibility(View.VISIBLE);
                                                    tv5 = ((TextView) findViewById(R.id.info_time_m));
                                                    // Shows only the time part of the formula; the
                                                    // wrong-tap penalty has its own label and the
                                                    // accuracy bonus is already added to totalReward.
                                                    tv5.setText("+" + (int) (1 + 1.5 * (((double) 300000L) - timeInMills) / 1000));
                                                    tv5.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
                                                    tv5.setVisibility(View.VISIBLE);
                                                    findViewById(R.id.gameEndRL).startAnimation(slideInLeft);
                                                    scoretv.startAnimation(slideInRight);
                                                    startertv.setText(" " + 0);
                                                    scoretv.setVisibility(View.VISIBLE);
                                                    findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);
                                                    CountDownTimer cdpre6 = new CountDownTimer(450, 1) {

                                                        public void onTick(long millisUntilFinished) {
                                                        }

                                                        public void onFinish() {
                                                            // Counts the score up at 20 ms per point:
                                                            // totalReward 261 runs 5220 ms, and with 2000 ms
                                                            // left the label shows 261 - 100 = 161. A reward of
                                                            // 0 gives a 0 ms timer that finishes at once.
                                                            CountDownTimer cdtgo = new CountDownTimer(totalReward * 20, 1) {
                                                                public void onTick(long millisUntilFinished) {
                                                                    int score = (int) (totalReward - millisUntilFinished / 20);
                                                                    startertv.setText(" " + score);
                                                                    scoretv.setText(" " + (coins + score));
                                                                    if (bestScore < totalReward && (coins + score) % 9 != 0) {
                                                                        long remainder = (coins + score) % 9;
                                                                    }
                                                                    // Each tick fills the star of the highest threshold
                                                                    // reached so far, e.g. the second star at 161; the
                                                                    // _shr stars are set only in onFinish.
                                                                    if (score >= 300) ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
                                                                    else if (score >= 150) ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
                                                                    else if (score >= 75) ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
                                                                }

                                                                public void onFinish() {
                                                                    startertv.setText(" " + totalReward);
                                                                    ((TextView) findViewById(R.id.resultTV_shr)).setText(" " + totalReward);
                                                                    // Final stars: 75, 150 and 300 points fill one, two
                                                                    // and three stars in both the visible and the _shr
                                                                    // set.
                                                                    if (totalReward >= 75) {
                                                                        ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_1);
                                                                        ((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_1);
                                                                    }
                                                                    if (totalReward >= 150) {
                                                                        ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_1);
                                                                        ((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_1);
                                                                    }
                                                                    if (totalReward >= 300) {
                                                                        ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_1);
                                                                        ((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_1);
                                                                    }
                                                                    findViewById(R.id.replay).setClickable(true);
                                                                    // updateRating must run before updateDB, because
                                                                    // updateDB stores xp.
                                                                    updateRating();
                                                                    updateDB();
                                                                    scoretv.clearAnimation();
                                                                    findViewById(R.id.gameEndLL).clearAnimation();
                                                                    // Leaving the screen is allowed again only now,
                                                                    // after the save.
                                                                    timerEnded = true;
                                                                }
                                                            };
                                                            cdtgo.start();
                                                        }
                                                    };
                                                    cdpre6.start();
                                                }
                                            };
                                            cdpre5.start();
                                        }
                                    };
                                    cdpre4.start();
                                }
                            };
                            cdpre3.start();
                        }
                    };
                    cdpre2.start();
                }
            };
            cdpre.start();

        } else {
            // Maps the clicked button id to its index and compares it with ansFlag.
            int id = v.getId();
            switch (id) {
                case R.id.optA: {
                    l = (ansFlag == 0);
                    break;
                }
                case R.id.optB: {
                    l = (ansFlag == 1);
                    break;
                }
                case R.id.optC: {
                    l = (ansFlag == 2);
                    break;
                }
                case R.id.optD: {
                    l = (ansFlag == 3);
                    break;
                }
            }

            if (l) {
                correctCount++;
                streak++;
                String a = "";
                // The praise text depends on streak relative to yMax; with yMax 30 the bands are
                // below 3, below 10, below 20, below 29, and 29 or more, each served by
                // EnterValue.getString.
                if (streak < 3) a = EnterValue.getString(0,2);
                else if (streak < yMax / 3) a = EnterValue.getString(2,8);//Level1
                else if (streak < yMax * 2 / 3) a = EnterValue.getString(8,8);//Level2
                else if (streak < yMax - 1) a = EnterValue.getString(8,8);//Level3
                else a = EnterValue.getString(25,1);
                // For any language other than English, one translated word from resources replaces
                // it.
                if (!lang.equals("English")) a = getString(R.string.right);
                soundManager.playCorrect();
                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.scolor27));
                resCL2.setText(a);
                rightTextRC1.setText(" " + correctCount);
                // generateQ runs before the level update at the end of this method, so the next
                // question still uses the level from before this answer; after the last correct
                // answer it ends the round instead.
                generateQ();
            } else {
                // The tapped button turns red and the correct one green.
                switch (id) {
                    case R.id.optA: {
                        options[0].setTextColor(getResources().getColor(R.color.red));
                        break;
                    }
                    case R.id.optB: {
                        options[1].setTextColor(getResources().getColor(R.color.red));
                        break;
                    }
                    case R.id.optC: {
                        options[2].setTextColor(getResources().getColor(R.color.red));

                        break;
                    }
                    case R.id.optD: {
                        options[3].setTextColor(getResources().getColor(R.color.red));
                        break;
                    }
                }
                switch (ansFlag) {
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
                // Buttons are disabled during the 600 ms pause, so no second tap can land on the
                // old question.
                for (int k = 0; k < 4; k++) options[k].setClickable(false);
                CountDownTimer cdt = new CountDownTimer(600, 10) {
                    public void onTick(long millisUntilFinished) {
                    }

                    // By now the level below has been recomputed, so the new question already uses
                    // it; colours and clicks are then restored.
                    public void onFinish() {
                        generateQ();
                        options[0].setTextColor(getResources().getColor(R.color.spd));
                        options[1].setTextColor(getResources().getColor(R.color.spd));
                        options[2].setTextColor(getResources().getColor(R.color.spd));
                        options[3].setTextColor(getResources().getColor(R.color.spd));
                        for (int k = 0; k < 4; k++) options[k].setClickable(true);
                    }
                };
                cdt.start();
                wrongCount++;
                String a = getString(R.string.wrong);
                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.red));
                resCL2.setText(a);
                if (w_sound != null)
                    w_sound.start();
                // Vibrates for 150 ms only when the vibration preference is on.
                final Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (MenuFunctions.getVib(SpeeduracyActivity.this))
                    vb.vibrate(150);
                outerLayout.startAnimation(shakeAnimation);
                // Every third wrong tap, the 3rd, 6th, 9th and so on, lowers the streak by one.
                if (wrongCount % 3 == 0)
                    streak--;
                updateTimer();
            }
            // Maps streak to level: 0–2 to 1, 3–4 to 2, 5–7 to 3, 8–10 to 4, 11–14 to 5, 15–18 to
            // 6, 19–21 to 7, 22–24 to 8, 25–26 to 9, 27 and above to 10; a negative streak gives
            // 1. Example: streak 12 gives level 5, whose question types are 10 to 16.
            if (streak<3)
                level = 1;
            else if (streak<5)level=2;
            else if (streak<8)level=3;
            else if (streak<11)level=4;
            else if (streak<15)level=5;
            else if (streak<19)level=6;
            else if (streak<22)level=7;
            else if (streak<25)level=8;
            else if (streak<27)level=9;
            else level = 10;
        }


    }

    /**
     * Rounds under 30 points cost 2 xp, others add one xp per 20 points rounded down, and xp never
     * goes below 0. Example: a 261-point round adds 13 xp; a 20-point round with xp 1 ends at 0.
     */
    private void updateRating() {
        int total_rating = xp;
        if (totalReward < 30)total_rating -= 2;
        else total_rating+=(totalReward/20);
        if (total_rating < 0) total_rating = 0;
        xp = total_rating;
    }

    /**
     * Saves the finished round: ten-day history, coins, best and last score, play count, xp and
     * the day's activity totals, then Play Games achievements and the board when signed in. It
     * relies on the rows loaded by setUpDB still being in the fields.
     */
    public void updateDB() {
        int total_gold_count = coins;
        String date_now = MenuFunctions.getCurrentDate();
        gmeta.setLast_played(date_now);
        String day10_date = gmeta.getDay_10();
        // gmeta keeps one best score per day in ten slots, day 10 being the newest. If slot 10 is
        // today, only a higher score replaces it; otherwise every slot moves one place older, day
        // 1 is dropped and today enters slot 10 with this round's score.
        if (date_now.equals(day10_date)){
            if (totalReward>gmeta.getScore_10())gmeta.setScore_10(totalReward);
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
            gmeta.setDay_10(date_now);
            gmeta.setScore_10(totalReward);
        }
        db.updateGamesMeta(gmeta);
        // Coins grow by the round's reward, e.g. 500 coins and a 251-point round give 751.
        total_gold_count +=totalReward;
        coins = total_gold_count;
        if (bestScore < totalReward) bestScore = totalReward;
        lastScore = totalReward;
        game.setBest_score(bestScore);
        game.setLast_score(lastScore);
        game.setTimes_played(times_played);
        db.updateGames(game);
        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);
        // The day's activity row is selected by an id kept in MenuFunctions; correct answers are
        // added to both question totals, and the row keeps the day's best score for this game.
        int da_ID = MenuFunctions.getDA_ID(SpeeduracyActivity.this);
        DailyActivity da = db.getDailyActivity(da_ID, uid);
        int qs = da.getGame_questions();
        qs += correctCount;
        da.setGame_questions(qs);
        qs = da.getNo_of_questions();
        qs += correctCount;
        da.setNo_of_questions(qs);
        if (totalReward > da.getSor_score()) da.setSor_score(totalReward);
        db.updateDailyActivity(da);
        // Each incremental achievement advances by this round's correct answers, so a round of 30
        // counts 30 towards every target.
        if (isSignedIn() && mAchievementsClient != null) {
            mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), correctCount);
            mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), correctCount);
            mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), correctCount);
            mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), correctCount);
            mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), correctCount);
            mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), correctCount);
        }
        if (isSignedIn()) {
            updateLeaderboards(totalReward);
            // A round of 325 points or more unlocks the achievement named by the
            // master_of_speed_and_accuracy resource.
            if (mAchievementsClient != null && totalReward >= 325)
                mAchievementsClient.unlock(getString(R.string.achievement_master_of_speed_and_accuracy));
        }
    }

    /**
     * Submits score to the board immediately and, whether the submission completes, fails or is
     * cancelled, hides the rank labels and reloads the rank when a network is up. With no
     * leaderboards client the call throws and the catch ends the method without a submission.
     */
    private void updateLeaderboards(final int score) {
        try {
            mLeaderboardsClient.submitScoreImmediate(SORLeaderBoardID, score)
                    .addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                        @Override
                        public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
                            if (isNetworkAvailable()) {
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            if (isNetworkAvailable()) {
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    })
                    .addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            if (isNetworkAvailable()) {
                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Shares only when storage permissions are granted; otherwise the permission result reruns it
     * through task 101. The share icon and gameEndResRL are hidden while MenuFunctions.shareScore
     * receives gameEndRL, a random number below 999, the message and the game name, then shown
     * again.
     */
    public void shareScore(View v) {
        if (checkForReadWritePermissions(101)) {
            ArrayList<View> v_ALv = new ArrayList<View>();
            v_ALv.add(findViewById(R.id.shareScoreIV));
            MenuFunctions.hideExtra(v_ALv);
            TextView gameTv = (TextView) findViewById(R.id.game_name);
            String text = getString(R.string.I_scored) + " " + totalReward + " " + getString(R.string.I_scored_2) + " " + gameTv.getText() + "!!!!";
            findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
            MenuFunctions.shareScore(SpeeduracyActivity.this, findViewById(R.id.gameEndRL), random.nextInt(999), text,(String) gameTv.getText());
            MenuFunctions.showExtra(v_ALv);
            findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the chart screen for game id 9, the same id as gid.
     */
    public void showCharts(View v) {

        Intent chartIntent = new Intent(this, ChartActivity.class);
        chartIntent.putExtra("TM_GAME_ID_CHARTS", 9);
        startActivity(chartIntent);
    }

    /**
     * Exit button handler, ignored while timerEnded is false. Otherwise it stops the clock, offers
     * the interstitial with a one-in-two chance when one was set up, closes the database, frees
     * the sounds and finishes.
     */
    public void back(View v) {
        if (timerEnded) {
            timeSwap += timeInMills;
            myHandler.removeCallbacks(updateTimerMethod);
            Random random = new Random();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && random.nextBoolean() && isStarted == true)
                displayInterstitial();
            db.close();
            soundManager.destroy();
            release();
            finish();
        }
    }

    /**
     * The ad counter rises on every back press, even ignored ones; two coin flips give the
     * interstitial a one-in-four chance, and displayInterstitial's counter and load checks still
     * decide whether it shows.
     */
    @Override
    public void onBackPressed() {
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);
        if (timerEnded) {
            timeSwap += timeInMills;
            myHandler.removeCallbacks(updateTimerMethod);
            Random random = new Random();
            if (isNetworkAvailable() && random.nextBoolean() && isStarted == true && random.nextBoolean())
                displayInterstitial();
            db.close();
            soundManager.destroy();
            release();
            finish();
        }

    }

    /**
     * Pauses the banner while the screen is not in front; onResume resumes it.
     */
    @Override
    protected void onPause() {
        if (ad != null)
            ad.pause();
        super.onPause();
    }

    /**
     * Releases the banner, stops the clock Runnable, frees both sound sources and closes the
     * database before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (ad != null)
            ad.destroy();
        myHandler.removeCallbacks(updateTimerMethod);
        soundManager.destroy();
        if (w_sound != null)
            w_sound.release();
        db.close();
        super.onDestroy();
    }

    /**
     * Recreates the sign-in client if needed and, when the silent sign-in preference is on,
     * restores the Play Games connection each time the screen returns; checkSignIn covers the case
     * when it is off.
     */
    @Override
    protected void onResume() {
        if (ad != null)
            ad.resume();
        if (mGoogleSignInClient == null)
            mGoogleSignInClient =
                    GoogleSignIn.getClient(this,
                            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        if (MenuFunctions.getSignInSilent(SpeeduracyActivity.this))
            signInSilently();
        super.onResume();
    }

    /**
     * True only when an active network exists and reports connected; it gates ads, board calls and
     * rank loading.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
