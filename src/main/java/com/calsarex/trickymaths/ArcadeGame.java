package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.calsarex.trickymaths.database.DailyActivity;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.TMGames;
import com.calsarex.trickymaths.database.TMGamesMeta;
import com.calsarex.trickymaths.database.Users;

/**
 * What Expert, Percentages, Brain Twister and the True/False arcade share: storing a finished
 * game as the arcade screens store it (its games row with best, last and times played; its
 * games_meta row with today's score in day slot 10, the older days shifted down on a new day;
 * today's daily_activity column; the user's coins and xp; when signed in, its leaderboard and the
 * question-count achievements), the answer sounds, the start countdown, the keypad, and the
 * result panel's score, stars, chart, answers, leaderboard and share.
 */
class ArcadeGame {

    private static final int[] QUESTION_ACHIEVEMENTS = {R.string.achievement_100_questions_target,
            R.string.achievement_500_questions_target, R.string.achievement_1000_question_target,
            R.string.achievement_2500_questions_target, R.string.achievement_5000_questions_target,
            R.string.achievement_10000_questions_target};
    private static final int[] KEYS = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
            R.id.seven, R.id.eight, R.id.nine, R.id.zero};
    private static final int uid = 1;

    private final Activity activity;
    private final int gid, leaderboard;
    private final TMDatabase db;
    private final SoundManager soundManager;
    private final MediaPlayer w_sound;

    ArcadeGame(Activity activity, int gid, int leaderboard) {
        this.activity = activity;
        this.gid = gid;
        this.leaderboard = leaderboard;
        db = new TMDatabase(activity.getApplicationContext());
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundManager = new SoundManager(activity);
        w_sound = MediaPlayer.create(activity.getApplicationContext(), MenuFunctions.getSound(activity) ? R.raw.silent : R.raw.wrong);
    }

    void right() {
        soundManager.playCorrect();
    }

    /**
     * The wrong-answer sound, and a 150 ms vibration when vibration is on.
     */
    void wrong() {
        if (w_sound != null)
            w_sound.start();
        if (MenuFunctions.getVib(activity))
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
    }

    /**
     * Leaving the game screen: its running timer stops.
     */
    void leave(CountDownTimer timer) {
        if (timer != null)
            timer.cancel();
        db.close();
        soundManager.destroy();
        activity.finish();
    }

    /**
     * The result panel's chart of this game's daily scores.
     */
    void showCharts() {
        activity.startActivity(new Intent(activity, ChartActivity.class).putExtra("TM_GAME_ID_CHARTS", gid));
    }

    /**
     * The answers screen, with the game's questions and answers.
     */
    void showAnswers(String history) {
        activity.startActivity(new Intent(activity, ViewAnswersActivity.class).putExtra(PlayActivity.History_Message, history));
    }

    int best() {
        return db.getGame(gid, uid).getBest_score();
    }

    int coins() {
        return db.getUser(uid).getCoins();
    }

    /**
     * Stores a finished game of score points and right answers; xp falls by 2 under 30 points.
     */
    void save(int score, int right) {
        store(activity, db, gid, leaderboard, score, right, 30);
    }

    /**
     * Stores a finished game of gid, as the arcade screens store it, for these four games and for
     * ScoredGameActivity's: score points and right answers; the score is also the coins won. xp
     * falls by 2 under xpCut points, else rises by a point for every 20, never below 0.
     */
    static void store(Activity activity, TMDatabase db, int gid, int leaderboard, int score, int right, int xpCut) {
        TMGames game = db.getGame(gid, uid);
        game.setTimes_played(game.getTimes_played() + 1);
        game.setLast_score(score);
        game.setBest_score(Math.max(score, game.getBest_score()));
        db.updateGames(game);

        String today = MenuFunctions.getCurrentDate();
        TMGamesMeta m = db.getGameMeta(gid, uid);
        if (today.equals(m.getDay_10()))
            m.setScore_10(Math.max(score, m.getScore_10()));
        else
            m = new TMGamesMeta(gid, today, m.getDay_2(), m.getScore_2(), m.getDay_3(), m.getScore_3(), m.getDay_4(),
                    m.getScore_4(), m.getDay_5(), m.getScore_5(), m.getDay_6(), m.getScore_6(), m.getDay_7(),
                    m.getScore_7(), m.getDay_8(), m.getScore_8(), m.getDay_9(), m.getScore_9(), m.getDay_10(),
                    m.getScore_10(), today, score, uid);
        m.setLast_played(today);
        db.updateGamesMeta(m);

        Users user = db.getUser(uid);
        user.setCoins(user.getCoins() + score);
        user.setXp(Math.max(0, user.getXp() + (score < xpCut ? -2 : score / 20)));
        db.updateUsers(user);

        DailyActivity d = db.getDailyActivity(MenuFunctions.getDA_ID(activity), uid);
        d.setGame_questions(d.getGame_questions() + right);
        d.setNo_of_questions(d.getNo_of_questions() + right);
        switch (gid) {
            case Values.gid_Expert:
                d.setExpert_score(Math.max(score, d.getExpert_score()));
                break;
            case Values.gid_Brain_Twister:
                d.setBt_score(Math.max(score, d.getBt_score()));
                break;
            case Values.gid_TF:
                d.setTf_score(Math.max(score, d.getTf_score()));
                break;
            case Values.gid_OOO:
                d.setOoo_score(Math.max(score, d.getOoo_score()));
                break;
            case Values.gid_Missing_Signs:
                d.setSigns_score(Math.max(score, d.getSigns_score()));
                break;
            case Values.gid_Addition_Master:
                d.setAddition_master_score(Math.max(score, d.getAddition_master_score()));
                break;
            case Values.gid_Fill_Blanks:
                d.setBlanks_score(Math.max(score, d.getBlanks_score()));
                break;
            default:
                d.setPercentages_score(Math.max(score, d.getPercentages_score()));
        }
        db.updateDailyActivity(d);

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) {
            Games.getLeaderboardsClient(activity, account).submitScore(activity.getString(leaderboard), score);
            AchievementsClient achievements = Games.getAchievementsClient(activity, account);
            for (int id : QUESTION_ACHIEVEMENTS)
                achievements.increment(activity.getString(id), right);
        }
    }

    /**
     * The result panel's score and its stars, earned at the three starScores, on the panel and
     * on the picture it shares.
     */
    void showScore(int score, int[] starScores) {
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star1_shr, R.id.star2_shr, R.id.star3_shr};
        ((TextView) activity.findViewById(R.id.resultTV)).setText(" " + score);
        ((TextView) activity.findViewById(R.id.resultTV_shr)).setText(" " + score);
        for (int i = 0; i < 6; i++)
            ((ImageView) activity.findViewById(stars[i])).setImageResource(score >= starScores[i % 3] ? R.drawable.star_1 : R.drawable.star_hollow);
    }

    /**
     * 3, 2, 1 and Go on starterTV, 800 ms each, then the game starts.
     */
    CountDownTimer countdown(final Runnable start) {
        final TextView starter = (TextView) activity.findViewById(R.id.starterTV);
        return new CountDownTimer(3200, 800) {
            public void onTick(long millisUntilFinished) {
                int n = (int) ((millisUntilFinished + 799) / 800) - 1;
                starter.setText(n > 0 ? "" + n : activity.getString(R.string.go));
                starter.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in));
            }

            public void onFinish() {
                starter.clearAnimation();
                start.run();
            }
        }.start();
    }

    /**
     * The result panel's leaderboard button: the board when signed in, else the sign-in screen.
     */
    void showLeaderboard() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null)
            activity.startActivityForResult(GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build()).getSignInIntent(), 9001);
        else
            Games.getLeaderboardsClient(activity, account).getLeaderboardIntent(activity.getString(leaderboard))
                    .addOnSuccessListener(intent -> activity.startActivityForResult(intent, 5001));
    }

    /**
     * Shares a picture of the result panel (gameEndRL, without its share icon) and the score.
     */
    void share(int score) {
        View icon = activity.findViewById(R.id.shareScoreIV);
        String name = ((TextView) activity.findViewById(R.id.game_name)).getText().toString();
        icon.setVisibility(View.INVISIBLE);
        MenuFunctions.shareScore(activity, activity.findViewById(R.id.gameEndRL), score, activity.getString(R.string.I_scored)
                + " " + score + " " + activity.getString(R.string.I_scored_2) + " " + name + "!!!!", name);
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * The keypad's delete key: the typed answer loses its last digit.
     */
    static void backspace(TextView answer) {
        String text = answer.getText().toString();
        if (text.length() > 0)
            answer.setText(text.substring(0, text.length() - 1));
    }

    /**
     * Night mode of the keypad screens: the dark background, the keys on keyBackground, the digits
     * and the answer in white.
     */
    static void nightKeypad(Activity a, int keyBackground) {
        a.findViewById(R.id.main_ll).setBackground(a.getResources().getDrawable(R.drawable.night_mode_bg));
        a.findViewById(R.id.clear).setBackground(a.getResources().getDrawable(keyBackground));
        for (int key : KEYS) {
            TextView k = (TextView) a.findViewById(key);
            k.setBackground(a.getResources().getDrawable(keyBackground));
            k.setTextColor(a.getResources().getColor(R.color.white));
        }
        ((TextView) a.findViewById(R.id.answer)).setTextColor(a.getResources().getColor(R.color.white));
    }
}
