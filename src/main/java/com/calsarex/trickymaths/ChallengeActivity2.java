/*
 * Runs a timed three-board arithmetic challenge: each board scatters equations over a fixed grid
 * of 15 text slots and lists numeric buttons, and the player must tap the button holding each
 * equation's result. onCreate binds the views and calls startChallenge, which starts a 60-second
 * CountDownTimer and builds board 1. generateC5Q fills equations and answerValues, then
 * showButtons, selectTV and generateOptions lay them out. The arrays equations, answerValues,
 * equationIndex and answerIndex are parallel by equation number, which is how checkOption maps a
 * tapped button back to the slot it clears. checkOption also counts wrong taps, advances boards
 * (4, 8, then 12 equations) and writes the result screen, which the timer's onFinish reaches too.
 */
package com.calsarex.trickymaths;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

/**
 * Game state lives in fields shared by the click handler, the timer callbacks and the generators;
 * the counters reset per board, except correctCount and totalWrong, which keep running across
 * boards.
 */
public class ChallengeActivity2 extends Activity {

    /**
     * Fifteen fixed slots on the layout; a board shows only equationCount of them, chosen at
     * random by selectTV.
     */
    TextView[] equationViews = new TextView[15];
    /**
     * Thirty-one buttons are bound, but each board makes only the first buttonCount visible (10,
     * 20 and 25 on boards 1 to 3).
     */
    Button[] answerButtons = new Button[31];
    LinearLayout challengeLayout, resultLayout, progressLayout;
    TextView boardLabel, wrongLabel, clearedLabel, toClearLabel;
    TextView challengeResultHead, challengeResult;
    ScrollView resultScroll;
    Random random;
    /**
     * Index i in equations and answerValues is equation i of the current board; generateC5Q
     * overwrites only the first equationCount entries.
     */
    String[] equations = new String[15];
    int[] answerValues = new int[15];
    /**
     * equationIndex[i] is the slot in equationViews that shows equation i, and answerIndex[i] is
     * the button holding its answer; both are replaced on every board.
     */
    int[] equationIndex, answerIndex;
    /**
     * millisLeft is counted down by the timer and read by checkOption, where zero means time is
     * up. boardNo starts at 0 and onCreate raises it to 1.
     */
    int buttonCount = 0, equationCount = 0, toClearCount = 0, clearedCount = 0, wrongCount = 0, boardNo = 0, challengeId, totalWrong = 0, correctCount = 0, selectedIndex, secondsLeft = 0, millisLeft = 0;
    String resultText = "";
    CountDownTimer timer;
    ProgressBar timerProgress;

    /**
     * Resets all views to the blank board state before a board is built. Equation slots become
     * INVISIBLE so they keep their place in the layout, while buttons become GONE; the clickable
     * flag and text colour undo the grey or red marks checkOption left on the previous board.
     */
    private void initialize() {
        int i;

        for (i = 0; i < 15; i++) equationViews[i].setVisibility(View.INVISIBLE);

        for(i=0;i<31;i++)
        {
            answerButtons[i].setVisibility(View.GONE);
            answerButtons[i].setClickable(true);
            answerButtons[i].setTextColor(getResources().getColor(R.color.buttonTxt));
        }
    }

    /**
     * Hides all four containers; each caller then shows only the parts its screen needs, either
     * the game or the result scroll.
     */
    private void makeLayoutInvisible()
    {
        resultScroll.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        challengeLayout.setVisibility(View.GONE);
    }

    /**
     * Handles every answer-button tap and also the timer's end. Time-up is tested first from
     * millisLeft, so the view is only read while time remains. Example: on board 1 with 4
     * equations, tapping the button at answerIndex[2] clears equationViews[equationIndex[2]],
     * making cleared 1 and to clear 3.
     */
    public void checkOption(View v) {

        // Time ran out before board 3: a failure, and only the boards before the current one count
        // as cleared.
        if(millisLeft == 0 && boardNo < 3)
        {
            makeLayoutInvisible();

            resultScroll.setVisibility(View.VISIBLE);
            resultText = "Boards Cleared: "+ (boardNo - 1) +"\nTotal Correct: "+correctCount+"\nTotal Wrong: "+wrongCount+"\n\nBad Luck!! Time's up!!";
            challengeResultHead.setText("Challenge Failed!!");
            challengeResult.setText(resultText);

            ((Button)findViewById(R.id.nextChallenge)).setVisibility(View.GONE);
            ((Button)findViewById(R.id.startAgain)).setVisibility(View.VISIBLE);
        }
        else if(millisLeft == 0 && boardNo == 3)
        {
            // Time ran out on board 3: still treated as a win, with two boards counted as cleared.
            // The bonus is 5 points per equation cleared on this board; for example 7 cleared
            // gives 35 bonus and a total of 105.
            makeLayoutInvisible();

            resultScroll.setVisibility(View.VISIBLE);
            int bonusPoints = clearedCount * 5;
            resultText = "Boards Cleared: "+ (boardNo - 1) +"\nTotal Correct: "+correctCount+"\nTotal Wrong: "+wrongCount+"\n\nReward: 70 points\nBonus Points: "+ bonusPoints +" points\n\nTotal: "+(70+bonusPoints);
            challengeResultHead.setText("Well Done!!");
            challengeResult.setText(resultText);

            ((Button)findViewById(R.id.nextChallenge)).setVisibility(View.VISIBLE);
            ((Button)findViewById(R.id.startAgain)).setVisibility(View.GONE);
        }
        else
        {
            // sAns becomes the index into answerButtons of the tapped button; isCorrect is set
            // when that index belongs to one of this board's answers.
            int sAns = -1, isCorrect = 0, j;

            // Maps each of the 31 button ids to its position, matching the order in which onCreate
            // filled answerButtons.
            switch (v.getId()) {
                case R.id.ans1:
                    sAns = 0;
                    break;
                case R.id.ans2:
                    sAns = 1;
                    break;
                case R.id.ans3:
                    sAns = 2;
                    break;
                case R.id.ans4:
                    sAns = 3;
                    break;
                case R.id.ans5:
                    sAns = 4;
                    break;
                case R.id.ans6:
                    sAns = 5;
                    break;
                case R.id.ans7:
                    sAns = 6;
                    break;
                case R.id.ans8:
                    sAns = 7;
                    break;
                case R.id.ans9:
                    sAns = 8;
                    break;
                case R.id.ans10:
                    sAns = 9;
                    break;
                case R.id.ans11:
                    sAns = 10;
                    break;
                case R.id.ans12:
                    sAns = 11;
                    break;
                case R.id.ans13:
                    sAns = 12;
                    break;
                case R.id.ans14:
                    sAns = 13;
                    break;
                case R.id.ans15:
                    sAns = 14;
                    break;
                case R.id.ans16:
                    sAns = 15;
                    break;
                case R.id.ans17:
                    sAns = 16;
                    break;
                case R.id.ans18:
                    sAns = 17;
                    break;
                case R.id.ans19:
                    sAns = 18;
                    break;
                case R.id.ans20:
                    sAns = 19;
                    break;
                case R.id.ans21:
                    sAns = 20;
                    break;
                case R.id.ans22:
                    sAns = 21;
                    break;
                case R.id.ans23:
                    sAns = 22;
                    break;
                case R.id.ans24:
                    sAns = 23;
                    break;
                case R.id.ans25:
                    sAns = 24;
                    break;
                case R.id.ans26:
                    sAns = 25;
                    break;
                case R.id.ans27:
                    sAns = 26;
                    break;
                case R.id.ans28:
                    sAns = 27;
                    break;
                case R.id.ans29:
                    sAns = 28;
                    break;
                case R.id.ans30:
                    sAns = 29;
                    break;
                case R.id.ans31:
                    sAns = 30;
                    break;
            }

            // Linear search over this board's answer positions; on a match the loop breaks,
            // leaving j as the equation number used below to find its slot.
            for (j = 0; j < equationCount; j++) {
                if (sAns == answerIndex[j]) {
                    isCorrect = 1;
                    break;
                }
            }

            if (isCorrect == 1) {

                // Greying the button and making it unclickable stops the same answer being counted
                // twice.
                answerButtons[sAns].setTextColor(getResources().getColor(R.color.cOptions));
                answerButtons[sAns].setClickable(false);
                correctCount++;

                // The slot is emptied rather than hidden, so the other equations keep their
                // positions.
                equationViews[equationIndex[j]].setText("");
                clearedCount++;
                toClearCount--;

                clearedLabel.setText("cleared: " + clearedCount);
                toClearLabel.setText("To clear:" + toClearCount);

                // Board 1 done: the board is rebuilt with 20 buttons and 8 equations. wrongCount
                // resets, so the two-wrong limit applies per board.
                if (toClearCount == 0 && boardNo == 1) {
                    initialize();

                    buttonCount = 20;
                    equationCount = 8;
                    toClearCount = 8;
                    clearedCount = 0;
                    wrongCount = 0;
                    boardNo++;

                    boardLabel.setText("Board " + boardNo);
                    clearedLabel.setText("cleared: " + clearedCount);
                    toClearLabel.setText("To clear:" + toClearCount);
                    wrongLabel.setText("Wrong: " + wrongCount);

                    // generateC5Q reads buttonCount and equationCount, so both counts must be set
                    // before this call.
                    generateC5Q();
                } else if (toClearCount == 0 && boardNo == 2) {
                    initialize();

                    buttonCount = 25;
                    equationCount = 12;
                    toClearCount = 12;
                    clearedCount = 0;
                    wrongCount = 0;
                    boardNo++;

                    boardLabel.setText("Board " + boardNo);
                    clearedLabel.setText("cleared: " + clearedCount);
                    toClearLabel.setText("To clear:" + toClearCount);
                    wrongLabel.setText("Wrong: " + wrongCount);

                    generateC5Q();
                } else if (toClearCount == 0 && boardNo == 3) {
                    timer.cancel();
                    makeLayoutInvisible();

                    resultScroll.setVisibility(View.VISIBLE);
                    int bonusPoints = clearedCount * 5;
                    resultText = "Boards Cleared: " + boardNo + "\nTotal Correct: " + correctCount + "\nTotal Wrong: " + wrongCount + "\n\nReward: 70 points\nBonus Points: " + bonusPoints + " points\n\nTotal: " + (70 + bonusPoints);
                    challengeResultHead.setText("Well Done!!");
                    challengeResult.setText(resultText);

                    ((Button) findViewById(R.id.nextChallenge)).setVisibility(View.VISIBLE);
                    ((Button) findViewById(R.id.startAgain)).setVisibility(View.GONE);
                }
            } else if (isCorrect == 0) {
                // A wrong tap turns the button red; wrongCount counts this board only, while
                // totalWrong keeps the count over all boards.
                answerButtons[sAns].setTextColor(getResources().getColor(R.color.red));

                wrongCount++;
                totalWrong++;
                wrongLabel.setText("Wrong: " + wrongCount);

                // A second wrong tap on board 1 or 2 ends the challenge as failed; the timer is
                // cancelled first so onFinish does not overwrite this screen.
                if (wrongCount > 1 && boardNo < 3) {
                    timer.cancel();
                    makeLayoutInvisible();

                    resultScroll.setVisibility(View.VISIBLE);
                    resultText = "Boards Cleared: "+ (boardNo - 1) +"\nTotal Correct: "+correctCount+"\nTotal Wrong: "+wrongCount+"\n\nMore than 1 wrong in Board "+ boardNo;
                    challengeResultHead.setText("Challenge Failed!!");
                    challengeResult.setText(resultText);

                    ((Button)findViewById(R.id.nextChallenge)).setVisibility(View.GONE);
                    ((Button)findViewById(R.id.startAgain)).setVisibility(View.VISIBLE);
                }
                else if(wrongCount > 1 && boardNo == 3)
                {
                    timer.cancel();
                    makeLayoutInvisible();

                    resultScroll.setVisibility(View.VISIBLE);
                    int bonusPoints = clearedCount * 5;
                    resultText = "Boards Cleared: "+ (boardNo - 1) +"\nTotal Correct: "+correctCount+"\nTotal Wrong: "+wrongCount+"\n\nReward: 70 points\nBonus Points: "+ bonusPoints +" points\n\nTotal: "+(70+bonusPoints);
                    challengeResultHead.setText("Well Done!!");
                    challengeResult.setText(resultText);

                    ((Button)findViewById(R.id.nextChallenge)).setVisibility(View.VISIBLE);
                    ((Button)findViewById(R.id.startAgain)).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Builds equationCount equations with distinct answers, then lays out the board. Operands are
     * 3..12 and 2..11, and the operator is drawn from three choices, so results range from 0 (a
     * difference of equal operands) up to 132 (12 × 11).
     */
    public void generateC5Q() {
        int i, j;

        for (i = 0; i < equationCount; i++) {
            int number1 = random.nextInt(10) + 3;
            int number2 = random.nextInt(10) + 2;

            int op = random.nextInt(3);

            switch (op) {
                case 0: {
                    answerValues[i] = number1 + number2;
                    equations[i] = number1 + " + " + number2;
                    break;
                }
                // Operands are ordered so the difference is never negative; for example 4 and 9
                // give "9 - 4" = 5.
                case 1: {
                    if (number1 > number2) {
                        answerValues[i] = number1 - number2;
                        equations[i] = number1 + " - " + number2;
                    } else {
                        answerValues[i] = number2 - number1;
                        equations[i] = number2 + " - " + number1;
                    }

                    break;
                }
                case 2: {
                    answerValues[i] = number1 * number2;
                    // The escape is the multiplication sign shown to the player.
                    equations[i] = number1 + " \u00D7 " + number2;
                    break;
                }
                case 3: {
                    answerValues[i] = number1 / number2;
                    equations[i] = number1 + " \u00F7 " + number2;
                    break;
                }
            }

            // regenerate this equation if its answer repeats an earlier one
            for (j = 0; j < i; j++) {
                // A repeated answer steps i back so the outer loop's increment redraws the same
                // position. Example: if equation 3 gives 14 and equation 1 already gave 14, i
                // falls to 2 and i++ redraws equation 3. No two equations on a board share an
                // answer, so no two buttons show the same number.
                if (answerValues[j] == answerValues[i]) {
                    i--;
                    break;
                }
            }

        }//main for loop ends

        // Order matters: equations must be complete before selectTV copies them into the slots,
        // and generateOptions needs every answerValues entry.
        showButtons(buttonCount);
        selectTV(equationCount);

        generateOptions(buttonCount, equationCount);

    }

    /**
     * Fills nButtons buttons in two passes: first every button gets a distinct wrong value, then N
     * distinct button positions are drawn and overwritten with the real answers. answerIndex[i]
     * records where answer i went, which checkOption searches. N must not exceed nButtons, or the
     * drawing loop could not find enough free positions.
     */
    public void generateOptions(int nButtons, int N) {

        int[] options = new int[nButtons];
        answerIndex = new int[N];

        int i, j, randomIndex, isDuplicate;

        for (i = 0; i < nButtons; i++) {
            options[i] = -1;
        }

        for (i = 0; i < nButtons; i++) {

            int temp;
            // near picks which of the N answers this wrong value imitates, so the decoys spread
            // across all the answers.
            int near = random.nextInt(N);

            // Each wrong value is built near the answer the drawn index picks. Values below the
            // answer drop by 1..10. If that would go negative, the value is taken above the answer
            // instead, by 1..20.
            if (random.nextBoolean()) {
                temp = answerValues[near] + 1 + random.nextInt(20);
            } else {
                temp = answerValues[near] - (1 + random.nextInt(10));
                // Example: an answer of 6 minus 9 gives -3, so the value is redrawn above the
                // answer, as 7..26.
                if (temp < 0) {
                    temp = answerValues[near] + 1 + random.nextInt(20);
                }
            }

            // a wrong option must differ from every answer and every earlier option
            isDuplicate = 0;

            for (j = 0; j < N; j++) {
                if (temp == answerValues[j]) {
                    isDuplicate = 1;
                    break;
                }
            }

            for (j = 0; j < i; j++) {
                if (temp == options[j]) {
                    isDuplicate = 1;
                    break;
                }
            }

            // On a clash, i steps back so the same position is drawn again with fresh random
            // values.
            if (isDuplicate == 1) {
                i--;
            } else {
                options[i] = temp;
            }

        }

        //for answers
        for (i = 0; i < N; i++) {
            // -1 is used because no button index is negative, so unfilled entries never match a
            // drawn position.
            answerIndex[i] = -1;
        }

        // Draws distinct positions by rejection; the check scans all N entries, which works
        // because unfilled ones still hold -1.
        for (i = 0; i < N; i++) {
            randomIndex = random.nextInt(nButtons);

            isDuplicate = 0;
            for (j = 0; j < N; j++) {
                if (answerIndex[j] == randomIndex) {
                    isDuplicate = 1;
                    break;
                }
            }

            if (isDuplicate == 0) {
                answerIndex[i] = randomIndex;
                // Writing the answer over a wrong value keeps exactly nButtons options, N of them
                // correct.
                options[answerIndex[i]] = answerValues[i];
            } else i--;
        }

        // Buttons beyond nButtons keep their old text but stay GONE after initialize.
        for (i = 0; i < nButtons; i++) {
            answerButtons[i].setText(options[i] + "");
        }

    }

    /**
     * Requests immersive full-screen mode on KitKat and later, hiding the status and navigation
     * bars while the sticky flag lets a swipe show them briefly; older versions get the plain
     * visible flag. Any exception from the window call is ignored.
     */
    public void hideNavBar() {
        try {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_VISIBLE);

        } catch (Exception ignored) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById lookups below.
        setContentView(R.layout.activity_challenge2);

        resultScroll = (ScrollView)findViewById(R.id.cResultS);
        challengeResultHead = (TextView)findViewById(R.id.cResultHead);
        challengeResult = (TextView)findViewById(R.id.cResult);
        resultLayout = (LinearLayout)findViewById(R.id.llcresult2);
        progressLayout = (LinearLayout)findViewById(R.id.llpb3);
        timerProgress = (ProgressBar)findViewById(R.id.progressBar3);
        challengeLayout = (LinearLayout)findViewById(R.id.challengeLayout3);

        random = new Random();

        equationViews[0] = (TextView) findViewById(R.id.eq1);
        equationViews[1] = (TextView) findViewById(R.id.eq2);
        equationViews[2] = (TextView) findViewById(R.id.eq3);
        equationViews[3] = (TextView) findViewById(R.id.eq4);
        equationViews[4] = (TextView) findViewById(R.id.eq5);
        equationViews[5] = (TextView) findViewById(R.id.eq6);
        equationViews[6] = (TextView) findViewById(R.id.eq7);
        equationViews[7] = (TextView) findViewById(R.id.eq8);
        equationViews[8] = (TextView) findViewById(R.id.eq9);
        equationViews[9] = (TextView) findViewById(R.id.eq10);
        equationViews[10] = (TextView) findViewById(R.id.eq11);
        equationViews[11] = (TextView) findViewById(R.id.eq12);
        equationViews[12] = (TextView) findViewById(R.id.eq13);
        equationViews[13] = (TextView) findViewById(R.id.eq14);
        equationViews[14] = (TextView) findViewById(R.id.eq15);

        boardLabel = (TextView) findViewById(R.id.bNo);
        clearedLabel = (TextView) findViewById(R.id.clrd);
        toClearLabel = (TextView) findViewById(R.id.rmnd);
        wrongLabel = (TextView) findViewById(R.id.wrng);

        answerButtons[0] = (Button) findViewById(R.id.ans1);
        answerButtons[1] = (Button) findViewById(R.id.ans2);
        answerButtons[2] = (Button) findViewById(R.id.ans3);
        answerButtons[3] = (Button) findViewById(R.id.ans4);
        answerButtons[4] = (Button) findViewById(R.id.ans5);
        answerButtons[5] = (Button) findViewById(R.id.ans6);
        answerButtons[6] = (Button) findViewById(R.id.ans7);
        answerButtons[7] = (Button) findViewById(R.id.ans8);
        answerButtons[8] = (Button) findViewById(R.id.ans9);
        answerButtons[9] = (Button) findViewById(R.id.ans10);
        answerButtons[10] = (Button) findViewById(R.id.ans11);
        answerButtons[11] = (Button) findViewById(R.id.ans12);
        answerButtons[12] = (Button) findViewById(R.id.ans13);
        answerButtons[13] = (Button) findViewById(R.id.ans14);
        answerButtons[14] = (Button) findViewById(R.id.ans15);
        answerButtons[15] = (Button) findViewById(R.id.ans16);
        answerButtons[16] = (Button) findViewById(R.id.ans17);
        answerButtons[17] = (Button) findViewById(R.id.ans18);
        answerButtons[18] = (Button) findViewById(R.id.ans19);
        answerButtons[19] = (Button) findViewById(R.id.ans20);
        answerButtons[20] = (Button) findViewById(R.id.ans21);
        answerButtons[21] = (Button) findViewById(R.id.ans22);
        answerButtons[22] = (Button) findViewById(R.id.ans23);
        answerButtons[23] = (Button) findViewById(R.id.ans24);
        answerButtons[24] = (Button) findViewById(R.id.ans25);
        answerButtons[25] = (Button) findViewById(R.id.ans26);
        answerButtons[26] = (Button) findViewById(R.id.ans27);
        answerButtons[27] = (Button) findViewById(R.id.ans28);
        answerButtons[28] = (Button) findViewById(R.id.ans29);
        answerButtons[29] = (Button) findViewById(R.id.ans30);
        answerButtons[30] = (Button) findViewById(R.id.ans31);


        Intent intent = getIntent();
        // The challenge id arrives as an int extra, falling back to R.id.challenge1 when absent.
        // Only R.id.challenge5 is handled by startChallenge and startNextChallenge.
        challengeId = intent.getIntExtra("com.example.trickymaths.Challenge", R.id.challenge1);

        // boardNo goes from 0 to 1 here, so the board numbers shown start at 1.
        boardNo++;
        boardLabel.setText("Board " + boardNo);
        clearedLabel.setText("cleared: " + clearedCount);
        toClearLabel.setText("To clear: " + toClearCount);
        wrongLabel.setText("Wrong: " + wrongCount);

        // startChallenge does not read its view argument, so any view can be passed here.
        startChallenge(answerButtons[30]);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from reaching the views of a destroyed activity;
        // timer is null when no board was started.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * Picks N distinct slots out of 15 by rejection sampling and puts equation i in slot
     * selectedIndex[i], so equations land at random places. The chosen slots are kept in
     * equationIndex for checkOption. N above 15 could never finish; boards use at most 12.
     */
    public void selectTV(int N) {
        int i, j;

        int[] selectedIndex = new int[N];

        TextView[] selectedViews = new TextView[N];

        for (i = 0; i < N; i++) {
            selectedIndex[i] = -1;
        }

        for (i = 0; i < N; i++) {
            int randomIndex = random.nextInt(15);

            int isDuplicate = 0;
            for (j = 0; j < i; j++) {
                if (selectedIndex[j] == randomIndex) {
                    isDuplicate = 1;

                    break;
                }
            }

            if (isDuplicate == 0) {
                selectedIndex[i] = randomIndex;
                selectedViews[i] = equationViews[selectedIndex[i]];
            } else i--;
        }
        // The field now holds this array itself, indexed by equation number.
        equationIndex = selectedIndex;

        for (i = 0; i < N; i++) {
            selectedViews[i].setVisibility(View.VISIBLE);
            selectedViews[i].setText(equations[i]);

            // Each of the 20 outcomes picks one colour resource; outcome 19 falls to the default
            // case.
            switch (random.nextInt(20)) {
                case 0: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor1));
                    break;
                }
                case 1: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor2));
                    break;
                }
                case 2: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor3));
                    break;
                }
                case 3: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor4));
                    break;
                }
                case 4: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor5));
                    break;
                }
                case 5: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor6));
                    break;
                }
                case 6: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor7));
                    break;
                }
                case 7: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor8));
                    break;
                }
                case 8: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor9));
                    break;
                }
                case 9: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor10));
                    break;
                }
                case 10: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor12));
                    break;
                }
                case 11: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor13));
                    break;
                }
                case 12: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor14));
                    break;
                }
                case 13: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor15));
                    break;
                }
                case 14: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor16));
                    break;
                }
                case 15: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor17));
                    break;
                }
                case 16: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor18));
                    break;
                }
                case 17: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor19));
                    break;
                }
                case 18: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor20));
                    break;
                }
                default: {
                    selectedViews[i].setTextColor(getResources().getColor(R.color.scolor11));
                    break;
                }
            }

            // Sizes run from 14 to 28; setTextSize(float) takes scaled pixels.
            int textSize = random.nextInt(15) + 14;
            selectedViews[i].setTextSize(textSize);
        }

    }

    /**
     * Shows only the first N buttons; initialize has hidden the rest, so positions 0..N-1 line up
     * with the options array built in generateOptions.
     */
    public void showButtons(int N) {
        int i;
        for (i = 0; i < N; i++) {
            answerButtons[i].setVisibility(View.VISIBLE);
        }

    }

    /**
     * Starts the whole run: it resets the views and, for challenge5, shows the game, starts a
     * 60-second timer and builds board 1 with 10 buttons and 4 equations. Any other id leaves
     * every layout hidden.
     */
    public void startChallenge(View v)
    {
        makeLayoutInvisible();
        initialize();

        switch(challengeId)
        {
            case R.id.challenge5:
            {
                resultLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                challengeLayout.setVisibility(View.VISIBLE);

                // The progress bar counts milliseconds, so its maximum equals the full 60000.
                millisLeft = 60*1000;
                secondsLeft = 60;
                timerProgress.setMax(millisLeft);
                timerProgress.setProgress(millisLeft);
                timer = new CountDownTimer(millisLeft, 1000)
                {
                    @Override
                    public void onTick(long p1)
                    {
                        // Each tick lowers the bar by one second; onFinish then forces millisLeft
                        // to exactly 0.
                        millisLeft-=1000;
                        secondsLeft--;
                        timerProgress.setProgress(millisLeft);

                    }

                    @Override
                    public void onFinish()
                    {
                        millisLeft = 0; secondsLeft = 0;
                        timerProgress.setProgress(0);
                        // With millisLeft now 0, checkOption takes a time-up branch and never
                        // reads this view's id.
                        checkOption(equationViews[14]);
                    }
                }.start();

                // Board 1 sizes; checkOption later raises them to 20/8 and then 25/12.
                buttonCount = 10;
                equationCount = 4;
                toClearCount = 4;
                toClearLabel.setText("To clear:" + toClearCount);

                generateC5Q();

                break;
            }
        }
    }

    /**
     * Opens ChallengeStarterActivity with the same challenge id and closes this screen, so back
     * navigation does not return here.
     */
    public void startNextChallenge(View v)
    {
        // Only challenge5 has a case; any other id leaves this screen open and does nothing.
        switch(challengeId)
        {
            case R.id.challenge5:
            {
                Intent intent = new Intent(this, ChallengeStarterActivity.class);
                intent.putExtra("com.example.trickymaths.Challenge", challengeId);
                startActivity(intent);
                finish();
            }
        }
    }
}
