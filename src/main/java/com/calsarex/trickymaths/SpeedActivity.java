/*
 * Runs one timed round of multiple-choice arithmetic. startChallenge reads the level's settings,
 * starts a countdown and calls generateQ. generateQ builds a question, its correct answer and
 * three distinct wrong ones, and optionsAssinger shuffles them onto four buttons while recording
 * in ansFlag which button holds the right one. Every tap goes to checkOption, which scores it; on
 * a wrong tap it pauses briefly and takes penalty seconds off the clock. The round ends when the
 * countdown reaches zero or when the correct count reaches the level's target, and both endings
 * fill the result panel and call updateDB, which writes coins, XP, level progress and daily counts
 * back to TMDatabase and adds the correct count to Play Games achievements when an account is
 * connected. setUpDB must run before any round, because updateDB writes back the rows it loads.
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
 * A timed challenge where the user has to answer a set number of questions.
 */

public class SpeedActivity extends Activity {

    /* google play*/
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Request code sent with the interactive sign-in intent in startSignInIntent; onActivityResult
     * only handles results that carry this same code.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Play Games clients built in onConnected from the signed-in account; they stay null until a
     * sign-in succeeds. onDisconnected resets only mPlayersClient, so updateDB checks isSignedIn()
     * as well as testing mAchievementsClient for null before using it.
     */
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;
    private AchievementsClient mAchievementsClient;

    /**
     * Counts the player as signed in whenever GoogleSignIn still holds a last account for this
     * app, whether or not onConnected has run yet in this activity.
     */
    private boolean isSignedIn() {
        return (GoogleSignIn.getLastSignedInAccount(this) != null);
    }
    /* google play*/
    //ads
    private InterstitialAd interstitial;
    /**
     * Set true only in onCreate after the interstitial has been created and asked to load, so
     * onBackPressed can test it before touching interstitial; displayInterstitial clears it again.
     */
    private boolean isStarted=false;
    //ads
    /* challenge level database */
    private Challenges challenges;
    private Users user;
    /**
     * challengeLevel and times_played come from the Challenges row for gameId 2 and uid 1, and
     * coins and xp come from the Users row. reward, rating and level drive scoring. totalReward is
     * overwritten at the end of each round before updateDB adds it to coins.
     */
    private int challengeLevel,  times_played,  reward, rating, coins, xp, gameId=2, uid=1, totalReward=50, level=1;
    /* Layout objects */
    private LinearLayout challengeLayout, topRes, llpb, outerLayout;
    /**
     * The four answer buttons in on-screen order; the index here is the same number that ansFlag
     * uses for the button holding the correct answer.
     */
    private Button [] options;
    /**
     * Countdown bar measured in milliseconds; startChallenge sets its maximum to the level time in
     * ms, and every timer tick lowers its progress.
     */
    private ProgressBar pbCL;
    private TextView qnoCL1, rightCL1, wrongCL1, resCL2, quesCL2, resultHeadText, resultText;
    /* Animation */
    private Animation slideInAnim, fadeInAnim, fadeOutAnim;
    /**
     * Result panel that is hidden during play and shown by both round endings in checkOption.
     */
    private ScrollView svResult;
    private SoundManager soundManager;
    private LinearLayout layout;
    /* Quiz variables */
    private String questionText="", lang="";
    /**
     * correctAnswer is the value of the shown question and streak chooses the praise text. yMax is
     * the number of correct answers needed to win, zPenalty is the seconds removed per wrong tap,
     * and levelMinOp with levelOpRange choose the span of generateQ cases. ansFlag holds the
     * button index, 0 to 3, of the correct answer; its starting value 5 matches no option case.
     */
    private int correctAnswer=0, streak=0, questionCount=0, rightCount=0, wrongCount=0, ansFlag=5, yMax, zPenalty, levelMinOp=0, levelOpRange=2;
    /**
     * Points awarded per saved second in the win branch of checkOption; the product is truncated
     * to a whole number.
     */
    private float timeBonusFactor;
    private String resultStr="";
    //Variables for timer
    private CountDownTimer myCountDownTimer;
    /**
     * timeLeftMs mirrors the running countdown in ms, secondsSaved is its whole-second part used
     * for the time bonus, and time is the level's length in seconds.
     */
    private int timeLeftMs, secondsSaved, time;
    /* Wrong answer sound */
    private MediaPlayer w_sound;

    /* AdMob */
    private AdView adView;
    public static final String c = "TRICKYMATHS_C2_LEVEL";
    private Random random;

    /**
     * Base key for intent extras: the level arrives under this key plus "_LEVEL", and
     * startNextChallenge writes the same suffixes for the next screen.
     */
    public static final String Challenge_ID = "com.example.trickymaths.Challenge";

    /**
     * When the saved night-mode preference is on, switches the main background and the three large
     * text views to the night look. It runs at the end of onCreate, after the views exist.
     */
    private void checkNightMode() {
        if(MenuFunctions.getNightMode(this)){
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            ((TextView) findViewById(R.id.cResultHead)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.cResult)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.question2)).setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Penalty for a round that ends on time-out: two XP are removed and the total is held at zero,
     * so xp of 1 becomes -1 and is then raised back to 0.
     */
    private void decreaseRating() {
        xp -= 2;
        if (xp<0){
            xp = 0;
        }
    }

    /**
     * Reward for a won round: xp rises by the level's rating. challengeLevel, the levels done,
     * moves up only when the player has just finished the next level in order: levels_done 3 after
     * winning level 4 becomes 4, while winning level 2 again leaves it at 3. A value of 0 is
     * raised to 1 on any win, and this method never raises it past 10.
     */
    private void increaseRating() {
        xp += rating;
        if(challengeLevel==0){
            challengeLevel=1;
        }else if(challengeLevel<10 && challengeLevel+1==level) {
            challengeLevel++;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; this gates sign-in, ad
     * loading and the back-press interstitial.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Fetches the Play Games events for the signed-in player and logs each name and value; the
     * true argument asks for a forced reload. onConnected calls it once per connection, after
     * mEventsClient has been set.
     */
    private void loadAndPrintEvents() {
        mEventsClient.load(true)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                    @Override
                    public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                        EventBuffer eventBuffer = eventBufferAnnotatedData.get();
                        int count = 0;

                        // A null buffer leaves count at 0, so the loop below is skipped rather
                        // than reading from a null buffer.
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

    private void handleException(Exception e, String details) {
    }

    /**
     * Called after a silent or interactive sign-in succeeds. It builds the three Play Games
     * clients from the account, requests the current player and then loads events. updateDB can
     * push achievement progress only after these clients exist.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TrickyMaths_TAG", "onConnected(): connected to Google APIs");
        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
        mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        // The player lookup runs asynchronously; on failure the exception and the players error
        // text are passed to handleException.
        mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                if (task.isSuccessful()) {
                    // Get the signed in player's information.
                    Player player = task.getResult();
                    String playerName = player.getDisplayName();
                } else {
                    Exception e = task.getException();
                    handleException(e, getString(R.string.players_exception));
                }
            }
        });
        loadAndPrintEvents();
    }
    /**
     * Runs after a failed silent or interactive sign-in and after sign-out. Only the players
     * client is cleared; the events and achievements clients keep their last value.
     */
    private void onDisconnected() {
        Log.d("TrickyMaths_TAG", "onDisconnected()");
        mPlayersClient = null;
    }

    /**
     * Places the four strings on the buttons in random order and stores in ansFlag the index of
     * the button that received ans[3]; generateQ always puts the correct value in ans[3]. The
     * first random pick chooses the string for button 0, the second chooses which remaining string
     * goes on button 1, and a coin toss orders the last two. Each button therefore holds the
     * correct answer with chance 1/4; for button 2 that is 3/4 × 2/3 × 1/2 = 1/4.
     */
    private void optionsAssinger(String [] ans) {
        switch (random.nextInt(4)) {
            case 0:
                // ans[0] goes on button 0; the correct answer has not been placed yet, so the
                // inner choices decide ansFlag.
                options[0].setText(ans[0]);
            switch (random.nextInt(3)) {
                case 0:
                    options[1].setText(ans[1]);
                    if(random.nextBoolean()) {
                        options[2].setText(ans[2]);
                        options[3].setText(ans[3]);
                        ansFlag = 3;
                    }else{
                        options[2].setText(ans[3]);
                        options[3].setText(ans[2]);
                        ansFlag = 2;
                    }
                    break;
                case 1:
                    options[1].setText(ans[2]);
                    if(random.nextBoolean()) {
                        options[2].setText(ans[1]);
                        options[3].setText(ans[3]);
                        ansFlag = 3;
                    }else{
                        options[2].setText(ans[3]);
                        options[3].setText(ans[1]);
                        ansFlag = 2;
                    }
                    break;
                case 2:
                    options[1].setText(ans[3]);
                    // Here ans[3] sits on button 1, so ansFlag is fixed before the coin toss that
                    // orders the two wrong answers.
                    ansFlag = 1;
                    if(random.nextBoolean()) {
                        options[2].setText(ans[2]);
                        options[3].setText(ans[1]);
                    }else{
                        options[2].setText(ans[1]);
                        options[3].setText(ans[2]);
                    }
                    break;
            }
            break;

            case 1:
                options[0].setText(ans[1]);
            switch (random.nextInt(3)) {
                case 0:
                    options[1].setText(ans[0]);
                    if(random.nextBoolean()) {
                        options[2].setText(ans[2]);
                        options[3].setText(ans[3]);
                        ansFlag = 3;
                    }else{
                        options[2].setText(ans[3]);
                        options[3].setText(ans[2]);
                        ansFlag = 2;
                    }
                    break;
                case 1:
                    options[1].setText(ans[2]);
                    if(random.nextBoolean()) {
                        options[2].setText(ans[0]);
                        options[3].setText(ans[3]);
                        ansFlag = 3;
                    }else{
                        options[2].setText(ans[3]);
                        options[3].setText(ans[0]);
                        ansFlag = 2;
                    }
                    break;
                case 2:
                    options[1].setText(ans[3]);
                    ansFlag = 1;
                    if(random.nextBoolean()) {
                        options[2].setText(ans[2]);
                        options[3].setText(ans[0]);
                    }else{
                        options[2].setText(ans[0]);
                        options[3].setText(ans[2]);
                    }
                    break;
            }
            break;

            case 2:
                options[0].setText(ans[2]);
            switch (random.nextInt(3)) {
                case 0:
                    options[1].setText(ans[0]);
                    if(random.nextBoolean()) {
                        options[2].setText(ans[1]);
                        options[3].setText(ans[3]);
                        ansFlag = 3;
                    }else{
                        options[2].setText(ans[3]);
                        options[3].setText(ans[1]);
                        ansFlag = 2;
                    }
                    break;
                case 1:
                    options[1].setText(ans[1]);
                    if(random.nextBoolean()) {
                        options[2].setText(ans[0]);
                        options[3].setText(ans[3]);
                        ansFlag = 3;
                    }else{
                        options[2].setText(ans[3]);
                        options[3].setText(ans[0]);
                        ansFlag = 2;
                    }
                    break;
                case 2:
                    options[1].setText(ans[3]);
                    ansFlag = 1;
                    if(random.nextBoolean()) {
                        options[2].setText(ans[0]);
                        options[3].setText(ans[1]);
                    }else{
                        options[2].setText(ans[1]);
                        options[3].setText(ans[0]);
                    }
                    break;
            }
            break;

            case 3:
                options[0].setText(ans[3]);
                // The correct answer takes button 0, so ansFlag is 0 whatever order the inner
                // choices give the three wrong answers.
                ansFlag=0;
                switch (random.nextInt(3)) {
                    case 0:
                        options[1].setText(ans[0]);
                        if(random.nextBoolean()) {
                            options[2].setText(ans[1]);
                            options[3].setText(ans[2]);
                        }else{
                            options[2].setText(ans[2]);
                            options[3].setText(ans[1]);
                        }
                        break;
                    case 1:
                        options[1].setText(ans[1]);
                        if(random.nextBoolean()) {
                            options[2].setText(ans[0]);
                            options[3].setText(ans[2]);
                        }else{
                            options[2].setText(ans[2]);
                            options[3].setText(ans[0]);
                        }
                        break;
                    case 2:
                        options[1].setText(ans[2]);
                        if(random.nextBoolean()) {
                            options[2].setText(ans[0]);
                            options[3].setText(ans[1]);
                        }else{
                            options[2].setText(ans[1]);
                            options[3].setText(ans[0]);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Cancels whichever countdown is current first, so no tick or finish callback runs against the
     * fields nulled below. It then drops references to views, animations, database rows and the
     * wrong-answer player. Both callers close the database and the sound manager before it and
     * finish the activity right after it.
     */
    private void release(){
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
        slideInAnim =null;
        fadeInAnim =null;
        fadeOutAnim =null;
        challenges=null;
        user =null;
        svResult =null;
        llpb=null;
        topRes =null;
        outerLayout=null;
        challengeLayout=null;
        options=null;
        resultHeadText =null;
        resultText =null;
        qnoCL1 =null;
        rightCL1 =null;
        wrongCL1 =null;
        quesCL2 =null;
        resCL2 =null;
        pbCL =null;
        myCountDownTimer =null;
        w_sound =null;
    }
    // Database helper object
    private TMDatabase database;
    /**
     * Opens TMDatabase and loads the state that a round reads and updateDB writes back: the
     * Challenges row for gameId 2 and uid 1 (levels done, times played) and the Users row for uid
     * 1 (coins, XP). It must run before startChallenge, which increments times_played, and before
     * any updateDB.
     */
    private void setUpDB(){
        database = new TMDatabase(getApplicationContext());
        //Get the challenge level
        challenges = database.getCHL(gameId, uid);
        challengeLevel = challenges.getLevels_done();
        times_played= challenges.getTimes_played();
        user = database.getUser(uid);
        coins=user.getCoins();
        xp=user.getXp();
    }

    /**
     * Tries to sign in without showing any UI; success passes the account to onConnected and
     * failure goes to onDisconnected. The listener is registered with this activity, which ties
     * the callback to the activity's lifecycle.
     */
    private void signInSilently() {
        Log.d("TrickyMaths_TAG", "signInSilently()");
        /* google play*/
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
        /* google play*/
    }

    /**
     * Signs out of the Play Games account when one is present, then calls onDisconnected once the
     * task completes, whether or not the sign-out succeeded.
     */
    private void signOut() {
        Log.d("TrickyMaths_TAG", "signOut()");

        // With no account there is nothing to sign out of, so the method only logs a warning and
        // returns.
        if (!isSignedIn()) {
            Log.w("TrickyMaths_TAG", "signOut() called, but was not signed in!");
            return;
        }
        /* google play*/
        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d("TrickyMaths_TAG", "signOut(): " + (successful ? "success" : "failed"));

                        onDisconnected();
                    }
                });
        /* google play*/
    }

    /**
     * Launches the interactive sign-in screen; the result comes back to onActivityResult tagged
     * with RC_SIGN_IN.
     */
    private void startSignInIntent() {
        /* google play*/
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        /* google play*/
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* google play*/
        if (requestCode == RC_SIGN_IN) {
            // getResult(ApiException.class) throws when sign-in failed or was cancelled, which
            // sends control to the catch block instead of onConnected.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                // Falls back to the generic sign-in error text when the exception carries no
                // message.
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                onDisconnected();
            }
        }
        /* google play*/
    }

    /**
     * Saves the result of a finished round; checkOption sets totalReward, challengeLevel and xp
     * before calling it. It writes the Challenges row (levels done, times played) and the Users
     * row (coins, XP), and adds the correct count to today's DailyActivity row.
     */
    private void updateDB() {
        // coins grows by totalReward: the reward on a completed challenge, 0 on a failed one.
        coins+=totalReward;
        challenges.setLevels_done(challengeLevel);
        challenges.setTimes_played(times_played);
        database.updateCHL(challenges);

        user.setCoins(coins);
        user.setXp(xp);
        database.updateUsers(user);

        // Today's DailyActivity row is found by the id that MenuFunctions keeps. Both question
        // counters grow by the number of correct answers, so a round with 17 right adds 17 to
        // each.
        int da_ID = MenuFunctions.getDA_ID(this);
        DailyActivity dailyActivity = database.getDailyActivity(da_ID, uid);
        dailyActivity.setGame_questions(dailyActivity.getGame_questions()+rightCount);
        dailyActivity.setNo_of_questions(dailyActivity.getNo_of_questions()+rightCount);
        database.updateDailyActivity(dailyActivity);

        // Each question achievement is incremented by this round's correct count, so 20 right adds
        // 20 steps to all six targets. The null test covers an account that is signed in but for
        // which onConnected has not yet built the client.
        if (isSignedIn() && mAchievementsClient != null) {
            mAchievementsClient.increment(getString(R.string.achievement_100_questions_target), rightCount);
            mAchievementsClient.increment(getString(R.string.achievement_500_questions_target), rightCount);
            mAchievementsClient.increment(getString(R.string.achievement_1000_question_target), rightCount);
            mAchievementsClient.increment(getString(R.string.achievement_2500_questions_target), rightCount);
            mAchievementsClient.increment(getString(R.string.achievement_5000_questions_target), rightCount);
            mAchievementsClient.increment(getString(R.string.achievement_10000_questions_target), rightCount);
        }
    }

    /**
     * Handles every option tap and both round endings, tested in this order: time is up (failed
     * round), the target of correct answers is reached (won round), otherwise the tapped view is
     * scored against ansFlag. The countdown's onFinish passes challengeLayout and generateQ passes
     * qnoCL1. Neither id matches an option, so those calls only act through the first two
     * branches.
     */
    public void checkOption(View v){
        // Failure branch: reached when a countdown's onFinish has set timeLeftMs to 0. This
        // includes the zero-length countdown started after a penalty uses up all the remaining
        // time.
        if(timeLeftMs==0){
            svResult.setVisibility(View.VISIBLE);
            findViewById(R.id.outerLL).setVisibility(View.GONE);
            myCountDownTimer.cancel();

            // Missed By is the shortfall from the target; with yMax 20 and 14 right it shows 6.
            resultStr = getString(R.string.Questions) +": "+questionCount +"\n"+getString(R.string.Right)+": "+rightCount+"\n"
                    +getString(R.string.Wrong)+": "+wrongCount+"\n\n"
                    +getString(R.string.Missed_By)+": "+(yMax -rightCount);

            resultHeadText.setText(getString(R.string.Challenge_Failed));
            resultText.setText(resultStr);
            // A failed round earns no coins. updateDB adds totalReward to coins, so it must be
            // zeroed before that call.
            totalReward = 0;
            decreaseRating();
            updateDB();
            quesCL2.startAnimation(fadeOutAnim);
            ((ImageButton)findViewById(R.id.nextChallenge)).setVisibility(View.GONE);
            ((ImageButton)findViewById(R.id.startAgain)).setVisibility(View.VISIBLE);
        }else if(rightCount == yMax){
            // Win branch: reached from generateQ right after the correct tap that makes rightCount
            // equal yMax. The timer is cancelled so its onFinish cannot later run the failure
            // branch as well.
            quesCL2.startAnimation(fadeOutAnim);
            svResult.setVisibility(View.VISIBLE);
            findViewById(R.id.outerLL).setVisibility(View.GONE);
            myCountDownTimer.cancel();
            // The bonus is whole saved seconds times the level factor, truncated. At level 3
            // (factor 0.5) with 13 seconds left it is 6, giving 80 + 6 = 86. At level 6 (factor
            // 1.0) with 37 seconds left it is 37, giving 140 + 37 = 177.
            int timeBonus = (int) ((float)secondsSaved*timeBonusFactor);
            totalReward = reward + timeBonus;
            resultStr = getString(R.string.Questions) +": "+questionCount +"\n"+getString(R.string.Right)+": "+rightCount+"\n"
                    +getString(R.string.Wrong)+": "+wrongCount+"\n"+ getString(R.string.Time_Saved)+": "+secondsSaved+" "+getString(R.string.seconds)+"\n\n"
                    +getString(R.string.Reward)+": "+reward+" "+getString(R.string.points)+"\n"+getString(R.string.Time_Bonus)+": "+timeBonus
                    +" "+getString(R.string.points)+"\n"+getString(R.string.Total_Score)+": "+totalReward+" "+getString(R.string.points);
            resultHeadText.setText(getString(R.string.well_done));
            resultText.setText(resultStr);
            ImageButton nc = (ImageButton)findViewById(R.id.nextChallenge);
            nc.setVisibility(View.VISIBLE);
            // Level 10 is the last entry in startChallenge's table, so the next-challenge button
            // is hidden and the heading changes.
            if(level==10) {
                resultHeadText.setText(getString(R.string.all_lvl_complete));
                nc.setVisibility(View.GONE);
            }else{
                resultHeadText.setText(getString(R.string.well_done));
            }
            ((ImageButton)findViewById(R.id.startAgain)).setVisibility(View.GONE);
            // increaseRating must run before updateDB so that the raised xp and levels done are
            // saved together with the coins.
            increaseRating();
            updateDB();
        }
        else
        {
            // Maps the tapped button's id to its index and compares it with ansFlag; a view that
            // is none of the four options leaves flag false.
            boolean flag=false;
            switch (v.getId()){
                case R.id.optA:     if (ansFlag == 0) flag=true;
                    break;

                case R.id.optB:     if (ansFlag == 1) flag=true;
                    break;

                case R.id.optC:     if (ansFlag == 2) flag=true;
                    break;

                case R.id.optD:     if (ansFlag == 3) flag=true;
                    break;
            }

            if(flag)
            {
                rightCount++;
                streak++;
                // The praise text depends on streak measured against fractions of the target,
                // using integer division. With yMax 20 the cut points are 3, 6 (20/3), 13 (40/3)
                // and 19 (yMax - 1).
                String motivate = (streak < 3) ? EnterValue.getString(0, 2) :
                        (streak < yMax / 3) ? EnterValue.getString(2, 8) :
                                (streak < yMax*2/3) ?
                                        EnterValue.getString(8, 8) :
                                        (streak < yMax - 1) ?
                                                EnterValue.getString(8, 8) :
                                                EnterValue.getString(25, 1);
                // In any language other than English the praise is replaced by the single
                // localized right string.
                if (!lang.equals("English")) { motivate = getString(R.string.right); }
                soundManager.playCorrect();
                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.scolor27));
                resCL2.setText(motivate);
                rightCL1.setText(" "+ rightCount);
                // A correct tap moves straight to the next question with no pause while the timer
                // keeps running; generateQ is also where a win is detected.
                generateQ();
            }
            else
            {
                // Wrong tap: the tapped button gets the wrong-answer colour and the correct
                // button, found through ansFlag, turns green, so the player sees both during the
                // pause.
                switch (v.getId()){
                    case R.id.optA:     options[0].setTextColor(getResources().getColor(R.color.scolor28));
                        break;

                    case R.id.optB:     options[1].setTextColor(getResources().getColor(R.color.scolor28));
                        break;

                    case R.id.optC:     options[2].setTextColor(getResources().getColor(R.color.scolor28));
                        break;

                    case R.id.optD:     options[3].setTextColor(getResources().getColor(R.color.scolor28));
                        break;
                }
                switch (ansFlag){
                    case 0:     options[0].setTextColor(getResources().getColor(R.color.green));
                        break;

                    case 1:     options[1].setTextColor(getResources().getColor(R.color.green));
                        break;

                    case 2:     options[2].setTextColor(getResources().getColor(R.color.green));
                        break;

                    case 3:     options[3].setTextColor(getResources().getColor(R.color.green));
                        break;
                }
                // All four buttons are disabled during the pause so that extra taps cannot be
                // scored against the old question.
                for (int i=0;i<4;i++) {
                    options[i].setClickable(false);
                }
                // The round timer is stopped and replaced by a 600 ms pause timer whose tick does
                // nothing, so the pause is not taken off the clock; timeLeftMs keeps the value
                // from the last tick.
                myCountDownTimer.cancel();
                myCountDownTimer = new CountDownTimer(600, 10) {
                    public void onTick(long millisUntilFinished) {

                    }
                    // After the pause it shows the next question, restores normal colours and
                    // clickable buttons, charges the penalty and starts a fresh countdown from the
                    // time that is left.
                    public void onFinish() {
                        generateQ();
                        options[0].setTextColor(getResources().getColor(R.color.spd));
                        options[1].setTextColor(getResources().getColor(R.color.spd));
                        options[2].setTextColor(getResources().getColor(R.color.spd));
                        options[3].setTextColor(getResources().getColor(R.color.spd));
                        for (int i=0;i<4;i++) {
                            options[i].setClickable(true);
                        }
                        // Takes zPenalty seconds off the remaining time, or drops to zero when the
                        // penalty uses up all of it. With 25,400 ms left and a 3 s penalty the
                        // clock restarts at 22,400 ms (22 saved seconds). With 2,500 ms left it
                        // drops to 0, the new countdown finishes at once and its onFinish runs the
                        // failure branch of checkOption.
                        if(timeLeftMs>(zPenalty*1000)) {
                            timeLeftMs = timeLeftMs-zPenalty*1000;
                            secondsSaved = timeLeftMs/1000;
                        }else {
                            timeLeftMs = 0;
                            secondsSaved = 0;
                        }
                        // This countdown repeats the round timer from startChallenge and replaces
                        // it in myCountDownTimer, so release, onDestroy and the win branch cancel
                        // whichever timer is current.
                        myCountDownTimer = new CountDownTimer(timeLeftMs, 10) {
                            public void onTick(long millisUntilFinished) {
                                timeLeftMs = (int) millisUntilFinished;
                                secondsSaved = timeLeftMs/1000;
                                pbCL.setProgress(timeLeftMs);
                            }
                            public void onFinish() {
                                timeLeftMs = 0;
                                secondsSaved = 0;
                                pbCL.setProgress(0);
                                checkOption(challengeLayout);
                            }
                        }.start();
                    }
                }.start();
                // The wrong count and the feedback text are updated straight away, while the 600
                // ms pause is still running.
                wrongCount++;
                resCL2.setVisibility(View.VISIBLE);
                resCL2.setTextColor(getResources().getColor(R.color.red));
                // Levels 1 to 5 have zPenalty 0, so their message leaves out the seconds deducted.
                if (zPenalty == 0) {
                    resCL2.setText(getString(R.string.wrong));
                }else {
                    resCL2.setText(getString(R.string.wrong) + "\t\t\t-" + zPenalty + " "+getString(R.string.secs));
                }
                wrongCL1.setText(" "+ wrongCount);
                // The wrong-answer player is only started when it was created.
                if (w_sound != null) {
                    w_sound.start();
                }
                Vibrator v1 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 150 ms only when the vibration setting is on.
                if (MenuFunctions.getVib(SpeedActivity.this)) {v1.vibrate(150);}
                outerLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                // Each mistake takes 2 off the streak, which can go below zero; later correct
                // answers stay in the first praise bracket until the streak is back to 3.
                streak-=2;
            }
        }
    }

    /**
     * When the saved preference has not already triggered a silent sign-in from onResume, it tries
     * one here, ignoring any exception so that the network check still runs. With a connection and
     * no account it opens the interactive sign-in; offline it only shows a toast.
     */
    public void checkSignIn(View View){
        try {
            if (!MenuFunctions.getSignInSilent(this)){signInSilently();}
        }catch (Exception ex){}
        //for google play games sign in
        if(isNetworkAvailable()) {
            if (isSignedIn() == false) {
                onSignInButtonClicked();
            }
        }else {
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        }
        //for google play games sign in
    }

    /**
     * Shows the interstitial only when the counter that onBackPressed raises is above three and
     * the ad has finished loading, then resets the counter to 0. If the counter is 3 before a back
     * press, the press raises it to 4 and makes the ad eligible. isStarted is cleared either way,
     * so the ad is not tried again from this activity.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (MenuFunctions.getGame_AD_COUNTER(this) > 3) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                MenuFunctions.setGame_AD_COUNTER(this, 0);
            }
        }
        isStarted=false;
    }

    /**
     * Builds one question for the current level, picks three wrong options near the answer and
     * hands all four to optionsAssinger. The case is levelMinOp plus a random offset below
     * levelOpRange. Level 1 draws 0 or 1, level 9 draws 10 to 31, and level 10 draws 12 to 52,
     * where 52 falls to the default case.
     */
    public void generateQ() {
        String [] ans =  new String [4];

        int [] x =  new int [3];
        int temp=0, i=0, j=0, k=0, opType;
        opType=levelMinOp+random.nextInt(levelOpRange);

        // A correct tap always calls generateQ next, so this is the point where a win is noticed
        // and handed to checkOption instead of building a question.
        if (rightCount == yMax) {
            checkOption(qnoCL1);
        }else {
                switch (opType) {
                    case 0:
                        i = random.nextInt(10) + 1;
                        j = random.nextInt(10);
                        questionText = i + " + " + j;
                        correctAnswer = i + j;
                        break;

                    case 1:
                        i = random.nextInt(10) + 1;
                        j = random.nextInt(10);
                        // The larger operand is moved first so the difference is never negative; 3
                        // and 8 become 8 - 3 = 5.
                        if (i < j) {
                            temp = i;
                            i = j;
                            j = temp;
                            questionText = i + " - " + j;
                            correctAnswer = i - j;
                        } else {
                            questionText = i + " - " + j;
                            correctAnswer = i - j;
                        }
                        break;

                    case 2:
                        i = random.nextInt(10) + 1;
                        j = random.nextInt(5) + 1;
                        questionText = i + " \u00D7 " + j;
                        correctAnswer = i * j;
                        break;

                    case 3:
                        i = random.nextInt(7) + 1;
                        j = random.nextInt(5) + 1;
                        // The dividend is built as i × j so the division is exact; i 4 and j 3
                        // show 12 ÷ 3 with answer 4.
                        questionText = (i * j) + " \u00F7 " + j;
                        correctAnswer = i;
                        break;

                    case 4:
                        i = random.nextInt(50) + 15;
                        j = (random.nextInt(50) + 15);
                        questionText = i + " + " + j;
                        correctAnswer = i + j;
                        break;

                    case 5:
                        i = random.nextInt(40) + 15;
                        j = random.nextInt(40) + 15;
                        if (i < j) {
                            temp = i;
                            i = j;
                            j = temp;
                            questionText = i + " - " + j;
                            correctAnswer = i - j;
                        } else {
                            questionText = i + " - " + j;
                            correctAnswer = i - j;
                        }
                        break;

                    case 6:
                        i = random.nextInt(15) + 5;
                        j = random.nextInt(10) + 5;
                        questionText = i + " \u00D7 " + j;
                        correctAnswer = i * j;
                        break;

                    case 7:
                        i = random.nextInt(15) + 5;
                        j = random.nextInt(10) + 5;
                        questionText = (i * j) + " \u00F7 " + j;
                        correctAnswer = i;
                        break;

                    case 8:
                        i = random.nextInt(10) + 1;
                        questionText = i + "\u00B2";
                        correctAnswer = i * i;
                        break;

                    case 9:
                        i = random.nextInt(30) + 1;
                        // The radicand is built as i² so the square root is a whole number; i 12
                        // shows √144 with answer 12.
                        questionText = "\u221A" + (i * i);
                        correctAnswer = i;
                        break;

                    case 10:
                        i = random.nextInt(30) + 1;
                        questionText = i + "\u00B2";
                        correctAnswer = i * i;
                        break;

                    case 11:
                        i = random.nextInt(10) + 1;
                        questionText = "\u221A" + (i * i);
                        correctAnswer = i;
                        break;

                    case 12:
                        i = random.nextInt(15) + 1;
                        j = random.nextInt(10) + 1;
                        k = random.nextInt(10) + 1;
                        questionText = i + " + " + j + " + " + k;
                        correctAnswer = i + j + k;
                        break;

                    case 13:
                        i = random.nextInt(15) + 1;
                        j = random.nextInt(10) + 1;
                        k = random.nextInt(10) + 1;
                        // When i + j is not greater than k, the question becomes k - j - i, whose
                        // value is then zero or more; i 2, j 3, k 9 gives 9 - 3 - 2 = 4.
                        if ((i + j) > k) {
                            if (random.nextBoolean()) {
                                questionText = i + " + " + j + " - " + k;
                            } else {
                                questionText = i + " - " + k + " + " + j;
                            }
                            correctAnswer = i + j - k;
                        } else {
                            questionText = k + " - " + j + " - " + i;
                            correctAnswer = k - j - i;
                        }
                        break;

                    case 14:
                        i = random.nextInt(15) + 1;
                        temp = i*i;
                        k = random.nextInt(20) + 1;
                        // Half the time the square is added; otherwise the larger of i² and k is
                        // written first so the answer is not negative.
                        if (random.nextBoolean()) {
                            questionText = i + "\u00B2 +" + k;
                            correctAnswer = temp + k;
                        } else if (temp > k) {
                            questionText = i + "\u00B2 -" + k;
                            correctAnswer = temp - k;
                        } else {
                            questionText = k + " - " + i + "\u00B2";
                            correctAnswer = k - temp;
                        }
                        break;

                    case 15:
                        i = random.nextInt(15) + 1;
                        temp = (i*i);
                        k = random.nextInt(20) + 1;
                        if (random.nextBoolean()) {
                            questionText = "\u221A" + temp + " + " + k;
                            correctAnswer = i + k;
                        } else if (i > k) {
                            questionText = "\u221A" + temp + " - " + k;
                            correctAnswer = i - k;
                        } else {
                            questionText = k + " - " + "\u221A"+temp;
                            correctAnswer = k - i;
                        }
                        break;

                    case 16:
                        i = random.nextInt(10) + 1;
                        j = random.nextInt(8) + 1;
                        k = random.nextInt(5) + 1;
                        if (random.nextBoolean()) {
                            questionText = i + " \u00D7 " + j + " \u00D7 " + k;
                        } else {
                            questionText = k + " \u00D7 " + j + " \u00D7 " + i;
                        }
                        correctAnswer = i * j * k;
                        break;

                    case 17:
                        i = random.nextInt(11) + 1;
                        j = random.nextInt(11) + 1;
                        k = random.nextInt(11) + 1;
                        // temp is a multiple of j, so dividing by j stays exact in integer
                        // arithmetic in either order. i 5, j 4, k 3 gives 20 ÷ 4 × 3 = 15 and 3 ×
                        // 20 ÷ 4 = 15.
                        temp = (i * j);
                        if (random.nextBoolean()){
                            questionText = temp + " \u00F7 " + j + " \u00D7 " + k;
                            correctAnswer = (temp / j) * k;
                        }else {
                            questionText = k + " \u00D7 " + temp + " \u00F7 " + j;
                            correctAnswer = k * temp / j;
                        }
                        break;

                    case 18:
                        i = random.nextInt(11) + 2;
                        j = random.nextInt(7) + 1;
                        k = random.nextInt(5) + 1;
                        // temp = i·j·k divides by j and then by k with no remainder, leaving i; i
                        // 4, j 5, k 3 gives (60 ÷ 5) ÷ 3 = 4.
                        temp = (i * j * k);
                        questionText = "("+temp+" \u00F7 "+ j +") \u00F7 "+k;
                        correctAnswer = temp/j/k;
                        break;

                    case 19:
                        i = random.nextInt(10) + 2;
                        temp = (i*i);
                        j = random.nextInt(7) + 1;
                        if (random.nextBoolean()) {
                            questionText = i + "\u00B2 \u00D7 " + j;
                            correctAnswer = temp * j;
                        } else {
                            questionText = j + " \u00D7 " + i + "\u00B2";
                            correctAnswer = temp*j;
                        }
                        break;

                    case 20:
                        i = random.nextInt(10) + 2;
                        temp = (i*i);
                        j = random.nextInt(7) + 1;
                        if (random.nextBoolean()) {
                            questionText = "\u221A"+temp+" \u00D7 " + j;
                            correctAnswer = i * j;
                        } else {
                            questionText = j + " \u00D7 " + "\u221A"+temp;
                            correctAnswer = i*j;
                        }
                        break;

                    case 21:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(7) + 1;
                        temp = (i * j);
                        // temp is i × j, so the bracket evaluates to i and the answer is i²; i 6,
                        // j 2 shows (12 ÷ 2)² = 36.
                        questionText = "("+temp+" \u00F7 "+ j +")"+"\u00B2";
                        correctAnswer = (i*i);
                        break;

                    case 22:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(7) + 1;
                        temp = (i * i * j);
                        questionText = "\u221A("+temp+" \u00F7 "+j+")";
                        correctAnswer = i;
                        break;

                    case 23:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(7) + 1;
                        questionText = i+"\u00B2 + "+j+"\u00B2";
                        correctAnswer = (i*i) + (j*j);
                        break;

                    case 24:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(7) + 1;
                        questionText = "\u221A"+(i*i) +" + "+"\u221A"+(j*j);
                        correctAnswer = i + j;
                        break;

                    case 25:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(7) + 1;
                        temp = (i*i);
                        k = (j*j);
                        if (temp > k) {
                            questionText = i+"\u00B2 - "+j+"\u00B2";
                            correctAnswer = temp-k;
                        }
                        else {
                            questionText = j+"\u00B2 - "+i+"\u00B2";
                            correctAnswer = k-temp;
                        }
                        break;

                    case 26:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(7) + 1;
                        temp = (i*i);
                        k = (j*j);
                        if (i > j) {
                            questionText = "\u221A"+temp+" - "+"\u221A"+k;
                            correctAnswer = i-j;
                        }
                        else {
                            questionText = "\u221A"+k+" - "+"\u221A"+temp;
                            correctAnswer = j-i;
                        }
                        break;

                    case 27:
                        i = random.nextInt(5) + 2;
                        j = random.nextInt(7) + 1;
                        temp = (i*i);
                        k = (j*j);
                        questionText = i+"\u00B2 \u00D7 "+j+"\u00B2";
                        correctAnswer = temp*k;
                        break;

                    case 28:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(7) + 1;
                        temp = (i*i);
                        k = (j*j);
                        questionText = "\u221A"+temp+" \u00D7 "+"\u221A"+k;
                        correctAnswer = i*j;
                        break;

                    case 29:
                        i = random.nextInt(5) + 1;
                        j = random.nextInt(6) + 1;
                        temp = (i*i);
                        k = (j*j);
                        // Both radicands are perfect squares, (j·i)² and i², so the quotient is j;
                        // i 2, j 3 shows √36 ÷ √4 = 3.
                        questionText = "\u221A"+(j*i*j*i)+" \u00F7 "+"\u221A"+temp;
                        correctAnswer = j;
                        break;

                    case 30:
                        i = random.nextInt(5) + 1;
                        j = random.nextInt(6) + 1;
                        temp = (i*i);
                        k = (j*j);
                        // The text shows (j·i)² ÷ i², which equals j²; i 2, j 3 shows 6² ÷ 2² with
                        // answer 9.
                        questionText = j*i+"\u00B2 \u00F7 "+i+"\u00B2";
                        correctAnswer = j*j;
                        break;

                    case 31:
                        i = random.nextInt(10) + 1;
                        temp = (i*i*i);
                        // A coin toss picks between asking for the cube of i and asking for the
                        // cube root of i³.
                        if (random.nextBoolean()) {
                            questionText = i+"\u00B3";
                            correctAnswer = temp;
                        }
                        else {
                            questionText = "\u00B3\u221A"+temp;
                            correctAnswer = i;
                        }
                        break;

                    case 32:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(30) + 10;
                        temp = (i*i*i);
                        questionText = i+"\u00B3 + "+j;
                        correctAnswer = temp+j;
                        break;

                    case 33:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(30) + 10;
                        temp = (i*i*i);
                        questionText = "\u00B3\u221A"+temp +" + "+j;
                        correctAnswer = i+j;
                        break;

                    case 34:
                        i = random.nextInt(10) + 2;
                        temp = (i*i*i);
                        k = random.nextInt(20) + 5;
                        if (temp > k) {
                            questionText = i + "\u00B3 - " +k;
                            correctAnswer = temp - k;
                        }
                        else {
                            questionText = k+" - "+i + "\u00B3";
                            correctAnswer = k-temp;
                        }
                        break;

                    case 35:
                        i = random.nextInt(10) + 2;
                        temp = (i*i*i);
                        k = random.nextInt(30) + 10;
                        if (i > k) {
                            questionText = "\u00B3\u221A"+temp +" - "+k;
                            correctAnswer = i - k;
                        }
                        else {
                            questionText = k+" -"+"\u00B3\u221A"+temp;
                            correctAnswer = k - i;
                        }
                        break;

                    case 36:
                        i  = random.nextInt(10) + 10;
                        j = random.nextInt(10) + 5;
                        k = random.nextInt(10) + 5;
                        int l = random.nextInt(10) + 5;
                        // temp = k × l is a multiple of l, and Java evaluates left to right, so
                        // both orderings divide a multiple of l exactly. i 10, j 5, k 6, l 7 gives
                        // 10 × 5 × 42 ÷ 7 = 300.
                        temp = (k*l);
                        if (random.nextBoolean()) {
                            questionText = i+ " \u00D7 "+ j +" \u00D7 " + temp + " \u00F7 " + l;
                            correctAnswer = i*j*temp/l;
                        } else {
                            questionText = i+ " \u00D7 "+ temp +" \u00F7 " + l + " \u00D7 " + j;
                            correctAnswer = i*temp/l*j;
                        }
                        break;

                    case 37:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(10) + 2;
                        temp = (i*i*i);
                        if (random.nextBoolean()) {
                            questionText = i + "\u00B3 \u00D7 " + j;
                        } else {
                            questionText = j + " \u00D7 " + i + "\u00B3";
                        }
                        correctAnswer = temp * j;
                        break;

                    case 38:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(16) + 5;
                        k = (i*i*i);
                        if (random.nextBoolean()) {
                            questionText = j + " \u00D7\u00B3\u221A"+k;
                        } else {
                            questionText = "\u00B3\u221A"+k + " \u00D7 "+ j;
                        }
                        correctAnswer = i * j;
                        break;

                    case 39:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(16) + 5;
                        k = (i * j);
                        questionText = "("+k+" \u00F7 "+ j +")"+"\u00B3";
                        // k is i × j, so the bracket evaluates to i and the answer is i³; i 3, j 5
                        // shows (15 ÷ 5)³ = 27.
                        correctAnswer = (i*i*i);
                        break;

                    case 40:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        if (random.nextBoolean()) {
                            questionText = i+"\u00B3 + "+j+"\u00B2";
                        } else {
                            questionText = j+"\u00B2 + "+i+"\u00B3";
                        }
                        correctAnswer = temp+k;
                        break;

                    case 41:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        // The two powers are compared so the larger comes first; i 3, j 4 gives 27
                        // and 16, shown as 3³ - 4² = 11.
                        if (temp > k) {
                            questionText = i+"\u00B3 - "+j+"\u00B2";
                            correctAnswer = temp-k;
                        }
                        else {
                            questionText = j+"\u00B2 - "+i+"\u00B3";
                            correctAnswer = k-temp;
                        }
                        break;

                    case 42:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i);
                        k = (j*j);
                        if (random.nextBoolean()) {
                            questionText = i+"\u00B2 + "+"\u221A"+k;
                            correctAnswer = temp+j;
                        } else {
                            questionText = "\u221A"+temp+" + "+j+"\u00B2";
                            correctAnswer = k+i;
                        }
                        break;

                    case 43:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i);
                        k = (j*j);
                        if (temp > j) {
                            questionText = i+"\u00B2 - "+"\u221A"+k;
                            correctAnswer = temp-j;
                        }
                        else {
                            questionText = "\u221A"+k+" - "+i+"\u00B2";
                            correctAnswer = j-temp;
                        }
                        break;

                    case 44:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j*j);
                        if (random.nextBoolean()) {
                            questionText = i+"\u00B3 + "+"\u00B3\u221A"+k;
                            correctAnswer = temp+j;
                        } else {
                            questionText = "\u00B3\u221A"+k+" + "+i+"\u00B3";
                            correctAnswer = j+temp;
                        }
                        break;

                    case 45:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        if (random.nextBoolean()) {
                            questionText = i+"\u00B3 + "+j+"\u00B2";
                            correctAnswer = temp+k;
                        }else {
                            questionText = j+"\u00B2 + "+i+"\u00B3";
                            correctAnswer = temp+k;
                        }
                        break;

                    case 46:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        if (random.nextBoolean()) {
                            questionText = i+"\u00B3 + "+"\u221A"+k;
                            correctAnswer = temp+j;
                        } else {
                            questionText = "\u221A"+k+" + "+i+"\u00B3";
                            correctAnswer = j+temp;
                        }
                        break;

                    case 47:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        if (temp > j) {
                            questionText = i+"\u00B3 - "+"\u221A"+k;
                            correctAnswer = temp-j;
                        }
                        else {
                            questionText = "\u221A"+k+" - "+i+"\u00B3";
                            correctAnswer = j-temp;
                        }
                        break;

                    case 48:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        if (random.nextBoolean()) {
                            questionText = "\u00B3\u221A"+temp+" + "+j+"\u00B2";
                            correctAnswer = i+k;
                        } else {
                            questionText = j+"\u00B2 + "+"\u00B3\u221A"+temp;
                            correctAnswer = k+i;
                        }
                        break;

                    case 49:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        if (i > k) {
                            questionText = "\u00B3\u221A"+temp+" - "+j+"\u00B2";
                            correctAnswer = i-k;
                        }
                        else {
                            questionText = j+"\u00B2 - "+"\u00B3\u221A"+temp;
                            correctAnswer = k-i;
                        }
                        break;

                    case 50:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        if (random.nextBoolean()) {
                            questionText = "\u00B3\u221A"+temp+" + "+"\u221A"+k;
                            correctAnswer = i+j;
                        } else {
                            questionText = "\u221A"+k+" + "+"\u00B3\u221A"+temp;
                            correctAnswer = j+i;
                        }
                        break;

                    case 51:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        temp = (i*i*i);
                        k = (j*j);
                        if (i > j) {
                            questionText = "\u00B3\u221A"+temp+" - "+"\u221A"+k;
                            correctAnswer = i-j;
                        }
                        else {
                            questionText = "\u221A"+k+" - "+"\u00B3\u221A"+temp;
                            correctAnswer = j-i;
                        }
                        break;

                    // Covers every opType above 51, which only level 10 reaches (with 52). It
                    // mixes a cube root, a square root and an added number, ordering the terms so
                    // the result stays non-negative.
                    default:
                        i = random.nextInt(10) + 2;
                        j = random.nextInt(28) + 3;
                        k = random.nextInt(28) + 20;
                        temp = (i*i*i);

                        int l1 = (j*j);
                        if (i > j) {
                            questionText = "\u00B3\u221A"+temp+" - "+"\u221A"+l1 +" + "+k;
                            correctAnswer = i-j+k;
                        }
                        else {
                            questionText = k+" + "+"\u221A"+l1+" - "+"\u00B3\u221A"+temp;
                            correctAnswer = k+j-i;
                        }
                        break;
                }

            // The first wrong option lies 1 to 4 from the answer, and a value below zero is
            // replaced by one 1 to 4 above it. With answer 2 and a downward draw of 3 it would be
            // -1, so it becomes a value from 3 to 6.
            if(random.nextBoolean()) x[0]=correctAnswer+1+random.nextInt(4); else { x[0]=correctAnswer-(random.nextInt(4)+1); if(x[0]<0) x[0]=correctAnswer+1+random.nextInt(4); }

            // The second wrong option is 1 to 8 away; the loops redraw until it differs from the
            // answer and from x[0], and clashing or negative downward picks are redrawn upward. An
            // upward draw can never equal the answer, so at most one of the eight values is
            // excluded and the loop ends.
            if(random.nextBoolean()) {
                x[1]=correctAnswer+1+random.nextInt(8);
                while (x[1]==correctAnswer || x[1]==x[0]) { x[1]=correctAnswer+1+random.nextInt(8); }
            }else{
                x[1]=correctAnswer-(random.nextInt(8)+1);
                while (x[1]==correctAnswer || x[1]==x[0] || x[1]<0) { x[1]=correctAnswer+(random.nextInt(8)+1); }
            }

            // The third wrong option is up to 10 above or 8 below, redrawn until it differs from
            // the answer and from both earlier options, which gives four distinct button labels.
            if(random.nextBoolean()) {
                x[2]=correctAnswer+1+random.nextInt(10);
                while (x[2]==correctAnswer || x[2]==x[0] || x[2]==x[1]) { x[2]=correctAnswer+1+random.nextInt(10); }
            }else{
                x[2]=correctAnswer-(random.nextInt(8)+1);
                while (x[2]==correctAnswer || x[2]==x[0] || x[2]==x[1] || x[2]<0) { x[2]=correctAnswer+(random.nextInt(8)+1); }
            }

            // The correct value must go in ans[3], because optionsAssinger sets ansFlag to
            // whichever button receives that slot.
            ans[3]=""+correctAnswer;
            ans[0]=""+x[0];
            ans[1]=""+x[1];
            ans[2]=""+x[2];

            optionsAssinger(ans);
        }
        // The question text fades in, and questionCount, which the result summaries also report,
        // is shown in the header.
        quesCL2.startAnimation(fadeInAnim);
        quesCL2.setText(questionText);
        questionCount++;
        qnoCL1.setText(getString(R.string.q_no)+": "+ questionCount);
    }

    /**
     * Requests immersive full-screen mode with hidden navigation on API 19 (KITKAT) and later;
     * older versions get flags 0. Any exception from the window is ignored.
     */
    public void hideNavBar(){
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : 0);
        }catch(Exception ex){}
    }

    /**
     * Resets the per-round counters and the timer state to zero. startChallenge calls it and then
     * sets yMax, zPenalty and the time from the level table, so these zero values never reach a
     * running round.
     */
    public void initialize() {
        questionText="";
        correctAnswer=0;
        streak=0;
        resultStr = "";
        questionCount= 0;
        rightCount= 0;
        yMax= 0;
        wrongCount= 0;
        zPenalty= 0;
        timeLeftMs = 0;
        secondsSaved = 0;
    }

    /**
     * Hides the result panel and all play panels, and clears animations left on the buttons and
     * the outer layout, so that startChallenge starts from a known state before it shows the play
     * panels again.
     */
    public void makeLayoutInvisible() {
        svResult.setVisibility(View.GONE);
        topRes.setVisibility(View.GONE);
        llpb.setVisibility(View.GONE);
        challengeLayout.setVisibility(View.GONE);
        resCL2.setVisibility(View.INVISIBLE);
        outerLayout.setVisibility(View.GONE);
        for (int i=0;i<4;i++) {
            options[i].clearAnimation();
        }
        outerLayout.clearAnimation();
    }

    /**
     * Counts the back press toward the interstitial. With a connection, a coin toss and an
     * interstitial that was created (isStarted), it may show the ad. It then closes the database
     * and sound, releases fields (which cancels the running timer) and finishes the activity.
     */
    @Override
    public void onBackPressed(){
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this)+1);
        Random rand = new Random();
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && rand.nextBoolean() && isStarted) {
            displayInterstitial();
        }
        database.close();
        soundManager.destroy();
        release();
        finish();
    }

    /**
     * Sets up the screen in a fixed order: database rows first, then the sign-in client and
     * sounds, then every view, then the level from the intent and the first round, and last the
     * ads and night mode. startChallenge needs the rows and views in place, which is why it comes
     * after them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);
        /* Initialize sound */
        soundManager = new SoundManager(this);
        setUpDB();
        /* google play*/
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }
        //google play
        /* Initialize audio */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        /* Initialize audio wrong */
        if (!MenuFunctions.getSound(this)) {
            // When getSound is false the wrong-answer clip is loaded, otherwise a silent clip, so
            // checkOption can start w_sound without testing the setting again.
            w_sound = MediaPlayer.create(getApplicationContext(),R.raw.wrong);
        }else {
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        }
        svResult = (ScrollView) findViewById(R.id.cResultS);
        lang = MenuFunctions.getLang(SpeedActivity.this);
        resultHeadText=(TextView)findViewById(R.id.cResultHead);
        resultText=(TextView)findViewById(R.id.cResult);
        topRes=(LinearLayout) findViewById(R.id.llcresult);
        llpb=(LinearLayout) findViewById(R.id.llpb);
        outerLayout = (LinearLayout) findViewById(R.id.outerLL);
        pbCL=(ProgressBar)findViewById(R.id.progressBar);
        qnoCL1=(TextView)findViewById(R.id.qNo);
        rightCL1=(TextView)findViewById(R.id.correct);
        wrongCL1=(TextView)findViewById(R.id.wrong);
        challengeLayout=(LinearLayout)findViewById(R.id.challengeLayout2);
        // Button order here defines the indices that optionsAssinger and ansFlag use; optA is 0
        // through optD is 3.
        options=new Button[4];
        options[0]=(Button)findViewById(R.id.optA);
        options[1]=(Button)findViewById(R.id.optB);
        options[2]=(Button)findViewById(R.id.optC);
        options[3]=(Button)findViewById(R.id.optD);
        quesCL2=(TextView)findViewById(R.id.question2);
        resCL2=(TextView)findViewById(R.id.result2);
        random = new Random();

        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        //Retrieve level by value and key pair
        level = getIntent().getIntExtra(Challenge_ID+"_LEVEL", 1);
        // level was read from the intent extra written by the starter activity or by
        // startNextChallenge, defaulting to 1. It must be known before startChallenge picks the
        // level settings.
        initialize();
        startChallenge(challengeLayout);
        slideInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
        // Ads are created only when the device is online and this user's Var row 1 holds the value
        // 1; the same test guards the interstitial below.
        Var vr=database.getVar(1, uid);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && vr.getVal()==1) {
            // Create an ad.
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("BANNER_AD_UNIT_ID");

            // Add the AdView to the view hierarchy.
            layout =(LinearLayout) findViewById(R.id.adLL);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }
                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }
                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
            layout.setVisibility(View.VISIBLE);
            layout.addView(adView);

            // Initiate a generic request to load it with an ad.
            AdRequest adRequest;
            // When the non-personalised ads preference is set, the request carries the npa extra
            // set to 1 through the AdMob adapter bundle.
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else{
                adRequest = new AdRequest.Builder().build();
            }

            adView.loadAd(adRequest);
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && vr.getVal()==1) {
            // Create an ad.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");

            // Initiate a generic request to load it with an ad.
            AdRequest adRequest;
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else{
                adRequest = new AdRequest.Builder().build();
            }
            interstitial.loadAd(adRequest);
            // Marks the interstitial as created; onBackPressed relies on this before calling
            // displayInterstitial.
            isStarted=true;
        }
        checkNightMode();
        MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
    }

    /**
     * Stops the banner and whichever countdown is current, so no timer callback runs on a
     * destroyed activity, then closes the database.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        database.close();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner and rebuilds the sign-in client if it is missing. When the saved
     * preference asks for it, it tries a silent Play Games sign-in each time the activity returns
     * to the front.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        }
        if(MenuFunctions.getSignInSilent(this)) {
            signInSilently();
        }
        //google play
        super.onResume();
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

    public void rateApp(View View) {
        MenuFunctions.rateApp(SpeedActivity.this);
    }

    public void signOut(View View){
        onSignOutButtonClicked();
    }

    /**
     * Restarts the same level from the result screen; startChallenge does all the resetting.
     */
    public void startAgain(View View) {
        startChallenge(View);
    }

    /**
     * Starts a round at the current level. It counts the play, resets the screen and counters,
     * reads the level's settings, starts a countdown that ticks every 10 ms and shows the first
     * question.
     */
    public void startChallenge(View View) {
        // times_played counts every start, including the one onCreate makes, but only updateDB
        // writes it back, at the end of a round.
        times_played++;
        makeLayoutInvisible();
        initialize();
        topRes.setVisibility(View.VISIBLE);
        challengeLayout.setVisibility(View.VISIBLE);
        outerLayout.setVisibility(View.VISIBLE);
        llpb.setVisibility(View.VISIBLE);
        qnoCL1.setText(getString(R.string.q_no)+": 0");
        rightCL1.setText(" 0");
        wrongCL1.setText(" 0");

        // Each level sets the target of correct answers, the reward and rating, the bonus per
        // saved second, the total seconds, the penalty per wrong tap and the span of generateQ
        // cases. Level 6, for example, needs 30 right in 90 s, with 2 s off per mistake, on cases
        // 4 to 11. Any level outside 1 to 10 gets 20 questions in 60 s on cases 0 to 3.
        switch (level) {
            case 1: zPenalty = 0;
                yMax = 20;
                reward = 50;
                rating = 1;
                timeBonusFactor = 0.25f;
                time = 45;
                levelMinOp = 0;
                levelOpRange = 2;
                break;
            case 2: zPenalty = 0;
                yMax = 20;
                reward = 60;
                rating = 2;
                timeBonusFactor = 0.25f;
                time = 45;
                levelMinOp = 2;
                levelOpRange = 2;
                break;
            case 3: zPenalty = 0;
                yMax = 20;
                reward = 80;
                rating = 3;
                timeBonusFactor = 0.5f;
                time = 45;
                levelMinOp = 0;
                levelOpRange = 4;
                break;
            case 4: zPenalty = 0;
                yMax = 20;
                reward = 100;
                rating = 4;
                timeBonusFactor = 0.5f;
                time = 60;
                levelMinOp = 4;
                levelOpRange = 2;
                break;
            case 5: zPenalty = 0;
                yMax = 20;
                reward = 120;
                rating = 6;
                timeBonusFactor = 0.75f;
                time = 60;
                levelMinOp = 4;
                levelOpRange = 4;
                break;
            case 6: zPenalty = 2;
                yMax = 30;
                reward = 140;
                rating = 7;
                timeBonusFactor = 1.0f;
                time = 90;
                levelMinOp = 4;
                levelOpRange = 8;
                break;
            case 7: zPenalty = 2;
                yMax = 30;
                reward = 160;
                rating = 8;
                timeBonusFactor = 1.0f;
                time = 90;
                levelMinOp = 4;
                levelOpRange = 10;
                break;
            case 8: zPenalty = 2;
                yMax = 30;
                reward = 180;
                rating = 10;
                timeBonusFactor = 1.25f;
                time = 90;
                levelMinOp = 10;
                levelOpRange = 10;
                break;
            case 9: zPenalty = 3;
                yMax = 30;
                reward = 200;
                rating = 15;
                timeBonusFactor = 1.5f;
                time = 90;
                levelMinOp = 10;
                levelOpRange = 22;
                break;
            case 10: zPenalty = 3;
                yMax = 40;
                reward = 250;
                rating = 20;
                timeBonusFactor = 2.0f;
                time = 100;
                levelMinOp = 12;
                levelOpRange = 41;
                break;
            default:
                zPenalty = 0;
                yMax = 20;
                reward = 50;
                rating = 1;
                timeBonusFactor = 0.25f;
                time = 60;
                levelMinOp = 0;
                levelOpRange = 4;
                break;
        }
        // Time and progress are kept in milliseconds; level 1's 45 s gives a bar maximum of 45,000
        // and 45 saved seconds until the first tick.
        timeLeftMs = time*1000;
        secondsSaved = timeLeftMs/1000;
        pbCL.setMax(timeLeftMs);
        pbCL.setProgress(timeLeftMs);
        //Starting Timer
        myCountDownTimer = new CountDownTimer(timeLeftMs, 10) {
            public void onTick(long millisUntilFinished) {
                timeLeftMs = (int) millisUntilFinished;
                secondsSaved = timeLeftMs/1000;
                pbCL.setProgress(timeLeftMs);
            }
            public void onFinish() {
                timeLeftMs = 0;
                secondsSaved = 0;
                pbCL.setProgress(0);
                checkOption(challengeLayout);
            }
        }.start();
        streak=0;
        generateQ();
    }

    /**
     * Opens the starter screen for the following level. The extras carry the challenge id under
     * Challenge_ID, the level just played under "_LEVEL" and level + 1 under "_REQ_LEVEL". It then
     * closes the database and sound, releases fields and finishes this activity.
     */
    public void startNextChallenge(View View) {
        Intent i = new Intent(this, ChallengeStarterActivity.class);
        i.putExtra(Challenge_ID, R.id.challenge2);
        i.putExtra(Challenge_ID+"_LEVEL", level);
        i.putExtra(Challenge_ID+"_REQ_LEVEL", level+1);
        startActivity(i);
        database.close();
        soundManager.destroy();
        release();
        finish();;
    }

    public void viewAnswers(View View) {
    }
}
