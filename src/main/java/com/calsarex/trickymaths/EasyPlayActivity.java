/*
 * Runs one round of the easy arithmetic quiz. A 3-2-1 intro leads into a 100-second timed round,
 * where keypad input is checked answer by answer. When the round ends, the results are revealed in
 * stages with a count-up, then saved to the local database and, when an account is signed in, sent
 * to the Play Games leaderboard and achievements. Keypad buttons edit the answer view, and enter()
 * scores each submission before generating the next question. Timer expiry calls enter() with j at
 * 0, which switches it into the end-of-round path. The counters live in fields that are shared
 * across rounds, and the timerEnded, isStarted and gameStarted flags coordinate back navigation,
 * replay and interstitial ads.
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
 * Single-screen game activity whose state lives entirely in fields that are reset per round in
 * startGame(). Results persist through TMDatabase rows for game id and user id 1. The Play Games
 * clients are built only in onConnected(), so leaderboard and achievement calls are skipped or
 * fail harmlessly until a sign-in succeeds.
 */
public class EasyPlayActivity extends Activity {
    private static final String TAG = "TrickyMaths_TAG";
    /**
     * Request code matched in onActivityResult to pick out the result of the interactive sign-in
     * screen.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code used when opening the leaderboard screen; onActivityResult has no branch for
     * it, so closing that screen changes nothing here.
     */
    private static final int RC_LEADERBOARD_UI = 5001;

    /**
     * Opened in setUpDB; closed in onDestroy and also in back() and onBackPressed() before
     * finishing.
     */
    private TMDatabase db;
    private Context context;
    //Adview
    private AdView ad;
    private LinearLayout layout;
    //Interstitial
    private InterstitialAd interstitial;
    //database objects
    private TMGames game;
    /**
     * Per-game history row with ten day/score slot pairs, used as a rolling window of daily best
     * scores.
     */
    private TMGamesMeta gmeta;
    private Users user;
    public static final String highScore = "TrickyMaths_High_Score";
    public static final String savedScore = "TM_Saved_Score";
    public static final String attemptHS = "TrickyMaths_Attempted_High_Score";
    public static final String progress = "PROGRESS_KEY";
    /**
     * Id of the action waiting on a storage permission grant: 101 means share the score, and -1
     * means nothing is pending.
     */
    int task;
    // global variables
    private TextView ques, answer, result, correct, wrong, level, totalScore, startertv, besttv, scoretv;
    private ProgressBar pb;
    private CountDownTimer myCountDownTimer;
    private Animation sd, aFI, aFO;
    private MediaPlayer w_sound;
    private SoundManager soundManager;
    // main linear layout
    private LinearLayout ll1;
    /**
     * s is the question text shown, which is also copied into the history; uans is the raw text
     * the player submitted.
     */
    private String s, uans;
    /**
     * Game id and user id used for every database lookup; both stay at 1 in this activity.
     */
    private int gid = 1, uid = 1;
    /**
     * d is the expected answer; x, y and z count questions answered, right and wrong; res is the
     * difficulty counter; r holds the checkAns result; cr sums the points earned on right answers,
     * and score is derived from cr and z.
     */
    private int d = 0, g = 0, x = 0, y = 0, z = 0, res = 0, r = 0, cr = 0, score = 0, acc = 0, bestScore, times_played, lastScore, coins, xp;
    /**
     * his accumulates the answer transcript for ViewAnswersActivity; rw is the wrong-answer label
     * or empty for the current entry.
     */
    private String his = "", rw = "", lang = "";
    private final EasyQuestions questions = new EasyQuestions();
    /**
     * j is the remaining round time in milliseconds, k the current right-answer streak, l the
     * bonus milliseconds banked during that streak, and n the round length in seconds shown at the
     * end.
     */
    private int j = 0, k = 0, l = 0, n = 0;
    private int counter;
    /**
     * Milliseconds of count-up animation per score point; 20 makes a score of 50 count up over one
     * second.
     */
    private int countWeight = 20;
    /**
     * True only while the end-of-round count-up timer cd is running, so the skip button and cd's
     * own onFinish don't both finalise the round.
     */
    private boolean cdRunning = false;
    private CountDownTimer cd;
    /**
     * False during the 3-2-1 intro and the end-of-round reveal; back(), onBackPressed() and
     * replay() do nothing until it is true again.
     */
    private boolean timerEnded = false;
    /**
     * Set once an interstitial request has been made and cleared by displayInterstitial(), so
     * replay(View) can tell whether an ad may be waiting to show.
     */
    boolean isStarted = false;
    /**
     * Cleared when the player asks to replay and set again by replay(); the interstitial close
     * listener restarts the game only while it is false.
     */
    boolean gameStarted = true;

    //Achievement Related Code
    private AchievementsClient mAchievementsClient;
    /**
     * Set when the player asks for the leaderboard before the clients exist; onConnected() shows
     * the leaderboard and clears it once the player loads.
     */
    boolean leaderBoardDemanded = false;
    //Leaderboard related code
    String LeaderBoardID = "";
    private LeaderboardsClient mLeaderboardsClient;
    /**
     * rank is the latest fetched leaderboard position, pre_rank the last position used as the
     * baseline (-1 before any fetch), and improvement the positions gained between them.
     */
    long rank = 0, pre_rank = -1, improvement = 0;
    private PlayersClient mPlayersClient;
    private GoogleSignInClient mGoogleSignInClient;
    private EventsClient mEventsClient;


    /**
     * Intent extra key under which the answer transcript is handed to ViewAnswersActivity.
     */
    public static final String History_Message = "com.example.trickymaths.MESSAGE";

    /**
     * The database must be set up before anything else reads from it, because the ad checks below
     * call db.getVar. startGameTimer() starts the intro immediately, while the ad loads continue
     * in the background.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_play);
        findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        setUpDB();
        soundManager = new SoundManager(this);
        context = getApplicationContext();

        // Every score submission and rank query in this activity targets this single easy-mode
        // leaderboard.
        LeaderBoardID = getString(R.string.leaderboard_easy_mode_high_scores);

        // The client is built with games sign-in options and reused by the silent and interactive
        // sign-in paths; onResume rebuilds it if it is still null.
        if (mGoogleSignInClient == null)
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        lang = MenuFunctions.getLang(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // When MenuFunctions.getSound returns true, the silent clip is loaded in place of the
        // wrong-answer sound, so enter() can play w_sound unconditionally.
        if (!MenuFunctions.getSound(this))
            this.w_sound = MediaPlayer.create(this.getApplicationContext(), R.raw.wrong);
        else
            this.w_sound = MediaPlayer.create(this.getApplicationContext(), R.raw.silent);


        this.aFI = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_in);
        this.aFO = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_out);
        this.sd = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_down);

        //For Game activity call game timer
        startGameTimer();

        // Var row 1 with value 1 enables ads; the same check gates the interstitial in
        // loadInterstial().
        Var var = db.getVar(1, uid);
        //Adview
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && var.getVal() == 1) {
            // The banner is added only with a connection and ads enabled; otherwise ad stays null,
            // and the lifecycle methods skip it.
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // The ad container is made visible only here, so it keeps its layout visibility when
            // no banner is created.
            layout = findViewById(R.id.adLL);
            ad.setAdListener(new AdListener() {
                @Override public void onAdLoaded() {}
                @Override public void onAdFailedToLoad(int i) {}
                @Override public void onAdClosed() {}
                @Override public void onAdLeftApplication() {}
                @Override public void onAdOpened() {}
            });

            // The listener's callbacks are all empty; the banner needs no reaction to load, click
            // or close events.
            layout.setVisibility(View.VISIBLE);
            layout.addView(ad);
            AdRequest adRequest;
            // The AdMob "npa" extra set to "1" requests non-personalised ads when the stored
            // preference asks for them.
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest =
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
            }
            else
                adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
        }
        // Only requests an interstitial once the round counter has passed 3, so on the first
        // rounds this call does nothing.
        loadInterstial();
        // Applied after the banner setup and before the intro reveals the game views, so the
        // colours are set before the player sees them.
        checkNightMode();
        MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
    }

    /**
     * Requests immersive full-screen mode; any exception from the window or decor view is
     * swallowed.
     */
    public void hideNavBar () {

        try {
            int uoptions = 0;
            // Immersive flags are only applied from KitKat on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Combining the sticky immersive flag with the hide flags lets bars reappear on a
                // swipe and hide again on their own.
                uoptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            // Before KitKat, uoptions stays 0, which clears any system UI flags rather than hiding
            // the bars.
            getWindow().getDecorView().setSystemUiVisibility(uoptions);

        }
        catch (Exception e)
        {
        }
    }


        /**
         * With night mode on, the keypad backgrounds and text colours are replaced; with it off,
         * nothing is touched and the layout defaults stay.
         */
        private void checkNightMode() {
        boolean nightMode = MenuFunctions.getNightMode(this);
        if (nightMode) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            findViewById(R.id.one).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.two).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.three).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.four).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.five).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.six).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.seven).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.eight).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.nine).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.zero).setBackground(getResources().getDrawable(R.drawable.night_esy));
            findViewById(R.id.clear).setBackground(getResources().getDrawable(R.drawable.night_esy));

            //Game Playing
            ((TextView) findViewById(R.id.starterTV)).setTextColor(getResources().getColor(R.color.grey));

            ((TextView) findViewById(R.id.question)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.answer)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.one)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.two)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.three)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.four)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.five)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.six)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.seven)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.eight)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.nine)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.zero)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.totalScore)).setTextColor(getResources().getColor(R.color.coin_color));
            ((TextView) findViewById(R.id.level)).setTextColor(getResources().getColor(R.color.scolor10));
        }
    }

    /**
     * Caches the best score, last score, play count, coins and xp into fields; the end-of-round
     * code updates those fields and writes them back through the same game and user objects.
     */
    private void setUpDB() {
        this.db = new TMDatabase(getApplicationContext());
        this.game = this.db.getGame(this.gid, this.uid);
        this.gmeta = this.db.getGameMeta(this.gid, this.uid);
        this.bestScore = this.game.getBest_score();
        this.lastScore = this.game.getLast_score();
        this.times_played = this.game.getTimes_played();
        //extract user information
        this.user = db.getUser(this.uid);
        this.coins = this.user.getCoins();
        this.xp = this.user.getXp();
    }

    /**
     * Drops view, animation, timer and database-row references just before finish() on back press;
     * nothing may use these fields after this call.
     */
    private void release() {
        this.sd = null;
        this.game = null;
        this.gmeta = null;
        this.user = null;
        this.totalScore = null;
        this.correct = null;
        this.wrong = null;
        this.level = null;
        this.ll1 = null;
        this.pb = null;
        this.myCountDownTimer = null;
        this.aFI = null;
        this.aFO = null;
        this.w_sound = null;
    }

    /**
     * Each round raises the persisted round counter that gates interstitials, and raises
     * times_played. x, y, z, res, cr, score and his reset here, but k and l keep their values
     * across rounds.
     */
    private void startGame() {
        // The persisted counter increases once per round, and the interstitial code compares it
        // with 3, resetting it after an ad is shown.
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);
        findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.resWrapperRL).setVisibility(View.GONE);
        findViewById(R.id.mainGame).setVisibility(View.VISIBLE);
        findViewById(R.id.info_acc).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_r).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_w).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_q).setVisibility(View.INVISIBLE);
        findViewById(R.id.info_time).setVisibility(View.INVISIBLE);

        // Only the in-memory count rises here; it reaches the database when the round's results
        // are saved.
        times_played++;

        x = 0;
        y = 0;
        z = 0;
        res = 0;
        cr = 0;
        score = 0;
        his = "";
        // Views are looked up again each round because release() may have cleared some of these
        // fields.
        this.ques = findViewById(R.id.question);
        this.answer = findViewById(R.id.answer);
        this.result = findViewById(R.id.result);
        this.totalScore = findViewById(R.id.totalScore);
        this.correct = findViewById(R.id.correct);
        this.wrong = findViewById(R.id.wrong);
        this.level = findViewById(R.id.level);
        totalScore.setText(" " + score);
        correct.setText(" 0");
        wrong.setText(" 0");
        result.setText("");
        generateQuestion(res);
        //game timer
        j = 100 * 1000;
        // n starts at the base 100 seconds and gains streak bonus seconds in enter(); j above
        // holds the same length in milliseconds, which is also the unit given to the progress bar.
        n = 100;
        pb = findViewById(R.id.progressBar1);
        pb.setProgress(j);
        // Ticks once per second, mirroring the remaining milliseconds into j and the progress bar.
        myCountDownTimer = new CountDownTimer(j, 1000) {
            // Setting j to 0 before calling enter() is what sends enter() down its end-of-round
            // path rather than checking an answer.
            public void onFinish() {
                j = 0;
                pb.setProgress(0);
                enter(answer);
            }

            // The parameter l here is the remaining time and shadows the streak-bonus field l.
            public void onTick(long l) {
                j = (int) l;
                pb.setProgress(j);
            }
        }.start();
    }

    /**
     * Clearing isStarted first means the next replay requests a fresh interstitial. If no ad can
     * be shown, the game restarts straight away, provided a replay is pending.
     */
    public void displayInterstitial() {

        isStarted = false;
        // Shows the ad only after more than three rounds and only when it has finished loading;
        // showing resets the round counter to 0.
        if (MenuFunctions.getGame_AD_COUNTER(this) > 3 && interstitial.isLoaded()) {
            interstitial.show();
            MenuFunctions.setGame_AD_COUNTER(this, 0);
        } else if (!gameStarted) {
            replay();
        }
    }

    /**
     * Requests a new interstitial when there is a connection, ads are enabled and more than three
     * rounds have been played, unless a request was already made.
     */
    public void loadInterstial() {
        Var var = db.getVar(1, uid);


        if (isNetworkAvailable() && var.getVal() == 1 && MenuFunctions.getGame_AD_COUNTER(this) > 3) {
            //Inter given permission to load
            if (isStarted) {
                // Avoids replacing an interstitial that was already requested and not yet consumed
                // by displayInterstitial().
                return;
            }
            this.interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.inter_ad_id));

            AdRequest adRequest;

            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest =
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
            }
            else
                adRequest = new AdRequest.Builder().build();
            // Load ads into Interstitial Ads
            interstitial.loadAd(adRequest);
            // isStarted is set right after the load request, whether or not the load later
            // succeeds; displayInterstitial() checks isLoaded() before showing.
            isStarted = true;
            interstitial.setAdListener(new AdListener() {
                // Closing the ad restarts the game only while a replay is pending, so an ad closed
                // at any other time has no effect on play.
                public void onAdClosed() {
                    if (!gameStarted) {
                        replay();
                    }
                }
            });
        }
    }

    /**
     * The argument is the difficulty counter res, not a level number, and it hides the level
     * field, so the label is reached through this.level. Below 5 is level 1, 5-9 level 2, 10-14
     * level 3, 15-19 level 4, and 20 and above level 5. EasyQuestions builds the question: s is the
     * text shown and d the expected whole-number answer, and no case leaves d negative.
     */
    public void generateQuestion(int level) {
        // generate() both builds the question into questions.s and questions.d and returns the
        // level number shown in the label.
        this.level.setText(getString(R.string.level) + " " + questions.generate(level));
        this.s = questions.s;
        this.d = questions.d;
        this.ques.startAnimation(this.aFI);
        this.ques.setText(this.s);
    }


    /**
     * Entry point of the replay button. It marks a replay as pending, then either shows a waiting
     * interstitial or requests one and restarts at once. Any exception is swallowed, so a failure
     * leaves the end screen in place.
     */
    public void replay(View v) {

        gameStarted = false;

        try {
            // When an interstitial was requested earlier, displayInterstitial() decides between
            // showing it (and restarting on close) and restarting now.
            if (isStarted) {
                displayInterstitial();
            }else {
                // The request made here is meant for a later replay; the current replay proceeds
                // right away without waiting for it.
                loadInterstial();
                if (!gameStarted)
                    replay();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Restarts only once the end-of-round count-up has finished; before that, timerEnded is false
     * and the call is ignored. gameStarted is set first so a later ad close does not restart
     * again.
     */
    public void replay() {
        // Starts a new round only after the results reveal has finished.
        if (timerEnded) {

            gameStarted = true;
            TextView text = findViewById(R.id.question);
            text.setText("");
            text = findViewById(R.id.answer);
            text.setText("");
            startGameTimer();
        }
    }

    /**
     * Only the interactive sign-in result is handled: success builds the Play Games clients, and
     * any ApiException clears them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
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
                // A failed interactive sign-in leaves leaderBoardDemanded set, so a later
                // successful connection will still open the leaderboard.
                onDisconnected();
            }
        }
    }

    /**
     * Returning true without inflating anything gives the activity an empty options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Handles both answer submission and round end. The timer's onFinish calls this with j at 0,
     * which runs the staged results reveal and then the save. Any other call treats the answer
     * view's text as a submission and scores it.
     */
    public void enter(View v) {
        // j only becomes 0 in the round timers' onFinish, so a player's tap never reaches this
        // branch while time remains.
        if (j == 0) {
            Vibrator vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

            if (MenuFunctions.getVib(this))
                vib.vibrate(100);
            // coins still holds the total before this round: the panel counts up from it, and the
            // score is added to it when the round is saved.
            // With no questions answered, the leaderboard button is disabled.
            if (x == 0) {
                // Stays unclickable for the rest of the activity's life, because no shown code
                // makes it clickable again.
                ImageView lb_Button = findViewById(R.id.lbButton);
                lb_Button.setClickable(false);
            }
            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
            Animation slideIn = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_right_2);
            Animation slideIn2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_left_2);
            findViewById(R.id.gameStarterLL).setVisibility(View.GONE);
            findViewById(R.id.mainGame).setVisibility(View.GONE);
            // Cancelled here as well so a timer restarted during a streak bonus cannot fire a
            // second end-of-round call.
            if (this.myCountDownTimer != null)
                this.myCountDownTimer.cancel();

            findViewById(R.id.gameEndLL).setVisibility(View.VISIBLE);
            this.findViewById(R.id.resWrapperRL).setVisibility(View.VISIBLE);

            // startertv is switched from the intro countdown label to the round score label, and
            // later callbacks in the reveal write to it.
            this.startertv = findViewById(R.id.resultTV);
            this.scoretv = findViewById(R.id.totalCoins);
            scoretv.setText(" " + coins);

            // Resetting the stars
            ((ImageView) findViewById(R.id.star1)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star2)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star3)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star1_shr)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star2_shr)).setImageResource(R.drawable.star_hollow);
            ((ImageView) findViewById(R.id.star3_shr)).setImageResource(R.drawable.star_hollow);
            // Blocks back navigation and replay until the count-up below or the skip button sets
            // it back to true.
            timerEnded = false;
            findViewById(R.id.gameEndInfoRL).startAnimation(slideIn2);
            scoretv.startAnimation(slideIn);
            findViewById(R.id.gameEndRL).setVisibility(View.INVISIBLE);
            findViewById(R.id.infoll_4).setVisibility(View.GONE);
            startertv.setText(" 0");
            besttv = findViewById(R.id.bestScore);
            besttv.setText(getString(R.string.best) + " " + bestScore);

            // A chain of one-shot timers reveals the statistics one at a time: 450 ms, then
            // questions, right, wrong and accuracy each 300 ms apart, then time. Another 450 ms
            // later the score count-up starts. The onTick bodies are empty because only the delays
            // matter.
            new CountDownTimer(450, 1) {
                public void onFinish() {
                    TextView info = findViewById(R.id.info_q);
                    info.setText("" + x);
                    info.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                    info.setVisibility(View.VISIBLE);
                    new CountDownTimer(300, 100) {
                        public void onFinish() {
                            TextView info = findViewById(R.id.info_r);
                            info.setText("" + y);
                            info.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                            info.setVisibility(View.VISIBLE);
                            new CountDownTimer(300, 100) {
                                public void onFinish() {
                                    TextView info = findViewById(R.id.info_w);
                                    info.setText("" + z);
                                    info.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                                    info.setVisibility(View.VISIBLE);
                                    new CountDownTimer(300, 100) {
                                        public void onFinish() {
                                            TextView info = findViewById(R.id.info_acc);
                                            // Guards against dividing by zero when time ran out
                                            // with nothing answered.
                                            if (x == 0) {
                                                info.setText("0 %");
                                            } else
                                                info.setText("" + ((y * 100) / x) + "%");
                                            info.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                                            info.setVisibility(View.VISIBLE);
                                            new CountDownTimer(300, 100) {
                                                public void onFinish() {
                                                    TextView info = findViewById(R.id.info_time);
                                                    // Shows the round length including streak bonus
                                                    // seconds, not the time actually spent answering.
                                                    info.setText(n + " " + getString(R.string.seconds));
                                                    info.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                                                    info.setVisibility(View.VISIBLE);
                                                    findViewById(R.id.gameEndRL).startAnimation(slideIn2);
                                                    scoretv.startAnimation(slideIn);
                                                    startertv.setText(" 0");
                                                    scoretv.setVisibility(View.VISIBLE);
                                                    findViewById(R.id.gameEndRL).setVisibility(View.VISIBLE);
                                                    new CountDownTimer(450, 1) {
                                                        public void onFinish() {
                                                            // Reset before the count-up starts, so the duration
                                                            // below is always 20 ms per point.
                                                            countWeight = 20;
                                                            Button button = findViewById(R.id.stopScoreTimer);
                                                            button.setVisibility(View.VISIBLE);
                                                            // From here until the count-up finishes, the skip
                                                            // button may take over the finalisation; the
                                                            // cdRunning flag makes sure only one of them runs
                                                            // it.
                                                            cdRunning = true;
                                                            // Lasts score × 20 ms, so a score of 0 finishes at
                                                            // once, and a score of 70 counts up over 1.4
                                                            // seconds.
                                                            cd = new CountDownTimer(score * countWeight, 1) {
                                                                public void onFinish() {
                                                                    Button button = findViewById(R.id.stopScoreTimer);
                                                                    button.setVisibility(View.GONE);

                                                                    cdRunning = false;
                                                                    startertv.setText(" " + score);
                                                                    TextView textView = findViewById(R.id.resultTV_shr);
                                                                    textView.setText(" " + score);
                                                                    besttv.setTextColor(getResources().getColor(R.color.coin_color_dark));
                                                                    // All earned stars are set again here because the
                                                                    // ticks may skip past a threshold, for example
                                                                    // jumping from 19 to 21, without ever lighting that
                                                                    // star.
                                                                    if (score >= 20) {
                                                                        ImageView imageView1 = findViewById(R.id.star1);
                                                                        imageView1.setImageResource(R.drawable.star_1);
                                                                        imageView1 = findViewById(R.id.star1_shr);
                                                                        imageView1.setImageResource(R.drawable.star_1);
                                                                    }
                                                                    if (score >= 40) {
                                                                        ImageView imageView1 = findViewById(R.id.star2);
                                                                        imageView1.setImageResource(R.drawable.star_1);
                                                                        imageView1 = findViewById(R.id.star2_shr);
                                                                        imageView1.setImageResource(R.drawable.star_1);
                                                                    }
                                                                    if (score >= 70) {
                                                                        ImageView imageView1 = findViewById(R.id.star3);
                                                                        imageView1.setImageResource(R.drawable.star_1);
                                                                        imageView1 = findViewById(R.id.star3_shr);
                                                                        imageView1.setImageResource(R.drawable.star_1);
                                                                    }
                                                                    // Shows the new coin total, matching the amount
                                                                    // added to coins a few lines further down.
                                                                    scoretv.setText(" " + (coins + score));
                                                                    if (bestScore < score)
                                                                        besttv.setText(getString(R.string.best) + score);
                                                                    // Re-enables replay and back navigation only now,
                                                                    // after the final numbers are on screen.
                                                                    findViewById(R.id.replay).setClickable(true);
                                                                    timerEnded = true;
                                                                    int add_xp = xp;

                                                                    if (score < 50)
                                                                        add_xp -= 2;
                                                                    else add_xp += (score / 50 * 2);

                                                                    if (add_xp < 0)
                                                                        add_xp = 0;

                                                                    xp += add_xp;

                                                                    // The same finalisation also appears in
                                                                    // stopScoreTimer(), and only one of the two runs per
                                                                    // round, so any change here must be repeated there.
                                                                    lastScore = score;
                                                                    if (bestScore < score)
                                                                        bestScore = score;

                                                                    // times_played was already raised in startGame(), so
                                                                    // this write saves the round that just ended.
                                                                    game.setBest_score(bestScore);
                                                                    game.setLast_score(lastScore);
                                                                    game.setTimes_played(times_played);
                                                                    db.updateGames(game);

                                                                    // Coins grow by the round score; coins still held
                                                                    // the pre-round total until this line.
                                                                    coins += score;
                                                                    user.setCoins(coins);
                                                                    user.setXp(xp);
                                                                    db.updateUsers(user);


                                                                    // The date string is compared for equality with the
                                                                    // stored slot date, so it must use the same format
                                                                    // as earlier saves.
                                                                    String date = MenuFunctions.getCurrentDate();

                                                                    gmeta.setLast_played(date);


                                                                    // Slot 10 is the most recent day. A second round on
                                                                    // the same day only raises that day's best score.
                                                                    if (date.equals(gmeta.getDay_10())) {
                                                                        if (lastScore > gmeta.getScore_10())
                                                                            gmeta.setScore_10(lastScore);
                                                                    } else {
                                                                        // On a new day every slot shifts down one place:
                                                                        // slot 1's day and score are lost, and today takes
                                                                        // slot 10 with this round's score.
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
                                                                        gmeta.setScore_10(lastScore);
                                                                    }
                                                                    db.updateGamesMeta(gmeta);

                                                                    // The leaderboard and achievements are updated only
                                                                    // when an account is signed in; daily activity always.
                                                                    if (isSignedIn()) {
                                                                        // Submitting the score also refreshes the displayed
                                                                        // rank once the submission task completes.
                                                                        updateLeaderboards(score);
                                                                        // Only an easy-mode score of 150 or more unlocks
                                                                        // this achievement; mAchievementsClient is null
                                                                        // until a connection has been made.
                                                                        if (mAchievementsClient != null && score >= 150) {
                                                                            mAchievementsClient.unlock(getString(R.string.achievement_master_of_easy_questions));
                                                                        }
                                                                    }

                                                                        // Daily totals are saved whether or not a player is
                                                                        // signed in.
                                                                        int da_ID = MenuFunctions.getDA_ID(context);
                                                                        DailyActivity daily = db.getDailyActivity(da_ID, uid);
                                                                        // Both daily counters grow by y, the number of right
                                                                        // answers, not by every question answered.
                                                                        daily.setGame_questions(daily.getGame_questions() + y);
                                                                        daily.setNo_of_questions(daily.getNo_of_questions() + y);
                                                                        if (score > daily.getEasy_score()) {
                                                                            daily.setEasy_score(score);
                                                                        }
                                                                        db.updateDailyActivity(daily);

                                                                        if (isSignedIn() && (mAchievementsClient != null)) {
                                                                            // Each question-count achievement advances by the
                                                                            // number of right answers in this round.
                                                                            mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
                                                                            mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
                                                                            mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
                                                                            mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
                                                                            mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
                                                                            mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);
                                                                        }

                                                                    scoretv.clearAnimation();
                                                                    findViewById(R.id.gameEndLL).clearAnimation();
                                                                    scoretv.clearAnimation();
                                                                    findViewById(R.id.gameEndLL).clearAnimation();
                                                                    // Set again at the end so the flag is true even if
                                                                    // anything above changed it.
                                                                    timerEnded = true;
                                                                }

                                                                // l is the remaining count-up time in milliseconds,
                                                                // shadowing the streak-bonus field l. score - l /
                                                                // countWeight is the value reached so far; for a
                                                                // score of 50 with 600 ms left, it shows 50 - 30 =
                                                                // 20.
                                                                public void onTick(long l) {
                                                                    startertv.setText(" " + (score - l / countWeight));
                                                                    scoretv.setText(" " + (coins + (score - l / countWeight)));
                                                                    if (bestScore < score) {
                                                                        besttv.setText(getString(R.string.best) + " " + (score - l / countWeight));
                                                                        // When a new best is being counted up, the label
                                                                        // flickers between two colours as the running coin
                                                                        // total passes values that leave remainder 0 or 5
                                                                        // when divided by 9.
                                                                        if ((coins + (score - l / countWeight)) % 9 == 0)
                                                                            besttv.setTextColor(getResources().getColor(R.color.scolor27));
                                                                        else if ((coins + (score - l / countWeight)) % 9 == 5)
                                                                            besttv.setTextColor(getResources().getColor(R.color.coin_color_dark));
                                                                    }
                                                                    // Only the highest star reached is set on each tick,
                                                                    // but lower stars were already set on earlier ticks
                                                                    // as the count passed their thresholds.
                                                                    if ((score - l / countWeight) >= 70) {
                                                                        ImageView imageView = findViewById(R.id.star3);
                                                                        imageView.setImageResource(R.drawable.star_1);
                                                                    } else if ((score - l / countWeight) >= 40) {
                                                                        ImageView imageView = findViewById(R.id.star2);
                                                                        imageView.setImageResource(R.drawable.star_1);
                                                                    } else if ((score - l / countWeight) >= 20) {
                                                                        ImageView imageView = findViewById(R.id.star1);
                                                                        imageView.setImageResource(R.drawable.star_1);
                                                                    }
                                                                }
                                                            }.start();
                                                        }

                                                        public void onTick(long l) {
                                                        }
                                                    }.start();
                                                }
                                                public void onTick(long l) {
                                                }
                                            }.start();
                                        }
                                        public void onTick(long l) {
                                        }
                                    }.start();
                                }
                                public void onTick(long l) {
                                }
                            }.start();
                        }
                        public void onTick(long l) {
                        }
                    }.start();
                }
                public void onTick(long l) {
                }
            }.start();
        } else {
            // An empty submission is ignored entirely, so it counts neither as right nor as wrong.
            this.uans = this.answer.getText().toString();
            if (this.uans.length() != 0) {
                // checkAns compares the typed text with the expected number d; a result of 1 means
                // the answer is right.
                this.r = EnterValue.checkAns(this.d, this.uans);
                this.answer.setText("");
                // A right answer extends the streak, banks bonus time that grows with difficulty,
                // and adds 1 to 5 points to cr.
                if (this.r == 1) { // answer correct
                    ++this.k;
                    ++this.y;
                    this.result.setVisibility(View.VISIBLE);
                    this.result.setTextColor(this.getResources().getColor(R.color.scolor27));
                    // The difficulty band decides both the banked bonus and the points: below 5
                    // gives 500 ms and 1 point, and each band of five above that adds 500 ms and 1
                    // point, up to 2500 ms and 5 points from res 20 upward.
                    if (this.res < 5) {
                        this.l += 500;
                        ++this.score;
                        if (this.k >= 5) {
                            // On the fifth right answer in a row, the banked bonus is credited in
                            // whole seconds to n and shown. Starting from res 0, five right
                            // answers bank 2500 ms, which shows as +2 seconds.
                            this.n += this.l / 1000;
                            this.result.setText("+" + (this.l / 1000) + " " + getString(R.string.seconds) + "\t" + getString(R.string.right) + "\t +1");
                        } else this.result.setText(getString(R.string.right) + "\t\t +1");
                        ++this.cr;
                    } else if (this.res > 4 && this.res < 10) {
                        this.l += 1000;
                        this.score += 2;
                        if (this.k >= 5) {
                            this.n += this.l / 1000;
                            this.result.setText("+" + (this.l / 1000) + " " + getString(R.string.seconds) + "\t" + getString(R.string.right) + "\t +2");
                        } else this.result.setText(getString(R.string.right) + "\t\t +2");
                        this.cr += 2;
                    } else if (this.res > 9 && this.res < 15) {
                        this.l += 1500;
                        this.score += 3;
                        if (this.k >= 5) {
                            this.n += this.l / 1000;
                            this.result.setText("+" + (this.l / 1000) + " " + getString(R.string.seconds) + "\t" + getString(R.string.right) + "\t +3");
                        } else this.result.setText(getString(R.string.right) + "\t\t +3");
                        this.cr += 3;
                    } else if (this.res > 14 && this.res < 20) {
                        this.l += 2000;
                        this.score += 4;
                        if (this.k >= 5) {
                            this.n += this.l / 1000;
                            this.result.setText("+" + (this.l / 1000) + " " + getString(R.string.seconds) + "\t" + getString(R.string.right) + "\t +4");
                        } else this.result.setText(getString(R.string.right) + "\t\t +4");
                        this.cr += 4;
                    } else {
                        this.l += 2500;
                        this.score += 5;
                        if (this.k >= 5) {
                            this.n += this.l / 1000;
                            this.result.setText("+" + (this.l / 1000) + " " + getString(R.string.seconds) + "\t" + getString(R.string.right) + "\t +5");
                        } else this.result.setText(getString(R.string.right) + "\t\t +5");
                        this.cr += 5;
                    }
                    // Each right answer raises the difficulty by one, so five in a row at band 1
                    // move play into band 2.
                    ++this.res;
                    this.correct.setText(" " + this.y);
                    this.rw = "";
                    soundManager.playCorrect();


                    // Converts the banked bonus into extra timer time in 500 ms steps and resets
                    // the streak, so the next bonus needs five more right answers.
                    if (k >= 5) {
                        k = 0;
                        // l is always a multiple of 500, so the loop ends. Steps that would reach
                        // 100,000 ms are dropped: with j at 99,000 and 2,500 banked, j ends at
                        // 99,500.
                        while (l != 0) {
                            if (j + 500 < 100 * 1000) {
                                j += 500;
                            }
                            l -= 500;
                        }
                        // CountDownTimer cannot change its duration once started, so it is
                        // cancelled and replaced with one that runs for the extended j.
                        this.myCountDownTimer.cancel();
                        this.myCountDownTimer = new CountDownTimer(j, 1000) {
                            public void onFinish() {
                                j = 0;
                                pb.setProgress(0);
                                enter(answer);
                            }

                            public void onTick(long l) {
                                j = (int) l;
                                pb.setProgress(j);
                            }
                        }.start();
                    }
                } else { // answer not correct
                    // A wrong answer loses the streak and any banked bonus, and drops the
                    // difficulty by one band: res 12 becomes 7, and res 3 becomes 0.
                    this.k = this.l = 0;
                    if (this.res > 4)
                        this.res -= 5;
                    else this.res = 0;
                    ++this.z;
                    --this.score;
                    if ((this.score < 0) || (this.cr + (this.z * -1)) <= 0)
                        this.score = 0;
                    this.result.setVisibility(View.VISIBLE);
                    this.result.setText(getString(R.string.Wrong) + " " + "\t\t -1");
                    this.result.setTextColor(this.getResources().getColor(R.color.red));
                    this.wrong.setText(" " + this.z);
                    this.rw = getString(R.string.Wrong);
                    if (this.w_sound != null)
                        this.w_sound.start();
                    Vibrator vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                    if (MenuFunctions.getVib(this))
                        vib.vibrate(100);
                }
                // The score is always recomputed as right-answer points minus wrong answers,
                // floored at 0, which overrides the changes made above. With cr 9 and z 2, the
                // score is 7; with cr 2 and z 3, it is 0.
                if ((this.cr + (this.z * -1)) <= 0)
                    this.score = 0;
                else this.score = this.cr + (this.z * -1);
                // x is raised only here, after a non-empty submission has been scored.
                ++this.x;

                // Appends a transcript entry such as "3) question = typed answer", with "Wrong"
                // for a wrong answer, followed by the right answer on its own line.
                his += x + ") " + this.s + " = " + this.uans + "\t\t\t" + this.rw + "\n"
                        + this.getString(R.string.right_answer) + " = " + this.d + "\n\n";
                this.totalScore.setText(" " + this.score);
                // The next question comes from the updated difficulty counter, so the level label
                // can change after each answer.
                nextQuestion(this.res); // next question within its category
            }
        }
    }

    /**
     * Thin wrapper around generateQuestion, called with the current difficulty counter.
     */
    public void nextQuestion(int res) {
        generateQuestion(res);
    }

    /**
     * Releases the banner, stops the round timer so its onFinish cannot call enter() after
     * teardown, and closes the database.
     */
    @Override
    public void onDestroy() {
        if (this.ad != null)
            this.ad.destroy();
        if (this.myCountDownTimer != null)
            this.myCountDownTimer.cancel();
        this.db.close();
        super.onDestroy();
    }

    /**
     * Pauses the banner while the activity is in the background; onResume resumes it.
     */
    @Override
    protected void onPause() {
        if (this.ad != null)
            this.ad.pause();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Only runs once storage permissions are held; otherwise the permission callback re-enters it
     * with task 101.
     */
    public void shareScore(View v) {
        if (this.checkForReadWritePermissions(101)) {
            ArrayList<View> array = new ArrayList<>();
            array.add(findViewById(R.id.shareScoreIV));
            MenuFunctions.hideExtra(array);
            String shareBody = "I scored " + score + " in True or False!!!!";
            // The share icon and the result panel are hidden while gameEndRL is captured, then
            // shown again so the on-screen layout returns to normal.
            findViewById(R.id.gameEndResRL).setVisibility(View.GONE);
            TextView tv = findViewById(R.id.game_name);
            Random r = new Random();
            // The random value passed along is between 0 and 998 inclusive.
            MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), r.nextInt(999), shareBody, (String) tv.getText());
            MenuFunctions.showExtra(array);
            findViewById(R.id.gameEndResRL).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before Android M, permissions are granted at install time, so both checks return true.
     */
    public boolean checkWritePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkReadPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when both read and write access are held. Otherwise it requests just the
     * missing permissions, remembers task_id for the callback, and returns false.
     */
    public boolean checkForReadWritePermissions(int task_id) {
        if (!checkReadPermission() && !checkWritePermission()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    4004);
            this.task = task_id;
            return false;
        } else if (!checkWritePermission()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    4004);
            this.task = task_id;
            return false;
        } else if (!checkReadPermission()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    4004);
            this.task = task_id;
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and only a pending share (task 101) is resumed;
        // task is then reset to -1 so it cannot run twice.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && this.task == 101) {
            this.shareScore(this.ll1);
            this.task = -1;
        }
    }

    /**
     * Opens the transcript screen with the answer history built in enter(); his is reset at the
     * start of each round.
     */
    public void viewAnswers(View v) {
        Intent intent = new Intent(this, ViewAnswersActivity.class);
        intent.putExtra(History_Message, this.his);
        startActivity(intent);
    }


    /**
     * Removes the last character of the answer; an empty answer stays empty.
     */
    public void backspace(View v) {
        // remove last digit of the current answer
        TextView ans = findViewById(R.id.answer);
        String ansString = ans.getText().toString();
        if (ansString.length() > 1)
            ansString = ansString.substring(0, ansString.length() - 1);
        else if (ansString.length() == 1)
            ansString = "";
        ans.setText(ansString);
    }

    /**
     * The local x is the pressed view's id and shadows the question counter x.
     */
    public void buttonClick(View v) {
        // EnterValue.enterValue receives the button id, the answer view and d, and hides the
        // feedback label once the player starts typing again.
        int x = v.getId();
        EnterValue.enterValue(x, answer, d);
        result.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the intro panel and starts a 3-2-1-go sequence: 200 ms, then 800 ms for each number,
     * then 600 ms after "go" before startGame() runs. timerEnded stays false for the whole
     * sequence.
     */
    private void startGameTimer() {
        this.timerEnded = false;
        findViewById(R.id.gameStarterLL).setVisibility(View.VISIBLE);
        findViewById(R.id.gameEndLL).setVisibility(View.GONE);
        findViewById(R.id.resWrapperRL).setVisibility(View.GONE);
        findViewById(R.id.mainGame).setVisibility(View.GONE);
        final Animation zi = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.zoom_in);
        this.startertv = findViewById(R.id.starterTV);
        this.startertv.setText("");
        // Each step is a one-shot timer whose onFinish starts the next, so the delays add up to
        // about 3.2 seconds.
        new CountDownTimer(200, 1) {
            public void onFinish() {
                startertv.setText("3");
                startertv.startAnimation(zi);
                new CountDownTimer(800, 1) {
                    public void onFinish() {
                        startertv.setText("2");
                        startertv.startAnimation(zi);
                        new CountDownTimer(800, 1) {
                            public void onFinish() {
                                startertv.setText("1");
                                startertv.startAnimation(zi);
                                new CountDownTimer(800, 1) {
                                    public void onFinish() {
                                        startertv.setText(getResources().getString(R.string.go));
                                        startertv.startAnimation(zi);
                                        new CountDownTimer(600, 1) {
                                            public void onFinish() {
                                                // ll1 is kept as a field because the permission
                                                // callback passes it to shareScore().
                                                ll1 = findViewById(R.id.mainGame);
                                                ll1.setVisibility(View.VISIBLE);
                                                startGame();
                                                startertv.clearAnimation();
                                                // The round is now playing, so back navigation is
                                                // allowed again until the round ends.
                                                timerEnded = true;
                                            }

                                            public void onTick(long l) {
                                            }
                                        }.start();
                                    }

                                    public void onTick(long l) {
                                    }
                                }.start();
                            }

                            public void onTick(long l) {
                            }
                        }.start();
                    }

                    public void onTick(long l) {
                    }
                }.start();
            }

            public void onTick(long l) {
            }
        }.start();
    }

    /**
     * Back button on the screen. During the intro or the results reveal, it does nothing.
     */
    public void back(View v) {
        if (timerEnded) {
            this.db.close();
            this.soundManager.destroy();
            if (myCountDownTimer != null)
                myCountDownTimer.cancel();
            finish();
        }
    }

    /**
     * Doesn't call super, so system back is ignored until timerEnded is true. Once allowed, it
     * clears references through release() before finishing.
     */
    @Override
    public void onBackPressed() {
        if (timerEnded) {
            if (myCountDownTimer != null)
                myCountDownTimer.cancel();
            this.db.close();
            this.soundManager.destroy();
            release();
            finish();
        }
    }

    /**
     * Leaderboard button. Without a connection it only shows a toast. Otherwise it signs in,
     * connects, or submits the score and opens the leaderboard, depending on how far sign-in has
     * got.
     */
    public void checkSignIn(View view) {

        try {
            // The silent sign-in is tried only when the stored silent-sign-in preference returns
            // false; any exception is ignored.
            if (!MenuFunctions.getSignInSilent(this))
                signInSilently();
        } catch (Exception e) {
        }

        if (isNetworkAvailable()) {
            if (!isSignedIn()) {
                onSignInButtonClicked();
                // Set so that onConnected() opens the leaderboard once the interactive sign-in
                // succeeds.
                leaderBoardDemanded = true;
            } else if (mLeaderboardsClient == null) {
                leaderBoardDemanded = true;
                // Signed in, but the clients were never built in this activity, so they are built
                // now; the flag above makes onConnected() open the leaderboard.
                onConnected(GoogleSignIn.getLastSignedInAccount(this));
            } else {
                // Resubmits the current round score before opening the leaderboard.
                updateLeaderboards(score);
                onShowLeaderboardsRequested();

            }

        } else {
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skip button for the score count-up. It cancels cd and runs the same finalisation as cd's
     * onFinish. The cdRunning check stops it from saving twice if the count-up already finished.
     */
    public void stopScoreTimer(View view) {

        Button button = findViewById(R.id.stopScoreTimer);
        button.setVisibility(View.GONE);
        // Only acts while the count-up is running; once cd has finished, pressing the button just
        // hides it.
        if (cdRunning) {
            if (this.cd != null)
                this.cd.cancel();

            cdRunning = false;
            startertv.setText(" " + score);
            TextView textView = findViewById(R.id.resultTV_shr);
            textView.setText(" " + score);
            besttv.setTextColor(getResources().getColor(R.color.coin_color_dark));
            if (score >= 20) {
                ImageView imageView1 = findViewById(R.id.star1);
                imageView1.setImageResource(R.drawable.star_1);

                imageView1 = findViewById(R.id.star1_shr);
                imageView1.setImageResource(R.drawable.star_1);
            }
            if (score >= 40) {
                ImageView imageView1 = findViewById(R.id.star2);
                imageView1.setImageResource(R.drawable.star_1);
                imageView1 = findViewById(R.id.star2_shr);
                imageView1.setImageResource(R.drawable.star_1);
            }
            if (score >= 70) {
                ImageView imageView1 = findViewById(R.id.star3);
                imageView1.setImageResource(R.drawable.star_1);
                imageView1 = findViewById(R.id.star3_shr);
                imageView1.setImageResource(R.drawable.star_1);
            }
            scoretv.setText(" " + (coins + score));
            if (bestScore < score) {
                besttv.setText(getString(R.string.best) + score);
            }
            findViewById(R.id.replay).setClickable(true);
            timerEnded = true;

            int add_xp = xp;

            if (score < 50) {
                add_xp -= 2;
            } else {

                add_xp += (score / 50 * 2);
            }

            if (add_xp < 0) {
                add_xp = 0;
            }

            xp += add_xp;

            // Everything from here on mirrors the finalisation in the count-up's onFinish,
            // including the database writes, the ten-day window and the Play Games updates.
            lastScore = score;


            if (bestScore < score) {
                bestScore = score;
                besttv.setText(getString(R.string.best) + " " + score);
            }
            game.setBest_score(bestScore);
            game.setLast_score(lastScore);
            game.setTimes_played(times_played);
            db.updateGames(game);
            coins += score;
            user.setCoins(coins);
            user.setXp(xp);
            db.updateUsers(user);


            String date = MenuFunctions.getCurrentDate();

            gmeta.setLast_played(date);


            // Same rolling ten-day window as in the count-up's onFinish: same-day rounds raise
            // slot 10, and a new day shifts all slots down by one.
            if (date.equals(gmeta.getDay_10())) {
                if (lastScore > gmeta.getScore_10())
                    gmeta.setScore_10(lastScore);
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
                gmeta.setScore_10(lastScore);
            }
            db.updateGamesMeta(gmeta);

            // The leaderboard and achievements are updated only for a signed-in account; the daily
            // activity below is saved either way.
            if (isSignedIn()) {
                updateLeaderboards(score);
                if (mAchievementsClient != null && score >= 150) {
                    mAchievementsClient.unlock(getString(R.string.achievement_master_of_easy_questions));
                }

            }

            // Daily totals grow by the right-answer count y, and the easy-mode daily best keeps
            // the higher score.
            int da_ID = MenuFunctions.getDA_ID(this);
            DailyActivity daily = db.getDailyActivity(da_ID, uid);
            daily.setGame_questions(daily.getGame_questions() + y);
            daily.setNo_of_questions(daily.getNo_of_questions() + y);
            if (score > daily.getEasy_score()) {
                daily.setEasy_score(score);
            }
            db.updateDailyActivity(daily);

            if (isSignedIn() && (mAchievementsClient != null)) {
                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);

            }


            scoretv.clearAnimation();
            findViewById(R.id.gameEndLL).clearAnimation();
            scoretv.clearAnimation();
            findViewById(R.id.gameEndLL).clearAnimation();
            timerEnded = true;

        }
    }

    //***************************************************************Google Achievement Code***************************************************
    @Override
    protected void onResume() {
        // Resumes the banner paused in onPause.
        if (this.ad != null)
            this.ad.resume();
        if (mGoogleSignInClient == null)
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        // When the silent-sign-in preference returns true, each resume tries to reconnect without
        // UI, rebuilding the Play Games clients on success.
        if (MenuFunctions.getSignInSilent(this))
            signInSilently();
        super.onResume();
    }

    /**
     * Start a sign in activity. The result is delivered to onActivityResult.
     */
    private void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Sign out the current user
     */
    private void signOut() {
        Log.d(TAG, "signOut()");

        // Nothing is signed out when no account is cached; a warning is logged instead.
        if (!isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }



        // The clients are cleared after the sign-out task completes, whether it succeeded or
        // failed.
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

    public void signOut(View view) {
        onSignOutButtonClicked();
    }

    public void onSignOutButtonClicked() {
        signOut();
    }

    /**
     * On success the Play Games clients are built through onConnected(); on failure the
     * leaderboard and players clients are cleared.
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
     * Relies on the cached last-signed-in account, so it can be true before onConnected() has
     * built any client.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Requires mLeaderboardsClient to be set; the callers reach this only after onConnected() has
     * run. Failures go to handleException.
     */
    public void onShowLeaderboardsRequested() {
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


    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    /**
     * Builds all four Play Games clients from the account, then loads the current player. Once the
     * player has loaded, it opens a pending leaderboard request and fetches the rank if none is
     * known yet.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        // These clients are what updateLeaderboards, getLBRank, the achievement calls and
        // loadAndPrintEvents depend on.
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);

        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        String displayName;
                        if (task.isSuccessful()) {
                            Player player = task.getResult();
                            displayName = player.getDisplayName();
                            // Clearing the flag first means a later reconnect won't open the
                            // leaderboard again.
                            if (leaderBoardDemanded) {
                                leaderBoardDemanded = false;
                                updateLeaderboards(score);
                                onShowLeaderboardsRequested();
                            }
                            // The rank is fetched only when none has been loaded yet; later
                            // refreshes come from score submissions.
                            if (rank <= 0) {
                                if (isNetworkAvailable())
                                    getLBRank();
                            }
                        } else {
                            handleException(task.getException(), getString(R.string.players_exception));
                        }
                    }
                });

        loadAndPrintEvents();
    }

    /**
     * Only the leaderboard and players clients are cleared; getLBRank and the leaderboard button
     * check mLeaderboardsClient before using it.
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    public void showCharts(View view) {
        Intent intent = new Intent(this, ChartActivity.class);
        // The chart screen receives game id 1 under the key "TM_GAME_ID_CHARTS".
        intent.putExtra("TM_GAME_ID_CHARTS", 1);
        startActivity(intent);
    }

    /**
     * Submits a score and refreshes the displayed rank however the task ends, whether it
     * completes, fails or is cancelled.
     */
    private void updateLeaderboards(final int finalScore) {

        // When mLeaderboardsClient is null, the call throws, and the catch below absorbs it, so
        // nothing is submitted.
        try {
            mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, finalScore)
                    .addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                        @Override
                        public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
                            // The rank labels are hidden before the refresh so a stale rank isn't
                            // shown while the new one loads.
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
     * Loads the player's leaderboard entry and shows the rank on both labels. When it improves on
     * the previous fetch, the gain is shown with an up arrow.
     */
    private void getLBRank() {
        try {
            if ((mLeaderboardsClient != null) && isSignedIn()) {
                mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(LeaderBoardID, 2, 0).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {


                    @Override
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                        if (task.isSuccessful()) {
                            LeaderboardScore l;

                            try {
                                // A missing entry or any failure reading it sets rank to -1, which
                                // hides the labels.
                                l = task.getResult().get();
                                rank = l.getRank();
                            } catch (Exception e) {
                                rank = -1;
                            }

                            // rank -1 also covers a player with no score on this leaderboard yet.
                            if (rank == -1) {

                                findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                            } else {
                                TextView tv = findViewById(R.id.lb_rank);
                                tv.setText(EasyPlayActivity.this.getString(R.string.rank) + ": " + rank);
                                tv = findViewById(R.id.lb_rank_shr);
                                tv.setText(EasyPlayActivity.this.getString(R.string.rank) + ": " + rank);

                                // The first fetched rank only becomes the baseline, and the
                                // visibility is left unchanged, so the labels stay hidden after
                                // the very first fetch.
                                if (pre_rank == -1)
                                    pre_rank = rank;
                                else {
                                    // Only a better position, meaning a smaller number, moves the
                                    // baseline. From 120 to 95, improvement is 25 and the label
                                    // reads "Rank: 95 (↑ 25)"; a worse rank shows plainly and
                                    // keeps 120 as the baseline.
                                    if (pre_rank > rank) {
                                        improvement = pre_rank - rank;

                                        pre_rank = rank;

                                        tv = findViewById(R.id.lb_rank);
                                        tv.setText(EasyPlayActivity.this.getString(R.string.rank) + ": " + rank + "\t\t(\u2191 " + improvement + ")");
                                        tv = findViewById(R.id.lb_rank_shr);
                                        tv.setText(EasyPlayActivity.this.getString(R.string.rank) + ": " + rank + "\t\t(\u2191 " + improvement + ")");

                                    }
                                    // Shown from the second successful fetch onwards, whether or
                                    // not the rank improved.
                                    findViewById(R.id.lb_rank_shr).setVisibility(View.VISIBLE);
                                    findViewById(R.id.lb_rank).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while starting the query hides the rank labels.
            findViewById(R.id.lb_rank_shr).setVisibility(View.INVISIBLE);
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts as available only when there is an active network and it reports a connection;
     * connectivity alone does not guarantee the servers can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    private void loadAndPrintEvents() {
        // Passing true forces a reload of the events rather than taking them from the cache.
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();

                        int count = 0;
                        if (eventBuffer != null) {
                            count = eventBuffer.getCount();
                        }
                        Log.i(TAG, "number of events: " + count);

                        // Each event is logged by name and value; when the buffer is null, count
                        // stays 0 and nothing is logged.
                        for (int i = 0; i < count; i++) {
                            Event event = eventBuffer.get(i);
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


    // Errors are intentionally not shown to the user.
    private void handleException(Exception e, String details) {
    }

    //***************************************************************Google Achievement Code***************************************************


}
