/*
 * Runs one 2048 round and records its outcome. The running score lives in the static score field,
 * which addScore and clearScore change. endGame passes the largest tile to updateDB, which saves
 * local progress, a rolling ten-day history and daily activity, then shows a star panel. Banner
 * and interstitial ads load only when a network is up and a database flag equals 1, and an ad
 * counter decides when an interstitial is due. Google Play Games sign-in builds the clients used
 * to submit scores, open the leaderboard and show the player's rank; the isStarted and gameStarted
 * flags order ads against the start of the next round.
 */
package com.calsarex.trickymaths;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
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

import java.util.Random;

public class Game2048Activity extends Activity {

    private static final String TAG = "TrickyMaths_TAG";

    /**
     * Assigned in the constructor, so it always refers to the most recently created instance;
     * other classes reach it through getGameActivity.
     */
    public static Game2048Activity gameActivity;
    private GameView2048 gameView;
    private GameView2048_bg gameView_bg;

    private InterstitialAd interstitial;

    // score variable
    public static int score = 0;
    /**
     * Loaded from this game's database row in setUpDB and written back in updateDB after each
     * round.
     */
    private int bestScore, lastScore;
    /**
     * Mirrors the user's coin balance; updateDB adds the round's running score before saving it.
     */
    private int coins;
    /**
     * xp is adjusted by updateRating; times_played is pre-incremented once per saved round.
     */
    private int xp, times_played;
    /**
     * Created in setUpDB; loadAd, loadInterstial and updateDB all read it, so setUpDB must run
     * before any of them.
     */
    TMDatabase db;
    private TMGames game;
    private Users user;
    private TMGamesMeta gmeta;

    private SoundManager soundManager;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Filled from a string resource in onCreate; every leaderboard call here passes this id.
     */
    String LeaderBoardID = "";
    MediaPlayer w_sound;

    // Client variables
    private LeaderboardsClient mLeaderboardsClient;
    /**
     * Assigned only in onConnected; loadAndPrintEvents dereferences it without a null check, so it
     * must follow a successful connection.
     */
    private EventsClient mEventsClient;
    private PlayersClient mPlayersClient;

    // request codes we use when invoking an external activity
    private static final int RC_SIGN_IN = 9001;

    /**
     * Set when the leaderboard button had to start an interactive sign-in; onConnected clears it,
     * submits bestScore and opens the leaderboard once the account arrives.
     */
    boolean leaderBoardDemanded = false;
    /**
     * True once an interstitial has been created and its load requested; displayInterstitial
     * resets it so the next round requests a fresh ad.
     */
    boolean isStarted = false;
    /**
     * Cleared by startGame(View) and set again by startGame(), so whichever path gets there first
     * (direct start or the ad's onAdClosed) starts the round, and the other sees true and does
     * nothing.
     */
    boolean gameStarted = true;

    /**
     * Keys this game's rows in the database together with uid.
     */
    private int gid = 210;
    private int z = 0;
    private int uid = 1;
    LinearLayout layout;
    /**
     * pre_rank -1 means no rank has been seen yet. It then holds the best (smallest) rank seen, so
     * improvement is measured from it; for example, a baseline of 50 and a new rank of 42 give
     * improvement 8.
     */
    long rank = 0, pre_rank = -1, improvement = 0;

    /**
     * Stays null unless loadAd created a banner, which is why onResume checks it.
     */
    private AdView ad;

    /**
     * ScoreTv shows the running score; maxScoreTv shows the largest tile with a background
     * matching that tile.
     */
    private TextView ScoreTv, maxScoreTv;
    String scr;

    public Game2048Activity() {
        gameActivity = this;
    }

    /**
     * Looks up main_ll, so it must run after setContentView, as onCreate does.
     */
    private void checkNightMode(){
        if(MenuFunctions.getNightMode(this)){
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
        }
    }

    public static Game2048Activity getGameActivity() {
        return gameActivity;
    }

    /**
     * Fetches the signed-in player's all-time public score and shows its rank in lb_rank. It does
     * nothing when there is no leaderboards client or no signed-in account, and any exception
     * thrown while starting the request hides the label.
     */
    private void getLBRank(){

        try{
            if (mLeaderboardsClient != null && isSignedIn()) {
                mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(
                        /* leaderboardId= */ LeaderBoardID,
                        /* timeSpan= */ LeaderboardVariant.TIME_SPAN_ALL_TIME,
                        /* collection= */ LeaderboardVariant.COLLECTION_PUBLIC)
                        .addOnCompleteListener(
                                new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                                    @Override
                                    public void onComplete(
                                            @NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                                        if (task.isSuccessful()) {
                                            LeaderboardScore score = null;
                                            try{
                                                // Any exception while reading the result, such as a
                                                // result with no score, is caught and sets rank to
                                                // -1, which hides the label below.
                                                score = task.getResult().get();
                                                rank = score.getRank();
                                            }catch (Exception e){
                                                rank = -1;
                                            }

                                            if(rank == -1)
                                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                            else{

                                                TextView i = findViewById(R.id.lb_rank);
                                                i.setText(getString(R.string.rank)+": "+rank);

                                                // The first rank loaded becomes the baseline; later
                                                // loads compare against it.
                                                if(pre_rank == -1)
                                                    pre_rank = rank;
                                                else{
                                                    // Only a smaller rank number counts as progress. A
                                                    // worse rank leaves pre_rank and the plain rank text
                                                    // unchanged apart from the new number.
                                                    if(pre_rank > rank){
                                                        improvement = pre_rank - rank;
                                                        pre_rank = rank;

                                                        i.setText(getString(R.string.rank)+": "+rank+"\t\t(↑ "+improvement+")");
                                                    }

                                                    i.setVisibility(View.VISIBLE);
                                                }
                                            }

                                        }
                                    }
                                });
            }
        }catch (Exception e){
            findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
        }

    }

    private void handleException(Exception e, String details) {
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so that case yields false
     * before isConnected is checked.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Determine if the user is already signed in, by checking for a last signed in Google account.
     */
    private boolean isSignedIn() {
        return (GoogleSignIn.getLastSignedInAccount(this) != null);
    }

    /**
     * Adds a banner to the adLL container only when the network is up and the database variable
     * with id 1 for this user has value 1. It then always calls loadInterstial, which applies its
     * own conditions.
     */
    private void loadAd(){

        Var vars = db.getVar(1, uid);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && isNetworkAvailable() && vars.getVal() == 1) {

            ad = new AdView(this);

            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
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

            AdRequest adr;

            // Under the non-personalised ads setting, the request carries the "npa"="1" network
            // extra, which asks the ad network for non-personalised ads.
            if(MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adr = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }else{
                adr = new AdRequest.Builder().build();
            }

            ad.loadAd(adr);
        }

        loadInterstial();
    }

    /**
     * Loads the events and logs their names and values.
     */
    private void loadAndPrintEvents() {
        // load(true) forces a reload from the server rather than the local cache; the results are
        // only logged.
        mEventsClient
                .load(true)
                .addOnSuccessListener(
                        new OnSuccessListener<AnnotatedData<EventBuffer>>() {
                            @Override
                            public void onSuccess(AnnotatedData<EventBuffer> eventBuffer) {
                                EventBuffer buf = eventBuffer.get();
                                int count = 0;
                                // A null buffer leaves count at 0, so the loop below is skipped.
                                if (buf != null) {
                                    count = buf.getCount();
                                }
                                Log.i(TAG, "number of events: " + count);
                                for (int i = 0; i < count; i++) {
                                    Event event = buf.get(i);
                                    Log.i(TAG, "event: " + event.getName() + " -> " + event.getValue());
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                handleException(e, getString(R.string.achievements_exception));
                            }
                        });
    }

    /**
     * Builds the leaderboards, events and players clients from the account. Every later call on
     * them depends on this method having run, after either silent sign-in or the sign-in intent.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);

        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(
                        new OnCompleteListener<Player>() {
                            @Override
                            public void onComplete(@NonNull Task<Player> task) {
                                if (task.isSuccessful()) {
                                    task.getResult().getDisplayName();

                                    // Finishes a leaderboard request made before sign-in: it
                                    // submits the stored best score, then opens the leaderboard.
                                    if(leaderBoardDemanded){
                                        leaderBoardDemanded = false;
                                        updateLeaderboards(bestScore);
                                        onShowLeaderboardsRequested();
                                    }

                                    // rank is 0 before any load and -1 after a failed one, so the
                                    // rank is fetched only when no valid rank is known yet.
                                    if(rank <= 0 && isNetworkAvailable())
                                        getLBRank();
                                } else {
                                    Exception e = task.getException();
                                    handleException(e, getString(R.string.players_exception));
                                }
                            }
                        });

        loadAndPrintEvents();
    }

    /**
     * Called when we are disconnected from the Google APIs.
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    /**
     * Reads this game's stats row, its ten-day metadata row and the user row, and caches the
     * values that updateDB changes and writes back.
     */
    private void setUpDB(){

        // db work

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

    private void signInSilently() {
        Log.d(TAG, "signInSilently()");

        // The listener is tied to this activity, so it is dropped if the activity stops before the
        // task completes.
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
     * Starts a new round: it marks the round as started, counts it toward the next interstitial,
     * hides the result panel, resets the board and shows 2 as the largest tile.
     */
    private void startGame(){

        gameStarted = true;

        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this)+1);

        makeInvisible();

        GameView2048.startGame();
        setMaxTile(2);

    }

    private void startSignInIntent() {
        Intent intent = mGoogleSignInClient.getSignInIntent();
        // The account comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * The score parameter, which endGame supplies as the largest tile, drives the best score, last
     * score, ten-day history and leaderboard. The static running score (this.score) drives coins,
     * xp and the daily best.
     */
    private void updateDB(int score){

        updateRating();

        // updating user coins
        coins += this.score;

        // updating game highscore, lastscore, times played
        if(bestScore < score)
            bestScore = score;

        lastScore = score;

        game.setBest_score(bestScore);
        game.setLast_score(lastScore);
        // The pre-increment makes the stored play count include this round.
        game.setTimes_played(++times_played);

        db.updateGames(game);

        user.setCoins(coins);
        user.setXp(xp);
        db.updateUsers(user);

        // game_meta updating
        String this_date = MenuFunctions.getCurrentDate();
        gmeta.setLast_played(this_date);

        // Slot 10 holds the newest day. On the same date, only a higher score replaces score_10.
        // On a new date, every day and score slides down one slot, slot 1 is dropped, and today
        // goes into slot 10. For example, if slot 10 was yesterday with 512 and today's value is
        // 256, slot 9 becomes yesterday/512 and slot 10 becomes today/256. One shift happens per
        // new date, however many days were skipped.
        if(this_date.equals(gmeta.getDay_10())){
            if(score > gmeta.getScore_10())
                gmeta.setScore_10(score);
        }
        else{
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

            gmeta.setDay_10(this_date);
            gmeta.setScore_10(score);
        }

        db.updateGamesMeta(gmeta);

        //updating daily activity
        int da_id = MenuFunctions.getDA_ID(this);
        // The daily activity row id comes from MenuFunctions, and that row is updated for this
        // user.
        DailyActivity da = db.getDailyActivity(da_id, uid);

        // Each saved round counts as one game question and one question in the day's totals.
        da.setGame_questions(da.getGame_questions()+1);
        da.setNo_of_questions(da.getNo_of_questions() + 1);

        if(this.score > da.getScore_2048())
            da.setScore_2048(this.score);

        db.updateDailyActivity(da);

        //update leaderboards if user signed it
        if(isSignedIn()){
            updateLeaderboards(score);
        }
    }

    /**
     * Submits the score immediately. On completion, failure or cancellation it hides lb_rank and,
     * if a network is up, reloads the rank so the label shows the new standing. A null
     * leaderboards client throws at the submit call, and the empty catch swallows it, so nothing
     * is submitted.
     */
    private void updateLeaderboards(int score){

        try{
            mLeaderboardsClient.submitScoreImmediate(LeaderBoardID, score)
                    .addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                        @Override
                        public void onComplete(@NonNull Task<ScoreSubmissionData> task) {
                            if(isNetworkAvailable()){
                                findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                                getLBRank();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if(isNetworkAvailable()){
                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                        getLBRank();
                    }
                }
            }).addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    if(isNetworkAvailable()){
                        findViewById(R.id.lb_rank).setVisibility(View.INVISIBLE);
                        getLBRank();
                    }
                }
            });
        }catch(Exception e){

        }
    }

    /**
     * Derives xp from the running score. Below 40 it costs 2 points; otherwise it adds score/20 by
     * integer division. The result is clamped at 0. For example, xp 100 with score 30 gives 98,
     * and with score 250 gives 112; xp 1 with score 10 gives 0.
     */
    private void updateRating(){

        int r = xp;

        if(score < 40)
            r -= 2;
        else
            r += score / 20;

        if(r < 0)
            r = 0;

        xp = r;
    }

    /**
     * Adds the points to the shared static total and refreshes the score label.
     */
    public void addScore(int s) {
        score += s;
        showScore();

        getSharedPreferences("MaxScore_2048", Context.MODE_PRIVATE);
    }

    /**
     * Requests whichever storage permissions are missing under request code 4004. It remembers
     * task so onRequestPermissionsResult can resume the action, and returns true only when both
     * permissions are already held.
     */
    public boolean checkForReadWritePermissions(int task) {
        boolean read = checkReadPermission();
        boolean write = checkWritePermission();

        if (!read && !write) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
            this.task = task;
            return false;
        } else if (!write) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4004);
            this.task = task;
            return false;
        } else if (!read) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4004);
            this.task = task;
            return false;
        }
        return true;
    }

    public boolean checkReadPermission(){
        // Before Android 6.0, permissions are granted at install time, so this reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        else {return true;}
    }

    /**
     * Click handler for the leaderboard. Without a network it only shows a toast. Signed out, it
     * launches the sign-in intent and marks the leaderboard as wanted so onConnected finishes the
     * job. Signed in, it submits the best score and opens the leaderboard straight away.
     */
    public void checkSignIn(View v){

        try{
            // A silent attempt is made here when the sign-in-silent flag is false; onResume makes
            // it when the flag is true.
            if(!MenuFunctions.getSignInSilent(this)){
                signInSilently();
            }
        }catch (Exception e){

        }

        if(isNetworkAvailable()){

            if(!isSignedIn()) {
                onSignInButtonClicked();
                // Setting this after the intent starts still works, because the sign-in result
                // only reaches onActivityResult later.
                leaderBoardDemanded = true;
            } else{
                updateLeaderboards(bestScore);
                onShowLeaderboardsRequested();
            }
        }else
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
    }

    public boolean checkWritePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }else {return true;}
    }

    /**
     * Resets the shared running score and its label.
     */
    public void clearScore() {
        score = 0;
        showScore();
    }

    /**
     * Called only from startGame(View) when isStarted is true, which means an interstitial was
     * created. When the ad counter is above 3 and the ad has loaded, it shows the ad and resets
     * the counter; the ad's onAdClosed then starts the round. In every other case it starts the
     * round directly if that has not happened yet.
     */
    public void displayInterstitial() {
        isStarted = false;

        if(MenuFunctions.getGame_AD_COUNTER(this) > 3){
            if (interstitial.isLoaded()) {
                interstitial.show();
                MenuFunctions.setGame_AD_COUNTER(this, 0);
            }
            else if(!gameStarted){
                startGame();
            }
        }
        else if(!gameStarted){
            startGame();
        }
    }

    /**
     * Saves the round, then fills the result panel with the running score and stars for the
     * largest tile: one star at 256, two at 1024, three at 2048. For example, a largest tile of
     * 512 earns one star.
     */
    public void endGame(int maxTile){

        updateDB(maxTile);

        makeInvisible();

        TextView t = findViewById(R.id.resultTV);
        t.setText(score+"");

        ImageView i1 = findViewById(R.id.star1);
        ImageView i2 = findViewById(R.id.star2);
        ImageView i3 = findViewById(R.id.star3);

        // The star views are reused between rounds, so all three are reset to hollow before the
        // earned ones are filled.
        i1.setImageResource(R.drawable.star_hollow);
        i2.setImageResource(R.drawable.star_hollow);
        i3.setImageResource(R.drawable.star_hollow);

        if(maxTile >= 256)
            i1.setImageResource(R.drawable.star_1);
        if(maxTile >= 1024)
            i2.setImageResource(R.drawable.star_1);
        if(maxTile >= 2048)
            i3.setImageResource(R.drawable.star_1);

        findViewById(R.id.gameEndResRL_outer).setVisibility(View.VISIBLE);
        findViewById(R.id.gameEndResRL_outer).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        findViewById(R.id.gameEndResRL).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));

    }


    /**
     * Creates and loads an interstitial only when the network is up, ads are enabled in the
     * database, the ad counter is above 3 and no interstitial is already pending (isStarted
     * false). After a load starts, isStarted stays true until displayInterstitial runs.
     */
    public void loadInterstial(){
        Var vars = db.getVar(1, uid);

        if (isNetworkAvailable() && vars.getVal() == 1 && MenuFunctions.getGame_AD_COUNTER(this) > 3 && !isStarted) {
            interstitial = new InterstitialAd(this);

            interstitial.setAdUnitId(getString(R.string.inter_ad_id));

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

            isStarted = true;

            // Closing the ad starts the next round, unless another path has already started it.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if(!gameStarted){
                        startGame();
                    }
                }
            });

        }
    }

    /**
     * Hides the result panel and stops its animations, so a later endGame plays the fade and slide
     * from the start.
     */
    public void makeInvisible(){

        findViewById(R.id.gameEndResRL_outer).setVisibility(View.GONE);
        findViewById(R.id.gameEndResRL_outer).clearAnimation();
        findViewById(R.id.gameEndResRL).clearAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the sign-in result is handled; the leaderboard screen's request code 5001 is
        // ignored.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);

            try {
                // getResult throws ApiException when sign-in failed or was cancelled; that path
                // clears the clients through onDisconnected.
                GoogleSignInAccount account =
                        task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                // The ApiException status code indicates the detailed failure reason.
                String message = apiException.getMessage();

                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                onDisconnected();
            }
        }
    }

    /**
     * The order matters. The layout must be set before any findViewById, and setUpDB must run
     * before loadAd because loadAd reads the database.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game2048);

        makeInvisible();

        setUpDB();
        checkNightMode();

        layout = findViewById(R.id.adLL);

        gameView = (GameView2048) findViewById(R.id.gameView);
        gameView_bg = (GameView2048_bg) findViewById(R.id.gameView_bg);

        scr = getResources().getString(R.string.Score);

        ScoreTv = findViewById(R.id.score);
        maxScoreTv = findViewById(R.id.totalScore);

        loadAd();

        soundManager = new SoundManager(this);

        LeaderBoardID = getString(R.string.leaderboard_2048_high_score);

        if (mGoogleSignInClient == null) {
            mGoogleSignInClient =
                    GoogleSignIn.getClient(
                            this,
                            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                                    .build());
        }

        // Lets the hardware volume keys control the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // When the sound setting reads false, the wrong-answer clip is loaded; otherwise a silent
        // clip is loaded.
        if(!MenuFunctions.getSound(this))
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        else
            w_sound = MediaPlayer.create(getApplicationContext(), R.raw.silent);

        // Opening the screen also counts toward the interstitial threshold, in addition to each
        // startGame().
        MenuFunctions.setGame_AD_COUNTER(this, MenuFunctions.getGame_AD_COUNTER(this)+1);

        MenuFunctions.hideAdView(this, findViewById(R.id.adLL), 1);
    }

    /**
     * The action to resume after a permission grant: 101 means share the score, and -1 means none.
     */
    int task;

    /**
     * Only the first grant result is checked. When both permissions were requested, that entry is
     * the write permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101: share the score once the storage permission is granted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && task == 101) {
            shareScore();
            task = -1;
        }
    }

    /**
     * Resumes the banner, recreates the sign-in client if needed, and signs in silently when the
     * stored flag is set.
     */
    @Override
    protected void onResume() {
        if (ad != null) {
            ad.resume();
        }

        if (mGoogleSignInClient == null) {
            mGoogleSignInClient =
                    GoogleSignIn.getClient(
                            this,
                            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                                    .build());
        }

        if(MenuFunctions.getSignInSilent(this)){
            signInSilently();
        }

        super.onResume();
    }

    /**
     * Opens the Play Games leaderboard screen for this game, or shows a toast when no client
     * exists because sign-in has not connected.
     */
    public void onShowLeaderboardsRequested() {

        if (mLeaderboardsClient != null) {
            mLeaderboardsClient
                    .getLeaderboardIntent(LeaderBoardID)
                    .addOnSuccessListener(
                            new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, 5001);
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    handleException(e, getString(R.string.leaderboards_exception));
                                }
                            });
        } else {
            Toast.makeText(this, "Cannot connect to play services!!", Toast.LENGTH_SHORT).show();
        }
    }

    //
    // BEGIN SIGN-IN/SIGN-OUT BUTTON LOGIC
    //

    /**
     * Start a sign in activity. The result is handled in
     * {@link #onActivityResult(int, int, Intent)}.
     */
    public void onSignInButtonClicked() {
        startSignInIntent();
    }

    public void onSignOutButtonClicked() {
        signOut();
    }

    /**
     * Chooses the tile drawable for the largest tile. 2 and any value not listed keep the default
     * "2" background; for example, 8192 shows its number on that background.
     */
    public void setMaxTile(int mt){

        Drawable d = getResources().getDrawable(R.drawable.button_2048_2);

        switch (mt){
            case 4:
                d = getResources().getDrawable(R.drawable.button_2048_4);
                break;
            case 8:
                d = getResources().getDrawable(R.drawable.button_2048_8);
                break;
            case 16:
                d = getResources().getDrawable(R.drawable.button_2048_16);
                break;
            case 32:
                d = getResources().getDrawable(R.drawable.button_2048_32);
                break;
            case 64:
                d = getResources().getDrawable(R.drawable.button_2048_64);
                break;
            case 128:
                d = getResources().getDrawable(R.drawable.button_2048_128);
                break;
            case 256:
                d = getResources().getDrawable(R.drawable.button_2048_256);
                break;
            case 512:
                d = getResources().getDrawable(R.drawable.button_2048_512);
                break;
            case 1024:
                d = getResources().getDrawable(R.drawable.button_2048_1024);
                break;
            case 2048:
                d = getResources().getDrawable(R.drawable.button_2048_2048);
                break;
            case 4096:
                d = getResources().getDrawable(R.drawable.button_2048_4096);
                break;
        }

        maxScoreTv.setBackground(d);
        maxScoreTv.setText(mt+"");

    }

    /**
     * Proceeds only when storage permissions are held. Otherwise the request stores task 101, and
     * the share is retried from onRequestPermissionsResult.
     */
    public void shareScore(){
        if (checkForReadWritePermissions(101)) {

            // The result panel and ad strip are hidden while MenuFunctions.shareScore works on
            // main_ll, then shown again afterwards.
            findViewById(R.id.gameEndResRL_outer).setVisibility(View.GONE);
            findViewById(R.id.adLL).setVisibility(View.INVISIBLE);

            Random r = new Random();
            String s = getString(R.string.I_scored)+" "+score+" "+getString(R.string.I_scored_2)+" 2048!!!!";

            // Passes a random value from 0 to 998, along with the message text and the game label.
            MenuFunctions.shareScore(this, findViewById(R.id.main_ll), r.nextInt(999), s, "2048");

            findViewById(R.id.gameEndResRL_outer).setVisibility(View.VISIBLE);
            findViewById(R.id.adLL).setVisibility(View.VISIBLE);
        }

    }

    public void shareScore(View v){
        shareScore();
    }

    public void showCharts(View v){
        Intent i = new Intent(this, ChartActivity.class);
        // Charts are requested under game id 21 through this extra key.
        i.putExtra("TM_GAME_ID_CHARTS", 21);
        startActivity(i);
    }

    public void showScore() {
        ScoreTv.setText(" "+score);
    }

    public void signOut(View v){
        onSignOutButtonClicked();
    }

    /**
     * Click handler for a new round. It clears gameStarted first so the ad paths can start the
     * round. If an interstitial is already pending, displayInterstitial decides whether to show
     * it. Otherwise it tries to request one for later and starts the round at once. Any exception
     * on this path is swallowed.
     */
    public void startGame(View v) {

        try{
            gameStarted = false;

            if(isStarted){
                displayInterstitial();
            }
            else{

                loadInterstial();

                if(!gameStarted){
                    startGame();
                }
            }
        }catch (Exception e){

        }

    }

    public void stopScoreTimer(View view) {

    }

}
