package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.calsarex.trickymaths.database.TMDatabase;

import java.util.ArrayList;
import java.util.Random;

/**
 * What Odd One Out, Missing Signs, Addition Master and Fill in the Blanks share, as each arcade
 * sibling holds it for itself: the 3-2-1-go start, the clock on the progress bar, the result panel
 * (score count-up, stars, replay, charts, share, leaderboard, back) and the stored result, kept
 * through ArcadeGame.store as the other arcade games keep theirs.
 */
abstract class ScoredGameActivity extends Activity {

    private static final int[] STARS = {R.id.star1, R.id.star2, R.id.star3};
    private static final int[] STARS_SHARED = {R.id.star1_shr, R.id.star2_shr, R.id.star3_shr};

    /**
     * score and right (right answers, the daily question count) belong to the game being played;
     * timeLeft is the clock in milliseconds, 0 once it has run out.
     */
    int score, right, timeLeft, uid = 1;
    /**
     * gameEnded is true from the end of a game (and before the first) until the next starts;
     * timerEnded is false while the 3-2-1-go or the score count-up runs, when back does nothing.
     */
    boolean gameEnded = true, timerEnded;
    /**
     * Set by the games whose rules halve the score of a game left before its end; the others
     * leave without storing it.
     */
    boolean leaveHalves;
    Random random = new Random();
    ProgressBar pb;
    SoundManager soundManager;
    private int gid, leaderBoard, resultPanel, coins;
    private int[] stars;
    private TMDatabase db;
    private MediaPlayer w_sound;
    private AdView ad;
    private CountDownTimer clock, countUp;
    private TextView startertv;
    private boolean cdRunning;

    /**
     * Called from play until the clock has run out or the game has ended; a tap on a tile or an
     * option of the layout.
     */
    public abstract void check(View v);

    /**
     * Resets the game's own state, sets the progress bar's maximum, starts the clock and shows the
     * first question. Runs after the 3-2-1-go, with score and right at 0.
     */
    abstract void startGaming();

    /**
     * After setContentView: loads the game's rows and the user, the sounds, the banner and the
     * night look. resultPanel is the view that holds the result panel; the three stars light at
     * star1, star2 and star3 points.
     */
    void setUpGame(int gid, int name, int leaderBoard, int resultPanel, int star1, int star2, int star3) {
        this.gid = gid;
        this.leaderBoard = leaderBoard;
        this.resultPanel = resultPanel;
        stars = new int[]{star1, star2, star3};
        db = new TMDatabase(getApplicationContext());
        coins = db.getUser(uid).getCoins();
        soundManager = new SoundManager(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // getSound true means sound off, so the wrong-answer sound is then the silent clip
        w_sound = MediaPlayer.create(getApplicationContext(), MenuFunctions.getSound(this) ? R.raw.silent : R.raw.wrong);
        pb = (ProgressBar) findViewById(R.id.progressBar);
        startertv = (TextView) findViewById(R.id.starterTV);
        ((TextView) findViewById(R.id.game_name)).setText(name);
        if (MenuFunctions.getNightMode(this)) {
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            startertv.setTextColor(getResources().getColor(R.color.grey));
        }
        loadAd();
    }

    /**
     * A game on a borrowed layout takes its own colours: the screen, and the result panel with its
     * bars and its shared copy. Before setUpGame, whose night look goes over the screen's.
     */
    void colours(int screen, int panel) {
        findViewById(R.id.main_ll).setBackgroundColor(getResources().getColor(screen));
        for (int id : new int[]{R.id.gameEndRL, R.id.top_result_bar, R.id.gameEndResRL, R.id.ResShareRL})
            findViewById(id).setBackgroundColor(getResources().getColor(panel));
    }

    /**
     * The banner shows with a network when var 1 (ads) holds 1, as on every game screen.
     */
    private void loadAd() {
        LinearLayout adLL = (LinearLayout) findViewById(R.id.adLL);
        if (isNetworkAvailable() && db.getVar(1, uid).getVal() == 1) {
            ad = new AdView(this);
            ad.setAdSize(AdSize.BANNER);
            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adLL.addView(ad);
            adLL.setVisibility(View.VISIBLE);
            AdRequest.Builder request = new AdRequest.Builder();
            if (MenuFunctions.isAdsNPA(this)) {
                // "npa" 1 asks for non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            ad.loadAd(request.build());
        }
        MenuFunctions.hideAdView(this, adLL, 1);
    }

    private boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows one of the three panels: the 3-2-1-go, the game (outerLL) or the result.
     */
    private void show(int panel) {
        for (int id : new int[]{R.id.gameStarterLL, R.id.outerLL, resultPanel})
            findViewById(id).setVisibility(id == panel ? View.VISIBLE : View.GONE);
    }

    /**
     * 3, 2, 1 and go, 800 ms apart after the first 200 ms; the game starts 600 ms after go.
     */
    void startTimer() {
        show(R.id.gameStarterLL);
        timerEnded = false;
        startertv.setText("");
        countDown(0);
    }

    private void countDown(final int step) {
        new CountDownTimer(step == 0 ? 200 : step < 4 ? 800 : 600, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (step < 4) {
                    startertv.setText(step < 3 ? String.valueOf(3 - step) : getString(R.string.go));
                    startertv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
                    countDown(step + 1);
                } else {
                    startertv.clearAnimation();
                    score = right = 0;
                    gameEnded = false;
                    timerEnded = true;
                    show(R.id.outerLL);
                    startGaming();
                }
            }
        }.start();
    }

    /**
     * Runs the clock from ms down on the progress bar; when it runs out the game ends.
     */
    void startClock(int ms) {
        stopClock();
        timeLeft = Math.max(ms, 0);
        clock = new CountDownTimer(timeLeft, 10) {
            public void onTick(long millisUntilFinished) {
                timeLeft = (int) millisUntilFinished;
                pb.setProgress(timeLeft);
                showTime();
            }

            public void onFinish() {
                timeLeft = 0;
                pb.setProgress(0);
                showTime();
                gameEnd();
            }
        }.start();
    }

    void stopClock() {
        if (clock != null)
            clock.cancel();
    }

    /**
     * Called on every tick of the clock, for a game that shows the seconds left.
     */
    void showTime() {
    }

    /**
     * The wrong-answer sound, a vibration when it is on, and a shake of the given view.
     */
    void wrong(View shaken) {
        if (w_sound != null)
            w_sound.start();
        if (MenuFunctions.getVib(this))
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(150);
        shaken.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
    }

    /**
     * Ends the game once: the result panel counts the score up at 20 ms a point, then stores it.
     * Skip (stopScoreTimer) jumps to the end of the count.
     */
    void gameEnd() {
        if (gameEnded)
            return;
        gameEnded = true;
        timerEnded = false;
        stopClock();
        show(resultPanel);
        showScore(0, true);
        findViewById(R.id.replay).setClickable(false);
        findViewById(R.id.gameEndRL).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_2));
        findViewById(R.id.stopScoreTimer).setVisibility(View.VISIBLE);
        cdRunning = true;
        // a score of 0 or less finishes at once
        countUp = new CountDownTimer(Math.max(score, 0) * 20L, 1) {
            public void onTick(long millisUntilFinished) {
                showScore(score - (int) (millisUntilFinished / 20), false);
            }

            public void onFinish() {
                stopScoreTimer(null);
            }
        }.start();
    }

    /**
     * The score so far, the coins with it and the stars it has earned; the shared copy of the
     * panel follows at the end of the count.
     */
    private void showScore(int shown, boolean last) {
        ((TextView) findViewById(R.id.resultTV)).setText(" " + shown);
        ((TextView) findViewById(R.id.totalScore)).setText(" " + (coins + shown));
        for (int i = 0; i < 3; i++) {
            int star = shown >= stars[i] ? R.drawable.star_1 : R.drawable.star_hollow;
            ((ImageView) findViewById(STARS[i])).setImageResource(star);
            if (last)
                ((ImageView) findViewById(STARS_SHARED[i])).setImageResource(star);
        }
        if (last)
            ((TextView) findViewById(R.id.resultTV_shr)).setText(" " + shown);
    }

    public void stopScoreTimer(View v) {
        findViewById(R.id.stopScoreTimer).setVisibility(View.GONE);
        if (cdRunning) {
            cdRunning = false;
            if (countUp != null)
                countUp.cancel();
            showScore(score, true);
            findViewById(R.id.replay).setClickable(true);
            timerEnded = true;
            updateDB();
        }
    }

    /**
     * xp falls by 2 under 40 points, else rises by a point for every 20, never below 0.
     */
    private void updateDB() {
        ArcadeGame.store(this, db, gid, leaderBoard, score, right, 40);
        coins += score;
    }

    /**
     * Replay.
     */
    public void startGame(View v) {
        startTimer();
    }

    public void showCharts(View v) {
        Intent intent = new Intent(this, ChartActivity.class);
        intent.putExtra("TM_GAME_ID_CHARTS", gid);
        startActivity(intent);
    }

    /**
     * Shares a picture of the result panel without its share icon and buttons.
     */
    public void shareScore(View v) {
        ArrayList<View> hidden = new ArrayList<>();
        hidden.add(findViewById(R.id.shareScoreIV));
        hidden.add(findViewById(R.id.gameEndResRL));
        MenuFunctions.hideExtra(hidden);
        String name = ((TextView) findViewById(R.id.game_name)).getText().toString();
        MenuFunctions.shareScore(this, findViewById(R.id.gameEndRL), random.nextInt(999),
                getString(R.string.I_scored) + " " + score + " " + getString(R.string.I_scored_2) + " " + name + "!!!!", name);
        MenuFunctions.showExtra(hidden);
    }

    /**
     * The leaderboard: signed in it opens the board, else it starts the sign-in; offline a toast
     * says so.
     */
    public void checkSignIn(View v) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (!isNetworkAvailable())
            Toast.makeText(this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
        else if (account == null)
            startActivityForResult(GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build()).getSignInIntent(), 9001);
        else
            Games.getLeaderboardsClient(this, account).getLeaderboardIntent(getString(leaderBoard))
                    .addOnSuccessListener(intent -> startActivityForResult(intent, 5001));
    }

    /**
     * Leaves the screen, except while the 3-2-1-go or the count-up runs.
     */
    public void back(View v) {
        if (timerEnded) {
            stopClock();
            db.close();
            soundManager.destroy();
            finish();
        }
    }

    /**
     * During play back ends the game with half its score where the rules say so; otherwise it
     * leaves as the panel's back does.
     */
    @Override
    public void onBackPressed() {
        if (timerEnded && !gameEnded && leaveHalves) {
            score /= 2;
            gameEnd();
        } else
            back(null);
    }

    @Override
    protected void onDestroy() {
        stopClock();
        if (ad != null)
            ad.destroy();
        super.onDestroy();
    }
}
