/*
 * Runs one maths-puzzle screen. It loads the puzzle for a level from PuzzleMaster, builds the
 * typed answer from letter and digit buttons, and on a correct answer shows the solution panel,
 * pays coins for a newly reached level and moves on. The coin balance is kept in `coins` and
 * written back to the TMDatabase user row after every change. A hint or a solution costs 500 coins
 * unless it was already bought for the current puzzle. A rewarded video adds 500 coins and then
 * blocks rewards for five minutes through a stored timestamp and an on-screen countdown, while
 * interstitials are gated by a game counter.
 */
package com.calsarex.trickymaths;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Users;
import com.calsarex.trickymaths.database.Var;

import java.util.Date;

public class PuzzleActivity extends AppCompatActivity {

    public static final String puzzle_level = "TM_RP_PUZZLR_LEVEL";
    TextView  levelTV, quesTV, ques_2, answerTV, coinTV, rewardCD, stroketv;
    ImageButton repeatButton;
    ImageView quesImage, clearDrawing, colorLock;
    CanvasView canvasView;
    PuzzleMaster puzzleMaster;
    /**
     * Expected answer as text. enter compares the whole entry against it with exact,
     * case-sensitive equality, and each puzzle setup replaces it.
     */
    String answerStr = "11";
    /**
     * Current puzzle number. Puzzle setup clamps it to 100, while nextPuzzle lets it reach 101 so
     * that solving puzzle 100 records 101 as the highest level.
     */
    int level = 1;
    /**
     * Scale of the question image when the screen was created. Zoom multiplies this base by
     * factor, so repeated taps set an absolute scale instead of compounding.
     */
    float original_size;
    boolean isNightMode = false;
    CountDownTimer cd;
    int coins = 0;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * showRewardedAd makes the loaded callback show a video at once. isRewardedDisables is true
     * during the five-minute cooldown. isStarted alternates displayInterstitial between loading an
     * ad and showing it.
     */
    boolean showRewardedAd = false, isRewardedDisables = false, isStarted = false;
    TMDatabase db;
    Users user;
    /**
     * Id of the single user row that is read and written for coins and for the interstitial
     * switch.
     */
    int uid = 1;
    private InterstitialAd interstitial;
    /**
     * startNext defers the next puzzle until the solution panel is closed. hintShown makes Back
     * close the overlays. hintforpuzzle and solforpuzzle mark a hint or solution already paid for
     * on this puzzle.
     */
    boolean startNext = false, hintShown = false, hintforpuzzle = false, solforpuzzle = false;
    /**
     * Zoom multiplier, changed in steps of 0.25 within 0.25 to 5.0. It starts at 1.0 here even
     * though each change is also stored.
     */
    float factor = 1.0f;




    /*------------------Hiding the Nav Bar-------------------*/
    public void hideNavBar() {

        // On KitKat and newer, sticky immersive flags hide the status and navigation bars; older
        // versions only get the visible flag. Any exception is swallowed, leaving the bars as they
        // were.
        try {
            getWindow().getDecorView().setSystemUiVisibility(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                            ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            : View.SYSTEM_UI_FLAG_VISIBLE);
        }
        catch (Exception e){}
    }


    /*----------------Called When window focus changes----------------*/
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can drop the immersive flags when focus moves away, for example to a dialog
        // or another app. They are therefore reapplied on every focus change.
        hideNavBar();
    }


    /**
     * Repaints the background, icons and texts white-on-black when night mode is stored; otherwise
     * the layout defaults stay. It must run after repeatButton is found, and the isNightMode flag
     * it sets decides which question image and answer colour are used later.
     */
    private void checkNightMode(){
        if(MenuFunctions.getNightMode(this)){
            isNightMode = true;
            findViewById(R.id.main_ll).setBackgroundColor(getResources().getColor(R.color.black_100));
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_replay));
            ((ImageView) findViewById(R.id.levels_Button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_apps_white_48dp));

            /*-----------------question textViews-----------------*/
            ((TextView) findViewById(R.id.question_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.level)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.question_2_tv)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.answer_tv)).setTextColor(getResources().getColor(R.color.white));


            /*---------------------NUMBER BUTTONS---------------------*/
            ((TextView) findViewById(R.id.button0)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button1)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button2)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button3)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button4)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button5)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button6)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button7)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button8)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button9)).setTextColor(getResources().getColor(R.color.white));


            /*---------------------ALPHABET BUTTONS---------------------*/
            ((TextView) findViewById(R.id.button_a)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_b)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_c)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_d)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_e)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_f)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_g)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_h)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_i)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_j)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_k)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_l)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_m)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_n)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_o)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_p)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_q)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_r)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_s)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_t)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_u)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_v)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_w)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_x)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_y)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) findViewById(R.id.button_z)).setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Does nothing when the stored block time has passed. Otherwise it swaps the watch-ad button
     * for a countdown label and sets isRewardedDisables until the block time is reached.
     */
    private void checkTime(){
        long millis = new Date().getTime();
        long local_Ad_time = MenuFunctions.getAdsTime(this);
        if(local_Ad_time > millis){
            findViewById(R.id.watchAd).setVisibility(View.GONE);
            rewardCD.setVisibility(View.VISIBLE);
            isRewardedDisables = true;
            rewardCD.setText("");
            // With a 1 ms interval the timer ticks very often, but the label text only changes
            // once per whole second.
            cd =new CountDownTimer((local_Ad_time - millis), 1) {
                @Override
                public void onTick(long l) {

                    // Example: 185400 ms left gives l2 = 185, min = 3 and sec = 5. Both values are
                    // padded to two digits, producing "(03:05)".
                    int l2 = (int)(l / 1000);
                    int min = l2 / 60;
                    int sec = l2 - (min * 60);
                    String minStr = "" + min;
                    if(min < 10)
                        minStr = "0" + min;
                    String secStr = "" + sec;
                    if(sec < 10)
                        secStr = "0" + sec;
                    rewardCD.setText(PuzzleActivity.this.getResources().getString(R.string.watch_video_ad) + " (" + minStr + ":" +secStr+")");
                }

                @Override
                public void onFinish() {
                    // The cooldown is over, so rewards are accepted again and the button returns.
                    isRewardedDisables = false;
                    findViewById(R.id.watchAd).setVisibility(View.VISIBLE);
                    rewardCD.setVisibility(View.GONE);
                    rewardCD.setText("");
                }
            };
            cd.start();
        }

    }

    /**
     * Stores now plus 300000 ms as the block time, then runs checkTime straight away so the flag
     * and countdown take effect in this same call.
     */
    private void disableAdFor5Mins(){
        long millis = new Date().getTime();
        millis += (5 * 60 * 1000);
        MenuFunctions.setAdsTime(this, millis);
        checkTime();
    }
    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Gets the shared rewarded-video instance, installs the listener and requests an ad with the
     * unit id from resources. It is called at creation, after every completed video, and when the
     * user taps for a video that is not loaded yet.
     */
    private void loadRewardedAd() {

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Only a load triggered after the user's tap shows the video immediately; other
                // loads just keep it ready.
                if(showRewardedAd && mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Both this callback and onRewardedVideoCompleted pay out. The first one to run
                // goes through rewardUser, then disableAdFor5Mins, then checkTime, which sets
                // isRewardedDisables synchronously, so the second callback pays nothing.
                if (!isRewardedDisables)
                    rewardUser();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            // Credits the user unless this video was already credited, and immediately starts
            // loading the next rewarded ad.
            @Override
            public void onRewardedVideoCompleted() {
                if (!isRewardedDisables)
                    rewardUser();
                loadRewardedAd();
            }
        });
        mRewardedVideoAd.loadAd(getResources().getString(R.string.rew_ad),
                new AdRequest.Builder().build());
    }

    /**
     * Example: with a stored highest level of 7, solving puzzle 7 makes level 8, which exceeds 7,
     * so it pays 10 coins and stores 8. Solving puzzle 3 makes level 4, which pays nothing and
     * leaves the stored level alone.
     */
    private void nextPuzzle(){
        level+=1;
        if(level > 101)
            level=101;
        if(level > MenuFunctions.getPuzzleLevel(this)){
            coins +=10;
            user.setCoins(coins);
            db.updateUsers(user);
            coinTV.setText(" " + coins);
        }
        if(MenuFunctions.getPuzzleLevel(this) < level) {
            MenuFunctions.setPuzzleLevel(this, level);
        }

        // The next puzzle is not started here but in OkSolution once the user closes the solution
        // panel. displayInterstitial either shows an interstitial or loads one.
        startNext = true;
        displayInterstitial();
    }

    /**
     * Adds 500 coins and saves them, starts the cooldown that blocks a second payout for the same
     * video, and closes the buy prompt that hint or Solution may have opened.
     */
    private void rewardUser() {

        coins+=500;
        user.setCoins(coins);
        db.updateUsers(user);
        coinTV.setText(" " + coins);

        disableAdFor5Mins();
        findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
        findViewById(R.id.buy_prompt_ll).clearAnimation();

    }

    /**
     * Waits 750 ms, shows strings[index], then schedules itself for the next index. Past the last
     * item it shows the repeat button and hides the sequence text. Example: with three items, item
     * 0 appears at once, item 1 at 1250 ms, item 2 at 2000 ms, and the repeat button at 2750 ms.
     */
    private void setSeqText(final int index, final String[] strings){

        new CountDownTimer(750, 10) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if(index < strings.length) {
                    ques_2.setText(strings[index]);
                    ques_2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_fast));
                    setSeqText(index + 1, strings);
                } else {
                    repeatButton.setVisibility(View.VISIBLE);
                    ques_2.setVisibility(View.INVISIBLE);
                    ques_2.clearAnimation();
                }
                // Checked on every step, so a chain still running after a puzzle of another mode
                // has loaded keeps the sequence views and the repeat button hidden.
                if(puzzleMaster.puzzle_mode != 2){
                    repeatButton.setVisibility(View.GONE);
                    ques_2.setVisibility(View.GONE);
                    ques_2.clearAnimation();
                }
            }
        }.start();

    }

    /**
     * Fills the hint panel from puzzleMaster without charging. Setting hintforpuzzle lets the hint
     * panel reopen with its content for free, and the buy-hint buttons are swapped for the
     * solution button.
     */
    private void showHint(){
        hintShown=true;
        hintforpuzzle = true;
        findViewById(R.id.hintLL).setVisibility(View.VISIBLE);
        findViewById(R.id.hintLL).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        TextView hintTV = (TextView) findViewById(R.id.hint_tv);
        ImageView hintImage = (ImageView) findViewById(R.id.hintImage);
        hintTV.setText(puzzleMaster.hint);
        hintImage.setImageDrawable(puzzleMaster.hint_image);
        findViewById(R.id.hintButtonLL).setVisibility(View.GONE);
        findViewById(R.id.solution_button_tv).setVisibility(View.VISIBLE);
    }

    /**
     * Plays puzzleMaster.question_2 one item at a time: the first item at once, the rest through
     * setSeqText starting 500 ms later. It runs for mode-2 puzzles on setup and again from the
     * repeat button. A null array only hides the repeat button and shows the empty text.
     */
    private void showSequence(){
        repeatButton.setVisibility(View.INVISIBLE);
        ques_2.setVisibility(View.VISIBLE);
        final String[] strings = puzzleMaster.question_2;
        if(strings != null) {
            ques_2.setText(strings[0]);
            ques_2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_fast));
            new CountDownTimer(500, 100) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    setSeqText(1, strings);
                }
            }.start();
        }

    }

    /**
     * Replaces the hint panel with the solution panel, filled from puzzleMaster, and sets
     * hintShown so Back closes it. Charging happens in Solution(View), not here.
     */
    private void solution(){
        hintShown=true;
        findViewById(R.id.hintLL).setVisibility(View.GONE);
        findViewById(R.id.solutionLL).setVisibility(View.VISIBLE);
        findViewById(R.id.solutionLL).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        TextView solutionTV = (TextView) findViewById(R.id.solution_tv);
        TextView solutionDetailTV = (TextView) findViewById(R.id.solutionDetail_tv);
        ImageView solutionImage = (ImageView) findViewById(R.id.solutionImage);
        solutionTV.setText(puzzleMaster.answer);
        solutionDetailTV.setText(puzzleMaster.solution);
        solutionImage.setImageDrawable(puzzleMaster.sol_image);
    }

    /**
     * Same setup as startPuzzle, except that hintforpuzzle and solforpuzzle are not cleared. This
     * keeps the values that onCreate read from the intent for the first puzzle shown.
     */
    private void startFirstPuzzle() {

        findViewById(R.id.solution_cost_tv).setVisibility(View.VISIBLE);
        repeatButton.setVisibility(View.GONE);
        ques_2.setVisibility(View.GONE);
        ques_2.clearAnimation();

        // nextPuzzle can leave level at 101, so it is brought back to the last puzzle before
        // loading.
        if(level > 100)
            level = 100;
        levelTV.setText(getResources().getString(R.string.puzzle) + " " + level);
        // setPuzzles must run first because it fills the question, images, answer and mode fields
        // read below.
        puzzleMaster.setPuzzles(level);
        if (isNightMode)
            quesImage.setImageDrawable(puzzleMaster.q_image_white);
        else
            quesImage.setImageDrawable(puzzleMaster.q_image);
        quesTV.setText("" + puzzleMaster.question);
        // The answer is turned into text so enter can compare it with the typed string.
        answerStr = "" + puzzleMaster.answer;
        if(puzzleMaster.puzzle_mode == 2){
            showSequence();
        }
    }

    /**
     * Loads the puzzle for level and clears the paid hint and solution flags, so a new puzzle
     * starts unpaid.
     */
    private void startPuzzle() {

        solforpuzzle = false;
        hintforpuzzle = false;
        findViewById(R.id.solution_cost_tv).setVisibility(View.VISIBLE);
        repeatButton.setVisibility(View.GONE);
        ques_2.setVisibility(View.GONE);
        ques_2.clearAnimation();

        if(level > 100)
            level = 100;
        levelTV.setText(getResources().getString(R.string.puzzle) + " " + level);
        puzzleMaster.setPuzzles(level);
        if (isNightMode)
            quesImage.setImageDrawable(puzzleMaster.q_image_white);
        else
            quesImage.setImageDrawable(puzzleMaster.q_image);
        quesTV.setText("" + puzzleMaster.question);
        answerStr = "" + puzzleMaster.answer;
        if(puzzleMaster.puzzle_mode == 2){
            showSequence();
        }
    }


    /**
     * The order of steps matters. The database user is loaded before coins is read, repeatButton
     * is found before checkNightMode uses it, the views are found before startFirstPuzzle fills
     * them, and rewardCD is found before checkTime uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);


        db = new TMDatabase(getApplicationContext());
        user = db.getUser(uid);


        Intent intent = getIntent();

        // Extras match those put by showLevels. A missing level or a level of 0 falls back to the
        // stored highest level.
        hintforpuzzle = intent.getBooleanExtra("Puzzle_hint", false);
        solforpuzzle = intent.getBooleanExtra("Puzzle_solution", false);

        level = intent.getIntExtra("Puzzle_level", 0);
        if(level ==0)
            level = MenuFunctions.getPuzzleLevel(this);

        repeatButton = (ImageButton) findViewById(R.id.repeatButton);
        checkNightMode();

        levelTV = (TextView) findViewById(R.id.level);
        answerTV = (TextView) findViewById(R.id.answer_tv);
        quesTV = (TextView) findViewById(R.id.question_tv);
        ques_2 = (TextView) findViewById(R.id.question_2_tv);
        quesImage = (ImageView) findViewById(R.id.quesImage);
        original_size = quesImage.getScaleX();
        clearDrawing = (ImageView) findViewById(R.id.clear_button);
        stroketv = (TextView) findViewById(R.id.dotTV);
        colorLock = (ImageView) findViewById(R.id.lock_color);
        coinTV = (TextView) findViewById(R.id.coinTV) ;
        rewardCD = (TextView) findViewById(R.id.watchAdDisable) ;

        TextView watchAd = (TextView) findViewById(R.id.watchAd);
        watchAd.setText(getResources().getString(R.string.watch_video_ad) + " (+500)");
        coins = user.getCoins();
        coinTV.setText(" " + coins);
        // The stroke label starts at 16 until increaseStroke or decreaseStroke replaces it with
        // CanvasView's returned value.
        stroketv.setText("16");
        puzzleMaster = new PuzzleMaster(this);
        startFirstPuzzle();



        canvasView = (CanvasView) findViewById(R.id.canvas);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        canvasView.init(dm);
        canvasView.normal();

        LinearLayout draw_panel = (LinearLayout) findViewById(R.id.draw_panel);

        TextView col_tv = (TextView) findViewById(R.id.colorTV);
        canvasView.clearPanel(draw_panel, col_tv);


        // The rewarded ad is requested up front so a tap on the watch-ad button can usually show
        // it without waiting.
        loadRewardedAd();

        // Restores a cooldown that is still running from an earlier visit or session, since the
        // block time is stored.
        checkTime();

        /*----------Draw system bar backgrounds on Lollipop and above-------*/
        try {
            // Lollipop and newer let the window draw its own system bar backgrounds in place of
            // translucent status. Exceptions are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                hideNavBar();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavBar();

        // Reloads the user row so the coin count reflects changes written while another activity
        // was in front, for example after freeCoins or shop.
        user = db.getUser(uid);
        coins = user.getCoins();
        coinTV.setText(" " + coins);
    }

    /**
     * Appends the tapped button's label, but only while the entry is shorter than 21 characters.
     */
    public void buttonClick(View v) {
        if (answerTV.getText().toString().length() < 21) {
            TextView tv = (TextView) findViewById(v.getId());
            answerTV.setText(answerTV.getText().toString() + tv.getText().toString());
        }
    }

    public void enter(View v) {
        // Captured before the feedback text overwrites answerTV, so the delayed check below still
        // sees what the user typed.
        final String enteredText = answerTV.getText().toString();

        if (enteredText.equals(answerStr)) {
            // For the English language code the success text comes from EnterValue; for other
            // languages it comes from the R.string.Right resource.
            if(MenuFunctions.getLangCode(this).equals("en"))
                answerTV.setText(EnterValue.getString(0, 25));
            else
                answerTV.setText(getResources().getString(R.string.Right));
            answerTV.setTextColor(getResources().getColor(R.color.play_color));
        } else {
            answerTV.setText(getResources().getString(R.string.Wrong));
            answerTV.setTextColor(getResources().getColor(R.color.multi_red_1));
        }

        // After 400 ms the feedback text is cleared and the colour is reset to match night mode,
        // ready for the next entry.
        new CountDownTimer(400, 10) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                answerTV.setText("");
                if (isNightMode) {
                    answerTV.setTextColor(getResources().getColor(R.color.white));
                } else {
                    answerTV.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }.start();

        new CountDownTimer(150, 10) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // answerStr still holds this puzzle's answer at 150 ms, because the next puzzle
                // only loads from OkSolution.
                if (enteredText.equals(answerStr)) {

                    // solution() already shows the panel with a fade. The lines below restart it
                    // with a zoom animation, add the correct marks and relabel the OK button as
                    // next.
                    solution();

                    findViewById(R.id.solutionLL).setVisibility(View.VISIBLE);
                    findViewById(R.id.solutionLL)
                            .startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
                    findViewById(R.id.correct_tv).setVisibility(View.VISIBLE);
                    findViewById(R.id.rightImage).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.ok_button)).setText("" + getResources().getString(R.string.cnext));

                    nextPuzzle();
                }
            }
        }.start();
    }

    /**
     * Removes the last character; an empty entry is left alone, so substring never gets a negative
     * end.
     */
    public void clear(View v) {
        String str = answerTV.getText().toString();
        if (!str.equals("")) {
            answerTV.setText("" + str.substring(0, (str.length() - 1)));
        }
    }

    public void repeat(View v){
        showSequence();
    }

    /**
     * Example: with a base scale of 1.0, one tap moves factor from 1.0 to 1.25 and the scale to
     * 1.25. Steps of 0.25 are exact in float, so factor stops at exactly 5.0, and further taps
     * only reapply that scale.
     */
    public void zoomUp(View v){
        float scl = original_size;
        if(factor < 5.0f) {
            factor += 0.25;
            MenuFunctions.setSizeFactor(this, factor);
        }
        scl *= factor;
        quesImage.setScaleX(scl);
        quesImage.setScaleY(scl);
    }

    public void zoomDown(View v){
        float scl = original_size;
        // The lower bound mirrors zoomUp: factor stops at 0.25, never reaching 0, where the image
        // would vanish.
        if(factor > 0.25) {
            factor -= 0.25;
            MenuFunctions.setSizeFactor(this, factor);
        }
        scl *= factor;
        quesImage.setScaleX(scl);
        quesImage.setScaleY(scl);
    }
    public void hint(View v){


        // A balance of exactly 500 is enough and leaves 0. Below that the buy prompt opens and
        // shows the current balance.
        if (coins < 500 ) {
            TextView buyPrmtTV = (TextView) findViewById(R.id.buy_promptTV_2);
            buyPrmtTV.setText(" " + coins);
            findViewById(R.id.buy_prompt_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.buy_prompt_ll)
                    .startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_fast));
        } else {
            coins-=500;
            user.setCoins(coins);
            db.updateUsers(user);
            coinTV.setText(" " + coins);
            showHint();
        }
    }

    /**
     * Opens the hint panel. If the hint is already paid it shows the content; otherwise the panel
     * is empty and shows the buy buttons instead of the solution button.
     */
    public void showHint(View v){
        hintShown=true;

        if(hintforpuzzle){
            showHint();
        } else {
            findViewById(R.id.hintLL).setVisibility(View.VISIBLE);
            findViewById(R.id.hintLL).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
            TextView hintTV = (TextView) findViewById(R.id.hint_tv);
            ImageView hintImage = (ImageView) findViewById(R.id.hintImage);
            hintTV.setText("");
            hintImage.setImageDrawable(null);
            findViewById(R.id.hintButtonLL).setVisibility(View.VISIBLE);
            findViewById(R.id.solution_button_tv).setVisibility(View.GONE);
        }
    }
    public void Solution(View v){

            // A solution already bought for this puzzle reopens for free. Otherwise 500 coins are
            // charged under the same rule as hint, and the cost label is hidden once paid.
            if(solforpuzzle){
                solution();
            } else {
                if (coins < 500 ) {
                    TextView buyPrmtTV = (TextView) findViewById(R.id.buy_promptTV_2);
                    buyPrmtTV.setText(" " + coins);
                    findViewById(R.id.buy_prompt_ll).setVisibility(View.VISIBLE);
                    findViewById(R.id.buy_prompt_ll)
                            .startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left_fast));
                } else {
                    coins-=500;
                    user.setCoins(coins);
                    db.updateUsers(user);
                    coinTV.setText(" " + coins);
                    solution();
                    solforpuzzle =true;
                    findViewById(R.id.solution_cost_tv).setVisibility(View.GONE);
                }
        }
    }

    public void lockColor(View vie) {

        // The icon follows the lock state returned by CanvasView: true shows the closed lock.
        if (canvasView.lockColor()) {
            colorLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_outline_white_48dp));
        } else {
            colorLock.setImageDrawable(getResources().getDrawable(R.drawable.ic_lock_open_white_48dp));
        }
    }

    public void increaseStroke(View vie) {
        stroketv.setText("" + canvasView.increaseStroke());
    }

    public void decreaseStroke(View vie) {
        stroketv.setText("" + canvasView.decreaseStroke());
    }

    public void clearDrawing(View vie) {
        canvasView.clear();
    }

    public void doNothing(View v){}

    /**
     * Closes every overlay. If a correct answer is pending it also starts the next puzzle, so both
     * the OK button and Back lead there.
     */
    public void OkSolution(View v){
        hintShown=false;
        findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
        findViewById(R.id.buy_prompt_ll).clearAnimation();
        findViewById(R.id.hintLL).setVisibility(View.GONE);
        findViewById(R.id.hintLL).clearAnimation();
        findViewById(R.id.solutionLL).setVisibility(View.GONE);
        findViewById(R.id.solutionLL).clearAnimation();
        if(startNext){
            startNextPuzzle();
        }
    }
    public void startNextPuzzle(){
        // Counts one advance per solved puzzle. The interstitial gate needs more than three
        // counted advances.
        MenuFunctions.setGame_AD_COUNTER(this,MenuFunctions.getGame_AD_COUNTER(this) + 1);
        startNext=false;
        findViewById(R.id.correct_tv).setVisibility(View.GONE);
        findViewById(R.id.rightImage).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.ok_button)).setText("" + getResources().getString(R.string.ok));
        startPuzzle();
    }



    //-----------------------Interstitial Ads---------------
    public void displayInterstitial() {
        // Calls alternate. After a load, this call shows the ad only if more than three advances
        // are counted and the ad is loaded, then resets the counter; either way isStarted is
        // cleared so the next call loads again. Example: the counter is 4, so a load happens; on
        // the next correct answer the counter is 5 and a loaded ad is shown.
        if(isStarted){
            isStarted = false;
            if(MenuFunctions.getGame_AD_COUNTER(this) > 3)
                if (interstitial.isLoaded()) {
                    interstitial.show();
                    MenuFunctions.setGame_AD_COUNTER(this, 0);
                }
        } else {
            loadInterstial();
        }
    }

    public void loadInterstial(){
        // The value stored in Var 1 for this user acts as a switch: interstitials are requested
        // only when it equals 1.
        Var var = db.getVar(1,uid);
        int val = var.getVal();
        if(isNetworkAvailable() && val == 1 && MenuFunctions.getGame_AD_COUNTER(this) > 3 && !isStarted) {
            interstitial = new InterstitialAd(PuzzleActivity.this);
            interstitial.setAdUnitId(getString(R.string.inter_ad_id));
            AdRequest adRequest;
            // The "npa" extra set to "1" asks AdMob for non-personalised ads when that setting is
            // stored.
            if(MenuFunctions.isAdsNPA(this)) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

            }else {
                adRequest = new AdRequest.Builder()
                        .build();
            }
            interstitial.loadAd(adRequest);
            isStarted = true;

            // Tries to load again when the ad closes. The counter was reset when the ad was shown,
            // so this passes the gate only if more than three advances are counted by then.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadInterstial();
                }
            });
        }
    }

    /**
     * Hands the current level and paid flags to the levels screen and finishes this screen.
     * onCreate reads the same three extras when it starts again.
     */
    public void showLevels(View v){
        Intent intent = new Intent(this, PuzzleLevelsActivity.class);
        intent.putExtra("Puzzle_level", level);
        intent.putExtra("Puzzle_hint", hintforpuzzle);
        intent.putExtra("Puzzle_solution", solforpuzzle);
        startActivity(intent);
        finish();
    }

    // Coin Dialog Buttons:
    public void freeCoins(View v){
        findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
        findViewById(R.id.buy_prompt_ll).clearAnimation();
        Intent intent = new Intent(this, FreeCoinActivity.class);
        startActivity(intent);
    }

    public void shop(View v){
        findViewById(R.id.buy_prompt_ll).setVisibility(View.GONE);
        findViewById(R.id.buy_prompt_ll).clearAnimation();
        Intent intent = new Intent(this, ShopActivity.class);
        startActivity(intent);
    }

    public void showRewardedAd(View v){
        try {
            // During the cooldown taps do nothing, and without a network a toast is shown. A
            // loaded ad is shown at once. An unloaded ad triggers a new load, which shows only if
            // showRewardedAd was already set. With no ad object yet, the flag is set so the next
            // load shows the video.
            if (!isRewardedDisables) {
                if (isNetworkAvailable()) {
                    if (mRewardedVideoAd != null) {

                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        } else {
                            loadRewardedAd();
                        }

                    } else
                        showRewardedAd = true;
                } else
                    Toast.makeText(this, getString(R.string.network_un), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        // While an overlay is open, Back closes it and may start a pending next puzzle instead of
        // leaving the screen.
        if(hintShown){
            OkSolution(findViewById(R.id.hintLL));
        } else {
                finish();
        }
    }
}
