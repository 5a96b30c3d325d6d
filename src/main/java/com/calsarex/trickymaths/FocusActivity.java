/*
 * Runs a timed mental-arithmetic challenge in which each round shows a starting number and then a
 * chain of operations, one step at a time, each for a level-dependent number of seconds; the
 * player then types the final value on a keypad. startChallenge sets the level's limits and calls
 * eqGen, whose per-step CountDownTimer calls nextGen until questionIndex reaches pMax. enter
 * scores the answer, and showResult waits four seconds before either starting another round
 * through startNext or ending with showFinalResult, which computes the reward and saves it through
 * updateDB. User totals, levels done and daily counts come from TMDatabase, loaded in setUpDB
 * before the first round. Google sign-in supplies optional achievement and event clients, and
 * banner and interstitial ads load only when the stored flag and the network allow.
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

@SuppressWarnings("all")
public class FocusActivity extends Activity {
    /**
     * Intent extra key; its value is the same literal that startNextChallenge uses when it passes
     * the challenge id.
     */
    public final static String Challenge_ID = "com.example.trickymaths.Challenge";
    /**
     * Extra key under which showExplanation passes the transcript held in explstr to
     * ViewAnswersActivity.
     */
    public final static String History_Message = "com.example.trickymaths.MESSAGE";
    public final static String LEVEL_KEY = "TRICKYMATHS_C8_LEVEL";
    /**
     * Plays the correct-answer sound in enter and is destroyed whenever the screen is left through
     * onBackPressed or startNextChallenge.
     */
    private SoundManager soundManager;
    /**
     * Started on every wrong answer; onCreate loads either the wrong clip or a silent clip
     * depending on the sound setting, so enter can call start without checking the setting.
     */
    private MediaPlayer w_sound;
    private Random random;
    private Challenges chl;
    private Users user;
    private TMDatabase db;
    private LinearLayout keyll, skpLL;
    /**
     * Keys for this screen's TMDatabase rows: gameId selects the challenge record and uid the user
     * record, fixed at 8 and 1.
     */
    private int gameId = 8;
    private int uid = 1;
    /**
     * Per-level settings filled by startChallenge: operation codes are drawn from operationMin up
     * to operationMin + operationRange - 1, pMax is the number of steps in a round, and time is
     * the seconds each step stays on screen. xp and coins hold the user's totals loaded by setUpDB
     * and written back by updateDB.
     */
    private int operationMin, operationRange, pMax, time, xp, coins;
    /**
     * currentExpression is the step on screen and previousExpression the last step shown; eqGen
     * compares them so the same step never appears twice in a row. explstr accumulates a readable
     * transcript of every round for the answer review.
     */
    private String currentExpression = "", previousExpression = "", explstr = "";
    private String resultStr = "", result = "";
    private String lang = "";
    /**
     * x counts answered rounds, y right answers and z wrong answers; xMax is the number of rounds
     * per challenge, zMax the wrong answers tolerated and rating the xp gained on success. div is
     * 1 right after a division step, so the next division draw is replaced by another operation.
     */
    private int clvl, times_played, x = 0, y = 0, z = 0, zMax, xMax, rating, div = 0;
    /**
     * currentValue is the running answer of the chain, and previousValue its value before the
     * current step, so a rejected duplicate step can be redone. progress is the milliseconds
     * already drawn on the round bar, and questionIndex counts the steps produced this round.
     */
    private int currentValue = 0, previousValue = 0, progress = 0, questionIndex = 0;
    /**
     * yMin is the number of right answers needed to pass; reward and bonusFactor feed the total in
     * showFinalResult, and totalReward is the amount updateDB adds to coins.
     */
    private int level = 1, yMin = 0, reward, totalReward = 50, bonusFactor, bonusCount;
    /**
     * Milliseconds left on the running countdown, copied into cpb on every tick.
     */
    private int timeLeft;
    private Animation fadeInAnimation;
    /**
     * cpb drains during each step's countdown; lpb fills across the whole round at 1000 units per
     * step.
     */
    private ProgressBar cpb, lpb;
    private LinearLayout eqll;
    private ScrollView crs;
    private ImageButton rt;
    private TextView eqtv, anstv, crH, cr, restv, userUpdatedInfoView;
    /**
     * myCountDownTimer drives the step timeouts and the four-second result pause; myCD animates
     * lpb for one second after each step is shown.
     */
    private CountDownTimer myCountDownTimer, myCD;
    private AdView ad;
    private InterstitialAd interstitial;

    // Client used to sign in with Google APIs
    private GoogleSignInClient mGoogleSignInClient = null;
    // Client used to interact with the Players system.
    private PlayersClient mPlayersClient;
    /**
     * Set only in onConnected; updateDB uses it to add correct answers to the question-count
     * achievements.
     */
    private AchievementsClient mAchievementsClient;
    /**
     * Also set in onConnected, and read by loadAndPrintEvents straight after it is created.
     */
    private EventsClient mEventsClient;

    /**
     * Switches the background, the keypad buttons and the labels to the dark drawable with white
     * or grey text when the night-mode preference is on; when it is off nothing is changed and the
     * layout's own colours stay.
     */
    private void checkNightMode() {
        if (MenuFunctions.getNightMode(FocusActivity.this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            findViewById(R.id.one).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.two).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.three).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.four).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.five).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.six).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.seven).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.eight).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.nine).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.zero).setBackground(getResources().getDrawable(R.drawable.night_bt));
            findViewById(R.id.clear).setBackground(getResources().getDrawable(R.drawable.night_bt));

            ((TextView) findViewById(R.id.skiptxt)).setTextColor(getResources().getColor(R.color.grey));
            ((TextView) findViewById(R.id.eqRes)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.answer)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.question)).setTextColor(getResources().getColor(R.color.grey));
            ((TextView) findViewById(R.id.result)).setTextColor(getResources().getColor(R.color.white));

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

            ((TextView) findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.eqString)).setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onBackPressed() {
        // While isStarted is true, meaning an interstitial was requested, the first back press
        // only tries to show that ad and clears the flag, so the activity stays open. The next
        // press closes the database, frees the sounds and views, and finishes.
        if (isStarted) {
            displayInterstitial();
        } else {
            db.close();
            soundManager.destroy();
            release();
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);

        soundManager = new SoundManager(this);
        // Must run before startChallenge and the ad checks below, because they read db, chl and
        // user.
        setUpDB();

        // Create the client used to sign in to Google services.
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                            .build());
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Each opening of this screen raises the shared ad counter. loadInterstial and
        // displayInterstitial act only once the counter exceeds 3, and showing an ad resets it to
        // 0.
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this) + 1);
        // When getSound returns false the wrong-answer clip is loaded, otherwise the silent clip.
        if (!MenuFunctions.getSound(this))
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        else
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        lang = MenuFunctions.getLang(this);
        ((Button) findViewById(R.id.skipButton)).setText(getString(R.string.skip));
        ((TextView) findViewById(R.id.question)).setText(getString(R.string.enter_final_answer));
        ((TextView) findViewById(R.id.skiptxt)).setText(getResources().getString(R.string.skiptxt));

        crs = (ScrollView) findViewById(R.id.cResultS);
        eqll = (LinearLayout) findViewById(R.id.eqLL);
        keyll = (LinearLayout) findViewById(R.id.keyll);

        skpLL = (LinearLayout) findViewById(R.id.skipLL);

        rt = (ImageButton) findViewById(R.id.rate);
        userUpdatedInfoView = (TextView) findViewById(R.id.cUserUpdatedInfo);

        eqtv = (TextView) findViewById(R.id.eqString);
        anstv = (TextView) findViewById(R.id.answer);
        crH = (TextView) findViewById(R.id.cResultHead);
        cr = (TextView) findViewById(R.id.cResult);
        restv = (TextView) findViewById(R.id.eqRes);
        cpb = (ProgressBar) findViewById(R.id.cpb);
        lpb = (ProgressBar) findViewById(R.id.lpb);
        random = new Random();
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Intent intent = getIntent();
        // The caller's level, defaulting to 1, selects the settings in startChallenge; the first
        // round begins at once, before any ad is set up.
        level = intent.getIntExtra("com.example.trickymaths.Challenge_LEVEL", 1);
        startChallenge();

        Var var = db.getVar(1, uid);
        // The banner is added only with an active network and when the Var record with id 1 holds
        // 1; loadInterstial applies the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD &&
                isNetworkAvailable() && var.getVal() == 1) {
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);

            String s = "YOUR_BANNER_AD_UNIT_ID";
            ad.setAdUnitId(s);

            LinearLayout myroot = (LinearLayout) findViewById(R.id.adLL);
            myroot.addView(ad);
            myroot.setVisibility(View.VISIBLE);

            findViewById(R.id.counterAdLL).setVisibility(View.VISIBLE);

            AdRequest adRequest;
            // The npa extra asks AdMob for non-personalised ads when that preference is set;
            // otherwise a plain request is sent.
            if (MenuFunctions.isAdsNPA(FocusActivity.this)) {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build();
            } else
                adRequest = new AdRequest.Builder().build();
            ad.loadAd(adRequest);
        }
        loadInterstial();
        checkNightMode();
        MenuFunctions.hideAdView(FocusActivity.this, findViewById(R.id.adLL), 1);
    }

    @Override
    public void onDestroy() {
        // Frees the banner, stops the step timer so its onFinish cannot run after the screen is
        // gone, and closes the database.
        if (ad != null)
            ad.destroy();
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        db.close();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 9001 is the request code of the sign-in intent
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

    @Override
    protected void onPause() {
        // Pauses the banner while the screen is hidden; onResume resumes it.
        if (ad != null)
            ad.pause();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        if (ad != null)
            ad.resume();
        // Recreates the sign-in client if it is missing, then retries silent sign-in on each
        // resume when the silent preference is on.
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                            .build());
        }
        //try to silent sign-in
        if (MenuFunctions.getSignInSilent(FocusActivity.this))
            signInSilently();
        super.onResume();
    }

    /**
     * Counts any cached last-signed-in account as signed in, without asking the server.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        // Without a signed-in account it only logs a warning. Otherwise onDisconnected runs once
        // the sign-out task completes, whether or not it succeeded.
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

    // Checks the signed in status of the player
    public void checkSignIn(View view) {
        // Silent sign-in is tried here only when the silent preference is off, and any exception
        // from it is ignored. An interactive sign-in is launched only when there is a network and
        // no cached account; with no network a toast asks the player to check the connection.
        try {//try to sign in silently
            if (!MenuFunctions.getSignInSilent(FocusActivity.this))
                signInSilently();
        } catch (Exception ignored) {
        }
        if (isNetworkAvailable()) {
            if (!isSignedIn())
                onSignInButtonClicked();
        } else {
            Toast.makeText(FocusActivity.this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    // Allows the user to sign out of the game.
    public void signOut(View view) {
        onSignOutButtonClicked();
    }

    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");

        // The result arrives asynchronously on this activity: success passes the account to
        // onConnected, and failure logs the exception and calls onDisconnected.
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

    private void startSignInIntent() {
        // Request code 9001 links the returned result to the check in onActivityResult.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), 9001);
    }

    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    public void onSignOutButtonClicked() {
        signOut();
    }

    /**
     * Creates event, player and achievement clients for the account. The player lookup and the
     * event load both run asynchronously and are started one after the other without waiting for
     * each other.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");
        mEventsClient = Games.getEventsClient(FocusActivity.this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(FocusActivity.this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        // Get the player's display name from the PlayersClient.
        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(Task<Player> task) {
                        // On success the player's display name is read; a failed lookup goes to
                        // handleException with the players message.
                        if (task.isSuccessful()) {
                            Player p = task.getResult();
                            String playerId = p.getDisplayName();
                        } else {
                            handleException(task.getException(), getString(R.string.players_exception));
                        }
                    }
                });
        loadAndPrintEvents();
    }

    private void loadAndPrintEvents() {
        // load(true) asks for fresh event data, and each event's name and value is logged. A null
        // buffer is treated as zero events, so the loop does not run.
        mEventsClient.load(true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
            @Override
            public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                EventBuffer eventBuffer = eventBufferAnnotatedData.get();
                int count = 0;
                if (eventBuffer != null) {
                    count = eventBuffer.getCount();
                }
                Log.i("TrickyMaths_TAG", "number of events: " + count);
                for (int i = 0; i < count; i++) {
                    Event evt = eventBuffer.get(i);
                    Log.i("TrickyMaths_TAG", "event: " + evt.getName() + " -> " + evt.getValue());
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
     * Callers pass the exception together with a localised description; the body is empty, so
     * nothing further happens.
     */
    private void handleException(Exception e, String details) {
    }

    /**
     * Clears only the players client. The events and achievements clients keep their values, and
     * updateDB also checks isSignedIn before it uses achievements.
     */
    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");
        mPlayersClient = null;
    }

    //check for internet access
    private boolean isNetworkAvailable() {
        // True only when an active network exists and reports itself connected; false when there
        // is no active network at all.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Loads the challenge row and the user row once and caches levels done, times played, coins
     * and xp; updateDB later writes these cached values back.
     */
    private void setUpDB() {
        db = new TMDatabase(getApplicationContext());
        chl = db.getCHL(gameId, uid);
        clvl = chl.getLevels_done();
        times_played = chl.getTimes_played();
        user = db.getUser(uid);
        coins = user.getCoins();
        xp = user.getXp();
    }

    public void rateApp(View view) {
        MenuFunctions.rateApp(FocusActivity.this);
    }

    public void loadInterstial() {
        Var var = db.getVar(1, uid);
        // Requests an interstitial only when there is a network, the Var record with id 1 holds 1,
        // and the ad counter is above 3. isStarted records the request so that onBackPressed will
        // try to show the ad.
        if (isNetworkAvailable() && var.getVal() == 1 && MenuFunctions.getGame_AD_COUNTER(FocusActivity.this) > 3) {
            interstitial = new InterstitialAd(this);
            String interstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            interstitial.setAdUnitId(interstitialID);
            AdRequest adRequest;
            if (MenuFunctions.isAdsNPA(FocusActivity.this)) {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build();
            } else
                adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            isStarted = true;
        }
    }

    public void displayInterstitial() {
        // Shows the ad only if the counter is still above 3 and the ad has finished loading, then
        // resets the counter. isStarted is cleared either way, so the next back press leaves the
        // screen.
        if (MenuFunctions.getGame_AD_COUNTER(FocusActivity.this) > 3) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                MenuFunctions.setGame_AD_COUNTER(FocusActivity.this, 0);
            }
        }
        isStarted = false;
    }

    public void buttonClick(View view) {
        // EnterValue applies the pressed key's id to the answer text view.
        EnterValue.enterValue(view.getId(), anstv, currentValue);
    }

    public void backspace(View view) {
        TextView ansSpace = (TextView) findViewById(R.id.answer);
        String text = ansSpace.getText().toString();
        // Removes the last typed character; an already empty field is left unchanged.
        if (text.length() > 1) {
            String newText = text.substring(0, text.length() - 1);
            ansSpace.setText(newText);
        } else if (text.length() == 1) {
            ansSpace.setText("");
        }
    }

    public void skipNext(View view) {
        // Cancels the result countdown so its onFinish cannot start another round, then ends the
        // challenge early with the current tally.
        myCountDownTimer.cancel();
        showFinalResult();
    }

    public void startAgain(View view) {
        // Retry button: restarts the same level with fresh counters, and times_played rises again.
        startChallenge();
    }


    public void startNext() {
        // Prepares the next round by adding a blank line and the round number to the transcript;
        // after one answered round x is 1, so "2)" is added. It then resets the step count, the
        // bar progress and the running value, and generates the first step.
        makeInvisible();
        eqll.setVisibility(View.VISIBLE);
        eqtv.setTextSize(45);

        lpb.setVisibility(View.VISIBLE);
        lpb.setProgress(0);
        explstr = explstr + "\n\n" + (x + 1) + ")";
        progress = 0;
        questionIndex = 0;
        currentValue = 0;
        eqGen();
    }

    public void startChallenge() {
        // Every start, including each retry, counts toward times_played, but the count is saved
        // only when updateDB runs at the end.
        times_played++;
        // initialize zeroes the counters and the limits before the switch below refills xMax and
        // zMax.
        initialize();
        makeInvisible();
        lpb.setVisibility(View.VISIBLE);
        //0 to +, 1 to -, 2 to *, 3 to /, 4 to square
        switch (level) {
            case 1:
                zMax = 2;
                yMin = 1;
                xMax = 3;
                pMax = 6;
                operationMin = 0;//initialize
                operationRange = 4;//limit operations
                reward = 60;
                rating = 5;
                bonusFactor = 20;
                time = 4;
                break;
            case 2:
                zMax = 2;
                yMin = 2;
                xMax = 4;
                pMax = 8;
                operationMin = 0;
                operationRange = 4;
                reward = 80;
                rating = 7;
                bonusFactor = 20;
                time = 4;
                break;
            case 3:
                zMax = 1;
                yMin = 2;
                xMax = 4;
                pMax = 12;
                operationMin = 0;
                operationRange = 4;
                reward = 100;
                rating = 10;
                bonusFactor = 30;
                time = 3;
                break;
            case 4:
                zMax = 1;
                yMin = 3;
                xMax = 4;
                pMax = 11;
                operationMin = 0;
                operationRange = 5;
                reward = 125;
                rating = 12;
                bonusFactor = 30;
                time = 3;
                break;
            case 5:
                zMax = 1;
                yMin = 4;
                xMax = 5;
                pMax = 12;
                operationMin = 0;
                operationRange = 5;
                reward = 150;
                rating = 15;
                bonusFactor = 40;
                time = 3;
                break;
            case 6:
                zMax = 1;
                yMin = 4;
                xMax = 5;
                pMax = 14;
                operationMin = 2;
                operationRange = 5;
                reward = 175;
                rating = 18;
                bonusFactor = 40;
                time = 2;
                break;
            case 7:
                zMax = 1;
                yMin = 5;
                xMax = 6;
                pMax = 16;
                operationMin = 2;
                operationRange = 6;
                reward = 200;
                rating = 20;
                bonusFactor = 50;
                time = 2;
                break;
            case 8:
                zMax = 1;
                yMin = 5;
                xMax = 6;
                pMax = 18;
                operationMin = 2;
                operationRange = 6;
                reward = 250;
                rating = 25;
                bonusFactor = 60;
                time = 2;
                break;
            case 9:
                zMax = 0;
                yMin = 6;
                xMax = 6;
                pMax = 19;
                operationMin = 2;
                operationRange = 8;
                reward = 400;
                rating = 30;
                bonusFactor = 0;
                time = 2;
                break;
            case 10:
                zMax = 0;
                yMin = 7;
                xMax = 7;
                pMax = 21;
                operationMin = 2;
                operationRange = 8;
                reward = 500;
                rating = 50;
                bonusFactor = 0;
                time = 1;
                break;
            default:
                // Any level outside 1 to 10 gets six rounds with no wrong answer allowed and the
                // level 1 operation codes.
                zMax = 0;
                yMin = 6;
                xMax = 6;
                pMax = 12;
                operationMin = 0;
                operationRange = 4;
                reward = 400;
                rating = 30;
                bonusFactor = 0;
                time = 4;
                break;
        }
        eqll.setVisibility(View.VISIBLE);
        eqtv.setTextSize(45);
        // Starts the transcript with "1)", since initialize has just set x to 0.
        explstr = "" + (x + 1) + ")";
        // The round bar spans one second per step; pMax 6, for example, gives a maximum of 6000,
        // filled by six one-second myCD runs.
        lpb.setMax(pMax * 1000);
        progress = 0;
        eqGen();
    }

    /**
     * Produces one step of the round: it updates currentValue, appends the step to explstr, shows
     * it, and starts the timer whose onFinish calls nextGen. nextGen either calls back here or
     * opens the keypad, so a round runs on its own until questionIndex equals pMax.
     */
    public void eqGen() {
        int val;
        int value;
        // Step zero picks a starting number from 1 to 10 and shows it after the Take prefix.
        if (questionIndex == 0) {
            value = random.nextInt(10) + 1;
            currentExpression = getString(R.string.Take) + " " + value;
            currentValue = value;
            explstr = explstr + " " + currentExpression + "\n-> " + currentValue;

            questionIndex++;
            // If this start reads exactly like the last step shown, the counter is advanced once
            // more and eqGen is re-entered. The re-entry applies an operation to the starting
            // value at once, and that operation's text replaces the Take text on screen.
            if (previousExpression.equals(currentExpression)) {
                questionIndex++;
                eqGen();
            } else {
                previousExpression = currentExpression;
                previousValue = currentValue;
                timeLeft = time * 1000;
                cpb.setMax(timeLeft);
                cpb.setProgress(timeLeft);
                myCountDownTimer = new CountDownTimer(timeLeft, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timeLeft = (int) millisUntilFinished;
                        cpb.setProgress(timeLeft);
                    }

                    @Override
                    public void onFinish() {
                        timeLeft = 0;
                        cpb.setProgress(0);
                        nextGen();
                    }
                }.start();
            }
        } else {
            // Draws a code between operationMin and operationMin + operationRange - 1. Each branch
            // keeps the value within a band by switching to the opposite operation past a
            // threshold; code 0, for example, adds 3 to 17 while the value is under 100 and
            // subtracts that amount once it is 100 or more.
            int val0 = operationMin + random.nextInt(operationRange);
            switch (val0) {
                case 0:
                    //addition
                    value = random.nextInt(15) + 3;
                    if (currentValue < 100) {
                        currentExpression = "+ " + value;
                        currentValue = currentValue + value;
                    } else {
                        currentExpression = "- " + value;
                        currentValue = currentValue - value;
                    }
                    div = 0;
                    break;
                case 1:
                    //subtraction
                    value = random.nextInt(10) + 2;
                    // Subtracts 2 to 11 only when the value is above 15 and adds instead
                    // otherwise, so a value of 15 or less is never reduced by this branch.
                    if (currentValue > 15) {
                        currentExpression = "- " + value;
                        currentValue = currentValue - value;
                    } else {
                        currentExpression = "+ " + value;
                        currentValue = currentValue + value;
                    }
                    div = 0;
                    break;
                case 2:
                    //multiplication
                    value = random.nextInt(7) + 2;
                    // Multiplies by 2 to 8 only while the value is under 21, giving at most 20 × 8
                    // = 160; larger values get a random plus or minus of the same amount.
                    if (currentValue < 21) {
                        currentExpression = "\u00D7 " + value;
                        currentValue = currentValue * value;
                    } else {
                        val = random.nextBoolean() ? 0 : 1;
                        if (val == 0) {
                            currentExpression = "+ " + value;
                            currentValue = currentValue + value;
                        } else {
                            currentExpression = "- " + value;
                            currentValue = currentValue - value;
                        }
                    }
                    div = 0;
                    break;
                // Squares values below 17, giving at most 16 × 16 = 256; any other value has 2 to
                // 11 subtracted instead.
                case 4:
                    //square
                    if (currentValue < 17) {
                        currentExpression = getString(R.string.Square);
                        currentValue = currentValue * currentValue;
                        div = 0;
                    } else {
                        //subtraction
                        value = random.nextInt(10) + 2;
                        currentValue = currentValue - value;
                        currentExpression = "- " + value;
                    }
                    div = 0;
                    break;

                case 6:
                    //subtraction
                    value = random.nextInt(30) + 5;
                    // Draws 5 to 34, subtracting it above 40 and adding it otherwise.
                    if (currentValue > 40) {
                        currentExpression = "- " + value;
                        currentValue = currentValue - value;
                    } else {
                        currentExpression = "+ " + value;
                        currentValue = currentValue + value;
                    }
                    div = 0;
                    break;
                // Collects the divisors of currentValue from 2 to 14 into vals, keeping at most
                // ten; c is the last filled index and stays -1 when none is found. For 12 this
                // gives 2, 3, 4, 6 and 12, and one is picked at random, so a division always
                // leaves a whole number.
                case 3:
                    //division
                    int[] vals = new int[10];
                    int c = -1;
                    for (int i = 2; i < 15; i++) {
                        if (currentValue % i == 0) {
                            ++c;
                            vals[c] = i;
                        }
                        if (c == 9)
                            break;
                    }
                    // With no divisor, or straight after a division, half the time a small
                    // multiply, subtract or add is used instead and div is cleared. The other half
                    // leaves currentExpression equal to the previous step, so the duplicate loop
                    // below replaces it.
                    if (c == -1 || div == 1) {
                        val = random.nextBoolean() ? 0 : 1;
                        if (val == 0) {
                            if (currentValue < 9 && random.nextBoolean()) {
                                value = random.nextInt(10) + 2;
                                currentValue = currentValue * value;
                                currentExpression = "\u00D7 " + value;
                            } else if (currentValue > 12 && random.nextBoolean()) {
                                value = random.nextInt(8) + 2;
                                currentValue = currentValue - value;
                                currentExpression = "- " + value;
                            } else {
                                value = random.nextInt(8) + 2;
                                currentValue = currentValue + value;
                                currentExpression = "+ " + value;
                            }
                            div = 0;
                        }
                    } else {
                        // Picks one of the c + 1 divisors found and sets div, so the next step
                        // cannot divide again straight away.
                        value = random.nextInt(c + 1);
                        currentValue = currentValue / vals[value];
                        currentExpression = "\u00F7 " + vals[value];
                        div = 1;
                    }

                    break;
                // Adds 20 to 59 while the value is under 500; from 500 up it subtracts a larger 40
                // to 79, so the value moves back toward 500.
                case 5:
                    //addition
                    value = random.nextInt(40) + 20;
                    if (currentValue < 500) {
                        currentExpression = "+ " + value;
                        currentValue = currentValue + value;
                    } else {
                        value = random.nextInt(40) + 40;
                        currentExpression = "- " + value;
                        currentValue = currentValue - value;
                    }
                    div = 0;
                    break;
                // Multiplies by 5 to 20 while the value is under 31, giving at most 30 × 20 = 600;
                // otherwise it adds or subtracts the same amount at random.
                case 8:
                    //multiplication
                    value = random.nextInt(16) + 5;
                    if (currentValue < 31) {
                        currentExpression = "\u00D7 " + value;
                        currentValue = currentValue * value;
                    } else {
                        val = random.nextBoolean() ? 0 : 1;
                        if (val == 0) {
                            currentExpression = "+ " + value;
                            currentValue = currentValue + value;
                        } else {
                            currentExpression = "- " + value;
                            currentValue = currentValue - value;
                        }
                    }
                    div = 0;
                    break;

                // Cubes values under 11 (10 gives 1000), squares values from 11 to 30, and
                // subtracts 5 to 14 from anything larger.
                case 7:
                    //cube & square
                    if (currentValue < 11) {
                        currentExpression = getString(R.string.Cube);
                        currentValue = currentValue * currentValue * currentValue;
                        div = 0;
                    } else if (currentValue < 31) {
                        currentExpression = getString(R.string.Square);
                        currentValue = currentValue * currentValue;
                    } else {
                        //subtraction
                        value = random.nextInt(10) + 5;
                        currentValue = currentValue - value;
                        currentExpression = "- " + value;
                    }
                    div = 0;
                    break;
                // Reached only by code 9 on levels 9 and 10. It applies the same division rule
                // with divisors from 2 to 15, keeping at most five.
                default:
                    //division
                    vals = new int[5];
                    c = -1;
                    for (int i = 2; i < 16; i++) {
                        if (currentValue % i == 0) {
                            ++c;
                            vals[c] = i;
                        }
                        if (c == 4)
                            break;
                    }
                    if (c == -1 || div == 1) {
                        val = random.nextBoolean() ? 0 : 1;
                        if (val == 0) {
                            if (currentValue < 9 && random.nextBoolean()) {
                                value = random.nextInt(10) + 2;
                                currentValue = currentValue * value;
                                currentExpression = "\u00D7 " + value;
                            } else if (currentValue > 12 && random.nextBoolean()) {
                                value = random.nextInt(8) + 2;
                                currentValue = currentValue - value;
                                currentExpression = "- " + value;
                            } else {
                                value = random.nextInt(8) + 2;
                                currentValue = currentValue + value;
                                currentExpression = "+ " + value;
                            }
                            div = 0;
                        }
                    } else {
                        value = random.nextInt(c + 1);
                        currentValue = currentValue / vals[value];
                        currentExpression = "\u00F7 " + vals[value];
                        div = 1;
                    }

                    break;
            }

            // Repeats while the new step reads exactly like the last one. currentValue is reset to
            // previousValue, the value before this step, and a fresh code is drawn from a similar
            // table with slightly different ranges; here addition draws 1 to 15 and subtraction
            // switches at 12.
            while (previousExpression.equals(currentExpression)) {
                currentValue = previousValue;

                val0 = operationMin + random.nextInt(operationRange);
                switch (val0) {
                    case 0:
                        //addition
                        value = random.nextInt(15) + 1;
                        if (currentValue < 100) {
                            currentExpression = "+ " + value;
                            currentValue = currentValue + value;
                        } else {
                            currentExpression = "- " + value;
                            currentValue = currentValue - value;
                        }
                        div = 0;
                        break;
                    case 2:
                        //multiplication
                        value = random.nextInt(7) + 2;
                        if (currentValue < 21) {
                            currentExpression = "\u00D7 " + value;
                            currentValue = currentValue * value;
                        } else {
                            val = random.nextBoolean() ? 0 : 1;
                            if (val == 0) {
                                currentExpression = "+ " + value;
                                currentValue = currentValue + value;
                            } else {
                                currentExpression = "- " + value;
                                currentValue = currentValue - value;
                            }
                        }
                        div = 0;
                        break;
                    case 1:
                        //subtraction
                        value = random.nextInt(10) + 1;
                        if (currentValue > 12) {
                            currentExpression = "- " + value;
                            currentValue = currentValue - value;
                        } else {
                            currentExpression = "+ " + value;
                            currentValue = currentValue + value;
                        }
                        div = 0;
                        break;

                    case 5:
                        //addition
                        value = random.nextInt(40) + 1;
                        if (currentValue < 500) {
                            currentExpression = "+ " + value;
                            currentValue = currentValue + value;
                        } else {
                            currentExpression = "- " + value;
                            currentValue = currentValue - value;
                        }
                        div = 0;
                        break;
                    case 6:
                        //subtraction
                        value = random.nextInt(20) + 1;
                        if (currentValue > 25) {
                            currentExpression = "- " + value;
                            currentValue = currentValue - value;
                        } else {
                            currentExpression = "+ " + value;
                            currentValue = currentValue + value;
                        }
                        div = 0;
                        break;
                    case 8:
                        //multiplication
                        value = random.nextInt(10) + 2;
                        if (currentValue < 21) {
                            currentExpression = "\u00D7 " + value;
                            currentValue = currentValue * value;
                        } else {
                            val = random.nextBoolean() ? 0 : 1;
                            if (val == 0) {
                                currentExpression = "+ " + value;
                                currentValue = currentValue + value;
                            } else {
                                currentExpression = "- " + value;
                                currentValue = currentValue - value;
                            }
                        }
                        div = 0;
                        break;
                    case 4:
                        //square
                        if (currentValue < 12) {
                            currentExpression = getString(R.string.Square);
                            currentValue = currentValue * currentValue;
                            div = 0;
                        } else {
                            //subtraction
                            value = random.nextInt(10) + 1;
                            currentValue = currentValue - value;
                            currentExpression = "- " + value;
                        }
                        div = 0;
                        break;
                    // In this retry table divisors run from 2 to 10, with at most five kept; as
                    // above, a skipped division leaves the expression unchanged, so the loop tries
                    // again.
                    case 3:
                        //division
                        int[] vals = new int[5];
                        int c = -1;
                        for (int i = 2; i < 11; i++) {
                            if (currentValue % i == 0) {
                                ++c;
                                vals[c] = i;
                            }
                            if (c == 4)
                                break;
                        }
                        if (c == -1 || div == 1) {
                            val = random.nextBoolean() ? 0 : 1;
                            if (val == 0) {
                                if (currentValue < 9 && random.nextBoolean()) {
                                    value = random.nextInt(10) + 2;
                                    currentValue = currentValue * value;
                                    currentExpression = "\u00D7 " + value;
                                } else if (currentValue > 12 && random.nextBoolean()) {
                                    value = random.nextInt(8) + 2;
                                    currentValue = currentValue - value;
                                    currentExpression = "- " + value;
                                } else {
                                    value = random.nextInt(8) + 2;
                                    currentValue = currentValue + value;
                                    currentExpression = "+ " + value;
                                }
                                div = 0;
                            }
                        } else {
                            value = random.nextInt(c + 1);
                            currentValue = currentValue / vals[value];
                            currentExpression = "\u00F7 " + vals[value];
                            div = 1;
                        }

                        break;
                    // In this retry table values under 5 are cubed, those from 5 to 25 squared,
                    // and larger ones reduced by 1 to 10.
                    case 7:
                        //cube & square
                        if (currentValue < 5) {
                            currentExpression = getString(R.string.Cube);
                            currentValue = currentValue * currentValue * currentValue;
                            div = 0;
                        } else if (currentValue < 26) {
                            currentExpression = getString(R.string.Square);
                            currentValue = currentValue * currentValue;
                        } else {
                            //subtraction
                            value = random.nextInt(10) + 1;
                            currentValue = currentValue - value;
                            currentExpression = "- " + value;
                        }
                        div = 0;
                        break;
                    default:
                        //division
                        vals = new int[5];
                        c = -1;
                        for (int i = 2; i < 16; i++) {
                            if (currentValue % i == 0) {
                                ++c;
                                vals[c] = i;
                            }
                            if (c == 4)
                                break;
                        }
                        if (c == -1 || div == 1) {
                            val = random.nextBoolean() ? 0 : 1;
                            if (val == 0) {
                                if (currentValue < 9 && random.nextBoolean()) {
                                    value = random.nextInt(10) + 2;
                                    currentValue = currentValue * value;
                                    currentExpression = "\u00D7 " + value;
                                } else if (currentValue > 12 && random.nextBoolean()) {
                                    value = random.nextInt(8) + 2;
                                    currentValue = currentValue - value;
                                    currentExpression = "- " + value;
                                } else {
                                    value = random.nextInt(8) + 2;
                                    currentValue = currentValue + value;
                                    currentExpression = "+ " + value;
                                }
                                div = 0;
                            }
                        } else {
                            value = random.nextInt(c + 1);
                            currentValue = currentValue / vals[value];
                            currentExpression = "\u00F7 " + vals[value];
                            div = 1;
                        }

                        break;
                }
            }
            // Records this step as the baseline for the next duplicate check and logs it; adding 5
            // to 6, for example, appends " + 5 = 11" followed by a new line starting "-> 11".
            previousExpression = currentExpression;
            previousValue = currentValue;
            explstr = explstr + " " + currentExpression + " = " + currentValue + "\n-> " + currentValue;

            questionIndex++;
            //initialize on expression generated
            timeLeft = time * 1000;
            cpb.setMax(timeLeft);
            cpb.setProgress(timeLeft);
            myCountDownTimer = new CountDownTimer(timeLeft, 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeLeft = (int) millisUntilFinished;
                    cpb.setProgress(timeLeft);
                }

                @Override
                public void onFinish() {
                    timeLeft = 0;
                    cpb.setProgress(0);
                    nextGen();
                }
            }.start();
        }
        // Shared by both branches: the step is shown with a fade, and myCD moves lpb from progress
        // to progress + 1000 over one second before banking those 1000.
        eqtv.startAnimation(fadeInAnimation);
        eqtv.setText(currentExpression);
        myCD = new CountDownTimer(1000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                int total = progress + 1000;
                int p = (int) (total - millisUntilFinished);
                lpb.setProgress(p);
            }

            @Override
            public void onFinish() {
                progress += 1000;
            }
        }.start();
    }

    public void nextGen() {
        // After pMax steps the keypad replaces the chain, and no step timer is started, so the
        // round waits for enter. On the normal path pMax 6 means the Take step plus five
        // operations.
        if (questionIndex == pMax) {
            makeInvisible();
            keyll.setVisibility(View.VISIBLE);
        } else {
            eqGen();
        }
    }

    public void makeInvisible() {
        // Hides every panel and both progress bars so that each caller can make visible only what
        // it needs.
        eqll.setVisibility(View.GONE);
        keyll.setVisibility(View.GONE);
        restv.setVisibility(View.GONE);
        crs.setVisibility(View.GONE);
        skpLL.setVisibility(View.GONE);
        rt.setVisibility(View.GONE);
        lpb.setVisibility(View.GONE);
    }

    public void enter(View view) {
        String enterStr = anstv.getText().toString();
        // An empty entry is ignored. EnterValue.checkAns compares the typed text with
        // currentValue, and only a return of 1 counts as right. A wrong answer plays the wrong
        // clip and vibrates for 150 ms when vibration is enabled.
        if (enterStr.length() != 0) {
            int check = EnterValue.checkAns(currentValue, enterStr);
            anstv.setText("");
            if (check == 1) {
                y++;
                result = getString(R.string.Right);
                restv.setTextColor(getResources().getColor(R.color.scolor1));
                soundManager.playCorrect();
            } else {
                z++;
                result = getString(R.string.Wrong);
                restv.setTextColor(getResources().getColor(R.color.red));
                if (w_sound != null)
                    w_sound.start();
                Vibrator v = (Vibrator) FocusActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                if (MenuFunctions.getVib(FocusActivity.this))
                    v.vibrate(150);
            }
            explstr = explstr + "\n" + getString(R.string.You_Entered) + ": " + enterStr;
            restv.setText(result);
            // The round counts as answered before showResult decides whether another one follows.
            x++;
            showResult();
        }
    }

    public void showResult() {
        makeInvisible();
        eqll.setVisibility(View.VISIBLE);
        restv.setVisibility(View.VISIBLE);
        String res;
        // Once y reaches yMin the challenge is shown as completed, and while rounds remain the
        // skip panel lets the player end early through skipNext.
        if (y >= yMin) {
            res = getString(R.string.Challenge_Completed) +
                    "\n" + getString(R.string.Right) + ": " + y + "/" + x;
            if (x < xMax)
                skpLL.setVisibility(View.VISIBLE);
        } else {
            res = getString(R.string.Right) + ": " + y + "/" + x;
        }

        eqtv.setTextSize(28);
        eqtv.startAnimation(fadeInAnimation);
        eqtv.setText(res);
        // The tally stays up for four seconds. Another round then starts if fewer than xMax rounds
        // were answered and the wrong answers do not exceed zMax; otherwise the challenge ends. On
        // level 3 (xMax 4, zMax 1), a second wrong answer makes z 2 and ends it.
        timeLeft = 4000;
        cpb.setMax(timeLeft);
        cpb.setProgress(timeLeft);
        myCountDownTimer = new CountDownTimer(timeLeft, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = (int) millisUntilFinished;
                cpb.setProgress(timeLeft);
            }

            @Override
            public void onFinish() { //auto start next
                timeLeft = 0;
                cpb.setProgress(timeLeft);
                if (x < xMax && z <= zMax)
                    startNext();
                else
                    showFinalResult();
            }
        }.start();
    }

    public void showExplanation(View view) {
        // Opens the answer review with the full transcript of this challenge, round numbers and
        // typed answers included.
        Intent intent = new Intent(this, ViewAnswersActivity.class);
        intent.putExtra(History_Message, explstr);
        startActivity(intent);
    }

    public void showFinalResult() {
        makeInvisible();
        crs.setVisibility(View.VISIBLE);
        // The challenge fails when the wrong answers exceed zMax. It earns no coins and costs 2
        // xp, the counts are still saved, and only the retry button is shown.
        if (z > zMax) {
            myCountDownTimer.cancel();
            resultStr = getString(R.string.Questions) + ": " + x + "\n" +
                    getString(R.string.Right) + ": " + y + "\n" +
                    getString(R.string.Wrong) + ": " + z + "\n\n" +
                    getString(R.string.wrong_answers) + " > " + zMax;
            crH.setText(getString(R.string.Challenge_Failed));
            cr.setText(resultStr);
            totalReward = 0;
            decreaseRating();
            updateDB();
            ((ImageButton) findViewById(R.id.nextChallenge)).setVisibility(View.GONE);
            ((ImageButton) findViewById(R.id.startAgain)).setVisibility(View.VISIBLE);
        } else {
            // The bonus is the right answers beyond yMin times bonusFactor. Level 2 with 4 right
            // gives (4 - 2) × 20 = 40 and a total of 80 + 40 = 120. Levels 9 and 10 have
            // bonusFactor 0, so there the total equals the base reward.
            bonusCount = y - yMin;
            bonusCount = bonusCount * bonusFactor;
            totalReward = reward + bonusCount;
            if (level < 9)
                resultStr = getString(R.string.Questions) + ": " + x + "\n" +
                        getString(R.string.Right) + ": " + y + "\n" +
                        getString(R.string.Wrong) + ": " + z + "\n\n" +
                        getString(R.string.Score) + ": " + reward + " " + getString(R.string.points) + "\n" +
                        getString(R.string.Bonus) + ": " + bonusCount + " " + getString(R.string.points) + "\n+" +
                        getString(R.string.Total_Score) + ": " + totalReward;
            else
                resultStr = getString(R.string.Questions) + ": " + x + "\n" +
                        getString(R.string.Right) + ": " + y + "\n" +
                        getString(R.string.Wrong) + ": " + z + "\n\n" +
                        getString(R.string.Score) + ": " + reward + " " + getString(R.string.points) + "\n" +
                        getString(R.string.Bonus) + ": " + bonusCount + " " + getString(R.string.points) + "\n+" +
                        getString(R.string.Total_Score) + ": " + totalReward;
            crH.setText(getString(R.string.well_done));
            cr.setText(resultStr);

            rt.setVisibility(View.VISIBLE);
            ImageButton nextCH = (ImageButton) findViewById(R.id.nextChallenge);
            nextCH.setVisibility(View.VISIBLE);

            // Level 10 has no next challenge, so its button is hidden and the heading says that
            // all levels are complete.
            if (level == 10) {
                crH.setText(getString(R.string.all_lvl_complete));
                nextCH.setVisibility(View.GONE);
            } else {
                crH.setText(getString(R.string.well_done));
            }

            ((ImageButton) findViewById(R.id.startAgain)).setVisibility(View.GONE);
            // increaseRating must run before updateDB so that the new xp and levels done are the
            // values written.
            increaseRating();
            updateDB();
        }
    }

    /**
     * Resets the round counters and the limits that the level switch refills. previousExpression
     * is left as it is, so the duplicate check also spans the boundary between challenges.
     */
    public void initialize() {
        currentExpression = "";
        currentValue = 0;
        resultStr = "";
        result = "";
        x = 0;
        y = 0;
        xMax = 0;
        z = 0;
        zMax = 0;
        timeLeft = 0;
        bonusCount = 0;
        questionIndex = 0;
    }


    public void updateDB() {
        // Adds totalReward to coins (0 after a failure) and saves the levels done, the play count
        // and the xp. The right answers y are added to both question totals of today's daily
        // activity record, found through getDA_ID. When signed in with an achievements client, y
        // is also added to each question-count achievement.
        userUpdatedInfoView.setVisibility(View.GONE);
        coins = coins + totalReward;
        chl.setLevels_done(clvl);
        chl.setTimes_played(times_played);
        db.updateCHL(chl);
        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);
        int da_id = MenuFunctions.getDA_ID(this);
        DailyActivity da = db.getDailyActivity(da_id, uid);
        int val1 = da.getGame_questions();
        da.setGame_questions(val1 + y);
        int val2 = da.getNo_of_questions();
        da.setNo_of_questions(val2 + y);
        db.updateDailyActivity(da);

        if (isSignedIn() && mAchievementsClient != null) {
            mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
            mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);
        }
    }

    public void startNextChallenge(View view) {
        // Passes the current level to ChallengeStarterActivity under the extra keys that onCreate
        // reads, with the required level one higher, then closes the database and the sound and
        // finishes.
        Intent intent = new Intent(this, ChallengeStarterActivity.class);
        intent.putExtra("com.example.trickymaths.Challenge", R.id.challenge8);
        intent.putExtra("com.example.trickymaths.Challenge_LEVEL", level);
        intent.putExtra("com.example.trickymaths.Challenge_REQ_LEVEL", level + 1);
        startActivity(intent);
        db.close();
        soundManager.destroy();
        finish();
    }

    private void increaseRating() {
        // Adds the level's rating to xp. Levels done goes from 0 to 1 on any first win; after that
        // it rises only when the level just beaten is the next one. With 3 done, beating level 4
        // gives 4, replaying level 2 leaves 3, and the value stops at 10.
        xp = xp + rating;
        if (clvl == 0)
            clvl = 1;
        else if (clvl < 10 && (clvl + 1) == level)
            clvl++;
    }

    private void decreaseRating() {
        // A failed challenge costs 2 xp, and no lower bound is applied here.
        xp = xp - 2;
    }

    private void release() {
        // Cancels both timers so that no onFinish or onTick touches views after the exit, then
        // drops the references to views, records and the wrong-answer player.
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        if (myCD != null)
            myCD.cancel();
        myCD = null;
        fadeInAnimation = null;
        eqll = null;
        keyll = null;
        skpLL = null;
        crs = null;
        rt = null;
        eqtv = null;
        anstv = null;
        crH = null;
        cr = null;
        restv = null;
        userUpdatedInfoView = null;
        cpb = null;
        lpb = null;
        chl = null;
        user = null;
        myCountDownTimer = null;
        w_sound = null;
    }

    /**
     * Set when an interstitial is requested and cleared when displayInterstitial runs;
     * onBackPressed reads it to choose between showing the ad and leaving the screen.
     */
    boolean isStarted = false;
}
