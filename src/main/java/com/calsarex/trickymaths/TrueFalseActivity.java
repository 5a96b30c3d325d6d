/*
 * Runs one timed true/false arithmetic round at a chosen level: each question is an expression
 * shown with either its real value or a nearby wrong value, and the player taps True or False.
 * onCreate binds the views, loads the challenge and user rows from TMDatabase, reads the level
 * from the launching Intent and calls startChallenge. startChallenge sets the level's limits,
 * starts a CountDownTimer and asks generateQ for the first question. Each tap goes to checkOption,
 * which scores it and then calls generateQ again, or, after a wrong answer, pauses half a second,
 * deducts the level's penalty time and restarts the timer. The round ends in checkOption when yMax
 * right answers are reached, the wrong count reaches zMax, or the timer runs out, and updateDB
 * then saves coins, xp, progress, daily counts and Play Games achievement increments. Google
 * sign-in, banner and interstitial ads run alongside the round.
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

/**
 * All round state lives in instance fields shared by the timer callbacks, generateQ and
 * checkOption, so only one round runs at a time. startChallenge resets that state through
 * initialize, then fills in the per-level values.
 */
public class TrueFalseActivity extends Activity {

    // Intent Extras
    public static final String LEVEL_KEY = "TRICKYMATHS_C10_LEVEL";
    /**
     * Used as the extra key in startNextChallenge, where it carries R.id.challenge10 to
     * ChallengeStarterActivity.
     */
    public static final String Challenge_ID= "com.example.trickymaths.Challenge";

    // To display ads
    private AdView adView;
    private InterstitialAd interstitial;

    // Question Generation Objects
    private Random random;
    /**
     * gameId and userId are the row keys passed to getCHL, getUser, getVar and getDailyActivity,
     * so every database read and write in this activity targets the same challenge and user.
     */
    private int gameId = 10;
    private int userId = 1;
    /**
     * Added to coins in updateDB. checkOption overwrites it before each updateDB call (0 on a
     * loss, reward plus time bonus on a win), so this starting value is not what gets saved.
     */
    private int totalReward = 50;
    private int level =1; //given level
    private String questionText = "";
    private String lang = "";
    /**
     * answer is the true value, wrongAnswer is answer moved by 1 to 4, and shownAnswer is one of
     * the two. Because wrongAnswer never equals answer, shownAnswer == answer decides whether True
     * or False is the right tap.
     */
    private int answer = 0, wrongAnswer = 0, shownAnswer = 0;

    // Views
    private TextView resultHeadText, resultText, questionNumberText, rightCountText,wrongCountText,feedbackText;
    private TextView questionView;
    private ImageButton[] options;
    /**
     * Raised by 1 on each right tap and lowered by 2 on each wrong one, so it can go negative. It
     * only selects the praise text in checkOption.
     */
    private int streak = 0;
    private String resultStr ="";

    // Some used variables
    private int x = 0, y = 0, z = 0, yMax = 0, zPenalty = 0, rating, zMax = 10;

    /**
     * generateQ draws a question type from opRangeMin to opRangeMin + opRangeCount - 1. For
     * example, level 4 (min 4, count 2) gives types 4 and 5 only.
     */
    private int opRangeMin = 0, opRangeCount = 2;

    // Progress and progress bar
    private CountDownTimer myCountDownTimer;
    private ProgressBar progressBar;
    /**
     * remainingMs drives the progress bar and the penalty maths. remainingSeconds is its truncated
     * whole-second value, used for the time bonus: 44,999 ms gives 44.
     */
    private int remainingMs,remainingSeconds;

    // UX Stuff
    private SoundManager soundManager;
    private LinearLayout trueFalseLayout,trueFalseRowLayout,trueFalseRowLayout2;
    private LinearLayout topRes,progressLayout,outerLayout,challengeLayout,resultLayout;
    private Animation fadeInAnim, fadeOutAnim, shakeAnim, slideInRightAnim, slideInLeftAnim;
    private MediaPlayer wrongSound;
    private ScrollView svResult;
    /**
     * Set true once an interstitial load has been requested, and checked by onBackPressed before
     * it tries to show the ad.
     */
    boolean isStarted = false;

    // DB Stuff
    private TMDatabase database;
    /**
     * Cached copies of the database values. They change in memory during the round and are written
     * back only by updateDB.
     */
    private int coins,xp,levelsDone,times_played;
    private Users user;
    private Challenges currentChallenge;

    // Game Type Related Stuff
    private int reward,time;
    /**
     * Multiplied by the whole seconds left on a win, and the product is truncated to get the time
     * bonus.
     */
    private float timeBonusFactor;

    // Google Play Games Stuff
    private GoogleSignInClient mGoogleSignInClient;
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;
    private AchievementsClient mAchievementsClient;

    // RC codes
    private static final int RC_SIGN_IN = 9001;

    /** Private Methods **/

    // To check night mode & set colors
    private void checkNightMode(){
        // Only night mode recolours anything. Otherwise the colours defined in the layout stay as
        // they are.
        boolean isNightMode = MenuFunctions.getNightMode(this);
        if(isNightMode){
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView) findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.tv_1)).setTextColor(getResources().getColor(R.color.white));
        }
    }

    // To Decrease Rating
    private void decreaseRating() {
        // Each lost round costs 2 xp, floored at 0, so an xp of 1 becomes 0 instead of -1.
        xp -= 2;
        if (xp < 0)
            xp = 0;
    }

    // To Increase Rating
    private void increaseRating() {
        // Adds the level's rating to xp. levelsDone goes up only when the level just won is the
        // next one after the current progress, capped at 10. For example, with levelsDone 3,
        // winning level 4 makes it 4, while replaying level 3 leaves it at 3. A first ever win
        // sets it to 1 whatever the level.
        xp += rating;
        if (levelsDone == 0) {
            levelsDone = 1;
        } else {
            if (levelsDone < 10 && levelsDone + 1 == level)
                levelsDone += 1;
        }
    }

    // Google Play Games exceptions are ignored
    private void handleException(Exception exception, String details) {
    }

    // To check network is available or not
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, so both checks are needed
        // before the result can count as connected.
        Context context = this;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // To check sign is login or not
    private boolean isSignedIn() {
        // Treats any cached Google account as signed in. No server call is made here.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /*
       Loads all the Events for the player and logs them
    */
    private void loadAndPrintEvents() {
        // Asks the Play Games events client for the player's events with a reload requested, and
        // logs the count and each event's name and value.
        mEventsClient
                .load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {

                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();

                        int count = 0;
                        // count stays 0 when the buffer is null, which also keeps the loop below
                        // from touching the null buffer.
                        if (eventBuffer != null) {
                            count = eventBuffer.getCount();
                        }
                        Log.i("TrickyMaths_TAG", "number of events: " + count);

                        for (int i = 0; i < count; i++) {
                            Event event = eventBuffer.get(i);
                            Log.i("TrickyMaths_TAG", "event: " + event.getName() + " -> " + event.getValue());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleException(e, getString(R.string.achievements_exception));
                    }
                });
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");

        // Builds the Play Games clients for this account. mAchievementsClient is what updateDB
        // later uses to push question counts.
        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this,googleSignInAccount);

        // Fetch the current player
        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(Task<Player> task) {
                        // A failed player lookup only reaches handleException. Nothing else in the
                        // round depends on this result.
                        if (task.isSuccessful()) {
                            task.getResult().getDisplayName();
                        } else {
                            Exception e = task.getException();
                            handleException(e, getString(R.string.players_exception));
                        }
                    }
                });

        loadAndPrintEvents();
    }

    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");

        // Only the players client is cleared. updateDB still checks isSignedIn before using
        // mAchievementsClient, so a signed-out user sends no achievement increments.
        mPlayersClient = null;
    }

    public void onSignInButtonClicked(){
        startSignInIntent();
    }

    public void onSignOutButtonClicked() {
        signOut();
    }

    private void startSignInIntent() {
        // The result comes back to onActivityResult under RC_SIGN_IN, where the account is read
        // and onConnected is called.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /**
     * Try to sign in without displaying dialogs to the user.
     * <p>
     * If the user has already signed in previously, it will not show dialog.
     */
    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");

        // Registered with this activity as the listener owner, so the callback is tied to the
        // activity's lifecycle. Success wires up the Games clients through onConnected, and
        // failure falls back to onDisconnected.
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
     * Manually signing out the user.
     */
    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        // Returns early when no account is cached, so the sign-out request is only sent for a
        // signed-in user.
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

                        // Runs whether or not the sign-out task succeeded, so local client state
                        // is dropped in both cases.
                        onDisconnected();
                    }
                });
    }

    // To release variables to avoid leaks
    private void release(){
        // Drops references to views, animations, the timer, the sound and the database rows. It is
        // called just before finish in onBackPressed and startNextChallenge.
        fadeInAnim=null;
        fadeOutAnim=null;
        shakeAnim=null;
        slideInRightAnim=null;
        slideInLeftAnim=null;
        currentChallenge=null;
        user=null;
        svResult=null;
        progressLayout=null;
        topRes=null;
        outerLayout=null;
        trueFalseLayout=null;
        trueFalseRowLayout=null;
        trueFalseRowLayout2=null;
        resultLayout=null;
        challengeLayout=null;
        options=null;
        resultHeadText=null;
        resultText=null;
        questionNumberText=null;
        rightCountText=null;
        wrongCountText=null;
        questionView=null;
        feedbackText=null;
        progressBar=null;
        myCountDownTimer=null;
        wrongSound=null;
    }

    // Helper Methods for Setting Up Database
    private void setUpDB(){
        // Load Required Challenge Values from the Database
        database=new TMDatabase(getApplicationContext());
        // Loads this game's progress row for the user. levelsDone and times_played are copied out
        // here and saved back in updateDB.
        currentChallenge = database.getCHL(gameId, userId);
        levelsDone=currentChallenge.getLevels_done();
        times_played=currentChallenge.getTimes_played();

        // Load Required User Values from the Database
        user=database.getUser(userId);
        // coins and xp are read once here. Later wins and losses change only these fields until
        // updateDB writes them.
        coins=user.getCoins();
        xp=user.getXp();
    }

    // Helper Method for saving coins, xp, progress and daily activity to the Database
    private void updateDB(){
        // Coins grow by totalReward, which is 0 when the round was lost.
        coins=coins+totalReward;
        // The challenge row, the user row and the day's activity row are each updated in turn from
        // the in-memory values.
        currentChallenge.setLevels_done(levelsDone);
        currentChallenge.setTimes_played(times_played);
        database.updateCHL(currentChallenge);

        user.setCoins(coins);
        user.setXp(xp);
        database.updateUsers(user);

        // MenuFunctions supplies the id of the daily activity row to use. Both question counters
        // go up by y, the number of right answers this round.
        int da_ID=MenuFunctions.getDA_ID(this);
        DailyActivity da=database.getDailyActivity(da_ID,userId);
        // Both fields grow by the same y. For example, a round won with 30 right answers adds 30
        // to each.
        da.setGame_questions(da.getGame_questions()+y);
        da.setNo_of_questions(da.getNo_of_questions()+y);

        database.updateDailyActivity(da);

        // Achievements are only pushed when an account is cached and onConnected has already
        // created the achievements client.
        if (isSignedIn()) {
            // Code to send achievement data
            if(mAchievementsClient!=null){
                // Increment Achievements
                mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), y);
                mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), y);
            }
        }
    }

    // Game Start and Re-Start Method
    public void startChallenge(View view) {

        // Count this attempt
        times_played = times_played + 1;

        // Initialize by loading layouts and values to start us
        makeLayoutInvisible();initialize();
        // makeLayoutInvisible hides everything first. Then only the in-round areas (header
        // counters, question area, answer row, progress bar) are shown again.
        topRes.setVisibility(View.VISIBLE);
        challengeLayout.setVisibility(View.VISIBLE);
        outerLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);

        // The counters start at 0 here. generateQ raises x and writes "1" as soon as the first
        // question is made.
        questionNumberText.setText(getString(R.string.q_no) + ": 0");
        rightCountText.setText(" " + 0);
        wrongCountText.setText(" " + 0);
        // The two buttons slide in from opposite sides at the start of each round.
        options[0].startAnimation(slideInLeftAnim);
        options[1].startAnimation(slideInRightAnim);

        // Set given #Right, Penalty, Time & Reward According to the Level increasing with difficulty
        switch (level) {
            // Columns per level: wrong-answer time penalty in seconds, right answers needed, base
            // coin reward, xp gain, time-bonus factor, seconds allowed, and the question-type
            // range. Level 3, for example, needs 30 right answers in 60 s, using types 0 to 3.
            case 1:zPenalty = 0;yMax = 20;reward = 60;rating = 2;timeBonusFactor =0.25f;time =45;opRangeMin = 0;opRangeCount = 2;break;
            case 2:zPenalty = 0;yMax = 20;reward = 70;rating = 3;timeBonusFactor =0.50f;time =45;opRangeMin = 2;opRangeCount = 2;break;
            case 3:zPenalty = 0;yMax = 30;reward = 90;rating = 5;timeBonusFactor =0.75f;time =60;opRangeMin = 0;opRangeCount = 4;break;
            case 4:zPenalty = 0;yMax = 30;reward = 110;rating = 7;timeBonusFactor =1.00f;time =75;opRangeMin = 4;opRangeCount = 2;break;
            case 5:zPenalty = 0;yMax = 30;reward = 130;rating = 9;timeBonusFactor =1.25f;time =75;opRangeMin = 4;opRangeCount = 4;break;
            case 6:zPenalty = 2;yMax = 40;reward = 150;rating = 12;timeBonusFactor =1.50f;time =90;opRangeMin = 4;opRangeCount = 8;break;
            case 7:zPenalty = 2;yMax = 40;reward = 170;rating = 15;timeBonusFactor =2.00f;time =90;opRangeMin = 4;opRangeCount = 10;break;
            case 8:zPenalty = 2;yMax = 40;reward = 200;rating = 18;timeBonusFactor =2.50f;time =100;opRangeMin = 10;opRangeCount = 10;break;
            case 9:zPenalty = 3;yMax = 50;reward = 225;rating = 25;timeBonusFactor =3.00f;time =120;opRangeMin = 10;opRangeCount = 22;break;
            // Level 10 draws types 12 to 52. Type 52 has no case of its own in generateQ and lands
            // in its default branch.
            case 10:zPenalty = 3;yMax = 50;reward = 250;rating = 30;timeBonusFactor =4.00f;time =120;opRangeMin = 12;opRangeCount = 41;break;
            // Used for any level outside 1 to 10, such as an Intent without the level extra that
            // still passes a value other than 1 to 10.
            default:zPenalty = 0;yMax = 20;reward = 50;rating = 1;timeBonusFactor =0.25f;time =60;opRangeMin = 0;opRangeCount = 4;break;
        }

        // Set full time & initialize progress bar
        remainingMs= time *1000;
        // For example, time 45 gives 45,000 ms, which is both the bar's maximum and its starting
        // progress, so the bar empties as the timer counts down.
        remainingSeconds=remainingMs/1000;
        // The maximum is set only here. Penalty-shortened timers later keep the same scale, so the
        // bar shows the time left out of the level's full allowance.
        progressBar.setMax(remainingMs);
        progressBar.setProgress(remainingMs);

        // Start Timer using CountDownTimer
        myCountDownTimer = new CountDownTimer(remainingMs, 5) {

            @Override
            public void onTick(long millisUntilFinished) {
                // This is called periodically
                remainingMs= (int) millisUntilFinished;
                // Integer division truncates, so 44,999 ms left reads as 44 seconds.
                remainingSeconds=remainingMs/1000;
                progressBar.setProgress(remainingMs);
            }

            @Override
            public void onFinish() {
                // This is called when we finish the whole time
                remainingMs=0;remainingSeconds=0;
                progressBar.setProgress(0);
                // remainingMs is 0 at this point, so checkOption takes its failure branch whatever
                // view is passed.
                checkOption(challengeLayout);
            }

        };
        // The timer must be running before generateQ, because ending the round from there cancels
        // myCountDownTimer.
        myCountDownTimer.start();

        // Streak tracks recent correct answers for the feedback message
        streak = 0;

        // Set Questions
        generateQ();
    }

    // Method to Check Sign In state of Google Play Games
    public void checkSignIn(View view) {

        //signIn
        try{
            // Silent sign-in is tried here only when the stored preference is off. onResume
            // handles the case where it is on.
            if (!MenuFunctions.getSignInSilent(this)) {
                signInSilently();
            }
        }catch (Exception e){
        }

        //Check network
        if(isNetworkAvailable()) {
            //Check if sign in was successful or else prompt user
            if (!isSignedIn()) {
                // Opens the interactive Google sign-in screen. Its result arrives in
                // onActivityResult.
                onSignInButtonClicked();
            }
        }else{
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
    }

    // To Display InterstitialAd
    public void displayInterstitial() {
        // The interstitial is shown only once the game ad counter (raised once per onCreate) is
        // above 3, and only if the ad has finished loading. Showing it resets the counter to 0, so
        // several more launches pass before the next one.
        if(MenuFunctions.getGame_AD_COUNTER(this) > 3) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                // The counter is reset only when an ad was actually shown. An unloaded ad leaves
                // it high, so the next launch tries again.
                MenuFunctions.setGame_AD_COUNTER(this, 0);
            }
        }
        isStarted=false;
    }

    // Generate Random Question(s)
    public void generateQ(){
        // The type is drawn before the end check, so a random value is used up even when the round
        // is about to end.
        int questionType = opRangeMin + random.nextInt(opRangeCount);

        // If the required right answers or the limit of wrong answers is reached, end the challenge
        if(y==yMax || z>=zMax){
            // y == yMax sends checkOption into its win branch. z >= zMax sends it into its loss
            // branch.
            checkOption(questionNumberText);
        } else {
            // Each case builds questionText and the exact integer answer. Operands are chosen so
            // that every division comes out whole.
            switch (questionType) {

                // p is 1 to 10 and q is 0 to 9, so sums range from 1 to 19.
                case 0:
                    // Addition
                    int p = 1 + random.nextInt(10);
                    int q = random.nextInt(10);
                    questionText = p + " + " + q;
                    answer = p + q;
                    break;

                case 1:
                    // Subtraction (+ve result)
                    p = 1 + random.nextInt(10);
                    q = random.nextInt(10);
                    // The larger number always goes first, so the answer is never negative. For
                    // example, p=3, q=7 gives "7 - 3" with answer 4.
                    if (p < q) {
                        questionText = q + " - " + p;
                        answer = q - p;
                    } else {
                        questionText = p + " - " + q;
                        answer = p - q;
                    }
                    break;

                case 2:
                    // Multiplication $1
                    p = 1 + random.nextInt(10);
                    q = 1 + random.nextInt(5);
                    questionText = p + " \u00D7 " + q;
                    answer = p * q;
                    break;

                case 3:
                    // Division $1 (perfectly divisible)
                    p = 1 + random.nextInt(7);
                    q = 1 + random.nextInt(5);
                    int r =p*q;
                    questionText = r + " \u00F7 " + q;
                    answer = r / q;
                    break;

                case 4:
                    // Addition $2
                    p = 15 + random.nextInt(50);
                    q = 15 + random.nextInt(50);
                    questionText = p + " + " + q;
                    answer = p + q;
                    break;

                // Operands are 15 to 54, ordered larger first, so the difference is 0 to 39.
                case 5:
                    // Subtraction $2 (+ve Result)
                    p = 15 + random.nextInt(40);
                    q = 15 + random.nextInt(40);
                    if (p < q) {
                        questionText = q + " - " + p;
                        answer = q - p;
                    } else {
                        questionText = p + " - " + q;
                        answer = p - q;
                    }
                    break;

                case 6:
                    // Multiplication $2
                    p = 5 + random.nextInt(15);
                    q = 5 + random.nextInt(10);
                    questionText = p + " \u00D7 " + q;
                    answer = p * q;
                    break;

                case 7:
                    // Division $2 (Perfectly Divisible)
                    p = 5 + random.nextInt(15);
                    q = 5 + random.nextInt(10);
                    r =p*q;
                    questionText = r + " \u00F7 " + q;
                    answer = r / q;
                    break;

                case 8:
                    // Squares/SquaresOF $1
                    p = 1 + random.nextInt(10);
                    questionText = p + "\u00B2";
                    answer = p * p;
                    break;

                case 9:
                    // SquareRoots/SquaresFOF $1
                    p = 1 + random.nextInt(30);
                    questionText = "\u221A"+(p * p);
                    answer = p;
                    break;

                case 10:
                    // Squares/SquaresOF $2
                    p = 1 + random.nextInt(30);
                    questionText = p + "\u00B2";
                    answer = p * p;
                    break;

                case 11:
                    // SquareRoots/SquaresFOF $2
                    p = 1 + random.nextInt(10);
                    questionText = "\u221A"+(p * p);
                    answer = p;
                    break;

                case 12:
                    // Multiple Additions
                    p = 1 + random.nextInt(15);
                    q = 1 + random.nextInt(10);
                    r = 1 + random.nextInt(10);
                    questionText = p + " + " + q + " + " + r;
                    answer = p+q+r;
                    break;

                // With p+q greater than r, either order of terms gives the same value s - r. For
                // example, p=9, q=4, r=5 gives "9 + 4 - 5" or "9 - 5 + 4", both 8.
                case 13:
                    // Multiple Add Subs
                    p = 1 + random.nextInt(15);
                    q = 1 + random.nextInt(10);
                    r = 1 + random.nextInt(10);
                    int s=p+q;
                    if(s>r){
                        if(random.nextBoolean()){questionText = p + " + " + q + " - "+r;}else{questionText = p + " - " + r+" + "+q;}answer=s-r;
                    }else{questionText = r + " - " + q+" - "+p;answer=r-q-p;}
                    break;

                case 14:
                    // 1Mul+/-1Sq
                    p = 1 + random.nextInt(15);
                    s = p * p;
                    r = 1 + random.nextInt(20);
                    // The plus form adds r to the square. The minus form puts the larger of p² and
                    // r first, so the result is not negative.
                    if(random.nextBoolean()) {
                        questionText = p + "\u00B2"+" +"+r;
                        answer = s+r;
                    }
                    else {
                        if(s>r){questionText = p + "\u00B2"+" -"+r;answer=s-r;}else{questionText =r+" - "+p+"\u00B2";answer=r-s;}
                    }
                    break;

                case 15:
                    // 1SQF+/-1SQ
                    p = 1 + random.nextInt(15);
                    r = 1 + random.nextInt(20);
                    if(random.nextBoolean()) {
                        questionText ="\u221A"+(p * p)+" + "+r;
                        answer=p+r;
                    }
                    else {
                        if(p>r){questionText ="\u221A"+(p * p)+" - "+r;answer=p-r;}else{questionText =r+" - "+"\u221A"+(p * p);answer=r-p;}
                    }
                    break;

                case 16:
                    // Multiple Mul $1
                    p = 1 + random.nextInt(10);
                    q = 1 + random.nextInt(8);
                    r = 1 + random.nextInt(5);
                    if(random.nextBoolean()) {
                        questionText = p + " \u00D7 " + q + " \u00D7 " + r;
                    }
                    else {
                        questionText = r + " \u00D7 " + q + " \u00D7 " + p;
                    }
                    answer = p*q*r;
                    break;

                // s = p×q, so s ÷ q is exact. For example, p=6, q=4, r=3 gives s=24: "24 ÷ 4 × 3"
                // is 18, and "3 × 24 ÷ 4" is 72/4, also 18.
                case 17:
                    // Multiple Mul/Div
                    p = 1 + random.nextInt(11);
                    q = 1 + random.nextInt(11);
                    r = 1 + random.nextInt(11);
                    s=p*q;
                    if(random.nextBoolean()) {
                        questionText = s+ " \u00F7 "+q+" \u00D7 "+r;
                        answer=(s/q)*r;
                    }
                    else {
                        questionText = r+ " \u00D7 "+s+" \u00F7 "+q;
                        answer=(r*s)/q;
                    }
                    break;

                case 18:
                    // Multiplication & Division
                    p = 2 + random.nextInt(11);
                    q = 1+random.nextInt(7);
                    r = 1+random.nextInt(5);
                    s=p*q*r;
                    questionText = "(" + s + " \u00F7 " + q+") \u00F7 "+r;
                    answer=(s/q)/r;
                    break;

                case 19:
                    // 1SQ&1M
                    p = 2 + random.nextInt(10);
                    s=p*p;
                    q = 1+random.nextInt(7);
                    if(random.nextBoolean()) {
                        questionText =p + "\u00B2 \u00D7 " + q;
                        answer=s*q;
                    }
                    else {
                        questionText =q + " \u00D7 " + p + "\u00B2";
                        answer=(q*s);
                    }
                    break;

                case 20:
                    // 1SQF&1M
                    p = 2 + random.nextInt(10);
                    s=p*p;
                    q = 1+random.nextInt(7);
                    if(random.nextBoolean()) {
                        questionText ="\u221A"+s+" \u00D7 " + q;
                        answer=p*q;
                    }
                    else {
                        questionText =q+" \u00D7 "+"\u221A"+s;
                        answer=p*q;
                    }
                    break;

                case 21:
                    // 1/1 &1SQ
                    p = 2 + random.nextInt(10);
                    r=1+random.nextInt(7);
                    s=p*r;
                    questionText ="("+s+" \u00F7 "+r+")"+"\u00B2";
                    answer=p*p;
                    break;

                case 22:
                    // 1/&1SQF
                    p = 2 + random.nextInt(10);
                    r=1+random.nextInt(7);
                    s=(p*p)*r;
                    questionText ="\u221A"+"("+s+" \u00F7 "+r+")";
                    answer=p;
                    break;

                case 23:
                    // 1SQ+1SQ
                    p = 2+random.nextInt(10);
                    q = 1 + random.nextInt(7);
                    questionText =p+"\u00B2"+" + "+q+"\u00B2";
                    answer=(p*p)+(q*q);
                    break;

                case 24:
                    // 1SQF+1SQF
                    p = 2+random.nextInt(10);
                    q = 1 + random.nextInt(7);
                    questionText ="\u221A"+(p*p)+" + \u221A" +(q*q);
                    answer=p+q;
                    break;

                case 25:
                    // 1SQ-1SQ
                    p = 2+random.nextInt(10);
                    q = 1 + random.nextInt(7);
                    r=(p*p);
                    s=(q*q);
                    if(r>s){
                        questionText =p+"\u00B2"+" - "+q+"\u00B2";
                        answer=r-s;
                    }else{
                        questionText =q+"\u00B2"+" - "+p+"\u00B2";
                        answer=s-r;
                    }
                    break;

                case 26:
                    // 1SQF-1SQF
                    p = 2+random.nextInt(10);
                    q = 1 + random.nextInt(7);
                    r=(p*p);
                    s=(q*q);
                    if(p>q){
                        questionText ="\u221A"+r+" - \u221A" +s;
                        answer=p-q;
                    }else{
                        questionText ="\u221A"+s+" - \u221A" +r;
                        answer=q-p;
                    }
                    break;

                case 27:
                    // 1SQ&1SQ
                    p = 2+random.nextInt(5);
                    q = 1 + random.nextInt(7);
                    questionText =p+"\u00B2 \u00D7 " +q+"\u00B2";
                    answer=(p*p)*(q*q);
                    break;

                case 28:
                    // 1SQF&1SQF
                    p = 2+random.nextInt(10);
                    q = 1 + random.nextInt(7);
                    questionText ="\u221A"+(p*p)+" \u00D7 \u221A" +(q*q);
                    answer=p*q;
                    break;

                case 29:
                    // 1SQ/1SQ
                    p = 1+random.nextInt(5);
                    q = 1 + random.nextInt(6);
                    r=q*p;
                    questionText ="\u221A"+((r*r))+" \u00F7 "+ "\u221A" +(p*p);
                    answer=q;
                    break;

                case 30:
                    // 1SQ/1SQ
                    p = 1+random.nextInt(5);
                    q = 1 + random.nextInt(6);
                    questionText =(q*p)+"\u00B2 \u00F7 "+ p +"\u00B2";
                    answer=q*q;
                    break;

                case 31:
                    // 1CB /1CBF
                    p = 1+random.nextInt(10);
                    r=p*p*p;
                    if(random.nextBoolean()){questionText =p+ "\u00B3";answer=r;}else{questionText ="\u00B3\u221A"+r;answer=p;}
                    break;

                case 32:
                    // 1CB &1M
                    p = 2+random.nextInt(10);
                    q = 10 + random.nextInt(30);
                    r=(p*p*p)+q;
                    questionText =p+"\u00B3 + "+ q;
                    answer=r;
                    break;

                case 33:
                    // 1CBF &1M
                    p = 2+random.nextInt(10);
                    q = 10 + random.nextInt(30);
                    r=(p*p*p);
                    questionText ="\u00B3\u221A"+r+" + "+ q;
                    answer=p+q;
                    break;

                case 34:
                    // 1CB-1M
                    p = 2+random.nextInt(10);
                    r=(p*p*p);
                    q=5+random.nextInt(20);
                    if(r>q){
                        questionText =p+"\u00B3 - "+q;
                        answer=r-q;
                    }else{
                        questionText =q+" - "+p+"\u00B3";
                        answer=q-r;
                    }
                    break;

                case 35:
                    // 1CBF-1M
                    p = 2+random.nextInt(10);
                    r=(p*p*p);
                    q=10+random.nextInt(30);
                    if(p>q){
                        questionText ="\u00B3\u221A"+r+" - "+q;
                        answer=p-q;
                    }else{
                        questionText =q+" -"+"\u00B3\u221A"+r;
                        answer=q-p;
                    }
                    break;

                case 36:
                    // Multiple Mul/Div $2
                    p = 10 + random.nextInt(10);
                    q = 5+random.nextInt(10);
                    r = 5+random.nextInt(10);
                    int t = 5+random.nextInt(10);
                    s=r*t;
                    if(random.nextBoolean()){questionText =p +" \u00D7 "+q+" \u00D7 "+s+" \u00F7 "+t;answer=(p)*(q)*(s)/(t);}
                    else{questionText =p+" \u00D7 "+s+" \u00F7 "+t+" \u00D7 "+q ;answer=((p)*(s)/(t))*(q);}
                    break;

                case 37:
                    // 1CB &1M
                    p = 2+random.nextInt(10);
                    q = 2+random.nextInt(10);
                    r=p*p*p;
                    if(random.nextBoolean()){questionText=p+"\u00B3 \u00D7 "+q;}
                    else{questionText =q+" \u00D7 "+p+"\u00B3" ;}
                    answer=r*q;
                    break;

                case 38:
                    // 1CBF &1M
                    p = 2+random.nextInt(10);
                    q = 5+random.nextInt(16);
                    r=p*p*p;
                    if(random.nextBoolean()){questionText=q+" \u00D7"+"\u00B3\u221A"+r;}
                    else{questionText ="\u00B3\u221A"+r+" \u00D7 "+q;}
                    answer=p*q;
                    break;

                case 39:
                    // 1/1 &1CB
                    p = 2+random.nextInt(10);
                    q = 5+random.nextInt(16);
                    r=p*q;
                    questionText ="("+r+" \u00F7 "+q+")"+"\u00B3";
                    answer=p*p*p;
                    break;

                case 40:
                    //2DS/2SQs
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    if(random.nextBoolean()){questionText =p+"\u00B3 + "+q+"\u00B2";}else{questionText =q+"\u00B2 + "+p+"\u00B3";}
                    answer=r+s;
                    break;

                case 41:
                    //2DS/2SQs
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    // The larger of the cube and the square goes first. For example, p=2, q=5
                    // gives r=8 and s=25, so "5² - 2³" = 17.
                    if(r>s){
                        questionText =p+"\u00B3 - "+q+"\u00B2";
                        answer=r-s;
                    }else{
                        questionText =q+"\u00B2 - "+p+"\u00B3";
                        answer=s-r;
                    }
                    break;

                case 42:
                    //2DS/2SQs
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p);
                    s=(q*q);
                    if(random.nextBoolean()){questionText =p+"\u00B2 + "+"\u221A"+s;answer=r+q;}else{questionText ="\u221A"+r+" + " +q+"\u00B2";answer=s+p;}
                    break;

                case 43:
                    //2SQ+/-SQs
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p);
                    s=(q*q);
                    if(r>q){
                        questionText =p+"\u00B2 - "+"\u221A"+s;
                        answer=r-q;
                    }else{
                        questionText ="\u221A"+s+" - "+p+"\u00B2";
                        answer=q-r;
                    }
                    break;

                case 44:
                    //2CBs+/-CBFs
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q*q);
                    if(random.nextBoolean()){questionText =p+"\u00B3" +" + "+"\u00B3\u221A"+s;answer=r+q;}else{questionText ="\u00B3\u221A"+s+" + "+p+"\u00B3";answer=q+r;}
                    break;

                case 45:
                    //1DS & 1PS
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    if(random.nextBoolean()){questionText =p+"\u00B3 + "+ q+"\u00B2";}else{questionText =q+"\u00B2 + "+p+"\u00B3";}
                    answer=r+s;
                    break;

                case 46:
                    //1CB & 1SQF
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    if(random.nextBoolean()){questionText =p+"\u00B3" +" + "+"\u221A"+s;answer=r+q;}else{questionText ="\u221A"+s+" + "+p+"\u00B3";answer=q+r;}
                    break;

                case 47:
                    //1CB & 1SQF
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    if(r>q){
                        questionText =p+"\u00B3 - "+"\u221A"+s;
                        answer=r-q;
                    }else{
                        questionText ="\u221A"+s+" - "+p+"\u00B3";
                        answer=q-r;
                    }
                    break;

                case 48:
                    //1CBF & 1S
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    if(random.nextBoolean()){questionText ="\u00B3\u221A"+r+" + "+q+"\u00B2";answer=p+s;}else{questionText =q+"\u00B2 + "+"\u00B3\u221A"+r;answer=s+p;}
                    break;

                case 49:
                    //1CBF & 1SQ
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    if(p>s){
                        questionText ="\u00B3\u221A"+r+" - "+q+"\u00B2";
                        answer=p-s;
                    }else{
                        questionText =q+"\u00B2 - "+"\u00B3\u221A"+r;
                        answer=s-p;
                    }
                    break;

                case 50:
                    //1CBF & 1SQF
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    if(random.nextBoolean()){questionText ="\u00B3\u221A"+r+" + "+"\u221A"+s;answer=p+q;}else{questionText ="\u221A"+s+" + "+"\u00B3\u221A"+r;answer=q+p;}
                    break;

                case 51:
                    //1CBF & 1SQF
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r=(p*p*p);
                    s=(q*q);
                    if(p>q){
                        questionText ="\u00B3\u221A"+r+" - "+"\u221A"+s;
                        answer=p-q;
                    }else{
                        questionText ="\u221A"+s+" - "+"\u00B3\u221A"+r;
                        answer=q-p;
                    }
                    break;

                default:
                    //Triple DS & 1PS
                    p = 2+random.nextInt(10);
                    q = 3+random.nextInt(28);
                    r = 20+random.nextInt(28);
                    s=(p*p*p);
                    int u=(q*q);
                    if(p>q){
                        questionText ="\u00B3\u221A"+s+" - "+"\u221A"+u+" + "+r;
                        answer=(p-q)+r;
                    }else{
                        questionText =r+" + "+"\u221A"+u+" - "+"\u00B3\u221A"+s;
                        answer=(r+q)-p;
                    }
                    break;
            }

            // Set the value to be shown (Actual or wrong answer)
            if(random.nextBoolean()){
                // The wrong value is answer plus 1 to 4, or answer minus 1 to 4. A negative result
                // is replaced by answer plus 1 to 4. For example, answer 2 minus 3 gives -1, which
                // is replaced by a value from 3 to 6.
                wrongAnswer=answer+1+random.nextInt(4);
            }else{
                wrongAnswer=answer-(random.nextInt(4)+1);
                if(wrongAnswer<0){
                    wrongAnswer=answer+1+random.nextInt(4);
                }
            }
            // Even odds between showing the true value and the wrong one, so True and False are
            // each right about half the time.
            if(random.nextBoolean()){
                shownAnswer=answer;
            }else{
                shownAnswer=wrongAnswer;
            }

            // The question then reads like "7 - 3 = 5". The player judges whether the shown value
            // after "=" is correct.
            questionText = questionText + " = " + shownAnswer;
        }

        // Set the Question(s)
        questionView.startAnimation(fadeInAnim);
        // When the round just ended above, questionText still holds the previous question, so the
        // same text is set again.
        questionView.setText(questionText);
        // x counts questions shown. It is raised only after the question is made, so each new
        // question shows the next number, starting at 1.
        x++;
        questionNumberText.setText(getString(R.string.q_no) + ": " + x);
    }

    // To hide navigation bar
    public void hideNavBar(){
        // Below KitKat the flags stay 0, so the call sets no immersive mode. Any exception from
        // the window is swallowed.
        int uiOptions=0;
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }catch(Exception e){
        }
    }

    // Resets the question, counter and time variables
    public void initialize(){
        //clear Variables
        questionText = "";answer = 0;wrongAnswer=0;shownAnswer=0;streak = 0;resultStr="";
        //clear counter variables
        x = 0;y = 0;yMax = 0;z = 0;zPenalty = 0;
        //clear time variables
        remainingMs=0;remainingSeconds=0;
    }

    // Main Method for Checking the Answer
    public void checkOption(View view) {
        // Loss branch: the timer ran out (remainingMs is 0) or the wrong count reached zMax.
        if(remainingMs==0 || z>=zMax){
            makeLayoutInvisible();
            svResult.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
            trueFalseLayout.setVisibility(View.VISIBLE);

            // Stopping the timer here keeps its onFinish from calling checkOption a second time
            // after the result is shown.
            myCountDownTimer.cancel();
            // Missed_By is the number of right answers still needed. For example, yMax 30 with 22
            // right shows 8.
            resultStr = getString(R.string.Questions) + ": " + x + "\n" + getString(R.string.Right) + ": " + y + "\n"
                    + getString(R.string.Wrong) + ": " + z + "\n\n" + getString(R.string.Missed_By) + ": " + (yMax-y);

            resultHeadText.setText(getString(R.string.Challenge_Failed));

            // Custom Wrong Message for exceeding number of wrong questions
            if(z>=zMax)
                resultStr = resultStr + "\n\n" + zMax +" " + getString(R.string.wrong_answers) + "!!";

            resultText.setText(resultStr);

            // xp is lowered before updateDB so the reduced value is saved; a lost round adds no coins.
            totalReward = 0;
            decreaseRating();
            // updateDB is called after totalReward and xp have been lowered, so the saved coins do
            // not change and the saved xp is lower.
            updateDB();

            // Both next and start-again buttons are hidden on a loss. Only the layout's other
            // result controls remain.
            questionView.startAnimation(fadeOutAnim);

            ((ImageButton)findViewById(R.id.nextChallenge)).setVisibility(View.GONE);
            ((ImageButton)findViewById(R.id.startAgain)).setVisibility(View.GONE);
        }else {
            // Win branch, reached when generateQ sees y == yMax and calls checkOption.
            if (y == yMax) {
                questionView.startAnimation(fadeOutAnim);

                makeLayoutInvisible();
                svResult.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
                trueFalseLayout.setVisibility(View.VISIBLE);

                myCountDownTimer.cancel();
                // Time bonus is whole seconds left times the level factor, truncated. For example,
                // level 5 with 20 s left gives 20 × 1.25 = 25, and a total of 130 + 25 = 155
                // coins.
                int timeBonus = (int) (remainingSeconds * timeBonusFactor);
                totalReward = reward + timeBonus;
                resultStr = getString(R.string.Questions) + ": " + x + "\n" + getString(R.string.Right) + ": " + y + "\n"
                        + getString(R.string.Wrong) + ": " + z + "\n" + getString(R.string.Time_Saved) + ": " + remainingSeconds + " " + getString(R.string.seconds) + "\n\n"
                        + getString(R.string.Score) + ": " + reward + "\n" + getString(R.string.Time_Bonus) + ": " + timeBonus + "\n" + getString(R.string.Total_Score) + ": " + totalReward;
                resultHeadText.setText(getString(R.string.well_done));
                resultText.setText(resultStr);

                // increaseRating must run before updateDB so that the new xp and levelsDone are
                // the values written.
                increaseRating();
                updateDB();

                ((ImageButton)findViewById(R.id.nextChallenge)).setVisibility(View.VISIBLE);
                // Level 10 is the last level, so start-again is hidden and the heading set just
                // above is replaced with the all-levels-complete text.
                ImageButton startAgain=((ImageButton)findViewById(R.id.startAgain));
                startAgain.setVisibility(View.VISIBLE);
                if(level == 10){
                    resultHeadText.setText(getString(R.string.all_lvl_complete));
                    startAgain.setVisibility(View.GONE);
                }else{
                    resultHeadText.setText(getString(R.string.well_done));
                }
            } else {
                // Check Result
                int indexSelected = view.getId();
                // The tapped view's id decides the choice. True is right when the shown value is
                // the real answer, and False is right when the wrong value was shown.
                boolean isRight = false;
                switch (indexSelected) {
                    case R.id.optTrue: {
                        if (shownAnswer == answer)
                            isRight = true;
                        break;
                    }
                    case R.id.optFalse: {
                        if (shownAnswer == wrongAnswer)
                            isRight = true;
                        break;
                    }
                }
                // Check Result & Take Action
                if (isRight) {
                    // The praise text depends on how the streak compares with thirds of yMax. For
                    // yMax 30: a streak under 3, under 10, under 20, under 29, and 29 or more each
                    // pick a different range from EnterValue.
                    streak += 1;
                    String msg="";
                    if (streak < 3){
                        msg= EnterValue.getString(0, 2);
                    }else if(streak < yMax/3){
                        msg=EnterValue.getString(2, 8);
                    }else if(streak < (yMax*2)/3 ){
                        msg=EnterValue.getString(8, 8);
                    }else if(streak < (yMax-1)){
                        msg=EnterValue.getString(8, 8);
                    }else{
                        msg=EnterValue.getString(25, 1);
                    }
                    // EnterValue texts are used only when the language is English. Every other
                    // language gets the single localized right string.
                    if(!lang.equals("English"))
                        msg = getString(R.string.right);

                    // Play Correct Sound using Sound Manager
                    soundManager.playCorrect();

                    // y is raised before generateQ, so reaching yMax here makes generateQ end the
                    // round as a win.
                    y++;
                    feedbackText.setVisibility(View.VISIBLE);
                    feedbackText.setTextColor(getResources().getColor(R.color.scolor27));
                    feedbackText.setText(msg);
                    rightCountText.setText(" " + y);
                    generateQ();
                } else {
                    // Mark the selected option red and the other one green
                    switch (indexSelected) {
                        case R.id.optTrue:{
                            // The tapped wrong option is coloured red and the other option green,
                            // showing which one was right.
                            options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_red));
                            options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_green));
                            break;
                        }case R.id.optFalse:{
                            options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_green));
                            options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_red));
                            break;
                        }
                    }

                    // Lowering by 2 instead of resetting means a long streak can survive a single
                    // mistake.
                    streak = streak - 2;

                    // Disable both buttons
                    for (int i = 0; i < 2; i++) {
                        // Both buttons stay unclickable during the half-second pause, so no second
                        // tap is scored against the old question.
                        options[i].setClickable(false);
                    }

                    // Freeze timer & Load next question after half second
                    myCountDownTimer.cancel();

                    // Replaces the round timer with a 500 ms pause. remainingMs keeps its last
                    // value, so no time passes on the round clock during the pause.
                    myCountDownTimer = new CountDownTimer(500, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            //Nothing here
                        }

                        @Override
                        public void onFinish() {
                            // z was already raised right after this pause started, so generateQ
                            // sees the new wrong count and ends the round if it reached zMax.
                            generateQ();
                            options[0].setImageDrawable(getResources().getDrawable(R.drawable.tf_right_white));
                            options[1].setImageDrawable(getResources().getDrawable(R.drawable.tf_wrong_white));
                            // The buttons are reset and re-enabled before the end check, so they
                            // are usable again whether or not the round continues.
                            for (int i = 0; i < 2; i++) {
                                options[i].setClickable(true);
                            }
                            // The challenge already ended inside generateQ
                            if (z >= zMax)
                                return;
                            // The penalty is subtracted from the time left, floored at 0. For
                            // example, 30,000 ms with a 3 s penalty leaves 27,000 ms. With 0 ms
                            // left, the restarted timer finishes at once and checkOption takes the
                            // loss branch.
                            if(remainingMs> (zPenalty *1000)){
                                remainingMs=remainingMs-(zPenalty *1000);
                                remainingSeconds=remainingMs/1000;
                            }else{
                                remainingMs=0;remainingSeconds=0;
                            }
                            // Restart the timer
                            myCountDownTimer = new CountDownTimer(remainingMs, 5) {// 5 ms
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    remainingMs= (int) millisUntilFinished;
                                    remainingSeconds=remainingMs/1000;
                                    progressBar.setProgress(remainingMs);
                                }

                                @Override
                                public void onFinish() {
                                    remainingMs=0;remainingSeconds=0;
                                    progressBar.setProgress(0);
                                    checkOption(challengeLayout);
                                }
                            };
                            // The restarted timer behaves like the round timer from
                            // startChallenge, but covers only the time that remains.
                            myCountDownTimer.start();
                        }

                    }.start();

                    // The increment happens straight after the pause starts, before its onFinish
                    // runs, so the end check there sees this wrong answer.
                    z++;
                    feedbackText.setVisibility(View.VISIBLE);
                    feedbackText.setTextColor(getResources().getColor(R.color.red));
                    // The penalty in seconds is added to the message only on levels that have one
                    // (level 6 and above).
                    if (zPenalty == 0)
                        feedbackText.setText(getString(R.string.wrong));
                    else
                        feedbackText.setText(getString(R.string.wrong)+"\t\t\t-"+zPenalty+" "+getString(R.string.seconds));

                    wrongCountText.setText(" " + z);
                    if(wrongSound != null)
                        wrongSound.start();
                    // Vibrates for 150 ms only when the vibration preference is on.
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if(MenuFunctions.getVib(this))
                        v.vibrate(150);
                    // The shake animation is cleared again by makeLayoutInvisible at the next
                    // round start or result screen.
                    outerLayout.startAnimation(shakeAnim);
                }
            }
        }
    }

    // To make several layouts invisible
    public void makeLayoutInvisible() {
        // Hides every in-round and result area at once. Callers then show only the areas they
        // need.
        svResult.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        topRes.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        challengeLayout.setVisibility(View.GONE);
        feedbackText.setVisibility(View.INVISIBLE);
        outerLayout.setVisibility(View.GONE);

        // Stops any running slide or shake animation so it does not carry over into the next
        // screen.
        outerLayout.clearAnimation();
        options[0].clearAnimation();
        options[1].clearAnimation();
    }

    // To restart the current challenge
    public void startAgain(View view){
        // The old timer is cancelled first, so its onFinish cannot end the new round that
        // startChallenge begins.
        myCountDownTimer.cancel();
        startChallenge(view);
    }

    public void rateApp(View view) {
        MenuFunctions.rateApp(this);
    }

    // To Start Next Challenge & release used variables
    public void startNextChallenge(View view){
        // Passes the current level and level + 1 as the required level to
        // ChallengeStarterActivity. This activity then closes itself.
        Intent intent = new Intent(this, ChallengeStarterActivity.class);
        intent.putExtra(Challenge_ID, R.id.challenge10);
        intent.putExtra("com.example.trickymaths.Challenge_LEVEL", level);
        intent.putExtra("com.example.trickymaths.Challenge_REQ_LEVEL", level + 1);
        startActivity(intent);

        //release variables
        database.close();
        // Sound and database are released before release clears the view references and finish
        // ends the activity.
        soundManager.destroy();
        release();
        finish();
    }

    // To Load Interstitial Ad
    public void loadInterstial(){
        // Var row 1 of the user holds the ads flag. A value of 1 allows ads.
        Var v=database.getVar(1,userId);//check if ads enabled or not
        // An interstitial is created only with a network, ads enabled, and an ad counter above 3,
        // the same threshold displayInterstitial checks.
        if(isNetworkAvailable() && v.getVal() == 1){
            if(MenuFunctions.getGame_AD_COUNTER(this) > 3){
                // Create the interstitial.
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                // Create ad request.
                AdRequest adRequest;
                // When the non-personalized-ads setting is on, the request carries the AdMob "npa"
                // extra set to "1". Otherwise a plain request is built.
                if(MenuFunctions.isAdsNPA(this)){
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest= new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                }else {
                    adRequest= new AdRequest.Builder().build();
                }
                // Begin loading your interstitial.
                interstitial.loadAd(adRequest);
                // Marks that an ad load was requested, so onBackPressed knows it may call
                // displayInterstitial.
                isStarted=true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // displayInterstitial shows the ad only if it has finished loading, so leaving early may
        // show nothing.
        if(isStarted)
            displayInterstitial();
        // The timer is cancelled before release so no tick or finish callback runs after the
        // activity ends.
        if(myCountDownTimer !=null)
            myCountDownTimer.cancel();
        database.close();
        soundManager.destroy();
        release();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Task<GoogleSignInAccount> task;
        // Only the sign-in request code is handled. getResult throws ApiException when sign-in
        // failed or was cancelled.
        if (requestCode == RC_SIGN_IN) {
            task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {

                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                // A failed sign-in clears the players client in the same way as a failed silent
                // sign-in.
                onDisconnected();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_true_false);

        // Initialize the Google Sign-In client
        if(mGoogleSignInClient==null) {
            // The sign-in client is built with the Play Games default options and reused by the
            // silent, interactive and sign-out paths.
            GoogleSignInOptions signInOption =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, signInOption);
        }

        // Increment Ad Counter
        MenuFunctions.setGame_AD_COUNTER(this,MenuFunctions.getGame_AD_COUNTER(this)+1);

        // Initialize Database
        setUpDB();

        // Sound Init
        soundManager=new SoundManager(this);
        // Volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Which of the two raw sounds is loaded depends on the sound preference. The chosen sound
        // plays through wrongSound on each wrong answer.
        if(!MenuFunctions.getSound(this)){
            wrongSound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        }else {
            wrongSound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        }

        // Every view must be bound before startChallenge runs, because it changes their visibility
        // and starts animations on them.
        svResult = (ScrollView) findViewById(R.id.cResultS);

        //Initialize the objects used
        trueFalseLayout = (LinearLayout) findViewById(R.id.tfLL);
        trueFalseRowLayout = (LinearLayout) findViewById(R.id.tfLL1);
        trueFalseRowLayout2 = (LinearLayout) findViewById(R.id.tfa2LL);
        resultHeadText = (TextView) findViewById(R.id.cResultHead);
        resultText = (TextView) findViewById(R.id.cResult);
        topRes = (LinearLayout) findViewById(R.id.llcresult);
        progressLayout = (LinearLayout) findViewById(R.id.llpb);
        outerLayout = (LinearLayout) findViewById(R.id.outerLL);
        resultLayout = (LinearLayout) findViewById(R.id.resultLL);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        questionNumberText = (TextView) findViewById(R.id.qNo);
        rightCountText = (TextView) findViewById(R.id.correct);
        wrongCountText = (TextView) findViewById(R.id.wrong);
        challengeLayout = (LinearLayout) findViewById(R.id.challengeLayout2);
        // Index 0 is the True button and index 1 the False button. checkOption relies on this
        // order when recolouring them.
        options = new ImageButton[2];
        options[0] = (ImageButton) findViewById(R.id.optTrue);
        options[1] = (ImageButton) findViewById(R.id.optFalse);
        questionView = (TextView) findViewById(R.id.question2);
        feedbackText = (TextView) findViewById(R.id.result2);

        // Read before the round starts, because checkOption uses it on the first right answer to
        // choose the praise text.
        lang = MenuFunctions.getLang(this);

        //Initialize the Value Generator
        random = new Random();

        //Initialize the Animations
        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        // The animations must be loaded before startChallenge, which starts the slide-ins right
        // away.
        fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        slideInRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideInLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

        //Get level from the Levels Intent
        Intent intent=getIntent();
        // Defaults to level 1 when the extra is missing. It must be set before startChallenge
        // picks the level's settings.
        level=intent.getIntExtra("com.example.trickymaths.Challenge_LEVEL",1);

        // setUpDB has already run, so the times_played that startChallenge increments starts from
        // the stored value.
        initialize();
        // The round starts as soon as the activity is created, without waiting for any tap.
        startChallenge(challengeLayout);

        // Banner ad
        Var var=database.getVar(1,userId);
        // The banner is added to the ad layout only with a network and ads enabled (Var value 1).
        // It uses the same non-personalized choice as the interstitial.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (isNetworkAvailable() && var.getVal() == 1) {
                adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                LinearLayout adLayout=(LinearLayout) findViewById(R.id.adLL);
                adLayout.addView(adView);
                adLayout.setVisibility(View.VISIBLE);
                AdRequest adRequest;
                if(MenuFunctions.isAdsNPA(this)){
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest =
                            new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();

                }else {
                    adRequest = new AdRequest.Builder().build();
                }
                // The banner's lifecycle follows the activity through onPause, onResume and
                // onDestroy.
                adView.loadAd(adRequest);
            }
        }

        // The second answer row is shown only on Gingerbread or newer.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            trueFalseRowLayout2.setVisibility(View.VISIBLE);
        }

        // The ad counter was already raised above, so this launch counts towards the more-than-3
        // threshold.
        loadInterstial();
        // Runs after the views are bound so the night colours override the layout defaults.
        checkNightMode();

        MenuFunctions.hideAdView(this,findViewById(R.id.adLL),1);
    }

    @Override
    public void onDestroy() {
        // Banner and timer are stopped before the database closes, so neither can use them
        // afterwards.
        if (adView != null)
            adView.destroy();
        if (myCountDownTimer != null)
            myCountDownTimer.cancel();
        // Closes the database opened in setUpDB.
        database.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses the banner while the screen is not in the foreground.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Rebuilds the sign-in client if it is missing, then tries a silent sign-in each time the
        // screen returns, but only when the silent sign-in preference is on.
        if (adView != null)
            adView.resume();
        if(mGoogleSignInClient==null) {
            GoogleSignInOptions signInOption =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, signInOption);
        }
        // The opposite preference value is handled in checkSignIn, so each setting has one sign-in
        // path.
        if(MenuFunctions.getSignInSilent(this)){
            signInSilently();
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * View-based entry point for a layout click. It routes to signOut through
     * onSignOutButtonClicked.
     */
    public void signOut(View view) {
        onSignOutButtonClicked();
    }

}
