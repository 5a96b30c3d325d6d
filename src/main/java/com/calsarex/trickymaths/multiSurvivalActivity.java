/*
 * Runs a two-player, same-screen arithmetic survival game. After a difficulty dialog, start builds
 * 400 questions with shuffled options into shared arrays, and both players work through that same
 * list at their own pace, each with an index, a score and a per-question countdown. A correct tap
 * adds points and, after a short slide animation, loads that player's next question and restarts
 * their timer. A wrong tap or a timeout puts the player out. The flags isTimerEnded_p1 and
 * isTimerEnded_p2 coordinate the two sides, showResult reveals counts and scores in timed stages,
 * and the back key works only while timerEnded is true.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calsarex.trickymaths.database.TMDatabase;
import com.calsarex.trickymaths.database.Var;

import java.util.ArrayList;
import java.util.Random;

public class multiSurvivalActivity extends Activity{
    public static final String Challenge_ID = "com.calsarex.trickymaths.Challenge";
    public static final String c = "TRICKYMATHS_C10_LEVEL";
    /**
     * sh shakes a player's layout after a wrong answer; sr and sl slide the option buttons in at
     * the start of each game, left pair from one side and right pair from the other.
     */
    private Animation sh, sr, sl; //animation
    /**
     * Opened in loadInterstitial only to read the stored setting that switches ads on or off.
     */
    TMDatabase db;//data base
    
    /**
     * Created in onCreate, plays the sound for a correct answer and is destroyed when the player
     * leaves with the back key.
     */
    private SoundManager soundManager;//sound

    /**
     * Stays null unless loadInterstitial requests an ad; displayInterstitial reaches it only after
     * interstitialLoaded has been set.
     */
    private InterstitialAd interstitial;
    //counter variables, d=correct answer
    private int time = 120, level = 1, y1,z1,zMax,i1,j,lm1,lm2 = 2,bf;
    /**
     * d holds the answer of the question generateQ built most recently. y2, z2 and i2 mirror y1,
     * z1 and i1 for player 2, and reward1 and reward2 are the scores shown during play and
     * compared in showResult.
     */
    private int d = 0, d1 = 0, d2 = 0,y2,z2,i2,reward1,reward2;
    //view variables
    private CountDownTimer myCountDownTimer;
    private TextView ques_1, ques_2,res_1,res_2;
    private LinearLayout topRes, topRes2;
    private LinearLayout cL_1,cL_2;
    private LinearLayout oll1,oll2;
    private TextView cor_1, qno_1, time_1;
    private TextView cor_2, qno_2, time_2;
    /**
     * Both bars work in milliseconds: their maximum is time*1000 and each countdown tick sets the
     * remaining milliseconds.
     */
    private ProgressBar pb1,pb2;
    //other variable
    private Random r;
    /**
     * Expression text of the latest generateQ call; generateQ copies it into qStr, and
     * replaceDash_p1 and replaceDash_p2 count the underscores in it.
     */
    private String s = "";
    int uid = 1;
    boolean isStarted=false;
    /**
     * Set right after an ad request is sent, before any ad has arrived, so displayInterstitial
     * also asks the ad whether it has loaded.
     */
    boolean interstitialLoaded = false;
    /**
     * A player's flag turns true once they are out by timeout or wrong answer. The other player's
     * correct-answer path then starts no new countdown for itself, and the other endCD method
     * shows the result.
     */
    boolean isTimerEnded_p1 = false;
    boolean isTimerEnded_p2 = false;
    /**
     * Gates onBackPressed: false during the 400 ms question change after a correct answer and from
     * the start of showResult until the winner text appears.
     */
    private boolean timerEnded = true;
    /**
     * opts holds one four-string option array per question, appended in order, and opt_id[i] is
     * the slot 0-3 of question i's correct option. Both players read the same entries through
     * their own index.
     */
    ArrayList<String[]> opts;
    int[] opt_id;
    private String[] qStr ;

    int timePref;

    /**
     * Only in night mode does this swap the background and recolour the two question texts;
     * otherwise the layout's own colours stay.
     */
    private void checkNightMode(){
        if (MenuFunctions.getNightMode(multiSurvivalActivity.this)){
            findViewById(R.id.main_ll).setBackground(getResources().getDrawable(R.drawable.night_mode_bg));
            TextView q = findViewById(R.id.question_p2);
            q.setTextColor(getResources().getColor(R.color.grey));
            q = findViewById(R.id.question_p1);
            q.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Called when player 1 is out, either by timeout or by a wrong answer. It stops player 1's
     * countdown, so the player still in keeps being timed, and locks player 1's buttons. The
     * result appears only once both players are out.
     */
    private void endCD1(){
        // cd1 is assigned only in startCountDown_1, so it is null if player 1 has never had a
        // countdown.
        if (cd1!=null)
            cd1.cancel();
        for (int ij=0; ij<4; ij++){
            options_p1[ij].setClickable(false);
        }
        // Both callers have already marked player 1 out, so seeing player 2 out here means both
        // are done.
        if (isTimerEnded_p2)
            showResult();

    }

    /**
     * Player 1's per-question countdown, replaced by each startCountDown_1 call and cancelled when
     * the player is out, while a correct answer is shown, when the result begins and when the
     * activity is destroyed.
     */
    CountDownTimer cd1;

    /**
     * Mirror of endCD1 for player 2: it stops player 2's countdown, locks player 2's buttons, and
     * shows the result only if player 1 is already out.
     */
    private void endCD2(){
        if (cd2!=null)
            cd2.cancel();

        for (int ij=0; ij<4; ij++){
            options_p2[ij].setClickable(false);
        }
        if (isTimerEnded_p1)
            showResult();
    }
    
    /**
     * Returns a wrong option within 5 of d that differs from d and is not negative. A coin flip
     * chooses above (d+1 to d+5) or below (d-1 to d-5), and a below pick that is negative is
     * redrawn from above. Example: d = 2, a below draw of 2-4 = -2 is replaced by a value from 3
     * to 7.
     */
    private int genop(int d) {
        int n;
        if (r.nextBoolean()) {
            n = d + 1 + r.nextInt(5);
            while (n == d) {
                n = d + 1 + r.nextInt(5);
            }
        } else {
            n = d - (r.nextInt(5) + 1);
            while (n == d || n < 0) {
                n = d + (r.nextInt(5) + 1);
            }
        }
        return n;
    }

    /**
     * Same scheme with a range of 8 that also avoids e; at most two of the eight candidates above
     * d are excluded, so the redraw loop always finds a value.
     */
    private int genop(int d, int e) {
        int n;
        if (r.nextBoolean()) {
            n = d + 1 + r.nextInt(8);
            while (n == d || n == e) {
                n = d + 1 + r.nextInt(8);
            }
        } else {
            n = d - (r.nextInt(8) + 1);
            while (n == d || n == e || n < 0) {
                n = d + (r.nextInt(8) + 1);
            }
        }
        return n;
    }

    /**
     * Three-value form that also avoids f; with at most three of eight candidates excluded, the
     * loops still end.
     */
    private int genop(int d, int e, int f) {
        int n;
        if (r.nextBoolean()) {
            n = d + 1 + r.nextInt(8);
            while (n == d || n == e || n == f) {
                n = d + 1 + r.nextInt(8);
            }
        } else {
            n = d - (r.nextInt(8) + 1);
            while (n == d || n == e || n < 0|| n == f) {
                n = d + (r.nextInt(8) + 1);
            }
        }
        return n;
    }

    /**
     * Returns true only when there is an active network that reports itself connected;
     * loadInterstitial sends no ad request otherwise.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * q1 holds three wrong options at 0-2 and the correct answer at 3. The outer switch picks
     * which entry fills slot 0 (4 ways), the inner one picks slot 1 (3 ways), and a coin flip
     * orders the last two (2 ways), so each of the 24 orders is equally likely and the correct
     * answer lands in each slot with probability one quarter. identifier records the slot holding
     * q1[3]. Because the result is appended to opts, i must equal opts.size() for opts and opt_id
     * to stay aligned.
     */
    private void optionsAssinger(int i,String[] q1){
        // This local r hides the Random field, so every other draw in this method goes through
        // this.r.
        int r = this.r.nextInt(4);
        String[] optStr = new String[4];
        int identifier = -1;
        switch (r) {
            case 0: {
                optStr[0] = q1[0];
                int z = this.r.nextInt(3);
                switch (z) {
                    case 0: {
                        optStr[1] = q1[1];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[2];
                            optStr[3] = q1[3];
                            // In this branch q1[3] stays last, so the correct answer is in slot 3;
                            // the swapped branch moves it to slot 2.
                            identifier = 3;
                        } else {
                            optStr[2] = q1[3];
                            optStr[3] = q1[2];
                            identifier = 2;
                        }
                        break;
                    }
                    case 1: {
                        optStr[1] = q1[2];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[1];
                            optStr[3] = q1[3];
                            identifier = 3;
                        } else {
                            optStr[2] = q1[3];
                            optStr[3] = q1[1];
                            identifier = 2;
                        }
                        break;
                    }
                    case 2: {
                        // With q1[3] already in slot 1, the order of the last two is irrelevant to
                        // the answer, so both branches record slot 1.
                        optStr[1] = q1[3];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[2];
                            optStr[3] = q1[1];
                            identifier = 1;
                        } else {
                            optStr[2] = q1[1];
                            optStr[3] = q1[2];
                            identifier = 1;
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                optStr[0] = q1[1];
                int z = this.r.nextInt(3);
                switch (z) {
                    case 0: {
                        optStr[1] = q1[0];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[2];
                            optStr[3] = q1[3];
                            identifier = 3;
                        } else {
                            optStr[2] = q1[3];
                            optStr[3] = q1[2];
                            identifier = 2;
                        }
                        break;
                    }
                    case 1: {
                        optStr[1] = q1[2];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[0];
                            optStr[3] = q1[3];
                            identifier = 3;
                        } else {
                            optStr[2] = q1[3];
                            optStr[3] = q1[0];
                            identifier = 2;
                        }
                        break;
                    }
                    case 2: {
                        optStr[1] = q1[3];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[2];
                            optStr[3] = q1[0];
                        } else {
                            optStr[2] = q1[0];
                            optStr[3] = q1[2];
                        }
                        identifier = 1;
                        break;
                    }
                }
                break;
            }
            case 2: {
                optStr[0] = q1[2];
                int z = this.r.nextInt(3);
                switch (z) {
                    case 0: {
                        optStr[1] = q1[0];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[1];
                            optStr[3] = q1[3];
                            identifier = 3;
                        } else {
                            optStr[2] = q1[3];
                            optStr[3] = q1[1];
                            identifier = 2;
                        }
                        break;
                    }
                    case 1: {
                        optStr[1] = q1[1];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[0];
                            optStr[3] = q1[3];
                            identifier = 3;
                        } else {
                            optStr[2] = q1[3];
                            optStr[3] = q1[0];
                            identifier = 2;
                        }
                        break;
                    }
                    case 2: {
                        optStr[1] = q1[3];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[0];
                            optStr[3] = q1[1];
                        } else {
                            optStr[2] = q1[1];
                            optStr[3] = q1[0];
                        }
                        identifier = 1;
                        break;
                    }
                }
                break;
            }
            case 3: {
                // the correct answer is placed first
                optStr[0] = q1[3];
                identifier = 0;
                int z = this.r.nextInt(3);
                switch (z) {
                    case 0: {
                        optStr[1] = q1[0];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[1];
                            optStr[3] = q1[2];
                        } else {
                            optStr[2] = q1[2];
                            optStr[3] = q1[1];
                        }
                        break;
                    }
                    case 1: {
                        optStr[1] = q1[1];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[0];
                            optStr[3] = q1[2];
                        } else {
                            optStr[2] = q1[2];
                            optStr[3] = q1[0];
                        }
                        break;
                    }
                    case 2: {
                        optStr[1] = q1[2];
                        if (this.r.nextBoolean()) {
                            optStr[2] = q1[0];
                            optStr[3] = q1[1];
                        } else {
                            optStr[2] = q1[1];
                            optStr[3] = q1[0];
                        }
                        break;
                    }
                }
                break;
            }
        }
        // opt_id is written by index while opts grows by appending, so only the in-order loop in
        // start keeps entry i of both describing question i.
        opt_id[i]=identifier;
        opts.add(optStr);
    }

    /**
     * Each player's four answer buttons in slot order 0-3, the same numbering opt_id uses; filled
     * in onCreate.
     */
    private Button options_p1[],options_p2[];

    /**
     * Receives one of player 1's four buttons. The switch turns its id into a slot number and
     * compares it with opt_id[i1]; any other view id leaves the answer counted as wrong.
     */
    public void checkOption1(View view) {
        boolean isOptCorrect = false;
        switch (view.getId()){
            case R.id.opt1_1:
                if (opt_id[i1]==0)
                    isOptCorrect = true;
                break;
            case R.id.opt2_1:
                if (opt_id[i1]==1)
                    isOptCorrect = true;
                break;
            case R.id.opt3_1:
                if (opt_id[i1]==2)
                    isOptCorrect = true;
                break;
            case R.id.opt4_1:
                if (opt_id[i1]==3)
                    isOptCorrect = true;
                break;
        }

        // A correct answer adds bf to the score, fills the question's blank before i1 advances,
        // and locks the buttons until the next question has been loaded.
        if (isOptCorrect){
            y1++;
            reward1+=bf;
            cor_1.setText(" "+reward1);
            replaceDash_p1(i1,ques_1);
            i1++;
            for (int ij=0; ij<4; ij++){
                options_p1[ij].setClickable(false);
            }
            final ImageView img = (ImageView)findViewById(R.id.resImage_p1);
            img.setVisibility(View.VISIBLE);
            img.setImageDrawable(getResources().getDrawable(R.drawable.right));
            findViewById(R.id.qRL_p1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
            // Back is ignored during the 400 ms change; onFinish sets timerEnded true again.
            timerEnded = false;
            if (cd1!=null)
                cd1.cancel();
            // A 400 ms pause lets the question slide out before the next one appears. cd1 is
            // stopped meanwhile. startCountDown_1 then starts a fresh full countdown, but only
            // while player 2 is still in.
            CountDownTimer cd = new CountDownTimer(400,1){
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    timerEnded = true;
                    findViewById(R.id.qRL_p1).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right));
                    ques_1.setText(qStr[i1]);
                    // Shows i1 after the increment, i.e. how many questions player 1 has answered
                    // correctly; after three correct answers the label ends in 3.
                    qno_1.setText(getString(R.string.q_no)+": "+i1);
                    String[] opt_array = opts.get(i1);
                    img.setVisibility(View.GONE);
                    for (int ij=0; ij<4; ij++){
                        options_p1[ij].setText(opt_array[ij]);
                        options_p1[ij].setClickable(true);
                    }
                    if (!isTimerEnded_p2)
                        startCountDown_1();
                }
            }.start();
            // If the other player is already out, the result starts at once and cancels both
            // countdowns, so this correct answer is the last one counted for player 1.
            if (isTimerEnded_p1||isTimerEnded_p2)
                showResult();
            soundManager.playCorrect();
        }else{
            switch (view.getId()){
                case R.id.opt1_1:
                    options_p1[0].setTextColor(getResources().getColor(R.color.red));
                    break;
                case R.id.opt2_1:
                    options_p1[1].setTextColor(getResources().getColor(R.color.red));
                    break;
                case R.id.opt3_1:
                    options_p1[2].setTextColor(getResources().getColor(R.color.red));
                    break;
                case R.id.opt4_1:
                    options_p1[3].setTextColor(getResources().getColor(R.color.red));
                    break;
            }
            // The correct slot turns green beside the red pick; these colours stay until start
            // resets every button to buttonTxt.
            options_p1[opt_id[i1]].setTextColor(getResources().getColor(R.color.green));

            for (int ij=0; ij<4; ij++){
                options_p1[ij].setClickable(false);
            }
            z1++;
            final ImageView img = (ImageView)findViewById(R.id.resImage_p1);
            img.setVisibility(View.VISIBLE);
            img.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
            replaceDash_p1(i1,ques_1);
            for (int ij=0; ij<4; ij++){
                options_p1[ij].setClickable(false);
            }
            // A wrong answer costs half of bf by integer division (10 gives 5), and the score
            // never drops below zero: 5 becomes 0, and 0 minus 5 is raised back to 0.
            reward1 = reward1-(bf/2);
            if (reward1<0)
                reward1=0;
            cor_1.setText(" "+reward1);

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 75 ms only when the vibration setting is on.
            if (MenuFunctions.getVib(multiSurvivalActivity.this))
                vibrator.vibrate(75);

            oll1.startAnimation(sh);

            // With player 2 still in, player 1 is marked out and endCD1 stops player 1's timer
            // without a result. With player 2 already out, both are done, so the result is shown
            // directly.
            if (!isTimerEnded_p2) {
                isTimerEnded_p1 = true;
                endCD1();
            } else
                showResult();
        }
    }

    /**
     * Mirror of checkOption1 for player 2, using i2, y2, z2, reward2 and cd2; its correct path
     * restarts player 2's countdown only while player 1 is still in.
     */
    public void checkOption2(View view) {
        boolean isOptCorrect = false;
        switch (view.getId()){
            case R.id.opt1_2:
                if (opt_id[i2]==0)
                    isOptCorrect = true;
                break;
            case R.id.opt2_2:
                if (opt_id[i2]==1)
                    isOptCorrect = true;
                break;
            case R.id.opt3_2:
                if (opt_id[i2]==2)
                    isOptCorrect = true;
                break;
            case R.id.opt4_2:
                if (opt_id[i2]==3)
                    isOptCorrect = true;
                break;
        }

        if (isOptCorrect){
            y2++;
            reward2+=bf;
            cor_2.setText(" "+reward2);
            replaceDash_p2(i2,ques_2);
            i2++;
            
            for (int ij=0; ij<4; ij++){
                options_p2[ij].setClickable(false);
            }

            final ImageView img = (ImageView)findViewById(R.id.resImage_p2);
            img.setVisibility(View.VISIBLE);
            img.setImageDrawable(getResources().getDrawable(R.drawable.right));
            findViewById(R.id.qRL_p2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
            timerEnded = false;
            if (cd2!=null)
                cd2.cancel();
            CountDownTimer cd = new CountDownTimer(400,1){
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    timerEnded = true;
                    findViewById(R.id.qRL_p2).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right));
                    ques_2.setText(qStr[i2]);
                    qno_2.setText(getString(R.string.q_no)+": "+i2);
                    String[] opt_array = opts.get(i2);
                    img.setVisibility(View.GONE);
                    for (int ij=0; ij<4; ij++){
                        options_p2[ij].setText(opt_array[ij]);
                        options_p2[ij].setClickable(true);
                    }
                    if (!isTimerEnded_p1)
                        startCountDown_2();
                }
            }.start();
            if (isTimerEnded_p2|| isTimerEnded_p1 )
                showResult();
            soundManager.playCorrect();
        }else{
            switch (view.getId()){
                case R.id.opt1_2:
                    options_p2[0].setTextColor(getResources().getColor(R.color.red));
                    break;
                case R.id.opt2_2:
                    options_p2[1].setTextColor(getResources().getColor(R.color.red));
                    break;
                case R.id.opt3_2:
                    options_p2[2].setTextColor(getResources().getColor(R.color.red));
                    break;
                case R.id.opt4_2:
                    options_p2[3].setTextColor(getResources().getColor(R.color.red));
                    break;
            }
            options_p2[opt_id[i2]].setTextColor(getResources().getColor(R.color.green));
            
            for (int ij=0; ij<4; ij++){
                options_p2[ij].setClickable(false);
            }
            final ImageView img = (ImageView)findViewById(R.id.resImage_p2);
            img.setVisibility(View.VISIBLE);
            img.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
            replaceDash_p2(i2,ques_2);
            for (int ij=0; ij<4; ij++){
                options_p2[ij].setClickable(false);
            }
            z2++;

            reward2 = reward2-(bf/2);
            if (reward2<0)
                reward2=0;
            cor_2.setText(" "+reward2);

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (MenuFunctions.getVib(multiSurvivalActivity.this))
                vibrator.vibrate(75);

            oll2.startAnimation(sh);

            // Same ending rule as player 1: mark player 2 out while player 1 plays on, otherwise
            // go straight to the result.
            if (!isTimerEnded_p1) {
                isTimerEnded_p2 = true;
                endCD2();
            } else
                showResult();
        }
    }

    /**
     * Stops both countdowns and swaps the play views for the two result cards. Their fields are
     * revealed in stages chained by timers: right counts at once, wrong counts after 400 ms, score
     * labels 300 ms later, and then both scores count up side by side.
     */
    private void showResult(){
        if (cd1!=null)
            cd1.cancel();
        if (cd2!=null)
            cd2.cancel();
        for (int i=0; i<2; i++){
            options_p1[i].setClickable(false);
            options_p2[i].setClickable(false);
        }
        pb1.setProgress(0);
        pb2.setProgress(0);
        // makeLayoutInvisible also hides oll1, oll2 and every result field; the lines below bring
        // back the player layouts and result cards, whose fields then appear one stage at a time.
        makeLayoutInvisible();
        
        oll1.setVisibility(View.VISIBLE);
        oll2.setVisibility(View.VISIBLE);
        // Keeps back disabled for the whole reveal; the winner or tie branches set it true again.
        timerEnded = false;
        
        findViewById(R.id.resultCard_p1).setVisibility(View.VISIBLE);
        findViewById(R.id.resultCard_p2).setVisibility(View.VISIBLE);
        
        TextView right = (TextView)findViewById(R.id.right_p1);
        right.setText(" "+y1);
        right.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in));
        right.setVisibility(View.VISIBLE);
        // Despite its name, this variable holds player 2's count of right answers.
        TextView wrong = (TextView)findViewById(R.id.right_p2);
        wrong.setText(" "+y2);
        wrong.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in));
        wrong.setVisibility(View.VISIBLE);
        CountDownTimer countDownTimer = new CountDownTimer(400,100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                TextView wrong = (TextView)findViewById(R.id.wrong_p1);
                wrong.setText(" "+z1);
                wrong.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                wrong.setVisibility(View.VISIBLE);
                wrong = (TextView)findViewById(R.id.wrong_p2);
                wrong.setText(" "+z2);
                wrong.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
                wrong.setVisibility(View.VISIBLE);

                CountDownTimer countDownTimer = new CountDownTimer(300,1) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        TextView scoretext = (TextView)findViewById(R.id.scoretv_p1);
                        scoretext.setText(getString(R.string.your_score));
                        scoretext.setVisibility(View.VISIBLE);
                        scoretext = (TextView)findViewById(R.id.scoretv_p2);
                        scoretext.setText(getString(R.string.your_score));
                        scoretext.setVisibility(View.VISIBLE);

                        final TextView score = (TextView)findViewById(R.id.finalscore_p1);
                        score.setVisibility(View.VISIBLE);
                        score.setText("0");
                        final TextView score2 = (TextView)findViewById(R.id.finalscore_p2);
                        score2.setVisibility(View.VISIBLE);
                        score2.setText("0");

                        // Counts up over 20 ms per point. onTick gets the milliseconds left, l, so
                        // the shown value is reward1 - l/20, rising to reward1. Example: reward1 =
                        // 40 gives an 800 ms timer, and with 300 ms left it shows 40 - 15 = 25. A
                        // score of zero makes a zero-length timer that finishes at once.
                        CountDownTimer countDownTimer = new CountDownTimer(reward1*20,1) {
                            @Override
                            public void onTick(long l) {
                                score.setText(" "+(reward1-(l/20)));
                            }

                            @Override
                            public void onFinish() {
                                score.setText(" "+reward1);
                                // Each timer announces only its own player's win or a tie. The
                                // higher score has the longer timer, so the winner text appears as
                                // the winner's count ends; on a tie both timers write the same
                                // text.
                                if (reward1>reward2){
                                    timerEnded = true;
                                    TextView result = (TextView)findViewById(R.id.finalresult_p1);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText(getString(R.string.you_won));
                                    result = (TextView)findViewById(R.id.finalresult_p2);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText(getString(R.string.you_lose));
                                }else if (reward1 == reward2){
                                    timerEnded = true;
                                    TextView result = (TextView)findViewById(R.id.finalresult_p2);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText(getString(R.string.game_tied));
                                    result = (TextView)findViewById(R.id.finalresult_p1);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText(getString(R.string.game_tied));
                                }
                            }
                        }.start();
                        
                        // countDownTimer is reassigned here; the first count-up has already been
                        // started, so both scores run at the same time.
                        countDownTimer = new CountDownTimer(reward2*20,1) {
                            @Override
                            public void onTick(long l) {
                                score2.setText(" "+(reward2-(l/20)));
                            }

                            @Override
                            public void onFinish() {
                                score2.setText(" "+reward2);
                                if (reward1<reward2){
                                    timerEnded = true;
                                    TextView result = (TextView)findViewById(R.id.finalresult_p2);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText(getString(R.string.you_won));
                                    result = (TextView)findViewById(R.id.finalresult_p1);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText(getString(R.string.you_lose));
                                }else if (reward1 == reward2){
                                    timerEnded = true;
                                    TextView result = (TextView)findViewById(R.id.finalresult_p2);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText(getString(R.string.game_tied));
                                    result = (TextView)findViewById(R.id.finalresult_p1);
                                    result.setVisibility(View.VISIBLE);
                                    result.setText(getString(R.string.game_tied));
                                }

                            }
                        }.start();                        
                    }
                }.start();
            }
        }.start();
    }
    
    /**
     * Fills the blank in player 1's shown question with the correct option. It counts the
     * underscores in s, the text last built by generateQ. With one underscore, every underscore in
     * the shown text becomes the whole answer. With two, the first becomes the answer's first
     * character and the rest its last one, e.g. answer 47 turns "_ + _" into "4 + 7". Any other
     * count leaves the text unchanged.
     */
    public void replaceDash_p1(int ii,TextView ques) {
        String[] opt_array = opts.get(ii);
        String opt = opt_array[opt_id[ii]];
        String mgsStr = ques.getText().toString();
        int repCnt = 0;
        for (int j = 0; j < s.length(); j++) {
            if (s.charAt(j) == '_')
                repCnt++;
        }
        if (repCnt == 1)
            mgsStr = mgsStr.replace("_", opt);
        else if (repCnt == 2) {
            mgsStr = mgsStr.replaceFirst("_", "" + opt.charAt(0)).replace("_", "" + opt.charAt(opt.length() - 1));
        }
        ques.setText(mgsStr);
    }

    /**
     * Identical to replaceDash_p1; only the TextView passed in makes it player 2's.
     */
    public void replaceDash_p2(int ii,TextView ques) {
        String[] opt_array = opts.get(ii);
        String opt = opt_array[opt_id[ii]];
        String mgsStr = ques.getText().toString();
        int repCnt = 0;
        for (int j = 0; j < s.length(); j++) {
            if (s.charAt(j) == '_')
                repCnt++;
        }
        if (repCnt == 1)
            mgsStr = mgsStr.replace("_", opt);
        else if (repCnt == 2) {
            mgsStr = mgsStr.replaceFirst("_", "" + opt.charAt(0)).replace("_", "" + opt.charAt(opt.length() - 1));
        }
        ques.setText(mgsStr);
    }

    /**
     * Draws a case number in the range lm1 to lm1+lm2-1. Each case writes the display text to s
     * and the integer answer to d. Divisions use a product as the dividend, so they are exact, and
     * subtraction cases compare operands first, so the answer is never negative. Numbers above 51
     * fall to the default case. Three distinct wrong options are then built, shuffled by
     * optionsAssinger, and s is stored at qStr[i].
     */
    public void generateQ(int i) {
        int op[] = new int[3];
        // Example: lm1 = 4 and lm2 = 10 give cases 4 through 13.
        int rand = lm1+r.nextInt(lm2);

        String[] q1 = new String[4];
        switch (rand) {
            case 0: {
                int a1 = (r.nextInt(10) + 1);
                int a2 = r.nextInt(10);
                s = a1 + " + " + a2;
                d = a1 + a2;
                break;
            }
            case 1: {
                int a1 = (r.nextInt(10) + 1);
                int a2 = r.nextInt(10);
                if (a1 < a2) {
                    s = a2 + " - " + a1;
                    d = a2 - a1;
                } else {
                    s = a1 + " - " + a2;
                    d = a1 - a2;
                }
                break;
            }
            case 2: {
                int a1 = (r.nextInt(10) + 1);
                int a2 = (r.nextInt(5) + 1);
                s = a1 + " × " + a2;
                d = a1 * a2;
                break;
            }
            case 3: {
                int a1 = r.nextInt(7) + 1;
                int a2 = r.nextInt(5) + 1;
                int T = a1 * a2;
                s = T + " ÷ " + a2;
                // T is a multiple of a2, so the division is exact: a1 = 3 and a2 = 4 show "12 ÷ 4"
                // with d = 3.
                d = T / a2;
                break;
            }
            case 4: {
                int a1 = r.nextInt(50) + 15;
                int a2 = r.nextInt(50) + 15;
                s = a1 + " + " + a2;
                d = a1 + a2;
                break;
            }
            case 5: {
                int a1 = r.nextInt(40) + 15;
                int a2 = r.nextInt(40) + 15;
                if (a1 < a2) {
                    s = a2 + " - " + a1;
                    d = a2 - a1;
                } else {
                    s = a1 + " - " + a2;
                    d = a1 - a2;
                }
                break;
            }
            case 6: {
                int a1 = r.nextInt(15) + 5;
                int a2 = r.nextInt(10) + 5;
                s = a1 + " × " + a2;
                d = a1 * a2;
                break;
            }
            case 7: {
                int a1 = r.nextInt(15) + 5;
                int a2 = r.nextInt(10) + 5;
                int T = a1 * a2;
                s = T + " ÷ " + a2;
                d = T / a2;
                break;
            }
            case 8: {
                int a1 = r.nextInt(10) + 1;
                s = a1 + "²";
                d = a1 * a1;
                break;
            }
            case 9: {
                int a1 = r.nextInt(30) + 1;
                // The multiplication binds before the string concatenation, so the text carries
                // the square: a1 = 7 shows "√49" with d = 7.
                s = "√" + a1 * a1;
                d = a1;
                break;
            }
            case 10: {
                int a1 = r.nextInt(30) + 1;
                s = a1 + "²";
                d = a1 * a1;
                break;
            }
            case 11: {
                int a1 = r.nextInt(10) + 1;
                s = "√" + a1 * a1;
                d = a1;
                break;
            }
            case 12: {
                int a1 = r.nextInt(15) + 1;
                int a2 = r.nextInt(10) + 1;
                int a3 = r.nextInt(10) + 1;
                s = a1 + " + " + a2 + " + " + a3;
                d = a1 + a2 + a3;
                break;
            }
            case 13: {
                int a1 = r.nextInt(15) + 1;
                int a2 = r.nextInt(10) + 1;
                int a3 = r.nextInt(10) + 1;
                int T = a1 + a2;
                if (T > a3) {
                    if (r.nextBoolean())
                        s = a1 + " + " + a2 + " - " + a3;
                    else
                        s = a1 + " - " + a3 + " + " + a2;
                    // Both orders show the same value. If a1 + a2 does not exceed a3, the
                    // expression flips to a3 - a2 - a1, which stays at zero or above.
                    d = T - a3;
                } else {
                    s = a3 + " - " + a2 + " - " + a1;
                    d = a3 - a2 - a1;
                }
                break;
            }
            case 14: {
                int a1 = r.nextInt(15) + 1;
                int a2 = a1 * a1;
                int a3 = r.nextInt(20) + 1;
                if (r.nextBoolean()) {
                    s = a1 + "² +" + a3;
                    d = a2 + a3;
                } else {
                    if (a2 > a3) {
                        s = a1 + "² -" + a3;
                        d = a2 - a3;
                    } else {
                        s = a3 + " - " + a1 + "²";
                        d = a3 - a2;
                    }
                }
                break;
            }
            case 15: {
                int a1 = r.nextInt(15) + 1;
                int a2 = a1 * a1;
                int a3 = r.nextInt(20) + 1;
                if (r.nextBoolean()) {
                    s = "√" + a2 + " + " + a3;
                    d = a1 + a3;
                } else {
                    if (a1 > a3) {
                        s = "√" + a2 + " - " + a3;
                        d = a1 - a3;
                    } else {
                        s = a3 + " - √" + a2;
                        d = a3 - a1;
                    }
                }
                break;
            }
            case 16: {
                int a1 = r.nextInt(10) + 1;
                int a2 = r.nextInt(8) + 1;
                int a3 = r.nextInt(5) + 1;
                if (r.nextBoolean())
                    s = a1 + " × " + a2 + " × " + a3;
                else
                    s = a3 + " × " + a2 + " × " + a1;
                d = a1 * a2 * a3;
                break;
            }
            case 17: {
                int a1 = r.nextInt(11) + 1;
                int a2 = r.nextInt(11) + 1;
                int a3 = r.nextInt(11) + 1;
                int T = a1 * a2;
                if (r.nextBoolean()) {
                    s = T + " ÷ " + a2 + " × " + a3;
                    d = (T/a2)*a3;
                } else {
                    s = a3 + " × " + T + " ÷ " + a2;
                    d = (a3 * T / a2);
                }
                break;
            }
            case 18: {
                int a1 = r.nextInt(11) + 2;
                int a2 = r.nextInt(7) + 1;
                int a3 = r.nextInt(5) + 1;
                int T = a1 * a2 * a3;
                s = "(" + T + " ÷ " + a2 + ") ÷ " + a3;
                // T is a1·a2·a3, so both divisions are exact: a1 = 4, a2 = 3, a3 = 2 show "(24 ÷
                // 3) ÷ 2" with d = 4.
                d = (T / a2) / a3;
                break;
            }
            case 19: {
                int a1 = r.nextInt(10) + 2;
                int a1sq = a1 * a1;
                int a2 = r.nextInt(7) + 1;
                if (r.nextBoolean()) {
                    s = a1 + "² × " + a2;
                    d = a1sq * a2;
                } else {
                    s = a2 + " × " + a1 + "²";
                    d = a1sq * a2;
                }
                break;
            }
            case 20: {
                int a1 = r.nextInt(10) + 2;
                int a1sq = a1 * a1;
                int a2 = r.nextInt(7) + 1;
                if (r.nextBoolean()) {
                    s = "√" + a1sq + " × " + a2;
                    d = a1 * a2;
                } else {
                    s = a2 + " × √" + a1sq;
                    d = a2 * a1;
                }
                break;
            }
            case 21: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(7) + 1;
                int T = a1 * a2;
                s = "(" + T + " ÷ " + a2 + ")²";
                d = a1 * a1;
                break;
            }
            case 22: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(7) + 1;
                int T = a1 * a1 * a2;
                s = "√(" + T + " ÷ " + a2 + ")";
                d = a1;
                break;
            }
            case 23: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(7) + 1;
                s = a1 + "² + " + a2 + "²";
                d = a1 * a1 + a2 * a2;
                break;
            }
            case 24: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(7) + 1;
                s = "√" + a1 * a1 + " + √" + a2 * a2;
                d = a1 + a2;
                break;
            }
            case 25: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(7) + 1;
                int T = a1 * a1;
                int T1 = a2 * a2;
                if (T > T1) {
                    s = a1 + "² - " + a2 + "²";
                    d = T - T1;
                } else {
                    s = a2 + "² - " + a1 + "²";
                    d = T1 - T;
                }
                break;
            }
            case 26: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(7) + 1;
                int T = a1 * a1;
                int T1 = a2 * a2;
                if (a1 > a2) {
                    s = "√" + T + " - √" + T1;
                    d = a1 - a2;
                } else {
                    s = "√" + T1 + " - √" + T;
                    d = a2 - a1;
                }
                break;
            }
            case 27: {
                int a1 = r.nextInt(5) + 2;
                int a2 = r.nextInt(7) + 1;
                s = a1 + "² × " + a2 + "²";
                d = a1 * a1 * a2 * a2;
                break;
            }
            case 28: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(7) + 1;
                s = "√" + a1 * a1 + " × √" + a2 * a2;
                d = a1 * a2;
                break;
            }
            case 29: {
                int a1 = r.nextInt(5) + 1;
                int a2 = r.nextInt(6) + 1;
                int T = a2 * a1;
                // √(T²) ÷ √(a1²) is T/a1, which is a2: a1 = 2 and a2 = 5 show "√100 ÷ √4" with d =
                // 5.
                s = "√" + T * T + " ÷ √" + a1 * a1;
                d = a2;
                break;
            }
            case 30: {
                int a1 = r.nextInt(5) + 1;
                int a2 = r.nextInt(6) + 1;
                // a2*a1 is computed before the concatenation, so a1 = 2 and a2 = 3 show "6² ÷ 2²"
                // with d = 9.
                s = a2 * a1 + "² ÷ " + a1 + "²";
                d = a2 * a2;
                break;
            }
            case 31: {
                int a1 = r.nextInt(10) + 1;
                int a1cu = a1 * a1 * a1;
                if (r.nextBoolean()) {
                    s = a1 + "³";
                    d = a1cu;
                } else {
                    s = "³√" + a1cu;
                    d = a1;
                }
                break;
            }
            case 32: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(30) + 10;
                s = a1 + "³ + " + a2;
                d = a1 * a1 * a1 + a2;
                break;
            }
            case 33: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(30) + 10;
                s = "³√" + a1 * a1 * a1 + " + " + a2;
                d = a1 + a2;
                break;
            }
            case 34: {
                int a1 = r.nextInt(10) + 2;
                int a1cu = a1 * a1 * a1;
                int a2 = r.nextInt(20) + 5;
                if (a1cu > a2) {
                    s = a1 + "³ - " + a2;
                    d = a1cu - a2;
                } else {
                    s = a2 + " - " + a1 + "³";
                    d = a2 - a1cu;
                }
                break;
            }
            case 35: {
                int a1 = r.nextInt(10) + 2;
                int a1cu = a1 * a1 * a1;
                int a2 = r.nextInt(30) + 10;
                if (a1 > a2) {
                    s = "³√" + a1cu + " - " + a2;
                    d = a1 - a2;
                } else {
                    s = a2 + " -³√" + a1cu;
                    d = a2 - a1;
                }
                break;
            }
            case 36: {
                int a1 = r.nextInt(10) + 10;
                int a2 = r.nextInt(10) + 5;
                int a3 = r.nextInt(10) + 5;
                int a4 = r.nextInt(10) + 5;
                int T = a3 * a4;

                if (r.nextBoolean()) {
                    s = a1 + " × " + a2 + " × " + T + " ÷ " + a4;
                    // T is a3·a4, so the left-to-right division is exact: a1 = 10, a2 = 5, a3 = 6,
                    // a4 = 7 show "10 × 5 × 42 ÷ 7", and 2100 / 7 gives d = 300.
                    d = a1 * a2 * T / a4;
                } else {
                    s = a1 + " × " + T + " ÷ " + a4 + " × " + a2;
                    d = a1 * T / a4 * a2;
                }
                break;
            }
            case 37: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(10) + 2;
                int a1cu = a1 * a1 * a1;
                if (r.nextBoolean())
                    s = a1 + "³ × " + a2;
                else
                    s = a2 + " × " + a1 + "³";
                d = a1cu * a2;
                break;
            }
            case 38: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(16) + 5;
                int a1cu = a1 * a1 * a1;
                if (r.nextBoolean())
                    s = a2 + " ×³√" + a1cu;
                else
                    s = "³√" + a1cu + " × " + a2;
                d = a1 * a2;
                break;
            }
            case 39: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(16) + 5;
                int T = a1 * a2;
                s = "(" + T + " ÷ " + a2 + ")³";
                d = a1 * a1 * a1;
                break;
            }
            case 40: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int T = a2 * a2;
                if (r.nextBoolean())
                    s = a1 + "³ + " + a2 + "²";
                else
                    s = a2 + "² + " + a1 + "³";
                d = a1cu + T;
                break;
            }
            case 41: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int T = a2 * a2;
                if (a1cu > T) {
                    s = a1 + "³ - " + a2 + "²";
                    d = a1cu - T;
                } else {
                    s = a2 + "² - " + a1 + "³";
                    d = T - a1cu;
                }
                break;
            }
            case 42: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1sq = a1 * a1;
                int a2sq = a2 * a2;
                if (r.nextBoolean()) {
                    s = a1 + "² + √" + a2sq;
                    d = a1sq + a2;
                } else {
                    s = "√" + a1sq + " + " + a2 + "²";
                    d = a2sq + a1;
                }
                break;
            }
            case 43: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1sq = a1 * a1;
                int a2sq = a2 * a2;
                if (a1sq > a2) {
                    s = a1 + "² - √" + a2sq;
                    d = a1sq - a2;
                } else {
                    s = "√" + a2sq + " - " + a1 + "²";
                    d = a2 - a1sq;
                }
                break;
            }
            case 44: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int a2cu = a2 * a2 * a2;
                if (r.nextBoolean()) {
                    s = a1 + "³ + ³√" + a2cu;
                    d = a1cu + a2;
                } else {
                    s = "³√" + a2cu + " + " + a1 + "³";
                    d = a2 + a1cu;
                }
                break;
            }
            case 45: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int a2sq = a2 * a2;
                if (r.nextBoolean()) {
                    s = a1 + "³ + " + a2 + "²";
                    d = a1cu + a2sq;
                } else {
                    s = a2 + "² + " + a1 + "³";
                    d = a1cu + a2sq;
                }
                break;
            }
            case 46: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int a2sq = a2 * a2;
                if (r.nextBoolean()) {
                    s = a1 + "³ + √" + a2sq;
                    d = a1cu + a2;
                } else {
                    s = "√" + a2sq + " + " + a1 + "³";
                    d = a2 + a1cu;
                }
                break;
            }
            case 47: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int a2sq = a2 * a2;
                if (a1cu > a2) {
                    s = a1 + "³ - √" + a2sq;
                    d = a1cu - a2;
                } else {
                    s = "√" + a2sq + " - " + a1 + "³";
                    d = a2 - a1cu;
                }
                break;
            }
            case 48: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int a2sq = a2 * a2;
                if (r.nextBoolean()) {
                    s = "³√" + a1cu + " + " + a2 + "²";
                    d = a1 + a2sq;
                } else {
                    s = a2 + "² + " + "³√" + a1cu;
                    d = a2sq + a1;
                }
                break;
            }
            case 49: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int a2sq = a2 * a2;
                if (a1 > a2sq) {
                    s = "³√" + a1cu + " - " + a2 + "²";
                    d = a1 - a2sq;
                } else {
                    s = a2 + "² - " + "³√" + a1cu;
                    d = a2sq - a1;
                }
                break;
            }
            case 50: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int a2sq = a2 * a2;
                if (r.nextBoolean()) {
                    s = "³√" + a1cu + " + √" + a2sq;
                    d = a1 + a2;
                } else {
                    s = "√" + a2sq + " + " + "³√" + a1cu;
                    d = a2 + a1;
                }
                break;
            }
            case 51: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a1cu = a1 * a1 * a1;
                int a2sq = a2 * a2;
                if (a1 > a2) {
                    s = "³√" + a1cu + " - √" + a2sq;
                    d = a1 - a2;
                } else {
                    s = "√" + a2sq + " - " + "³√" + a1cu;
                    d = a2 - a1;
                }
                break;
            }
            // Catches every case number above 51; Hard reaches them once its range becomes 41 to
            // 61.
            default: {
                int a1 = r.nextInt(10) + 2;
                int a2 = r.nextInt(28) + 3;
                int a3 = r.nextInt(28) + 20;
                int a1cu = a1 * a1 * a1;
                int a2sq = a2 * a2;
                if (a1 > a2) {
                    s = "³√" + a1cu + " - √" + a2sq + " + " + a3;
                    d = a1 - a2 + a3;
                } else {
                    s = a3 + " + √" + a2sq + " - " + "³√" + a1cu;
                    d = a3 + a2 - a1;
                }
                break;
            }
        }

        /*generating other options*/
        if (r.nextBoolean()) {
            // op[0] lies within 4 of d, op[1] within 8, and op[2] up to 10 above or 8 below, and a
            // draw below zero is redrawn above d. Each loop rejects d and the earlier picks, so
            // the four options are distinct. Example: d = 0 makes any below draw negative, so
            // op[0] becomes 1 to 4.
            op[0] = d + 1 + r.nextInt(4);
        } else {
            op[0] = d - (r.nextInt(4) + 1);
            if (op[0] < 0)
                op[0] = d + 1 + r.nextInt(4);
        }
        if (r.nextBoolean()) {
            op[1] = d + 1 + r.nextInt(8);
            while (op[1] == d || op[1] == op[0])
                op[1] = d + 1 + r.nextInt(8);
        } else {
            op[1] = d - (r.nextInt(8) + 1);
            while (op[1] == d || op[1] == op[0] || op[1] < 0)
                op[1] = d + (r.nextInt(8) + 1);
        }
        if (r.nextBoolean()) {
            op[2] = d + 1 + r.nextInt(10);
            while (op[2] == d || op[2] == op[0] || op[2] == op[1])
                op[2] = d + 1 + r.nextInt(10);
        } else {
            op[2] = d - (r.nextInt(8) + 1);
            while (op[2] == d || op[2] == op[0] || op[2] == op[1] || op[2] < 0)
                op[2] = d + (r.nextInt(8) + 1);
        }
        // The correct answer goes at index 3, where optionsAssinger expects it.
        q1[3] = "" + d;
        q1[0] = "" + op[0];
        q1[1] = "" + op[1];
        q1[2] = "" + op[2];
        
        optionsAssinger(i, q1);
        qStr[i] = s;
    }


    
    /**
     * Hides the play area (score rows, challenge layouts, option rows) and every result field, and
     * clears animations left on the option rows and buttons, so start and showResult can each show
     * only what they need.
     */
    public void makeLayoutInvisible(){
        topRes.setVisibility(View.GONE);
        topRes2.setVisibility(View.GONE);
        cL_1.setVisibility(View.GONE);
        cL_2.setVisibility(View.GONE);
        res_1.setVisibility(View.INVISIBLE);
        res_2.setVisibility(View.INVISIBLE);
        oll1.setVisibility(View.GONE);
        oll2.setVisibility(View.GONE);
        oll1.clearAnimation();
        oll2.clearAnimation();
        options_p1[0].clearAnimation();
        options_p1[1].clearAnimation();
        options_p1[2].clearAnimation();
        options_p1[3].clearAnimation();
        options_p2[0].clearAnimation();
        options_p2[1].clearAnimation();
        options_p2[2].clearAnimation();
        options_p2[3].clearAnimation();
        findViewById(R.id.ll21_2).setVisibility(View.GONE);
        findViewById(R.id.ll21_1).setVisibility(View.GONE);

        findViewById(R.id.resultCard_p1).setVisibility(View.GONE);
        findViewById(R.id.resultCard_p2).setVisibility(View.GONE);
        findViewById(R.id.right_p1).setVisibility(View.INVISIBLE);
        findViewById(R.id.wrong_p1).setVisibility(View.INVISIBLE);
        findViewById(R.id.scoretv_p1).setVisibility(View.INVISIBLE);
        findViewById(R.id.finalscore_p1).setVisibility(View.INVISIBLE);
        findViewById(R.id.finalresult_p1).setVisibility(View.INVISIBLE);
        findViewById(R.id.right_p2).setVisibility(View.INVISIBLE);
        findViewById(R.id.wrong_p2).setVisibility(View.INVISIBLE);
        findViewById(R.id.scoretv_p2).setVisibility(View.INVISIBLE);
        findViewById(R.id.finalscore_p2).setVisibility(View.INVISIBLE);
        findViewById(R.id.finalresult_p2).setVisibility(View.INVISIBLE);

        findViewById(R.id.resImage_p1).setVisibility(View.GONE);
        findViewById(R.id.resImage_p2).setVisibility(View.GONE);
    }

    /**
     * The dialog cannot be cancelled, so it closes only through Easy (level 0) or Hard (level 1),
     * and each choice calls start.
     */
    private void showStartBox(){
        AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        View view= LayoutInflater.from(this).inflate(R.layout.tf_prompt,null);
        builder.setView(view);
        builder.setCancelable(false).setPositiveButton(getString(R.string.Easy), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                level = 0;
                start();
            }
        }).setNeutralButton(getString(R.string.hard), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                level = 1;
                start();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while timerEnded is false. Otherwise it stops both countdowns, releases
        // the sounds and finishes the activity before trying to show an ad.
        if (timerEnded){
            if (cd1!=null)
                cd1.cancel();
            if (cd2!=null)
                cd2.cancel();
            soundManager.destroy();
            finish();
            displayInterstitial();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels both countdowns so their callbacks stop updating views once the activity is
        // gone.
        if (cd1!=null)
            cd1.cancel();
        if (cd2!=null)
            cd2.cancel();
        super.onDestroy();
    }


    /**
     * Size of qStr and opt_id and the number of questions start generates.
     */
    int noOfQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views, sounds and animations are bound before initialize and the dialog run; no game
        // begins until a dialog button calls start.
        super.onCreate(savedInstanceState);
        hideNavBar();
        setContentView(R.layout.activity_multi_survival);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        /*fixed time per question in seconds*/
        time = 10;
        // These 400 slots also bound how far i1 and i2 can index qStr, opts and opt_id.
        noOfQuestion = 400;
        qStr = new String[noOfQuestion];
        opt_id = new int[noOfQuestion];

        opts = new ArrayList<String[]>();

        soundManager = new SoundManager(this);

        topRes = (LinearLayout) findViewById(R.id.llcresult1);
        topRes2 = (LinearLayout) findViewById(R.id.llcresult2);
        oll1 = (LinearLayout)findViewById(R.id.player1);
        oll2 = (LinearLayout)findViewById(R.id.player2);
        pb1 = (ProgressBar)findViewById(R.id.progressBar_1);
        pb2 = (ProgressBar)findViewById(R.id.progressBar_2);
        qno_1 = (TextView) findViewById(R.id.qNo_1);
        cor_1 = (TextView) findViewById(R.id.correct_1);
        time_1 = (TextView) findViewById(R.id.time_1);

        qno_2 = (TextView) findViewById(R.id.qNo_2);
        cor_2 = (TextView) findViewById(R.id.correct_2);
        time_2 = (TextView) findViewById(R.id.time_2);

        cL_1 = (LinearLayout) findViewById(R.id.challengeLayout_p1);
        cL_2 = (LinearLayout) findViewById(R.id.challengeLayout_p2);
        
        options_p1 = new Button[4];
        options_p1[0] = (Button)findViewById(R.id.opt1_1);
        options_p1[1] = (Button)findViewById(R.id.opt2_1);
        options_p1[2] = (Button)findViewById(R.id.opt3_1);
        options_p1[3] = (Button)findViewById(R.id.opt4_1);

        options_p2 = new Button[4];
        options_p2[0] = (Button)findViewById(R.id.opt1_2);
        options_p2[1] = (Button)findViewById(R.id.opt2_2);
        options_p2[2] = (Button)findViewById(R.id.opt3_2);
        options_p2[3] = (Button)findViewById(R.id.opt4_2);

        ques_1 = (TextView) findViewById(R.id.question_p1);
        ques_2 = (TextView) findViewById(R.id.question_p2);
        res_1 = (TextView) findViewById(R.id.result_p1);
        res_2 = (TextView) findViewById(R.id.result_p2);
        r = new Random();
        sh = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
        sr = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right);
        sl = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_left);

        // Zeroes the counters before the first game, since the fields are read before start runs.
        initialize();
        showStartBox();
        loadInterstitial();
        checkNightMode();
    }
    
    /**
     * Clears the layout and counters, makes every option button clickable in its default colour,
     * rebuilds the whole question set for the chosen level, shows question 0 to both players and
     * starts both countdowns.
     */
    public void start(){
        makeLayoutInvisible();
        initialize();
        findViewById(R.id.ll21_2).setVisibility(View.VISIBLE);
        findViewById(R.id.ll21_1).setVisibility(View.VISIBLE);
        isTimerEnded_p1 = false;
        isTimerEnded_p2 = false;
        zMax = 0;
        z1=0;
        z2=0;
        topRes.setVisibility(View.VISIBLE);
        topRes2.setVisibility(View.VISIBLE);
        cL_1.setVisibility(View.VISIBLE);
        cL_2.setVisibility(View.VISIBLE);
        oll1.setVisibility(View.VISIBLE);
        oll2.setVisibility(View.VISIBLE);
        qno_1.setText(getString(R.string.q_no)+": 0");
        cor_1.setText(" 0");
        qno_2.setText(getString(R.string.q_no)+": 0");
        cor_2.setText(" 0");
        
        options_p1[0].startAnimation(sl);
        options_p1[1].startAnimation(sl);
        options_p1[2].startAnimation(sr);
        options_p1[3].startAnimation(sr);

        options_p2[3].startAnimation(sl);
        options_p2[2].startAnimation(sl);
        options_p2[0].startAnimation(sr);
        options_p2[1].startAnimation(sr);

        // Question 0 always comes from cases 0 to 3, because the range updates in the loop below
        // take effect only on the next call.
        lm1=0;
        lm2=4;
        reward1 = 0;
        reward2 = 0;
        bf = 10;
        for (int i = 0; i < 4; i++) {
            options_p1[i].setClickable(true);
            options_p2[i].setClickable(true);
            options_p1[i].setTextColor(getResources().getColor(R.color.buttonTxt));
            options_p2[i].setTextColor(getResources().getColor(R.color.buttonTxt));
        }
        // options of a previous game must not stay in front of the new ones
        opts.clear();
        // A range set after generateQ(i) applies to question i+1. On Hard, questions 1-5 use cases
        // 4-13, 6-20 use 13-22, 21-25 use 22-31, 26-35 use 31-40, and 36 onward use 41-61. On
        // Easy, questions 1-10 use cases 0-3 and 11 onward use 4-7.
        for (int i = 0; i < noOfQuestion; i++) {
            generateQ(i);
            if(level==1){
                if (i<5){
                    lm1=4;
                    lm2=10;
                }else if(i<15){
                    lm1=13;
                    lm2=10;
                }else if(i<20){
                    lm1=13;
                    lm2=10;
                }else if(i<25){
                    lm1=22;
                    lm2=10;
                }else if(i<35){
                    lm1=31;
                    lm2=10;
                }else {
                    lm1=41;
                    lm2=21;
                }
            }else{
                if(i<10){
                    lm1=0;
                    lm2=4;
                }else{
                    lm1=4;
                    lm2=4;
                }
            }
        }
        // Both players begin on the same question with the same option order; their positions
        // diverge as i1 and i2 advance separately.
        ques_1.setText(qStr[0]);
        ques_2.setText(qStr[0]);
        String[] opt_array = opts.get(0);
        for (int i=0; i<4; i++){
            options_p1[i].setText(opt_array[i]);
            options_p2[i].setText(opt_array[i]);
        }
        i1 = 0;
        i2 = 0;
        Animation fade_in = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
        ques_1.startAnimation(fade_in);
        ques_2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in));
        startCountDown_1();
        startCountDown_2();
    }

    /**
     * Click handler that begins a new game at the level already chosen.
     */
    public void startAgain(View v) {
        start();
    }

    /**
     * Zeroes the expression, the answer fields and both players' counts and scores. It does not
     * touch i1, i2, the out flags or the ranges, which start sets itself.
     */
    public void initialize(){
        s = "";
        d = 0;
        d1 = 0;
        d2 = 0;
        y1 = 0;
        z1 = 0;
        y2 = 0;
        z2 = 0;
        reward1 = 0;
        reward2 = 0;
    }

    /**
     * From KitKat onward this sets sticky immersive fullscreen, hiding the status and navigation
     * bars; older versions get no flags, and any exception is ignored. onResume and
     * onWindowFocusChanged call it again so the bars hide again after they come back.
     */
    public void hideNavBar(){
        try {
            getWindow().getDecorView().setSystemUiVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    : 0);
        }catch (Exception e){
        }
    }

    /**
     * Reads setting 1 for uid from TMDatabase and requests an interstitial only when its value is
     * 1 and a network is connected. When MenuFunctions.isAdsNPA is true, the request carries npa=1
     * to ask for non-personalised ads.
     */
    public void loadInterstitial(){
        db = new TMDatabase(this);
        Var v = db.getVar(1, uid);
        boolean isOn = false;
        if (v.getVal()==1)
            isOn = true;
        if (isNetworkAvailable()&&isOn){
            interstitial = new InterstitialAd(multiSurvivalActivity.this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            AdRequest nadRequest = null;
            if (MenuFunctions.isAdsNPA(this)){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                nadRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else
                nadRequest = new AdRequest.Builder()
                        .build();
            interstitial.loadAd(nadRequest);
            isStarted = true;
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }
            });
            interstitialLoaded = true;
        }
    }

    /**
     * The counter is kept across games by MenuFunctions. While it is 2 or less each exit only adds
     * one, so starting from 0 the first three exits count up to 3. Above 2, each exit shows a
     * loaded ad on a coin flip and resets the counter to 0; if no ad is shown the counter stays,
     * so the next exit tries again.
     */
    public void displayInterstitial() {
        int game_ad_counter = MenuFunctions.getGame_AD_COUNTER(multiSurvivalActivity.this);
        if (game_ad_counter>2){
            if (interstitialLoaded){
                Random r=new Random();
                if(interstitial.isLoaded()&&r.nextBoolean()) {
                    interstitial.show();
                    MenuFunctions.setGame_AD_COUNTER(multiSurvivalActivity.this,0);
                }
            }
        } else {
            game_ad_counter++;
            MenuFunctions.setGame_AD_COUNTER(multiSurvivalActivity.this,game_ad_counter);
        }
    }

    public void rateApp(View v) {
        MenuFunctions.rateApp(multiSurvivalActivity.this);
    }

    /**
     * Player 2's countdown, with the same life cycle as cd1.
     */
    CountDownTimer cd2;

    /**
     * Cancels any previous cd1 so only one countdown runs for player 1, then starts a full
     * time-second countdown whose timeout marks player 1 out through endCD1.
     */
    public void startCountDown_1() {
        int milliSeconds = time*1000;
        pb1.setMax(milliSeconds);
        pb1.setProgress(milliSeconds);
        if (cd1!=null)
            cd1.cancel();
        cd1 = new CountDownTimer(milliSeconds,1) {
            @Override
            public void onTick(long l) {
                // Seconds are rounded up for display: 9999 ms left shows 10 and 1 ms left shows 1.
                time_1.setText("" + ((l / 1000) + 1));
                pb1.setProgress((int)l);
            }

            @Override
            public void onFinish() {
                isTimerEnded_p1 = true;
                endCD1();
            }
        }.start();
    }

    /**
     * Same as startCountDown_1 for player 2, with cd2, pb2 and time_2; a timeout goes through
     * endCD2.
     */
    public void startCountDown_2() {
        int milliSeconds = time*1000;
        pb2.setMax(milliSeconds);
        pb2.setProgress(milliSeconds);
        if (cd2!=null)
            cd2.cancel();
        cd2 = new CountDownTimer(milliSeconds,1) {
            @Override
            public void onTick(long l) {
                time_2.setText("" + ((l / 1000) + 1));
                pb2.setProgress((int)l);
            }

            @Override
            public void onFinish() {
                isTimerEnded_p2 = true;
                endCD2();
            }
        }.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideNavBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavBar();
    }
}
